/*
 * Shows the values of one spec attribute as a single-choice grid of buttons. Selection is stored
 * in each value bean's selected flag rather than in the adapter, and binding draws it. A click on
 * an unselected value moves the selection to it, redraws the list and posts a ChangeSkuEvent on
 * the default EventBus.
 */
package com.ixsano.guanlingyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.event.ChangeSkuEvent;
import com.ixsano.guanlingyh.model.shop.bean.GoodsSpecEntity;
import com.ixsano.guanlingyh.util.adapter.MultiItemRecycleViewAdapter;
import com.ixsano.guanlingyh.util.adapter.MultiItemTypeSupport;
import com.ixsano.guanlingyh.util.adapter.ViewHolderHelper;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GoodsDetailGGSkuAdapter extends MultiItemRecycleViewAdapter<GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean> {

    private Context m_obj_ctx;
    private Activity activity;

    public static final int TYPE_ITEM = 0;


    public GoodsDetailGGSkuAdapter(Activity activity, Context context, List<GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean> data) {
        super(context, data, new MultiItemTypeSupport<GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.guige_dialog_item_sku;
            }

            @Override
            public int getItemViewType(int position, GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean s) {
                int result = TYPE_ITEM;
                return result;
            }
        });

        m_obj_ctx = context;
        this.activity = activity;
    }


    @Override
    public void convert(ViewHolderHelper helper, GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean item) {
        // The position from getPosition is passed along, but the drawing depends only on the bean.
        setNormalItemValues(helper, item, getPosition(helper));
    }

    private void setNormalItemValues(ViewHolderHelper helper, final GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean posts, final int position) {
        helper.setText(R.id.id_goods_detail_gg_item_name, posts.getName());

        // Selected values show white text on the selected shape, and all others show black text on
        // the unselected shape.
        if (posts.isSelected()) {
            helper.setTextColor(R.id.id_goods_detail_gg_item_name, activity.getResources().getColor(R.color.white));
            helper.getView(R.id.id_goods_detail_gg_item_name).setBackgroundResource(R.drawable.btn_shape_selected);
        } else {
            helper.setTextColor(R.id.id_goods_detail_gg_item_name, activity.getResources().getColor(R.color.black));
            helper.getView(R.id.id_goods_detail_gg_item_name).setBackgroundResource(R.drawable.btn_shape_unselected);
        }

        helper.setOnClickListener(R.id.id_goods_detail_gg_item_name, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Clicking a value that is already selected does nothing, so no event is posted
                // twice for the same choice.
                if (!posts.isSelected()) {
                    // Clearing every flag first keeps exactly one value selected in this list.
                    for(GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean bean:getAll()){
                        bean.setSelected(false);
                    }

                    posts.setSelected(true);
                    // A full refresh redraws both the old selection and the new one.
                    notifyDataSetChanged();

                    // Selected names are joined with ';' separators. With values A, B and C where
                    // B was clicked, this builds "B;", and the substring below trims it to "B".
                    StringBuilder json=new StringBuilder();
                    for(GoodsSpecEntity.DataEntity.ProductAttributeVosBean.ValueListBean bean:getAll()){
                        if(bean.isSelected()){
                            json.append(bean.getName()).append( ";" );
                        }
                    }

                    String t=  json.substring(0,json.length()-1);
                    // The event carries no data, so receivers must read the new selection from the
                    // beans. The joined string is only logged.
                    EventBus.getDefault().post(new ChangeSkuEvent());

                    Log.e("guide", "onClick: "+t );
                }
            }
        });
    }
}

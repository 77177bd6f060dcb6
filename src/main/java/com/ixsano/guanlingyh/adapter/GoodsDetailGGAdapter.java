/*
 * Lists a product's spec attributes, one row per attribute. Each row shows the attribute name
 * above a nested grid of its values. Binding a row builds a new GoodsDetailGGSkuAdapter over that
 * attribute's value list and attaches it to the row's inner RecyclerView. Selection and click
 * handling happen in that nested adapter.
 */
package com.ixsano.guanlingyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.shop.bean.GoodsSpecEntity;
import com.ixsano.guanlingyh.util.adapter.MultiItemRecycleViewAdapter;
import com.ixsano.guanlingyh.util.adapter.MultiItemTypeSupport;
import com.ixsano.guanlingyh.util.adapter.ViewHolderHelper;

import java.util.List;

/**
 * The row type comes from MultiItemTypeSupport. Both of its callbacks return constants here, so
 * every row uses guige_dialog_item.
 */
public class GoodsDetailGGAdapter extends MultiItemRecycleViewAdapter<GoodsSpecEntity.DataEntity.ProductAttributeVosBean> {

    public static final int TYPE_ITEM = 0;

    private Context m_obj_ctx;
    /**
     * These two fields are overwritten on each bind, so they refer only to the most recently bound
     * row.
     */
    private GoodsDetailGGSkuAdapter goodsDetailGGSkuAdapter;

    private RecyclerView m_obj_gg_sku_rv;
    private Activity activity;

    public GoodsDetailGGAdapter(Activity activity, Context context, List<GoodsSpecEntity.DataEntity.ProductAttributeVosBean> data) {
        super(context, data, new MultiItemTypeSupport<GoodsSpecEntity.DataEntity.ProductAttributeVosBean>() {
            @Override
            public int getLayoutId(int itemType) {
                return R.layout.guige_dialog_item;
            }

            @Override
            public int getItemViewType(int position, GoodsSpecEntity.DataEntity.ProductAttributeVosBean s) {
                int result = TYPE_ITEM;
                return result;
            }
        });


        m_obj_ctx = context;
        this.activity = activity;

    }


    @Override
    public void convert(ViewHolderHelper helper, GoodsSpecEntity.DataEntity.ProductAttributeVosBean item) {
        setNormalItemValues(helper, item, getPosition(helper));
    }


    /**
     * A new value adapter is made on every bind, so a recycled row never keeps the previous
     * attribute's values.
     */
    private void setNormalItemValues(ViewHolderHelper helper, final GoodsSpecEntity.DataEntity.ProductAttributeVosBean posts, final int position) {

        helper.setText(R.id.id_goods_detail_sku_title, posts.getName());
        /**
         * 处理sellection的recyclerview
         */
        goodsDetailGGSkuAdapter = new GoodsDetailGGSkuAdapter(activity, m_obj_ctx, posts.getValueList());
        goodsDetailGGSkuAdapter.notifyDataSetChanged();

        m_obj_gg_sku_rv = ((RecyclerView) helper.getConvertView().findViewById(R.id.id_goods_detail_gg_item));
        // The inner grid has four columns, so for example nine values fill three rows of 4, 4 and
        // 1.
        GridLayoutManager manager = new GridLayoutManager(activity, 4);
        m_obj_gg_sku_rv.setLayoutManager(manager);
        m_obj_gg_sku_rv.setAdapter(goodsDetailGGSkuAdapter);
    }
}

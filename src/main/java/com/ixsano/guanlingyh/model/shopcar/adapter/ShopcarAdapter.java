/*
 * Binds shopping-cart rows, each with an image, name, price, spec, a quantity stepper and a
 * checkbox. It keeps each row's checked state in maps and its quantity in amountMaps, both keyed
 * by row index and rebuilt by setData. Every bind, checkbox toggle and quantity change posts a
 * ShopcarEvent carrying both maps, so listeners can recompute totals; toggles also post a
 * ShopCheckboxEvent. Quantity changes are sent to the server through editCart. setData does not
 * refresh the list, so callers must call notifyDataSetChanged after it.
 */
package com.ixsano.guanlingyh.model.shopcar.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.ShopCheckboxEvent;
import com.ixsano.guanlingyh.event.ShopcarEvent;
import com.ixsano.guanlingyh.model.shopcar.bean.ShopcarListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.AmountView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ShopcarAdapter extends RecyclerView.Adapter<ShopcarAdapter.BeautyViewHolder> {
    private List<ShopcarListEntity.DataBean> dataList = new ArrayList<>();
    /**
     * Row currently being bound, overwritten on each onBindViewHolder call.
     */
    private ShopcarListEntity.DataBean dataEntity;
    private Context mContext;
    private boolean isChooseAll = false;
    /**
     * Row index to checked flag; a missing key reads as unchecked during binding.
     */
    Map<Integer, Boolean> maps = new HashMap<>();
    /**
     * Row index to quantity, seeded from getProductNum and updated by the stepper before the
     * server answers.
     */
    Map<Integer, Integer> amountMaps = new HashMap<>();

    public ShopcarAdapter(Context mContext) {
        super();
        this.mContext = mContext;
    }

    /**
     * During binding, maps decides the checkbox state, so both are set together.
     */
    public void ChooseAll() {
        isChooseAll = true;
        for (int i = 0; i < dataList.size(); i++) {
            maps.put(i, true);
        }
        notifyDataSetChanged();
    }

    public void NoChoose() {
        isChooseAll = false;
        for (int i = 0; i < dataList.size(); i++) {
            maps.put(i, false);
        }
        notifyDataSetChanged();
    }

    public void setData(List<ShopcarListEntity.DataBean> dataList) {
        // A null list is ignored, leaving the current rows and both maps unchanged.
        if (dataList != null) {
            this.dataList.clear();
            this.dataList.addAll(dataList);
            // Resets every selection. For three rows, maps becomes {0:false, 1:false, 2:false} and
            // amountMaps becomes {0:n0, 1:n1, 2:n2} from each row's product number.
            initMap();
        }
    }

    private void initMap() {
        maps.clear();
        amountMaps.clear();
        for (int i = 0; i < dataList.size(); i++) {
            maps.put(i, false);
            amountMaps.put(i, dataList.get(i).getProductNum());
        }
    }

    public List<ShopcarListEntity.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopcar, parent, false);
        return new BeautyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (null != dataEntity) {
            // Detaches the recycled holder's listener first, so setChecked below does not fire it
            // and write into maps under the position it was last bound to.
            holder.checkbox.setOnCheckedChangeListener(null);
            if (isChooseAll) {
                holder.checkbox.setChecked(Boolean.TRUE.equals(maps.get(position)));
                // Posting on every bind means listeners receive the current maps whenever rows are
                // redrawn, including after ChooseAll or NoChoose.
                EventBus.getDefault().post(new ShopcarEvent(maps,amountMaps));
            } else {
                holder.checkbox.setChecked(Boolean.TRUE.equals(maps.get(position)));
                EventBus.getDefault().post(new ShopcarEvent(maps,amountMaps));
            }
            //商品图片
            Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getGoodsImage(), holder.goodsImg);
            //商品名字
            holder.goodsName.setText(dataEntity.getProductName());
            // Price is shown with a yuan sign prefix, e.g. "￥12.5".
            holder.goodsPrice.setText("￥" + dataEntity.getPrice());
            holder.guige.setText(dataEntity.getSpecification());
            //商品数量
            holder.amountView.setAmount(dataEntity.getProductNum());
            // The listener is replaced on each bind and uses the position captured at that bind.
            holder.amountView.setOnAmountChangeListener(new AmountView.OnAmountChangeListener() {
                @Override
                public void onAmountChange(View view, int amount) {
                    //修改购物车
                    amountMaps.put(position,amount);
                    editCart(getDataList().get(position),amount);
                    EventBus.getDefault().post(new ShopcarEvent(maps,amountMaps));
                }
            });

            //选中按钮
            holder.checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    // Records the toggle under the bound position, then notifies listeners with
                    // both the totals event and the checkbox-only event.
                    maps.put(position, b);
                    EventBus.getDefault().post(new ShopcarEvent(maps,amountMaps));
                    EventBus.getDefault().post(new ShopCheckboxEvent(maps));
                }
            });
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        CheckBox checkbox;
        ImageView goodsImg;
        TextView goodsName,goodsPrice, guige;
        AmountView amountView;


        public BeautyViewHolder(View itemView) {
            super(itemView);
            checkbox = itemView.findViewById(R.id.checkbox);
            goodsImg = itemView.findViewById(R.id.goods_img);
            goodsName = itemView.findViewById(R.id.goods_name);
            goodsPrice = itemView.findViewById(R.id.goods_price);
            guige = itemView.findViewById(R.id.guige);
            amountView = itemView.findViewById(R.id.amount_view);

        }
    }

    /**
     * Posts the row's id, spec and price with the new quantity. Code 200 needs no further action.
     * Code 102 posts LoadExceptionEvent unless auto login is on, 500 shows an internal-error
     * toast, and other codes are ignored.
     */
    private void editCart(ShopcarListEntity.DataBean dataBean, int propertyValue) {
        //创建一个Map集合
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("id", dataBean.getId());
        map.put("productNum", propertyValue);
        map.put("specId", dataBean.getSpecId());
        map.put("specification", dataBean.getSpecification());
        map.put("price", dataBean.getPrice());
        OkManager.getInstance().postRequest(mContext, UrlConstants.editCart(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                Gson gson = new Gson();
                // Parses the body with Gson into CommonEntity2, and the code is read from the
                // parsed entity.
                CommonEntity2 entity = gson.fromJson(response, CommonEntity2.class);
                if (entity.getCode() != 200) {
                    if (entity.getCode() == 102) {
                        if (!App.autoLogin) {
                            EventBus.getDefault().post(new LoadExceptionEvent());
                        }

                    } else if (entity.getCode() == 500) {
                        ToastUtil.show(mContext, R.string.inner_error);

                    }
                }
            }

            @Override
            public void onFailed() {
                // Request did not complete; shows the service-error toast.
                ToastUtil.show(mContext, R.string.service_error);

            }

            @Override
            public void onError() {
                // Shows the API-error toast.
                ToastUtil.show(mContext, R.string.api_error);

            }
        });
    }
}

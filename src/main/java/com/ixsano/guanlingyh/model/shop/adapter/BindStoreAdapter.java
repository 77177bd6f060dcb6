/*
 * Lists stores with an image, name and distance, lets the user select at most one of them, and
 * opens an external map app to navigate to a store. The selection lives in each DataBean's
 * selected flag, which onBindViewHolder copies into the row's checkbox; tapping a row rewrites
 * those flags across the whole list and redraws every row. Tapping the navigation icon passes that
 * store's coordinates and name to test, which picks an installed map app.
 */
package com.ixsano.guanlingyh.model.shop.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.shop.bean.StoreListEntity;
import com.ixsano.guanlingyh.util.MapNaviUtils;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.List;

/***
 * 绑定门店Adapter
 */
public class BindStoreAdapter extends RecyclerView.Adapter<BindStoreAdapter.BeautyViewHolder> {

    private Context mContext;
    private StoreListEntity.DataBean dataEntity;
    /**
     * Backing list whose entries also carry the selection state read and written by the row click
     * handler, so callers of getDataList see the current choice.
     */
    private List<StoreListEntity.DataBean> dataList = new ArrayList<>();

    /**
     * 构造器
     */
    public BindStoreAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * 设置数据
     *
     * @param list
     */
    public void setData(List<StoreListEntity.DataBean> list) {
        // Null is ignored and keeps the old rows; the view is not notified here, so the caller
        // refreshes it after replacing data.
        if (list != null) {
            this.dataList.clear();
            this.dataList.addAll(list);
        }
    }


    /**
     * 获取数据集合
     *
     * @return
     */
    public List<StoreListEntity.DataBean> getDataList() {
        return dataList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bind_store, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        // The checkbox is set on every bind, so a recycled row never keeps the checked state of
        // the store it showed before.
        holder.checkbox.setChecked(dataList.get(position).isSelected());
        if (dataEntity != null) {
            // The image path is appended to App.PicURL() to form the full address.
            Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getBgImage(),holder.roundImageview);
            holder.storeName.setText(dataEntity.getName());
            // Without a distance the row shows a fixed unknown-distance text; otherwise a distance
            // of 1.5, for example, is shown as "距我1.5km".
            if (dataEntity.getDistance() != null) {
                holder.storeDistance.setText("距我" + dataEntity.getDistance() + "km");
            } else {
                holder.storeDistance.setText("未知距离");
            }
            holder.daohang.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    StoreListEntity.DataBean bean = getDataList().get(position);
                    test(bean.getLat(),bean.getLng(), bean.getName());
                }
            });

            //整体item点击事件
            holder.m_obj_store_rl.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    // Toggle rule: tapping the selected store deselects it and leaves none
                    // selected; tapping any other store first clears every flag and then selects
                    // that one, so at most one store stays selected.
                    boolean ifs = dataList.get(position).isSelected();
                    //如果不是选中状态，先将所有item设置为不选中，然后将选中的设置为选中
                    if (ifs) {
                        dataList.get(position).setSelected(false);

                    } else {
                        for (StoreListEntity.DataBean bean : dataList) {
                            bean.setSelected(false);
                        }
                        dataList.get(position).setSelected(true);
                    }
                    // A full refresh is needed because clearing the flags can change rows other
                    // than the tapped one.
                    BindStoreAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    /***
     * 跳转到导航
     */
    private void test(Double lat,Double lng,String nameName) {
        // Checks the two map apps in a fixed order, the isGdMapInstalled one first and the
        // isBaiduMapInstalled one second, and only shows a toast when neither is present; the
        // route starts from App.lat and App.lng, labelled as the user's own position.
        if(MapNaviUtils.isGdMapInstalled(mContext)){
            MapNaviUtils.openGaoDeNavi(mContext,  App.lat,App. lng, "我的位置", lat, lng, nameName);
        }else if(MapNaviUtils.isBaiduMapInstalled(mContext)){
            MapNaviUtils.openBaiDuNavi(mContext, App.lat, App.lng, "我的位置", lat, lng, nameName);
        }else {
            ToastUtil.show(mContext,"您手机未安装高德或百度地图，请下载后再导航");
        }
    }




    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView roundImageview;//店铺图标
        ImageView daohang;//导航图标
        TextView storeName;//店铺名称
        TextView storeDistance;//距离
        CheckBox checkbox;//是否选中
        LinearLayout m_obj_checkbox_ll;//checkbox布局容器
        RelativeLayout m_obj_store_rl;//整体

        public BeautyViewHolder(View view) {
            super(view);
            roundImageview=(RoundImageView)view.findViewById(R.id.round_imageview) ;
            daohang=(ImageView)view.findViewById(R.id.daohang) ;
            storeName=(TextView)view.findViewById(R.id.store_name) ;
            storeDistance=(TextView)view.findViewById(R.id.store_distance) ;
            checkbox=(CheckBox)view.findViewById(R.id.checkbox) ;
            m_obj_checkbox_ll=(LinearLayout)view.findViewById(R.id.id_checkbox_ll) ;
            m_obj_store_rl=(RelativeLayout)view.findViewById(R.id.id_stroe_rl) ;
        }

    }

}

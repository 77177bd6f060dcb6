/*
 * Lists the user's shipping addresses, each with edit and delete actions and a read-only default
 * marker. After hideOpeLayout the list works as a picker instead: the operation area is hidden,
 * and tapping a row posts AddrchooseEvent with that address. Editing opens AddAddressActivity with
 * the address. Deleting asks for confirmation, calls addressDelete, and on success posts
 * RefreshAddressListEvent so a subscriber reloads the list; the adapter does not remove the row
 * itself.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.AddrchooseEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshAddressListEvent;
import com.ixsano.guanlingyh.model.shop.activity.AddAddressActivity;
import com.ixsano.guanlingyh.model.shop.bean.AddressListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 我的地址
 */

public class MyAddressAdapter extends RecyclerView.Adapter<MyAddressAdapter.BeautyViewHolder> {
    /**
     * Owned list. setData copies entries into it, and getDataList returns it directly.
     */
    private List<AddressListEntity.DataBean> productVoBeanList = new ArrayList<>();
    private Context ctx;
    /**
     * Picker-mode flag. It is false by default, set only by hideOpeLayout and never cleared, so
     * call hideOpeLayout before rows are bound or notify afterwards.
     */
    private boolean hideOpe = false;

    public MyAddressAdapter(Context context) {
        this.ctx = context;
    }

    /**
     * A null argument leaves the current rows, and no notify is issued.
     */
    public void setData(List<AddressListEntity.DataBean> data) {
        if (data != null) {
            this.productVoBeanList.clear();
            this.productVoBeanList.addAll(data);
        }
    }

    public void hideOpeLayout() {
        this.hideOpe = true;
    }

    public List<AddressListEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_my_address, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final AddressListEntity.DataBean entity = getDataList().get(position);
        if (entity != null) {
            holder.name.setText(entity.getConsignee() + "-" + entity.getPhone());
            // Consignee and phone are joined by a hyphen above. Here province, city, area and
            // street are concatenated with no separator after the label.
            holder.address.setText("收货地址：" + entity.getProvinceName() + entity.getCityName() + entity.getAreaName() + entity.getAddress());
            // The checkbox only displays isDefault; making it unclickable stops the user toggling
            // it from the list. Only an isDefault of 1 checks it.
            holder.moren.setClickable(false);
            if (entity.getIsDefault() == 1) {
                holder.moren.setChecked(true);
            } else {
                holder.moren.setChecked(false);
            }

            // 编辑
            holder.bianji.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(ctx, AddAddressActivity.class);
                    Bundle bundle = new Bundle();
                    // The entry is cast to Serializable, so AddressListEntity.DataBean must
                    // implement it or the tap throws ClassCastException. from is put as 2.
                    bundle.putSerializable("addrEntity", (Serializable) getDataList().get(position));
                    bundle.putInt("from", 2);
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });

            // 删除
            holder.shanchu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Deletion runs only after the positive button. setCancelable(false) means
                    // back or an outside touch cannot dismiss the dialog, so the user must pick
                    // one of the two buttons.
                    new AlertDialog.Builder(ctx).setMessage("您确定要删除地址吗？").setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The id is read from the list when the user confirms, not from the
                            // entity captured at bind time.
                            addressDelete(getDataList().get(position).getId());
                            dialog.dismiss();
                        }
                    }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).setCancelable(false).create().show();

                }
            });

            // In picker mode the whole row becomes the tap target, and the chosen address goes out
            // on EventBus rather than through a callback.
            if (hideOpe) {
                holder.oprLayout.setVisibility(View.GONE);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        EventBus.getDefault().post(new AddrchooseEvent(MyAddressAdapter.this.getDataList().get(position)));
                    }
                });
            } else {
                holder.oprLayout.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 删除地址
     */
    private void addressDelete(String id) {
        // Posts the address id to the addressDelete endpoint.
        Map<String, Object> reqMap = new HashMap<>();
        reqMap.put("id", id);

        OkManager.getInstance().postRequest(ctx, UrlConstants.addressDelete(), reqMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                // On code 200 the server's data text is shown as the toast and
                // RefreshAddressListEvent is posted; the local list stays unchanged until that
                // refresh. Codes other than 200, 102, 400 and 500 show nothing.
                if (entity.getCode() == 200) {
                    ToastUtil.show(ctx, (String) entity.getData());
                    EventBus.getDefault().post(new RefreshAddressListEvent());
                } else if (entity.getCode() == 102) {
                    // For code 102, LoadExceptionEvent is posted only when App.autoLogin is false.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    /**
     * 内部类
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView name, address;
        ImageView shanchu, bianji;
        CheckBox moren;
        RelativeLayout oprLayout;

        /**
         * Caches the item_my_address child views once per holder; oprLayout is the area hidden in
         * picker mode.
         */
        public BeautyViewHolder(View view) {
            super(view);
            name = view.findViewById(R.id.name);
            address = view.findViewById(R.id.address);
            shanchu = view.findViewById(R.id.shanchu);
            bianji = view.findViewById(R.id.bianji);
            moren = view.findViewById(R.id.moren);
            oprLayout = view.findViewById(R.id.oprLayout);
        }
    }

}

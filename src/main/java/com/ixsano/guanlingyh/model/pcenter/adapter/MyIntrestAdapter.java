/*
 * Shows a list of users in a RecyclerView, each row with an avatar and a nickname, and lets the
 * viewer follow a user or open that user's home page. setData copies items into the adapter's own
 * list, which getItemCount and onBindViewHolder then read. setData never notifies the
 * RecyclerView, so the caller has to refresh it. Tapping the follow view sends a follow request
 * through OkManager, and code 200 posts a RefreshFoucsEvent on the default EventBus. Tapping the
 * avatar starts UserhomeActivity for that user.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshFoucsEvent;
import com.ixsano.guanlingyh.model.home.activity.UserhomeActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyIntrestingEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyIntrestAdapter extends RecyclerView.Adapter<MyIntrestAdapter.BeautyViewHolder> {

    /**
     * Used to load avatars, start UserhomeActivity and show toasts from the request callbacks.
     */
    private Context ctx;

    public MyIntrestAdapter(Context context) {
        ctx = context;
    }

    /**
     * The adapter owns this list. setData replaces its contents but keeps the same reference, so a
     * list obtained from getDataList still reflects later updates.
     */
    private List<MyIntrestingEntity.DataBean> productVoBeanList = new ArrayList<>();

    /**
     * A null argument keeps the current items. No notify call is made here, so rows change only
     * after the caller refreshes the RecyclerView.
     */
    public void setData(List<MyIntrestingEntity.DataBean> latest) {
        if (latest != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(latest);
        }
    }

    /**
     * Returns the live backing list, not a copy. Editing it changes what the adapter shows.
     */
    public List<MyIntrestingEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_instrest, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {

        final MyIntrestingEntity.DataBean dataEntity = getDataList().get(position);

        // For a null entry nothing is set or attached, so a recycled row keeps the text, image and
        // listeners of its previous bind.
        if (dataEntity != null) {
            Util.loadHeadImage(ctx,dataEntity.getUserPhoto(),holder.img);
            holder.name.setText(dataEntity.getNickName());


            holder.guanzhu.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the item again by the position captured at bind time, rather than
                    // using the bind-time local.
                    final MyIntrestingEntity.DataBean dataEntity = getDataList().get(position);
                    addfoucs(dataEntity.getUserId());

                }
            });


            holder.img.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyIntrestingEntity.DataBean dataEntity = getDataList().get(position);
                    // The nickname goes under "name" and the id under "userId". These keys must
                    // match the ones UserhomeActivity reads from its extras.
                    Intent intent = new Intent(ctx, UserhomeActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("name", dataEntity.getNickName());
                    bundle.putString("userId", dataEntity.getUserId());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });
        }
    }


    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView name;
        TextView guanzhu;
        RoundImageView img;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            guanzhu = itemView.findViewById(R.id.guanzhu);
            name = itemView.findViewById(R.id.name);
            img=itemView.findViewById(R.id.roundImageView);
        }
    }


    /**
     * Sends a follow request with type 1. The reply is handled by code: 200 shows a toast and
     * posts RefreshFoucsEvent, 102 posts LoadExceptionEvent only when App.autoLogin is false, and
     * 500 shows the inner error string. Any other code is ignored. A failed or erroneous call
     * shows its own string resource.
     */
    private void addfoucs(String focusUserId) {
        Map<String, Object> map = new HashMap<>();
        map.put("focusUserId", focusUserId);
        map.put("type", 1);//1 加关注

        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelFocus(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String jsonStr) {
                // Only the code of the parsed CommonEntity2 is read.
                CommonEntity2 entity = new Gson().fromJson(jsonStr, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    ToastUtil.show(ctx, "关注成功");
                    EventBus.getDefault().post(new RefreshFoucsEvent());
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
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

}

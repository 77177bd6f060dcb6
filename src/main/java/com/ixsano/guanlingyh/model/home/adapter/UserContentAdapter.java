/*
 * Lists a user's posts in a RecyclerView with the same card fields as the discover list, except
 * distance: avatar, cover sized from picSize, nickname, title, like count and like icon. setData
 * copies entries into the adapter's own list, and onBindViewHolder fills each card from it.
 * Tapping a card opens ContentSortListActivity with the entry's content id and user id. Tapping
 * the like area calls feelGood when an "isLogin" key is stored and opens LoginActivity2 otherwise.
 * The tapped bean and holder change only after a reply with code 200.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.activity.ContentSortListActivity;
import com.ixsano.guanlingyh.model.home.bean.UserContentListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.ScaleImageView;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserContentAdapter extends RecyclerView.Adapter<UserContentAdapter.BeautyViewHolder> {

    /**
     * Backing list owned by the adapter. getDataList returns this instance itself, so changes made
     * through it show up in the adapter.
     */
    private List<UserContentListEntity.DataBean> homeList = new ArrayList<>();
    /**
     * Reassigned to the entry being drawn on every bind.
     */
    UserContentListEntity.DataBean dataEntity;
    /**
     * Entry whose like area was tapped last. feelGood takes the item it updates from here.
     */
    UserContentListEntity.DataBean dataEntity3;
    BeautyViewHolder holder;
    private OnRecyclerItemClickListener mOnItemClickListener;

    Context mContext;

    public UserContentAdapter(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * A null list leaves the current entries in place. Nothing is notified here, so the caller
     * must refresh the RecyclerView afterwards.
     */
    public void setData(List<UserContentListEntity.DataBean> list) {
        if (list != null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    public List<UserContentListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_findd, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onViewRecycled(BeautyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            // The avatar loads only when a photo path exists, with App.PicURL() put in front of
            // it.
            if (dataEntity.getUserPhoto() != null) {
                Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getUserPhoto(), holder.avatarView);
            }

            // The length check keeps index 1 from being read when picSize has one part. "300" or
            // "300," gives the default 320 by 480, while "300,200" gives setInitSize(300, 200).
            if (dataEntity.getPicSize().split(",").length > 1 && !Util.isEmpty(dataEntity.getPicSize().split(",")[0]) && !Util.isEmpty(dataEntity.getPicSize().split(",")[1])) {
                int heigt = Integer.parseInt(dataEntity.getPicSize().split(",")[0]);
                int width = Integer.parseInt(dataEntity.getPicSize().split(",")[1]);

                holder.beautyImage.setInitSize(heigt, width);
            } else {
                holder.beautyImage.setInitSize(320, 480);
            }

            // Only the first of the comma-separated picture paths is used as the cover.
            Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getPictures().split(",")[0], holder.beautyImage);
            holder.nameView.setText(dataEntity.getNickName());
            holder.countView.setText("" + dataEntity.getLikedCount());
            // "1" shows the liked icon foucs_zan2. Empty, missing or any other value shows
            // foucs_zan.
            if (!Util.isEmpty(dataEntity.getMyLiked())) {
                if (dataEntity.getMyLiked().equals("1")) {
                    holder.favView.setImageResource(R.mipmap.foucs_zan2);
                } else {
                    holder.favView.setImageResource(R.mipmap.foucs_zan);
                }
            } else {
                holder.favView.setImageResource(R.mipmap.foucs_zan);
            }
            holder.nameTv.setText(dataEntity.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Read at click time, so the entry is whatever setData last stored at this
                    // index.
                    UserContentListEntity.DataBean homeEntity = getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ContentSortListActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("conId", homeEntity.getContentId());
                    // The user id travels with the content id so the opened screen receives both.
                    bundle.putString("userId", homeEntity.getUserId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder.favLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Stored in a field; feelGood captures it when called, so the response
                    // callback acts on the item that was tapped.
                    dataEntity3 = getDataList().get(position);
                    if (dataEntity3 != null) {
                        // Login is judged only by whether the "isLogin" key exists.
                        if (SPUtil.contains(mContext, "isLogin")) {//已登录
                            // Sends 0 when the entry is already liked ("1"), and 1 otherwise.
                            if (!Util.isEmpty(dataEntity3.getMyLiked())) {
                                if (dataEntity3.getMyLiked().equals("1")) {
                                    feelGood(dataEntity3.getContentId(), 0, position, holder);
                                } else {
                                    feelGood(dataEntity3.getContentId(), 1, position, holder);
                                }
                            } else {
                                feelGood(dataEntity3.getContentId(), 1, position, holder);
                            }

                        } else {
                            Intent myIntent = new Intent(mContext, LoginActivity2.class);
                            mContext.startActivity(myIntent);
                        }

                    }
                }
            });


        }

    }

    //点赞或取消点赞
    public void feelGood(String artId, final int liked, final int location, final BeautyViewHolder holder) {
        // feelGood has to be called right after dataEntity3 is set. The item it updates comes from
        // that field and not from artId.
        final UserContentListEntity.DataBean item = dataEntity3;
        Map<String, Object> params = new HashMap<>();
        params.put("contendId", artId);
        params.put("liked", liked);
        OkManager.getInstance().postRequest(mContext, UrlConstants.zanOrnozan(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String res) {
                BaseEntity authEntity = new Gson().fromJson(res, BaseEntity.class);
                // On 200 the bean and the views change together. With likedCount 7, liking stores
                // "1" and 8, and unliking stores "0" and 6.
                if (authEntity.getCode() == 200) {
                    //更换在界面上
                    Log.e("Fly", "操作点赞" + liked);
                    Log.e("Fly", "" + item.getLikedCount());
                    if (liked == 0) {
                        item.setMyLiked("0");
                        int num = item.getLikedCount() - 1;
                        item.setLikedCount(num);
                        holder.favView.setImageResource(R.mipmap.foucs_zan);
                        holder.countView.setText("" + num);
                    } else {
                        item.setMyLiked("1");
                        holder.favView.setImageResource(R.mipmap.foucs_zan2);
                        int num = item.getLikedCount() + 1;
                        item.setLikedCount(num);
                        holder.countView.setText("" + num);
                    }
                } else if (authEntity.getCode() == 102) {
                    // Code 102 posts a LoadExceptionEvent unless App.autoLogin is set. The item
                    // itself is not changed.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                        return;
                    }
                } else if (authEntity.getCode() == 500) {
                    // Code 500 shows a toast. Other codes change nothing.
                    ToastUtil.show(mContext, R.string.inner_error);
                }

            }

            // Failure callbacks only toast and leave the item and its views as they were.
            @Override
            public void onFailed() {
                ToastUtil.show(mContext, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(mContext, R.string.api_error);
            }
        });

    }

    /**
     * Holds the views of item_findd, found once when a row is inflated.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ScaleImageView beautyImage;
        TextView nameTv, countView, nameView;
        RoundImageView avatarView;
        LinearLayout favLayout;
        ImageView favView;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            beautyImage = (ScaleImageView) itemView.findViewById(R.id.image_item);
            nameTv = (TextView) itemView.findViewById(R.id.name_item);
            avatarView = (RoundImageView) itemView.findViewById(R.id.avatarView);
            nameView = (TextView) itemView.findViewById(R.id.nameView);
            favLayout = (LinearLayout) itemView.findViewById(R.id.favLayout);
            favView = (ImageView) itemView.findViewById(R.id.favView);
            countView = (TextView) itemView.findViewById(R.id.countView);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions and do not follow an entry when the list changes.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so a holder is only reused for the position it was
        // created for.
        return position;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Only stored. The handlers set in onBindViewHolder do not call it.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}

/*
 * Renders a list of comments in a RecyclerView, each row showing the author, time, like and reply
 * counts, the text and up to three reply previews, and lets the user open all replies or toggle a
 * like. setData fills the backing list, and onBindViewHolder draws one entry and wires two click
 * listeners. The like listener calls loveClick, which posts the change to the server and updates
 * both the entry and the row when the server accepts it. Each row's like view carries its entry as
 * a tag, so a late server reply can tell whether the row has since been recycled for another
 * comment.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.activity.ComReplayActivity;
import com.ixsano.guanlingyh.model.home.bean.CommentListEntity;
import com.ixsano.guanlingyh.share.GoLoginDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class CommentAdapter extends RecyclerView.Adapter<CommentAdapter.BeautyViewHolder> {

    /**
     * Backing list, owned by the adapter and refilled in place by setData, so getDataList hands
     * out this same live list.
     */
    List<CommentListEntity.DataBean> commentBeanList = new ArrayList<>();
    Context ctx;

    /**
     * Scratch reference reassigned on every bind; the click listeners do not read it but fetch
     * their entry by position.
     */
    CommentListEntity.DataBean dataEntity;

    public CommentAdapter(Context ctx) {
        this.ctx = ctx;
    }


    /**
     * Replaces the contents with the given entries; a null list leaves the current entries as they
     * are. It does not notify the RecyclerView, so the caller must refresh the view after calling
     * it.
     */
    public void setData(List<CommentListEntity.DataBean> list) {
        if (list != null) {
            commentBeanList.clear();
            commentBeanList.addAll(list);
        }
    }

    public List<CommentListEntity.DataBean> getDataList() {
        return commentBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comment, parent, false);
        BeautyViewHolder holder = new BeautyViewHolder(v);
        return holder;
    }

    @Override
    public int getItemCount() {
        return commentBeanList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            Util.loadHeadImage(ctx, dataEntity.getUserPhoto(), holder.avatarView);
            holder.name.setText(dataEntity.getNickName());
            holder.time.setText(dataEntity.getCreateTime());

            // An empty or "0" myLiked means not liked and gets the plain icon, while any other
            // value counts as liked. setBounds is needed because setCompoundDrawables, unlike the
            // WithIntrinsicBounds variant, uses the drawable's own bounds and draws nothing while
            // they are empty.
            if (Util.isEmpty(dataEntity.getMyLiked()) || dataEntity.getMyLiked().equals("0")) {
                Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.loveCount.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.loveCount.setCompoundDrawables(drawable, null, null, null);
            }
            // Tags the like view with this entry so loveClick can check, by reference, that the
            // row still shows the same comment when the server answers.
            holder.loveCount.setTag(dataEntity);
            // Counts are concatenated with an empty string so they are passed as text; a bare int
            // would be taken as a string resource id.
            holder.loveCount.setText(dataEntity.getLikedCount() + "");
            holder.msgCount.setText(dataEntity.getReplyCount() + "");
            holder.content.setText(dataEntity.getContent());
            holder.repayMore.setText("查看" + dataEntity.getReplyCount() + "条回复>");

            // Fills up to three fixed reply slots: one reply fills slot 1, two fill slots 1 and 2,
            // and three or more fill all three, so a list of 5 shows replies 0 to 2 and the rest
            // is reached through repayMore. Unused slots are set GONE on every bind because a
            // recycled row keeps the visibility its previous comment left.
            if (dataEntity.getReplyList() != null && dataEntity.getReplyList().size() > 0) {
                if (dataEntity.getReplyList().size() == 1) {
                    holder.repay1.setVisibility(View.VISIBLE);
                    holder.repay11.setVisibility(View.VISIBLE);
                    holder.repay1.setText(dataEntity.getReplyList().get(0).getNickName() + ":");
                    holder.repay11.setText(dataEntity.getReplyList().get(0).getContent());
                    holder.repay2.setVisibility(View.GONE);
                    holder.repay22.setVisibility(View.GONE);
                    holder.repay3.setVisibility(View.GONE);
                    holder.repay33.setVisibility(View.GONE);
                } else if (dataEntity.getReplyList().size() == 2) {
                    holder.repay1.setVisibility(View.VISIBLE);
                    holder.repay11.setVisibility(View.VISIBLE);
                    holder.repay1.setText(dataEntity.getReplyList().get(0).getNickName() + ":  ");
                    holder.repay11.setText(dataEntity.getReplyList().get(0).getContent());

                    holder.repay2.setVisibility(View.VISIBLE);
                    holder.repay22.setVisibility(View.VISIBLE);
                    holder.repay2.setText(dataEntity.getReplyList().get(1).getNickName() + ":  ");
                    holder.repay22.setText(dataEntity.getReplyList().get(1).getContent());
                    holder.repay3.setVisibility(View.GONE);
                    holder.repay33.setVisibility(View.GONE);
                } else {
                    holder.repay1.setVisibility(View.VISIBLE);
                    holder.repay11.setVisibility(View.VISIBLE);
                    holder.repay1.setText(dataEntity.getReplyList().get(0).getNickName() + ":  ");
                    holder.repay11.setText(dataEntity.getReplyList().get(0).getContent());

                    holder.repay2.setVisibility(View.VISIBLE);
                    holder.repay22.setVisibility(View.VISIBLE);
                    holder.repay2.setText(dataEntity.getReplyList().get(1).getNickName() + ":  ");
                    holder.repay22.setText(dataEntity.getReplyList().get(1).getContent());

                    holder.repay3.setVisibility(View.VISIBLE);
                    holder.repay33.setVisibility(View.VISIBLE);
                    holder.repay3.setText(dataEntity.getReplyList().get(2).getNickName() + ":  ");
                    holder.repay33.setText(dataEntity.getReplyList().get(2).getContent());
                }
            } else {
                holder.repay1.setVisibility(View.GONE);
                holder.repay11.setVisibility(View.GONE);
                holder.repay22.setVisibility(View.GONE);
                holder.repay33.setVisibility(View.GONE);
                holder.repay2.setVisibility(View.GONE);
                holder.repay3.setVisibility(View.GONE);
            }

            // The anonymous class field below is initialized when the listener is built, so it
            // holds the entry at this position as of bind time; it shadows the adapter's
            // dataEntity field.
            holder.repayMore.setOnClickListener(new View.OnClickListener() {

                CommentListEntity.DataBean dataEntity = getDataList().get(position);

                @Override
                public void onClick(View v) {
                    // Opens the reply screen with the comment id under "comId" and the content id
                    // under "conId".
                    Intent intent = new Intent(ctx, ComReplayActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("comId", dataEntity.getCommentId());
                    bundle.putString("conId", dataEntity.getContentId());
                    intent.putExtras(bundle);
                    ctx.startActivity(intent);
                }
            });

            holder.loveCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Looked up at click time from the position captured at bind, so it reads
                    // whatever entry the list holds at that index when the user taps.
                    CommentListEntity.DataBean dataEntity = getDataList().get(position);

                    // Without a stored token no request is sent and a login prompt is shown
                    // instead.
                    if (Util.isEmpty(App.getToken(ctx))){
                        new GoLoginDialog(ctx).show();
                    }else {
                        // Requests the opposite of the current state: 1 to like when not liked, 0
                        // to unlike otherwise.
                        if (Util.isEmpty(dataEntity.getMyLiked()) || dataEntity.getMyLiked().equals("0")) {
                            loveClick(dataEntity.getCommentId(), 1, dataEntity, holder);
                        } else {
                            loveClick(dataEntity.getCommentId(), 0, dataEntity, holder);
                        }
                    }
                }
            });
        }
    }

    /**
     * Local state changes only after the server returns code 200. For example, liking moves the
     * count from 7 to 8, and unliking moves it from 8 to 7. The result is written to the holder
     * passed in at click time, only if it still shows this comment.
     */
    public void loveClick(String commentId, final int status, final CommentListEntity.DataBean dataEntity, final BeautyViewHolder holder) {

        // The server receives the comment id and the liked flag as post parameters.
        Map<String, Object> paramMap = new HashMap<>();
        paramMap.put("commentId", commentId);
        paramMap.put("liked", status);

        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelCommentLiked(), paramMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                BaseEntity entity = new Gson().fromJson(result, BaseEntity.class);
                // Code 102 posts a LoadExceptionEvent on the default EventBus unless App.autoLogin
                // is set, 500 shows an internal error toast, and any other code changes nothing.
                if (entity.getCode() == 200) {
                    if (status == 1) {
                        dataEntity.setMyLiked("1");
                        dataEntity.setLikedCount(dataEntity.getLikedCount() + 1);
                        // The entry is updated before the tag check, so even if the row was
                        // recycled, the next bind of this comment shows the new count and icon.
                        if (holder.loveCount.getTag() != dataEntity) return;
                        holder.loveCount.setText(dataEntity.getLikedCount() + "");

                        Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.loveCount.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        dataEntity.setMyLiked("0");
                        dataEntity.setLikedCount(dataEntity.getLikedCount() - 1);
                        if (holder.loveCount.getTag() != dataEntity) return;
                        holder.loveCount.setText(dataEntity.getLikedCount() + "");

                        Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.loveCount.setCompoundDrawables(drawable, null, null, null);
                    }
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        LoadExceptionEvent loadExceptionEvent = new LoadExceptionEvent();
                        EventBus.getDefault().post(loadExceptionEvent);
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


    /**
     * Looks up the row's views once per inflated item_comment layout. repay1, repay2 and repay3
     * show the reply authors, and repay11, repay22 and repay33 show the matching reply texts.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatarView;
        TextView name;
        TextView time;
        TextView loveCount;
        TextView msgCount;
        TextView content;
        TextView repay1;
        TextView repay11;
        TextView repay22;
        TextView repay33;
        TextView repay2;
        TextView repay3;
        TextView repayMore;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundImageView) itemView.findViewById(R.id.avatarView);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            loveCount = (TextView) itemView.findViewById(R.id.love_count);
            msgCount = (TextView) itemView.findViewById(R.id.msg_count);
            content = (TextView) itemView.findViewById(R.id.content);
            repay1 = (TextView) itemView.findViewById(R.id.repay1);
            repay11 = (TextView) itemView.findViewById(R.id.repay11);
            repay22 = (TextView) itemView.findViewById(R.id.repay22);
            repay33 = (TextView) itemView.findViewById(R.id.repay33);
            repay2 = (TextView) itemView.findViewById(R.id.repay2);
            repay3 = (TextView) itemView.findViewById(R.id.repay3);
            repayMore = (TextView) itemView.findViewById(R.id.repay_more);
        }
    }
}

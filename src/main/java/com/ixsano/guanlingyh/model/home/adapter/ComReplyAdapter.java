/*
 * Shows a list of comment replies in a RecyclerView and handles liking and replying for each row.
 * setData copies the beans into the adapter's own list. onBindViewHolder fills a row from one bean
 * and attaches listeners that hold that bean. A like tap sends a request through loveClick, which
 * changes the bean and, if still shown, the row. A reply tap posts a ReplayEvent with the author's
 * nickname and userId for other code to handle.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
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
import com.ixsano.guanlingyh.event.ReplayEvent;
import com.ixsano.guanlingyh.model.home.bean.ComReplyListEntity;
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

public class ComReplyAdapter extends RecyclerView.Adapter<ComReplyAdapter.BeautyViewHolder> {
    /**
     * The adapter keeps its own list. setData copies into it, so later changes to the caller's
     * list do not affect it.
     */
    List<ComReplyListEntity.DataBean> commentBeanList = new ArrayList<>();
    Context ctx;
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Overwritten on every bind, so it holds only the most recently bound bean. The row listeners
     * keep their own copy.
     */
    ComReplyListEntity.DataBean dataEntity;

    public ComReplyAdapter(Context context) {
        ctx = context;
    }

    /**
     * A null list leaves the current contents as they are. The adapter is not notified here, so
     * the RecyclerView sees the change only once notified elsewhere.
     */
    public void setData(List<ComReplyListEntity.DataBean> list) {
        if (list != null) {
            commentBeanList.clear();
            commentBeanList.addAll(list);
        }
    }

    public List<ComReplyListEntity.DataBean> getDataList() {
        return commentBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_comreply, parent, false);
        return new BeautyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return commentBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            Util.loadHeadImage(ctx, dataEntity.getUserPhoto(), holder.avatarView);
            holder.name.setText(dataEntity.getNickName());
            holder.time.setText(dataEntity.getCreateTime());
            holder.loveCount.setText(dataEntity.getLikedCount() + "");

            // An empty or "0" myLiked value counts as not liked and shows foucs_zan. Any other
            // value shows foucs_zan2.
            if (Util.isEmpty(dataEntity.getMyLiked()) || dataEntity.getMyLiked().equals("0")){
                Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                // setCompoundDrawables draws using the drawable's bounds, so they are set to its
                // minimum size first.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.loveCount.setCompoundDrawables(drawable, null, null, null);
            } else {
                Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.loveCount.setCompoundDrawables(drawable, null, null, null);
            }

            // The "@name: " prefix is shown only when atNickName is not null. An empty name still
            // shows "@: ".
            if (dataEntity.getAtNickName() != null) {
                holder.content1.setVisibility(View.VISIBLE);
                holder.content2.setVisibility(View.VISIBLE);
                holder.content2.setText("@" + dataEntity.getAtNickName() + ": ");
                holder.content.setText(dataEntity.getContent());
            } else {
                holder.content1.setVisibility(View.GONE);
                holder.content2.setVisibility(View.GONE);
                holder.content.setText(dataEntity.getContent());
            }

            holder.loveCount.setOnClickListener(new View.OnClickListener() {
                // This field initializer runs when the listener is built during bind, so it
                // captures the bean at that position then, not at click time.
                ComReplyListEntity.DataBean dataEntity = ComReplyAdapter.this.getDataList().get(position);

                @Override
                public void onClick(View v) {
                    // Without a token a login dialog opens and no request is sent.
                    if (Util.isEmpty(App.getToken(ctx))) {
                        GoLoginDialog goLoginDialog = new GoLoginDialog(ctx);
                        goLoginDialog.show();
                        return;
                    }
                    // Uses the same not-liked test as the icon choice above: not liked sends
                    // liked=1, otherwise liked=0.
                    if (Util.isEmpty(dataEntity.getMyLiked()) || dataEntity.getMyLiked().equals("0")) {
                        loveClick(dataEntity.getCommentId(), 1, dataEntity, holder);
                    } else {
                        loveClick(dataEntity.getCommentId(), 0, dataEntity, holder);
                    }
                }
            });

            holder.msgCount.setOnClickListener(new View.OnClickListener() {
                ComReplyListEntity.DataBean dataEntity = ComReplyAdapter.this.getDataList().get(position);

                @Override
                public void onClick(View v) {
                    // Only posts the event. Whatever opens the reply input must subscribe to
                    // ReplayEvent.
                    EventBus.getDefault().post(new ReplayEvent(dataEntity.getNickName(), dataEntity.getUserId()));
                }
            });

        }

    }

    /**
     * On code 200 this updates the bean, and the given holder if it still shows that bean,
     * directly, without notifying the adapter. The count moves by one: for example, 5 becomes 6
     * on like and 4 on unlike. Code 102 raises LoadExceptionEvent unless App.autoLogin is on.
     * Codes other than 200, 102 and 500 are ignored.
     */
    public void loveClick(String commentId, final int liked, final ComReplyListEntity.DataBean dataBean, final BeautyViewHolder holder) {
        Map<String, Object> map = new HashMap<>();
        map.put("commentId", commentId);
        map.put("liked", liked);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelCommentLiked(), map, new OkManager.CallBack() {

            @Override
            public void onResponse(String response) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode() == 200) {
                    // The holder may have been recycled for another row while the request was
                    // pending, so its current adapter position is checked again here.
                    int pos = holder.getAdapterPosition();
                    // For example, if the holder was bound to row 3 when tapped and now shows row
                    // 10, then commentBeanList.get(10) is a different object, shown is false, and
                    // only the bean changes. The size check covers a list made shorter by setData.
                    boolean shown = pos != RecyclerView.NO_POSITION && pos < commentBeanList.size() && commentBeanList.get(pos) == dataBean;
                    if (liked == 1) {
                        dataBean.setMyLiked("1");
                        dataBean.setLikedCount(dataBean.getLikedCount() + 1);
                        // The bean is already updated here, so a later bind of this row shows the
                        // new count and icon even if the holder is not touched now.
                        if (!shown) return;
                        holder.loveCount.setText(dataBean.getLikedCount() + "");

                        Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.loveCount.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        dataBean.setMyLiked("0");
                        dataBean.setLikedCount(dataBean.getLikedCount() - 1);
                        if (!shown) return;
                        holder.loveCount.setText(dataBean.getLikedCount() + "");

                        Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        holder.loveCount.setCompoundDrawables(drawable, null, null, null);
                    }
                } else if (baseEntity.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (baseEntity.getCode() == 500) {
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

    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up the eight row views once per inflated layout, so each bind reuses them and does no
     * new lookups.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView avatarView;
        TextView name, time, loveCount, msgCount, content, content1, content2;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundImageView) itemView.findViewById(R.id.avatarView);
            name = (TextView) itemView.findViewById(R.id.name);
            time = (TextView) itemView.findViewById(R.id.time);
            loveCount = (TextView) itemView.findViewById(R.id.love_count);
            msgCount = (TextView) itemView.findViewById(R.id.msg_count);
            content = (TextView) itemView.findViewById(R.id.content);
            content1 = (TextView) itemView.findViewById(R.id.content1);
            content2 = (TextView) itemView.findViewById(R.id.content2);
        }
    }

}

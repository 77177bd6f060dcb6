/*
 * Lists comments that mention the current user and lets the user act on one through a bottom-sheet
 * dialog. setData fills the adapter's list, and onBindViewHolder draws each row and attaches a
 * click handler that opens a CommentOpeDialog for that row's entry. From the dialog, the like
 * action calls loveClick, which sends the new like state to the server and reports the answer as a
 * toast or an event. The reply action only posts an event for a listener elsewhere, and the view
 * action opens the content page.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.ComentRepalyEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshEvent;
import com.ixsano.guanlingyh.model.home.activity.ContentDetailActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyCommentAtEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyCommnetAtAdapter extends RecyclerView.Adapter<MyCommnetAtAdapter.BeautyViewHolder> {
    private Context ctx;
    private List<MyCommentAtEntity.DataBean> productVoBeanList = new ArrayList<>();

    public MyCommnetAtAdapter(Context ctx) {
        this.ctx=ctx;
    }

    /**
     * Copies the items into the held list; a null argument keeps the current rows. The caller must
     * notify the adapter afterwards, because this method does not.
     */
    public void setData(List<MyCommentAtEntity.DataBean> dataList ) {
        if (dataList != null){
            productVoBeanList.clear();
            productVoBeanList.addAll(dataList);
        }
    }

    public List<MyCommentAtEntity.DataBean> getDataList(){
        return productVoBeanList;
    }
    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_commentat, viewGroup, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }
    @Override
    public void onBindViewHolder(BeautyViewHolder viewHolder, final int position) {
        MyCommentAtEntity.DataBean home=getDataList().get(position);
        if (home!=null){
            // The entity's photo and picture values are appended to App.PicURL() to build the
            // address that each image is loaded from.
            Util.loadHeadImage(ctx, App.PicURL()+home.getUserPhoto(),viewHolder.avatarView);
            Util.loadHeadImage(ctx, App.PicURL()+home.getPictures(),viewHolder.conimg);
            viewHolder.time.setText(home.getCreateTime());
            viewHolder.name.setText(home.getNickName());
            viewHolder.atcon.setText(home.getAtContent());
            viewHolder.con.setText(home.getContent());
            // A myLiked value of 1 shows the foucs_zan2 icon; any other value shows the plain
            // foucs_zan icon.
            if (home.getMyLiked()==1){
                viewHolder.zan_state.setImageResource(R.mipmap.foucs_zan2);
            }else {
                viewHolder.zan_state.setImageResource(R.mipmap.foucs_zan);
            }
            viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A new dialog is created on each click and holds the DataBean at the position
                    // captured when the row was bound.
                    CommentOpeDialog dialog = new CommentOpeDialog(ctx,getDataList().get(position));
                    dialog.show();
                }
            });
        }

    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView time,con,atcon,name;
        RoundImageView avatarView;
        ImageView conimg,zan_state;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            avatarView = (RoundImageView) itemView.findViewById(R.id.avatarView);
            time =itemView.findViewById(R.id.time);
            name=itemView.findViewById(R.id.name);
            atcon=itemView.findViewById(R.id.atcon);
            con=itemView.findViewById(R.id.con);
            conimg=itemView.findViewById(R.id.conimg);
            zan_state = (ImageView) itemView.findViewById(R.id.zan_state);
        }
    }


    /**
     * Declared as an inner (non-static) class so that it can use the adapter's ctx and call
     * loveClick on the adapter.
     */
    public class CommentOpeDialog extends Dialog implements View.OnClickListener {
        MyCommentAtEntity.DataBean dataBean;
        public CommentOpeDialog(Context context, MyCommentAtEntity.DataBean dataBean) {
            super(context, R.style.customPopUpDialogTheme);
            this.dataBean=dataBean;
        }

        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            Window win = getWindow();
            // Together with the steps below, this shapes the window as a bottom sheet: bottom
            // gravity, full width, content height and the custom pop-up animation. A touch outside
            // the dialog cancels it.
            win.setGravity(Gravity.BOTTOM);
            setContentView(R.layout.comment_oprate_dialog);
            WindowManager.LayoutParams lp = win.getAttributes();
            win.setAttributes(lp);
            win.setWindowAnimations(R.style.customPopUpDialogAnim);
            win.setBackgroundDrawable(new BitmapDrawable());
            win.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            findViewById(R.id.zan).setOnClickListener(this);
            findViewById(R.id.replay).setOnClickListener(this);
            findViewById(R.id.seeCOn).setOnClickListener(this);
            findViewById(R.id.tv_cancel).setOnClickListener(this);
            setCanceledOnTouchOutside(true);
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.zan://赞
                    // Sends the opposite of the current state: a myLiked of 1 sends 0 to remove
                    // the like, and any other value sends 1 to add it.
                    if (dataBean.getMyLiked()==1){
                        loveClick(dataBean.getCommentId(),0);
                    }else {
                        loveClick(dataBean.getCommentId(),1);
                    }
                    // RefreshEvent is posted as soon as the request is sent, without waiting for
                    // the server's answer, and then the dialog closes.
                    EventBus.getDefault().post(new RefreshEvent());
                    dismiss();
                break;
                case R.id.replay://回复
                    // The reply and view-content actions leave the dialog open; only the like
                    // action and cancel dismiss it.
                    EventBus.getDefault().post(new ComentRepalyEvent(dataBean));
                    break;
                case R.id.seeCOn://查看原帖
                    Intent intent = new Intent(ctx,ContentDetailActivity.class);
                    // ContentDetailActivity receives the content id under the extra key "conId".
                    intent.putExtra("conId",dataBean.getContentId());
                    ctx.startActivity(intent);
                    break;
                case R.id.tv_cancel:
                    dismiss();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 赞
     */
    public void loveClick(String conId,int state) {
        // The request body carries commentId and liked, where liked is 0 or 1 as chosen by the
        // dialog, and is posted to the addOrCancelCommentLiked endpoint.
        final Map<String, Object> params = new HashMap<>();
        params.put("commentId", conId);
        params.put("liked", state);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelCommentLiked(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String body) {
                CommonEntity2 entity=new Gson().fromJson(body,CommonEntity2.class);
                // Code 200 shows the response's data field as a toast, and code 500 shows the
                // inner_error message. Code 102 posts LoadExceptionEvent, but only when
                // App.autoLogin is false. Any other code produces no feedback.
                if (entity.getCode()==200){
                    ToastUtil.show(ctx,String.valueOf(entity.getData()));
                }else if (entity.getCode()==102){
                    if (!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else  if (entity.getCode()==500){
                    ToastUtil.show(ctx,R.string.inner_error);
                }
            }
            @Override
            public void onFailed() {
                // A failed call and an error call show different messages: service_error and
                // api_error respectively.
                ToastUtil.show(ctx,R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx,R.string.api_error);
            }

        });
    }
}

/*
 * A message hub with two entries, one opening the message list and one opening comments and
 * mentions, each with an indicator dot. onCreate wires the clicks, then sends two independent POST
 * requests. getIndex reads the comment and mention count for commentDot. getIndex2 reads the
 * unread message count and the latest content for orderDot and msg1. Both handle status codes the
 * same way: 200 updates views, 102 posts LoadExceptionEvent unless App.autoLogin is set, 400 shows
 * the server's text, and 500 or a transport failure shows a fixed string.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.bean.MyMsgEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyMessageActivity extends BaseActivity  {

    HeaderLayout headerLayout;
    TextView msg1;
    RelativeLayout orderLayout;
    RelativeLayout pinglunLayout;
    View orderDot;
    View commentDot;

    /**
     * The last counts received; each is read only inside the callback that sets it.
     */
    private int commentCount = 0;
    private int msgCount = 0;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getIndex();
        getIndex2();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("消息");
        orderLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyMsgListActivity.class);
            }
        });
        pinglunLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyCommnetAtActivity.class);
            }
        });
    }


    /**
     * Only calls super, so the counts are fetched once in onCreate and the dots are not reloaded
     * when the user returns from either linked screen.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getIndex() {
        HashMap<String, Object> params = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.commentAndAtCount(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    // Gson reads the untyped number as a Double, as PCenterFragment casts it.
                    commentCount = ((Double) entity.getData()).intValue();
                    // Only a strictly positive count shows the dot: a data value of 3.0 becomes 3
                    // and shows it, while 0.0 hides it.
                    if(commentCount>0){
                        commentDot.setVisibility(View.VISIBLE);
                    }else{
                        commentDot.setVisibility(View.GONE);
                    }

                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    // For code 400 the data field is expected to be the message text to show.
                    ToastUtil.show(ctx, (String) entity.getData());
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Failure paths show only a toast and leave the dot's visibility unchanged.
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

    //消息数量
    private void getIndex2() {
        HashMap<String, Object> params = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getUnreadMessageCount(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    // Parsed a second time into MyMsgEntity to reach the typed count and content,
                    // which CommonEntity2 leaves untyped.
                    MyMsgEntity entity2 = new Gson().fromJson(result, MyMsgEntity.class);
                    msgCount = entity2.getData().getCount();
                    if(msgCount>0){
                        orderDot.setVisibility(View.VISIBLE);
                    }else{
                        orderDot.setVisibility(View.GONE);
                    }
                    // The preview text comes from the same response and is set even when the count
                    // is 0.
                    msg1.setText(entity2.getData().getContent());
                } else if (entity.getCode() == 102) {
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

}

/*
 * Shows one limited-time reward activity. The id and name come in through the launching Intent
 * extras "dId" and "name", and the id is posted to the server. A 200 reply is parsed into
 * LimitRewardEntity and initData writes its dates, status, sales figures and rule text into the
 * text views. Other reply codes and failures only show a message or post a LoadExceptionEvent. The
 * canyu button closes the screen.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.shop.bean.LimitRewardEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class JLDetailActivity extends BaseActivity {

    HeaderLayout headerLayout;
    TextView name;
    TextView time;
    TextView jlmoney;
    TextView state;
    TextView paiming;
    TextView linshou;
    TextView num;
    TextView chae;
    TextView ccState;
    TextView lasttime;
    TextView canyu;
    TextView hdTime;
    TextView ccRule;

    /**
     * Sent to the server as limitRewardDetailId. A missing extra makes getStringExtra return null,
     * and that null is what gets sent.
     */
    private String dId = "";
    /**
     * Shown as the activity name instead of any name field from the reply.
     */
    private String gname = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_jl_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        dId = intent.getStringExtra("dId");
        gname = intent.getStringExtra("name");
        getLimitRewardInfo();
        initView();
    }

    private void initView() {
        headerLayout.showTitle("活动详情");
        headerLayout.showLeftBackButton();
    }

    /**
     * Works out start and end once and reuses them in the time, hdTime and ccRule views.
     */
    private void initData(LimitRewardEntity.DataEntity data) {
        name.setText(gname);
        // Only the part before the first space is kept, e.g. "X Y" becomes "X". With no time
        // given, start stays empty.
        String start = "";
        if (!Util.isEmpty(data.getStartTime())) {
            if (data.getStartTime().contains(" ")) {
                start = data.getStartTime().split(" ")[0];
            } else {
                start = data.getStartTime();
            }
        }
        String end = "";
        if (!Util.isEmpty(data.getEndTime())) {
            if (data.getEndTime().contains(" ")) {
                end = data.getEndTime().split(" ")[0];
            } else {
                end = data.getEndTime();
            }
        }
        // For example, start "X" and end "Y" give "X至Y". An empty side leaves that part of the
        // text blank.
        time.setText(start + "至" + end);
        jlmoney.setText("最高奖励" + data.getRewardValue() + "元");
        // Status 0, 1 and 2 map to running, closed and not started. Any other value leaves the
        // text as the layout set it.
        if (data.getStatus() == 0) {
            state.setText("活动进行中");
        } else if (data.getStatus() == 1) {
            state.setText("活动已关闭");
        } else if (data.getStatus() == 2) {
            state.setText("活动未开启");
        }
        // Appending "" turns the value into text, because an int passed straight to setText would
        // be read as a string resource id.
        paiming.setText(data.getCurrRank() + "");
        linshou.setText(data.getCurrSaleAmount());
        num.setText(data.getCurrSaleCount() + "");
        chae.setText(data.getCurrLeftAmount());
        // State 0 to 3 map to not joined, succeeded, failed and in progress for the sprint reward.
        // Other values leave the text unchanged.
        if (data.getState() == 0) {
            ccState.setText("限时冲刺奖：未参与冲刺");
        } else if (data.getState() == 1) {
            ccState.setText("限时冲刺奖：冲刺成功");
        } else if (data.getState() == 2) {
            ccState.setText("限时冲刺奖：冲刺失败");
        } else if (data.getState() == 3) {
            ccState.setText("限时冲刺奖：冲刺进行中");
        }
        // Without an update time the view keeps its layout text.
        if (!Util.isEmpty(data.getLastUpdateTime())) {
            lasttime.setText("(最近一次数据更新于" + data.getLastUpdateTime() + ")");
        }
        hdTime.setText("活动时间为" + start + "至" + end);
        // Combines the rank limit, the sales threshold and the reward amount into the rule text.
        // For example, rank 10, threshold 500 and reward 50 read as the top 10 who reach 500 yuan
        // get 50 yuan.
        ccRule.setText(start + "至" + end + "期间内，前" + data.getRank() + "名个人有效；\n零售额达到" + data.getFullMoney() + "元，即可获得" + data.getRewardValue() + "元奖励。");
    }

    /**
     * Only the canyu button is handled, and it just closes the screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.canyu:
                finish();
                break;
        }
    }

    private void getLimitRewardInfo() {
        Map<String, Object> par = new HashMap<>();
        par.put("limitRewardDetailId", dId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getLimitRewardInfo(), par, new OkManager.CallBack() {
            @Override
            public void onResponse(String p) {
                CommonEntity2 commonEntity = new Gson().fromJson(p, CommonEntity2.class);
                // The reply is parsed twice: first as CommonEntity2 to read the code, then as
                // LimitRewardEntity for the data, but only when the code is 200.
                if (commonEntity.getCode() == 200) {
                    LimitRewardEntity limitRewardEntity = new Gson().fromJson(p, LimitRewardEntity.class);
                    initData(limitRewardEntity.getData());
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    // A 400 reply's data is shown as text, so it must be a string or the cast
                    // fails.
                    ToastUtil.show(ctx, (String) commonEntity.getData());
                } else if (commonEntity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // The failure and error paths show different messages and leave the views as they
                // were.
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

}

/*
 * Shows the coupons for an order in a bottom dialog, as a vertical RecyclerView list. The
 * constructor keeps the coupon list. initView creates a YhqAdapter with the context and this
 * dialog, gives it the list and refreshes it. Outside touches do not close the dialog, so it stays
 * up until dismissed some other way.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.shop.adapter.YhqAdapter;
import com.ixsano.guanlingyh.model.shop.bean.ConfirmOrderEntity;

import java.util.List;

/**
 *订单中的优惠券
 */

public class YhqchooseDialog extends Dialog {

    private RecyclerView yhq_recyclerview;
    private Context context;
    private YhqAdapter mAdapter;

    /**
     * The coupon rows to show, kept as passed and handed to the adapter unchanged.
     */
    private List<ConfirmOrderEntity.DataEntity.CouponListBean> couponEntity;

    public YhqchooseDialog(Context context, List<ConfirmOrderEntity.DataEntity.CouponListBean> couponEntity) {
        super(context,R.style.customPopUpDialogTheme);
        this.context = context;
        this.couponEntity = couponEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        setContentView(R.layout.yhq_choose_dialog);
        window.setAttributes(window.getAttributes());
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        initView();

    }

    private void initView() {
        yhq_recyclerview= (RecyclerView) findViewById(R.id.yhq_recyclerview);
        // RecyclerView needs a layout manager before it can place any item, and a
        // LinearLayoutManager built from a context alone stacks rows vertically.
        yhq_recyclerview.setLayoutManager(new LinearLayoutManager(context));
        // 设置adapter
        mAdapter = new YhqAdapter(context,this);
        yhq_recyclerview.setAdapter(mAdapter);
        // setData receives the constructor's list, and notifyDataSetChanged then makes the
        // RecyclerView bind its rows from that data.
        mAdapter.setData(this.couponEntity);
        mAdapter.notifyDataSetChanged();
        // Passing false keeps the list open when the user touches outside it.
        setCanceledOnTouchOutside(false);
    }

}

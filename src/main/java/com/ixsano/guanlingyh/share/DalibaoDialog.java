/*
 * Shows a centered popup listing the coupons of one advert entry and claims all of them in a
 * single request. The constructor stores the advert entity, onCreate builds the window and fills
 * the list and title from it, and the claim button joins every coupon id and posts them with the
 * advert id. Any server reply closes the dialog and the result is reported by toast. A successful
 * claim posts RefreshCouponlistEvent so listening screens can reload their coupon lists.
 */
package com.ixsano.guanlingyh.share;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshCouponlistEvent;
import com.ixsano.guanlingyh.model.home.bean.AdvertTailEntity;
import com.ixsano.guanlingyh.model.shop.adapter.DlbAdapter;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DalibaoDialog extends Dialog implements View.OnClickListener {
    private Context context;
    private RecyclerView recycleview;
    private DlbAdapter mAdapter;
    /**
     * Advert entry given by the caller. It supplies the title, the coupon rows and the ids sent on
     * claim, and it must be non-null by the time show() triggers onCreate, which reads it
     * directly.
     */
    private AdvertTailEntity.DataEntity dataEntity;
    private TextView hdtitle;

    public DalibaoDialog(Context context, AdvertTailEntity.DataEntity dataEntity) {
        super(context, R.style.customPopUpDialogTheme);
        this.context = context;
        this.dataEntity=dataEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
        window.setGravity(Gravity.CENTER);
        setContentView(R.layout.dialog_dalibao);
        window.setAttributes(window.getAttributes());
        // 设置弹出动画
        window.setWindowAnimations(R.style.customPopUpDialogAnim);
        //设置背景
        window.setBackgroundDrawable(new BitmapDrawable());
        // Set after setContentView so the window spans the full screen width and is only as tall
        // as its content.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        hdtitle=findViewById(R.id.hdtitle);
        recycleview=findViewById(R.id.recycleview);
        recycleview.setLayoutManager(new LinearLayoutManager(context));
        mAdapter = new DlbAdapter(context);
        recycleview.setAdapter(mAdapter);
        // The adapter gets the coupon list before the refresh below, so the rows appear as soon as
        // the dialog is shown.
        mAdapter.setData(dataEntity.getCouponList());
        hdtitle.setText(dataEntity.getAdvertName());
        mAdapter.notifyDataSetChanged();

        findViewById(R.id.close).setOnClickListener(this);
        findViewById(R.id.goLQ).setOnClickListener(this);
        //设置弹出框以外不可点击
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.close:
                dismiss();
                break;
            case R.id.goLQ:
                // Joins the coupon ids with commas and no trailing separator, so ids A, B and C
                // give "A,B,C". An empty coupon list leaves ids as the empty string, which is
                // still sent.
                String ids="";
                for(int i=0;i<dataEntity.getCouponList().size();i++){
                    if(i==0){
                        ids=dataEntity.getCouponList().get(i).getId();
                    }else {
                        ids+=","+dataEntity.getCouponList().get(i).getId();
                    }
                }
                couponReceive(ids);
                break;
        }
    }


    private void couponReceive(String id){
        Map<String,Object> params=new HashMap<>();
        params.put("ids",id);
        params.put("advertId",dataEntity.getId());
        OkManager.getInstance().postRequest(context, UrlConstants.oneClickClaim(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The dialog is dismissed before the body is parsed, so any reply closes it
                // whatever its code, while onFailed and onError leave it open.
                DalibaoDialog.this.dismiss();
                Gson gson=new Gson();
                CommonEntity2 commonEntity=gson.fromJson(result, CommonEntity2.class);
                // Code 200 shows the server's data text as the message and refreshes coupon lists.
                // 102 posts LoadExceptionEvent only when App.autoLogin is false, 400 shows the
                // server's text and 500 a fixed string. Other codes show nothing.
                if(commonEntity.getCode()==200){
                    ToastUtil.show(context, (String) commonEntity.getData());
                    EventBus.getDefault().post(new RefreshCouponlistEvent());
                }else if(commonEntity.getCode()==102){
                    if(!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                }else if(commonEntity.getCode()==400){
                    ToastUtil.show(context, (String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
                    ToastUtil.show(context, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Transport failure and API error only toast; the claim is not retried.
                ToastUtil.show(context,R.string.service_error);

            }

            @Override
            public void onError() {
                ToastUtil.show(context,R.string.api_error);
            }
        });
    }
}

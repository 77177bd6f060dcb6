/*
 * Lists the user's bank cards fetched from the server and routes the add-card tap to one of two
 * screens, based on the isReal extra. onCreate reads the extra, sets up the header and list, and
 * posts the request. A successful response fills the adapter. Codes 102 and 500 dismiss the
 * inherited loadingDialog and either post LoadExceptionEvent or show an error toast.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyCardAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyBankListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class MyCardActivity extends BaseActivity {

    /**
     * Assigned directly by MyCardActivity$$ViewBinder, so these fields must stay non-private and
     * keep their names and types.
     */
    RecyclerView recyclerView;
    HeaderLayout headerLayout;
    RelativeLayout addcardLayout;

    private MyCardAdapter mAdapter;
    private int isReal = 0;//为1表示实名认证已经完善

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_card;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra leaves isReal at 0, so tapping add card opens MyShimingActivity.
        isReal = getIntent().getIntExtra("isReal", 0);
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的银行卡");

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        // Nested scrolling is off, so the list does not take part in nested scrolling with an
        // enclosing scrolling parent.
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MyCardAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

    }
    private void getList() {
        HashMap<String, Object> params = new HashMap<>();

        OkManager.getInstance().postRequest(ctx, UrlConstants.userBankList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // Parsed once as CommonEntity2 to read the code; the full MyBankListEntity is
                // parsed only on 200.
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {//200 表示成功
                    MyBankListEntity mMyBankListEntity = new Gson().fromJson(response, MyBankListEntity.class);
                    // There is no empty state here: the adapter receives whatever data list
                    // arrives, including an empty one.
                    mAdapter.setData(mMyBankListEntity.getData());
                    mAdapter.notifyDataSetChanged();
                } else if (commonEntity.getCode() == 102) {
                    // Only the 102 and 500 branches dismiss loadingDialog; the 200 branch,
                    // onFailed and onError leave it as it is.
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    if(!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 500) {
                    if(loadingDialog!=null&&loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.addcardLayout) {
            if(isReal==1){
                startActivity(MyCardAddActivity.class);
                finish();
            }else{
                startActivity(MyShimingActivity.class);
                finish();
            }
        }
    }
}

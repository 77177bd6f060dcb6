/*
 * Shows the user's saved delivery addresses, either to manage them or to pick one, depending on
 * the fromFlag extra. onCreate reads the flag, initView configures the list, header and
 * new-address button for that mode, and then getList fetches the addresses from the server. The
 * response either fills the adapter or swaps in the empty layout. Two EventBus subscribers react
 * from outside: a choice event returns the picked address and closes the screen, and a refresh
 * event runs getList again.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.AddrchooseEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshAddressListEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyAddressAdapter;
import com.ixsano.guanlingyh.model.shop.activity.AddAddressActivity;
import com.ixsano.guanlingyh.model.shop.bean.AddressListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.HeaderLayout;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyAddressActivity extends BaseActivity {

    /**
     * Assigned directly by MyAddressActivity$$ViewBinder, so these four fields must stay
     * non-private and keep their names and types.
     */
    RecyclerView recyclerView;
    HeaderLayout headerLayout;
    TextView xinjian;
    LinearLayout emptyLayout;

    private MyAddressAdapter mAdapter;
    /**
     * Result code 9199, sent along with the chosen address when an AddrchooseEvent closes this
     * screen.
     */
    private final int RESULT_CODE = 9199;
    /**
     * 1：管理收货地址；其他：选择收货地址
     */
    private int fromFlag = 1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_address;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no fromFlag extra the default of 1 applies, so a plain launch opens the management
        // view.
        fromFlag = getIntent().getIntExtra("fromFlag", 1);
        // initView has to run before getList, because the response callback uses mAdapter,
        // emptyLayout and recyclerView.
        initView();

        getList();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyAddressAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

        headerLayout.showLeftBackButton();
        // Any value other than 1 means selection mode: for example, fromFlag 2 shows the selection
        // title, hides xinjian and calls hideOpeLayout on the adapter.
        if (fromFlag == 1) {
            headerLayout.showTitle("收货地址管理");
            xinjian.setVisibility(View.VISIBLE);
        } else {
            headerLayout.showTitle("选择收货地址");
            xinjian.setVisibility(View.GONE);
            mAdapter.hideOpeLayout();
        }
        // The listener is attached in both modes, but in selection mode xinjian is GONE and cannot
        // be tapped. The list is not reloaded here, so new entries appear only after a
        // RefreshAddressListEvent.
        xinjian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent=new Intent(ctx, AddAddressActivity.class);
                intent.putExtra("from",1);
                startActivity(intent);
            }
        });
    }



    /**
     * Runs whenever an AddrchooseEvent arrives, in either mode. It passes the event's addrDataBean
     * under the key addrDataBean together with RESULT_CODE, then finishes.
     */
    @Subscribe
    public void onEvent(AddrchooseEvent event) {
        Bundle bundle = new Bundle();
        //回传数据
        bundle.putSerializable("addrDataBean", event.addrDataBean);
        setResult(RESULT_CODE, bundle);
        //返回到来源的Activity
        finish();
    }

    private void getList() {
        HashMap<String, Object> params = new HashMap<>();
        // Sends an empty parameter map. The response is parsed twice: first as CommonEntity2 to
        // read the code, and then as AddressListEntity only when the code is 200.
        OkManager.getInstance().postRequest(ctx, UrlConstants.getAddressList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {//200 表示成功
                    AddressListEntity entity = new Gson().fromJson(response, AddressListEntity.class);
                    // One or more addresses shows the list and replaces the adapter data. Zero
                    // addresses shows emptyLayout instead, so a refresh that removes the last
                    // address switches to the empty view.
                    if (entity != null && entity.getData().size() >= 1) {
                        emptyLayout.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);

                        mAdapter.setData(entity.getData());
                        mAdapter.notifyDataSetChanged();
                    } else {
                        emptyLayout.setVisibility(View.VISIBLE);
                        recyclerView.setVisibility(View.GONE);
                    }
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 500) {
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

    @Subscribe
    public void onEvent(RefreshAddressListEvent event) {
        // Fetches the whole list again, so the adapter and the empty view match the server after
        // any change.
        getList();
    }
}

/*
 * Shows the user's store staff as a paged list, lets the user add staff or remove them, and
 * reloads after a change. onCreate sets up the header, pull-to-refresh layout and adapter, then
 * getList fetches page 1. Each successful page is appended to dataAll, which is handed to the
 * adapter and decides whether the list or the empty view is shown. refresh, RefreshStaffEvent and
 * a successful removal all reset page to 1 and start a new dataAll before fetching. loadMore
 * advances page and sets isMore. DelStaffEvent carries a user id to removeStaff, which posts it
 * and then reloads.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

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
import com.ixsano.guanlingyh.event.DelStaffEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshStaffEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyStoreCustomAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyStoreCustomEntity;
import com.ixsano.guanlingyh.share.AddstaffDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 我的员工
 */
public class MyStorStaffActivity extends BaseActivity implements BaseRefreshListener{

    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    TextView addStaff;
    TextView removeStaff;

    private MyStoreCustomAdapter mAdapter;

    /**
     * data holds only the most recent page as parsed from the reply and may be null. dataAll
     * accumulates every page shown since the last reset.
     */
    private List<MyStoreCustomEntity.DataBean> data = new ArrayList<>();
    private  List<MyStoreCustomEntity.DataBean> dataAll=new ArrayList<>();

    /**
     * page is 1-based. loadMore increments it before the request, and stopListLoading rolls it
     * back if that request fails.
     */
    private int page = 1;
    /**
     * Set by loadMore. While true, replies and failures also stop the load-more indicator.
     */
    private boolean isMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_mystore_staff;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        // At creation, page is 1 and dataAll is empty, so this loads the first page.
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("我的员工");

        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new MyStoreCustomAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Reloads from page 1 into a new accumulated list. The adapter receives the new list only once
     * a reply carries rows.
     */
    @Subscribe
    public void onEvent(RefreshStaffEvent event) {
        page = 1;
        dataAll=new ArrayList<>();
        getList();
    }

    @Subscribe
    public void onEvent(DelStaffEvent event) {
        removeStaff(event.userId);
    }

    /**
     * Posts the user id to the delete endpoint. Code 200 hides the delete controls and reloads
     * from page 1. Code 102 posts LoadExceptionEvent unless App.autoLogin is set. Code 400 shows
     * the server's message from data, and 500 shows the internal-error text. Other codes do
     * nothing.
     */
    private void removeStaff(String userId){
        Map<String, Object> params = new HashMap<>();
        params.put("userId", userId);


        OkManager.getInstance().postRequest(ctx, UrlConstants.myStoredeleteMyStaff(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String s) {
                CommonEntity2 entity2 = new Gson().fromJson(s, CommonEntity2.class);
                if(entity2.getCode() == 200){
                    Toast("移除成功");
                    mAdapter.hideDel();
                    mAdapter.notifyDataSetChanged();

                    page=1;
                    dataAll=new ArrayList<>();
                    getList();
                }else if(entity2.getCode() == 102){
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(entity2.getCode() == 400){
                    Toast((String)entity2.getData());
                }else if(entity2.getCode() == 500){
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

    /**
     * Requests page number page with App.limit rows per page. The reply is handled by code, as in
     * removeStaff, and also dismisses any loading dialog.
     */
    private void getList() {
        Map<String,Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);

        OkManager.getInstance().postRequest(ctx, UrlConstants.myStoremyStaff(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity = new Gson().fromJson(result,
                        CommonEntity2.class);
                // Ends the pull-down indicator on every parsed reply, whatever its code.
                pullToRefreshLayout.finishRefresh();
                // On a failing code the load-more indicator is stopped here, because only the 200
                // branch stops it further down.
                if (isMore && entity.getCode() != 200) pullToRefreshLayout.finishLoadMore();
                if (entity.getCode() == 200) {
                    if(loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    MyStoreCustomEntity listEntity = new Gson().fromJson(result,
                            MyStoreCustomEntity.class);
                     data = listEntity.getData();

                    // Only non-empty pages are appended. For example, 10 rows already held plus a
                    // page of 3 gives 13 rows passed to the adapter.
                    if(data!=null&&data.size()>0){
                        for(int jk=0;jk<data.size();jk++) {
                            dataAll.add(data.get(jk));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();

                    }


                    // Visibility follows the accumulated list, so an empty later page keeps the
                    // earlier rows on screen.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if(isMore){
                        pullToRefreshLayout.finishLoadMore();

                        // The "no more data" toast appears only when a load-more request returns
                        // no rows for a page beyond the first.
                        if ((data == null || data.size() <= 0) && page>1){
                            Toast("无更多数据");
                        }
                    }

                }else if(entity.getCode() == 102) {
                    if(loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }

                }else if(entity.getCode() == 400) {
                    if(loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();
                    Toast((String)entity.getData());
                }else if(entity.getCode() == 500) {
                    if(loadingDialog != null && loadingDialog.isShowing())
                        loadingDialog.dismiss();

                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                stopListLoading();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                stopListLoading();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Used on transport failure or error. Dismisses the dialog and, for load-more, undoes the page
     * increment so a retry asks for the same page. For example, loadMore moves 2 to 3, the request
     * fails, and page returns to 2. It never goes below 1.
     */
    private void stopListLoading() {
        if(loadingDialog != null && loadingDialog.isShowing())
            loadingDialog.dismiss();
        if(isMore){
            pullToRefreshLayout.finishLoadMore();
            if(page > 1) page--;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void refresh() {
        // Same reset as RefreshStaffEvent: page 1 and a new accumulated list.
        page = 1;
        dataAll=new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        page++;
        isMore = true;
        getList();
    }

    /**
     * Add opens the add-staff dialog. Remove toggles the adapter's delete controls and redraws the
     * list. Other ids are ignored.
     */
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.add_staff:
                new AddstaffDialog(ctx).show();
                break;
            case R.id.remove_staff:
                if(mAdapter.isDelShow()){
                    mAdapter.hideDel();
                    mAdapter.notifyDataSetChanged();
                }else{
                    mAdapter.showDel();
                    mAdapter.notifyDataSetChanged();
                }
                break;
        }
    }
}

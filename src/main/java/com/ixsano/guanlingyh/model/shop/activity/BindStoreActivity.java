/*
 * Lists stores from the store-list endpoint page by page, sending the app's stored coordinates and
 * an optional name filter, and binds the store the user selected in the adapter. Pull-down refresh
 * is switched off and load-more is on. loadMore advances the page and getList appends each
 * returned page to dataAll, which the adapter shows and the bind button scans. A search resets the
 * page and the list before fetching. A successful bind posts BindStoreSuccessEvent with the store
 * name and closes the screen.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.BindStoreSuccessEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.shop.adapter.BindStoreAdapter;
import com.ixsano.guanlingyh.model.shop.bean.StoreListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class BindStoreActivity extends BaseActivity implements BaseRefreshListener{

    HeaderLayout headerLayout; //头部控件
    TextView search;

    EditText editCon;

    RecyclerView recycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    TextView nowBind;

    /**
     * data holds only the most recent page. dataAll accumulates every page and is what the adapter
     * displays and the bind button searches.
     */
    private List<StoreListEntity.DataBean> data = new ArrayList<StoreListEntity.DataBean>();
    private List<StoreListEntity.DataBean> dataAll = new ArrayList<StoreListEntity.DataBean>();
    private BindStoreAdapter mAdapter;

    /**
     * Pages are 1-based. isMore becomes true on the first loadMore and is not set back, so every
     * later reply also finishes the load-more indicator.
     */
    private int page = 1;
    private boolean isMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_bind_store;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initView();
        getList();

    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("绑定店铺");
        pullToRefreshLayout.setRefreshListener(this);
        // Refresh is forbidden and load-more enabled, so the layout drives paging mainly through
        // loadMore.
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        recycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new BindStoreAdapter(ctx);
        recycleview.setAdapter(mAdapter);
    }

    private void getList() {
        String content = editCon.getText().toString();
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", App.limit);
        params.put("lng", App.lng);
        params.put("lat", App.lat);
        // The name filter is only sent when the box is non-empty.
        if (!Util.isEmpty(content)) {
            params.put("name", content);
        }

        OkManager.getInstance().postRequest(ctx, UrlConstants.getStoreList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    StoreListEntity storeListEntity = new Gson().fromJson(response, StoreListEntity.class);
                    pullToRefreshLayout.finishRefresh();
                    data = storeListEntity.getData();
                    // An empty page leaves dataAll and the adapter unchanged.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Visibility depends on the accumulated list, not on this page. For example,
                    // page 2 returning nothing after 10 stores on page 1 keeps the list visible.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        if (data == null || data.size() <= 0) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }

                } else if (commonEntity.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent only when App.autoLogin is false.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    Toast((String) commonEntity.getData());
                } else if (commonEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
                // Any non-200 code rolls the page back the same way a network failure does.
                if (commonEntity.getCode() != 200) {
                    loadMoreFailed();
                }
            }

            @Override
            public void onFailed() {
                loadMoreFailed();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                loadMoreFailed();
                Toast(R.string.api_error);
            }
        });

    }

    /**
     * Undoes the page increment of a failed load-more. For example, loadMore moves page from 2 to
     * 3 and the request fails, so page returns to 2 and the next loadMore asks for 3 again. It
     * does nothing when isMore is false.
     */
    private void loadMoreFailed() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) {
                page--;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * dataAll is replaced rather than cleared. The adapter keeps its previous list until a
     * non-empty page calls setData, while an empty first page hides the list and shows the
     * placeholder.
     */
    @Override
    public void refresh() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        page++;
        isMore = true;
        getList();
    }

    public void OnClick(View v){
        switch (v.getId()){
            case R.id.now_bind:   //立即绑定
                boolean isChecked = false;
                StoreListEntity.DataBean dataBean = null;
                // The first selected store found in dataAll is the one bound.
                for (StoreListEntity.DataBean b : dataAll) {
                    if (b.isSelected()) {
                        dataBean = b;
                        isChecked = true;
                        break;
                    }
                }
                if (isChecked) {
                    bindStore(dataBean.getId(), dataBean.getName());
                } else {
                    ToastUtil.show(this, "至少选择一项");
                }
                break;
            case R.id.search:
                if (Util.isEmpty(editCon.getText().toString())) {
                    Toast("请输入要找的店铺");
                } else {
                    // Same reset as refresh: page 1 and a fresh list, so the results contain only
                    // matches for the new query.
                    page = 1;
                    dataAll = new ArrayList<>();
                    getList();
                }
                break;
        }
    }

    /**
     * name is final so the callback can put it in the success event.
     */
    private void bindStore(String id, final String name) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);

        OkManager.getInstance().postRequest(ctx, UrlConstants.bindStore(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The reply is read as CommonEntity and its data goes straight to Toast. Codes
                // other than 200, 400 and 500 show nothing.
                CommonEntity commonEntity = new Gson().fromJson(response, CommonEntity.class);
                if (commonEntity.getCode() == 200) {
                    EventBus.getDefault().post(new BindStoreSuccessEvent(name));
                    finish();
                } else if (commonEntity.getCode() == 500) {
                    Toast(commonEntity.getData());
                } else if (commonEntity.getCode() == 400) {
                    Toast(commonEntity.getData());
                }
            }

            @Override
            public void onFailed() {
                // Failures leave the selection intact, so the user can tap bind again.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

}

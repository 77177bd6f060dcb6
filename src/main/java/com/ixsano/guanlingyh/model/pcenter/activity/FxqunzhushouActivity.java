/*
 * Shows a category tab strip and a paged list of items for the chosen category, loaded from two
 * POST endpoints. onCreate requests the categories and sets up the list; when they arrive, one
 * radio button is built per category, the first is checked and its first page is requested.
 * Choosing another tab or pulling to refresh resets page and replaces dataAll with a new list,
 * while loading more raises page and appends. Each list request remembers which dataAll it was
 * made for, so replies for a replaced list are dropped.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.QunzhushouAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.GroupclassifyEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.QunzsListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class FxqunzhushouActivity extends BaseActivity implements BaseRefreshListener {
    HeaderLayout headerLayout;

    RadioGroup rgNavContent;
    RelativeLayout rlNav;
    SyncHorizontalScrollView mHsv;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;
    private int indicatorWidth;
    private LayoutInflater mInflater;
    private QunzhushouAdapter mAdapter;
    /**
     * Categories in tab order; a tab's view id is its index in this list.
     */
    private List<GroupclassifyEntity.DataBean> classifyList = new ArrayList<>();
    private List<QunzsListEntity.DataBean> data = new ArrayList<>();
    /**
     * Items accumulated over all loaded pages; replacing the instance marks every request still in
     * flight as outdated.
     */
    private List<QunzsListEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * 1-based page to request next; loadMore raises it before asking, and a failed load-more
     * lowers it back.
     */
    private int page = 1;
    /**
     * Set true by loadMore and cleared only by refresh and startRefush; replies use it to decide
     * whether to finish the load-more indicator and roll page back.
     */
    private boolean isMore = false;
    /**
     * Category id sent as groupClassifyId; it is set from the first category before the first list
     * request.
     */
    private String cateId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_qzs;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only categories are requested here; the first list page is requested once categories
        // have arrived and a tab is checked.
        getCate();
        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("群助手");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new QunzhushouAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    private void initTab() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        mHsv.setSomeParam(rlNav, this);
        // The inflater must exist before initNavigationHSV, which uses it for every tab button.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initNavigationHSV();
    }

    private void initNavigationHSV() {
        // Clears earlier buttons so that rebuilding the strip does not duplicate tabs.
        rgNavContent.removeAllViews();
        for (int i = 0; i < classifyList.size(); i++) {
            RadioButton radio = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item2, null);
            // Using the index as the view id lets the listener map checkedId straight back to
            // classifyList; with three categories the ids are 0, 1 and 2.
            radio.setId(i);
            radio.setText(classifyList.get(i).getGroupName());
            rgNavContent.addView(radio);
        }
        // no categories: nothing to select or load
        if (classifyList.isEmpty()) {
            return;
        }

        // The listener is attached only after this check, so selecting the first tab does not also
        // call startRefush and request the same page twice.
        rgNavContent.check(0);
        cateId = classifyList.get(0).getId();
        getList();
        rgNavContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // checkedId is the tapped button's index, so this picks that category's id;
                // startRefush then reloads from page 1.
                cateId = classifyList.get(checkedId).getId();
                startRefush();

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void getCate() {
        Map<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.groupassistantclassify(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // Parsed first as a generic envelope just to read the code; the typed
                // GroupclassifyEntity is parsed only for code 200 with non-null data, otherwise no
                // tabs are built.
                CommonEntity2 data = new Gson().fromJson(result, CommonEntity2.class);
                if (data.getCode()==200){
                    if (data.getData()!=null){
                        GroupclassifyEntity commonEntity2 = new Gson().fromJson(result, GroupclassifyEntity.class);
                        classifyList = commonEntity2.getData();
                        initTab();
                    }
                }else if(data.getCode()==102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(data.getCode()==500){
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
     * Same reset as refresh: back to page 1 with a new dataAll, which also makes any reply still
     * pending for the previous category drop itself.
     */
    public void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
    }


    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("groupClassifyId", cateId);
        // Captured so the callbacks can tell whether dataAll has been replaced since this request
        // was sent.
        final List<QunzsListEntity.DataBean> requestList = dataAll;
        OkManager.getInstance().postRequest(ctx, UrlConstants.groupQuestions(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // A response for a list that has since been replaced belongs to an earlier load.
                if (requestList != dataAll) {
                    // For example, if the user switches tabs while page 2 of the old category is
                    // loading, that reply stops here instead of appending old items to the new
                    // list.
                    return;
                }
                BaseEntity entity = new Gson().fromJson(result, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                if (entity.getCode() == 200) {
                    QunzsListEntity qunzsListEntity = new Gson().fromJson(result, QunzsListEntity.class);
                    data = qunzsListEntity.getData();
                    // New items are appended; a null or empty page leaves dataAll and the adapter
                    // unchanged.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Whether the list or the empty layout shows depends on the total loaded so
                    // far, not on this page alone.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // A load-more past page 1 that returns nothing tells the user there is no
                        // more data.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (entity.getCode() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                }
                // Any non-200 reply to a load-more undoes loadMore's increment, so after a request
                // for page 3 fails, the next attempt asks for page 3 again.
                if (entity.getCode() != 200 && isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
            }

            @Override
            public void onFailed() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                pullToRefreshLayout.finishRefresh();
                // finishRefresh always runs, but the page rollback applies only while this request
                // still belongs to the current list, so a stale failure cannot lower the new
                // list's page.
                if (isMore && requestList == dataAll) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                pullToRefreshLayout.finishRefresh();
                if (isMore && requestList == dataAll) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.api_error);
            }
        });
    }
    @Override
    public void refresh() {
        isMore = false;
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
}

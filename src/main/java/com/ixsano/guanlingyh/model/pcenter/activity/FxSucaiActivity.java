/*
 * Shows a categorized, paged list of items: on creation it requests the category list, builds one
 * radio button per category in a horizontal strip, and then loads pages for the selected category
 * into a RecyclerView. getList is the single loader. page, isMore, cateId and the dataAll list are
 * shared state that refresh, startRefush, loadMore and the category listener set before calling
 * it, and that its response callbacks read. Replacing dataAll with a new list marks a restart, and
 * responses to requests started against an older list are not applied. Each page is appended to
 * dataAll, which decides whether the list or an empty placeholder is shown.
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

import butterknife.Bind;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.SucaiAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.ScListEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.ScclassifyEntity;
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

public class FxSucaiActivity extends BaseActivity implements BaseRefreshListener {
    @Bind(R.id.headerLayout)
    HeaderLayout headerLayout;
    @Bind(R.id.rg_nav_content)
    RadioGroup rgNavContent;
    @Bind(R.id.rl_nav)
    RelativeLayout rlNav;
    @Bind(R.id.mHsv)
    SyncHorizontalScrollView mHsv;
    @Bind(R.id.fragment_recycleview)
    RecyclerView recyclerView;
    private int indicatorWidth;
    @Bind(R.id.emptyLayout)
    LinearLayout emptyLayout;
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;
    private SucaiAdapter mAdapter;
    private LayoutInflater mInflater;
    /**
     * Replaced wholesale by the category response; its indices double as the radio button ids, so
     * position i here belongs to button id i.
     */
    private List<ScclassifyEntity.DataBean> classifyList = new ArrayList<>();
    /**
     * Holds only the most recent page returned by the server, or null when the response carried
     * none.
     */
    private List<ScListEntity.DataBean> data = new ArrayList<>();
    /**
     * All pages loaded so far for the current category; it is handed to the adapter, and getList
     * compares its identity to skip late responses after a reset.
     */
    private List<ScListEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * One-based page number sent with each request, which asks for 10 items per page.
     */
    private int page = 1;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_qzs;
    }
    /**
     * True while the current request was started by loadMore; the callbacks use it to finish the
     * load-more indicator and to undo the page increment on failure.
     */
    private boolean isMore = false;
    /**
     * Category id sent as materialClassifyId; it stays empty until the category list arrives and
     * the first category is chosen.
     */
    private String cateId = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The list request made from the category response uses mAdapter and pullToRefreshLayout,
        // which initView prepares.
        getCate();
        initView();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("素材圈");
        //下拉刷新
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);//禁止刷新
        // Pull-down is turned off above, so new pages come only through loadMore, and a reset
        // comes from switching category.
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new SucaiAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    private void initTab() {
        //获取设备分辨率数据来设置
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        mHsv.setSomeParam(rlNav, FxSucaiActivity.this);
        // The inflater has to be set before initNavigationHSV, which inflates one button per
        // category with it.
        mInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        //导航条内容
        initNavigationHSV();
    }

    private void initNavigationHSV() {
        // Clearing first keeps a repeated category response from leaving duplicate buttons in the
        // strip.
        rgNavContent.removeAllViews();
        //循环加入自定义的单选按钮
        for (int i = 0; i < classifyList.size(); i++) {
            RadioButton radio = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item2, null);

            //给按钮设置id
            radio.setId(i);
            radio.setText(classifyList.get(i).getMaterialName());
            rgNavContent.addView(radio);
        }
        // Checking the first button before the listener is attached keeps this initial selection
        // from calling startRefush, so the first page is requested only once, below.
        rgNavContent.check(0);
        // The first page is requested only when at least one category exists.
        if (!classifyList.isEmpty()) {
            cateId = classifyList.get(0).getId();
            getList();
        }
        //RadioGroup的选中事件
        rgNavContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int id) {
                // id is the checked button's id, which equals its index in classifyList.
                cateId = classifyList.get(id).getId();
                startRefush();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();


    }

    //素材分类
    private void getCate() {
        Map<String, Object> params = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.materialclassify(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {

                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                // Only a 200 with non-null data builds the tabs; 102 posts a repeated-login event
                // unless auto-login is on, 500 shows an error, and any other code is ignored.
                if (entity.getCode() == 200) {
                    if (entity.getData() != null) {
                        ScclassifyEntity model = new Gson().fromJson(response, ScclassifyEntity.class);
                        classifyList = model.getData();
                        initTab();
                    }
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());//重复登录
                    }
                } else if (entity.getCode() == 500) {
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

    public void startRefush() {
        // Restarts the selected category at page 1 with a new dataAll, so any response still
        // pending for the old list fails the identity check in getList.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        // isMore is cleared after the request is issued; the callbacks read it when they run, not
        // when the request was made.
        isMore = false;
    }

    private void getList() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("limit", 10);
        params.put("materialClassifyId", cateId);
        // Kept so the response can tell whether dataAll was replaced by a reset while the request
        // was in flight.
        final List<ScListEntity.DataBean> listAtRequest = dataAll;
        OkManager.getInstance().postRequest(ctx, UrlConstants.materialcircleList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // A late response for a replaced list, even with code 200, skips this branch and,
                // matching neither 102 nor 500, only dismisses the loading dialog.
                if (entity.getCode() == 200 && listAtRequest == dataAll) {
                    if (entity.getData() != null) {
                        ScListEntity p = new Gson().fromJson(response, ScListEntity.class);
                        data = p.getData();
                        if (data != null && data.size() > 0) {
                            // Appends rather than replaces: when page 2 returns 10 items on top of
                            // the 10 from page 1, dataAll holds 20 and the adapter shows all of
                            // them.
                            for (int i = 0; i < data.size(); i++) {
                                dataAll.add(data.get(i));
                            }
                            mAdapter.setData(dataAll);
                            mAdapter.notifyDataSetChanged();
                        }
                        // An empty first page hides the list and shows emptyLayout, while a later
                        // empty page keeps the list because dataAll still holds earlier items.
                        if (dataAll != null && dataAll.size() > 0) {
                            pullToRefreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            pullToRefreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                        if (isMore) {
                            pullToRefreshLayout.finishLoadMore();
                            // The no-more-data message appears only for load-more pages past the
                            // first that came back empty.
                            if ((data == null || data.size() <= 0) && page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }
                } else if (entity.getCode() == 102) {
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());//重复登录
                    }
                } else if (entity.getCode() == 500) {
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                }
                // The dialog is dismissed on every response path, including codes not handled
                // above.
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
                // Undoes loadMore's increment: a failed request for page 3 sets page back to 2, so
                // the next loadMore asks for page 3 again.
                if (isMore) {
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
                // Same rollback as in onFailed, for the error callback.
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.api_error);
            }
        });
    }

    @Override
    public void refresh() {
        // Unlike startRefush, isMore is cleared before the request; the list then restarts from
        // page 1 with a new dataAll.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Advances the page before requesting and keeps dataAll, so the results are appended. The
        // page is rolled back if the request fails, but not if it returns nothing.
        page++;
        // Marks the request as load-more, so the callback finishes the load-more indicator and can
        // roll the page back.
        isMore = true;
        getList();
    }
}

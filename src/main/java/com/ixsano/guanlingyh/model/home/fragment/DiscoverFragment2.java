/*
 * Shows a two-column staggered feed of posts under a horizontal row of category tabs, with pull-up
 * paging. lazyLoad requests the categories and page 1 once. getCateList adds fixed tabs around the
 * server categories and builds them as radio buttons whose ids are their list indexes. Choosing a
 * tab, a sort event or a refresh resets page and dataAll and calls getList, which posts page, sort
 * flag and optional category, then appends the results to dataAll and passes that list to the
 * adapter. The flags isMore and isShowLoad decide whether load-more is finished and whether a
 * loading dialog appears.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.PaixuEvent;
import com.ixsano.guanlingyh.event.RefreshEvent;
import com.ixsano.guanlingyh.model.home.adapter.DiscoverAdapter2;
import com.ixsano.guanlingyh.model.home.bean.HomeDiscoverListEntity;
import com.ixsano.guanlingyh.model.publish.bean.CategrayEntity;
import com.ixsano.guanlingyh.model.shop.activity.DiscountActivity;
import com.ixsano.guanlingyh.model.shop.activity.GroupbuyActivity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.StaggeredDividerItemDecoration;
import com.ixsano.guanlingyh.view.SyncHorizontalScrollView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class DiscoverFragment2 extends BaseFragment implements BaseRefreshListener {

    /**
     * Tabs in display order. A radio button's id is its index here, so the checked-change listener
     * uses checkedId directly as a list index.
     */
    private List<CategrayEntity.DataBean> classifyList = new ArrayList<>();
    RadioGroup rgNavContent;
    RelativeLayout rlNav;
    SyncHorizontalScrollView mHsv;
    private LayoutInflater mInflater;
    private int indicatorWidth;
    /**
     * Category sent with the list request. The tab ids tuijian, tejia, pt, ms and xx are never
     * sent as categoryId.
     */
    private String cateId = "tuijian";
    private boolean isLoaded = false;
    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    private DiscoverAdapter2 adapter;
    /**
     * 1-based page of the feed. Each request asks for 10 items.
     */
    private int page = 1;
    /**
     * True once loadMore has run and until the next reset. The callbacks then finish the load-more
     * footer and may roll page back.
     */
    private boolean isMore = false;
    private boolean isRefresh = true;
    /**
     * While true, getList shows no loading dialog, even for page 1.
     */
    private boolean isShowLoad = false;
    /**
     * Set when a tab opens another screen. Once it is set, the listener's else branch no longer
     * clears isShowLoad.
     */
    private boolean isShowLoad2 = false;
    /**
     * Sent as sortFlag. It starts at 2, and PaixuEvent switches it between 2 and 1.
     */
    private int pxType = 2;
    PullToRefreshLayout pullToRefreshLayout;
    /**
     * data holds the last page from the server. dataAll collects every page since the last reset
     * and is the list the adapter shows.
     */
    private List<HomeDiscoverListEntity.DataBean> data = new ArrayList<>();
    private List<HomeDiscoverListEntity.DataBean> dataAll = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initUI();
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void stopLoad() {

    }

    /**
     * Runs only after the categories arrive. mInflater must be set before initNavigationHSV
     * inflates the buttons.
     */
    private void initTab() {
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Integer division: a 1080 px wide screen gives 154.
        indicatorWidth = dm.widthPixels / 7;
        mHsv.setSomeParam(rlNav, getActivity());
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initNavigationHSV();
    }

    private void initNavigationHSV() {
        // Clearing first keeps a second build from duplicating the buttons.
        rgNavContent.removeAllViews();
        // 导航
        for (int i = 0; i < classifyList.size(); i++) {
            RadioButton radioButton = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
            // Ids run from 0 to n-1, matching the classifyList indexes.
            radioButton.setId(i);
            radioButton.setText(classifyList.get(i).getName());
            rgNavContent.addView(radioButton);
        }
        // check(0) runs before the listener is attached, so selecting the first tab here sends no
        // request. The list is not empty because getCateList puts tuijian first before calling
        // initTab.
        rgNavContent.check(0);
        cateId = classifyList.get(0).getId();
        rgNavContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                //跳转到其他页面后就不加载了
                if (classifyList.get(checkedId).getId().equals("tejia")) {
                    isShowLoad2 = true;
                    isShowLoad = true;
                    // check(0) fires this listener again for tab 0 before the jump, which
                    // refreshes the first tab. The outer call then returns without changing cateId
                    // or refreshing again.
                    rgNavContent.check(0);
                    startActivity(DiscountActivity.class);
                } else if (classifyList.get(checkedId).getId().equals("pt")) {
                    isShowLoad2 = true;
                    isShowLoad = true;
                    rgNavContent.check(0);
                    startActivity(GroupbuyActivity.class);
                } else if (classifyList.get(checkedId).getId().equals("ms")) {
                    isShowLoad2 = true;
                    isShowLoad = true;
                    rgNavContent.check(0);
                    startActivity(DiscountActivity.class);
                } else if (classifyList.get(checkedId).getId().equals("xx")) {
                    isShowLoad2 = true;
                    isShowLoad = true;
                    rgNavContent.check(0);
                    Bundle bundle = new Bundle();
                    bundle.putString("url", UrlConstants.study() + "/?from=2");
                    startActivity(WebActivity.class, bundle);
                } else {
                    // For an ordinary tab, isShowLoad is cleared so page 1 shows a dialog, unless
                    // a jump has already set isShowLoad2.
                    if (!isShowLoad2) {
                        isShowLoad = false;
                    }
                }
                // Compares with the group's current selection, which a nested check(0) has already
                // moved to 0.
                if (rgNavContent.getCheckedRadioButtonId() != checkedId) {
                    return;
                }
                cateId = classifyList.get(checkedId).getId();
                startRefush();
            }
        });
    }

    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        // Two vertical columns. GAP_HANDLING_NONE together with invalidateSpanAssignments on each
        // scroll makes the manager recompute which column each item goes in.
        final StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewLayoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new DiscoverAdapter2(ctx);
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(getActivity(), 2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                recyclerViewLayoutManager.invalidateSpanAssignments();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    @Subscribe
    public void onEvent(PaixuEvent event) {
        int type = event.type;
        int tab = event.tab;
        // Only sort events for tab 1 apply. Type 1 selects sortFlag 2 and any other type selects
        // 1. Either one restarts from page 1 with an empty dataAll.
        if (tab == 1) {
            if (type == 1) {
                pxType = 2;
                page = 1;
                dataAll = new ArrayList<>();
                getList();
            } else {
                pxType = 1;
                page = 1;
                dataAll = new ArrayList<>();
                getList();
            }
        }
    }

    /**
     * 获取动态列表数据
     */
    private void getList() {
        // The dialog appears only for page 1 and only while isShowLoad is false, so paging and the
        // refresh after a jump show none.
        if (!isShowLoad) {
            if (page == 1) {
                onCreateDialog();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("sortFlag", pxType);
        // The fixed tab ids are not server categories, so for them the request carries no
        // categoryId.
        if (!cateId.equals("tuijian")
                && !cateId.equals("tejia")
                && !cateId.equals("pt")
                && !cateId.equals("ms")
                && !cateId.equals("xx")) {
            map.put("categoryId", cateId);
        }
        OkManager.getInstance().postRequest(ctx, UrlConstants.homeDiscover(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The body is parsed twice: first as BaseEntity to read the status code, then as
                // HomeDiscoverListEntity only for code 200.
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                if (baseEntity.getCode() == 200) {
                    HomeDiscoverListEntity entity = new Gson().fromJson(response, HomeDiscoverListEntity.class);
                    data = entity.getData();
                    // New items are appended to dataAll and the whole list goes to the adapter. An
                    // empty page leaves the adapter's list unchanged. Example: pages of 10 and 4
                    // items give dataAll 14 entries.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        adapter.setData(dataAll);
                        adapter.notifyDataSetChanged();
                    }
                    // Visibility follows dataAll, not the last page. An empty second page keeps
                    // the feed visible, while an empty first page shows emptyLayout instead.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // A load-more past page 1 that returns nothing shows the no-more-data
                        // toast, and page keeps its advanced value.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (baseEntity.getCode() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    // Code 102 posts LoadExceptionEvent unless App.autoLogin is set.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (baseEntity.getCode() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                }
                // This final dismiss covers code 200 and any code not matched above.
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
                // Undoes the page step that loadMore made, so the next pull asks for it again. A
                // failed page 3 leaves page at 2, and the next loadMore requests 3 again. A failed
                // page 1 is left as it is.
                if (isMore && page > 1) {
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
                if (isMore && page > 1) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * 获得栏目
     */
    private void getCateList() {
        // The request has no parameters; the categories come only from the response.
        HashMap<String, String> map = new HashMap<>();
        OkManager.getInstance().getRequest(ctx, UrlConstants.noteCategory(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode() == 200) {
                    CategrayEntity entity = new Gson().fromJson(response, CategrayEntity.class);
                    classifyList = entity.getData();
                    List<CategrayEntity.DataBean> list = new ArrayList<>();
                    // Tabs are built only when the server list is not null. Their order is
                    // tuijian, then the server categories, then xx, tejia and pt. Three server
                    // categories give seven tabs.
                    if (classifyList != null) {
                        CategrayEntity.DataBean njBean = new CategrayEntity.DataBean();
                        njBean.setId("tuijian");
                        njBean.setName("头条");
                        list.add(njBean);
                        for (int i = 0; i < classifyList.size(); i++) {
                            CategrayEntity.DataBean bean = classifyList.get(i);
                            list.add(bean);
                        }
                        CategrayEntity.DataBean xxBean = new CategrayEntity.DataBean();
                        xxBean.setId("xx");
                        xxBean.setName("学习");
                        list.add(xxBean);
                        CategrayEntity.DataBean msBean = new CategrayEntity.DataBean();
                        msBean.setId("tejia");
                        msBean.setName("秒杀");
                        list.add(msBean);
                        CategrayEntity.DataBean ptBean = new CategrayEntity.DataBean();
                        ptBean.setId("pt");
                        ptBean.setName("拼团");
                        list.add(ptBean);
                        classifyList = list;
                        initTab();
                    }
                } else if (baseEntity.getCode() == 102) {
                    // Unlike getList, this posts LoadExceptionEvent without checking
                    // App.autoLogin.
                    EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (baseEntity.getCode() == 500) {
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
        // Resets to page 1 with a fresh dataAll before the request. isRefresh and isMore are
        // assigned after getList has issued it, and the callbacks read isMore only when they run.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isRefresh = true;
        isMore = false;
    }

    @Subscribe //发布成功后返回首页刷新
    public void onEvent(RefreshEvent event) {
        Log.e("Fly", "发布成功后返回首页刷新");
        startRefush();
    }

    @Override
    public int setContentView() {
        return R.layout.main_fragment_discover2;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void lazyLoad() {
        // isLoaded makes this run once. The categories and page 1 of the default tuijian feed are
        // requested together, so the feed does not wait for the tabs.
        if (!isLoaded) {
            isLoaded = true;
            getCateList();
            startRefush();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Passes this fragment to the binder's unbind, which nulls the six view fields.
        ButterKnife.unbind(this);
    }

    @Override
    public void refresh() {
        // Same reset as startRefush, but the flags are set before the request goes out.
        isMore = false;
        isRefresh = true;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is advanced before the request, and the failure callbacks step it back if the
        // request fails.
        isRefresh = false;
        page++;
        isMore = true;
        getList();
    }
}

/*
 * Shows a two-column staggered feed of nearby entries, filtered by a category picked in a
 * horizontal strip of radio buttons, and pages in more entries on pull. On its first lazyLoad the
 * fragment fetches the category list, which builds the strip with a fixed "tuijian" entry placed
 * first, and it starts a first-page fetch. Switching tabs, a RefreshEvent, and the pull layout's
 * refresh and loadMore callbacks all funnel into getList, which reads the shared page, isMore,
 * cateId and dataAll fields. A response is applied only if dataAll and page are unchanged since it
 * was sent. Without positive App.lng and App.lat, no request is sent and the empty layout is
 * shown.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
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
import com.ixsano.guanlingyh.adapter.HeaderListAdapter;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshEvent;
import com.ixsano.guanlingyh.model.home.adapter.NearAdapter2;
import com.ixsano.guanlingyh.model.home.bean.HomeDiscoverListEntity;
import com.ixsano.guanlingyh.model.publish.bean.CategrayEntity;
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

public class NearFragment2 extends BaseFragment implements BaseRefreshListener {

    /**
     * Holds one RadioButton per category, rebuilt in initNavigationHSV; each button's id is its
     * index in classifyList.
     */
    RadioGroup rgNavContent;//导航栏

    RelativeLayout rlNav;//导航栏父布局

    private LayoutInflater mInflater;

    /**
     * Set in initTab to a seventh of the screen width in pixels, for example 1080 / 7 = 154 with
     * integer division.
     */
    private int indicatorWidth;//指示器宽度

    //滚动view
    SyncHorizontalScrollView mHsv;

    //分类集合
    private List<CategrayEntity.DataBean> classifyList = new ArrayList<>();

    //选择的分类id
    private String cateId = "tuijian";

    RecyclerView recyclerView;//列表

    /**
     * Shown in place of pullToRefreshLayout whenever the accumulated list is empty or location is
     * unknown.
     */
    LinearLayout emptyLayout;

    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Makes lazyLoad fetch categories and the first page only once per fragment instance.
     */
    private boolean isLoaded = false;

    //加载多少页
    private int page = 1;
    //是不是加载更多
    private boolean isMore = false;
    //是否显示加载
    private boolean isShowLode = false;
    private NearAdapter2 adapter;

    private HeaderListAdapter<HomeDiscoverListEntity.DataBean> discoverAdapter;

    /**
     * The page from the latest applied response; it can be null when the server sends no data.
     */
    private List<HomeDiscoverListEntity.DataBean> data = new ArrayList<>();

    /**
     * The list handed to the adapter. startRefush and refresh replace it with a new instance, and
     * getList compares object identity with it to detect stale responses.
     */
    private List<HomeDiscoverListEntity.DataBean> dataAll = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initUI();
        // Fills the six view fields from the inherited view; onDestroyView undoes this with
        // ButterKnife.unbind.
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Runs only after the category list has loaded. It sizes the indicator, passes rlNav and the
     * activity to the scroll view, and obtains an inflater before building the buttons.
     */
    private void initTab() {
        DisplayMetrics metrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);
        indicatorWidth = metrics.widthPixels / 7;
        mHsv.setSomeParam(rlNav, getActivity());
        mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        initNavigationHSV();
    }

    /**
     * Precondition: classifyList is non-empty, which getCateList guarantees by always putting the
     * "tuijian" entry first.
     */
    private void initNavigationHSV() {
        rgNavContent.removeAllViews();
        for (int i = 0; i < classifyList.size(); i++) {
            RadioButton rb = (RadioButton) mInflater.inflate(R.layout.nav_radiogroup_item, null);
            // Using the index as the id lets onCheckedChanged use checkedId directly as an index
            // into classifyList.
            rb.setId(i);
            rb.setText(classifyList.get(i).getName());
            rgNavContent.addView(rb);
        }
        // The first call checks the default button before any listener is attached, so this
        // selection does not trigger an extra startRefush.
        rgNavContent.check(0);//通过RadioButton的ID，让按钮呈选中状态。
        cateId = classifyList.get(0).getId();//默认选择第一个
        rgNavContent.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // For example, checking the third button gives checkedId 2, which selects
                // classifyList.get(2). startRefush then reloads from page 1 for that category.
                cateId = classifyList.get(checkedId).getId();
                startRefush();
            }
        });
    }

    /**
     * Sets up a vertical grid with two spans. Gap strategy 0 is GAP_HANDLING_NONE, so the layout
     * manager does not move items on its own to close gaps.
     */
    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewLayoutManager.setGapStrategy(0);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new NearAdapter2(ctx);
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
                //解决滑动位置紊乱
                recyclerViewLayoutManager.invalidateSpanAssignments();
            }
        });
        recyclerView.setAdapter(adapter);
    }

    //获取附近列表数据
    private void getList() {
        // The dialog appears only while the fragment is marked visible (isShowLode), for a first
        // page, and when coordinates are known.
        if (isShowLode && page == 1) {
            if (App.lng > 0 && App.lat > 0) {
                onCreateDialog();
            }
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        // Each page requests 10 items; this fixed limit differs from the App.limit used in
        // UserContentFragment.
        map.put("limit", 10);
        // Both coordinates must be greater than 0 to count as known; any other value takes the
        // permission branch below.
        if (App.lng > 0 && App.lat > 0) {
            map.put("lng", App.lng);
            map.put("lat", App.lat);

            // The "tuijian" tab sends no categoryId, which leaves the request unfiltered.
            if (!cateId.equals("tuijian")) {
                map.put("categoryId", cateId);
            }
            // Captures the request's identity. For example, loadMore sends page 3, then the user
            // switches tab. startRefush installs a new dataAll with page 1, so the late page-3
            // response fails the check below and is discarded.
            final List<HomeDiscoverListEntity.DataBean> reqList = dataAll;
            final int reqPage = page;

            OkManager.getInstance().postRequest(ctx, UrlConstants.homeNear(), map, new OkManager.CallBack() {
                @Override
                public void onResponse(String response) {
                    if (reqList != dataAll || reqPage != page) {
                        return;
                    }
                    BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                    // The refresh indicator is stopped for every response to the current request,
                    // whatever its code.
                    pullToRefreshLayout.finishRefresh();
                    // Any non-200 code on a load-more rolls page back, so the same page is asked
                    // for again next time.
                    if (baseEntity.getCode() != 200) {
                        endFailedLoadMore();
                    }
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    if (baseEntity.getCode() == 200) {
                        HomeDiscoverListEntity bean = new Gson().fromJson(response, HomeDiscoverListEntity.class);
                        data = bean.getData();
                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                dataAll.add(data.get(i));
                            }
                            adapter.setData(dataAll);
                            adapter.notifyDataSetChanged();
                        }
                        // Emptiness is judged on the accumulated list, so an empty later page
                        // keeps the items already shown on screen.
                        if (dataAll == null || dataAll.size() <= 0) {
                            pullToRefreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        } else {
                            pullToRefreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        }
                        // finishLoadMore is called only for load-more requests. An empty page
                        // after the first one shows the no-more-data toast.
                        if (isMore) {
                            pullToRefreshLayout.finishLoadMore();
                            if ((data == null || data.size() <= 0) && page > 1) {
                                Toast("无更多数据");
                            }
                        }

                    } else if (baseEntity.getCode() == 102) {//重新登录
                        // Code 102 asks for a new login through LoadExceptionEvent, but only when
                        // App.autoLogin is off.
                        if (!App.autoLogin) {
                            EventBus.getDefault().post(new LoadExceptionEvent());
                        }
                    } else if (baseEntity.getCode() == 500) {
                        Toast(R.string.inner_error);
                    }
                }

                @Override
                public void onFailed() {
                    // The dialog and refresh indicator are cleared for any failed request. Page
                    // rollback, however, happens only if the request is still current. Stale or
                    // not, the service-error toast is still shown.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    pullToRefreshLayout.finishRefresh();
                    if (reqList == dataAll && reqPage == page) {
                        endFailedLoadMore();
                    }
                    Toast(R.string.service_error);
                }

                @Override
                public void onError() {
                    // Does the same as onFailed, but shows the API-error message instead.
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    pullToRefreshLayout.finishRefresh();
                    if (reqList == dataAll && reqPage == page) {
                        endFailedLoadMore();
                    }
                    Toast(R.string.api_error);
                }
            });
        } else {
            // Asks for fine location, using request code 1, only if it has not been granted. In
            // either case this attempt counts as a failed load and the empty layout is shown.
            if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 1);
            }
            endFailedLoadMore();
            pullToRefreshLayout.setVisibility(View.GONE);
            emptyLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Undoes the page++ of loadMore. For example, page moves from 2 to 3 and the request fails, so
     * page returns to 2 and the next pull asks for 3 again. The page > 1 guard keeps page from
     * dropping below 1.
     */
    private void endFailedLoadMore() {
        if (isMore && page > 1) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    //获取分类列表
    private void getCateList() {
        // Sends no query parameters. A successful response rebuilds classifyList and the tab
        // strip; if the data is null, no tabs are built.
        HashMap<String, String> params = new HashMap<>();
        OkManager.getInstance().getRequest(ctx, UrlConstants.noteCategory(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode() == 200) {
                    CategrayEntity bean = new Gson().fromJson(response, CategrayEntity.class);
                    classifyList = bean.getData();
                    List<CategrayEntity.DataBean> classifyList2 = new ArrayList<>();
                    if (classifyList != null) {
                        //添加头条
                        CategrayEntity.DataBean dataBean0 = new CategrayEntity.DataBean();
                        // This entry's id is the same sentinel as cateId's default value, so the
                        // first tab means "no category filter".
                        dataBean0.setId("tuijian");
                        dataBean0.setName("头条");
                        classifyList2.add(dataBean0);
                        for (int i = 0; i < classifyList.size(); i++) {
                            classifyList2.add(classifyList.get(i));
                        }
                        classifyList = classifyList2;
                        initTab();
                    }
                } else if (baseEntity.getCode() == 102) {//重新登录
                    // Unlike getList, this posts LoadExceptionEvent for code 102 whether or not
                    // App.autoLogin is set.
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

    @Override
    public int setContentView() {
        return R.layout.main_fragment_discover2;
    }

    /**
     * isMore is cleared after getList is called, but the callback reads it only when the response
     * arrives. endFailedLoadMore inside getList cannot decrement, because page is already 1.
     */
    public void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
    }

    //发布成功之后刷新
    @Subscribe
    public void onEvent(RefreshEvent refreshEvent) {
        Log.e("Fly", "发布成功后返回首页刷新");
        startRefush();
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
    protected void stopLoad() {
        isShowLode = false;
    }

    @Override
    public void lazyLoad() {
        if (!isLoaded) {
            isLoaded = true;
            getCateList();
            startRefush();
        }
        isShowLode = true;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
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
        // page is advanced before the request. It is rolled back when the request fails, but not
        // when it returns nothing.
        page++;
        // Marks the request as load-more, so its callback ends the load-more indicator and may
        // roll page back.
        isMore = true;
        getList();
    }

}

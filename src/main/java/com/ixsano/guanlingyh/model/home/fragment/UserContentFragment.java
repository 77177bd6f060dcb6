/*
 * Shows one user's posts, identified by the "userId" fragment argument, in a two-column staggered
 * grid with load-more paging. lazyLoad starts a single first-page load, and the pull layout's
 * refresh and loadMore callbacks re-enter getList. getList posts page, App.limit and userId, then
 * appends the results to dataAll. Responses are not matched to the request that sent them;
 * instead, each callback dismisses the dialog and then stops if the views have already been
 * unbound.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.adapter.UserContentAdapter;
import com.ixsano.guanlingyh.model.home.bean.UserContentListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserContentFragment extends BaseFragment implements BaseRefreshListener {

    RecyclerView recyclerView;//列表

    LinearLayout emptyLayout;

    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Limits lazyLoad to one initial load per fragment instance.
     */
    private boolean isLoaded = false;

    //加载多少页
    private int page = 1;
    //是不是加载更多
    private boolean isMore = false;
    private UserContentAdapter adapter;

    private List<UserContentListEntity.DataBean> data = new ArrayList<>();

    /**
     * The accumulated list shown by the adapter; refresh and startRefush replace it with a new
     * empty list.
     */
    private List<UserContentListEntity.DataBean> dataAll = new ArrayList<>();

    //用户id
    private String userId = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Reads the target user from the arguments Bundle; the value is null if the key is absent,
        // and it is sent as-is.
        userId = getArguments().getString("userId");
        initUI();
        ButterKnife.bind(this, view);
        return view;
    }

    /**
     * Builds the same two-span staggered grid as the nearby feed. Change animations are disabled
     * so notifyDataSetChanged does not cross-fade cards.
     */
    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        recyclerViewLayoutManager.setGapStrategy(0);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter = new UserContentAdapter(ctx);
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

    //获取用户内容列表数据
    private void getList() {
        // Every first-page request opens the loading dialog, whether or not the fragment is
        // currently shown.
        if (page == 1) {
            onCreateDialog();
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("userId", userId);

        OkManager.getInstance().postRequest(ctx, UrlConstants.otherUserContentIndex(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                // The dialog is dismissed before the null check, so it closes even after the view
                // has been destroyed.
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                // A null field means onDestroyView has run ButterKnife.unbind; touching the views
                // after that would fail.
                if (pullToRefreshLayout == null) {
                    return;
                }
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                if (baseEntity.getCode() == 200) {
                    UserContentListEntity bean = new Gson().fromJson(response, UserContentListEntity.class);
                    data = bean.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        adapter.setData(dataAll);
                        adapter.notifyDataSetChanged();
                    }
                    // Emptiness is judged on the accumulated list, so an empty later page keeps
                    // the earlier items visible.
                    if (dataAll == null || dataAll.size() <= 0) {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }

                } else if (baseEntity.getCode() == 102) {//重新登录
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                    // A 102 or 500 on a load-more ends the indicator but leaves page advanced, so
                    // the next loadMore requests the page after it.
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                    }
                } else if (baseEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                    }
                }
            }

            @Override
            public void onFailed() {
                if (loadingDialog != null && loadingDialog.isShowing()) {
                    loadingDialog.dismiss();
                }
                if (pullToRefreshLayout == null) {
                    return;
                }
                pullToRefreshLayout.finishRefresh();
                // Rolls back the page++ of loadMore. For example, page 3 fails and returns to 2.
                // isMore is only true after loadMore, so page is at least 2 at this point.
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
                if (pullToRefreshLayout == null) {
                    return;
                }
                pullToRefreshLayout.finishRefresh();
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.api_error);
            }
        });

    }

    @Override
    public int setContentView() {
        // Supplies the layout resource id for this fragment.
        return R.layout.main_fragment_usercontent;
    }

    /**
     * Resets to page 1 on a new list. isMore is cleared only after the request is sent, but the
     * callback reads it later, when the response arrives.
     */
    public void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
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
        if (!isLoaded) {
            isLoaded = true;
            startRefush();
        }
    }

    @Override
    protected void stopLoad() {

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
        // page is advanced before the request and is rolled back only if the request fails, not
        // on an empty page.
        page++;
        // Makes the callbacks end the load-more indicator, and on failure decrement page.
        isMore = true;
        getList();
    }

}

/*
 * Shows another user's favourites as a paged list that grows with each load-more. lazyLoad
 * triggers the first fetch once; refresh and startRefush reset to page 1 with a fresh accumulator,
 * and loadMore advances the page. getList posts page, limit and userId, appends each successful
 * page to dataAll, hands the whole list to the adapter and switches between the list and an empty
 * layout. A failed load-more rolls the page counter back.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixsano.guanlingyh.model.home.adapter.UserFavoAdapter;
import com.ixsano.guanlingyh.model.home.bean.UserFavoEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class UserFavoFragment extends BaseFragment implements BaseRefreshListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;

    private UserFavoAdapter mAdapter;
    /**
     * Guards lazyLoad so it fetches only once per fragment instance.
     */
    private boolean isLoaded = false;
    /**
     * The 1-based page number sent to the server; loadMore increments it and a failed load-more
     * decrements it again.
     */
    private int page = 1;
    private boolean isMore = false;
    private boolean isRefresh = false;
    /**
     * data holds only the latest page's rows, while dataAll collects every page since the last
     * reset, e.g. 10 rows from page 1 plus 4 from page 2 give 14.
     */
    private List<UserFavoEntity.DataBean> data = new ArrayList<>();
    private List<UserFavoEntity.DataBean> dataAll = new ArrayList<>();
    private String userId="";

    @Override
    public int setContentView() {
        return R.layout.main_fragment_usercontent;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The fragment must be created with an arguments bundle; the userId read here is sent with
        // every page request.
        userId = getArguments().getString("userId");
        initUI();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI(){
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new UserFavoAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String,Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("userId", userId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.otherUserFavoriteIndex(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // unbind nulls the views when the fragment's view is destroyed, so a response that
                // arrives afterwards is dropped here.
                if (pullToRefreshLayout == null) {
                    return;
                }
                // The body is parsed once only for its status code, and again as UserFavoEntity
                // only when the code is 200.
                BaseEntity bean = new Gson().fromJson(json, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                // A load-more that returns any non-200 code closes the footer and undoes
                // loadMore's page++, e.g. asking for page 3 and failing leaves page at 2, so the
                // next attempt asks for page 3 again.
                if (isMore && bean.getCode() != 200) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                if (bean.getCode() == 200) {
                    UserFavoEntity listEntity = new Gson().fromJson(json, UserFavoEntity.class);
                    data = listEntity.getData();
                    if(data != null && data.size() > 0){
                        for(int i=0 ; i<data.size() ; i++){
                            dataAll.add(data.get(i));
                        }
                    }
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    if (dataAll!= null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if(isMore){
                        pullToRefreshLayout.finishLoadMore();
                        // The no-more-data toast fires only on a load-more past page 1 that
                        // returned no rows; in that case page stays incremented.
                        if((data == null || data.size() <=0) && page>1){
                            Toast("无更多数据");
                        }
                    }
                } else if (bean.getCode() == 102) {
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (bean.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                if (pullToRefreshLayout == null) {
                    return;
                }
                pullToRefreshLayout.finishRefresh();
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    page--;
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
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

    /**
     * Resets to page 1 with a new empty dataAll, so earlier results are dropped instead of
     * appended to, then requests the first page.
     */
    public void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isRefresh = true;
        isMore= false;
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

    }

    @Override
    public void lazyLoad() {
        if (!isLoaded) {
            isLoaded = true;
            startRefush();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    @Override
    public void refresh() {
        // Does the same as startRefush, but clears isMore before the request so the response is
        // handled as a first page.
        isMore = false;
        isRefresh = true;
        page=1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        isRefresh = false;
        // page is advanced before the request; a failed response rolls it back, while an empty
        // successful one leaves it advanced.
        page++;
        isMore = true;
        getList();
    }
}

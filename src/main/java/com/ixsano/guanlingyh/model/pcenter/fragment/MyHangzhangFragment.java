/*
 * Loads a paged list from UrlConstants.inviteList, with userType 1, and shows it in a RecyclerView
 * through InviteAdapter, growing only by load-more. lazyLoad requests the first page once.
 * loadMore asks for the next page, and refresh and startRefush return to page 1 with a new
 * dataAll. A code 200 reply appends its items to dataAll and redraws, showing emptyLayout when the
 * list is empty. Failures and non-200 codes pass through finishFailedLoadMore so page matches what
 * was actually loaded.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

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
import com.ixsano.guanlingyh.model.home.adapter.InviteAdapter;
import com.ixsano.guanlingyh.model.home.bean.MyInviteEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyHangzhangFragment extends BaseFragment implements BaseRefreshListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Set by the first lazyLoad so the initial request is made only once.
     */
    private boolean isLoaded = false;
    /**
     * Page requested from the server, starting at 1; loadMore raises it and finishFailedLoadMore
     * lowers it after a failed load-more.
     */
    private int page = 1;
    /**
     * True while a load-more is pending; the callbacks use it to end that state and correct page.
     */
    private boolean isMore = false;
    private InviteAdapter mAdapter;
    /**
     * data is the latest page alone; dataAll collects all pages since the last reset and is what
     * the adapter displays.
     */
    private List<MyInviteEntity.DataBean> data = new ArrayList<>();
    private List<MyInviteEntity.DataBean> dataAll = new ArrayList<>();


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        initUI();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        // Pull-to-refresh is turned off, and only load-more can fetch further pages.
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new InviteAdapter(ctx);
       recyclerView.setAdapter(mAdapter);
    }

    private void getList() {
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",App.limit);
        // userType is sent as the fixed value 1 with every page request.
        map.put("userType",1);

        OkManager.getInstance().postRequest(ctx, UrlConstants.inviteList(), map, new OkManager.CallBack(){
            @Override
            public void onResponse(String response) {
                // Once onDestroyView has run, unbind has nulled the view fields, so late replies
                // stop here.
                if (pullToRefreshLayout == null) return;
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                // Every non-200 code first rolls back a pending load-more; the branches below then
                // react to specific codes.
                if (entity.getCode() != 200) finishFailedLoadMore();
                if (entity.getCode() == 200){
                    // Second parse of the same reply, now as MyInviteEntity, to read the items.
                    MyInviteEntity mEntity = new Gson().fromJson(response, MyInviteEntity.class);
                    data = mEntity.getData();
                    if (data != null && data.size() > 0){
                        for (int i = 0;i < data.size(); i++){
                            dataAll.add(data.get(i));
                        }
                    }
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    // Example: no items on the first page leaves dataAll empty, so emptyLayout is
                    // shown in place of the list.
                    if (dataAll != null && dataAll.size() > 0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore){
                        pullToRefreshLayout.finishLoadMore();
                        // The toast fires only when a load-more beyond page 1 returns no items.
                        if ((data == null || data.size() <=0) && page > 1)Toast("无更多数据");
                    }
                }else if (entity.getCode() == 102){
                    // On code 102, LoadExceptionEvent is posted only when App.autoLogin is false.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (entity.getCode() == 500){
                    Toast(R.string.inner_error);
                }
            }
            @Override
            public void onFailed() {
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                // Rolls back a pending load-more so the same page is asked for next time.
                finishFailedLoadMore();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (pullToRefreshLayout == null) return;
                pullToRefreshLayout.finishRefresh();
                finishFailedLoadMore();
                Toast(R.string.api_error);
            }
        });
    }
    /**
     * For a load-more only: ends the load-more state and lowers page, so if page 3 fails, page
     * returns to 2 and the next loadMore asks for 3 again.
     */
    private void finishFailedLoadMore() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            page--;
        }
    }

    /**
     * Goes back to page 1 with a new empty dataAll before fetching; lazyLoad uses this for the
     * first load.
     */
    public void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        isMore = false;
    }

    @Override
    protected void stopLoad() {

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
        // Later calls skip the fetch, so the list is not reloaded each time lazyLoad runs.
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
        // The reset happens before getList so the reply fills a new, empty dataAll from page 1.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is raised before the request; a failure lowers it again through
        // finishFailedLoadMore.
        page++;
        isMore = true;
        getList();
    }

    @Override
    public int setContentView() {
        return R.layout.main_fragment_invite;
    }
}

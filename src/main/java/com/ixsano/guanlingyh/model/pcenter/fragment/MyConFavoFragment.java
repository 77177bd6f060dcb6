/*
 * Shows a paged list of the user's favourites from UrlConstants.userFavoriteIndex in a
 * RecyclerView whose pull layout allows loading more but not pulling to refresh. lazyLoad starts
 * the first fetch once. loadMore raises page and marks isMore. refresh and startRefush go back to
 * page 1 with a new dataAll. Each reply with code 200 appends its items to dataAll, passes the
 * whole list to the adapter and switches between the list and emptyLayout. A tap on
 * createRelativeLayout opens MyCreateFavoActivity.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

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
import com.ixsano.guanlingyh.model.pcenter.activity.MyCreateFavoActivity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyConFavoFragment extends BaseFragment implements BaseRefreshListener {

    RecyclerView recyclerView;
    LinearLayout emptyLayout;
    PullToRefreshLayout pullToRefreshLayout;

    /**
     * Set by lazyLoad so the first fetch runs only once per fragment instance.
     */
    private boolean isLoaded = false;
    /**
     * 1-based page number sent with each request; loadMore raises it before asking, and a failed
     * load-more takes it back down.
     */
    private int page = 1;
    /**
     * True while the pending request is a load-more, so the callbacks know to end the load-more
     * state and handle page.
     */
    private boolean isMore = false;
    private UserFavoAdapter mAdapter;
    /**
     * data holds only the last page received, while dataAll gathers every page since the last
     * reset and is what the adapter shows.
     */
    private List<UserFavoEntity.DataBean> data = new ArrayList<>();
    private List<UserFavoEntity.DataBean> dataAll = new ArrayList<>();

    RelativeLayout createRelativeLayout;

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
        // Pull-to-refresh is switched off and load-more on, so new rows arrive only through
        // loadMore.
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new UserFavoAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

        createRelativeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(MyCreateFavoActivity.class);
            }
        });
    }

    private void getList() {
        // Request body: the current page and the page size from App.limit.
        Map<String,Object> map = new HashMap<>();
        map.put("page",page);
        map.put("limit",App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.userFavoriteIndex(), map, new OkManager.CallBack(){

            @Override
            public void onResponse(String response) {
                // unbind nulls the view fields in onDestroyView, so a reply that arrives once the
                // view is gone is dropped here.
                if (pullToRefreshLayout == null) return;

                // Parsed first as BaseEntity only to read the code; the same text is parsed again
                // as UserFavoEntity when the code is 200.
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                pullToRefreshLayout.finishRefresh();
                if (entity.getCode() == 200){

                    UserFavoEntity mEntity = new Gson().fromJson(response, UserFavoEntity.class);
                    data = mEntity.getData();
                    // A null or empty page adds nothing, leaving dataAll as it was.
                    if (data != null && data.size() > 0){
                        for (int i = 0;i < data.size(); i++){
                            dataAll.add(data.get(i));
                        }
                    }

                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    // With dataAll empty, for example a first page with no items, the list is
                    // hidden and emptyLayout shown instead.
                    if (dataAll != null && dataAll.size() > 0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore){
                        pullToRefreshLayout.finishLoadMore();
                        // Example: loadMore moves page from 1 to 2; if page 2 comes back empty,
                        // the toast shows and page stays at 2.
                        if ((data == null || data.size() <=0) && page > 1)Toast("无更多数据");
                    }
                }else if (entity.getCode() == 102){
                    // Code 102 posts LoadExceptionEvent on the default EventBus only when
                    // App.autoLogin is false.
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
                if (isMore) {
                    pullToRefreshLayout.finishLoadMore();
                    // Undo loadMore's increment so the same page is asked for next time: page 3
                    // fails, page drops to 2, and the next loadMore requests 3 again.
                    page--;
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                // Same cleanup as onFailed, with a different message.
                if (pullToRefreshLayout == null) return;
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
     * Resets to page 1 and replaces dataAll with a new empty list before fetching; the adapter
     * keeps the old list until setData is called from the reply.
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
        // Later lazyLoad calls do nothing, so returning to the fragment does not refetch or reset
        // the list.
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
        // isMore, page and dataAll are all reset before getList, so the reply is handled as a
        // fresh first page.
        isMore = false;
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is raised before the request; the failure callbacks lower it again if the request
        // does not succeed.
        page++;
        isMore = true;
        getList();
    }

    @Override
    public int setContentView() {
        return R.layout.main_fragment_mycontent;
    }

}

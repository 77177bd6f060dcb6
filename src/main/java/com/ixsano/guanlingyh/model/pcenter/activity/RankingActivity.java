/*
 * Shows a paged ranking list for the reward and product ids passed in the intent. onCreate reads
 * both extras, sets up the list and requests page 1; loadMore asks for the next page, while
 * refresh and a RefreshFoucsEvent restart at page 1 with an empty accumulator. Each response is
 * parsed twice, first as CommonEntity2 for its status code and then as RankingEntity for the rows,
 * which are appended to dataAll and given to the adapter. page, isMore and dataAll are shared
 * between the calls that start a request and the callback that consumes its result.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshFoucsEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.RankingAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.RankingEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 排行榜页面
 */
public class RankingActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * These view fields are written by the generated view binder, which assigns them directly, so
     * they must stay non-private and keep their names.
     */
    ImageView back;

    RecyclerView recyclerView;

    PullToRefreshLayout pullToRefreshLayout;

    private RankingAdapter mAdapter;
    /**
     * data holds only the rows of the latest response; dataAll holds every row appended since the
     * last reset.
     */
    private List<RankingEntity.DataBean> data = new ArrayList<>();
    private List<RankingEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * page is 1-based; loadMore raises it before the request and onLoadFailed steps it back if
     * that request fails.
     */
    private int page = 1;
    /**
     * Set by loadMore; while true, the response and failure paths close the load-more indicator.
     */
    private boolean isMore = false;

    LinearLayout emptyLayout;

    private String limitRewardId;

    /**
     * The empty default is overwritten in onCreate, and getStringExtra gives null when the extra
     * is absent.
     */
    private String productId = "";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_phb;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        limitRewardId = getIntent().getStringExtra("limitRewardId");
        productId = getIntent().getStringExtra("productId");
        initView();
        getList();
    }

    private void initView() {
        pullToRefreshLayout.setRefreshListener(this);
        // Pull refresh is turned off and load-more turned on for this layout, with this activity
        // as the listener for both.
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new RankingAdapter(ctx);
        recyclerView.setAdapter(mAdapter);

    }

    @Subscribe
    public void onEvent(RefreshFoucsEvent event) {
        page = 1;
        // dataAll is replaced rather than cleared, so the list object handed to the adapter
        // earlier is not changed; the screen changes only when the response calls setData.
        dataAll = new ArrayList<>();
        getList();
    }


    @Override
    public void onClick(View view) {
        int i = view.getId();
        if (i == R.id.back) {
            finish();

        }
    }

    @Override
    public void refresh() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Example: from page 2, loadMore requests page 3; if that request fails, onLoadFailed sets
        // page back to 2.
        page += 1;
        isMore = true;
        getList();
    }

    private void getList() {
        // Request body: the current page, the page size from App.limit, and the two ids read from
        // the intent.
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("limitRewardId", limitRewardId);
        map.put("productId", productId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.rewardRankList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String responses) {
                CommonEntity2 entity2 = new Gson().fromJson(responses, CommonEntity2.class);
                // finishRefresh runs for every parsed response, whatever its code; the failure
                // callbacks do not call it.
                pullToRefreshLayout.finishRefresh();
                if (entity2.getCode() == 200) {
                    RankingEntity Entity = new Gson().fromJson(responses, RankingEntity.class);
                    data = Entity.getData();
                    // A null or empty page shows the empty layout only when no rows have been
                    // loaded. Otherwise the rows are appended to dataAll and the whole list is
                    // redrawn.
                    if (data != null && data.size() > 0) {
                        recyclerView.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);

                        // Rows are appended in the order the server returned them.
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }

                        // The whole accumulated list is handed over and every row is redrawn, not
                        // only the new ones.
                        mAdapter.setData(dataAll);

                        mAdapter.notifyDataSetChanged();
                    } else if (dataAll.isEmpty()) {
                        recyclerView.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);

                    }

                    // Example: a load-more for page 3 that returns no rows closes the indicator
                    // and shows the no-more-data toast because 3 > 1; page stays at 3.
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        if (data == null || data.size() <= 0) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }
                } else if (entity2.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent unless App.autoLogin is set; codes other
                    // than 200, 102 and 500 give no feedback.
                    if (!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                } else if (entity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            // onFailed and onError each show their own string resource and leave the list as it
            // is; a failed later page is stepped back so that it is requested again.
            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                onLoadFailed();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                onLoadFailed();
            }
        });
    }

    /**
     * Only acts after loadMore; page never drops below 1, so a failed first page stays at 1.
     */
    private void onLoadFailed() {
        if (isMore) {
            pullToRefreshLayout.finishLoadMore();
            if (page > 1) {
                page -= 1;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

}

/*
 * Shows a paged list of comment-and-@ entries and lets the user reply to one of them from a bottom
 * input bar. getList posts the current page number and appends each returned page to dataAll,
 * which the adapter displays. refresh, the RefreshEvent handler and a successful reply each reset
 * page to 1 and dataAll to a new list before fetching, while loadMore raises page first. A
 * ComentRepalyEvent supplies the entry being answered and reveals the input bar, and sendComment
 * builds the reply from that entry.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.ComentRepalyEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyCommnetAtAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyCommentAtEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyCommnetAtActivity extends BaseActivity implements BaseRefreshListener {
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    HeaderLayout headerLayout;
    EditText etContent;
    TextView btnSend;
    RelativeLayout bottomRL;

    private MyCommnetAtAdapter mAdapter;
    /**
     * data holds only the latest page from the server, while dataAll accumulates every page since
     * the last reset and is what the adapter shows.
     */
    private List<MyCommentAtEntity.DataBean> data = new ArrayList<>();
    private List<MyCommentAtEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * One-based page index. loadMore raises it before the request, and onLoadMoreFailed lowers it
     * again when that request fails.
     */
    private int page = 1;
    /**
     * Set by loadMore. While true, responses end the load-more state and failures roll page back.
     */
    private boolean isMore = false;
    /**
     * The entry being replied to, set by ComentRepalyEvent. While it is null, the send button does
     * nothing beyond the empty-text check.
     */
    private MyCommentAtEntity.DataBean dataBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        getList();
    }

    private void initView() {
        headerLayout.showLeftBackButton();
        headerLayout.showTitle("评论和@");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter = new MyCommnetAtAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
        btnSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Util.isEmpty(etContent.getText().toString())) {
                    Toast("请输入评论内容");
                    return;
                }
                // A reply needs a selected entry for its contentId and commentId, so non-empty
                // text alone does not send anything.
                if (dataBean != null){
                    sendComment();
                }
            }
        });
    }

    @Subscribe
    public void onEvent(RefreshEvent event) {
        // Starting again from page 1 with a fresh list makes the next response the whole list
        // instead of being appended to the old rows.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Subscribe
    public void onEvent(ComentRepalyEvent event) {
        // The input bar appears, but earlier text in etContent is kept.
        bottomRL.setVisibility(View.VISIBLE);
        dataBean = event.dataBean;
    }

    //查询数据
    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        // The request always sends isRead as 1, alongside the page number and App.limit.
        map.put("isRead", 1);
        OkManager.getInstance().postRequest(ctx, UrlConstants.commentAndAtList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 entity2 = new Gson().fromJson(result, CommonEntity2.class);
                // The refresh state is finished for every response, whatever its code.
                pullToRefreshLayout.finishRefresh();
                // Any non-200 code rolls back a pending load-more page before the 102 and 500
                // branches below run.
                if (entity2.getCode() != 200) {
                    onLoadMoreFailed();
                }
                if (entity2.getCode() == 200) {
                    MyCommentAtEntity entity = new Gson().fromJson(result, MyCommentAtEntity.class);
                    data = entity.getData();
                    // An empty page leaves the adapter untouched, so rows already shown stay on
                    // screen.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        // The adapter always receives the full accumulated list. For example, a
                        // second page of 10 after a first page of 10 hands it 20 rows.
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }
                    // Visibility follows dataAll, not the latest page, so an empty later page
                    // keeps the list visible.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The no-more-data toast appears only for an empty page beyond the first.
                        // For example, loadMore reaching page 3 and getting no rows shows it.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                } else if (entity2.getCode() == 102) {
                    // Code 102 posts a LoadExceptionEvent unless App.autoLogin is set.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                onLoadMoreFailed();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                onLoadMoreFailed();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * This acts only during load-more and never takes page below 1. For example, loadMore moves
     * page from 2 to 3, the request fails, page returns to 2, and the next loadMore asks for 3
     * again.
     */
    private void onLoadMoreFailed() {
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

    @Override
    public void refresh() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is raised before getList so the request carries the next page number.
        page++;
        isMore = true;
        getList();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_commentat;
    }

    /**
     * 评论
     */
    private void sendComment() {
        // The reply takes contentId and commentId from the selected entry plus the typed text.
        // atUserId is added only when the entry has a userId.
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", dataBean.getContentId());
        map.put("content", etContent.getText().toString());
        map.put("commentId", dataBean.getCommentId());
        if (dataBean.getUserId() != null){
            map.put("atUserId",dataBean.getUserId());
        }
        OkManager.getInstance().postRequest(ctx, UrlConstants.addComment(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity entity = new Gson().fromJson(result, CommonEntity.class);
                if (entity.getCode() == 200) {
                    // On success the input is cleared, the bar hidden, and the list reloaded from
                    // page 1 so the new reply can appear.
                    etContent.setText("");
                    bottomRL.setVisibility(View.GONE);
                    page = 1;
                    dataAll = new ArrayList<>();
                    getList();
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    // For code 400 the response's data field is shown as the message.
                    Toast(entity.getData());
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
}

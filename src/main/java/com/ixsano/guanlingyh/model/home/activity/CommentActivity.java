/*
 * Lists the comments on one piece of content page by page and lets a signed-in user post a new
 * comment. onCreate reads the content id from the intent, sets up the list and loads page 1.
 * getList appends each page's rows to dataAll, which the adapter shows, and puts the server's
 * total in the title. refresh and loadMore, called by the pull-to-refresh layout, reset or advance
 * page. A successful send clears the input and reloads from page 1.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.adapter.CommentAdapter;
import com.ixsano.guanlingyh.model.home.bean.CommentListEntity;
import com.ixsano.guanlingyh.share.GoLoginDialog;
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

public class CommentActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * Assigned by CommentActivity$$ViewBinder.bind, so these fields must keep their names and
     * package access.
     */
    HeaderLayout headerLayout;
    EditText etContent;
    TextView btnSend;
    RecyclerView commentRecycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;

    private CommentAdapter mAdapter;
    private List<CommentListEntity.DataBean> data = new ArrayList<>();
    /**
     * data is the last page as parsed and may be null. dataAll gathers all pages since the last
     * reset and is what the adapter shows.
     */
    private List<CommentListEntity.DataBean> dataAll = new ArrayList<>();

    private String contentId;
    private int count = 0;
    /**
     * page is the page to request next, starting at 1. isMore is set by loadMore, and nothing in
     * this class resets it.
     */
    private int page = 1;
    private boolean isMore = false;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        contentId=getIntent().getStringExtra("conId");
        initView();
        getList();
    }

    private void initView(){
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(this.count+"条评论");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        commentRecycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new CommentAdapter(ctx);
        commentRecycleview.setAdapter(mAdapter);
    }

    /**
     * Fetches the current page of comments for contentId and applies it. Code 200 appends rows and
     * redraws. Code 102 posts a LoadExceptionEvent unless auto-login is on, 400 shows the server
     * text and 500 a generic error.
     */
    private void getList(){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("contendId",contentId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getCommentListByContentId(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String res) {
                CommonEntity2 entity = new Gson().fromJson(res, CommonEntity2.class);
                // Any non-200 code steps page back whenever page is above 1, whether or not
                // loadMore started the request. For example, a 500 on page 2 returns page to 1.
                if (entity.getCode() != 200 && page > 1) {
                    page--;
                }
                if (entity.getCode() == 200) {
                    CommentListEntity listEntity = new Gson().fromJson(res, CommentListEntity.class);
                    pullToRefreshLayout.finishRefresh();
                    data = listEntity.getData();
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                    }
                    // The empty layout shows only when no page since the last reset has had any
                    // rows.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // An empty page after the first gives the no-more-data toast. page keeps
                        // its advanced value, so the next loadMore asks for the page after it.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                    count=listEntity.getCount();
                    headerLayout.showTitle(count+"条评论");
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                }  else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    // On 400 the data field is cast to String as the message; a value of any other
                    // type makes the cast throw.
                    Toast((String) entity.getData());
                } else if (entity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Both failure callbacks leave dataAll and the list as they were and only roll
                // page back, when it is above 1, before the toast.
                if (page > 1) {
                    page--;
                }
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                if (page > 1) {
                    page--;
                }
                Toast(R.string.api_error);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.btn_send){
            if(Util.isEmpty(App.getToken(ctx))){
                new GoLoginDialog(ctx).show();
                return;
            }
            if(Util.isEmpty(etContent.getText().toString())){
                Toast("请输入评论内容");
                return;
            }
            sendComment();
        }

    }

    /**
     * Posts the typed text as a new comment on contentId. Only code 200 shows the success toast,
     * empties the input and reloads page 1 into a fresh dataAll, which must be replaced because
     * getList appends to it. Other codes are reported as in getList without touching page.
     */
    private void sendComment(){
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("content", etContent.getText().toString());

        OkManager.getInstance().postRequest(ctx, UrlConstants.addComment(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String res) {
                CommonEntity2 entity = new Gson().fromJson(res, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    Toast("评论成功");
                    etContent.setText("");
                    page=1;
                    dataAll=new ArrayList<>();
                    getList();
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    Toast((String) entity.getData());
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

    @Override
    public void refresh() {
        // Resets to page 1 with an empty dataAll, so the coming response becomes the whole list.
        // isMore keeps whatever value it had.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // The page is advanced before the request and is stepped back if the request fails.
        page++;
        isMore = true;
        getList();
    }


}

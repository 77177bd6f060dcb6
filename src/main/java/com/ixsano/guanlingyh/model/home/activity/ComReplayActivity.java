/*
 * Shows one comment with its paged replies and lets a signed-in user post a reply. onCreate reads
 * the comment and content ids from the intent and sets up the list. It then calls getList, which
 * appends each page's rows to dataAll for the adapter and puts the first item of page 1 in the
 * header. refresh and loadMore, called by the pull-to-refresh layout, reset or advance page and
 * isMore; the response handlers read these to finish loading or to undo a page step. A ReplayEvent
 * chooses whom the next reply mentions, and a successful send clears the input and reloads from
 * page 1.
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
import com.ixsano.guanlingyh.base.CommonEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.ReplayEvent;
import com.ixsano.guanlingyh.model.home.adapter.ComReplyAdapter;
import com.ixsano.guanlingyh.model.home.bean.ComReplyListEntity;
import com.ixsano.guanlingyh.share.GoLoginDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ComReplayActivity extends BaseActivity implements BaseRefreshListener {

    /**
     * Assigned by ComReplayActivity$$ViewBinder.bind, so these fields must keep their names and
     * package access.
     */
    HeaderLayout headerLayout;
    EditText etContent;
    TextView btnSend;
    RecyclerView commentRecycleview;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    RoundImageView avatarView;
    TextView name;
    TextView time;
    TextView content;

    private ComReplyAdapter mAdapter;
    /**
     * data is the last page as parsed and may be null. dataAll collects every page since the last
     * reset and is what the adapter shows.
     */
    private List<ComReplyListEntity.DataBean> data = new ArrayList<>();
    private List<ComReplyListEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * Header comment. It is taken from the first item of a non-empty page 1 and stays null
     * until one arrives.
     */
    private ComReplyListEntity.DataBean firstBean = null;

    private String commentId;
    private int count = 0;
    private int page = 1;
    /**
     * page is the next page to ask for, starting at 1. isMore is set by loadMore and cleared only
     * by refresh.
     */
    private boolean isMore = false;

    private String contentId;
    /**
     * userId and atName stay null until a ReplayEvent arrives and then persist, so later replies
     * keep mentioning that user.
     */
    private String userId;
    private String atName;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_comreply;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        commentId=getIntent().getStringExtra("comId");
        contentId=getIntent().getStringExtra("conId");
        initView();
        getList();
    }

    private void initView(){
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(this.count+"条回复");
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);

        commentRecycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new ComReplyAdapter(ctx);
        commentRecycleview.setAdapter(mAdapter);
    }

    private void initData(){
        if (firstBean == null) {
            return;
        }
        Util.loadHeadImage(ctx,firstBean.getUserPhoto(),avatarView);
        name.setText(firstBean.getNickName());
        time.setText(firstBean.getCreateTime());
        content.setText(firstBean.getContent());
    }

    /**
     * Requests the current page of replies for commentId. Code 200 merges the rows and redraws.
     * Code 102 posts a LoadExceptionEvent unless auto-login is on, 400 shows the server text and
     * 500 a generic error. Every non-200 code, and both failure callbacks, also undo a loadMore
     * page step.
     */
    private void getList(){
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("commentId",commentId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getReplayListByComment(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String res) {
                // The response is parsed twice: first as CommonEntity2, only to read code and
                // data, then, on 200, as ComReplyListEntity for the rows and count.
                CommonEntity2 entity = new Gson().fromJson(res, CommonEntity2.class);
                if (entity.getCode() != 200) {
                    // For example, a loadMore from page 1 to 2 that gets code 500 sets page back
                    // to 1, so the next loadMore asks for page 2 again.
                    stepBackPage();
                }
                if (entity.getCode() == 200) {
                    ComReplyListEntity listEntity = new Gson().fromJson(res, ComReplyListEntity.class);
                    pullToRefreshLayout.finishRefresh();
                    data = listEntity.getData();
                    if (data != null && data.size() > 0) {
                        // on the first page the first item is the comment being replied to
                        // Only page 1 drops its head item from the list. On later pages the head
                        // item stays in the list.
                        if(page==1){
                            firstBean=data.get(0);
                            data.remove(0);
                        }
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                    }
                    // Visibility follows all rows loaded so far, so an empty page 3 after two full
                    // pages keeps the list shown.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The toast needs an empty page above the first. page keeps its advanced
                        // value, so the next loadMore asks for the page after it.
                        if ((data == null || data.size() <= 0) && page > 1) {
                            Toast("无更多数据");
                        }
                    }
                    count=listEntity.getCount();
                    headerLayout.showTitle(count+"条回复");
                    mAdapter.setData(dataAll);
                    mAdapter.notifyDataSetChanged();
                    // Runs after the list so the header shows the current firstBean. It
                    // does nothing while firstBean is null.
                    initData();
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
                // dataAll and the list are left as they were. Only the page step is undone before
                // the toast.
                stepBackPage();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                stepBackPage();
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
     * Records whom the next reply mentions and shows that name in the input hint. The typed text
     * is not changed.
     */
    @Subscribe
    public void onEvent(ReplayEvent event) {
        userId = event.atUserId;
        atName = event.name;
        etContent.setHint("回复 @"+atName+":");
    }

    /**
     * Posts the typed text as a reply under commentId and contentId, adding atUserId only after a
     * ReplayEvent has set it. Codes other than 200 are reported as in getList but leave page
     * alone.
     */
    private void sendComment(){
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        map.put("content", etContent.getText().toString());
        map.put("commentId", commentId);
        if(userId!=null){
            map.put("atUserId", userId);
        }

        OkManager.getInstance().postRequest(ctx, UrlConstants.addComment(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String res) {
                CommonEntity entity = new Gson().fromJson(res, CommonEntity.class);
                if (entity.getCode() == 200) {
                    etContent.setText("");
                    page=1;
                    // dataAll must be replaced before getList because getList appends to it;
                    // reusing the old list would show page 1 twice.
                    dataAll=new ArrayList<>();
                    getList();
                } else if (entity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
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

    @Override
    public void refresh() {
        // Clearing isMore keeps the response from finishing load-more and turns stepBackPage into
        // a no-op.
        isMore = false;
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

    /**
     * Rolls back only while isMore is set and page is above 1. For example, a failed load of page
     * 3 returns page to 2.
     */
    private void stepBackPage() {
        if (isMore && page > 1) {
            page--;
        }
    }


}

/*
 * Shows the current user's published content as a two-column staggered grid, adds a page each time
 * the user pulls to load more, and lets the user pick items and delete them. getList posts the
 * page number and page size, appends the returned items to dataAll, hands that list to the
 * adapter, and switches between the grid and an empty view. The manage button toggles between a
 * selection mode with checkboxes and a delete step. That step joins the checked items' content ids
 * and sends them through pubDelete, which reloads from page one on success. page and isMore are
 * shared by getList, loadMore and undoLoadMore so that a failed load can step the page back.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyPublishAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyPublishListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class MyPublishActivity extends BaseActivity implements BaseRefreshListener {
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    ImageView back;
    TextView titleView;
    TextView manage;
    private MyPublishAdapter mAdapter;
    /**
     * data holds only the page most recently returned. dataAll collects every page since the last
     * reset; the adapter shows it, and selection positions index into it.
     */
    private List<MyPublishListEntity.DataBean> data = new ArrayList<>();
    private List<MyPublishListEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * Page number sent with each request, starting at 1. loadMore raises it before requesting, and
     * undoLoadMore lowers it again when that request does not succeed.
     */
    private  int page = 1;
    /**
     * Set by loadMore. getList and undoLoadMore check it to end the load-more indicator and to
     * roll back page.
     */
    private boolean isMore = false;
    /**
     * Label of the manage button and also the mode flag for onClick. While it reads 管理, the next
     * tap enters selection mode; while it reads 删除, the next tap deletes the checked items.
     */
    private String topRight = "管理";

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_publish;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before getList so the adapter exists when the first response calls
        // setData.
        initView();
        getList();
    }

    private void initView(){
        manage.setText(topRight);
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        final StaggeredGridLayoutManager recyclerViewLayoutManager = new StaggeredGridLayoutManager( 2 ,  StaggeredGridLayoutManager.VERTICAL);
        // GAP_HANDLING_NONE stops the manager from moving items between columns by itself.
        // Instead, the scroll listener below calls invalidateSpanAssignments on every scroll, so
        // spans are worked out again as items of different heights come into view.
        recyclerViewLayoutManager.setGapStrategy( StaggeredGridLayoutManager.GAP_HANDLING_NONE);
        recyclerView.setLayoutManager(recyclerViewLayoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter = new MyPublishAdapter(ctx);
        ( (DefaultItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations( false );
        recyclerView.getItemAnimator().setChangeDuration( 0 );
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(this,2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener(){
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
        recyclerView.setAdapter(mAdapter);

    }

    private void getList(){
        Map<String, Object> params = new HashMap<>();
        params.put("page",page);
        params.put("limit", App.limit);

        OkManager.getInstance().postRequest(ctx, UrlConstants.userContentIndex(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                // finishRefresh runs for every response that reaches onResponse, before its code
                // is checked.
                pullToRefreshLayout.finishRefresh();
                if(entity.getCode() == 200){
                    if(null != loadingDialog && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    // The body is parsed a second time, into the typed list entity, only after
                    // code 200. CommonEntity2 is read just for its code.
                    MyPublishListEntity publishListEntity = new Gson().fromJson(response, MyPublishListEntity.class);

                    data = publishListEntity.getData();
                    // An empty or missing page leaves dataAll and the adapter untouched, so the
                    // items already shown stay in place.
                    if(data != null && data.size() > 0){
                        for(int i=0;i<data.size();i++){
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // Visibility follows the accumulated list, not this page. If page 3 comes back
                    // empty but pages 1 and 2 had items, the grid stays visible.
                    if(dataAll != null && dataAll.size() > 0){
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    }else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }

                    if(isMore){
                        pullToRefreshLayout.finishLoadMore();
                        // The toast appears only for an empty page after the first during
                        // load-more. An empty first page is already shown through emptyLayout.
                        if((data == null || data.size() <= 0) && page > 1){
                            Toast("无更多数据");
                        }
                    }
                }else if(entity.getCode() == 102){
                    if(null != loadingDialog && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    undoLoadMore();
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(entity.getCode() == 500){
                    if(null != loadingDialog && loadingDialog.isShowing()){
                        loadingDialog.dismiss();
                    }
                    undoLoadMore();
                    Toast(R.string.inner_error);
                }

            }

            @Override
            public void onFailed() {
                Toast(R.string.service_error);
                undoLoadMore();
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
                undoLoadMore();
            }
        });

    }

    /**
     * Undoes the page increase made by loadMore when its request produces no page. With page at 3
     * after a failed load-more, it returns to 2, so the next loadMore asks for 3 again. page is
     * never lowered below 1.
     */
    private void undoLoadMore(){
        if(isMore){
            pullToRefreshLayout.finishLoadMore();
            if(page > 1){
                page--;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    public void onClick(View v){
        switch (v.getId()){
            case R.id.back:
                finish();
                break;
            case R.id.manage:
                // The mode is decided by comparing strings against the label text, so topRight and
                // the literals here must stay in step.
                if(topRight.equals("管理")){
                    topRight = "删除";
                    manage.setText(topRight);
                    // Checkboxes are shown only when there are items. With an empty list the label
                    // still switches, and the next tap takes the delete branch with nothing
                    // checked.
                    if(dataAll.size() > 0){
                        mAdapter.showCheckbox();
                        mAdapter.clearChecked();
                        mAdapter.notifyDataSetChanged();
                    }

                }else {
                    topRight = "管理";
                    manage.setText(topRight);
                    String mCheck = "";
                    // getMyCheck maps adapter positions to checked flags. Those positions index
                    // into dataAll, so the map and dataAll must cover the same items.
                    Map<Integer, Boolean> map = mAdapter.getMyCheck();
                    if(null != map){
                        // Builds a comma-separated list of content ids, adding a comma after each
                        // checked entry except the one at the last position. For example, checks
                        // at positions 0 and 2 of a three-entry map join the ids of those two
                        // items as "a,c".
                        for(int i = 0 ; i < map.size() ; i++){
                            if(map.get(i)==true){
                                if(i < map.size()-1){
                                    mCheck += dataAll.get(i).getContentId()+",";
                                }else if(i == map.size()-1){
                                    mCheck += dataAll.get(i).getContentId();
                                }

                            }
                        }
                    }
                    // No request is sent when nothing was checked. Either way, the checkboxes are
                    // then hidden and cleared.
                    if(!Util.isEmpty(mCheck)){
                        pubDelete(mCheck);
                    }

                    mAdapter.hideCheckbox();
                    mAdapter.clearChecked();
                    mAdapter.notifyDataSetChanged();
                }

                break;
            default:
                break;
        }
    }

    public void pubDelete(String delete){
        Map<String, Object> params = new HashMap<>();
        // contentIds is the comma-separated id string built in onClick.
        params.put("contentIds",delete);
        OkManager.getInstance().postRequest(ctx, UrlConstants.batchRemoveMyFavorite(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);

                if(entity.getCode() == 200){
                    Toast("删除成功");

                    // On success the list restarts at page 1 with a new dataAll and is reloaded,
                    // so the deleted items disappear once that reload returns.
                    page = 1;
                    dataAll = new ArrayList<>();
                    getList();
                    mAdapter.notifyDataSetChanged();

                } else if(entity.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(entity.getCode() == 400){
                    // For code 400 the data field is cast to String and shown as the message.
                    Toast((String)entity.getData());
                }else if(entity.getCode() == 500){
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
        // Starts again at page 1 with a new empty dataAll, so getList does not append to the old
        // items.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // page is raised before the request so getList sends the next page. undoLoadMore lowers it
        // again if that request fails.
        page ++;
        isMore = true;
        getList();
    }
}

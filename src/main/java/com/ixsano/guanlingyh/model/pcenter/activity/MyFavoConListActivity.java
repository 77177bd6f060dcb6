/*
 * Shows the contents of one favorites folder, whose id, name and item count arrive as intent
 * extras, in a two-column staggered grid filled page by page from the server. getList posts page,
 * limit and favoriteId, then appends each returned page to dataAll, which the adapter displays.
 * refresh and successOpr reset page and dataAll before refetching, while loadMore advances the
 * page and finishFailedLoadMore rolls it back when a load fails. A manage mode shows checkboxes
 * and a bottom bar. From there getChoosed turns the adapter's checked positions into a
 * comma-separated id string, which is sent for deletion or passed to a move dialog. Event-bus
 * handlers update the selection count and reload the list after a move.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshFavoMoveEvent;
import com.ixsano.guanlingyh.event.RefreshFavoNumEvent;
import com.ixsano.guanlingyh.model.home.bean.FavoritesEntity;
import com.ixsano.guanlingyh.model.pcenter.adapter.MyPublishAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.MyPublishListEntity;
import com.ixsano.guanlingyh.share.FavoritesMoveDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.StaggeredDividerItemDecoration;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class MyFavoConListActivity extends BaseActivity implements BaseRefreshListener {


    /**
     * These view fields are package-private so MyFavoConListActivity$$ViewBinder can assign them
     * in bind and null them in unbind.
     */
    RecyclerView recyclerView;
    PullToRefreshLayout pullToRefreshLayout;
    LinearLayout emptyLayout;
    ImageView back;
    TextView titleView;
    TextView manage;
    TextView tvName;
    TextView tvNum;
    TextView choosenum;
    TextView moveother;
    TextView delete;
    RelativeLayout bottomOpe;

    private MyPublishAdapter mAdapter;
    /**
     * data holds only the most recent page from the server, while dataAll accumulates every page
     * since the last reset and is both what the adapter shows and what getChoosed indexes into.
     */
    private List<MyPublishListEntity.DataBean> data = new ArrayList<>();
    private List<MyPublishListEntity.DataBean> dataAll = new ArrayList<>();
    /**
     * Page numbers start at 1. loadMore increments the page, refresh and successOpr reset it to 1,
     * and finishFailedLoadMore steps it back after a failed load-more.
     */
    private int page = 1;
    /**
     * Set by loadMore. While it is true, responses and failures also finish the load-more
     * indicator, and failures roll the page back.
     */
    private boolean isMore = false;
    /**
     * These three are overwritten from the intent in onCreate. getStringExtra yields null when an
     * extra is missing, replacing the empty-string defaults.
     */
    private String favoriteId = "";
    private String name = "";
    private int num = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_myfavo_conlist;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        favoriteId = getIntent().getStringExtra("favoriteId");
        name = getIntent().getStringExtra("name");
        num = getIntent().getIntExtra("num", 0);
        // initView must run before getList, because the response callback uses pullToRefreshLayout
        // and mAdapter, which initView configures.
        initView();
        getList();
    }


    private void initView() {
        tvName.setText(name);
        // For example, num 12 displays as "内容·12".
        tvNum.setText("内容·" + num);
        // Pull and load-more gestures call back into this activity's refresh and loadMore.
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);


        final StaggeredGridLayoutManager layoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        // With gap handling off, the manager does not shuffle items between the two columns on its
        // own; span assignments are instead invalidated on every scroll in onScrolled below.
        layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_NONE);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setItemAnimator(new DefaultItemAnimator());

        mAdapter = new MyPublishAdapter(ctx);

        //动画效果取消。
        ((DefaultItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // A zero change duration, together with disabled change animations, keeps
        // notifyDataSetChanged from cross-fading items.
        recyclerView.getItemAnimator().setChangeDuration(0);
        // The divider decoration is given span count 2 to match the layout manager's two columns.
        recyclerView.addItemDecoration(new StaggeredDividerItemDecoration(MyFavoConListActivity.this, 2));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            /**
             * @param recyclerView
             * @param newState
             * 活动状态切换listener
             */
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            /**
             * @param recyclerView
             * @param dx
             * @param dy
             * 视图滚动listener
             */
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                layoutManager.invalidateSpanAssignments();
            }
        });
        recyclerView.setAdapter(mAdapter);

    }

    @Subscribe
    public void onEvent(RefreshFavoMoveEvent event) {
        // After a move, this leaves manage mode and reloads the folder from page 1.
        successOpr();
    }

    @Subscribe
    public void onEvent(RefreshFavoNumEvent event) {
        // For example, checkedCount 3 displays "已选中 3 篇".
        choosenum.setText("已选中 " + event.checkedCount + " 篇");
    }


    /**
     * Leaves manage mode, clearing the label, bottom bar, checkboxes and checked state, then
     * restarts the list from page 1 with an empty accumulator.
     */
    private void successOpr() {
        manage.setText("管理");
        bottomOpe.setVisibility(View.GONE);
        mAdapter.hideCheckbox();
        mAdapter.clearChecked();
        //操作成功后刷新
        page = 1;
        // dataAll is given a new list rather than cleared. The reloaded items reach the adapter
        // through setData when the response arrives.
        dataAll = new ArrayList<>();
        getList();
        mAdapter.notifyDataSetChanged();
    }


    private void getList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", App.limit);
        map.put("favoriteId", favoriteId);

        OkManager.getInstance().postRequest(ctx, UrlConstants.userFavoriteIndexDetail(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                //收藏列表
                CommonEntity2 user = new Gson().fromJson(response, CommonEntity2.class);
                pullToRefreshLayout.finishRefresh();
                // Any non-200 code rolls back a pending load-more before the specific codes are
                // handled. Codes other than 200, 102 and 500 do nothing beyond this.
                if (user.getCode() != 200) {
                    finishFailedLoadMore();
                }
                if (user.getCode() == 200) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    MyPublishListEntity listEntity2 = new Gson().fromJson(response, MyPublishListEntity.class);
                    data = listEntity2.getData();

                    // Each page is appended to dataAll. For example, page 1 with 10 items and then
                    // page 2 with 10 items leaves 20 in dataAll, all handed to the adapter.
                    if (data != null && data.size() > 0) {
                        for (int i = 0; i < data.size(); i++) {
                            dataAll.add(data.get(i));
                        }
                        mAdapter.setData(dataAll);
                        mAdapter.notifyDataSetChanged();
                    }

                    // The empty layout replaces the list only when nothing has accumulated, so an
                    // empty later page keeps the earlier items visible.
                    if (dataAll != null && dataAll.size() > 0) {
                        pullToRefreshLayout.setVisibility(View.VISIBLE);
                        emptyLayout.setVisibility(View.GONE);
                    } else {
                        pullToRefreshLayout.setVisibility(View.GONE);
                        emptyLayout.setVisibility(View.VISIBLE);
                    }
                    if (isMore) {
                        pullToRefreshLayout.finishLoadMore();
                        // The no-more-data toast appears only when a page after the first comes
                        // back empty.
                        if (data == null || data.size() <= 0) {
                            if (page > 1) {
                                Toast("无更多数据");
                            }
                        }
                    }

                } else if (user.getCode() == 102) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }

                    // Code 102 posts LoadExceptionEvent unless App.autoLogin is set.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }

                } else if (user.getCode() == 500) {
                    if (loadingDialog != null && loadingDialog.isShowing()) {
                        loadingDialog.dismiss();
                    }
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // Transport failure and error both roll back a pending load-more before showing
                // their own message.
                finishFailedLoadMore();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                finishFailedLoadMore();
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * Acts only in load-more mode. It dismisses the loading dialog, stops the indicator and steps
     * the page back so the next loadMore asks for the same page again. For example, a failed page
     * 3 leaves page at 2, so the next loadMore requests 3 again. Page never drops below 1.
     */
    private void finishFailedLoadMore() {
        if (isMore) {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                loadingDialog.dismiss();
            }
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
        // Starts over from page 1 with an empty accumulator.
        page = 1;
        dataAll = new ArrayList<>();
        getList();
    }

    @Override
    public void loadMore() {
        // Moves to the next page and marks load-more mode before fetching.
        page++;
        isMore = true;
        getList();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
            //删除事件
            case R.id.delete:
                // The delete request is sent only when at least one item is checked.
                String deleteId = getChoosed();
                if (!Util.isEmpty(deleteId)) {
                    pubDelete(deleteId);
                }
                break;
            case R.id.manage:

                // The manage button toggles based on its own label. While it reads "管理" a tap
                // switches to "完成". Checkboxes and the bottom bar appear only when the list has
                // items, although the label changes even when it is empty.
                String tit = manage.getText().toString();
                if (tit.equals("管理")) {
                    manage.setText("完成");

                    if (dataAll.size() > 0) {
                        mAdapter.showCheckbox();
                        mAdapter.clearChecked();
                        mAdapter.notifyDataSetChanged();
                        bottomOpe.setVisibility(View.VISIBLE);
                    }
                } else {
                    manage.setText("管理");
                    mAdapter.hideCheckbox();
                    mAdapter.clearChecked();
                    bottomOpe.setVisibility(View.GONE);
                    mAdapter.notifyDataSetChanged();
                }
                break;
            case R.id.moveother:
                // Moving first fetches the user's folder list, then opens the move dialog with the
                // selected ids.
                String moveId = getChoosed();
                if (!Util.isEmpty(moveId)) {
                    getFavoritesList(moveId);
                }
                break;
            default:
                break;
        }
    }

    // 拼接选中条目的 contentId，以逗号分隔
    public String getChoosed() {

        // Walks indices 0 to size-1 of the adapter's check map, reading each index's item from
        // dataAll. This assumes every index has an entry and that dataAll is at least that long.
        // For example, {0:true, 1:false, 2:true} gives "id0,id2" (contentIds of items 0 and 2).
        // With nothing checked it returns an empty string.
        String deleteId = "";
        Map<Integer, Boolean> myCheck = mAdapter.getMyCheck();
        if (myCheck != null) {
            for (int i = 0; i < myCheck.size(); i++) {
                if (myCheck.get(i)) {
                    if (i < myCheck.size() - 1) {
                        deleteId = deleteId + dataAll.get(i).getContentId() + ",";
                    } else if (i == myCheck.size() - 1) {
                        deleteId = deleteId + dataAll.get(i).getContentId();
                    }
                }
            }
        }
        return deleteId;
    }

    public void pubDelete(final String deleteId) {

        Map<String, Object> map = new HashMap<>();
        // The selected contentIds are sent as one comma-separated string.
        map.put("contentIds", deleteId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.batchRemoveUserFavorite(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity2 = new Gson().fromJson(response, CommonEntity2.class);
                // On success a toast is shown and successOpr reloads the folder, so the deleted
                // items disappear.
                if (commonEntity2.getCode() == 200) {
                    Toast("删除成功");
                    successOpr();

                } else if (commonEntity2.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }

                } else if (commonEntity2.getCode() == 400) {
                    // For code 400, the data field is treated as a message string and shown as-is.
                    String data = (String) commonEntity2.getData();
                    Toast(data);

                } else if (commonEntity2.getCode() == 500) {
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

    private void getFavoritesList(final String contentIds) {
        // The folder-list request carries an empty body.
        HashMap<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getUserFavoriteList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {

                CommonEntity2 entity = new Gson().fromJson(response, CommonEntity2.class);
                if (entity.getCode() == 200) {
                    FavoritesEntity entity2 = new Gson().fromJson(response, FavoritesEntity.class);
                    // The dialog receives the selected ids and the folder list. A
                    // RefreshFavoMoveEvent received later triggers successOpr here.
                    new FavoritesMoveDialog(ctx, contentIds, entity2.getData()).show();
                } else if (entity.getCode().intValue() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 400) {
                    String data = (String) entity.getData();
                    ToastUtil.show(ctx, data);
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }


}

/*
 * Shows the logged-in user's followed-content feed in a RecyclerView with pull-up paging, and also
 * passes a separate list of followed entries to the same adapter. startRefush, refresh and a sort
 * change reset page to 1 and replace dataAll, then call getList (paged, sorted by pxType) and,
 * except on a sort change, getFoucs (the first 10 followed entries); loadMore bumps page and calls
 * getList only. Responses with code 200 feed the adapter, code 102 posts LoadExceptionEvent unless
 * App.autoLogin is set, and code 500 shows an error toast. EventBus events drive re-sorting,
 * switching between the logged-in and logged-out panels, and sharing through ShareAction. Neither
 * request is sent unless SPUtil holds the "isLogin" key.
 */
package com.ixsano.guanlingyh.model.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.LoginEvent;
import com.ixsano.guanlingyh.event.PaixuEvent;
import com.ixsano.guanlingyh.event.ShareBtnEvent2;
import com.ixsano.guanlingyh.model.home.adapter.FoucsAdapter2;
import com.ixsano.guanlingyh.model.home.bean.HomeFoucsListEntity2;
import com.ixsano.guanlingyh.model.home.bean.HomeListEntity;
import com.ixsano.guanlingyh.share.ShareDialog2;
import com.ixsano.guanlingyh.util.LogUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class FoucsFragment2 extends BaseFragment implements BaseRefreshListener {

    // Views are bound by FoucsFragment2$$ViewBinder
    RecyclerView    recyclerView;

    PullToRefreshLayout pullToRefreshLayout;

    LinearLayout emptyLayout;

    LinearLayout hasLogin;

    LinearLayout noLogin;

    TextView goLogin;

    private FoucsAdapter2 mAdapter;
    /**
     * One-based page sent to homeFoucs; reset to 1 by refresh, startRefush and sort changes, and
     * incremented by loadMore.
     */
    private int           page = 1;
    /**
     * Set by loadMore; while true, getList responses finish the load-more indicator and may show
     * the no-more-data toast.
     */
    private boolean       isMore = false;
    /**
     * Sent as sortFlag; starts at 2, and PaixuEvent toggles it between 1 and 2.
     */
    private int pxType = 2;
    private List<HomeListEntity.DataBean> data = new ArrayList<>();
    /**
     * Accumulated feed handed to the adapter. Resets replace it with a new list instead of
     * clearing it, which lets getList recognise and drop responses meant for an older list.
     */
    private List<HomeListEntity.DataBean> dataAll = new ArrayList<>();
    List<HomeFoucsListEntity2.DataBean> foucsListEntity2=new ArrayList<>();
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // getFoucs and getList callbacks use mAdapter, so initUI must have created the adapter
        // before any response arrives.
        getFoucs();
        initUI();
        startRefush();
        ButterKnife.bind(this, view);
        return view;
    }

    private void initUI() {
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new FoucsAdapter2(ctx);
        recyclerView.setAdapter(mAdapter);

    }


    /**
     * Always asks for page 1 with limit 10; the response replaces foucsListEntity2 wholesale
     * rather than appending.
     */
    public void getFoucs() {
        if(!SPUtil.contains(ctx,"isLogin")){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", 1);
        map.put("limit", 10);

        OkManager.getInstance().postRequest(ctx, UrlConstants.getFoucs(), map, new OkManager.CallBack() {

            @Override
            public void onResponse(String response) {
                // Parsed once as BaseEntity only to read the code, then parsed again as the full
                // type on success.
                BaseEntity commonEntity = new Gson().fromJson(response, BaseEntity.class);
                if (commonEntity.getCode() == 200) {
                    HomeFoucsListEntity2 homeFoucsListEntity = new Gson().fromJson(response, HomeFoucsListEntity2.class);
                    foucsListEntity2 = homeFoucsListEntity.getData();
                    mAdapter.setFoucsListEntity2(foucsListEntity2);
                    mAdapter.notifyDataSetChanged();


                } else if (commonEntity.getCode() == 102) {
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                        //重新登录
                    }
                } else if (commonEntity.getCode() == 500) {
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

    //排序
    @Subscribe
    public void onEvent(PaixuEvent event) {
        int type = event.type;
        if(event.tab==0){
            if (type == 1) {
                pxType = 2;
                page=1;
                dataAll= new ArrayList<>();
                getList();
            } else {
                pxType = 1;
                page=1;
                dataAll= new ArrayList<>();
                getList();
            }
        }

    }

    private void getList() {

        if(!SPUtil.contains(ctx,"isLogin")){
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("limit", 10);
        map.put("sortFlag", pxType);
        // Captures the list this request belongs to. If loadMore asks for page 3 and the user
        // re-sorts before it returns, dataAll has been replaced, so the page-3 response is
        // discarded instead of being appended to the new sort.
        final List<HomeListEntity.DataBean> target = dataAll;
        OkManager.getInstance().postRequest(ctx, UrlConstants.homeFoucs(), map, new OkManager.CallBack() {

            @Override
            public void onResponse(String response) {
                if (target != dataAll) {
                    return;
                }
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    // A 200 response with null data changes nothing, not even the refresh
                    // indicator.
                    if (commonEntity.getData() != null) {
                        HomeListEntity homeListEntity = new Gson().fromJson(response, HomeListEntity.class);
                        pullToRefreshLayout.finishRefresh();
                        data = homeListEntity.getData();

                        if (data != null && data.size() > 0) {
                            for (int i = 0; i < data.size(); i++) {
                                dataAll.add(data.get(i));
                            }
                        }

                        // Shows the empty layout whenever nothing has been accumulated. On a fresh
                        // list this happens when the first page is empty.
                        if (dataAll != null && dataAll.size() > 0) {
                            pullToRefreshLayout.setVisibility(View.VISIBLE);
                            emptyLayout.setVisibility(View.GONE);
                        } else {
                            pullToRefreshLayout.setVisibility(View.GONE);
                            emptyLayout.setVisibility(View.VISIBLE);
                        }

                        if (isMore) {
                            pullToRefreshLayout.finishLoadMore();
                            // The toast appears only for a load-more page past the first that
                            // comes back empty; for example, page 4 with zero items.
                            if ((data == null || data.size() <= 0)&&page>1) {
                                Toast("无更多数据");
                            }
                        }
                        mAdapter.setData(dataAll);
                        Log.e("Fly","我关注==="+dataAll.size());
                        mAdapter.notifyDataSetChanged();
                    }
                } else if (commonEntity.getCode() == 102) {
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                        //重新登录
                    }
                } else if (commonEntity.getCode() == 500) {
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
    protected void stopLoad() {

    }

    @Subscribe
    public void onEvent(LoginEvent event) {
        // Only login types 1 and 2 switch the panels and reload. The reload does nothing when
        // logged out, because both requests check "isLogin".
        if(event.logintype==1||event.logintype==2){
            if(!SPUtil.contains(ctx,"isLogin")){
                hasLogin.setVisibility(View.GONE);
                noLogin.setVisibility(View.VISIBLE);
            }else {
                hasLogin.setVisibility(View.VISIBLE);
                noLogin.setVisibility(View.GONE);
            }
            startRefush();
        }
    }

    @Override
    protected void lazyLoad() {
        App.showFocus = true;
        if(!SPUtil.contains(ctx,"isLogin")){
            hasLogin.setVisibility(View.GONE);
            noLogin.setVisibility(View.VISIBLE);
        }else {
            hasLogin.setVisibility(View.VISIBLE);
            noLogin.setVisibility(View.GONE);
            startRefush();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goLogin:
                startActivity(LoginActivity2.class);
                break;
        }
    }

    /**
     * Does the same reset and reload as refresh: page 1, a new dataAll, then both requests.
     */
    private void startRefush() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        getFoucs();

    }


    @Override
    public int setContentView() {
        return R.layout.main_fragment_focus2;
    }

    @Override
    public void refresh() {
        page = 1;
        dataAll = new ArrayList<>();
        getList();
        getFoucs();
    }

    @Override
    public void loadMore() {
        page++;
        isMore = true;
        getList();
    }

    private ShareDialog2 dialog;
    private UMWeb web;
    private SHARE_MEDIA share_media;

    @Subscribe
    public void onEvent(ShareBtnEvent2 event) {
        this.dialog = event.dialog2;
        if (null != dialog) {
            dialog.dismiss();
        }
        if (event.type.equals("os") || event.type.equals("fx")) {
            return;
        }
        // event.type is used as the contentId; for example, type "42" gives discover() +
        // "/?contentId=42&shareWx=1".
        String webUrl = UrlConstants.discover() + "/?contentId=" + event.type + "&shareWx=1";
        web = new UMWeb(webUrl);
        if (Util.isEmpty(event.title)) {
            web.setTitle("示例小站");//标题
        } else {
            web.setTitle(event.title);//标题
        }

        if (Util.isEmpty(event.img)) {
            web.setThumb(new UMImage(getActivity(), R.mipmap.icon));  //缩略图
        } else {
            // Any image string that does not contain "http" is treated as a path relative to
            // App.PicURL().
            if (!event.img.contains("http")) {
                event.img = App.PicURL() + event.img;
            }
            web.setThumb(new UMImage(getActivity(), event.img));
        }

        web.setDescription(event.con);//描述
        share_media = event.share_media;
        new ShareAction(this.getActivity()).withText("欢迎使用分享").withMedia(web).setPlatform(share_media).setCallback(shareListener).share();
    }

    /**
     * Every outcome except onStart shows a toast and dismisses the dialog saved by the most recent
     * share event.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.printLogE("分享开始的回调==============" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享成功的回调==============" + platform);
            ToastUtil.show(ctx, "分享成功");
            if (null != dialog) {
                dialog.dismiss();
            }

        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.printLogE("分享失败的回调==============" + platform);
            ToastUtil.show(ctx, "分享失败");
            if (null != dialog) {
                dialog.dismiss();
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享取消的回调==============" + platform);
            ToastUtil.show(ctx, "分享取消");
            if (null != dialog) {
                dialog.dismiss();
            }
        }
    };
}

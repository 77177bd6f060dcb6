/*
 * Shows a distributor's centre: the profile photo and name passed in the intent, earnings figures,
 * a balance and a recommended materials list, and it routes taps on its panels to other screens.
 * onCreate reads the intent, sets up the views, then starts three POST requests through OkManager.
 * Each callback parses the reply with Gson, first as CommonEntity2 to read the code, then as a
 * typed entity, and fills views or the adapter. A ShareBtnEvent2 delivered over EventBus builds a
 * shop web link with Umeng and shares it on the chosen platform.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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
import com.ixsano.guanlingyh.event.ShareBtnEvent2;
import com.ixsano.guanlingyh.model.pcenter.adapter.SucaiAdapter;
import com.ixsano.guanlingyh.model.pcenter.bean.FxAccountEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyHbEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.ScListEntity;
import com.ixsano.guanlingyh.share.ShareDialog2;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @ Function：分销中心
 */
public class FxCenterActivity extends BaseActivity {
    /**
     * These view fields are package-private and left unassigned here; the ViewBinder fills them in
     * bind, so they are null until binding has run.
     */
    RoundImageView avatarView;
    ImageView topback;
    TextView todaySend;
    TextView totalJl;
    TextView totalHb;
    RelativeLayout orderall;
    TextView waitPay;
    TextView payNum;
    TextView waitGet;
    TextView waitNum;
    TextView exit;
    TextView getNum;
    TextView all;
    TextView houNum;
    TextView uname;
    TextView fsManager;
    TextView scCircle;
    TextView qunZhushou;
    TextView jlCenter;
    TextView title;
    LinearLayout myTeacher;
    LinearLayout orderLayout;
    LinearLayout shareShop;
    LinearLayout hbLayout;
    RecyclerView recyclerView;

    /**
     * photo and name come from the intent and are used both for the header and later in the share
     * card built in onEvent.
     */
    private String photo;
    private String name="";
    /**
     * The field starts at 0, but onCreate replaces it with the intent value, which defaults to 2.
     * Only the value 1 changes the layout in initView.
     */
    private int type = 0;
    /**
     * Created in initView and filled by the getScList callback, so it must exist before that
     * request's response arrives.
     */
    private SucaiAdapter mAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_fx_center;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        photo=getIntent().getStringExtra("photo");
        name=getIntent().getStringExtra("name");
        type=getIntent().getIntExtra("type",2);
        // initView runs before the three requests so that mAdapter and the views exist whenever a
        // callback fills them.
        initView();
        getHb();
        getScList();
        calculateEarnings();



    }

    private void initView() {
        // For type 1, myTeacher becomes INVISIBLE and keeps its space, while fsManager and
        // orderLayout become GONE and collapse. Any other type keeps all three visible and gets
        // the other title.
        if(type==1){
            myTeacher.setVisibility(View.INVISIBLE);
            fsManager.setVisibility(View.GONE);
            orderLayout.setVisibility(View.GONE);
            title.setText("行长中心");
        }else {
            title.setText("站长中心");
        }
        // ctx is a context field supplied by BaseActivity, used throughout for image loading,
        // requests and toasts.
        Util.loadHeadImage(ctx,photo,avatarView);
        uname.setText(name);
        recyclerView.setLayoutManager(new LinearLayoutManager(ctx));
        //设置是否可以嵌套
        recyclerView.setNestedScrollingEnabled(false);
        mAdapter=new SucaiAdapter(ctx);
        recyclerView.setAdapter(mAdapter);
    }

    /**
     * Called only from the calculateEarnings callback, after its code is 200 and its data is
     * non-null.
     */
    private void initData(FxAccountEntity.DataEntity data) {
        todaySend.setText(data.getTodayEarnings());
        totalJl.setText(data.getAccumulatedEarnings());
    }
    private void initData2(MyHbEntity.DataEntity data) {
        // Appending an empty string turns the balance into a String, so setText shows it as text
        // whatever its numeric type. A bare int would be taken as a string resource id.
        totalHb.setText(data.getBalance()+"");
    }

    @Override
    public void onClick(View view) {
        // A fresh bundle is made on each click. Only the order cases put a "pos" into it; the
        // other cases ignore it.
        Bundle bundle = new Bundle();
        switch (view.getId()) {
            case R.id.share_shop:
                new ShareDialog2(ctx,"","","","").show();
                break;
            // all and orderall share a case and both open the order screen at pos 0. wait_pay,
            // wait_get and exit open it at pos 1, 2 and 3.
            case R.id.all:
            case R.id.orderall:
                bundle.putInt("pos", 0);
                startActivity(FxOrderActivity.class, bundle);
                break;
            case R.id.my_teacher:
                startActivity(FxDaoshiActivity.class);
                break;
            case R.id.wait_pay:
                bundle.putInt("pos", 1);
                startActivity(FxOrderActivity.class, bundle);
                break;
            case R.id.wait_get:
                bundle.putInt("pos", 2);
                startActivity(FxOrderActivity.class, bundle);
                break;
            case R.id.exit:
                bundle.putInt("pos", 3);
                startActivity(FxOrderActivity.class, bundle);
                break;
            case R.id.fs_manager:
                startActivity(FxFansManagerActivity.class);
                break;
            case R.id.sc_circle:
                startActivity(FxSucaiActivity.class);
                break;
            case R.id.qun_zhushou:
                startActivity(FxqunzhushouActivity.class);
                break;
            case R.id.jl_center:
                startActivity(FxJLcenterActivity.class);
                break;
            case R.id.topback:
                finish();
                break;
            case R.id.hbLayout:
                startActivity(FxHBrecordActivity.class);
                break;

        }
    }

    @Subscribe
    public void onEvent(ShareBtnEvent2 event) {
        // The method is marked @Subscribe, so it runs only when EventBus delivers a ShareBtnEvent2
        // to a registered instance of this activity.
        String shareUrl="";
        // A logged-in user whose type is neither 0 nor 2 (a distributor) shares a link tagged with
        // their user id, e.g. H5BaseURL() + "shop?distributorId=" + id, as the other share
        // screens do. Everyone else shares the bare shop page.
        if ( !Util.isEmpty(App.getUserId(ctx))&&App.getUsertype(ctx)!=0 && App.getUsertype(ctx)!=2) {
            shareUrl = App.H5BaseURL() + "shop?distributorId=" + App.getUserId(ctx);
        }else {
            shareUrl = App.H5BaseURL() + "shop";
        }
        UMWeb web = new UMWeb(shareUrl);
        // An empty name falls back to a fixed title. The description set below still inserts name
        // into its text.
        if(!Util.isEmpty(name)){
            web.setTitle(name);
        }else {
            web.setTitle("示例小站");
        }
        // A description is set only when a photo exists, so a share without a photo carries a
        // title and the app icon as its thumbnail but no description.
        if(Util.isEmpty(photo)){
            web.setThumb(new UMImage(ctx, R.mipmap.icon));
        }else {
            String url = photo;
            // contains checks anywhere in the string, not only at the start. For example,
            // "img/p.jpg" becomes App.PicURL() + "img/p.jpg", while any value containing "http" is
            // used unchanged.
            if (!photo.contains("http")) {
                url = App.PicURL() + photo;
            }

            web.setThumb(new UMImage(ctx, url));
            web.setDescription("走过路过不要错过，来"+name+"的小店瞧一瞧，看一看，绝对有一款适合你");
        }
        // The target platform comes from the event, so the same card is shared to whatever
        // platform the sender chose.
        new ShareAction(this)
                .withText("欢迎使用分享")
                .withMedia(web)
                .setPlatform(event.share_media).share();
    }

    /**
     * 素材圈
     */
    private void getScList() {
        // Only the first page of 20 items is requested; this screen does no further paging.
        Map<String, Object> para = new HashMap<>();
        para.put("page", 1);
        para.put("limit", 20);
        OkManager.getInstance().postRequest(ctx, UrlConstants.materialcircleRecommend(), para, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                // The reply is parsed twice: once as CommonEntity2 to read code and data, then,
                // only on success, as ScListEntity for its typed list.
                CommonEntity2 commonEntity2 = new Gson().fromJson(result, CommonEntity2.class);
                if (commonEntity2.getCode() == 200 && commonEntity2.getData() != null) {
                    ScListEntity scListEntity = new Gson().fromJson(result, ScListEntity.class);
                    mAdapter.setData(scListEntity.getData());
                    mAdapter.notifyDataSetChanged();
                } else if (commonEntity2.getCode() == 102) {
                    if(!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                }else if (commonEntity2.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // onFailed and onError show different messages, so the two kinds of failure can be
                // told apart on screen.
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                Toast(R.string.api_error);
            }
        });
    }

    /**
     * 获取收益
     */
    private void calculateEarnings() {
        Map<String, Object> para = new HashMap<>();
        // The current user's id is sent as distributorId. getHb sends the same value.
        para.put("distributorId",App.getUserId(ctx));
        OkManager.getInstance().postRequest(ctx, UrlConstants.calculateEarnings(), para, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity2 = new Gson().fromJson(result, CommonEntity2.class);
                if (commonEntity2.getCode() == 200 && commonEntity2.getData() != null) {
                    FxAccountEntity fxAccountEntity = new Gson().fromJson(result, FxAccountEntity.class);
                    // Only todaySend and totalJl are filled; the balance comes from getHb.
                    initData(fxAccountEntity.getData());
                } else if (commonEntity2.getCode() == 102) {
                    if(!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                }else if (commonEntity2.getCode() == 500) {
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

    private void getHb() {
        Map<String, Object> para = new HashMap<>();
        para.put("distributorId",App.getUserId(ctx));
        OkManager.getInstance().postRequest(ctx, UrlConstants.redPcketCalculateEarnings(), para, new OkManager.CallBack() {
            @Override
            public void onResponse(String result) {
                CommonEntity2 commonEntity2 = new Gson().fromJson(result, CommonEntity2.class);
                // As in the other two requests, data is checked for null before initData2.
                if (commonEntity2.getCode() == 200 && commonEntity2.getData() != null) {
                    MyHbEntity myHbEntity = new Gson().fromJson(result, MyHbEntity.class);
                    initData2(myHbEntity.getData());
                } else if (commonEntity2.getCode() == 102) {
                    if(!App.autoLogin)
                        EventBus.getDefault().post(new LoadExceptionEvent());
                }else if (commonEntity2.getCode() == 400) {
                    ToastUtil.show(ctx, (String) commonEntity2.getData());
                }else if (commonEntity2.getCode() == 500) {
                    ToastUtil.show(ctx, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // This callback shows its messages through ToastUtil with ctx, while the other two
                // requests use the Toast helper.
                ToastUtil.show(ctx, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx, R.string.api_error);
            }
        });
    }

}

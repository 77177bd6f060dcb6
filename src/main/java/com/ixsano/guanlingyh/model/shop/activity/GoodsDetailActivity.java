/*
 * Shows one shop product: onCreate reads the product id and distributor id from the intent, then
 * sends separate requests for the product detail, the coupon list, recommendations and, when
 * logged in, an advert. The detail response goes through initData, which shows or hides price,
 * group, seckill and reward sections according to isActive, login state and user type, and starts
 * a countdown for activity products. Button taps go through OnClick to a GuigeDialog, and the
 * GuigechooseEvent received back over EventBus either adds to the cart or opens
 * ConfirmOrderActivity with a filled Bundle. The countdown runs on a background thread that posts
 * a message every second to timeHandler on the main thread. The shared isRun flag lets the
 * lifecycle methods stop that loop.
 */
package com.ixsano.guanlingyh.model.shop.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.CantuanEvent;
import com.ixsano.guanlingyh.event.ChangeSkuEvent;
import com.ixsano.guanlingyh.event.GuigechooseEvent;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshCouponlistEvent;
import com.ixsano.guanlingyh.event.RefreshShopcarEvent;
import com.ixsano.guanlingyh.model.home.bean.AdvertTailEntity;
import com.ixsano.guanlingyh.model.home.bean.CouponListEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.CouponListActivity;
import com.ixsano.guanlingyh.model.shop.adapter.CantuanAdapter;
import com.ixsano.guanlingyh.model.shop.adapter.WnRecommendAdapter;
import com.ixsano.guanlingyh.model.shop.bean.GoodsDetailEntity;
import com.ixsano.guanlingyh.model.shop.bean.GoodsSpecEntity;
import com.ixsano.guanlingyh.model.shop.bean.RecommendEntity;
import com.ixsano.guanlingyh.share.DalibaoDialog;
import com.ixsano.guanlingyh.share.GoLoginDialog;
import com.ixsano.guanlingyh.share.GuanggaoDialog;
import com.ixsano.guanlingyh.share.GuigeDialog;
import com.ixsano.guanlingyh.share.PicDialog;
import com.ixsano.guanlingyh.util.LogUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.X5WebView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * comment    商品详情
 */

public class GoodsDetailActivity extends BaseActivity {

    /**
     * Built once by initpopup in onCreate and shown under the share icon. Each option in it
     * dismisses it after handling the tap, except the poster option when the user is logged out or
     * the detail has not loaded.
     */
    private PopupWindow mPopupWindow;

    /**
     * These views are assigned by the generated binder, not by this class, so they must not be
     * used before binding or after unbind.
     */
    XBanner xbanner;
    TextView goodsName;
    TextView goodsPrice;
    TextView xsPrice;
    TextView goodsSalenum;
    TextView psStyle;
    LinearLayout guigeLayout;
    X5WebView webView;
    TextView shouyiMoney;
    LinearLayout shouyiLayout;
    TextView goShouye;
    TextView goKefu;
    TextView goCollect;
    TextView addCar;
    TextView gobuyGoods;
    TextView guige;
    TextView tuanPrice;
    TextView oldtuanprice;
    TextView daysTv;
    TextView daysDot;
    TextView hoursTv;
    TextView minutesTv;
    TextView secondsTv;
    LinearLayout pintuanLayout;
    RecyclerView cantuanRecyclerView;
    TextView jieshu;
    LinearLayout djsLayout;
    LinearLayout xspriceLayout;
    ProgressBar progressBar;
    TextView shengyu;
    TextView qianggou;
    TextView msSalenum;
    RelativeLayout msLayout;
    LinearLayout jlLayout;
    TextView jlmoney;
    RelativeLayout jiageAndXlLayout;
    RelativeLayout gdLayout;
    ImageView back;
    ImageView share;
    RecyclerView tjRecycleview;
    TextView yhqprice;
    LinearLayout lqLayout;

    private WnRecommendAdapter wnRecommendAdapter;
    /**
     * Set from the "goodsId" intent extra, which replaces this empty default with null when the
     * extra is absent. It is sent as "id" or "productId" in requests and placed in every share
     * link.
     */
    private String goodsId = "";
    /**
     * Only forwarded to ConfirmOrderActivity in the GuigechooseEvent type 3 paths. The group paths
     * (types 4 and 5) do not add it.
     */
    private String distributorId = "";
    private int from = 0;


    /**
     * Activity kind copied from the detail in initData. Values 1, 2 and 3 show the group/countdown
     * section, 1 also shows the sales progress block, 2 changes the two buy buttons, and 0 and 4
     * show the normal price rows. It stays 0 until the detail arrives.
     */
    private int isActive = 0;
    /**
     * Stays null until a detail response with code 200 has been handled. Most click and share
     * paths check it first and show a failure toast instead.
     */
    private GoodsDetailEntity.DataEntity dataEntity = null;
    /**
     * Holds the most recently created dialog, so the ChangeSkuEvent handler can refresh whichever
     * one is currently open.
     */
    private GuigeDialog guigeDialog = null;
    /**
     * Mirrors the server's collected flag. It decides which endpoint collectorCancel calls and is
     * flipped only after that call returns 200.
     */
    private boolean isCollet = false;
    /**
     * Overwritten by every GuigechooseEvent before its type is examined. Each of those branches
     * reads it, so it must not be null when an event arrives.
     */
    private GoodsSpecEntity.DataEntity.ProductSkuVosBean choiceSKuVo = null;
    private int chooseNum = 1;

    /**
     * Static, and reassigned by every onCreate. The copy-link option uses it.
     */
    public static ClipboardManager mClipboardManager;
    private CantuanAdapter cantuanAdapter = null;
    /**
     * The group record the user chose to join, set by CantuanEvent. The type 5 branch does nothing
     * while it is null.
     */
    private GoodsDetailEntity.DataEntity.RecordEntity cantuanEntity = null;
    //以下是倒计时的参数
    private long currentTime = 0;//当前时间
    /**
     * Both this and currentTime are parsed from server strings in initData. Their difference is
     * treated as milliseconds by format.
     */
    private long endTime = 0;//结束时间
    /**
     * Remaining time split into parts. computeTime decrements them and the handler formats them;
     * they start at zero, so onResume starts no thread before a detail with a future end time has
     * loaded.
     */
    private long mDay = 0, mHour = 0, mMin = 0, mSecond = 0;//天，小时，分钟，秒
    /**
     * Read by the timer thread's loop and by the handler. It is set in onResume, onRestart and
     * initData, and cleared in onPause, onStop and onDestroy.
     */
    private boolean isRun = false;
    private Thread timeThread = null;


    /**
     * Created as a field while the activity is constructed, so it binds to the main looper and
     * handleMessage can update views directly. The check on isRun drops any tick that was already
     * queued when the screen paused.
     */
    private Handler timeHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 1) {
                if (isRun) {
                    computeTime();//倒计时计算
                    // Hides the day field when less than a day remains. For example, 0 days, 5
                    // hours, 3 minutes and 9 seconds shows only "05", "03" and "09".
                    if (mDay < 1) {
                        daysTv.setVisibility(View.GONE);
                        daysDot.setVisibility(View.GONE);
                    } else {
                        daysTv.setVisibility(View.VISIBLE);
                        if (mDay < 10)
                            daysTv.setText("0" + mDay);
                        else
                            daysTv.setText("" + mDay);
                    }
                    if (mHour < 10)
                        hoursTv.setText("0" + mHour);
                    else
                        hoursTv.setText("" + mHour);
                    if (mMin < 10)
                        minutesTv.setText("" + "0" + mMin);
                    else
                        minutesTv.setText("" + mMin);
                    if (mSecond < 10)
                        secondsTv.setText("" + "0" + mSecond);
                    else
                        secondsTv.setText("" + mSecond);
                    // When all four parts reach zero, the countdown row is replaced by the jieshu
                    // view. This check runs after computeTime, so the tick that takes 0:00:01 to
                    // zero is the one that switches the display.
                    if (mDay == 0 && mHour == 0 && mMin == 0 && mSecond == 0) {
                        djsLayout.setVisibility(View.GONE);
                        jieshu.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    };

    /**
     * Supplies the layout resource id to BaseActivity.
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_goods_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView below uses bound views, so it must run after this call, which sets up the
        // screen.
        super.onCreate(savedInstanceState);
        mClipboardManager = (ClipboardManager)ctx.getSystemService(Context.CLIPBOARD_SERVICE);
        goodsId = getIntent().getStringExtra("goodsId");
        from = getIntent().getIntExtra("from",0);
        distributorId = getIntent().getStringExtra("distributorId");
        // The advert request is sent only when the "isLogin" key exists, because it sends the
        // current user id.
        if(SPUtil.contains(ctx,"isLogin")){
            getAdvertTail();
        }
        initpopup();
        initView();
        // The four requests are independent and their responses can arrive in any order. Only
        // getData's response fills dataEntity, and the click paths check for that.
        getData();
        getList();
        getWnRecommend();
    }
    /**
     * Configures the share popup once: it is sized to its content, and its outside-touchable
     * setting lets a tap outside close it.
     */
    private void initpopup() {
        mPopupWindow = new PopupWindow();
        // 设置高度和宽度
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置载入的布局文件
        View contentView = LayoutInflater.from(ctx).inflate(R.layout.popup_share, null);
        mPopupWindow.setContentView(contentView);
        // 为item中的控件设置点击事件
        setContentViewClickListener(contentView);
        // 设置背景色
        ColorDrawable cd = new ColorDrawable(0x000000);
        mPopupWindow.setBackgroundDrawable(cd);
        // 设置是否允许在外点击使其消失
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setTouchable(true);
    }

    /**
     * Attaches handlers to the four options in popup_share. Each option reads goodsId or
     * dataEntity when it is tapped, not when it is attached, so late-arriving detail data is still
     * used.
     */
    private void setContentViewClickListener(View contentView) {
        TextView copyUrl = contentView.findViewById(R.id.copyUrl);
        TextView shareFriend = contentView.findViewById(R.id.shareFriend);
        TextView shareCircle = contentView.findViewById(R.id.ShareCircle);
        TextView shareSJ = contentView.findViewById(R.id.Sharejietu);
        copyUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPopupWindow.dismiss();
                // The copied link contains only the product id and never a distributorId, unlike
                // the poster and share links.
                ClipData mClipData = ClipData.newPlainText("goodslink", App.H5BaseURL()+"goodsdetail/?id="+goodsId);
                mClipboardManager.setPrimaryClip(mClipData);
                Toast("复制成功");
            }
        });
        shareFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareFriend();
                mPopupWindow.dismiss();
            }
        });
        shareCircle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareCircle();
                mPopupWindow.dismiss();
            }
        });
        shareSJ.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A poster needs both a login and a loaded detail. The link carries distributorId
                // for every user type except 0 and 2.
                if(SPUtil.contains(ctx,"isLogin")){
                    if(dataEntity==null){
                        Toast("商品信息获取失败");
                        return;
                    }
                    String shareURL = "";
                    if(App.getUsertype(ctx)!=0&&App.getUsertype(ctx)!=2){
                        shareURL =App.H5BaseURL()+"goodsdetail/?id="+dataEntity.getId()+"&shareWx=1&distributorId="+App.getUserId(ctx);
                    }else {
                        shareURL = App.H5BaseURL()+"goodsdetail/?id="+dataEntity.getId()+"&shareWx=1";
                    }

                    // The poster dialog receives isActive together with both prices and the sale
                    // count, so it reflects whatever initData last stored.
                    PicDialog picDialog = new PicDialog(GoodsDetailActivity.this,ctx,isActive,dataEntity.getBannerImage(),dataEntity.getName(),dataEntity.getNomemberPrice(),dataEntity.getPrice(),
                            dataEntity.getOldPrice(),dataEntity.getSaleNum(), shareURL);
                    picDialog.show();
                    mPopupWindow.dismiss();
                }else {
                    Toast("登录后才能生成海报");
                }


            }
        });
    }

    /**
     * Shares a web link to SHARE_MEDIA.WEIXIN_CIRCLE. It returns early without a loaded detail,
     * and it registers no callback, so shareListener is never told about this share.
     */
    private void shareCircle() {
        if(dataEntity==null){
            Toast("商品信息获取失败");
            return;
        }
        String uimg = "";
        // For example, the banner string "a.jpg,b.jpg" gives PicURL() + "a.jpg" as the thumbnail.
        if(!Util.isEmpty(dataEntity.getBannerImage())){//取第一张图作为缩略图
            uimg = App.PicURL()+dataEntity.getBannerImage().split(",")[0];
        }
        String webUrl="";
        // Unlike the poster path, this one also requires a non-empty user id before it adds
        // distributorId.
        if(!Util.isEmpty(App.getUserId(ctx))&&App.getUsertype(ctx)!=0&&App.getUsertype(ctx)!=2){//分销者分享到朋友圈
            webUrl = App.H5BaseURL()+"goodsdetail/?id="+goodsId+"&distributorId="+App.getUserId(ctx)+"&shareWx=1&from=2";
        }else {
            webUrl = App.H5BaseURL()+"goodsdetail/?id="+goodsId+"&shareWx=1&from=2";
        }
        UMWeb web = new UMWeb(webUrl);
        //优先商品名，次用默认
        if(!Util.isEmpty(dataEntity.getName())){
            web.setTitle(dataEntity.getName());
        }else {
            web.setTitle("示例商城");
        }
        //优先商品首图，次用默认
        if(Util.isEmpty(uimg)){
            // Falls back to the app icon when there is no banner image. In that case no
            // description is set, because setDescription only runs in the other branch.
            web.setThumb(new UMImage(ctx, R.mipmap.icon));  //缩略图
        }else {
            if(!uimg.contains("http")){
                uimg = App.PicURL()+uimg;
            }
            web.setThumb(new UMImage(ctx, uimg));  //缩略图
            web.setDescription(dataEntity.getName());//描述
        }
        new ShareAction(this)
                .withText("欢迎使用分享")
                .withMedia(web)
                .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)/*传入平台*/
                .share();
    }

    /**
     * Shares a mini program card to SHARE_MEDIA.WEIXIN, with shareListener reporting the result.
     * Its path carries the product id, type=isActive and, for user types other than 0 and 2 with a
     * non-empty user id, the distributorId.
     */
    private void shareFriend() {
        if(dataEntity==null){
            Toast("商品信息获取失败");
            return;
        }
        String uimg = "";
        if(!Util.isEmpty(dataEntity.getBannerImage())){//取第一张图作为缩略图
            uimg = App.PicURL()+dataEntity.getBannerImage().split(",")[0];
        }
        UMMin umMin = new UMMin("/pages/home");
        //优先商品首图，次用默认
        if(Util.isEmpty(uimg)){
            umMin.setThumb(new UMImage(ctx, R.mipmap.icon));  //缩略图
        }else {
            umMin.setThumb(new UMImage(ctx, uimg));  //缩略图
        }
        //优先商品名，次用默认
        if(!Util.isEmpty(dataEntity.getName())){
            umMin.setTitle(dataEntity.getName());
        }else {
            umMin.setTitle("示例商城小程序");
        }
        if(!Util.isEmpty(App.getUserId(ctx))&&App.getUsertype(ctx)!=0&&App.getUsertype(ctx)!=2){//分销者分享
            umMin.setPath("/pages/home/goodsdetail?id="+goodsId+"&type="+isActive+"&distributorId="+App.getUserId(ctx));
        }else {
            umMin.setPath("/pages/home/goodsdetail?id="+goodsId+"&type="+isActive);
        }
        // setUserName receives this fixed literal, which the share uses to choose the mini program
        // the card opens.
        umMin.setUserName("YOUR_MINI_PROGRAM_ID");
        new ShareAction(GoodsDetailActivity.this)
                .withMedia(umMin)
                .setPlatform(SHARE_MEDIA.WEIXIN)/*传入平台*/
                .setCallback(shareListener)
                .share();
    }

    /**
     * Recommendations appear in a two-column grid. Change animations are turned off so that
     * refreshing the list with notifyDataSetChanged does not cross-fade the items; the cast works
     * only while the default item animator is a SimpleItemAnimator.
     */
    private void initView() {
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(ctx,2);
        tjRecycleview.setLayoutManager(layoutManager);
        ((SimpleItemAnimator) tjRecycleview.getItemAnimator()).setSupportsChangeAnimations(false);
        wnRecommendAdapter = new WnRecommendAdapter(ctx);
        tjRecycleview.setAdapter(wnRecommendAdapter);
    }

    /**
     * Later blocks here override earlier ones for the same views, so their order matters. For
     * example, with isActive 0 and no login, the block at "isActive==0||isActive==4" shows
     * xspriceLayout, and the login check further down hides it again. The parameter shadows the
     * field, which getData assigns only after this method returns.
     */
    private void initData(GoodsDetailEntity.DataEntity dataEntity) {
        // The listener handles nothing and returns false, so the long press is reported as
        // unconsumed.
        gdLayout.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        });

        isActive = dataEntity.getIsActive();
        // The reward row needs isActive 4 and user type 1, 3 or 4; in every other case it is
        // hidden.
        if(isActive==4&&(App.getUsertype(ctx)==3||App.getUsertype(ctx)==4||App.getUsertype(ctx)==1)){//买后立返商品
            jlLayout.setVisibility(View.VISIBLE);
            jlmoney.setText("单品奖励 最高奖励"+dataEntity.getRewardValue()+"元");
        }else {
            jlLayout.setVisibility(View.GONE);
        }
        // The income row appears only for user types 3 and 4, on products with isActive 0 or 4 and
        // distribution flag 1.
        if(App.getUsertype(ctx)==3||App.getUsertype(ctx)==4){
            if((isActive==0||isActive==4)&&dataEntity.getIsDistribution()==1){
                shouyiLayout.setVisibility(View.VISIBLE);
            }else {
                shouyiLayout.setVisibility(View.GONE);
            }
        }else {
            shouyiLayout.setVisibility(View.GONE);
        }
        if(isActive ==1||isActive == 2||isActive == 3){
            pintuanLayout.setVisibility(View.VISIBLE);
            tuanPrice.setText("￥"+dataEntity.getPrice());
            oldtuanprice.setText("￥"+dataEntity.getOldPrice());
            oldtuanprice.getPaint().setFlags(oldtuanprice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
            goodsPrice.setVisibility(View.GONE);
            xspriceLayout.setVisibility(View.GONE);
            // Both strings must parse as longs, or this throws. For example, a difference of
            // 90061000 ms formats to "1,1,1,1", which gives 1 day, 1 hour, 1 minute and 1 second.
            // A past end time gives zero or negative parts, so the timer is not started.
            currentTime = Long.parseLong(dataEntity.getServiceTime());
            endTime = Long.parseLong(dataEntity.getEndTime());
            String time = format(endTime-currentTime);
            String[] ss = time.split(",");
            mDay = Long.parseLong(ss[0]);
            mHour = Long.parseLong(ss[1]);
            mMin = Long.parseLong(ss[2]);
            mSecond = Long.parseLong(ss[3]);
            if (mDay > 0 || mHour > 0 || mMin > 0 || mSecond > 0) {
                isRun = true;
                startRun();
            }
        }
        if(isActive == 1){
            jiageAndXlLayout.setVisibility(View.GONE);
            msLayout.setVisibility(View.VISIBLE);
            msSalenum.setText("销量:"+dataEntity.getSaleNum()+"件");
            // The amount rate is shown as a percentage and must be an integer string for the
            // progress bar. An empty value shows 0%.
            if(!Util.isEmpty(dataEntity.getAmountRate())){
                qianggou.setText("已抢购:"+dataEntity.getAmountRate()+"%");
                progressBar.setProgress(Integer.parseInt(dataEntity.getAmountRate()));
            }else {
                qianggou.setText("已抢购:0%");
                progressBar.setProgress(0);
            }
            shengyu.setText("剩余"+dataEntity.getBuyAmount()+"件");
        }else {
            jiageAndXlLayout.setVisibility(View.VISIBLE);
            msLayout.setVisibility(View.GONE);
        }
        // The join list is shown only when the record list has entries. The two buttons are
        // relabeled, and OnClick passes different dialog modes for isActive 2.
        if(isActive == 2){
            cantuanRecyclerView.setLayoutManager(new LinearLayoutManager(ctx));
            cantuanAdapter = new CantuanAdapter(ctx);
            cantuanRecyclerView.setAdapter(cantuanAdapter);
            if(dataEntity.getRecordList()!=null&&dataEntity.getRecordList().size()>0){
                cantuanRecyclerView.setVisibility(View.VISIBLE);
                cantuanAdapter.setData(dataEntity.getRecordList());
                cantuanAdapter.notifyDataSetChanged();
            }
            addCar.setText("单独购买");
            gobuyGoods.setText("马上开团");
        }

        if(isActive==0||isActive==4){
            goodsPrice.setVisibility(View.VISIBLE);
            xspriceLayout.setVisibility(View.VISIBLE);
        }
        // Splitting a string that has no comma also yields a one-element array, so both branches
        // give setBannerData a list of image paths.
        if(!Util.isEmpty(dataEntity.getBannerImage())){
            if(dataEntity.getBannerImage().contains(",")){
                setBannerData(dataEntity.getBannerImage().split(","));
            }else {
                setBannerData(new String[]{dataEntity.getBannerImage()});
            }
        }
        goodsName.setText(dataEntity.getName());
        // Logged-out users see only the non-member price. Logged-in users see the member price,
        // with the non-member price struck through next to it.
        if(!SPUtil.contains(ctx,"isLogin")){//未登录
            goodsPrice.setVisibility(View.VISIBLE);
            goodsPrice.setText("￥"+dataEntity.getNomemberPrice());
            xspriceLayout.setVisibility(View.GONE);
        }else {
            goodsPrice.setText("会员价：￥"+dataEntity.getPrice());
            xsPrice.setText("￥"+dataEntity.getNomemberPrice());
            xsPrice.getPaint().setFlags(xsPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);//中划线
        }
        shouyiMoney.setText("￥"+dataEntity.getIncomePrice());
        goodsSalenum.setText("销量:"+dataEntity.getSaleNum()+"件");
        initWebView(dataEntity.getDescription());

        //0未收藏 其他已收藏
        if(dataEntity.getIsColleted()==0){
            isCollet = false;
            Drawable btnDrawable = ctx.getResources().getDrawable(R.mipmap.detailssc);
            btnDrawable.setBounds(0,0,btnDrawable.getMinimumWidth(),btnDrawable.getMinimumHeight());
            goCollect.setCompoundDrawables(null,btnDrawable,null,null);
        }else {
            isCollet = true;
            Drawable btnDrawable = ctx.getResources().getDrawable(R.mipmap.detailssc2);
            btnDrawable.setBounds(0,0,btnDrawable.getMinimumWidth(),btnDrawable.getMinimumHeight());
            goCollect.setCompoundDrawables(null,btnDrawable,null,null);

        }

    }

    /**
     * Adds an inline size style to every img tag in the description; for example, "<img src=a>"
     * becomes "<img style='max-width:100%;height:auto;' src=a>". A null or empty description
     * leaves the web view unloaded.
     */
    private void initWebView(String html) {
        if(html != null) html = html.replace("<img", "<img style='max-width:100%;height:auto;'");
        WebSettings webSetting = webView.getSettings();
        webSetting.setJavaScriptEnabled(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setDomStorageEnabled(true);
        //缓存的使用
        webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);

        webView.setLayerType(View.LAYER_TYPE_NONE, null);
        webSetting.setBlockNetworkImage(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSetting.setMixedContentMode(android.webkit.WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //为WEBVIEW设置WebViewClient对象
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageStarted(WebView webView, String s, Bitmap bitmap) {
                super.onPageStarted(webView, s, bitmap);
            }
            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
            }
            // Loads any link inside this same web view and returns true, so no other app is opened
            // for it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url){
                super.shouldOverrideUrlLoading(view, url);
                view.loadUrl(url);
                return true;
            }
            @Override
            public void onReceivedError(WebView webView, int i, String s, String s1) {
                Toast("网页加载失败");
            }
        });
        if(!Util.isEmpty(html)){
            webView.loadData(html, "text/html",  "UTF-8");
        }
    }



    /**
     * Copies the paths into a list that the adapter closure reads by position, prefixing
     * App.QNDOMAIN when each image loads. An empty array leaves the banner cleared and without an
     * adapter.
     */
    private void setBannerData(String[] split) {
        List<String> imgList = new ArrayList<>();
        xbanner.removeAllViews();
        for(int i = 0;i<split.length;i++){
            imgList.add(split[i]);
        }
        if(imgList.size()>0){
            xbanner.setData(imgList,null);
            xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = new RequestOptions().dontAnimate().dontTransform().dontTransform().centerCrop();
                    Glide.with(ctx).load(App.QNDOMAIN+imgList.get(position)).apply(options).into((ImageView) view);
                }
            });
            // The pages use the stack transformer and take 1000 ms to change. The item click
            // handler is empty, so tapping a page does nothing.
            xbanner.setPageTransformer(Transformer.Stack);
            xbanner.setPageChangeDuration(1000);
            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {

                }
            });
        }
    }

    /**
     * After a pause the old thread has exited or is about to exit, so a new one is started only
     * while time remains and no thread is alive. isRun is set first so that the new loop actually
     * runs.
     */
    @Override
    protected void onResume() {
        super.onResume();
        isRun = true;
        if ((mDay > 0 || mHour > 0 || mMin > 0 || mSecond > 0) && (timeThread == null || !timeThread.isAlive())) {
            startRun();
        }
    }


    /**
     * Only sets the flag. onResume always follows onRestart in the lifecycle, and that is where
     * the thread is restarted.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        isRun = true;
    }
    /**
     * Handles codes 200, 102, 400 and 500; any other code is ignored without a message. Code 102
     * posts a LoadExceptionEvent only when App.autoLogin is false.
     */
    private void getData() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("id",goodsId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.productDetail(), hashMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    GoodsDetailEntity goodsDetailEntity = new Gson().fromJson(response, GoodsDetailEntity.class);
                    initData(goodsDetailEntity.getData());
                    dataEntity = goodsDetailEntity.getData();
                }else if(commonEntity.getCode()==102){
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(commonEntity.getCode()==400){
                    Toast((String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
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

    /**
     * Every clickable view from the binder arrives here, and view ids choose the action. The fifth
     * GuigeDialog argument takes the values 1 to 5, the same numbers onEvent(GuigechooseEvent)
     * uses as event types.
     */
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.guigeLayout://规格
                if(Util.isEmpty(goodsId)||dataEntity==null){
                    Toast("商品信息获取失败");
                }else {
                    guigeDialog = new GuigeDialog(this,ctx,dataEntity,goodsId,1,0,isActive);
                    guigeDialog.show();
                }

                break;
            case R.id.go_shouye:
                startActivity(MainActivity.class);
                break;
            case R.id.go_kefu:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "400-0000000"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
                break;
            case R.id.go_collect:
                //收藏，取消收藏
                if(!SPUtil.contains(ctx,"isLogin")){
                    GoLoginDialog goLoginDialog = new GoLoginDialog(ctx);
                    goLoginDialog.show();
                }else {
                    collectorCancel();
                }
                break;
            case R.id.add_car://加入购物车
                if(!SPUtil.contains(ctx,"isLogin")){
                    GoLoginDialog goLoginDialog = new GoLoginDialog(ctx);
                    goLoginDialog.show();
                }else if(dataEntity==null){
                    Toast("商品信息获取失败");
                }else {
                    // For group products, this button passes mode 3, the same mode the buy button
                    // passes for ordinary products. Ordinary products pass mode 2 here.
                    if(isActive==2){//单独购买
                        guigeDialog = new GuigeDialog(this,ctx,dataEntity,goodsId,3,0,isActive);
                        guigeDialog.show();
                    }else {//普通购买
                        guigeDialog = new GuigeDialog(this,ctx,dataEntity,goodsId,2,0,isActive);
                        guigeDialog.show();
                    }


                }

                break;
            case R.id.gobuyGoods://去购买
                if(!SPUtil.contains(ctx,"isLogin")){
                    GoLoginDialog goLoginDialog = new GoLoginDialog(ctx);
                    goLoginDialog.show();
                }else if(dataEntity==null){
                    Toast("商品信息获取失败");
                }else {
                    // For group products, the buy button passes mode 4 with 1 as the sixth
                    // argument. Every other product passes mode 3 with 0.
                    if(isActive==2){//开团
                        guigeDialog = new GuigeDialog(this,ctx,dataEntity,goodsId,4,1,isActive);
                        guigeDialog.show();
                    }else {//普通购买
                        guigeDialog = new GuigeDialog(this,ctx,dataEntity,goodsId,3,0,isActive);
                        guigeDialog.show();
                    }
                }
                break;
            case R.id.back:
                finish();
                break;
            case R.id.share:
                // Anchored to the share icon and offset by 10 pixels in each direction.
                mPopupWindow.showAsDropDown(share,10,10,80);
                break;
            case R.id.jlLayout://买后立返 点击查看详情
                // jlLayout is made visible only inside initData, so it cannot be tapped before a
                // detail has been displayed.
                Bundle bundle1 = new Bundle();
                bundle1.putString("dId",dataEntity.getLimitRewardDetailId());
                bundle1.putString("name",dataEntity.getName());
                startActivity(JLDetailActivity.class,bundle1);
                break;
            case R.id.lqLayout://点击领取优惠券
                Bundle bundle = new Bundle();
                bundle.putInt("defaultPos",0);
                startActivity(CouponListActivity.class,bundle);
                break;
        }
    }

    /**
     * Sticky, main-thread subscriber. It refreshes SKU data only while a dialog exists and is
     * showing; otherwise the event has no effect here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void onEventTaskDelete(ChangeSkuEvent event) {
        if(guigeDialog!=null&&guigeDialog.isShowing()){
            guigeDialog.getSkuData();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the flag does not interrupt the thread. Its loop ends after the current
        // one-second sleep, and the one message it may still post is ignored by the handler's
        // isRun check.
        isRun = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        isRun = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        isRun = false;
    }

    @Subscribe
    public void onEvent(GuigechooseEvent guigechooseEvent) {
        // Stored before the type is examined, because every branch below reads these values.
        choiceSKuVo = guigechooseEvent.choiceSKuVo;
        chooseNum = guigechooseEvent.chooseNum;
        if(guigechooseEvent.type == 1){//选择规格
            guige.setText(choiceSKuVo.getAttrValueId());
        }else if(guigechooseEvent.type==2){//加入购物车
            // Products with isActive 1, 2 or 3 are never added to the cart here; 0, 4 and any
            // other value go to addshopcar.
            if(isActive == 1||isActive == 2||isActive == 3) {//活动商品不能加购物车
                Toast("活动商品不能加入购物车");
            }else {
                addshopcar();
            }
        }else if(guigechooseEvent.type ==3 ){//普通购买和抽奖
            if(isActive == 1||isActive == 3){//秒杀 和抽奖
                // A leftAmount of -1 skips the limit check. For example, leftAmount 2 with
                // chooseNum 3 shows the notice, and its button opens the order with leftAmount
                // added; the return below prevents a second launch. Group products (isActive 2)
                // skip the check entirely.
                if(dataEntity.getLeftAmount()!=-1){//不是不限购商品
                    if(chooseNum>dataEntity.getLeftAmount()){//买的个数大于剩余个数
                        new AlertDialog.Builder(ctx).setMessage("已达到最大限购数，超出部分将按照原价购买").setPositiveButton("知道了", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Bundle bundle = new Bundle();
                                bundle.putString("productId",choiceSKuVo.getProductId());
                                bundle.putInt("fromShopcar",0);
                                bundle.putInt("productNum",chooseNum);
                                bundle.putInt("flag",0);
                                bundle.putInt("leftAmount",dataEntity.getLeftAmount());
                                bundle.putString("distributorId",distributorId);
                                bundle.putString("specId",choiceSKuVo.getId());
                                bundle.putString("price",choiceSKuVo.getSkuPrice());
                                bundle.putString("specification",choiceSKuVo.getAttrValueId());
                                startActivity(ConfirmOrderActivity.class,bundle);
                                dialog.dismiss();
                            }
                        }).setCancelable(false).create().show();
                        return;
                    }
                }
            }
            Bundle bundle = new Bundle();
            bundle.putString("productId",choiceSKuVo.getProductId());
            bundle.putInt("fromShopcar",0);
            bundle.putInt("productNum",chooseNum);
            bundle.putInt("flag",0);
            bundle.putString("distributorId",distributorId);
            bundle.putString("specId",choiceSKuVo.getId());
            bundle.putString("price",choiceSKuVo.getSkuPrice());
            bundle.putString("specification",choiceSKuVo.getAttrValueId());
            startActivity(ConfirmOrderActivity.class,bundle);
        }else if(guigechooseEvent.type ==4){//开团
            Bundle bundle = new Bundle();
            bundle.putString("productId",choiceSKuVo.getProductId());
            bundle.putInt("productNum",chooseNum);
            bundle.putInt("flag",1);
            bundle.putInt("fromShopcar",0);
            bundle.putString("groupBuyRecordId","");
            bundle.putString("specId",choiceSKuVo.getId());
            bundle.putString("price",choiceSKuVo.getSkuPrice());
            bundle.putString("specification",choiceSKuVo.getAttrValueId());
            startActivity(ConfirmOrderActivity.class,bundle);
        }else if(guigechooseEvent.type ==5){//参团
            // Joining uses the record stored by CantuanEvent. Without that record, the event does
            // nothing.
            if(cantuanEntity!=null){
                Bundle bundle = new Bundle();
                bundle.putString("productId",choiceSKuVo.getProductId());
                bundle.putInt("productNum",chooseNum);
                bundle.putInt("flag",1);
                bundle.putInt("fromShopcar",0);
                bundle.putString("groupBuyRecordId",cantuanEntity.getId());
                bundle.putString("specId",choiceSKuVo.getId());
                bundle.putString("price",choiceSKuVo.getSkuPrice());
                bundle.putString("specification",choiceSKuVo.getAttrValueId());
                startActivity(ConfirmOrderActivity.class,bundle);
            }

        }
    }

    @Subscribe
    public void onEvent(CantuanEvent cantuanEvent) {//参团
        // Stores the chosen record before opening the dialog in mode 5, so the type 5 branch has
        // an id to send.
        cantuanEntity = cantuanEvent.dataEntity;
        guigeDialog = new GuigeDialog(this,ctx,dataEntity,goodsId,5,1,isActive);
        guigeDialog.show();
    }

    /**
     * Sends goodsId as the productId, together with the chosen SKU's id, attributes and price. A
     * 200 response posts RefreshShopcarEvent so other screens can reload the cart.
     */
    private void addshopcar() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("productId",goodsId);
        hashMap.put("productNum",chooseNum);
        hashMap.put("specId",choiceSKuVo.getId());
        hashMap.put("specification",choiceSKuVo.getAttrValueId());
        hashMap.put("price",choiceSKuVo.getSkuPrice());
        OkManager.getInstance().postRequest(ctx, UrlConstants.addCart(), hashMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    Toast((String) commonEntity.getData());
                    EventBus.getDefault().post(new RefreshShopcarEvent());
                }else if(commonEntity.getCode()==102){
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(commonEntity.getCode()==400){
                    Toast((String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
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

    /**
     * Picks the cancel or the collect endpoint from the current isCollet value. The flag and the
     * icon change only on a 200 response, so a failed call leaves both as they were.
     */
    private void collectorCancel() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("productId",goodsId);
        String url = "";
        if(isCollet){
            url = UrlConstants.productCollectCancel();
        }else {
            url = UrlConstants.productCollect();
        }
        OkManager.getInstance().postRequest(ctx, url, hashMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    Toast((String) commonEntity.getData());
                    isCollet = !isCollet;
                    if(isCollet){
                        Drawable btnDrawable = ctx.getResources().getDrawable(R.mipmap.detailssc2);
                        btnDrawable.setBounds(0,0,btnDrawable.getMinimumWidth(),btnDrawable.getMinimumHeight());
                        goCollect.setCompoundDrawables(null,btnDrawable,null,null);
                    }else {
                        Drawable btnDrawable = ctx.getResources().getDrawable(R.mipmap.detailssc);
                        btnDrawable.setBounds(0,0,btnDrawable.getMinimumWidth(),btnDrawable.getMinimumHeight());
                        goCollect.setCompoundDrawables(null,btnDrawable,null,null);
                    }
                }else if(commonEntity.getCode()==102){
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(commonEntity.getCode()==400){
                    Toast((String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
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
    /**
     * Fills the recommendation grid on success. Its messages go through ToastUtil with ctx rather
     * than the activity's Toast helper.
     */
    private void getWnRecommend() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("id",goodsId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.productRecommend(), hashMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    RecommendEntity recommendEntity = new Gson().fromJson(response, RecommendEntity.class);
                    wnRecommendAdapter.setData(recommendEntity.getData());
                    wnRecommendAdapter.notifyDataSetChanged();
                }else if(commonEntity.getCode()==102){
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(commonEntity.getCode()==400){
                    ToastUtil.show(ctx,(String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
                    ToastUtil.show(ctx,R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                ToastUtil.show(ctx,R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(ctx,R.string.api_error);
            }
        });
    }

    /**
     * 将时间转换为天，小时，分钟，秒
     */
    public static String format(long ms) {
        // Splits a millisecond count into day, hour, minute and second, joined by commas. For
        // example, 3723000 gives "0,1,2,3". Negative input gives negative parts, which initData
        // treats as finished.
        int ss = 1000;
        int mi = ss * 60;
        int hh = mi * 60;
        // 86400000 still fits in an int, and each subtraction is done in long arithmetic because
        // ms is a long.
        int dd = hh * 24;
        long day = ms / dd;
        long hour = (ms - day * dd) / hh;
        long minute = (ms - day * dd - hour * hh) / mi;
        long second = (ms - day * dd - hour * hh - minute * mi) / ss;
        StringBuilder sb = new StringBuilder();
        sb.append(day + ",");
        sb.append(hour + ",");
        sb.append(minute + ",");
        sb.append(second);
        return sb.toString();
    }


    /**
     * 启动倒计时线程
     */
    private void startRun() {
        // Each call creates a new thread. The sleep comes before the post, so the first tick
        // arrives one second after the start. The loop runs until isRun is false and keeps going
        // after an exception, since the catch is inside the loop.
        timeThread = new Thread(new Runnable() {
            public void run() {
                while (isRun) {
                    try {
                        Thread.sleep(1000);
                        Message msg = Message.obtain();
                        msg.what = 1;
                        timeHandler.sendMessage(msg);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });
        timeThread.start();
    }

    /**
     * 倒计时计算
     */
    private void computeTime() {
        // Decrements with borrowing. For example, 1d 0h 0m 0s becomes 0d 23h 59m 59s: the second
        // wraps to 59, the minute to 59, the hour to 23, and the day drops by one.
        mSecond--;
        if (mSecond < 0) {
            mMin--;
            mSecond = 59;
            if (mMin < 0) {
                mMin = 59;
                mHour--;
                if (mHour < 0) {
                    mHour = 23;
                    mDay--;
                }
            }
        }
    }

    /**
     * Push type 2 is shown only while App.showGG2 is true and then clears that flag, so it appears
     * once per process. Other push types are shown on every call. Content type 0 uses
     * GuanggaoDialog; any other value uses DalibaoDialog.
     */
    private void getAdvertTail() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("userId", App.getUserId(ctx));
        hashMap.put("type",1);
        OkManager.getInstance().postRequest(ctx, UrlConstants.getAdvertTail(), hashMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if(commonEntity.getCode()==200){
                    if(commonEntity.getData()!=null){
                        AdvertTailEntity advertTailEntity = new Gson().fromJson(response, AdvertTailEntity.class);
                        if(advertTailEntity.getData().getPushType()==2&&App.showGG2){//只弹一次
                            App.showGG2 = false;
                            if(advertTailEntity.getData().getPromoteContentType()==0){
                                GuanggaoDialog guanggaoDialog = new GuanggaoDialog(ctx,advertTailEntity.getData());
                                guanggaoDialog.show();
                            }else {
                                DalibaoDialog dalibaoDialog = new DalibaoDialog(ctx,advertTailEntity.getData());
                                dalibaoDialog.show();
                            }
                        }else if(advertTailEntity.getData().getPushType()!=2){//正常弹窗

                            if(advertTailEntity.getData().getPromoteContentType()==0){
                                GuanggaoDialog guanggaoDialog = new GuanggaoDialog(ctx,advertTailEntity.getData());
                                guanggaoDialog.show();
                            }else {
                                DalibaoDialog dalibaoDialog = new DalibaoDialog(ctx,advertTailEntity.getData());
                                dalibaoDialog.show();
                            }
                        }
                    }
                }else if(commonEntity.getCode()==102){
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(commonEntity.getCode()==400){
                    Toast((String) commonEntity.getData());
                }else if(commonEntity.getCode()==500){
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

    @Subscribe
    public void onEvent(RefreshCouponlistEvent refreshCouponlistEvent){//刷新优惠券列表
        // Reloads the coupon list so lqLayout and its amount stay in step after coupons change
        // elsewhere.
        getList();
    }
    /**
     * Requests the first page of App.limit coupons and shows the amount of the first coupon. An
     * empty list hides the row. Unlike the other requests, code 400 shows no message here.
     */
    private void getList() {
        HashMap<String,Object> hashMap = new HashMap<>();
        hashMap.put("page",1);
        hashMap.put("limit", App.limit);
        OkManager.getInstance().postRequest(ctx, UrlConstants.couponList(), hashMap, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity entity = new Gson().fromJson(response, BaseEntity.class);
                if(entity.getCode()==200){
                    CouponListEntity listEntity = new Gson().fromJson(response, CouponListEntity.class);
                    if(listEntity.getData().size()>0){
                        lqLayout.setVisibility(View.VISIBLE);
                        yhqprice.setText("￥"+listEntity.getData().get(0).getCouponMoney());
                    }else {
                        lqLayout.setVisibility(View.GONE);
                    }

                }else if(entity.getCode()==102){
                    if(!App.autoLogin){
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if(entity.getCode()==500){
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
    /**
     * Used only by shareFriend. Success shows a toast, while start, error and cancel are only
     * logged.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享开始的回调=============="+platform);
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {

            LogUtil.printLogE("分享成功的回调=============="+platform);
            Toast("分享成功");


        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            LogUtil.printLogE("分享失败的回调=============="+platform);
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            LogUtil.printLogE("分享取消的回调=============="+platform);
        }
    };
}

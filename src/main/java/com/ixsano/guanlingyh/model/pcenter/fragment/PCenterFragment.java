/*
 * Shows the personal-centre screen: the user's profile, counters, balance, coupons, order badges
 * and unread-message total, plus menu rows whose visibility depends on the stored user type. Data
 * arrives through OkManager POST requests. Each JSON reply is first read as CommonEntity2 to check
 * the code; on 200 it is parsed again into a typed entity and written into the bound views, and on
 * code 102 LoadExceptionEvent is posted unless App.autoLogin is set. Loading starts in lazyLoad,
 * which fetches the profile only the first time. It repeats on pull-to-refresh, on onResume when
 * the static isNeedrefresh flag is set, and on RefreshAppEvent. Clicks from the bound rows reach
 * onClick, which starts the matching screen.
 */
package com.ixsano.guanlingyh.model.pcenter.fragment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseFragment;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.base.WebActivity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshAppEvent;
import com.ixsano.guanlingyh.model.pcenter.activity.CouponListActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.FxCenterActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.GroupListActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyAddressActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyDYStoreActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyFansActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyFavoActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyFoucsActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyJifenActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyMessageActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyPublishActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyStoreActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyWalletActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.OrderRefundActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.PcenterInfoActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.PcenterSettingActivity;
import com.ixsano.guanlingyh.model.pcenter.activity.ShopOrderListActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyMsgEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyOrderEntity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyPcenterEntity;
import com.ixsano.guanlingyh.util.LogUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.BaseRefreshListener;
import com.ixsano.guanlingyh.view.PullToRefreshLayout;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 个人中心
 */
public class PCenterFragment extends BaseFragment implements BaseRefreshListener {
    /**
     * Set by the first lazyLoad so that later lazyLoad calls skip the profile request; counts and
     * user-type visibility are still refreshed on every call.
     */
    private boolean isLoaded = false;


    @Bind(R.id.profile_avatar_view)
    RoundImageView profileAvatarView;

    /**
     * The id activity_scrollview holds the pull-to-refresh container, and this fragment is its
     * refresh listener.
     */
    @Bind(R.id.activity_scrollview)
    PullToRefreshLayout pullToRefreshLayout;

    @Bind(R.id.name)
    TextView name;

    @Bind(R.id.gz_num)
    TextView gzNum;

    @Bind(R.id.fans_num)
    TextView fansNum;

    @Bind(R.id.zan_num)
    TextView zanNum;

    @Bind(R.id.myset)
    ImageView myset;

    @Bind(R.id.mymoney)
    TextView mymoney;

    @Bind(R.id.myquan)
    TextView myquan;

    @Bind(R.id.miaoshu)
    TextView miaoshu;

    @Bind(R.id.orderall)
    RelativeLayout orderall;

    @Bind(R.id.orderpay)
    TextView orderpay;

    @Bind(R.id.ordersend)
    TextView ordersend;

    @Bind(R.id.orderget)
    TextView orderget;

    @Bind(R.id.orderexit)
    TextView orderexit;

    @Bind(R.id.group_pingtuan)
    TextView groupPingtuan;

    @Bind(R.id.group_neirong)
    TextView groupNeirong;

    @Bind(R.id.group_shoucang)
    TextView groupShoucang;

    @Bind(R.id.group_address)
    TextView groupAddress;

    @Bind(R.id.group_kefu)
    TextView groupKefu;

    @Bind(R.id.group_invate)
    TextView groupInvate;

    @Bind(R.id.group_store)
    TextView groupStore;

    @Bind(R.id.group_fenxiao)
    TextView groupFenxiao;

    @Bind(R.id.buwei1)
    TextView buwei1;

    @Bind(R.id.buwei2)
    TextView buwei2;

    @Bind(R.id.guanzhuLayout)
    LinearLayout guanzhuLayout;

    @Bind(R.id.fansLayout)
    LinearLayout fansLayout;

    @Bind(R.id.zanLayout)
    LinearLayout zanLayout;

    @Bind(R.id.mytop)
    LinearLayout mytop;

    @Bind(R.id.yhqLayout)
    LinearLayout yhqLayout;

    @Bind(R.id.walletLayout)
    LinearLayout walletLayout;

    @Bind(R.id.msgCount)
    TextView msgCount;

    @Bind(R.id.rightContainer)
    RelativeLayout rightContainer;

    @Bind(R.id.payNum)
    TextView payNum;

    @Bind(R.id.waitNum)
    TextView waitNum;

    @Bind(R.id.getNum)
    TextView getNum;

    @Bind(R.id.houNum)
    TextView houNum;

    /**
     * All listed ids route to onClick. An id with no case in the switch, and zanLayout, whose case
     * is empty, produces no action.
     */
    @OnClick({
            R.id.guanzhuLayout, R.id.myset,
            R.id.fansLayout, R.id.zanLayout, R.id.profile_layout,R.id.yhqLayout,R.id.walletLayout,R.id.group_neirong,R.id.rightContainer
           ,R.id.group_store,R.id.group_address,R.id.group_kefu,R.id.group_invate,R.id.group_fenxiao,R.id.orderall,R.id.orderpay
           ,R.id.ordersend,R.id.orderget,R.id.orderexit,R.id.group_pingtuan,R.id.group_shoucang,R.id.group_hzcenter,R.id.group_jf

    })
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.guanzhuLayout://关注
                startActivity(MyFoucsActivity.class);
                break;
            case R.id.fansLayout://粉丝
                startActivity(MyFansActivity.class);
                break;
            // zanLayout is clickable, but its case starts nothing.
            case R.id.zanLayout://获赞
                break;
            case R.id.profile_layout://个人资料
                startActivity(PcenterInfoActivity.class);
                break;
            case R.id.myset://设置
                startActivity(PcenterSettingActivity.class);
                break;
            case R.id.yhqLayout://优惠券
                Bundle bundle = new Bundle();
                bundle.putInt("defaultPos", 1);
                startActivity(CouponListActivity.class,bundle);
                break;
            case R.id.walletLayout://我的钱包
                startActivity(MyWalletActivity.class);
                break;
            case R.id.group_neirong://我的发布
                startActivity(MyPublishActivity.class);
                break;
            case R.id.rightContainer://消息
                startActivity(MyMessageActivity.class);
                break;
            case R.id.group_shoucang://我的收藏
                startActivity(MyFavoActivity.class);
                break;
            case R.id.group_jf:
                startActivity(MyJifenActivity.class);
                break;
            case R.id.group_store:
                // Types 1 and 2 open different store screens, and any other type falls through
                // with no action. This matches updateUserType, which leaves the row INVISIBLE or
                // GONE for every other type, so it cannot be tapped.
                if(App.getUsertype(ctx)==1){//店长
                    startActivity(MyStoreActivity.class);
                }else if(App.getUsertype(ctx)==2){
                    startActivity(MyDYStoreActivity.class);
                }
                break;
            case R.id.group_address://地址管理
                Intent intent1 = new Intent(ctx, MyAddressActivity.class);
                intent1.putExtra("fromFlag", 1);
                ctx.startActivity(intent1);
                break;
            case R.id.group_kefu://联系客服
                // ACTION_DIAL opens the dialer with the number filled in rather than placing the
                // call, so no call permission is needed; FLAG_ACTIVITY_NEW_TASK starts the dialer
                // in its own task.
                Intent it = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-0000000"));
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(it);
                break;
            case R.id.group_invate://邀请好友
                Bundle b = new Bundle();
                // The invite page is UrlConstants.myinvate() with a fixed query appended, opened
                // in WebActivity under the "url" key.
                b.putString("url", UrlConstants.myinvate()+"/?from=2");
                startActivity(WebActivity.class, b);
                break;
            case R.id.group_fenxiao://分销中心
                Bundle b2 = new Bundle();
                // Photo and name come from pcenterEntity, which only a code-200 getData response
                // assigns; before that the centre opens without them.
                if (pcenterEntity != null && pcenterEntity.getData() != null) {
                    b2.putString("photo", pcenterEntity.getData().getUserPhoto());
                    b2.putString("name", pcenterEntity.getData().getNickName());
                }
                // type 2 tells FxCenterActivity this came from group_fenxiao; group_hzcenter opens
                // the same screen with type 1.
                b2.putInt("type", 2);
                startActivity(FxCenterActivity.class, b2);
                break;
            case R.id.orderall://完整订单
                // The four order rows differ only in tabIndex: 0 for orderall through 3 for
                // orderget, in the order the cases appear. Refunds use OrderRefundActivity
                // instead.
                Intent intent = new Intent();
                intent.putExtra("tabIndex", 0);
                intent.setClass(getActivity(), ShopOrderListActivity.class);
                startActivity(intent);
                break;
            case R.id.orderpay://待付款
                Intent intent2 = new Intent();
                intent2.putExtra("tabIndex", 1);
                intent2.setClass(getActivity(), ShopOrderListActivity.class);
                startActivity(intent2);
                break;
            case R.id.ordersend://待发货
                Intent intent3 = new Intent();
                intent3.putExtra("tabIndex", 2);
                intent3.setClass(getActivity(), ShopOrderListActivity.class);
                startActivity(intent3);
                break;
            case R.id.orderget://待收货
                Intent intent4 = new Intent();
                intent4.putExtra("tabIndex", 3);
                intent4.setClass(getActivity(), ShopOrderListActivity.class);
                startActivity(intent4);
                break;
            case R.id.orderexit://退款
                startActivity(OrderRefundActivity.class);
                break;
            case R.id.group_pingtuan://拼团
                startActivity(GroupListActivity.class);
                break;
            case R.id.group_hzcenter:
                Bundle b3 = new Bundle();
                if (pcenterEntity != null && pcenterEntity.getData() != null) {
                    b3.putString("photo", pcenterEntity.getData().getUserPhoto());
                    b3.putString("name", pcenterEntity.getData().getNickName());
                }
                b3.putInt("type", 1);
                startActivity(FxCenterActivity.class, b3);
                break;

        }

    }

    @Bind(R.id.dianzhang)
    ImageView dianzhang;
    @Bind(R.id.hehuoren)
    ImageView hehuoren;
    @Bind(R.id.lingxiu)
    ImageView lingxiu;
    @Bind(R.id.putong)
    ImageView putong;
    @Bind(R.id.mingx)
    ImageView mingx;
    @Bind(R.id.group_hzcenter)
    TextView groupHzcenter;
    @Bind(R.id.hzLayout)
    LinearLayout hzLayout;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The inherited view field is what gets bound and returned, so it must be set by the time
        // bind runs. init() must follow bind because it dereferences bound fields such as
        // pullToRefreshLayout.
        super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        init();
        return view;
    }

    private void init() {
        // Registers this fragment so the layout's callbacks reach refresh() and loadMore();
        // load-more is switched off two lines down, and loadMore() is empty.
        pullToRefreshLayout.setRefreshListener(this);
        pullToRefreshLayout.setIsForbidRefresh(true);
        pullToRefreshLayout.setCanLoadMore(false);
        // Applies the type-based visibility as soon as the views exist; lazyLoad applies it again,
        // so a user type changed elsewhere shows up when the tab loads.
        updateUserType();
    }

    /**
     * 根据用户类型显示
     */
    private void updateUserType() {
        Log.e("Fly","userType"+App.getUsertype(ctx));
        // App.getUsertype(ctx) is read afresh in each comparison, and any type outside 0 to 3
        // takes the last branch. Each branch makes exactly one of dianzhang, hehuoren, lingxiu,
        // putong and mingx VISIBLE; type 2, for example, shows hehuoren.
        if(App.getUsertype(ctx)==0){
            dianzhang.setVisibility(View.GONE);
            hehuoren.setVisibility(View.GONE);
            mingx.setVisibility(View.GONE);
            putong.setVisibility(View.VISIBLE);
            lingxiu.setVisibility(View.GONE);
            hzLayout.setVisibility(View.GONE);
            // INVISIBLE hides a row but keeps its space, whereas GONE also removes the space, so
            // switching a row between them changes how the remaining rows lay out.
            groupInvate.setVisibility(View.INVISIBLE);
            groupStore.setVisibility(View.INVISIBLE);
            groupFenxiao.setVisibility(View.GONE);
            buwei1.setVisibility(View.GONE);
            buwei2.setVisibility(View.GONE);
        }else if( App.getUsertype(ctx)==1){
            hehuoren.setVisibility(View.GONE);
            lingxiu.setVisibility(View.GONE);
            putong.setVisibility(View.GONE);
            mingx.setVisibility(View.GONE);
            dianzhang.setVisibility(View.VISIBLE);
            hzLayout.setVisibility(View.VISIBLE);
            groupInvate.setVisibility(View.VISIBLE);
            groupStore.setVisibility(View.VISIBLE);
            groupFenxiao.setVisibility(View.GONE);
            buwei1.setVisibility(View.GONE);
            buwei2.setVisibility(View.GONE);
        }else if(App.getUsertype(ctx)==2){
            dianzhang.setVisibility(View.GONE);
            hehuoren.setVisibility(View.VISIBLE);
            lingxiu.setVisibility(View.GONE);
            putong.setVisibility(View.GONE);
            mingx.setVisibility(View.GONE);
            hzLayout.setVisibility(View.GONE);
            groupInvate.setVisibility(View.GONE);
            groupStore.setVisibility(View.VISIBLE);
            groupFenxiao.setVisibility(View.INVISIBLE);
            buwei1.setVisibility(View.GONE);
            buwei2.setVisibility(View.GONE);
        }else if(App.getUsertype(ctx)==3){
            dianzhang.setVisibility(View.GONE);
            hehuoren.setVisibility(View.GONE);
            lingxiu.setVisibility(View.VISIBLE);
            putong.setVisibility(View.GONE);
            mingx.setVisibility(View.GONE);
            hzLayout.setVisibility(View.GONE);
            groupInvate.setVisibility(View.GONE);
            groupStore.setVisibility(View.GONE);
            groupFenxiao.setVisibility(View.VISIBLE);
            buwei1.setVisibility(View.INVISIBLE);
            buwei2.setVisibility(View.GONE);
        }else{
            dianzhang.setVisibility(View.GONE);
            hehuoren.setVisibility(View.GONE);
            lingxiu.setVisibility(View.GONE);
            putong.setVisibility(View.GONE);
            mingx.setVisibility(View.VISIBLE);
            hzLayout.setVisibility(View.GONE);
            groupInvate.setVisibility(View.GONE);
            groupStore.setVisibility(View.GONE);
            groupFenxiao.setVisibility(View.VISIBLE);
            buwei1.setVisibility(View.INVISIBLE);
            buwei2.setVisibility(View.GONE);
        }
    }

    private void initData(MyPcenterEntity entity) {
        // Expects entity.getData() to be non-null, which holds because this is called only from
        // the code-200 branch of getData. The photo path from the reply is appended to
        // App.PicURL() to form the image address.
        Util.loadHeadImage(ctx, App.PicURL() + entity.getData().getUserPhoto(), profileAvatarView);
        LogUtil.printLogE("头像地址=="+entity.getData().getUserPhoto());
        // An empty count shows "0" rather than a blank label, while a FocusCount of "12" is shown
        // as is; Util.isEmpty decides what counts as empty.
        if(Util.isEmpty(entity.getData().getFocusCount())){
            gzNum.setText("0");
        }else{
            gzNum.setText(entity.getData().getFocusCount());
        }
        if(Util.isEmpty(entity.getData().getFansCount())){
            fansNum.setText("0");
        }else{
            fansNum.setText(entity.getData().getFansCount());
        }
        if(Util.isEmpty(entity.getData().getGetLiked())){
            zanNum.setText("0");
        }else{
            zanNum.setText(entity.getData().getGetLiked());
        }

        name.setText(entity.getData().getNickName());
        // Balance is turned into text by string concatenation, so whatever getBalance returns is
        // printed without any number formatting.
        mymoney.setText("" + entity.getData().getBalance());
        if(Util.isEmpty(entity.getData().getCouponCount())){
            myquan.setText("0");
        }else{
            myquan.setText(entity.getData().getCouponCount());
        }
        if(Util.isEmpty(entity.getData().getSignature())){
            miaoshu.setText("添加个人描述，可让大家更好的认识你");
        }else{
            miaoshu.setText(entity.getData().getSignature());
        }
    }

    /**
     * Holds the last successful profile reply so onClick can pass the photo and name to
     * FxCenterActivity; it stays null until the first code-200 reply.
     */
    private MyPcenterEntity pcenterEntity;

    @Override
    public void onResume() {
        super.onResume();
        // The flag is cleared before the request, so one set triggers one reload.
        if (isNeedrefresh) {
            isNeedrefresh = false;
            getData();
        }
    }

    /**
     * Static, so it is shared by every instance and can be set from other screens without a
     * reference to this fragment; the next onResume of any instance consumes it.
     */
    public static boolean isNeedrefresh = false;

    private void getData() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.userPcenter(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                // Each of the three callbacks calls finishRefresh first, so the refresh indicator
                // stops on success, failure and error alike, even when the request came from
                // lazyLoad rather than a pull.
                pullToRefreshLayout.finishRefresh();
                // The body is parsed twice: once as CommonEntity2 to read the code, then, only for
                // 200, as MyPcenterEntity. Codes other than 200, 102, 400 and 500 get no reaction
                // beyond finishing the refresh.
                CommonEntity2 commonEntity = new Gson().fromJson(json, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    MyPcenterEntity entity = new Gson().fromJson(json, MyPcenterEntity.class);
                    pcenterEntity = entity;
                    initData(entity);
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    // For a 400 reply the data field is expected to be the message string and is
                    // toasted directly.
                    Toast((String) commonEntity.getData());
                } else if (commonEntity.getCode() == 500) {
                    Toast(R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                pullToRefreshLayout.finishRefresh();
                Toast(R.string.service_error);
            }

            @Override
            public void onError() {
                pullToRefreshLayout.finishRefresh();
                Toast(R.string.api_error);
            }
        });
    }


    private void getMsgCount() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.msgCount(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                CommonEntity2 commonEntity = new Gson().fromJson(json, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    // Gson reads a number into an untyped field as Double, hence the cast. The
                    // count is then truncated to int, so 3.0 becomes 3.
                    double count = (Double) commonEntity.getData();
                    int msgCount = new Double(count).intValue();
                    // This first count is not shown directly; it is carried into a second request
                    // and added to that reply's count. A failure of either request therefore
                    // leaves the badge unchanged.
                    getmsg2Count(msgCount);
                } else if (commonEntity.getCode() == 102)   {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (commonEntity.getCode() == 500) {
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
     * 获取订单数量
     */
    private void getOrderCount() {
        HashMap<String, Object> map = new HashMap<String, Object>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.orderCount(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                CommonEntity2 commonEntity = new Gson().fromJson(json, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    MyOrderEntity entity = new Gson().fromJson(json, MyOrderEntity.class);
                    initOrder(entity);
                } else if (commonEntity.getCode() == 102)   {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (commonEntity.getCode() == 500) {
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

    private void initOrder(MyOrderEntity entity){
        // A null entity or null data hides all four badges. Otherwise state1, state2, state3 and
        // state50 drive payNum, waitNum, getNum and houNum; for example, state1 2 and state2 0
        // show payNum as "2" and hide waitNum.
        if(entity!=null&&entity.getData()!=null){
            if(entity.getData().getState1()>0){
                payNum.setVisibility(View.VISIBLE);
                payNum.setText(""+entity.getData().getState1());
            }else{
                payNum.setVisibility(View.GONE);
            }
            if(entity.getData().getState2()>0){
                waitNum.setVisibility(View.VISIBLE);
                waitNum.setText(""+entity.getData().getState2());
            }else{
                waitNum.setVisibility(View.GONE);
            }
            if(entity.getData().getState3()>0){
                getNum.setVisibility(View.VISIBLE);
                getNum.setText(""+entity.getData().getState3());
            }else{
                getNum.setVisibility(View.GONE);
            }
            if(entity.getData().getState50()>0){
                houNum.setVisibility(View.VISIBLE);
                houNum.setText(""+entity.getData().getState50());
            }else{
                houNum.setVisibility(View.GONE);
            }

        }else{
            payNum.setVisibility(View.GONE);
            waitNum.setVisibility(View.GONE);
            getNum.setVisibility(View.GONE);
            houNum.setVisibility(View.GONE);
        }
    }

    /**
     * Adds this endpoint's count to otherCount from getMsgCount. For example, 2 plus 3 shows "5",
     * while a sum of 0 or less hides msgCount.
     */
    private void getmsg2Count(final int otherCount) {
        HashMap<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.msgCount2(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String json) {
                CommonEntity2 commonEntity = new Gson().fromJson(json, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    MyMsgEntity msgEntity = new Gson().fromJson(json, MyMsgEntity.class);
                    int count = msgEntity.getData().getCount() + otherCount;
                    if (count <= 0) {
                        msgCount.setVisibility(View.GONE);
                    } else {
                        msgCount.setVisibility(View.VISIBLE);
                        msgCount.setText("" + count);
                    }
                } else if (commonEntity.getCode() == 102)   {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                }else if (commonEntity.getCode() == 500) {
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
    public int setContentView() {
        return R.layout.main_fragment_my2;
    }

    @Override
    protected void stopLoad() {

    }


    @Override
    public void lazyLoad() {
        // Every lazyLoad call refreshes the message total, user-type visibility and order badges,
        // while the full profile is fetched only on the first call because of isLoaded.
        getMsgCount();
        updateUserType();
        getOrderCount();
        isCurrShow = true;
        if (!isLoaded) {
            getData();
            isLoaded = true;
        }
    }

    /**
     * Read by onEvent; it becomes true at the first lazyLoad.
     */
    private boolean isCurrShow = false;
    @Subscribe
    public void onEvent(RefreshAppEvent event) {
        Log.e("Fly","token失效后获取个人中心"+isCurrShow);
        // Before the first lazyLoad the event is ignored, since lazyLoad fetches the profile
        // itself.
        if (isCurrShow) {
            getData();
        }
    }

    /**
     * Pull-to-refresh callback that reloads the profile, the message total and the order badges.
     * Only getData calls finishRefresh, so the indicator stops when the profile reply, failure or
     * error arrives.
     */
    @Override
    public void refresh() {
        getData();
        getMsgCount();
        getOrderCount();
    }

    @Override
    public void loadMore() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls the bound view fields through the binder's unbind after the base class has handled
        // view destruction.
        ButterKnife.unbind(this);
    }


}

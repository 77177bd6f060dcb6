/*
 * Shows one content post, identified by the "conId" intent extra, and lets the user react to it.
 * getData posts the id to the content detail endpoint; on success it stores the parsed entity,
 * feeds the product list to the adapter and calls initData to fill the banner, texts, counters and
 * the like, favorite and follow states. Taps on those controls send further requests whose success
 * handlers change entity in place and redraw the same widgets, so later taps read the updated
 * state. Sharing runs from the header button through ShareDialog4 and the ShareBtnEvent4 handler,
 * which awards points and hands a mini program or web link to the Umeng share API.
 */
package com.ixsano.guanlingyh.model.home.activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jelly.mango.Mango;
import com.jelly.mango.MultiplexImage;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.event.RefreshFavoEvent;
import com.ixsano.guanlingyh.event.ShareBtnEvent4;
import com.ixsano.guanlingyh.model.home.adapter.ConDetailProAdapter;
import com.ixsano.guanlingyh.model.home.bean.ContentDetailEntity;
import com.ixsano.guanlingyh.model.home.bean.FavoritesEntity;
import com.ixsano.guanlingyh.share.FavoritesDialog;
import com.ixsano.guanlingyh.share.GoLoginDialog;
import com.ixsano.guanlingyh.share.ShareDialog4;
import com.ixsano.guanlingyh.util.LogUtil;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.HeaderLayout;
import com.ixsano.guanlingyh.view.RoundImageView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMMin;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The view fields are package-visible so the ViewBinder in this package can assign them. ctx,
 * Toast and the onClick override are not declared here and come from BaseActivity or what it
 * implements.
 */
public class ContentDetailActivity extends BaseActivity {

    HeaderLayout headerLayout;
    RoundImageView avatarView;
    TextView name;
    TextView btnFocus;
    XBanner xbanner;
    RecyclerView proRecycleview;
    TextView btnShare;
    TextView btnRead;
    TextView btnLove;
    TextView btnMsg;
    TextView btnFavo;
    TextView content;
    TextView title;
    /**
     * Read once from the "conId" extra, so it is null when the extra is missing. It is sent under
     * the keys contentId, contendId or noteContentId depending on the request.
     */
    private String contentId;
    /**
     * Null until getData gets a code 200 reply, which is why the click handlers check it first.
     * The like, favorite and follow success handlers and the favorite event handler then edit its
     * fields in place instead of refetching.
     */
    private ContentDetailEntity entity;
    /**
     * Holds the last list fetched by getFavoritesList; it is only passed on to FavoritesDialog.
     */
    private FavoritesEntity favoritesEntity;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_content_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    private void initView() {
        contentId = getIntent().getStringExtra("conId");
        headerLayout.showLeftBackButton();
        headerLayout.showTitle(R.string.content_detail);
        headerLayout.showRightImageButton(R.mipmap.share, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // entity is set only after getData receives code 200; until then the tap does
                // nothing. The image is the first entry of the comma-separated pictures
                // string, for example "a.jpg" from "a.jpg,b.jpg".
                if (entity == null) {
                    return;
                }
                String img = entity.getData().getPictures().split(",")[0];
                String con = entity.getData().getContent();
                String title = entity.getData().getTitle();
                dialog = new ShareDialog4(ctx, contentId, img, con, title, 0);
                dialog.show();
            }
        });
        //获取数据
        getData();
        // The adapter is filled later by getData's success branch, which gives it the product list
        // and the author's user id.
        proRecycleview.setLayoutManager(new LinearLayoutManager(ctx));
        mAdapter = new ConDetailProAdapter(ctx);
        proRecycleview.setAdapter(mAdapter);
    }

    /**
     * 获取数据
     */
    private void getData() {
        // The reply is parsed twice: first as CommonEntity2 to read the code, then, only on 200,
        // as ContentDetailEntity. Code 102 posts LoadExceptionEvent unless App.autoLogin is set,
        // 400 shows the data field as a message and 500 shows a generic error. Any other code is
        // ignored.
        Map<String, Object> map = new HashMap<>();
        map.put("contentId", contentId);
        OkManager.getInstance().postRequest(ctx, UrlConstants.contentDetail(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    entity = new Gson().fromJson(response, ContentDetailEntity.class);
                    mAdapter.setData(entity.getData().getProductVo(), entity.getData().getUserId());
                    mAdapter.notifyDataSetChanged();
                    // initData must run after entity is assigned, because every value it shows is
                    // read from entity.
                    initData();
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    Toast((String) commonEntity.getData());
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

    private void initData() {
        Util.loadHeadImage(ctx, entity.getData().getUserPhoto(), avatarView);
        name.setText(entity.getData().getNickName());
        // Pictures is a single comma-separated string. For example, "a.jpg,b.jpg" gives two banner
        // pages and "a.jpg" gives one. An empty value leaves the banner untouched.
        if (!Util.isEmpty(entity.getData().getPictures())) {
            if (entity.getData().getPictures().contains(",")) {
                setBannerData(entity.getData().getPictures().split(","));
            } else {
                setBannerData(new String[]{entity.getData().getPictures()});
            }
        }
        content.setText(entity.getData().getContent());
        title.setText(entity.getData().getTitle());
        // Appending "" turns each count into a String. setText then shows the number itself rather
        // than treating an int as a resource id.
        btnShare.setText(entity.getData().getForwardCount() + "");
        btnRead.setText(entity.getData().getReadCount() + "");
        btnLove.setText(entity.getData().getLikedCount() + "");
        btnMsg.setText(entity.getData().getCommentCount() + "");
        btnFavo.setText(entity.getData().getCollectionCount() + "");
        // Only the value 1 counts as liked; any other value shows the unfilled icon.
        if (entity.getData().getMyLiked() == 1) {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
            // setCompoundDrawables uses the drawable's bounds as they are, so each icon is sized
            // to its minimum width and height before it is placed left of the text.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnLove.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnLove.setCompoundDrawables(drawable, null, null, null);
        }
        //判断我是否收藏
        if (entity.getData().getMyCollection() == 1) {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_collect2);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnFavo.setCompoundDrawables(drawable, null, null, null);
        } else {
            Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_collect);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            btnFavo.setCompoundDrawables(drawable, null, null, null);
        }
        // Followed means a non-empty focus state other than "0" or "1". addOrCancelFocus writes
        // "2" after a follow and "0" after an unfollow, so "1" shows the plain follow button just
        // as "0" does.
        if (!Util.isEmpty(entity.getData().getFocusState()) && !entity.getData().getFocusState().equals("0") && !entity.getData().getFocusState().equals("1")) {
            btnFocus.setText("已关注");
            btnFocus.setBackgroundResource(R.drawable.btn_bg_red5);
            btnFocus.setTextColor(ctx.getResources().getColor(R.color.bg_main_color));
        } else {
            btnFocus.setText("关注");
            btnFocus.setBackgroundResource(R.drawable.btn_bg_red);
            btnFocus.setTextColor(ctx.getResources().getColor(R.color.white));
        }


    }

    /**
     * 收藏事件
     *
     * @param event
     */
    @Subscribe
    public void onEvent(RefreshFavoEvent event) {
        // Marks the content collected and raises the count by one (for example, 5 becomes 6), the
        // reverse of what cancelFavorites does. It reads entity, so it needs the detail to have
        // loaded.
        entity.getData().setMyCollection(1);
        entity.getData().setCollectionCount(entity.getData().getCollectionCount() + 1);
        btnFavo.setText(entity.getData().getCollectionCount() + "");
        Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_collect2);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        btnFavo.setCompoundDrawables(drawable, null, null, null);
    }


    /**
     * Builds the full-screen viewer list in the same order as the banner pages. Each path gets
     * App.PicURL() as a prefix, while the banner pages themselves load through App.QNDOMAIN.
     */
    private List<MultiplexImage> getImgList(List<String> list) {
        List<MultiplexImage> imgList = new ArrayList<>();
        //循环图片路径
        for (int i = 0; i < list.size(); i++) {
            //实例化图片缩放控件类
            MultiplexImage mi = new MultiplexImage(App.PicURL() + list.get(i), null, 1);
            //将图片添加到图片List
            imgList.add(i, mi);
        }
        return imgList;
    }

    /**
     * Clears any earlier banner pages, then gives XBanner the paths and an image loader. The same
     * paths are also handed to Mango, so a tap can open the viewer at the tapped page.
     */
    private void setBannerData(String[] beans) {
        List<String> imgList = new ArrayList<>();
        xbanner.removeAllViews();
        for (int x = 0; x < beans.length; x++) {
            imgList.add(beans[x]);
        }
        if (imgList != null && imgList.size() > 0) {
            xbanner.setData(imgList, null);
            xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .dontTransform().dontTransform()
                            .centerCrop();
                    // position indexes imgList, the same list given to setData, so page n shows
                    // path n with App.QNDOMAIN in front of it.
                    Glide.with(ctx).load(App.QNDOMAIN + imgList.get(position)).apply(options).into((ImageView) view);
                }
            });
            xbanner.setPageTransformer(Transformer.Stack);
            xbanner.setPageChangeDuration(1000);
            List<MultiplexImage> list = getImgList(imgList);
            if (list != null && list.size() > 0) {
                // The images go to Mango here, before any click, so the click handler only has to
                // set the start position and open the viewer.
                Mango.setImages(list);
            }
            xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {
                    //轮播图点击
                    int pos = position;
                    //设置默认显示位置
                    Mango.setPosition(pos);
                    //尝试自动打开指定页面
                    try {
                        // Any exception from opening the viewer is printed and swallowed rather
                        // than passed up to the caller.
                        Mango.open(ctx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This re-enables the avatar that onClick disables just before starting UserhomeActivity.
        // That way a second quick tap cannot open the user page twice while this screen is still
        // in front.
        avatarView.setClickable(true);
    }

    @Override
    public void onClick(View v) {
        // Follow, like and favorite first require a login token, showing GoLoginDialog when it is
        // empty, and then a loaded entity. The comment button opens CommentActivity without either
        // check.
        switch (v.getId()) {
            case R.id.avatarView:
                if (entity == null) {
                    break;
                }
                avatarView.setClickable(false);
                Intent intent = new Intent(ctx, UserhomeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("name", entity.getData().getNickName());
                bundle.putString("userId", entity.getData().getUserId());
                intent.putExtras(bundle);
                ctx.startActivity(intent);
                break;
            case R.id.btnFocus:
                if (Util.isEmpty(App.getToken(ctx))) {
                    new GoLoginDialog(ctx).show();
                    return;
                }
                if (entity == null) {
                    return;
                }
                //判断关注还是取消关注
                if (!Util.isEmpty(entity.getData().getFocusState()) && !entity.getData().getFocusState().equals("0") && !entity.getData().getFocusState().equals("1")) {
                    // Uses the same followed test as initData: type 0 unfollows an author shown as
                    // followed, and the else branch sends 1 to follow.
                    addOrCancelFocus(0);
                } else {
                    addOrCancelFocus(1);
                }
                break;
            case R.id.btn_love:
                if (Util.isEmpty(App.getToken(ctx))) {
                    new GoLoginDialog(ctx).show();
                    return;
                }
                if (entity == null) {
                    return;
                }
                // The request asks for the opposite of the current state: 1 when not yet liked, 0
                // to take the like back.
                if (entity.getData().getMyLiked() == 1) {
                    feelGood(contentId, 0);
                } else {
                    feelGood(contentId, 1);
                }

                break;
            case R.id.btn_msg:
                Intent intent2 = new Intent(ctx, CommentActivity.class);
                Bundle bundle2 = new Bundle();
                bundle2.putString("conId", contentId);
                intent2.putExtras(bundle2);
                ctx.startActivity(intent2);
                break;
            case R.id.btn_favo:
                if (Util.isEmpty(App.getToken(ctx))) {
                    new GoLoginDialog(ctx).show();
                    return;
                }
                if (entity == null) {
                    return;
                }
                // Content that is already collected is removed directly. Otherwise the favorite
                // lists are fetched so FavoritesDialog can be shown with them.
                if (entity.getData().getMyCollection() == 1) {
                    //取消收藏
                    cancelFavorites();
                } else {
                    getFavoritesList();
                }
                break;
        }
    }

    /**
     * 关注
     */
    private void addOrCancelFocus(final int type) {
        // The target is entity's author, so this needs a loaded entity. On 200 the stored focus
        // state becomes "2" for type 1 or "0" for type 0, and the next tap then sends the opposite
        // type.
        Map<String, Object> map = new HashMap<>();
        map.put("focusUserId", entity.getData().getUserId());
        map.put("type", type);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelFocus(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    if (type == 1) {
                        entity.getData().setFocusState("2");
                        btnFocus.setText("已关注");
                        btnFocus.setBackgroundResource(R.drawable.btn_bg_red5);
                        btnFocus.setTextColor(ctx.getResources().getColor(R.color.bg_main_color));
                    } else {
                        entity.getData().setFocusState("0");
                        btnFocus.setText("关注");
                        btnFocus.setBackgroundResource(R.drawable.btn_bg_red);
                        btnFocus.setTextColor(ctx.getResources().getColor(R.color.white));
                    }
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) commonEntity.getData());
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

    /**
     * 取消收藏
     */
    private void cancelFavorites() {
        // Sends collection 0 for this content. On 200 the count drops by one (for example, 6
        // becomes 5) and the unfilled favorite icon comes back.
        Map<String, Object> map = new HashMap<>();
        map.put("contendId", contentId);
        map.put("collection", 0);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelContentCollection(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    ToastUtil.show(ctx, "取消收藏成功");
                    entity.getData().setMyCollection(0);
                    entity.getData().setCollectionCount(entity.getData().getCollectionCount() - 1);
                    btnFavo.setText(entity.getData().getCollectionCount() + "");
                    Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_collect);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    btnFavo.setCompoundDrawables(drawable, null, null, null);
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) commonEntity.getData());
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

    /**
     * Public, but it reads entity in its success branch, so it only works once the detail has
     * loaded. The reply is parsed as BaseEntity, and only codes 200, 102 and 500 lead to any
     * visible change.
     */
    public void feelGood(String conId, final int liked) {
        Map<String, Object> map = new HashMap<>();
        map.put("contendId", conId);
        map.put("liked", liked);
        OkManager.getInstance().postRequest(ctx, UrlConstants.zanOrnozan(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                BaseEntity baseEntity = new Gson().fromJson(response, BaseEntity.class);
                if (baseEntity.getCode() == 200) {
                    Log.e("Fly", "操作点赞" + liked);
                    // liked 1 adds one to the count (3 becomes 4) and shows the filled icon. Any
                    // other value removes one and restores the plain icon.
                    if (liked == 1) {
                        entity.getData().setMyLiked(1);
                        entity.getData().setLikedCount(entity.getData().getLikedCount() + 1);
                        btnLove.setText(entity.getData().getLikedCount() + "");
                        Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        btnLove.setCompoundDrawables(drawable, null, null, null);
                    } else {
                        entity.getData().setMyLiked(0);
                        entity.getData().setLikedCount(entity.getData().getLikedCount() - 1);
                        btnLove.setText(entity.getData().getLikedCount() + "");
                        Drawable drawable = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        btnLove.setCompoundDrawables(drawable, null, null, null);
                    }
                } else if (baseEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (baseEntity.getCode() == 500) {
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

    /**
     * 获取收藏列表
     */
    private void getFavoritesList() {
        // No parameters are sent. On 200 the parsed lists and contentId go to FavoritesDialog, and
        // the collected state is left alone here; the RefreshFavoEvent handler is what marks it.
        HashMap<String, Object> map = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getUserFavoriteList(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    favoritesEntity = new Gson().fromJson(response, FavoritesEntity.class);
                    new FavoritesDialog(ctx, contentId, favoritesEntity.getData()).show();
                } else if (commonEntity.getCode() == 102) {
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    ToastUtil.show(ctx, (String) commonEntity.getData());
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

    /**
     * Created in initView and filled from getData's success branch.
     */
    private ConDetailProAdapter mAdapter;

    /**
     * 分享
     *
     * @param event
     */
    @Subscribe
    public void onEvent(ShareBtnEvent4 event) {
        // Points are requested first. Then the dialog carried by the event replaces the stored one
        // and is dismissed, and shareListener dismisses it again whenever the share ends.
        jfAdd(event.contendId);
        dialog = event.dialog4;
        if (dialog != null) {
            dialog.dismiss();
        }
        // Type 0 shares a mini program page to WeChat; any other type shares a web link to WeChat
        // Moments.
        if (event.type == 0) {
            UMMin umMin = new UMMin(UrlConstants.pintuan());
            if (Util.isEmpty(event.img)) {
                umMin.setThumb(new UMImage(ctx, R.mipmap.icon));
            } else {
                // A relative path such as "a.jpg" becomes App.PicURL() + "a.jpg", and a value
                // containing "http" is used as it is. An empty image falls back to the app icon.
                if (!event.img.contains("http")) {
                    event.img = App.PicURL() + event.img;
                }
                umMin.setThumb(new UMImage(ctx, event.img));
            }
            umMin.setTitle(event.title);
            // A logged-in user whose user type is neither 0 nor 2 has their user id added as
            // distributorId. For example, the path ends in "&distributorId=42" for user 42.
            if (!Util.isEmpty(App.getUserId(ctx)) && App.getUsertype(ctx) != 0 && App.getUsertype(ctx) != 2) {
                umMin.setPath("pages/discover?contentId=" + event.contendId + "&distributorId=" + App.getUserId(ctx));
            } else {
                umMin.setPath("pages/discover?contentId=" + event.contendId);
            }
            //小程序原始ID
            umMin.setUserName("YOUR_MINI_PROGRAM_ID");
            new ShareAction(this).withMedia(umMin)
                    .setPlatform(SHARE_MEDIA.WEIXIN)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        } else {
            String url;
            if (!Util.isEmpty(App.getUserId(ctx)) && App.getUsertype(ctx) != 0 && App.getUsertype(ctx) != 2) {
                // Every web link carries shareWx=1; distributorId is added under the same rule as
                // the mini program path.
                url = UrlConstants.discover() + "/?contentId=" + event.contendId + "&shareWx=1&distributorId=" + App.getUserId(ctx);
            } else {
                url = UrlConstants.discover() + "/?contentId=" + event.contendId + "&shareWx=1";
            }
            web = new UMWeb(url);
            // An empty title falls back to the fixed app title, so the shared card always has one.
            if (Util.isEmpty(event.title)) {
                web.setTitle("示例商城");
            } else {
                web.setTitle(event.title);
            }
            if (Util.isEmpty(event.img)) {
                web.setThumb(new UMImage(ctx, R.mipmap.icon));
            } else {
                if (!event.img.contains("http")) {
                    event.img = App.PicURL() + event.img;
                }
                web.setThumb(new UMImage(ctx, event.img));
            }
            web.setDescription(event.con);
            new ShareAction(this)
                    .withText("欢迎使用分享")
                    .withMedia(web)//链接分享
                    .setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)//传入平台
                    .setCallback(shareListener)//回调监听器
                    .share();
        }
    }

    /**
     * Only the web-link branch assigns this, and each share overwrites it.
     */
    private UMWeb web;

    /**
     * Every outcome dismisses the dialog if one is stored. Only success shows a toast, and start
     * just logs.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            LogUtil.printLogE("分享开始的回调==============" + share_media);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogUtil.printLogE("分享成功的回调==============" + share_media);
            if (dialog != null)
                dialog.dismiss();
            Toast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            LogUtil.printLogE("分享失败的回调==============" + share_media);
            if (dialog != null)
                dialog.dismiss();
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            LogUtil.printLogE("分享取消的回调==============" + share_media);
            if (dialog != null)
                dialog.dismiss();
        }
    };

    /**
     * Set by the header share button in initView and replaced by the event's dialog4 when a share
     * target is chosen.
     */
    private ShareDialog4 dialog;

    /**
     * 加积分
     */
    private void jfAdd(String id) {
        // Skipped without a token. A successful reply is silent; only 400 and 500 replies and
        // transport failures show a message.
        if (Util.isEmpty(App.getToken(ctx))) {
            return;
        }
        Map<String, Object> map = new HashMap<>();
        map.put("type", "shareNote");
        map.put("noteContentId", id);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addPointByType(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String response) {
                CommonEntity2 commonEntity = new Gson().fromJson(response, CommonEntity2.class);
                if (commonEntity.getCode() == 400) {
                    Toast((String) commonEntity.getData());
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
}

/*
 * Binds a list of content posts to cards that show the author, title, text, counters, an image
 * banner and a nested one-row list for the linked product. Data goes in through setData and is
 * read back by adapter position in onBindViewHolder and in the click listeners. Like and favorite
 * taps first require a stored token, then call the server through OkManager. On a 200 reply the
 * callbacks update the item's own fields, and they redraw the card only if the holder still shows
 * that same item. The comment button opens CommentActivity, and tapping a banner page opens the
 * Mango image viewer.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.jelly.mango.Mango;
import com.jelly.mango.MultiplexImage;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.CommonEntity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.activity.CommentActivity;
import com.ixsano.guanlingyh.model.home.bean.ContentSortListEntity;
import com.ixsano.guanlingyh.model.home.bean.FavoritesEntity;
import com.ixsano.guanlingyh.share.FavoritesDialog;
import com.ixsano.guanlingyh.share.GoLoginDialog;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 内容分类页面发布列表Adapter
 */
public class ContentSortAdapter extends RecyclerView.Adapter<ContentSortAdapter.BeautyViewHolder> {

    private Context ctx;
    /**
     * Replaced on every bind, so after binding it refers to the product adapter of the most
     * recently bound card.
     */
    private ContentSortProAdapter mAdapter;

    /**
     * Item and holder recorded when a favorite add is started; both are reset to null at the start
     * of each favorite tap.
     */
    private ContentSortListEntity.DataBean favoEntity=null;
    private ContentSortAdapter.BeautyViewHolder favoHolder=null;
    // 数据集
    private List<ContentSortListEntity.DataBean> homeList = new ArrayList<>();

    // 构造函数
    public ContentSortAdapter(Context context) {

        ctx = context;
        mAdapter = new ContentSortProAdapter(ctx);
    }

    // 添加数据集
    public void setData(List<ContentSortListEntity.DataBean> list) {
        // A null list is ignored and the previous entries stay. No change notification is raised
        // here, so the caller must notify the adapter before the RecyclerView shows new data.
        if (list!=null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    // 获取数据集
    public List<ContentSortListEntity.DataBean> getDataList() {
        // Returns the live backing list, so any change made through it changes what the adapter
        // reports and binds.
        return homeList;
    }

    @Override
    public ContentSortAdapter.BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_content_sort, parent, false);
        return new ContentSortAdapter.BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {

        final ContentSortListEntity.DataBean dataEntity = getDataList().get(position);

        if (dataEntity!=null) {

            // 每个条目使用独立的商品Adapter
            mAdapter = new ContentSortProAdapter(ctx);
            mAdapter.setData(dataEntity.getProductVo(),dataEntity.getUserId());
            holder.proRecycleview.setLayoutManager(new LinearLayoutManager(ctx));
            holder.proRecycleview.setAdapter(mAdapter);

            //头像
            Util.loadHeadImage(ctx,dataEntity.getUserPhoto(),holder.avatarView);

            holder.name.setText(dataEntity.getNickName());                  //名称
            // Counts are turned into strings with "" + so that setText takes text. Passing an int
            // would make TextView look it up as a string resource id.
            holder.btnLove.setText(""+dataEntity.getLikedCount());          //赞
            holder.btnShare.setText(""+dataEntity.getForwardCount());       //转发分享
            holder.btnRead.setText(""+dataEntity.getReadCount());           //阅读
            holder.btnMsg.setText(""+dataEntity.getCommentCount());         //评论回复
            holder.btnFavo.setText(""+dataEntity.getCollectionCount());     //收藏
            holder.content.setText(dataEntity.getContent());
            holder.title.setText(dataEntity.getTitle());

            //点赞
            if (dataEntity.getMyLiked()==1){
                Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder.btnLove.setCompoundDrawables(drawable1, null, null, null);
            }else {
                Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder.btnLove.setCompoundDrawables(drawable1, null, null, null);
            }
            //收藏
            if (dataEntity.getMyCollection()==1){
                Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.foucs_collect2);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder.btnFavo.setCompoundDrawables(drawable1, null, null, null);
            }else {
                Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.foucs_collect);
                drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                holder.btnFavo.setCompoundDrawables(drawable1, null, null, null);
            }

            // Pictures arrive as one comma-separated string, e.g. "a.jpg,b.jpg" gives two banner
            // pages and "a.jpg" gives one. An empty value clears the banner.
            if (!Util.isEmpty(dataEntity.getPictures())){
                if (dataEntity.getPictures().contains(",")){
                    setBannerData(dataEntity.getPictures().split(","),holder);
                }else {
                    setBannerData(new String[]{dataEntity.getPictures()},holder);
                }
            }else {
                // Clears pages left over from the item this recycled holder showed before.
                holder.xbanner.removeAllViews();
            }
        }

        holder.btnMsg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ContentSortListEntity.DataBean dataEntity = getDataList().get(position);
                Intent intent = new Intent(ctx, CommentActivity.class);
                Bundle bundle = new Bundle();
                // The comment screen receives the post's content id under the key "conId".
                bundle.putString("conId", dataEntity.getContentId());
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });
        //收藏
        holder.btnFavo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                favoEntity=null;
                favoHolder=null;
                final ContentSortListEntity.DataBean dataEntity = getDataList().get(position);
                // With an empty token no request is sent, and a login dialog is shown instead.
                if (Util.isEmpty(App.getToken(ctx))) {
                    new GoLoginDialog(ctx).show();
                }else {

                    // Already collected means a direct cancel request. Otherwise the user's
                    // favorite folders are fetched, and the dialog that opens lets the user pick
                    // one.
                    if (dataEntity.getMyCollection()==1){
                        cancelFavorites(holder,dataEntity);
                    }else {
                        getFavoritesList(dataEntity.getContentId());
                        favoEntity=dataEntity;
                        favoHolder=holder;
                    }
                }
            }
        });
        //赞
        holder.btnLove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ContentSortListEntity.DataBean dataEntity = getDataList().get(position);
                if (Util.isEmpty(App.getToken(ctx))) {
                    new GoLoginDialog(ctx).show();
                }else {

                    // The request asks for the opposite state: 0 to remove an existing like, 1 to
                    // add one.
                    if (dataEntity.getMyLiked()==1){
                        feelGood(dataEntity,0,holder);
                    }else {
                        feelGood(dataEntity,1,holder);
                    }
                }
            }
        });
    }

    /**
     * Guards the async callbacks. The holder may have been recycled for another post before the
     * reply arrived. Example: the like reply for item 3 comes back after the holder was rebound to
     * item 9, so getAdapterPosition gives 9 and homeList.get(9) is not the item, so the views are
     * left alone. The item's fields are still updated and show up on its next bind.
     */
    private boolean isBoundTo(BeautyViewHolder h, ContentSortListEntity.DataBean e) {
        int pos = h.getAdapterPosition();
        return pos != RecyclerView.NO_POSITION && pos < homeList.size() && homeList.get(pos) == e;
    }

    //封装图片集合
    private List<MultiplexImage> getImgList(List<String> imgList) {
        List<MultiplexImage> list = new ArrayList<>();
        for (int i = 0; i < imgList.size(); i++) {
            list.add(i, new MultiplexImage(App.PicURL()+imgList.get(i), null, 1));
        }
        return list;
    }

    //加载Banner图片
    private void setBannerData(final String[] imgUrls, final BeautyViewHolder holder) {

        // The banner is handed this list, and loadBanner later indexes it by page position, so it
        // must match the pages exactly.
        final List<String> imgList = new ArrayList<>();
        holder.xbanner.removeAllViews();

        for (int i=0;i<imgUrls.length;i++){
            imgList.add(imgUrls[i]);
        }

        // The split can produce no entries. Example: "," splits into an empty array, so no pages,
        // adapter or listeners are set and the banner stays empty after the removeAllViews above.
        if (imgList.size()>0){
            holder.xbanner.setData(imgList, null);
            holder.xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .dontTransform()
                            .dontTransform()
                            .centerCrop();
                    // Banner pages load from App.QNDOMAIN plus the stored path, centre-cropped and
                    // without animation.
                    Glide.with(ctx).load(App.QNDOMAIN+imgList.get(position)).apply(options).into((ImageView) view);
                }
            });
            holder.xbanner.setOnItemClickListener(new XBanner.OnItemClickListener() {
                @Override
                public void onItemClick(XBanner banner, Object model, View view, int position) {

                    List<MultiplexImage> list = getImgList(imgList);
                    if (list != null && list.size() > 0)
                        Mango.setImages(list);
                    // Opens the viewer on the tapped page, since both lists share the same index
                    // order.
                    Mango.setPosition(position);
                    // If opening the viewer throws, the stack trace is printed and no viewer
                    // appears.
                    try {
                        Mango.open(ctx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Pages switch with the stack transition and a 1000 ms page change.
            holder.xbanner.setPageTransformer(Transformer.Stack);
            holder.xbanner.setPageChangeDuration(1000);
        }

    }

    /**
     * Sends a like (liaked = 1) or unlike (liaked = 0) for the post. The change is applied locally
     * only after a 200 reply.
     */
    public void feelGood(final ContentSortListEntity.DataBean dataEntity, final int liaked, final BeautyViewHolder feelholder) {

        Map<String, Object> params = new HashMap<>();
        params.put("contendId", dataEntity.getContentId());
        params.put("liked", liaked);
        OkManager.getInstance().postRequest(ctx, UrlConstants.zanOrnozan(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String jsonData) {
                BaseEntity entity = new Gson().fromJson(jsonData, BaseEntity.class);
                // Example: a count of 5 becomes 6 on a like, or 4 on an unlike, and the icon
                // changes to match. The count is adjusted locally rather than read back from the
                // reply.
                if (entity.getCode() == 200) {
                    if (liaked==1){
                        dataEntity.setMyLiked(1);
                        dataEntity.setLikedCount(dataEntity.getLikedCount()+1);
                        if (isBoundTo(feelholder, dataEntity)) {
                            feelholder.btnLove.setText(""+dataEntity.getLikedCount());
                            Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            feelholder.btnLove.setCompoundDrawables(drawable1, null, null, null);
                        }

                    }else {
                        dataEntity.setMyLiked(0);
                        dataEntity.setLikedCount(dataEntity.getLikedCount()-1);
                        if (isBoundTo(feelholder, dataEntity)) {
                            feelholder.btnLove.setText(""+dataEntity.getLikedCount());
                            Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                            drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                            feelholder.btnLove.setCompoundDrawables(drawable1, null, null, null);
                        }
                    }
                }else if (entity.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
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

    /**
     * 获取收藏夹列表
     */
    private void getFavoritesList(final String contentId) {

        HashMap<String, Object> params = new HashMap<>();
        OkManager.getInstance().postRequest(ctx, UrlConstants.getUserFavoriteList(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String jsonData) {
                // The reply is parsed twice: first generically to read the code and any message,
                // then as FavoritesEntity only when the code is 200.
                CommonEntity2 commonEntity = new Gson().fromJson(jsonData, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {

                    FavoritesEntity entity = new Gson().fromJson(jsonData, FavoritesEntity.class);
                    new FavoritesDialog(ctx, contentId,entity.getData()).show();

                }else if (commonEntity.getCode() == 102){
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (commonEntity.getCode() == 400) {
                    // For code 400 the data field is shown as the message text, which assumes the
                    // server sends a string there.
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
    private void cancelFavorites(final BeautyViewHolder holder, final ContentSortListEntity.DataBean entity) {

        Map<String, Object> params = new HashMap<>();
        params.put("contendId", entity.getContentId());
        params.put("collection", 0);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelContentCollection(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String jsonData) {
                CommonEntity2 commonEntity = new Gson().fromJson(jsonData, CommonEntity2.class);
                if (commonEntity.getCode() == 200) {
                    ToastUtil.show(ctx, "取消收藏成功");
                    entity.setMyCollection(0);
                    entity.setCollectionCount(entity.getCollectionCount()-1);
                    if (isBoundTo(holder, entity)) {
                        holder.btnFavo.setText(""+entity.getCollectionCount());
                        Drawable drawable1 = ctx.getResources().getDrawable(R.mipmap.foucs_collect);
                        drawable1.setBounds(0, 0, drawable1.getMinimumWidth(), drawable1.getMinimumHeight());
                        holder.btnFavo.setCompoundDrawables(drawable1, null, null, null);
                    }

                }else if (commonEntity.getCode() == 102){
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
     * Looks up each card's views once when the holder is created, so binding does not search the
     * layout again.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        RoundImageView avatarView;
        XBanner xbanner;
        RecyclerView proRecycleview;
        TextView name,btnShare,btnRead,btnLove,btnMsg,btnFavo,content,title;

        public BeautyViewHolder(View v) {
            super(v);

            avatarView = (RoundImageView) v.findViewById(R.id.avatarView);
            xbanner = (XBanner) v.findViewById(R.id.xbanner);
            proRecycleview = (RecyclerView) v.findViewById(R.id.pro_recycleview);
            name = (TextView) v.findViewById(R.id.name);
            btnShare = (TextView) v.findViewById(R.id.btn_share);
            btnRead = (TextView) v.findViewById(R.id.btn_read);
            btnLove = (TextView) v.findViewById(R.id.btn_love);
            btnMsg = (TextView) v.findViewById(R.id.btn_msg);
            btnFavo = (TextView) v.findViewById(R.id.btn_favo);
            content = (TextView) v.findViewById(R.id.content);
            title = (TextView) v.findViewById(R.id.title);
        }
    }
}

/*
 * Shows a feed of posts as RecyclerView rows, built from the list passed to setData. Each row
 * shows the author's avatar, name and time, the title, an image banner, and counters for likes,
 * comments and collections. The first row can also show a sideways grid of extra entries, rendered
 * by a FoucsAdapter, when setFoucsListEntity2 has given it a non-empty list. Tapping a like or
 * collect counter flips the item's flag and count locally at once, and then posts the new state
 * through feelGood or myCollect. Other taps open detail, comment, user-home or interest
 * activities, or a share dialog.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.activity.CommentActivity;
import com.ixsano.guanlingyh.model.home.activity.ContentDetailActivity;
import com.ixsano.guanlingyh.model.home.activity.UserhomeActivity;
import com.ixsano.guanlingyh.model.home.bean.HomeFoucsListEntity2;
import com.ixsano.guanlingyh.model.home.bean.HomeListEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyInsterestMoreActivity;
import com.ixsano.guanlingyh.share.ShareDialog2;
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

public class FoucsAdapter2 extends RecyclerView.Adapter<FoucsAdapter2.BeautyViewHolder> {
    private OnRecyclerItemClickListener mOnItemClickListener;
    /**
     * Owned by the adapter: setData copies the entries into it, so later changes to the caller's
     * list do not show here.
     */
    private List<HomeListEntity.DataBean> homeList = new ArrayList<>();
    Context ctx;
    /**
     * Shared field that each bind overwrites, so it holds the row bound most recently, not the row
     * that was tapped; the click listeners look their item up by position instead.
     */
    HomeListEntity.DataBean dataEntity;
    /**
     * Rebuilt each time row 0 is bound with a non-empty grid list.
     */
    FoucsAdapter foucsAdapter;
    /**
     * Kept by reference, not copied; null or an empty list keeps the grid hidden.
     */
    List<HomeFoucsListEntity2.DataBean> foucsListEntity2 ;


    public FoucsAdapter2(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * A null list leaves the current rows in place; the method does not notify the RecyclerView,
     * so the caller has to do that after it.
     */
    public void setData(List<HomeListEntity.DataBean> data) {
        if (data != null) {
            homeList.clear();
            homeList.addAll(data);
        }
    }

    /**
     * Only read while row 0 is being bound, so set it before that bind or rebind row 0 afterwards.
     */
    public void setFoucsListEntity2(List<HomeFoucsListEntity2.DataBean> foucsListEntity222){
        foucsListEntity2 = foucsListEntity222;
    }
    public List<HomeFoucsListEntity2.DataBean> getFoucsListEntity2(){
        return foucsListEntity2;
    }
    public List<HomeListEntity.DataBean> getDataList() {
        return homeList;
    }

    /**
     * Inflates without attaching to the parent; RecyclerView adds the view itself.
     */
    @Override
    public BeautyViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_foucs, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    /**
     * Refills a possibly recycled holder: every view is set or hidden here on each call, so
     * nothing left over from an earlier row stays on screen.
     */
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        // The grid appears only on row 0 and only when the extra list has at least one entry.
        if(position == 0 && getFoucsListEntity2()!=null && getFoucsListEntity2().size()>0){
            holder.foucsLayout.setVisibility(View.VISIBLE);
            foucsAdapter = new FoucsAdapter(ctx,getFoucsListEntity2());
            holder.addFoucs.setAdapter(foucsAdapter);
            // Each column takes a third of the window plus 20 px of spacing; with a window width
            // of 1080 and 4 entries, that is 4 * (360 + 20) = 1520 px. The integer division drops
            // any remainder.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(getFoucsListEntity2().size()
                    * (App.windowWidth / 3 + 20), ViewGroup.LayoutParams.WRAP_CONTENT);
            holder.addFoucs.setLayoutParams(layoutParams); //设置GridView的布局参数，从而改变其宽度
            holder.addFoucs.setColumnWidth(App.windowWidth / 3);
            holder.addFoucs.setHorizontalSpacing(20); //设置Item水平间距
            holder.addFoucs.setStretchMode(GridView.NO_STRETCH);
            // One column per entry lays every entry out in a single row.
            holder.addFoucs.setNumColumns(getFoucsListEntity2().size());
            foucsAdapter.notifyDataSetChanged();
        }else{
            // Needed for recycled holders, so a grid shown on row 0 does not appear on a row
            // reused from it.
            holder.foucsLayout.setVisibility(View.GONE);
        }

        if (dataEntity != null) {

            if (!Util.isEmpty(dataEntity.getUserPhoto())) {
                Util.loadHeadImage(ctx, dataEntity.getUserPhoto(), holder.profileAvatarView);
            } else {
                // With no photo, clearing stops any pending load on this recycled view, so it does
                // not end up showing another user's avatar.
                Glide.with(ctx).clear(holder.profileAvatarView);
            }
            holder.time.setText(dataEntity.getCreateTime());
            holder.name.setText(dataEntity.getNickName());
            // The + "" turns the int into text; setText with an int would read it as a string
            // resource id.
            holder.zan.setText(dataEntity.getLikedCount() + "");

            // Only the value 1 counts as liked; any other value gets the outline icon.
            if (dataEntity.getMyLiked() == 1) {
                Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                // setCompoundDrawables draws with the bounds as they stand, and a drawable with no
                // bounds is drawn at zero size.
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                holder.zan.setCompoundDrawables(drawableRight, null, null, null);
            } else {
                Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                holder.zan.setCompoundDrawables(drawableRight, null, null, null);
            }

            holder.con.setText(dataEntity.getTitle());
            holder.msg.setText(dataEntity.getCommentCount() + "");
            holder.collect.setText(dataEntity.getCollectionCount() + "");
            if (dataEntity.getMyCollection() == 1) {
                Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_collect2);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                holder.collect.setCompoundDrawables(drawableRight, null, null, null);
            } else {
                Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_collect);
                drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                holder.collect.setCompoundDrawables(drawableRight, null, null, null);
            }

            // Pictures is a comma-separated list of paths, and a value without a comma becomes a
            // one-image banner. When it is empty the banner is hidden.
            if (!Util.isEmpty(dataEntity.getPictures())) {
                    holder.xbanner.setVisibility(View.VISIBLE);
                    if (dataEntity.getPictures().contains(",")) {
                        setBannerData(dataEntity.getPictures().split(","), holder);

                    } else {
                        setBannerData(new String[]{dataEntity.getPictures()}, holder);

                    }
            } else {
                holder.xbanner.setVisibility(View.GONE);
            }
        }

        // Listeners are attached again on every bind and use the position captured at bind time to
        // fetch their item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListEntity.DataBean bean = getDataList().get(position);
                Intent i = new Intent();
                i.setClass(ctx, ContentDetailActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("conId", bean.getContentId());
                i.putExtras(bundle);
                ctx.startActivity(i);
            }
        });

        holder.change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setClass(ctx, MyInsterestMoreActivity.class);
                ctx.startActivity(i);
            }
        });

        // Passes both the nickname and the user id to the user home screen.
        holder.userLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListEntity.DataBean bean = getDataList().get(position);
                Intent intent = new Intent(ctx, UserhomeActivity.class);
                Bundle b = new Bundle();
                b.putString("name", bean.getNickName());
                b.putString("userId", bean.getUserId());
                intent.putExtras(b);
                ctx.startActivity(intent);
            }
        });

        // Toggles the like. The request goes out first, then the flag, icon and count change
        // locally without waiting for the reply. For example, a liked item with 5 likes sends
        // liked=0 and shows 4.
        holder.zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListEntity.DataBean bean = getDataList().get(position);
                if (bean != null) {
                    if (bean.getMyLiked() == 1) {
                        feelGood(bean.getContentId(), 0);
                        bean.setMyLiked(0);
                        Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_zan);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                        holder.zan.setCompoundDrawables(drawableRight, null, null, null);
                        int count = bean.getLikedCount() - 1;
                        bean.setLikedCount(count);
                        holder.zan.setText(count + "");
                    } else {
                        feelGood(bean.getContentId(), 1);
                        bean.setMyLiked(1);
                        Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_zan2);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                        holder.zan.setCompoundDrawables(drawableRight, null, null, null);
                        int count = bean.getLikedCount() + 1;
                        bean.setLikedCount(count);
                        holder.zan.setText(count + "");
                    }
                }
            }
        });

        // Same toggle pattern as the like counter: sends collection=0 or 1, flips the flag, and
        // moves the count by one.
        holder.collect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListEntity.DataBean bean = getDataList().get(position);
                if (bean != null) {
                    if (bean.getMyCollection() == 1) {
                        myCollect(bean.getContentId(), 0);
                        bean.setMyCollection(0);
                        Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_collect);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                        holder.collect.setCompoundDrawables(drawableRight, null, null, null);
                        int count = bean.getCollectionCount() - 1;
                        bean.setCollectionCount(count);
                        holder.collect.setText(count + "");
                    } else {
                        myCollect(bean.getContentId(), 1);
                        bean.setMyCollection(1);
                        Drawable drawableRight = ctx.getResources().getDrawable(R.mipmap.foucs_collect2);
                        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(), drawableRight.getMinimumHeight());//设置默认的图片的大小
                        holder.collect.setCompoundDrawables(drawableRight, null, null, null);
                        int count = bean.getCollectionCount() + 1;
                        bean.setCollectionCount(count);
                        holder.collect.setText(count + "");
                    }
                }
            }
        });

        holder.msg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListEntity.DataBean bean = getDataList().get(position);
                Intent i = new Intent();
                i.setClass(ctx, CommentActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("conId", bean.getContentId());
                i.putExtras(bundle);
                ctx.startActivity(i);
            }
        });

        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeListEntity.DataBean bean = getDataList().get(position);
                // Shares the first picture path: split(",")[0] returns the whole value when it has
                // no comma, and a null value becomes "".
                ShareDialog2 shareDialog = new ShareDialog2(ctx, bean.getContentId(), bean.getPictures() == null ? "" : bean.getPictures().split(",")[0], bean.getContent(), bean.getTitle());
                shareDialog.show();
            }
        });

    }

    /**
     * Fills the banner with image paths and loads each page through Glide, using the collection's
     * domain prefix.
     */
    private void setBannerData(String[] value, BeautyViewHolder holder) {
        List<String> imgList = new ArrayList<>();
        // Clears the pages a recycled banner still holds before setting new data.
        holder.xbanner.removeAllViews();
        for (int i = 0; i < value.length; i++) {
            imgList.add(value[i]);
        }

        // String.split drops trailing empty strings, so a value of only commas gives no entries
        // and nothing is loaded.
        if (imgList.size() > 0) {
            //第二个参数为提示文字资源集合
            holder.xbanner.setData(imgList, null);
            holder.xbanner.setmAdapter(new XBanner.XBannerAdapter() {
                @Override
                public void loadBanner(XBanner banner, Object model, View view, int position) {
                    RequestOptions options = new RequestOptions()
                            .dontAnimate()
                            .dontTransform()
                            .dontTransform()
                            .centerCrop();
                    // Each path is relative and gets App.QNDOMAIN put in front of it; centerCrop
                    // fills the page view.
                    Glide.with(ctx).load(App.QNDOMAIN + imgList.get(position)).apply(options).into((ImageView) view);
                }
            });

            holder.xbanner.setPageTransformer(Transformer.Stack);

            //设置切页时间
            holder.xbanner.setPageChangeDuration(1000);
        }
    }

    //点赞
    public void feelGood(String id, final int liketype) {
        // Posts the like state, where 1 means like and 0 means unlike. The callbacks only log or
        // report; the row already shows the new state.
        Map<String, Object> params = new HashMap<>();
        params.put("contendId", id);
        params.put("liked", liketype);
        OkManager.getInstance().postRequest(ctx, UrlConstants.zanOrnozan(),
                params, new OkManager.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        // 200 is only logged. 102 posts LoadExceptionEvent, but only when
                        // App.autoLogin is false. 500 shows an error toast. Any other code is
                        // ignored.
                        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
                        if (baseEntity.getCode() == 200) {
                            Log.e("Fly", "操作点赞" + liketype);
                        } else if (baseEntity.getCode() == 102) {
                            if (!App.autoLogin) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        } else if (baseEntity.getCode() == 500) {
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

    //收藏
    public void myCollect(String id, final int liketype) {
        // Posts the collect state, where 1 means collect and 0 means remove. Unlike feelGood, code
        // 102 here posts LoadExceptionEvent whatever App.autoLogin is.
        Map<String, Object> params = new HashMap<>();
        params.put("contendId", id);
        params.put("collection", liketype);
        OkManager.getInstance().postRequest(ctx, UrlConstants.addOrCancelCollection(),
                params, new OkManager.CallBack() {
                    @Override
                    public void onResponse(String result) {
                        BaseEntity baseEntity = new Gson().fromJson(result, BaseEntity.class);
                        if (baseEntity.getCode() == 200) {
                            Log.e("Fly", "操作收藏" + liketype);
                        } else if (baseEntity.getCode() == 102) {
                            EventBus.getDefault().post(new LoadExceptionEvent());
                        }else if (baseEntity.getCode() == 500) {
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

    public void setOnItemClickListener(OnRecyclerItemClickListener listener) {
        this.mOnItemClickListener = listener;

    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * Looks up every child view once when the holder is created, so binds reuse the references.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        RoundImageView profileAvatarView;
        XBanner xbanner;
        TextView zan;
        TextView share;
        TextView msg;
        TextView collect;
        TextView con;
        TextView name;
        TextView time;
        TextView change;
        GridView addFoucs;
        LinearLayout foucsLayout;
        LinearLayout userLayout;

        public BeautyViewHolder(View view) {
            super(view);

            profileAvatarView = (RoundImageView) view.findViewById(R.id.profile_avatar_view);
            xbanner = (XBanner)view.findViewById(R.id.xbanner);
            zan = (TextView)view.findViewById(R.id.zan);
            share = (TextView)view.findViewById(R.id.share);
            msg = (TextView)view.findViewById(R.id.msg);
            collect = (TextView)view.findViewById(R.id.collect);
            con = (TextView)view.findViewById(R.id.con);
            name = (TextView)view.findViewById(R.id.name);
            time = (TextView)view.findViewById(R.id.time);
            change = (TextView)view.findViewById(R.id.change);
            addFoucs = (GridView)view.findViewById(R.id.addFoucs);
            foucsLayout = (LinearLayout)view.findViewById(R.id.foucsLayout);
            userLayout = (LinearLayout)view.findViewById(R.id.userLayout);
        }
    }

}

/*
 * Shows discover feed entries in a RecyclerView, each row with a scaled cover image, the author's
 * avatar and nickname, a title, a like count and a like icon. setData copies a list into homeList,
 * and onBindViewHolder reads the row for its position from that list, fills the holder and
 * attaches two click handlers. A row click opens ContentDetailActivity with the row's content id.
 * A click on the like area either opens LoginActivity2 or calls feelGood. feelGood posts the like
 * or unlike, and on success it changes the row's myLiked flag and likedCount in place and updates
 * the holder's icon and count text.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseEntity;
import com.ixsano.guanlingyh.base.LoginActivity2;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.constant.UrlConstants;
import com.ixsano.guanlingyh.event.LoadExceptionEvent;
import com.ixsano.guanlingyh.model.home.activity.ContentDetailActivity;
import com.ixsano.guanlingyh.model.home.bean.HomeDiscoverListEntity;
import com.ixsano.guanlingyh.util.OkManager;
import com.ixsano.guanlingyh.util.SPUtil;
import com.ixsano.guanlingyh.util.ScaleImageView;
import com.ixsano.guanlingyh.util.ToastUtil;
import com.ixsano.guanlingyh.util.Util;
import com.ixsano.guanlingyh.view.RoundImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DiscoverAdapter2 extends RecyclerView.Adapter<DiscoverAdapter2.BeautyViewHolder> {


    /**
     * Backing list for the adapter. setData fills it and getDataList hands it out, so every read
     * by position in binding, click handlers and feelGood goes through this one list.
     */
    private List<HomeDiscoverListEntity.DataBean> homeList = new ArrayList<>();
    /**
     * Row of the most recent bind; each onBindViewHolder call overwrites it, so it only holds the
     * right row during that call.
     */
    HomeDiscoverListEntity.DataBean dataEntity;
    /**
     * Row read by the latest like click, set inside the favLayout listener just before feelGood is
     * chosen.
     */
    HomeDiscoverListEntity.DataBean dataEntity3;
    Context mContext;
    FoucsAdapter foucsAdapter;

    public DiscoverAdapter2(Context ctx) {
        mContext = ctx;
    }

    /**
     * A null list leaves the current rows as they are. A non-null list replaces them by copying
     * its contents. No notify call is made here, so the caller must refresh the RecyclerView
     * afterwards.
     */
    public void setData(List<HomeDiscoverListEntity.DataBean> lists) {
        if (lists != null) {
            homeList.clear();
            homeList.addAll(lists);
        }
    }

    /**
     * Returns the live internal list rather than a copy, so changes made through it change what
     * the adapter binds.
     */
    public List<HomeDiscoverListEntity.DataBean> getDataList() {
        return homeList;
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ScaleImageView beautyImage;
        TextView nameTv;
        RoundImageView avatarView;
        TextView nameView;
        LinearLayout favLayout;
        ImageView favView;
        TextView countView;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            beautyImage = (ScaleImageView) itemView.findViewById(R.id.image_item);
            nameTv = (TextView) itemView.findViewById(R.id.name_item);
            avatarView = (RoundImageView) itemView.findViewById(R.id.avatarView);
            nameView = (TextView) itemView.findViewById(R.id.nameView);
            favLayout = (LinearLayout) itemView.findViewById(R.id.favLayout);
            favView = (ImageView) itemView.findViewById(R.id.favView);
            countView = (TextView) itemView.findViewById(R.id.countView);
        }
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_findd, viewGroup, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the item id, so an id only means something while the list order
        // stays the same.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position is its own view type, so RecyclerView only reuses a holder for a row at
        // the same position.
        return position;
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onViewRecycled(BeautyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    BeautyViewHolder holder;

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        // The row object stays shared with homeList, so the like handler and feelGood later change
        // this same object.
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {

            if (dataEntity.getUserPhoto() != null) {
                Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getUserPhoto(), holder.avatarView);
            }

            // picSize holds "width,height"; for example "640,960" sets an initial size of 640 by
            // 960. With fewer than two parts or an empty part, the else branch uses 320 by 480.
            String[] picSize = dataEntity.getPicSize() == null ? new String[0] : dataEntity.getPicSize().split(",");
            if (picSize.length > 1 && !Util.isEmpty(picSize[0]) && !Util.isEmpty(picSize[1])) {
                int width = Integer.parseInt(picSize[0]);
                int height = Integer.parseInt(picSize[1]);
                holder.beautyImage.setInitSize(width, height);
            } else {
                holder.beautyImage.setInitSize(320, 480);
            }

            // Only the first comma-separated picture is loaded; for example "a.jpg,b.jpg" loads
            // App.PicURL() + "a.jpg".
            Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getPictures().split(",")[0],
                    holder.beautyImage);

            holder.nameView.setText(dataEntity.getNickName());
            // The int is turned into a String, because TextView.setText(int) would treat the
            // number as a string resource id.
            holder.countView.setText(dataEntity.getLikedCount() + "");

            // Only a myLiked value of "1" shows the liked icon. A null, empty or any other value
            // shows the not-liked icon.
            if (!Util.isEmpty(dataEntity.getMyLiked())) {
                if (dataEntity.getMyLiked().equals("1")) {
                    //已点赞
                    holder.favView.setImageResource(R.mipmap.foucs_zan2);
                } else {
                    holder.favView.setImageResource(R.mipmap.foucs_zan);
                }
            } else {
                holder.favView.setImageResource(R.mipmap.foucs_zan);
            }

            holder.nameTv.setText(dataEntity.getTitle());

            // The position captured at bind time is read again from the list at click time, and
            // its content id is passed as the "conId" extra.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    HomeDiscoverListEntity.DataBean dataEntit = getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ContentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("conId", dataEntit.getContentId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });

            // Without an "isLogin" key in SPUtil the click only opens LoginActivity2. Otherwise
            // feelGood is sent the opposite of the current state: 0 when myLiked is "1", and 1 for
            // any other value including empty.
            holder.favLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dataEntity3 = getDataList().get(position);
                    if (dataEntity3 != null) {
                        if (!SPUtil.contains(mContext, "isLogin")) {
                            Intent intent = new Intent(mContext, LoginActivity2.class);
                            mContext.startActivity(intent);
                        } else {
                            if (!Util.isEmpty(dataEntity3.getMyLiked())) {
                                if (dataEntity3.getMyLiked().equals("1")) {
                                    //已点赞   操作不点赞
                                    feelGood(dataEntity3.getContentId(), 0, position, holder);
                                } else {
                                    //未点赞    操作点赞
                                    feelGood(dataEntity3.getContentId(), 1, position, holder);
                                }
                            } else {
                                feelGood(dataEntity3.getContentId(), 1, position, holder);
                            }
                        }
                    }
                }
            });
        }
    }

    // zan: 1 = like, 0 = unlike
    public void feelGood(String id, int zan, int position, BeautyViewHolder holder) {
        final int liked = zan;
        // The row is captured when the request is sent, so the response updates the object that
        // was at this position at that moment.
        final HomeDiscoverListEntity.DataBean row = getDataList().get(position);
        Map<String, Object> map = new HashMap<>();
        // The request sends the content id under "contendId" together with the 1 or 0 from the
        // caller.
        map.put("contendId", id);
        map.put("liked", zan);
        Log.e("Fly", "holder 333 " + holder);
        OkManager.getInstance().postRequest(mContext, UrlConstants.zanOrnozan(), map,
                new OkManager.CallBack() {

                    @Override
                    public void onResponse(String json) {
                        BaseEntity entity = new Gson().fromJson(json, BaseEntity.class);
                        // The count moves by one locally rather than being reloaded; for example,
                        // 5 becomes 6 on a like and 4 on an unlike. row is the row this
                        // request was sent for.
                        if (entity.getCode() == 200) {
                            Log.e("Fly", "操作点赞" + liked);
                            Log.e("Fly", row.getLikedCount() + "");
                            if (liked == 0) {
                                row.setMyLiked("0");
                                int onitemLiked = row.getLikedCount();
                                row.setLikedCount(onitemLiked - 1);
                                holder.favView.setImageResource(R.mipmap.foucs_zan);
                                holder.countView.setText((onitemLiked - 1) + "");
                            } else {
                                row.setMyLiked("1");
                                holder.favView.setImageResource(R.mipmap.foucs_zan2);
                                int onitemLiked = row.getLikedCount();
                                row.setLikedCount(onitemLiked + 1);
                                holder.countView.setText((onitemLiked + 1) + "");
                            }
                        } else if (entity.getCode() == 102) {
                            if (!App.autoLogin) {
                                EventBus.getDefault().post(new LoadExceptionEvent());
                            }
                        }else if(entity.getCode() == 500){
                            ToastUtil.show(mContext,R.string.inner_error);
                        }
                    }

                    @Override
                    public void onFailed() {
                        // Failure and error each show their own toast, and the row and holder keep
                        // their state from before the click.
                        ToastUtil.show(mContext, R.string.service_error);
                    }

                    @Override
                    public void onError() {
                        ToastUtil.show(mContext, R.string.api_error);
                    }
                });
    }

    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }

    /**
     * Callback that receives the clicked view and its position.
     */
    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnRecyclerItemClickListener mOnItemClickListener;

}

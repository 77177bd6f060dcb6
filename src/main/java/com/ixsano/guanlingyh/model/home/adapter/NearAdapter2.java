/*
 * Shows a list of discovered posts in a RecyclerView, one card per entry with the author's avatar,
 * a cover image sized from the entry's picSize string, nickname, title, like count, distance in km
 * and a like icon. setData copies entries into the adapter's own list, and onBindViewHolder fills
 * each card from that list. Tapping a card opens ContentDetailActivity with the entry's content
 * id. Tapping the like area sends a like or unlike request through feelGood, or opens
 * LoginActivity2 when no "isLogin" key is stored. feelGood changes the tapped bean and that
 * holder's views only after the server answers with code 200.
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

public class NearAdapter2 extends RecyclerView.Adapter<NearAdapter2.BeautyViewHolder> {
    /**
     * Backing list owned by the adapter. setData replaces its contents, and getDataList hands out
     * this same instance, so edits made through it change what the adapter shows.
     */
    private List<HomeDiscoverListEntity.DataBean> homeList = new ArrayList<>();
    /**
     * Reassigned on every bind to the entry being drawn, so it only means something during
     * onBindViewHolder.
     */
    HomeDiscoverListEntity.DataBean dataEntity;
    /**
     * Entry whose like area was tapped last. feelGood takes the item it updates from this field.
     */
    HomeDiscoverListEntity.DataBean dataEntity3;

    FoucsAdapter foucsAdapter;
    private OnRecyclerItemClickListener mOnItemClickListener;
    Context mContext;

    public NearAdapter2(Context ctx) {
        this.mContext = ctx;
    }

    /**
     * A null list is ignored and the old entries stay. No notify call is made here, so the caller
     * has to refresh the RecyclerView after setting data.
     */
    public void setData(List<HomeDiscoverListEntity.DataBean> list) {
        if (list != null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    public List<HomeDiscoverListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_findd2, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onViewRecycled(BeautyViewHolder holder) {
        super.onViewRecycled(holder);
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            // The avatar is loaded only when a photo path is present. Paths are relative and get
            // App.PicURL() put in front.
            if (dataEntity.getUserPhoto() != null) {
                Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getUserPhoto(), holder.avatarView);
            }

            try {
                // picSize is read as two comma-separated integers, and the first is passed first:
                // "300,200" gives setInitSize(300, 200). If either part is blank, the default 320
                // by 480 is used.
                if (!Util.isEmpty(dataEntity.getPicSize().split(",")[0]) && !Util.isEmpty(dataEntity.getPicSize().split(",")[1])) {
                    int heigt = Integer.parseInt(dataEntity.getPicSize().split(",")[0]);
                    int width = Integer.parseInt(dataEntity.getPicSize().split(",")[1]);

                    holder.beautyImage.setInitSize(heigt, width);
                } else {
                    holder.beautyImage.setInitSize(320, 480);
                }
            } catch (ArrayIndexOutOfBoundsException e) {
                // Reached when there is no second part. Both "300" and "300," split to a single
                // element, because split drops trailing empty strings.
                holder.beautyImage.setInitSize(320, 480);
            } catch (NumberFormatException e) {
                // A part that is not an integer, such as "a,200", also falls back to the default
                // size.
                holder.beautyImage.setInitSize(320, 480);
            }

            // pictures holds comma-separated paths, and only the first one is shown as the cover.
            Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getPictures().split(",")[0], holder.beautyImage);
            holder.nameView.setText(dataEntity.getNickName());
            holder.countView.setText("" + dataEntity.getLikedCount());
            // The distance value is shown as is, with "km" appended and no rounding.
            holder.distant.setText(dataEntity.getDistance() + "km");
            // myLiked of "1" shows the filled icon foucs_zan2. Any other value, including empty or
            // missing, shows foucs_zan.
            if (!Util.isEmpty(dataEntity.getMyLiked())) {
                if (dataEntity.getMyLiked().equals("1")) {
                    holder.favView.setImageResource(R.mipmap.foucs_zan2);
                } else {
                    holder.favView.setImageResource(R.mipmap.foucs_zan);
                }
            } else {
                holder.favView.setImageResource(R.mipmap.foucs_zan);
            }
            holder.nameTv.setText(dataEntity.getTitle());
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The entry is read again at click time, so it is whatever setData last stored
                    // at this index.
                    HomeDiscoverListEntity.DataBean homeEntity = getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ContentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("conId", homeEntity.getContentId());
                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });
            holder.favLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Kept in a field that feelGood reads when the request is sent, so the
                    // callback updates the item that was tapped.
                    dataEntity3 = getDataList().get(position);
                    if (dataEntity3 != null) {
                        // Only the presence of the "isLogin" key is checked, not its value.
                        if (SPUtil.contains(mContext, "isLogin")) {//已登录
                            // The flag sent is the opposite of the current state. "1" sends 0 to
                            // unlike, and anything else sends 1 to like.
                            if (!Util.isEmpty(dataEntity3.getMyLiked())) {
                                if (dataEntity3.getMyLiked().equals("1")) {
                                    feelGood(dataEntity3.getContentId(), 0, position, holder);
                                } else {
                                    feelGood(dataEntity3.getContentId(), 1, position, holder);
                                }
                            } else {
                                feelGood(dataEntity3.getContentId(), 1, position, holder);
                            }

                        } else {
                            Intent myIntent = new Intent(mContext, LoginActivity2.class);
                            mContext.startActivity(myIntent);
                        }

                    }
                }
            });


        }

    }

    //点赞或取消点赞
    public void feelGood(String artId, final int liked, final int location, final BeautyViewHolder holder) {
        // Posts contendId and liked to UrlConstants.zanOrnozan() and changes nothing locally
        // before the reply. On any failure the icon and count therefore stay as they were.
        Map<String, Object> params = new HashMap<>();
        params.put("contendId", artId);
        params.put("liked", liked);

        Log.e("Fly", "holder 333 " + holder);
        // feelGood has to be called right after dataEntity3 is set. The entry it updates comes
        // from that field and is not looked up by artId.
        final HomeDiscoverListEntity.DataBean tapped = dataEntity3;
        OkManager.getInstance().postRequest(mContext, UrlConstants.zanOrnozan(), params, new OkManager.CallBack() {
            @Override
            public void onResponse(String res) {
                BaseEntity authEntity = new Gson().fromJson(res, BaseEntity.class);
                // On code 200 the bean and the holder's views change together. With likedCount 5,
                // liked 1 stores "1" and 6, while liked 0 stores "0" and 4.
                if (authEntity.getCode() == 200) {
                    //更换在界面上
                    Log.e("Fly", "操作点赞" + liked);
                    if (liked == 0) {
                        tapped.setMyLiked("0");
                        int num = tapped.getLikedCount() - 1;
                        tapped.setLikedCount(num);
                        holder.favView.setImageResource(R.mipmap.foucs_zan);
                        holder.countView.setText("" + num);
                    } else {
                        tapped.setMyLiked("1");
                        holder.favView.setImageResource(R.mipmap.foucs_zan2);
                        int num = tapped.getLikedCount() + 1;
                        tapped.setLikedCount(num);
                        holder.countView.setText("" + num);
                    }
                } else if (authEntity.getCode() == 102) {
                    // Code 102 posts a LoadExceptionEvent unless App.autoLogin is set. In either
                    // case the item is left unchanged.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                        return;
                    }
                } else if (authEntity.getCode() == 500) {
                    // Code 500 shows a toast. Any other code is ignored.
                    ToastUtil.show(mContext, R.string.inner_error);
                }

            }

            // Both failure callbacks only show a toast and leave the item and its views untouched.
            @Override
            public void onFailed() {
                ToastUtil.show(mContext, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(mContext, R.string.api_error);
            }
        });

    }

    /**
     * Holds the views of item_findd2, looked up once when a row is inflated.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ScaleImageView beautyImage;
        TextView nameTv, countView, nameView,distant;
        RoundImageView avatarView;
        LinearLayout favLayout;
        ImageView favView;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            beautyImage = (ScaleImageView) itemView.findViewById(R.id.image_item);
            nameTv = (TextView) itemView.findViewById(R.id.name_item);
            avatarView = (RoundImageView) itemView.findViewById(R.id.avatarView);
            nameView = (TextView) itemView.findViewById(R.id.nameView);
            favLayout = (LinearLayout) itemView.findViewById(R.id.favLayout);
            favView = (ImageView) itemView.findViewById(R.id.favView);
            countView = (TextView) itemView.findViewById(R.id.countView);
            distant = (TextView) itemView.findViewById(R.id.distant);
        }
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an entry keeps no id of its own across setData calls.
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Using the position as the view type makes each position its own type. RecyclerView then
        // only reuses a holder for the position it was created for.
        return position;
    }

    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener is only stored. The click handlers set in onBindViewHolder do not call it.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}

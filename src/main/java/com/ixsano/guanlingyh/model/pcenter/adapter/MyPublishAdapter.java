/*
 * Shows the user's own published posts in a RecyclerView, each card with a cover image, avatar,
 * nickname, title and like count, plus an optional selection mode with a checkbox per row.
 * homeList and the selection map myCheck are matched by position. setData and clearChecked rebuild
 * myCheck with a false entry for each item, and a checkbox tap flips that entry, moves
 * checkedCount and posts the new count in a RefreshFavoNumEvent. showCheckbox and hideCheckbox
 * only set a flag read during binding. Tapping the like area while logged in calls feelGood, which
 * posts a like or unlike request and updates the bean and row on code 200.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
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
import com.ixsano.guanlingyh.event.RefreshFavoNumEvent;
import com.ixsano.guanlingyh.model.home.activity.ContentDetailActivity;
import com.ixsano.guanlingyh.model.pcenter.bean.MyPublishListEntity;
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

public class MyPublishAdapter extends RecyclerView.Adapter<MyPublishAdapter.BeautyViewHolder> {

    private Context mContext;
    /**
     * This is a field, so each bind overwrites it and it holds whichever item was bound last. The
     * click listeners read the list again instead of using it.
     */
    private MyPublishListEntity.DataBean dataEntity;

    public MyPublishAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * Backing list for the rows. Indexes into it are the keys of myCheck.
     */
    private List<MyPublishListEntity.DataBean> homeList = new ArrayList<>();

    /**
     * Maps a position to its checked mark. It is keyed by position, not by item, so it has to be
     * rebuilt when homeList changes, which setData does through initCheck.
     */
    private Map<Integer, Boolean> myCheck = new HashMap<>();

    /**
     * Read only in onBindViewHolder, so a change shows only on rows bound afterwards.
     */
    private boolean isShowCheckBox = false;
    private boolean ischecked = false;
    /**
     * The checkbox listener moves this count by one per tap and clearChecked sets it to 0.
     */
    private int checkedCount = 0;

    /**
     * Returns the live map, not a copy. Callers read the marks by position in homeList.
     */
    public Map<Integer, Boolean> getMyCheck() {
        return myCheck;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    /**
     * Sets the count alone and leaves myCheck untouched.
     */
    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    /**
     * initCheck runs even when latest is null. It starts the marks over, one false per item.
     */
    public void setData(List<MyPublishListEntity.DataBean> latest) {
        if (latest != null) {
            homeList.clear();
            homeList.addAll(latest);
        }
        initCheck();
    }

    /**
     * Bound rows keep their current checkbox visibility until they are bound again.
     */
    public void showCheckbox() {
        isShowCheckBox = true;
    }

    public void hideCheckbox() {
        isShowCheckBox = false;
    }

    /**
     * Resets the count and the marks in myCheck and sets ischecked. Nothing here sets the flag
     * back to false.
     */
    public void clearChecked() {
        this.checkedCount = 0;
        ischecked = true;
        initCheck();
    }


    /**
     * Gives each position from 0 to size minus 1 a false mark. An empty list leaves the map empty.
     * checkedCount is not changed here.
     */
    public void initCheck() {
        myCheck.clear();
        for (int i = 0; i < homeList.size(); i++) {
            myCheck.put(i, false);
        }
    }


    /**
     * Returns the live list, not a copy.
     */
    public List<MyPublishListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_my_publish, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // Stored in the field rather than a local, so the field ends up holding the item bound
        // last.
        dataEntity = getDataList().get(position);

        if (dataEntity != null) {

            // Without a photo path no avatar is loaded, and a recycled row keeps the avatar from
            // its earlier bind.
            if (dataEntity.getUserPhoto() != null) {
                Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getUserPhoto(), holder.avatarView);
            }

            // picSize is "width,height"; fall back to a default size when it is incomplete
            if (dataEntity.getPicSize().split(",").length > 1 && !Util.isEmpty(dataEntity.getPicSize().split(",")[0]) && !Util.isEmpty(dataEntity.getPicSize().split(",")[1])) {
                // Both parts are parsed as ints, e.g. "640,960" gives a width of 640 and a height
                // of 960 for setInitSize.
                int width = Integer.parseInt(dataEntity.getPicSize().split(",")[0]);
                int height = Integer.parseInt(dataEntity.getPicSize().split(",")[1]);
                holder.beautyImage.setInitSize(width, height);

            } else {
                // Reached when picSize splits into fewer than two parts or either part is empty,
                // e.g. "640" or ",960".
                holder.beautyImage.setInitSize(320, 480);
            }

            // Only the first comma-separated picture is loaded, with App.PicURL() in front, e.g.
            // "a.jpg,b.jpg" loads App.PicURL() + "a.jpg".
            Util.loadHeadImage(mContext, App.PicURL() + dataEntity.getPictures().split(",")[0], holder.beautyImage);

            holder.nameView.setText(dataEntity.getNickName());

            holder.countView.setText("" + dataEntity.getLikedCount());
            // Only the exact string "1" shows the liked icon. Null, empty or any other value shows
            // the unliked icon.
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



            // Opens ContentDetailActivity with the post id under "conId". The item is looked up by
            // the bound position at click time.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyPublishListEntity.DataBean dataEntity = getDataList().get(position);
                    Intent intent = new Intent();
                    intent.setClass(mContext, ContentDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("conId", dataEntity.getContentId());

                    intent.putExtras(bundle);
                    mContext.startActivity(intent);
                }
            });


            // Login is judged by whether the "isLogin" key exists in SPUtil storage, not by its
            // value. A post marked "1" sends an unlike (0), while any other or empty mark sends a
            // like (1). Without login, LoginActivity2 is started instead.
            holder.favLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final MyPublishListEntity.DataBean dataEntity = getDataList().get(position);

                    if (dataEntity != null) {
                        if (SPUtil.contains(mContext, "isLogin")) {

                            if (!Util.isEmpty(dataEntity.getMyLiked())) {
                                if (dataEntity.getMyLiked().equals("1")) {
                                    feelGood(dataEntity, 0, holder);
                                } else {
                                    feelGood(dataEntity, 1, holder);
                                }
                            } else {
                                feelGood(dataEntity, 1, holder);
                            }

                        } else {
                            Intent intent = new Intent(mContext, LoginActivity2.class);
                            mContext.startActivity(intent);
                        }
                    }
                }
            });


            // Visibility and the checked state are set on every bind because row views are recycled.
            if (isShowCheckBox) {
                holder.checkBox.setVisibility(View.VISIBLE);
            } else {
                holder.checkBox.setVisibility(View.GONE);
            }
            // A missing entry counts as unchecked, e.g. when homeList grew without initCheck
            // running.
            Boolean checked = myCheck.get(position);
            holder.checkBox.setChecked(checked != null && checked);


            // Flips this position's mark and moves checkedCount by one, posting the new count each
            // time. For example, with two rows checked, tapping an unchecked row sets the count to
            // 3 and posts 3.
            holder.checkBox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (myCheck.get(position)) {
                        myCheck.put(position, false);
                        checkedCount--;
                        EventBus.getDefault().post(new RefreshFavoNumEvent(checkedCount));
                    } else {
                        ++checkedCount;
                        EventBus.getDefault().post(new RefreshFavoNumEvent(checkedCount));
                        myCheck.put(position, true);
                    }

                }
            });

        }

    }


    /**
     * Holds the views of item_my_publish, found once per created row view.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        ScaleImageView beautyImage;
        TextView nameTv;
        RoundImageView avatarView;
        TextView nameView;
        LinearLayout favLayout;
        ImageView favView;
        TextView countView;

        CheckBox checkBox;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            beautyImage = itemView.findViewById(R.id.image_item);
            nameTv = itemView.findViewById(R.id.name_item);
            avatarView = itemView.findViewById(R.id.avatarView);
            nameView = itemView.findViewById(R.id.nameView);
            favLayout = itemView.findViewById(R.id.favLayout);
            favView = itemView.findViewById(R.id.favView);
            countView = itemView.findViewById(R.id.countView);
            checkBox = itemView.findViewById(R.id.checkbox);
        }
    }


    /**
     * @param isFeelGood 0 取消点赞 1 点赞
     */
    public void feelGood(final MyPublishListEntity.DataBean dataBean, final int isFeelGood, final BeautyViewHolder holder) {
        // The bean and row change only after code 200. For example, likedCount 7 with isFeelGood 1
        // becomes 8, and with 0 becomes 6. The holder is updated only while it still shows this bean.
        Map<String, Object> map = new HashMap<>();
        map.put("contendId", dataBean.getContentId());
        map.put("liked", isFeelGood);
        OkManager.getInstance().postRequest(mContext, UrlConstants.zanOrnozan(), map, new OkManager.CallBack() {
            @Override
            public void onResponse(String jsonStr) {
                BaseEntity entity = new Gson().fromJson(jsonStr, BaseEntity.class);
                if (entity.getCode() == 200) {
                    // The position is read again when the reply arrives, because the holder may
                    // have been rebound to another item while the request was pending.
                    int pos = holder.getAdapterPosition();
                    // Updating the row requires a valid position within the list that holds this
                    // same bean instance, compared by reference and not by equals.
                    boolean bound = pos != RecyclerView.NO_POSITION && pos < homeList.size() && homeList.get(pos) == dataBean;
                    if (isFeelGood == 0) {
                        dataBean.setMyLiked("0");
                        dataBean.setLikedCount(dataBean.getLikedCount() - 1);
                        if (bound) {
                            holder.favView.setImageResource(R.mipmap.foucs_zan);
                            holder.countView.setText("" + dataBean.getLikedCount());
                        }

                    } else {
                        dataBean.setMyLiked("1");
                        dataBean.setLikedCount(dataBean.getLikedCount() + 1);
                        if (bound) {
                            holder.favView.setImageResource(R.mipmap.foucs_zan2);
                            holder.countView.setText("" + dataBean.getLikedCount());
                        }

                    }

                } else if (entity.getCode() == 102) {
                    // Code 102 posts LoadExceptionEvent only when App.autoLogin is false. Code 500
                    // shows a toast. Any other code leaves the bean and row unchanged.
                    if (!App.autoLogin) {
                        EventBus.getDefault().post(new LoadExceptionEvent());
                    }
                } else if (entity.getCode() == 500) {
                    ToastUtil.show(mContext, R.string.inner_error);
                }
            }

            @Override
            public void onFailed() {
                // A failed or erroneous call shows its own string resource and leaves the bean and
                // count unchanged.
                ToastUtil.show(mContext, R.string.service_error);
            }

            @Override
            public void onError() {
                ToastUtil.show(mContext, R.string.api_error);
            }
        });
    }
}

/*
 * Lists a user's favorite folders. Each row shows the folder name, a "内容·N" count and up to four
 * preview images. setData copies folders into the adapter's own list, and onBindViewHolder clears
 * and refills the four image slots from picturesList before setting the text. Tapping a row opens
 * MyFavoConListActivity with the folder id, name and picture count.
 */
package com.ixsano.guanlingyh.model.home.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.bean.UserFavoEntity;
import com.ixsano.guanlingyh.model.pcenter.activity.MyFavoConListActivity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;
import java.util.List;

public class UserFavoAdapter extends RecyclerView.Adapter<UserFavoAdapter.BeautyViewHolder> {

    /**
     * Backing list owned by the adapter and returned as is by getDataList.
     */
    private List<UserFavoEntity.DataBean> homeList = new ArrayList<>();

    private OnRecyclerItemClickListener mOnItemClickListener;
    Context ctx;

    public UserFavoAdapter(Context mCtx) {
        this.ctx = mCtx;
    }

    /**
     * A null list is ignored. No notify call happens here, so the caller refreshes the view.
     */
    public void setData(List<UserFavoEntity.DataBean> list) {
        if (list != null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    public List<UserFavoEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_userfavo, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        UserFavoEntity.DataBean dataEntity = getDataList().get(position);
        if (dataEntity != null) {
            // All four slots are cleared first, so a reused row never keeps a picture from the
            // folder it showed before. Slots past the list's size stay empty.
            Glide.with(ctx).clear(holder.favoImg1);
            Glide.with(ctx).clear(holder.favoImg2);
            Glide.with(ctx).clear(holder.favoImg3);
            Glide.with(ctx).clear(holder.favoImg4);
            // Each picturesList entry may hold several comma-separated paths, and only its first
            // path is shown. It is passed without a host prefix. Three entries fill slots 1 to 3
            // and leave slot 4 cleared.
            if (dataEntity.getPicturesList() != null && dataEntity.getPicturesList().size() > 0) {
                if (dataEntity.getPicturesList().size() >= 1) {
                    Util.loadHeadImage(ctx, dataEntity.getPicturesList().get(0).split(",")[0], holder.favoImg1);
                }
                if (dataEntity.getPicturesList().size() >= 2) {
                    Util.loadHeadImage(ctx, dataEntity.getPicturesList().get(1).split(",")[0], holder.favoImg2);
                }
                if (dataEntity.getPicturesList().size() >= 3) {
                    Util.loadHeadImage(ctx, dataEntity.getPicturesList().get(2).split(",")[0], holder.favoImg3);
                }
                if (dataEntity.getPicturesList().size() >= 4) {
                    Util.loadHeadImage(ctx, dataEntity.getPicturesList().get(3).split(",")[0], holder.favoImg4);
                }
            }

            holder.favoName.setText(dataEntity.getFavoriteName());
            // The count is the number of picturesList entries, and a missing list is shown as 0.
            if (dataEntity.getPicturesList() != null) {
                holder.favoNum.setText("内容·" + dataEntity.getPicturesList().size());
            } else {
                holder.favoNum.setText("内容·" + 0);
            }


        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder is read again at click time from whatever setData last stored at this
                // index.
                UserFavoEntity.DataBean dataEntity = getDataList().get(position);
                Intent intent = new Intent();
                intent.setClass(ctx, MyFavoConListActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("favoriteId", dataEntity.getFavoriteId());
                bundle.putString("name", dataEntity.getFavoriteName());
                // num is put only when picturesList exists. For a folder without a list, the
                // opened screen gets no num extra.
                if (dataEntity.getPicturesList() != null) {
                    bundle.putInt("num", dataEntity.getPicturesList().size());
                }
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });


    }

    /**
     * Holds the name, count and four image views of item_userfavo, looked up once per inflated
     * row.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView favoName, favoNum;
        ImageView favoImg1, favoImg2, favoImg3, favoImg4;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            favoName = (TextView) itemView.findViewById(R.id.favo_name);
            favoNum = (TextView) itemView.findViewById(R.id.favo_num);
            favoImg1 = (ImageView) itemView.findViewById(R.id.favo_img1);
            favoImg2 = (ImageView) itemView.findViewById(R.id.favo_img2);
            favoImg3 = (ImageView) itemView.findViewById(R.id.favo_img3);
            favoImg4 = (ImageView) itemView.findViewById(R.id.favo_img4);

        }
    }


    public interface OnRecyclerItemClickListener {
        void onItemClick(View view, int position);
    }

    /**
     * The listener is only stored. The row click handler set in onBindViewHolder does not call it.
     */
    public void setOnItemClickListener(OnRecyclerItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}

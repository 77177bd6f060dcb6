/*
 * Shows logistics tracking entries, each with a time and a description. The row at position 0 is
 * styled differently from the rest. When each row is created, its holder records the layout's own
 * text colors and dot image. Binding then restores those values on rows other than the first, so a
 * recycled first row does not carry its highlight into a later position. setData copies the given
 * list, ignores null and sends no notify.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.home.bean.OrderWuliuEntity;

import java.util.ArrayList;
import java.util.List;

public class OrderWuliuAdapter extends RecyclerView.Adapter<OrderWuliuAdapter.BeautyViewHolder> {

    /**
     * Rows in display order. Index 0 is the row that gets the highlight.
     */
    private List<OrderWuliuEntity.DataEntity.DataBean> homeList = new ArrayList<>();
    private Context ctx;

    public OrderWuliuAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 设置数据
     */
    public void setData(List<OrderWuliuEntity.DataEntity.DataBean> list) {
        if (list != null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    /**
     * 获取数据
     */
    public List<OrderWuliuEntity.DataEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_order_wuliu, parent, false);
        return new BeautyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        // The bean is read by position, so what the first row shows depends on the order of the
        // list passed to setData.
        OrderWuliuEntity.DataEntity.DataBean bean = getDataList().get(position);

        if (bean != null) {
            // Only position 0 gets the main color and the step2 dot. Other rows get the layout's
            // original style back.
            if(position == 0){
                // Resources.getColor with only a resource id resolves the color without a theme.
                holder.info.setTextColor(ctx.getResources().getColor(R.color.bg_main_color));
                holder.dot.setImageResource(R.mipmap.step2);
            } else {
                holder.info.setTextColor(holder.defaultInfoColors);
                holder.dot.setImageDrawable(holder.defaultDot);
            }
            // The time text comes from getFtime and the description from getContext.
            holder.time.setText(bean.getFtime());
            holder.info.setText(bean.getContext());
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView info;
        ImageView dot;
        /**
         * These are captured in the constructor before any bind touches the views, so they hold
         * the inflated layout's values.
         */
        ColorStateList defaultInfoColors;
        Drawable defaultDot;
        public BeautyViewHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.time);
            info = (TextView) itemView.findViewById(R.id.info);
            dot = (ImageView) itemView.findViewById(R.id.dot);
            // getTextColors returns the full state list, so pressed and disabled colors are
            // restored along with the default color.
            defaultInfoColors = info.getTextColors();
            defaultDot = dot.getDrawable();
        }
    }
}

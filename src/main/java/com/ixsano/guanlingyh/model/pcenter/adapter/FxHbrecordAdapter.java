/*
 * Lists FxHbRecordEntity records, one row each with a label, a creation time and an amount. The
 * label comes from the sign of the price. The caller fills the list with setData and then notifies
 * the adapter.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.FxHbRecordEntity;

import java.util.ArrayList;
import java.util.List;

public class FxHbrecordAdapter extends RecyclerView.Adapter<FxHbrecordAdapter.BeautyViewHolder> {

    /**
     * Live backing list; getDataList returns this same instance.
     */
    private List<FxHbRecordEntity.DataBean> productVoBeanList = new ArrayList<>();

    private Context ctx;

    public FxHbrecordAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * Replaces the rows in place without notifying the RecyclerView. A null list is ignored, while
     * an empty list clears every row.
     */
    public void setData(List<FxHbRecordEntity.DataBean> list) {
        if(null != list){
            productVoBeanList.clear();
            productVoBeanList.addAll(list);
        }
    }

    public List<FxHbRecordEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.item_shouyi, parent, false);
        return new BeautyViewHolder(itemView);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    //设置value
    @Override
    public void onBindViewHolder(final BeautyViewHolder holder, final int position) {
        final FxHbRecordEntity.DataBean bean = getDataList().get(position);
        if (bean != null) {
            // Only a negative price is labeled "消费支出"; zero and positive values are labeled
            // "分销奖励". For example, -5 gives "消费支出" with the amount "￥-5".
            if(bean.getPrice() < 0){
                holder.name.setText("消费支出");
            }else{
                holder.name.setText("分销奖励");
            }
            // The creation time is shown exactly as the bean holds it, with no formatting.
            holder.time.setText(bean.getCreateTime());
            holder.price.setText("￥" + bean.getPrice());
        }
    }

    //对控件进行实例化
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        /**
         * Bound once per inflated row and reused on each bind.
         */
        TextView name, time, price;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
            time = itemView.findViewById(R.id.time);
            price = itemView.findViewById(R.id.price);
        }
    }
}

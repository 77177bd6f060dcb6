/*
 * Lists messages in a RecyclerView, each row showing a time, a title and the message body. setData
 * copies the given items into the adapter's own list, which getItemCount and onBindViewHolder
 * read. The caller must refresh the RecyclerView after setData.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.MyMsgListEntity;

import java.util.ArrayList;
import java.util.List;

public class MyMsgAdapter extends RecyclerView.Adapter<MyMsgAdapter.BeautyViewHolder> {

    private Context ctx;

    public MyMsgAdapter(Context context) {
            ctx = context;
    }

    private List<MyMsgListEntity.DataBean> productVoBeanList = new ArrayList<>();

    /**
     * A null argument keeps the current items. No notify call is made, so new data appears only
     * after the caller refreshes the list.
     */
    public void setData(List<MyMsgListEntity.DataBean> latest) {
        if (latest != null) {
            productVoBeanList.clear();
            productVoBeanList.addAll(latest);
        }
    }

    /**
     * Returns the live backing list, not a copy.
     */
    public List<MyMsgListEntity.DataBean> getDataList() {
        return productVoBeanList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_message, parent, false);
        return new BeautyViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return productVoBeanList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        final MyMsgListEntity.DataBean dataEntity = getDataList().get(position);

        // For a null entry nothing is set, so a recycled row keeps its earlier texts.
        if (dataEntity != null) {
            holder.time.setText(dataEntity.getCreateTime());
            holder.title.setText(dataEntity.getTitle());
            holder.content.setText(dataEntity.getContent());

        }
    }




    /**
     * Holds the time, title and content views of item_message, found once per created row view.
     */
    static class BeautyViewHolder extends RecyclerView.ViewHolder {

        TextView time;
        TextView title;
        TextView content;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            time = itemView.findViewById(R.id.time);
            title = itemView.findViewById(R.id.title);
            content = itemView.findViewById(R.id.content);
        }
    }




}

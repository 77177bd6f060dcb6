/*
 * Shows a list of entries, each with a title, its content and a copy control. Tapping copy puts
 * that entry's content on the system clipboard as plain text and shows the toast "复制成功". setData
 * replaces the internal list with a copy of the given items, ignores null and leaves the notify
 * call to the caller.
 */
package com.ixsano.guanlingyh.model.pcenter.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.bean.QunzsListEntity;
import com.ixsano.guanlingyh.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

public class QunzhushouAdapter extends RecyclerView.Adapter<QunzhushouAdapter.BeautyViewHolder> {

    /**
     * Backing list. It is refilled in place, so getDataList always returns this same instance.
     */
    private List<QunzsListEntity.DataBean> homeList = new ArrayList<>();
    private Context ctx;

    public QunzhushouAdapter(Context ctx) {
        this.ctx = ctx;
    }

    /**
     * 设置数据
     */
    public void setData(List<QunzsListEntity.DataBean> list) {
        if (list != null) {
            homeList.clear();
            homeList.addAll(list);
        }
    }

    /**
     * 获取数据
     */
    public List<QunzsListEntity.DataBean> getDataList() {
        return homeList;
    }

    @Override
    public BeautyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_qunzhushou, parent, false);
        return new BeautyViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return homeList.size();
    }

    @Override
    public void onBindViewHolder(BeautyViewHolder holder, final int position) {
        QunzsListEntity.DataBean bean = getDataList().get(position);

        // Binding happens only for non-null beans. For a null bean, the recycled views keep the
        // text and listener they had before.
        if (bean != null) {
            holder.title.setText(bean.getTitle());
            holder.con.setText(bean.getContent());

            // Setting the listener on every bind replaces the one from the view's earlier
            // position.
            holder.copy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The bean is looked up again at click time, at the position captured by this
                    // bind, instead of using the bean from the bind.
                    QunzsListEntity.DataBean bean = getDataList().get(position);
                    ClipboardManager cm = (ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE);
                    // "cyw" is only the clip's label. The copied text is the entry's content.
                    cm.setPrimaryClip(ClipData.newPlainText("cyw", bean.getContent()));
                    ToastUtil.show(ctx,  "复制成功");
                }
            });
        }
    }

    static class BeautyViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView con;
        TextView copy;

        public BeautyViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.title);
            con = (TextView) itemView.findViewById(R.id.con);
            copy = (TextView) itemView.findViewById(R.id.copy);
        }
    }
}

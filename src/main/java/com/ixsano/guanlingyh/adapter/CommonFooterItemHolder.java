/*
 * A RecyclerView row whose layout is an empty container. The adapter places a footer view in it
 * through setView, and bindData ignores the row data.
 */
package com.ixsano.guanlingyh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixsano.guanlingyh.R;

/**
 * 上拉加载的FootView布局
 * 需要自己来动态设置状态
 */
public class CommonFooterItemHolder extends CommonViewHolder {
    /**
     * This initializer runs after the super constructor has inflated itemView, so the lookup finds
     * the container in the footer layout.
     */
    LinearLayout rootLayout = itemView.findViewById(R.id.common_footer_root_view);

    public CommonFooterItemHolder(Context context, ViewGroup root) {
        super(context, root, R.layout.common_footer_item_layout);
    }

    // 动态设置底部的视图
    public void setView(View view) {
        // Clearing the container first means it holds at most one child, and passing null leaves
        // it empty.
        rootLayout.removeAllViews();
        if (view != null) {
            rootLayout.addView(view);
        }
    }

    @Override
    public void bindData(Object data) {
        //do nothing 不需要再此设置视图
    }
}

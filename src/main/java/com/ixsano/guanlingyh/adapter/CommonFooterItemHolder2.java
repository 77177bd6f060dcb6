/*
 * Footer row for adapters built on the position-aware holder base. The container stays empty until
 * setView supplies a view, and bindData ignores both data and position.
 */
package com.ixsano.guanlingyh.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.ixsano.guanlingyh.R;

public class CommonFooterItemHolder2 extends CommonViewHolder2 {
    /**
     * This runs once super has inflated the footer layout into itemView, so findViewById can
     * already see the container.
     */
    LinearLayout rootLayout = itemView.findViewById(R.id.common_footer_root_view);

    public CommonFooterItemHolder2(Context context, ViewGroup root) {
        super(context, root, R.layout.common_footer_item_layout);
    }

    // 动态设置底部的视图
    public void setView(View view) {
        // Clearing the container first means it holds at most one child, and null leaves it empty.
        rootLayout.removeAllViews();
        if (view != null) {
            rootLayout.addView(view);
        }
    }

    @Override
    public void bindData(Object data, int position) {
        //do nothing 不需要再此设置视图
    }
}

/*
 * Wraps CommonListAdapter2 with an optional header row before the data and an optional footer row
 * after it. The count and view types add these rows, binding shifts positions back to data
 * indexes, and creation fills the header and footer holders with the stored views.
 */
package com.ixsano.guanlingyh.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

/**
 * 支持HeaderView和FooterView的RecyclerView Adapter
 */
public class HeaderListAdapter2<T> extends CommonListAdapter2<T> {
    public static final int HEADER_ITEM_TYPE = -1;
    public static final int COMMON_ITEM_TYPE = 1;
    public static final int FOOTER_ITEM_TYPE = -2;

    private View headerView = null;
    private View footerView = null;

    public HeaderListAdapter2(Class<?> builderClass) {
        super(builderClass);
    }

    /**
     * Only the field is stored here, so the caller must notify the adapter for the change to show.
     */
    public void setHeaderView(View view) {
        this.headerView = view;
    }

    public void setFooterView(View view) {
        this.footerView = view;
    }

    @Override
    public int getItemCount() {
        // Each non-null extra view adds one row. For example, 3 items with both a header and a
        // footer give 5 rows: position 0 is the header, 1 to 3 are data and 4 is the footer.
        int count = 0;
        count = super.getItemCount();
        if (headerView != null) {
            count++;
        }
        if (footerView != null) {
            count++;
        }
        return count;
    }

    @Override
    public long getItemId(int position) {
        // The list has exactly one row only when the position is both first and last, and that row
        // then gets NO_ID.
        if (position == 0 && position == getItemCount() - 1) {
            return RecyclerView.NO_ID;
        }
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        // The header is checked first, so with a header, a footer and no data, position 0 is the
        // header and position 1 is the footer.
        if (headerView != null && position == 0) {
            return HEADER_ITEM_TYPE;
        }
        if (footerView != null && position == getItemCount() - 1) {
            return FOOTER_ITEM_TYPE;
        }
        return COMMON_ITEM_TYPE;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder2 holder, int position) {
        // All four branches reduce to shifting by 1 when a header exists. The bounds checks skip
        // the header (index -1) and the footer (index equal to size), so only data rows are bound.
        // bindData receives the adapter position, not the data index.
        if (headerView != null && footerView != null) {
            int pos = position - 1;
            if (pos >= 0 && pos < dataList.size()) {
                T t = dataList.get(pos);
                holder.bindData(t, position);
            }
        } else if (headerView == null && footerView != null) {
            if (position >= 0 && position < dataList.size()) {
                T t = dataList.get(position);
                holder.bindData(t, position);
            }
        } else if (headerView != null && footerView == null) {
            int pos = position - 1;
            if (pos >= 0 && pos < dataList.size()) {
                T t = dataList.get(pos);
                holder.bindData(t, position);
            }
        } else {
            if (position >= 0 && position < dataList.size()) {
                T t = dataList.get(position);
                holder.bindData(t, position);
            }
        }
    }

    @Override
    public CommonViewHolder2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Header and footer holders are built here with the stored views. Every other type goes to
        // the parent adapter's creator.
        if (HEADER_ITEM_TYPE == viewType) {
            CommonHeaderItemHolder2 holder = new CommonHeaderItemHolder2(parent.getContext(), parent);
            holder.setView(headerView);
            return holder;
        } else if (FOOTER_ITEM_TYPE == viewType) {
            CommonFooterItemHolder2 holder = new CommonFooterItemHolder2(parent.getContext(), parent);
            holder.setView(footerView);
            return holder;
        }
        return super.onCreateViewHolder(parent, viewType);
    }
}

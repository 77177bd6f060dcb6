package com.ixsano.guanlingyh.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * Wraps one scrolling child (a RecyclerView or a scroll view). Pulling down while the child is at
 * its top starts a refresh, pulling up while it is at its end starts a load-more; either reaches
 * the BaseRefreshListener once the pull passes the trigger distance. The child then stays moved
 * aside, with a status line, until the screen calls finishRefresh() or finishLoadMore().
 */
public class PullToRefreshLayout extends FrameLayout {
    private BaseRefreshListener refreshListener;
    private boolean forbidRefresh = false;
    private boolean canLoadMore = true;

    private View content;
    private TextView header;
    private TextView footer;
    private final int touchSlop;
    private final int trigger;

    // a refresh or load-more is running
    private boolean busy = false;
    // 1 while pulling down, -1 while pulling up, 0 otherwise
    private int pull = 0;
    private float anchorY;

    public PullToRefreshLayout(Context context) {
        this(context, null);
    }

    public PullToRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (56 * getResources().getDisplayMetrics().density);
        // the status lines come first, so the content (the next child, from the layout) covers
        // them until it is pulled aside
        header = statusLine(Gravity.TOP);
        footer = statusLine(Gravity.BOTTOM);
        addView(header);
        addView(footer);
    }

    private TextView statusLine(int gravity) {
        TextView line = new TextView(getContext());
        line.setGravity(Gravity.CENTER);
        line.setTextColor(0xFF666666);
        line.setVisibility(INVISIBLE);
        line.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, trigger, gravity));
        return line;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (child != header && child != footer && content == null) {
            content = child;
        }
    }

    public void setRefreshListener(BaseRefreshListener listener) {
        this.refreshListener = listener;
    }

    /**
     * true turns pull-down refresh off.
     */
    public void setIsForbidRefresh(boolean forbid) {
        this.forbidRefresh = forbid;
    }

    public void setCanLoadMore(boolean canLoadMore) {
        this.canLoadMore = canLoadMore;
    }

    /**
     * Screens call this after every reply, so it ends whichever pull is in progress; a failed
     * load-more may also call finishLoadMore.
     */
    public void finishRefresh() {
        settle();
    }

    public void finishLoadMore() {
        settle();
    }

    private void settle() {
        busy = false;
        pull = 0;
        header.setVisibility(INVISIBLE);
        footer.setVisibility(INVISIBLE);
        if (content != null) {
            content.animate().translationY(0).setDuration(200);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float y = ev.getY();
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            anchorY = y;
            pull = 0;
        }
        if (content == null || busy) {
            return super.dispatchTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (pull == 0) {
                    float dy = y - anchorY;
                    if (dy > touchSlop && !forbidRefresh && !content.canScrollVertically(-1)) {
                        pull = 1;
                    } else if (dy < -touchSlop && canLoadMore && !content.canScrollVertically(1)) {
                        pull = -1;
                    } else if (dy > 0 ? content.canScrollVertically(-1) : content.canScrollVertically(1)) {
                        // the child still scrolls this way: the pull counts from where it stops
                        anchorY = y;
                    }
                    if (pull != 0) {
                        anchorY = y;
                        MotionEvent cancel = MotionEvent.obtain(ev);
                        cancel.setAction(MotionEvent.ACTION_CANCEL);
                        super.dispatchTouchEvent(cancel);
                        cancel.recycle();
                    }
                }
                if (pull != 0) {
                    drag((y - anchorY) / 2);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pull != 0) {
                    release(ev.getActionMasked() == MotionEvent.ACTION_UP);
                    return true;
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private void drag(float distance) {
        distance = pull > 0 ? Math.max(0, distance) : Math.min(0, distance);
        content.setTranslationY(distance);
        boolean armed = Math.abs(distance) >= trigger;
        if (pull > 0) {
            header.setText(armed ? "释放立即刷新" : "下拉刷新");
            header.setVisibility(VISIBLE);
        } else {
            footer.setText(armed ? "释放加载更多" : "上拉加载更多");
            footer.setVisibility(VISIBLE);
        }
    }

    private void release(boolean up) {
        boolean armed = up && Math.abs(content.getTranslationY()) >= trigger;
        if (!armed || refreshListener == null) {
            settle();
            return;
        }
        busy = true;
        if (pull > 0) {
            content.setTranslationY(trigger);
            header.setText("正在刷新...");
            refreshListener.refresh();
        } else {
            content.setTranslationY(-trigger);
            footer.setText("正在加载...");
            refreshListener.loadMore();
        }
        pull = 0;
    }
}

// Stand-in for XBanner (com.stx.xhb.xbanner.XBanner): an image banner paging with a ViewPager.
// Each page is an ImageView that the XBannerAdapter fills; a tap reports the page to the
// OnItemClickListener; while shown, it turns to the next page every 5 s (back to the first after
// the last), each change lasting the page change duration; a touch holds it.
package com.stx.xhb.xbanner;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.stx.xhb.xbanner.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * Only the pager is shown, with no point indicator, unlike XBanner, which draws one by default.
 */
public class XBanner extends RelativeLayout {
    private static final int AUTO_PLAY_INTERVAL = 5000;

    public interface XBannerAdapter {
        void loadBanner(XBanner banner, Object model, View view, int position);
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager pager;
    private final List<Object> models = new ArrayList<>();
    private final SparseArray<View> pages = new SparseArray<>();
    private XBannerAdapter adapter;
    private OnItemClickListener onItemClickListener;
    private int pageChangeDuration = 800;
    private boolean clipChildrenMode;

    private final Runnable autoPlay = new Runnable() {
        @Override
        public void run() {
            int count = models.size();
            if (count > 1) {
                // From the last page the target is 0, so the pager is dragged back across every
                // page to the first. XBanner instead keeps looping forward over a practically
                // endless page count.
                turnTo((pager.getCurrentItem() + 1) % count);
            }
            postDelayed(this, AUTO_PLAY_INTERVAL);
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        pager.setAdapter(new Pages());
    }

    /** The pictures to show; tips (captions) are not shown. */
    public void setData(List<?> models, List<String> tips) {
        this.models.clear();
        if (models != null) {
            this.models.addAll(models);
        }
        if (pager.getParent() == null) {
            // the callers clear the banner with removeAllViews() before new data
            addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            applyClipChildrenMode();
        }
        pager.getAdapter().notifyDataSetChanged();
        pager.setCurrentItem(0, false);
        startAutoPlay();
    }

    /** Sets what fills each page, and fills the pages already made. */
    public void setmAdapter(XBannerAdapter adapter) {
        this.adapter = adapter;
        for (int i = 0; i < pages.size(); i++) {
            int position = pages.keyAt(i);
            adapter.loadBanner(this, models.get(position), pages.valueAt(i), position);
        }
    }

    public void loadImage(XBannerAdapter adapter) {
        setmAdapter(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setPageTransformer(Transformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    /** How long one page change of the auto play lasts, in ms. */
    public void setPageChangeDuration(int duration) {
        pageChangeDuration = duration;
    }

    /** Shows the edges of the neighbouring pages beside the current one. */
    public void setIsClipChildrenMode(boolean mode) {
        clipChildrenMode = mode;
        applyClipChildrenMode();
    }

    private void applyClipChildrenMode() {
        int side = clipChildrenMode ? dp(30) : 0;
        LayoutParams lp = (LayoutParams) pager.getLayoutParams();
        if (lp != null) {
            lp.leftMargin = side;
            lp.rightMargin = side;
            pager.setLayoutParams(lp);
        }
        setClipChildren(!clipChildrenMode);
        pager.setClipChildren(!clipChildrenMode);
        pager.setPageMargin(clipChildrenMode ? dp(10) : 0);
        pager.setOffscreenPageLimit(clipChildrenMode ? 2 : 1);
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    /** Scrolls to the page over pageChangeDuration by dragging the pager. */
    private void turnTo(final int target) {
        final int distance = (pager.getCurrentItem() - target) * (pager.getWidth() + pager.getPageMargin());
        if (distance == 0 || !pager.beginFakeDrag()) {
            pager.setCurrentItem(target, true);
            return;
        }
        ValueAnimator drag = ValueAnimator.ofInt(0, distance);
        drag.setDuration(pageChangeDuration);
        drag.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            private int dragged;

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int now = (Integer) animation.getAnimatedValue();
                if (pager.isFakeDragging()) {
                    pager.fakeDragBy(now - dragged);
                }
                dragged = now;
            }
        });
        drag.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (pager.isFakeDragging()) {
                    pager.endFakeDrag();
                }
                pager.setCurrentItem(target, false);
            }
        });
        drag.start();
    }

    private void startAutoPlay() {
        removeCallbacks(autoPlay);
        if (isAttachedToWindow() && models.size() > 1) {
            postDelayed(autoPlay, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        startAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlay);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            removeCallbacks(autoPlay);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            startAutoPlay();
        }
        return super.dispatchTouchEvent(ev);
    }

    private class Pages extends PagerAdapter {
        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final Object model = models.get(position);
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            page.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                }
            });
            container.addView(page);
            pages.put(position, page);
            if (adapter != null) {
                adapter.loadBanner(XBanner.this, model, page, position);
            }
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            if (pages.get(position) == object) {
                pages.remove(position);
            }
        }
    }
}

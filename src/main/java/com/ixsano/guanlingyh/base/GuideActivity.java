/*
 * Shows the three guide images in a swipe pager, with a start button visible only on the last
 * page. Tapping it stores the isGuide flag through SPUtil, opens MainActivity and finishes this
 * screen, so back does not return to it.
 */
package com.ixsano.guanlingyh.base;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.util.SPUtil;

/**
 * 首次启动的引导页。最后一页的“立即体验”保存 isGuide 后进入首页。
 */
public class GuideActivity extends BaseActivity {
    /**
     * Page order is array order; getCount and the last-page test both derive from its length, so
     * adding an image needs no other change.
     */
    private static final int[] PICS = {R.mipmap.guide_1, R.mipmap.guide_2, R.mipmap.guide_3};
    ViewPager guidePager;
    TextView guideStart;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Looked up by hand after super.onCreate has set the layout, since these fields carry no
        // ButterKnife annotations.
        guidePager = (ViewPager) findViewById(R.id.guide_pager);
        guideStart = (TextView) findViewById(R.id.guide_start);
        // The activity itself is the listener; onClick below filters by id.
        guideStart.setOnClickListener(this);
        guidePager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return PICS.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page object is the ImageView itself, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // ctx is this activity, assigned in BaseActivity.onCreate before the adapter
                // exists.
                ImageView imageView = new ImageView(ctx);
                // FIT_XY stretches each image to fill the pager, ignoring its aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                imageView.setImageResource(PICS[position]);
                // The view must be added to container here; destroyItem removes the same view.
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        guidePager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            // ViewPager does not call this for the first page shown, so the button's starting
            // visibility comes from the layout.
            @Override
            public void onPageSelected(int position) {
                //只在最后一页显示进入按钮
                guideStart.setVisibility(position == PICS.length - 1 ? View.VISIBLE : View.GONE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.guide_start) {
            // Written before navigating away: the boolean true under the key App.isGuide.
            SPUtil.put(ctx, App.isGuide, true);
            startActivity(MainActivity.class);
            finish();
        }
    }
}

/*
 * Shows local image paths as swipeable pages. onCreate reads the paths from the "PATHS" extra,
 * gives the ViewPager an adapter that builds one ImageView per path, and jumps to the page given
 * in "ARG_CURRENT_ITEM". Every image uses the activity as its click listener, so onClick closes
 * the screen from any page.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.base.BaseActivity;
import com.ixsano.guanlingyh.util.Util;

import java.util.ArrayList;

/**
 * 查看已选图片：extras "PATHS"（本地路径）与 "ARG_CURRENT_ITEM"（起始页），点击图片关闭。
 */
public class PhotoPickerActivity extends BaseActivity {
    ViewPager photoPager;
    private ArrayList<String> paths;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_photo_picker;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The "PATHS" extra must be present, because getCount calls size() on it.
        paths = getIntent().getStringArrayListExtra("PATHS");
        photoPager = (ViewPager) findViewById(R.id.photo_pager);
        photoPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return paths.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the ImageView itself as the page key, so an identity
                // comparison is enough here.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // A new ImageView is built for each page the pager asks for, and destroyItem
                // removes it again.
                ImageView imageView = new ImageView(ctx);
                Util.loadHeadImageLocal(ctx, paths.get(position), imageView);
                imageView.setOnClickListener(PhotoPickerActivity.this);
                container.addView(imageView);
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // The default of 0 opens the first page; with three paths, a value of 2 opens the third.
        photoPager.setCurrentItem(getIntent().getIntExtra("ARG_CURRENT_ITEM", 0));
    }

    @Override
    public void onClick(View v) {
        finish();
    }
}

// Stand-in for XBanner's Transformer: page change effects for XBanner.setPageTransformer.
package com.stx.xhb.xbanner.transformers;

import android.support.v4.view.ViewPager;
import android.view.View;

public enum Transformer implements ViewPager.PageTransformer {
    /** The leaving page slides off to the left and uncovers the next one, which stays in place. */
    Stack {
        @Override
        public void transformPage(View page, float position) {
            page.setTranslationX(position > 0 ? -page.getWidth() * position : 0f);
        }
    }
}

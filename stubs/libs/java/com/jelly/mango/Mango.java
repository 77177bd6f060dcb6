// Stand-in for the Mango image viewer's entry point: takes the images and the first position,
// and opens ImageBrowseActivity on them.
package com.jelly.mango;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.List;

public class Mango {
    private static List<MultiplexImage> images = new ArrayList<>();
    private static int position;

    public static void setImages(List<MultiplexImage> list) {
        images = list;
    }

    public static void setPosition(int pos) {
        position = pos;
    }

    /** Opens the viewer; throws IllegalStateException when there is no image at the position. */
    public static void open(Context context) {
        if (images == null || position < 0 || position >= images.size()) {
            throw new IllegalStateException("Mango: no image at position " + position);
        }
        ArrayList<String> paths = new ArrayList<>();
        for (MultiplexImage image : images) {
            paths.add(image.shownPath());
        }
        Intent intent = new Intent(context, ImageBrowseActivity.class)
                .putStringArrayListExtra(ImageBrowseActivity.EXTRA_PATHS, paths)
                .putExtra(ImageBrowseActivity.EXTRA_POSITION, position);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}

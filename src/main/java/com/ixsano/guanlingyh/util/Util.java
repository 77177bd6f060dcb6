/*
 * Static helpers for text checks, image loading and saving, and screen metrics, used across the
 * app. Image loading goes through Glide. Saving writes into the public Pictures folder and then
 * tells the media scanner about the new file.
 */
package com.ixsano.guanlingyh.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Environment;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixsano.guanlingyh.constant.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.regex.Pattern;

/**
 * Static helpers: text checks, image loading and saving, screen size.
 */
public class Util {

    /**
     * An 11-digit string starting with 1 then a digit 3 to 9; no spaces or country prefix allowed.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(List<?> list) {
        return list == null || list.isEmpty();
    }

    /** A mainland mobile number: 11 digits starting with 13–19. */
    public static boolean isMobileNo(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    /** Loads an image; a value without http(s) is a path on the image server (App.PicURL()). */
    public static void loadHeadImage(Context context, String url, ImageView imageView) {
        // "a/b.jpg" becomes App.PicURL() + "a/b.jpg"; a null or empty value goes to Glide
        // unchanged.
        if (!isEmpty(url) && !url.startsWith("http")) {
            url = App.PicURL() + url;
        }
        Glide.with(context).load(url).into(imageView);
    }

    public static void loadHeadImageLocal(Context context, String localPath, ImageView imageView) {
        // localPath must not be null, since new File(null) throws.
        Glide.with(context).load(new File(localPath)).into(imageView);
    }

    /** Keeps the first and last four digits of a card number and stars the rest. */
    public static String addCardStar(String cardNo) {
        // Numbers of 8 characters or fewer come back unchanged, as does null.
        if (cardNo == null || cardNo.length() <= 8) {
            return cardNo;
        }
        StringBuilder sb = new StringBuilder(cardNo.substring(0, 4));
        // For 16 digits, 4 to 11 are starred: "6222021234567890" becomes "6222********7890".
        for (int i = 4; i < cardNo.length() - 4; i++) {
            sb.append('*');
        }
        return sb.append(cardNo.substring(cardNo.length() - 4)).toString();
    }

    @SuppressWarnings("deprecation")
    public static Spanned fromHtml(String html) {
        return Html.fromHtml(html);
    }

    /** Screen height in pixels. */
    public static int myHeight(Activity activity) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        return dm.heightPixels;
    }

    /** Shows a large picture decoded no bigger than the screen needs. */
    public static void scaleImage(Activity activity, ImageView imageView, int resId) {
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // This first pass reads only the size, allocating no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(activity.getResources(), resId, options);
        int sample = 1;
        // Doubles while both halved sides still cover the screen: 4320x7680 on 1080x1920 goes 1,
        // 2, then 4, since 4320/8 = 540 falls below 1080.
        while (options.outWidth / (sample * 2) >= dm.widthPixels && options.outHeight / (sample * 2) >= dm.heightPixels) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeResource(activity.getResources(), resId, options);
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        } else {
            // If the sampled decode yields nothing, the view loads the resource its own way.
            imageView.setImageResource(resId);
        }
    }

    /** Draws a view (measured and laid out first if it has no size yet) into a bitmap. */
    public static Bitmap view2Bitmap(View view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            // A view with no size yet is measured unconstrained, so it takes the size its content
            // wants.
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Each side is at least 1 pixel, since createBitmap throws on a zero width or height.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Saves a bitmap as a JPEG under Pictures/guanlingyh and tells the media scanner. */
    public static boolean saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "guanlingyh");
        // A missing folder that cannot be created fails the save at once.
        if (!dir.exists() && !dir.mkdirs()) {
            return false;
        }
        // The timestamp name keeps saves from overwriting one another.
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)) {
                return false;
            }
        } catch (IOException e) {
            return false;
        }
        // Runs only once the file has been written, so the gallery picks up the finished image.
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        return true;
    }
}

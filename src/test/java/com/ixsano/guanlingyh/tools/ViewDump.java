/*
 * dump walks the activity's decor view and then each showing dialog of that activity through tree,
 * which appends one indented line per view to one buffer and gathers on-screen text into one list,
 * so the text summary lists the screen first and its dialogs after. The buffer goes to standard
 * output and to a UTF-8 .txt file, and the PNG is drawn from the same decor and dialogs. Both
 * files are named by the activity's simple name, so a later dump of the same class replaces them.
 */
package com.ixsano.guanlingyh.tools;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Prints a screen's view tree and visible text, and writes its PNG (for the start command). */
public final class ViewDump {

    private ViewDump() {
    }

    public static void dump(Activity activity, File dir) throws IOException {
        dir.mkdirs();
        String name = activity.getClass().getSimpleName();
        StringBuilder out = new StringBuilder("== Activity " + activity.getClass().getName() + "\n");
        List<String> texts = new ArrayList<>();
        View decor = activity.getWindow().getDecorView();
        tree(decor, 0, out, texts);
        List<Dialog> dialogs = new ArrayList<>();
        // ShadowDialog lists the dialogs shown so far in the test, so dismissed ones and those of
        // screens beneath are filtered out here.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && ownedBy(d, activity)) {
                dialogs.add(d);
                out.append("== Dialog ").append(d.getClass().getName()).append('\n');
                tree(d.getWindow().getDecorView(), 0, out, texts);
            }
        }
        out.append("== Visible text, in tree order\n  ").append(String.join(" / ", texts)).append('\n');
        System.out.print(out);
        try (FileOutputStream f = new FileOutputStream(new File(dir, name + ".txt"))) {
            f.write(out.toString().getBytes("UTF-8"));
        }
        // createBitmap rejects a zero size, so a decor not yet laid out yields a 1x1 image instead
        // of an exception.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, decor.getWidth()), Math.max(1, decor.getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // White first, so areas the views leave transparent come out white in the PNG.
        canvas.drawColor(Color.WHITE);
        decor.draw(canvas);
        for (Dialog d : dialogs) {
            View v = d.getWindow().getDecorView();
            // Each dialog gets a black scrim with alpha 0x66 over everything drawn before it, so
            // with two dialogs the first is dimmed by the second's scrim.
            canvas.drawColor(0x66000000);
            canvas.save();
            // Centres the dialog: a 1080x1920 bitmap and a 900x600 dialog give an offset of (90,
            // 660); restore removes it before the next dialog.
            canvas.translate((bitmap.getWidth() - v.getWidth()) / 2f, (bitmap.getHeight() - v.getHeight()) / 2f);
            v.draw(canvas);
            canvas.restore();
        }
        File png = new File(dir, name + ".png");
        try (FileOutputStream f = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, f);
        }
        System.out.println("== saved " + png.getAbsolutePath());
    }

    /** Whether the dialog belongs to this screen (not to an earlier one still open beneath it). */
    private static boolean ownedBy(Dialog d, Activity activity) {
        Context c = d.getContext();
        // Unwraps wrappers such as a dialog's theme wrapper until an Activity or a context that
        // wraps nothing is reached.
        while (c instanceof ContextWrapper && !(c instanceof Activity)) {
            c = ((ContextWrapper) c).getBaseContext();
        }
        // A dialog whose context chain holds no Activity counts as this screen's, so it is kept.
        return !(c instanceof Activity) || c == activity;
    }

    private static void tree(View v, int depth, StringBuilder out, List<String> texts) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        StringBuilder line = new StringBuilder();
        for (int i = 0; i < depth; i++) {
            line.append("  ");
        }
        line.append(v.getClass().getSimpleName());
        if (v.getId() != View.NO_ID) {
            try {
                // Ids with no resource entry, such as generated ones, make getResourceEntryName
                // throw, and then the number is printed instead.
                line.append(" #").append(v.getResources().getResourceEntryName(v.getId()));
            } catch (RuntimeException e) {
                line.append(" #").append(v.getId());
            }
        }
        line.append(" [").append(at[0]).append(',').append(at[1]).append(' ')
                .append(v.getWidth()).append('x').append(v.getHeight()).append(']');
        if (v.getVisibility() != View.VISIBLE) {
            line.append(v.getVisibility() == View.GONE ? " GONE" : " INVISIBLE");
        }
        if (v.isClickable()) {
            line.append(" clickable");
        }
        if (v instanceof CompoundButton && ((CompoundButton) v).isChecked()) {
            line.append(" checked");
        }
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            line.append(" text=\"").append(t).append('"');
            Rect r = new Rect();
            // Text joins the summary only if it is non-empty, shown with all ancestors visible and
            // at least partly inside the window, so a row scrolled out of view appears in the tree
            // but not in the summary.
            if (t.length() > 0 && v.isShown() && v.getGlobalVisibleRect(r)) {
                texts.add(t.toString());
            }
        }
        if (v instanceof ImageView && ((ImageView) v).getDrawable() != null) {
            line.append(" drawable=").append(((ImageView) v).getDrawable().getClass().getSimpleName());
        }
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() != null) {
            line.append(" items=").append(((RecyclerView) v).getAdapter().getItemCount());
        }
        if (v instanceof AdapterView && ((AdapterView<?>) v).getAdapter() != null) {
            line.append(" items=").append(((AdapterView<?>) v).getAdapter().getCount());
        }
        if (v instanceof ViewPager && ((ViewPager) v).getAdapter() != null) {
            line.append(" page=").append(((ViewPager) v).getCurrentItem()).append('/').append(((ViewPager) v).getAdapter().getCount());
        }
        out.append(line).append('\n');
        // GONE groups are printed but not entered; INVISIBLE ones are, so their children appear
        // yet add no text, since isShown is false for them.
        if (v instanceof ViewGroup && v.getVisibility() != View.GONE) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                tree(g.getChildAt(i), depth + 1, out, texts);
            }
        }
    }
}

/*
 * Checks that LoadingDialog.showLoadingMessage builds a dialog showing the given text, and that
 * its boolean argument decides whether the back key cancels it. When cancelling is allowed, the
 * test expects the host activity to finish as well. When it is not, the dialog stays up, and an
 * empty message shows the default text instead.
 */
package com.ixsano.guanlingyh.view.loading;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.ixsano.guanlingyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogTest {

    @Test
    public void showsItsMessageAndTheBackKeyCancelsOnlyWhenAllowed() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog dialog = LoadingDialog.showLoadingMessage(activity, "保存中", true, 1);
        dialog.show();
        assertTrue(dialog.isShowing());
        assertEquals("保存中", ((TextView) dialog.findViewById(R.id.tv_loding_text)).getText().toString());

        // cancelling finishes the host activity
        dialog.onBackPressed();
        // Runs the main looper's queued work, so the dismissal and the activity's finish are done
        // before the asserts.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());

        // A fresh activity, because the first one is already finishing.
        Activity other = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog fixed = LoadingDialog.showLoadingMessage(other, "", false, 0);
        fixed.show();
        fixed.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(fixed.isShowing());
        // The empty message passed above falls back to this default text.
        assertEquals("加载中…", ((TextView) fixed.findViewById(R.id.tv_loding_text)).getText().toString());
    }
}

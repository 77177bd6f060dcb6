/*
 * Publishes a post end to end through PublishActivity as a userType-1 user, with product 77 in the
 * backend and a fixed position in App's static fields. Publishing first without a category is
 * refused. The test then picks a category in the dialog and returns two photos as the picker's
 * result; the activity uploads them into its upImgs list. It picks a position, pastes a product
 * link from the clipboard, fills the title and body and publishes. The stored post is then checked
 * field by field, and clearPosition resets App's static position after the test.
 */
package com.ixsano.guanlingyh.model.publish.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.tools.TestBackend;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.List;

/** Publishing a post (job 3.1): category, photos, position, product link, text. */
@RunWith(RobolectricTestRunner.class)
public class PublishJobsTest {

    /**
     * Backend for the test; the stored post is read back from its "posts" table.
     */
    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void clearPosition() {
        // App's position fields are static, so the values set by the test would otherwise leak
        // into later tests in the same run.
        App.lat = 0;
        App.lng = 0;
        App.poiName = null;
    }

    private static File photo(String name) throws Exception {
        // The picker's result carries file paths, so each resource image is copied into a real
        // temporary file; a missing resource makes getResourceAsStream return null and Files.copy
        // then fails.
        File file = File.createTempFile("photo", ".png");
        try (InputStream in = PublishJobsTest.class.getResourceAsStream("/backend/images/feed/" + name)) {
            Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        return file;
    }

    /** A tap on a bound view; ButterKnife takes the next tap only once the main looper has run. */
    private static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void publishWithCategoryPhotosPositionAndProductLink() throws Exception {
        // The publishing user is marked userType 1 before logging in.
        server.backend.state.user("13800000055", true).addProperty("userType", 1);
        server.login(ctx, "13800000055");
        JsonObject product = new JsonObject();
        product.addProperty("id", "77");
        // Product row 77 is the one the clipboard link refers to, and its id ends up as the post's
        // productId.
        server.backend.state.table("products").add(product);
        // Set before the activity is built; the stored post's lat is expected to be this 31.9.
        App.lat = 31.9;
        App.lng = 117.2;
        App.poiName = "天鹅湖";
        PublishActivity publish = Robolectric.buildActivity(PublishActivity.class).setup().get();

        // No category has been chosen yet, so the first publish is refused with a toast.
        tap(publish, R.id.publish);
        assertEquals("请选择内容类目", ShadowToast.getTextOfLatestToast());

        tap(publish, R.id.choosecon);
        // The category list is loaded before its dialog shows, so the test waits for a showing
        // dialog.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ListView categories = ShadowDialog.getLatestDialog().findViewById(R.id.categray_list);
        // Row 1 of the fixture's categories is shown by name and later stored as categoryId "2".
        categories.performItemClick(null, 1, 1);
        assertEquals("家居", ((TextView) publish.findViewById(R.id.concate)).getText().toString());

        tap(publish, R.id.return_img);
        Intent picker = shadowOf(publish).getNextStartedActivityForResult().intent;
        ArrayList<String> photos = new ArrayList<>();
        photos.add(photo("post1.png").getPath());
        photos.add(photo("post2.png").getPath());
        // The "SELECTED_PHOTOS" extra is delivered as if the photo picker returned the two
        // temporary files.
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
        // upImgs is read by reflection as a live list, so the wait sees each upload land; once
        // both are there their joined paths must equal the post's pictures field.
        List<String> uploaded = ReflectionHelpers.getField(publish, "upImgs");
        TestBackend.await(() -> uploaded.size() == 2);
        String pictures = String.join(",", uploaded);

        tap(publish, R.id.uploadMain);
        // The position screen is built from the intent PublishActivity started, and its second row
        // is chosen.
        Activity where = Robolectric.buildActivity(SelectPosActivity.class, shadowOf(publish).getNextStartedActivity()).setup().get();
        ((ListView) where.findViewById(R.id.pos_list)).performItemClick(null, 1, 1);

        ((ClipboardManager) ctx.getSystemService(Context.CLIPBOARD_SERVICE))
                .setPrimaryClip(ClipData.newPlainText("goodslink", App.H5BaseURL() + "goodsdetail/?id=77"));
        // The clipboard is set before this tap, so the link screen reads the product 77 link from
        // it.
        tap(publish, R.id.linkaddr);
        ((EditText) publish.findViewById(R.id.etTitle)).setText("新家");
        ((EditText) publish.findViewById(R.id.etName)).setText("搬家一周，终于收拾好了。");
        tap(publish, R.id.publish);
        // Publishing is asynchronous, so the test waits for the success toast before reading the
        // backend.
        TestBackend.await(() -> "发布成功".equals(ShadowToast.getTextOfLatestToast()));

        // The post is found by its unique title.
        JsonObject post = server.backend.state.find("posts", "title", "新家");
        assertEquals("2", post.get("categoryId").getAsString());
        assertEquals(pictures, post.get("pictures").getAsString());
        assertTrue(pictures.startsWith("upload/"));
        assertEquals(31.9, post.get("lat").getAsDouble(), 1e-9);
        assertEquals("77", post.get("productId").getAsString());
        // After a successful publish the activity goes on to MainActivity.
        assertEquals(MainActivity.class.getName(), shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
    }
}

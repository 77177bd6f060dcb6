/*
 * Exercises the post screens (search, detail, comments, replies, a user's home and a per-user card
 * list). Each activity is started with the extras its caller would put; the test then clicks views
 * and waits for results from the TestBackend rule. The helpers open an activity from key/value
 * extra pairs and fetch a RecyclerView row once it exists. They also poll until a view shows an
 * expected text, because the screens load their data asynchronously. Checks on server effects read
 * the backend tables (follows, postCollections, folders, commentLikes, pointRecords) through
 * state(), so the UI and the stored rows are verified together.
 */
package com.ixsano.guanlingyh.model.home.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.model.pcenter.activity.MyFavoConListActivity;
import com.ixsano.guanlingyh.model.shop.activity.GoodsDetailActivity;
import com.ixsano.guanlingyh.share.GoLoginDialog;
import com.ixsano.guanlingyh.tools.TestBackend;
import com.ixsano.guanlingyh.tools.UiFind;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMMin;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.State;

/** A post, its comments and its author (jobs 2.10-2.27), each screen started as its caller starts it. */
@RunWith(RobolectricTestRunner.class)
public class ContentJobsTest {

    @Rule
    public TestBackend server = new TestBackend();

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Gives the table store behind the TestBackend rule; tests both seed rows into it and read
     * back rows the app caused to be written.
     */
    private final State state() {
        return server.backend.state;
    }

    /**
     * extras are read as alternating key, value pairs, so open(X, "conId", "1") puts conId=1; an
     * odd count makes the last key index past the array and throws. The intent names its
     * component, as a caller's explicit intent would.
     */
    private static <T extends Activity> T open(Class<T> screen, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /**
     * Returns null instead of failing while the list, its adapter or the wanted row is missing, so
     * it can be polled inside await; for example, position 1 with one item gives 1 <= 1, so null.
     */
    private static View row(RecyclerView list, int position) {
        if (list == null || list.getAdapter() == null || list.getAdapter().getItemCount() <= position) {
            return null;
        }
        // Scrolling first lays the row out so findViewHolderForAdapterPosition can find its
        // holder; an unbound position gives null.
        list.scrollToPosition(position);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        return holder == null ? null : holder.itemView;
    }

    /** Waits until the row at position shows text in view id, and gives the row. */
    private static View awaitRow(RecyclerView list, int position, int id, String text) throws InterruptedException {
        // Presence and text are both rechecked on every poll, because the adapter may rebind rows
        // between polls.
        TestBackend.await(() -> row(list, position) != null && text.equals(text(row(list, position), id)));
        // The row is looked up again after the wait, so the caller gets the view currently bound
        // at that position.
        return row(list, position);
    }

    /**
     * Assumes view id exists under parent and is a TextView; otherwise the cast or the lookup
     * throws.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static void awaitText(Activity screen, int id, String text) throws InterruptedException {
        // Searches the whole decor view, so the id may sit anywhere in the activity's window,
        // including its header.
        TestBackend.await(() -> text.equals(text(screen.getWindow().getDecorView(), id)));
    }

    /**
     * Each call consumes one intent from the activity's queue of started intents, so consecutive
     * calls give consecutive starts.
     */
    private static Intent next(Activity from) {
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void searchFindsPostsByKeyword() throws Exception {
        ContentSearchActivity search = open(ContentSearchActivity.class);
        ((EditText) search.findViewById(R.id.edit_con)).setText("粥");
        search.findViewById(R.id.search).performClick();
        RecyclerView list = search.findViewById(R.id.fragment_recycleview);
        awaitRow(list, 0, R.id.name_item, "早餐小米粥");
        // The keyword must match exactly one post.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    @Test
    public void detailFollowsLikesAndSavesIntoANewFolderThenRemoves() throws Exception {
        server.login(ctx, "13800000001");
        ContentDetailActivity detail = open(ContentDetailActivity.class, "conId", "1");
        awaitText(detail, R.id.title, "周末烤面包");
        // The read count and the author's name are read right after the title appears, without
        // further waiting.
        assertEquals("13", text(detail.getWindow().getDecorView(), R.id.btn_read));
        assertEquals("阿禾", text(detail.getWindow().getDecorView(), R.id.name));

        detail.findViewById(R.id.btnFocus).performClick();
        awaitText(detail, R.id.btnFocus, "已关注");
        // The follow is checked as a serialized row: user 1 now follows user 21, the post's
        // author.
        assertTrue(state().table("follows").toString().contains("{\"userId\":\"1\",\"focusUserId\":\"21\"}"));
        detail.findViewById(R.id.btn_love).performClick();
        awaitText(detail, R.id.btn_love, "2");

        detail.findViewById(R.id.btn_favo).performClick();
        // Polls until a dialog is showing before clicking inside it.
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // favo_create opens a second dialog for naming the folder, which becomes the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.favo_create).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.et_name)).setText("早餐");
        create.findViewById(R.id.favo_create_finish).performClick();
        awaitText(detail, R.id.btn_favo, "1");
        JsonObject folder = state().find("folders", "favoriteName", "早餐");
        // The saved post's favoriteId must equal the id of the folder just created, proving the
        // save went into that folder.
        assertEquals(folder.get("id"), state().find("postCollections", "contentId", "1").get("favoriteId"));

        // A second click on the save button deletes the collection row and brings the count back
        // to 0.
        detail.findViewById(R.id.btn_favo).performClick();
        awaitText(detail, R.id.btn_favo, "0");
        assertNull(state().find("postCollections", "contentId", "1"));
    }

    @Test
    public void sharingSendsTheMiniProgramCardAndOpensTheLinkedProduct() throws Exception {
        // Seeds product 77 and links post 1 to it through productId, so the detail shows one
        // product card with this name.
        JsonObject product = new JsonObject();
        product.addProperty("id", "77");
        product.addProperty("name", "小烤箱");
        product.addProperty("pruductImg", "feed/post1.png");
        product.addProperty("pruductPrice", "199.00");
        state().table("products").add(product);
        state().find("posts", "contentId", "1").addProperty("productId", "77");

        server.login(ctx, "13800000001");
        ContentDetailActivity detail = open(ContentDetailActivity.class, "conId", "1");
        View card = awaitRow(detail.findViewById(R.id.pro_recycleview), 0, R.id.pro_title, "小烤箱");
        card.findViewById(R.id.pro_open).performClick();
        Intent goods = next(detail);
        assertEquals(GoodsDetailActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("77", goods.getStringExtra("goodsId"));

        detail.findViewById(R.id.view_header_right_image).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_weixin).performClick();
        // The last entry of ShareAction.SHARED is taken as the share just made.
        ShareAction shared = ShareAction.SHARED.get(ShareAction.SHARED.size() - 1);
        assertEquals(SHARE_MEDIA.WEIXIN, shared.getPlatform());
        // The mini-program card's path carries contentId=1, the post being shared.
        assertEquals("pages/discover?contentId=1", ((UMMin) shared.getMedia()).getPath());
        // Sharing also leads to a pointRecords row for post 1, which is written later and so is
        // polled for.
        TestBackend.await(() -> state().find("pointRecords", "noteContentId", "1") != null);
    }

    @Test
    public void actionsWithoutLoginAskForItAndAnUnknownPostShowsTheServersMessage() throws Exception {
        // With no login and an unknown conId, the server's message for the missing post appears as
        // a toast.
        ContentDetailActivity detail = open(ContentDetailActivity.class, "conId", "999");
        TestBackend.await(() -> "内容不存在".equals(ShadowToast.getTextOfLatestToast()));
        detail.findViewById(R.id.view_header_right_image).performClick();
        // In this state the share button shows no dialog at all.
        assertNull(ShadowDialog.getLatestDialog());
        detail.findViewById(R.id.btn_love).performClick();
        // Liking without a session shows GoLoginDialog instead of sending the like.
        assertTrue(ShadowDialog.getLatestDialog() instanceof GoLoginDialog);
    }

    @Test
    public void commentsRepliesAndTheirLikes() throws Exception {
        server.login(ctx, "13800000001");
        CommentActivity comments = open(CommentActivity.class, "conId", "1");
        RecyclerView list = comments.findViewById(R.id.comment_recycleview);
        View first = awaitRow(list, 0, R.id.content, "看起来好香");
        assertEquals("谢谢，配方很简单", text(first, R.id.repay11));
        // Liking the first comment raises its count to 1 and stores a commentLikes row linking
        // user 1 to comment 1.
        first.findViewById(R.id.love_count).performClick();
        awaitRow(list, 0, R.id.love_count, "1");
        assertEquals("1", state().find("commentLikes", "userId", "1").get("commentId").getAsString());

        ((EditText) comments.findViewById(R.id.et_content)).setText("学到了");
        comments.findViewById(R.id.btn_send).performClick();
        // The new comment is listed first, which pushes the earlier comment down to position 1.
        awaitRow(list, 0, R.id.content, "学到了");
        // repay_more on that comment starts the reply screen; the next line builds it from the
        // captured intent.
        awaitRow(list, 1, R.id.content, "看起来好香").findViewById(R.id.repay_more).performClick();

        ComReplayActivity replies = Robolectric.buildActivity(ComReplayActivity.class, next(comments)).setup().get();
        RecyclerView replyList = replies.findViewById(R.id.comment_recycleview);
        // Clicking msg_count on a reply makes it the target, which sets the input hint to address
        // that reply's author.
        awaitRow(replyList, 0, R.id.content, "谢谢，配方很简单").findViewById(R.id.msg_count).performClick();
        EditText input = replies.findViewById(R.id.et_content);
        assertEquals("回复 @阿禾:", input.getHint().toString());
        input.setText("同问");
        replies.findViewById(R.id.btn_send).performClick();
        View reply = awaitRow(replyList, 1, R.id.content, "同问");
        // The new reply's content2 shows the prefix for its target's author, while the screen's
        // own content view keeps the parent comment's text.
        assertEquals("@阿禾: ", text(reply, R.id.content2));
        assertEquals("看起来好香", text(replies.getWindow().getDecorView(), R.id.content));
    }

    @Test
    public void userHomeFollowsAndListsPostsAndFolders() throws Exception {
        server.login(ctx, "13800000001");
        UserhomeActivity home = open(UserhomeActivity.class, "name", "阿禾", "userId", "21");
        awaitText(home, R.id.foucs_count, "1");
        home.findViewById(R.id.btn_focus).performClick();
        awaitText(home, R.id.btn_focus, "已关注");
        assertTrue(state().table("follows").toString().contains("{\"userId\":\"1\",\"focusUserId\":\"21\"}"));

        // Fragment 0 is the posts tab, and its list is reached through the fragment's view;
        // fragment 1 is used after tab_favo is clicked.
        RecyclerView posts = home.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.fragment_recycleview);
        // Clicking a post on the home opens ContentSortListActivity rather than the detail screen.
        awaitRow(posts, 0, R.id.name_item, "冬季叠穿").performClick();
        Intent cards = next(home);
        assertEquals(ContentSortListActivity.class.getName(), cards.getComponent().getClassName());

        home.findViewById(R.id.tab_favo).performClick();
        Fragment favo = home.getSupportFragmentManager().getFragments().get(1);
        // The folder row whose favo_num shows the expected count opens MyFavoConListActivity,
        // which lists that folder's posts.
        awaitRow(favo.getView().findViewById(R.id.fragment_recycleview), 0, R.id.favo_num, "内容·1").performClick();
        Intent folder = next(home);
        assertEquals(MyFavoConListActivity.class.getName(), folder.getComponent().getClassName());
        MyFavoConListActivity theirs = Robolectric.buildActivity(MyFavoConListActivity.class, folder).setup().get();
        awaitRow(theirs.findViewById(R.id.activity_recycleview), 0, R.id.name_item, "家常红烧肉");

        // leaving a user's home before its posts and folders arrive
        Intent again = new Intent(ctx, UserhomeActivity.class).putExtra("name", "阿禾").putExtra("userId", "21");
        // Builds a second home, switches to the folder tab and destroys the home at once;
        // UiFind.settle then lets pending work finish within this test.
        ActivityController<UserhomeActivity> left = Robolectric.buildActivity(UserhomeActivity.class, again).setup();
        left.get().findViewById(R.id.tab_favo).performClick();
        left.pause().stop().destroy();
        UiFind.settle();
    }

    @Test
    public void oneUsersPostsAsCardsSaveIntoAnExistingFolder() throws Exception {
        // Logged in as user 21, the author whose posts the list shows.
        server.login(ctx, "13800000021");
        // With these extras, row 0 is post 3 and row 1 is post 1.
        ContentSortListActivity cards = open(ContentSortListActivity.class, "conId", "3", "userId", "21");
        RecyclerView list = cards.findViewById(R.id.activity_recycleview);
        awaitRow(list, 0, R.id.title, "冬季叠穿").findViewById(R.id.btn_love).performClick();
        awaitRow(list, 0, R.id.btn_love, "1");
        row(list, 0).findViewById(R.id.btn_favo).performClick();
        TestBackend.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // The folder dialog lists existing folders; choosing the first one saves post 3 with
        // favoriteId 1.
        RecyclerView folders = ShadowDialog.getLatestDialog().findViewById(R.id.favo_recycleview);
        awaitRow(folders, 0, R.id.title, "好吃的").performClick();
        TestBackend.await(() -> state().find("postCollections", "contentId", "3") != null);
        assertEquals("1", state().find("postCollections", "contentId", "3").get("favoriteId").getAsString());
        awaitRow(list, 1, R.id.title, "周末烤面包");
    }
}

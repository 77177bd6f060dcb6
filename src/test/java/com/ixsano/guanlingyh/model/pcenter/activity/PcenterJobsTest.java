/*
 * Covers the personal-centre screens as seed user 1, with fixture rows added for posts, follows,
 * folders, comments and coupons. login seeds the fixture and then logs in. Each test starts a
 * screen and uses waitFor until backend text is drawn, then acts with click, type or tap and
 * follows started screens with next. It checks toasts or rows in state. The helpers at the end
 * search the view tree by visible text: shown joins texts, find returns the first matching
 * TextView, tap climbs to a clickable ancestor and row climbs to the list item.
 */
package com.ixsano.guanlingyh.model.pcenter.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.ixsano.guanlingyh.MainActivity;
import com.ixsano.guanlingyh.R;
import com.ixsano.guanlingyh.constant.App;
import com.ixsano.guanlingyh.model.home.activity.ContentDetailActivity;
import com.ixsano.guanlingyh.model.shop.activity.AddAddressActivity;
import com.ixsano.guanlingyh.share.FavoritesMoveDialog;
import com.ixsano.guanlingyh.tools.TestBackend;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import backend.State;
import me.iwf.photopicker.PhotoPicker;

/**
 * The personal centre's screens (jobs 6.2-6.18) against the backend stand-in, as seed user 1, with
 * the posts, follows, folders, comments and coupons of pcenter-fixture.json added.
 */
@RunWith(RobolectricTestRunner.class)
public class PcenterJobsTest {

    @Rule
    public TestBackend server = new TestBackend();

    /**
     * Resource path of the JSON seeded into the backend state before each login. Most names and
     * ids expected below come from it.
     */
    public static final String FIXTURE = "/com/ixsano/guanlingyh/model/pcenter/pcenter-fixture.json";

    private final Context ctx = RuntimeEnvironment.getApplication();
    /**
     * Set in login from the rule's backend, so the tests and the helpers read the same state.
     */
    private State state;

    @Before
    public void login() {
        state = server.backend.state;
        // Seeding comes before login, so the fixture rows already exist when the first screen
        // loads.
        state.seed(FIXTURE);
        server.login(ctx, "13800000001");
    }

    @Test
    public void addressAddedWithTheRegionPickerBecomesTheOnlyDefault() throws Exception {
        Activity list = start(MyAddressActivity.class, new Intent().putExtra("fromFlag", 1));
        waitFor(list, "文三路100号");
        click(list.findViewById(R.id.xinjian));
        AddAddressActivity add = (AddAddressActivity) next(list);
        type(add, R.id.name, "小林");
        type(add, R.id.phone, "13900000002");
        type(add, R.id.addrDetail, "科技园1号");
        // setDefault is ticked, so the new address should become the only default and the seeded
        // one should lose the flag.
        click(add.findViewById(R.id.setDefault));
        click(add.findViewById(R.id.addrLayout));
        Dialog picker = ShadowDialog.getLatestDialog();
        // Each level is tapped only once it appears, because the picker shows the next level only
        // after the previous tap.
        for (String level : new String[]{"广东省", "深圳市", "南山区"}) {
            tapWhenShown(picker.getWindow().getDecorView(), level);
        }
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.address)).getText().toString());
        click(add.findViewById(R.id.saveAndUse));
        TestBackend.await(add::isFinishing);

        waitFor(list, "科技园1号");
        // The new address is appended after the seeded one. Index 1 is therefore the new address
        // with area code 440305, and index 0 is the old one.
        List<JsonObject> mine = state.table("addresses");
        assertEquals(2, mine.size());
        assertEquals("440305", mine.get(1).get("areaCode").getAsString());
        assertEquals(1, mine.get(1).get("isDefault").getAsInt());
        assertEquals(0, mine.get(0).get("isDefault").getAsInt());
    }

    @Test
    public void profileShowsAndEditsTheNickname() throws Exception {
        // The controller is kept so that the screen can be paused and resumed later, which makes
        // it show the saved nickname.
        ActivityController<PcenterInfoActivity> info = Robolectric.buildActivity(PcenterInfoActivity.class).setup();
        waitFor(info.get(), "小安");
        assertEquals("男", text(info.get(), R.id.sexView));
        click(info.get().findViewById(R.id.nicknameViewLayout));
        Activity edit = next(info.get());
        assertEquals("小安", text(edit, R.id.etName));

        // A nickname another user already has is refused with a toast, and the edit screen stays
        // open for another try.
        type(edit, R.id.etName, "阿青");
        click(edit.findViewById(R.id.view_header_right_text));
        awaitToast("该昵称已被使用");
        type(edit, R.id.etName, "安安");
        click(edit.findViewById(R.id.view_header_right_text));
        TestBackend.await(edit::isFinishing);
        assertEquals("安安", state.find("users", "userId", "1").get("nickName").getAsString());
        info.pause().resume();
        waitFor(info.get(), "安安");
    }

    @Test
    public void avatarIsPickedCroppedAndUploaded() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        PcenterInfoActivity info = start(PcenterInfoActivity.class, new Intent());
        click(info.findViewById(R.id.infoAvatarLayout));
        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        File photo = new File(info.getCacheDir(), "photo.png");
        ImageIO.write(new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<String> paths = new ArrayList<>();
        paths.add(photo.getPath());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
        // Waits until the user's photo field holds an upload path, then checks the success toast.
        TestBackend.await(() -> state.find("users", "userId", "1").get("userPhoto").getAsString().startsWith("upload/"));
        assertEquals("上传图片成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void sexBirthdayAndRegionAreSaved() throws Exception {
        PcenterInfoActivity info = start(PcenterInfoActivity.class, new Intent());
        waitFor(info, "小安");
        click(info.findViewById(R.id.sexViewLayout));
        // Choosing woman must show 女 on the screen and later store sex 2 in the user record.
        ShadowDialog.getLatestDialog().findViewById(R.id.sex_woman).performClick();
        waitFor(info, "女");
        click(info.findViewById(R.id.birthdayViewLayout));
        // Confirming the date picker without changes still saves a birthDate, and the shown text
        // must equal the stored value.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_sure).performClick();
        TestBackend.await(() -> state.find("users", "userId", "1").has("birthDate"));
        click(info.findViewById(R.id.cityViewLayout));
        // Confirming the region picker without changes keeps its first entries. The screen shows
        // province and city, while the record stores the joined name with the district.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        TestBackend.await(() -> text(info, R.id.cityView).equals("北京市 北京市"));

        JsonObject me = state.find("users", "userId", "1");
        assertEquals(2, me.get("sex").getAsInt());
        assertEquals(text(info, R.id.birthdayView), me.get("birthDate").getAsString());
        assertEquals("北京市北京市东城区", me.get("locationName").getAsString());
    }

    @Test
    public void foldersAreListedAndANewOneIsCreated() throws Exception {
        Activity favo = start(MyFavoActivity.class, new Intent());
        waitFor(favo, "默认收藏夹");
        waitFor(favo, "内容·2");
        click(favo.findViewById(R.id.create_relativeLayout));
        Activity create = next(favo);
        type(create, R.id.etName, "旅行");
        click(create.findViewById(R.id.view_header_right_text));
        // An existing folder name is refused. A new name finishes the screen and starts the folder
        // list again.
        awaitToast("收藏夹已存在");
        type(create, R.id.etName, "美食");
        click(create.findViewById(R.id.view_header_right_text));
        TestBackend.await(create::isFinishing);
        assertEquals(MyFavoActivity.class.getName(), shadowOf(create).getNextStartedActivity().getComponent().getClassName());
        // last reads the newest row, so the created folder must sit at the end of folders.
        assertEquals("美食", last("folders").get("favoriteName").getAsString());
    }

    @Test
    public void folderPostsAreMovedAndRemoved() throws Exception {
        Activity folder = start(MyFavoConListActivity.class, new Intent()
                .putExtra("favoriteId", "1721").putExtra("name", "默认收藏夹").putExtra("num", 2));
        waitFor(folder, "周末烤面包");
        waitFor(folder, "西湖边的早晨");
        click(folder.findViewById(R.id.manage));
        // Manage mode shows a checkbox on each row, and the counter confirms that one post is
        // selected.
        row(folder, "西湖边的早晨").findViewById(R.id.checkbox).performClick();
        assertEquals("已选中 1 篇", text(folder, R.id.choosenum));
        click(folder.findViewById(R.id.moveother));
        TestBackend.await(() -> ShadowDialog.getLatestDialog() instanceof FavoritesMoveDialog);
        // Picking the other folder moves the post: its collection record now points at folder
        // 1722.
        tapWhenShown(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "旅行");
        awaitToast("收藏成功");
        assertEquals("1722", collection("1713").get("favoriteId").getAsString());

        RecyclerView posts = folder.findViewById(R.id.activity_recycleview);
        // Waits until the moved post has left this folder's list before selecting the remaining
        // post.
        TestBackend.await(() -> posts.getAdapter().getItemCount() == 1);
        click(folder.findViewById(R.id.manage));
        row(folder, "周末烤面包").findViewById(R.id.checkbox).performClick();
        click(folder.findViewById(R.id.delete));
        awaitToast("删除成功");
        // After deleting, no collection row of user 1 for content 1 remains.
        assertEquals(null, collection("1"));
    }

    @Test
    public void favouriteProductsTab() throws Exception {
        Activity favo = start(MyFavoActivity.class, new Intent());
        click(favo.findViewById(R.id.tab_goods));
        waitFor(favo, "烟台红富士苹果");
    }

    @Test
    public void followsWithSuggestionsToFollow() throws Exception {
        Activity follows = start(MyFoucsActivity.class, new Intent());
        waitFor(follows, "阿青");
        waitFor(follows, "老周");
        row(follows, "老周").findViewById(R.id.guanzhu).performClick();
        RecyclerView mine = follows.findViewById(R.id.activity_recycleview);
        // The followed user is added to the list, so each check scrolls to the last item and
        // idles. That lets the new row be bound before its text is read.
        TestBackend.await(() -> {
            mine.scrollToPosition(mine.getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shown(mine).contains("老周");
        });
        // Compares the whole JSON text, so the follow row must have exactly these two string
        // fields in this order.
        assertTrue(state.table("follows").stream().anyMatch(f -> f.toString().equals("{\"userId\":\"1\",\"focusUserId\":\"22\"}")));
        click(follows.findViewById(R.id.rl_seemore));
        // See-more opens another screen, which must list a further user.
        waitFor(next(follows), "阿禾");
    }

    @Test
    public void commentIsLikedRepliedToAndItsPostOpened() throws Exception {
        Activity comments = start(MyCommnetAtActivity.class, new Intent());
        waitFor(comments, "看起来好香");
        // Tapping the comment opens a dialog with like, reply and view-post buttons.
        tap(comments.getWindow().getDecorView(), "看起来好香");
        click(ShadowDialog.getLatestDialog().findViewById(R.id.zan));
        awaitToast("点赞成功");
        assertEquals("1731", last("commentLikes").get("commentId").getAsString());

        // The comment is tapped again for a fresh dialog, and ope is kept for the view-post click
        // at the end.
        tapWhenShown(comments.getWindow().getDecorView(), "看起来好香");
        Dialog ope = ShadowDialog.getLatestDialog();
        click(ope.findViewById(R.id.replay));
        // The reply text goes into the activity's own input field, not into the dialog.
        type(comments, R.id.et_content, "谢谢喜欢");
        click(comments.findViewById(R.id.btn_send));
        TestBackend.await(() -> "谢谢喜欢".equals(last("comments").get("content").getAsString()));
        JsonObject reply = last("comments");
        // The reply points at the tapped comment as its parent and at that comment's author as the
        // addressee.
        assertEquals("1731", reply.get("parentId").getAsString());
        assertEquals("1701", reply.get("toUserId").getAsString());
        click(ope.findViewById(R.id.seeCOn));
        Intent post = shadowOf(comments).getNextStartedActivity();
        assertEquals(ContentDetailActivity.class.getName(), post.getComponent().getClassName());
        assertEquals("1711", post.getStringExtra("conId"));
    }

    @Test
    public void myPostsAreListedAndDeleted() throws Exception {
        Activity mine = start(MyPublishActivity.class, new Intent());
        waitFor(mine, "阳台的多肉");
        waitFor(mine, "周末的手冲咖啡");
        click(mine.findViewById(R.id.manage));
        row(mine, "阳台的多肉").findViewById(R.id.checkbox).performClick();
        // The second manage click sends the delete for the selected post only; the other post
        // stays in the backend.
        click(mine.findViewById(R.id.manage));
        awaitToast("删除成功");
        assertEquals(null, state.find("posts", "contentId", "1712"));
        assertTrue(state.find("posts", "contentId", "1711") != null);
    }

    @Test
    public void fansShowWhetherIFollowBack() throws Exception {
        Activity fans = start(MyFansActivity.class, new Intent());
        waitFor(fans, "木木");
        // Each fan row tells whether the user follows back: a one-sided follow reads differently
        // from a mutual one.
        assertEquals("已关注", text(row(fans, "木木"), R.id.guanzhu));
        assertEquals("互相关注", text(row(fans, "阿青"), R.id.guanzhu));
    }

    @Test
    public void messageHubBadgesClearOnceTheMessagesAreRead() throws Exception {
        ActivityController<MyMessageActivity> hub = Robolectric.buildActivity(MyMessageActivity.class).setup();
        waitFor(hub.get(), "满100减10优惠券已放入您的账户");
        // The dots are awaited on their own, after the system message line has been drawn.
        TestBackend.await(() -> hub.get().findViewById(R.id.comment_dot).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, hub.get().findViewById(R.id.order_dot).getVisibility());

        click(hub.get().findViewById(R.id.orderLayout));
        Activity list = next(hub.get());
        waitFor(list, "欢迎加入");
        // Both lists are opened from the same hub, and each click records its own next activity.
        click(hub.get().findViewById(R.id.pinglunLayout));
        Activity comments = next(hub.get());
        waitFor(comments, "看起来好香");
        waitFor(comments, "周末的手冲咖啡");
        // Opening both lists marks every message and the comment as read, so a fresh hub shows
        // neither dot.
        for (JsonObject m : state.table("messages")) {
            assertEquals(1, m.get("isRead").getAsInt());
        }
        assertEquals(1, state.find("comments", "commentId", "1731").get("isRead").getAsInt());
        Activity again = start(MyMessageActivity.class, new Intent());
        waitFor(again, "满100减10优惠券已放入您的账户");
        assertEquals(View.GONE, again.findViewById(R.id.comment_dot).getVisibility());
        assertEquals(View.GONE, again.findViewById(R.id.order_dot).getVisibility());
    }

    @Test
    public void pointsShowTheBalanceAndRecords() throws Exception {
        Activity points = start(MyJifenActivity.class, new Intent());
        waitFor(points, "每日打开APP");
        waitFor(points, "100积分，可抵1元，订单满1元可使用积分");
        assertEquals("30", text(points, R.id.jfcount));
        assertEquals("100积分，可抵1元，订单满1元可使用积分", text(points, R.id.tiaojian));
        assertEquals("+20", text(row(points, "分享内容"), R.id.price));
    }

    @Test
    public void couponsByStateAndUsingOne() throws Exception {
        Activity coupons = start(CouponListActivity.class, new Intent().putExtra("defaultPos", 0));
        waitFor(coupons, "全场满99减10");
        // Tapping inside the row presses that coupon's claim button and no other coupon's.
        tap(row(coupons, "全场满99减10"), "领取优惠券");
        awaitToast("领取成功");
        waitFor(coupons, "已领取");
        assertEquals("1", last("userCoupons").get("couponId").getAsString());
        ((ViewPager) coupons.findViewById(R.id.id_order_view_pager)).setCurrentItem(1);
        waitFor(coupons, "全场通用券");
        tap(coupons.getWindow().getDecorView(), "去使用");
        assertEquals(MainActivity.class.getName(), shadowOf(coupons).getNextStartedActivity().getComponent().getClassName());
        // Using a coupon starts MainActivity and sets the page to 1.
        assertEquals(1, App.myPage);
        ((ViewPager) coupons.findViewById(R.id.id_order_view_pager)).setCurrentItem(2);
        waitFor(coupons, "周年庆券");
        assertEquals("已使用", text(row(coupons, "周年庆券"), R.id.operate));
        ((ViewPager) coupons.findViewById(R.id.id_order_view_pager)).setCurrentItem(3);
        waitFor(coupons, "新人专享券");
    }

    @Test
    public void addressIsEditedDeletedAndAWrongPhoneRefused() throws Exception {
        Activity list = start(MyAddressActivity.class, new Intent().putExtra("fromFlag", 1));
        waitFor(list, "文三路100号");
        click(list.findViewById(R.id.bianji));
        Activity edit = next(list);
        type(edit, R.id.addrDetail, "文三路200号");
        click(edit.findViewById(R.id.saveAndUse));
        waitFor(list, "文三路200号");
        // After the edit, the seeded address keeps its area code and default flag.
        assertEquals("330106", state.table("addresses").get(0).get("areaCode").getAsString());
        assertEquals(1, state.table("addresses").get(0).get("isDefault").getAsInt());
        click(list.findViewById(R.id.shanchu));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        awaitToast("删除成功");
        assertTrue(state.table("addresses").isEmpty());

        AddAddressActivity add = start(AddAddressActivity.class, new Intent().putExtra("from", 1));
        type(add, R.id.name, "小林");
        type(add, R.id.phone, "12345");
        ((TextView) add.findViewById(R.id.address)).setText("北京市北京市东城区");
        type(add, R.id.addrDetail, "1号");
        click(add.findViewById(R.id.saveAndUse));
        awaitToast("手机号格式不正确");
        assertTrue(state.table("addresses").isEmpty());
    }

    @Test
    public void emptyOrShortFieldsAreRefusedBeforeSending() throws Exception {
        Activity edit = start(PcenterEditInfoActivity.class, new Intent().putExtra("flag", 1).putExtra("value", ""));
        // Blank spaces count as empty, and a single character falls below the allowed two to six
        // characters.
        type(edit, R.id.etName, "  ");
        click(edit.findViewById(R.id.view_header_right_text));
        assertEquals("昵称不能为空", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.etName, "a");
        click(edit.findViewById(R.id.view_header_right_text));
        assertEquals("请输入2~6个字符的昵称", ShadowToast.getTextOfLatestToast());
        Activity add = start(AddAddressActivity.class, new Intent().putExtra("from", 1));
        click(add.findViewById(R.id.saveAndUse));
        assertEquals("收货人不能为空", ShadowToast.getTextOfLatestToast());
        // Idles half a second so that any request would have been answered, then checks that
        // nothing changed in the backend.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("小安", state.find("users", "userId", "1").get("nickName").getAsString());
        assertEquals(1, state.table("addresses").size());
    }

    @Test
    public void invitationsByTab() throws Exception {
        Activity invites = start(MyInviteActivity.class, new Intent());
        waitFor(invites, "小周");
        click(invites.findViewById(R.id.tab_goods));
        waitFor(invites, "13900005678");
    }

    // ---- helpers

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    private static void awaitToast(String text) throws Exception {
        // Only the latest toast counts, so an earlier toast with the same text does not end the
        // wait.
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private JsonObject last(String table) {
        // Newest row of the given table. The table must not be empty.
        return state.table(table).get(state.table(table).size() - 1);
    }

    private JsonObject collection(String contentId) {
        // Returns user 1's collection of that content, or null once it has been removed.
        for (JsonObject c : state.table("postCollections")) {
            if (c.get("userId").getAsString().equals("1") && c.get("contentId").getAsString().equals(contentId)) {
                return c;
            }
        }
        return null;
    }

    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        // The class is set on the intent here, so callers pass a bare Intent carrying only extras.
        return Robolectric.buildActivity(cls, intent.setClass(ctx, cls)).setup().get();
    }

    /** The activity that this one started, started as Android would. */
    private Activity next(Activity from) throws Exception {
        Intent intent = shadowOf(from).getNextStartedActivity();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(cls, intent).setup().get();
    }

    /** A tap; ButterKnife's listeners take the next one only after the main looper has run. */
    private static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The list row (a RecyclerView's child) that shows this text. */
    private static View row(Activity activity, String text) {
        View v = find(activity.getWindow().getDecorView(), text);
        // The text must lie inside a RecyclerView, because the climb stops only at the list's
        // direct child.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Waits for the server's reply until the screen shows this text. */
    private static void waitFor(Activity activity, String text) throws Exception {
        TestBackend.await(() -> {
            // Each check runs 20 ms of main-looper time, so posted replies and layout happen
            // between checks.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            return shown(activity.getWindow().getDecorView()).contains(text);
        });
    }

    /** The texts of the visible TextViews under v, joined by "|". */
    private static String shown(View v) {
        // A hidden view hides its whole subtree, so invisible pages and rows add no text.
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        // Each text is followed by a bar. For example, a row showing 小安 and 男 yields 小安|男|, so
        // contains can match a whole text or part of one.
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "|" : "");
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                out.append(shown(((ViewGroup) v).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** Waits until a view shows this text, then clicks it once. */
    private static void tapWhenShown(View root, String text) throws Exception {
        TestBackend.await(() -> find(root, text) != null);
        tap(root, text);
    }

    /** Clicks the (item) view that shows this text; false while there is none. */
    private static boolean tap(View v, String text) {
        // Idles first so the latest reply is drawn before the search. The result is false when
        // nothing matched yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        View hit = find(v, text);
        if (hit == null) {
            return false;
        }
        // Climbs from the matched text to the first clickable ancestor, since a listener often
        // sits on the row. If no ancestor is clickable, the topmost view reached is clicked.
        while (!hit.isClickable() && hit.getParent() instanceof View) {
            hit = (View) hit.getParent();
        }
        hit.performClick();
        return true;
    }

    private static View find(View v, String text) {
        // The whole text must be equal and the view must be shown. The search is depth-first and
        // returns the first hit in child order.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText()) && v.isShown()) {
            return v;
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View hit = find(((ViewGroup) v).getChildAt(i), text);
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }
}

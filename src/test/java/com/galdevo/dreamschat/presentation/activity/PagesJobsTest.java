/*
 * Drives several secondary screens under Robolectric and checks both what they show and what
 * reaches the server. It borrows next, row, toast and fragment from DreamCircleJobsTest to follow
 * started activities, reach list rows, check toasts and find fragments. complain() is the shared
 * tail of the report flows: once a profile has opened ComplaintActivity, it picks reasons,
 * submits, and reads back from Backend what the server stored for my user id.
 */
package com.galdevo.dreamschat.presentation.activity;

import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.fragment;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.next;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.row;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.constant.PublishType;
import com.galdevo.dreamschat.presentation.dream_circle.PublishDreamCircleActivity;
import com.galdevo.dreamschat.presentation.fragment.MineFragment;
import com.galdevo.dreamschat.presentation.protocol.ProtocolActivity;
import com.galdevo.dreamschat.utils.SPUtils;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Jobs 86, 87, 90, 130, 131 and 133: reports and the complaint screen, the image browser, the activity page, the publish protocol. */
@RunWith(DreamsChatTestRunner.class)
public class PagesJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once before the class's tests, so Backend.get() has done its setup before any
        // screen is built.
        Backend.get();
    }

    /** 90: eight reasons to choose from; sent with none picked, the server's refusal is shown and the screen stays; a complaint about nothing (id 0) is refused. */
    @Test
    public void complaintListsReasonsAndRefusesNoId() throws Exception {
        SignedIn.as("13912000304");
        // With both type and id present, the screen stays open and lists its eight reasons.
        ComplaintActivity ok = Robolectric.buildActivity(ComplaintActivity.class, new Intent()
                .putExtra("KEY_TYPE", 3).putExtra("KEY_ID", 7)).setup().get();
        assertEquals(8, ((RecyclerView) ok.findViewById(R.id.rv_complaint)).getAdapter().getItemCount());
        ok.findViewById(R.id.bt_submit).performClick();
        toast("缺少参数 complaintContent");
        assertFalse(ok.isFinishing());
        // No submit is needed here: the refusal and the finish happen while the screen is being
        // set up.
        ComplaintActivity none = Robolectric.buildActivity(ComplaintActivity.class, new Intent()
                .putExtra("KEY_TYPE", 3)).setup().get();
        toast("此条信息有误，无法举报");
        assertTrue(none.isFinishing());
    }

    /** 90: on the screen an entry opened, two reasons picked and sent reach the server with the entry's type and id. */
    public static void complain(Activity from, com.galdevo.dreamschat.entry.UserProfile me, int type, int relationId) {
        ComplaintActivity complaint = next(from, ComplaintActivity.class);
        RecyclerView reasons = complaint.findViewById(R.id.rv_complaint);
        // Picks rows 0 and 2; the server receives their texts joined by 、 in list order.
        row(reasons, 0, R.id.ctv_complaint).performClick();
        row(reasons, 2, R.id.ctv_complaint).performClick();
        // Clears earlier toasts, so the check below finds the toast from this submit.
        org.robolectric.shadows.ShadowToast.reset();
        complaint.findViewById(R.id.bt_submit).performClick();
        toast("投诉成功");
        assertTrue(complaint.isFinishing());
        // Reads back the fields the server received for my complaint, keyed by my user id.
        java.util.Map<String, String> sent = Backend.get().complaint(me.userId);
        assertEquals(type + " " + relationId + " 垃圾营销、不实信息",
                sent.get("complaintType") + " " + sent.get("relationId") + " " + sent.get("complaintContent"));
    }

    /** 86, 87: reporting a user from their profile and a group from its profile. */
    @Test
    public void reportUserAndGroup() throws Exception {
        com.galdevo.dreamschat.entry.UserProfile me = SignedIn.as("13912000302");
        com.google.gson.JsonObject other = com.galdevo.dreamschat.BackendCalls.signUp("13912000303");
        FriendsProfileActivity profile = Robolectric.buildActivity(FriendsProfileActivity.class, new Intent()
                .putExtra("KEY_HX_ID", other.get("hxUserName").getAsString())).setup().get();
        // Waits until the signature text arrives, which shows the profile has loaded.
        com.galdevo.dreamschat.Wait.until("profile", () -> ((android.widget.TextView) profile.findViewById(R.id.tv_sign)).length() > 0);
        profile.findViewById(R.id.iv_report).performClick();
        // The report click first asks for confirmation in a MessageDialog; confirming it opens
        // ComplaintActivity.
        com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.dialogView(profile,
                com.galdevo.dreamschat.widget.dialog.MessageDialog.class, R.id.tv_confirm).performClick();
        // A user report is type 1 with the user's id; the group report below is type 2 with the
        // group id.
        complain(profile, me, 1, other.get("userId").getAsInt());
        // The group is created on the server with me as manager before its profile is opened.
        com.google.gson.JsonObject group = com.galdevo.dreamschat.BackendCalls.post("group/addGroup.do", "managerId", "" + me.userId,
                "groupName", "g", "groupSizeInd", "5").getAsJsonObject();
        GroupProfileActivity groupProfile = Robolectric.buildActivity(GroupProfileActivity.class, new Intent()
                .putExtra("KEY_HX_ID", group.get("hxGroupId").getAsString())).setup().get();
        com.galdevo.dreamschat.Wait.until("group", () -> ((android.widget.TextView) groupProfile.findViewById(R.id.tv_nick)).length() > 0);
        groupProfile.findViewById(R.id.tv_complaint).performClick();
        complain(groupProfile, me, 2, group.get("groupId").getAsInt());
    }

    /** 130: the pictures page through, starting at the tapped one; a tap closes the browser. */
    @Test
    public void imageBrowserPagesAndClosesOnTap() {
        // KEY_POSITION 1 starts the browser on the second of the two urls.
        java.util.ArrayList<String> urls = new java.util.ArrayList<>(java.util.Arrays.asList("http://127.0.0.1/1.png", "http://127.0.0.1/2.png"));
        ImageBrowserActivity browser = Robolectric.buildActivity(ImageBrowserActivity.class, new Intent()
                .putExtra("KEY_IMAGE_URLS", urls).putExtra("KEY_POSITION", 1)).setup().get();
        ViewPager pager = browser.findViewById(R.id.vp_images);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, browser.findViewById(R.id.lly_indicator).getVisibility());
        View page = pager.getChildAt(0);
        // A down and an up at the same point, 50 ms apart, make a tap rather than a swipe.
        page.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0));
        page.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 5, 5, 0));
        // Idles the main looper for one second, so tap handling posted for later runs before
        // finishing is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertTrue(browser.isFinishing());
    }

    /** 131, 132: Mine's activity entry opens the page with my id and clears the red dot's flag; its share bridge saves the poster. */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // the gallery decodes the saved poster
    public void activityPageFromMine() throws Exception {
        com.galdevo.dreamschat.entry.UserProfile me = SignedIn.as("13912000301");
        // Starts with the red dot's flag unset, so the check after the click shows that opening
        // the page set it.
        SPUtils.getInstance().put("READ_CONSTELLATION", false);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_activity).performClick();
        WebDetailActivity web = next(main, WebDetailActivity.class);
        String url = web.getIntent().getStringExtra("url");
        // The url is passed as the assertion message, so a failure shows the url that was built.
        assertTrue(url, url.contains("userId=" + me.userId));
        assertTrue(SPUtils.getInstance().getBoolean("READ_CONSTELLATION", false));
        // Waits until the page has put its share image into the private downLoadImg field, read by
        // reflection.
        com.galdevo.dreamschat.Wait.until("share image", () -> org.robolectric.util.ReflectionHelpers.getField(web, "downLoadImg") != null);
        android.view.View page = ((com.tencent.smtt.sdk.WebView) web.findViewById(R.id.wb_detail)).getView();
        // The WebView's JavaScript bridge named control is fetched from the shadow and called
        // directly, as the page's script would.
        Object bridge = org.robolectric.Shadows.shadowOf((android.webkit.WebView) page).getJavascriptInterface("control");
        ((WebDetailActivity.JsInterface) bridge).shareRedEnvelope("{}");
        toast("图片已保存到图库，可通过分享图片参与");
        // The poster is written under DCIM/CAMERA on external storage; ImageIO decoding it with a
        // positive width shows a real image was saved.
        java.io.File poster = new java.io.File(android.os.Environment.getExternalStorageDirectory(), "DCIM/CAMERA/DreamsChat.png");
        assertTrue(javax.imageio.ImageIO.read(poster).getWidth() > 0);
    }

    /** 133: the publish screen's protocol link opens the bundled protocol page. */
    @Test
    public void publishProtocolPage() {
        // Only the publish type extra is needed; this test does not sign in.
        PublishDreamCircleActivity publish = Robolectric.buildActivity(PublishDreamCircleActivity.class, new Intent()
                .putExtra("KEY_DREAM_CIRCLE_PUBLISH_TYPE", PublishType.DreamCircle.ARTICLE)).setup().get();
        publish.findViewById(R.id.tv_user_agreement).performClick();
        ProtocolActivity protocol = next(publish, ProtocolActivity.class);
        assertEquals("梦想圈发布协议", ((android.widget.TextView) protocol.findViewById(R.id.tv_title_with_back)).getText().toString());
    }
}

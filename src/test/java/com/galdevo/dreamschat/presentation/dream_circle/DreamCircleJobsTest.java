/*
 * Exercises the dream-circle feed, detail page, publish screen, album and collection under
 * Robolectric against the test backend. Data is seeded through BackendCalls, screens are opened
 * directly or through next, and outcomes are checked by toasts, adapter sizes or fresh server
 * reads via detailOf and list. Of the static helpers, fragment, dialogView and row poll with
 * Wait.until, while find and size read once. A detail activity must pass through loaded before it
 * is tapped, because its taps depend on the post its ViewModel loads.
 */
package com.galdevo.dreamschat.presentation.dream_circle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.presentation.activity.DreamCircleDetailActivity;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.collection.CollectionActivity;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

/** Jobs 63-73, 83-85 and 88: the dream circle, its detail page, album and my collection. */
@RunWith(DreamsChatTestRunner.class)
public class DreamCircleJobsTest {

    @BeforeClass
    public static void backend() {
        // Runs once before any test, so Backend.get() is called before the first SignedIn or
        // BackendCalls use.
        Backend.get();
    }

    /**
     * Creates an article (circleType 1, topicType 2) for userId, with a fixed article URL and
     * cover, and returns the server's topicId. The price goes as text: "0" for the free posts
     * here, "3" for the paid one.
     */
    static int article(int userId, String title, String price) throws Exception {
        JsonObject t = BackendCalls.post("topic/addTopic.do", "userId", "" + userId, "circleType", "1", "topicType", "2",
                "topicTitle", title, "topicContent", " ", "articleUrl", "http://127.0.0.1/a.html", "coverImg", "c.png",
                "price", price).getAsJsonObject();
        return t.get("topicId").getAsInt();
    }

    /**
     * Takes the next activity start Robolectric recorded for from, asserts that it targets type,
     * and builds and sets up that activity with the same intent. getNextStartedActivity removes
     * the intent it returns, so each start can be taken once; if none was started, the intent is
     * null and this throws.
     */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Polls until a fragment of the type is attached, then looks it up again to return it.
     */
    public static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Wait.until(type.getSimpleName(), () -> find(a, type) != null);
        return find(a, type);
    }

    /**
     * Returns the first fragment in the support fragment manager that is an instance of type
     * (subclasses count), or null when there is none; child fragments are not searched.
     */
    public static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    /**
     * Waits for the dialog fragment, then finds the view by id in its Dialog, not in the
     * fragment's getView.
     */
    public static View dialogView(FragmentActivity a, Class<? extends DialogFragment> type, int id) {
        DialogFragment d = fragment(a, type);
        return d.getDialog().findViewById(id);
    }

    /**
     * Each poll measures the list with unspecified specs (0) and lays it out 480 wide and 4000
     * tall, so rows well below the top are bound too. The wait repeats until a holder exists at
     * the position, which covers adapters filled later.
     */
    public static View row(RecyclerView rv, int position, int id) {
        Wait.until("row " + position, () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    public static void toast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 63, 64, 68-70, 83: the feed opens a post; like, dislike refused, collect and comment reach the server. */
    @Test
    public void feedOpensPostThatIsLikedCollectedAndCommented() throws Exception {
        UserProfile me = SignedIn.as("13912000001");
        JsonObject other = BackendCalls.signUp("13912000002");
        // The other user's free article is seeded so that the feed's first row opens a post.
        int topicId = article(other.get("userId").getAsInt(), "feed post", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_dream_circle).performClick();
        RecyclerView rv = fragment(main, DreamCircleFragment.class).getView().findViewById(R.id.rv_dream_circle);
        Wait.until("feed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        row(rv, 0, R.id.cl_parent).performClick();
        DreamCircleDetailActivity detail = next(main, DreamCircleDetailActivity.class);
        // Taps before the post arrives would act without it, so the test waits for the detail to
        // load.
        loaded(detail);
        // wb_detail is the SDK's WebView; its getView returns the underlying view. The test casts
        // it to android.webkit.WebView to ask the shadow whether onResume was called.
        android.view.View page = ((com.tencent.smtt.sdk.WebView) detail.findViewById(R.id.wb_detail)).getView();
        assertTrue(org.robolectric.Shadows.shadowOf((android.webkit.WebView) page).wasOnResumeCalled());

        detail.findViewById(R.id.ctv_like).performClick();
        // Each server check reads the post fresh through detailOf for my userId.
        Wait.until("like", () -> detailOf(topicId, me).get("isLiked").getAsBoolean());
        detail.findViewById(R.id.ctv_dislike).performClick();
        // With the like in place, the dislike tap must end in this toast.
        toast("不能又赞又踩哦");
        detail.findViewById(R.id.tv_collection).performClick();
        toast("收藏成功");
        detail.findViewById(R.id.tv_comments).performClick();
        ((EditText) dialogView(detail, com.galdevo.dreamschat.widget.dialog.CommentsDialog.class, R.id.et_comments)).setText("nice");
        dialogView(detail, com.galdevo.dreamschat.widget.dialog.CommentsDialog.class, R.id.tv_send).performClick();
        Wait.until("comment", () -> detailOf(topicId, me).get("commentCount").getAsInt() == 1);
    }

    /** 67, 88, 83: a dream-group row asks why one joins and applies to the group; another's post can be reported and collected. */
    @Test
    public void joinDreamGroupFromFeedAndReport() throws Exception {
        UserProfile me = SignedIn.as("13912000009");
        int owner = BackendCalls.signUp("13912000010").get("userId").getAsInt();
        // Another user owns a group with groupSizeInd 5, and its hxGroupId becomes the groupId of
        // a team topic (topicType 1). topic is passed to complain below.
        String group = BackendCalls.post("group/addGroup.do", "managerId", "" + owner, "groupName", "群聊", "groupType", "1",
                "groupSizeInd", "5").getAsJsonObject().get("hxGroupId").getAsString();
        int topic = BackendCalls.post("topic/addTopic.do", "userId", "" + owner, "circleType", "1", "topicType", "1", "topicTitle", "team",
                "topicContent", " ", "coverImg", "c.png", "groupId", group).getAsJsonObject().get("topicId").getAsInt();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_dream_circle).performClick();
        RecyclerView rv = fragment(main, DreamCircleFragment.class).getView().findViewById(R.id.rv_dream_circle);
        Wait.until("feed", () -> size(rv) > 0);
        // Reporting from the row first asks for confirmation in a MessageDialog; complain
        // continues from there.
        row(rv, 0, R.id.iv_complaint).performClick();
        dialogView(main, com.galdevo.dreamschat.widget.dialog.MessageDialog.class, R.id.tv_confirm).performClick();
        com.galdevo.dreamschat.presentation.activity.PagesJobsTest.complain(main, me, 3, topic);
        row(rv, 0, R.id.tv_collection).performClick();
        // The collect tap is checked on the server: my collect list must hold exactly one entry.
        Wait.until("collected", () -> list("collect/getCollectList.do", me).size() == 1);
        // Clicking a dream-group row opens WriteContentDialog for the reason to join; confirming
        // it must end in the application toast.
        row(rv, 0, R.id.cl_parent).performClick();
        Class<com.galdevo.dreamschat.widget.dialog.WriteContentDialog> why = com.galdevo.dreamschat.widget.dialog.WriteContentDialog.class;
        ((EditText) dialogView(main, why, R.id.et_idea)).setText("I bake too");
        dialogView(main, why, R.id.tv_confirm).performClick();
        toast("申请成功");
    }

    /** 69: disliking and undoing it. */
    @Test
    public void dislikeAndUndo() throws Exception {
        UserProfile me = SignedIn.as("13912000003");
        int topicId = article(me.userId, "mine", "0");
        DreamCircleDetailActivity detail = Robolectric.buildActivity(DreamCircleDetailActivity.class,
                new Intent().putExtra("KEY_DREAM_CIRCLE", circle(topicId, me))).setup().get();
        loaded(detail);
        detail.findViewById(R.id.ctv_dislike).performClick();
        Wait.until("dislike", () -> detailOf(topicId, me).get("isDisliked").getAsBoolean());
        // A second dislike tap undoes the first; each wait polls the server's isDisliked flag.
        detail.findViewById(R.id.ctv_dislike).performClick();
        Wait.until("undo", () -> !detailOf(topicId, me).get("isDisliked").getAsBoolean());
    }

    /** 65: an audio post from the feed's camera button, through the publish sheet. */
    @Test
    public void publishAudioFromFeed() throws Exception {
        UserProfile me = SignedIn.as("13912000004");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_dream_circle).performClick();
        fragment(main, DreamCircleFragment.class).getView().findViewById(R.id.ib_camera).performClick();
        dialogView(main, com.galdevo.dreamschat.widget.dialog.PublishDreamCircleDialog.class, R.id.ctv_audio).performClick();
        PublishDreamCircleActivity publish = next(main, PublishDreamCircleActivity.class);
        // The first publish tap comes before the title and link are filled; only the second tap
        // must end in the success toast.
        publish.findViewById(R.id.ctv_publish).performClick();
        ((EditText) publish.findViewById(R.id.et_title)).setText("my song");
        ((EditText) publish.findViewById(R.id.et_link)).setText("http://127.0.0.1/song.mp3");
        publish.findViewById(R.id.ctv_publish).performClick();
        toast("发布成功");
        // Reads the first topic in my circleType 1 list, which for this fresh user is the audio
        // post, and checks that the link was stored as voiceUrl.
        JsonObject mine = BackendCalls.post("topic/getTopicList.do", "userId", "" + me.userId, "circleType", "1")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals("http://127.0.0.1/song.mp3", mine.get("voiceUrl").getAsString());
    }

    /** 66: more people than the VIP level allows goes to the upgrade, never past it; five people make a group and its post. */
    @Test
    public void dreamGroupSizeIsGatedByLevel() throws Exception {
        UserProfile me = SignedIn.as("13912000005");
        PublishDreamCircleActivity publish = Robolectric.buildActivity(PublishDreamCircleActivity.class, new Intent()
                .putExtra("KEY_DREAM_CIRCLE_PUBLISH_TYPE", com.galdevo.dreamschat.constant.PublishType.DreamCircle.DREAM_GROUP)).setup().get();
        Class<com.galdevo.dreamschat.widget.dialog.DreamGroupNumOfPeopleDialog> people =
                com.galdevo.dreamschat.widget.dialog.DreamGroupNumOfPeopleDialog.class;
        publish.findViewById(R.id.tv_dream_group_people_num).performClick();
        // Picks the third people option (position 2). Confirming it brings a MessageDialog whose
        // confirm must start RechargeActivity.
        row((RecyclerView) dialogView(publish, people, R.id.rv_price), 2, R.id.tv_num).performClick();
        dialogView(publish, people, R.id.bt_confirm).performClick();
        dialogView(publish, com.galdevo.dreamschat.widget.dialog.MessageDialog.class, R.id.tv_confirm).performClick();
        assertEquals(com.galdevo.dreamschat.presentation.wallet.RechargeActivity.class.getName(),
                shadowOf(publish).getNextStartedActivity().getComponent().getClassName());
        // The over-limit choice must not stick: publishing then asks for a number of people.
        publish.findViewById(R.id.ctv_publish).performClick();
        toast("请选择人数");

        // The old people sheet must be gone before the sheet is reopened; otherwise dialogView
        // could find the stale instance.
        Wait.until("sheet closed", () -> find(publish, people) == null);
        publish.findViewById(R.id.tv_dream_group_people_num).performClick();
        dialogView(publish, people, R.id.bt_confirm).performClick();
        ((EditText) publish.findViewById(R.id.et_title)).setText("team up");
        // An 8x8 PNG serves as the cover, and its path is handed back as a one-item list in
        // EXTRA_RESULT_SELECTION, the way the picker answers.
        java.io.File png = java.io.File.createTempFile("cover", ".png");
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        publish.findViewById(R.id.sdv_cover).performClick();
        Intent picker = shadowOf(publish).getNextStartedActivity();
        shadowOf(publish).receiveResult(picker, Activity.RESULT_OK, new Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION",
                new java.util.ArrayList<>(java.util.Collections.singletonList(png.getPath()))));
        // The final publish tap waits until the publish button is in its selected state.
        Wait.until("cover", () -> publish.findViewById(R.id.ctv_publish).isSelected());
        publish.findViewById(R.id.ctv_publish).performClick();
        toast("发布成功");
        JsonObject mine = BackendCalls.post("topic/getTopicList.do", "userId", "" + me.userId, "circleType", "1")
                .getAsJsonArray().get(0).getAsJsonObject();
        assertEquals(1, mine.get("topicType").getAsInt());
    }

    /** A wide cover (8x8 squares, which JPEG keeps over 100 KB at any quality) is compressed as far as it goes and uploaded. */
    @Test
    public void wideCoverIsUploaded() throws Exception {
        SignedIn.as("13912000011");
        PublishDreamCircleActivity publish = Robolectric.buildActivity(PublishDreamCircleActivity.class, new Intent()
                .putExtra("KEY_DREAM_CIRCLE_PUBLISH_TYPE", com.galdevo.dreamschat.constant.PublishType.DreamCircle.ARTICLE)).setup().get();
        // A 16x16 white tile gets two black 8x8 squares on its diagonal, since a default Paint
        // draws black. Repeated over 8000x936 through a REPEAT BitmapShader, it gives a
        // checkerboard of 8 px squares.
        android.graphics.Bitmap squares = android.graphics.Bitmap.createBitmap(16, 16, android.graphics.Bitmap.Config.ARGB_8888);
        squares.eraseColor(android.graphics.Color.WHITE);
        new android.graphics.Canvas(squares).drawRect(0, 0, 8, 8, new android.graphics.Paint());
        new android.graphics.Canvas(squares).drawRect(8, 8, 16, 16, new android.graphics.Paint());
        android.graphics.Bitmap wide = android.graphics.Bitmap.createBitmap(8000, 936, android.graphics.Bitmap.Config.ARGB_8888);
        android.graphics.Paint tiles = new android.graphics.Paint();
        tiles.setShader(new android.graphics.BitmapShader(squares, android.graphics.Shader.TileMode.REPEAT, android.graphics.Shader.TileMode.REPEAT));
        new android.graphics.Canvas(wide).drawPaint(tiles);
        java.io.File png = java.io.File.createTempFile("wide", ".png");
        wide.compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
        publish.findViewById(R.id.sdv_cover).performClick();
        shadowOf(publish).receiveResult(shadowOf(publish).getNextStartedActivity(), Activity.RESULT_OK, new Intent()
                .putStringArrayListExtra("EXTRA_RESULT_SELECTION", new java.util.ArrayList<>(java.util.Collections.singletonList(png.getPath()))));
        // The outcome is read by reflection from the activity's private isUploadCoverImage field
        // and polled until true.
        Wait.until("cover", () -> org.robolectric.util.ReflectionHelpers.<Boolean>getField(publish, "isUploadCoverImage"));
    }

    /** 71: a paid post asks to pay; the balance is short, Alipay answers unpaid, so the post stays locked. */
    @Test
    public void paidPostStaysLockedWhenAlipayDoesNotPay() throws Exception {
        UserProfile me = SignedIn.as("13912000006");
        JsonObject other = BackendCalls.signUp("13912000007");
        int topicId = article(other.get("userId").getAsInt(), "paid", "3");
        DreamCircleDetailActivity detail = Robolectric.buildActivity(DreamCircleDetailActivity.class,
                new Intent().putExtra("KEY_DREAM_CIRCLE", circle(topicId, me))).setup().get();
        // At price "3", a user who has not paid sees tv_pay.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
        detail.findViewById(R.id.tv_pay).performClick();
        dialogView(detail, com.galdevo.dreamschat.widget.dialog.MessageDialog.class, R.id.tv_confirm).performClick();
        toast("支付失败");
        // After the failed payment, both the pay button and the server's isPayed flag must be
        // unchanged.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.tv_pay).getVisibility());
        assertTrue(!detailOf(topicId, me).get("isPayed").getAsBoolean());
    }

    /** 72, 73, 84, 85: my album from Mine, deleting a post; my collection, removing an entry. */
    @Test
    public void albumDeletesAndCollectionRemoves() throws Exception {
        UserProfile me = SignedIn.as("13912000008");
        // Two of my own articles are seeded and one of them is collected, so the album starts with
        // two rows and the collection with one.
        int kept = article(me.userId, "to collect", "0");
        article(me.userId, "to delete", "0");
        BackendCalls.post("collect/addCollect.do", "userId", "" + me.userId, "relationId", "" + kept, "collectType", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        View mineView = fragment(main, com.galdevo.dreamschat.presentation.fragment.MineFragment.class).getView();
        mineView.findViewById(R.id.tv_dream_album).performClick();
        DreamCircleAlbumActivity album = next(main, DreamCircleAlbumActivity.class);
        RecyclerView rv = album.findViewById(R.id.rv_album);
        Wait.until("album", () -> size(rv) == 2);
        // Deleting row 0 is checked twice: the adapter drops to one row, and my circleType 1 list
        // on the server drops to one.
        row(rv, 0, R.id.ib_drop).performClick();
        Wait.until("deleted", () -> size(rv) == 1);
        Wait.until("gone on server", () -> list("topic/getTopicList.do", me, "circleType", "1").size() == 1);

        // mineView is the MineFragment view found earlier in main, reused to open the collection.
        mineView.findViewById(R.id.tv_collection).performClick();
        CollectionActivity collection = next(main, CollectionActivity.class);
        RecyclerView rc = collection.findViewById(R.id.rv_collections);
        Wait.until("collection", () -> size(rc) == 1);
        row(rc, 0, R.id.ib_drop).performClick();
        Wait.until("uncollected", () -> list("collect/getCollectList.do", me).size() == 0);
    }

    /** 72: the user and the friend flag put back to back both stay on the feed's query. */
    @Test
    public void userAndFriendFlagPutBackToBackBothStay() {
        DreamCircleViewModel vm = DreamCircleViewModel.bind(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        vm.putUserId(7);
        vm.putIsShowFriendTopic(true);
        // Runs the work the two puts posted to the main looper; the userId 7 from the first put
        // must still be in the query after the friend-flag put.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertEquals(7, vm.getDreamCircleQuery().toParams().get("userId"));
    }

    /** The detail re-reads its post on resume; taps wait for that answer. */
    static void loaded(DreamCircleDetailActivity detail) {
        // Reads the activity's private viewModel field and waits until its dreamLifeCircle
        // LiveData holds a value.
        DreamCircleViewModel vm = org.robolectric.util.ReflectionHelpers.getField(detail, "viewModel");
        Wait.until("detail loaded", () -> vm.dreamLifeCircle().getValue() != null);
    }

    public static int size(RecyclerView rv) {
        // Counts the BaseQuickAdapter's data list rather than getItemCount, which also counts
        // header, footer and empty views.
        return ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    public static com.google.gson.JsonArray list(String path, UserProfile me, String... more) {
        // Puts userId first and then the extra key/value pairs; for example, more = {"circleType",
        // "1"} gives {"userId", id, "circleType", "1"}. Checked exceptions become AssertionError
        // so the call can sit inside Wait.until lambdas.
        String[] f = new String[more.length + 2];
        f[0] = "userId";
        f[1] = "" + me.userId;
        System.arraycopy(more, 0, f, 2, more.length);
        try {
            return BackendCalls.post(path, f).getAsJsonArray();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static com.galdevo.dreamschat.entry.DreamLifeCircle circle(int topicId, UserProfile me) throws Exception {
        // Maps the server's detail JSON onto the app's DreamLifeCircle with a plain Gson, so
        // fields fill only where their names match the JSON keys.
        return new com.google.gson.Gson().fromJson(detailOf(topicId, me), com.galdevo.dreamschat.entry.DreamLifeCircle.class);
    }

    static JsonObject detailOf(int topicId, UserProfile me) {
        // Checked exceptions are wrapped in AssertionError so detailOf can be called from
        // Wait.until lambdas.
        try {
            return BackendCalls.post("topic/getTopicDetailsById.do", "topicId", "" + topicId, "userId", "" + me.userId).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

/*
 * Drives the life circle screens end to end under Robolectric against the test backend. It covers
 * the feed inside the main activity, the publish screen for text, pictures and video, the view
 * model's query, the album reached from the Mine tab, and reporting. Helpers imported from
 * DreamCircleJobsTest find fragments, dialog views, started activities, list rows and toasts. The
 * private post helper reads the signed-in user's first life-circle post back from the backend, so
 * likes and comments are checked on the server as well as on screen. Every test that signs in uses
 * a different phone number.
 */
package com.galdevo.dreamschat.presentation.life_circle;

import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.dialogView;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.fragment;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.list;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.next;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.row;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.size;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.dcview.widget.WriteCommentView;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.fragment.MineFragment;
import com.galdevo.dreamschat.widget.dialog.PublishLifeCircleDialog;
import com.google.gson.JsonObject;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Jobs 74-82: the life circle feed, publishing, likes, comments and replies, the album. */
@RunWith(DreamsChatTestRunner.class)
public class LifeCircleJobsTest {

    @BeforeClass
    public static void backend() {
        // Run once before the tests so the backend is in place before any sign-in or backend call.
        Backend.get();
    }

    /** 75, 74, 78-80: a text post published from the feed shows in it, is liked, commented and replied to. */
    @Test
    public void publishTextThenLikeCommentAndReply() throws Exception {
        // The signed-in profile is kept because post(me) needs it to read the post back from the
        // backend.
        UserProfile me = SignedIn.as("13912000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The tab must be opened before the fragment lookup below can find the life circle
        // fragment.
        main.findViewById(R.id.tv_life_circle).performClick();
        LifeCircleFragment feed = fragment(main, LifeCircleFragment.class);
        feed.getView().findViewById(R.id.ib_camera).performClick();
        // Choosing the text option in the publish dialog is what starts PublishLifeCircleActivity,
        // which next() then picks up.
        dialogView(main, PublishLifeCircleDialog.class, R.id.ctv_text).performClick();
        PublishLifeCircleActivity publish = next(main, PublishLifeCircleActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("hello life");
        publish.findViewById(R.id.ctv_publish).performClick();
        // Publishing is checked through the success toast text, not through the feed, which loads
        // asynchronously.
        toast("发布成功");

        RecyclerView rv = feed.getView().findViewById(R.id.rv_life_circle);
        // Polled because the feed loads off the main thread; exactly one row means only the new
        // post is listed.
        Wait.until("feed", () -> size(rv) == 1);
        row(rv, 0, R.id.tv_like).performClick();
        // The like is confirmed on the backend's copy of the post rather than on the row's view.
        Wait.until("liked", () -> post(me).get("isLiked").getAsBoolean());

        WriteCommentView box = feed.getView().findViewById(R.id.wcv_write_comment);
        row(rv, 0, R.id.tv_comments).performClick();
        // Opening the comment box hides the main activity's bottom bar, so the box and the bar are
        // not shown together.
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
        box.getEditText().setText("first");
        // The child at index 1 of the write-comment view is clicked as its send control, so the
        // test depends on that child order.
        box.getChildAt(1).performClick();
        Wait.until("commented", () -> post(me).get("commentCount").getAsInt() == 1);
        // After a send the box becomes INVISIBLE, not GONE, so the wait checks for exactly that
        // value.
        Wait.until("box closed", () -> box.getVisibility() == View.INVISIBLE);

        // The comments of a post are a RecyclerView nested inside the feed row, so row() is used
        // on it the same way as on the feed.
        RecyclerView comments = (RecyclerView) row(rv, 0, R.id.rv_comments_list);
        // Tapping reply on the first comment makes the next send a reply to it; the second entry
        // of commentList is then expected to carry commentType 1.
        row(comments, 0, R.id.tv_replay).performClick();
        box.getEditText().setText("second");
        box.getChildAt(1).performClick();
        Wait.until("replied", () -> post(me).get("commentCount").getAsInt() == 2);
        assertEquals(1, post(me).getAsJsonArray("commentList").get(1).getAsJsonObject().get("commentType").getAsInt());
    }

    /** 74: the feed's view made again (its page let go and brought back) adds each next page once. */
    @Test
    public void feedMadeAgainAddsTheNextPageOnce() throws Exception {
        UserProfile me = SignedIn.as("13912000108");
        // Eleven posts are seeded: one more than the first page of 10 awaited below, so the second
        // page holds exactly one.
        for (int i = 0; i < 11; i++) {
            com.galdevo.dreamschat.BackendCalls.post("topic/addTopic.do", "userId", "" + me.userId, "circleType", "2",
                    "topicType", "2", "topicTitle", " ", "topicContent", "post " + i);
        }
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LifeCircleFragment feed = fragment(main, LifeCircleFragment.class);
        // Detaching and attaching with commitNow destroys and re-creates the fragment's view
        // synchronously, which is the situation this test covers.
        main.getSupportFragmentManager().beginTransaction().detach(feed).commitNow();
        main.getSupportFragmentManager().beginTransaction().attach(feed).commitNow();
        RecyclerView rv = feed.getView().findViewById(R.id.rv_life_circle);
        Wait.until("first page", () -> size(rv) == 10);
        // Row index 10 follows the ten posts and is the load-more row; the returned view is not
        // used.
        row(rv, 10, R.id.tv_like); // binding the load-more row asks for the next page
        Wait.until("second page", () -> size(rv) > 10);
        // Exactly 11 means 10 plus the one post of the second page; a page added twice would make
        // the count larger.
        assertEquals(11, size(rv));
    }

    /** 81: a user id put before any load stays on the query that the next refresh sends. */
    @Test
    public void userPutBeforeAnyLoadStaysOnTheQuery() {
        // Bound to a bare FragmentActivity, so no sign-in, fragment or screen is needed to test
        // the query.
        LifeCircleViewModel vm = LifeCircleViewModel.bind(Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get());
        vm.putUserId(7);
        vm.refresh();
        // assertEquals(Object, Object) boxes 7 to an Integer, so the parameter must be stored as
        // an Integer 7, not a Long or a String.
        assertEquals(7, vm.getLifeCircleQuery().getValue().toParams().get("userId"));
    }

    /** 76, 133: two pictures picked, one dropped from the grid (tapped twice quickly); with no text publish sends nothing, then only the one left is published; the protocol link opens. */
    @Test
    public void publishPicturesKeepsOnlyThoseLeftInTheGrid() throws Exception {
        UserProfile me = SignedIn.as("13912000103");
        // Built directly with the IMAGE publish type extra instead of going through the feed's
        // publish dialog.
        PublishLifeCircleActivity publish = org.robolectric.Robolectric.buildActivity(PublishLifeCircleActivity.class,
                new android.content.Intent().putExtra("KEY_PUBLISH_TYPE", com.galdevo.dreamschat.constant.PublishType.LifeCircle.IMAGE)).setup().get();
        publish.findViewById(R.id.tv_user_agreement).performClick();
        // next() takes the protocol intent off the started list, so the intent read after the add
        // tap is the picker's.
        next(publish, com.galdevo.dreamschat.presentation.protocol.ProtocolActivity.class);
        RecyclerView grid = publish.findViewById(R.id.rv_images);
        // With no pictures yet, row 0 of the grid is the add cell.
        row(grid, 0, R.id.ib_add).performClick();
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(publish).getNextStartedActivity();
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Real 8x8 PNG files are written because the chosen paths are uploaded, not only
            // displayed.
            java.io.File png = java.io.File.createTempFile("pic", ".png");
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
            paths.add(png.getPath());
        }
        // The picker's own intent is answered, with the paths under EXTRA_RESULT_SELECTION, the
        // key the publish screen reads.
        org.robolectric.Shadows.shadowOf(publish).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", paths));
        // A count of 3 means the two uploaded pictures plus the add cell.
        Wait.until("uploaded", () -> grid.getAdapter().getItemCount() == 3);
        View drop = row(grid, 0, R.id.iv_drop);
        drop.performClick();
        // Both clicks go to the same view, taken before the first drop; the final check of one
        // image URL shows the second tap removed nothing more.
        drop.performClick();
        publish.findViewById(R.id.ctv_publish).performClick();
        // Runs queued main-thread work so that anything publish scheduled has happened before the
        // result is checked.
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        // The view model is read from the activity's private field by reflection; a null publish
        // result means no request was made.
        assertEquals("no text yet, nothing sent", null, ((LifeCircleViewModel) org.robolectric.util.ReflectionHelpers
                .getField(publish, "viewModel")).publishLifeResult().getValue());
        ((EditText) publish.findViewById(R.id.et_content)).setText("two minus one");
        publish.findViewById(R.id.ctv_publish).performClick();
        toast("发布成功");
        // The user's only post must list exactly one image URL, the picture left in the grid.
        assertEquals(1, list("topic/getTopicList.do", me, "circleType", "2").get(0).getAsJsonObject().getAsJsonArray("imageUrls").size());
    }

    /** 77: a video picked from the gallery is uploaded, its thumbnail saved to the gallery and uploaded as the cover. */
    @Test
    public void publishVideoWithItsThumbnail() throws Exception {
        UserProfile me = SignedIn.as("13912000106");
        java.io.File video = java.io.File.createTempFile("clip", ".mp4");
        // The file only needs to exist at a path; its width, height, duration and frame come from
        // the shadow retriever below, keyed by that path.
        java.nio.file.Files.write(video.toPath(), new byte[]{0, 0, 0, 24});
        for (int[] m : new int[][]{{android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, 8},
                {android.media.MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, 8}, {android.media.MediaMetadataRetriever.METADATA_KEY_DURATION, 0}}) {
            // Width 8, height 8 and duration 0 are registered as strings, which is how the
            // retriever returns metadata.
            org.robolectric.shadows.ShadowMediaMetadataRetriever.addMetadata(video.getPath(), m[0], "" + m[1]);
        }
        // The frame at time 0 is the bitmap the publish screen receives as the video's thumbnail.
        org.robolectric.shadows.ShadowMediaMetadataRetriever.addFrame(video.getPath(), 0,
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888));
        // Registers Gallery under the media authority, so media store inserts and queries from the
        // app reach it.
        Robolectric.setupContentProvider(Gallery.class, "media");
        // Writes to the image Uri that Gallery.insert returns (the images content Uri with "1"
        // appended) go to Gallery.file.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getContentResolver()).registerOutputStreamSupplier(
                android.net.Uri.withAppendedPath(android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), () -> {
                    // The supplier cannot throw a checked exception, so an IOException is rethrown
                    // as an AssertionError that fails the test.
                    try { return new java.io.FileOutputStream(Gallery.file); } catch (java.io.IOException e) { throw new AssertionError(e); }
                });
        PublishLifeCircleActivity publish = Robolectric.buildActivity(PublishLifeCircleActivity.class, new android.content.Intent()
                .putExtra("KEY_PUBLISH_TYPE", com.galdevo.dreamschat.constant.PublishType.LifeCircle.VIDEO)).setup().get();
        ((EditText) publish.findViewById(R.id.et_content)).setText("my clip");
        // Tapping the cover starts the gallery pick, and the check below expects ACTION_PICK.
        publish.findViewById(R.id.sdv_cover).performClick();
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(publish).getNextStartedActivity();
        assertEquals(android.content.Intent.ACTION_PICK, picker.getAction());
        org.robolectric.Shadows.shadowOf(publish).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().setData(android.net.Uri.fromFile(video)));
        // The publish button becomes selected once the video upload has finished.
        Wait.until("uploaded", () -> publish.findViewById(R.id.ctv_publish).isSelected());
        // Waits until the thumbnail has been uploaded and its URL added to the publish query as
        // coverImg, so the post is not sent without a cover.
        Wait.until("cover", () -> ((LifeCircleViewModel) org.robolectric.util.ReflectionHelpers
                .getField(publish, "viewModel")).publishLifeQuery().getValue().toParams().containsKey("coverImg"));
        publish.findViewById(R.id.ctv_publish).performClick();
        toast("发布成功");
        JsonObject post = list("topic/getTopicList.do", me, "circleType", "2").get(0).getAsJsonObject();
        // The post stored from this screen has topicType 4, while the posts seeded elsewhere in
        // this class use 2.
        assertEquals(4, post.get("topicType").getAsInt());
        // Both uploads must have landed: the video URL keeps the .mp4 extension and the cover URL
        // is not empty.
        assertTrue(post.get("videoUrl").getAsString().endsWith(".mp4") && !post.get("coverImg").getAsString().isEmpty());
    }

    /** 77: a picked video that cannot be uploaded shows why and closes the loading dialog. */
    @Test
    public void videoThatFailsToUploadClosesTheLoadingDialog() throws Exception {
        SignedIn.as("13912000107");
        PublishLifeCircleActivity publish = Robolectric.buildActivity(PublishLifeCircleActivity.class, new android.content.Intent()
                .putExtra("KEY_PUBLISH_TYPE", com.galdevo.dreamschat.constant.PublishType.LifeCircle.VIDEO)).setup().get();
        publish.findViewById(R.id.sdv_cover).performClick();
        org.robolectric.Shadows.shadowOf(publish).receiveResult(org.robolectric.Shadows.shadowOf(publish).getNextStartedActivity(),
                android.app.Activity.RESULT_OK, new android.content.Intent().setData(android.net.Uri.parse("file:///gone/clip.mp4")));
        toast("文件不存在");
        // find() returns null once no LoadingDialog is showing for the activity, so the wait ends
        // when the dialog has been dismissed.
        Wait.until("dialog closed", () -> com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.find(publish,
                com.galdevo.dreamschat.widget.dialog.LoadingDialog.class) == null);
    }

    /** The device's media store: the gallery's one picture is written to a file that the query names. */
    public static class Gallery extends android.content.ContentProvider {
        /**
         * Static so that the test's output stream supplier and the provider's query name the same
         * file; System.nanoTime keeps the name apart from earlier runs.
         */
        static final java.io.File file = new java.io.File(System.getProperty("java.io.tmpdir"), "gallery-" + System.nanoTime() + ".jpg");

        @Override public boolean onCreate() { return true; }
        /**
         * Returns the given Uri with "1" appended, which for the images Uri matches the Uri whose
         * output stream the test registered.
         */
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues v) { return android.net.Uri.withAppendedPath(uri, "1"); }
        /**
         * Update and delete report one row affected without storing anything.
         */
        @Override public int update(android.net.Uri uri, android.content.ContentValues v, String s, String[] a) { return 1; }
        @Override public int delete(android.net.Uri uri, String s, String[] a) { return 1; }
        @Override public String getType(android.net.Uri uri) { return "image/jpeg"; }
        /**
         * Ignores its arguments: every query returns one row whose _data column is the path of
         * Gallery.file.
         */
        @Override public android.database.Cursor query(android.net.Uri uri, String[] p, String s, String[] a, String o) {
            android.database.MatrixCursor c = new android.database.MatrixCursor(new String[]{"_data"});
            c.addRow(new Object[]{file.getPath()});
            return c;
        }
    }

    /** 81, 82: my life-circle album from Mine; deleting a post. */
    @Test
    public void albumDeletesMyPost() throws Exception {
        UserProfile me = SignedIn.as("13912000102");
        // The post is seeded straight through the backend, so the album has exactly one entry to
        // show.
        com.galdevo.dreamschat.BackendCalls.post("topic/addTopic.do", "userId", "" + me.userId, "circleType", "2",
                "topicType", "2", "topicTitle", " ", "topicContent", "old");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        // The album is reached from the Mine tab's entry, as a user would open it.
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_life_album).performClick();
        LifeCircleAlbumActivity album = next(main, LifeCircleAlbumActivity.class);
        RecyclerView rv = album.findViewById(R.id.rv_album);
        Wait.until("album", () -> size(rv) == 1);
        // The drop button on the only row deletes the post; the deletion is checked first on the
        // backend and then on the list.
        row(rv, 0, R.id.ib_drop).performClick();
        Wait.until("deleted", () -> list("topic/getTopicList.do", me, "circleType", "2").size() == 0);
        Wait.until("row gone", () -> size(rv) == 0);
        // RecyclerView creates child views only during layout, so it is measured and laid out at
        // 1080x1920 to make the empty-state row exist before tv_empty is looked up.
        rv.measure(0, 0);
        rv.layout(0, 0, 1080, 1920);
        // With no posts left, the album shows its empty-state text.
        assertEquals("赶快去发布内容吧～", ((android.widget.TextView) rv.findViewById(R.id.tv_empty)).getText().toString());
    }

    /** 89: another's post in the feed can be reported. */
    @Test
    public void reportAnothersPost() throws Exception {
        UserProfile me = SignedIn.as("13912000104");
        // A second user is created and added as a friend before posting, and the feed's first row
        // is expected to be their post.
        JsonObject them = com.galdevo.dreamschat.BackendCalls.signUp("13912000105");
        int other = them.get("userId").getAsInt();
        com.galdevo.dreamschat.BackendCalls.post("friend/addFriend.do", "hxUserName", me.hxUserName, "friendHxUserName", them.get("hxUserName").getAsString());
        // The topic id is kept so the report can be checked against this post.
        int topic = com.galdevo.dreamschat.BackendCalls.post("topic/addTopic.do", "userId", "" + other, "circleType", "2",
                "topicType", "2", "topicTitle", " ", "topicContent", "theirs").getAsJsonObject().get("topicId").getAsInt();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_life_circle).performClick();
        RecyclerView rv = fragment(main, LifeCircleFragment.class).getView().findViewById(R.id.rv_life_circle);
        Wait.until("feed", () -> size(rv) > 0);
        row(rv, 0, R.id.iv_complaint).performClick();
        // Confirming the MessageDialog sends the report.
        dialogView(main, com.galdevo.dreamschat.widget.dialog.MessageDialog.class, R.id.tv_confirm).performClick();
        // The backend check of the report is shared with PagesJobsTest.complain, which receives
        // the reporter, the value 3 and this topic id.
        com.galdevo.dreamschat.presentation.activity.PagesJobsTest.complain(main, me, 3, topic);
    }

    /**
     * Reads the first life-circle post for the user, with showFriendTopic set to "1", from the
     * backend's topic list.
     */
    private static JsonObject post(UserProfile me) {
        return list("topic/getTopicList.do", me, "circleType", "2", "showFriendTopic", "1").get(0).getAsJsonObject();
    }
}

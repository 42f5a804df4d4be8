package com.galdevo.dreamschat.presentation.life_circle;

import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.dialogView;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.fragment;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.list;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.next;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.row;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.size;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.toast;
import static org.junit.Assert.assertEquals;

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
        Backend.get();
    }

    /** 75, 74, 78-80: a text post published from the feed shows in it, is liked, commented and replied to. */
    @Test
    public void publishTextThenLikeCommentAndReply() throws Exception {
        UserProfile me = SignedIn.as("13912000101");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_life_circle).performClick();
        LifeCircleFragment feed = fragment(main, LifeCircleFragment.class);
        feed.getView().findViewById(R.id.ib_camera).performClick();
        dialogView(main, PublishLifeCircleDialog.class, R.id.ctv_text).performClick();
        PublishLifeCircleActivity publish = next(main, PublishLifeCircleActivity.class);
        ((EditText) publish.findViewById(R.id.et_content)).setText("hello life");
        publish.findViewById(R.id.ctv_publish).performClick();
        toast("发布成功");

        RecyclerView rv = feed.getView().findViewById(R.id.rv_life_circle);
        Wait.until("feed", () -> size(rv) == 1);
        row(rv, 0, R.id.tv_like).performClick();
        Wait.until("liked", () -> post(me).get("isLiked").getAsBoolean());

        WriteCommentView box = feed.getView().findViewById(R.id.wcv_write_comment);
        row(rv, 0, R.id.tv_comments).performClick();
        assertEquals(View.GONE, main.findViewById(R.id.rl_bottom).getVisibility());
        box.getEditText().setText("first");
        box.getChildAt(1).performClick();
        Wait.until("commented", () -> post(me).get("commentCount").getAsInt() == 1);
        Wait.until("box closed", () -> box.getVisibility() == View.INVISIBLE);

        RecyclerView comments = (RecyclerView) row(rv, 0, R.id.rv_comments_list);
        row(comments, 0, R.id.tv_replay).performClick();
        box.getEditText().setText("second");
        box.getChildAt(1).performClick();
        Wait.until("replied", () -> post(me).get("commentCount").getAsInt() == 2);
        assertEquals(1, post(me).getAsJsonArray("commentList").get(1).getAsJsonObject().get("commentType").getAsInt());
    }

    /** 76, 133: two pictures picked, one dropped from the grid, and only the one left is published; the protocol link opens. */
    @Test
    public void publishPicturesKeepsOnlyThoseLeftInTheGrid() throws Exception {
        UserProfile me = SignedIn.as("13912000103");
        PublishLifeCircleActivity publish = org.robolectric.Robolectric.buildActivity(PublishLifeCircleActivity.class,
                new android.content.Intent().putExtra("KEY_PUBLISH_TYPE", com.galdevo.dreamschat.constant.PublishType.LifeCircle.IMAGE)).setup().get();
        publish.findViewById(R.id.tv_user_agreement).performClick();
        next(publish, com.galdevo.dreamschat.presentation.protocol.ProtocolActivity.class);
        RecyclerView grid = publish.findViewById(R.id.rv_images);
        row(grid, 0, R.id.ib_add).performClick();
        android.content.Intent picker = org.robolectric.Shadows.shadowOf(publish).getNextStartedActivity();
        java.util.ArrayList<String> paths = new java.util.ArrayList<>();
        for (int i = 0; i < 2; i++) {
            java.io.File png = java.io.File.createTempFile("pic", ".png");
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                    .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, new java.io.FileOutputStream(png));
            paths.add(png.getPath());
        }
        org.robolectric.Shadows.shadowOf(publish).receiveResult(picker, android.app.Activity.RESULT_OK,
                new android.content.Intent().putStringArrayListExtra("EXTRA_RESULT_SELECTION", paths));
        Wait.until("uploaded", () -> grid.getAdapter().getItemCount() == 3);
        row(grid, 0, R.id.iv_drop).performClick();
        ((EditText) publish.findViewById(R.id.et_content)).setText("two minus one");
        publish.findViewById(R.id.ctv_publish).performClick();
        toast("发布成功");
        assertEquals(1, list("topic/getTopicList.do", me, "circleType", "2").get(0).getAsJsonObject().getAsJsonArray("imageUrls").size());
    }

    /** 81, 82: my life-circle album from Mine; deleting a post. */
    @Test
    public void albumDeletesMyPost() throws Exception {
        UserProfile me = SignedIn.as("13912000102");
        com.galdevo.dreamschat.BackendCalls.post("topic/addTopic.do", "userId", "" + me.userId, "circleType", "2",
                "topicType", "2", "topicTitle", " ", "topicContent", "old");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_mine).performClick();
        fragment(main, MineFragment.class).getView().findViewById(R.id.tv_life_album).performClick();
        LifeCircleAlbumActivity album = next(main, LifeCircleAlbumActivity.class);
        RecyclerView rv = album.findViewById(R.id.rv_album);
        Wait.until("album", () -> size(rv) == 1);
        row(rv, 0, R.id.ib_drop).performClick();
        Wait.until("deleted", () -> list("topic/getTopicList.do", me, "circleType", "2").size() == 0);
        Wait.until("row gone", () -> size(rv) == 0);
    }

    private static JsonObject post(UserProfile me) {
        return list("topic/getTopicList.do", me, "circleType", "2", "showFriendTopic", "1").get(0).getAsJsonObject();
    }
}

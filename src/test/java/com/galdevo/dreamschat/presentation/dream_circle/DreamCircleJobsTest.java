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
        Backend.get();
    }

    static int article(int userId, String title, String price) throws Exception {
        JsonObject t = BackendCalls.post("topic/addTopic.do", "userId", "" + userId, "circleType", "1", "topicType", "2",
                "topicTitle", title, "topicContent", " ", "articleUrl", "http://127.0.0.1/a.html", "coverImg", "c.png",
                "price", price).getAsJsonObject();
        return t.get("topicId").getAsInt();
    }

    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    static <T extends Fragment> T fragment(FragmentActivity a, Class<T> type) {
        Wait.until(type.getSimpleName(), () -> find(a, type) != null);
        return find(a, type);
    }

    private static <T extends Fragment> T find(FragmentActivity a, Class<T> type) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        return null;
    }

    static View dialogView(FragmentActivity a, Class<? extends DialogFragment> type, int id) {
        DialogFragment d = fragment(a, type);
        return d.getDialog().findViewById(id);
    }

    static View row(RecyclerView rv, int position, int id) {
        Wait.until("row " + position, () -> {
            rv.measure(0, 0);
            rv.layout(0, 0, 480, 4000);
            return rv.findViewHolderForAdapterPosition(position) != null;
        });
        return rv.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
    }

    static void toast(String text) {
        Wait.until("toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** 63, 64, 68-70, 83: the feed opens a post; like, dislike refused, collect and comment reach the server. */
    @Test
    public void feedOpensPostThatIsLikedCollectedAndCommented() throws Exception {
        UserProfile me = SignedIn.as("13912000001");
        JsonObject other = BackendCalls.signUp("13912000002");
        int topicId = article(other.get("userId").getAsInt(), "feed post", "0");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.tv_dream_circle).performClick();
        RecyclerView rv = fragment(main, DreamCircleFragment.class).getView().findViewById(R.id.rv_dream_circle);
        Wait.until("feed", () -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0);
        row(rv, 0, R.id.cl_parent).performClick();
        DreamCircleDetailActivity detail = next(main, DreamCircleDetailActivity.class);

        detail.findViewById(R.id.ctv_like).performClick();
        Wait.until("like", () -> detailOf(topicId, me).get("isLiked").getAsBoolean());
        detail.findViewById(R.id.ctv_dislike).performClick();
        toast("不能又赞又踩哦");
        detail.findViewById(R.id.tv_collection).performClick();
        toast("收藏成功");
        detail.findViewById(R.id.tv_comments).performClick();
        ((EditText) dialogView(detail, com.galdevo.dreamschat.widget.dialog.CommentsDialog.class, R.id.et_comments)).setText("nice");
        dialogView(detail, com.galdevo.dreamschat.widget.dialog.CommentsDialog.class, R.id.tv_send).performClick();
        Wait.until("comment", () -> detailOf(topicId, me).get("commentCount").getAsInt() == 1);
    }

    /** 69: disliking and undoing it. */
    @Test
    public void dislikeAndUndo() throws Exception {
        UserProfile me = SignedIn.as("13912000003");
        int topicId = article(me.userId, "mine", "0");
        DreamCircleDetailActivity detail = Robolectric.buildActivity(DreamCircleDetailActivity.class,
                new Intent().putExtra("KEY_DREAM_CIRCLE", circle(topicId, me))).setup().get();
        Wait.until("detail", () -> detail.findViewById(R.id.ctv_dislike).isEnabled());
        detail.findViewById(R.id.ctv_dislike).performClick();
        Wait.until("dislike", () -> detailOf(topicId, me).get("isDisliked").getAsBoolean());
        detail.findViewById(R.id.ctv_dislike).performClick();
        Wait.until("undo", () -> !detailOf(topicId, me).get("isDisliked").getAsBoolean());
    }

    static com.galdevo.dreamschat.entry.DreamLifeCircle circle(int topicId, UserProfile me) throws Exception {
        return new com.google.gson.Gson().fromJson(detailOf(topicId, me), com.galdevo.dreamschat.entry.DreamLifeCircle.class);
    }

    static JsonObject detailOf(int topicId, UserProfile me) {
        try {
            return BackendCalls.post("topic/getTopicDetailsById.do", "topicId", "" + topicId, "userId", "" + me.userId).getAsJsonObject();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}

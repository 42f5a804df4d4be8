/*
 * Drives the match tab and the hello flow end to end under Robolectric, with a backend started
 * once for the class. The first test seeds another user's dream and signs in, then opens the match
 * tab. It swipes cards off with synthetic touch events until the later-batch dialog shows, waits
 * for the deck to refill and taps hello to start a dream-record chat. The second test has another
 * user send a hello and opens it from the Message tab. It checks that the chat's arguments survive
 * a parcel round trip, accepts from the chat header and polls the server until the hello's status
 * changes. Helpers from DreamCircleJobsTest locate fragments, rows and started activities.
 */
package com.galdevo.dreamschat.presentation.match;

import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.find;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.fragment;
import static com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.galdevo.dreamschat.Backend;
import com.galdevo.dreamschat.BackendCalls;
import com.galdevo.dreamschat.DreamsChatTestRunner;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.SignedIn;
import com.galdevo.dreamschat.Wait;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.activity.MainActivity;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Jobs 57-61: the match deck from the centre tab, passing on cards, saying hello from a card; hellos received and accepted. */
@RunWith(DreamsChatTestRunner.class)
public class MatchJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    @Test
    public void deckShowsMatchesAndHelloOpensTheMatchChat() throws Exception {
        int other = BackendCalls.signUp("13912000201").get("userId").getAsInt();
        // Another user with a dream is needed so the signed-in user's deck has a card to show.
        BackendCalls.post("dream/addDream.do", "userId", "" + other, "dreamType", "1", "idea", "a bakery", "birthday", "1995-05-05");
        SignedIn.as("13912000202");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_match).performClick();
        RecyclerView deck = fragment(main, MatchFragment.class).getView().findViewById(R.id.recyclerView);
        Wait.until("cards", () -> deck.getAdapter().getItemCount() > 0);
        assertTrue(((TextView) row(deck, 0, R.id.tv_fit_percent)).getText().toString().startsWith("匹配度"));
        // 58: each card swiped away leaves the deck; an empty deck says when the next batch comes
        int cards = deck.getAdapter().getItemCount();
        // the tab's second fetch (it turns visible) may refill the deck while it is swiped, so swipe until it is empty
        for (int i = 0; i < 3 * cards && find(main, com.galdevo.dreamschat.widget.dialog.MatchLaterDialog.class) == null; i++) swipeLeft(deck);
        // The swipe loop above is bounded at three times the starting count (4 cards allow at most
        // 12 swipes), so a deck that keeps refilling cannot loop forever; this call then requires
        // the later-batch dialog to be present.
        fragment(main, com.galdevo.dreamschat.widget.dialog.MatchLaterDialog.class);
        // After the empty deck the tab fetches again and the same cards come back, so the count
        // must match the one taken before swiping.
        Wait.until("refetched", () -> deck.getAdapter().getItemCount() == cards);
        // ItemTouchHelper attaches to a RecyclerView as an item decoration, so a count of one
        // shows it was not attached again on each reload.
        assertEquals("one touch helper however often the deck reloads", 1, deck.getItemDecorationCount());
        row(deck, 0, R.id.tv_hello).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("KEY_IS_DREAM_RECORD", false));
    }

    /** 60, 61: a hello I received shows on the Message tab; it opens the chat, where I agree to be friends. */
    @Test
    public void helloReceivedIsAcceptedInItsChat() throws Exception {
        com.galdevo.dreamschat.entry.UserProfile me = SignedIn.as("13912000203");
        int other = BackendCalls.signUp("13912000204").get("userId").getAsInt();
        // The hello goes from the other user to me with status 1; accepting it below must move it
        // to 3.
        BackendCalls.post("match/updateHelloUserStatus.do", "userId", "" + other, "matchUserId", "" + me.userId, "status", "1");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView hellos = fragment(main, com.galdevo.dreamschat.presentation.message.MessageFragment.class).getView().findViewById(R.id.rv_hello);
        Wait.until("hellos", () -> hellos.getAdapter().getItemCount() == 1);
        row(hellos, 0, R.id.cl_parent).performClick();
        ConversationActivity chat = com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.next(main, ConversationActivity.class);
        com.galdevo.dreamschat.presentation.fragment.ChatFragment chatFragment = fragment(chat, com.galdevo.dreamschat.presentation.fragment.ChatFragment.class);
        // A chat restored after its process was gone reads its match back from a parcel, the match user whole.
        android.os.Parcel parcel = android.os.Parcel.obtain();
        parcel.writeBundle(chatFragment.getArguments());
        // Rewinds to the start so the bundle is read back from what was just written.
        parcel.setDataPosition(0);
        // Reading with DreamFriend's class loader lets the parcelable inside the bundle be
        // rebuilt.
        DreamFriend restored = parcel.readBundle(DreamFriend.class.getClassLoader()).getParcelable("KEY_DREAM_FRIENDS");
        String created = ((DreamFriend) chatFragment.getArguments().getParcelable("KEY_DREAM_FRIENDS")).matchUser.createdDate;
        assertTrue(created, created != null && created.equals(restored.matchUser.createdDate));
        // The header is a private field of ChatFragment, so it is read by reflection.
        android.view.View header = org.robolectric.util.ReflectionHelpers.getField(chatFragment, "dreamRecordHeader");
        assertEquals("同意加好友", ((TextView) header.findViewById(R.id.tv_add)).getText().toString());
        header.findViewById(R.id.tv_add).performClick();
        Wait.until("accepted", () -> status(me) == 3);
    }

    private static int status(com.galdevo.dreamschat.entry.UserProfile me) {
        // Takes the first hello in my list, so it relies on the test having exactly one.
        return com.galdevo.dreamschat.presentation.dream_circle.DreamCircleJobsTest.list("match/getHelloList.do", me)
                .get(0).getAsJsonObject().get("status").getAsInt();
    }

    /** A finger drags the top card off to the left, as CardLayoutManager hands the touch to the deck's ItemTouchHelper. */
    private static void swipeLeft(RecyclerView deck) {
        row(deck, 0, R.id.tv_hello);
        // Touches 10 px below the top card's top edge so every event lands on that card.
        float y = deck.findViewHolderForAdapterPosition(0).itemView.getY() + 10;
        long t = android.os.SystemClock.uptimeMillis();
        deck.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, 240, y, 0));
        // Moves from x 200 to -200 in 100 px steps, each event 20 ms after the last, dragging the
        // card past the deck's left edge after the touch-down at x 240.
        for (int x = 200; x >= -200; x -= 100) {
            deck.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t += 20, android.view.MotionEvent.ACTION_MOVE, x, y, 0));
        }
        deck.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 20, android.view.MotionEvent.ACTION_UP, -200, y, 0));
        // Runs main-looper work for up to two seconds so the swipe animation and the card's
        // removal finish before the next swipe or check.
        org.robolectric.shadows.ShadowLooper.idleMainLooper(2, java.util.concurrent.TimeUnit.SECONDS);
    }
}

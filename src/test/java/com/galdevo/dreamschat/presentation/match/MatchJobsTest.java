package com.galdevo.dreamschat.presentation.match;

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

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;

/** Jobs 57 and 59: the match deck from the centre tab, and saying hello from a card. */
@RunWith(DreamsChatTestRunner.class)
public class MatchJobsTest {

    @BeforeClass
    public static void backend() {
        Backend.get();
    }

    @Test
    public void deckShowsMatchesAndHelloOpensTheMatchChat() throws Exception {
        int other = BackendCalls.signUp("13912000201").get("userId").getAsInt();
        BackendCalls.post("dream/addDream.do", "userId", "" + other, "dreamType", "1", "idea", "a bakery", "birthday", "1995-05-05");
        SignedIn.as("13912000202");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.iv_match).performClick();
        RecyclerView deck = fragment(main, MatchFragment.class).getView().findViewById(R.id.recyclerView);
        Wait.until("cards", () -> deck.getAdapter().getItemCount() > 0);
        assertTrue(((TextView) row(deck, 0, R.id.tv_fit_percent)).getText().toString().startsWith("匹配度"));
        row(deck, 0, R.id.tv_hello).performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(ConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertTrue(chat.getBooleanExtra("KEY_IS_DREAM_RECORD", false));
    }
}

/*
 * Hosts the app's six top-level pages in one activity and routes taps on the bottom bar to them.
 * onCreate either forwards to login and finishes, or builds the pages, the tab views and the
 * unread badge. The tabs array and the pages array share one order, so a tab's index is its page
 * index. The badge is recomputed from the IM client's conversations whenever a message arrives
 * through MessageViewModel and each time the screen resumes.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityMainBinding;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.contacts.ContactsFragment;
import com.galdevo.dreamschat.presentation.dream_circle.DreamCircleFragment;
import com.galdevo.dreamschat.presentation.fragment.MineFragment;
import com.galdevo.dreamschat.presentation.life_circle.LifeCircleFragment;
import com.galdevo.dreamschat.presentation.login.LoginActivity;
import com.galdevo.dreamschat.presentation.match.MatchFragment;
import com.galdevo.dreamschat.presentation.message.MessageFragment;
import com.galdevo.dreamschat.presentation.message.MessageViewModel;

/**
 * The main screen: six pages (message, contacts, match, dream circle, life circle, mine) on a
 * pager that does not swipe, switched by the bottom bar, with the unread count on the message tab.
 * Launched with KEY_IS_RE_LOGIN (after a logout) it goes on to the login screen instead.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener {

    /**
     * A boolean extra; when it is missing it reads as false, which is also what the one-argument
     * start passes.
     */
    public static final String KEY_IS_RE_LOGIN = "KEY_IS_RE_LOGIN";

    private ActivityMainBinding mBinding;
    private MessageViewModel messageViewModel;
    private View[] tabs;

    public static void start(Context context) {
        start(context, false);
    }

    /**
     * Clears the task, so the screens before (splash, login, settings) are gone.
     */
    public static void start(Context context, boolean isReLogin) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra(KEY_IS_RE_LOGIN, isReLogin);
        context.startActivity(intent);
    }

    @Override
    protected void bindContentViewRes() {
        // Kept in a field because onResume, selectTab, the badge and the bottom-bar methods all
        // reach their views through it.
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A re-login launch builds no pages or tabs, and calling finish() inside onCreate means
        // this instance never reaches onResume.
        if (getIntent().getBooleanExtra(KEY_IS_RE_LOGIN, false)) {
            LoginActivity.start(this);
            finish();
            return;
        }
        Fragment[] pages = {MessageFragment.newInstance(), ContactsFragment.newInstance(), MatchFragment.newInstance(),
                DreamCircleFragment.newInstance(), LifeCircleFragment.newInstance(), MineFragment.newInstance()};
        mBinding.vpMainPages.setNoScroll(true);
        // A limit of pages.length - 1 (5 for six pages) keeps every page alive beside the current
        // one, so switching tabs never tears a page down and rebuilds it.
        mBinding.vpMainPages.setOffscreenPageLimit(pages.length - 1);
        mBinding.vpMainPages.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return pages[position];
            }

            @Override
            public int getCount() {
                return pages.length;
            }
        });
        tabs = new View[]{mBinding.tvMessage, mBinding.tvContacts, mBinding.ivMatch,
                mBinding.tvDreamCircle, mBinding.tvLifeCircle, mBinding.tvMine};
        // All six tabs share this activity as their listener, and onClick maps the view back to
        // its index.
        for (View tab : tabs) {
            tab.setOnClickListener(this);
        }
        // Starts on the message page and marks its tab, since nothing is selected before this
        // call.
        selectTab(0);
        messageViewModel = MessageViewModel.bind(this);
        // Only the arrival of a message is used; the count is read afresh from the IM client, not
        // from the delivered messages.
        messageViewModel.messageReceived().observe(this, messages -> updateUnreadCount());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Skipped when no binding has been set, because updateUnreadCount reads its views through
        // it.
        if (mBinding != null) {
            updateUnreadCount();
        }
    }

    @Override
    public void onClick(View v) {
        // Compares by identity against the tabs array, so a view that is not in the array selects
        // nothing.
        for (int i = 0; i < tabs.length; i++) {
            if (tabs[i] == v) {
                selectTab(i);
            }
        }
    }

    private void selectTab(int index) {
        // Passing false jumps straight to the page with no sliding animation.
        mBinding.vpMainPages.setCurrentItem(index, false);
        for (int i = 0; i < tabs.length; i++) {
            // Exactly one tab, the one at index, is left in the selected state.
            tabs[i].setSelected(i == index);
        }
    }

    private void updateUnreadCount() {
        int count = 0;
        // Sums the unread counts over every conversation the IM client holds; for example, 40, 50
        // and 20 give 110.
        for (EMConversation conversation : EMClient.getInstance().chatManager().getAllConversations().values()) {
            count += conversation.getUnreadMsgCount();
        }
        // A zero total hides the badge. Above 99 the text is capped, so 110 and 100 both show
        // "99+", while 99 shows "99".
        mBinding.tvUnreadCount.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        mBinding.tvUnreadCount.setText(count > 99 ? "99+" : String.valueOf(count));
    }

    public void hideBottom() {
        // GONE rather than INVISIBLE, so the bar takes no room in the layout while hidden.
        mBinding.rlBottom.setVisibility(View.GONE);
    }

    public void showBottom() {
        mBinding.rlBottom.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_main;
    }
}

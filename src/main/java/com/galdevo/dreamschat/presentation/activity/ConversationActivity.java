/*
 * Opens a chat screen by adding a ChatFragment to the content area, choosing among three setups
 * from the intent extras. A plain chat uses the chat id and an optional opening message. An agreed
 * apply, or a dream record that carries DREAM_DATA, parses that JSON into a DreamFriend, saves it
 * under DREAM_FRIEND in the KEY_SP_USER preferences and chats with the matched user's hxUserName.
 * A dream record without data asks ContactViewModel for the friend and adds the fragment when
 * dreamFriendResult delivers it. Meanwhile getLoading drives a loading dialog.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.gson.Gson;
import com.hyphenate.easeui.EaseConstant;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.parser.Parsers;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.fragment.ChatFragment;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.widget.DialogFactory;
import com.galdevo.dreamschat.widget.dialog.LoadingDialog;

public class ConversationActivity extends BaseActivity {
    /**
     * These extra keys are shared by the start overloads and initData. Each overload sets only
     * some of them, and initData falls back to defaults for the rest.
     */
    private static final String KEY_CHAT_ID = "KEY_CHAT_ID";
    private static final String KEY_CHAT_TYPE = "KEY_CHAT_TYPE";
    private static final String MSG_CONTENT = "MSG_CONTENT";
    private static final String MATCH = "MATCH";
    private static final String DREAM_DATA = "DREAM_DATA";
    private static final String KEY_IS_DREAM_RECORD = "KEY_IS_DREAM_RECORD";
    private static final String KEY_IS_AGREE_APPLY = "KEY_IS_AGREE_APPLY";
    private static final String INDEX = "INDEX";

    private int chatType;
    private String chatID;
    private String msg;
    private boolean match;
    private boolean agreeApply;
    private boolean isDreamRecord;

    private LoadingDialog loading;

    private ContactViewModel viewModel;

    /**
     * Same as the boolean overload with isDreamRecord false, so initViewState takes the plain chat
     * branch.
     */
    public static void start(Context context, int chatType, String chatID) {
        start(context, chatType, chatID, false);

    }

    /** The conversation's intent as start builds it, for a notification to open. */
    public static Intent intent(Context context, int chatType, String chatID) {
        return new Intent(context, ConversationActivity.class).putExtra(KEY_CHAT_TYPE, chatType).putExtra(KEY_CHAT_ID, chatID);
    }

    /**
     * Sets agreeApply, which initViewState checks first. dreamData must therefore be DreamFriend
     * JSON whose matchUser is set.
     */
    public static void start(Context context, int chatType, String chatID, String dreamData, boolean agreeApply) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CHAT_TYPE, chatType);
        intent.putExtra(KEY_CHAT_ID, chatID);
        intent.putExtra(DREAM_DATA, dreamData);
        intent.putExtra(KEY_IS_AGREE_APPLY, agreeApply);
        context.startActivity(intent);
    }

    /**
     * msgContent is read only by the plain branch. With isDreamRecord true it never reaches the
     * fragment, whether the friend comes from dreamData or from the server.
     */
    public static void start(Context context, int chatType, String chatID, boolean isDreamRecord, String dreamData, String msgContent) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CHAT_TYPE, chatType);
        intent.putExtra(KEY_CHAT_ID, chatID);
        intent.putExtra(DREAM_DATA, dreamData);
        intent.putExtra(KEY_IS_DREAM_RECORD, isDreamRecord);
        intent.putExtra(MSG_CONTENT, msgContent);
        context.startActivity(intent);
    }

    public static void start(Context context, int chatType, String chatID, boolean isDreamRecord) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CHAT_TYPE, chatType);
        intent.putExtra(KEY_CHAT_ID, chatID);
        intent.putExtra(KEY_IS_DREAM_RECORD, isDreamRecord);
        context.startActivity(intent);
    }

    public static void start(Context context, int chatType, String chatID, boolean isDreamRecord, int index) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CHAT_TYPE, chatType);
        intent.putExtra(KEY_CHAT_ID, chatID);
        intent.putExtra(KEY_IS_DREAM_RECORD, isDreamRecord);
        intent.putExtra(INDEX, index);
        context.startActivity(intent);
    }

    public static void start(Context context, int chatType, String chatID, boolean isDreamRecord, int index, boolean match) {
        Intent intent = new Intent(context, ConversationActivity.class);
        intent.putExtra(KEY_CHAT_TYPE, chatType);
        intent.putExtra(KEY_CHAT_ID, chatID);
        intent.putExtra(KEY_IS_DREAM_RECORD, isDreamRecord);
        intent.putExtra(INDEX, index);
        intent.putExtra(MATCH, match);
        context.startActivity(intent);
    }

    /**
     * viewModel must exist before initViewState, which may start the friend request. observeState
     * runs afterwards, so that request can already be in flight when its observers attach.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = ContactViewModel.bind(this);
        initData();
        initViewState();
        observeState();
    }

    private void initData() {
        // Without extras the chat is single-type and every flag is false, which selects the plain
        // branch.
        chatType = getIntent().getIntExtra(KEY_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        chatID = getIntent().getStringExtra(KEY_CHAT_ID);
        msg = getIntent().getStringExtra(MSG_CONTENT);
        match = getIntent().getBooleanExtra(MATCH, false);
        agreeApply = getIntent().getBooleanExtra(KEY_IS_AGREE_APPLY, false);
        isDreamRecord = getIntent().getBooleanExtra(KEY_IS_DREAM_RECORD, false);
    }

    private void initViewState() {
        // A recreated screen has its chat restored already.
        if (getSupportFragmentManager().findFragmentById(android.R.id.content) != null) return;
        if (agreeApply) {
            // This branch needs DREAM_DATA to parse to a DreamFriend with a matchUser, since its
            // hxUserName is read directly.
            DreamFriend dreamFriend = new Gson().fromJson(getIntent().getStringExtra(DREAM_DATA), DreamFriend.class);
            // The friend is written back through Parsers.getDefault rather than by copying the
            // extra. That parser stores an empty string if Gson fails.
            SPUtils.getInstance("KEY_SP_USER").put("DREAM_FRIEND", Parsers.getDefault().toJson(dreamFriend));
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ChatFragment.newInstance(chatType, dreamFriend.matchUser.hxUserName, agreeApply, dreamFriend))
                    .commit();
        } else if (isDreamRecord) {
            // Parsing happens before the emptiness check, and the parsed value is used only when
            // the extra is non-empty.
            DreamFriend dreamFriend = new Gson().fromJson(getIntent().getStringExtra(DREAM_DATA), DreamFriend.class);
            if (!TextUtils.isEmpty(getIntent().getStringExtra(DREAM_DATA))) {
                SPUtils.getInstance("KEY_SP_USER").put("DREAM_FRIEND", Parsers.getDefault().toJson(dreamFriend));
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, ChatFragment.newInstance(chatType, dreamFriend.matchUser.hxUserName, agreeApply, dreamFriend))
                        .commit();
            } else {
                // No fragment exists yet, so the bare content view gets a white background while
                // the friend loads.
                findViewById(android.R.id.content).setBackgroundColor(getResources().getColor(R.color.white));
                // The reply arrives through dreamFriendResult in observeState, which then adds the
                // fragment.
                viewModel.getDreamRecordFriend(chatID);
            }
        } else
            getSupportFragmentManager().beginTransaction()
                    .add(android.R.id.content, ChatFragment.newInstance(msg, chatType, chatID))
                    .commit();
    }

    private void observeState() {
        // A non-null message shows a new dialog and keeps it in loading. A null message dismisses
        // the last dialog if it is still showing, using dismissAllowingStateLoss so the call works
        // after state is saved.
        viewModel.getLoading().observe(this, loadingMessage -> {
            if (loadingMessage == null) {
                if (loading == null) return;
                if (loading.isShowing())
                    loading.dismissAllowingStateLoss();
            } else {
                loading = DialogFactory.showLoading(mActivity, loadingMessage);
            }
        });
        viewModel.dreamFriendResult().observe(this, result -> {
            // Returning when a fragment already sits in the content area stops a repeated or
            // redelivered result from stacking a second chat.
            if (result == null || getSupportFragmentManager().findFragmentById(android.R.id.content) != null) return;
            // Only a successful result with data opens the chat. This path also passes match,
            // which the other dream branches do not.
            if (result.isSuccess()&&result.data!=null) {
                SPUtils.getInstance("KEY_SP_USER").put("DREAM_FRIEND", Parsers.getDefault().toJson(result.data));
                getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, ChatFragment.newInstance(chatType, result.data.matchUser.hxUserName, result.data, match))
                        .commit();
            } else {
                // Any other result, including success without data, closes the screen after the
                // error toast, since there is no friend to chat with.
                Result.toastIfError(result);
                finish();
            }
        });
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_conversation;
    }
}

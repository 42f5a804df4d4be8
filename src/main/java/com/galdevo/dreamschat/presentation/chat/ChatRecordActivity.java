/*
 * Shows a searchable history of one chat conversation. start() packs the conversation id and type
 * into the Intent, and onCreate reads them back, builds the adapter and binds it to the list. It
 * then wires the search box so each keystroke asks ChatViewModel to filter that conversation.
 * Matches come back through the view model's searchResultMessage LiveData, whose observer replaces
 * or clears the adapter contents, and the back button closes the screen.
 */
package com.galdevo.dreamschat.presentation.chat;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.hyphenate.chat.EMConversation;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivityChatRecordBinding;
import com.galdevo.dreamschat.presentation.chat.adapter.MessageRecordAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;

public class ChatRecordActivity extends BaseActivity implements View.OnClickListener {
    private ActivityChatRecordBinding binding;
    private static final String KEY_CONVERSION_ID = "KEY_CONVERSION_ID";
    private static final String KEY_CONVERSION_TYPE = "KEY_CONVERSION_TYPE";
    private ChatViewModel chatViewModel;

    public static void start(Context context, String conversationId, EMConversation.EMConversationType conversationType) {
        Intent starter = new Intent(context, ChatRecordActivity.class);
        starter.putExtra(KEY_CONVERSION_ID, conversationId);
        // The enum type travels as a Serializable extra and is read back in initData with
        // getSerializableExtra and a cast.
        starter.putExtra(KEY_CONVERSION_TYPE, conversationType);
        context.startActivity(starter);
    }

    @Override
    protected void bindContentViewRes() {
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        chatViewModel = ChatViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // binding and chatViewModel are assigned only in bindContentViewRes, so both must exist
        // before bindListener and observeState run. initData must also come first, because it
        // creates the adapter the later steps use.
        super.onCreate(savedInstanceState);
        initData();
        initViewState();
        bindListener();
        observeState();
    }

    private void observeState() {
        chatViewModel.searchResultMessage().observe(this, messages -> {
            // A null or empty result, such as the empty list posted for an unknown conversation,
            // clears the list instead of setting an empty data set.
            if (CollectionUtils.isEmpty(messages)) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                mAdapter.setNewData(messages);
            }
        });
    }

    private void bindListener() {
        binding.ibBack.setOnClickListener(this);
        binding.setOnSearchKeyChanged((s, start, before, count) -> {
            // Clearing the box empties the list locally without querying, so no stale matches stay
            // on screen and an empty keyword never reaches the search.
            if (TextUtils.isEmpty(s)) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            } else {
                chatViewModel.searchHistoryMessage(s.toString(),conversationId,conversationType);
            }
        });
    }

    private void initViewState() {
        mAdapter.bindToRecyclerView(binding.rvHistory);
    }

    private String conversationId;
    private EMConversation.EMConversationType conversationType;
    private void initData() {
        conversationId = getIntent().getStringExtra(KEY_CONVERSION_ID);
        conversationType = (EMConversation.EMConversationType) getIntent().getSerializableExtra(KEY_CONVERSION_TYPE);
        mAdapter = new MessageRecordAdapter();
    }

    private MessageRecordAdapter mAdapter;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_chat_record;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_back:
                finish();
                break;
            default:
                break;
        }
    }
}

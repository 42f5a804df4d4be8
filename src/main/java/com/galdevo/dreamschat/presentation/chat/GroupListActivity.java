/*
 * Shows the chat SDK's group conversations in a list and lets the user open or delete each one.
 * onCreate first creates the adapter and asks both view models to load data. It then wires the
 * click handlers, attaches the adapter to the list and subscribes to the view models' LiveData, so
 * the adapter must exist before those later steps run. Each conversation update is filtered down
 * to group conversations and replaces the adapter's data, and each received message triggers a
 * fresh conversation load.
 */
package com.galdevo.dreamschat.presentation.chat;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityGroupListBinding;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.message.MessageViewModel;
import com.galdevo.dreamschat.presentation.message.adapter.MessageAdapter;

import java.util.Collection;

public class GroupListActivity extends BaseActivity implements View.OnClickListener {
    private ActivityGroupListBinding mBinding;
    private MessageAdapter mAdapter;
    private MessageViewModel messageViewModel;
    private ChatViewModel viewModel;

    public static void start(Context context) {
        context.startActivity(new Intent(context, GroupListActivity.class));
    }

    @Override
    protected void bindContentViewRes() {
        // The binding and both view models assigned here are read by every step of onCreate, so
        // they must be set before those steps run.
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = ChatViewModel.bind(this);
        messageViewModel = MessageViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        bindListener();
        initViewState();
        observeState();
    }

    private void initData() {
        mAdapter = new MessageAdapter();
        viewModel.getGroups();
        messageViewModel.refreshConversation();
    }

    private void bindListener() {
        mBinding.tvTitleWithBack.setOnClickListener(this);
        // A tap on the delete button removes the conversation from the SDK (the true flag also
        // drops its messages) and then from the adapter by position. The return stops that tap
        // from also opening the deleted chat.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ib_delete) {
                EMClient.getInstance().chatManager().deleteConversation(mAdapter.getData().get(position).conversationId(), true);
                mAdapter.remove(position);
                return;
            }
            // 进入会话
            ConversationActivity.start(mActivity, EaseConstant.CHATTYPE_GROUP, mAdapter.getData().get(position).conversationId());
        });
    }

    private void initViewState() {
        mBinding.rvGroupList.setAdapter(mAdapter);
    }

    private void observeState() {
        viewModel.getGroups();
        messageViewModel.conversationData().observe(this, emConversations -> {
            // A null or empty result returns early, so the adapter keeps the list it last showed.
            if (CollectionUtils.isEmpty(emConversations)) {
                return;
            }
            // Null entries and non-group chats are dropped, so three conversations with one group
            // yield a one-item list. The result is copied into a LinkedList because the filter
            // returns a live view over the source collection.
            Collection<EMConversation> conversations = Collections2.filter(emConversations, input -> input != null && input.isGroup());
            mAdapter.setNewData(Lists.newLinkedList(conversations));
        });
        // Each batch of incoming messages reloads the conversations, which reruns the observer
        // above.
        messageViewModel.messageReceived().observe(this, emMessages -> messageViewModel.refreshConversation());
    }

    @Override
    public void onClick(View v) {
        // Only the back title is handled and closes the screen; other ids are ignored.
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_list;
    }
}

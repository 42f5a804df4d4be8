/*
 * Searches the user's chat conversations by display name. The latest conversation list from
 * MessageViewModel is filtered against the typed text. Single chats match on the EaseUI user
 * nickname and group chats match on the group name. Tapping the delete child removes the
 * conversation on an IO thread, then refreshes the view model and drops the row. Any other item
 * child opens the conversation. The conversation LiveData is observed with an empty callback, and
 * the search listener reads its current value directly instead.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivitySearchConversationBinding;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.message.MessageViewModel;
import com.galdevo.dreamschat.presentation.message.adapter.MessageAdapter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Collection;

public class SearchConversationActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySearchConversationBinding mBinding;
    private MessageAdapter mAdapter;
    MessageViewModel messageViewModel;

    public static void start(Context from) {
        Intent intent = new Intent(from, SearchConversationActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        messageViewModel = MessageViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData creates mAdapter, which initViewState and bindListener both need, so it has to
        // run first.
        initData();
        initViewState();
        bindListener();
    }


    private void bindListener() {
        mBinding.tvCancel.setOnClickListener(this);
        mBinding.setOnSearchKeyChangeListener((charSequence, start, before, count) -> {
            Collection<EMConversation> conversations = messageViewModel.conversationData().getValue();
            // With no conversations loaded, typing does nothing and the adapter keeps its current
            // rows.
            if (CollectionUtils.isEmpty(conversations)) {
                return;
            }

            // Collections2.filter returns a live view, so the predicate actually runs when the
            // view is copied into a new list at the setNewData call. The adapter therefore gets a
            // fixed snapshot.
            Collection<EMConversation> filterCollection = Collections2.filter(conversations, (entry) -> {
                if (entry == null) {
                    return false;
                }

                // Conversation types other than Chat and GroupChat always fall through to false.
                // Matching uses a case-sensitive contains, so an empty query matches any
                // conversation that has a non-null name.
                switch (entry.getType()) {
                    case Chat:
                        // For a single chat, the conversation id is used as the user id to look up
                        // the EaseUI profile. A user without a nickname never matches.
                        EaseUser userInfo = EaseUserUtils.getUserInfo(entry.conversationId());
                        if (userInfo != null && userInfo.getNickname() != null
                                && userInfo.getNickname().contains(charSequence)) {
                            return true;
                        }
                        break;
                    case GroupChat:
                        // Groups are looked up in the Hyphenate group manager by the conversation
                        // id. An unknown group, or one without a name, is excluded.
                        EMGroup group = EMClient.getInstance().groupManager().getGroup(entry.conversationId());
                        if (group != null && group.getGroupName() != null && group.getGroupName().contains(charSequence)) {
                            return true;
                        }
                        break;
                }
                return false;
            });

            mAdapter.setNewData(Lists.newArrayList(filterCollection));
        });

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            EMConversation conversation = mAdapter.getData().get(position);
            if (view.getId() == R.id.ib_delete) {
                // The delete call runs on the IO scheduler and its boolean result is not checked.
                // onComplete is delivered on the main thread, where it reloads the view model's
                // list and removes the tapped row.
                Observable.just(conversation.conversationId()).subscribeOn(Schedulers.io())
                        .map((String conversationId) -> {
                            return EMClient.getInstance().chatManager().deleteConversation(conversationId, true);
                        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new SimpleObserver<Boolean>() {
                    @Override
                    public void onComplete() {
                        messageViewModel.refreshConversation();
                        // position is the index captured when the row was tapped, and it is
                        // applied after the delete finishes.
                        mAdapter.remove(position);
                    }
                });
            } else {
                // Any conversation type other than Chat is opened as a group chat. The
                // conversation id serves as the peer or group id.
                int type = conversation.getType() == EMConversation.EMConversationType.Chat ? EaseConstant.CHATTYPE_SINGLE : EaseConstant.CHATTYPE_GROUP;
                String hxUserName = conversation.conversationId();
                ConversationActivity.start(mActivity, type, hxUserName);
            }
        });

    }


    private void initData() {
        mAdapter = new MessageAdapter();
        messageViewModel.refreshConversation();
        // The observer body is empty, and filtering reads conversationData().getValue() directly
        // whenever the text changes.
        messageViewModel.conversationData().observe(this, (entries) -> {

        });
    }


    private void initViewState() {
        mBinding.rvConversation.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search_conversation;
    }

}

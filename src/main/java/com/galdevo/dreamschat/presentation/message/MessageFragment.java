/*
 * Shows two lists: the IM conversations and the match hellos received. Conversation data comes
 * from the activity-scoped MessageViewModel. Each update is ordered by last message, then
 * re-sorted so pinned conversations lead, and every received message batch triggers another
 * refresh. The hello list comes from ContactViewModel. onResume requests both lists, and the
 * observers set up in onViewCreated must exist before those requests.
 */
package com.galdevo.dreamschat.presentation.message;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.FragmentMessageBinding;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.activity.SearchConversationActivity;
import com.galdevo.dreamschat.presentation.chat.ChatViewModel;
import com.galdevo.dreamschat.presentation.common.BaseFragment;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.message.adapter.MatchHelloListAdapter;
import com.galdevo.dreamschat.presentation.message.adapter.MessageAdapter;
import com.google.gson.Gson;
import android.support.v7.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * The message tab: the conversations of the IM client, newest first, refreshed when the tab shows
 * and whenever messages arrive.
 */
public class MessageFragment extends BaseFragment {

    private FragmentMessageBinding binding;
    private MessageViewModel viewModel;
    private MessageAdapter mAdapter;
    private ContactViewModel contactViewModel;

    public static MessageFragment newInstance() {
        return new MessageFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_message, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // The adapter is attached before the observers are registered, so the first data update
        // has somewhere to go.
        mAdapter = new MessageAdapter();
        binding.rvConversation.setAdapter(mAdapter);
        binding.tvSearch.setOnClickListener(v -> SearchConversationActivity.start(mActivity));
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // The position indexes the adapter's current data, which is the sorted list last
            // passed to setNewData.
            EMConversation conversation = mAdapter.getData().get(position);
            if (v.getId() == R.id.ib_delete) {
                EMClient.getInstance().chatManager().deleteConversation(conversation.conversationId(), true);
                // A refresh is needed so the deleted conversation leaves the list through the
                // observer.
                viewModel.refreshConversation();
            } else {
                // Only the Chat type opens as a single chat; every other conversation type opens
                // as a group.
                ConversationActivity.start(mActivity, conversation.getType() == EMConversation.EMConversationType.Chat ? EaseConstant.CHATTYPE_SINGLE : EaseConstant.CHATTYPE_GROUP, conversation.conversationId());
            }
        });
        // Bound to the activity, so other screens in the same activity share this
        // MessageViewModel.
        viewModel = MessageViewModel.bind(mActivity);
        viewModel.conversationData().observe(this, conversations -> {
            // The conversations are copied first, so the sorting below does not reorder the
            // observed list itself.
            List<EMConversation> list = ChatViewModel.bind(this).sortConversationByLastMessage(Lists.newArrayList(conversations));
            // Collections.sort is stable, so ties keep last-message order. For example, with pins
            // a→0 and b→1, the order is a, b, then every other conversation newest first.
            Collections.sort(list, (l, r) -> Integer.compare(pinned(l), pinned(r)));
            mAdapter.setNewData(list);
        });
        // Only the arrival of a batch matters; its messages are not read, and the whole list is
        // reloaded.
        viewModel.messageReceived().observe(this, messages -> viewModel.refreshConversation());
        // The hellos I received; one opens its chat, where I can agree to be friends.
        MatchHelloListAdapter hellos = new MatchHelloListAdapter();
        ((RecyclerView) view.findViewById(R.id.rv_hello)).setAdapter(hellos);
        // Opens a single chat with the match user's IM name, passing the tapped hello item
        // serialized to JSON along with the true flag.
        hellos.setOnItemChildClickListener((adapter, v, position) -> ConversationActivity.start(mActivity, EaseConstant.CHATTYPE_SINGLE,
                hellos.getData().get(position).matchUser.hxUserName, new Gson().toJson(hellos.getData().get(position)), true));
        // Bound to this fragment, unlike the activity-scoped MessageViewModel.
        contactViewModel = ContactViewModel.bind(this);
        contactViewModel.helloResult().observe(this, result -> {
            // A null result or null data leaves the previously shown hellos in place.
            if (result != null && result.data != null) hellos.setNewData(result.data);
        });
    }

    /** A pinned group's place in pin order (0: pinned last), so the stable sort puts them first; the rest after them. */
    private static int pinned(EMConversation conversation) {
        // A topIndex of -1 means the conversation is not pinned.
        int index = ChatProfileManager.get().topIndex(conversation.conversationId());
        return index == -1 ? Integer.MAX_VALUE : index;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Both lists are reloaded on every resume, for example after returning from a chat.
        viewModel.refreshConversation();
        contactViewModel.getHelloList();
    }
}

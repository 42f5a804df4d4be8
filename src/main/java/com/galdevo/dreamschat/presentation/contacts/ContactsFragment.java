/*
 * Drives the contacts tab from two view models. ContactViewModel supplies the friends list, which
 * is refreshed on every resume, mapped to sort models, sorted and handed to the adapter;
 * ChatViewModel creates groups. Tapping a friend's avatar opens their profile, and tapping
 * elsewhere on the row opens a single chat. Creating a group goes through a contact picker started
 * for a result: onActivityResult names the group and asks ChatViewModel to create it, and the
 * createGroupResult observer finishes the setup.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.app.Activity;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.EaseConstant;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.FragmentContactsBinding;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.activity.FriendsProfileActivity;
import com.galdevo.dreamschat.presentation.activity.SearchContactsActivity;
import com.galdevo.dreamschat.presentation.adapter.ContactsAdapter;
import com.galdevo.dreamschat.presentation.chat.ChatViewModel;
import com.galdevo.dreamschat.presentation.chat.GroupListActivity;
import com.galdevo.dreamschat.presentation.chat.entry.GroupInfo;
import com.galdevo.dreamschat.presentation.common.BaseFragment;

import java.util.ArrayList;

/**
 * The contacts tab: the friends list sorted by the first letter of the name, with the entries to
 * new friends, adding friends, the group list, a new group chat and the contact search.
 */
public class ContactsFragment extends BaseFragment implements View.OnClickListener {

    private FragmentContactsBinding binding;
    private ContactViewModel viewModel;
    private ContactsAdapter mAdapter;
    private ChatViewModel chatViewModel;
    /**
     * The request code for the member picker; onActivityResult ignores replies that carry any
     * other code.
     */
    private static final int CODE_CREATE_GROUP = 0x444;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The binding is kept for onViewCreated, which wires every view through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_contacts, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        mAdapter = new ContactsAdapter();
        binding.rvContacts.setAdapter(mAdapter);
        binding.tvNewFriends.setOnClickListener(this);
        binding.tvSearch.setOnClickListener(this);
        binding.tvAddFriends.setOnClickListener(this);
        binding.tvGroupList.setOnClickListener(this);
        binding.tvCreateGroup.setOnClickListener(this);
        // The avatar and the row's other clickable children all share this listener: the avatar
        // opens the profile, and anything else opens the chat.
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            // The IM name comes from the entry behind the sort model at the tapped position.
            String hxUserName = mAdapter.getData().get(position).getEntry().hxUserName;
            if (v.getId() == R.id.sdv_icon) {
                FriendsProfileActivity.start(mActivity, hxUserName);
            } else {
                ConversationActivity.start(mActivity, EaseConstant.CHATTYPE_SINGLE, hxUserName);
            }
        });
        viewModel = ContactViewModel.bind(this);
        // Observed with the fragment as lifecycle owner, so results stop arriving once the
        // fragment is destroyed.
        viewModel.contactsData().observe(this, result -> {
            // The toast comes before the checks, so a failure is reported and the list already
            // shown stays as it was.
            Result.toastIfError(result);
            if (result != null && !result.isFailure() && result.data != null) {
                // Lists.newArrayList copies the mapped models into a mutable list before sorting.
                mAdapter.setNewData(viewModel.sortContacts(Lists.newArrayList(viewModel.mapToSortModelList(result.data))));
            }
        });
        // A new group gets its members' names and icons as its extension and a first greeting,
        // and then its chat opens.
        chatViewModel = ChatViewModel.bind(this);
        chatViewModel.createGroupResult().observe(this, result -> {
            // A failed, empty or missing result stops here after the toast, so no greeting is sent
            // and no chat opens.
            if (result == null || !result.isSuccess() || result.data == null) {
                Result.toastIfError(result);
                return;
            }
            GroupInfo group = result.data;
            chatViewModel.modifyGroupExt(group.hxGroupId, chatViewModel.transformMemberToNickAndIconJson(group.memberList));
            chatViewModel.sendMessage("大家好", group.hxGroupId, EMMessage.ChatType.GroupChat);
            ConversationActivity.start(mActivity, EaseConstant.CHATTYPE_GROUP, group.hxGroupId);
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // viewModel is set in onViewCreated, which runs before onResume. Each return to the tab
        // fetches the list again.
        viewModel.refreshContacts();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_new_friends:
                NewFriendsActivity.start(mActivity);
                break;
            case R.id.tv_search:
                SearchContactsActivity.start(mActivity);
                break;
            case R.id.tv_add_friends:
                AddNewFriendsActivity.start(mActivity);
                break;
            case R.id.tv_group_list:
                GroupListActivity.start(mActivity);
                break;
            case R.id.tv_create_group:
                // The picker receives every current friend. Lists.transform gives a lazy view of
                // the entries, which is copied into an ArrayList before it is passed on. Starting
                // the picker from the fragment sends its reply to this fragment's
                // onActivityResult.
                SelectContactsActivity.start(this, Lists.newArrayList(Lists.transform(mAdapter.getData(), model -> model.getEntry())),
                        "选择群成员", CODE_CREATE_GROUP);
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Replies from other requests, cancelled picks and replies with no data are ignored.
        if (requestCode != CODE_CREATE_GROUP || resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        ArrayList<UserSimpleProfile> members = data.getParcelableArrayListExtra(SelectContactsActivity.KEY_SELECTED_CONTACTS);
        // A null or empty selection creates no group.
        if (CollectionUtils.isEmpty(members)) {
            return;
        }
        // The group is named after its first members; the server adds me as its manager.
        StringBuilder name = new StringBuilder();
        ArrayList<Integer> ids = new ArrayList<>();
        for (UserSimpleProfile member : members) {
            // Only the first three members go into the name, joined by "、", but every member's id
            // is still added. For example, A, B, C and D give the name "A、B、C" and four ids.
            if (ids.size() < 3) {
                name.append(name.length() == 0 ? "" : "、").append(member.nickName);
            }
            ids.add(member.userId);
        }
        // The outcome arrives through the createGroupResult observer set up in onViewCreated.
        chatViewModel.createNormalGroup(name.toString(), ids);
    }
}

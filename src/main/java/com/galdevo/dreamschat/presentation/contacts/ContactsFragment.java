package com.galdevo.dreamschat.presentation.contacts;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.common.collect.Lists;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.FragmentContactsBinding;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.activity.FriendsProfileActivity;
import com.galdevo.dreamschat.presentation.activity.SearchContactsActivity;
import com.galdevo.dreamschat.presentation.adapter.ContactsAdapter;
import com.galdevo.dreamschat.presentation.chat.GroupListActivity;
import com.galdevo.dreamschat.presentation.common.BaseFragment;

/**
 * The contacts tab: the friends list sorted by the first letter of the name, with the entries to
 * new friends, adding friends, the group list and the contact search.
 */
public class ContactsFragment extends BaseFragment implements View.OnClickListener {

    private FragmentContactsBinding binding;
    private ContactViewModel viewModel;
    private ContactsAdapter mAdapter;

    public static ContactsFragment newInstance() {
        return new ContactsFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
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
        mAdapter.setOnItemChildClickListener((adapter, v, position) -> {
            String hxUserName = mAdapter.getData().get(position).getEntry().hxUserName;
            if (v.getId() == R.id.sdv_icon) {
                FriendsProfileActivity.start(mActivity, hxUserName);
            } else {
                ConversationActivity.start(mActivity, 1, hxUserName);
            }
        });
        viewModel = ContactViewModel.bind(this);
        viewModel.contactsData().observe(this, result -> {
            Result.toastIfError(result);
            if (result != null && !result.isFailure() && result.data != null) {
                mAdapter.setNewData(viewModel.sortContacts(Lists.newArrayList(viewModel.mapBrandToSortModelList(result.data))));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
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
        }
    }
}

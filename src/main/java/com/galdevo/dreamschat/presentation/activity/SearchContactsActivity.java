/*
 * Shows a searchable list of the user's contacts. On creation it binds the layout and a
 * ContactViewModel, attaches a ContactsAdapter, shows a loading dialog and asks the view model to
 * refresh the contacts. When a result arrives on contactsData, the dialog is dismissed and any
 * error is toasted. Each change of the search text filters a copy of the last loaded contacts by
 * nickname and gives the wrapped matches to the adapter. Tapping an item child opens a single chat
 * with that contact.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.hyphenate.easeui.EaseConstant;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.databinding.ActivitySearchContactsBinding;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.adapter.ContactsAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.widget.DialogFactory;
import com.galdevo.dreamschat.widget.dialog.LoadingDialog;

import java.util.List;

public class SearchContactsActivity extends BaseActivity implements View.OnClickListener {

    private ActivitySearchContactsBinding mBinding;
    private ContactViewModel viewModel;
    private ContactsAdapter mAdapter;
    private LoadingDialog loadingDialog;

    public static void start(Context from) {
        Intent intent = new Intent(from, SearchContactsActivity.class);
        from.startActivity(intent);
    }

    @Override
    protected void bindContentViewRes() {
        // initData and bindListener use mBinding and viewModel directly, so both must be set here
        // before onCreate's own steps run.
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = ContactViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first because it creates mAdapter, which bindListener then
        // dereferences.
        initData();
        bindListener();
        observeState();
    }


    private void bindListener() {
        mBinding.setOnSearchKeyChangeListener((charSequence, start, before, count) -> {
            Result<List<UserSimpleProfile>> contactsResult = viewModel.contactsData().getValue();
            // If contacts have not loaded yet, or the load failed, typing leaves the current list
            // untouched.
            if (contactsResult == null || contactsResult.isFailure() || contactsResult.data == null) {
                return;
            }
            // The list is copied so that removing entries never changes the list held by the
            // LiveData.
            List<UserSimpleProfile> resultList = Lists.newArrayList(contactsResult.data);
            // The filter keeps null entries and entries whose nickname fails TextUtils.isNotEmpty.
            // It drops every other entry whose nickname does not contain the typed text. The match
            // is case-sensitive, so the query "an" keeps "Dan" and drops "Anna". An empty query
            // keeps everything.
            Iterables.removeIf(resultList, (entry) -> entry != null
                    && TextUtils.isNotEmpty(entry.nickName) && !entry.nickName.contains(charSequence));

            // Guava's transform returns a lazy view, so a new SortModel holding only the entry is
            // built each time the adapter reads a position.
            List<SortModel<UserSimpleProfile>> targetList = Lists.transform(resultList, (UserSimpleProfile input) -> {
                SortModel<UserSimpleProfile> entrySortModel = new SortModel<>();
                entrySortModel.setEntry(input);
                return entrySortModel;
            });

            mAdapter.setNewData(targetList);
        });

        mBinding.tvCancel.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // position indexes the adapter's current filtered list, and the contact's hxUserName
            // is passed as the chat peer id.
            SortModel<UserSimpleProfile> sortModel = mAdapter.getData().get(position);
            UserSimpleProfile entry = sortModel.getEntry();
            ConversationActivity.start(mActivity, EaseConstant.CHATTYPE_SINGLE, entry.hxUserName);
        });
    }

    private void observeState() {
        viewModel.getLoading().observe(this, (msg) -> {
            // A non-empty message opens a loading dialog and keeps a reference to it. An empty or
            // null message dismisses the dialog stored earlier.
            if (TextUtils.isNotEmpty(msg)) {
                loadingDialog = DialogFactory.showLoading(this, msg);
            } else {
                DialogFactory.dissmissDialog(loadingDialog);
            }
        });


        viewModel.contactsData().observe(this, (result) -> {
            if (result == null) {
                return;
            }
            // Any non-null result, whether it succeeded or failed, ends the loading started in
            // initData.
            viewModel.dismiss();
            Result.toastIfError(result);
        });
    }


    private void initData() {
        mAdapter = new ContactsAdapter();
        mBinding.rvContacts.setAdapter(mAdapter);
        // Loading is shown before the refresh starts, and the contactsData observer dismisses it
        // once a result is posted.
        viewModel.showLoading();
        viewModel.refreshContacts();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_cancel) {
            finish();
        }
    }


    @Override
    protected int getContentViewResId() {
        return R.layout.activity_search_contacts;
    }

}

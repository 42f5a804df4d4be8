/*
 * Lists and edits one of two life-circle blacklists, picked by a BlackType extra. initData reads
 * the type, creates the adapter and asks SettingViewModel for that list, and the blackListData
 * observer fills the adapter. Adding refreshes contacts, and the contacts observer drops users
 * already blacklisted before opening SelectContactsActivity; deleting opens the same picker on the
 * current blacklist. The picked profiles come back through onActivityResult, where the request
 * code decides whether their ids go to addBlackList or deleteBlackList, and a successful
 * blackControlResult reloads the list.
 */
package com.galdevo.dreamschat.presentation.setting;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityBlackListBinding;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.adapter.GroupMemberIconAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.contacts.SelectContactsActivity;
import com.galdevo.dreamschat.presentation.setting.entry.BlackType;
import com.galdevo.dreamschat.presentation.setting.viewmodel.SettingViewModel;
import com.galdevo.dreamschat.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class BlackListActivity extends BaseActivity implements View.OnClickListener {

    private static final String KEY_BLACK_TYPE = "KEY_BLACK_TYPE";
    /**
     * The two request codes tell onActivityResult whether a picker result is an add or a delete.
     */
    private static final int CODE_SELECT_CONTACTS_DELETE = 0x22;//34
    private static final int CODE_SELECT_CONTACTS_ADD = 0x11;//17

    private ActivityBlackListBinding mBinding;
    private SettingViewModel viewModel;
    private GroupMemberIconAdapter mAdapter;

    /**
     * Supplies the contact list that the add flow filters.
     */
    private ContactViewModel contactViewModel;

    @BlackType
    private int type;

    public static void start(Context context, @BlackType int type) {
        Intent intent = new Intent(context, BlackListActivity.class);
        intent.putExtra(KEY_BLACK_TYPE, type);
        context.startActivity(intent);
    }

    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        // Both view models are bound here, next to the binding, because initData in onCreate
        // already calls into viewModel.
        viewModel = SettingViewModel.bind(this);
        contactViewModel = ContactViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must come first: it creates mAdapter, which initViewState and bindListener use,
        // and it fires the first load of the list.
        initData();
        observeState();
        initViewState();
        bindListener();
    }

    private void bindListener() {
        mBinding.tvTitleWithBack.setOnClickListener(this);

        mAdapter.setListener((clickType, profile) -> {
            switch (clickType) {
                case GroupMemberIconAdapter.TYPE_ICON:
                    break;
                case GroupMemberIconAdapter.TYPE_ADD:
                    // add: load contacts, then pick the ones not yet blacklisted
                    contactViewModel.refreshContacts();
                    break;
                case GroupMemberIconAdapter.TYPE_DELETE:
                    // delete: pick from the current blacklist
                    Result<List<UserSimpleProfile>> result = viewModel.blackListData().getValue();
                    // Before the list has loaded there is nothing to delete, so the tap does
                    // nothing.
                    if (result == null || result.data == null) {
                        return;
                    }
                    List<UserSimpleProfile> profiles = result.data;
                    // The picker gets a copy of the loaded list and the screen title; its reply is
                    // matched by CODE_SELECT_CONTACTS_DELETE.
                    SelectContactsActivity.start(mActivity, Lists.newArrayList(profiles)
                            , mBinding.tvTitleWithBack.getText().toString(), CODE_SELECT_CONTACTS_DELETE);
                    break;
            }
        });
    }

    private void observeState() {
        viewModel.blackListData().observe(this, (Result<List<UserSimpleProfile>> profilesResult) -> {
            if (profilesResult == null) {
                return;
            }
            // A failed result only toasts its error; the adapter keeps the rows it already had.
            if (!profilesResult.isSuccess()) {
                Result.toastIfError(profilesResult);
                return;
            }
            // The adapter's setData keeps its rows on an empty list, so an emptied list is cleared here.
            if (CollectionUtils.isEmpty(profilesResult.data)) {
                mAdapter.getData().clear();
                mAdapter.notifyDataSetChanged();
            }
            mAdapter.setData(profilesResult.data);
        });
        contactViewModel.contactsData().observe(this, (Result<List<UserSimpleProfile>> profilesResult) -> {
            if (profilesResult == null) {
                return;
            }
            // An empty contact list ends the add flow here, so no picker opens.
            if (!profilesResult.isSuccess() || CollectionUtils.isEmpty(profilesResult.data)) {
                Result.toastIfError(profilesResult);
                return;
            }

            Result<List<UserSimpleProfile>> result = viewModel.blackListData().getValue();
            // The filter below needs the loaded blacklist; if it has not arrived, the add tap has
            // no effect.
            if (result == null || result.data == null) {
                return;
            }

            List<UserSimpleProfile> userSimpleProfiles = result.data;
            // A contact is kept only when no blacklist entry's toUserId equals its fromUserId, and
            // null contacts are dropped. With blacklisted toUserIds 5 and 9 and contacts 5 and 7,
            // only contact 7 reaches the picker. Each contact is checked against the whole list.
            Collection<UserSimpleProfile> profiles = Collections2.filter(profilesResult.data, (UserSimpleProfile profile)
                    -> {
                if (profile == null)
                    return false;
                for (UserSimpleProfile blackProfile : userSimpleProfiles) {
                    if (blackProfile.toUserId == profile.fromUserId) {
                        return false;
                    }
                }
                return true;
            });
            // Collections2.filter returns a filtered view, so it is copied into a list before
            // being handed to the picker.
            SelectContactsActivity.start(mActivity, Lists.newArrayList(profiles)
                    , mBinding.tvTitleWithBack.getText().toString(), CODE_SELECT_CONTACTS_ADD);
        });
        viewModel.blackControlResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils.showShort("操作成功");
                // After any successful add or delete the list of the same type is fetched again,
                // and the blackListData observer redraws it.
                viewModel.getAllBlackList(type);
            } else {
                Result.toastIfError(result);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initViewState() {
        mAdapter.setShowDelete(true);
        mBinding.rvBlackList.setAdapter(mAdapter);

        // A type other than the two known values leaves the title from the layout.
        switch (type) {
            case BlackType.DONT_LET_THEM_SEE:
                mBinding.tvTitleWithBack.setText("不让ta看我的生活圈");
                break;
            case BlackType.DONT_WANT_TO_SEE:
                mBinding.tvTitleWithBack.setText("不看ta的生活圈");
                break;
        }
    }

    private void initData() {
        // A missing extra falls back to DONT_LET_THEM_SEE.
        type = getIntent().getIntExtra(KEY_BLACK_TYPE, BlackType.DONT_LET_THEM_SEE);
        mAdapter = new GroupMemberIconAdapter();
        viewModel.getAllBlackList(type);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_black_list;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Nothing changes unless the picker returned RESULT_OK with data and at least one selected
        // profile.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        ArrayList<UserSimpleProfile> arrayList = data.getParcelableArrayListExtra(SelectContactsActivity.KEY_SELECTED_CONTACTS);
        if (CollectionUtils.isEmpty(arrayList)) {
            return;
        }

        switch (requestCode) {
            case CODE_SELECT_CONTACTS_ADD:
                // Adding sends each contact's fromUserId together with the screen's type; null
                // profiles map to null ids.
                Collection<Integer> ids = CollectionUtils.transformWithFilterNull(arrayList, (UserSimpleProfile profile)
                        -> profile == null ? null : profile.fromUserId);
                viewModel.addBlackList(Lists.newArrayList(ids), type);
                break;
            case CODE_SELECT_CONTACTS_DELETE:
                // Deleting sends blacklistId values, not user ids, and no type. ids is declared in
                // the add case and only reassigned here, since all case labels share one block
                // scope.
                ids = CollectionUtils.transformWithFilterNull(arrayList, profile
                        -> profile == null ? null : profile.blacklistId);
                viewModel.deleteBlackList(Lists.newArrayList(ids));
                break;
        }
    }
}

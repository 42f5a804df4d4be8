/*
 * Shows a chat group's profile for the group id passed in the launching intent: a four-column
 * member grid, the group name, top and do-not-disturb switches, and actions to add or remove
 * members, rename, open the QR code, complain, browse history, clear messages, and quit or
 * disband. Each onResume asks chatViewModel for the profile, and the groupProfile observer hands
 * it to resetGroupInfo, which uses managerId to decide whether the current user may delete members
 * and rename. Adding, deleting and renaming go out to SelectContactsActivity or
 * EditContentActivity, come back through onActivityResult into the view model, and the result
 * observers then fetch the profile again. Several handlers read the latest groupProfile value, so
 * they do nothing or fall back until a profile has loaded.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.google.common.collect.Collections2;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.cache.CacheManager;
import com.galdevo.dreamschat.constant.ComplaintType;
import com.galdevo.dreamschat.databinding.ActivityGroupProfileBinding;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.adapter.GroupMemberIconAdapter;
import com.galdevo.dreamschat.presentation.chat.ChatRecordActivity;
import com.galdevo.dreamschat.presentation.chat.ChatViewModel;
import com.galdevo.dreamschat.presentation.chat.EditContentActivity;
import com.galdevo.dreamschat.presentation.chat.entry.GroupInfo;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.contacts.SelectContactsActivity;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public class GroupProfileActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {
    protected static final String ACTION_TYPING_BEGIN = "TypingBegin";
    /**
     * Intent extra under which start stores the group id and initData reads it back.
     */
    private static final String KEY_HX_ID = "KEY_HX_ID";
    /**
     * The adapter listener in bindListener switches on the same three values, but there
     * they are the adapter's own tap codes, not these request codes.
     */
    private static final int CODE_ADD = 0x111;
    private static final int CODE_DELETE = 0x222;
    private static final int CODE_MODIFY_NICK = 0x333;

    /**
     * Opens the profile for one group; hxId becomes hxGroupId and must not be null, because
     * onResume fetches the profile with it.
     */
    public static void start(Context context, String hxId) {
        Intent starter = new Intent(context, GroupProfileActivity.class);
        starter.putExtra(KEY_HX_ID, hxId);
        context.startActivity(starter);
    }

    private ActivityGroupProfileBinding mBinding;
    private GroupMemberIconAdapter mAdapter;
    /**
     * Group id used for chat SDK calls, switch state, renaming and disbanding; adding, deleting
     * and quitting use the numeric groupId from the loaded GroupInfo instead.
     */
    private String hxGroupId;
    private ChatViewModel chatViewModel;
    private ContactViewModel contactViewModel;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_profile;
    }

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        contactViewModel = ContactViewModel.bind(this);
        chatViewModel = ChatViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Order matters: initViewState reads hxGroupId set by initData, and bindListener attaches
        // a listener to mAdapter, which initViewState creates. Switch states are also set before
        // their listeners are attached, so the initial values are not written back through
        // onCheckedChanged.
        initData();
        initViewState();
        observeState();
        bindListener();

        // Clears the app-wide cache each time this screen is created.
        CacheManager.get().clear();
    }

    private void bindListener() {
        mBinding.tvTitleWithBack.setOnClickListener(this);
        mBinding.flNick.setOnClickListener(this);
        mBinding.tvClear.setOnClickListener(this);
        mBinding.flQrCode.setOnClickListener(this);
        mBinding.tvComplaint.setOnClickListener(this);
        mBinding.cvHistory.setOnClickListener(this);
        mBinding.scMakeTop.setOnCheckedChangeListener(this);
        mBinding.scNotDisturb.setOnCheckedChangeListener(this);
        mBinding.btQuitWithDelete.setOnClickListener(this);

        mAdapter.setListener((code, profile) -> {
            switch (code) {
                case GroupMemberIconAdapter.TYPE_ICON: // open the member's profile
                    if (profile != null) {
                        FriendsProfileActivity.start(mActivity, profile.hxUserName);
                    }
                    break;

                case GroupMemberIconAdapter.TYPE_ADD: // load contacts to pick members to add
                    // The refresh has no direct follow-up here; the contactsData observer opens
                    // the add-members picker when the contacts arrive.
                    contactViewModel.refreshContacts();
                    break;

                case GroupMemberIconAdapter.TYPE_DELETE: // pick members to delete
                    // Null entries and the current user, matched by userId, are left out, so the
                    // manager cannot select themselves for removal.
                    Collection<UserSimpleProfile> removable = Collections2.filter(mAdapter.getData(), pro ->
                            pro != null && pro.userId != SessionManager.get().getUserId());
                    SelectContactsActivity.start(mActivity,
                            Lists.newArrayList(removable), "选择要删除的成员", CODE_DELETE);
                    break;
            }
        });


    }

    @Override
    protected void onResume() {
        super.onResume();

        // Fetching on every resume brings in changes made while a picker, the editor or another
        // screen was in front.
        chatViewModel.getGroupProfile(hxGroupId);
    }

    private void observeState() {
        chatViewModel.getToastMessage().observe(this, toast -> {
            if (TextUtils.isNotEmpty(toast)) {
                ToastUtils.showShort(toast);
            }

        });

        // Only a successful result is applied; a failure is ignored here and the screen keeps its
        // previous state.
        chatViewModel.groupProfile().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                GroupProfileActivity.this.resetGroupInfo(result.data);
            }
        });

        chatViewModel.memberData().observe(this, result -> {
            if (result == null) {
                return;
            }
            // An empty member list is treated like a failure: at most a toast, and the grid keeps
            // its current data.
            if (!result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                Result.toastIfError(result);
                return;
            }
            mAdapter.setData(result.data);
        });

        contactViewModel.contactsData().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (!result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                Result.toastIfError(result);
                return;
            }
            // Keeps only contacts whose hxUserName matches no current member; for example,
            // contacts A, B and C with B already in the group leave A and C in the picker.
            Collection<UserSimpleProfile> notExits = Collections2.filter(result.data, pro -> {
                if (pro == null) {
                    return false;
                }
                for (UserSimpleProfile member : mAdapter.getData()) {
                    if (member.hxUserName.equals(pro.hxUserName)) {
                        return false;
                    }
                }
                return true;
            });
            SelectContactsActivity.start(mActivity, Lists.newArrayList(notExits), "选择要添加的成员", CODE_ADD);
        });

        chatViewModel.modifyGroupNameResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                if (result.data != null) {
                    // Shows the new name right away; the following fetch then refreshes the whole
                    // profile.
                    mBinding.tvNick.setText(result.data);
                }
                chatViewModel.getGroupProfile(hxGroupId);
            } else {
                Result.toastIfError(result);
            }
        });

        chatViewModel.deleteMemberResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                chatViewModel.getGroupProfile(hxGroupId);
            } else {
                Result.toastIfError(result);
            }
        });

        chatViewModel.invitiMemberResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                chatViewModel.getGroupProfile(hxGroupId);
                // After a successful invite, a fixed greeting text is sent to the group as a
                // group-chat message.
                setEmptyMsg();
            } else {
                Result.toastIfError(result);
            }
        });

        //退出群聊
        chatViewModel.exitGroupResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils.showShort("退出成功");
                EMClient.getInstance().chatManager().deleteConversation(hxGroupId, true);
                // Deleting the local conversation runs on the io scheduler; MainActivity is
                // started on the main thread only once the stream completes.
                Observable.just(hxGroupId)
                        .subscribeOn(Schedulers.io())
                        .map(id -> EMClient.getInstance().chatManager().deleteConversation(id, true))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Boolean>() {
                            @Override
                            public void onComplete() {
                                MainActivity.start(mActivity);
                            }
                        });

            } else {
                Result.toastIfError(result);
            }
        });

        chatViewModel.deleteGroupResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils.showShort("解散成功");
                // As with quitting, the conversation is removed off the main thread before
                // MainActivity is started.
                Observable.just(hxGroupId)
                        .subscribeOn(Schedulers.io())
                        .map(id -> EMClient.getInstance().chatManager().deleteConversation(id, true))
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new SimpleObserver<Boolean>() {
                            @Override
                            public void onComplete() {
                                MainActivity.start(mActivity);
                            }
                        });
            } else {
                Result.toastIfError(result);
            }
        });
    }

    private void setEmptyMsg() {
        chatViewModel.sendMessage("大家好", hxGroupId, EMMessage.ChatType.GroupChat);
    }

    private void resetGroupInfo(GroupInfo groupInfo) {
        if (groupInfo == null) {
            return;
        }
        // initViewState starts with controls hidden, so the add and delete tiles appear only once
        // a profile has arrived.
        mAdapter.setShowControl(true);
        // The manager is the only one who gets the delete tile and a clickable name row; everyone
        // else sees the grid read-only.
        boolean isManager = groupInfo.managerId == SessionManager.get().getUserId();
        mAdapter.setShowDelete(isManager);
        mAdapter.setData(groupInfo.memberList);
        mBinding.tvNick.setText(groupInfo.groupName);
        mBinding.flNick.setClickable(isManager);
    }

    private void initViewState() {
        mAdapter = new GroupMemberIconAdapter();
        mAdapter.setShowControl(false);

        mBinding.rvMemberIcons.setItemAnimator(new DefaultItemAnimator());
        mBinding.rvMemberIcons.setLayoutManager(new GridLayoutManager(this, 4));
        mBinding.rvMemberIcons.setAdapter(mAdapter);

        mBinding.scMakeTop.setChecked(ChatProfileManager.get().isGroupTop(hxGroupId));
        mBinding.scNotDisturb.setChecked(ChatProfileManager.get().isGroupNotDisturb(hxGroupId));
    }

    private void initData() {
        hxGroupId = getIntent().getStringExtra(KEY_HX_ID);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker or editor, or one that returns no data, changes nothing.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        switch (requestCode) {
            case CODE_ADD: {
                // Selected contacts are mapped to fromUserId, and nulls to 0, which the filter
                // then drops; for example, [A with fromUserId 12, null] becomes [12, 0], then
                // [12]. Both steps are lazy views over the returned list.
                List<Integer> selectedIds = Lists.transform(
                        data.<UserSimpleProfile>getParcelableArrayListExtra("KEY_SELECTED_CONTACTS"),
                        pro -> pro == null ? 0 : pro.fromUserId);
                Collection<Integer> ids = Collections2.filter(selectedIds, integer -> !Objects.equals(integer, 0));

                if (CollectionUtils.isEmpty(ids)) {
                    ToastUtils.showShort("未选择用户");
                    return;
                }

                // The numeric groupId comes from the loaded profile; if none has loaded, the
                // selection is dropped without a message.
                Result<GroupInfo> result = chatViewModel.groupProfile().getValue();
                if (result != null && result.data != null) {
                    chatViewModel.addMembers(result.data.groupId, ids);
                }
                break;
            }
            case CODE_DELETE: {
                // Removal maps to userId, the field the delete picker was filtered by, with the
                // same 0 filtering as for adding.
                List<Integer> selectedIds = Lists.transform(
                        data.<UserSimpleProfile>getParcelableArrayListExtra("KEY_SELECTED_CONTACTS"),
                        pro -> pro == null ? 0 : pro.userId);
                Collection<Integer> ids = Collections2.filter(selectedIds, integer
                        -> !Objects.equals(integer, 0));

                if (CollectionUtils.isEmpty(ids)) {
                    ToastUtils.showShort("未选择用户");
                    return;
                }

                Result<GroupInfo> result = chatViewModel.groupProfile().getValue();
                if (result != null && result.data != null) {
                    chatViewModel.deleteMember(result.data.groupId, ids);
                }
                break;
            }

            case CODE_MODIFY_NICK: {
                // Renaming is keyed by hxGroupId, so it does not need a loaded profile.
                chatViewModel.modifyGroupName(hxGroupId, data.getStringExtra("KEY_CONTENT"));

                break;
            }

        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bt_quit_with_delete: {// 删除 or 退出
                // The manager is offered disbanding, keyed by hxGroupId; any other member is
                // offered quitting, keyed by the numeric groupId. Both run only after the dialog
                // is confirmed.
                Result<GroupInfo> result = chatViewModel.groupProfile().getValue();
                if (result == null || result.data == null) {
                    return;
                }
                if (result.data.managerId == SessionManager.get().getUserId()) {
                    MessageDialog.show(mActivity)
                            .setTitle("警告")
                            .setContentMessage("确定解散吗？")
                            .onConfirm(() -> {
                                chatViewModel.deleteGroup(hxGroupId);
                            });
                } else {
                    MessageDialog.show(mActivity)
                            .setTitle("警告")
                            .setContentMessage("确定退出吗？")
                            .onConfirm(() -> {
                                chatViewModel.exitGroup(result.data.groupId);
                            });
                }
                break;
            }
            case R.id.fl_nick: {
                // Without a loaded profile the editor opens empty instead of prefilled with the
                // current name.
                Result<GroupInfo> result = chatViewModel.groupProfile().getValue();
                if (result == null || result.data == null) {
                    EditContentActivity.start(mActivity, "修改群昵称", CODE_MODIFY_NICK);
                    return;
                }
                EditContentActivity.start(mActivity, "修改群昵称",
                        result.data.groupName,
                        CODE_MODIFY_NICK);
                break;
            }

            case R.id.fl_qr_code: {
                Result<GroupInfo> result = chatViewModel.groupProfile().getValue();
                // A null result gets a wait toast; a result without data does nothing.
                if (result == null) {
                    ToastUtils.showShort("请等待获取群信息");
                    return;
                }
                if (result.data != null) {
                    ArrayList<String> icons = new ArrayList<>();
                    if (!CollectionUtils.isEmpty(result.data.memberList)) {
                        // Collects member icons for the QR screen, mapping null members to null
                        // and then removing entries TextUtils.isEmpty rejects; for example, ["a",
                        // null, ""] becomes ["a"] if that method treats null and "" as empty.
                        icons.addAll(Lists.transform(result.data.memberList, m -> m == null ? null : m.userIcon));
                        Iterables.removeIf(icons, TextUtils::isEmpty);
                    }
                    QrCodeActivity.start(mActivity, result.data.groupQrCode, icons, result.data.groupName);
                }

                break;
            }


            case R.id.tv_clear: {
                MessageDialog.show(this).setContentMessage("确定清除聊天记录吗？")
                        .onConfirm(() -> {
                            // The toast appears right after the call is made, not in response to a
                            // reported result.
                            chatViewModel.clearMessage(hxGroupId);
                            ToastUtils.showShort("清除成功");
                        });
                break;
            }

            case R.id.tv_complaint: {
                Result<GroupInfo> result = chatViewModel.groupProfile().getValue();
                if (result != null && result.data != null) {
                    ComplaintActivity.start(mActivity, ComplaintType.GROUP, result.data.groupName, result.data.groupNotice, result.data.groupId);
                }
                break;
            }

            case R.id.cv_history: {
                ChatRecordActivity.start(mActivity, hxGroupId, EMConversation.EMConversationType.GroupChat);
                break;
            }

            case R.id.tv_title_with_back: {
                finish();
                break;
            }
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Each toggle is stored through ChatProfileManager under hxGroupId, the same key
        // initViewState reads when setting the switches.
        switch (buttonView.getId()) {
            case R.id.sc_make_top:
                ChatProfileManager.get().setGroupTopState(hxGroupId, isChecked);
                break;
            case R.id.sc_not_disturb:
                ChatProfileManager.get().setNotDisturb(hxGroupId, isChecked);
                break;
        }
    }
}

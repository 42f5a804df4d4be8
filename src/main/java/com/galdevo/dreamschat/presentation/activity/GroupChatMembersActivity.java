/*
 * Lists a group's members so that one can be picked for an @ mention. onCreate reads the group id,
 * builds the list and its adapter, subscribes to ChatViewModel, clears CacheManager and then
 * requests the group profile. A successful result sorts the members by name, puts an "All" entry
 * first and adds them to the adapter. Tapping a child view in a row posts an AtBean with that
 * member's nickname on the default EventBus and closes the screen.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.CompoundButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.cache.CacheManager;
import com.galdevo.dreamschat.databinding.ActivityGroupChatMembersBinding;
import com.galdevo.dreamschat.entry.AtBean;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.presentation.adapter.GroupChatMemebersAdapter;
import com.galdevo.dreamschat.presentation.chat.ChatViewModel;
import com.galdevo.dreamschat.presentation.chat.entry.GroupInfo;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.NameComparator;
import com.galdevo.dreamschat.utils.ToastUtils;

import java.util.Collections;

import org.greenrobot.eventbus.EventBus;

/**
 * @Description: 群成员列表，点击成员后发送 @ 事件
 */

public class GroupChatMembersActivity extends BaseActivity implements View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * The key is private, so only start() puts the group id into the intent.
     */
    private static final String KEY_HX_ID = "KEY_HX_ID";
    private String hxGroupId;
    private ActivityGroupChatMembersBinding mBinding;
    private ChatViewModel chatViewModel;
    private GroupChatMemebersAdapter mAdapter;

    public static void start(Context context, String hxGroupId) {
        Intent intent = new Intent(context, GroupChatMembersActivity.class);
        intent.putExtra(KEY_HX_ID, hxGroupId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_group_chat_members;
    }

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        chatViewModel = ChatViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViewState();
        observeState();
        bindListener();
        // The whole CacheManager is cleared each time the screen is created, before the group
        // profile is requested.
        CacheManager.get().clear();
        chatViewModel.getGroupProfile(hxGroupId);
    }

    private void bindListener() {
        mBinding.tvTitleWithBack.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * memberList is sorted in place with NameComparator and the synthetic entry is inserted at
     * index 0 afterwards, so it stays first whatever the sort order.
     */
    private void resetGroupInfo(GroupInfo groupInfo){
        if (groupInfo==null) return;
        // The "All" entry sets only dcNickName, so picking it posts "All" as the name.
        UserSimpleProfile all = new UserSimpleProfile();
        all.dcNickName = "All";
        Collections.sort(groupInfo.memberList,new NameComparator());
        groupInfo.memberList.add(0,all);
        mAdapter.addData(groupInfo.memberList);
    }

    private void observeState() {
        chatViewModel.getToastMessage().observe(this, (str) -> {
            if (TextUtils.isNotEmpty(str)) {
                ToastUtils.showShort(str);
            }
        });
        // Failed results are ignored here; text messages reach the user through the
        // getToastMessage observer.
        chatViewModel.groupProfile().observe(this,result -> {
            if (result==null) return;
            if (result.isSuccess()){
                resetGroupInfo(result.data);
            }
        });
    }

    private void initViewState() {
        mAdapter = new GroupChatMemebersAdapter();
        mBinding.rvMemberIcons.setLayoutManager(new LinearLayoutManager(this));
        mBinding.rvMemberIcons.setAdapter(mAdapter);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes the adapter data, where position 0 is the "All" entry; the
                // event carries only the nickname.
                AtBean bean = new AtBean();
                bean.dc_name = ((UserSimpleProfile)(mAdapter.getItem(position))).dcNickName;
                EventBus.getDefault().post(bean);
                finish();
            }
        });
    }

    private void initData() {
        hxGroupId = getIntent().getStringExtra(KEY_HX_ID);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Writes the group's pin-to-top or do-not-disturb flag to ChatProfileManager under
        // hxGroupId; any other button id is ignored.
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

/*
 * Shows incoming friend applications and lets the user accept or refuse them, all through
 * ContactViewModel. onCreate creates the adapter and requests the applications, then registers the
 * observers, then wires the clicks. Each list of applications replaces the rows and starts a
 * profile lookup for the same hx user names. The profile result is then merged into the adapter.
 * Accepting or refusing changes the row's state on success and requests the applications again,
 * which runs the list observer once more.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;

import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.ApplyState;
import com.galdevo.dreamschat.databinding.ActivityNewFriendsBinding;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.adapter.ApplyListAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;

import java.util.List;

public class NewFriendsActivity extends BaseActivity implements View.OnClickListener {
    private ContactViewModel viewModel;
    private static final String KEY_HX_ID = "KEY_HX_ID";
    private ActivityNewFriendsBinding mBinding;
    private ApplyListAdapter mAdapter;

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = ContactViewModel.bind(this);
    }

    /**
     * Does nothing when given a null context.
     */
    public static void start(Context context) {
        if (context == null) {return;}
        context.startActivity(new Intent(context, NewFriendsActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData has to run first: it creates mAdapter, which every observer and click listener
        // below uses.
        initData();
        observeState();
        bindListener();

    }

    private void observeState() {
        viewModel.friendsApplies()
                .observe(this, list -> {
                    // An empty or null list clears the rows of an earlier load.
                    if (CollectionUtils.isEmpty(list)) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                        return;
                    }
                    // Guava's transform gives a lazy view of the list. An entry that is null or
                    // has no hx user name maps to an empty string, so there is still one id per
                    // row, in row order.
                    List<String> hxIds = Lists.transform(list, contactApply -> {
                        if (contactApply != null && !TextUtils.isEmpty(contactApply.hxUserName)) {
                            return contactApply.hxUserName;
                        }
                        return "";
                    });
                    // The rows show at once; friendsProfile redraws them with names and icons.
                    mAdapter.getData().clear();
                    viewModel.getUserProfileByHxId(hxIds);
                    mAdapter.getData().addAll(list);
                    mAdapter.notifyDataSetChanged();
                });

        viewModel.friendsProfile()
                .observe(this, result -> {
                    // A failed or empty profile result leaves the rows without names and icons.
                    if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data)) {
                        return;
                    }
                    mAdapter.addProfiles(result.data);
                    mAdapter.notifyDataSetChanged();
                });

        viewModel.dealApplyResult()
                .observe(this, result -> {
                    if (result == null) {return;}
                    if (result.isSuccess()) {
                        // On success the row's state changes in place first, and the follow-up
                        // fetch then rebuilds the whole list through the friendsApplies observer.
                        mAdapter.updateState(result.data);
                        viewModel.getFriendApplies();
                    } else {
                        Result.toastIfError(result);
                    }
                });
    }

    private void bindListener() {
        mBinding.tvAddPhoneContact.setOnClickListener(this);
        mBinding.tvTitleWithBack.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            switch (view.getId()) {
                case R.id.tv_accept:
                    // position indexes the adapter's current data, so the hx user name comes from
                    // the row that was tapped.
                    viewModel.updateApplyState(ApplyState.PASS, mAdapter.getData().get(position)
                            .hxUserName);
                    break;
                case R.id.tv_refuse:
                    viewModel.updateApplyState(ApplyState.REFUSE, mAdapter.getData().get(position)
                            .hxUserName);
                    break;
                default:
                    break;
            }
        });
    }

    private void initData() {
        mAdapter = new ApplyListAdapter();
        mBinding.rvNewFriends.setAdapter(mAdapter);
        // The result arrives through the friendsApplies observer, which fills the adapter created
        // just above.
        viewModel.getFriendApplies();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_add_phone_contact:
                PhoneContactActivity.intentFor(this);
                break;
            case R.id.tv_title_with_back:
                finish();
                break;
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_new_friends;
    }
}

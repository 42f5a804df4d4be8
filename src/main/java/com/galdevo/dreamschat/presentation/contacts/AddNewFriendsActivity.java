/*
 * Lets the user find and invite new friends. A keyboard search sends the query to the view model,
 * and the returned users fill a list. Each row's add button first asks for that user's invitation
 * state, and the answer picks one of two add requests. Both add outcomes show the same success
 * toast or pass the error on. Other entries open the phone contact list or, once camera permission
 * is held, the QR scanner.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.inputmethod.EditorInfo;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityAddNewFriendsBinding;
import com.galdevo.dreamschat.entry.KeyValue;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.activity.ScanActivity;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;
import com.galdevo.dreamschat.utils.permission.PermissionSet;
import com.galdevo.dreamschat.utils.permission.PermissionUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AddNewFriendsActivity extends BaseActivity implements View.OnClickListener {

    private ActivityAddNewFriendsBinding mBinding;

    private ContactViewModel viewModel;

    private SearchAdapter adapter;

    public static void start(Context context) {
        context.startActivity(new Intent(context, AddNewFriendsActivity.class));
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_add_new_friends;
    }

    @Override
    protected void bindContentViewRes() {
        // Both fields are set here, and the helpers that onCreate calls dereference them, so these
        // assignments must happen before those helpers run.
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = ContactViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run before initViewState, or the list would be given a null adapter.
        initData();
        bindListener();
        initViewState();
        observeState();
    }

    private void initViewState() {
        mBinding.rvResults.setAdapter(adapter);
    }

    private void initData() {
        adapter = new SearchAdapter();
    }

    private void bindListener() {
        mBinding.tvTitleWithBack.setOnClickListener(this);
        mBinding.tvAddPhoneContact.setOnClickListener(this);
        mBinding.tvAddWithQrCode.setOnClickListener(this);
        // Only the search action triggers a query, and empty text is sent as well. Returning false
        // leaves the event unconsumed, so the editor's default handling still runs.
        mBinding.etSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                viewModel.searchFriends(v.getText().toString());
            }
            return false;
        });
    }

    public void observeState() {
        viewModel.searchResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            // A successful result with null data is ignored and the previous rows stay shown. Only
            // explicit failures reach the toast.
            if (result.isSuccess() && result.data != null) {
                adapter.setNewData(result.data);
            } else if (result.isFailure()) {
                Result.toastIfError(result);
            }
        });
        viewModel.checkInvitationStates().observe(this, result -> {
            if (result == null) {
                return;
            }
            // result.data.value chooses the path. If it is true, addFriends gets the key with an
            // empty second argument. If it is false, addFriendsByServer gets the current user's
            // hxUserName, the key and false.
            if (result.isSuccess() && result.data != null) {
                if (result.data.value) {
                    viewModel.addFriends(result.data.key, "");
                } else {
                    viewModel.addFriendsByServer(ProfileManger.get().getUserProfile().hxUserName,
                            result.data.key, false);
                }
            } else {
                // Unlike the search observer, every result other than success with data goes to
                // toastIfError here.
                Result.toastIfError(result);
            }
        });
        viewModel.addFriend().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils.showShort("申请成功");
            } else {
                Result.toastIfError(result);
            }
        });
        viewModel.dealApplyResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                // Reports the outcome exactly as the addFriend observer does, so the user sees the
                // same message whichever add path produced it.
                ToastUtils.showShort("申请成功");
            } else {
                Result.toastIfError(result);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.tv_add_phone_contact:
                PhoneContactActivity.intentFor(this);
                break;
            case R.id.tv_add_with_qr_code:
                startScan();
                break;
        }
    }


    /**
     * EasyPermissions calls this method again once request 547 is granted, so the scan starts
     * without a second tap. The code passed to requestPermissions must stay equal to this
     * annotation value.
     */
    @AfterPermissionGranted(547)
    private void startScan() {
        if (EasyPermissions.hasPermissions(this, PermissionSet.PER_CAMERA)) {
            ScanActivity.start(this);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), 547, PermissionSet.PER_CAMERA);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding lets EasyPermissions dispatch to onPermissionsGranted, onPermissionsDenied
        // and the annotated startScan.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // The settings dialog opens only after a permanent denial, whatever the request code.
        // After an ordinary denial, another tap prompts again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, Lists.newArrayList(PermissionSet.PER_CAMERA))) {
            PermissionUtils.showSettingDialog(this);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the adapter reference; the binding and view model fields are left set.
        adapter = null;
    }

    private class SearchAdapter extends BaseQuickAdapter<UserSimpleProfile, BaseViewHolder> {

        public SearchAdapter() {
            super(R.layout.item_search_result);
        }

        @Override
        protected void convert(BaseViewHolder helper, UserSimpleProfile item) {
            helper.setText(R.id.tv_name, item.nickName);
            FrescoLoader.load(item.userIcon, helper.getView(R.id.sdv_icon));
            // The listener is set on every bind, so a recycled row always checks the user it
            // currently shows.
            helper.getView(R.id.tv_add).setOnClickListener(v -> viewModel.checkFriendsInvitationStates(item.userId,item.hxUserName));
        }
    }
}

/*
 * Reads the device address book, keeps the entries that look like mobile numbers, and hands them
 * to ContactViewModel to find matching users. The matches are listed under letter section headers,
 * each with an add button. onCreate sets up the adapter and header decoration, wires clicks and
 * observers, then asks for the contacts permission. Once it is held, run is posted to the decor
 * view, reads contacts on an io thread, and returns to the main thread to call checkContacts.
 * Tapping add first checks the invitation state, and that result decides which add call the view
 * model makes.
 */
package com.galdevo.dreamschat.presentation.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.databinding.DataBindingUtil;
import android.graphics.Color;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.NonNull;
import android.util.ArrayMap;
import android.view.View;

import com.google.common.base.Function;
import com.google.common.base.Predicate;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.ApplyState;
import com.galdevo.dreamschat.databinding.ActivityPhoneContactBinding;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.contacts.adapter.NewContactsListAdapter;
import com.galdevo.dreamschat.presentation.entry.SortModel;
import com.galdevo.dreamschat.utils.RegexUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.permission.PermissionSet;
import com.galdevo.dreamschat.utils.stream.StringUtils;
import com.galdevo.dreamschat.widget.AdapterViewFactory;
import com.galdevo.dreamschat.widget.DialogFactory;
import com.galdevo.dreamschat.widget.decoration.CommonHeaderSectionItemDecoration;
import com.galdevo.dreamschat.widget.dialog.LoadingDialog;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * Implements Runnable so the contact read can be posted to, and removed from, the decor view's
 * message queue, which keeps at most one read pending.
 */
@SuppressWarnings("unchecked")
public class PhoneContactActivity extends BaseActivity implements Runnable, View.OnClickListener {
    private ActivityPhoneContactBinding mBinding;
    private NewContactsListAdapter mAdapter;
    private ContactViewModel viewModel;
    private LoadingDialog dialog;
    /**
     * Draws the section header letters. Its data must line up index by index with the adapter
     * rows, counted from position 0.
     */
    private CommonHeaderSectionItemDecoration itemDecoration;

    public static void intentFor(Context context) {
        context.startActivity(new Intent(context, PhoneContactActivity.class));
    }

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = ContactViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initData();
        initViewState();
        bindListener();
        observeState();
        actionReadContacts();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @SuppressWarnings("unchecked")
    private void observeState() {

        viewModel.getLoading()
                .observe(this, msg -> {
                    // A null message means loading has ended. Any current dialog is dismissed
                    // before a new one is shown, so a second message replaces the first instead of
                    // opening another dialog.
                    if (msg == null) {
                        DialogFactory.dissmissDialog(dialog);
                    } else {
                        DialogFactory.dissmissDialog(dialog);
                        dialog = DialogFactory.showLoading(mActivity, msg);
                    }
                });

        viewModel.checkContactsData()
                .observe(this, listResult -> {
                    if (listResult == null || !listResult.isSuccess()) {
                        Result.toastIfError(listResult);
                        return;
                    }
                    // An empty match list clears earlier rows. The section decoration keeps
                    // whatever data it already had.
                    if (CollectionUtils.isEmpty(listResult.data)) {
                        mAdapter.getData().clear();
                        mAdapter.notifyDataSetChanged();
                    } else {
                        // addData appends rather than replaces. Null profiles and the signed-in
                        // user's own entry are left out, of the rows and of their section letters.
                        List<UserSimpleProfile> shown = Lists.newArrayList(Collections2.filter(listResult.data, new Predicate<UserSimpleProfile>() {
                            @Override
                            public boolean apply(UserSimpleProfile profile) {
                                return profile != null &&
                                        !Objects.equals(profile.hxUserName, ProfileManger.get()
                                                .getUserProfile().hxUserName);
                            }
                        }));
                        mAdapter.addData(shown);

                        // Each row's header letter is the first character of the pinyin of its
                        // nickname, or '#' when that is empty; a nickname whose pinyin starts with
                        // 'w' files under 'w'. transform is lazy, so the letters are computed as
                        // the list is read.
                        List<SortModel> models = Lists.transform(shown, new Function<UserSimpleProfile,
                                SortModel>() {
                            @Override
                            public SortModel apply(UserSimpleProfile profile) {
                                SortModel model = new SortModel();
                                if (profile != null) {
                                    String pinYin = StringUtils.getPinYin(profile.nickName);
                                    model.setSortLetters(TextUtils.isEmpty(pinYin) ? "#" : pinYin.substring(0, 1));
                                } else {
                                    model.setSortLetters("#");
                                }

                                return model;
                            }
                        });
                        // Every profile was filtered out, so no headers are set.
                        if (CollectionUtils.isEmpty(models)) {
                            return;
                        }
                        itemDecoration.setDatas(models);
                        itemDecoration.setStartPosition(0);
                    }
                });

        viewModel.addFriend()
                .observe(this, result -> {
                    if (result == null) {return;}
                    if (result.isSuccess()) {
                        ToastUtils.showShort("申请成功");
                    } else {
                        Result.toastIfError(result);
                    }
                });

        viewModel.dealApplyResult()
                .observe(this, result -> {
                    if (result == null) {return;}
                    // Only a passed application is announced. Other successful states stay silent,
                    // and failures show the server error.
                    if (result.isSuccess() && result.data != null) {
                        if (result.data.state == ApplyState.PASS) {
                            ToastUtils.showShort("申请成功");
                        }
                    } else {
                        Result.toastIfError(result);
                    }
                });

        viewModel.checkInvitationStates()
                .observe(this, result -> {
                    if (result == null) {return;}
                    if (result.isSuccess() && result.data != null) {
                        // The pair's value picks the path: true sends addFriends with the key and
                        // an empty message, and false sends addFriendsByServer from the signed-in
                        // user's hx user name to the key.
                        if (result.data.value) {
                            viewModel.addFriends(result.data.key, "");
                        } else {
                            viewModel.addFriendsByServer(ProfileManger.get().getUserProfile()
                                    .hxUserName, result.data.key, false);
                        }
                    } else {
                        Result.toastIfError(result);
                    }
                });
    }

    private void bindListener() {
        mBinding.tvTitleWithBack.setOnClickListener(this);

        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            if (view.getId() == R.id.ctv_add) {
                UserSimpleProfile profile = mAdapter.getData().get(position);
                // A contact without an hx user name can't be checked yet, so a toast is shown
                // instead of a request.
                if (!TextUtils.isEmpty(profile.hxUserName)) {
                    viewModel.checkFriendsInvitationStates(profile.userId, profile.hxUserName);
                } else {
                    ToastUtils.showShort("正在获取");
                }
            }
        });
    }

    private void initData() {
        mAdapter = new NewContactsListAdapter();
        // Header colours and text size for the letter sections, built once and filled with data
        // later by the checkContactsData observer.
        itemDecoration = new CommonHeaderSectionItemDecoration.Builder()
                .setBackgroundColor(Color.parseColor("#F5F9FC"))
                .setTextColor(Color.parseColor("#3A444A"))
                .setTextSize(R.dimen.sp_16)
                .build();
    }

    private void initViewState() {
        mBinding.rvContacts.setAdapter(mAdapter);
        mAdapter.setEmptyView(AdapterViewFactory.createContactsEmptyView(this, mBinding.rvContacts));
    }

    /**
     * EasyPermissions calls this method again once request code 4741 is granted, so this code and
     * the one passed to requestPermissions must stay equal.
     */
    @AfterPermissionGranted(4741)
    private void actionReadContacts() {
        if (EasyPermissions.hasPermissions(this, PermissionSet.PER_CONTACTS)) {
            // Dropping any pending read before posting leaves at most one read, since this runs
            // from onCreate and again after a grant. The 10 ms delay moves the read out of the
            // current call.
            getWindow().getDecorView()
                    .removeCallbacks(this);
            getWindow().getDecorView()
                    .postDelayed(this, 10);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone), 4741, PermissionSet
                    .PER_CONTACTS);
        }
    }

    @Override
    public void run() {
        // The loading message stays up until a null message reaches getLoading. Both paths below
        // that stop here call dismiss.
        viewModel.showLoading("正在读取");
        // The single emitted item only triggers the map, which runs getAllContactInfo on an io
        // thread. Results and errors come back on the main thread.
        Observable.just("")
                .subscribeOn(Schedulers.io())
                .map(s -> getAllContactInfo())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<List<Map<String, String>>>() {
                    @Override
                    public void onNext(List<Map<String, String>> mapList) {
                        if (CollectionUtils.isEmpty(mapList)) {
                            viewModel.dismiss();
                            ToastUtils.showShort("暂时没有联系人");
                        } else {
                            viewModel.checkContacts(mapList);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShort("读取联系人发生错误");
                        viewModel.dismiss();
                    }
                });
    }

    /**
     * Queries the phone-number table, so a contact with two numbers gives two entries. Each kept
     * entry maps "realName" to the display name and "mobile" to the cleaned number.
     */
    public List<Map<String, String>> getAllContactInfo() {
        List<Map<String, String>> data = new ArrayList<>();
        ContentResolver resolver = getContentResolver();
        // 取得电话本中开始一项的光标
        Cursor cursor = null;
        String[] projection = {
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME};
        // A failed query is swallowed and leaves cursor null, so the method returns an empty list.
        try {
            cursor = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, null, null, null);
        } catch (Exception ignore) {}

        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Indexes 1 and 2 follow the projection order: number, then display name.
                String phoneNumber = cursor.getString(1);
                String contactName = cursor.getString(2);
                if (TextUtils.isEmpty(phoneNumber)) {
                    continue;
                }
                // Spaces, dashes and plus signs are removed, and a leading 86 is dropped. For
                // example, '+86 139-1234-5678' becomes '8613912345678' and then '13912345678',
                // which RegexUtils.isMobileExact must still accept.
                phoneNumber = phoneNumber.replace(" ", "")
                        .replace("-", "")
                        .replace("+", "");
                if (phoneNumber.startsWith("86")) {
                    // startsWith guarantees that the first "86" is the prefix, so replaceFirst
                    // removes only that one.
                    phoneNumber = phoneNumber.replaceFirst("86", "");
                }
                if (RegexUtils.isMobileExact(phoneNumber)) {
                    Map<String, String> datum = new ArrayMap<>();
                    datum.put("realName", contactName);
                    datum.put("mobile", phoneNumber);
                    data.add(datum);
                }
            }
            cursor.close();
        }
        return data;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Passing the result on lets EasyPermissions dispatch to the denied callback or to the
        // @AfterPermissionGranted method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsDenied(requestCode, perms);
        // When a permission was permanently denied, the read is posted anyway instead of asking
        // again. Otherwise the same request code asks again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            getWindow().getDecorView()
                    .removeCallbacks(this);
            getWindow().getDecorView()
                    .postDelayed(this, 10);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_phone), requestCode, CollectionUtils
                    .listToArray(perms));
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        super.onPermissionsGranted(requestCode, perms);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_title_with_back) {
            finish();
        }
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_phone_contact;
    }

}

/*
 * Shows the signed-in user's profile card (avatar, nickname, signature) and a menu whose entries
 * each open another screen, a dialog or the phone dialer. The profile comes from ProfileManger and
 * is drawn once the view exists and again on every resume. Each resume also recomputes two badges
 * from SPUtils flags: a count of unset profile items and a dot for an unread constellation item.
 * The fragment is the single click listener for every entry, and onClick dispatches by view id.
 * Both updateProfile and setRedPoint write through binding, so they only work after onCreateView
 * has run.
 */
package com.galdevo.dreamschat.presentation.fragment;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.KeyConstant;
import com.galdevo.dreamschat.databinding.FragmentMineBinding;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.presentation.activity.WebDetailActivity;
import com.galdevo.dreamschat.presentation.collection.CollectionActivity;
import com.galdevo.dreamschat.presentation.common.BaseFragment;
import com.galdevo.dreamschat.presentation.dream_circle.DreamCircleAlbumActivity;
import com.galdevo.dreamschat.presentation.life_circle.LifeCircleAlbumActivity;
import com.galdevo.dreamschat.presentation.profile.ProfileActivity;
import com.galdevo.dreamschat.presentation.setting.SettingActivity;
import com.galdevo.dreamschat.presentation.vip.VipCenterActivity;
import com.galdevo.dreamschat.presentation.wallet.WalletActivity;
import com.galdevo.dreamschat.utils.SPUtils;
import com.galdevo.dreamschat.widget.dialog.QrCodeDialog;

public class MineFragment extends BaseFragment implements View.OnClickListener {


    /**
     * Set in onCreateView; every view access in this class goes through it.
     */
    private FragmentMineBinding binding;

    /**
     * Mine fragment init newInstance
     *
     * @return MineFragment instance
     */
    public static MineFragment newInstance() {
        // No arguments are read back anywhere in this class, so the bundle stays empty.
        Bundle bundle = new Bundle();
        MineFragment mineFragment = new MineFragment();
        mineFragment.setArguments(bundle);
        return mineFragment;
    }

    /**
     * Mine fragment set xml layout
     *
     * @param inflater  inflater
     * @param container container
     * @param savedInstanceState savedInstanceState
     * @return xml
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater,R.layout.fragment_mine,container,false);
        return binding.getRoot();
    }

    /**
     * Mine fragment initialize view
     *
     * @param view  view
     * @param savedInstanceState savedInstanceState
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Listeners are bound before the first fill. onResume refills the profile, so edits made
        // on the profile screen show up on return.
        bindListener();
        updateProfile(ProfileManger.get().getUserProfile());
    }

    /**
     * update user profile
     * @param userProfile userProfile
     */
    private void updateProfile(UserProfile userProfile) {
        // With no cached profile, whatever the views already show is kept.
        if (userProfile == null) return;
        binding.sdvIcon.setImageURI(userProfile.userIcon);
        binding.tvName.setText(userProfile.nickName);
        // A null or empty signature is replaced by a fixed placeholder text rather than being left
        // blank.
        binding.tvLabel.setText(TextUtils.isEmpty(userProfile.sign) ? "暂时还没有个性优势" : userProfile.sign);
    }

    /**
     * bind click listener for widget
     */
    private void bindListener() {

        // Each registered view routes back to onClick below, which picks the action by view id.
        binding.tvWallet.setOnClickListener(this);
        binding.tvVip.setOnClickListener(this);

        binding.sdvIcon.setOnClickListener(this);
        binding.tvLabel.setOnClickListener(this);
        binding.tvName.setOnClickListener(this);

        binding.ivQrCode.setOnClickListener(this);

        binding.tvActivity.setOnClickListener(this);

        binding.tvSetting.setOnClickListener(this);
        binding.tvDreamAlbum.setOnClickListener(this);
        binding.tvLifeAlbum.setOnClickListener(this);
        binding.tvSetting.setOnClickListener(this);
        binding.tvCollection.setOnClickListener(this);
        binding.tvCustomerService.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_wallet://钱包
                WalletActivity.start(mActivity);
                break;
            case R.id.tv_vip://成为VIP vip中心入口

                VipCenterActivity.start(mActivity);
                break;
            case R.id.sdv_icon://头像
            case R.id.tv_name://昵称
            case R.id.tv_label://用户标签
                // Avatar, nickname and signature all fall through to the same profile screen.
                ProfileActivity.show(mActivity);
                break;
            case R.id.iv_qr_code://二维码
                QrCodeDialog.show(mActivity);
                break;
            //点击个人中心的mineFragment的活动的时候
            //SessionManager.get().getUserId()为用户的id就是自己用户的id，
            // 根据这个id进行请求
            case R.id.tv_activity://官方活动
                // The page receives the signed-in user's id and a mode marker as query parameters.
                WebDetailActivity.start(mActivity, "http://m.app.example/sc/index.html#/home?userId=" + SessionManager.get().getUserId() + "&mode=android");
                break;
            case R.id.tv_dream_album://梦圈相册
                // The user's own id is passed, so LifeCircleAlbumActivity's id comparison sees the
                // owner and uses the owner's adapter mode and empty text. The dream album gets the
                // same id.
                DreamCircleAlbumActivity.start(mActivity,SessionManager.get().getUserId());
                break;
            case R.id.tv_life_album://生活圈
                LifeCircleAlbumActivity.start(mActivity, SessionManager.get().getUserId());
                break;
            case R.id.tv_setting://系统设置
                SettingActivity.start(mActivity);
                break;
            case R.id.tv_collection://收藏
                CollectionActivity.start(mActivity);
                break;
            case R.id.tv_customer_service://客服
                callCustomerService("00000000000");
                break;
        }
    }

    private void callCustomerService(String phone) {
        // ACTION_DIAL only opens the dialer with the number filled in. The user still presses
        // call, so no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(String.format("tel:%1$s", phone)));
        startActivity(intent);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    /**
     *  设置个人中心的小红点
     */
    public void setRedPoint() {
        // Counts unset profile items from three flags. Example: name set, location and advantage
        // not set gives uncomplete 2, so the badge shows "2". With all three set the count is 0
        // and the badge is hidden.
        int uncomplete = 0;
        //0:不显示头像占位
        boolean nameSet = SPUtils.getInstance().getBoolean(KeyConstant.SET_NAME);
        if (!nameSet)
            uncomplete++;
        //1:不显示地址占位
        boolean locationSet = SPUtils.getInstance().getBoolean(KeyConstant.SET_LOCATION);
        if (!locationSet)
            uncomplete++;
        //2:不显示梦圈优势占位
        boolean advantageSet = SPUtils.getInstance().getBoolean(KeyConstant.SET_ADVANTAGE);
        if (!advantageSet)
            uncomplete++;
        binding.tvUnsetHeadimg.setText("" + uncomplete);
        binding.tvUnsetHeadimg.setVisibility(uncomplete == 0 ? View.GONE : View.VISIBLE);
        //星座小红点
        boolean read = SPUtils.getInstance().getBoolean(KeyConstant.READ_CONSTELLATION);
        // The constellation dot stays visible until the read flag is true.
        binding.tvUnreadCount.setVisibility(read ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Badges and profile are re-read on every resume, so changes saved on other screens appear
        // when the user returns.
        setRedPoint();
        updateProfile(ProfileManger.get().getUserProfile());
    }

}

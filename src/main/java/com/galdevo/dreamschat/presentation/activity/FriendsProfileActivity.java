/*
 * Shows another user's profile, looked up by the chat id passed in the launching intent, and
 * offers chat, voice call, friend request, report and delete actions. onCreate reads the id and
 * asks ContactViewModel for the profile. The friendsProfile observer fills the view from the first
 * returned profile and then requests the friend state, whose observer decides which action buttons
 * appear. A friend request first checks the invitation state, and that result chooses between two
 * add calls. Click handlers read the user either from mUserData, set in updateUI, or from the view
 * model's current profile value.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Space;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Collections2;
import com.google.common.collect.Lists;
import com.hyphenate.easeui.EaseConstant;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.ComplaintType;
import com.galdevo.dreamschat.databinding.ActivityFriendsProfileBinding;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.chat.VoiceCallActivity;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.life_circle.LifeCircleAlbumActivity;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;
import com.galdevo.dreamschat.utils.stream.StringUtils;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;

import java.util.Collection;
import java.util.List;

/**
 * @Description: 添加好友界面
 */

public class FriendsProfileActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Intent extra key that carries the chat id of the user to show; it is read back once, in
     * initData.
     */
    public static final String KEY_HX_ID = "KEY_HX_ID";
    private ActivityFriendsProfileBinding binding;
    private ContactViewModel viewModel;
    /**
     * Chat id from the intent; it is compared with the signed-in user's chat id before friend
     * buttons change, and it is used directly to open chat and voice call.
     */
    private String hxId;
    /**
     * Profile last passed to updateUI; the report and delete dialogs read its fields at the moment
     * they are confirmed.
     */
    private UserProfile mUserData;

    /**
     * A null context makes this return without starting anything.
     */
    public static void start(Context context, String hxId) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, FriendsProfileActivity.class);
        intent.putExtra(KEY_HX_ID, hxId);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_friends_profile;
    }

    @Override
    protected void bindContentViewRes() {
        // initData and observeState in onCreate use both binding and viewModel, so they rely on
        // these two assignments having run first.
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        viewModel = ContactViewModel.bind(this);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData sends the profile request before observeState registers the observers that
        // handle its result.
        initData();
        bindListener();
        initViewState();
        observeState();
    }

    private void observeState(){
        // Only the first profile of a successful, non-empty result is shown; failed or empty
        // results leave the screen unchanged.
        viewModel.friendsProfile().observe(this,result->{
            if (result == null || !result.isSuccess() || CollectionUtils.isEmpty(result.data))
                return;
            updateUI(result.data.get(0));
        });
        viewModel.checkFriendStateResult().observe(this,result->{
            if (result==null)
                return;
            // Friend-state buttons change only when the viewed chat id differs from the signed-in
            // user's; on one's own profile they stay as laid out.
            if (!ProfileManger.get().getUserProfile().hxUserName.equals(hxId)){
                // Boolean.TRUE.equals treats null data the same as not being friends.
                if (Boolean.TRUE.equals(result.data)){
                    binding.ivStartChat.setVisibility(View.VISIBLE);
                    binding.ivStartCall.setVisibility(View.VISIBLE);
                    binding.tvDelete.setVisibility(View.VISIBLE);
                }else {
                    binding.ivStartAdd.setVisibility(View.VISIBLE);
                    binding.ivReport.setVisibility(View.VISIBLE);
                    binding.tvDelete.setVisibility(View.GONE);
                }
            }
        });
        // The result holds a key and a boolean value: the key is the target passed to either add
        // call; true calls addFriends, false calls addFriendsByServer with the current user's chat
        // id first.
        viewModel.checkInvitationStates().observe(this,result->{
            if (result==null)
                return;
            if (!result.isSuccess() || result.data==null){
                Result.toastIfError(result);
                return;
            }
            if (result.data.value){
                viewModel.addFriends(result.data.key,"");
            }else {
                viewModel.addFriendsByServer(ProfileManger.get().getUserProfile().hxUserName,result.data.key,false);
            }
        });
        viewModel.deleteUser().observe(this,result -> {
            if (result==null) return;
            // Success also needs non-null data; only then does it toast and close the screen.
            if (!result.isSuccess() || result.data==null){
                Result.toastIfError(result);
                return;
            }
            ToastUtils.showShort("删除成功");
            finish();
        });
        viewModel.addFriend().observe(this,result -> {
            if (result==null) return;
            if (result.isSuccess()){
                ToastUtils.showShort("申请成功");
            }else {
                Result.toastIfError(result);
            }
        });
        // Both add paths show the same success toast, so the user sees one message whichever call
        // was made.
        viewModel.dealApplyResult().observe(this,result -> {
            if (result==null) return;
            if (result.isSuccess()){
                ToastUtils.showShort("申请成功");
            }else {
                Result.toastIfError(result);
            }
        });
    }

    private void initData() {
        // If the extra is missing this is null, and it is still wrapped in a one-element list for
        // the request.
        hxId = getIntent().getStringExtra(KEY_HX_ID);
        viewModel.getUserProfileByHxId(Lists.newArrayList(hxId),false);
        // Delete stays hidden until the friend-state result confirms a friendship.
        binding.tvDelete.setVisibility(View.GONE);
    }

    private void bindListener() {
        binding.tvTitleWithBack.setOnClickListener(this);
        binding.ivStartAdd.setOnClickListener(this);
        binding.ivStartChat.setOnClickListener(this);
        binding.ivStartCall.setOnClickListener(this);
        binding.ivReport.setOnClickListener(this);
        binding.llImageWrapper.setOnClickListener(this);
        binding.tvDelete.setOnClickListener(this);
    }

    private void initViewState() {
    }

    private void updateButtonState(boolean isFriendState) {
    }

    private void updateUI(UserProfile data) {
        if (null == data) {
            return;
        }

        // The signed-in user's own profile hides delete and report; any other profile shows report
        // here, while delete waits for the friend state.
        if (SessionManager.get().getUserId()==data.userId){
            binding.tvDelete.setVisibility(View.GONE);
            binding.ivReport.setVisibility(View.GONE);
        }else {
            binding.ivReport.setVisibility(View.VISIBLE);
        }
        mUserData = data;
        // Stores nickname and icon under the chat id in ChatProfileManager before the views are
        // filled.
        ChatProfileManager.get().saveNickAndIcon(data.hxUserName, data.nickName, data.userIcon);

        FrescoLoader.load(data.userIcon, binding.sdvUserIcon);
        binding.tvName.setText(TextUtils.isEmpty(data.nickName) ? "" : data.nickName);
        binding.tvSign.setText(TextUtils.isEmpty(data.sign) ? getString(R.string.so_lazy_that_no_publish) : data.sign);
        // The phone is taken from userName and shown partly masked.
        binding.tvPhone.setText(StringUtils.hidePartlyPhone(data.userName));

        // Province, city and district are joined with spaces and empty parts are skipped; for
        // example province "A", no city and district "C" give "A C".
        StringBuilder addressBuilder = new StringBuilder();
        if (TextUtils.isNotEmpty(data.provinceName)) {
            addressBuilder.append(data.provinceName).append(" ");
        }
        if (TextUtils.isNotEmpty(data.cityName)) {
            addressBuilder.append(data.cityName).append(" ");
        }
        if (TextUtils.isNotEmpty(data.districtName)) {
            addressBuilder.append(data.districtName);
        }
        binding.tvAddress.setText(addressBuilder.toString());

        // Sex 1 shows the man icon and 2 the woman icon; any other value leaves the image as laid
        // out.
        switch (data.sex) {
            case 1:
                binding.ivSex.setImageResource(R.mipmap.icon_sex_man);
                break;
            case 2:
                binding.ivSex.setImageResource(R.mipmap.icon_sex_woman);
                break;
        }

        if (!CollectionUtils.isEmpty(data.lifeAlbumList)) {
            // Guava's Lists.transform maps each album entry to its URL, turning null entries into
            // null, and Collections2.filter then drops null or empty URLs.
            Collection<String> urls = Collections2.filter(Lists.transform(data.lifeAlbumList, (image) -> {
                return image != null ? image.imageUrl : null;
            }), TextUtils::isNotEmpty);

            // One RoundingParams with 4dp corners is shared by every thumbnail's hierarchy.
            RoundingParams roundingParams = new RoundingParams();
            roundingParams.setCornersRadius(UIUtils.dp2px(4));
            for (String url : urls) {
                // Each thumbnail is a 55dp square, centre-cropped, and is followed by a 16dp-wide
                // spacer.
                SimpleDraweeView imageView = new SimpleDraweeView(this);
                imageView.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dp2px(55), UIUtils.dp2px(55)));
                GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(DreamsChat.get().getResources())
                                                                                .setRoundingParams(roundingParams)
                                                                                .build();
                hierarchy.setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP);
                imageView.setHierarchy(hierarchy);
                imageView.setImageURI(url);
                Space space = new Space(this);
                space.setLayoutParams(new LinearLayout.LayoutParams(UIUtils.dp2px(16), 0));
                binding.llImageWrapper.addView(imageView);
                binding.llImageWrapper.addView(space);

                // 每张图片后跟一个间隔，子 View 超过 5 个后不再添加
                if (binding.llImageWrapper.getChildCount() > 5) {
                    // Starting from an empty wrapper, the third image and its spacer bring the
                    // count to 6, so at most three thumbnails appear.
                    break;
                }
            }
        }

        // The friend state is requested only once a profile has arrived, because it needs that
        // profile's userId.
        viewModel.checkFriendState(data.userId);
    }

    @Override
    public void onClick(View v) {
        Result<List<UserProfile>> result;
        UserProfile user ;
        switch (v.getId()) {
            case R.id.tv_title_with_back:
                finish();
                break;
            case R.id.iv_start_add:
                // The request reads the view model's current profile rather than mUserData, and it
                // needs both the user id and the chat id for the invitation check.
                result = viewModel.friendsProfile().getValue();
                if (result != null && result.isSuccess() && !CollectionUtils.isEmpty(result.data)) {
                    user = result.data.get(0);
                    viewModel.checkFriendsInvitationStates(user.userId,user.hxUserName);
                }
                break;
            case R.id.iv_start_chat:
                // Chat opens with the intent's chat id, so it does not wait for the profile to
                // load.
                ConversationActivity.start(mActivity, EaseConstant.CHATTYPE_SINGLE, hxId);
                break;
            case R.id.iv_start_call:
                if (TextUtils.isNotEmpty(hxId)) {
                    VoiceCallActivity.start(mActivity, hxId, false, false);
                }
                break;
            case R.id.iv_report:
                MessageDialog.show(this)
                        .setTitle("投诉")
                        .setContentMessage("确认投诉本用户吗？")
                        .onConfirm(() -> {
                            // The complaint is built from mUserData as it is when the dialog is
                            // confirmed.
                            ComplaintActivity.start(mActivity, ComplaintType.USER, mUserData.nickName, mUserData.sign, mUserData.userId);
                        });
                break;
            case R.id.ll_image_wrapper:
                result = viewModel.friendsProfile().getValue();
                // Unlike the add button, this only checks that data is non-empty, not isSuccess.
                if (result != null && !CollectionUtils.isEmpty(result.data)) {
                    LifeCircleAlbumActivity.start(mActivity, result.data.get(0).userId);
                }
                break;
            case R.id.tv_delete:
                MessageDialog.show(this).setTitle("提示").setContentMessage("确认删除该用户吗？")
                        .onConfirm(()->{
                            // Sends the viewed user's id and the session user id; the deleteUser
                            // observer closes the screen once it succeeds.
                            viewModel.deleteuser(mUserData.userId,SessionManager.get().getUserId());
                        });
                break;
        }
    }

}

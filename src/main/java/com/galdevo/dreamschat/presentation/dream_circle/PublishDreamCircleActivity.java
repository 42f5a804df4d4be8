/*
 * Lets the user publish a dream-circle post whose kind (group, video, audio or article) comes from
 * the launching intent. Text watchers and click handlers write fields into the publish query held
 * by DreamCircleViewModel and set per-field validity flags, which updateSubmitBtn combines into
 * the publish button's selected state. A cover image travels from the picker through
 * onActivityResult and compression to UploadViewModel, whose result puts the image URL into the
 * query. Group posts first create a chat group through ChatViewModel and publish only when the
 * group id comes back; other kinds publish directly once checkQuery passes, and a successful
 * publish closes the screen.
 */
package com.galdevo.dreamschat.presentation.dream_circle;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.view.View;

import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.PublishType;
import com.galdevo.dreamschat.databinding.ActivityPublishDreamCircleBinding;
import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.chat.ChatViewModel;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.presentation.common_view_model.UploadViewModel;
import com.galdevo.dreamschat.presentation.protocol.ProtocolActivity;
import com.galdevo.dreamschat.presentation.wallet.RechargeActivity;
import com.galdevo.dreamschat.utils.RegexUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;
import com.galdevo.dreamschat.utils.image.PhotoUtils;
import com.galdevo.dreamschat.widget.dialog.DreamGroupNumOfPeopleDialog;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;

import java.util.ArrayList;

public class PublishDreamCircleActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code that onActivityResult matches to recognise results from the image picker.
     */
    private final static int CODE_SELECTED_IMAGE = 0x1111;
    private static final String KEY_DREAM_CIRCLE_PUBLISH_TYPE = "KEY_DREAM_CIRCLE_PUBLISH_TYPE";
    private ActivityPublishDreamCircleBinding binding;
    /**
     * Set in initData from the extra that start puts in; every switch below runs on it, and a
     * switch on a null enum throws.
     */
    private PublishType.DreamCircle publishType;
    private DreamCircleViewModel dreamViewModel;
    private UploadViewModel uploadViewModel;
    /**
     * Validity flags, one per input, refreshed by the listeners and read together in
     * updateSubmitBtn.
     */
    private boolean isLinkAvailable;
    private boolean isTitleAvailable;
    /**
     * Starts true because an empty price field counts as valid in the price listener.
     */
    private boolean isMoneyAvailable = true;
    private boolean isUploadCoverImage;
    private boolean isPeopleNumAvaiable;
    /**
     * -1 means no people count has been picked yet; the group publish branch refuses to continue
     * while it holds.
     */
    private int maxNum = -1;
    private ChatViewModel chatViewModel;

    public static void start(Context context, PublishType.DreamCircle publishType) {
        Intent intent = new Intent(context, PublishDreamCircleActivity.class);
        intent.putExtra(KEY_DREAM_CIRCLE_PUBLISH_TYPE, publishType);
        context.startActivity(intent);
    }

    @Override
    protected void bindContentViewRes() {
        // Binds the layout and the three view models whose events observeState subscribes to.
        binding = DataBindingUtil.setContentView(this, getContentViewResId());
        dreamViewModel = DreamCircleViewModel.bind(this);
        uploadViewModel = UploadViewModel.bind(this);
        chatViewModel = ChatViewModel.bind(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initData must run first so publishType is set before observeState hands it to the view
        // model and initViewState binds it.
        initData();
        observeState();
        checkState();
        initViewState();
        bindListener();
    }

    private void observeState() {
        // Gives the query its post kind before any listener starts filling it.
        dreamViewModel.setPublishDreamQuery(publishType);
        uploadViewModel.singleUploadEvent().observe(this, result -> {
            if (result == null) {
                return;
            }
            // Needs both success and a non-empty URL; the error toast call runs for every non-null
            // result, not just failures.
            if (result.isSuccess() && !TextUtils.isEmpty(result.data)) {
                dreamViewModel.getPublishQuery().putImage(result.data);
                FrescoLoader.load(result.data, binding.sdvCover);
                binding.ibDrop.setVisibility(View.VISIBLE);
                isUploadCoverImage = true;
                updateSubmitBtn();
            }
            Result.toastIfError(result);
        });
        dreamViewModel.publishDreamEvent().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                ToastUtils.showShort("发布成功");
                finish();
            }
        });
        chatViewModel.createGroupResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess() && result.data != null) {
                // The new group's id goes into the query, then the same checkQuery gate as other
                // kinds decides whether to publish.
                dreamViewModel.getPublishQuery().putGroupId(result.data.hxGroupId);
                if (dreamViewModel.getPublishQuery() == null || !dreamViewModel.getPublishQuery().checkQuery()) {
                    return;
                }
                dreamViewModel.publishDream();
            } else {
                Result.toastIfError(result);
            }
        });
    }


    private void checkState() {

    }


    private void initData() {
        publishType = (PublishType.DreamCircle) getIntent().getSerializableExtra(KEY_DREAM_CIRCLE_PUBLISH_TYPE);
    }

    private void initViewState() {
        binding.setPublishType(publishType);
        binding.tvUserAgreement.setText(Html.fromHtml("发布即同意" + "<font color='#E85352'>发布协议</font>"));
    }

    private void bindListener() {
        binding.tvDreamGroupPeopleNum.setOnClickListener(this);
        binding.ibBack.setOnClickListener(this);
        binding.sdvCover.setOnClickListener(this);
        binding.ibDrop.setOnClickListener(this);
        binding.ctvPublish.setOnClickListener(this);
        binding.tvUserAgreement.setOnClickListener(this);
        binding.setLinkTextChangeListener((s, start, before, count) -> {
            // The flag follows every keystroke, but the query is written only when the text is a
            // URL, so an invalid edit leaves the last valid URL in the query while the button
            // turns off.
            isLinkAvailable = RegexUtils.isURL(s.toString());
            updateSubmitBtn();
            if (isLinkAvailable && !(dreamViewModel.getPublishQuery() == null)) {
                // DREAM_GROUP has no case here, so group posts never store a link.
                switch (publishType) {
                    case VIDEO:
                        dreamViewModel.getPublishQuery().putVideoUrl(s.toString());
                        break;
                    case AUDIO:
                        dreamViewModel.getPublishQuery().putVoiceUrl(s.toString());
                        break;
                    case ARTICLE:
                        dreamViewModel.getPublishQuery().putArticleUrl(s.toString());
                        break;
                }
            }
        });

        binding.setTitleTextChangeListener((s, start, before, count) -> {
            // Each non-empty change overwrites the stored title; clearing the field only turns off
            // the flag.
            isTitleAvailable = !TextUtils.isEmpty(s);
            updateSubmitBtn();
            if (isTitleAvailable && !(dreamViewModel.getPublishQuery() == null)) {
                dreamViewModel.getPublishQuery().putTopicTitle(s.toString());
            }
        });

        binding.setPriceChangeListener((s, start, before, count) -> {
            // Accepts an empty field or a money format, so "" is valid and is also written to the
            // query as the price.
            isMoneyAvailable = TextUtils.isEmpty(s) || RegexUtils.isMoney(s);
            updateSubmitBtn();
            if (isMoneyAvailable) {
                dreamViewModel.getPublishQuery().putPrice(s.toString());
            }
        });
    }

    private void updateSubmitBtn() {
        // Rules per kind: groups need title, people count and cover; video and article need link,
        // title, valid price and cover; audio needs everything except the cover.
        switch (publishType) {
            case DREAM_GROUP:
                binding.ctvPublish.setSelected(isTitleAvailable && isPeopleNumAvaiable && isUploadCoverImage);
                break;
            case VIDEO:
            case ARTICLE:
                binding.ctvPublish.setSelected(isLinkAvailable && isTitleAvailable && isMoneyAvailable && isUploadCoverImage);
                break;
            case AUDIO:
                binding.ctvPublish.setSelected(isLinkAvailable && isTitleAvailable && isMoneyAvailable);
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                ProtocolActivity.start(mActivity, ProtocolActivity.ProtocolType.PUBLISH_PROTOCOL);
                break;
            case R.id.tv_dream_group_people_num:
                DreamGroupNumOfPeopleDialog.show(this)
                        .setPeopleNumCallBack(price -> {
                            // Accepted only if the user's level reaches the tier's level;
                            // otherwise the flag stays unchanged and a recharge prompt appears
                            // instead.
                            if (hashEnoughLevel(price)) {
                                isPeopleNumAvaiable = true;
                                // Kept as the capacity passed to createGroup when publishing.
                                maxNum = price.peopleNum;
                                binding.tvDreamGroupPeopleNum.setText(String.format("%1$s人", price.peopleNum));
                            } else {
                                shouldPay(price);
                            }
                        });
                break;
            case R.id.ib_back:
                finish();
                break;
            case R.id.sdv_cover:
                // Single-image picker; the selection returns through onActivityResult under
                // CODE_SELECTED_IMAGE.
                DCImagePicker.from(this)
                        .maxCount(1)
                        .setRequestCode(CODE_SELECTED_IMAGE);
                break;
            case R.id.ib_drop:
                // The view and drop button reset even when the query is null, but then the method
                // returns before the image and flag are cleared.
                FrescoLoader.load("", binding.sdvCover);
                binding.ibDrop.setVisibility(View.INVISIBLE);
                if (dreamViewModel.getPublishQuery() == null) {
                    return;
                }
                dreamViewModel.getPublishQuery().putImage("");
                isUploadCoverImage = false;
                updateSubmitBtn();
                break;
            case R.id.ctv_publish:
                switch (publishType) {
                    case DREAM_GROUP:
                        // Blocks publishing until a people count has been accepted.
                        if (maxNum == -1) {
                            ToastUtils.showShort("请选择人数");
                            return;
                        }
                        // Starts group creation with maxNum as capacity and an empty member list;
                        // publishing resumes in the createGroupResult observer.
                        chatViewModel.createGroup(1,maxNum,"群聊", Lists.newLinkedList());
                        break;
                    case VIDEO:
                    case AUDIO:
                    case ARTICLE:
                        // Video, audio and article publish directly once the query passes its own
                        // check.
                        if (dreamViewModel.getPublishQuery() == null || !dreamViewModel.getPublishQuery().checkQuery()) {
                            return;
                        }
                        dreamViewModel.publishDream();
                        break;
                }
                break;
        }
    }

    private void shouldPay(DreamGroupNumOfPeopleDialog.DreamGroupPrice price) {
        MessageDialog.show(this)
                .setContentMessage("人数超过上限，是否升级会员提升上限？")
                .setHasTitle(false)
                .onConfirm(() -> RechargeActivity.start(mActivity, 6, price.price, price.level));

    }

    private boolean hashEnoughLevel(DreamGroupNumOfPeopleDialog.DreamGroupPrice price) {
        // Example: a level 2 user picking a tier of level 3 gets false, leading onClick to
        // shouldPay.
        int userLevel = ProfileManger.get().getUserProfile().level;
        return userLevel >= price.level;
    }

    private boolean checkInput() {
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and missing data are ignored before the request code is even checked.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (data == null) {
            return;
        }
        if (requestCode == CODE_SELECTED_IMAGE) {
            ArrayList<String> selectedImages = data.getStringArrayListExtra("EXTRA_RESULT_SELECTION");
            if (CollectionUtils.isEmpty(selectedImages)) {
                return;
            }
            // Only the first path is used, matching maxCount(1) in the picker.
            String path = selectedImages.get(0);
            // Compresses to at most screen size at quality 100; the callback uploads the original
            // path, not the returned bitmap.
            PhotoUtils.compress(path, UIUtils.getScreenWidth(),
                    UIUtils.getScreenHeight(), 100, bitmap ->
                            uploadViewModel.fileUpload(path));
        }
    }

    @Override
    protected int getContentViewResId() {
        // Layout inflated by bindContentViewRes through getContentViewResId.
        return R.layout.activity_publish_dream_circle;
    }
}

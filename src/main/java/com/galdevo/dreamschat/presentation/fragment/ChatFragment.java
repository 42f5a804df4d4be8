/*
 * Chat screen that extends EaseUI's chat fragment with a match header, friend-request actions,
 * message recall and text forwarding. The newInstance factories pack the chat type, the peer id,
 * an optional DreamFriend, the match or agree flags and optional text into arguments. initData
 * reads them in onViewCreated, before onActivityCreated sets the title, adds the header and
 * observes ContactViewModel. Header buttons call the view model, and its LiveData results come
 * back through observeState, which adds friends, refreshes state or removes the header. Forwarding
 * goes through refreshContacts, a contact picker and onActivityResult, which reopens
 * ConversationActivity with the saved text.
 */
package com.galdevo.dreamschat.presentation.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.common.collect.Lists;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.ui.EaseBaiduMapActivity;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.ApplyState;
import com.galdevo.dreamschat.dcview.widget.CustomTextView;
import com.galdevo.dreamschat.entry.AtBean;
import com.galdevo.dreamschat.entry.KeyValue;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.activity.ConversationActivity;
import com.galdevo.dreamschat.presentation.activity.FriendsProfileActivity;
import com.galdevo.dreamschat.presentation.activity.GroupChatMembersActivity;
import com.galdevo.dreamschat.presentation.activity.GroupProfileActivity;
import com.galdevo.dreamschat.presentation.chat.VideoCallActivity;
import com.galdevo.dreamschat.presentation.chat.VoiceCallActivity;
import com.galdevo.dreamschat.presentation.chat.entry.DreamFriend;
import com.galdevo.dreamschat.presentation.contacts.ContactViewModel;
import com.galdevo.dreamschat.presentation.contacts.SelectContactsActivity;
import com.galdevo.dreamschat.utils.TimeUtils;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;
import com.galdevo.dreamschat.utils.permission.PermissionSet;
import com.galdevo.dreamschat.utils.stream.StringUtils;
import com.galdevo.dreamschat.widget.dialog.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class ChatFragment extends EaseChatFragment implements EaseChatFragment.EaseChatFragmentHelper, View.OnClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Argument key for text that is sent once when the chat is first created. Only the msg-first
     * newInstance overload writes it.
     */
    private static final String MSG_CONTENT = "MSG_CONTENT";

    private TextView tv_title_with_back;
    private ImageButton ib_more;

    /**
     * Argument key for the parcelable DreamFriend. When it is present, the match header is shown
     * and the more button is hidden.
     */
    private static final String KEY_DREAM_FRIENDS = "KEY_DREAM_FRIENDS";

    /**
     * Inflated in initViewState. It is added to the list only when dreamFriend is set, and removed
     * once dealApplyResult reports success.
     */
    private View dreamRecordHeader;

    private DreamFriend dreamFriend;
    /**
     * Read from the arguments, and false when the key is missing. They choose the header button
     * label, whether the countdown is hidden, and which state code refreshState receives.
     */
    private boolean match, agreeApply;
    /**
     * Created only when the match has a future expiry date, and cancelled in onDestroyView.
     */
    private CountDownTimer countDownTimer;

    private ContactViewModel viewModel;

    /**
     * Passing null here picks the DreamFriend overload, because null cannot be a boolean. The
     * result has no header and both flags false.
     */
    public static ChatFragment newInstance(int chatType, String userId) {
        return newInstance(chatType, userId, null);
    }

    /**
     * Holds the text from MSG_CONTENT at first. onShareToOthers overwrites it with forwarded text,
     * and onActivityResult hands it to the new conversation.
     */
    private String mCurrentMsg;

    public static ChatFragment newInstance(String msg, int chatType, String userId) {
        Bundle bundle = new Bundle();
        ChatFragment fragment = new ChatFragment();
        bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, chatType);
        bundle.putString(EaseConstant.EXTRA_USER_ID, userId);
        bundle.putString(MSG_CONTENT, msg);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Since the DreamFriend is null, no header is built, and the match-only refreshState call in
     * onSetMessageAttributes is skipped by its null check.
     */
    public static ChatFragment newInstance(int chatType, String userId, boolean match) {
        return newInstance(chatType, userId, null, match);
    }

    public static ChatFragment newInstance(int chatType, String userId, DreamFriend dreamFriend) {
        Bundle bundle = new Bundle();
        ChatFragment fragment = new ChatFragment();
        bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, chatType);
        bundle.putString(EaseConstant.EXTRA_USER_ID, userId);
        bundle.putParcelable(KEY_DREAM_FRIENDS, dreamFriend);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The "EXTRA_MATCH" literal must equal the key read in initData.
     */
    public static ChatFragment newInstance(int chatType, String userId, DreamFriend dreamFriend, boolean match) {
        Bundle bundle = new Bundle();
        ChatFragment fragment = new ChatFragment();
        bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, chatType);
        bundle.putBoolean("EXTRA_MATCH", match);
        bundle.putString(EaseConstant.EXTRA_USER_ID, userId);
        bundle.putParcelable(KEY_DREAM_FRIENDS, dreamFriend);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The boolean comes before the DreamFriend here, which keeps this signature distinct from the
     * match overload. It stores the flag under "EXTRA_AGREE_APPLY".
     */
    public static ChatFragment newInstance(int chatType, String userId, boolean isAgreeApply, DreamFriend dreamFriend) {
        Bundle bundle = new Bundle();
        ChatFragment fragment = new ChatFragment();
        bundle.putInt(EaseConstant.EXTRA_CHAT_TYPE, chatType);
        bundle.putBoolean("EXTRA_AGREE_APPLY", isAgreeApply);
        bundle.putString(EaseConstant.EXTRA_USER_ID, userId);
        bundle.putParcelable(KEY_DREAM_FRIENDS, dreamFriend);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // initData must run first. Both it and findView run before onActivityCreated, whose steps
        // read dreamFriend, the flags and the title views.
        initData();
        findView(view);
    }

    /**
     * A missing key leaves the field null or false. Without arguments, every field keeps its
     * default.
     */
    private void initData() {
        if (getArguments() != null) {
            dreamFriend = getArguments().getParcelable(KEY_DREAM_FRIENDS);
            match = getArguments().getBoolean("EXTRA_MATCH");
            agreeApply = getArguments().getBoolean("EXTRA_AGREE_APPLY");
            mCurrentMsg = getArguments().getString(MSG_CONTENT);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setChatFragmentHelper(this);
        // Bound before observeState and before any header click, since both use viewModel.
        viewModel = ContactViewModel.bind(this);
        hideTitleBar();
        // bindListener and initViewState depend on the views found in findView. initViewState also
        // needs messageList and dreamFriend, so this order must hold.
        bindListener();
        initViewState();
        observeState();
        // This runs for the message passed to newInstance, including text carried over from a
        // forward (see onActivityResult), once: a recreated chat has sent it already.
        if (savedInstanceState == null && !TextUtils.isEmpty(mCurrentMsg)) {
            sendTextMessage(mCurrentMsg);
        }
        // Paired with unregister in onDestroy, so AtBean events arrive only while the fragment
        // exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetMessage(final AtBean msg) {
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                inputMenu.insertText(msg.dc_name);
            }
        });
    }

    private void observeState() {
        // result.data pairs a key with a boolean value. When value is true, the key is added with
        // addFriends and an empty second argument. When it is false, addFriendsByServer is called
        // with the current user's hxUserName. A failed result or null data does nothing.
        viewModel.checkInvitationStates().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                if (result.data == null) {
                    return;
                }
                if (result.data.value) {
                    viewModel.addFriends(result.data.key, "");
                } else {
                    viewModel.addFriendsByServer(ProfileManger.get().getUserProfile().hxUserName, result.data.key, false);
                }
            }

        });

        // Answers updateApplyState from the header. On success the header is removed and a state
        // refresh is sent for the matched user. agreeApply is tested first, so when both flags are
        // true, code "3" wins over "1".
        viewModel.dealApplyResult().observe(this, result -> {
            if (result == null) {
                return;
            }
            if (result.isSuccess()) {
                messageList.getListView().removeHeaderView(dreamRecordHeader);
                if (agreeApply) {
                    viewModel.refreshState("3", dreamFriend.matchUser.userId + "", false);
                } else if (match) {
                    viewModel.refreshState("1", dreamFriend.matchUser.userId + "", false);
                }
            } else {
                Result.toastIfError(result);
            }
        });
        // Shows a toast on success, and the error toast otherwise.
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
        // Fires after refreshContacts from onShareToOthers. Lists.transform is an identity view,
        // and newArrayList copies it into a concrete list for the picker. An empty contact list
        // opens nothing.
        viewModel.contactsData().observe(this, result -> {
            if (result == null || CollectionUtils.isEmpty(result.data)) {
                return;
            }
            SelectContactsActivity.start(this,
                    Lists.newArrayList(Lists.transform(result.data, profile -> profile)),
                    "选择", true, CODE_SELECTED_CONTACTS_FOR_CREATE_GROUP);
        });
    }

    /**
     * Request code linking the contact picker started in contactsData to the branch in
     * onActivityResult.
     */
    private static final int CODE_SELECTED_CONTACTS_FOR_CREATE_GROUP = 291;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // super runs first, so inherited request codes such as REQUEST_CODE_MAP still reach the
        // base class, even for canceled results.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (requestCode == CODE_SELECTED_CONTACTS_FOR_CREATE_GROUP) {
            if (data == null) {
                return;
            }
            // Only the first selected contact is used. A minimal DreamFriend with its icon,
            // hxUserName and userId goes to the new chat as JSON along with mCurrentMsg. That new
            // chat then sends the text, and this screen finishes.
            ArrayList<UserSimpleProfile> contacts = data.getParcelableArrayListExtra(SelectContactsActivity.KEY_SELECTED_CONTACTS);
            if (!CollectionUtils.isEmpty(contacts)) {
                DreamFriend dreamFriends = new DreamFriend();
                dreamFriends.matchUser = new UserProfile();
                dreamFriends.matchUser.userIcon = contacts.get(0).userIcon;
                dreamFriends.matchUser.hxUserName = contacts.get(0).hxUserName;
                dreamFriends.matchUser.userId = contacts.get(0).userId;
                ConversationActivity.start(getActivity(), EaseConstant.CHATTYPE_SINGLE, contacts.get(0).hxUserName, false, new Gson().toJson(dreamFriends), mCurrentMsg);
                getActivity().finish();
            }
        }
    }

    protected void findView(View view) {
        tv_title_with_back = view.findViewById(R.id.tv_title_with_back);
        ib_more = view.findViewById(R.id.ib_more);
    }

    /**
     * Sets the title to the EaseUser nickname or the group name, and leaves the layout text alone
     * when neither is found. The header is added whenever dreamFriend is set, except in the agree
     * flow when status is 3. For example, agreeApply true with status 3 gives no header, while
     * status 1 shows it.
     */
    private void initViewState() {
        if (chatType == EaseConstant.CHATTYPE_SINGLE) {
            EaseUser user = EaseUserUtils.getUserInfo(toChatUsername);
            if (user != null) {
                tv_title_with_back.setText(user.getNickname());
            }
        } else if (chatType == EaseConstant.CHATTYPE_GROUP) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(toChatUsername);
            if (group != null) {
                tv_title_with_back.setText(group.getGroupName());
            }
        }
        // The list view is passed as parent with attachToRoot false, so layout params fit the list
        // while addHeaderView does the attaching.
        dreamRecordHeader = getLayoutInflater().inflate(R.layout.item_dream_record_header, messageList.getListView(), false);
        if (dreamFriend != null) {
            ib_more.setVisibility(View.INVISIBLE);
            if (agreeApply) {
                if (dreamFriend.status != 3) {
                    initHeader();
                    messageList.getListView().addHeaderView(dreamRecordHeader);
                }
            } else {
                initHeader();
                messageList.getListView().addHeaderView(dreamRecordHeader);
            }
        }
        // Sender nicknames appear only in group chats.
        messageList.setShowUserNick(chatType == EaseConstant.CHATTYPE_GROUP);
    }

    private void initHeader() {
        if (dreamFriend == null) {
            return;
        }
        ProgressBar bar = dreamRecordHeader.findViewById(R.id.pb_fit_progress);
        TextView tvPercent = dreamRecordHeader.findViewById(R.id.tv_fit_percent);
        CustomTextView tv_add = dreamRecordHeader.findViewById(R.id.tv_add);
        // The agree flow relabels the add button.
        if (agreeApply) {
            tv_add.setText("同意加好友");
        }
        SimpleDraweeView sdvFriend = dreamRecordHeader.findViewById(R.id.sdv_friend);
        SimpleDraweeView sdvSelf = dreamRecordHeader.findViewById(R.id.sdv_self);
        TextView tv_countdown = dreamRecordHeader.findViewById(R.id.tv_countdown);
        // The countdown is hidden for match or agree. The timer below still starts when an expiry
        // exists, and its onFinish still runs.
        if (match || agreeApply) {
            tv_countdown.setVisibility(View.GONE);
        }
        sdvFriend.setOnClickListener(v -> {
            FriendsProfileActivity.start(mContext, toChatUsername);
        });

        // In the agree flow this approves the request with the matched hxUserName, and the result
        // lands in dealApplyResult. Otherwise it checks invitation state, and
        // checkInvitationStates decides how to add the friend.
        dreamRecordHeader.findViewById(R.id.tv_add).setOnClickListener(v -> {
            if (agreeApply) {
                viewModel.updateApplyState(ApplyState.PASS, dreamFriend.matchUser.hxUserName);
            } else {
                viewModel.checkFriendsInvitationStates(dreamFriend.userId, dreamFriend.matchUser.hxUserName);
            }
        });
        bar.setProgress(dreamFriend.matchPercentage);
        // %1$s takes the percentage and %% writes a literal percent sign, so 85 shows as the label
        // followed by "85%".
        tvPercent.setText(String.format("匹配度%1$s%%", dreamFriend.matchPercentage));
        FrescoLoader.load(dreamFriend.matchUser.userIcon, sdvFriend);
        FrescoLoader.load(ProfileManger.get().getUserProfile().userIcon, sdvSelf);


        // Runs only when the expiry is still ahead. The duration is the expiry minus now, with a
        // tick every second. An expiry 90 seconds away gives a 90000 ms timer. onTick updates the
        // text only while resumed, and onFinish leaves the chat only if the fragment is still
        // attached.
        if (dreamFriend.expiredDate != null && dreamFriend.expiredDate.getTime() > System.currentTimeMillis()) {
            countDownTimer = new CountDownTimer(dreamFriend.expiredDate.getTime() - System.currentTimeMillis(), 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    if (isResumed()) {
                        tv_countdown.setText(TimeUtils.getLeaveTimeWithSecond2WithoutDay(millisUntilFinished));
                    }
                }

                @Override
                public void onFinish() {
                    if (getActivity() != null) {
                        onBackPressed();
                    }
                }
            };
            countDownTimer.start();
        }
        // An empty conversation gets a local greeting from the matched user
        if (conversation != null && conversation.getLastMessage() == null) {
            // The greeting is built as a received message from the peer with status SUCCESS.
            // insertMessage stores it only in the local conversation. Since this runs only when
            // there is no last message, later visits don't insert it again. The conversation ext
            // field is also set to mark it as a dream-friend chat.
            EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
            emMessage.setFrom(toChatUsername);
            emMessage.addBody(new EMTextMessageBody("Hi！Dreams Chat让我在这个星球找到了你，点击我头像可以了解我更多，相信在Dreams Chat你和我的梦想会有无限的火花"));
            emMessage.setStatus(EMMessage.Status.SUCCESS);
            emMessage.setChatType(EMMessage.ChatType.Chat);
            emMessage.setDirection(EMMessage.Direct.RECEIVE);
            JsonObject extField = new JsonObject();
            extField.addProperty("isDreamFriend", true);
            conversation.setExtField(extField.toString());
            conversation.insertMessage(emMessage);
        }
    }

    private void bindListener() {
        // Needs the views set by findView, which onViewCreated has run.
        tv_title_with_back.setOnClickListener(this);
        ib_more.setOnClickListener(this);
    }

    /*--------------------------ChatFragmentHelper---------------------------------------*/
    @Override
    public void onSetMessageAttributes(EMMessage message) {
        // Stamps each message passed in with the sender's nickname and icon from ProfileManger,
        // and forces a notification. Messages sent from a match chat also get isFromDreamRecord.
        // With match set, every call repeats refreshState "1" for the matched user.
        message.setAttribute("nickName", ProfileManger.get().getUserProfile().nickName);
        message.setAttribute("userIcon", ProfileManger.get().getUserProfile().userIcon);
        if (dreamFriend != null) {
            message.setAttribute("isFromDreamRecord", true);
        }
        message.setAttribute(EaseConstant.EM_FORCE_NOTIFICATION, true);
        Log.e("tags", "发送消息");
        if (match && dreamFriend != null) {
            viewModel.refreshState("1", dreamFriend.matchUser.userId + "", false);
        }
    }

    /**
     * Left empty, so this hook takes no action.
     */
    @Override
    public void onEnterToChatDetails() {

    }

    @Override
    public void onAvatarClick(String userId) {
        // Opens the profile for the tapped avatar's user id.
        FriendsProfileActivity.start(getContext(), userId);
    }

    @Override
    public void onAvatarLongClick(String userId) {

    }

    @Override
    public boolean onMessageBubbleClick(EMMessage message) {
        // Returns false, so the click is reported as unhandled.
        return false;
    }

    @Override
    public void onMessageBubbleLongClick(EMMessage message) {
        if (getActivity() == null) {
            return;
        }
        // Recall needs an age under 120000 ms by localTime and a sender equal to the current
        // user's hxUserName. A message sent 90 seconds ago passes (90000 < 120000). One sent 150
        // seconds ago, or any message from someone else, gets the toast.
        boolean isRemove = System.currentTimeMillis() - message.localTime() < 2 * 60 * 1000 && message.getFrom().equals(ProfileManger.get().getUserProfile().hxUserName);
        if (!isRemove) {
            ToastUtils.showShort("超过2分钟的消息不能撤回");
            return;
        }
        MessageDialog.show(getActivity())
                .setContentMessage("确定撤回吗？")
                .onConfirm(() -> {
                    // Builds a REVOKE_FLAG command carrying the target msgId to the same
                    // conversation. The chat type is set to GroupChat only for group chats, and
                    // otherwise keeps the default.
                    EMMessage cmdMsg = EMMessage.createSendMessage(EMMessage.Type.CMD);
                    String action = "REVOKE_FLAG";
                    if (chatType == EaseConstant.CHATTYPE_GROUP) {
                        cmdMsg.setChatType(EMMessage.ChatType.GroupChat);
                    }
                    EMCmdMessageBody cmdBody = new EMCmdMessageBody(action);
                    cmdMsg.addBody(cmdBody);
                    cmdMsg.setTo(toChatUsername);
                    cmdMsg.setAttribute("msgId", message.getMsgId());
                    sendMessage(cmdMsg);
                    // The local copy is removed after the command is handed to sendMessage, and
                    // the list is redrawn.
                    conversation.removeMessage(message.getMsgId());
                    messageList.refresh();
                });
    }

    @Override
    public void onShareToOthers(EMMessage message) {
        // Only text bodies can be forwarded. The text is kept in mCurrentMsg, and refreshContacts
        // sets off the contacts observer, the picker and onActivityResult.
        if (message.getBody() instanceof EMTextMessageBody) {
            mCurrentMsg = ((EMTextMessageBody) message.getBody()).getMessage();
            viewModel.refreshContacts();
        } else {
            ToastUtils.showShort("只支持转发表情和文字");
        }
    }

    @Override
    public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
        // Returning null registers no custom chat rows.
        return null;
    }

    @Override
    public void onTyping(CharSequence s, int start, int count, int length) {
        // Only group chats open the member picker when containsAtLastIndex matches the typed text
        // and count.
        if (StringUtils.containsAtLastIndex(s.toString(), count)) {
            if (chatType == EaseConstant.CHATTYPE_GROUP) {
                GroupChatMembersActivity.start(mContext, toChatUsername);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The title acts as back, the more button opens the friend or group profile by chat type,
        // and other ids are ignored.
        int id = view.getId();
        if (id != R.id.ib_more) {
            if (id == R.id.tv_title_with_back) {
                onBackPressed();
            }
        } else {
            switch (chatType) {
                case EaseConstant.CHATTYPE_SINGLE:
                    FriendsProfileActivity.start(mContext, toChatUsername);
                    break;
                case EaseConstant.CHATTYPE_GROUP:
                    GroupProfileActivity.start(mContext, toChatUsername);
                    break;
                default:
                    break;
            }
        }
    }

/*-----------------------EasePermissions------------------------------------------------------------------------------------*/

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

/*------------------------------扩展功能-----------------------------------------------------------------------------------*/
    public static final int ITEM_VIDEO_CALL = 1;
    /**
     * Item ids compared in the switch inside registerExtendMenuItem.
     */
    public static final int ITEM_PICTURE = 2;
    public static final int ITEM_LOCATION = 3;
    public static final int ITEM_CALL = 4;//语音通话

    @Override
    public boolean onExtendMenuItemClick(int itemId, View view) {
        // This fragment is its own helper, and returning false lets the switch in
        // registerExtendMenuItem handle every item.
        return false;
    }

    @Override
    protected void registerExtendMenuItem() {
        // itemStrings, itemdrawables and itemIds are read at the same index, so the other two must
        // be at least as long as itemStrings.
        for (int i = 0; i < itemStrings.length; i++) {
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], (itemId, view) -> {

                if (chatFragmentHelper != null) {
                    if (chatFragmentHelper.onExtendMenuItemClick(itemId, view)) {
                        return;
                    }
                }
                switch (itemId) {
                    case ChatFragment.ITEM_VIDEO_CALL:
                        // When the permission is missing, the request uses the code from the
                        // matching @AfterPermissionGranted method, so EasyPermissions calls that
                        // method once the user grants it.
                        if (EasyPermissions.hasPermissions(mContext, PermissionSet.PER_CAMERA)) {
                            VideoCallActivity.start(mContext, toChatUsername, false, false);
                        } else {
                            EasyPermissions.requestPermissions(ChatFragment.this, getString(R.string.rationale_storage), 4742, PermissionSet.PER_CAMERA);
                        }
                        break;
                    case ChatFragment.ITEM_PICTURE:
                        // Picture selection goes straight through, with no permission check here.
                        selectPicFromLocal();
                        break;
                    case ChatFragment.ITEM_LOCATION:
                        if (EasyPermissions.hasPermissions(mContext, PermissionSet.PER_LOCATION)) {
                            startLocationActivity();
                        } else {
                            EasyPermissions.requestPermissions(ChatFragment.this, getString(R.string.rationale_storage), 4740, PermissionSet.PER_LOCATION);
                        }
                        break;
                    case ChatFragment.ITEM_CALL:
                        if (EasyPermissions.hasPermissions(mContext, PermissionSet.PER_SOUND_RECORD)) {
                            startCallActivity();
                        } else {
                            EasyPermissions.requestPermissions(ChatFragment.this, getString(R.string.rationale_storage), 4743, PermissionSet.PER_SOUND_RECORD);
                        }
                        break;
                }
            });
        }
    }

    /**
     * Runs again after the user grants the permission. It checks the permission once more and asks
     * again if it is still missing. A null mContext stops the call.
     */
    @AfterPermissionGranted(4743)
    private void startCallActivity() {
        if (EasyPermissions.hasPermissions(mContext, PermissionSet.PER_SOUND_RECORD)) {
            if (mContext == null) {
                return;
            }
            VoiceCallActivity.start(mContext, toChatUsername, false, false);
        } else {
            EasyPermissions.requestPermissions(ChatFragment.this, getString(R.string.rationale_storage), 4743, PermissionSet.PER_SOUND_RECORD);
        }
    }

    /**
     * Called by EasyPermissions after the camera request with the same code is granted.
     */
    @AfterPermissionGranted(4742)
    private void startVideoCallActivity() {
        VideoCallActivity.start(mContext, toChatUsername, false, false);
    }

    @AfterPermissionGranted(4740)
    private void startLocationActivity() {
        // The result comes back through REQUEST_CODE_MAP, which onActivityResult leaves to super.
        startActivityForResult(new Intent(getActivity(), EaseBaiduMapActivity.class), REQUEST_CODE_MAP);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what dispatches grants to the annotated methods and the
        // callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onDestroyView() {
        if (countDownTimer != null) {
            // Cancelled before the views go, so neither onTick nor onFinish runs against a
            // destroyed header.
            countDownTimer.cancel();
        }
        super.onDestroyView();
    }
}

package com.galdevo.dreamschat.presentation.message.adapter;

import android.graphics.Color;
import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.generic.GenericDraweeHierarchy;
import com.facebook.drawee.generic.GenericDraweeHierarchyBuilder;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.flexbox.FlexboxLayout;
import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.DreamsChat;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.dcview.widget.EasySwipeMenuLayout;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.ChatProfileManager;
import com.galdevo.dreamschat.net.SimpleObserver;
import com.galdevo.dreamschat.parser.Parsers;
import com.galdevo.dreamschat.utils.TimeUtils;
import com.galdevo.dreamschat.utils.UIUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class MessageAdapter  extends BaseQuickAdapter<EMConversation, BaseViewHolder> {
    private RoundingParams roundingParams = new RoundingParams();

    public MessageAdapter() {
        super(R.layout.item_message);
        roundingParams.setRoundAsCircle(true);
        roundingParams.setBorder(DreamsChat.get().getResources().getColor(R.color.white), UIUtils.dp2px(1));
    }

    @Override
    protected void convert(BaseViewHolder helper, EMConversation conversation) {
        EMMessage latestMsg = conversation.getLastMessage();
        EasySwipeMenuLayout swipeMenuLayout = helper.getView(R.id.esm_parent);
        helper.setVisible(R.id.tv_unread_count,conversation.getUnreadMsgCount() != 0);
        helper.setVisible(R.id.sdv_icon, conversation.getType() == EMConversation.EMConversationType.Chat);
        helper.setVisible(R.id.fbl_icons, conversation.getType() == EMConversation.EMConversationType.GroupChat);
        helper.setText(R.id.tv_unread_count, conversation.getUnreadMsgCount() > 99 ? "99+" : conversation.getUnreadMsgCount() + "");
        helper.setGone(R.id.iv_warning, latestMsg != null && latestMsg.status() == EMMessage.Status.FAIL);
        if (latestMsg != null) {
            //设置内容
            helper.setText(R.id.tv_time,
                    TimeUtils.getRelatedDayFormat(latestMsg.getMsgTime()));
            switch (latestMsg.getType()) {
                case TXT:
                    EMTextMessageBody messageBody = (EMTextMessageBody) latestMsg.getBody();
                    helper.setText(R.id.tv_content, EaseSmileUtils.getSmiledText(mContext,messageBody.getMessage()));
                    break;
                case LOCATION:
                    helper.setText(R.id.tv_content, "[位置]");
                    break;
                case VOICE:
                    helper.setText(R.id.tv_content, "[声音]");
                    break;
                case FILE:
                    helper.setText(R.id.tv_content, "[文件]");
                    break;
                case IMAGE:
                    helper.setText(R.id.tv_content, "[图片]");
                    break;
                case VIDEO:
                    helper.setText(R.id.tv_content, "[视频]");
                    break;
                default:
                    break;
            }
            ChatProfileManager.get().saveNickAndIconByMessages(latestMsg);
        }

        switch (conversation.getType()) {
            case Chat:
                //单聊
                EaseUser user = EaseUserUtils.getUserInfo(conversation.conversationId());
                if (user != null) {
                    FrescoLoader.load(user.getAvatar(), helper.getView(R.id.sdv_icon));
                    helper.setText(R.id.tv_name, user.getNickname());
                }
                break;
            case GroupChat:
                updateGroupIcon(helper, conversation, helper.getView(R.id.fbl_icons));
                break;
        }
        helper.addOnClickListener(R.id.cl_content);
        helper.addOnClickListener(R.id.tv_content);
        helper.addOnClickListener(R.id.ib_delete);
        if (swipeMenuLayout != null) {
            swipeMenuLayout.setMenuScrollStateListener(state -> {
                switch (state) {
                    case LEFT_OPEN:
                    case RIGHT_OPEN:
                    case SCROLLING:
                        helper.setBackgroundColor(R.id.cl_content, Color.parseColor("#F5F7FE"));
                        break;
                    case CLOSE:
                        helper.setBackgroundColor(R.id.cl_content, mContext.getResources().getColor(R.color.white));
                        break;
                }
            });
        }

    }

    private void updateGroupIcon(BaseViewHolder helper, EMConversation conversation, FlexboxLayout flexboxLayout) {
        EMGroup group = EMClient.getInstance().groupManager().getGroup(conversation.conversationId());
        if (group != null) {
            helper.setText(R.id.tv_name, group.getGroupName());
        }
        if (TextUtils.isNotEmpty(conversation.getExtField())) {
            addGroupIcons(conversation.getExtField(), flexboxLayout);
        } else if (group != null && TextUtils.isNotEmpty(group.getExtension())) {
            helper.setText(R.id.tv_name, group.getGroupName());
            addGroupIcons(group.getExtension(), flexboxLayout);
        }
        Observable.just(conversation.conversationId())
                .subscribeOn(Schedulers.io())
                .map(s -> EMClient.getInstance().groupManager().getGroupFromServer(s))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<EMGroup>() {
                    @Override
                    public void onNext(EMGroup group) {
                        conversation.setExtField(group.getExtension());
                        // The row may have been recycled for another conversation meanwhile.
                        EMConversation shown = getItem(helper.getLayoutPosition());
                        if (shown == null || !shown.conversationId().equals(conversation.conversationId())) return;
                        helper.setText(R.id.tv_name, group.getGroupName());
                        addGroupIcons(group.getExtension(), flexboxLayout);
                    }
                });
    }

    private void addGroupIcons(String extension, FlexboxLayout flexboxLayout) {
        if (TextUtils.isEmpty(extension)) return;
        Type type = new TypeToken<Map<String, UserSimpleProfile>>() {
        }.getType();
        Map<String, UserSimpleProfile> profileMap = Parsers.getDefault().fromJson(extension, type);
        if (profileMap == null) return;
        LinkedList<UserSimpleProfile> profiles = Lists.newLinkedList(profileMap.values());
        if (CollectionUtils.isEmpty(profiles)) return;
        flexboxLayout.removeAllViews();
        int showCount = 4;
        if (profiles.size() <= 4) {
            showCount = profiles.size();
        }
        for (int i = 0; i < showCount; i++) {
            GenericDraweeHierarchy hierarchy = GenericDraweeHierarchyBuilder.newInstance(DreamsChat.get().getResources())
                    .setPlaceholderImage(R.mipmap.icon_user_holder)
                    .setPlaceholderImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setActualImageScaleType(ScalingUtils.ScaleType.CENTER_CROP)
                    .setRoundingParams(roundingParams)
                    .build();
            SimpleDraweeView draweeView = new SimpleDraweeView(mContext);
            FlexboxLayout.LayoutParams layoutParams = new FlexboxLayout.LayoutParams((int) DreamsChat.get().getResources().getDimension(R.dimen.dp_24),
                    (int) DreamsChat.get().getResources().getDimension(R.dimen.dp_24));
            if (i % 2 == 1) {
                layoutParams.setMarginStart(-(int) DreamsChat.get().getResources().getDimension(R.dimen.dp_3));
            }
            if (i > 1) {
                layoutParams.topMargin = -(int) DreamsChat.get().getResources().getDimension(R.dimen.dp_10);
            }
            draweeView.setLayoutParams(layoutParams);
            FrescoLoader.load(profiles.get(i).userIcon, draweeView);
            draweeView.setHierarchy(hierarchy);
            flexboxLayout.addView(draweeView);
        }
    }

    @Override
    public void setNewData(@Nullable List<EMConversation> data) {

        if (!CollectionUtils.isEmpty(data)) {
            Iterables.removeIf(data, conversation -> {
                if (conversation != null) {
                    String extField = conversation.getExtField();
                    if (TextUtils.isEmpty(extField))return false;
                    JsonObject jsonObject = Parsers.getDefault().fromJson(extField, JsonObject.class);
                    if (jsonObject != null && jsonObject.get("isDreamFriend") != null) {
                        return jsonObject.get("isDreamFriend").getAsBoolean() && conversation.getAllMsgCount() <= 1;
                    }
                }
                return false;
            });
        }
        super.setNewData(data);
    }
}

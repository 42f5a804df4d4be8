/*
 * Unlike the EaseUI kit's message list, which chooses a row type for each message (voice, video,
 * file and custom provider rows among them), this stub builds every message from one row layout
 * and consults no custom row provider; only text, image and location bodies get their own content,
 * and every other body shows one fixed text.
 */
package com.hyphenate.easeui.widget;

import android.content.Context;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.generic.RoundingParams;
import com.facebook.drawee.view.SimpleDraweeView;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseUI;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.domain.EaseAvatarOptions;
import com.hyphenate.easeui.domain.EaseUser;
import com.hyphenate.easeui.utils.EaseSmileUtils;
import com.hyphenate.easeui.utils.EaseUserUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the EaseUI kit's message list (the kit is not served): a ListView of a
 * conversation's messages, each with the sender's avatar and, if asked, nickname from the user
 * profile provider. Clicks on avatars and bubbles go to the listener.
 */
public class EaseChatMessageList extends FrameLayout {
    private final ListView listView;
    private final MessageAdapter adapter = new MessageAdapter();
    private EMConversation conversation;
    private MessageListItemClickListener itemClickListener;
    private boolean showUserNick;

    public EaseChatMessageList(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (!Fresco.hasBeenInitialized()) {
            Fresco.initialize(context);
        }
        listView = new ListView(context);
        listView.setDivider(null);
        listView.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void init(EMConversation conversation, MessageListItemClickListener itemClickListener) {
        this.conversation = conversation;
        this.itemClickListener = itemClickListener;
        listView.setAdapter(adapter);
        refreshSelectLast();
    }

    public ListView getListView() {
        return listView;
    }

    /** Reads the conversation's messages again. */
    public void refresh() {
        adapter.messages = conversation == null ? new ArrayList<EMMessage>() : conversation.getAllMessages();
        adapter.notifyDataSetChanged();
    }

    /** Reads the messages again and scrolls to the last one. */
    public void refreshSelectLast() {
        refresh();
        listView.setSelection(listView.getCount() - 1);
    }

    public void setShowUserNick(boolean showUserNick) {
        this.showUserNick = showUserNick;
        adapter.notifyDataSetChanged();
    }

    /** What a tap or long press on a message row does. */
    public interface MessageListItemClickListener {
        void onBubbleClick(EMMessage message);

        void onBubbleLongClick(EMMessage message, View bubble);

        void onUserAvatarClick(String username);

        void onUserAvatarLongClick(String username);
    }

    private class MessageAdapter extends BaseAdapter {
        List<EMMessage> messages = new ArrayList<>();

        @Override
        public int getCount() {
            return messages.size();
        }

        @Override
        public EMMessage getItem(int position) {
            return messages.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View row = convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(R.layout.ease_row_message, parent, false);
            EMMessage message = getItem(position);
            boolean sent = message.direct() == EMMessage.Direct.SEND;
            EaseUser user = EaseUserUtils.getUserInfo(message.getFrom());

            SimpleDraweeView avatar = row.findViewById(sent ? R.id.ease_avatar_right : R.id.ease_avatar_left);
            row.findViewById(sent ? R.id.ease_avatar_left : R.id.ease_avatar_right).setVisibility(INVISIBLE);
            avatar.setVisibility(VISIBLE);
            EaseAvatarOptions options = EaseUI.getInstance().getAvatarOptions();
            avatar.getHierarchy().setRoundingParams(options != null && options.getAvatarShape() == 1 ? RoundingParams.asCircle() : null);
            String icon = user == null ? null : user.getAvatar();
            avatar.setImageURI(TextUtils.isEmpty(icon) ? null : Uri.parse(icon));
            avatar.setOnClickListener(v -> itemClickListener.onUserAvatarClick(message.getFrom()));
            avatar.setOnLongClickListener(v -> {
                itemClickListener.onUserAvatarLongClick(message.getFrom());
                return true;
            });

            LinearLayout content = row.findViewById(R.id.ease_content);
            content.setGravity(sent ? Gravity.RIGHT : Gravity.LEFT);
            TextView nick = row.findViewById(R.id.ease_nick);
            nick.setVisibility(showUserNick && !sent ? VISIBLE : GONE);
            nick.setText(user != null && !TextUtils.isEmpty(user.getNickname()) ? user.getNickname() : message.getFrom());
            TextView status = row.findViewById(R.id.ease_status);
            status.setVisibility(sent && message.status() != EMMessage.Status.SUCCESS ? VISIBLE : GONE);
            status.setText(message.status() == EMMessage.Status.FAIL ? R.string.ease_send_failed : R.string.ease_sending);

            View bubble = row.findViewById(R.id.ease_bubble);
            bubble.setBackgroundColor(ContextCompat.getColor(getContext(), sent ? R.color.ease_bubble_send : R.color.ease_bubble_receive));
            bind(row.findViewById(R.id.ease_text), row.findViewById(R.id.ease_image), message);
            bubble.setOnClickListener(v -> itemClickListener.onBubbleClick(message));
            bubble.setOnLongClickListener(v -> {
                itemClickListener.onBubbleLongClick(message, v);
                return true;
            });
            return row;
        }

        private void bind(TextView text, SimpleDraweeView image, EMMessage message) {
            boolean isImage = message.getBody() instanceof EMImageMessageBody;
            text.setVisibility(isImage ? GONE : VISIBLE);
            image.setVisibility(isImage ? VISIBLE : GONE);
            if (isImage) {
                String url = ((EMImageMessageBody) message.getBody()).getLocalUrl();
                image.setImageURI(url.startsWith("http") ? Uri.parse(url) : Uri.fromFile(new File(url)));
            } else if (message.getBody() instanceof EMTextMessageBody) {
                text.setText(EaseSmileUtils.getSmiledText(getContext(), ((EMTextMessageBody) message.getBody()).getMessage()));
            } else if (message.getBody() instanceof EMLocationMessageBody) {
                text.setText(getContext().getString(R.string.ease_location_message, ((EMLocationMessageBody) message.getBody()).getAddress()));
            } else {
                text.setText(R.string.ease_other_message);
            }
        }
    }
}

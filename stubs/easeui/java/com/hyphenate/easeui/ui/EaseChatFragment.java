/*
 * Shows the IM conversation with the user or group named in the arguments and sends messages
 * through the IM client. An optional helper receives taps, typing and long-press shares, and sets
 * the attributes of each outgoing message just before it is sent. onActivityCreated wires the
 * conversation, title bar, message list, input menu and receive listener, so hideTitleBar,
 * sendMessage and the list refreshes rely on it having run. IM callbacks refresh the list only
 * through a main-looper handler, whose pending posts onDestroy drops along with the listener.
 * Picked pictures and map results come back through onActivityResult and leave through
 * sendMessage.
 */
package com.hyphenate.easeui.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.ClipboardManagerUtils;
import com.hyphenate.easeui.widget.EaseChatInputMenu;
import com.hyphenate.easeui.widget.EaseChatMessageList;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

/**
 * Stand-in for the EaseUI kit's chat screen (the kit is not served): a support Fragment that shows
 * the messages of the conversation with the user or group in its arguments ("chatType", "userId")
 * and sends texts, emoji, pictures and locations through the IM client. Everything is set up in
 * onCreateView and onActivityCreated; messages that the IM client receives show at once.
 */
public class EaseChatFragment extends Fragment {
    protected static final int REQUEST_CODE_MAP = 1;
    protected static final int REQUEST_CODE_LOCAL = 3;

    protected int chatType;
    protected String toChatUsername;
    protected EMConversation conversation;
    protected EaseChatFragmentHelper chatFragmentHelper;
    protected Context mContext;
    protected EaseChatMessageList messageList;
    protected EaseChatInputMenu inputMenu;

    protected int[] itemStrings = {R.string.ease_attach_video_call, R.string.ease_attach_picture,
            R.string.ease_attach_location, R.string.ease_attach_voice_call};
    protected int[] itemdrawables = {R.drawable.ease_chat_video_call, R.drawable.ease_chat_image,
            R.drawable.ease_chat_location, R.drawable.ease_chat_voice_call};
    protected int[] itemIds = {1, 2, 3, 4};

    private final Handler handler = new Handler(Looper.getMainLooper());
    private View titleBar;
    private EMMessageListener messageListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.ease_fragment_chat, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mContext = getActivity();
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        chatType = args.getInt(EaseConstant.EXTRA_CHAT_TYPE, EaseConstant.CHATTYPE_SINGLE);
        toChatUsername = args.getString(EaseConstant.EXTRA_USER_ID);
        conversation = EMClient.getInstance().chatManager().getConversation(toChatUsername,
                chatType == EaseConstant.CHATTYPE_GROUP ? EMConversation.EMConversationType.GroupChat
                        : EMConversation.EMConversationType.Chat, true);
        conversation.markAllMessagesAsRead();

        View view = getView();
        titleBar = view.findViewById(R.id.ease_title_bar);
        ((TextView) titleBar).setText(toChatUsername);
        titleBar.setOnClickListener(v -> {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onEnterToChatDetails();
            }
        });
        messageList = view.findViewById(R.id.ease_message_list);
        // The helper's onSetCustomChatRowProvider is never called in this stub, whereas the kit's
        // fragment passes the provider it returns to the message list when setting it up.
        messageList.init(conversation, new ItemClickListener());
        inputMenu = view.findViewById(R.id.ease_input_menu);
        inputMenu.setChatInputMenuListener(new EaseChatInputMenu.ChatInputMenuListener() {
            @Override
            public void onSendMessage(String content) {
                sendTextMessage(content);
            }

            @Override
            public void onTyping(CharSequence s, int start, int count, int length) {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onTyping(s, start, count, length);
                }
            }
        });
        registerExtendMenuItem();

        messageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                for (EMMessage message : messages) {
                    String id = message.getChatType() == EMMessage.ChatType.GroupChat ? message.getTo() : message.getFrom();
                    if (toChatUsername != null && toChatUsername.equals(id)) {
                        handler.post(() -> {
                            conversation.markAllMessagesAsRead();
                            messageList.refreshSelectLast();
                        });
                        return;
                    }
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
            }
        };
        EMClient.getInstance().chatManager().addMessageListener(messageListener);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (messageList != null) {
            messageList.refresh();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        if (messageListener != null) {
            EMClient.getInstance().chatManager().removeMessageListener(messageListener);
        }
    }

    public void setChatFragmentHelper(EaseChatFragmentHelper chatFragmentHelper) {
        this.chatFragmentHelper = chatFragmentHelper;
    }

    /** Hides EaseUI's own title bar (the app brings its own). */
    public void hideTitleBar() {
        titleBar.setVisibility(View.GONE);
    }

    /** Adds the extend menu's items; each tap goes to the helper. */
    protected void registerExtendMenuItem() {
        for (int i = 0; i < itemStrings.length; i++) {
            // The helper's boolean result is ignored here and nothing else happens on a tap,
            // whereas the kit's fragment handles the item itself, for instance by starting its map
            // screen for REQUEST_CODE_MAP, when the helper returns false.
            inputMenu.registerExtendMenuItem(itemStrings[i], itemdrawables[i], itemIds[i], (itemId, view) -> {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onExtendMenuItemClick(itemId, view);
                }
            });
        }
    }

    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    public void sendTextMessage(String content) {
        sendMessage(EMMessage.createTxtSendMessage(content, toChatUsername));
    }

    /** Sends an image from a file. */
    protected void sendImageMessage(String imagePath) {
        sendMessage(EMMessage.createImageSendMessage(imagePath, false, toChatUsername));
    }

    /**
     * Sends the message through the IM client after the helper has set its attributes; the list
     * shows it at once and again when the server has taken or refused it.
     */
    public void sendMessage(EMMessage message) {
        if (message == null) {
            return;
        }
        if (chatType == EaseConstant.CHATTYPE_GROUP) {
            message.setChatType(EMMessage.ChatType.GroupChat);
        }
        if (chatFragmentHelper != null) {
            chatFragmentHelper.onSetMessageAttributes(message);
        }
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                handler.post(() -> messageList.refresh());
            }

            @Override
            public void onError(int code, String error) {
                handler.post(() -> messageList.refresh());
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
        EMClient.getInstance().chatManager().sendMessage(message);
        messageList.refreshSelectLast();
    }

    /** Opens the system's picture picker; the chosen picture is sent (onActivityResult). */
    public void selectPicFromLocal() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_CODE_LOCAL);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_CODE_LOCAL && data.getData() != null) {
            String path = copyToFile(data.getData());
            if (path != null) {
                sendImageMessage(path);
            }
        } else if (requestCode == REQUEST_CODE_MAP) {
            String address = data.getStringExtra("address");
            if (address != null && !address.isEmpty()) {
                sendMessage(EMMessage.createLocationSendMessage(data.getDoubleExtra("latitude", 0),
                        data.getDoubleExtra("longitude", 0), address, toChatUsername));
            }
        }
    }

    /** The picked picture as a file of the app's own (a content URI has no path). */
    private String copyToFile(Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        File file = new File(new File(mContext.getFilesDir(), "chat_images"), System.currentTimeMillis() + ".jpg");
        file.getParentFile().mkdirs();
        try (InputStream in = mContext.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            for (int read; (read = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, read);
            }
            return file.getPath();
        } catch (IOException | SecurityException e) {
            file.delete();
            return null;
        }
    }

    /** The long-press menu of a message: copy its text, delete it, or share it through the helper. */
    private void showMessageMenu(EMMessage message, View bubble) {
        float density = getResources().getDisplayMetrics().density;
        ShopDataPop pop = new ShopDataPop(mContext, (int) (210 * density), (int) (40 * density));
        pop.setOnItemClickListener(new ShopDataPop.OnItemClickListener() {
            @Override
            public void onCopy() {
                ClipboardManagerUtils.copy(mContext, message.getBody() instanceof EMTextMessageBody
                        ? ((EMTextMessageBody) message.getBody()).getMessage() : null);
            }

            @Override
            public void onDelete() {
                conversation.removeMessage(message.getMsgId());
                messageList.refresh();
            }

            @Override
            public void onShare() {
                if (chatFragmentHelper != null) {
                    chatFragmentHelper.onShareToOthers(message);
                }
            }
        });
        pop.showAsDropDown(bubble);
    }

    private class ItemClickListener implements EaseChatMessageList.MessageListItemClickListener {
        @Override
        public void onBubbleClick(EMMessage message) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleClick(message);
            }
        }

        @Override
        public void onBubbleLongClick(EMMessage message, View bubble) {
            showMessageMenu(message, bubble);
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onMessageBubbleLongClick(message);
            }
        }

        @Override
        public void onUserAvatarClick(String username) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onAvatarClick(username);
            }
        }

        @Override
        public void onUserAvatarLongClick(String username) {
            if (chatFragmentHelper != null) {
                chatFragmentHelper.onAvatarLongClick(username);
            }
        }
    }

    /** What the app adds to the chat screen. */
    public interface EaseChatFragmentHelper {
        /** Called before every message is sent. */
        void onSetMessageAttributes(EMMessage message);

        void onEnterToChatDetails();

        void onAvatarClick(String username);

        void onAvatarLongClick(String username);

        /** True if the click is handled. */
        boolean onMessageBubbleClick(EMMessage message);

        void onMessageBubbleLongClick(EMMessage message);

        /** True if the click is handled. */
        boolean onExtendMenuItemClick(int itemId, View view);

        EaseCustomChatRowProvider onSetCustomChatRowProvider();

        /** The "share" of a message's long-press menu. */
        void onShareToOthers(EMMessage message);

        /** Each change of the input's text. */
        void onTyping(CharSequence s, int start, int count, int length);
    }
}

package com.hyphenate.easeui.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.hyphenate.easeui.R;
import com.hyphenate.easeui.utils.EaseSmileUtils;

import java.util.Map;

/**
 * Stand-in for the EaseUI kit's chat input menu (the kit is not served): a text input with a send
 * button, a row of emoji that go into the input as their codes, and an extend menu of items
 * registered by the chat fragment.
 */
public class EaseChatInputMenu extends LinearLayout {
    private final EditText editText;
    private final View emojiPanel;
    private final LinearLayout extendMenu;
    private ChatInputMenuListener listener;

    public EaseChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.ease_chat_input_menu, this);
        editText = findViewById(R.id.ease_et_message);
        emojiPanel = findViewById(R.id.ease_emoji_panel);
        extendMenu = findViewById(R.id.ease_extend_menu);
        int size = (int) (40 * getResources().getDisplayMetrics().density);
        for (Map.Entry<String, Integer> emoticon : EaseSmileUtils.getEmoticons().entrySet()) {
            ImageView image = new ImageView(context);
            image.setImageResource(emoticon.getValue());
            image.setContentDescription(emoticon.getKey());
            image.setOnClickListener(v -> insertText(emoticon.getKey()));
            ((LinearLayout) emojiPanel).addView(image, new LayoutParams(size, size));
        }
        findViewById(R.id.ease_btn_emoji).setOnClickListener(v -> toggle(emojiPanel, extendMenu));
        findViewById(R.id.ease_btn_more).setOnClickListener(v -> toggle(extendMenu, emojiPanel));
        findViewById(R.id.ease_btn_send).setOnClickListener(v -> {
            String content = editText.getText().toString();
            if (!TextUtils.isEmpty(content.trim()) && listener != null) {
                editText.setText("");
                listener.onSendMessage(content);
            }
        });
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (listener != null) {
                    listener.onTyping(s, start, count, s.length());
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        this.listener = listener;
    }

    /** Puts the text in at the cursor, its emoji codes drawn as images. */
    public void insertText(String text) {
        int start = Math.max(editText.getSelectionStart(), 0);
        editText.getText().insert(start, EaseSmileUtils.getSmiledText(getContext(), text));
    }

    /** Adds an item to the extend menu; a tap on it calls the listener with the item's id. */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId, EaseChatExtendMenuItemClickListener listener) {
        View item = LayoutInflater.from(getContext()).inflate(R.layout.ease_chat_menu_item, extendMenu, false);
        ((ImageView) item.findViewById(R.id.ease_menu_image)).setImageResource(drawableRes);
        ((TextView) item.findViewById(R.id.ease_menu_text)).setText(nameRes);
        item.setOnClickListener(v -> {
            extendMenu.setVisibility(GONE);
            listener.onClick(itemId, v);
        });
        extendMenu.addView(item);
    }

    private void toggle(View shown, View other) {
        other.setVisibility(GONE);
        shown.setVisibility(shown.getVisibility() == VISIBLE ? GONE : VISIBLE);
    }

    public interface EaseChatExtendMenuItemClickListener {
        void onClick(int itemId, View view);
    }

    /** What the input hands on: a text to send and each change of the input. */
    public interface ChatInputMenuListener {
        void onSendMessage(String content);

        void onTyping(CharSequence s, int start, int count, int length);
    }
}

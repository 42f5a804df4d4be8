/*
 * Builds its two children in code instead of from a layout: a horizontal row holding an EditText
 * that takes the spare width and a send TextView. A click on the send view passes the field's
 * current text to the listener, if one is set.
 */
package com.galdevo.dreamschat.dcview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The comment box under the life circle feed (fragment_life_circle's wcv_write_comment): a text
 * field and a send button. Send hands the typed text to the comment listener.
 */
public class WriteCommentView extends LinearLayout {

    public interface CommentListener {
        void onComment(CharSequence text);
    }

    private final EditText editText;
    private CommentListener commentListener;

    public WriteCommentView(Context context) {
        this(context, null);
    }

    public WriteCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        // Width 0 with weight 1 lets the field take whatever width the send view leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView send = new TextView(context);
        send.setText("发送");
        // 12 dp in pixels; for example, 24 px at density 2.
        int padding = (int) (12 * getResources().getDisplayMetrics().density);
        send.setPadding(padding, padding, padding, padding);
        // The listener is read at click time, so it may be set after construction; with none set,
        // a click does nothing.
        send.setOnClickListener(v -> {
            if (commentListener != null) {
                // Passes the field's Editable itself, and the field is not cleared here.
                commentListener.onComment(editText.getText());
            }
        });
        addView(send, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public EditText getEditText() {
        return editText;
    }

    public void setCommentListener(CommentListener commentListener) {
        this.commentListener = commentListener;
    }

    public void setHint(CharSequence hint) {
        editText.setHint(hint);
    }

    public void setText(CharSequence text) {
        editText.setText(text);
    }
}

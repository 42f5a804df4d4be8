package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for Android-PickerView's picker dialog (com.bigkoo, not served): a dialog with a
 * cancel and a confirm button over the picker's wheels. As a dialog it sits in the middle of the
 * screen, otherwise at the bottom across the full width. Confirm hands the selection to the
 * subclass's listener and closes the dialog.
 */
public abstract class BasePickerView {

    protected final Context context;
    private final Dialog dialog;
    protected final TextView confirmView;
    /** The row that the subclass puts its wheels in. */
    protected final LinearLayout content;

    BasePickerView(Context context, boolean isDialog) {
        this.context = context;
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancelView = button(android.R.string.cancel, padding);
        confirmView = button(android.R.string.ok, padding);
        View space = new View(context);
        bar.addView(cancelView);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(confirmView);

        content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(isDialog ? Gravity.CENTER : Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancelView.setOnClickListener(v -> dialog.dismiss());
        confirmView.setOnClickListener(v -> {
            returnData();
            dialog.dismiss();
        });
    }

    private TextView button(int textRes, int padding) {
        TextView view = new TextView(context);
        view.setText(textRes);
        view.setTextSize(16);
        view.setTextColor(Color.parseColor("#2F80ED"));
        view.setPadding(padding, padding, padding, padding);
        return view;
    }

    protected abstract void returnData();

    public void show() {
        dialog.show();
    }
}

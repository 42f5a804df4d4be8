package com.galdevo.dreamschat.widget;

import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;

import com.galdevo.dreamschat.widget.dialog.LoadingDialog;

/**
 * Opens and closes the app's common dialogs.
 */
public final class DialogFactory {

    private DialogFactory() {
    }

    /**
     * Shows the loading dialog with the message, or returns the one already open.
     */
    public static LoadingDialog showLoading(FragmentActivity activity, String message) {
        return LoadingDialog.show(activity).setContent(message);
    }

    public static void dissmissDialog(DialogFragment dialog) {
        if (dialog != null && dialog.isAdded()) {
            dialog.dismissAllowingStateLoss();
        }
    }
}

/*
 * Static helpers that put plain text on the system clipboard and read text back from it. Each copy
 * attempt shows a short toast.
 */
package com.hyphenate.easeui.utils;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;

import com.galdevo.dreamschat.utils.ToastUtils;

public class ClipboardManagerUtils {

    /**
     * 复制内容到剪切板
     */
    public static void copy(final Context activity, String copyStr) {
        // Null or empty text only shows a toast, and the clipboard keeps its previous content.
        if (TextUtils.isEmpty(copyStr)) {
            ToastUtils.showShort("复制内容不能为空");
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText(null, copyStr);
        clipboardManager.setPrimaryClip(clipData);
        ToastUtils.showShort("已复制到粘贴板");
    }

    /**
     * 获取剪切板中的内容
     */
    public static String get(Context activity) {
        ClipboardManager clipboardManager = (ClipboardManager)
                activity.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = clipboardManager.getPrimaryClip();
        // Returns an empty string rather than null when there is no clip or no item, or when the
        // item has no text, such as a URI. Only the first item is read.
        if (clipData == null) {
            return "";
        } else {
            ClipData.Item item = clipData.getItemAt(0);
            if (item == null) {
                return "";
            } else {
                return item.getText() == null ? "" : item.getText().toString();
            }
        }
    }

}

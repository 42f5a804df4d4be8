/*
 * Callback that receives the chosen paths, the original flag, the selection mode and a
 * PickerAction to finish with.
 */
package com.galdevo.dreamschat.imagepicker;

import android.content.Context;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * Extending Parcelable lets an implementation be put into an Intent or Bundle.
 */
public interface FileChooseInterceptor extends Parcelable {
    boolean onFileChosen(Context context, ArrayList<String> paths, boolean original, int selectionMode, PickerAction pickerAction);
}

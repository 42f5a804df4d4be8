package com.galdevo.dreamschat.imagepicker;

import android.app.Activity;
import android.content.Intent;

import com.galdevo.dreamschat.imagepicker.activity.PhotoPickerActivity;
import com.galdevo.dreamschat.imagepicker.util.SystemUtils;

import java.util.ArrayList;

/**
 * The picker's entry: {@link #init(DCPickerConfig)} once at start, then
 * {@code DCImagePicker.from(activity).maxCount(9).pickMode(1)...setRequestCode(code)} opens
 * PhotoPickerActivity for a result; the chosen paths come back to the activity's onActivityResult
 * under PhotoPickerActivity.EXTRA_RESULT_SELECTION.
 */
public class DCImagePicker {
    private static DCPickerConfig pickerConfig;

    private final Activity activity;
    private final Intent intent;

    private DCImagePicker(Activity activity) {
        this.activity = activity;
        this.intent = new Intent(activity, PhotoPickerActivity.class);
    }

    public static void init(DCPickerConfig config) {
        pickerConfig = config;
        SystemUtils.init(config.getAppContext());
    }

    public static DCPickerConfig getPickerConfig() {
        return pickerConfig;
    }

    public static DCImagePicker from(Activity activity) {
        return new DCImagePicker(activity);
    }

    /**
     * Where the cropped image is written in mode 2.
     */
    public DCImagePicker cropFilePath(String path) {
        intent.putExtra("param_path", path);
        return this;
    }

    /**
     * 1 picks photos, 2 picks one photo and crops it (SelectionMode).
     */
    public DCImagePicker pickMode(int mode) {
        intent.putExtra(PhotoPickerActivity.PARAM_MODE, mode);
        return this;
    }

    public DCImagePicker maxCount(int maxCount) {
        intent.putExtra(PhotoPickerActivity.PARAM_MAX_COUNT, maxCount);
        return this;
    }

    public DCImagePicker showCamera(boolean showCamera) {
        intent.putExtra(PhotoPickerActivity.PARAM_SHOW_CAMERA, showCamera);
        return this;
    }

    public DCImagePicker setSelected(ArrayList<String> selected) {
        intent.putStringArrayListExtra(PhotoPickerActivity.PARAM_SELECTED, selected);
        return this;
    }

    /**
     * Opens the picker; its result comes back to the activity under requestCode.
     */
    public void setRequestCode(int requestCode) {
        activity.startActivityForResult(intent, requestCode);
    }
}

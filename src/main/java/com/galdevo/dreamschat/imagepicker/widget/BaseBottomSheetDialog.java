package com.galdevo.dreamschat.imagepicker.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * A bottom sheet whose content is the layout of {@link #getContentViewResId()}; subclasses find
 * their views in {@link #onCreateView(View)}.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View contentView = inflater.inflate(getContentViewResId(), container, false);
        onCreateView(contentView);
        return contentView;
    }

    protected abstract int getContentViewResId();

    protected abstract void onCreateView(View contentView);
}

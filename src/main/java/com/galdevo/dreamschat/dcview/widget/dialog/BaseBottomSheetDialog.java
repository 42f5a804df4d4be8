package com.galdevo.dreamschat.dcview.widget.dialog;

import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sheet that slides up from the bottom: inflates getContentViewResId() and hands the view to
 * onCreateView(View) so subclasses look up their views there.
 */
public abstract class BaseBottomSheetDialog extends BottomSheetDialogFragment {

    @LayoutRes
    protected abstract int getContentViewResId();

    protected abstract void onCreateView(View view);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getContentViewResId(), container, false);
        onCreateView(view);
        return view;
    }
}

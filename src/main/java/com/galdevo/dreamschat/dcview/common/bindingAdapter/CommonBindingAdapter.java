package com.galdevo.dreamschat.dcview.common.bindingAdapter;

import android.databinding.BindingAdapter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

/**
 * Binding adapters shared by the layouts: the selected state, and a rounded solid background.
 */
public class CommonBindingAdapter {

    @BindingAdapter("selected")
    public static void setSelected(View view, boolean selected) {
        view.setSelected(selected);
    }

    @BindingAdapter("radius")
    public static void setRadius(View view, float radius) {
        getShapeBackground(view).setCornerRadius(radius);
    }

    @BindingAdapter("unselectedColor")
    public static void setUnselectedColor(View view, int color) {
        getShapeBackground(view).setColor(color);
    }

    /**
     * The view's own shape background, or a new one put in place of any other background.
     */
    private static GradientDrawable getShapeBackground(View view) {
        Drawable background = view.getBackground();
        if (background instanceof GradientDrawable) {
            return (GradientDrawable) background.mutate();
        }
        GradientDrawable drawable = new GradientDrawable();
        view.setBackground(drawable);
        return drawable;
    }
}

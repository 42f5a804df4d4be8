/*
 * Builds the background once in the constructor from ctv_radius and the two colour attributes, as
 * a StateListDrawable of two rounded shapes. After that, setSelected alone switches which shape
 * draws.
 */
package com.galdevo.dreamschat.dcview.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

import com.galdevo.dreamschat.dcview.R;

/**
 * TextView that can draw its own rounded background, in ctv_unselectedColor normally and in
 * ctv_selectedColor while selected. Without either colour the layout's background stays.
 */
public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        this(context, null);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        // Passing textViewStyle keeps the theme's TextView style, as a plain TextView would get.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CustomTextView);
        if (a.hasValue(R.styleable.CustomTextView_ctv_unselectedColor)
                || a.hasValue(R.styleable.CustomTextView_ctv_selectedColor)) {
            // Without ctv_radius the corners are square.
            float radius = a.getDimension(R.styleable.CustomTextView_ctv_radius, 0);
            // A missing ctv_unselectedColor gives 0, a fully transparent colour; with only
            // ctv_selectedColor set, nothing is drawn until the view is selected.
            int unselected = a.getColor(R.styleable.CustomTextView_ctv_unselectedColor, 0);
            // With only one colour given, both states use it.
            int selected = a.getColor(R.styleable.CustomTextView_ctv_selectedColor, unselected);
            StateListDrawable background = new StateListDrawable();
            // The selected shape must be added first: a StateListDrawable uses the first matching
            // entry, and the empty state set added after it matches every state.
            background.addState(new int[]{android.R.attr.state_selected}, createShape(radius, selected));
            background.addState(new int[]{}, createShape(radius, unselected));
            setBackground(background);
        }
        // Hands the TypedArray back for reuse; it must not be read after this.
        a.recycle();
    }

    private static GradientDrawable createShape(float radius, int color) {
        GradientDrawable shape = new GradientDrawable();
        shape.setCornerRadius(radius);
        shape.setColor(color);
        return shape;
    }
}

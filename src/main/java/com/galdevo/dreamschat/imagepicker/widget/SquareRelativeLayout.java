/*
 * A RelativeLayout that is always measured as a square whose side is its own resolved width. It
 * holds a photo view added at runtime beneath its inflated children, and a selection image looked
 * up once inflation finishes.
 */
package com.galdevo.dreamschat.imagepicker.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galdevo.dreamschat.imagepicker.R;

public class SquareRelativeLayout extends RelativeLayout {

    public ImageView photo;
    public ImageView checkBox;

    public SquareRelativeLayout(Context context) {
        super(context);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only set after inflation. It stays null if the inflated layout has no child with this
        // id.
        checkBox = (ImageView) findViewById(R.id.cb_selected);
    }

    public void setPhotoView(ImageView photo) {
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        this.photo = photo;
        // Index 0 puts the photo below the children already inflated, so the selection image draws
        // over it. The params make it fill the square.
        addView(photo, 0, lp);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // getDefaultSize(0, spec) takes the spec's size for EXACTLY and AT_MOST and 0 for
        // UNSPECIFIED. Example: width EXACTLY 360 px with height AT_MOST 900 px gives a 360×360
        // cell.
        setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
        int childWidthSize = getMeasuredWidth();
        //高度和宽度一样
        heightMeasureSpec = widthMeasureSpec = MeasureSpec.makeMeasureSpec(childWidthSize, MeasureSpec.EXACTLY);

        // Both specs are now the same EXACTLY width, so RelativeLayout measures its children and
        // itself as a square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}

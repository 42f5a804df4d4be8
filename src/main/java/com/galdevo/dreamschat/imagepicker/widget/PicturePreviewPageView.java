package com.galdevo.dreamschat.imagepicker.widget;

import android.content.Context;
import android.widget.FrameLayout;

import com.galdevo.dreamschat.imagepicker.widget.subsamplingview.ImageSource;
import com.galdevo.dreamschat.imagepicker.widget.subsamplingview.SubsamplingScaleImageView;

/**
 * One page of a picture preview: the full image, zoomable, filling the page. A tap on it is a
 * click on the page.
 */
public class PicturePreviewPageView extends FrameLayout {
    private final SubsamplingScaleImageView originImageView;

    public PicturePreviewPageView(Context context) {
        super(context);
        originImageView = new SubsamplingScaleImageView(context);
        addView(originImageView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
    }

    public SubsamplingScaleImageView getOriginImageView() {
        return originImageView;
    }

    public void setOriginImage(ImageSource imageSource) {
        originImageView.setImage(imageSource);
    }

    public void setMaxScale(float maxScale) {
        originImageView.setMaxScale(maxScale);
    }

    @Override
    public void setOnClickListener(OnClickListener listener) {
        originImageView.setOnClickListener(listener);
    }
}

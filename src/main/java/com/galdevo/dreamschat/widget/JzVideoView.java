package com.galdevo.dreamschat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.facebook.drawee.view.SimpleDraweeView;

import cn.jzvd.JzvdStd;

/**
 * jzvd's standard player whose cover (thumbImageView) is a SimpleDraweeView, so the rows can give
 * it a placeholder and load the cover into it.
 */
public class JzVideoView extends JzvdStd {

    public JzVideoView(Context context) {
        super(context);
    }

    public JzVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void init(Context context) {
        super.init(context);
        // The cover takes the place, size, id and click handling of the layout's plain ImageView.
        ViewGroup parent = (ViewGroup) thumbImageView.getParent();
        int index = parent.indexOfChild(thumbImageView);
        SimpleDraweeView cover = new SimpleDraweeView(context);
        cover.setId(thumbImageView.getId());
        cover.setBackground(thumbImageView.getBackground());
        cover.setOnClickListener(this);
        parent.removeViewAt(index);
        parent.addView(cover, index, thumbImageView.getLayoutParams());
        thumbImageView = cover;
    }
}

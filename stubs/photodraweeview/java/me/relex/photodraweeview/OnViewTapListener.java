package me.relex.photodraweeview;

import android.view.View;

/**
 * Stand-in for PhotoDraweeView's OnViewTapListener (me.relex, not served): a single tap on the
 * view, with its coordinates in the view.
 */
public interface OnViewTapListener {
    void onViewTap(View view, float x, float y);
}

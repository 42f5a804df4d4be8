package com.galdevo.dreamschat.dcview.widget.recyclerview.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator without the cross-fade on item changes, so a row that is updated in place (a like,
 * a new comment) does not flash.
 */
public class NoAlphaAnimator extends DefaultItemAnimator {

    public NoAlphaAnimator() {
        setSupportsChangeAnimations(false);
    }
}

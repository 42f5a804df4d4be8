/*
 * Records a view's on-screen position and size, carries them across a Parcel, and turns them back
 * into FrameLayout layout params that place a new view over the same spot.
 */
package com.galdevo.dreamschat.imagepicker.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Where a thumbnail sits on the screen, so a preview can grow from it.
 */
public class AnchorInfo implements Parcelable {
    private final int left;
    private final int top;
    private final int width;
    private final int height;

    private AnchorInfo(int left, int top, int width, int height) {
        this.left = left;
        this.top = top;
        this.width = width;
        this.height = height;
    }

    public static AnchorInfo newInstance(View view) {
        int[] location = new int[2];
        // getLocationOnScreen gives the view's top-left corner in screen pixels, status bar
        // included.
        view.getLocationOnScreen(location);
        return new AnchorInfo(location[0], location[1], view.getWidth(), view.getHeight());
    }

    /**
     * Layout params of a child of a full-screen FrameLayout that covers the thumbnail.
     */
    public FrameLayout.LayoutParams genInitLayoutParams() {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        // Margins equal screen coordinates, so the child lands on the thumbnail only when the
        // FrameLayout itself starts at the screen's top-left corner.
        params.leftMargin = left;
        params.topMargin = top;
        return params;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order left, top, width, height is the read order of createFromParcel and the
        // argument order of the constructor.
        dest.writeInt(left);
        dest.writeInt(top);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    public static final Creator<AnchorInfo> CREATOR = new Creator<AnchorInfo>() {
        @Override
        public AnchorInfo createFromParcel(Parcel source) {
            return new AnchorInfo(source.readInt(), source.readInt(), source.readInt(), source.readInt());
        }

        @Override
        public AnchorInfo[] newArray(int size) {
            return new AnchorInfo[size];
        }
    };
}

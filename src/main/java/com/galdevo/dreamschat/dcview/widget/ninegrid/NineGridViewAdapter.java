package com.galdevo.dreamschat.dcview.widget.ninegrid;

import android.content.Context;
import android.widget.ImageView;

import java.util.List;

/**
 * Feeds a NineGridView: the image URLs, the image view for each cell and what a tap on a cell
 * does.
 */
public abstract class NineGridViewAdapter {

    protected Context context;
    private List<String> imageUrls;

    public NineGridViewAdapter(Context context, List<String> imageUrls) {
        this.context = context;
        this.imageUrls = imageUrls;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    protected abstract void onImageItemClick(Context context, NineGridView nineGridView, int index, List<String> imageUrls);

    protected abstract ImageView generateImageView(Context context);
}

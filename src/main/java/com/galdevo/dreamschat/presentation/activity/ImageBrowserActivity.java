/*
 * Full-screen pager over a list of image URLs passed in the intent, opening at a given index.
 * initData reads the extras and builds the adapter before initViewState attaches it; a missing or
 * empty list closes the screen at once. Tapping any page finishes the activity, and the status bar
 * is tinted black.
 */
package com.galdevo.dreamschat.presentation.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.google.common.collect.Lists;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.databinding.ActivityImageBrowserBinding;
import com.galdevo.dreamschat.presentation.adapter.ImageBrowserPagerAdapter;
import com.galdevo.dreamschat.presentation.common.BaseActivity;
import com.galdevo.dreamschat.utils.StatusBarUtils;

import java.util.ArrayList;

public class ImageBrowserActivity extends BaseActivity {
    private static final String KEY_IMAGE_URLS = "KEY_IMAGE_URLS";
    private static final String KEY_POSITION = "KEY_POSITION";

    public static void start(Context context, ArrayList<String> urls, int position) {
        Intent starter = new Intent(context, ImageBrowserActivity.class);
        starter.putExtra(KEY_POSITION, position);
        starter.putExtra(KEY_IMAGE_URLS, urls);
        context.startActivity(starter);
    }


    /**
     * Wraps a single URL in a one-item list shown at index 0.
     */
    public static void start(Context context, String url) {
        start(context,
                Lists.newArrayList(url),
                0);
    }

    private ActivityImageBrowserBinding mBinding;
    private ArrayList<String> imageUrls;
    private ImageBrowserPagerAdapter mAdapter;
    private int position;

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_image_browser;
    }

    @Override
    protected void bindContentViewRes() {
        mBinding = DataBindingUtil.setContentView(this, getContentViewResId());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        initData();
        initViewState();
        bindListener();
    }

    private void bindListener() {
        mAdapter.setOnItemClickListener((v, position) -> finish());
    }

    private void initData() {
        // Falls back to the first page when no position was passed.
        position = getIntent().getIntExtra(KEY_POSITION, 0);
        imageUrls = getIntent().getStringArrayListExtra(KEY_IMAGE_URLS);

        mAdapter = new ImageBrowserPagerAdapter(imageUrls);

    }

    private void initViewState() {
        // A null or empty list leaves nothing to show, so the activity finishes before touching
        // the pager.
        if (CollectionUtils.isEmpty(imageUrls)) {
            finish();
            return;
        }
        // The indicator is hidden for a single image; INVISIBLE keeps its layout space.
        mBinding.llyIndicator.setVisibility(imageUrls.size() == 1 ? View.INVISIBLE : View.VISIBLE);

        mBinding.vpImages.setAdapter(mAdapter);
        mBinding.vpImages.setCurrentItem(position);
    }

    @Override
    protected void tintStatusBar(String color) {
        // Ignores the requested color and always tints the status bar black to match the image
        // background.
        StatusBarUtils.tintColor(this, "#000000", ContextCompat.getColor(this, R.color.black));
    }
}

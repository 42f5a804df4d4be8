/*
 * intentFor puts the album URIs, the current selection, the start page and the limit into the
 * intent. onCreate copies the selection into a list the activity owns, and all check taps edit
 * that copy. onPageSelected keeps the title counter and the check mark in step with the shown
 * page, and updateSend keeps the send button in step with the selection. Back and send both go
 * through finishWith, so the edited selection and the original mark are returned either way; only
 * send gives RESULT_OK.
 */
package com.galdevo.dreamschat.imagepicker.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galdevo.dreamschat.imagepicker.FileChooseInterceptor;
import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.model.AnchorInfo;
import com.galdevo.dreamschat.imagepicker.widget.PicturePreviewPageView;
import com.galdevo.dreamschat.imagepicker.widget.PreviewViewPager;
import com.galdevo.dreamschat.imagepicker.widget.subsamplingview.ImageSource;

import java.util.ArrayList;

/**
 * Pages through the photos of the picker's album, full screen, from the one tapped. The check at
 * the top selects or deselects the shown photo (up to maxCount), "original" marks the selection
 * as original pictures. Back returns RESULT_CANCELED and send RESULT_OK, both with the selection
 * as "picture_selected" and the original mark as "select_original".
 */
public class PicturePreviewActivity extends BasePickerActivity implements View.OnClickListener, ViewPager.OnPageChangeListener {
    public static final String KEY_PICTURES = "pictures";
    public static final String KEY_SELECTED = "picture_selected";
    public static final String KEY_ORIGINAL = "select_original";
    public static final String KEY_CURRENT_POSITION = "current_position";
    public static final String KEY_MAX_COUNT = "max_count";

    private ArrayList<Uri> pictures;
    private ArrayList<String> selected;
    private boolean original;
    private int maxCount;

    private PreviewViewPager vp_preview;
    private TextView tv_title;
    private View iv_selected;
    private View tv_original;
    private TextView tv_send;

    public static void intentFor(Activity activity, ArrayList<Uri> pictures, ArrayList<String> selected,
                                 int position, boolean original, int maxCount, int rowCount,
                                 FileChooseInterceptor interceptor, AnchorInfo anchorInfo, int requestCode) {
        Intent intent = new Intent(activity, PicturePreviewActivity.class);
        intent.putParcelableArrayListExtra(KEY_PICTURES, pictures);
        intent.putStringArrayListExtra(KEY_SELECTED, selected);
        // Clamps the start page to the last picture: position 12 with 10 pictures opens index 9,
        // the tenth page.
        intent.putExtra(KEY_CURRENT_POSITION, Math.min(position, pictures.size() - 1));
        intent.putExtra(KEY_ORIGINAL, original);
        intent.putExtra(KEY_MAX_COUNT, maxCount);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected int getContentViewResId() {
        return R.layout.activity_picture_preview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        pictures = intent.getParcelableArrayListExtra(KEY_PICTURES);
        // Copied into a list this activity owns; it is the list the check edits and finishWith
        // returns.
        selected = new ArrayList<>(intent.getStringArrayListExtra(KEY_SELECTED));
        original = intent.getBooleanExtra(KEY_ORIGINAL, false);
        // Defaults to 1 when the caller sent no limit.
        maxCount = intent.getIntExtra(KEY_MAX_COUNT, 1);

        vp_preview = (PreviewViewPager) findViewById(R.id.vp_preview);
        tv_title = (TextView) findViewById(R.id.tv_title);
        iv_selected = findViewById(R.id.iv_selected);
        tv_original = findViewById(R.id.tv_original);
        tv_send = (TextView) findViewById(R.id.tv_send);
        findViewById(R.id.iv_back).setOnClickListener(this);
        iv_selected.setOnClickListener(this);
        tv_original.setOnClickListener(this);
        tv_send.setOnClickListener(this);

        vp_preview.setAdapter(new PreviewAdapter());
        vp_preview.addOnPageChangeListener(this);
        vp_preview.setCurrentItem(intent.getIntExtra(KEY_CURRENT_POSITION, 0));
        tv_original.setSelected(original);
        // Called directly because setCurrentItem fires no page change when the start page is 0,
        // the pager's initial page, so the title and check would otherwise stay unset.
        onPageSelected(vp_preview.getCurrentItem());
        updateSend();
    }

    private String pathAt(int position) {
        // Selection entries are matched against this string, so a photo shows as checked only if
        // its URI path equals a stored entry.
        return pictures.get(position).getPath();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_back) {
            onBackPressed();
        } else if (id == R.id.tv_original) {
            original = !original;
            tv_original.setSelected(original);
        } else if (id == R.id.iv_selected) {
            String path = pathAt(vp_preview.getCurrentItem());
            // remove returns true when the path was present, so one call both tests and deselects;
            // adding stops at maxCount, e.g. with maxCount 9 and 9 chosen, a tenth tap only shows
            // the toast.
            if (selected.remove(path)) {
                iv_selected.setSelected(false);
            } else if (selected.size() < maxCount) {
                selected.add(path);
                iv_selected.setSelected(true);
            } else {
                Toast.makeText(this, getString(R.string.picker_max_count, maxCount), Toast.LENGTH_SHORT).show();
            }
            updateSend();
        } else if (id == R.id.tv_send && !selected.isEmpty()) {
            finishWith(RESULT_OK);
        }
    }

    private void updateSend() {
        tv_send.setEnabled(!selected.isEmpty());
        // With entries, the label carries the count and the limit, e.g. 3 chosen of 9 fills
        // picker_send_count with 3 and 9.
        tv_send.setText(selected.isEmpty() ? getString(R.string.picker_send)
                : getString(R.string.picker_send_count, selected.size(), maxCount));
    }

    @Override
    public void onBackPressed() {
        // Back still returns the edited selection and original mark, only under RESULT_CANCELED,
        // so the caller can keep the changes without sending.
        finishWith(RESULT_CANCELED);
    }

    private void finishWith(int resultCode) {
        Intent data = new Intent();
        data.putStringArrayListExtra(KEY_SELECTED, selected);
        data.putExtra(KEY_ORIGINAL, original);
        setResult(resultCode, data);
        finish();
    }

    @Override
    public void onPageSelected(int position) {
        // Pages count from 0 and the title from 1: position 0 of 12 pictures shows 1/12.
        tv_title.setText(position + 1 + "/" + pictures.size());
        iv_selected.setSelected(selected.contains(pathAt(position)));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    private class PreviewAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pictures.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            PicturePreviewPageView page = new PicturePreviewPageView(container.getContext());
            // Lets the person zoom a page up to fifteen times its fitted size.
            page.setMaxScale(15.0f);
            page.setOriginImage(ImageSource.uri(pathAt(position)));
            // The page must be added to the container here; isViewFromObject then matches it
            // because the returned key object is the page itself.
            container.addView(page, ViewPager.LayoutParams.MATCH_PARENT, ViewPager.LayoutParams.MATCH_PARENT);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes a page the pager no longer keeps; it is rebuilt from its URI if the person
            // comes back to it.
            container.removeView((View) object);
        }
    }
}

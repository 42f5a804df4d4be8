/*
 * Pages through a list of image URI strings in a ViewPager. It creates one zoomable
 * PhotoDraweeView per page in instantiateItem and removes it from the container in destroyItem.
 * The constructor adds the given strings to the adapter's own list, so later changes to the
 * caller's list don't change the pages. A tap on a page is reported with that view and its
 * position.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.galdevo.dreamschat.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

import me.relex.photodraweeview.PhotoDraweeView;

/**
 * desc:带缩放图片查看适配器
 */
public class ImageBrowserPagerAdapter extends PagerAdapter {
    private List<String> fullImages = new ArrayList<>();
    private ImageBrowserPagerAdapter.OnItemClickListener mOnItemClickListener;

    /**
     * A null or empty list leaves the adapter with zero pages.
     */
    public ImageBrowserPagerAdapter(List<String> datas) {
        fullImages.clear();
        if (!CollectionUtils.isEmpty(datas)) {
            fullImages.addAll(datas);
        }
    }

    public void setOnItemClickListener(ImageBrowserPagerAdapter.OnItemClickListener onItemClickListener) {
        mOnItemClickListener = onItemClickListener;
    }

    @Override
    public int getCount() {
        return fullImages.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        final PhotoDraweeView photoView = new PhotoDraweeView(container.getContext());
        photoView.setController(
                Fresco.newDraweeControllerBuilder()
                        // 设置前一个DraweeController作为当前controller的oldController
                        .setOldController(photoView.getController())
                        // 播动画
                        .setAutoPlayAnimations(true)
                        .build());
        // A string that contains "[" anywhere is treated as wrapped, so its first and last
        // characters are dropped before parsing, which turns "[a.jpg]" into "a.jpg".
        if (fullImages.get(position).contains("[")) {
            photoView.setPhotoUri(Uri.parse(fullImages.get(position).substring(1, fullImages.get(position).length() - 1)), container.getContext());
        } else {
            photoView.setPhotoUri(Uri.parse(fullImages.get(position)), container.getContext());
        }
        // position is captured per page, so each page reports its own index when tapped.
        photoView.setOnViewTapListener((view, x, y) -> {
            if (mOnItemClickListener != null) {
                mOnItemClickListener.onItemClick(photoView, position);
            }
        });
        // The page fills the container, and the view returned below is the key object that
        // isViewFromObject matches and destroyItem removes.
        container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        return photoView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }
}

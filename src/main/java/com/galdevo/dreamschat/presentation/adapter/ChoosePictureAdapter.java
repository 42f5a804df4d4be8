/*
 * Shows picked image paths in a grid followed by an add tile, up to maxCount images. imagePaths is
 * the single source: positions below its size are images, and the one after them is the add tile,
 * which disappears once the list is full. remainingCount is recomputed after each add or remove.
 * It decides whether the add tile opens the picker and how many new paths addImageList accepts.
 * The add tile opens DCImagePicker with the current selection, and an image's drop icon removes
 * it.
 */
package com.galdevo.dreamschat.presentation.adapter;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseViewHolder;
import com.facebook.drawee.view.SimpleDraweeView;
import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.R;
import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.imagepicker.SelectionMode;
import com.galdevo.dreamschat.presentation.life_circle.PublishLifeCircleActivity;
import com.galdevo.dreamschat.utils.ToastUtils;
import com.galdevo.dreamschat.utils.image.FrescoLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片选择Adapter
 */

public class ChoosePictureAdapter extends RecyclerView.Adapter {

    /**
     * Cap used by the no-argument constructor.
     */
    private static final int DEFAULT_MAX_COUNT = 9;
    private static final int TYPE_ADD = 1;
    private static final int TYPE_IMAGE = 2;

    private ArrayList<String> imagePaths;
    private int maxCount;
    /**
     * After each change it equals maxCount minus imagePaths.size(); it starts at maxCount.
     */
    private int remainingCount;

    public ChoosePictureAdapter() {
        this(DEFAULT_MAX_COUNT);
    }

    public ChoosePictureAdapter(int maxCount) {
        this.maxCount = maxCount;
        this.remainingCount = maxCount;
        imagePaths = new ArrayList<>();
    }

    public void addImageList(List<String> datas) {
        if (CollectionUtils.isEmpty(datas)) return;
        // Paths already shown are dropped so none is added twice; this changes the caller's list.
        datas.removeAll(imagePaths);

        // Only as many new paths as there is room for are kept: with 7 shown and maxCount 9,
        // remainingCount is 2, so of 5 new paths only the first 2 are added.
        int count = Math.min(remainingCount, datas.size());
        for (int i = 0; i < count; i++) {
            imagePaths.add(datas.get(i));
        }

        notifyDataSetChanged();
        remainingCount = maxCount - imagePaths.size();
    }

    public void removeItem(int position) {
        // position must be below imagePaths.size(); the add tile cannot be removed this way.
        imagePaths.remove(position);
        notifyItemRemoved(position);
        // Below the maximum the add tile comes back, so the count stays the same.
        if (imagePaths.size() == maxCount - 1) notifyItemInserted(imagePaths.size());
        remainingCount = maxCount - imagePaths.size();
    }

    /**
     * Returns the live list; changes made through it bypass notifications and remainingCount.
     */
    public List<String> getImgs() {
        return imagePaths;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any type other than TYPE_IMAGE gets the add tile.
        if (viewType != TYPE_IMAGE) {
            return new AddImageViewHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.item_add_image, parent, false));
        } else {
            return new ImageViewHolder(LayoutInflater
                    .from(parent.getContext()).inflate(R.layout.item_image_preview, parent, false));
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The add tile has nothing to bind.
        if (holder instanceof ImageViewHolder) {
            ((ImageViewHolder) holder).bindData(imagePaths.get(position));
        }
    }

    @Override
    public int getItemViewType(int position) {
        if (position < imagePaths.size()) return TYPE_IMAGE;
        return TYPE_ADD;
    }

    @Override
    public int getItemCount() {
        // An empty list gives 1 (just the add tile); below maxCount it is size + 1; at maxCount
        // the tile is hidden. With maxCount 9: 0 gives 1, 4 gives 5, 9 gives 9.
        return !CollectionUtils.isEmpty(imagePaths) ? (imagePaths.size() < maxCount ? 1 + imagePaths.size() : imagePaths.size()) : 1;
    }

    public class AddImageViewHolder extends BaseViewHolder implements View.OnClickListener {
        private View mb_add;
        public AddImageViewHolder(View view) {
            super(view);
            mb_add = view.findViewById(R.id.ib_add);
            mb_add.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (v.getId() == R.id.ib_add) {
                // When full, the limit is shown instead of opening the picker.
                if (remainingCount <= 0) {
                    ToastUtils.showShort(String.format("最多选择%1$s张", maxCount));
                    return;
                }
                // The row's context must be an Activity; the picker gets the full cap and the
                // current paths, and PublishLifeCircleActivity.CODE_CHOOSE_IMAGE is set as its
                // request code.
                DCImagePicker
                        .from((Activity) itemView.getContext())
                        .maxCount(maxCount)
                        .showCamera(true)
                        .setSelected(imagePaths)
                        .pickMode(SelectionMode.MODE_IMAGE)
                        .setRequestCode(PublishLifeCircleActivity.CODE_CHOOSE_IMAGE);
            }
        }
    }

    public class ImageViewHolder extends BaseViewHolder implements View.OnClickListener {

        public SimpleDraweeView draweeView;

        public ImageViewHolder(View view) {
            super(view);
            draweeView = getView(R.id.sdv_image);
            getView(R.id.iv_drop).setOnClickListener(this);
        }

        public void bindData(String localPath) {
            FrescoLoader.load(localPath, draweeView);
        }

        @Override
        public void onClick(View v) {
            // A second tap while the row is being removed has no position left.
            if (v.getId() == R.id.iv_drop && getAdapterPosition() != RecyclerView.NO_POSITION) {
                removeItem(getAdapterPosition());
            }
        }
    }
}

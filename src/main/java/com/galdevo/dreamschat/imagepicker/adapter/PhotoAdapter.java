/*
 * Extends the cursor adapter with an optional leading camera cell: getItemCount adds cameraCount,
 * getItemViewType puts the camera first, and onBindViewHolder shifts photo positions back before
 * the cursor is moved. Each photo holder binds a Photo read from the current cursor row, tags its
 * cell with the file path and marks its check box from the adapter's own selected list. A check
 * tap changes that list first and then tells the OnPhotoActionListener, so the listener sees the
 * list already updated.
 */
package com.galdevo.dreamschat.imagepicker.adapter;

import android.Manifest;
import android.app.Activity;
import android.database.Cursor;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.galdevo.dreamschat.imagepicker.DCImagePicker;
import com.galdevo.dreamschat.imagepicker.ImageLoader;
import com.galdevo.dreamschat.imagepicker.R;
import com.galdevo.dreamschat.imagepicker.SelectionMode;
import com.galdevo.dreamschat.imagepicker.activity.PhotoPickerActivity;
import com.galdevo.dreamschat.imagepicker.model.Photo;
import com.galdevo.dreamschat.imagepicker.util.CapturePhotoHelper;
import com.galdevo.dreamschat.imagepicker.widget.SquareRelativeLayout;

import java.util.ArrayList;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * The photo grid. With a capture helper the first cell opens the camera. In mode 1 each photo has
 * a check box that selects it, up to maxCount, and a tap on the photo previews it; in mode 2 the
 * check box is hidden and a tap picks the photo for cropping.
 */
public class PhotoAdapter extends BaseRecycleCursorAdapter {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_PHOTO = 2;

    private final Activity activity;
    private final LayoutInflater inflater;
    private final OnPhotoActionListener listener;
    private final int maxCount;
    private final int imageSize;
    private final int mode;
    private final CapturePhotoHelper capturePhotoHelper;
    /**
     * Chosen file paths; setSelected replaces the list with a copy, while getSelected hands out
     * this list itself.
     */
    private ArrayList<String> selected = new ArrayList<>();

    public PhotoAdapter(Activity activity, OnPhotoActionListener listener, int maxCount, int imageSize,
                        int mode, CapturePhotoHelper capturePhotoHelper) {
        super(activity, null);
        this.activity = activity;
        this.inflater = LayoutInflater.from(activity);
        this.listener = listener;
        this.maxCount = maxCount;
        this.imageSize = imageSize;
        this.mode = mode;
        this.capturePhotoHelper = capturePhotoHelper;
    }

    public ArrayList<String> getSelected() {
        return selected;
    }

    public void setSelected(ArrayList<String> selected) {
        // Null resets to empty; copying keeps later changes to the caller's list out of the
        // adapter, and notifyDataSetChanged redraws every check box.
        this.selected = selected == null ? new ArrayList<String>() : new ArrayList<>(selected);
        notifyDataSetChanged();
    }

    private int cameraCount() {
        // One cell for the camera when a capture helper is given, none otherwise; every position
        // offset in this adapter depends on this.
        return capturePhotoHelper == null ? 0 : 1;
    }

    @Override
    public int getItemCount() {
        return super.getItemCount() + cameraCount();
    }

    @Override
    public int getItemViewType(int position) {
        // With a camera, adapter position 0 is the camera and 1 is the first photo; without one,
        // every position is a photo.
        return position < cameraCount() ? TYPE_CAMERA : TYPE_PHOTO;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_CAMERA) {
            View camera = inflater.inflate(R.layout.item_camera, parent, false);
            // square like the photo cells, which are SquareRelativeLayouts with a check box
            camera.getLayoutParams().height = imageSize;
            return new CameraViewHolder(camera);
        }
        SquareRelativeLayout itemView = (SquareRelativeLayout) inflater.inflate(R.layout.item_photo, parent, false);
        // The cell's image view comes from the configured loader, the same one bind uses to fill
        // it; init must have run, or getPickerConfig returns null.
        itemView.setPhotoView(DCImagePicker.getPickerConfig().getImageLoader().createImageView(activity));
        return new PhotoViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof PhotoViewHolder) {
            // Shifts to the cursor row: with the camera, adapter position 5 reads row 4. Camera
            // holders need no binding.
            super.onBindViewHolder(holder, position - cameraCount());
        }
    }

    /**
     * Runs with the cursor already moved to the row, so cursor.getPosition gives the row index,
     * not the adapter position.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, Cursor cursor) {
        ((PhotoViewHolder) holder).bind(Photo.valueOf(cursor), cursor.getPosition());
    }

    private class CameraViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        CameraViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Already granted, EasyPermissions calls PhotoPickerActivity.startCamera at once;
            // otherwise after the person grants the camera.
            EasyPermissions.requestPermissions(activity, activity.getString(R.string.rationale_storage),
                    PhotoPickerActivity.REQUEST_CAMERA_PER_CODE, Manifest.permission.CAMERA);
        }
    }

    private class PhotoViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final SquareRelativeLayout cell;
        private Photo photo;
        private int photoPosition;

        PhotoViewHolder(SquareRelativeLayout itemView) {
            super(itemView);
            cell = itemView;
            cell.setOnClickListener(this);
            cell.checkBox.setOnClickListener(this);
            // Set once per holder, as mode is fixed for the adapter; in mode 2 the box is hidden,
            // so every tap reaches the preview branch.
            cell.checkBox.setVisibility(mode == SelectionMode.MODE_IMAGE ? View.VISIBLE : View.GONE);
        }

        void bind(Photo photo, int photoPosition) {
            this.photo = photo;
            // The row index is what onPreview receives, not the adapter position.
            this.photoPosition = photoPosition;
            // PhotoPickerActivity.refreshCheckbox finds the cell's photo by this tag.
            cell.setTag(photo.getFilePath());
            cell.checkBox.setSelected(selected.contains(photo.getFilePath()));
            ImageLoader imageLoader = DCImagePicker.getPickerConfig().getImageLoader();
            imageLoader.bindImage(cell.photo, photo.getUri(), imageSize, imageSize);
        }

        @Override
        public void onClick(View v) {
            // A holder tapped before its first bind has no photo and ignores the tap.
            if (photo == null) {
                return;
            }
            // The cell and its check box share this listener, so v tells which one was tapped.
            if (v != cell.checkBox) {
                listener.onPreview(photoPosition, photo, cell);
            } else if (selected.remove(photo.getFilePath())) {
                listener.onDeselect(photo.getFilePath());
            } else if (selected.size() < maxCount) {
                selected.add(photo.getFilePath());
                listener.onSelect(photo.getFilePath());
            } else {
                Toast.makeText(activity, activity.getString(R.string.picker_max_count, maxCount),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Callbacks receive file paths; for onPreview, position is the cursor row index and view is
     * the tapped cell.
     */
    public interface OnPhotoActionListener {
        void onSelect(String newSelectedPhoto);

        void onDeselect(String newDeselectedPhoto);

        void onPreview(int position, Photo photo, View view);
    }
}

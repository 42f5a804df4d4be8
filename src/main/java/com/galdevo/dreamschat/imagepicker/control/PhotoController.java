/*
 * Feeds the picker's photo grid from MediaStore through a LoaderManager loader and exposes the
 * grid's cursor and selection. onCreate builds the PhotoAdapter and must come first. loadAllPhoto
 * starts the loader for every image, and resetLoad restarts it for one album; onCreateLoader then
 * chooses the query from the album in the arguments. Finished cursors go to the adapter, and
 * getPhoto and getAllPhoto read that same cursor, moving its position, while the selection itself
 * lives in the adapter.
 */
package com.galdevo.dreamschat.imagepicker.control;

import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import com.galdevo.dreamschat.imagepicker.PhotoLoadListener;
import com.galdevo.dreamschat.imagepicker.adapter.PhotoAdapter;
import com.galdevo.dreamschat.imagepicker.model.Album;
import com.galdevo.dreamschat.imagepicker.model.Photo;
import com.galdevo.dreamschat.imagepicker.util.CapturePhotoHelper;
import com.galdevo.dreamschat.imagepicker.util.SystemUtils;

import java.util.ArrayList;

/**
 * Loads the photos of one album from MediaStore, newest first, into the picker's grid, and keeps
 * the selection.
 */
public class PhotoController implements LoaderManager.LoaderCallbacks<Cursor> {
    private static final int LOADER_ID = 2;
    /**
     * Bundle key under which resetLoad hands the Album to onCreateLoader.
     */
    private static final String ARGS_ALBUM = "args_album";
    /**
     * Photo.valueOf reads DATA from these rows by column name.
     */
    private static final String[] PROJECTION = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};

    private FragmentActivity activity;
    private LoaderManager loaderManager;
    private PhotoAdapter photoAdapter;

    public void onCreate(FragmentActivity activity, RecyclerView recyclerView,
                         PhotoAdapter.OnPhotoActionListener listener, int maxCount, int rowCount, int mode) {
        // Same as the full overload, with no capture helper.
        onCreate(activity, recyclerView, listener, maxCount, rowCount, mode, null);
    }

    public void onCreate(FragmentActivity activity, RecyclerView recyclerView,
                         PhotoAdapter.OnPhotoActionListener listener, int maxCount, int rowCount, int mode,
                         CapturePhotoHelper capturePhotoHelper) {
        this.activity = activity;
        loaderManager = LoaderManager.getInstance(activity);
        // Each cell is the screen width split by rowCount with integer division, e.g. 1080 / 4 =
        // 270 pixels; SystemUtils.init must have run, or displaySize.x is still 0, and rowCount
        // must not be 0.
        photoAdapter = new PhotoAdapter(activity, listener, maxCount,
                SystemUtils.displaySize.x / rowCount, mode, capturePhotoHelper);
        recyclerView.setAdapter(photoAdapter);
    }

    public void loadAllPhoto(FragmentActivity activity) {
        // With null arguments onCreateLoader queries every image; an existing loader under
        // LOADER_ID is reused as it is.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void resetLoad(Album album) {
        Bundle args = new Bundle();
        args.putParcelable(ARGS_ALBUM, album);
        // restartLoader drops the current loader, even one started by loadAllPhoto, and creates a
        // new one with these arguments, so the grid switches album.
        loaderManager.restartLoader(LOADER_ID, args, this);
    }

    public void onDestroy() {
        if (loaderManager != null) {
            loaderManager.destroyLoader(LOADER_ID);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Arguments are null when the loader was started by loadAllPhoto.
        Album album = args == null ? null : (Album) args.getParcelable(ARGS_ALBUM);
        if (album == null || album.isAll()) {
            // All images, newest first.
            return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        }
        // Only images whose BUCKET_ID equals the album id, newest first.
        return new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PROJECTION,
                MediaStore.Images.Media.BUCKET_ID + "=?", new String[]{album.getId()},
                MediaStore.Images.Media.DATE_ADDED + " DESC");
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        photoAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        photoAdapter.swapCursor(null);
    }

    public Cursor getCursor() {
        // The adapter holds the cursor; it is null until the first load finishes and after a
        // reset.
        return photoAdapter.getCursor();
    }

    public ArrayList<String> getSelectedPhoto() {
        return photoAdapter.getSelected();
    }

    public void setSelectedPhoto(ArrayList<String> selected) {
        photoAdapter.setSelected(selected);
    }

    /**
     * The photo of the shown album at path, with the cursor left on its row; null if the album
     * does not hold it.
     */
    public Photo getPhoto(String path) {
        Cursor cursor = getCursor();
        // A linear scan by file path from the first row; when no row matches, the cursor ends up
        // past its last row.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                Photo photo = Photo.valueOf(cursor);
                if (path.equals(photo.getFilePath())) {
                    return photo;
                }
            } while (cursor.moveToNext());
        }
        return null;
    }

    /**
     * The Uris of every photo of the shown album, in grid order.
     */
    public void getAllPhoto(PhotoLoadListener listener) {
        Cursor cursor = getCursor();
        // Before the first load finishes there is no cursor, and the listener gets an error
        // instead of an empty list.
        if (cursor == null) {
            listener.onLoadError();
            return;
        }
        ArrayList<Uri> uris = new ArrayList<>();
        // moveToPosition returns false one past the last row, which ends the loop; an empty album
        // gives an empty list, still reported through onLoadComplete.
        for (int i = 0; cursor.moveToPosition(i); i++) {
            uris.add(Photo.valueOf(cursor).getUri());
        }
        listener.onLoadComplete(uris);
    }
}

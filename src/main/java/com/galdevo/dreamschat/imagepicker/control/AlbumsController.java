/*
 * Builds the picker's album list from MediaStore through a LoaderManager loader. onCreate wires an
 * AlbumsAdapter to the RecyclerView and must run before loadAlbums, which starts or reuses the
 * loader; onDestroy drops it. The loader queries every external image newest first and folds the
 * rows into one summary row per bucket on its background thread. It hands the resulting cursor to
 * the adapter, which is cleared again on reset. Album.valueOf reads these rows by column name.
 */
package com.galdevo.dreamschat.imagepicker.control;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.CursorLoader;
import android.support.v4.content.Loader;
import android.support.v7.widget.RecyclerView;

import com.galdevo.dreamschat.imagepicker.adapter.AlbumsAdapter;
import com.galdevo.dreamschat.imagepicker.model.Album;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Loads the albums of MediaStore into the album list: first "all photos", then each bucket, in the
 * order of their newest image, each with that image as cover and its number of images.
 */
public class AlbumsController implements LoaderManager.LoaderCallbacks<Cursor> {
    /**
     * Loader ids are per LoaderManager, and PhotoController uses 2 on the same activity's manager,
     * so the two loaders stay apart.
     */
    private static final int LOADER_ID = 1;

    private FragmentActivity activity;
    private LoaderManager loaderManager;
    private AlbumsAdapter albumsAdapter;

    public void onCreate(FragmentActivity activity, RecyclerView recyclerView, OnDirectorySelectListener listener) {
        this.activity = activity;
        loaderManager = LoaderManager.getInstance(activity);
        // The adapter starts with no cursor; rows arrive through onLoadFinished.
        albumsAdapter = new AlbumsAdapter(activity, null);
        albumsAdapter.setOnDirectorySelectListener(listener);
        recyclerView.setAdapter(albumsAdapter);
    }

    public void loadAlbums() {
        // initLoader reuses a loader already registered under LOADER_ID, with its last result if
        // it has one, instead of querying again.
        loaderManager.initLoader(LOADER_ID, null, this);
    }

    public void onDestroy() {
        if (loaderManager != null) {
            // The null check covers a call to onDestroy before onCreate.
            loaderManager.destroyLoader(LOADER_ID);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return new AlbumLoader(activity);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        albumsAdapter.swapCursor(data);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        albumsAdapter.swapCursor(null);
    }

    private static class AlbumLoader extends CursorLoader {
        /**
         * Column names of the summary rows; Album.valueOf looks each one up by name, so they must
         * stay in step with it.
         */
        private static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, Album.COLUMN_COUNT};

        AlbumLoader(Context context) {
            // Columns 0, 1 and 2 of the query are bucket id, bucket name and file path, the
            // indices loadInBackground reads; DATE_ADDED descending puts the newest image first.
            super(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    new String[]{MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME,
                            MediaStore.Images.Media.DATA},
                    null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        }

        @Override
        public Cursor loadInBackground() {
            // Runs the MediaStore query on the loader's background thread.
            Cursor images = super.loadInBackground();
            MatrixCursor albums = new MatrixCursor(COLUMNS);
            // With no cursor from the query, the list gets an empty cursor rather than null.
            if (images == null) {
                return albums;
            }
            // bucket id -> {name, cover path, count}; the first image seen of a bucket is its newest
            Map<String, Object[]> buckets = new LinkedHashMap<>();
            // Example, newest first: A in bucket cam, B in shots, C in cam gives cam -> {cam, A,
            // 2} and shots -> {shots, B, 1}, and the LinkedHashMap keeps cam before shots because
            // cam's newest image came first.
            while (images.moveToNext()) {
                String bucketId = images.getString(0);
                Object[] bucket = buckets.get(bucketId);
                if (bucket == null) {
                    buckets.put(bucketId, new Object[]{images.getString(1), images.getString(2), 1L});
                } else {
                    // The count is stored as a boxed Long, so it is unboxed, increased and boxed
                    // again.
                    bucket[2] = (Long) bucket[2] + 1;
                }
            }
            // Rewinds to the newest image overall for the cover of the all-photos row, whose count
            // is every image; with no images that row is left out.
            if (images.moveToFirst()) {
                albums.addRow(new Object[]{0, Album.ALBUM_ID_ALL,
                        getContext().getString(Album.ALBUM_NAME_ALL_RES_ID), images.getString(2), images.getCount()});
            }
            // The images cursor can be closed here because the summary rows hold their own values.
            images.close();
            // Row id 0 belongs to the all-photos row, so buckets count from 1 in map order; the
            // example above gives all (A, 3), cam (A, 2), shots (B, 1).
            int rowId = 1;
            for (Map.Entry<String, Object[]> entry : buckets.entrySet()) {
                Object[] bucket = entry.getValue();
                albums.addRow(new Object[]{rowId++, entry.getKey(), bucket[0], bucket[1], bucket[2]});
            }
            return albums;
        }
    }

    /**
     * This class only hands the listener to AlbumsAdapter; both callbacks receive the Album
     * concerned.
     */
    public interface OnDirectorySelectListener {
        void onSelect(Album album);

        void onReset(Album album);
    }
}

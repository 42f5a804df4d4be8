/*
 * Value type for one album row, built by column name from the summary cursor of AlbumsController
 * and passed between screens as a Parcelable. Its id is either a MediaStore bucket id or
 * ALBUM_ID_ALL, and its cover is the file path of the album's newest image, turned into a file Uri
 * on demand.
 */
package com.galdevo.dreamschat.imagepicker.model;

import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.galdevo.dreamschat.imagepicker.R;

import java.io.File;

/**
 * An album is a MediaStore bucket (a folder of images), or every image at once (ALBUM_ID_ALL).
 * Rows of the albums cursor carry the bucket, its name, its newest image as cover and a count.
 */
public class Album implements Parcelable {
    /**
     * isAll compares against this id, and PhotoController then queries with no bucket filter.
     */
    public static final String ALBUM_ID_ALL = "-1";
    /**
     * AlbumsController names the all-photos row with this string resource.
     */
    public static final int ALBUM_NAME_ALL_RES_ID = R.string.picker_album_all;
    public static final String COLUMN_COUNT = "count";

    private final String id;
    private final String displayName;
    private final String coverPath;
    private final long count;

    public Album(String id, String displayName, String coverPath, long count) {
        this.id = id;
        this.displayName = displayName;
        this.coverPath = coverPath;
        this.count = count;
    }

    /**
     * Columns are found by name, not position, so the row's _ID column is never read and the
     * column order does not matter.
     */
    public static Album valueOf(Cursor cursor) {
        return new Album(cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME)),
                cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA)),
                cursor.getLong(cursor.getColumnIndex(COLUMN_COUNT)));
    }

    public String getId() {
        return id;
    }

    public boolean isAll() {
        return ALBUM_ID_ALL.equals(id);
    }

    public String getDisplayName() {
        return displayName;
    }

    public long getCount() {
        return count;
    }

    /**
     * coverPath is the DATA path of the cover image, so this is a file Uri, not a MediaStore
     * content Uri.
     */
    public Uri buildCoverUri() {
        return Uri.fromFile(new File(coverPath));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fields are written in constructor order, and createFromParcel reads them back in that
        // order, so both must change together.
        dest.writeString(id);
        dest.writeString(displayName);
        dest.writeString(coverPath);
        dest.writeLong(count);
    }

    public static final Creator<Album> CREATOR = new Creator<Album>() {
        @Override
        public Album createFromParcel(Parcel source) {
            return new Album(source.readString(), source.readString(), source.readString(), source.readLong());
        }

        @Override
        public Album[] newArray(int size) {
            return new Album[size];
        }
    };
}

package com.galdevo.dreamschat.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.galdevo.dreamschat.entry.ContactApply;
import com.hyphenate.EMContactListener;
import com.hyphenate.chat.EMClient;

import java.util.ArrayList;
import java.util.List;

/**
 * The app's database: the friend requests (ContactApply), one row a user, newest request first.
 * init stores each request that the IM delivers as pending, so that New Friends lists it.
 */
public class DreamsChatDbHelper extends SQLiteOpenHelper {

    private static final String DB_NAME = "dreams_chat.db";
    private static final int DB_VERSION = 1;
    private static final String TABLE_APPLY = "ContactApply";
    private static final String COLUMN_HX_USER_NAME = "hxUserName";
    private static final String COLUMN_STATE = "state";

    private static volatile DreamsChatDbHelper sInstance;

    private DreamsChatDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE " + TABLE_APPLY + " (" + COLUMN_HX_USER_NAME + " TEXT NOT NULL PRIMARY KEY, "
                + COLUMN_STATE + " INTEGER NOT NULL)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public static void init(Context context) {
        sInstance = new DreamsChatDbHelper(context.getApplicationContext());
        EMClient.getInstance().contactManager().setContactListener(new EMContactListener() {
            @Override
            public void onContactInvited(String username, String reason) {
                updateApplies(new ContactApply(username));
            }

            @Override
            public void onContactAdded(String username) {
            }

            @Override
            public void onContactDeleted(String username) {
            }

            @Override
            public void onFriendRequestAccepted(String username) {
            }

            @Override
            public void onFriendRequestDeclined(String username) {
            }
        });
    }

    /**
     * Sets the state of the user's request, or adds the request when there is none; a request
     * keeps its place in the list.
     */
    public static void updateApplies(ContactApply apply) {
        SQLiteDatabase db = sInstance.getWritableDatabase();
        ContentValues values = new ContentValues();
        values.put(COLUMN_STATE, apply.state);
        if (db.update(TABLE_APPLY, values, COLUMN_HX_USER_NAME + " = ?", new String[]{apply.hxUserName}) == 0) {
            values.put(COLUMN_HX_USER_NAME, apply.hxUserName);
            db.insert(TABLE_APPLY, null, values);
        }
    }

    /**
     * All requests, the newest first.
     */
    public static List<ContactApply> getApplies() {
        List<ContactApply> applies = new ArrayList<>();
        Cursor cursor = sInstance.getReadableDatabase().query(TABLE_APPLY,
                new String[]{COLUMN_HX_USER_NAME, COLUMN_STATE}, null, null, null, null, "rowid DESC");
        try {
            while (cursor.moveToNext()) {
                applies.add(new ContactApply(cursor.getString(0), cursor.getInt(1)));
            }
        } finally {
            cursor.close();
        }
        return applies;
    }

    /**
     * Deletes every request (at sign-out) and returns how many there were.
     */
    public static int deleteAllApplies() {
        return sInstance.getWritableDatabase().delete(TABLE_APPLY, "1", null);
    }
}

/*
 * Tracks the signed-in user by id, with -1 meaning signed out, plus a password-set flag. Both are
 * kept in the SPUtils store named "KEY_SP_USER". readSession reloads them, storeSession records a
 * sign-in and hands the profile to ProfileManger, and clear wipes the store and resets the id. It
 * uses the same double-checked singleton pattern as the other managers.
 */
package com.galdevo.dreamschat.manager;

import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.utils.SPUtils;

public class SessionManager {

    private boolean isSetPassword;
    private int userId = -1;//当前未登录
    /**
     * 存储用户数据到本地
     */
    public static final String KEY_SP_USER = "KEY_SP_USER";
    private static final String KEY_USER_ID = "KEY_USER_ID";
    private static final String KEY_IS_SET_PASSWORD = "KEY_IS_SET_PASSWORD";

    private SessionManager() {

    }

    public static SessionManager get() {
        if (INSTANCE == null) {
            synchronized (SessionManager.class) {
                if (INSTANCE == null) {
                    INSTANCE = new SessionManager();
                }
            }
        }
        return INSTANCE;
    }

    private static volatile SessionManager INSTANCE;

    public void readSession() {
        userId = SPUtils.getInstance(KEY_SP_USER).getInt(KEY_USER_ID);
        // This is the only place isSetPassword is assigned. storeSession and clear leave it
        // unchanged.
        isSetPassword = SPUtils.getInstance(KEY_SP_USER).getBoolean(KEY_IS_SET_PASSWORD);
    }

    public void storeSession(UserProfile profile) {
        this.userId = profile.userId;
        SPUtils.getInstance(KEY_SP_USER).put(KEY_USER_ID, profile.userId);
        // ProfileManger saves into a store with the same name, so clearing either manager's store
        // removes both the id and the profile.
        ProfileManger.get().setUserProfile(profile);
    }

    public boolean isSignIn() {
        return userId != -1;
    }

    public boolean isSetPassword(){
        return isSetPassword;
    }

    public int getUserId(){
        return userId;
    }

    public void clear() {
        // Only userId is reset in memory, so isSignIn() turns false while isSetPassword keeps its
        // last value.
        SPUtils.getInstance(KEY_SP_USER).clear();
        userId = -1;
    }
}

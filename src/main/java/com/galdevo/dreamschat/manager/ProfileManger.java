/*
 * Holds the signed-in user's profile in memory and mirrors it as JSON in the SPUtils store named
 * "KEY_SP_USER". readProfile loads it, setUserProfile replaces and saves it, and setDreamProfile
 * swaps one dream entry in memory only. clear wipes the store but remembers the last account name
 * in the default store. The instance is a lazily created double-checked singleton.
 */
package com.galdevo.dreamschat.manager;

import com.galdevo.dreamschat.CollectionUtils;
import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.DreamProfile;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.parser.Parsers;
import com.galdevo.dreamschat.utils.SPUtils;

public class ProfileManger {
    private UserProfile mProfile;

    /**
     * User info stored locally
     */
    private static final String KEY_SP_USER = "KEY_SP_USER";
    private static final String KEY_USER_PROFILE = "KEY_USER_PROFILE";
    /**
     * 最近一次登录的账号
     */
    public static final String KEY_LAST_ACCOUNT = "KEY_LAST_ACCOUNT";

    /**
     * 注册步骤是第一步
     */
    public boolean isFirstLogin() {
        // Returns false when no profile is loaded.
        return mProfile != null && mProfile.registerStep == UserProfile.RegisterStep.FIRST_LOGIN;
    }

    private ProfileManger() {
    }

    public static ProfileManger get() {
        // The unlocked check skips synchronisation once the instance exists. The field is
        // volatile, so other threads see a fully built object.
        if (INSTANCE == null) {
            synchronized (ProfileManger.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ProfileManger();
                }
            }
        }
        return INSTANCE;
    }

    private static volatile ProfileManger INSTANCE;

    public void readProfile() {
        String json = SPUtils.getInstance(KEY_SP_USER).getString(KEY_USER_PROFILE);
        // An empty stored string leaves mProfile as it was, so a profile already set in this
        // process is kept.
        if (!TextUtils.isEmpty(json)) {
            mProfile = Parsers.getDefault().fromJson(json, UserProfile.class);
        }
    }

    public void setUserProfile(UserProfile profile) {
        String json = Parsers.getDefault().toJson(profile);
        // The in-memory profile changes only when serialisation gives non-empty text.
        if (!TextUtils.isEmpty(json)) {
            mProfile = profile;
            SPUtils.getInstance(KEY_SP_USER).put(KEY_USER_PROFILE, json);
        }
    }

    public void setDreamProfile(DreamProfile profile) {
        if (profile == null) {
            return;
        }
        // The first dream with a matching dreamId is replaced. No profile, an empty list or no
        // match changes nothing. The change is not written to SPUtils until setUserProfile saves
        // the profile again.
        if (mProfile != null && !CollectionUtils.isEmpty(mProfile.dreamList)) {
            for (int i = 0; i < mProfile.dreamList.size(); i++) {
                if (mProfile.dreamList.get(i).dreamId == profile.dreamId) {
                    mProfile.dreamList.set(i, profile);
                    return;
                }
            }
        }
    }

    public UserProfile getUserProfile() {
        return mProfile;
    }

    public void clear() {
        // SessionManager uses a store with this same name, so this clear also wipes its saved user
        // id.
        SPUtils.getInstance(KEY_SP_USER).clear();
        // mProfile must be loaded before clear, because userName is read from it. The last account
        // goes to the default store, which this clear does not touch.
        SPUtils.getInstance().put(KEY_LAST_ACCOUNT, mProfile.userName);
        mProfile = null;
    }
}

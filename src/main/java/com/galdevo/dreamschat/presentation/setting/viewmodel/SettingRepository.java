/*
 * Wraps SettingService calls for the settings screens and caches the privacy config as JSON in
 * shared preferences under a single key. Every network call goes through
 * SimpleTransFormer.Io2Main() before it is returned or subscribed. Blacklist calls take the
 * current user id from SessionManager and join id lists into comma-separated form fields. The
 * cache is written only by saveConcealConfigToSp and read back by getConcealConfigFromSp.
 */
package com.galdevo.dreamschat.presentation.setting.viewmodel;

import android.annotation.SuppressLint;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.repository.IRepository;
import com.galdevo.dreamschat.parser.Parsers;
import com.galdevo.dreamschat.presentation.setting.entry.BlackType;
import com.galdevo.dreamschat.presentation.setting.entry.ConcealConfig;
import com.galdevo.dreamschat.presentation.setting.service.SettingService;
import com.galdevo.dreamschat.utils.SPUtils;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class SettingRepository implements IRepository {
    private static final String KEY_CONCEAL_CONFIG = "KEY_CONCEAL_CONFIG";
    /**
     * Created once per repository from the shared RetrofitClient.
     */
    private SettingService settingService = RetrofitClient.get().create(SettingService.class);

    @SuppressLint("CheckResult")
    public void getConcealConfig(int userId, BaseObserver<ConcealConfig> observer) {
        // Without an observer the request only refreshes the cache, and only when errorCode is "0"
        // and result is present; an error leaves the cache as it is.
        if (observer == null) {
            settingService.getConcealConfig(userId).compose(SimpleTransFormer.Io2Main())
                    .subscribe(concealConfig -> {
                        if (concealConfig != null && Error.Code.SUCCESS.equals(concealConfig.errorCode) && concealConfig.result != null) {
                            saveConcealConfigToSp(concealConfig.result);
                        }
                    }, Throwable::printStackTrace);
        } else {
            // With an observer, the response goes to it unchanged and the cache is not written
            // here. The caller must save it, as SettingViewModel does.
            settingService.getConcealConfig(userId).compose(SimpleTransFormer.Io2Main()).subscribe(observer);
        }
    }

    /**
     * Returns the Observable without subscribing, so nothing is sent until the caller subscribes.
     */
    @SuppressLint("CheckResult")
    public Observable<BaseEntry<ConcealConfig>> updateConcealConfig(int userId, Map<String, Integer> kvMap) {
        return settingService.updateConcealConfig(userId, kvMap).compose(SimpleTransFormer.Io2Main());
    }

    /**
     * SettingViewModel treats a null result here as having no cache.
     */
    public ConcealConfig getConcealConfigFromSp() {
        return Parsers.getDefault().fromJson(SPUtils.getInstance().getString(KEY_CONCEAL_CONFIG), ConcealConfig.class);
    }

    /**
     * A null config is ignored, so an existing cache is never replaced by nothing.
     */
    public void saveConcealConfigToSp(ConcealConfig config) {
        if (config != null) {
            SPUtils.getInstance().put(KEY_CONCEAL_CONFIG, Parsers.getDefault().toJson(config));
        }
    }

    public Observable<BaseEntry<Object>> addUserToBlackList(List<Integer> userIds, @BlackType int type) {
        StringBuilder builder = new StringBuilder();
        // Joins ids with commas and no trailing separator: [3, 7] becomes "3,7", and an empty list
        // gives an empty string.
        for (int i = 0; i < userIds.size(); i++) {
            builder.append(userIds.get(i));
            if (i != userIds.size() - 1) {
                builder.append(",");
            }
        }
        // The list owner is always the signed-in user from SessionManager; callers cannot pass
        // another user.
        return settingService.addUserToBlackList(SessionManager.get().getUserId(), builder.toString(), type)
                .compose(SimpleTransFormer.Io2Main());
    }

    /**
     * The ids are sent as the blacklistId field, joined the same way as in addUserToBlackList.
     */
    public Observable<BaseEntry<Object>> deleteUserToBlackList(List<Integer> ids) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < ids.size(); i++) {
            builder.append(ids.get(i));
            if (i != ids.size() - 1) {
                builder.append(",");
            }
        }
        return settingService.deleteBlackList(builder.toString()).compose(SimpleTransFormer.Io2Main());
    }

    /**
     * Queries the signed-in user's list for the given BlackType.
     */
    public Observable<BaseEntry<List<UserSimpleProfile>>> getAllBlackList(@BlackType int type) {
        return settingService.getAllBlackList(SessionManager.get().getUserId(), type).compose(SimpleTransFormer.Io2Main());
    }
}

/*
 * Declares the Retrofit endpoints for privacy settings and blacklists. Each one is a form-encoded
 * POST that returns an RxJava Observable of BaseEntry wrapping the result. SettingRepository
 * creates the implementation from RetrofitClient and composes every call with
 * SimpleTransFormer.Io2Main(). The paths are relative, so Retrofit resolves them against the
 * client's base URL.
 */
package com.galdevo.dreamschat.presentation.setting.service;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.presentation.setting.entry.BlackType;
import com.galdevo.dreamschat.presentation.setting.entry.ConcealConfig;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SettingService {

    String PATH_GET_CONCEAL_SETTING = "privacySetting/getPrivacySettingByUserId";
    String PATH_MODIFY_CONCEAL_SETTING = "privacySetting/modifyPrivacySetting";
    String PATH_ADD_USER_TO_BLACK_LIST = "blacklist/batchAddBlacklist";
    String PATH_DELETE_BLACK_LIST = "blacklist/batchDeleteBlacklist";
    String PATH_GET_ALL_BLACK_LIST = "blacklist/getAllBlacklistByUserId";
    /**
     * see {@link com.galdevo.dreamschat.presentation.setting.entry.ConcealConfig}
     */
    @FormUrlEncoded()
    @POST(PATH_GET_CONCEAL_SETTING)
    Observable<BaseEntry<ConcealConfig>> getConcealConfig(@Field("userId") int userId);

    /**
     * update conceal config
     */
    @FormUrlEncoded()
    @POST(PATH_MODIFY_CONCEAL_SETTING)
    Observable<BaseEntry<ConcealConfig>> updateConcealConfig(@Field("userId") int userId, @FieldMap Map<String, Integer> config);

    /**
     * add user to black list
     */
    @FormUrlEncoded()
    @POST(PATH_ADD_USER_TO_BLACK_LIST)
    Observable<BaseEntry<Object>> addUserToBlackList(@Field("fromUserId") int userId, @Field("toUserIdList") String toUserIds,@BlackType @Field("type") int type);

    /**
     * delete user to black list
     */
    @FormUrlEncoded()
    @POST(PATH_DELETE_BLACK_LIST)
    Observable<BaseEntry<Object>> deleteBlackList(@Field("blacklistId") String listId);

    /**
     * get All black list
     */
    @FormUrlEncoded()
    @POST(PATH_GET_ALL_BLACK_LIST)
    Observable<BaseEntry<List<UserSimpleProfile>>> getAllBlackList(@Field("userId") int userId, @BlackType @Field("type") int type);
}

/*
 * Declares the Retrofit endpoints for profile, dream, password, address, industry and invite/share
 * features. Each path constant is relative, so Retrofit resolves it against the client's base URL.
 * Most calls are form-encoded POSTs, and the @FieldMap variants turn each map key into a form
 * field name. Every call returns an RxJava Observable of BaseEntry wrapping the typed payload,
 * which the repository layer subscribes to.
 */
package com.galdevo.dreamschat.presentation.profile.service;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.DreamProfile;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.presentation.profile.AddressUnit;
import com.galdevo.dreamschat.presentation.profile.data.Industry;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface ProfileService {
    /**
     * Used by cityList, whose map carries the paging, level and optional parentCode fields built
     * in the view model.
     */
    String CITY_LIST = "city/getCityList";
    String MODIFY_PROFILE = "user/modifyUser";
    String MODIFY_PASSWORD = "user/changePassword";
    String CHECK_PASSWORD = "user/checkPasswordStatus";//修改密码前的密码状态检测
    /**
     * Posted with no parameters. The reply is decoded into a list of Industry roots, each holding
     * its children in ptList.
     */
    String INDUSTRY_LIST = "industryType/getIndustryTypeList";
    /**
     * Used by updateProfile, which sends a caller-built RequestBody as the whole body rather than
     * form fields.
     */
    String UPLOAD_PROFILE = "user/modifyUserIcon";
    String SUBMIT_BASIC_PROFILE = "dream/addDream";
    String MODIFY_DREAM = "dream/modifyDream";

    /**
     * Unlike the other paths, this one carries a .do suffix, which is sent exactly as written.
     */
    String GET_SHARE_IMGS = "activity/getShareImage.do";
    String GET_MONEY = "activity/getRedPack";
    String INVITE_USER = "activity/inviteUser";

    /**
     * 邀请好友
     */
    @POST(INVITE_USER)
    @FormUrlEncoded
    Observable<BaseEntry<Integer>> inviteUser(
            @Field("channel") int channel,
            @Field("userId") int userId,
            @Field("inviteCode") String inviteCode);

    /**
     * 获取红包
     */
    @POST(GET_MONEY)
    @FormUrlEncoded
    Observable<BaseEntry<Integer>> getMoney(
            @Field("userId") int userId,
            @Field("inviteCode") String inviteCode);

    /**
     * 邀请好友弹窗
     */
    @POST(GET_SHARE_IMGS)
    @FormUrlEncoded
    Observable<BaseEntry<String>> getShareImgs(@Field("userId") int userId);

    /**
     * 更新梦想信息
     */
    @POST(MODIFY_DREAM)
    @FormUrlEncoded
    Observable<BaseEntry<DreamProfile>> modifyDreamProfile(@FieldMap Map<String, Object> param);

    /**
     * 检测当前用户密码状态
     */
    @POST(CHECK_PASSWORD)
    @FormUrlEncoded
    Observable<BaseEntry<Integer>> checkPassword(@Field("userId") int userId);

    /**
     * 提交基础信息
     */
    @POST(SUBMIT_BASIC_PROFILE)
    @FormUrlEncoded
    Observable<BaseEntry<UserProfile>> submitBasicProfile(@FieldMap Map<String, Object> param);

    /**
     * 更新头像
     */
    @POST(UPLOAD_PROFILE)
    Observable<BaseEntry<UserProfile>> updateProfile(@Body RequestBody body);

    /**
     * 获取行业列表
     */
    @POST(INDUSTRY_LIST)
    Observable<BaseEntry<List<Industry>>> industryList();

    /**
     * 修改用户信息
     */
    @POST(MODIFY_PROFILE)
    @FormUrlEncoded
    Observable<BaseEntry<UserProfile>> modifyProfile(@FieldMap Map<String, Object> param);

    /**
     * 修改用户密码
     */
    @POST(MODIFY_PASSWORD)
    @FormUrlEncoded
    Observable<BaseEntry<Object>> modifyPassword(@FieldMap Map<String, Object> param);

    /**
     * 获取地址列表
     */
    @POST(CITY_LIST)
    @FormUrlEncoded
    Observable<BaseEntry<List<AddressUnit>>> cityList(@FieldMap Map<String, Object> param);
}

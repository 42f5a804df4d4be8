/*
 * Declares the Retrofit endpoints for login: request an SMS code, log in or register by phone and
 * code, log in by phone and password, and record a user launch. Each is a form-encoded POST whose
 * response is wrapped in BaseEntry and delivered as an RxJava Observable.
 */
package com.galdevo.dreamschat.presentation.login.service;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserProfile;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface SignInOrUpService {

    /**
     * Paths are built relative to the Retrofit base URL, for example USER and "sendMessage" join
     * to "user/sendMessage"; the launch record path keeps its ".do" suffix.
     */
    String USER = "user";
    String SMS_CODE = USER + "/" + "sendMessage";
    String LOGIN_OR_REGISTER = USER + "/" + "loginOrRegister";
    String LOGIN_BY_PASSWORD = USER + "/" + "loginByPassword";
    String STATISTICLANCH = USER + "/" + "addUserRecord.do";
    /**
     * 获取短信验证码
     */
    @FormUrlEncoded
    @POST(SMS_CODE)
    Observable<BaseEntry<String>> smsCode(
            @Field("mobile") String phoneNumber);

    /**
     * 用于快速登录或第一次注册账号，首次掉用本接口时会根据手机号注册用户。
     *
     * @return a {@link io.reactivex.Observable} sign-in or sum-up.
     */
    @FormUrlEncoded
    @POST(LOGIN_OR_REGISTER)
    Observable<BaseEntry<UserProfile>> signInOrUp(@Field("mobile") String phoneNumber, @Field("checkCode") String smsCode);


    /**
     * 使用手机号和密码登录。
     *
     * @return a {@link io.reactivex.Observable} sign-in.
     */
    @FormUrlEncoded
    @POST(LOGIN_BY_PASSWORD)
    Observable<BaseEntry<UserProfile>> signInByPassword(@Field("mobile") String phoneNumber, @Field("password") String password);

    /**
     * 添加用户启动次数
     */
    @FormUrlEncoded
    @POST(STATISTICLANCH)
    Observable<BaseEntry<String>> statisticLanch(@Field("userId") String userId);

}

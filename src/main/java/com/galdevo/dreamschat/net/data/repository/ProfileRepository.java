/*
 * Wraps the remote calls for signing in, profile editing, avatar upload, industry and city
 * lookups, passwords, sharing, coupons and invitations behind one repository. Every call composes
 * the service result with SimpleTransFormer.Io2Main() and then reaches the caller in one of three
 * ways. It may subscribe a BaseObserver the caller supplies, return the Observable for the caller
 * to subscribe, or subscribe an inner BaseObserver that turns the outcome into a Result held in
 * LiveData. The two service proxies are built from RetrofitClient when the repository is created
 * and are the only state it keeps.
 */
package com.galdevo.dreamschat.net.data.repository;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.DreamProfile;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.presentation.login.service.SignInOrUpService;
import com.galdevo.dreamschat.presentation.profile.AddressUnit;
import com.galdevo.dreamschat.presentation.profile.data.Industry;
import com.galdevo.dreamschat.presentation.profile.service.ProfileService;
import com.galdevo.dreamschat.utils.FileUtils;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ProfileRepository implements IRepository {

    /**
     * Built per repository instance from RetrofitClient; the sign-in and launch-statistics calls
     * go through this proxy, everything else through profileService.
     */
    private SignInOrUpService signService = RetrofitClient.get().create(SignInOrUpService.class);
    private ProfileService profileService = RetrofitClient.get().create(ProfileService.class);

    /**
     * Subscribes the caller's observer at once and returns nothing, so the outcome is only visible
     * through that observer.
     */
    public void smsCode(String mobile, BaseObserver<String> observer) {
        signService.smsCode(mobile)
                .compose(SimpleTransFormer.Io2Main()).subscribe(observer);
    }

    /**
     * Returns the composed stream without subscribing, so the caller subscribes and unwraps the
     * BaseEntry envelope itself; every method here that returns an Observable follows this
     * pattern.
     */
    public Observable<BaseEntry<UserProfile>> signInOrUp(String mobile, String code) {
        return signService.signInOrUp(mobile, code)
                .compose(SimpleTransFormer.<BaseEntry<UserProfile>>Io2Main());
    }

    public Observable<BaseEntry<String>> statisticLanch(String type) {
        return signService.statisticLanch(type).compose(SimpleTransFormer.<BaseEntry<String>>Io2Main());
    }

    public Observable<BaseEntry<UserProfile>> signInByPassword(String mobile, String password) {
        return signService.signInByPassword(mobile, password)
                .compose(SimpleTransFormer.<BaseEntry<UserProfile>>Io2Main());
    }

    /**
     * The returned LiveData starts in the loading state and is later given the success or failure
     * Result from the inner observer.
     */
    public LiveData<Result<List<Industry>>> industryList() {
        final MutableLiveData<Result<List<Industry>>> industryResult = new MutableLiveData<>();
        // setValue is the main-thread setter of LiveData, so industryList must be called on the
        // main thread; the later results use postValue, which may be called from any thread.
        industryResult.setValue(Result.<List<Industry>>loading());
        profileService.industryList()
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(new BaseObserver<List<Industry>>() {
                    @Override
                    public void onSuccess(List<Industry> industries) {
                        industryResult.postValue(Result.success(industries));
                    }

                    @Override
                    public void onFailed(Error error) {
                        industryResult.postValue(Result.<List<Industry>>failure(error));
                    }
                });

        return industryResult;
    }

    public void submitBasicProfile(Map<String, Object> map, BaseObserver<UserProfile> observer) {
        profileService.submitBasicProfile(map)
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(observer);
    }

    public void modifyProfile(Map<String, Object> map, BaseObserver<UserProfile> observer) {
        profileService.modifyProfile(map)
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(observer);
    }

    /**
     * Sends the avatar as multipart form data, with the current session's user id as text part
     * userId and the file as part file under its own name.
     */
    public void updateAvatar(String path, BaseObserver<UserProfile> observer) {
        // When the path is not an existing file, no request is made and onFailed is called
        // directly on the calling thread, with no subscription.
        if (FileUtils.isFileExists(path)) {
            File file = new File(path);
            RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
            // userId is read from SessionManager at call time and turned into text by
            // concatenation, e.g. 42 becomes "42".
            MultipartBody multipartBody = new MultipartBody.Builder()
                    .addFormDataPart("userId", SessionManager.get().getUserId() + "")
                    .addFormDataPart("file", file.getName(), body)
                    .build();

            profileService.updateProfile(multipartBody)
                    .compose(SimpleTransFormer.Io2Main())
                    .subscribe(observer);
        } else {
            observer.onFailed(new Error(null, "文件找不到"));

        }
    }

    /**
     * Unlike industryList, no loading Result is set first, so observers get no value until the
     * request finishes.
     */
    public LiveData<Result<List<AddressUnit>>> cityList(Map<String, Object> map) {

        final MutableLiveData<Result<List<AddressUnit>>> cityResult = new MutableLiveData<>();

        profileService.cityList(map)
                .compose(SimpleTransFormer.Io2Main())
                .subscribe(new BaseObserver<List<AddressUnit>>() {
                    @Override
                    public void onSuccess(List<AddressUnit> addressUnits) {
                        cityResult.postValue(Result.success(addressUnits));
                    }

                    @Override
                    public void onFailed(Error error) {
                        cityResult.postValue(Result.<List<AddressUnit>>failure(error));
                    }
                });

        return cityResult;
    }

    public Observable<BaseEntry<Object>> modifyPassword(Map<String, Object> map) {
        return profileService.modifyPassword(map)
                .compose(SimpleTransFormer.<BaseEntry<Object>>Io2Main());
    }

    public Observable<BaseEntry<Integer>> checkPassword(int userId) {
        return profileService.checkPassword(userId)
                .compose(SimpleTransFormer.<BaseEntry<Integer>>Io2Main());
    }

    public Observable<BaseEntry<String>> getShareImgs(int userId) {
        return profileService.getShareImgs(userId)
                .compose(SimpleTransFormer.<BaseEntry<String>>Io2Main());
    }

    public Observable<BaseEntry<Integer>> getMoney(int userId, String couponId) {
        return profileService.getMoney(userId, couponId)
                .compose(SimpleTransFormer.<BaseEntry<Integer>>Io2Main());
    }

    public Observable<BaseEntry<Integer>> inviteUser(int userId, String invitedCode) {
        // A fixed 1 is passed as the service's first argument, ahead of userId and invitedCode.
        return profileService.inviteUser(1, userId, invitedCode)
                .compose(SimpleTransFormer.<BaseEntry<Integer>>Io2Main());
    }

    public Observable<BaseEntry<DreamProfile>> modifyDreamProfile(Map<String, Object> map) {
        return profileService.modifyDreamProfile(map)
                .compose(SimpleTransFormer.<BaseEntry<DreamProfile>>Io2Main());
    }
}

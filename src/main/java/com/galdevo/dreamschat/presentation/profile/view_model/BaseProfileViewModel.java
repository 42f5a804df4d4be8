/*
 * Connects profile screens to ProfileRepository by building request maps, sending them, and
 * publishing each outcome as a Result through LiveData. Industry and the three address levels are
 * lazy switchMap chains: setting a trigger value reloads the list for whoever observes it. Profile
 * and dream edits end in the two inner observers, which store the returned profile in
 * ProfileManger, dismiss the loading state and post the Result. Most requests add the session user
 * id to the caller's map before sending.
 */
package com.galdevo.dreamschat.presentation.profile.view_model;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.util.ArrayMap;

import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.entry.DreamProfile;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.ProfileRepository;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.common.SingleLiveEvent;
import com.galdevo.dreamschat.presentation.profile.AddressUnit;
import com.galdevo.dreamschat.presentation.profile.data.Industry;
import com.galdevo.dreamschat.presentation.setting.ModifyPasswordActivity;
import com.galdevo.dreamschat.utils.EncryptUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BaseProfileViewModel extends BaseViewModel {
    /**
     * Each list comes from a switchMap, so the repository is asked only while the list is
     * observed, and again whenever its trigger changes.
     */
    public LiveData<Result<List<AddressUnit>>> provinceData, cityData, districtData;//城市管理
    /**
     * Shared by avatar upload and every modifyProfile call, so an observer cannot tell which edit
     * produced a given result.
     */
    private SingleLiveEvent<Result<UserProfile>> userProfile = new SingleLiveEvent<>(); //头像
    private LiveData<Result<List<Industry>>> industryDetailList;
    private MutableLiveData<String> industryDetailAction = new MutableLiveData<>();
    private SingleLiveEvent<Result<UserProfile>> basicProfile = new SingleLiveEvent<>();//基本信息
    private ProfileRepository mRepository;
    private MutableLiveData<String> addressEvent = new MutableLiveData<>(); //三级地址管理
    private MutableLiveData<AddressUnit> provinceEvent = new MutableLiveData<>();
    private MutableLiveData<AddressUnit> cityEvent = new MutableLiveData<>();
    private MutableLiveData<Result<Object>> modifyPasswordResult = new MutableLiveData<>();
    private MutableLiveData<Result<Integer>> passwordStateResult = new MutableLiveData<>();
    private MutableLiveData<Result<String>> shareImgsResult = new MutableLiveData<>();
    private SingleLiveEvent<Result<DreamProfile>> dreamProfileResult = new SingleLiveEvent<>();

    /**
     * -1 means no selection. These positions are only stored here and are never checked against
     * the loaded lists.
     */
    private int provinceSelectedPosition = -1, citySelectedPosition = -1, districtSelectedPosition = -1;

    public BaseProfileViewModel(ProfileRepository repository) {
        this.mRepository = repository;
        // Giving the trigger an initial value makes the switchMap fire as soon as getIndustry
        // gains an observer, so the list loads even before actionGetIndustry is called.
        industryDetailAction.setValue(null);
        // The trigger's value is ignored. Each new value replaces the previous source with a fresh
        // industryList() call.
        industryDetailList = Transformations.switchMap(industryDetailAction, (detail -> mRepository.industryList()));
        addressEvent.setValue(null);
        provinceData = Transformations.switchMap(addressEvent, (data) -> {
            Map<String, Object> param = new HashMap();
            param.put("pageNum", 1);
            // Asks for page 1 with up to 300 entries, so one request covers a whole level.
            param.put("pageSize", 300);
            param.put("level", CityLevel.PROVINCE);
            return mRepository.cityList(param);
        });
        // provinceEvent has no initial value, so cities load only after updateCityList. A null
        // unit sends the request without parentCode.
        cityData = Transformations.switchMap(provinceEvent, (data) -> {
            Map<String, Object> param = new HashMap();
            param.put("pageNum", 1);
            param.put("pageSize", 300);
            param.put("level", CityLevel.CITY);
            if (data != null) {
                param.put("parentCode", data.code);
            }
            return mRepository.cityList(param);
        });
        districtData = Transformations.switchMap(cityEvent, (data) -> {
            Map<String, Object> param = new HashMap();
            param.put("pageNum", 1);
            param.put("pageSize", 300);
            param.put("level", CityLevel.DISTRICT);
            if (data != null) {
                param.put("parentCode", data.code);
            }
            return mRepository.cityList(param);
        });
    }

    /**
     * SOURCE retention keeps the annotation out of compiled code. The constants are plain ints
     * sent as the "level" field: 2 for province, 3 for city, 4 for district.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CityLevel {
        int PROVINCE = 2;
        int CITY = 3;
        int DISTRICT = 4;
    }

    /**
     * Scoped to the activity, so every caller passing the same activity shares one instance,
     * including its selections and pending events.
     */
    public static BaseProfileViewModel bind(FragmentActivity activity) {
        return ViewModelProviders.of(activity, new ProfileViewModelFactory
                (MainViewModelFactory.getInstance(activity.getApplication()))).get(BaseProfileViewModel.class);
    }

    public void actionGetIndustry() {
        // LiveData dispatches even when the value is unchanged, so each call starts a new fetch.
        industryDetailAction.setValue("");
    }

    public LiveData<Result<List<Industry>>> getIndustry() {
        return industryDetailList;
    }

    public LiveData<Result<UserProfile>> updateProfileEvent() {
        return userProfile;
    }

    public void submitBasicProfile(Map<String, Object> param) {
        // The loading state shown here is cleared in onComplete. Note that the caller's map is
        // changed by adding userId.
        showLoading("提交中");
        param.put("userId", SessionManager.get().getUserId());
        mRepository.submitBasicProfile(param, new BaseObserver<UserProfile>() {
            @Override
            public void onSuccess(@NonNull UserProfile userProfile) {
                basicProfile.setValue(Result.success(userProfile));
            }

            @Override
            public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                basicProfile.setValue(Result.failure(error));
            }

            @Override
            public void onComplete() {
                dismiss();
            }
        });
    }

    public void checkPasswordStates() {
        mRepository.checkPassword(SessionManager.get()
                .getUserId())
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(@NonNull Integer integer) {
                        // postValue lets this callback run on any thread; the value reaches
                        // observers on the main thread.
                        passwordStateResult.postValue(Result.success(integer));
                    }

                    @Override
                    public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                        passwordStateResult.postValue(Result.failure(error));
                    }
                });
    }

    public void getShareImgs() {
        mRepository.getShareImgs(SessionManager.get().getUserId())
                .subscribe(new BaseObserver<String>() {
                    @Override
                    public void onSuccess(String s) {
                        shareImgsResult.postValue(Result.success(s));
                    }

                    @Override
                    public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                        shareImgsResult.postValue(Result.failure(error));
                    }
                });
    }

    public void getMoney(String inviteCode) {
        mRepository.getMoney(SessionManager.get().getUserId(), inviteCode)
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(@NonNull Integer integer) {

                    }

                    @Override
                    public void onFailed(com.galdevo.dreamschat.net.data.Error error) {

                    }
                });
    }

    public void inviteUser(String inviteCode) {
        mRepository.inviteUser(SessionManager.get().getUserId(), inviteCode)
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onSuccess(@NonNull Integer integer) {

                    }

                    @Override
                    public void onFailed(com.galdevo.dreamschat.net.data.Error error) {

                    }
                });
    }

    public LiveData<Result<Integer>> passwordStateResult() {
        return passwordStateResult;
    }

    public LiveData<Result<String>> shareImgResult() {
        return shareImgsResult;
    }

    /**
     * 修改密码
     */
    public void modifyPassword(CharSequence mobile, CharSequence oldPwd, CharSequence newPwd, @ModifyPasswordActivity.ModifyType int type) {
        Map<String, Object> param = new ArrayMap<>();
        // Only the MODIFY_PASSWORD type needs the old password. If it is empty, an error Result is
        // posted and no request is sent.
        if (type == ModifyPasswordActivity.ModifyType.MODIFY_PASSWORD) {
            if (TextUtils.isEmpty(oldPwd)) {
                modifyPasswordResult.postValue(Result.error("请输入旧密码"));
                return;
            } else {
                // Both passwords are sent as the lowercased output of encryptMD5ToString, never as
                // plain text.
                param.put("oldPassword", EncryptUtils.encryptMD5ToString(oldPwd.toString()).toLowerCase());
            }
        }
        param.put("mobile", mobile);
        param.put("newPassword", EncryptUtils.encryptMD5ToString(newPwd.toString()).toLowerCase());
        mRepository.modifyPassword(param)
                .subscribe(new BaseObserver<Object>() {
                    @Override
                    public void onSuccess(@NonNull Object o) {
                        modifyPasswordResult.setValue(Result.success(o));
                    }

                    @Override
                    public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
                        modifyPasswordResult.setValue(Result.failure(error));
                    }

                    @Override
                    public void onComplete() {
                        dismiss();
                    }
                });
    }

    public void modifyPassword(CharSequence mobile, CharSequence newPwd) {
        // Sets a new password without an old one. oldPwd is only read in the MODIFY_PASSWORD
        // branch, and NEW_PASSWORD is passed here.
        modifyPassword(mobile, null, newPwd, ModifyPasswordActivity.ModifyType.NEW_PASSWORD);
    }

    public void updateAvatar(String path) {
        // An empty path fails at once with a failure Result and sends no upload.
        if (TextUtils.isEmpty(path)) {
            userProfile.postValue(Result.failure(new com.galdevo.dreamschat.net.data.Error(null, "文件找不到")));
            return;
        }
        mRepository.updateAvatar(path, new SimpleProfileUpdateEvent(userProfile));
    }

    public void modifyBirth(String birth) {
        Map<String, Object> param = new HashMap<>();
        param.put("birthday", birth);
        // Like the other single-field edits, this relies on modifyProfile to add userId and route
        // the result to userProfile.
        modifyProfile(param);
    }

    public void modifyNick(String nick) {
        Map<String, Object> param = new HashMap<>();
        param.put("nickName", nick);
        modifyProfile(param);
    }

    public LiveData<Result<Object>> modifyPasswordResult() {
        return modifyPasswordResult;
    }

    public LiveData<Result<UserProfile>> uploadBasicProfileEvent() {
        return basicProfile;
    }

    public void modifySex(int sex) {
        Map<String, Object> param = new HashMap<>();
        param.put("sex", sex);
        modifyProfile(param);
    }

    public void modifyLabel(String label) {
        Map<String, Object> param = new HashMap<>();
        param.put("sign", label);
        modifyProfile(param);
    }

    public void modifyPlace(String provinceId, String cityId, String districtId) {
        Map<String, Object> param = new ArrayMap<>();
        param.put("provinceId", provinceId);
        param.put("cityId", cityId);
        param.put("districtId", districtId);
        modifyProfile(param);
    }

    public void modifyProfile(Map<String, Object> param) {
        // Adds userId into the caller's map. The reply goes through SimpleProfileUpdateEvent,
        // which also updates ProfileManger.
        param.put("userId", SessionManager.get().getUserId());
        mRepository.modifyProfile(param, new SimpleProfileUpdateEvent(userProfile));
    }

    public void cityList() {
        // Triggers a province reload, even if the previous value was the same.
        addressEvent.setValue("");
    }

    public void setProvinceSelected(int position) {
        provinceSelectedPosition = position;
    }

    public void setCitySelected(int position) {
        citySelectedPosition = position;
    }

    public void setDistrictSelected(int position) {
        districtSelectedPosition = position;
    }

    public int getProvinceSelectedPosition() {
        return provinceSelectedPosition;
    }

    public int getCitySelectedPosition() {
        return citySelectedPosition;
    }

    public int getDistrictSelectedPosition() {
        return districtSelectedPosition;
    }

    public void updateCityList(AddressUnit unit) {
        // The chosen province's code becomes parentCode for the city request. updateDistrictList
        // does the same for districts from a city.
        provinceEvent.setValue(unit);
    }

    public void updateDistrictList(AddressUnit unit) {
        cityEvent.setValue(unit);
    }

    public void updateDreamIdea(String idea, int dreamId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("idea", idea);
        updateDreamProfile(param, dreamId);
    }

    public void updateDreamIndustry(int id, int subId, int dreamId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("industryId", id);
        param.put("secondIndustryId", subId);
        updateDreamProfile(param, dreamId);
    }

    public void updateDreamTime(int duration, int dreamId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("duration", duration);
        updateDreamProfile(param, dreamId);
    }

    public void updateDreamPlace(String provinceId, String cityId, String districtId, int dreamId) {
        ArrayMap<String, Object> param = new ArrayMap<>();
        param.put("provinceId", provinceId);
        param.put("cityId", cityId);
        param.put("districtId", districtId);
        updateDreamProfile(param, dreamId);
    }

    public void updateDreamProfile(@NonNull Map<String, Object> param, int dreamId) {
        // Adds dreamId into the caller's map. All dream edits publish through dreamProfileResult.
        param.put("dreamId", dreamId);
        mRepository.modifyDreamProfile(param).subscribe(new SimpleDreamProfileUpdateEvent(dreamProfileResult));
    }

    public LiveData<Result<DreamProfile>> modifyDreamProfileResult() {
        return dreamProfileResult;
    }

    /**
     * An inner, non-static class, so it can call the view model's dismiss(). On success it stores
     * the profile in ProfileManger, dismisses, then posts. On failure it only posts the error and
     * does not call dismiss itself.
     */
    public class SimpleProfileUpdateEvent extends BaseObserver<UserProfile> {
        private final MutableLiveData<Result<UserProfile>> event;

        SimpleProfileUpdateEvent(MutableLiveData<Result<UserProfile>> event) {
            this.event = event;
        }

        @Override
        public void onSuccess(@NonNull UserProfile userProfile) {
            ProfileManger.get().setUserProfile(userProfile);
            dismiss();
            event.postValue(Result.success(userProfile));
        }

        @Override
        public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
            event.postValue(Result.failure(error));
        }
    }

    /**
     * Mirrors SimpleProfileUpdateEvent for dream profiles, storing each successful result with
     * ProfileManger.setDreamProfile before posting it.
     */
    public class SimpleDreamProfileUpdateEvent extends BaseObserver<DreamProfile> {
        private final MutableLiveData<Result<DreamProfile>> event;

        SimpleDreamProfileUpdateEvent(MutableLiveData<Result<DreamProfile>> event) {
            this.event = event;
        }

        @Override
        public void onSuccess(@NonNull DreamProfile profile) {
            ProfileManger.get().setDreamProfile(profile);
            dismiss();
            event.postValue(Result.success(profile));
        }

        @Override
        public void onFailed(com.galdevo.dreamschat.net.data.Error error) {
            event.postValue(Result.failure(error));
        }
    }
}

/*
 * View-model for wallet screens. Each action method calls WalletRepository, then posts a Result to
 * its own LiveData, which the UI reads through the matching accessor. Payment works differently:
 * pay publishes a PayQuery, and a switchMap turns each query into a repository call. That call
 * only runs while payResult has an active observer. balance and withdraw also write the returned
 * balance into the profile held by ProfileManger. Every other request reads the user id from
 * SessionManager at call time.
 */
package com.galdevo.dreamschat.presentation.vip;

import android.arch.lifecycle.LiveData;
import android.arch.lifecycle.MutableLiveData;
import android.arch.lifecycle.Transformations;
import android.arch.lifecycle.ViewModelProviders;
import android.support.annotation.MainThread;
import android.support.v4.app.FragmentActivity;

import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.manager.ProfileManger;
import com.galdevo.dreamschat.manager.SessionManager;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.query.BasePageQuery;
import com.galdevo.dreamschat.net.query.PayQuery;
import com.galdevo.dreamschat.presentation.common.BaseViewModel;
import com.galdevo.dreamschat.presentation.common.MainViewModelFactory;
import com.galdevo.dreamschat.presentation.wallet.data.BillingRecord;

import java.util.List;
import java.util.Map;

public class WalletViewModel extends BaseViewModel {

    /**
     * Acts as the switchMap trigger and also keeps the last submitted query for getPayQuery.
     */
    private MutableLiveData<PayQuery> payQuery;
    private LiveData<Result<String>> payResult;
    private WalletRepository mVipRepository;
    private MutableLiveData<Result<Double>> balanceResult;
    private MutableLiveData<Result<Double>> withdrawResult;
    private MutableLiveData<Result<List<BillingRecord>>> chargeRecordResult;

    private MutableLiveData<Result<String>> bindAliay;
    private MutableLiveData<Result<PayQuery>> bindAliayAuthCode;
    private MutableLiveData<Result<UserProfile>> userProfile;


    /**
     * Package-private, so instances come from VipViewModelFactory through bind.
     */
    WalletViewModel(WalletRepository vipRepository) {
        payQuery = new MutableLiveData<>();
        balanceResult = new MutableLiveData<>();
        withdrawResult = new MutableLiveData<>();
        chargeRecordResult = new MutableLiveData<>();
        bindAliay = new MutableLiveData<>();
        bindAliayAuthCode = new MutableLiveData<>();
        userProfile = new MutableLiveData<>();

        mVipRepository = vipRepository;
        // switchMap calls pay for each new payQuery value, null included, and payResult then
        // tracks the LiveData that pay returns. With no active observer on payResult, the mapping
        // does not run.
        payResult = Transformations.switchMap(payQuery, mVipRepository::pay);
    }

    /**
     * Scoped to the activity, so repeated calls from the same activity return one shared instance.
     * The factory is only used when none exists yet.
     */
    public static WalletViewModel bind(FragmentActivity activity) {
        MainViewModelFactory mainFactory = MainViewModelFactory.getInstance(activity.getApplication());
        return ViewModelProviders
            .of(activity, new VipViewModelFactory(mainFactory))
            .get(WalletViewModel.class);
    }

    @MainThread
    public void pay(PayQuery params) {
        showLoading();
        // setValue needs the main thread, which is why this method carries @MainThread.
        payQuery.setValue(params);
    }

    public void balance() {
        // postValue is used in these callbacks, so results can be delivered from any thread.
        mVipRepository.balance(SessionManager.get().getUserId()).subscribe(new BaseObserver<Double>() {
            @Override
            public void onSuccess(Double aDouble) {
                // A null balance skips the profile update but is still posted as a success with a
                // null value.
                if (aDouble!=null) {
                    ProfileManger.get().getUserProfile().balance = aDouble;
                    // Passes the updated profile back through setUserProfile so the manager sees
                    // the new balance.
                    ProfileManger.get().setUserProfile(ProfileManger.get().getUserProfile());
                }
                balanceResult.postValue(Result.success(aDouble));
            }

            @Override
            public void onFailed(Error error) {
                balanceResult.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void bindAliay() {
        mVipRepository.bindAliapay(SessionManager.get().getUserId()).subscribe(new BaseObserver<String>() {
            @Override
            public void onSuccess(String s) {
                bindAliay.postValue(Result.success(s));
            }

            @Override
            public void onFailed(Error error) {
                bindAliay.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void bindAliayAuthCode(String alipayUserId, String authCode) {
        // The Alipay user id and auth code are forwarded as given, along with the session's user
        // id.
        mVipRepository.bindAliapayCode(SessionManager.get().getUserId(), alipayUserId, authCode).subscribe(new BaseObserver<PayQuery>() {
            @Override
            public void onSuccess(PayQuery s) {
                bindAliayAuthCode.postValue(Result.success(s));
            }

            @Override
            public void onFailed(Error error) {
                bindAliayAuthCode.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void getUserInfo() {
        mVipRepository.getUserInfo(SessionManager.get().getUserId()).subscribe(new BaseObserver<UserProfile>() {
            @Override
            public void onSuccess(UserProfile userProfile) {
                // The qualifier is needed because the parameter shadows the field. In onFailed no
                // parameter shadows it, so the bare name means the field.
                WalletViewModel.this.userProfile.postValue(Result.success(userProfile));
            }

            @Override
            public void onFailed(Error error) {
                userProfile.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * The amount string is sent unchanged. A non-null returned balance updates the profile just as
     * balance() does.
     */
    public void withdraw(String money) {
        mVipRepository.withdraw(SessionManager.get().getUserId(), money).subscribe(new BaseObserver<Double>() {
            @Override
            public void onSuccess(Double aDouble) {
                if (aDouble!=null) {
                    ProfileManger.get().getUserProfile().balance = aDouble;
                    ProfileManger.get().setUserProfile(ProfileManger.get().getUserProfile());
                }
                withdrawResult.postValue(Result.success(aDouble));
            }

            @Override
            public void onFailed(Error error) {
                withdrawResult.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {

            }
        });

    }


    public void chargeRecord() {
        // The anonymous subclass exists only to get the base query's default map. The puts below
        // overwrite any of the same keys.
        BasePageQuery basePageQuery = new BasePageQuery() {
        };
        Map<String, Object> params = basePageQuery.toParams();
        // Requests page 1 with up to 200 records, for example one request covering the first 200
        // entries, with no further pages fetched.
        params.put("pageSize", 200);
        params.put("pageNum", 1);
        params.put("status", 1);
        params.put("userId", SessionManager.get().getUserId());
        mVipRepository.chargeRecord(params).subscribe(new BaseObserver<List<BillingRecord>>() {
            @Override
            public void onSuccess(List<BillingRecord> billingRecords) {
                chargeRecordResult.postValue(Result.success(billingRecords));
            }

            @Override
            public void onFailed(Error error) {
                chargeRecordResult.postValue(Result.failure(error));
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Accessors return LiveData and not MutableLiveData, so observers cannot post values
     * themselves.
     */
    public LiveData<Result<String>> payResult() {
        return payResult;
    }


    /**
     * Returns null until pay has been called once.
     */
    public PayQuery getPayQuery() {
        return payQuery.getValue();
    }

    public LiveData<Result<Double>> balanceResult() {
        return this.balanceResult;
    }


    /**
     * Carries the results of withdraw.
     */
    public LiveData<Result<Double>> withResult() {
        return this.withdrawResult;
    }


    public LiveData<Result<String>> bindAliayResult() {
        return this.bindAliay;
    }

    public LiveData<Result<PayQuery>> bindAliayAuthResult() {
        return this.bindAliayAuthCode;
    }


    public LiveData<Result<UserProfile>> getUserProfile() {
        return this.userProfile;
    }

    public LiveData<Result<List<BillingRecord>>> chargeRecordResult() {
        return this.chargeRecordResult;
    }
}

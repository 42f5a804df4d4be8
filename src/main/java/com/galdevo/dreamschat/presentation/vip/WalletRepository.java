/*
 * Wraps VipService for wallet features. pay validates its query and reports progress through a new
 * LiveData that goes from loading to success or failure. The other methods return the service
 * Observables composed with SimpleTransFormer.Io2Main, and callers must subscribe to them to start
 * the request.
 */
package com.galdevo.dreamschat.presentation.vip;

import android.arch.lifecycle.MutableLiveData;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.net.BaseObserver;
import com.galdevo.dreamschat.net.RetrofitClient;
import com.galdevo.dreamschat.net.SimpleTransFormer;
import com.galdevo.dreamschat.net.data.Error;
import com.galdevo.dreamschat.net.data.Result;
import com.galdevo.dreamschat.net.data.repository.IRepository;
import com.galdevo.dreamschat.net.query.PayQuery;
import com.galdevo.dreamschat.presentation.wallet.data.BillingRecord;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class WalletRepository implements IRepository {

    private VipService vipService;

    public WalletRepository() {
        // Builds the service proxy once per repository, and every method below reuses it.
        vipService = RetrofitClient.get().create(VipService.class);
    }

    public MutableLiveData<Result<String>> pay(PayQuery payQuery) {
        // Each call returns a fresh LiveData. WalletViewModel switchMaps onto it, so a newer query
        // replaces the older source.
        MutableLiveData<Result<String>> payResult = new MutableLiveData<>();
        // A null query fails at once with an error result and makes no network request.
        if (payQuery == null) {
            payResult.setValue(Result.error("参数错误"));
            return payResult;

        }

        Map<String, Object> params = payQuery.toParams();

        // Map.get returns null for a missing key as well as for a null value, so both cases are
        // rejected. For example, a map without paymentChannel ends here with an error.
        if (params.get("userId") == null
            || params.get("amount") == null
            || params.get("orderType") == null
            || params.get("paymentChannel") == null) {
            payResult.setValue(Result.error("参数错误"));
            return payResult;
        }
        // Loading is set synchronously before the request, so observers see it first. Because
        // setValue is used, pay must run on the main thread.
        payResult.setValue(Result.loading());

        vipService
            .pay(params)
            .compose(SimpleTransFormer.Io2Main())
            .subscribe(new BaseObserver<String>() {

                @Override
                public void onSuccess(String o) {
                    payResult.setValue(Result.success(o));
                }

                @Override
                public void onFailed(Error e) {
                    payResult.setValue(Result.failure(e));
                }
            });

        return payResult;
    }


    /**
     * These return cold Observables, and the caller's subscribe call triggers the request.
     */
    public Observable<BaseEntry<Double>> balance(int userId) {
        return vipService.balance(userId).compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<String>> bindAliapay(int userId) {
        return vipService.bindAliay(userId).compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<PayQuery>> bindAliapayCode(int userId, String alipayUserId, String authCode) {
        return vipService.bindAliayAuthCode(userId, alipayUserId, authCode).compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<UserProfile>> getUserInfo(int userId) {
        return vipService.getUserInfo(userId).compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<Double>> withdraw(int userId, String money) {
        return vipService.withdraw(userId, money).compose(SimpleTransFormer.Io2Main());
    }

    public Observable<BaseEntry<List<BillingRecord>>> chargeRecord(
        Map<String, Object> params) {
        return vipService
            .chargeRecord(params)
            .compose(SimpleTransFormer.Io2Main());
    }
}

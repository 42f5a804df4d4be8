/*
 * Retrofit interface for wallet and payment endpoints. Every method sends a form-encoded POST to a
 * path relative to the client's base URL and returns an Observable of a BaseEntry wrapper. Nothing
 * is sent until that Observable is subscribed. Path constants are shared with the annotations so
 * each endpoint is spelled in one place.
 */
package com.galdevo.dreamschat.presentation.vip;

import com.galdevo.dreamschat.entry.BaseEntry;
import com.galdevo.dreamschat.entry.UserProfile;
import com.galdevo.dreamschat.net.query.PayQuery;
import com.galdevo.dreamschat.presentation.wallet.data.BillingRecord;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface VipService {

    String PATH_RECHARGE = "order/createOrder";
    String PATH_BALANCE = "user/getUserBalance";
    String WITH_DRAW = "transfer/transferAcount";
    String PATH_CHARGE_RECORD = "order/getOrderListByUserId";
    String BINDALIAY = "user/getAlipayAuthStr";
    String BINDALIAY_AUTH_CODE = "user/bindAlipay";
    String USER_BY_ID = "user/getUserById";


    @FormUrlEncoded
    @POST(USER_BY_ID)
    Observable<BaseEntry<UserProfile>> getUserInfo(@Field("userId") int userId);

    /**
     * The map entries become form fields as given. WalletRepository.pay checks the required keys
     * before this is called.
     */
    @FormUrlEncoded
    @POST(PATH_RECHARGE)
    Observable<BaseEntry<String>> pay(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(PATH_BALANCE)
    Observable<BaseEntry<Double>> balance(@Field("userId") int userId);

    /**
     * The amount goes out as a string exactly as the caller passes it, with no number formatting
     * here.
     */
    @FormUrlEncoded
    @POST(WITH_DRAW)
    Observable<BaseEntry<Double>> withdraw(@Field("userId") int userId, @Field("amount") String amount);

    /**
     * Paging and filter fields come from the caller's map. WalletViewModel.chargeRecord builds
     * that map.
     */
    @FormUrlEncoded
    @POST(PATH_CHARGE_RECORD)
    Observable<BaseEntry<List<BillingRecord>>> chargeRecord(@FieldMap Map<String, Object> params);

    @FormUrlEncoded
    @POST(BINDALIAY)
    Observable<BaseEntry<String>> bindAliay(@Field("userId") int userId);

    @FormUrlEncoded
    @POST(BINDALIAY_AUTH_CODE)
    Observable<BaseEntry<PayQuery>> bindAliayAuthCode(@Field("userId") int userId, @Field("alipayUserId") String alipayUserId, @Field("authCode") String authCode);


}

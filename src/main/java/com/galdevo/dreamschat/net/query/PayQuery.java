/*
 * Describes a payment order and turns it into request parameters: its type, channel, amount,
 * optional related id and the paying user. Instances come only from the two factories. These read
 * the user id from SessionManager when the query is created, so a later change of user does not
 * affect an existing query.
 */
package com.galdevo.dreamschat.net.query;

import android.support.annotation.FloatRange;
import android.support.annotation.NonNull;
import android.util.ArrayMap;

import com.galdevo.dreamschat.constant.OrderType;
import com.galdevo.dreamschat.manager.SessionManager;

import java.util.Map;

/**
 * <p>
 *   交易类
 * </p>
 *
 */

public class PayQuery implements IQuery {

    private static final String TAG = "PayQuery";

    @OrderType private int orderType;
    private int paymentChannel;
    private int relationId = -1;
    /**
     * FloatRange is a lint check only; nothing here rejects an amount below 0.01 at run time.
     */
    @FloatRange(from = 0.01)
    private double amount ;

    private int userId;

    private PayQuery(@OrderType int orderType, int paymentChannel, @FloatRange(from = 0.01) double amount, int relationId, int userId) {
        this.orderType = orderType;
        this.paymentChannel = paymentChannel;
        this.amount = amount;
        this.userId = userId;
        this.relationId = relationId;
    }

    public int getPaymentChannel() {
        return paymentChannel;
    }

    @NonNull
    @Override
    public Map<String, Object> toParams() {
        // A new map is built on each call, so callers may change it without touching the query.
        Map<String, Object> params = new ArrayMap<>();
        params.put("userId", userId);
        params.put("orderType", orderType);
        params.put("amount", amount);
        params.put("paymentChannel", paymentChannel);
        if(relationId!=-1)
            params.put("relationId", relationId);
        /***
         *  relationId 为-1时不传
         */
        return params;
    }

    public static PayQuery createPayQuery(@OrderType int orderType, int paymentChannel, @FloatRange(from = 0.01) double amount) {
        // Passes -1 as relationId so toParams leaves that key out.
        return createPayQuery(orderType, paymentChannel, -1, amount);
    }

    /**
     * Mind the order: relationId comes before amount here, while the private constructor takes
     * amount before relationId.
     */
    public static PayQuery createPayQuery(@OrderType int orderType, int paymentChannel, int relationId, @FloatRange(from = 0.01)double amount) {
        int userId = SessionManager.get().getUserId();
        return new PayQuery(orderType,paymentChannel,amount,relationId,userId);
    }
}

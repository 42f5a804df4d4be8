/*
 * Plain data holder for one billing record. Its public, mutable fields hold the amount, order
 * type, payment channel, description, timestamps and a status drawn from the nested Status
 * constants.
 */
package com.galdevo.dreamschat.presentation.wallet.data;

import com.galdevo.dreamschat.constant.OrderType;

import java.util.Date;

public class BillingRecord {

    /**
     * Annotation type used as a namespace for the int status values 0, 1 and 2 and to mark the
     * status field; it does not enforce that range.
     */
    public @interface Status {

        /**
         * 未支付
         */
        int NOT_PAY = 0;

        /**
         * 已支付
         */
        int HAS_PAY = 1;

        /**
         * 取消
         */
        int CANCEL = 2;
    }

    /**
     * 交易记录id
     */
    public String orderId;
    public double amount;
    @OrderType
    public int orderType;
    /**
     * 支付渠道
     */
    public int paymentChannel;
    public int relationId;
    public int userId;
    /**
     * 订单交易描述
     */
    public String description;
    public Date createdDate;
    public Date updatedDate;
    /**
     * 交易状态
     */
    public
    @Status
    int status;
}

/*
 * Plain mutable holder for one order record: public fields only, with no behaviour, validation or
 * defaults beyond Java's zero and null.
 */
package com.galdevo.dreamschat.presentation.vip.entry;

import java.util.Date;

public class Order {
    public int amount;

    public Date createdDate;

    public String description;

    public String orderId;

    public int orderType;

    public int paymentChannel;

    public Object relationId;

    public int status;

    public Date updatedDate;

    public int userId;
}

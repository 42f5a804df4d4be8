/*
 * Payment channel codes 1 to 5; source retention keeps the annotation out of class files.
 */
package com.galdevo.dreamschat.constant;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface PayChannel {
    int ALI_PAY = 1;
    int WECHAT_PAY = 2;
    int CUP_PAY = 3;
    int WALLET = 4;
    int APPLE_PAY = 5;
}

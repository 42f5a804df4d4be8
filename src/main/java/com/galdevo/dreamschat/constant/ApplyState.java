/*
 * Integer codes for an application's state: pending, passed, refused.
 */
package com.galdevo.dreamschat.constant;

public @interface ApplyState {
    // 待处理
    int PENDING = 1;
    // 已通过
    int PASS = 2;
    // 已拒绝
    int REFUSE = 3;
}

package com.galdevo.dreamschat.constant;

/**
 * Codes 1 to 6 are distinct order kinds, so never reuse a number for two kinds.
 */
public @interface OrderType {
    int RECHARGE = 1; // 充值
    int WITHDRAW = 2; // 提现
    int WATCH_DREAM_CIRCLE = 3; // 查看梦圈
    int MODIFY_DREAM = 4; // 修改圆梦方式
    int CREATE_DREAM_GROUP = 5; // 创建梦想团
    int VIP_CHARGE = 6; // VIP
}

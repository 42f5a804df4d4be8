/*
 * Integer codes for the two circle kinds: dream is 1, life is 2.
 */
package com.galdevo.dreamschat.constant;

public @interface CircleType {
    int LIFE_CIRCLE = 2; // 生活圈
    int DREAM_CIRCLE = 1; // 梦圈
}

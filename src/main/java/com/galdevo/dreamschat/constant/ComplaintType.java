package com.galdevo.dreamschat.constant;

/**
 * Codes 1 to 3, one for each kind of complaint target.
 */
public @interface ComplaintType {
    int USER = 1; // 投诉用户
    int GROUP = 2; // 投诉群组
    int TOPIC = 3; // 投诉话题
}

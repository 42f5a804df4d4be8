/*
 * Comment send modes: 0 is a plain comment, 1 is a comment sent to a user.
 */
package com.galdevo.dreamschat.constant;

public @interface CommentType {
    int SEND_COMMENT = 0; // 发送评论
    int SEND_COMMENT_TO_USER = 1; // 发送评论给用户
}

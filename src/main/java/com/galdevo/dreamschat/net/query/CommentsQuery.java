/*
 * A paged query for comments, fixed at construction to one topicId, with an optional userId
 * filter.
 */
package com.galdevo.dreamschat.net.query;

/**
 * <p>
 *  评论查询
 * </p>
 *
 */

public class CommentsQuery extends BasePageQuery {

    public CommentsQuery(int topicId) {
        params.put("topicId", topicId);
    }

    public void putUserId(int userId) {
        params.put("userId", userId);
    }
}

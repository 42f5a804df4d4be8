/*
 * A paged dream-circle topic query that adds the circle type on every toParams call, plus optional
 * friend-topic and userId filters.
 */
package com.galdevo.dreamschat.net.query;

import android.support.annotation.NonNull;

import com.galdevo.dreamschat.constant.CircleType;

import java.util.Map;

public class DreamCirclePageQuery extends BasePageQuery {
    @NonNull
    @Override
    public Map<String, Object> toParams() {
        Map<String, Object> map = super.toParams();
        map.put("circleType", CircleType.DREAM_CIRCLE);
        return map;
    }

    public void putShowFriendTopic(boolean friendTopic) {
        // Removing the key when false leaves the parameter out entirely instead of sending 0.
        if (friendTopic)
            params.put("showFriendTopic", 1);
        else
            params.remove("showFriendTopic");
    }

    public void putUserID(int userId) {
        params.put("userId", userId);
    }
}

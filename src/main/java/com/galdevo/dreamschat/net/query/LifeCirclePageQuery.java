/*
 * The life-circle form of the paged circle query, adding the life circle type on each toParams
 * call plus optional friend-topic and userId filters.
 */
package com.galdevo.dreamschat.net.query;

import android.support.annotation.NonNull;

import com.galdevo.dreamschat.constant.CircleType;

import java.util.Map;

public class LifeCirclePageQuery extends BasePageQuery {
    @NonNull
    @Override
    public Map<String, Object> toParams() {
        // This local map is the inherited params field returned by super, so the circle type stays
        // in it between calls.
        Map<String, Object> params = super.toParams();
        params.put("circleType", CircleType.LIFE_CIRCLE);
        return params;
    }

    public void putShowFriendTopic(boolean friendTopic) {
        if (friendTopic)
            params.put("showFriendTopic", 1);
        else
            params.remove("showFriendTopic");
    }

    public void putUserID(int userId) {
        params.put("userId", userId);
    }
}

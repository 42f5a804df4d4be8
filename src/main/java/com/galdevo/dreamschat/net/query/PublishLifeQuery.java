/*
 * Collects the fields for publishing a life-circle topic, tied to a topic type fixed at
 * construction. The constructor always sets userId, topicType, circleType and a single-space
 * topicTitle. Setters store only the keys their type uses, and checkQuery tests the keys that type
 * needs before toParams returns the live map.
 */
package com.galdevo.dreamschat.net.query;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.ArrayMap;

import com.galdevo.dreamschat.constant.CircleType;
import com.galdevo.dreamschat.constant.PublishType;

import java.util.List;
import java.util.Map;

/**
 * <p>
 * 用于包装生活圈 发布请求
 * </p>
 */

public class PublishLifeQuery implements IQuery {

    private Map<String, Object> params = new ArrayMap<>();
    private PublishType.LifeCircle topicType;

    public PublishLifeQuery(int userId, PublishType.LifeCircle topicType) {
        params.put("userId", userId);
        params.put("topicType", topicType.getType());
        params.put("circleType", CircleType.LIFE_CIRCLE);
        params.put("topicTitle", " ");

        this.topicType = topicType;
    }

    public void putTopicContent(String topicContent) {
        params.put("topicContent", topicContent);

    }

    /***
     * 上传远程视频url
     *
     */
    public void putVideoUrl(String videoUrlSegment) {
        if (topicType == PublishType.LifeCircle.VIDEO)
            params.put("videoUrl", videoUrlSegment);
    }

    public void putImageUrl(List<String> imageUrls) {
        if (topicType == PublishType.LifeCircle.IMAGE) {
            String segment = "";
            // Joins the URLs with commas and no trailing comma, e.g. [a, b, c] gives a,b,c. An
            // empty list stores an empty string, which checkQuery rejects, and a null list throws.
            for (int index = 0; index < imageUrls.size(); index++) {
                if (index == imageUrls.size() - 1)
                    segment += imageUrls.get(index);
                else {
                    segment += imageUrls.get(index) + ",";
                }
            }
            params.put("imageUrl", segment);
        }
    }

    public void putCoverImage(String coverImageUrl) {
        if (topicType == PublishType.LifeCircle.VIDEO)
            params.put("coverImg", coverImageUrl);
    }


    @NonNull
    @Override
    public Map<String, Object> toParams() {

        return params;
    }

    /**
     * IMAGE needs only the joined imageUrl and TEXT only topicContent, while VIDEO needs content,
     * video URL and cover; any other type always fails.
     */
    public boolean checkQuery() {
        switch (topicType) {
            case VIDEO:
                return com.galdevo.dreamschat.TextUtils.isEmpty((CharSequence) params.get("topicContent")) ||
                        com.galdevo.dreamschat.TextUtils.isEmpty((CharSequence) params.get("videoUrl")) ||
                        com.galdevo.dreamschat.TextUtils.isEmpty((CharSequence) params.get("coverImg")) ? false : true;
            case IMAGE:
                // This branch uses Android's TextUtils, the others the project's own.
                return !(params.get("imageUrl")==null||TextUtils.isEmpty((CharSequence) params.get("imageUrl")));
            case TEXT:
                return !com.galdevo.dreamschat.TextUtils.isEmpty((CharSequence) params.get("topicContent"))  ;
            default:
                return false;
        }
    }
}

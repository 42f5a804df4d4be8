/*
 * Collects the fields for publishing a dream-circle topic into one map, with the topic type fixed
 * at construction. Each setter writes its key only for the topic types that use it and ignores the
 * others. checkQuery then tests that the keys required for that type are non-empty, and toParams
 * hands over the live map. The constructor always writes userId, topicType, circleType and a
 * single-space topicContent.
 */
package com.galdevo.dreamschat.net.query;

import android.support.annotation.NonNull;
import android.util.ArrayMap;

import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.constant.CircleType;
import com.galdevo.dreamschat.constant.PublishType;

import java.util.Map;

/**
 * <p>
 * 用于包装梦想圈 发布请求
 * </p>
 */

public class PublishDreamQuery implements IQuery {

    private Map<String, Object> params = new ArrayMap<>();
    private PublishType.DreamCircle topicType;

    public PublishDreamQuery(int userId, PublishType.DreamCircle topicType) {
        params.put("userId", userId);
        params.put("topicType", topicType.getType());
        params.put("circleType", CircleType.DREAM_CIRCLE);
        params.put("topicContent", " ");
        this.topicType = topicType;
    }

    public void putTopicTitle(String topicTitle) {
        params.put("topicTitle", topicTitle);

    }

    /***
     * 封面图片
     */
    public void putCoverImg(String coverImg) {
        // Only VIDEO keeps a cover through this setter; ARTICLE and DREAM_GROUP need putImage to
        // set coverImg.
        if (topicType == PublishType.DreamCircle.VIDEO)
            params.put("coverImg", coverImg);
    }

    /***
     * 上传远程视频url
     *
     */
    public void putVideoUrl(String videoUrl) {
        if (topicType == PublishType.DreamCircle.VIDEO)
            params.put("videoUrl", videoUrl);
    }

    public void putImageUrl(String imageUrlSegment) {
        if (topicType == PublishType.DreamCircle.ARTICLE)
            params.put("imageUrl", imageUrlSegment);
    }


    public void putArticleUrl(String articleUrl) {
        if (topicType == PublishType.DreamCircle.ARTICLE)
            params.put("articleUrl", articleUrl);
    }

    public void putVoiceUrl(String voiceUrl) {
        if (topicType == PublishType.DreamCircle.AUDIO)
            params.put("voiceUrl", voiceUrl);
    }

    public void putPrice(String price){
        if (topicType != PublishType.DreamCircle.DREAM_GROUP)
            params.put("price", price);
    }

    /**
     * 梦想圈组队参数
     * @param groupId
     *      原梦想圈的梦想群的ID
     */
    public void putGroupId(String groupId){
        if (topicType == PublishType.DreamCircle.DREAM_GROUP)
            params.put("groupId", groupId);

    }

    /**
     * 梦想圈组队参数
     * @param size
     *      期望的人数
     */
    public void putGroupSize(int size){
        if (topicType == PublishType.DreamCircle.DREAM_GROUP)
            params.put("groupSizeInd", size);

    }

    @NonNull
    @Override
    public Map<String, Object> toParams() {

        return params;
    }

    /**
     * A key counts as missing when the project's TextUtils.isEmpty reports it empty. Each value is
     * cast to CharSequence, which holds because the setters store Strings. groupSizeInd, price and
     * imageUrl are never checked.
     */
    public boolean checkQuery() {
        switch (topicType) {
            // Example: a DREAM_GROUP query with a title and groupId but no putImage call returns
            // false.
            case DREAM_GROUP:
                return TextUtils.isEmpty((CharSequence) params.get("topicTitle")) ||
                        TextUtils.isEmpty((CharSequence) params.get("coverImg")) ||
                        TextUtils.isEmpty((CharSequence) params.get("groupId")) ? false : true;
            case VIDEO:
                return TextUtils.isEmpty((CharSequence) params.get("topicTitle")) ||
                        TextUtils.isEmpty((CharSequence) params.get("videoUrl")) ||
                        TextUtils.isEmpty((CharSequence) params.get("coverImg")) ? false : true;
            case ARTICLE:
                return TextUtils.isEmpty((CharSequence) params.get("topicTitle")) ||
                        TextUtils.isEmpty((CharSequence) params.get("articleUrl")) ||
                        TextUtils.isEmpty((CharSequence) params.get("coverImg")) ? false : true;
            // The default branch covers AUDIO and any other type, requiring a title and voiceUrl.
            default:
                return TextUtils.isEmpty((CharSequence) params.get("topicTitle")) ||
                        TextUtils.isEmpty((CharSequence) params.get("voiceUrl")) ? false : true;
        }

    }

    /**
     * Writes coverImg for ARTICLE, VIDEO and DREAM_GROUP and ignores it for any other type. It is
     * the only way ARTICLE and DREAM_GROUP get the cover that checkQuery requires.
     */
    public void putImage(String imageUrl) {
        if (topicType == PublishType.DreamCircle.ARTICLE) {
            params.put("coverImg", imageUrl);
        } else if (topicType == PublishType.DreamCircle.VIDEO || topicType == PublishType.DreamCircle.DREAM_GROUP) {
            params.put("coverImg", imageUrl);

        }
    }

}

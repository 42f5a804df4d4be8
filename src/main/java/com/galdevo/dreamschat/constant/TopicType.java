package com.galdevo.dreamschat.constant;

/**
 * Same codes as PublishType.DreamCircle; change both together.
 */
public interface TopicType {
    int DREAM_GROUP = 1; // 梦团
    int DREAM_ARTICLE = 2; // 梦图文
    int DREAM_AUDIO = 3; // 梦音频
    int DREAM_VIDEO = 4; // 梦视频
}

/*
 * Numeric type codes for posts in the dream circle and the life circle; the dream circle codes
 * equal the matching TopicType constants. Constants are not declared in code order, so callers
 * must use getType rather than ordinal.
 */
package com.galdevo.dreamschat.constant;

public interface PublishType {
    enum DreamCircle {
        /**
         * 梦视频
         */
        VIDEO(4),
        /**
         * 梦音频
         */
        AUDIO(3),
        /**
         * 梦团
         */
        DREAM_GROUP(1),
        /**
         * 梦图文
         */
        ARTICLE(2);

        private int type;

        DreamCircle(int type) {
            this.type = type;
        }

        /**
         * For example, VIDEO has ordinal 0 but type 4.
         */
        public int getType() {
            return this.type;
        }
    }

    enum LifeCircle {
        /**
         * 视频
         */
        VIDEO(4),
        /**
         * 文字
         */
        TEXT(2),
        /**
         * 图片
         */
        IMAGE(3);

        private int type;

        LifeCircle(int type) {
            this.type = type;
        }

        public int getType() {
            return this.type;
        }
    }
}

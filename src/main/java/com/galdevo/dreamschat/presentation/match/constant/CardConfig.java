/*
 * Fixed settings for the card stack: how many cards show, their scale and offset, rotation, and
 * direction flags for swiping and swiped states.
 */
package com.galdevo.dreamschat.presentation.match.constant;

/**
 * description ：卡片层叠算法设置
 */
public final class CardConfig {

    /**
     * 最多显示item，越大性能消耗越大
     */
    public static final int DEFAULT_SHOW_ITEM = 3;
    /**
     * 卡片缩小大小
     */
    public static final float DEFAULT_SCALE = 0.1f;
    /**
     * 卡片位移（y）
     */
    public static final int DEFAULT_TRANSLATE_Y = 1;

    /**
     * 不偏离
     */
    public static final int SWIPING_NONE = 0x0001;
    /**
     * 向左偏离
     */
    public static final int SWIPING_LEFT = 0x0004;
    /**
     * 向右偏离
     */
    public static final int SWIPING_RIGHT = 0x0008;
    /**
     * 向左滑出
     */
    public static final int SWIPED_LEFT = 0x0001;
    /**
     * 向右滑出
     */
    public static final int SWIPED_RIGHT = 0x0004;
    /**
     * Tilt angle, in degrees, applied to a card as it is dragged.
     */
    public static final float DEFAULT_ROTATE_DEGREE = 15.f;

}

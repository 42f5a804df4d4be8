package com.galdevo.dreamschat.constant;

/**
 * <p>
 * 状态改变类型
 *
 */
public enum ChangeType {
    /**
     * 删除
     */
    DELETE,
    /**
     * 改变
     */
    CHANGE,
    /**
     * 发布
     */
    PUBLISH;
}

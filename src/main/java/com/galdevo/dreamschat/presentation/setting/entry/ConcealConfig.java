/*
 * Holds the privacy settings that are fetched from the server and cached locally, with most
 * switches kept as int flags. Two IntDef groups go with the class. Target picks which flag a
 * toggle changes. LifeCirclePeriod lists the display-period choices.
 */
package com.galdevo.dreamschat.presentation.setting.entry;

import android.support.annotation.IntDef;

public class ConcealConfig {
    /**
     * 加我为好友是否需要验证信息
     */
    public int addFriendPermitNeeded;
    /**
     * 是否向我推荐可能认识的朋友和通讯录好友
     */
    public int recommendFriendNeeded;
    /**
     * 允许非好友浏览我的生活圈
     */
    public int lifeCircleStrangerAllowed;
    /**
     * Set to ALL when an instance is made with new.
     */
    @LifeCirclePeriod
    public int lifeCircleDisplayPeriod = LifeCirclePeriod.ALL;
    /**
     * 收到了生活圈信息，提醒我
     */
    public int lifeCircleReminderNeeded;


    /**
     * SettingViewModel.updateConcealConfig maps each Target to its server field name. The period
     * has its own update method.
     */
    @IntDef({Target.ADD_PERMIT_NEED, Target.RECOMMEND_FRIENDS, Target.LIFE_CIRCLE_STRANGER_ALLOWED, Target.LIFE_CIRCLE_NOTIFY})
    public @interface Target {
        int ADD_PERMIT_NEED = 1;
        int RECOMMEND_FRIENDS = 2;
        int LIFE_CIRCLE_STRANGER_ALLOWED = 3;
        int LIFE_CIRCLE_NOTIFY = 4;
    }

    @IntDef({LifeCirclePeriod.ALL, LifeCirclePeriod.HALE_YEAR, LifeCirclePeriod.LAST_THREE_DAYS})
    public @interface LifeCirclePeriod {
        int ALL = 1;
        int HALE_YEAR = 2;
        int LAST_THREE_DAYS = 3;
    }

}

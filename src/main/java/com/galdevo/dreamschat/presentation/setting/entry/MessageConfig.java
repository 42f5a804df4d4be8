/*
 * Holds four notification switches, all on by default, and stored locally as JSON. Target selects
 * which switch SettingViewModel.updateMessageConfig changes.
 */
package com.galdevo.dreamschat.presentation.setting.entry;

import android.support.annotation.IntDef;

public class MessageConfig {

    public boolean isNeedMessageNotify = true;
    public boolean isNotificationShowMessageDetail = true;
    public boolean isNeedVoice = true;
    public boolean isNeedShake = true;

    @IntDef({Target.MESSAGE_NOTIFY, Target.SHOW_DETAIL, Target.VOICE, Target.SHAKE})
    public @interface Target {
        int MESSAGE_NOTIFY = 1;
        int SHOW_DETAIL = 2;
        int VOICE = 3;
        int SHAKE =4;
    }

}

/*
 * Holds one blacklist record as public fields: its id, type, timestamps, both user ids, nickname
 * and icon.
 */
package com.galdevo.dreamschat.presentation.setting.entry;

import java.util.Date;

public class BlackItem {
    public int blacklistId; // 黑名单 ID
    public Object blacklistType;
    public Date createdDate;
    public Date updatedDate;
    public int fromUserId;
    public int toUserId;
    public int type;
    public String nickName;
    public String userIcon;
}

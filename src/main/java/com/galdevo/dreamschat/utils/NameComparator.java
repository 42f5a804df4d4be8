package com.galdevo.dreamschat.utils;

import com.galdevo.dreamschat.entry.UserSimpleProfile;
import com.galdevo.dreamschat.utils.stream.StringUtils;

import java.util.Comparator;

/**
 * Orders group members by the pinyin of the name the list shows (dcNickName), ignoring case.
 */
public class NameComparator implements Comparator<UserSimpleProfile> {

    @Override
    public int compare(UserSimpleProfile lhs, UserSimpleProfile rhs) {
        return pinYin(lhs).compareToIgnoreCase(pinYin(rhs));
    }

    private static String pinYin(UserSimpleProfile profile) {
        return profile == null ? "" : StringUtils.getPinYin(profile.dcNickName);
    }
}

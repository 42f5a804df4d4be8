/*
 * Checks that NameComparator, as used by Collections.sort, orders member profiles by the pinyin of
 * dcNickName, ignoring case, and puts a null name first.
 */
package com.galdevo.dreamschat.utils;

import static org.junit.Assert.assertEquals;

import com.galdevo.dreamschat.entry.UserSimpleProfile;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class NameComparatorTest {

    /**
     * Builds a profile that has only dcNickName set.
     */
    private static UserSimpleProfile member(String dcNickName) {
        UserSimpleProfile profile = new UserSimpleProfile();
        profile.dcNickName = dcNickName;
        return profile;
    }

    /** GroupChatMembersActivity lists the members by the pinyin of their group nick names. */
    @Test
    public void membersSortByPinyinIgnoringCase() {
        List<UserSimpleProfile> members = new ArrayList<>();
        members.add(member("张三"));
        members.add(member("bob"));
        members.add(member("阿明"));
        members.add(member(null));
        members.add(member("Carl"));
        Collections.sort(members, new NameComparator());
        List<String> names = new ArrayList<>();
        for (UserSimpleProfile profile : members) {
            names.add(profile.dcNickName);
        }
        // 阿明 sorts under a, bob comes before Carl because case is ignored, 张三 sorts under z, and
        // the null name comes first.
        assertEquals(java.util.Arrays.asList(null, "阿明", "bob", "Carl", "张三"), names);
    }
}

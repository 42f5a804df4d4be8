package com.galdevo.dreamschat.utils.stream;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.Arrays;

public class StringUtilsTest {

    /** The contacts index takes its letter from the first character of the nick name's pinyin. */
    @Test
    public void pinyinOfChineseOtherCharactersKept() {
        assertEquals("zhangsan", StringUtils.getPinYin("张三"));
        assertEquals("Tomtang", StringUtils.getPinYin("Tom汤"));
        assertEquals("1hao", StringUtils.getPinYin("1号"));
        assertEquals("lv", StringUtils.getPinYin("吕"));
        assertEquals("", StringUtils.getPinYin(null));
    }

    /** A group is created with its members as one comma-joined string, as ChatViewModel builds it. */
    @Test
    public void membersJoinWithoutNullsOrTrailingSeparator() {
        assertEquals("3,7,9", StringUtils.transferListToString(Arrays.asList(3, null, 7, 9), ",", false));
        assertEquals("", StringUtils.transferListToString(Arrays.asList(), ",", false));
        assertEquals("a、b、", StringUtils.transferListToString(Arrays.asList("a", "b"), "、", true));
    }

    /** In a group chat, an '@' just typed at the end opens the member list; deleting back to one does not. */
    @Test
    public void atTypedAtTheEnd() {
        assertTrue(StringUtils.containsAtLastIndex("hi @", 1));
        assertFalse(StringUtils.containsAtLastIndex("hi @", 0));
        assertFalse(StringUtils.containsAtLastIndex("a@b", 1));
    }
}

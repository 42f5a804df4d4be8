package com.galdevo.dreamschat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.common.collect.Lists;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CollectionUtilsTest {

    private static int count(Integer... children) {
        return children.length;
    }

    /** IndustryActivity passes the array on as Integer varargs, the permission requests as String varargs. */
    @Test
    public void listToArrayKeepsTheElementTypeEvenWhenEmpty() {
        assertEquals(0, count(CollectionUtils.listToArray(new ArrayList<Integer>())));
        assertEquals(2, count(CollectionUtils.listToArray(Arrays.asList(3, 7))));
        String[] permissions = CollectionUtils.listToArray(Collections.singletonList("android.permission.CAMERA"));
        assertArrayEquals(new String[]{"android.permission.CAMERA"}, permissions);
    }

    /** BlackListActivity sends the ids of the chosen contacts, the null ones left out. */
    @Test
    public void transformWithFilterNullDropsNullResults() {
        List<String> ids = Arrays.asList("3", null, "x", "9");
        assertEquals(Arrays.asList(3, 9), Lists.newArrayList(CollectionUtils.transformWithFilterNull(ids,
                (String id) -> id == null || !id.matches("\\d+") ? null : Integer.valueOf(id))));
    }

    /** The album screens remove the first row with the deleted topic id. */
    @Test
    public void findGivesTheFirstMatchOrNull() {
        List<String> names = Arrays.asList("a1", "b1", "b2");
        assertEquals("b1", CollectionUtils.find(names, name -> name.startsWith("b")));
        assertNull(CollectionUtils.find(names, name -> name.startsWith("c")));
        assertNull(CollectionUtils.find(null, name -> true));
    }
}

package com.galdevo.dreamschat.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashMap;

public class RegexUtilsTest {

    /** Login and the phone contacts take only an 11-digit mainland mobile number. */
    @Test
    public void mobileNumbers() {
        assertTrue(RegexUtils.isMobileExact("13812345678"));
        assertTrue(RegexUtils.isMobileExact("19912345678"));
        assertFalse(RegexUtils.isMobileExact("12812345678"));
        assertFalse(RegexUtils.isMobileExact("1381234567"));
        assertFalse(RegexUtils.isMobileExact("138123456789"));
        assertFalse(RegexUtils.isMobileExact("+8613812345678"));
        assertFalse(RegexUtils.isMobileExact(null));
    }

    /** A recharge or a price is an amount in yuan with at most two decimals. */
    @Test
    public void moneyAmounts() {
        assertTrue(RegexUtils.isMoney("0.5"));
        assertTrue(RegexUtils.isMoney("12"));
        assertTrue(RegexUtils.isMoney("12.30"));
        assertFalse(RegexUtils.isMoney("12.345"));
        assertFalse(RegexUtils.isMoney("012"));
        assertFalse(RegexUtils.isMoney("12."));
        assertFalse(RegexUtils.isMoney("-1"));
        assertFalse(RegexUtils.isMoney(""));
    }

    /** A stray '%' in a query value is kept as it is, while real escapes are decoded. */
    @Test
    public void queryValueWithStrayPercentIsDecoded() {
        HashMap<String, String> params = UrlParamsParser.parseQueryToHashMap("http://h.test/p?off=50%&name=%E4%B8%AD&x=%zz");
        assertEquals("50%", params.get("off"));
        assertEquals("中", params.get("name"));
        assertEquals("%zz", params.get("x"));
    }
}

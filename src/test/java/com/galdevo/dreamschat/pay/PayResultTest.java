/*
 * Checks how PayResult reads a braced key=value string, including a result that holds nested
 * braces and semicolons, and that null or empty input gives no status.
 */
package com.galdevo.dreamschat.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class PayResultTest {

    /** AliPayApi decides success, cancel or failure on resultStatus, and hands result on. */
    @Test
    public void readsStatusAndResultEvenWhenTheResultHoldsBracesAndSemicolons() {
        // Only the outermost braces of each field are stripped; the semicolon inside the JSON does
        // not end the field.
        PayResult paid = new PayResult("resultStatus={9000};memo={};result={{\"code\":\"10000\";\"out_trade_no\":\"A1\"}}");
        assertEquals("9000", paid.getResultStatus());
        assertEquals("{\"code\":\"10000\";\"out_trade_no\":\"A1\"}", paid.getResult());

        PayResult cancelled = new PayResult("resultStatus={6001};memo={用户取消};result={}");
        assertEquals("6001", cancelled.getResultStatus());
        assertEquals("", cancelled.getResult());
    }

    @Test
    public void nothingToReadGivesNoStatus() {
        assertNull(new PayResult(null).getResultStatus());
        assertNull(new PayResult("").getResultStatus());
    }
}

package com.galdevo.dreamschat.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class EncryptUtilsTest {

    /** The password login and the password change send the MD5 of the password, lower-case hex, as SignInUpViewModel builds it. */
    @Test
    public void passwordGoesOutAsLowerCaseHexMd5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", EncryptUtils.encryptMD5ToString("123456").toLowerCase());
        assertEquals("a8105204604a0b11e916f3879aae3b0b", EncryptUtils.encryptMD5ToString("密码").toLowerCase());
    }
}

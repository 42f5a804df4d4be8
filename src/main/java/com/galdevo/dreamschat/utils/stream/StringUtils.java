package com.galdevo.dreamschat.utils.stream;

import android.util.Base64;

import net.sourceforge.pinyin4j.PinyinHelper;
import net.sourceforge.pinyin4j.format.HanyuPinyinCaseType;
import net.sourceforge.pinyin4j.format.HanyuPinyinOutputFormat;
import net.sourceforge.pinyin4j.format.HanyuPinyinToneType;
import net.sourceforge.pinyin4j.format.HanyuPinyinVCharType;
import net.sourceforge.pinyin4j.format.exception.BadHanyuPinyinOutputFormatCombination;

import java.nio.charset.Charset;
import java.util.List;

public class StringUtils {

    private static final HanyuPinyinOutputFormat PINYIN_FORMAT = new HanyuPinyinOutputFormat();

    static {
        PINYIN_FORMAT.setCaseType(HanyuPinyinCaseType.LOWERCASE);
        PINYIN_FORMAT.setToneType(HanyuPinyinToneType.WITHOUT_TONE);
        PINYIN_FORMAT.setVCharType(HanyuPinyinVCharType.WITH_V);
    }

    private StringUtils() {
    }

    /**
     * Pinyin of the text, lower case and without tones, every Chinese character in its first
     * reading and any other character kept as it is: "张三abc" gives "zhangsanabc", null gives "".
     */
    public static String getPinYin(String text) {
        if (text == null) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (char c : text.toCharArray()) {
            String[] readings = null;
            try {
                readings = PinyinHelper.toHanyuPinyinStringArray(c, PINYIN_FORMAT);
            } catch (BadHanyuPinyinOutputFormatCombination e) {
                e.printStackTrace();
            }
            if (readings != null && readings.length > 0) {
                sb.append(readings[0]);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Masks the middle four digits of an 11-digit number: 13812345678 gives 138****5678. Any other
     * value is returned as it is.
     */
    public static String hidePartlyPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + "****" + phone.substring(7);
    }

    /**
     * Whether the input, just grown by count characters, now ends with '@'.
     */
    public static boolean containsAtLastIndex(String text, int count) {
        return count > 0 && text != null && text.endsWith("@");
    }

    public static String decodeBase64(String text) {
        return new String(Base64.decode(text, Base64.DEFAULT), Charset.forName("UTF-8"));
    }

    /**
     * 0 when the text is no number.
     */
    public static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /**
     * Joins the non-null items with the separator, and ends with one more separator if asked:
     * ([1, 2], ",", false) gives "1,2". An empty or null list gives "".
     */
    public static String transferListToString(List<?> list, String separator, boolean withLastSeparator) {
        StringBuilder sb = new StringBuilder();
        boolean first = true;
        if (list != null) {
            for (Object item : list) {
                if (item == null) {
                    continue;
                }
                if (!first) {
                    sb.append(separator);
                }
                sb.append(item);
                first = false;
            }
        }
        if (withLastSeparator && !first) {
            sb.append(separator);
        }
        return sb.toString();
    }
}

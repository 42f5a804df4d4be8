/*
 * Static string helpers: null-safe emptiness checks, joining values with a separator, and turning
 * a URI's encoded query into an ordered map of decoded keys and values.
 */
package com.galdevo.dreamschat;

import android.net.Uri;

import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class TextUtils {

    public static boolean isEmpty(java.lang.CharSequence cs) {
        return cs == null || cs.length() == 0;
    }

    public static boolean isNotEmpty(java.lang.CharSequence cs) {
        return !isEmpty(cs);
    }

    /**
     * The separator goes only between elements, so {"a","b"} with "," gives "a,b". An empty array
     * gives "", and a null element is appended as the text null.
     */
    public static String join(java.lang.CharSequence separator, Object[] array) {

        StringBuilder buf = new StringBuilder();
        boolean firstTime = true;
        for (Object element : array) {
            if (firstTime) {
                firstTime = false;
            } else {
                buf.append(separator);
            }
            buf.append(element);
        }
        return buf.toString();
    }

    /**
     * Gives the same output as the array form; for example [1,2,3] with "-" gives "1-2-3".
     */
    public static String join(java.lang.CharSequence separator, Iterable<?> iterable) {
        StringBuilder output = new StringBuilder();
        Iterator<?> iterator = iterable.iterator();
        if (iterator.hasNext()) {
            output.append(iterator.next());
            while (iterator.hasNext()) {
                output.append(separator);
                output.append(iterator.next());
            }
        }

        return output.toString();
    }

    /**
     * Decoded query parameter map.
     */
    public static Map<String, String> decodeQueryParameters(Uri uri) {
        // A URI without a query yields an immutable empty map.
        String encodedQuery = uri.getEncodedQuery();
        if (encodedQuery == null) {
            return Collections.emptyMap();
        }
        Map<String, String> result = new LinkedHashMap<String, String>();
        int pendingKeyStart = 0;
        // Walks &-separated segments. A segment without = maps its key to an empty value, empty
        // keys are skipped, and a repeated key keeps its first position but takes its last value.
        // Example: "a=1&b&=x&a=2" gives {a=2, b=""}.
        do {
            int valueEnd = encodedQuery.indexOf('&', pendingKeyStart);
            if (valueEnd == -1) {
                valueEnd = encodedQuery.length();
            }
            try {
                int keyEnd = encodedQuery.indexOf('=', pendingKeyStart);
                // An = that appears only in a later segment belongs to that segment, so the key
                // ends at this segment's &.
                if (keyEnd > valueEnd || keyEnd == -1) {
                    keyEnd = valueEnd;
                }
                String key = encodedQuery.substring(pendingKeyStart, keyEnd);
                if (!TextUtils.isEmpty(key)) {
                    String value = (keyEnd == valueEnd) ? "" : encodedQuery.substring(keyEnd + 1, valueEnd);
                    result.put(Uri.decode(key),Uri.decode(value));
                }
            } catch (Exception e) {
                // A segment that fails to parse or decode is printed and skipped, and the loop
                // goes on with the next segment.
                e.printStackTrace();
            }
            // A trailing & puts pendingKeyStart at the string length, which ends the loop without
            // adding an entry.
            pendingKeyStart = valueEnd + 1;
        } while (pendingKeyStart < encodedQuery.length());
        return Collections.unmodifiableMap(result);
    }

}

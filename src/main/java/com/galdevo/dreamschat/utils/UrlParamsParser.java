/*
 * Turns a URL or bare query string into a map of parameters, cutting off everything up to the
 * first '?', splitting pairs on '&' and each pair at its first '='. Keys are UTF-8 URL-decoded;
 * values pass through RegexUtils.setValidEncodedWithPercentage before URL decoding, or, when
 * parseLink is set, a "link" value is Base64-decoded through StringUtils instead. If either
 * decoding throws, the raw key and value are stored.
 */
package com.galdevo.dreamschat.utils;

import com.galdevo.dreamschat.TextUtils;
import com.galdevo.dreamschat.utils.stream.StringUtils;

import java.net.URLDecoder;
import java.util.HashMap;

public class UrlParamsParser {
    public UrlParamsParser() {
    }

    public static HashMap<String, String> parseQueryToHashMap(String query) {
        // parseLink false means a "link" parameter is URL-decoded like any other value.
        return parseQueryToHashMap(query, false);
    }

    public static HashMap<String, String> parseQueryToHashMap(String query, boolean parseLink) {
        HashMap hashMap = new HashMap();
        // When the query counts as empty, the map is returned with no entries.
        if (!TextUtils.isEmpty(query)) {
            if (query.contains("?")) {
                // Only the first '?' is used, so "a?b?c" leaves "b?c" to be parsed.
                int questionMark = query.indexOf("?");
                query = query.substring(questionMark + 1);
            }

            String[] pairs = query.split("&");
            int pairCount = pairs.length;

            for (int i = 0; i < pairCount; ++i) {
                String pair = pairs[i];
                if (!TextUtils.isEmpty(pair)) {
                    // Splitting at the first '=' keeps later ones in the value: "a=b=c" gives key
                    // "a" and value "b=c".
                    int index = pair.indexOf("=");
                    if (index != -1) {
                        String key;
                        String value;
                        try {
                            key = URLDecoder.decode(pair.substring(0, index), "UTF-8");
                            if (parseLink && "link".equals(key)) {
                                value = StringUtils.decodeBase64(pair.substring(index + 1));
                            } else {
                                String encodedValue = pair.substring(index + 1);
                                encodedValue = RegexUtils.setValidEncodedWithPercentage(encodedValue);
                                value = URLDecoder.decode(encodedValue, "UTF-8");
                            }
                        } catch (Exception e) {
                            // Both parts fall back to raw text, even when the key itself decoded
                            // without error.
                            key = pair.substring(0, index);
                            value = pair.substring(index + 1);
                            e.printStackTrace();
                        }

                        // repeated keys are joined with ';'
                        if (hashMap.containsKey(key)) {
                            // For example, "t=1&t=2" gives t mapped to "1;2".
                            hashMap.put(key, hashMap.get(key) + ";" + value);
                        } else {
                            hashMap.put(key, value);
                        }
                    } else {
                        // A pair without '=', such as "flag", maps to itself as both key and
                        // value.
                        hashMap.put(pair, pair);
                    }
                }
            }
        }

        return hashMap;
    }
}

package com.galdevo.dreamschat.cache;

import com.galdevo.dreamschat.utils.EncryptUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

class Util {

    private Util() {
    }

    /**
     * Lower-case hex MD5 of the key, which DiskLruCache accepts as an entry name whatever the key
     * holds.
     */
    static String md5(String key) {
        return EncryptUtils.encryptMD5ToString(key).toLowerCase();
    }

    /**
     * Reads the stream to its end as UTF-8 and closes it.
     */
    static String is2Str(InputStream is) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int count;
            while ((count = is.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
            return out.toString("UTF-8");
        } finally {
            is.close();
        }
    }
}

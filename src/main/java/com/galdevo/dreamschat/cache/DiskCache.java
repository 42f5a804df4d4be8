/*
 * Wraps a DiskLruCache that keeps one value file per entry, at most 5 MB by default, in a
 * directory chosen by getCacheDir. Each public method passes the caller's key through Util.md5
 * before it reaches the cache, so put, get, contains and remove agree on entries because they all
 * apply that same step. Writes go through an editor that is committed on success and aborted on an
 * IOException, and reads open a snapshot stream. Most I/O errors are printed and returned as null
 * or false rather than thrown.
 */
package com.galdevo.dreamschat.cache;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import com.jakewharton.disklrucache.DiskLruCache;

import java.io.BufferedWriter;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;

import pub.devrel.easypermissions.EasyPermissions;

public class DiskCache {

    private static final String TAG = "disk_cache";

    private DiskLruCache mDiskCache;

    /**
     * Storage permissions checked before external storage is used; below API 23 they are granted
     * at install time, so no runtime permission is listed.
     */
    private static String[] PER_STORAGE;

    static {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            PER_STORAGE = new String[0];
        } else {
            PER_STORAGE = new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE};
        }
    }

    public DiskCache(Context context, String dirName, long maxSize) throws IOException {
        this(getCacheDir(context, dirName), maxSize);
    }

    /**
     * Raising DEFAULT_APP_VERSION makes the next open discard every existing entry, since
     * DiskLruCache rebuilds the cache when the stored version differs.
     */
    public DiskCache(File baseDir, long maxSize) throws IOException {
        /**
         *  第二个参数：版本
         *  第三个参数：一个 Entry 对应几个文件
         */
        mDiskCache = DiskLruCache.open(baseDir, DEFAULT_APP_VERSION, DEFAULT_VALUE_COUNT, maxSize);
    }

    public DiskCache(Context context, String dirName) throws IOException {
        this(context, dirName, DEFAULT_CACHE_SIZE);
    }


    /**
     * 缓存的最大容量 5M
     */
    public static final long DEFAULT_CACHE_SIZE = 1024 * 1024 * 5;

    private static final int DEFAULT_APP_VERSION = 1;

    /**
     * 每个 Key 对应的文件个数
     */
    private static final int DEFAULT_VALUE_COUNT = 1;

    /**
     * 判断 key 是否存在
     *
     * @param key
     * @return
     */
    public boolean contains(String key) throws IOException {
        // A non-null snapshot means a readable entry exists; it is closed at once because it holds
        // open file streams.
        DiskLruCache.Snapshot entry = mDiskCache.get(Util.md5(key));
        if (entry == null) {
            return false;
        }

        entry.close();
        return true;
    }


    /**
     * 持久化数据
     *
     * @param key
     * @param content
     */
    public void put(String key, String content) {

        DiskLruCache.Editor editor = null;
        BufferedWriter writer = null;

        try {
            // Null when the entry is already being edited or edit() failed; the write is then
            // dropped and the previous value stays.
            editor = editor(key);
            if (editor == null) {
                return;
            }

            OutputStream out = editor.newOutputStream(0);
            writer = new BufferedWriter(new OutputStreamWriter(out));
            writer.write(content);
            writer.flush();

            // Readers see the new content only after commit succeeds.
            editor.commit();
        } catch (IOException e) {
            e.printStackTrace();
            try {
                if (editor != null) {
                    // Abort drops the partial file and releases the entry; without it the key
                    // would stay locked and later edit() calls would return null.
                    editor.abort();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
            }

        } finally {
            if (writer != null) {
                try {
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 读取数据
     *
     * @param key
     * @return
     */
    public String getString(String key) {
        // Returns null for a missing entry or when reading the stream fails.
        InputStream is = get(key);
        if (is == null) {
            return null;
        }

        String result = null;
        try {
            result = Util.is2Str(is);
        } catch (IOException e) {
            e.printStackTrace();
            try {
                is.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }

        return result;
    }


    /**
     * 清空数据，释放资源
     */
    public void destroy() throws IOException {
        // DiskLruCache.delete closes the cache and removes its whole directory, so this instance
        // cannot be used again; CacheManager.clear opens a new one.
        mDiskCache.delete();
    }

    /**
     * 数据刷新至本地
     */
    public void flush() throws IOException {
        mDiskCache.flush();
    }

    /**
     * 创建一个Editor 给外边提供 流
     *
     * @param key
     * @return
     */
    public DiskLruCache.Editor editor(String key) {
        try {
            key = Util.md5(key);
            DiskLruCache.Editor editor = mDiskCache.edit(key);
            if (editor == null) {
                Log.w(TAG, "the entry specified key:" + key + " is editing by other . ");
            }

            return editor;
        } catch (IOException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 根据key取数据
     *
     * @param key
     * @return
     */
    public InputStream get(String key) {
        DiskLruCache.Snapshot snapshot = null;
        try {
            snapshot = mDiskCache.get(Util.md5(key));
            if (snapshot == null) {
                Log.e(TAG, "snapshot not find  , or entry.readable = false");
                return null;
            }

            // The stream stays open until the caller closes it.
            return snapshot.getInputStream(0);
        } catch (IOException | IllegalStateException e) {
            e.printStackTrace();
        }

        return null;
    }


    /**
     * 根据key移除指定数据
     *
     * @param key
     * @return
     */
    public boolean remove(String key) {
        try {
            // False when no entry exists or it is currently being edited.
            return mDiskCache.remove(Util.md5(key));
        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

    public static File getCacheDir(Context context, String dirName) {
        String path;
        try {
            // The internal cache dir is used when the storage permissions are missing, when
            // external storage is unmounted and removable, or when no external cache dir exists;
            // for example, on API 23+ without granted storage permissions the path comes from
            // getCacheDir().
            if (!EasyPermissions.hasPermissions(context, PER_STORAGE)
                    || (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    && Environment.isExternalStorageRemovable())
                    || context.getExternalCacheDir() == null) {
                path = context.getCacheDir().getPath();
            } else {
                path = context.getExternalCacheDir().getPath();
            }
        } catch (Exception e) {
            path = context.getCacheDir().getPath();
            e.printStackTrace();
        }

        return new File(path + File.separator + dirName);
    }

}

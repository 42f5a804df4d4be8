/*
 * Handles the local side of photo picking and uploading. It provides fixed temp paths for avatar
 * images under external storage, turns file and content Uris or plain strings into filesystem
 * paths, reads EXIF rotation, decodes with downsampling, and recompresses to JPEG under a size
 * cap. compress ties these steps together inside a JobScheduler serial job: an optional EXIF read,
 * a downsampled decode, a rotation, and an overwrite of the source file with the recompressed
 * JPEG. It then reports the bitmap through a UI job. The thumbnail Uri and the avatar file both
 * sit in AVATAR_FOLDER_PATH.
 */
package com.galdevo.dreamschat.utils.image;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import com.galdevo.dreamschat.JobScheduler;
import com.galdevo.dreamschat.imagepicker.util.ImageUtils;
import com.galdevo.dreamschat.utils.FileUtils;
import com.galdevo.dreamschat.utils.Utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 相册工具类
 */
public class PhotoUtils {

    public static final String AVATAR_TEMP_FILE_PATH = "avatar_temp";
    public static final String AVATAR_TEMP_THUMBNAIL = "dc_thumbnail.jpg";
    public static final String AVATAR_TEMP_FULL = "dc_full.jpg";

    /**
     * Builds the Uri from the application context through GalleryUtils. It reads
     * AVATAR_FOLDER_PATH, which is set when the class loads, so declaring that field further down
     * does no harm.
     */
    public static Uri getTempThumbnailFileUri() {
        return GalleryUtils.getUriFromFile(Utils.getApp(), FileUtils.getFileByPath(AVATAR_FOLDER_PATH + File.separator + AVATAR_TEMP_THUMBNAIL));
    }

    /**
     * Evaluated once, at class load, from the external storage root plus avatar_temp.
     */
    public static final String AVATAR_FOLDER_PATH = Environment.getExternalStorageDirectory() + File.separator + AVATAR_TEMP_FILE_PATH;

    public static File getAvatarFile(){
        return FileUtils.getFileByPath(AVATAR_FOLDER_PATH + File.separator + AVATAR_TEMP_FULL);
    }
    /**
     * 从 file 或 content 类型的 Uri 获取文件路径
     */
    public static String getPathFromContentUri(Context context, Uri uri) {
        // Null arguments give "", but an unresolved content Uri or an unknown scheme gives null,
        // so callers must handle both.
        if (context == null || uri == null) return "";
        String scheme = uri.getScheme();
        String data = null;
        // A Uri without a scheme is a bare path and is read the same way as a file Uri.
        if (scheme == null)
            data = uri.getPath();
        else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            // Only the DATA column of the first row is read, and the cursor is closed whether or
            // not that row exists.
            Cursor cursor = context.getApplicationContext().getContentResolver()
                    .query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    public static String getImagePath(String url) {
        if (TextUtils.isEmpty(url)) return "";
        String path;
        if (url.startsWith("http")) {
            path = url;
        } else {

            Uri imageUri;
            if (url.startsWith("file")) {
                imageUri = Uri.parse(url);
            } else {
                imageUri = Uri.fromFile(new File(url));
            }

            path = imageUri.getPath();
        }

        return path;
    }
    /**
     * 读取图片属性：旋转的角度
     *
     * @param path 图片绝对路径
     * @return degree旋转的角度
     */
    public static int getImageDegree(String path) {
        // A missing or unreadable file gives 0. Flipped or transposed orientations also fall
        // through the switch and give 0.
        int degree = 0;
        try {
            ExifInterface exifInterface = new ExifInterface(path);
            int orientation = exifInterface.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
            switch (orientation) {
                case ExifInterface.ORIENTATION_NORMAL:
                    degree = 0;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_90:
                    degree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    degree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    degree = 270;
                    break;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return degree;
    }

    /**
     * Returns a new rotated bitmap and recycles the input, so callers must stop using bm
     * afterwards. The true flag smooths the pixels while they are transformed.
     */
    public static Bitmap rotateBitmapByDegree(Bitmap bm, int degree) {
        // 根据旋转角度，生成旋转矩阵
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        // 将原始图片按照旋转矩阵进行旋转，并得到新的图片
        Bitmap returnBm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(), bm.getHeight(), matrix, true);
        if (bm != null && !bm.isRecycled()) {
            bm.recycle();
        }
        return returnBm;
    }

    public static Bitmap decodeBitmapFromFile(String path, int reqWidth, int reqHeight) {
        Bitmap bitmap;
        if (!TextUtils.isEmpty(path)) {
            // Downsampling only happens when both sizes are positive; otherwise the file is
            // decoded at full size. BitmapFactory returns null when the file cannot be decoded.
            if (reqWidth > 0 && reqHeight > 0) {
                // 读取所需的图片尺寸
                final BitmapFactory.Options options = ImageUtils.decodeBitmapOptions(path);
                options.inSampleSize = ImageUtils.calculateInSampleSize(options, reqWidth, reqHeight);
                // Switched off so that this decode yields pixels and not just bounds.
                options.inJustDecodeBounds = false;
                bitmap = BitmapFactory.decodeFile(path, options);
            } else {
                bitmap = BitmapFactory.decodeFile(path);
            }
        } else {
            bitmap = null;
        }

        return bitmap;
    }

    /**
     * @param maxSize 单位KB
     */
    public static File compressImage(Bitmap bitmap, String path, int maxSize) {
        // Overwrites the file at path with the compressed JPEG and returns the File whatever
        // happens. If the first compress fails, the stream stays empty and an empty file is
        // written. For example, with maxSize 200, a 600 KB result at quality 100 is redone at 95,
        // 90 and so on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int quality = 100;
        if (bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)) {
            // Quality steps down by 5 from 100 until the size is within maxSize, or stops at 0,
            // the lowest quality, whatever the size. Integer division means 1500 bytes counts as
            // 1 KB, so the output may exceed maxSize by up to 1023 bytes.
            while (baos.toByteArray().length / 1024 > maxSize && quality > 0) {
                baos.reset();
                quality -= 5;
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)) {
                    break;
                }
            }
        }
        File photo = new File(path);
        try {
            // createNewFile does not create missing parent folders. The IOException it then throws
            // is only printed, so the returned File may not exist.
            if (!photo.exists()) {
                photo.createNewFile();
            }
            FileOutputStream fs = new FileOutputStream(photo);
            try {
                fs.write(baos.toByteArray());
                fs.flush();
                fs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return photo;
    }

    public static void compress(String path, int maxWidth, int maxHeight, int maxSize, OnCompressFinishListener listener) {
        compress(path, maxWidth, maxHeight, maxSize, false, listener);
    }

    /**
     * maxSize is in KB, as in compressImage. The file at path is overwritten in place. The
     * listener is called through a UI job even when decoding failed, and in that case it receives
     * null.
     */
    public static void compress(String path, int maxWidth, int maxHeight, int maxSize, boolean adjustRotate, OnCompressFinishListener listener) {
        JobScheduler.get().serialJob(() -> {
            int rotate = 0;
            if (adjustRotate) {
                rotate = getImageDegree(new File(path).getAbsolutePath());
            }

            Bitmap compressImg;
            // Rotation runs only when adjustRotate found a non-zero EXIF angle. The downsampled
            // original is recycled by rotateBitmapByDegree.
            if (rotate != 0) {
                Bitmap orgBitmap = decodeBitmapFromFile(path, maxWidth, maxHeight);
                compressImg = rotateBitmapByDegree(orgBitmap, rotate);
            } else {
                compressImg = decodeBitmapFromFile(path, maxWidth, maxHeight);
            }
            // A failed decode leaves the file on disk unchanged.
            if (compressImg != null) {
                compressImage(compressImg, path, maxSize);
            }
            JobScheduler.get().uiJob(() -> {
                if (listener != null) {
                    listener.onCompressFinish(compressImg);
                }
            });
        });
    }

    public interface OnCompressFinishListener {
        void onCompressFinish(Bitmap bitmap);
    }
}

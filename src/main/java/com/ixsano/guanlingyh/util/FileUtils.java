/*
 * Holds file helpers; compress re-encodes an image in place.
 */
package com.ixsano.guanlingyh.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 以 quality 重新压缩为 JPEG 并写回原路径，失败时返回 null
     */
    public static String compress(String path, int quality) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        // Opening the stream empties the file, so the image is decoded into memory first; a failed
        // write leaves the file damaged.
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
            return path;
        } catch (IOException e) {
            return null;
        } finally {
            // Frees the pixels on success and on failure alike, once the JPEG has been written or
            // abandoned.
            bitmap.recycle();
        }
    }
}

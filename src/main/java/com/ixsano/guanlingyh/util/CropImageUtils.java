/*
 * Crops a picture to the centred square, scales it to App.CROP on each side and saves it as a JPEG
 * in the cache directory. The crop runs at once inside cropPicture and keeps the file path. The
 * following onActivityResult hands that path to the listener once and then forgets it.
 */
package com.ixsano.guanlingyh.util;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.ixsano.guanlingyh.constant.App;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 头像裁剪：cropPicture 取图片中间的正方形，缩放到 App.CROP 后存入缓存目录；
 * 随后的 onActivityResult 把裁剪好的文件路径交给 OnResultListener。
 */
public class CropImageUtils {
    /**
     * Created on first use and shared, so the pending path survives between the crop and the
     * result call.
     */
    private static CropImageUtils instance;
    //待交付的裁剪结果
    private String cropFilePath;

    public interface OnResultListener {
        void cropPictureFinish(String croppedFilePath);
    }

    public static CropImageUtils getInstance() {
        if (instance == null) {
            instance = new CropImageUtils();
        }
        return instance;
    }

    public void cropPicture(Activity activity, String imagePath) {
        Bitmap source = BitmapFactory.decodeFile(imagePath);
        if (source == null) {
            LogUtil.printLogE("无法读取图片：" + imagePath);
            return;
        }
        // The shorter side sets the square: a 400x300 picture gives size 300, offset x (400-300)/2
        // = 50 and y 0.
        int size = Math.min(source.getWidth(), source.getHeight());
        Bitmap square = Bitmap.createBitmap(source, (source.getWidth() - size) / 2, (source.getHeight() - size) / 2, size, size);
        Bitmap cropped = Bitmap.createScaledBitmap(square, App.CROP, App.CROP, true);
        // The timestamp keeps each crop in its own file, so a new crop never overwrites a path
        // already handed out.
        File file = new File(activity.getCacheDir(), "crop_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            cropped.compress(Bitmap.CompressFormat.JPEG, 100, out);
            // Set only after the JPEG is written; when writing fails the path keeps whatever value
            // it had before.
            cropFilePath = file.getAbsolutePath();
        } catch (IOException e) {
            LogUtil.printLogE("裁剪保存失败：" + e.getMessage());
        }
    }

    /**
     * requestCode, resultCode and data are not read. The path is cleared before the listener runs,
     * so a second call delivers nothing.
     */
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, OnResultListener listener) {
        if (cropFilePath != null) {
            String path = cropFilePath;
            cropFilePath = null;
            listener.cropPictureFinish(path);
        }
    }
}

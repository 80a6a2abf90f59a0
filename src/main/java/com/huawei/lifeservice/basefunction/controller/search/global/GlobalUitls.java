/*
 * File helpers rooted at LocalConfig's database directory. They delete a named cache file, load a
 * bitmap cached under a hash of its URL, and encode a bitmap as PNG bytes.
 */
package com.huawei.lifeservice.basefunction.controller.search.global;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.skytone.framework.log.Logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;

public class GlobalUitls {
    public static void deleteCacheFile(String filename) {
        String path = LocalConfig.getDatabaseDir();
        if (TextUtils.isEmpty(filename))
            return;
        File gpsFile = new File(path, filename);
        // A missing file and a failed delete both only log the same warning; nothing is thrown.
        if (!gpsFile.exists() || !gpsFile.delete()) {
            Logger.warn("GlobalUitls", "file delete fail");
        }
    }

    public static Bitmap loadCachedBitmap(String url) {
        String path = LocalConfig.getDatabaseDir() + "/";
        // The file name is the SHA.sha256Encrypt value of the URL, so one URL maps to one fixed
        // file.
        String fileName = SHA.sha256Encrypt(url);
        File pngFile = new File(path, fileName);
        if (pngFile.exists()) {
            return android.graphics.BitmapFactory.decodeFile(pngFile.toString());
        }
        return null;
    }

    public static byte[] bitmapToPngBytes(Bitmap bitmap) {
        byte[] bytes = new byte[0];
        if (bitmap == null)
            return bytes;

        // The starting capacity assumes four bytes per pixel, so 100 x 50 gives 20000 bytes. The
        // stream still grows if the output is larger.
        int bytesCount = bitmap.getWidth() * bitmap.getHeight() * 4; // calculate bytes number.
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream(bytesCount);

        try {
            if (bitmap.isRecycled()) {
                return new byte[0];
            }
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.flush();
            bytes = outputStream.toByteArray();
        } catch (IOException e) {
            Logger.warn("GlobalUitls", "OutputStream flush fail!");
        } finally {
            try {
                outputStream.close();
            } catch (IOException e) {
                Logger.debugObject("GlobalUitls", "OutputStream Close Failed:IOException!");
            }
        }
        return bytes;
    }
}

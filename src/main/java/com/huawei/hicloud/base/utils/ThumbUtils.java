/*
 * Holds JPEG as the compression format constant for thumbnails.
 */
package com.huawei.hicloud.base.utils;

import android.graphics.Bitmap;

/**
 * 缩略图相关工具类
 */
public final class ThumbUtils {
    private static final Bitmap.CompressFormat THUMB_COMPRESS_FORMAT = Bitmap.CompressFormat.JPEG;
}

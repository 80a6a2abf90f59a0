package com.huawei.hicloud.base.utils;

import android.net.Uri;
import android.provider.MediaStore;

/**
 * mime type util
 */
public class MimeTypeUtils {
    /**
     * Files table URI for the "external" volume, built once when the class loads.
     */
    private static final Uri CONTENT_URI = MediaStore.Files.getContentUri("external");

    /**
     * Mime type in db
     */
    public static class DBMimeType {
    }
}

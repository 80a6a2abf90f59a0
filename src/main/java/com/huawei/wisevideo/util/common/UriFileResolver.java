package com.huawei.wisevideo.util.common;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import java.io.FileNotFoundException;

/**
 * Turns file and content URIs into something the engine can open: a file path for file URIs, and
 * for content URIs an empty path, which tells the player to open a descriptor instead.
 */
public class UriFileResolver {
    /**
     * True for file and content URIs; others (http, rtsp, ...) go to the engine as they are.
     */
    public boolean isConvertible(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return ContentResolver.SCHEME_FILE.equals(scheme) || ContentResolver.SCHEME_CONTENT.equals(scheme);
    }

    /**
     * The file path of a file URI; "" for a content URI (read through openFileDescriptor).
     */
    public String getFilePath(Context context, Uri uri, boolean writable) {
        if (uri != null && ContentResolver.SCHEME_FILE.equals(uri.getScheme()) && uri.getPath() != null) {
            return uri.getPath();
        }
        return "";
    }

    public AssetFileDescriptor openFileDescriptor(Context context, Uri uri) throws FileNotFoundException {
        AssetFileDescriptor descriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        if (descriptor == null) {
            throw new FileNotFoundException("no descriptor for " + uri);
        }
        return descriptor;
    }
}

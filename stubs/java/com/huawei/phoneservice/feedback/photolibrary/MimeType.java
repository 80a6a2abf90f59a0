// Stand-in for the feedback SDK's photo-library MIME helper (com.huawei.phoneservice.feedback.photolibrary.MimeType):
// tells video and image URLs apart by their file extension.
package com.huawei.phoneservice.feedback.photolibrary;

import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public final class MimeType {
    private static final List<String> VIDEO = Arrays.asList("mp4", "3gp", "mkv", "webm", "avi", "ts", "mov");
    private static final List<String> IMAGE = Arrays.asList("jpg", "jpeg", "png", "gif", "bmp", "webp", "heic");

    private MimeType() {
    }

    private static String extension(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        int dot = path.lastIndexOf('.');
        return dot < 0 ? "" : path.substring(dot + 1).toLowerCase(Locale.ROOT);
    }

    public static boolean isVideoFromUrl(String url) {
        return VIDEO.contains(extension(url));
    }

    public static boolean isImageFromUrl(String url) {
        return IMAGE.contains(extension(url));
    }
}

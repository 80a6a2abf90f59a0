package yedemo;

import java.io.File;

/**
 * Where the legacy home page caches a server answer: one file per request URL in a folder, named
 * by the URL's hash.
 */
public final class CacheUtils {
    private static final CacheUtils INSTANCE = new CacheUtils();

    private CacheUtils() {
    }

    public static CacheUtils getInstance() {
        return INSTANCE;
    }

    /**
     * The cache file of a URL in a folder: "folder/<hash of url>".
     */
    public static String getCacheFilePath(String folder, String url) {
        return folder + File.separator + UserIdUtil.getUserId(url == null ? "" : url);
    }
}

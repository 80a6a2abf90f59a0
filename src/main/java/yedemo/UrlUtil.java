package yedemo;

import com.huawei.lifeservice.basefunction.controller.corp.util.UrlFormat;

/**
 * Service URLs as the legacy pages open them: the common placeholders ({c}, {v}, {tid}, {uid},
 * {cid}, ...) filled in and unknown ones removed ({@link UrlFormat#formatUrl}).
 */
public final class UrlUtil {
    private UrlUtil() {
    }

    public static String formatUrl(String url) {
        return UrlFormat.formatUrl(url);
    }

    public static String normalizeUrl(String url) {
        return UrlFormat.formatUrl(url);
    }

    public static String toSafeUrl(String url) {
        return UrlFormat.formatUrl(url);
    }
}

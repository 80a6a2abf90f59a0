package com.huawei.lives.router.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.text.TextUtils;

import com.huawei.skytone.framework.log.Logger;

import java.net.URISyntaxException;
import java.util.List;

/**
 * Builds the intents that deep links, short URLs and JS pages hand to other apps, and checks that
 * an app can take them.
 */
public class IntentUtils {
    private static final String TAG = "IntentUtils";

    /**
     * Parses a deep link or an intent URI and limits it to the given package.
     *
     * @param url deep link, "intent://...#Intent;...;end" or plain scheme URI
     * @param packageName package that must handle the intent; empty keeps the one the URI names
     * @return the sanitized intent, or null when the URL cannot be parsed
     */
    public static Intent parseIntent(String url, String packageName) {
        return parse(url, packageName, 0);
    }

    /**
     * Like {@link #parseIntent}, for URLs that a web page hands over: only "intent:" URIs are read
     * as intents, anything else is a plain VIEW of the URL.
     */
    public static Intent parseJsIntent(String url, String packageName) {
        return parse(url, packageName, Intent.URI_INTENT_SCHEME);
    }

    private static Intent parse(String url, String packageName, int flags) {
        if (TextUtils.isEmpty(url)) {
            Logger.warn(TAG, "parse intent, url is empty");
            return null;
        }
        try {
            Intent intent = Intent.parseUri(url, flags);
            sanitizeIntent(intent);
            if (!TextUtils.isEmpty(packageName)) {
                intent.setPackage(packageName);
            }
            return intent;
        } catch (URISyntaxException | IllegalArgumentException e) {
            Logger.error(TAG, "parse intent failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Removes what lets a link reach a component it names directly: the explicit component and
     * the selector; the intent must be one a browser could send.
     *
     * @param intent intent parsed from a link, changed in place
     */
    public static void sanitizeIntent(Intent intent) {
        if (intent == null) {
            return;
        }
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setComponent(null);
        intent.setSelector(null);
        intent.setFlags(intent.getFlags() & ~(Intent.FLAG_GRANT_READ_URI_PERMISSION
            | Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
            | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION));
    }

    /**
     * @return true when an installed activity can take the intent
     */
    public static boolean hasActivity(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        List<ResolveInfo> list = context.getPackageManager()
            .queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list != null && !list.isEmpty();
    }
}

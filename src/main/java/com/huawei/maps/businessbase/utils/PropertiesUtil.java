package com.huawei.maps.businessbase.utils;

import android.content.Context;

import com.huawei.maps.app.common.utils.IoUtil;
import com.huawei.maps.app.common.utils.LogM;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * Reads values from the link.properties asset.
 */
public class PropertiesUtil {
    /**
     * Tag passed both to the log call and to IoUtil.close so failures from this class are grouped
     * together.
     */
    public static final String logTag = "PropertiesUtil";

    /**
     * getLinkProperty
     *
     * @param context context
     * @param name name
     * @return property value, empty if the asset cannot be read
     */
    public static String getLinkProperty(final Context context, final String name) {
        String value = "";
        Properties properties = new Properties();
        InputStream inStream = null;
        try {
            inStream = context.getAssets().open("link.properties");
            properties.load(inStream);
            // A missing key yields null, not "", so callers get "" only when the asset itself
            // could not be opened or parsed.
            value = properties.getProperty(name, null);
            properties.clear();
        } catch (IOException e) {
            LogM.logMessage(logTag, "getProperties IOException, no cfg.properties", false);
        } finally {
            // Runs on both paths, so the asset stream is closed even after an IOException.
            IoUtil.close(logTag, inStream);
        }
        return value;
    }
}

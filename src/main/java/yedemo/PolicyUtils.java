package yedemo;

import android.content.Context;

import java.util.Locale;

/**
 * Names of the policy pages: privacy or terms, in the device language ("hwid_privacy_zh-cn").
 */
public class PolicyUtils {
    public static String getPolicyFileName(Context context, boolean privacy) {
        Locale locale = context.getResources().getConfiguration().getLocales().get(0);
        String lang = (locale.getLanguage() + "-" + locale.getCountry()).toLowerCase(Locale.ENGLISH);
        return (privacy ? "hwid_privacy_" : "hwid_terms_") + lang;
    }
}

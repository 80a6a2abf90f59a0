package yedemo;

import android.content.Context;

import java.io.File;

/**
 * Where the downloaded policy pages are kept: the app's files dir, "policy/", with a trailing
 * separator so a file name can be appended.
 */
public class StorageUtils {
    public static String getPolicyDir(Context context) {
        File dir = new File(context.getFilesDir(), "policy");
        if (!dir.exists() && !dir.mkdirs()) {
            LogPrinter.error("StorageUtils", "cannot create policy dir");
        }
        return dir.getAbsolutePath() + File.separator;
    }
}

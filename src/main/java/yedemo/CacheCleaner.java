package yedemo;

import com.huawei.skytone.framework.utils.ContextUtils;

import java.io.File;

/**
 * Drops what the legacy screens keep in the language of the moment: the home page's cached server
 * answers (the "homepage" cache folder, see HomeDataLoader) and the stored city names (chosen and
 * located). The language receiver saves the chosen city again afterwards.
 */
public final class CacheCleaner {
    private CacheCleaner() {
    }

    public static void clear() {
        if (ContextUtils.getAppContext() != null) {
            File folder = new File(FileUtils.getCachePath(ContextUtils.getAppContext()), "homepage");
            File[] files = folder.listFiles();
            if (files != null) {
                for (File file : files) {
                    if (file.isFile() && !file.delete()) {
                        Logger.w("CacheCleaner", "could not delete " + file.getName());
                    }
                }
            }
        }
        CityStorage.setSelectedCity(null);
        CityStorage.setLocatedCity(null);
    }
}

/*
 * Keeps one manager for each storage name in a static map, so callers that ask for the same name
 * share one instance and one folder. The folder path is fixed when the manager is built, and
 * getLanguageDir creates the folder when it is asked for it.
 */
package com.huawei.android.dynamicfeature.plugin.language;

import android.content.Context;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Where the installed language packs (config.&lt;lang&gt;.lpk, config.base-&lt;lang&gt;.lpk) of one
 * storage name live: files/dynamic_languages/&lt;name&gt; of the app.
 */
final class LanguageStroageManager {
    /**
     * Only the synchronized getInstance reads and writes this map, and that method guards the
     * plain HashMap. Entries are never removed.
     */
    private static final Map<String, LanguageStroageManager> INSTANCES = new HashMap<>(2);

    private final File languageDir;

    private LanguageStroageManager(Context context, String name) {
        this.languageDir = new File(new File(context.getFilesDir(), "dynamic_languages"), name);
    }

    static synchronized LanguageStroageManager getInstance(Context context, String name) {
        LanguageStroageManager manager = INSTANCES.get(name);
        if (manager == null) {
            // The first caller for a name fixes that name's folder. A later call with a different
            // context gets the same cached instance.
            manager = new LanguageStroageManager(context.getApplicationContext(), name);
            INSTANCES.put(name, manager);
        }
        return manager;
    }

    /**
     * The folder, made when missing.
     *
     * @return language folder
     */
    File getLanguageDir() {
        // The folder is checked on every call rather than once in the constructor, so a folder
        // deleted later is made again. If mkdirs fails, the failure is logged and the path is
        // still returned.
        if (!languageDir.exists() && !languageDir.mkdirs()) {
            com.huawei.android.dynamicfeature.plugin.language.utils.Logger.error("LanguageStroageManager",
                "cannot make " + languageDir);
        }
        return languageDir;
    }
}

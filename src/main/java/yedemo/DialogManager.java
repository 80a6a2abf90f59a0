package yedemo;

import android.content.Context;

/**
 * The one dialog a legacy page shows at a time (held by {@link #dialogHolder}), so the page can
 * close it when it goes away.
 */
public final class DialogManager {
    private static DialogManager instance;

    public final UpdateTask dialogHolder = new UpdateTask();

    private DialogManager() {
    }

    public static synchronized DialogManager getInstance(Context context) {
        if (instance == null) {
            instance = new DialogManager();
        }
        return instance;
    }
}

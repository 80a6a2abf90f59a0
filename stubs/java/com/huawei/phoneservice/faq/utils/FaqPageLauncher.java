// Stand-in for the FAQ SDK's page launcher (com.huawei.phoneservice.faq.utils.FaqPageLauncher).
// The FAQ pages belong to the FAQ SDK, which is not here, so nothing is opened.
package com.huawei.phoneservice.faq.utils;

import android.app.Activity;
import android.util.Log;

public final class FaqPageLauncher {
    private FaqPageLauncher() {
    }

    public static void launch(Activity activity, boolean finishCaller, String questionId, String language) {
        Log.i("FaqPageLauncher", "FAQ page not available, language " + language);
    }
}

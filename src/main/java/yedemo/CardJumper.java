package yedemo;

import android.content.Context;

import com.huawei.lifeservice.basefunction.controller.ypservice.YpServiceManager;

/**
 * Opens a life service from its JSON description (a service bean: type, params, ...) for the legacy
 * pages: the home page's splash link, the H5 bridge's startService, the external entry. The opening
 * itself is {@link YpServiceManager}'s; the result is its code (0 opened, 1 error).
 */
public final class CardJumper {
    private CardJumper() {
    }

    /**
     * @param json the service bean as JSON
     * @param from where the jump comes from ("HomePage", "H5", a source name)
     * @return YpServiceManager's result code
     */
    public static int jump(Context context, String json, String from) {
        return YpServiceManager.startBaseServiceJson(context, json, from, false);
    }
}

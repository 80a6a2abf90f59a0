// Stand-in for the FAQ SDK's session manager (com.huawei.phoneservice.faq.manager.FaqSessionManager).
// No FAQ session runs here, so a callback return has nothing to resume.
package com.huawei.phoneservice.faq.manager;

public final class FaqSessionManager {
    private static final FaqSessionManager INSTANCE = new FaqSessionManager();

    private FaqSessionManager() {
    }

    public static FaqSessionManager getInstance() {
        return INSTANCE;
    }

    public void handleCallBack() {
    }
}

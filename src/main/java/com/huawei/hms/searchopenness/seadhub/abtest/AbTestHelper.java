package com.huawei.hms.searchopenness.seadhub.abtest;

import com.huawei.hianalytics.abconfig.AbConfigManager;
import com.huawei.hianalytics.abconfig.AbInfoModel;

import java.util.List;

/**
 * Keeps the A/B experiments the SEAD hub names in its answers, in HiAnalytics' A/B config cache.
 */
public class AbTestHelper {
    private static final AbTestHelper INSTANCE = new AbTestHelper();

    private AbTestHelper() {
    }

    public static AbTestHelper getInstance() {
        return INSTANCE;
    }

    public void saveAbInfosToCache(List<AbInfoModel> abInfos) {
        AbConfigManager.getService().saveCloudAbConfigInfo(abInfos);
    }
}

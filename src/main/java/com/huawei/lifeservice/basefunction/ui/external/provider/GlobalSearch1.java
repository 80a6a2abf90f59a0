package com.huawei.lifeservice.basefunction.ui.external.provider;

import com.huawei.lifeservice.basefunction.ui.base.BaseProvider;

/**
 * Global-search suggestions of the app's services: results come from the search server (BaseProvider picks its behaviour by this authority).
 */
public class GlobalSearch1 extends BaseProvider {
    @Override
    public String getAuthority() {
        return "com.huawei.lives.provider.GlobalSearch1";
    }
}

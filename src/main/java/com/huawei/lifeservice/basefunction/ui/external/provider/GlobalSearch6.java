package com.huawei.lifeservice.basefunction.ui.external.provider;

import com.huawei.lifeservice.basefunction.ui.base.BaseProvider;

/**
 * Global-search suggestions of flights: rows of the last search replayed, also those without an
 * icon (BaseProvider picks its behaviour by this authority).
 */
public class GlobalSearch6 extends BaseProvider {
    @Override
    public String getAuthority() {
        return "com.huawei.lives.provider.GlobalSearch6";
    }
}

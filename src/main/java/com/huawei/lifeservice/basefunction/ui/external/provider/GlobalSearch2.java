package com.huawei.lifeservice.basefunction.ui.external.provider;

import com.huawei.lifeservice.basefunction.ui.base.BaseProvider;

/**
 * Global-search suggestions of food: rows of the last search replayed (BaseProvider picks its behaviour by this authority).
 */
public class GlobalSearch2 extends BaseProvider {
    @Override
    public String getAuthority() {
        return "com.huawei.lives.provider.GlobalSearch2";
    }
}

package com.huawei.rspuikit.hwrspcommonability.base;

public final class BuildConfig {
}

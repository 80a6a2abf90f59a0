package com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget;

public final class BuildConfig {
}

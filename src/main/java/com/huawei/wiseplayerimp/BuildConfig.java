package com.huawei.wiseplayerimp;

public final class BuildConfig
{
    public BuildConfig()
    {
    }
}

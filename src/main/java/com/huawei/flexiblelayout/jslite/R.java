package com.huawei.flexiblelayout.jslite;

public final class R {

    public R() {
    }
}

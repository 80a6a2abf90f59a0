package com.huawei.hicloud.base.log;

public final class R {
}

package com.huawei.android.download;

public final class R {
  public static final class string {
    public static final int networkkit_httpdns_domain = 2131887890;

    public static final int app_name = 2131886244;

    private string() {}
  }
}

// Stand-in for the HSF SDK's install result (com.huawei.hsf.pm.api.InstallPackageResult).
package com.huawei.hsf.pm.api;

public class InstallPackageResult {
}

/*
 * Reads device-level values and maps "not available" results to null instead of sentinel values.
 */
package com.huawei.maps.device.cloudservice;

import com.huawei.maps.app.common.grs.CountryCode;
import com.huawei.maps.app.common.utils.SystemUtil;

public class CloudServiceStrategy implements ICloudServiceStrategy {
    public Integer getAppPermissionValue() {
        int version = SystemUtil.getEmuiSdkInt("AppPermissionHelper");
        // Zero is mapped to null, so callers see null rather than 0; any other value is boxed.
        return version != 0 ? version : null;
    }

    public String getCountryCode() {
        String cc = CountryCode.getRomCountry();
        // Returns null for the literal UNKNOWN and for any code that fails the validity check.
        if ("UNKNOWN".equals(cc) || !CountryCode.isValidCountryCode(cc)) {
            return null;
        }
        return cc;
    }
}

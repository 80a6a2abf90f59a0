/*
 * Stand-in for com.huawei.hwCloudJs.service.hms.HmsCoreApi of the Huawei JS SDK (hwCloudJs), which no registry serves:
 * the SDK's HMS Core JS API. HMS Core is not on this host, so it publishes no method.
 */
package com.huawei.hwCloudJs.service.hms;

import com.huawei.hwCloudJs.annotation.JSClassAttributes;
import com.huawei.hwCloudJs.core.JSRequest;

@JSClassAttributes
public class HmsCoreApi extends JSRequest {
}

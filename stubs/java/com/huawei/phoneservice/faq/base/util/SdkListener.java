// Stand-in for the FAQ SDK's host listener (com.huawei.phoneservice.faq.base.util.SdkListener).
// No member of it is called here.
package com.huawei.phoneservice.faq.base.util;

public interface SdkListener {
}

// Stand-in for AppGallery Connect core's com.huawei.agconnect.annotation.Singleton: the marker
// annotation for single-instance services (maps code also locks on its class object).
package com.huawei.agconnect.annotation;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface Singleton {
}

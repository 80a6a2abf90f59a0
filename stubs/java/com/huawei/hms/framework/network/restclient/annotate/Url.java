// Stand-in for the HMS network kit's rest-client annotation @Url
// (com.huawei.hms.framework.network.restclient.annotate.Url); read by the stand-in RestClient.
package com.huawei.hms.framework.network.restclient.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.PARAMETER)
public @interface Url {
}

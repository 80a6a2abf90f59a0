// Stand-in for the HMS network kit's rest-client annotation @POST
// (com.huawei.hms.framework.network.restclient.annotate.POST); read by the stand-in RestClient.
package com.huawei.hms.framework.network.restclient.annotate;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface POST {
}

// Stand-in for the HUAWEI Ads SDK's keep marker (com.huawei.openalliance.ad.annotations.ListKeep):
// marks a list field the ad SDK's JSON reader fills.
package com.huawei.openalliance.ad.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface ListKeep {
}

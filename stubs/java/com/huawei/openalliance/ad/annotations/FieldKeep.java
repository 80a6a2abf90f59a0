// Stand-in for the HUAWEI Ads SDK's keep marker (com.huawei.openalliance.ad.annotations.FieldKeep):
// marks a field the ad SDK's JSON reader fills.
package com.huawei.openalliance.ad.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface FieldKeep {
}

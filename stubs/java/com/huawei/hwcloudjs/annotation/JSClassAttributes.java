/*
 * Stand-in for JSClassAttributes of the HUAWEI cloud JS bridge SDK (hwcloudjs), which no registry serves.
 * Replaces com.huawei.hwcloudjs.annotation.JSClassAttributes: marks a class whose methods pages may call.
 */
package com.huawei.hwcloudjs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface JSClassAttributes {
}

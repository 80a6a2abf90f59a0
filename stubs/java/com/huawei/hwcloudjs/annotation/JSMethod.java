/*
 * Stand-in for JSMethod of the HUAWEI cloud JS bridge SDK (hwcloudjs), which no registry serves.
 * Replaces com.huawei.hwcloudjs.annotation.JSMethod: names a method that pages may call.
 */
package com.huawei.hwcloudjs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean isOpen() default false;

    String name() default "";
}

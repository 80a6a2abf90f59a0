package com.huawei.hwCloudJs.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a JSRequest method that pages may call. The JS name is name(), or the method's own name
 * when that is empty. Only open methods (isOpen) may be called by any whitelisted page.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface JSMethod {
    boolean isOpen() default false;

    String name() default "";
}

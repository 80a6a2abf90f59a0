package com.huawei.maps.aspect;

import org.aspectj.lang.annotation.Aspect;

/**
 * method aop
 */
@Aspect
public class MethodAspect {

}

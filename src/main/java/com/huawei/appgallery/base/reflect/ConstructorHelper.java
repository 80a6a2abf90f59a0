package com.huawei.appgallery.base.reflect;

/**
 * Cached constructor lookup of one class, kept in ReflectionHelper's helper cache.
 */
public class ConstructorHelper {
}

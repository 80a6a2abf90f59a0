/*
 * Declares an empty final class with no fields or methods.
 */
package com.huawei.appgallery.base.sim.impl;

public final class OperatorWrapper {
}

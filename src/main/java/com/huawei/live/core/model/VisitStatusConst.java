/*
 * Declares a public class that has no fields, methods or constants.
 */
package com.huawei.live.core.model;

public class VisitStatusConst {
}

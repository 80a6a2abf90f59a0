/*
 * Empty class with no fields or methods, so it carries no data.
 */
package com.huawei.live.core.http.model;

public class ModuleId {
}

package com.huawei.live.core.http.model;

/**
 * 跳转类型
 */
public class StaggeredJumpType {
}

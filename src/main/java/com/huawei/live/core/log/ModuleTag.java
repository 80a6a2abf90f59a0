package com.huawei.live.core.log;

/**
 * 日志模块标签
 *
 */
@SuppressWarnings("ClassNamingShouldBeCamelRule")
public interface ModuleTag {
}

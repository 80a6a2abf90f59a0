package com.huawei.maps.businessbase.ui;

/**
 * Component re-adaptation for change events including screen rotation and screen resizing
 */
public interface IConfigChangeAdapter {
}

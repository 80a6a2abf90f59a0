package com.lorbezo.maps.search;

/**
 * 地区自动补全查询监听器
 */
public interface OnSyncAutoQueryListener {
}

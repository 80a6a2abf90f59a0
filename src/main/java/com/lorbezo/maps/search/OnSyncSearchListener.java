package com.lorbezo.maps.search;

/**
 * 地区文本内容搜索监听器
 */
public interface OnSyncSearchListener {
}

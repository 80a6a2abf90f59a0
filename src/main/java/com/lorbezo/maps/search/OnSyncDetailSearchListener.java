package com.lorbezo.maps.search;

/**
 * 详情搜索监听器
 */
public interface OnSyncDetailSearchListener
{
}

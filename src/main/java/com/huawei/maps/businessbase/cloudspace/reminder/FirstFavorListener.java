package com.huawei.maps.businessbase.cloudspace.reminder;

/**
 * FirstFavorListener
 *
 */
public interface FirstFavorListener {
}

package com.huawei.hvi.ability.util.network;

/**
 * 运营商名字
 *
 */
public interface CarrierName {
}

package com.huawei.lives;

/**
 * Activity 跳转指令码
 *
 */
public interface ActivityResultCode {
}

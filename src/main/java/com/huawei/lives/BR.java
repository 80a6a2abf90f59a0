package com.huawei.lives;

/**
 * Declares no members here; binding ids come from data binding generation.
 */
public class BR {
}

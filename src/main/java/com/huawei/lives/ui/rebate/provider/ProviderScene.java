/*
 * Declares an empty interface with no constants or methods to implement.
 */
package com.huawei.lives.ui.rebate.provider;

public interface ProviderScene {
}

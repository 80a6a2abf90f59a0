/*
 * Receives the outcome of a package install: succeeded, unavailable or failed.
 */
package com.huawei.hvi.ability.component.hsf;

public interface HsfInstallCallback {

    void onSucceeded();

    void onUnavailable();

    void onFailed();
}

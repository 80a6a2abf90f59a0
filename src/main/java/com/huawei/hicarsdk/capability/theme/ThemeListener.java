/*
 * Turns each theme-change bundle into a ThemeResponse by delegating to its manager's parser.
 */
package com.huawei.hicarsdk.capability.theme;

import android.os.Bundle;

import com.huawei.hicarsdk.listen.AbstractListener;

/**
 * Theme change listener
 *
 */
public class ThemeListener extends AbstractListener<ThemeResponse> {
    /**
     * Set by CarThemeMgr.listenTheme before the listener is registered; parseResponse needs it to
     * be non-null.
     */
    public CarThemeMgr manager;

    @Override
    public ThemeResponse parseResponse(Bundle result) {
        return CarThemeMgr.toThemeResponse(manager, result);
    }
}

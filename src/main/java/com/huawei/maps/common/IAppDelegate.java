package com.huawei.maps.common;

import android.app.Application;

/**
 * Implementations set themselves up from the Application passed to initialize.
 */
public interface IAppDelegate {

    /**
     * Init Application
     *
     * @param app application
     */
    void initialize(Application app);

}

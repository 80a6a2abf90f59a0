/*
 * Holds one account event receiver that the application provides, behind a static accessor.
 * setInstance must run before getInstance, which otherwise throws MapRuntimeException.
 * AccountApi.updateAccount relies on this when it calls onAccountSwitch after a service country
 * change. Subclasses supply the three callbacks; loggedIn is a plain flag set through setLoggedIn.
 */
package com.huawei.maps.businessbase.utils.account;

import com.huawei.maps.businessbase.MapRuntimeException;

public abstract class AbstractAccountReceiveManager {
    public static AbstractAccountReceiveManager instance;
    public boolean loggedIn;

    public static AbstractAccountReceiveManager getInstance() {
        if (instance == null) {
            // Passing null to setInstance brings back this failure on the next call.
            throw new MapRuntimeException("have you call setInstance?");
        }
        return instance;
    }

    public static void setInstance(AbstractAccountReceiveManager instance) {
        AbstractAccountReceiveManager.instance = instance;
    }

    public abstract void onLoginStatusChanged(boolean isLoggedIn);
    public abstract void onLogin();
    public abstract void onAccountSwitch();

    public void setLoggedIn(boolean loggedIn) {
        this.loggedIn = loggedIn;
    }
}

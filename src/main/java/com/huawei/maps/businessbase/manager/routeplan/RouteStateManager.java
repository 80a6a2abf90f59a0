package com.huawei.maps.businessbase.manager.routeplan;

import com.huawei.agconnect.annotation.Singleton;

/**
 * RouteStateManager
 */
public class RouteStateManager {
    /**
     * volatile so the double-checked lookup below never sees a partly built instance.
     */
    public static volatile RouteStateManager instance;

    public boolean started=false;

    public boolean planned=false;

    public boolean reported=false;

    public boolean finished=false;

    public boolean cancelled=false;

    public boolean paused=false;

    public static RouteStateManager getInstance() {
        if (instance == null) {
            // Locks on the Singleton annotation class, a lock shared with any other code that
            // synchronizes on it.
            synchronized (Singleton.class) {
                if (instance == null) {
                    instance = new RouteStateManager();
                }
            }
        }
        return instance;
    }




    public boolean isFinished() {
        return finished;
    }



    public boolean isPlanned() {
        return planned;
    }


    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}

/*
 * Observable that sends a scroll offset rate to its observers. It calls setChanged first, because
 * notifyObservers delivers nothing unless the object is marked changed.
 */
package com.huawei.maps.commonui.adapter.scrollprogressdapter;

import java.util.Observable;

class ScrollProgressObservable extends Observable {
    public void notifyProgress(float offsetRate) {
        setChanged();
        notifyObservers(offsetRate);
    }

    public ScrollProgressObservable() {}
}

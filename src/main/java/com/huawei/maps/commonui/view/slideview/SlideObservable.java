package com.huawei.maps.commonui.view.slideview;

import java.util.Observable;

/**
 * use SlideObservableManager get SlideObservable instance
 *
 */
public class SlideObservable extends Observable {
    public enum Status {
        ZOOM_IN(0),
        ZOOM_OUT(1);

        public int value;

        Status(int value) {
            this.value = value;
        }
    }

    public Status status;

    // set status and notify to all observers
    public final void setStatusAndNotify(Status inStatus) {
        // Only a real status change notifies, so repeated zoom calls reach observers once.
        if (status != inStatus) {
            this.status = inStatus;
            // Without setChanged, notifyObservers sends nothing.
            this.setChanged();
            this.notifyObservers(status);
        }
    }

    // set current status
    public void setStatus(Status inStatus) {
        // No notification; a later notify with this same status is then skipped.
        this.status = inStatus;
    }

    // notify all observers to zoom in
    public void zoomIn() {
        setStatusAndNotify(Status.ZOOM_IN);
    }

    // notify all observers to zoom out
    public void zoomOut() {
        setStatusAndNotify(Status.ZOOM_OUT);
    }
}

package com.huawei.maps.commonui.view.slideview;

/**
 * the manager of slide observable
 */
public class SlideObservableManager {
    public static volatile SlideObservableManager instance;

    public SlideObservable observable = new SlideObservable();

    // singleton
    public static SlideObservableManager getInstance() {
        // Double-checked locking; instance is volatile so other threads never see a half-built
        // manager.
        if (instance == null) {
            synchronized (SlideObservableManager.class) {
                if (instance == null) {
                    instance = new SlideObservableManager();
                }
            }
        }
        return instance;
    }

    public SlideObservable getObservable() {
        if (observable == null) {
            observable = new SlideObservable();
        }

        return observable;
    }

    // set current status without notifying observers
    public void setStatus(SlideObservable.Status status) {
        // Writes the status silently, so a following zoomIn with the same status notifies no one.
        observable.setStatus(status);
    }

    /**
     * notify observers to zoom in
     *
     */
    public void zoomIn() {
        observable.zoomIn();
    }

    /**
     * notify observers to zoom out
     *
     */
    public void zoomOut() {
        observable.zoomOut();
    }
}

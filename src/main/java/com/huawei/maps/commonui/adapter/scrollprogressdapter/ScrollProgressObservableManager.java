/*
 * Process-wide registry that keeps one ScrollProgressObservable for each MapScrollLayout.
 * Observers are grouped by the scroll layout they resolve to. A scroll layout reports its offset
 * through dispatchProgress, which reaches only the observers registered for that layout. A group's
 * entry is dropped when its last observer is removed. The map is created lazily on the first add.
 */
package com.huawei.maps.commonui.adapter.scrollprogressdapter;

import android.view.View;

import com.huawei.maps.commonui.view.MapScrollLayout;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.Observable;

public class ScrollProgressObservableManager {

    /**
     * volatile makes the double-checked locking in getInstance publish a fully built instance to
     * other threads.
     */
    public static volatile ScrollProgressObservableManager sInstance;

    public Map<MapScrollLayout, ScrollProgressObservable> mObservables;

    public float mProgress;

    public WeakReference<View> mView;

    public static ScrollProgressObservableManager getInstance() {
        if (sInstance == null) {
            synchronized (ScrollProgressObservableManager.class) {
                if (sInstance == null) {
                    sInstance = new ScrollProgressObservableManager();
                }
            }
        }
        return sInstance;
    }

    public void addObserver(ScrollProgressObserver scrollProgressObserver) {
        if (scrollProgressObserver == null) {
            return;
        }
        if (mObservables == null) {
            mObservables = new HashMap<>();
        }
        MapScrollLayout scrollLayout = scrollProgressObserver.getScrollLayout();
        // Observers whose getScrollLayout is the same layout share one observable. An observer
        // that found no scroll layout is keyed under null, which HashMap allows.
        if (mObservables.containsKey(scrollLayout)) {
            ScrollProgressObservable scrollProgressObservable = mObservables.get(scrollLayout);
            scrollProgressObservable.addObserver(scrollProgressObserver);
        } else {
            ScrollProgressObservable scrollProgressObservable = new ScrollProgressObservable();
            scrollProgressObservable.addObserver(scrollProgressObserver);
            mObservables.put(scrollLayout, scrollProgressObservable);
        }
    }

    public void removeObserver(ScrollProgressObserver scrollProgressObserver) {
        if (scrollProgressObserver == null || mObservables == null) {
            return;
        }
        MapScrollLayout scrollLayout = scrollProgressObserver.getScrollLayout();
        if (mObservables.containsKey(scrollLayout)) {
            Observable scrollProgressObservable = mObservables.get(scrollLayout);
            scrollProgressObservable.deleteObserver(scrollProgressObserver);
            // Removes the empty group so the map does not keep a reference to a layout that has no
            // listeners.
            if (scrollProgressObservable.countObservers() == 0) {
                mObservables.remove(scrollLayout);
            }
        }
    }

    public View getView() {
        // Returns null when no view is held or the weakly held view has been collected.
        return mView == null ? null : mView.get();
    }

    public void dispatchProgress(MapScrollLayout scrollLayout, float offsetRate) {
        // Progress for a layout that has no registered observers is silently dropped.
        if (mObservables == null || !mObservables.containsKey(scrollLayout)) {
            return;
        }
        ScrollProgressObservable scrollProgressObservable = mObservables.get(scrollLayout);
        scrollProgressObservable.notifyProgress(offsetRate);
    }

    public void setProgress(float progress) {
        mProgress = progress;
    }
}

/*
 * Ties a map core, a clickable container view and an optional GL surface together, and reports
 * when the map view has finished loading. The constructor keeps the application context and the
 * options. getMapCore and getMapContainer each create their object on first call and reuse it
 * afterwards. onAttach takes the single permit and onDestroy gives it back. When the view-complete
 * callback fires, the options are applied to the delegate and the listeners registered at that
 * moment are notified, after which the viewComplete flag stops further notices. Static helpers
 * read or write fields of a given instance.
 */
package com.huawei.armap.utils;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.huawei.armap.MapController;
import com.huawei.armap.mapapi.HWMapOptions;
import com.huawei.armap.mapcore.interfaces.IMapSurface;
import com.huawei.armap.mapcore.interfaces.IMapViewWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Semaphore;

public class MapViewWrapper implements IMapViewWrapper, MapViewControl {
    public IMapSurface surfaceHost;
    public MapContainerView mapContainer;
    public float defaultZoom = 4.0F;
    public boolean debugEnabled;
    public FrameLayout rootLayout;
    public int viewHeight;
    /**
     * Starts at Integer.MIN_VALUE, so the first layout pass always differs from any real height
     * and records it.
     */
    public int windowHeight = Integer.MIN_VALUE;
    public String text = "";
    public MapViewDelegate mapDelegate;
    public HWMapOptions options;
    public Context context;
    /**
     * Holds one permit; onAttach takes it when it is free and onDestroy releases it.
     */
    public Semaphore permit = new Semaphore(1);
    /**
     * Set to true once listeners have been notified; it stays false while the listener list is
     * empty.
     */
    public boolean viewComplete = false;
    public List<IMapViewWrapper.OnMapLoadedListener> viewCompleteListeners = new ArrayList<>();

    public MapViewWrapper(Context context, HWMapOptions options, boolean debugEnabled) {
        this.debugEnabled = debugEnabled;
        this.initContext(context);
        this.setOptions(options);
    }

    public void initContext(Context context) {
        if (context != null) {
            // Keeps the application context instead of the one passed in; a null context skips all
            // of this and leaves the field null.
            this.context = context.getApplicationContext();
            BitmapHelper.warmUp(context.getApplicationContext());
        }
    }

    @Override
    public MapViewDelegate getMapCore() {
        if (mapDelegate == null) {
            // Passes this wrapper as the MapViewControl, so all later calls share the same
            // delegate.
            mapDelegate = new MapViewDelegate(this);
        }
        return mapDelegate;
    }

    public MapContainerView getMapContainer() {
        if (mapContainer == null) {
            // Built once from the stored application context and made clickable; later calls
            // return the same view.
            mapContainer = new MapContainerView(context);
            mapContainer.setClickable(true);
        }

        return mapContainer;
    }

    public final void setOptions(HWMapOptions options) {
        this.options = options;
    }

    public final void acquirePermit() {
        try {
            // Acquires only when a permit is free, so a second onAttach without an onDestroy in
            // between returns at once instead of blocking; an interruption is logged.
            if (permit.availablePermits() > 0) {
                permit.acquire();
            }
        } catch (InterruptedException e) {
            RenderLog.logError("MapViewWrap", e.getMessage());
        }
    }

    @Override
    public void setClickable2(boolean clickable) {
        getMapContainer().setClickable(clickable);
    }

    @Override
    public void onDestroy() {
        permit.release();
    }

    @Override
    public void onDetach() {
        if (rootLayout != null) {
            // Removes the layout listener from the root view's observer; skipped when rootLayout
            // was never set.
            rootLayout.getRootView().getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
        }
    }

    @Override
    public void onAttach() {
        acquirePermit();
    }

    @Override
    public void setVisibility2(int visibility) {
        Log.d("MapViewWrap", "setVisibility " + visibility);
        // Only a MapSurfaceView host is changed; other IMapSurface types are left alone.
        if (surfaceHost != null && surfaceHost instanceof MapSurfaceView) {
            ((MapSurfaceView) surfaceHost).setVisibility(visibility);
        }

        if (mapContainer != null) {
            mapContainer.setVisibility(visibility);
        }
    }

    /**
     * Applies the options to the delegate on every call, creating the delegate if needed. With two
     * listeners, both are notified and viewComplete becomes true, so later calls skip the loop and
     * return true; with no listeners the method keeps returning false.
     */
    public MapController.ViewCompleteListener viewCompleteListener = new MapController.ViewCompleteListener() {
        @Override
        public boolean onViewComplete() {
            MapViewDelegate mapViewDelegate = getMapCore();
            mapViewDelegate.applyOptions(options);
            if (!viewComplete) {
                for (IMapViewWrapper.OnMapLoadedListener listener : viewCompleteListeners) {
                    listener.onMapLoaded(mapViewDelegate);
                    viewComplete = true;
                }
            }

            return viewComplete;
        }
    };

    // Tracks changes of the visible window height and of the root layout height.
    public final ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect visibleFrame = new Rect();
            if (rootLayout != null) {
                rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                // Both fields are updated together when either height changes; for example, a
                // visible frame from top 80 to bottom 2000 gives a windowHeight of 1920.
                if (windowHeight != visibleFrame.bottom - visibleFrame.top || rootLayout.getHeight() != viewHeight) {
                    windowHeight = visibleFrame.bottom - visibleFrame.top;
                    viewHeight = rootLayout.getHeight();
                }

            }
        }
    };

    /**
     * Static accessors for fields of the given instance; each setter returns the value it stored.
     */
    public static int setWindowHeight(MapViewWrapper mapViewWrapper, int windowHeight) {
        mapViewWrapper.windowHeight = windowHeight;
        return windowHeight;
    }

    public static HWMapOptions optionsOf(MapViewWrapper mapViewWrapper) {
        return mapViewWrapper.options;
    }

    public static boolean setViewComplete(MapViewWrapper mapViewWrapper, boolean viewComplete) {
        mapViewWrapper.viewComplete = viewComplete;
        return viewComplete;
    }

    public static boolean isViewComplete(MapViewWrapper mapViewWrapper) {
        return mapViewWrapper.viewComplete;
    }

    public static List getViewCompleteListeners(MapViewWrapper mapViewWrapper) {
        return mapViewWrapper.viewCompleteListeners;
    }

    public static int setViewHeight(MapViewWrapper mapViewWrapper, int viewHeight) {
        mapViewWrapper.viewHeight = viewHeight;
        return viewHeight;
    }

    public static FrameLayout getRootLayout(MapViewWrapper mapViewWrapper) {
        return mapViewWrapper.rootLayout;
    }

    public static int getWindowHeight(MapViewWrapper mapViewWrapper) {
        return mapViewWrapper.windowHeight;
    }

    public static int getViewHeight(MapViewWrapper mapViewWrapper) {
        return mapViewWrapper.viewHeight;
    }
}

/*
 * Checks that MapView.getMapAsync hands the map to its callback only after the map core's
 * view-complete listener runs and the main looper is idled, and only for a view that is attached.
 * Both views live in one activity, but only one is set as content view. The listener is invoked
 * directly to mark the core as finished; it returns true in both cases, and because delivery is
 * posted, ready stays empty until the looper idles.
 */
package com.huawei.armap.mapapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.armap.utils.MapViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapViewMapAsyncTest {
    /**
     * Once the map core reports its view complete, an attached view hands the map to the callback on
     * its handler; a view that is not attached drops the event.
     */
    @Test
    public void loadedMapReachesTheCallbackOnlyWhenAttached() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MapView attached = new MapView(activity);
        activity.setContentView(attached);
        MapView detached = new MapView(activity);
        List<HWMap> ready = new ArrayList<>();
        attached.getMapAsync(ready::add);
        detached.getMapAsync(ready::add);

        // The cast relies on the view's core being a MapViewWrapper, whose listener is the one
        // getMapAsync waits on.
        MapViewWrapper core = (MapViewWrapper) attached.mapCore;
        assertTrue(core.viewCompleteListener.onViewComplete());
        // Delivery is posted to the handler, not called inline.
        assertTrue(ready.isEmpty());
        ShadowLooper.idleMainLooper();
        assertEquals(1, ready.size());
        // The HWMap handed out wraps the same core object that the wrapper exposes.
        assertSame(core.getMapCore(), ready.get(0).mapCore);

        // The detached view's listener still reports true, but after idling nothing new arrives.
        assertTrue(((MapViewWrapper) detached.mapCore).viewCompleteListener.onViewComplete());
        ShadowLooper.idleMainLooper();
        assertEquals(1, ready.size());
    }
}

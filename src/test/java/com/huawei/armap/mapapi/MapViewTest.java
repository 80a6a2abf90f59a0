/*
 * Checks that a TextureMapView built from XML attributes hands its options to the MapViewWrapper
 * it keeps in mapCore, and mirrors its clickable and visibility state onto the wrapper's
 * container. It also checks how the wrapper's render permit and load listeners behave. A second
 * test covers HWMapOptions made without attributes and HWMapOptions sent through a Parcel. The
 * wrapper is inspected through fields the test can reach directly.
 */
package com.huawei.armap.mapapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.armap.R;
import com.huawei.armap.mapcore.interfaces.IMapViewWrapper;
import com.huawei.armap.utils.MapViewDelegate;
import com.huawei.armap.utils.MapViewWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MapViewTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void mapViewReadsItsOptionsAndDrivesItsMapCore() {
        // zOrderOnTop is set explicitly to false, so the check below can tell a parsed false apart
        // from the null that a missing attribute gives (see the second test).
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.zOrderOnTop, "false").build();
        TextureMapView view = new TextureMapView(context, attrs);
        MapViewWrapper wrapper = (MapViewWrapper) view.mapCore;
        assertFalse(MapViewWrapper.optionsOf(wrapper).zOrderOnTop);
        // debugEnabled is expected to be true even though no attribute here sets it.
        assertTrue(wrapper.debugEnabled);

        view.setClickable(false);
        assertFalse(wrapper.getMapContainer().isClickable());
        view.setVisibility(View.INVISIBLE);
        assertEquals(View.INVISIBLE, wrapper.getMapContainer().getVisibility());

        // one render permit: taken on attach, given back on destroy
        wrapper.onAttach();
        assertEquals(0, wrapper.permit.availablePermits());
        // A second attach does not take another permit, so the count stays at 0. One destroy then
        // brings it back to 1.
        wrapper.onAttach();
        assertEquals(0, wrapper.permit.availablePermits());
        wrapper.onDestroy();
        assertEquals(1, wrapper.permit.availablePermits());

        // load listeners hear once, with the map core the wrapper keeps
        List<MapViewDelegate> loaded = new ArrayList<>();
        // With no listener registered, onViewComplete answers false. Once one is added it answers
        // true on every call, but the size check of 1 shows the listener is told only the first
        // time.
        assertFalse(wrapper.viewCompleteListener.onViewComplete());
        wrapper.viewCompleteListeners.add((IMapViewWrapper.OnMapLoadedListener) loaded::add);
        assertTrue(wrapper.viewCompleteListener.onViewComplete());
        assertTrue(wrapper.viewCompleteListener.onViewComplete());
        assertEquals(1, loaded.size());
        assertSame(wrapper.getMapCore(), loaded.get(0));
    }

    @Test
    public void optionsWithoutAttributesAndThroughAParcel() {
        // With no AttributeSet, the option stays null instead of becoming false.
        assertNull(HWMapOptions.fromAttributes(context, null).zOrderOnTop);
        for (boolean onTop : new boolean[] {true, false}) {
            Parcel parcel = Parcel.obtain();
            new HWMapOptions().setZOrderOnTop(onTop).writeToParcel(parcel, 0);
            // The read position must be rewound to 0 before CREATOR reads; otherwise reading would
            // start after the data just written.
            parcel.setDataPosition(0);
            assertEquals(onTop, HWMapOptions.CREATOR.createFromParcel(parcel).zOrderOnTop);
            parcel.recycle();
        }
    }
}

/*
 * Checks ApInterface's factory that maps an API level to an interface implementation, the single
 * instance it keeps for the running platform, and VSimApiWrapper's reflection helpers, which
 * return null instead of throwing on each failure tried here.
 */
package com.huawei.appgallery.base.simopt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The SIM/OS reflection interface is chosen by the platform's API level.
 */
@RunWith(RobolectricTestRunner.class)
public class ApInterfaceTest {
    @Test
    public void interfaceFollowsApiLevel() {
        assertEquals(KitKatInterface.class, ApInterface.createInterface(19).getClass());
        // Level 20 has no implementation of its own and shares the KitKat one with 19.
        assertEquals(KitKatInterface.class, ApInterface.createInterface(20).getClass());
        assertEquals(LollipopInterface.class, ApInterface.createInterface(21).getClass());
        assertEquals(LollipopMR1Interface.class, ApInterface.createInterface(22).getClass());
        assertEquals(MInterface.class, ApInterface.createInterface(23).getClass());
        assertEquals(NInterface.class, ApInterface.createInterface(25).getClass());
        assertEquals(OInterface.class, ApInterface.createInterface(26).getClass());
        // Levels outside the table (older or newer) get the newest interface.
        assertEquals(OInterface.class, ApInterface.createInterface(18).getClass());
        assertEquals(OInterface.class, ApInterface.createInterface(35).getClass());
    }

    @Test
    public void oneInstanceForThisPlatform() {
        ApInterface.Interface first = ApInterface.getInstance();
        assertEquals(OInterface.class, first.getClass());
        // A second call returns the same object, so the choice is made once and kept.
        assertSame(first, ApInterface.getInstance());
    }

    @Test
    public void reflectionFailuresGiveNull() {
        assertEquals(null, VSimApiWrapper.forName("com.huawei.telephony.NoSuchManager"));
        // A null class gives null instead of a NullPointerException.
        assertEquals(null, VSimApiWrapper.getMethod(null, "getDefault"));
        assertEquals(null, VSimApiWrapper.getMethod(String.class, "noSuchMethod"));
        // A null target with a null method also gives null.
        assertEquals(null, VSimApiWrapper.invokeMethod(null, null));
        // A successful lookup passes through: String.length invoked on "hello" returns 5, boxed as
        // an Integer.
        assertEquals(5, VSimApiWrapper.invokeMethod("hello", VSimApiWrapper.getMethod(String.class, "length")));
    }
}

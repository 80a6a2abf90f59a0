/*
 * Tests that a two-member BooleanLiveDataGroup, created with true, leaves a member off after it
 * was switched off by hand and another member is then selected.
 */
package com.huawei.lives.databindings.livedata;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The group keeps at most one member selected, like radio buttons.
 */
@RunWith(RobolectricTestRunner.class)
public class BooleanLiveDataGroupTest {
    @Test
    public void selectingAnotherMemberLeavesAnUnselectedFormerOneUnselected() {
        BooleanLiveData first = new BooleanLiveData(false);
        BooleanLiveData second = new BooleanLiveData(false);
        BooleanLiveDataGroup.create(true).addLiveData(first).addLiveData(second);

        // First goes true and then false on its own before second is selected, so second's
        // selection must not turn first back on.
        first.setTrue();
        first.setFalse();
        second.setTrue();

        assertFalse(first.isTrue());
        assertTrue(second.isTrue());
    }
}

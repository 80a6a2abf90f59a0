package com.huawei.maps.commonui.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.maps.commonui.R;

import org.junit.After;
import org.junit.Test;

/**
 * Folder looks and collect state of CollectUiUtil: icon and push-pin colour by index with the
 * fallback for unknown indexes, the marker icon of a custom folder, and the hiding of collect
 * markers while a search result shows.
 */
public class CollectUiUtilTest {
    @After
    public void tearDown() {
        CollectUiUtil.setSearchResultShowing(false);
        CollectUiUtil.setDescription(null);
        CollectUiUtil.setHint(null);
    }

    @Test
    public void iconsAndColoursByIndexFallBackToTheFirst() {
        assertEquals(R.drawable.collect_folder_icon_3, CollectUiUtil.getFolderIcon(3));
        assertEquals(R.drawable.collect_folder_icon_0, CollectUiUtil.getFolderIcon(6));
        assertEquals(R.drawable.collect_folder_icon_0, CollectUiUtil.getFolderIcon(-1));
        assertEquals(R.color.hos_collect_push_pin_6, CollectUiUtil.getPushPinColor(6));
        assertEquals(R.color.hos_collect_push_pin, CollectUiUtil.getPushPinColor(7));
        assertNotEquals(CollectUiUtil.getPushPinColor(1), CollectUiUtil.getPushPinColor(2));
        // a custom folder's marker shows its icon whatever its colour
        assertEquals(R.drawable.collect_folder_icon_2, CollectUiUtil.getPushPinDrawable(2, 5));
    }

    @Test
    public void collectMarkersHideWhileASearchResultShowsAndEditedAddressKeysAreKept() {
        assertFalse(CollectUiUtil.isCollectEnabled());
        CollectUiUtil.setSearchResultShowing(true);
        assertTrue(CollectUiUtil.isCollectEnabled());
        CollectUiUtil.setSearchResultShowing(false);
        assertFalse(CollectUiUtil.isCollectEnabled());

        CollectUiUtil.setDescription("home-key");
        CollectUiUtil.setHint(null);
        assertEquals("home-key", CollectUiUtil.getDescription());
        assertEquals("", CollectUiUtil.getHint());
    }
}

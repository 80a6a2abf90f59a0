package com.huawei.petal.ride.search.ui.result.item;

/**
 * The "add a new place" entry at the end of the suggestion list. It has no site type, so it keeps
 * the plain list style of NewPlaceAddItem.
 */
public class ACNewPlaceAddItem extends NewPlaceAddItem {
    public ACNewPlaceAddItem() {
        super(null);
    }
}

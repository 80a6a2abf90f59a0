/*
 * Opening-state constants, each carrying a fixed numeric id from 0 to 7 in declaration order, read
 * back through getId.
 */
package com.huawei.petal.ride.search.dynamic;

import androidx.annotation.Keep;

/**
 * OpenningState enum
 */
@Keep
public enum OpenningState {
    OPENING_SOON(0),
    OPENING(1),
    CLOSE_SOON(2),
    CLOSED(3),
    NO_DATA_OF_DAY(4),
    NO_DATA_OF_WEEK(5),
    CLOSED_TEMPORARILY(6),
    CLOSED_PERMANENTLY(7);

    private int id;

    public int getId() {
        return id;
    }

    private OpenningState(int id) {
        this.id = id;
    }
}

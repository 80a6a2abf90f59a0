/*
 * Lists the eight opening-hour states, from opening soon through closed permanently, each with an
 * int id.
 */
package com.huawei.petal.ride.search.poi;

public enum OpenningState {
    /**
     * Ids run 0 to 7 in declaration order, matching ordinal(), but are set explicitly, so
     * reordering would not shift them.
     */
    OPENING_SOON(0), OPENING(1), CLOSE_SOON(2), CLOSED(3), NO_DATA_OF_DAY(4),
    NO_DATA_OF_WEEK(5), CLOSED_TEMPORARILY(6), CLOSED_PERMANENTLY(7);

    private int id;

    OpenningState(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

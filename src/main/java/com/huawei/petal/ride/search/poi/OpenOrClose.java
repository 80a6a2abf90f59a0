/*
 * Enumerates a three-way open, closed or no-state result, each tagged with an int id.
 */
package com.huawei.petal.ride.search.poi;

public enum OpenOrClose {
    /**
     * Ids are passed in explicitly, so reordering the constants changes ordinal() but not getId().
     */
    OPENS(0), CLOSES(1), NO_STATE(2);

    private int id;

    OpenOrClose(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

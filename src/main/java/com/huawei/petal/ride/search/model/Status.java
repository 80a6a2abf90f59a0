package com.huawei.petal.ride.search.model;

/**
 * Search status.
 *
 */
public enum Status {
    /** Success status. */
    SUCCESS,
    /** Error status. */
    ERROR,
    /** Loading status. */
    LOADING
}

/*
 * Package-private string constants that form the full set of codes isValidPrizeCode accepts. That
 * method rejects every other code string.
 */
package com.huawei.lives.sign;

/**
 * Result codes returned by the prize server.
 */
public final class PrizeServerCode {
    static final String SIGN_IN_SUCCESS = "600001";

    static final String SIGN_IN_IN_DEBT_SUCCESS= "600002";

    static final String TOMORROW_SIGN_HAS_PRIZE = "600003";

    static final String DO_NOT_SIGN_HAS_PRIZE = "600004";

    static final String RECEIVE_PRIZE_SUCCESS = "600005";

    static final String WRITE_OFF_PRIZE_SUCCESS = "600006";

    static final String WRITE_OFF_PRIZE_FAIL = "600007";
}

package com.huawei.maps.travel.init.constant;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Constants used for Voucher
 *
 */
public class VoucherConstant {

    /**
     * VOUCHER SUPER SCRIPT
     */
    public @interface VoucherSuperScript {
    }

    /**
     * Voucher Status
     */
    public @interface VoucherStatus {
    }

    /**
     * Voucher Fee Mode
     */
    public @interface VoucherFeeMode {
    }

    /**
     * voucher super script as list
     */
    public static final List<String> superScriptValues =
        Collections.unmodifiableList(Arrays.asList(new String[]{"0", "1", "2"}));
}

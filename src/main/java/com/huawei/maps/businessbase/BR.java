package com.huawei.maps.businessbase;

/**
 *  map br
 */
public class BR {
    /**
     * Assigned in the static block, not inline, so these are not compile-time constants and are
     * not copied into other classes.
     */
    public static final int bindingId12;

    public static final int bindingId17;

    public static final int bindingId60;

    public static final int bindingId83;

    static {
        bindingId12 = 12;
        bindingId17 = 17;
        bindingId60 = 60;
        bindingId83 = 83;
    }
}

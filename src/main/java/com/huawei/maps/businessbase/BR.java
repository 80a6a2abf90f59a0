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

    /**
     * Variables of this module's own layouts: {@code dark} (no-network and network-error pages),
     * {@code darkMode} (public action bar) and {@code data} (the exception pages' bean). dark and
     * darkMode carry the ids the ride module gives the same names.
     */
    public static final int dark;

    public static final int darkMode;

    public static final int data;

    static {
        bindingId12 = 12;
        bindingId17 = 17;
        bindingId60 = 60;
        bindingId83 = 83;
        dark = 272;
        darkMode = 273;
        data = 480;
    }
}

package com.google.android.gms.internal.base;

/**
 * Marker type of zag's access constructor; never made.
 */
final class zae {
    private zae() {
    }
}

package com.google.android.gms.internal.base;

/**
 * Marker type of zan's access constructor; never made.
 */
final class zao {
    private zao() {
    }
}

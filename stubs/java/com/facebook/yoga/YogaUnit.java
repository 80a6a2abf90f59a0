// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * Unit of a style value.
 */
public enum YogaUnit {
    UNDEFINED,
    POINT,
    PERCENT,
    AUTO
}

// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * How a measure function takes the size it is offered: not at all, exactly or as a maximum.
 */
public enum YogaMeasureMode {
    UNDEFINED,
    EXACTLY,
    AT_MOST
}

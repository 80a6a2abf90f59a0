// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * Edge a padding, border or margin applies to.
 */
public enum YogaEdge {
    LEFT,
    TOP,
    RIGHT,
    BOTTOM,
    START,
    END,
    HORIZONTAL,
    VERTICAL,
    ALL
}

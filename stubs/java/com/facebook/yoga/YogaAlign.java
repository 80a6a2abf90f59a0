// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * Cross-axis alignment (align-items, align-self, align-content).
 */
public enum YogaAlign {
    AUTO,
    FLEX_START,
    CENTER,
    FLEX_END,
    STRETCH,
    BASELINE,
    SPACE_BETWEEN,
    SPACE_AROUND
}

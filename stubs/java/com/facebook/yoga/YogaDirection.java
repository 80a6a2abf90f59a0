// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * Layout direction: inherited from the parent, left to right or right to left.
 */
public enum YogaDirection {
    INHERIT,
    LTR,
    RTL
}

// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * Whether children wrap onto more lines (flex-wrap).
 */
public enum YogaWrap {
    NO_WRAP,
    WRAP,
    WRAP_REVERSE
}

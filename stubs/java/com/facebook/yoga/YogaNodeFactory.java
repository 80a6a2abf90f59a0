// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * Makes Yoga nodes.
 */
public abstract class YogaNodeFactory {
    public static YogaNode create() {
        return new YogaNode();
    }
}

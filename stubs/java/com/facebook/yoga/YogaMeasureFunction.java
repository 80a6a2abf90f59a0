// Stand-in for Facebook's Yoga layout engine (com.facebook.yoga), which runs on a native library
// that does not load on the JVM here.
package com.facebook.yoga;

/**
 * Measures the content of a leaf node; answers the size packed by {@link YogaMeasureOutput#make}.
 */
public interface YogaMeasureFunction {
    long measure(YogaNode node, float width, YogaMeasureMode widthMode, float height, YogaMeasureMode heightMode);
}

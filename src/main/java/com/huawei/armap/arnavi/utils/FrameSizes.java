/*
 * The twelve floats form six pairs, with pair i at indices 2i and 2i+1. For example, the 433x433
 * pair sits at indices 2 and 3.
 */
package com.huawei.armap.arnavi.utils;

public class FrameSizes {

    /** Width/height pairs; unused slots are zero. */
    public static final float[] SIZES = new float[]
            { 640.f,480.f,
                    433.f,433.f,
                    320.f,240.f,
                    0.f,0.f,
                    0.f,0.f,
                    0.f,0.f

            };

}

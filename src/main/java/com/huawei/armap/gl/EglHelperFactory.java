package com.huawei.armap.gl;

import android.opengl.GLSurfaceView;

/**
 * Creates EglHelper instances.
 */
public class EglHelperFactory {

    /**
     * Arguments are stored as given; no EGL call happens until start.
     */
    public static EglHelper create(GLSurfaceView.EGLConfigChooser configChooser,
                                   EglFactories.ContextFactory contextFactory,
                                   EglFactories.WindowSurfaceFactory surfaceFactory) {
        return new EglHelper(configChooser, contextFactory, surfaceFactory);
    }
}

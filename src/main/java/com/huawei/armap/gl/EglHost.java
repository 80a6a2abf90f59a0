package com.huawei.armap.gl;

import javax.microedition.khronos.egl.EGLConfig;

/**
 * The EGL side of a render thread (EglHelper): starts a context that shares the given one, swaps
 * buffers, drops the surface and ends.
 */
public interface EglHost {
    EglContextHolder start(EglContextHolder sharedEglContext);

    int swapBuffers();

    void finish();

    void destroySurface();

    EGLConfig getConfig();
}

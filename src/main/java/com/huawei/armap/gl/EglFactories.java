package com.huawei.armap.gl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

/**
 * The factories an EglHelper makes its context and window surface with.
 */
public final class EglFactories {
    private EglFactories() {
    }

    /**
     * Makes and ends EGL contexts that share a given context.
     */
    public interface ContextFactory {
        EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig config, EGLContext sharedContext);

        void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context);
    }

    /**
     * Makes and ends window surfaces over a native window (a Surface, SurfaceHolder or SurfaceTexture).
     */
    public interface WindowSurfaceFactory {
        EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig config, Object nativeWindow);

        void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface);
    }
}

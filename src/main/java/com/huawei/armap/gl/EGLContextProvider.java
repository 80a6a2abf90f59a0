package com.huawei.armap.gl;

/**
 * An EGL context factory that keeps the context it made, so that surfaces can share it
 * (MapSurfaceView.CachedEglContextFactory).
 */
public interface EGLContextProvider {
}

/*
 * Wraps an EGLContext reference so a context made by one EglHelper.start can be handed to another
 * start as its share context. DEFAULT is a NoContextHolder that begins with EGL_NO_CONTEXT and
 * ignores setContext.
 */
package com.huawei.armap.gl;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLContext;

public class EglContextHolder {

    public static final EglContextHolder DEFAULT = new NoContextHolder();

    public EGLContext context;

    public EGLContext getContext() {
        return context;
    }

    public void setContext(EGLContext context) {
        this.context = context;
    }

    public static class NoContextHolder extends EglContextHolder {

        public NoContextHolder() {
            super();
            context = EGL10.EGL_NO_CONTEXT;
        }

        /**
         * Ignoring the argument keeps the shared DEFAULT instance from being changed through
         * setContext.
         */
        @Override
        public void setContext(EGLContext context) {
            // no-op
        }

    }

}

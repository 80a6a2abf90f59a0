/*
 * Picks the EGL framebuffer config for a GLSurfaceView. chooseConfig asks EGL for the configs
 * matching configSpec, counting them first and then fetching them, and chooseBestConfig narrows
 * those down by the size fields: colour and alpha sizes must match exactly, depth and stencil are
 * minimums, and among matches a deeper config wins. getConfigAttrib reads single attributes for
 * both steps.
 */
package com.huawei.armap.mapcore;

import android.opengl.GLSurfaceView;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLDisplay;

/**
 * EglConfigChooser
 */
public class EglConfigChooser implements GLSurfaceView.EGLConfigChooser {

    // red, green, blue sizes and EGL_RENDERABLE_TYPE = EGL_OPENGL_ES2_BIT
    public static final int[] configSpec = {
            0x3024, 4, 0x3023, 4, 0x3022, 4,
            0x3040, 4,
            EGL10.EGL_NONE
    };

    /**
     * Output buffer for eglGetConfigAttrib; only index 0 is read after a successful query.
     */
    public int[] attribValue;

    /**
     * redSize, greenSize, blueSize and alphaSize must equal the config's values exactly; every
     * size field is 0 unless assigned.
     */
    public int redSize;

    public int greenSize;

    public int blueSize;

    public int alphaSize;

    /**
     * depthSize and stencilSize are lower bounds, not exact matches.
     */
    public int stencilSize;

    public int depthSize;

    /**
     * 获取getConfigAttrib
     * @param egl10 egl10
     * @param eglDisplay eglDisplay
     * @param eglConfig eglConfig
     * @param attribute attribute
     * @param defaultValue defaultValue
     * @return Attrib
     */
    public final int getConfigAttrib(EGL10 egl10, EGLDisplay eglDisplay, EGLConfig eglConfig, int attribute, int defaultValue) {
        // A failed query yields defaultValue, so a missing attribute reads as 0 in
        // chooseBestConfig.
        return egl10.eglGetConfigAttrib(eglDisplay, eglConfig, attribute, this.attribValue) ? attribValue[0] : defaultValue;
    }

    /**
     * chooseBestConfig
     * @param egl10 egl10
     * @param eglDisplay eglDisplay
     * @param eglConfigs eglConfigs
     * @return EGLConfig
     */
    public final EGLConfig chooseBestConfig(EGL10 egl10, EGLDisplay eglDisplay, EGLConfig[] eglConfigs) {
        EGLConfig eglConfig = null;
        int bestDepthSize = 0;
        int bestStencilSize = 0;
        //获取EGLConfig
        for (EGLConfig eglConfig1 : eglConfigs) {
            int depthSize = getConfigAttrib(egl10, eglDisplay, eglConfig1, EGL10.EGL_DEPTH_SIZE, 0);
            int stencilSize = getConfigAttrib(egl10, eglDisplay, eglConfig1, EGL10.EGL_STENCIL_SIZE, 0);
            if (depthSize >= this.depthSize && stencilSize >= this.stencilSize) {
                int curRedSize = getConfigAttrib(egl10, eglDisplay, eglConfig1, EGL10.EGL_RED_SIZE, 0);
                int curGreenSize = getConfigAttrib(egl10, eglDisplay, eglConfig1, EGL10.EGL_GREEN_SIZE, 0);
                int curBlueSize = getConfigAttrib(egl10, eglDisplay, eglConfig1, EGL10.EGL_BLUE_SIZE, 0);
                int alphaSize = getConfigAttrib(egl10, eglDisplay, eglConfig1, EGL10.EGL_ALPHA_SIZE, 0);
                // A config replaces the current pick when its depth and stencil are both at least
                // the best so far, so on ties the later one wins. Example: with a depth limit of
                // 16, (16,0) then (24,8) picks (24,8), and a following (24,0) is skipped.
                if (curRedSize == this.redSize && curGreenSize == this.greenSize && curBlueSize == this.blueSize
                        && alphaSize == this.alphaSize && depthSize >= bestDepthSize && stencilSize >= bestStencilSize) {
                    bestDepthSize = depthSize;
                    bestStencilSize = stencilSize;
                    eglConfig = eglConfig1;
                }
            }
        }
        // Null when no config passes both filters.
        return eglConfig;
    }

    @Override
    public EGLConfig chooseConfig(EGL10 egl10, EGLDisplay eglDisplay) {
        if (egl10 == null) {
            throw new IllegalArgumentException("Null object egl!");
        }
        int[] numConfig = new int[1];
        // The first call passes a null array only to learn the match count; the second fills an
        // array of that size.
        egl10.eglChooseConfig(eglDisplay, configSpec, null, 0, numConfig);
        int totalConfigs = numConfig[0];
        if (totalConfigs <= 0) {
            throw new IllegalArgumentException("No configs match configSpec");
        }
        EGLConfig[] eglConfigs = new EGLConfig[totalConfigs];
        egl10.eglChooseConfig(eglDisplay, configSpec, eglConfigs, totalConfigs, numConfig);
        return chooseBestConfig(egl10, eglDisplay, eglConfigs);
    }
}

/*
 * Drives one EGL10 display, context and window surface through their lifecycle. start gets and
 * initializes the default display, picks a config through the chooser and creates a context shared
 * with the given holder's context. createSurface then builds a window surface for a SurfaceTexture
 * and makes it current, and swapBuffers presents it. destroySurface unbinds and releases the
 * surface, and finish destroys the context and terminates the display. The public fields hold this
 * state between calls, so start must run before createSurface, and swapBuffers needs a surface.
 */
package com.huawei.armap.gl;

import android.graphics.SurfaceTexture;
import android.opengl.GLSurfaceView;

import com.huawei.armap.utils.RenderLog;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGL11;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public class EglHelper implements EglHost {

    private static final String TAG = "EglHelper";

    /**
     * All of these fields stay null until start or createSurface sets them, and finish and
     * destroySurfaceImpl reset them to null.
     */
    public EGL10 egl;
    public EglFactories.ContextFactory contextFactory;
    public EglFactories.WindowSurfaceFactory surfaceFactory;
    public EGLConfig config;
    public EGLContext context;
    public EGLDisplay display;
    public EGLSurface surface;
    public GLSurfaceView.EGLConfigChooser configChooser;

    public EglHelper(GLSurfaceView.EGLConfigChooser configChooser,
                     EglFactories.ContextFactory contextFactory,
                     EglFactories.WindowSurfaceFactory surfaceFactory
    ) {
        this.configChooser = configChooser;
        this.contextFactory = contextFactory;
        this.surfaceFactory = surfaceFactory;
    }

    /**
     * Logs the message with the calling thread id and then throws, so this never returns normally.
     */
    public static void throwEglException(String function, int error) {
        String message = formatError(function, error);
        RenderLog.logError(TAG, "throwEglException tid=" + Thread.currentThread().getId() + " " + message);
        throw new EglException(message);
    }

    /**
     * Initialize EGL for a given configuration spec.
     *
     * @param sharedEglContext context against which this helper will share
     *                         its egl objects
     */
    @Override
    public EglContextHolder start(EglContextHolder sharedEglContext) {
        RenderLog.logDebug(TAG, "start() tid=" + Thread.currentThread().getId());

        // Only an EGL10 instance is stored in egl.
        if (EGLContext.getEGL() instanceof EGL10) {
            egl = (EGL10) EGLContext.getEGL();
        }

        display = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);

        if (display == EGL10.EGL_NO_DISPLAY) {
            throw new EglException("eglGetDisplay failed");
        }

        // eglInitialize writes the major and minor EGL version into the two slots.
        int[] version = new int[2];
        if (!egl.eglInitialize(display, version)) {
            throw new EglException("eglInitialize failed");
        }
        // The chosen config is kept for createSurface and getConfig.
        config = configChooser.chooseConfig(egl, display);

        // When the caller passes EglContextHolder.DEFAULT, the share context is EGL_NO_CONTEXT.
        context = contextFactory.createContext(egl, display, config, sharedEglContext.getContext());

        if (context == null || context == EGL10.EGL_NO_CONTEXT) {
            // Cleared so finish does not try to destroy an invalid context; throwOnError then
            // always throws.
            context = null;
            throwOnError("createContext");
        }

        RenderLog.logDebug(TAG, "createContext " + context + " tid=" + Thread.currentThread().getId());

        // No surface exists after start; only createSurface makes one.
        surface = null;

        // A plain holder, unlike NoContextHolder, keeps the context given to setContext, so this
        // result can serve as sharedEglContext for another helper.
        EglContextHolder eglContext = new EglContextHolder();
        eglContext.setContext(context);
        return eglContext;
    }

    /**
     * Create an egl surface for the given SurfaceTexture. If a surface
     * already exists, destroy it before creating the new surface.
     *
     * @return true if the surface was created successfully.
     */
    public boolean createSurface(SurfaceTexture surfaceTexture) {
        RenderLog.logDebug(TAG, "createSurface()  tid=" + Thread.currentThread().getId());

        // start must have succeeded first, since display and config come from it.
        if (egl == null) {throw new EglException("egl not initialized");}
        if (display == null) {throw new EglException("eglDisplay not initialized");}
        if (config == null) {throw new EglException("eglConfig not initialized");}
        // Releases any earlier surface first, so the helper owns at most one surface; this does
        // nothing when none exists.
        destroySurfaceImpl();


        surface = surfaceFactory.createWindowSurface(egl, display, config, surfaceTexture);

        // Failure returns false instead of throwing, and only EGL_BAD_NATIVE_WINDOW is logged;
        // eglGetError is read once because EGL clears the error when it is read.
        if (surface == null || surface == EGL10.EGL_NO_SURFACE) {
            int error = egl.eglGetError();
            if (error == EGL10.EGL_BAD_NATIVE_WINDOW) {
                RenderLog.logError(TAG, "createWindowSurface returned EGL_BAD_NATIVE_WINDOW.");
            }
            return false;
        }

        // Binds the surface for both drawing and reading. If binding fails, the surface stays
        // assigned until the next createSurface or destroySurface frees it.
        if (!egl.eglMakeCurrent(display, surface, surface, context)) {
            logEglError("EGLHelper", "eglMakeCurrent", egl.eglGetError());
            return false;
        }
        return true;
    }

    /**
     * Display the current render surface.
     *
     * @return EGL_SUCCESS, or the EGL error code if eglSwapBuffers failed.
     */
    @Override
    public int swapBuffers() {
        // On failure the EGL error code, such as EGL11.EGL_CONTEXT_LOST, goes back to the caller
        // instead of being thrown.
        if (!egl.eglSwapBuffers(display, surface)) {
            return egl.eglGetError();
        }
        return EGL10.EGL_SUCCESS;
    }

    /**
     * Destroys the context and terminates the display.
     */
    @Override
    public void finish() {
        RenderLog.logDebug(TAG, "finish() tid=" + Thread.currentThread().getId());
        // The null checks let finish run twice, or after a failed start, without repeating destroy
        // calls. finish does not release the surface; destroySurface does that.
        if (context != null) {
            contextFactory.destroyContext(egl, display, context);
            context = null;
        }
        if (display != null) {
            egl.eglTerminate(display);
            display = null;
        }
    }

    public final void destroySurfaceImpl() {
        // The guard makes repeated calls no-ops once surface is null.
        if (surface != null && surface != EGL10.EGL_NO_SURFACE) {
            // Unbinds the context first so the surface is no longer current when it is destroyed.
            egl.eglMakeCurrent(display, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
            surfaceFactory.destroySurface(egl, display, surface);
            surface = null;
        }
    }

    /**
     * Destroys the current window surface.
     */
    @Override
    public void destroySurface() {
        RenderLog.logDebug(TAG, "destroySurface()  tid=" + Thread.currentThread().getId());
        destroySurfaceImpl();
    }

    public static String getErrorString(int error) {
        // Known EGL error codes map to their constant names, and any other code falls through to
        // hex.
        return switch (error) {
            case EGL10.EGL_SUCCESS -> "EGL_SUCCESS";
            case EGL10.EGL_NOT_INITIALIZED -> "EGL_NOT_INITIALIZED";
            case EGL10.EGL_BAD_ACCESS -> "EGL_BAD_ACCESS";
            case EGL10.EGL_BAD_ALLOC -> "EGL_BAD_ALLOC";
            case EGL10.EGL_BAD_ATTRIBUTE -> "EGL_BAD_ATTRIBUTE";
            case EGL10.EGL_BAD_CONFIG -> "EGL_BAD_CONFIG";
            case EGL10.EGL_BAD_CONTEXT -> "EGL_BAD_CONTEXT";
            case EGL10.EGL_BAD_CURRENT_SURFACE -> "EGL_BAD_CURRENT_SURFACE";
            case EGL10.EGL_BAD_DISPLAY -> "EGL_BAD_DISPLAY";
            case EGL10.EGL_BAD_MATCH -> "EGL_BAD_MATCH";
            case EGL10.EGL_BAD_NATIVE_PIXMAP -> "EGL_BAD_NATIVE_PIXMAP";
            case EGL10.EGL_BAD_NATIVE_WINDOW -> "EGL_BAD_NATIVE_WINDOW";
            case EGL10.EGL_BAD_PARAMETER -> "EGL_BAD_PARAMETER";
            case EGL10.EGL_BAD_SURFACE -> "EGL_BAD_SURFACE";
            case EGL11.EGL_CONTEXT_LOST -> "EGL_CONTEXT_LOST";
            default -> toHexString(error);
        };
    }

    /**
     * Example: ("eglMakeCurrent", EGL10.EGL_BAD_MATCH) gives "eglMakeCurrent failed:
     * EGL_BAD_MATCH".
     */
    public static String formatError(String function, int error) {
        return function + " failed: " + getErrorString(error);
    }

    /**
     * Always throws, because throwEglException never returns.
     */
    public final void throwOnError(String function) {
        throwEglException(function, egl.eglGetError());
    }

    /**
     * Logs as a warning and returns, unlike throwEglException.
     */
    public static void logEglError(String tag, String method, int error) {
        RenderLog.logWarning(tag, formatError(method, error));
    }

    /**
     * Integer.toHexString gives lowercase unsigned hex, so 255 becomes "0xff" and -1 becomes
     * "0xffffffff".
     */
    public static String toHexString(int value) {
        return "0x" + Integer.toHexString(value);
    }

    @Override
    public EGLConfig getConfig() {
        return config;
    }

}

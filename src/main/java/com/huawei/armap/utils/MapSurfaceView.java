/*
 * A GL surface view sized to cover its measured area while keeping the aspect ratio of a preview
 * size, with a nested factory that shares one EGL context. setPreSize stores the preview size and
 * builds layout params from it. onMeasure and setLayoutParams build the params again, and
 * onMeasure reports their size as the measured size. When detached from the window, it tells the
 * IMapViewLife, if one was set.
 */
package com.huawei.armap.utils;

import android.content.Context;
import android.opengl.EGL14;
import android.opengl.GLSurfaceView;
import android.util.Log;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.armap.gl.EGLContextProvider;
import com.huawei.armap.mapcore.interfaces.IMapViewLife;

import java.util.Locale;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;

public class MapSurfaceView extends GLSurfaceView implements com.huawei.armap.mapcore.interfaces.IMapSurface {
    public IMapViewLife mapLifecycle;
    /**
     * Stays null until resizeSurface runs with a positive preview size; while it is null,
     * onMeasure keeps the size given by the measure specs.
     */
    public FrameLayout.LayoutParams surfaceLayoutParams = null;
    public int preWidth = 0;
    public int preHeight = 0;

    public MapSurfaceView(Context context) {
        super(context);
    }

    public void setPreSize(int width, int height) {
        // Zero is accepted but makes resizeSurface return early, so earlier params stay in place;
        // the layout request is posted to the view's message queue rather than made at once.
        if (width < 0 || height < 0) {
            throw new IllegalArgumentException("width or height can not be negative.");
        }

        Log.d("HWGLSurfaceView", "setPreSz w " + width + " h " + height);
        preWidth = width;
        preHeight = height;
        resizeSurface(preWidth, preHeight);
        post(() -> requestLayout());
    }

    // Scales the preview size to cover the measured area, centred by negative or positive margins.
    public final void resizeSurface(int width, int height) {
        if (width <= 0 || height <= 0) {
            return;
        }

        // These are the last measured values, so inside onMeasure this method has to run after
        // super.onMeasure has set them.
        int medW = getMeasuredWidth();
        int medH = getMeasuredHeight();

        // Example: measured 1080x1920 with preview 640x480 gives factors 1.6875 and 4; the larger
        // one, 4, yields 2560x1920, so marginX is -740 and marginY is 0, and the sides are
        // cropped.
        float scaleFactor = Math.max((float) medW / width, (float) medH / height);
        int wlW = (int) (width * scaleFactor);
        int wlH = (int) (height * scaleFactor);

        int marginX = (medW - wlW) / 2;
        int marginY = (medH - wlH) / 2;

        surfaceLayoutParams = new FrameLayout.LayoutParams(wlW, wlH);
        surfaceLayoutParams.setMargins(marginX, marginY, marginX, marginY);

        Log.d("HWGLSurfaceView", "resizeSurfaceView medW: " + medW + " medH: " + medH
                + " pW: " + width + " pH: " + height + " sR: " + scaleFactor
                + " wlW: " + surfaceLayoutParams.width + " wlH: " + surfaceLayoutParams.height);
    }

    @Override
    public void onAttachedToWindow() {
        Log.d("HWGLSurfaceView", "onAttachedToWindow");
        super.onAttachedToWindow();
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d("HWGLSurfaceView", "onDetachedFromWindow");
        super.onDetachedFromWindow();
        // Called only after the superclass has handled the detach; skipped when no lifecycle
        // object was set.
        if (mapLifecycle != null) {
            mapLifecycle.onViewDetached();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super.onMeasure runs first so that resizeSurface reads the current spec size through
        // getMeasuredWidth and getMeasuredHeight.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredWidth = MeasureSpec.getSize(widthMeasureSpec);
        int measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
        resizeSurface(preWidth, preHeight);

        if (surfaceLayoutParams == null) {
            Log.d("HWGLSurfaceView", String.format(Locale.ROOT, "onMeasure r (%d,%d)", measuredWidth, measuredHeight));
            setMeasuredDimension(measuredWidth, measuredHeight);
        } else {
            Log.d("HWGLSurfaceView", String.format(Locale.ROOT, "onMeasure (%d,%d) to (%d,%d)",
                    measuredWidth, measuredHeight,
                    surfaceLayoutParams.width, surfaceLayoutParams.height));
            // The scaled size can be larger than the spec size when the two aspect ratios differ.
            setMeasuredDimension(surfaceLayoutParams.width, surfaceLayoutParams.height);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        Log.d("HWGLSurfaceView", String.format(Locale.ROOT, "setLayoutParams (%d,%d) (%d,%d)",
                preWidth, preHeight, params.width, params.height));
        // Builds the params again against the current measured size, then asks for a new layout
        // pass and a redraw.
        resizeSurface(preWidth, preHeight);
        requestLayout();
        invalidate();
    }

    @Override
    public void setVisibility(int visibility) {
        Log.d("HWGLSurfaceView", String.format(Locale.ENGLISH,
                "setVisibility cur=%d, to=%d",
                getVisibility(), visibility));

        super.setVisibility(visibility);
    }

    public void setMapViewLife(IMapViewLife mapViewLife) {
        this.mapLifecycle = mapViewLife;
    }

    // Creates one EGL context on first use and hands it back on every later call.
    public static class CachedEglContextFactory implements EGLContextFactory, EGLContextProvider {
        public EGLContext context;
        public EGLDisplay display;
        public EGL10 egl;

        @Override
        public EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eglConfig) {
            // Asks for an OpenGL ES 2 context; the array is built on every call but is used only
            // when no context is cached yet.
            int[] attribs = {EGL14.EGL_CONTEXT_CLIENT_VERSION, 2, EGL10.EGL_NONE};
            // Later calls return the first context, whatever display or config they pass in.
            if (context != null) {
                return context;
            }
            context = egl.eglCreateContext(display, eglConfig, EGL10.EGL_NO_CONTEXT, attribs);
            this.egl = egl;
            this.display = display;
            return context;
        }

        @Override
        public void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
        }
    }
}

package com.huawei.uikit.widget.effect.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSInvalidStateException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.util.Log;

/**
 * Class for image fuzzy processor
 */
public class ImageFuzzyProcessorUtils {
    /**
     * The constructor of class ImageFuzzyProcessorUtils
     */
    private ImageFuzzyProcessorUtils() {

    }

    /**
     * Blur source bitmap to output bitmap.
     *
     * @param context Our Context, used to access RenderScript.
     * @param radius Range of the blur mask from 1 to 25.
     * @param srcBitmap Source image. No changes are made to this bitmap.
     * @param dstBitmap Output image. This bitmap must be created in
     *     advance and have the same width and height as Input.
     * @return The true if blurring successfully and the false means failed.
     */
    public static boolean blurImage(Context context, Bitmap srcBitmap, int radius, Bitmap dstBitmap) {
        RenderScript renderScript = null;
        Allocation srcTmp = null;
        Allocation dstTmp = null;
        try {
            if (null == context || null == srcBitmap || null == dstBitmap) {
                Log.w("ImageFuzzyProcessorUtils", "blurImage() parameter is incorrect:" + context
                        + "," + srcBitmap + "," + dstBitmap);
                return false;
            }
            // The blur radius must be in (0, 25]. A value outside that range returns false before
            // any RenderScript object is created.
            if (radius <= 0 || radius > 25) {
                Log.w("ImageFuzzyProcessorUtils", "the radius parameter is incorrect:" + radius);
                return false;
            }

            // The application context is used when available. If it is null, the given context is
            // kept.
            Context appContext = context.getApplicationContext();
            if (null != appContext) {
                context = appContext;
            }

            // A new RenderScript context is created on every call and destroyed in the finally
            // block, so nothing is shared between calls.
            renderScript = RenderScript.create(context);
            if (renderScript == null) {
                Log.w("ImageFuzzyProcessorUtils", "create renderScript is null");
                return false;
            }
            srcTmp = Allocation.createFromBitmap(renderScript, srcBitmap, Allocation.MipmapControl.MIPMAP_NONE,
                    Allocation.USAGE_SCRIPT);
            if (srcTmp == null) {
                Log.w("ImageFuzzyProcessorUtils", "tmpIn is null");
                return false;
            }
            // U8_4 is four 8-bit channels per pixel, the layout of ARGB_8888 bitmaps.
            ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
                    .create(renderScript, Element.U8_4(renderScript));
            scriptIntrinsicBlur.setRadius(radius);
            scriptIntrinsicBlur.setInput(srcTmp);
            // The output allocation copies the input's type, so it has the source's size and
            // format.
            dstTmp = Allocation.createTyped(renderScript, srcTmp.getType());
            if (dstTmp == null) {
                Log.w("ImageFuzzyProcessorUtils", "tmpOut is null");
                return false;
            }
            scriptIntrinsicBlur.forEach(dstTmp);
            // dstBitmap must have the same width and height as srcBitmap.
            dstTmp.copyTo(dstBitmap);

            return true;
        } finally {
            destroyRenderScript(renderScript);
            destroyAllocation(srcTmp);
            destroyAllocation(dstTmp);
        }
    }

    /**
     * Destroy failures are logged and swallowed, so the remaining objects are still destroyed.
     */
    private static void destroyAllocation(Allocation allocation) {
        if (allocation != null) {
            try {
                allocation.destroy();
            } catch (RSInvalidStateException exception) {
                Log.e("ImageFuzzyProcessorUtils", "destroy allocation exception");
            }
        }
    }

    private static void destroyRenderScript(RenderScript renderScript) {
        if (renderScript != null) {
            try {
                renderScript.destroy();
            } catch (RSInvalidStateException exception) {
                Log.e("ImageFuzzyProcessorUtils", "destroy renderScript exception");
            }
        }
    }
}

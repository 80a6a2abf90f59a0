package huawei.android.widget.effect.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

/**
 * HwBlurEngine is class to implement blur Effect widget and manager the blur.
 */
public class HwBlurEngine {

    /**
     * Created eagerly and shared by both getInstance overloads. The public constructor still
     * allows other instances.
     */
    private static HwBlurEngine instance = new HwBlurEngine();

    /**
     * HwBlurEngine constructor
     */
    public HwBlurEngine() {
    }

    /**
     * Get HwBlurEngine instance
     *
     * @param view the view to blur
     * @param blurType the blur style
     * @return HwBlurEngine instance
     */
    @Deprecated
    public static HwBlurEngine getInstance(View view, BlurType blurType) {
        // Both arguments are ignored, and every caller receives the same shared instance.
        return instance;
    }

    /**
     * Get HwBlurEngine instance
     *
     * @return HwBlurEngine instance
     */
    public static HwBlurEngine getInstance() {
        return instance;
    }


    /**
     * this blur engine is disabled?
     *
     * @return if disabled return true, not false.
     */
    public boolean isDisabled() {
        // isDisabled and isEnabled both return false. Callers cannot use one as the negation of
        // the other.
        return false;
    }

    /**
     * this blur engine is enabled?
     *
     * @return if enabled return true, not false.
     */
    public boolean isEnabled() {
        return false;
    }

    /**
     * is the dark mode?
     *
     * @return return true is dark mode, else false.
     */
    public boolean isDarkMode() {
        return false;
    }

    /**
     * clear the view in cache.
     */
    @Deprecated
    public void clear() {
    }

    /**
     * clear the all view in cache.
     */
    @Deprecated
    public void release() {
    }

    /**
     * this blur engine is supported?
     *
     * @param context Our context.
     * @return if supported return true, not false.
     */
    public boolean isSupported(Context context) {
        // Every support check in this class returns false, so callers always take the path without
        // blur.
        return false;
    }

    /**
     * the device supports blur?
     *
     * @param context Our context.
     * @return if supported return true, not false.
     */
    public boolean isDeviceSupported(Context context) {
        return false;
    }

    /**
     * if the view is blurred, return true, not false.
     *
     * @param view view the view to blur
     * @return if blurred return true, not false.
     */
    public boolean isBlurred(View view) {
        return false;
    }

    /**
     * set the blur engine is enabled.
     *
     * @param isEnabled the blur engine enabled
     */
    @Deprecated
    public static void setBlurEnabled(boolean isEnabled) {
    }

    /**
     * the blur engine is enabled?
     *
     * @return if enabled return true, not false.
     */
    @Deprecated
    public static boolean isBlurEnabled() {
        return false;
    }

    /**
     * Blur out the backgroud
     *
     * @param sourceBmp source bitmap
     * @param blurRadius the blur radius
     * @param colorSdk the blur color
     * @return return the blur bitmap
     */
    public static Bitmap blurBitmap(Bitmap sourceBmp, int blurRadius, int colorSdk) {
        // Always returns null. Callers must handle a null bitmap.
        return null;
    }

    /**
     * Blur out the view
     *
     * @param view source view
     * @param blurRadius the blur radius
     * @param colorSdk the blur color
     * @return return the blur bitmap
     */
    public static Bitmap blurViewBitmap(View view, int blurRadius, int colorSdk) {
        // Always returns null, like blurBitmap.
        return null;
    }

    /**
     * set the view to blur
     *
     * @param view to blur
     * @param blurType blur property
     */
    public void attachView(View view, BlurType blurType) {
    }

    /**
     * set the view to blur
     *
     * @param view to blur
     */
    public void attachView(View view) {
    }

    /**
     * set the blur engine is enabled.
     *
     * @param enabled the blur engine enabled
     */
    public void setEnabled(boolean enabled) {
    }

    /**
     * set the view blur
     *
     * @param view the view to blur
     * @param blur blur or not
     */
    public void setBlurView(View view, boolean blur) {
    }

    /**
     * set the blur state
     *
     * @param isBlur blur or not
     */
    @Deprecated
    public void setBlurState(boolean isBlur) {
    }

    /**
     * set the view blur
     *
     * @param view the view to blur
     * @param isOpening open or close
     * @param isDarkMode dark mode
     */
    @Deprecated
    public void updateBlur(View view, boolean isOpening, boolean isDarkMode) {
    }

    /**
     * set the view blur
     *
     * @param view the view to blur
     * @param isOpening open or close
     * @param isDarkMode dark mode
     */
    @Deprecated
    public void updateBlurState(View view, boolean isOpening, boolean isDarkMode) {
    }

    /**
     * to bind the view to blur
     *
     * @param view view to blur
     * @param sdkColor the blur color
     */
    public void setBlurColor(View view, int sdkColor) {
    }

    /**
     * to bind the view to blur
     *
     * @param view view to blur
     * @param radius the blur radius
     */
    public void setBlurRadius(View view, int radius) {
    }

    /**
     * set whether the blur of the view is enabled
     *
     * @param view view to to blur
     * @param enabled the blur enabled
     */
    public void setBlurViewEnabled(View view, boolean enabled) {
    }

    /**
     * Draw the blur in background
     *
     * @param canvas the view canvas
     */
    @Deprecated
    public void drawBlur(Canvas canvas) {
    }

    /**
     * Draw the blur in background
     *
     * @param canvas the canvas
     * @param blurView the view.
     */
    public void drawBlur(Canvas canvas, View blurView) {
    }

    /**
     * the blur is supported?
     *
     * @param context the context
     * @return true is supported
     */
    public boolean checkSupport(Context context) {
        // Returns false like isSupported and isDeviceSupported.
        return false;
    }

    /**
     * Obtains the default Blur style
     * <p/>
     * 1 : Blur
     * 2 : Dark
     * 3 : Light
     * 4 : Light with Grey
     */
    public enum BlurType {
        // Obtains the default Blur style  Blur
        Blur(1),
        // Obtains the default Blur style  Dark Blur
        DarkBlur(2),
        // Obtains the default Blur style Light Blur
        LightBlur(3),
        // Obtains the default Blur style Light Blur with Grey
        LightBlurWithGray(4);

        /**
         * Set once in the constructor and readable within the package, as well as through
         * getValue.
         */
        int value;

        BlurType(int typeValue) {
            value = typeValue;
        }

        /**
         * Linear search over the constants. A value that matches none, such as 0, returns the last
         * constant, LightBlurWithGray, not null.
         */
        public static BlurType fromTypeValue(int typeValue) {
            BlurType type = null;
            int size = BlurType.values().length;
            for (int i = 0; i < size; i++) {
                type = BlurType.values()[i];
                if (type.getValue() == typeValue) {
                    return type;
                }
            }
            // After a full loop without a match, type holds the last constant.
            return type;
        }

        public int getValue() {
            return value;
        }
    }
}

package huawei.android.widget;

import android.content.Context;
import android.view.WindowManager;

public class HwCutoutUtil {

    private int rotationLeft;
    private int rotationRight;
    private boolean isCutoutEnabled;

    private boolean showCutoutStatusBar;

    /**
     * Defaults are no rotation on either side, cutout disabled and the cutout status bar shown.
     */
    public HwCutoutUtil() {
        rotationLeft = 0;
        rotationRight = 0;
        isCutoutEnabled = false;
        showCutoutStatusBar = true;
    }

    /**
     * get display rotation direction.
     *
     * @param context Target context
     * @return Display rotation of the default display, or 0 if it cannot be obtained
     */
    public static int getDisplayRotation(Context context) {
        if (context != null) {
            WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (windowManager != null) {
                // Returns one of the Surface.ROTATION_* constants (0 to 3).
                return windowManager.getDefaultDisplay().getRotation();
            }
        }
        // 0 equals Surface.ROTATION_0, so a missing context or window manager reads as unrotated.
        return 0;
    }
}

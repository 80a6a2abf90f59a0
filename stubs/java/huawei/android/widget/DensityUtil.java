/*
 * Stand-in for the EMUI framework's huawei.android.widget.DensityUtil (ROM API), which no registry
 * serves: dp to pixels from the display density.
 */
package huawei.android.widget;

import android.content.Context;

public final class DensityUtil {
    private DensityUtil() {
    }

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5F);
    }
}

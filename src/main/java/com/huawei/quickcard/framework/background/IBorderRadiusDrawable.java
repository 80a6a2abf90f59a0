package com.huawei.quickcard.framework.background;

import com.huawei.quickcard.framework.border.Border;

/**
 * A background layer whose shape follows the view's border (its corner radii).
 */
public interface IBorderRadiusDrawable {
    void setBorder(Border border);
}

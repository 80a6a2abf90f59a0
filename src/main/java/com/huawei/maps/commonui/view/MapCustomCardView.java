/*
 * Card view whose background color comes from the cardBackgroundColor resource id in XML and is
 * resolved to its light or dark variant. The cached darkMode field is compared with UIModeUtil on
 * configuration changes and when the card becomes visible. The color is reapplied only when they
 * differ.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.phone.hwadvancedcardview.widget.HwAdvancedCardView;

/**
 * the card class extend from {@link HwAdvancedCardView}
 *
 */
public class MapCustomCardView extends HwAdvancedCardView {
    public boolean darkMode;

    /**
     * Holds a color resource id, not a resolved color, so each mode switch can resolve the other
     * variant.
     */
    public int cardColor;

    /**
     * class construction
     *
     * @param context the context
     */
    public MapCustomCardView(@NonNull Context context) {
        this(context, null);
    }

    /**
     * the construction of the class
     *
     * @param context the context
     * @param attrs   the attrs
     */
    public MapCustomCardView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initCardColor(attrs);
    }

    /**
     * the construction of the class
     *
     * @param context      the context
     * @param attrs        the attrs
     * @param defStyleAttr the defStyleAttr
     */
    public MapCustomCardView(@NonNull Context context, @Nullable AttributeSet attrs,
            int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initCardColor(attrs);
    }

    /**
     * Converts using the application context's display metrics and truncates. For example, 5 dp at
     * density 1.5 gives 7.5, which is returned as 7.
     */
    public final int dpToPx(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                CommonUtil.getContext().getResources().getDisplayMetrics());
    }

    public final void initCardColor(@Nullable AttributeSet attrs) {
        darkMode = UIModeUtil.isDarkMode();
        cardColor = DarkModelColorUtil.readColorRes(attrs, "http://schemas.android.com/apk/res-auto",
                "cardBackgroundColor");
        // Dark mode resolves through getDarkColor and light mode through getColorInt, both on the
        // same resource id.
        setCardBackgroundColor(darkMode ? DarkModelColorUtil.getDarkColor(cardColor)
                : DarkModelColorUtil.getColorInt(cardColor));
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        if (darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            setCardBackgroundColor(darkMode ? DarkModelColorUtil.getDarkColor(cardColor)
                    : DarkModelColorUtil.getColorInt(cardColor));
        }
    }

    @Override
    public void onVisibilityChanged(@NonNull View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);

        // Visibility gives a second point to catch a mode flip before the card is shown.
        if (visibility == VISIBLE && darkMode != UIModeUtil.isDarkMode()) {
            darkMode = UIModeUtil.isDarkMode();
            setCardBackgroundColor(darkMode ? DarkModelColorUtil.getDarkColor(cardColor)
                    : DarkModelColorUtil.getColorInt(cardColor));
        }
    }

    /**
     * set paddings horizontally
     *
     * @param paddingHorizontal paddingHorizontal
     */
    public void setPaddingHorizontal(int paddingHorizontal) {
        // Input is in dp. For example, 16 dp at density 2 becomes 32 px on the left and right, and
        // the top and bottom padding are reset to 0.
        paddingHorizontal = dpToPx(paddingHorizontal);
        setPadding(paddingHorizontal, 0, paddingHorizontal, 0);
    }
}

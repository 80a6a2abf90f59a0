/*
 * Moves and shrinks an ImageView as the AppBarLayout it depends on collapses. It blends from a
 * centred spot near the top of the expanded bar to a fixed collapsed spot. Progress is where the
 * bar bottom sits between toolbarHeight (0) and the first bottom seen (1), and position and scale
 * are linear in it. Bottoms above the first value seen, as when the bar is stretched, leave the
 * view untouched.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;

/**
 * 跟随AppBar移动的图标
 */
public class UserHeaderBehavior extends CoordinatorLayout.Behavior<ImageView>
{

    public float centerOffsetX = 0;

    public float marginTop = 0;

    public float lastX = 0;

    public float lastY = 0;

    public float initialBottom = 0;

    public float toolbarHeight = 0;

    public float minScale = 0;

    public float maxScale = 1;

    public UserHeaderBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        // In right-to-left layouts the collapsed x is measured back from the screen's right edge.
        if (LanguageTypeUtils.isRtlLanguage())
        {
            // rtl
            lastX = ScreenUtils.getScreenWidth(context) - ResUtils.getDimension(R.dimen.person_header_last_x_rtl);
        }
        else
        {
            lastX = ResUtils.getDimension(R.dimen.person_header_last_x);
        }
        lastY = ResUtils.getDimension(R.dimen.person_header_last_y);
        toolbarHeight = ResUtils.getDimension(R.dimen.person_toolbar_height);
        // The collapsed scale is the small-to-large size ratio of the header image.
        minScale = ResUtils.getDimension(R.dimen.person_header_small) / ResUtils.getDimension(R.dimen.person_header_large);
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, ImageView child, View dependency)
    {
        // The bar bottom at the first callback is taken as fully expanded; 0 means not yet set.
        if (initialBottom == 0)
        {
            initialBottom = dependency.getBottom();
        }

        if (dependency.getBottom() > initialBottom)
        {
            return super.onDependentViewChanged(parent, child, dependency);
        }

        centerOffsetX = (dependency.getWidth() / 2.0f) - (child.getWidth() / 2.0f);
        if (marginTop == 0)
        {
            marginTop = ResUtils.getDimension(R.dimen.person_header_margin_top);
        }

        // For example, initialBottom 600, toolbarHeight 200 and bottom 400 give progress 0.5. That
        // places x and y halfway between the collapsed and centred spots, with scale halfway from
        // minScale to 1.
        float progress = (float)(dependency.getBottom() - toolbarHeight) / (float)(initialBottom - toolbarHeight);
        float tmpX = lastX + (progress * (centerOffsetX - lastX));
        float tmpY = lastY + (progress * (marginTop - lastY));
        float scale = minScale + (progress * (maxScale - minScale));
        // Only the lower end is clamped; the early return above keeps progress at most 1.
        if (scale <= minScale)
        {
            scale = minScale;
        }
        child.setX(tmpX);
        child.setY(tmpY);
        child.setScaleX(scale);
        child.setScaleY(scale);
        return true;
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, ImageView child, View dependency)
    {
        return dependency instanceof AppBarLayout;
    }
}

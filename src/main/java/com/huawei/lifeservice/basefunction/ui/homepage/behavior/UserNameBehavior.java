/*
 * Moves a TextView with the AppBarLayout it depends on, between a centred spot in the expanded bar
 * and a fixed collapsed spot, and narrows its maximum width as the bar collapses. Progress runs
 * from toolbarHeight (0) to the first bar bottom seen (1). The full text width is measured once
 * per text and is reset from layoutDependsOn when the text changes. Layout recentres the view only
 * while the bar is fully expanded.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.lives.R;
import com.huawei.lives.utils.LanguageTypeUtils;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.UiUtils;

/**
 * 跟随AppBar移动的名称
 */
public class UserNameBehavior extends CoordinatorLayout.Behavior<TextView>
{
    public float centerOffsetX = 0;

    public float marginTop = 0;

    public float lastX = 0;

    public float lastY = 0;

    public float initialBottom = 0;

    public float toolbarHeight = 0;

    public boolean isFullyExpanded = true;

    /**
     * Narrowest max width is 200 dp. fullWidth is the width first seen for the current text, with
     * 0 meaning not yet measured.
     */
    public int minWidth = 0;

    public int fullWidth = 0;

    public String lastText = "";

    public int screenWidth;

    public Context context;

    public UserNameBehavior(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        lastX = ResUtils.getDimension(R.dimen.person_name_last_x);
        lastY = ResUtils.getDimension(R.dimen.person_name_last_y);
        screenWidth = ScreenUtils.getScreenWidth(context);
        this.context = context;
        minWidth = UiUtils.dpToPx(context, 200.0F);
        toolbarHeight = ResUtils.getDimension(R.dimen.person_toolbar_height);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, TextView child, View dependency)
    {
        String currentText = child.getText().toString();
        // CoordinatorLayout calls this during its passes, so it also serves as a text-change check
        // that forces fullWidth to be measured again.
        if ( !lastText.equals(currentText) )
        {
            fullWidth = 0;      // 文本发生变化则清空
        }
        lastText = currentText;
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, TextView child, View dependency)
    {
        if (0 == initialBottom)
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
            marginTop = ResUtils.getDimension(R.dimen.person_name_margin_top);
        }
        float progress = (dependency.getBottom() - toolbarHeight) / (initialBottom - toolbarHeight);
        // Uses exact comparison, so only a bar at its first seen bottom counts as fully expanded;
        // this flag gates onLayoutChild.
        isFullyExpanded = progress == 1;
        float tmpX = lastX + (progress * (centerOffsetX - lastX));
        float tmpY = lastY + (progress * (marginTop - lastY));

        if (FontScaleHelper.isFontSizeHugeLarge(context))
        {
            float inflateSize = ResUtils.getDimensionPixelSize(R.dimen.inner_notification_shadow_margin);
            // With the largest font size, the text is lifted by up to inflateSize as the bar
            // collapses, and not at all when fully expanded.
            tmpY = tmpY - inflateSize * (1.0f - progress);
        }

        child.setX(tmpX);
        child.setY(tmpY);
        if (fullWidth == 0)
        {
            fullWidth = child.getWidth();
        }
        // Max width shrinks linearly; for example, fullWidth 900 and minWidth 600 give 750 at
        // progress 0.5. Text no wider than minWidth is left alone.
        if (fullWidth - minWidth > 0)
        {
            child.setMaxWidth(minWidth + (int)((fullWidth - minWidth) * progress));
        }

        return true;
    }

    @Override
    public boolean onLayoutChild(@NonNull CoordinatorLayout parent, @NonNull TextView child, int layoutDirection)
    {
        // While the bar is partly collapsed, skips recentring and reports that the child was not
        // laid out here.
        if (!isFullyExpanded)
        {
            return false;
        }

        float width = child.getMeasuredWidth();
        centerOffsetX = parent.getWidth() / 2.0f - width / 2.0f;
        marginTop = ResUtils.getDimension(R.dimen.person_name_margin_top);
        child.setX(centerOffsetX);
        child.setY(marginTop);

        // In right-to-left layouts, the collapsed x puts the text's right edge the header's rtl
        // offset away from the screen's right edge.
        if (LanguageTypeUtils.isRtlLanguage())
        {
            // rtl
            lastX = screenWidth - ResUtils.getDimension(R.dimen.person_header_last_x_rtl) - width;
        }
        else
        {
            lastX = ResUtils.getDimension(R.dimen.person_name_last_x);
        }
        return super.onLayoutChild(parent, child, layoutDirection);
    }

}

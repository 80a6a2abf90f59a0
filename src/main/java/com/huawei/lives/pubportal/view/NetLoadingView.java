/*
 * Loading view that inflates a loading layout, colors its label with the secondary text color and
 * pads its content down so it starts below the title bar. The padding is chosen once, at
 * construction, from the orientation at that moment.
 */
package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * Loading View
 *
 */
public class NetLoadingView extends LinearLayout {
    /**
     * NetLoadingView Constructor for NetLoadingView.
     *
     * @param context Context
     */
    public NetLoadingView(Context context) {
        super(context);
        initView();
    }

    public NetLoadingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NetLoadingView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        // Inflated with the application context, not the context passed in, and attached to this
        // view.
        LayoutInflater mInflater = LayoutInflater.from(ContextUtils.getAppContext());
        View view = mInflater.inflate(R.layout.hbm_layout_net_loading, this, true);
        TextView textView = view.findViewById(R.id.loading_text);
        ViewUtils.setTextColor(textView, ResUtils.getColor(R.color.emui_color_text_secondary));
        setContentPaddingTop(view);
    }

    /**
     * Landscape pads by the title bar height only, and portrait adds the status bar height. For
     * example, a 56px title bar and a 24px status bar give 56 in landscape and 80 in portrait.
     */
    private void setContentPaddingTop(View contentView) {
        int paddingTop = ScreenUtils.isLandscape()
            ? ResUtils.getDimensionPixelSize(R.dimen.title_bar_height)
            : ResUtils.getDimensionPixelSize(R.dimen.title_bar_height) + ScreenUtils.getStatusBarHeight();
        contentView.setPadding(0, paddingTop, 0, 0);
    }
}

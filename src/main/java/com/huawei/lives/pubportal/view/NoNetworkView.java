/*
 * Network-error view that shows a tinted error icon and a button that opens the airplane-mode
 * settings screen from the topmost activity. initView inflates the layout, pads the content below
 * the title bar, tints the icon, sizes the button to the screen grid and binds the click.
 * contentView and retryButton must be assigned before the later steps, which read them. All sizing
 * is done once at construction, from the screen state at that time.
 */
package com.huawei.lives.pubportal.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.widget.emui.EmuiButton;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * Network Error View
 *
 */
public class NoNetworkView extends RelativeLayout {
    public View contentView;
    public EmuiButton retryButton;

    /**
     * NoNetworkView Constructor for NoNetworkView.
     *
     * @param context Context
     */
    public NoNetworkView(Context context) {
        super(context);
        initView();
    }

    public NoNetworkView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public NoNetworkView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Tints the network error drawable with the tertiary color before setting it on the given
     * icon.
     */
    public final void setErrorIcon(ImageView errorIcon) {
        // Set the color.
        int iconColor = ResUtils.getColor(R.color.emui_color_tertiary);
        Drawable drawable = ViewUtils.getTintedDrawable(R.drawable.ic_error_network, iconColor);
        ViewUtils.setImage(errorIcon, drawable);
    }

    public final void initView() {
        Logger.info(NoNetworkView.class.getSimpleName(), "initView");

        LayoutInflater mInflater = LayoutInflater.from(ContextUtils.getAppContext());

        contentView = mInflater.inflate(R.layout.hbm_layout_net_error, this, true);
        ImageView errorIcon = contentView.findViewById(R.id.net_error_img);
        retryButton = contentView.findViewById(R.id.net_error_layout_bottom_btn);
        // Multi-window mode is turned off on the button before its width is computed.
        retryButton.setInMultiWindowMode(false);
        applyTopPadding();
        setErrorIcon(errorIcon);
        adjustButtonWidth();
        bindRetryClick();
    }

    /**
     * Uses the same rule as the loading view: title bar height in landscape, title bar plus status
     * bar height in portrait. Does nothing when contentView is null.
     */
    public final void applyTopPadding() {
        if (contentView != null) {
            int paddingTop = ScreenUtils.isLandscape()
                ? ResUtils.getDimensionPixelSize(R.dimen.title_bar_height)
                : ResUtils.getDimensionPixelSize(R.dimen.title_bar_height) + ScreenUtils.getStatusBarHeight();
            contentView.setPadding(0, paddingTop, 0, 0);
        }
    }

    /**
     * The clicked view is unused. Settings open from whatever activity is on top at click time,
     * and nothing opens when none is present.
     */
    public static void openNetworkSettings(View view) {
        Optional.of(BaseActivity.getTopActivity()).ifPresent(NoNetworkView::openNetworkSettingsActivity);
    }

    public static void openNetworkSettingsActivity(Activity activity) {
        StartActivityUtils.startAirplaneModeSettings(activity);
    }

    // The settings button needs to be adjusted.
    @SuppressWarnings("MagicNumber")
    public void adjustButtonWidth() {
        MarginLayoutParams params = (MarginLayoutParams) retryButton.getLayoutParams();
        Context context = ContextUtils.getAppContext();
        boolean isPadMode = DeviceUtils.isPadDeviceInMode(context);
        if (isPadMode) {
            if (ScreenVariableUtil.isNarrowScreen()) {
                int buttonWidth = GridUtils.getGridColumnWidth() * 2 + GridUtils.getGridGutter();
                params.width = buttonWidth;
                retryButton.setLayoutParams(params);
                // This branch applies its width and returns early; the other branches fall through
                // to the shared setLayoutParams.
                return;
            } else {
                int buttonWidth = GridUtils.getGridColumnWidth() * 3 + GridUtils.getGridGutter() * 3;
                params.width = buttonWidth;
            }
        } else if (ScreenVariableUtil.isSquareScreen()) {
            int buttonWidth = GridUtils.getGridColumnWidth() * 3 + GridUtils.getGridGutter() * 3;
            params.width = buttonWidth;
        } else {
            int buttonWidth = GridUtils.getGridColumnWidth() * 2 + GridUtils.getGridGutter();
            params.width = buttonWidth;
        }
        retryButton.setLayoutParams(params);
    }

    public final void bindRetryClick() {
        // Binds the static handler, so a click does not depend on this view instance.
        ViewUtils.setOnClickListener(retryButton, NoNetworkView::openNetworkSettings);
    }
}

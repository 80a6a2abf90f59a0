/*
 * Shows a fixed message telling the user the device is not supported, naming an app market that
 * depends on the device brand. onCreate adapts window insets, inflates the layout and fills the
 * text, then applies the grid to the main view. onConfigurationChanged repeats the grid step so
 * the layout follows screen size changes.
 */
package com.huawei.lives.ui;

import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.live.core.utils.SeqUtils;
import com.huawei.lives.R;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 设备不合法提示界面
 *
 */
public class DeviceIncorrectActivity extends UiBaseActivity {

    /**
     * Grid边距设置辅助方法
     *
     * @param contentView 目标contentView
     * @param textInfoId  目标控件id
     */
    public final void applyGridMargins(View contentView, int textInfoId) {
        // Looks up an HwGridLayout with the given id under contentView; if none is found, nothing
        // changes.
        HwGridLayout hwGridLayout = ViewUtils.findView(contentView, textInfoId,
                HwGridLayout.class);
        if (hwGridLayout != null) {
            // Square screens drop both side margins and other screens keep them; reCalculateMargin
            // must follow so the new flags take effect.
            boolean isSquare = ScreenVariableUtil.isSquareScreen();
            hwGridLayout.setHasLeftMargin(!isSquare);
            hwGridLayout.setHasRightMargin(!isSquare);
            hwGridLayout.reCalculateMargin();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        View contentView = findViewById(R.id.main_view);
        // 屏幕大小发生变化，重新设置Grid
        GridUtils.applyGridLayout(contentView);
        applyGridMargins(contentView, R.id.text_info);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.info("DeviceIncorrectActivity", "onCreate");
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        DataBindingExUtils.setContentViewBinding(this,
                R.layout.device_incorrect);

        TextView textContent = (TextView)findViewById(R.id.text_info);

        // Huawei-branded devices fill the tip with the Huawei market name and an empty second
        // argument. All others get the Honor market name and the Honor brand name.
        if (SeqUtils.isHuaweiBrand()) {
            textContent.setText(ResUtils.getFormattedString(R.string.device_info_tip,
                    ResUtils.getString(R.string.huawei_application_market), ""));
        } else {
            textContent.setText(ResUtils.getFormattedString(R.string.device_info_tip,
                    ResUtils.getString(R.string.honor_application_market),
                    ResUtils.getString(R.string.hwid_honor_brand_name)));
        }

        View contentView = findViewById(R.id.main_view);
        // 设置Grid
        GridUtils.applyGridLayout(contentView);
        applyGridMargins(contentView, R.id.text_info);
    }
}

/*
 * An image view that mirrors its content horizontally in right-to-left layouts by rotating it 180
 * degrees around the Y axis. Each constructor repeats the check, and the layout direction is read
 * only at construction.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.maps.common.utils.DeviceInfoUtils;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;

public class MirrorMapImageView extends HwImageView {
    public MirrorMapImageView(Context context) {
        super(context);
        if (DeviceInfoUtils.isRtlLayout()) {
            setRotationY(180);
        }
    }

    public MirrorMapImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (DeviceInfoUtils.isRtlLayout()) {
            setRotationY(180);
        }
    }

    public MirrorMapImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (DeviceInfoUtils.isRtlLayout()) {
            setRotationY(180);
        }
    }
}

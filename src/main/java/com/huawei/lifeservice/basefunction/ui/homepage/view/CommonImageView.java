/*
 * An ImageView that measures itself normally except on devices that DeviceUtils.isPadTypeDevice
 * reports as pad type, where it ignores the parent's constraints and takes a fixed size read from
 * R.dimen.image_common. The context saved by each constructor is what onMeasure passes to that
 * check.
 */
package com.huawei.lifeservice.basefunction.ui.homepage.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.DeviceUtils;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 满足设备条件时以固定尺寸测量的ImageView
 */
public class CommonImageView extends ImageView {

    /**
     * Kept so onMeasure can pass it to DeviceUtils.isPadTypeDevice; every constructor sets it.
     */
    public Context context = null;

    public CommonImageView(Context context) {
        super(context);
        this.context = context;
    }

    public CommonImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public CommonImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * When DeviceUtils.isPadTypeDevice(context) holds, the incoming specs are ignored and both sides are forced
     * to exactly R.dimen.image_common.
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // On other devices ImageView's own measurement runs, so wrap_content, match_parent and the
        // drawable's size behave as usual.
        if (!DeviceUtils.isPadTypeDevice(context)) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // Width and height both come from the same dimension, so on pad devices the view is always
        // square.
        int height = ResUtils.getDimensionPixelSize(R.dimen.image_common);
        setMeasuredDimension(MeasureSpec.makeMeasureSpec(ResUtils.getDimensionPixelSize(R.dimen.image_common), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}

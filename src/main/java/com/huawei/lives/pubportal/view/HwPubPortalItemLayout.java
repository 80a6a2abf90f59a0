package com.huawei.lives.pubportal.view;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.layout.BaseConstraintExposureLayout;
import com.huawei.live.core.http.model.distribute.GroupData;

/**
 * Exposure layout for group data items of the public portal.
 *
 */
public class HwPubPortalItemLayout extends BaseConstraintExposureLayout<GroupData> {
    /**
     * Constructor
     *
     * @param context context
     */
    public HwPubPortalItemLayout(Context context) {
        super(context);
    }

    /**
     * Constructor
     *
     * @param context context
     * @param attrs attrs
     */
    public HwPubPortalItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Constructor
     *
     * @param context context
     * @param attrs attrs
     * @param defStyleAttr def
     */
    public HwPubPortalItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Exposure callbacks are accepted and ignored for every page name, event type and group, so
     * this layout sends no exposure report of its own.
     */
    @Override
    public void onExposure(String pageName, IEventExposure.EventType eventType, GroupData groupData) {
    }
}

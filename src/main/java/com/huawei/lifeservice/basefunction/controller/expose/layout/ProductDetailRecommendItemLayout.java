/*
 * Reports exposure of a recommended item on the product detail page, typed on ProductDetailsData.
 * It accepts only the product-detail scene and tags the view from pub id, nitem id and item id. It
 * then exposes the view through EventAnalysis, reusing the current session unless
 * ExposureUtils.needsSessionRefresh asks for a new one.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.skytone.framework.log.Logger;

/**
 * 产品详情页推荐服务Item汇报
 *
 */
public class ProductDetailRecommendItemLayout extends BaseExposureLayout<ProductDetailsData> {
    private static final String TAG = "ProductDetailRecommendItemLayout";

    public ProductDetailRecommendItemLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, ProductDetailsData info) {
        Logger.debugObject(TAG, "ProductDetailRecommendItemLayout---exposure");
        if (!"product_detail_activity_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // Including the item id separates entries that share both a pub id and an nitem id.
        setTag(-16777216, info.getPubId() + info.getNitemId() + info.getItemId() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "ProductDetailRecommendItemLayout---exposure--end");
    }

    /**
     * New sessions come from createWithPage rather than createWithMonitors: level "three", the
     * monitors, the fixed arguments "" and "1", the item id, and no external. A null info gives a
     * simple session.
     */
    public final ExposureSession buildSession(ProductDetailsData info) {
        return info == null ? ExposureSession.createSimple(this) :
                ExposureSession.createWithPage("three", "APSItemExpo", info.getMonitors(),
                        "", "1", info.getItemId(), null, this);
    }

    public ProductDetailRecommendItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProductDetailRecommendItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

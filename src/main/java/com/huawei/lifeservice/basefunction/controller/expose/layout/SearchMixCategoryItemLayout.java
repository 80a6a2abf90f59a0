/*
 * Reports exposure of a service item in the mixed-category search results. onExposure accepts only
 * that scene and a non-null Material, tags the view with item id, pub id and nitem id, and exposes
 * it through EventAnalysis with a new or reused session. The External for new sessions is not
 * built here but injected through setExternal, so the caller must set it before exposures happen
 * if it is to be reported.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.skytone.framework.log.Logger;

/**
 * 混合分类服务汇报
 *
 */
public class SearchMixCategoryItemLayout extends BaseExposureLayout<Material> {
    private static final String TAG = "SearchMixCategoryItemLayout";

    /**
     * Stays null until setExternal is called; buildSession passes whatever is stored at the moment
     * a new session is created.
     */
    public ReportMiddlePlatformEntity.External external;

    public SearchMixCategoryItemLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        Logger.debugObject(TAG, "SearchMixCategoryItemLayout---exposure");
        if (!"search_result_mix_category_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        setTag(-16777216, info.getItemId() + info.getPubId() + info.getNitemId() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "SearchMixCategoryItemLayout---exposure--end");
    }

    public final ExposureSession buildSession(Material info) {
        // A monitored session built from the material's monitors and the injected External; a null
        // info gives a simple session.
        return info == null ? ExposureSession.createSimple(this) :
                ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(),
                        null, getExternal(), this);
    }

    public SearchMixCategoryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchMixCategoryItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ReportMiddlePlatformEntity.External getExternal() {
        return external;
    }

    /**
     * Replacing the field affects only sessions built afterwards; a reused session is not rebuilt
     * by this call.
     */
    public void setExternal(ReportMiddlePlatformEntity.External external) {
        this.external = external;
    }
}

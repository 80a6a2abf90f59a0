/*
 * Reports exposure events for one list entry in single-category search results, using a
 * ReportMiddlePlatformEntity as the item data. The host calls onExposure with a scene name, an
 * event type and the entity, and only the single-category search scene gets past the first check.
 * An accepted call stamps the view with an exposure id tag and fetches the session EventAnalysis
 * holds for this view. It swaps that session for one from buildSession when ExposureUtils reports
 * a refresh is needed, then passes the result to EventAnalysis.expose.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.skytone.framework.log.Logger;

/**
 * 搜索中单分类搜索结果list项
 */
public class SearchSingleCategoryItemLayout
    extends BaseExposureLayout<ReportMiddlePlatformEntity> {
    /**
     * Log tag, also appended as the last part of the exposure id tag set in onExposure.
     */
    private static final String TAG = "SearchSingleCategoryItemLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public SearchSingleCategoryItemLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性
     */
    public SearchSingleCategoryItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 属性样式
     */
    public SearchSingleCategoryItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, ReportMiddlePlatformEntity info) {
        Logger.debugObject(TAG, "SearchSingleCategoryItemLayout---exposure");
        // Any other scene, including null, returns at once; calling equals on the literal keeps a
        // null scene from throwing.
        if (!"search_result_single_category_fragment_exposure_scene".equals(scene)) {
            return;
        }
        // A null entity ends the call after a warning, so the buildSession call below never
        // receives null from this path.
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getChannelId() + info.getContentPlatformId()
            + info.getPageId() + info.getRowId() + TAG);

        // The session already held for this view is reused unless a refresh is needed for this
        // event type; a refreshed one is built from the entity received in this call.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "SearchSingleCategoryItemLayout---exposure--end");
    }

    /**
     * Public and final, so a direct caller may pass null and get a simple session with no entity
     * data; otherwise the entity itself is attached.
     */
    public final ExposureSession buildSession(ReportMiddlePlatformEntity info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        return ExposureSession.createWithEntity("four", info, this);
    }
}

/*
 * Reports exposure of a service item in the search_guid ranking list, using a Material as the item
 * data. onExposure accepts only the search_guid scene and logs any other scene before returning.
 * It then skips a null material, tags the view with the material's pub id and item id, and reuses
 * or rebuilds the EventAnalysis session for this view before exposing it. A rebuilt session
 * carries the material's monitors and a pub-button external object made from its pub id.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.skytone.framework.log.Logger;

/**
 * 搜索热门服务排行中的服务布局项
 */
public class SearchSrvRankingSrvItemLayout
    extends BaseExposureLayout<Material> {
    private static final String TAG = "SearchSrvRankingSrvItemLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public SearchSrvRankingSrvItemLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     */
    public SearchSrvRankingSrvItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs 属性集合
     * @param defStyleAttr 默认属性
     */
    public SearchSrvRankingSrvItemLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, Material info) {
        // Unlike most layouts in this package, a rejected scene is logged at info level; a null
        // scene is rejected too.
        if (!"search_guid_fragment_exposure_scene".equals(scene)) {
            Logger.info(TAG, "scene is not SEARCH_GUID_FRAGMENT_EXPOSURE_SCENE");
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getPubId() + info.getNitemId() + TAG);

        // Reuse the held session unless ExposureUtils asks for a refresh for this event type and
        // view.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "SearchSrvRankingSrvItemLayout---exposure--end");
    }

    /**
     * The null branch serves direct callers only, since onExposure returns before reaching here
     * with null.
     */
    public final ExposureSession buildSession(Material info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        // The external object is built from the pub id by PublicServiceUtil; the fourth argument
        // is left null.
        return ExposureSession.createWithMonitors("one", "APSItemExpo", info.getMonitors(), null,
            PublicServiceUtil.createPubButtonExternal(info.getPubId()), this);
    }
}

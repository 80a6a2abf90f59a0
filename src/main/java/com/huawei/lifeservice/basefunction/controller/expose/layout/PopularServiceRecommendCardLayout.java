/*
 * Reports exposure of a popular-service recommendation card, typed on FillContent, in the discover
 * and category sub-tab scenes. After the scene and null checks, it tags the view and exposes it
 * through EventAnalysis. It reuses the session EventAnalysis holds unless
 * ExposureUtils.needsSessionRefresh asks for a new one. New sessions are map-based, keyed by the
 * card id and trace id from the FillContent's card, with channel and partner parameters attached
 * through an External.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * 热门服务推荐卡片汇报
 *
 */
public class PopularServiceRecommendCardLayout extends BaseExposureLayout<FillContent> {
    private static final String TAG = "PopularServiceRecommendCardLayout";

    public PopularServiceRecommendCardLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, FillContent info) {
        Logger.debugObject(TAG, "PopularServiceRecommendCardLayout---exposure");
        if (!"discover_sub_tab_fragment_exposure_scene".equals(scene)
                && !"category_sub_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // The tag joins position id, code and index in parent with TAG, so the same card shown at
        // two indexes gets two different tags.
        setTag(-16777216, info.getPositionId() + info.getCode()
                + info.getIndexInParent() + TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "PopularServiceRecommendCardLayout---exposure--end");
    }

    public final ExposureSession buildSession(FillContent info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        Map<String, String> whatParamMap = new HashMap<>(2);
        // Both entries fall back to "" via orElse, so the map holds both the cid and tid keys
        // whenever a session is built from non-null info.
        whatParamMap.put("cid", Optional.of(info.getCardInfo()).map(Card::getCardId).orElse(""));
        whatParamMap.put("tid", Optional.of(info.getCardInfo()).map(Card::getApsTraceId).orElse(""));
        ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
        // The channel id likewise falls back to ""; partner parameters are attached below only
        // when the card exists and has a non-empty value.
        external.setChannel_id(Optional.of(info.getCardInfo()).map(Card::getChannelId).orElse(""));
        if (info.getCardInfo() != null && !ArrayUtils.isNullOrEmpty(info.getCardInfo().getPartnerParamValue())) {
            external.setCp_ext_param(JSONUtils.toJsonString(info.getCardInfo().getPartnerParamValue()));
        }
        // Level "two" with the card exposure event name, the same pair DialogCardLayout uses.
        return ExposureSession.createWithMap("two", "APSCardExpo",
                whatParamMap, external, this);
    }

    public PopularServiceRecommendCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PopularServiceRecommendCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Reports exposure of a whole today-pick card on the home tab, using a FillContent that wraps the
 * card's Card info. onExposure accepts only the home tab scene and skips null content. It then
 * tags the view with position id, parent position id and TAG, and reuses or rebuilds the
 * EventAnalysis session for this view before exposing it. A rebuilt session uses a card-level
 * event carrying the card id and trace id in a map. Its External also carries the channel id and,
 * when present, the partner parameters as JSON.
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
 * 今日精选的卡片
 */
public class TodayPickCardLayout extends BaseExposureLayout<FillContent> {
    private static final String TAG = "TodayPickCardLayout";

    /**
     * 构造函数
     *
     * @param context 上下文
     */
    public TodayPickCardLayout(Context context) {
        super(context);
    }

    /**
     * 构造函数
     *
     * @param context 上下文
     * @param attrs   属性
     */
    public TodayPickCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param attrs    属性集合
     * @param defStyle 默认属性
     */
    public TodayPickCardLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, FillContent info) {
        Logger.debugObject(TAG, "TodayPickCardLayout---exposure");
        // Null or any scene other than the home tab returns before tagging.
        if (!"home_tab_fragment_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // 以曝光唯一标识作为tag
        setTag(-16777216, info.getPositionId() + (info.getParentPositionId()) + TAG);
        // The held session is reused unless this event type needs a refresh, then rebuilt from
        // this content.
        ExposureSession session = EventAnalysis.getInstance().getSession(this);
        if (ExposureUtils.needsSessionRefresh(this, type)) {
            session = buildSession(info);
        }
        EventAnalysis.getInstance().expose(this, type, session);
        Logger.debugObject(TAG, "TodayPickCardLayout---exposure--end");
    }

    /**
     * Builds a map and External from the card; null content or a null card gives a simple session
     * instead.
     */
    public final ExposureSession buildSession(FillContent info) {
        Map<String, String> map = new HashMap<>();
        if (info != null && info.getCardInfo() != null) {
            Card card = info.getCardInfo();
            // Map keys are "cid" and "tid"; for example card id c1 and trace id t1 give {cid=c1,
            // tid=t1}.
            map.put("cid", card.getCardId());
            map.put("tid", card.getApsTraceId());
            ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
            // Channel id is read through Optional and falls back to an empty string when the chain
            // yields no value.
            external.setChannel_id(Optional.of(info.getCardInfo()).map(Card::getChannelId).orElse(""));
            // Partner parameters are serialized to JSON only when the value is not null or empty;
            // otherwise cp_ext_param is left unset.
            if (info.getCardInfo() != null && !ArrayUtils.isNullOrEmpty(info.getCardInfo().getPartnerParamValue())) {
                external.setCp_ext_param(JSONUtils.toJsonString(info.getCardInfo().getPartnerParamValue()));
            }
            // Card-level exposure uses the "APSCardExpo" event name, unlike the item layouts here,
            // which use "APSItemExpo".
            return ExposureSession
                .createWithMap("two", "APSCardExpo", map, external, this);
        }
        return ExposureSession.createSimple(this);
    }
}

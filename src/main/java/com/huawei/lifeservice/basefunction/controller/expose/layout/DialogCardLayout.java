/*
 * Reports exposure of the card behind the recommended-service dialog, typed on
 * RecommendDialogBean. onExposure runs only in the dialog scene, tags the view from the card's
 * ids, and exposes it through EventAnalysis with a new or reused session. Unlike the item layouts,
 * a new session here is map-based. It carries the card id and trace id as key-value pairs, plus
 * channel and partner parameters in an External object.
 */
package com.huawei.lifeservice.basefunction.controller.expose.layout;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.lifeservice.basefunction.controller.expose.EventAnalysis;
import com.huawei.lifeservice.basefunction.controller.expose.ExposureSession;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.expose.utils.ExposureUtils;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.recommend.RecommendDialogBean;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;

import java.util.HashMap;
import java.util.Map;

/**
 * 置顶弹框卡片汇报
 *
 */
public class DialogCardLayout extends BaseExposureLayout<RecommendDialogBean> {
    private static final String TAG = "DialogCardLayout";

    public DialogCardLayout(Context context) {
        super(context);
    }

    @Override
    public void onExposure(String scene, IEventExposure.EventType type, RecommendDialogBean info) {
        Logger.debugObject(TAG, "DialogCardLayout---exposure");
        if (!"recommend_service_dialog_exposure_scene".equals(scene)) {
            return;
        }
        if (info == null) {
            Logger.warn(TAG, "info is null");
            return;
        }
        // With card info present, the tag is card id, channel id and TAG; without it, the tag is
        // TAG alone, so every dialog lacking card info shares one tag.
        setTag(-16777216, info.getCardInfo() != null ?
                info.getCardInfo().getCardId() + info.getCardInfo().getChannelId() + TAG : TAG);
        ExposureSession lastSession = EventAnalysis.getInstance().getSession(this);
        ExposureSession exposureSession = ExposureUtils.needsSessionRefresh(this, type)
                ? buildSession(info) : lastSession;
        EventAnalysis.getInstance().expose(this, type, exposureSession);
        Logger.debugObject(TAG, "DialogCardLayout---exposure--end");
    }

    public final ExposureSession buildSession(RecommendDialogBean info) {
        if (info == null) {
            return ExposureSession.createSimple(this);
        }
        // cid and tid come from the card's id and APS trace id, each replaced by an empty string
        // through orElse when it is unavailable.
        Map<String, String> eventWhatParam = new HashMap<>(2);
        eventWhatParam.put("cid", Optional.of(info.getCardInfo()).map(Card::getCardId).orElse(""));
        eventWhatParam.put("tid", Optional.of(info.getCardInfo()).map(Card::getApsTraceId).orElse(""));
        ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
        external.setChannel_id(Optional.of(info.getCardInfo()).map(Card::getChannelId).orElse(""));
        // Partner parameters are serialized to JSON only when the card exists and its partner
        // parameter value is non-empty; otherwise cp_ext_param is never set on this External.
        if (info.getCardInfo() != null && !ArrayUtils.isNullOrEmpty(info.getCardInfo().getPartnerParamValue())) {
            external.setCp_ext_param(JSONUtils.toJsonString(info.getCardInfo().getPartnerParamValue()));
        }
        return ExposureSession.createWithMap("two", "APSCardExpo",
                eventWhatParam, external, this);
    }

    public DialogCardLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DialogCardLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}

/*
 * Turns a SeadReportEvent into one SEADHub cloud report and then notifies BiCore. The report
 * carries ids from the event and its ad, an event kind with extra fields, the ad's event list as
 * JSON, the event time and the ad trace.
 */
package com.huawei.lifeservice;

import com.alibaba.fastjson.JSON;
import com.huawei.hms.searchopenness.seadhub.SEADHub;
import com.huawei.hms.searchopenness.seadhub.bean.Event;
import com.huawei.hms.searchopenness.seadhub.bean.EventBasicInfo;
import com.huawei.live.core.bi.BiCore;
import com.huawei.live.core.http.message.SeadReportEvent;
import com.huawei.skytone.framework.log.Logger;

import java.util.HashMap;
import java.util.LinkedHashMap;

public class SeadReport {

    /**
     * 上报SEAD事件
     *
     * @param seadReportEvent the ad event to report
     * @param event "exposure" or "click"
     */
    public static void reportSeadEvent(SeadReportEvent seadReportEvent, String event) {
        // Returns without reporting when the event or its ad is null, since the ad supplies most
        // of the fields.
        if (seadReportEvent == null || seadReportEvent.getAd() == null) {
            Logger.info("LiveSeadReport", "seadReport, seadReportEvent null");
            return;
        }
        Logger.info("LiveSeadReport", "seadReport, seadReportEvent");
        EventBasicInfo eventBasicInfo = new EventBasicInfo();
        eventBasicInfo.setSlotId(seadReportEvent.getSlotId());
        eventBasicInfo.setPclid(seadReportEvent.getAd().getPclid());
        eventBasicInfo.setReqId(seadReportEvent.getReqId());
        eventBasicInfo.setAdId(seadReportEvent.getAd().getId());
        eventBasicInfo.setCampaignType(seadReportEvent.getAd().getCampaignType());

        // Any string other than "click" reports as EXPOSURE. Only "exposure" adds durationTime
        // "1000", so any other string sends an empty extra map.
        Event sendEvent = Event.EXPOSURE;
        // LinkedHashMap keeps the extra fields in insertion order.
        HashMap<String, String> reportExt = new LinkedHashMap<>();
        if ("exposure".equals(event)) {
            reportExt.put("durationTime", "1000");
        }

        if ("click".equals(event)) {
            reportExt.put("adUpTime", String.valueOf(System.currentTimeMillis()));
            sendEvent = Event.CLICK;
        }
        // A null event list is sent as the literal "[]"; otherwise fastjson serializes the list.
        String eventArr = seadReportEvent.getAd().getEvents() == null ? "[]"
                : JSON.toJSONString(seadReportEvent.getAd().getEvents());
        SEADHub.getInstance().getCloudProcessor().reportEvent(sendEvent, eventBasicInfo,
                eventArr, String.valueOf(seadReportEvent.getEventTime()), seadReportEvent.getAd().getAdTrace(),
                reportExt);
        BiCore.getInstance().onReport();
    }
}

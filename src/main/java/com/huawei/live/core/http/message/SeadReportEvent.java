/*
 * Records a report about an ad slot (request and slot IDs, an event time and the ad itself) and
 * can cross Android component boundaries as a Parcelable. writeToParcel and CREATOR must keep the
 * same order: reqId, slotId, eventTime, then the ad as a JSON string. A parcel is read back
 * strictly in the order it was written.
 */
package com.huawei.live.core.http.message;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Keep;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;

@Keep
public class SeadReportEvent implements Parcelable {
    @JSONField(name = "reqId")
    public String reqId;

    @JSONField(name = "slotId")
    public String slotId;

    @JSONField(name = "eventTime")
    public long eventTime;

    @JSONField(name = "ad")
    public SeadAd ad;

    public static final Creator<SeadReportEvent> CREATOR = new Creator<SeadReportEvent>() {
        @Override
        public SeadReportEvent createFromParcel(Parcel source) {
            SeadReportEvent item = new SeadReportEvent();
            item.reqId = source.readString();
            item.slotId = source.readString();
            item.eventTime = source.readLong();
            String ad = source.readString();
            // The ad was flattened to JSON text on write, so it is rebuilt here as a new SeadAd
            // rather than arriving as the same instance.
            item.ad = JSON.parseObject(ad, SeadAd.class);
            return item;
        }

        @Override
        public SeadReportEvent[] newArray(int size) {
            return new SeadReportEvent[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(reqId);
        dest.writeString(slotId);
        dest.writeLong(eventTime);
        dest.writeString(JSON.toJSONString(ad));
    }

    @Override
    public int describeContents() {
        // No file descriptors are written to the parcel, so the content flags are 0.
        return 0;
    }

    public SeadAd getAd() {
        return ad;
    }

    public long getEventTime() {
        return eventTime;
    }

    public String getReqId() {
        return reqId;
    }

    public String getSlotId() {
        return slotId;
    }

    public void setAd(SeadAd ad) {
        this.ad = ad;
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setReqId(String reqId) {
        this.reqId = reqId;
    }

    public void setSlotId(String slotId) {
        this.slotId = slotId;
    }
}

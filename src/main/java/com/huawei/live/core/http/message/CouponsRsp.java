/*
 * Response listing activity award records and their total count, bound from the reply's awards and
 * totalItems fields. decode keeps the raw reply text in responseString before delegating to the
 * parent's decode. Because of that order, the original text stays available whatever the parse
 * result.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.award.Award;

import java.util.List;

/**
 * 获取活动任务的奖励信息记录
 *
 */
@Keep
public class CouponsRsp extends ServerResponse {
    @JSONField(name = "awards")
    private List<Award> awardRecordList;
    @JSONField(name = "totalItems")
    public int totalItems;
    /**
     * Has no JSONField binding; decode fills it with the unparsed reply text.
     */
    private String responseString;

    @Override
    public boolean decode(String strContent) {
        responseString = strContent;
        return super.decode(strContent);
    }

    public List<Award> getAwardRecordList() {
        return awardRecordList;
    }

    public void setAwardRecordList(List<Award> awardRecordList) {
        this.awardRecordList = awardRecordList;
    }

    public String getResponseString() {
        return responseString;
    }

    public void setResponseString(String responseString) {
        this.responseString = responseString;
    }

    public int getTotalItems() {
        return totalItems;
    }

    public void setTotalItems(int totalItems) {
        this.totalItems = totalItems;
    }
}

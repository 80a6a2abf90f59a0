/*
 * Single-instance provider that fetches the service-message card from the SDK wrapper and, before
 * handing it back, drops null messages and orders the rest newest first by send time. querySrvCard
 * is the entry point: it calls preHandle, which builds a filtered copy and sorts it through
 * sortBySendTimeDes, then stores that copy back on the same card object. Nothing is kept between
 * calls.
 */
package com.huawei.hms.hbm.uikit.data;

import androidx.annotation.NonNull;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.hms.hbm.uikit.sdk.HbmApiSdkWrapper;
import com.huawei.hms.hbm.uikit.util.ArrayUtils;
import com.huawei.hms.hbm.utils.HbmLog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public enum ServiceMsgProvider {
    INSTANCE;

    private static final String TAG = "ServiceMsgProvider";

    /**
     * Builds a new list, so the list passed in is never modified; an input holding only nulls
     * yields an empty list.
     */
    private List<SrvMsgData> preHandle(List<SrvMsgData> dataList) {
        // 过滤空数据
        List<SrvMsgData> resultList = new ArrayList<>();
        for (SrvMsgData data : dataList) {
            if (data != null) {
                resultList.add(data);
            }
        }
        // 前端排序
        sortBySendTimeDes(resultList);
        return resultList;
    }

    /**
     * Swapping the arguments to Long.compare gives descending order, e.g. send times 100, 300
     * become 300, 100; Collections.sort is stable, so equal times keep their order.
     */
    private void sortBySendTimeDes(@NonNull List<SrvMsgData> dataList) {
        // 按sendTime降序
        Collections.sort(dataList, (left, right) -> Long.compare(right.getSendTime(), left.getSendTime()));
    }

    public SrvMsgCards querySrvCard() {
        SrvMsgCards mshCard = HbmApiSdkWrapper.getInstance().getSrvNotifyCard();
        if (mshCard == null) {
            HbmLog.i(TAG, "srvNotifyCard is null");
            return null;
        }
        List<SrvMsgData> dataList = mshCard.getSrvMsgDataList();
        if (ArrayUtils.isEmpty(dataList)) {
            HbmLog.i(TAG, "has no data");
            // An empty list is not filtered or sorted; the card is returned as received.
            return mshCard;
        }
        // 预处理
        List<SrvMsgData> resultList = preHandle(dataList);
        HbmLog.i(TAG, "card size: " + resultList.size() + "all size: " + mshCard.getSizeInAll()
            + "processing size: " + mshCard.getSizeInProcessing());
        // The card object itself is changed, so the returned object is the same one the wrapper
        // returned.
        mshCard.setSrvMsgDataList(resultList);
        return mshCard;
    }

}

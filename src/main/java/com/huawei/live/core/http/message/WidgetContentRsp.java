/*
 * Holds a widget content response and prepares it after parsing. constructor() splits the
 * comma-separated serviceIds string into serviceIdList and stamps each function entry of every
 * widget with that widget's id. restore calls constructor() right after JSONUtils parses a stored
 * string, and store serializes the object back to a string.
 */
package com.huawei.live.core.http.message;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.google.gson.annotations.Expose;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 订阅Widget响应消息
 *
 */
@Keep
public class WidgetContentRsp extends ServerResponse implements Storable {
    private static final String TAG = "WidgetContentRsp";

    /**
     * 版本号
     */
    @JSONField(name = "tsVersion")
    private long tsVersion;

    /**
     * 标题位置
     */
    @JSONField(name = "titlePosition")
    private int titlePosition;

    @JSONField(name = "lan")
    private String lan;


    @JSONField(name = "timestamp")
    private String timestamp;

    @JSONField(name = "serviceIds")
    private String serviceIds;

    /**
     * Filled only by constructor(), which appends to it. Running constructor() twice on one object
     * lists each id twice.
     */
    @Expose(deserialize = false, serialize = false)
    private final List<String> serviceIdList = new ArrayList<String>();

    /**
     * Starts as an empty list, so a newly built response has nothing to iterate.
     */
    @JSONField(name = "contents")
    private List<WidgetContent> contentList = new ArrayList<WidgetContent>();

  

    @Override
    public void constructor() {
        // The base class hook runs before the derived data here is built.
        super.constructor();
        if (!StringUtils.isEmpty(serviceIds)) {
            // For example, "a,b,c" is split on "," into a, b and c, which are appended in that
            // order.
            String[] services = StringUtils.split(serviceIds, ",");
            if (!ArrayUtils.isEmptyStringArray(services)) {
                serviceIdList.addAll(Arrays.asList(services));
            }
        }
        // Null entries in the content list are skipped.
        for (WidgetContent widgetContent : contentList) {
            if (widgetContent == null) {
                continue;
            }
            // Each widget's id is pushed down to its sub-head function and to every function of
            // its data items. A widget with id 7 makes all of them carry widgetId 7.
            Fn headFn = widgetContent.getSubHeadFn();
            int widgetId = widgetContent.getId();
            if (headFn != null) {
                headFn.setWidgetId(widgetId);
            }

            List<WidgetData> dataList = widgetContent.getDataList();
            if (ArrayUtils.isNullOrEmpty(dataList)) {
                continue;
            }
            for (WidgetData widgetData : dataList) {
                // Data items that are null or have no functions are skipped.
                if (widgetData == null || ArrayUtils.isNullOrEmpty(widgetData.getFnList())) {
                    continue;
                }
                List<Fn> fnList = widgetData.getFnList();
                for (Fn fn : fnList) {
                    if (fn == null) {
                        continue;
                    }
                    fn.setWidgetId(widgetId);
                }
            }
        }
    }

    @Override
    public Storable restore(String data) {
        // Empty input yields a new response without running constructor(); its lists stay empty.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore data is empty");
            return new WidgetContentRsp();
        }

        WidgetContentRsp widgetContentRsp = JSONUtils.parseObject(data, WidgetContentRsp.class);
        // A parse that yields null is returned as null, without running constructor().
        if (widgetContentRsp != null) {
            widgetContentRsp.constructor();
        }
        return widgetContentRsp;
    }

    public List<WidgetContent> getContentList() {
        return contentList;
    }

    public String getLan() {
        return lan;
    }

    public List<String> getServiceIdList() {
        return serviceIdList;
    }

    public String getServiceIds() {
        return serviceIds;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getTitlePosition() {
        return titlePosition;
    }

    public long getTsVersion() {
        return tsVersion;
    }


    public void setContentList(List<WidgetContent> contentList) {
        this.contentList = contentList;
    }

    public void setLan(String lan) {
        this.lan = lan;
    }

   
    public void setServiceIds(String serviceIds) {
        this.serviceIds = serviceIds;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

   
    public void setTitlePosition(int titlePosition) {
        this.titlePosition = titlePosition;
    }

    public void setTsVersion(long tsVersion) {
        this.tsVersion = tsVersion;
    }

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }
}

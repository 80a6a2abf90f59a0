/*
 * Holds a reply's code and message plus a list of AirConditioningInfo that addInfos appends to;
 * the list starts empty, never null.
 */
package com.huawei.hicarsdk.capability.control.airconditioning;

import com.huawei.hicarsdk.capability.response.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 空调服务方法结果
 */
public class AirConditioningResponse extends Response
{
    /**
     * 空调信息列表
     */
    public List<AirConditioningInfo> infos = new ArrayList<>(2);

    /**
     * AirConditioningResponse
     *
     * @param code 错误码
     * @param msg 错误信息
     */
    public AirConditioningResponse(int code, String msg)
    {
        super(code, msg);
    }

    /**
     * addInfos
     *
     * @param infoList 对象列表
     */
    public void addInfos(List<AirConditioningInfo> infoList)
    {
        // Null or empty input leaves infos untouched; otherwise entries go after existing ones.
        if (infoList == null || infoList.size() == 0) {
            return;
        }
        this.infos.addAll(infoList);
    }
}

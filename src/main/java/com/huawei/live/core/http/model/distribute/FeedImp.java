package com.huawei.live.core.http.model.distribute;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

/**
 * 请求的广告位信息
 */
@Keep
@Data
@Builder
@AllArgsConstructor
public class FeedImp {
    /**
     *  广告位ID
     */
    @JSONField(name = "positionId")
    public String positionId;

    /**
     * 创意类型
     */
    @JSONField(name = "creativeTypes")
    public List<Integer> creativeTypes;

    /**
     *  活动创意类型
     */
    @JSONField(name = "activityCreativeTypes")
    public List<Integer> activityCreativeTypes;

    /**
     * 广告开始索引号
     */
    @JSONField(name = "from")
    public Integer from;

    /**
     * 广告个数
     */
    @JSONField(name = "limit")
    public Integer limit;

    /**
     * 素材规格列表
     */
    @JSONField(name = "materialFields")
    public List<String> materialFields;

    /**
     *  开始时间
     */
    @JSONField(name = "startTime")
    public String startTime;

    /**
     *  过滤非法标识
     */
    @JSONField(name = "fliterInvalidFlag")
    public Boolean fliterInvalidFlag;
}

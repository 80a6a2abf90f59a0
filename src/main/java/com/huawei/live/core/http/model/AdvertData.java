/*
 * Advert data holder pairing an activity type and code with its advert. It has only a builder and
 * an all-arguments constructor.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

/**
 * 广告数据对象，包含活动类型与活动码
 */
@Data
@Keep
@Builder
@AllArgsConstructor
@ToString
public class AdvertData {
    private int activityType;

    private String activityCode;

    private AdvertSubContent advertSubContent;

    /**
     * 活动类型
     */
    public interface ActivityType {
    }

    /**
     * 判断是否是新用户
     *
     * @param activityType 活动类型
     * @return 是否是新用户
     */
    public static boolean isNewcomer(int activityType) {
        // Only the value 1 counts as a newcomer; for example 0 or 2 gives false.
        return activityType == 1;
    }
}

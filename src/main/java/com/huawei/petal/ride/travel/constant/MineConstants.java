/*
 * Groups marker annotations for the mine section's item types, message state, redirects, traffic
 * feedback and UGC; none declares any members.
 */
package com.huawei.petal.ride.travel.constant;

public class MineConstants {
    /**
     * 用于 条目 item 显示的类型
     */
    public @interface ItemTypeOfMine {
    }

    public @interface MessageViewStatus {
    }

    /**
     * 重定向类型。
     */
    public @interface RedirectType {
    }

    public @interface MessageReadState {

    }

    public @interface TrafficFeedbackType {
    }

    public @interface MessageCategory {
    }

    /**
     * ugc
     */
    public @interface UgcType {
    }
}

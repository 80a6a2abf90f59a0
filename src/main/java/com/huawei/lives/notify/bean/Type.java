/*
 * Groups notification type constants: an empty ActionType marker and a NotificationType enum whose
 * values each carry a string code, such as "10" for PUSH_MESSAGE, returned by getType.
 */
package com.huawei.lives.notify.bean;

public class Type {
    public interface ActionType {
    }

    /**
     * 系统消息类型
     */
    public enum NotificationType {
        /**
         * 未知
         */
        UNKNOWN("-1"),

        /**
         * 推送消息
         */
        PUSH_MESSAGE("10"),

        /**
         * 服务消息
         */
        SERVICE_MESSAGE("100");

        public String type;

        NotificationType(String type) {
            this.type = type;
        }

        public String getType() {
            return type;
        }
    }

}

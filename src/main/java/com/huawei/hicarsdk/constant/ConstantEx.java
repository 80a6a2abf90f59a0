/*
 * Holds the enums the SDK uses to choose card layouts and the styles of images, backgrounds and
 * buttons. Each style enum carries an explicit int code that getValue returns. CardLayoutType
 * carries no code of its own. Codes are scoped per enum, so InfoImageStyle.ROUND is 2 while
 * ButtonStyle.ROUND is 1.
 */
package com.huawei.hicarsdk.constant;

/**
 * hicar constant for sdk
 * 该类定义了hicar sdk 使用的各个常量值
 */
public abstract class ConstantEx {

    /**
     * 卡片布局的枚举类
     */
    public enum CardLayoutType {
        /**
         * 导航信息卡片布局
         */
        NAVIGATION_CARD_LAYOUT,
        /**
         * 通话信息卡片布局
         */
        CALL_CARD_LAYOUT,
        /**
         * 媒体信息卡片
         */
        MEDIA_CARD_LAYOUT,
        /**
         * 消息卡片
         */
        MESSAGE_CARD_LAYOUT
    }

    /**
     * 信息组件中图片的枚举类
     */
    public enum InfoImageStyle {
        /**
         * 图片
         */
        IMAGE(0),

        /**
         * 图标
         */
        ICON(1),

        /**
         * 圆形图标
         */
        ROUND(2);

        public int value;

        InfoImageStyle(int value) {
            this.value = value;
        }

        /**
         * Returns the explicit code rather than the ordinal; for example, ICON gives 1.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * 背景样式的枚举类
     */
    public enum BackgroundStyle {
        /**
         * 沉浸卡片
         */
        IMMERSIVE(0),

        /**
         * 渐变卡片
         */
        GRADIENT(1);

        public int value;

        BackgroundStyle(int value) {
            this.value = value;
        }

        /**
         * For example, GRADIENT gives 1 and IMMERSIVE gives 0.
         */
        public int getValue() {
            return value;
        }
    }

    /**
     * 按钮的枚举类
     */
    public enum ButtonStyle {
        /**
         * Chips button
         */
        CHIPS(0),

        /**
         * Round button
         */
        ROUND(1),

        /**
         * Widget button
         */
        WIDGET(2);

        public int value ;

        ButtonStyle(int value) {
            this.value = value;
        }

        /**
         * For example, WIDGET gives 2.
         */
        public int getValue() {
            return value;
        }
    }
}

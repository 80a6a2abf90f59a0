package com.huawei.wisevideo.util.common;

/**
 *  * * Constants of SDK
 */
public final class Constants {
    /**
     * 枚举类型：表示播放源类型
     * Enumeration type: Indicates the type of playback source
     */
    public enum UrlType {
        URL, URL_STRING, URL_JSON;

        UrlType() {
        }
    }

    /**
     * 枚举类型：表示视频类型
     * Enumeration type: Indicates the video type
     */
    public enum VideoType {
        /**
         * UNKNOWN is declared first, so its ordinal is 0.
         */
        UNKNOWN, MP4, DASH, HLS, FLV, OFFLINE;

        VideoType() {
        }
    }

    /**
     * 播放模式常量
     * Play mode constant
     */
    public static class PlayModeConst {
    }

    /**
     * 定位模式常量
     * Seek mode constant
     */
    public static class SeekModeConst {
    }

    /**
     * 播放结束动作常量
     * Play end action constant
     */
    public static class PlayEndAction {
    }

    /**
     * 播放场景常量
     * Play Scene constant
     */
    public static class ScenarioType {
    }

    /**
     * Each SDK type carries a lowercase string, for example FFMPEG gives "ffmpeg". It is read
     * through getVal or the public value field.
     */
    public enum SdkType {
        BASE("base"), FULL("full"), FFMPEG("ffmpeg");

        public String value;

        SdkType(String value) {
            this.value = value;
        }

        public String getVal() {
            return value;
        }
    }
}

/*
 * Maps media-control BI enums to the string codes sent in reports: control page, navigation type,
 * control button and authorization result. Each getValue switches on the constant. With the
 * constants listed, the default branches are never reached.
 */
package com.huawei.maps.businessbase.report.util;

public class MediaBIReportUtil {

    public enum ReportMediaControlPage {
        /**
         * SETTINGS is "0", and DRIVE, CYCLING and WALK are "1" to "3", matching
         * ReportMediaNavigationType's codes.
         */
        SETTINGS, DRIVE, CYCLING, WALK;

        public String getValue() {
            switch (this) {
                case SETTINGS:
                    return "0";
                case DRIVE:
                    return "1";
                case CYCLING:
                    return "2";
                case WALK:
                    return "3";
                default:
                    return "0";
            }
        }
    }

    public enum ReportMediaNavigationType {
        DRIVE, CYCLING, WALK;

        public String getValue() {
            switch (this) {
                case DRIVE:
                    return "1";
                case CYCLING:
                    return "2";
                case WALK:
                    return "3";
                default:
                    return "1";
            }
        }
    }

    public enum ReportMediaControlType {
        PREVIOUS, PAUSE, PLAY, NEXT;

        public String getValue() {
            switch (this) {
                case PREVIOUS:
                    return "0";
                case PAUSE:
                    return "1";
                case PLAY:
                    return "2";
                case NEXT:
                // NEXT falls through to default and shares the code "3".
                default:
                    return "3";
            }
        }
    }

    public enum ReportMediaAuthorizationStatus {
        SUCCESS, FAIL;

        public String getValue() {
            // Any value other than SUCCESS, which here means FAIL, maps to "1".
            if (SUCCESS.equals(this)) {
                return "0";
            }
            return "1";
        }
    }
}

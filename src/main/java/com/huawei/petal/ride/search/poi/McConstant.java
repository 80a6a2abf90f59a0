/*
 * Defines the enums used by POI requests: operation and comment request types, review and audit
 * results, feedback filters, report types, view status, business status, weekdays and data source.
 * McPoiOperationType and McPoiCommentType can be written to and read from an Android Parcel by
 * storing only their ordinal. McReportType carries a fixed integer code for each constant.
 * McOpenForBusiness turns a status string into a constant. McDayOfWeek converts between its
 * constants, weekday numbers passed through TimeZoneUtil, and java.util.Calendar weekday
 * constants.
 */
package com.huawei.petal.ride.search.poi;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Calendar;

/**
 * 常量
 */
public class McConstant {

    /**
     * 位置反馈过滤类型
     */
    public enum UgcLocationFeedbackFilterType {
        /**
         * Several names here (ALL, READ, UNREAD, UNDER_REVIEW, ACCEPTED, REJECTED, EXPIRED) also
         * appear in McAuditResult, but the two enums are separate types, so converting between
         * them has to go by name.
         */
        ALL,
        READ,
        UNREAD,
        UNDER_REVIEW,
        ACCEPTED,
        REJECTED,
        EXPIRED
    }

    /**
     * 审核结果类型
     */
    public enum McReviewResult {
        /**
         * 通过
         */
        PASS,
        /**
         * 未通过
         */
        NO_PASS,

        /**
         * 部分审核通过
         */
        PARTIALLY_PASSED
    }

    /**
     * 修改字段的枚举类型
     */
    public enum McFieldName {
        /**
         * 修改的字段 -- 名称
         */
        NAME,

        /**
         * 修改的字段 -- 地址
         */
        ADDRESS,

        /**
         * 修改的字段 -- 经纬度
         */
        LOCATION,

        /**
         * 修改的字段 -- 电话
         */
        PHONE,

        /**
         * 修改的字段 -- POI类型
         */
        POITYPE,

        /**
         * 修改的字段 -- 营业时间
         */
        BUSINESS_HOURS,

        /**
         *  修改的字段 -- 主页地址
         */
        WEBSITE_URL,

        /**
         *  修改的字段 -- 邮政编码
         */
        POSTAL_CODE,

        /**
         * 营业状态
         */
        BUSINESS_STATUS,

        /**
         * 轻量反馈
         */
        LITE_FEEDBACK
    }

    /**
     * POI管理请求类型
     */
    public enum McPoiOperationType implements Parcelable {
        /**
         * poi新建
         */
        NEW,

        /**
         * poi删除
         */
        DELETE,

        /**
         * poi修改
         */
        MODIFY,

        /**
         * poi查询
         */
        QUERY,

        /**
         * poi合并
         */
        MERGE,

        /**
         * poi投诉
         * */
        COMPLAIN,
        /**
         * 获取PoI相册Url
         */
        REQUEST_PHOTOS_URL;

        /**
         * Rebuilds a constant by indexing values() with the ordinal that writeToParcel stored, so
         * the writer and the reader must see the same declaration order. Inserting a constant
         * shifts every later ordinal: MERGE is written as 4 and is read back as whatever sits at
         * index 4.
         */
        public static final Parcelable.Creator<McPoiOperationType> CREATOR =
                new Parcelable.Creator<McPoiOperationType>() {
                    @Override
                    public McPoiOperationType createFromParcel(Parcel source) {
                        // An int outside 0..6 makes the array access throw
                        // ArrayIndexOutOfBoundsException instead of returning null.
                        return McPoiOperationType.values()[source.readInt()];
                    }

                    @Override
                    public McPoiOperationType[] newArray(int size) {
                        return new McPoiOperationType[size];
                    }
                };

        @Override
        public int describeContents() {
            // Only an int is written and no file descriptors, so the content flags are 0.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The parcel holds just the ordinal, so the flags argument has no effect on what is
            // written.
            dest.writeInt(ordinal());
        }
    }

    /**
     * 投诉类型
     */
    public enum McReportType {
        /**
         * 投诉：地点信息有色情、低俗等违规内容
         */
        COMPLAINT_VULGAR_PORN(1),

        /**
         * 投诉：地点信息有暴力恐怖等违规内容
         */
        COMPLAINT_VIOLENCE(2),

        /**
         * 投诉：地点信息存在造谣、诈骗信息
         */
        COMPLAINT_RUMOR_FRAUD(3),

        /**
         * 投诉：盗版、抄袭
         */
        COMPLAINT_PIRACY_PLAGIARISM(4),

        /**
         * 投诉：人身攻击
         */
        COMPLAINT_PHYSICAL_ASSAULT(5),

        /**
         * 投诉：违法犯罪
         */
        COMPLAINT_OFFENCES_CRIMES(6),

        /**
         *  投诉：恐怖、恶心
         */
        COMPLAINT_HORRIBLE_NAUSEA(7),

        /**
         *  投诉：与事实不符
         */
        COMPLAINT_INCONSISTENT_FACTS(8),

        /**
         * 投诉：广告推广
         */
        COMPLAINT_ADVERTISING_PROMOTION(9),

        /**
         * 投诉：其他
         * */
        COMPLAINT_OTHERS(10);

        /**
         * Holds the code from 1 to 10 given in each constant's declaration. Unlike the ordinal,
         * this code stays the same if the constants are reordered.
         */
        private final int reportType;

        McReportType(final int type) {
            this.reportType = type;
        }

        /**
         * 获取投诉类型
         *
         * @return int型投诉类型
         */
        public int getReportType() {
            // Returns the declared code, not the ordinal: COMPLAINT_OTHERS gives 10 while its
            // ordinal is 9.
            return reportType;
        }
    }

    /**
     * 查看状态
     */
    public enum McViewStatus {
        /**
         *未查看
         */
        NOT_VIEWED,

        /**
         * 已查看
         */
        VIEWED

    }

    /**
     * 审核结果
     */
    public enum McAuditResult {
        /**
         * 审核中
         */
        PENDING,

        /**
         * 审核通过
         */
        PASSED,

        /**
         * 审核未通过
         */
        FAILED,

        /**
         * 部分通过
         */
        PARTIALLY_PASSED,

        /**
         * 审核未通过-已认领
         */
        FAILED_FOR_USER_CLAIMED,
        /**
         * 已读
         */
        READ,
        /**
         * 未读
         */
        UNREAD,
        /**
         * 全部
         */
        ALL,
        /**
         * 审核中
         */
        UNDER_REVIEW,
        /**
         * 已接受
         */
        ACCEPTED,
        /**
         * 已拒绝
         */
        REJECTED,
        /**
         * 已过期
         */
        EXPIRED,
        /**
         * 已处理
         */
        PROCESSED
    }

    /**
     * 更新类型
     */
    public enum McUpdateViewedKey {
        /**
         * 全部更新
         */
        ALL,

        /**
         * 部分更新
         */
        PARTLY
    }

    /**
     * 过滤条件
     */
    public enum McFilterKey {
        /**
         * 审核结果
         */
        AUDIT_RESULT

    }

    /**
     * 评论类型
     */
    public enum McPoiCommentType implements Parcelable {

        /**
         * 新建Poi评论
         */
        CREATE,

        /**
         * 获取上传信息
         */
        GET_UPLOAD_INFO,

        /**
         * 删除Poi评论
         */
        DELETE,

        /**
         * 投诉Poi评论
         */
        COMPLAINT,

        /**
         * 查询评论列表
         */
        QUERY_LIST,

        /**
         * 查询评论数目
         */
        QUERY_COUNT,

        /**
         * 更新评论已读状态
         */
        UPDATE_VIEWED_RECORD,

        /**
         * 评论上报内容浏览量
         */
        CONTENT_VIEW_TIMES,

        /**
         * 点赞
         */
        COMMENT_LIKE,

        /**
         * 删除点赞消息记录
         */
        MARK_COMMENT_LIKE_RECORD_DELETED,

        /**
         * 查询点赞消息列表
         */
        QUERY_COMMENT_LIKE_MESSAGE,

        /**
         * 查询未读点赞消息个数
         */
        QUERY_NOT_VIEWED_LIKE_RECORD_COUNT,

        /**
         * 更新点赞消息已读状态
         */
        UPDATE_COMMENT_LIKE_VIEWED_RECORD;

        /**
         * Works like the creator of McPoiOperationType. The 13 constants have ordinals 0 to 12, so
         * QUERY_COUNT is stored as 5, and adding or moving a constant changes what stored numbers
         * mean.
         */
        public static final Parcelable.Creator<McPoiCommentType> CREATOR = new Parcelable.Creator<McPoiCommentType>() {
            @Override
            public McPoiCommentType createFromParcel(Parcel source) {
                // A stored int outside 0..12 throws ArrayIndexOutOfBoundsException at this index.
                return McPoiCommentType.values()[source.readInt()];
            }

            @Override
            public McPoiCommentType[] newArray(int size) {
                return new McPoiCommentType[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes only the ordinal, which the creator above turns back into a constant through
            // values().
            dest.writeInt(ordinal());
        }
    }

    /**
     * POI开放时间状态
     */
    public enum McOpenForBusiness {
        /**
         * 未知
         */
        NOT_SPECIFIED,

        /**
         * 正在营业
         */
        OPEN,

        /**
         * 永久关闭
         */
        CLOSED_PERMANENTLY,

        /**
         * 暂停营业
         */
        CLOSED_TEMPORARILY,

        /**
         * 不存在
         */
        PLACE_NOT_EXIST;

        /**
         * 返回McOpenForBusiness
         *
         * @param jsonString  字符串
         * @return            返回值
         */
        public static McOpenForBusiness valueOfString(String jsonString) {
            // Starts as null, but every branch below assigns it, so the method never returns null.
            McOpenForBusiness jsonResult = null;
            // The null check has to come before the switch, because switching on a null String
            // throws NullPointerException.
            if (jsonString == null) {
                jsonResult = NOT_SPECIFIED;
            } else {
                // Matching is exact and case-sensitive. "OPEN_NOW", "OPEN" and "CLOSE_NOW" all
                // give OPEN, while "open" or any unlisted text falls to NOT_SPECIFIED. No input
                // yields PLACE_NOT_EXIST.
                switch (jsonString) {
                    case "OPEN_NOW":
                    case "OPEN":
                    case "CLOSE_NOW":
                        jsonResult = OPEN;
                        break;
                    case "CLOSED_TEMPORARILY":
                        jsonResult = CLOSED_TEMPORARILY;
                        break;
                    case "CLOSED_PERMANENTLY":
                        jsonResult = CLOSED_PERMANENTLY;
                        break;
                    default:
                        jsonResult = NOT_SPECIFIED;
                        break;
                }
            }

            return jsonResult;
        }
    }

    /**
     * 星期
     */
    public enum McDayOfWeek {
        MONDAY,
        TUESDAY,
        WEDNESDAY,
        THURSDAY,
        FRIDAY,
        SATURDAY,
        SUNDAY;

        /**
         * 本地星期值（先转换为0=周日的英文序号）转换为枚举
         */
        public static McDayOfWeek valueOf(int day) {
            // The input first goes through TimeZoneUtil.getLocalWeek2English. The switch then
            // reads the result with 0 as Sunday and 1 to 6 as Monday to Saturday.
            day = TimeZoneUtil.getLocalWeek2English(day);
            // MONDAY is both the result for 1 and the fallback, so a converted value outside 0..6,
            // such as 7 or -1, also yields MONDAY.
            McDayOfWeek result = MONDAY;
            switch (day) {
                case 0:
                    result = SUNDAY;
                    break;
                case 2:
                    result = TUESDAY;
                    break;
                case 3:
                    result = WEDNESDAY;
                    break;
                case 4:
                    result = THURSDAY;
                    break;
                case 5:
                    result = FRIDAY;
                    break;
                case 6:
                    result = SATURDAY;
                    break;
                default:
                    break;
            }
            return result;
        }

        /**
         * 枚举转换为本地星期值
         */
        public static int valueOf(McDayOfWeek day) {
            // Builds the number with 0 for Sunday and 1 to 6 for Monday to Saturday, the reverse
            // of the switch in valueOf(int), and TimeZoneUtil.getWeekEnglish2Local then converts
            // it. A null day throws NullPointerException at the switch.
            int result = 1;
            switch (day) {
                case MONDAY:
                    result = 1;
                    break;
                case TUESDAY:
                    result = 2;
                    break;
                case WEDNESDAY:
                    result = 3;
                    break;
                case THURSDAY:
                    result = 4;
                    break;
                case FRIDAY:
                    result = 5;
                    break;
                case SATURDAY:
                    result = 6;
                    break;
                case SUNDAY:
                    result = 0;
                    break;
                default:
                    break;
            }
            return TimeZoneUtil.getWeekEnglish2Local(result);
        }

        /**
         * 枚举转换为Calendar中的星期值
         */
        public static int valueOfAndroidCalender(McDayOfWeek day) {
            // Maps to java.util.Calendar constants, where SUNDAY is 1 and SATURDAY is 7. So MONDAY
            // gives 2 here, whereas the switch in valueOf(McDayOfWeek) gives 1. The starting
            // SUNDAY value is kept only if no case matches.
            int result = Calendar.SUNDAY;
            switch (day) {
                case MONDAY:
                    result = Calendar.MONDAY;
                    break;
                case TUESDAY:
                    result = Calendar.TUESDAY;
                    break;
                case WEDNESDAY:
                    result = Calendar.WEDNESDAY;
                    break;
                case THURSDAY:
                    result = Calendar.THURSDAY;
                    break;
                case FRIDAY:
                    result = Calendar.FRIDAY;
                    break;
                case SATURDAY:
                    result = Calendar.SATURDAY;
                    break;
                case SUNDAY:
                    result = Calendar.SUNDAY;
                    break;
                default:
                    break;
            }
            return result;
        }

    }

    /**
     * 数据源
     */
    public enum McDataSource {
        /**
         * UGCApp上传
         */
        MC_UGC_APP,

        /**
         * UGCWeb页面上传
         */
        MC_UGC_WEB
    }
}

package com.huawei.petal.ride.search.poi;

/**
 * Poi上报类 .
 *
 */
public class PoiReportConstant {
    /**
     * 新增图片请求码.
     */
    public static final int ADD_PHOTO_REQUEST_CODE = 1024;

    /**
     * poi跳转上报Click.
     */
    public static final String POI_REPORT_JUMP_CLICK_GROUP = "poi_report_jump_click_group";

    /**
     * 无效周
     */
    public static final int WEEK_INVALID = -1;

    /**
     * 周日
     **/
    public static final int POI_REPORT_SUNDAY = 0;

    /**
     * 周一
     **/
    public static final int POI_REPORT_MONDAY = 1;

    /**
     * 周二
     **/
    public static final int POI_REPORT_TUESDAY = 2;

    /**
     * 周三
     **/
    public static final int POI_REPORT_WEDNESDAY = 3;

    /**
     * 周四
     **/
    public static final int POI_REPORT_THURSDAY = 4;

    /**
     * 周五
     **/
    public static final int POI_REPORT_FRIDAY = 5;

    /**
     * 周六
     **/
    public static final int POI_REPORT_SATURDAY = 6;

    /**
     * 用于Poi纠错页面传递数据.
     */
    public static final String BUNDLE_KEY_POI_EDIT_INFO = "POI_EDIT_INFO";

    /**
     * 普通图片选择最大数.
     */
    public static final int MAX_PICTURE_SELECT_NUM = 5;

    /**
     * 点评图片选择最大数.
     */
    public static final int MAX_COMMENT_PICTURE_SELECT_NUM = 9;

    /**
     * 道路图片选择最大数.
     */
    public static final int MAX_ROAD_PICTURE_SELECT_NUM = 1;

    /**
     * 可选择的类别最大数.
     */
    public static final int CATEGORY_MAX_NUM = 1;

    /**
     * 图片最大大小（M）.
     */
    public static final int MAX_PICTURE_SIZE_M = 20;
}

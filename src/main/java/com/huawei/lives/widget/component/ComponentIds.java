/*
 * Integer ids for component types. ComponentAdapterFactory matches them against
 * WidgetContent.getId() to pick an adapter and uses them as RecycledViewPool keys. TITLE and
 * BOTTOM_TITLE serve there only as pool keys for the title rows, not as block ids. Ids that are
 * absent from the factory's table, such as ADD_HEADER_CITY or LOAD_MORE_FOOT, make
 * getContentAdapter return null. The nested interfaces group sub-type codes for tag colours,
 * follow-pub, service, recommendation and creative types. As interface members, all values are
 * implicitly public static final constants.
 */
package com.huawei.lives.widget.component;

/**
 * 组件ID
 */
public interface ComponentIds {

    /**
    * 顶部模块组件ID
    */
    int TITLE = 1;

    /**
     * 底部模块组件ID
     */
    int BOTTOM_TITLE = 2;

    /**
     * 三栏翻页组件
     */
    int EXPLOSION_HOT = 401;

    /**
     * 轮播图
     */
    int BANNER = 200;

    /**
     * 文本标签组件
     */
    int TEXT_CHANNEL = 600;

    /**
     * 四图标签组件
     */
    int CHANNEL_FOUR = 300;

    /**
     * 五图标签组件
     */
    int CHANNEL_FIVE = 302;

    /**
     * 智能锁
     */
    int CHANNEL_FIVE_ONE = 3017;

    /**
     * 生活头条
     */
    int LIFE_HEADLINE = 301;

    /**
     * 新的活动组件style 3
     */
    int ACTIVE_STYLE_3 = 703;

    /**
     * 新的活动组件style 10 VIP商品
     */
    int ACTIVE_STYLE_10 = 710;
    /**
     * 新的活动组件style 11 拼拼活动
     */
    int ACTIVE_STYLE_11 = 711;

    /**
     * 新的活动组件style 12 简单活动
     */
    int ACTIVE_STYLE_12 = 712;

    /**
     *  分割线
     */
    int DIVIDER = 718;

    /**
     * 小logo的广告
     */
    int BANNER_SMALL = 719;

    /**
     * 小型横向广告
     */
    int HORIZONTAL_ADS_SMALL = 720;

    /**
     * 页面添加城市
     */
    int ADD_HEADER_CITY = 813;

    /**
     * 添加通知
     */
    int ADD_HEADER_NOTIFICATION = 814;

    /**
     * 加载更多
     */
    int LOAD_MORE_FOOT = 812;

    /**
     * 瀑布流添加卡片提示
     */
    int STAGGERED_RECOMMEND_PROMPT = 815;

    /**
     * 滑动tab组件
     */
    int TWO_DRAG_EIGHT = 715;

    /**
     * 单排推荐产品
     */
    int SINGLE_PRODUCT_RECOMMEND = 717;

    /**
     * 两栏滑动组件
     */
    int SLIDING_TWO_SQUARES = 714;

    /**
     * 混合双排子项id
     */
    int ONE_PLUS_TWO = 713;

    /**
     * 搜索建议文字
     */
    int SEARCH_HINT_TXT = 100;

    /**
     * 热点搜索词
     */
    int SEARCH_HOST_WORD = 722;

    /**
     * 搜索热点
     */
    int SEARCH_RANKINGS = 3021;

    /**
     * 容器Id，告知实际页面ID
     */
    int COMMON_PAGE_SEARCH = 3022;

    /**
     * 虚拟组件ID，告知服务端LocationId
     */
    int COMMON_PAGE_LOCATION = 3023;

    /**
     * 服务卡片
     */
    int SERVICE_CARD = 3001;

    /**
     * 服务品类导航
     */
    int SERVICE_CATEGORY_NAVIGATION = 3007;

    /**
     * 服务列表
     */
    int SERVICE_RECOMMEND_LIST = 3008;

    /**
     * 推荐单列服务卡片
     */
    int SINGLE_SERVICE_RECOMMEND = 3003;

    /**
     * 瀑布流卡片
     */
    int STAGGERED_RECOMMEND = 3002;

    /**
     * 推荐组件
     */
    int SELECTED_SERVICE_RECOMMEND = 3006;

    /**
     * 瀑布流tab卡片
     */
    int STAGGERED_TAB_LAYOUT_LIST = 3009;

    // 关注号卡片
    int FOLLOW_PUB_CARD = 3004;

    // 精选好货
    int SELECTED_SHOPPING = 3013;

    //秒杀组件
    int SEC_KILL_COMPONENT = 3015;

    /**
     * 单个推荐关注卡片
     */
    int PUB_RECOMMEND_SINGLE_FEEDS = 3011;

    /**
     * 领券中心
     */
    int SCROLL_CHANNEL_FIVE = 3012;

    /**
     * 领券中心下item
     */
    int SCROLL_CHANNEL_FIVE_ITEM = 30121;

    /**
     * 多列推荐卡片
     */
    int PUB_RECOMMENT_FEEDS = 3010;

    // 邻居都在买组件
    int NEIGH_BOUR_PRODUCT = 3014;

    // 今日特惠组件
    int MIXED_TWO_PART = 3016;

    /**
     * 多级tab
     */
    int MULTI_LEVEL = 3019;

    /**
     * 新的竖直的组件
     */
    int VERTICAL_SINGLE_ITEM_RECYCLE_VIEW = 100021;

    /**
     * 按钮类型 标签颜色
     */
    interface ButtonType {
        /**
         * Tag colour codes; 1, 2 and 3 stand for red, blue and orange respectively.
         */
        int RED = 1;
        int BLUE = 2;
        int ORANGE = 3;

    }

    /**
     * 关注号制作类型
     */
    interface MyFollowPubType {
        // 服务号自定义卡
        int FOLLOW_PUB_CUSTOM = 902;
    }

    /**
     * 服务卡类型
     */
    interface ServiceType {
        // 服务盒内模块内容
        int SERVICE = 801;

        //服务盒内模块内容类型00
        int SERVICE_CONTENT_TYPE00 = 802;

        //服务盒内模块内容类型01
        int SERVICE_CONTENT_TYPE01 = 806;

        //服务盒内模块内容类型02
        int SERVICE_CONTENT_TYPE02 = 807;

        //服务盒内模块内容类型03
        int SERVICE_CONTENT_TYPE03 = 808;

        // 橱窗样式
        int SHOW_WINDOW_MODEL_A = 809;
        /**
         * The window-style codes run 809, 810, 811 for model A, model B and the default style.
         */
        int SHOW_WINDOW_MODEL_B = 810;
        int SHOW_WINDOW_MODEL_DEFAULT = 811;

        //服务盒无内容类型
        int TYPE_NO_MORE = 805;

        //活动卡1
        int ACTIVITY_CARD_TYPE01 = 803;

        //活动卡2
        int ACTIVITY_CARD_TYPE02 = 804;

        //服务盒ppsCard
        int PPS_CARD_TYPE = 819;

        //活动卡3
        int ACTIVITY_CARD_TYPE03 = 816;

        //活动卡4
        int ACTIVITY_CARD_TYPE04 = 817;

        //附近商家top
        int NEAR_GOOD_STORE = 818;

        // 特惠好店，活动型卡片
        int DISCOUNT_GOOD_STORE = 820;
    }

    /**
     * 单列服务卡类型 (推荐列表)
     */
    interface SingleServiceType {

        // 推荐列表内容类型 服务号
        int SERVICE_PUB = 10;

        // 推荐列表内容类型内容服务
        int SERVICE_CONTENT = 20;

        // 推荐列表关注推荐卡片
        int FOLLOW_RECOMMEND_CARD = 52;

        // 推荐列表橱窗
        int SHOPWINDOW = 53;

        // 推荐列表服务号推荐
        int PUB_RECOMMEND = 70;

        //推荐列表无内容类型
        int TYPE_NO_MORE = 50;

        // 推荐列表正方图号
        int SQUARE_PIC_SERVICE_PUB = 128;

        // 推荐列表长图号
        int SMALL_LONG_PIC_SERVICE_PUB = 129;

        // 推荐列表活动feeds
        int ACTIVITY_FEEDS = 60;

    }

    /**
     * 关注号类型
     */
    interface FollowPubWidgetType {
        /**
         * The only follow-pub widget type code in this group.
         */
        int FOLLOW_PUB_WIDGET = 912;
    }

    /**
     * 单列服务卡类型 (精选推荐)
     */
    interface SelectedServiceRecommendType {

        // 精选推荐 服务号
        int SELECTED_SERVICE_RECOMMEND_CARD = 1002;

    }

    /**
     * 产品的创意类型
     */
    interface CreativeType {

        /**
         * The creative-type codes are strings, unlike the rest of this interface, so they must be
         * compared with equals rather than ==.
         */
        String SQUARE_PIC = "1";

        String SMALL_LONG_PIC = "2";

        String BIG_LONG_PIC = "3";

    }

    /**
     * 今日推荐类型 (商品列表)
     */
    interface TodayRecommendType {
        // 每日精选
        int DAILY_PICK_TYPE = 30051;

        // 今日福利类型
        int TODAY_WELFARE_TYPE = 30052;

        // 秒杀类型
        int SEC_KILL_TYPE = 30053;

        //新的活动组件
        int NEW_ACTIVIETY = 30054;

        // vip折扣
        int VIP_DISCOUNT = 30055;

        //天天特惠
        int MIX_DAILY_PICK_TYPE = 30056;

        //今日福利
        int MIX_TODAY_WELFARE_TYPE = 30057;

    }

}

package com.huawei.maps.businessbase.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BusinessConstant {
    /**
     * TYPE_CODE_LIST wraps this array rather than copying it. Assigning an element here also
     * changes the list, because the wrapper only blocks writes made through the list.
     */
    public static final Integer[] TYPE_CODES = {0, 7, 1, 14, 15};
    public static final List TYPE_CODE_LIST = Collections.unmodifiableList(Arrays.asList(BusinessConstant.TYPE_CODES));
    public static final Integer[] RESULT_CODES = {1205, 1255, 913, 904, 1059, 211, 1804, 915, 1001, 1055, 1475, 1477,
            901, 9998, 9999};
    /**
     * Backed by RESULT_CODES in the same way as TYPE_CODE_LIST, so the two always hold the same
     * values in the same order.
     */
    public static final List RESULT_CODE_LIST = Collections.unmodifiableList(Arrays.asList(BusinessConstant.RESULT_CODES));
    /**
     * All seven lists are filled once in the static block below and are unmodifiable. Callers
     * iterate them in the order written there.
     */
    public static final List<ShareRuleApps> allShareApps;
    public static final List<ShareRuleApps> mapShareApps;
    public static final List<ShareRuleApps> globalShareApps;
    public static final List<ShareRuleApps> europeShareApps;
    public static final List<ShareRuleApps> northAmericaShareApps;
    public static final List<ShareRuleApps> asiaShareApps;
    public static final List<ShareRuleApps> chinaShareApps;

    /**
     * SOURCE retention drops this annotation at compile time, so it cannot be read by reflection.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface CommuteAddressType {
    }

    public @interface LocationFailCode {
    }

    public @interface LocationSource {
    }

    public static final class WayPointTag {
    }

    public static final class SearchResultViewType {

        @Retention(RetentionPolicy.SOURCE)
        public @interface SearchResultViewTypeDef {
        }
    }

    public static final class CustomPoiOrder {

        public static final class BubbleOrder {
        }

        public static final class CircleOrder {
        }

        public static final class EventOrder {
        }

        public static final class PushpinOrder {
        }
    }

    static {
        // The locals only shorten the list literals, and every list reuses the same enum
        // constants. WHATSAPP is in every list except chinaShareApps. Reordering an Arrays.asList
        // call changes the order callers see.
        ShareRuleApps shareRuleApps = ShareRuleApps.WHATSAPP;
        ShareRuleApps shareRuleApps2 = ShareRuleApps.MESSAGE;
        ShareRuleApps shareRuleApps3 = ShareRuleApps.FACEBOOK;
        ShareRuleApps shareRuleApps4 = ShareRuleApps.INSTAGRAM;
        ShareRuleApps shareRuleApps5 = ShareRuleApps.WECHAT;
        ShareRuleApps shareRuleApps6 = ShareRuleApps.LINE;
        ShareRuleApps shareRuleApps7 = ShareRuleApps.SNAPCHAT;
        ShareRuleApps shareRuleApps8 = ShareRuleApps.VIBER;
        ShareRuleApps shareRuleApps9 = ShareRuleApps.TELEGRAM;
        ShareRuleApps shareRuleApps10 = ShareRuleApps.TWITTER;
        ShareRuleApps shareRuleApps11 = ShareRuleApps.GMAIL;
        ShareRuleApps shareRuleApps12 = ShareRuleApps.DISCORD;
        allShareApps = Collections.unmodifiableList(Arrays.asList(shareRuleApps, shareRuleApps2, shareRuleApps3, shareRuleApps4, shareRuleApps5, shareRuleApps6, shareRuleApps7, shareRuleApps8, shareRuleApps9, shareRuleApps10, shareRuleApps11, shareRuleApps12));
        mapShareApps = Collections.unmodifiableList(Arrays.asList(shareRuleApps9, shareRuleApps, ShareRuleApps.FACEBOOK_MESSENGER, ShareRuleApps.VKCOM, shareRuleApps4, shareRuleApps3, ShareRuleApps.TIKTOK, ShareRuleApps.OKRU));
        globalShareApps = Collections.unmodifiableList(Arrays.asList(shareRuleApps, ShareRuleApps.FACEBOOK_MESSENGER, shareRuleApps4, ShareRuleApps.TIKTOK, shareRuleApps5, ShareRuleApps.SIGNAL, shareRuleApps9, shareRuleApps11, shareRuleApps10, shareRuleApps6, shareRuleApps7));
        europeShareApps = Collections.unmodifiableList(Arrays.asList(shareRuleApps, shareRuleApps3, ShareRuleApps.FACEBOOK_MESSENGER, shareRuleApps4, shareRuleApps10, ShareRuleApps.TIKTOK, shareRuleApps11, shareRuleApps5));
        northAmericaShareApps = Collections.unmodifiableList(Arrays.asList(shareRuleApps, shareRuleApps10, shareRuleApps4, shareRuleApps7, shareRuleApps3, ShareRuleApps.FACEBOOK_MESSENGER, ShareRuleApps.TIKTOK, ShareRuleApps.LINKEDIN));
        asiaShareApps = Collections.unmodifiableList(Arrays.asList(shareRuleApps, shareRuleApps9, ShareRuleApps.WHATSAPP_BUSINESS, ShareRuleApps.FACEBOOK_MESSENGER, shareRuleApps4, shareRuleApps7, shareRuleApps3, ShareRuleApps.FACEBOOK_LITE));
        // WECHAT is the only entry shared with allShareApps. QQ, QQ_ZONE, SINA_WEIBO and
        // WE_LINK_RED appear in no other list.
        chinaShareApps = Collections.unmodifiableList(Arrays.asList(shareRuleApps5, ShareRuleApps.QQ, ShareRuleApps.QQ_ZONE, ShareRuleApps.SINA_WEIBO, ShareRuleApps.WE_LINK_RED));
    }
}

/*
 * Publishes fixed code tables and region-keyed lists of share targets as static constants, next to
 * nested annotation and holder types that declare no members. The two Integer arrays stay public,
 * and their lists are unmodifiable views built over them by Arrays.asList. Writing an array
 * element therefore still changes what the matching list returns; only changes made through the
 * list are refused. The seven share lists are filled once, in the static initializer, each in the
 * order written there, and cannot be changed afterwards.
 */
package com.huawei.maps.businessbase.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BusinessConstant {
    public static final Integer[] TYPE_CODES = {0, 7, 1, 14, 15};
    /**
     * Raw List of Integer, so a check such as contains(7) compares by Integer.equals; a Long or a
     * String never matches.
     */
    public static final List TYPE_CODE_LIST = Collections.unmodifiableList(Arrays.asList(BusinessConstant.TYPE_CODES));
    /**
     * Fifteen codes; RESULT_CODE_LIST below reads from this array in this order.
     */
    public static final Integer[] RESULT_CODES = {1205, 1255, 913, 904, 1059, 211, 1804, 915, 1001, 1055, 1475, 1477,
            901, 9998, 9999};
    public static final List RESULT_CODE_LIST = Collections.unmodifiableList(Arrays.asList(BusinessConstant.RESULT_CODES));
    /**
     * These static finals are assigned only in the static block below, before any outside code can
     * read them.
     */
    public static final List<ShareRuleApps> allShareApps;
    public static final List<ShareRuleApps> mapShareApps;
    public static final List<ShareRuleApps> globalShareApps;
    public static final List<ShareRuleApps> europeShareApps;
    public static final List<ShareRuleApps> northAmericaShareApps;
    public static final List<ShareRuleApps> asiaShareApps;
    public static final List<ShareRuleApps> chinaShareApps;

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
        // Locals alias the constants shared by several lists; constants without an alias, such as
        // TIKTOK or QQ, are named directly in the list calls.
        ShareRuleApps whatsApp = ShareRuleApps.WHATSAPP;
        ShareRuleApps message = ShareRuleApps.MESSAGE;
        ShareRuleApps facebook = ShareRuleApps.FACEBOOK;
        ShareRuleApps instagram = ShareRuleApps.INSTAGRAM;
        ShareRuleApps weChat = ShareRuleApps.WECHAT;
        ShareRuleApps line = ShareRuleApps.LINE;
        ShareRuleApps snapchat = ShareRuleApps.SNAPCHAT;
        ShareRuleApps viber = ShareRuleApps.VIBER;
        ShareRuleApps telegram = ShareRuleApps.TELEGRAM;
        ShareRuleApps twitter = ShareRuleApps.TWITTER;
        ShareRuleApps gmail = ShareRuleApps.GMAIL;
        ShareRuleApps discord = ShareRuleApps.DISCORD;
        // Holds exactly the twelve aliased apps; FACEBOOK_MESSENGER, TIKTOK and the other directly
        // named constants appear only in the regional lists.
        allShareApps = Collections.unmodifiableList(Arrays.asList(whatsApp, message, facebook, instagram, weChat, line, snapchat, viber, telegram, twitter, gmail, discord));
        mapShareApps = Collections.unmodifiableList(Arrays.asList(telegram, whatsApp, ShareRuleApps.FACEBOOK_MESSENGER, ShareRuleApps.VKCOM, instagram, facebook, ShareRuleApps.TIKTOK, ShareRuleApps.OKRU));
        globalShareApps = Collections.unmodifiableList(Arrays.asList(whatsApp, ShareRuleApps.FACEBOOK_MESSENGER, instagram, ShareRuleApps.TIKTOK, weChat, ShareRuleApps.SIGNAL, telegram, gmail, twitter, line, snapchat));
        europeShareApps = Collections.unmodifiableList(Arrays.asList(whatsApp, facebook, ShareRuleApps.FACEBOOK_MESSENGER, instagram, twitter, ShareRuleApps.TIKTOK, gmail, weChat));
        northAmericaShareApps = Collections.unmodifiableList(Arrays.asList(whatsApp, twitter, instagram, snapchat, facebook, ShareRuleApps.FACEBOOK_MESSENGER, ShareRuleApps.TIKTOK, ShareRuleApps.LINKEDIN));
        asiaShareApps = Collections.unmodifiableList(Arrays.asList(whatsApp, telegram, ShareRuleApps.WHATSAPP_BUSINESS, ShareRuleApps.FACEBOOK_MESSENGER, instagram, snapchat, facebook, ShareRuleApps.FACEBOOK_LITE));
        // Five entries, of which only WECHAT also appears in allShareApps.
        chinaShareApps = Collections.unmodifiableList(Arrays.asList(weChat, ShareRuleApps.QQ, ShareRuleApps.QQ_ZONE, ShareRuleApps.SINA_WEIBO, ShareRuleApps.WE_LINK_RED));
    }
}

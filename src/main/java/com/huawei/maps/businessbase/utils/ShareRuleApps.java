/*
 * Maps each share-target app constant to its Android package name, which getPackName returns;
 * PriorityRule lists hold these constants.
 */
package com.huawei.maps.businessbase.utils;

public enum ShareRuleApps {
    FACEBOOK("com.facebook.katana"), LINKEDIN("com.linkedin.android"),
    TWITTER("com.twitter.android"), WHATSAPP("com.whatsapp"), LINE("jp.naver.line.android"),
    TELEGRAM("org.telegram.messenger"), WHATSAPP_BUSINESS("com.whatsapp.w4b"),
    SNAPCHAT("com.snapchat.android"), FACEBOOK_LITE("com.facebook.lite"),
    VIBER("com.viber.voip"), SKYPE("com.skype.raider"),
    WECHAT("com.tencent.mm"), TIKTOK("com.ss.android.ugc.trill"),
    GMAIL("com.google.android.gm"), MESSAGE("com.android.mms"),
    BLUETOOTH("com.android.bluetooth"), FACEBOOK_MESSENGER("com.facebook.orca"),
    SIGNAL("org.thoughtcrime.securesms"), VKCOM("com.vkontakte.android"),
    OKRU("ru.ok.android"), INSTAGRAM("com.instagram.android"),
    QQ("com.tencent.mobileqq"), QQ_ZONE("com.qzone"),
    SINA_WEIBO("com.sina.weibo"), WE_LINK_RED("com.huawei.works"),
    DISCORD("com.discord");

    public String packName;

    /**
     * Each constant's package string is fixed when the class loads. FACEBOOK and FACEBOOK_LITE,
     * and WHATSAPP and WHATSAPP_BUSINESS, are separate packages and so separate entries.
     */
    ShareRuleApps(String packName) {
        this.packName = packName;
    }

    public String getPackName() {
        return packName;
    }
}

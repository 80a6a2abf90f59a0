// Stand-in for the HUAWEI Ads SDK's app config reply (com.huawei.openalliance.ad.beans.server.AppConfigRsp), which
// no registry serves: a bean the SDK's JSON reader (here gson, through JsonUtil) fills from the server's reply.
// Getter names are the short ones SpConfigStore calls; fields are named by the store key each is written to. The
// getters with an argument answer the argument when the reply has no value.
package com.huawei.openalliance.ad.beans.server;

import java.util.List;

public class AppConfigRsp {
    private long locationExpireTime;

    private long locationRefreshIntervalTime;

    private int locationCollectedSwitch;

    private int splashShowTime;

    private Integer splashShowMode;

    private int splashSkipArea;

    private Integer sloganShowTime;

    private long splashShowTimeInterval;

    private long sloganRealMinShowTime;

    private int splashAppDayImpFc;

    private double limitOfContainerAspectRatio;

    private Integer showLandingPageMenu;

    private Integer landpageAppPrompt;

    private Integer configRefreshInterval;

    private Integer validitySplashEvent;

    private Integer validityClickSkip;

    private Integer validityLockEvent;

    private Integer validityNativeEvent;

    private Integer exsplashDeleteMode;

    private Integer splashCacheNum;

    private String globalSwitch;

    private String supportHmsSdkVerCode;

    private long preloadSplashReqTimeInterval;

    private Long minBannerInterval;

    private Long maxBannerInterval;

    private String apiWhiteList;

    private Integer needNotifyKitWhenRequest;

    private Long diskCacheValidTime;

    private String appList;

    private String testCountryCode;

    private String configMap;

    private Integer supportGzip;

    private Integer supportSdkServerGzip;

    private Integer defaultBannerInterval;

    private Integer rewardGainTimePercent;

    private Integer iteAdCloseTm;

    private Integer iteAdFs;

    private Integer iteAdExp;

    private Integer iteAdCa;

    private Integer rewardCloseBtnPercent;

    private String trustAppList;

    private Integer oaidReportOnNpa;

    private String sha256;

    private Integer allowAdSkipTime;

    private Integer splashInteractCloseEffectiveTime;

    private String splashFeedbackBtnText;

    private Integer encodeMode;

    private Integer videoCacheSize;

    private List<String> singleInstanceLSModelList;

    private List<String> defBrowserPkgList;

    private List<String> schemeInfo;

    private String landpageAppWhiteList;

    private String landpageWebBlackList;

    private Integer diskCacheSize;

    private String reduceDisturbRule;

    private Integer gifTimeUpperLimit;

    private Integer gifTimeLowerLimitFrame;

    private Integer gifSizeUpperLimit;

    private Integer imgSizeUpperLimit;

    public long B() {
        return locationExpireTime;
    }

    public long E() {
        return locationRefreshIntervalTime;
    }

    public int C() {
        return locationCollectedSwitch;
    }

    public int h() {
        return splashShowTime;
    }

    public Integer i() {
        return splashShowMode;
    }

    public int j() {
        return splashSkipArea;
    }

    public Integer g() {
        return sloganShowTime;
    }

    public long e() {
        return splashShowTimeInterval;
    }

    public long f() {
        return sloganRealMinShowTime;
    }

    public int d() {
        return splashAppDayImpFc;
    }

    public double H() {
        return limitOfContainerAspectRatio;
    }

    public Integer m() {
        return showLandingPageMenu;
    }

    public Integer o() {
        return landpageAppPrompt;
    }

    public Integer p() {
        return configRefreshInterval;
    }

    public Integer q() {
        return validitySplashEvent;
    }

    public Integer r() {
        return validityClickSkip;
    }

    public Integer s() {
        return validityLockEvent;
    }

    public Integer t() {
        return validityNativeEvent;
    }

    public Integer J() {
        return exsplashDeleteMode;
    }

    public Integer K() {
        return splashCacheNum;
    }

    public String u() {
        return globalSwitch;
    }

    public String w() {
        return supportHmsSdkVerCode;
    }

    public long x() {
        return preloadSplashReqTimeInterval;
    }

    public Long b() {
        return minBannerInterval;
    }

    public Long c() {
        return maxBannerInterval;
    }

    public String D() {
        return apiWhiteList;
    }

    public Integer z() {
        return needNotifyKitWhenRequest;
    }

    public Long I() {
        return diskCacheValidTime;
    }

    public String N() {
        return appList;
    }

    public String P() {
        return testCountryCode;
    }

    public String M() {
        return configMap;
    }

    public Integer Q() {
        return supportGzip;
    }

    public Integer aa() {
        return supportSdkServerGzip;
    }

    public Integer O() {
        return defaultBannerInterval;
    }

    public Integer R() {
        return rewardGainTimePercent;
    }

    public Integer S() {
        return iteAdCloseTm;
    }

    public Integer T() {
        return iteAdFs;
    }

    public Integer U() {
        return iteAdExp;
    }

    public Integer V() {
        return iteAdCa;
    }

    public Integer W() {
        return rewardCloseBtnPercent;
    }

    public String a() {
        return trustAppList;
    }

    public Integer X() {
        return oaidReportOnNpa;
    }

    public String Y() {
        return sha256;
    }

    public Integer Z() {
        return allowAdSkipTime;
    }

    public Integer F() {
        return splashInteractCloseEffectiveTime;
    }

    public String G() {
        return splashFeedbackBtnText;
    }

    public Integer ab() {
        return encodeMode;
    }

    public Integer ac() {
        return videoCacheSize;
    }

    public List<String> ad() {
        return singleInstanceLSModelList;
    }

    public List<String> v() {
        return defBrowserPkgList;
    }

    public List<String> A() {
        return schemeInfo;
    }

    public String n() {
        return landpageAppWhiteList;
    }

    public String y() {
        return landpageWebBlackList;
    }

    public Integer L() {
        return diskCacheSize;
    }

    public String a(String fallback) {
        return reduceDisturbRule != null ? reduceDisturbRule : fallback;
    }

    public int a(int fallback) {
        return gifTimeUpperLimit != null ? gifTimeUpperLimit : fallback;
    }

    public int b(int fallback) {
        return gifTimeLowerLimitFrame != null ? gifTimeLowerLimitFrame : fallback;
    }

    public int c(int fallback) {
        return gifSizeUpperLimit != null ? gifSizeUpperLimit : fallback;
    }

    public int d(int fallback) {
        return imgSizeUpperLimit != null ? imgSizeUpperLimit : fallback;
    }
}

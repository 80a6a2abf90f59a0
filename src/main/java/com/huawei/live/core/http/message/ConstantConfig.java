/*
 * Groups constant holders for home-page requests into nested interfaces and static classes, one
 * per parameter kind such as page, data source, brand id or award type. Of these holders, only
 * PageType declares values: HOME as 1 and DISCOVERY as 5. The outer class is final and holds
 * nothing but nested types, so it serves purely as a namespace.
 */
package com.huawei.live.core.http.message;

/**
 * 首页通配常量
 *
 */
public final class ConstantConfig {
    /**
     * 首页通配常量界面入参
     */
    public interface Page {
    }

    public interface Limit {
    }

    public interface PetalRide {
    }

    /**
     * 子市场名称
     */
    public interface Name {
    }

    /**
     * 子市场名称
     */
    public interface PubName {
    }

    public interface AlbumType {
    }

    public interface NewUserTag {
    }

    public interface HbmLinkMark {
    }

    public interface HbmPackage {
    }

    /**
     * Declared as a static class rather than an interface, unlike most of its siblings, so with
     * its implicit public constructor it can be instantiated or extended.
     */
    public static class Type {
    }

    /**
     * 首页通配常量dataSources
     */
    public interface DataSources {
    }

    /**
     * 首页通配常量
     */
    public interface AppType {
    }

    /**
     * 首页通配常量
     */
    public interface DeviceBrandId {
    }

    /**
     * OM获取account的参数常量
     */
    public interface OmAccountBrandId {
    }

    /**
     * 上报用户账号信息时的品牌常量
     */
    public interface ReportAccountBrandId {
    }

    /**
     * 首页关联
     */
    public static class SrvId {
    }

    /**
     * 入参应用品牌标识常量
     */
    public interface AppBrandId {
    }

    /**
     * 服务卡片奖励
     */
    public interface AwardType {
    }

    /**
     * 近场查询，入参
     */
    public interface NearSrvName {
    }

    /**
     * 近场查询，入参
     */
    public interface MaxLimit {
    }

    /**
     * 近场查询，入参
     */
    public interface Copyright {
    }

    /**
     * 首页通配常量pageType
     */
    public interface PageType {
        // 首页
        public static final Integer HOME = 1;
        // 发现
        public static final Integer DISCOVERY = 5;
    }

    /**
     * 桌面红点
     */
    public interface DeskRedDotName {
    }

    /**
     * 影响曝光
     */
    public interface Imp {
    }

    /**
     * 不影响曝光
     */
    public interface ImpEXs {
    }
}

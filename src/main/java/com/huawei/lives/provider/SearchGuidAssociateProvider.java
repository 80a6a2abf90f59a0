/*
 * Two concrete search scenes, comprehensive and service, each supply their own position ids from
 * ActiveConfigCache and their own type string. Both use the one search-history DAO taken from the
 * app database when the enum constants are built. provider maps a type string back to its scene
 * for callers that hold only the string.
 */
package com.huawei.lives.provider;

import androidx.annotation.NonNull;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.room.AppDataBase;
import com.huawei.live.core.room.dao.SearchHistoryDao;
import com.huawei.skytone.framework.log.Logger;

/**
 * 类功能描述：获取业务搜索场景下的联想数据
 *
 */
public enum SearchGuidAssociateProvider implements ISearchGuidProvider {
    /**
     * 综合搜索场景
     */
    COMPREHENSIVE_SEARCH {
        @NonNull
        @Override
        public String getPosId() {
            return ActiveConfigCache.getInstance().getHomePageSearchPositionId();
        }

        @NonNull
        @Override
        public String getSrvRankingPosId() {
            Logger.info("SearchGuidAssociateProvider", "getSrvRankingPosId");
            return ActiveConfigCache.getInstance().getHomeSrvRankingPositionId();
        }

        @Override
        public String getType() {
            // Must equal the matching case in provider, and it serves as the history tag that
            // separates this scene's records.
            return "type_comprehensive_search";
        }

        @NonNull
        @Override
        public SearchHistoryDao getDao() {
            return daoOf(COMPREHENSIVE_SEARCH);
        }
    },

    /**
     * 服务搜索场景
     */
    SERVICE_SEARCH {
        @NonNull
        @Override
        public String getPosId() {
            return ActiveConfigCache.getInstance().getPushNotificationSubtitle();
        }

        @NonNull
        @Override
        public String getSrvRankingPosId() {
            Logger.info("SearchGuidAssociateProvider", "getSrvRankingPosId");
            return ActiveConfigCache.getInstance().getPubSrvRankingPositionId();
        }

        @Override
        public String getType() {
            return "type_service_search";
        }

        @NonNull
        @Override
        public SearchHistoryDao getDao() {
            return daoOf(SERVICE_SEARCH);
        }
    };// end of provider

    /**
     * 获取搜索引导广告provider
     *
     * @param type 广告请求类型
     * @return 搜索引导广告provider
     */
    public static ISearchGuidProvider provider(String type) {
        // Unknown strings log a warning and return null, so callers must check the result; a null
        // type makes the string switch throw NullPointerException.
        switch (type) {
            case "type_comprehensive_search":
                return COMPREHENSIVE_SEARCH;
            case "type_service_search":
                return SERVICE_SEARCH;
            default:
                Logger.warn("SearchGuidAssociateProvider", "provider: invalid type : " + type);
                return null;
        }
    }

    /**
     * 获取搜索历史数据对象
     *
     * @param provider 搜索广告provider
     * @return 搜索历史数据对象
     */
    public static SearchHistoryDao daoOf(SearchGuidAssociateProvider provider) {
        return provider.dao;
    }

    /**
     * Set once per constant when the enum is initialised, so the first use of either scene calls
     * AppDataBase.getDatabase.
     */
    public final SearchHistoryDao dao = AppDataBase.getDatabase().getSearchHistoryDao();
}

/*
 * Creates new app-cloud data handlers, either one for a given data type or all six at once.
 * createHandler returns null for any type outside the six it checks, so callers must handle null.
 * createHandlers fills an unbounded LinkedBlockingQueue, which hands handlers out in insertion
 * order, from the favorite folder handler to the favorite route handler. Each call builds fresh
 * handler instances.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * 云空间处理接口工厂类
 */
public class AppCloudHandlerFactory {

    /**
     * 按数据类型创建处理器，不支持的类型返回null
     *
     * @param cloudSpaceDataType 数据类型
     * @return 处理器
     */
    public static AbstractAppCloudDataHandler createHandler(CloudSpaceDataType cloudSpaceDataType) {
        // Each type is compared with equals on the constant, so a null argument matches nothing
        // and falls through to return null.
        if (CloudSpaceDataType.SEARCH_RECORD.equals(cloudSpaceDataType)) {
            return new AppCloudSearchRecordHandler(CloudSpaceDataType.SEARCH_RECORD);
        } else if (CloudSpaceDataType.COMMON_ADDRESS.equals(cloudSpaceDataType)) {
            return new AppCloudCommonAddressHandler(CloudSpaceDataType.COMMON_ADDRESS);
        } else if (CloudSpaceDataType.NAV_RECORD.equals(cloudSpaceDataType)) {
            return new AppCloudNaviRecordHandler(CloudSpaceDataType.NAV_RECORD);
        } else if (CloudSpaceDataType.FAVORITE_ADDRESS.equals(cloudSpaceDataType)) {
            return new AppCloudFavoriteAddressHandler(CloudSpaceDataType.FAVORITE_ADDRESS);
        } else if (CloudSpaceDataType.FAVORITE_LIST.equals(cloudSpaceDataType)) {
            return new AppCloudFavoriteFolderHandler(CloudSpaceDataType.FAVORITE_LIST);
        } else if (CloudSpaceDataType.FAVORITE_ROUTE_LIST.equals(cloudSpaceDataType)) {
            return new AppCloudFavoriteRouteHandler(CloudSpaceDataType.FAVORITE_ROUTE_LIST);
        }
        return null;
    }

    /**
     * 获取全部数据类型的处理器队列
     *
     * @return 处理器队列
     */
    public static BlockingQueue<AbstractAppCloudDataHandler> createHandlers() {
        // Order of the add calls below is the order consumers take handlers from the queue; add
        // never blocks here because the queue has no capacity limit.
        BlockingQueue<AbstractAppCloudDataHandler> blockingQueue = new LinkedBlockingQueue<>();
        // 收藏夹
        blockingQueue.add(new AppCloudFavoriteFolderHandler(CloudSpaceDataType.FAVORITE_LIST));
        // 搜索记录
        blockingQueue.add(new AppCloudSearchRecordHandler(CloudSpaceDataType.SEARCH_RECORD));
        // 常用地址
        blockingQueue.add(new AppCloudCommonAddressHandler(CloudSpaceDataType.COMMON_ADDRESS));
        // 导航记录
        blockingQueue.add(new AppCloudNaviRecordHandler(CloudSpaceDataType.NAV_RECORD));
        // 收藏地址
        blockingQueue.add(new AppCloudFavoriteAddressHandler(CloudSpaceDataType.FAVORITE_ADDRESS));
        // 收藏路线
        blockingQueue.add(new AppCloudFavoriteRouteHandler(CloudSpaceDataType.FAVORITE_ROUTE_LIST));
        return blockingQueue;
    }

}

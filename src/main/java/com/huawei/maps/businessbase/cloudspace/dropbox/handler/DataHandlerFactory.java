/*
 * Builds sync handlers for the cloud data types: either a queue holding one handler for each of
 * six types with full sync on, or a single handler for one type with full sync off.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.handler;

import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

public class DataHandlerFactory {

    /**
     * Handlers go in a fixed order, favorite folders first and collected routes last, so a
     * consumer taking from the head processes them in that order. The queue is unbounded, so add
     * does not fail for lack of capacity.
     */
    public static BlockingQueue<AbstractDataHandler> createHandlerQueue() {
        BlockingQueue<AbstractDataHandler> queue = new LinkedBlockingQueue<>();
        queue.add(new FavoriteAddressFolderRecordsHandler(CloudSpaceDataType.FAVORITE_LIST, true));
        queue.add(new SearchRecordsHandler(CloudSpaceDataType.SEARCH_RECORD, true));
        queue.add(new CommonAddressRecordsHandler(CloudSpaceDataType.COMMON_ADDRESS, true));
        queue.add(new NaviRecordsHandler(CloudSpaceDataType.NAV_RECORD, true));
        queue.add(new FavoriteAddressRecordsHandler(CloudSpaceDataType.FAVORITE_ADDRESS, true));
        queue.add(new CollectedRecordsHandler(CloudSpaceDataType.FAVORITE_ROUTE_LIST, true));
        return queue;
    }

    /**
     * Returns an incremental handler, with needSyncAll false, for a matching type, and null for
     * any type not listed here, so callers must check for null.
     */
    public static AbstractDataHandler createHandler(CloudSpaceDataType type) {
        if (CloudSpaceDataType.SEARCH_RECORD.equals(type)) {
            return new SearchRecordsHandler(CloudSpaceDataType.SEARCH_RECORD, false);
        }
        if (CloudSpaceDataType.COMMON_ADDRESS.equals(type)) {
            return new CommonAddressRecordsHandler(CloudSpaceDataType.COMMON_ADDRESS, false);
        }
        if (CloudSpaceDataType.NAV_RECORD.equals(type)) {
            return new NaviRecordsHandler(CloudSpaceDataType.NAV_RECORD, false);
        }
        if (CloudSpaceDataType.FAVORITE_ADDRESS.equals(type)) {
            return new FavoriteAddressRecordsHandler(CloudSpaceDataType.FAVORITE_ADDRESS, false);
        }
        if (CloudSpaceDataType.FAVORITE_LIST.equals(type)) {
            return new FavoriteAddressFolderRecordsHandler(CloudSpaceDataType.FAVORITE_LIST, false);
        }
        if (CloudSpaceDataType.FAVORITE_ROUTE_LIST.equals(type)) {
            return new CollectedRecordsHandler(CloudSpaceDataType.FAVORITE_ROUTE_LIST, false);
        }
        return null;
    }
}

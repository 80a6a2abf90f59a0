/*
 * Static helpers for cloud sync of favorites and related records. They copy folders field by field
 * between the local CollectFolderInfo and the cloud AppCloudCollectFolderInfo, and turn local
 * favorite places into encrypted CollectSitesBean items that carry their folder's cloud id. They
 * split such lists into pages of at most 1000, and build record names from a type, the current
 * time and a random hex string. They also read, write or reset per-type last sync times in shared
 * preferences, and resetSwitchState clears the saved switch state.
 */
package com.huawei.maps.businessbase.cloudspace.appcloud.util;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.GsonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudCollectFolderInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudConstants;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.AppCloudEncryptResult;
import com.huawei.maps.businessbase.cloudspace.appcloud.repository.bean.CollectSitesBean;
import com.huawei.maps.businessbase.cloudspace.reminder.AppCloudSaveUserSateUtil;
import com.huawei.maps.businessbase.cloudspace.userkey.MapCloudSpaceKey;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfo;
import com.huawei.maps.businessbase.utils.ObjectUtil;
import com.huawei.maps.businessbase.utils.StringUtil;
import com.huawei.maps.utils.MapSharedPreUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;

/**
 * AppCloudUtil
 *
 **/
public class AppCloudUtil {
    /**
     * Page size for splitIntoPages and addPageOfSites; a list of 2500 items yields pages of 1000,
     * 1000 and 500.
     */
    private static final int COLLECT_MESSAGE_COUNT_PER_REQUEST = 1000;

    /**
     * 上次同步时间置为0
     */
    public static void resetLastSyncTimes() {
        // Each key is written with 0, which getLastSyncTime also returns for an unset key, so
        // after this call every listed type reads as never synced.
        setLastSyncTime(0L, "app_cloud_favorite_folder_last_sync_time");
        setLastSyncTime(0L, "app_cloud_favorte_address_last_sync_time");
        setLastSyncTime(0L, "app_cloud_common_address_last_sync_time");
        setLastSyncTime(0L, "app_cloud_favorite_route_last_sync_time");
        setLastSyncTime(0L, "app_cloud_navi_records_last_sync_time");
        setLastSyncTime(0L, "app_cloud_search_history_last_sync_time");
    }

    /**
     * 重置开关状态
     */
    public static void resetSwitchState(){
        // Sets switch state, reminder flag and last time to 0. The cloud-space type is reset only
        // when it is "4", the value applySwitchStatus sets for a switch that is on; other types
        // are kept.
        AppCloudSaveUserSateUtil.setSwitchState(0);
        AppCloudSaveUserSateUtil.setReminderFlag(0);
        AppCloudSaveUserSateUtil.setLastTime(0L);
        if ("4".equals(CloudSpaceManager.getInstance().getHiCloudType())) {
            CloudSpaceManager.getInstance().setHiCloudType("0");
        }

    }

    /**
     * 由localFolder 转为 cloudFolder
     *
     * @param collectFolderInfo 本地
     * @param cloudFolderInfo   云侧
     */
    public static void copyFolderInfoToCloud(CollectFolderInfo collectFolderInfo,
            AppCloudCollectFolderInfo cloudFolderInfo) {
        // A null source leaves the target untouched; the target is not checked, so a null target
        // throws on the first setter call.
        if (ObjectUtil.isNull(collectFolderInfo)) {
            return;
        }

        String folderName = collectFolderInfo.getFolderName();

        cloudFolderInfo.setChoose(collectFolderInfo.getChoose());
        cloudFolderInfo.setDate(collectFolderInfo.getDate());
        cloudFolderInfo.setDefaultList(collectFolderInfo.getDefaultList());
        cloudFolderInfo.setFolderId(collectFolderInfo.getFolderId());
        cloudFolderInfo.setFolderName(folderName);
        cloudFolderInfo.setFolderTips(collectFolderInfo.getFolderTips());
        cloudFolderInfo.setFolderType(collectFolderInfo.getFolderType());
        cloudFolderInfo.setNum(collectFolderInfo.getNum());
        cloudFolderInfo.setCustomFolderColor(collectFolderInfo.getCustomFolderColor());
        cloudFolderInfo.setCustomFolderType(collectFolderInfo.getCustomFolderType());
        cloudFolderInfo.setSortTime(collectFolderInfo.getFolderCreateTime());
        cloudFolderInfo.setCreateTime(collectFolderInfo.getSortTime());
        cloudFolderInfo.setShowTime(collectFolderInfo.getShowTime());
        cloudFolderInfo.setUserId(collectFolderInfo.getUserId());
        cloudFolderInfo.setDeleted(collectFolderInfo.getFolderDeleted());
        cloudFolderInfo.setDirty(collectFolderInfo.getFolderDirty());
        cloudFolderInfo.setGuid(collectFolderInfo.getFolderGuid());
        cloudFolderInfo.setFolderLocalId(collectFolderInfo.getFolderLocalId());

        // 固定文件夹，localId 不能变
        if (!TextUtils.isEmpty(folderName)
                && (folderName.contains("wantToGo") || folderName.contains("defaultList"))) {
            cloudFolderInfo.setLocalId(folderName);

        } else {
            cloudFolderInfo.setLocalId(collectFolderInfo.getFolderLocalId());
        }

        cloudFolderInfo.setAppCloudId(collectFolderInfo.getAppCloudId());
        cloudFolderInfo.setAppCloudDeleted(collectFolderInfo.getAppCloudDeleted());
        cloudFolderInfo.setAppCloudDitry(collectFolderInfo.getAppCloudDitry());
        cloudFolderInfo.setAppCloudLocalId(collectFolderInfo.getAppCloudLocalId());
    }

    /**
     * 收藏的地址，本地转云侧数据结构
     *
     * @param infoList    本地收藏地址
     * @param folderInfos 收藏夹
     * @return 云侧收藏地址
     */
    public static List<CollectSitesBean> convertToCloudSites(List<CollectInfo> infoList,
        List<CollectFolderInfo> folderInfos) {
        List<CollectSitesBean> sites = new ArrayList<>();

        CollectInfo collectInfo;
        long begin = System.currentTimeMillis();
        // Each record is cloned so that clearing the cloud deleted and dirty flags before
        // encryption leaves the caller's object unchanged. Records that cannot be cloned, and
        // records without a parent folder name, are skipped, so the result can be shorter than
        // infoList.
        for (CollectInfo element : infoList) {
            try {
                collectInfo = (CollectInfo) element.clone();
            } catch (CloneNotSupportedException e) {
                LogM.logError("AppCloudUtil", "collectInfo clone exception, can not update to cloud.");
                continue;
            }

            if (TextUtils.isEmpty(element.getParentFolderName())) {
                // 没有父文件夹，不能同步
                LogM.logError("AppCloudUtil", "CollectInfo parentFolderName is null can not convertToCloudList");
                continue;
            }

            collectInfo.setAppCloudDeleted(0);
            collectInfo.setAppCloudDitry(0);

            // 加密数据并获取密钥
            AppCloudEncryptResult encryptResult =
                MapCloudSpaceKey.getInstance().encryptToResult(GsonUtil.toJson(collectInfo));

            // Cloud id and local id come from the original element, with null turned into an empty
            // string; the encrypted JSON of the clone becomes data, and the key from the same
            // result becomes secret.
            CollectSitesBean collectMessage = new CollectSitesBean();
            collectMessage.setCloudId(ObjectUtil.isNull(element.getAppCloudId()) ? "" : element.getAppCloudId());
            collectMessage.setFolderId(element.getParentFolderName());
            collectMessage.setLocalId(
                ObjectUtil.isNull(element.getAppCloudLocalId()) ? "" : element.getAppCloudLocalId());
            collectMessage.setSecret(encryptResult.getKey());
            // The parent folder is looked up by folder id in folderInfos, so this is empty when
            // that folder is absent or has no cloud id yet.
            collectMessage.setCloudIdOfFolder(findCloudIdOfFolder(folderInfos, element.getParentFolderName()));

            collectMessage.setData(encryptResult.getResult());
            sites.add(collectMessage);
        }
        // The count logged is the size of the input, not the number of items kept.
        LogM.logWarning("AppCloudUtil",
                "encryptData " + infoList.size() + " items cost time : " + (System.currentTimeMillis() - begin) + "ms");
        return sites;
    }

    /**
     * 云侧收藏夹文件夹转换为本地文件夹
     *
     * @param folderInfo     云侧
     * @param collectFolderInfo 本地
     */
    public static void copyCloudFolderToLocal(AppCloudCollectFolderInfo folderInfo, CollectFolderInfo collectFolderInfo) {
        // Mirror of copyFolderInfoToCloud; a null cloud folder leaves the local one unchanged.
        if (ObjectUtil.isNull(folderInfo)) {
            return;
        }

        String folderName = folderInfo.getFolderName();
        collectFolderInfo.setChoose(folderInfo.getChoose());
        collectFolderInfo.setDate(folderInfo.getDate());
        collectFolderInfo.setDefaultList(folderInfo.getDefaultList());
        collectFolderInfo.setFolderId(folderInfo.getFolderId());
        collectFolderInfo.setFolderName(folderName);
        collectFolderInfo.setFolderTips(folderInfo.getFolderTips());
        collectFolderInfo.setFolderType(folderInfo.getFolderType());
        collectFolderInfo.setNum(folderInfo.getNum());
        collectFolderInfo.setUserId(folderInfo.getUserId());
        collectFolderInfo.setCustomFolderColor(folderInfo.getCustomFolderColor());
        collectFolderInfo.setCustomFolderType(folderInfo.getCustomFolderType());
        collectFolderInfo.setSortTime(folderInfo.getCreateTime());
        collectFolderInfo.setFolderCreateTime(folderInfo.getSortTime());
        collectFolderInfo.setShowTime(folderInfo.getShowTime());
        collectFolderInfo.setFolderDeleted(folderInfo.getDeleted());
        collectFolderInfo.setFolderDirty(folderInfo.getDirty());
        collectFolderInfo.setFolderGuid(folderInfo.getGuid());

        // 固定文件夹，localId 不能变
        if (!TextUtils.isEmpty(folderName)
                && (folderName.contains("wantToGo") || folderName.contains("defaultList"))) {
            // Fixed folders take their local folder id from folderLocalId, because
            // copyFolderInfoToCloud puts the folder name into their localId; other folders take
            // localId as their local id.
            collectFolderInfo.setFolderLocalId(folderInfo.getFolderLocalId());
        } else {
            collectFolderInfo.setFolderLocalId(folderInfo.getLocalId());
        }

        collectFolderInfo.setAppCloudDeleted(folderInfo.getAppCloudDeleted());
        collectFolderInfo.setAppCloudDitry(folderInfo.getAppCloudDitry());
        collectFolderInfo.setAppCloudId(folderInfo.getAppCloudId());
        collectFolderInfo.setAppCloudLocalId(folderInfo.getAppCloudLocalId());
    }

    /**
     * 新的常用地址的文件名字
     *
     * @return 格式化字符串
     */
    public static String newCommonAddressName() {
        // Every name builder below has the form appcloudinfo_<type>_<millis>_<hex>. Example: a
        // type whose text is T, at millis 5, gives appcloudinfo_T_5_ followed by the random hex
        // string. Here the type is joined by string conversion.
        return "appcloudinfo_" + CloudSpaceDataType.COMMON_ADDRESS + "_" + System.currentTimeMillis() + "_"
                + StringUtil.generateRandomHex();
    }

    /**
     * 新的收藏地址的文件名字
     *
     * @return 格式化字符串
     */
    public static String newFavoriteAddressName() {
        // Unlike the other name builders, this one uses getText() of the type rather than its
        // plain string conversion.
        return "appcloudinfo_" + CloudSpaceDataType.FAVORITE_ADDRESS.getText() + "_" + System.currentTimeMillis()
                + "_" + StringUtil.generateRandomHex();
    }

    /**
     * 新的收藏夹的文件名字
     *
     * @return 格式化字符串
     */
    public static String newFavoriteListName() {
        return "appcloudinfo_" + CloudSpaceDataType.FAVORITE_LIST + "_" + System.currentTimeMillis() + "_"
                + StringUtil.generateRandomHex();
    }

    /**
     * 新的收藏路线的文件名字
     *
     * @return 格式化字符串
     */
    public static String newFavoriteRouteName() {
        return "appcloudinfo_" + CloudSpaceDataType.FAVORITE_ROUTE_LIST + "_" + System.currentTimeMillis() + "_"
                + StringUtil.generateRandomHex();
    }

    /**
     * 新的导航记录的文件名字
     *
     * @return 文件名字
     */
    public static String newNavRecordName() {
        return "appcloudinfo_" + CloudSpaceDataType.NAV_RECORD + "_" + System.currentTimeMillis() + "_"
                + StringUtil.generateRandomHex();
    }

    /**
     * 新的搜索记录的文件名字
     *
     * @return 文件名字
     */
    public static String newSearchRecordName() {
        return "appcloudinfo_" + CloudSpaceDataType.SEARCH_RECORD + "_" + System.currentTimeMillis() + "_"
                + StringUtil.generateRandomHex();
    }

    /**
     * 如果找不到，返回“”
     */
    public static String findCloudIdOfFolder(List<CollectFolderInfo> folders, @NonNull String folderID) {
        // Returns the app cloud id of the first folder whose folder id equals folderID. No match,
        // or a null or empty id, gives an empty string, so callers never get null; a null folders
        // list throws.
        String cloudId = "";
        for (CollectFolderInfo folder : folders) {
            if (folderID.equals(folder.getFolderId())) {
                cloudId = folder.getAppCloudId();
                break;
            }
        }
        if (TextUtils.isEmpty(cloudId)) {
            cloudId = "";
        }
        return cloudId;
    }

    /**
     * 获取上次同步时间
     *
     * @param timeKey 时间key
     * @return 时间戳
     */
    public static long getLastSyncTime(@AppCloudConstants.LastSyncTime String timeKey) {
        // Returns 0 when the key was never written or was reset.
        return MapSharedPreUtil.getLong(timeKey, 0L, CommonUtil.getContext());
    }

    /**
     * 三个数中取最大值
     *
     * @param i1 i1
     * @param i2 i2
     * @param i3 i3
     * @return max
     */
    public static int maxOfThree(int i1, int i2, int i3) {
        // Example: (2, 7, 5) gives 7; on a tie the earlier value is kept, which is the same
        // number.
        int max = i1;
        if (i2 > max) {
            max = i2;
        }

        if (i3 > max) {
            max = i3;
        }

        return max;
    }

    /**
     * Step function for the page index stream in splitIntoPages; it unboxes currentIndex, so null
     * throws.
     */
    public static Integer nextPageIndex(Integer currentIndex) {
        return currentIndex + 1;
    }

    public static void addPageOfSites(List pages, List listData, Integer pageIndex) {
        // Page n covers items n*1000 to n*1000+999. For page 2 of a 2500-item list, skip 2000 and
        // limit 1000 leave the last 500. The raw list types let any element type through.
        int startIndex = pageIndex * COLLECT_MESSAGE_COUNT_PER_REQUEST;
        long skipSize = startIndex;
        pages.add((List) listData.stream().skip(skipSize).limit(COLLECT_MESSAGE_COUNT_PER_REQUEST).collect(Collectors.toList()));
    }

    /**
     * 将收藏夹分成多页，每页1000个。
     *
     * @param listData 全量收藏夹
     * @return 收藏夹的多页
     */
    public static List<List<CollectSitesBean>> splitIntoPages(List<CollectSitesBean> listData) {
        // 总量/每次请求数量 上取整
        int requestCount = (listData.size() + COLLECT_MESSAGE_COUNT_PER_REQUEST - 1) / COLLECT_MESSAGE_COUNT_PER_REQUEST;

        // Example: 0 items give 0 pages and an empty result, 1000 items give 1 page, and 1001 give
        // 2 pages with the second holding one item. Stream.iterate yields 0, 1, 2 and so on, and
        // limit stops after requestCount indices.
        List<List<CollectSitesBean>> pages = new ArrayList<>();
        Stream.iterate(0, AppCloudUtil::nextPageIndex)
                .limit(requestCount)
                .forEach(pageIndex -> AppCloudUtil.addPageOfSites(pages, listData, pageIndex));
        return pages;
    }

    /**
     * 修改上次同步时间，真正修改时间的入口
     *
     * @param value   时间戳
     * @param timeKey 时间Key
     */
    public static void setLastSyncTime(long value, @AppCloudConstants.LastSyncTime String timeKey) {
        // Every last sync time is written through here, including the zeros that
        // resetLastSyncTimes writes for each type.
        MapSharedPreUtil.putLong(timeKey, value, CommonUtil.getContext());
    }
}

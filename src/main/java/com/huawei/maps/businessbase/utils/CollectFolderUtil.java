package com.huawei.maps.businessbase.utils;

import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDatabaseHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo;
import com.huawei.maps.businessbase.database.collectinfo.CollectInfoDatabaseHelper;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

/**
 * Every id and query here uses the digest of the current account uid, so results are scoped to the
 * signed-in user.
 */
public class CollectFolderUtil {

    /**
     * Entries with poi type "longClick" or site name "[Marked Location]" are counted by lat/lng.
     * All others are counted by site id, within folder parentName.
     */
    public static int countRecordCollects(Records records, String parentName) {
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return ("longClick".equals(records.getPoiType()) || "[Marked Location]".equals(records.getSiteName())) ? dao.countCollectsByLocation(userId, parentName, records.getLat(), records.getLng()) : dao.countCollectsInFolder(userId, parentName, records.getSiteId());
    }

    /**
     * Same rule as countRecordCollects. On the coordinate branch, site.getLocation() must not be
     * null.
     */
    public static int countSiteCollects(Site site, String parentName) {
        CollectDao dao = CollectInfoDatabaseHelper.getInstance().getDatabase().getCollectDao();
        String userId = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        return ("longClick".equals(site.getPoiType()) || "[Marked Location]".equals(site.getName())) ? dao.countCollectsByLocation(userId, parentName, site.getLocation().getLat(), site.getLocation().getLng()) : dao.countCollectsInFolder(userId, parentName, site.getSiteId());
    }

    /**
     * With fixedId true the id is userDigest + name and the folder is not dirty, so one name always
     * gives one id per user. With fixedId false the id is "<millis>##name" and the folder is dirty. For
     * example, the "defaultList" id from fixedId true equals getDefaultFolderId().
     */
    public static CollectFolderInfo createFolderInfo(String folderName, int defaultList, boolean fixedId) {
        CollectFolderInfo collectFolderInfo = new CollectFolderInfo();
        if (fixedId) {
            collectFolderInfo.setFolderId(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()) + folderName);
            collectFolderInfo.setFolderDirty(0);
        } else {
            collectFolderInfo.setFolderId(System.currentTimeMillis() + "##" + folderName);
            collectFolderInfo.setFolderDirty(1);
        }
        collectFolderInfo.setFolderName(folderName);
        collectFolderInfo.setDefaultList(defaultList);
        // One timestamp is used for both fields, so sort time and create time start out equal.
        long currentTimeMillis = System.currentTimeMillis();
        collectFolderInfo.setSortTime(currentTimeMillis);
        collectFolderInfo.setFolderCreateTime(currentTimeMillis);
        collectFolderInfo.setUserId(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()));
        collectFolderInfo.setFolderLocalId(generateFolderLocalId());
        return collectFolderInfo;
    }

    /**
     * Two calls within the same millisecond return the same id.
     */
    public static String generateFolderLocalId() {
        return "collectFolder" + System.currentTimeMillis();
    }

    public static CollectFolderInfo getFolderInfo(String folderId) {
        return CollectFolderDatabaseHelper.getInstance().getDao().getFolderById(DigestUtil.hashString(AccountFactory.getAccountApi().getUid()), folderId);
    }

    public static String getDefaultFolderId() {
        return DigestUtil.hashString(AccountFactory.getAccountApi().getUid()) + "defaultList";
    }
}

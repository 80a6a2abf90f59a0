package com.huawei.maps.businessbase.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectDao_Impl;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao;
import com.huawei.maps.businessbase.database.collectinfo.CollectFolderDao_Impl;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteDao;
import com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteDao_Impl;
import com.huawei.maps.businessbase.database.collectinfo.combine.CollectCombineDao;
import com.huawei.maps.businessbase.database.collectinfo.combine.CollectCombineDao_Impl;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressRecordsDao_Impl;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao;
import com.huawei.maps.businessbase.database.config.MapConfigDataDao_MapDatabaseEncrypted_Impl;
import com.huawei.maps.businessbase.database.consent.ConsentRecordDao;
import com.huawei.maps.businessbase.database.consent.ConsentRecordDao_Impl;
import com.huawei.maps.businessbase.database.dayweatherinfo.WeatherInfoDao;
import com.huawei.maps.businessbase.database.dayweatherinfo.WeatherInfoDao_Impl;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxFileInfoDao;
import com.huawei.maps.businessbase.database.dropboxinfo.DropboxFileInfoDao_Impl;
import com.huawei.maps.businessbase.database.offline.OfflineMapsDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsDao_Impl;
import com.huawei.maps.businessbase.database.offline.OfflineMapsRecordAllDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsRecordAllDao_Impl;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceDao_Impl;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceRecordAllDao;
import com.huawei.maps.businessbase.database.offline.OfflineMapsVoiceRecordAllDao_Impl;
import com.huawei.maps.businessbase.database.offline.OfflineWorldMapRecordDao;
import com.huawei.maps.businessbase.database.offline.OfflineWorldMapRecordDao_Impl;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelTrackRecordDao;
import com.huawei.maps.businessbase.database.recommendation.hotel.HotelTrackRecordDao_Impl;
import com.huawei.maps.businessbase.database.recommendation.search.SearchRecordDao;
import com.huawei.maps.businessbase.database.recommendation.search.SearchRecordDao_Impl;
import com.huawei.maps.businessbase.database.records.RecordsDao;
import com.huawei.maps.businessbase.database.records.RecordsDao_Impl;
import com.huawei.maps.businessbase.database.report.PerSessionDao;
import com.huawei.maps.businessbase.database.report.PerSessionDao_Impl;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDao;
import com.huawei.maps.businessbase.database.routeplan.NaviRecordsDao_Impl;
import com.huawei.maps.businessbase.database.sessionid.SessionIdDao;
import com.huawei.maps.businessbase.database.sessionid.SessionIdDao_Impl;
import java.lang.Class;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import javax.annotation.processing.Generated;

/**
 * Room's implementation of MapDatabaseEncrypted (schema version 41, 28 entity tables), as Room 2.6.1's
 * processor writes it; kept as source because the build runs no annotation processors. createAllTables
 * and onValidateSchema follow the entities' annotations, so a file migrated from 14..40 must end with
 * exactly these columns. Each DAO is created lazily, once per database instance.
 */
@Generated("androidx.room.RoomProcessor")
@SuppressWarnings({"unchecked", "deprecation"})
public final class MapDatabaseEncrypted_Impl extends MapDatabaseEncrypted {
  private volatile RecordsDao _recordsDao;

  private volatile CollectDao _collectDao;

  private volatile CollectCombineDao _collectCombineDao;

  private volatile CommonAddressRecordsDao _commonAddressRecordsDao;

  private volatile CollectRouteDao _collectRouteDao;

  private volatile NaviRecordsDao _naviRecordsDao;

  private volatile SearchRecordDao _searchRecordDao;

  private volatile HotelTrackRecordDao _hotelTrackRecordDao;

  private volatile SessionIdDao _sessionIdDao;

  private volatile ConsentRecordDao _consentRecordDao;

  private volatile CollectFolderDao _collectFolderDao;

  private volatile DropboxFileInfoDao _dropboxFileInfoDao;

  private volatile PerSessionDao _perSessionDao;

  private volatile MapConfigDataDao _mapConfigDataDao;

  private volatile OfflineMapsDao _offlineMapsDao;

  private volatile OfflineMapsVoiceDao _offlineMapsVoiceDao;

  private volatile OfflineMapsRecordAllDao _offlineMapsRecordAllDao;

  private volatile OfflineWorldMapRecordDao _offlineWorldMapRecordDao;

  private volatile OfflineMapsVoiceRecordAllDao _offlineMapsVoiceRecordAllDao;

  private volatile WeatherInfoDao _weatherInfoDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(41) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `NaviRecords` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `fromSiteName` TEXT, `toSiteName` TEXT, `fromSiteType` INTEGER NOT NULL, `toSiteType` INTEGER NOT NULL, `siteId` TEXT, `fromSiteId` TEXT, `fromLat` REAL NOT NULL, `fromLng` REAL NOT NULL, `toLat` REAL NOT NULL, `toLng` REAL NOT NULL, `routePlanType` TEXT, `isToPoiSite` INTEGER NOT NULL, `isFromPoiSite` INTEGER NOT NULL, `matchedLanguage` TEXT, `fromHwPoiTypes` TEXT, `toHwPoiTypes` TEXT, `waypoints` TEXT, `roadLinkIdStringList` TEXT, `trackPointStringList` TEXT, `isNewPoiType` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, `appCloudLocalId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `Records` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `siteName` TEXT, `uid` TEXT, `siteId` TEXT, `addressDetail` TEXT, `hwPoiTypeId` TEXT, `poiType` TEXT, `isDetailSearch` INTEGER NOT NULL, `siteAddress` TEXT, `matchedLanguage` TEXT, `routePageExposeCount` INTEGER NOT NULL, `isNeedRefreshCount` INTEGER NOT NULL, `closeDetail` INTEGER NOT NULL, `isLocation` INTEGER NOT NULL, `poi` TEXT, `dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, `appCloudLocalId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `common_address_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `siteId` TEXT, `siteName` TEXT, `siteAddress` TEXT, `matchedLanguage` TEXT, `isReverseGeocode` TEXT, `lat` REAL NOT NULL, `lng` REAL NOT NULL, `isHomeAddress` INTEGER NOT NULL, `poiType` TEXT, `hWPoiTypes` TEXT, `poiState` TEXT, `uid` TEXT, `addressType` INTEGER NOT NULL, `orderNo` INTEGER NOT NULL, `snTime` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, `appCloudLocalId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MapConfigData` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `businessType` INTEGER NOT NULL, `businessData` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CollectInfo` (`poiId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `parent_name` TEXT, `status` INTEGER NOT NULL, `siteId` TEXT, `poiName` TEXT, `poiLng` REAL NOT NULL, `poiLat` REAL NOT NULL, `poiType` TEXT, `hWPoiTypes` TEXT, `address` TEXT, `collect_time` INTEGER NOT NULL, `remark` TEXT, `isRemark` INTEGER NOT NULL, `modifyTime` INTEGER NOT NULL, `collect_sort` INTEGER NOT NULL, `pin` INTEGER NOT NULL, `importType` INTEGER NOT NULL, `isReverseGeocode` TEXT, `customFolderType` INTEGER NOT NULL, `customFolderColor` INTEGER NOT NULL, `date` TEXT, `collect_failure` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, `appCloudLocalId` TEXT, FOREIGN KEY(`parent_name`) REFERENCES `CollectFolderInfo`(`folderId`) ON UPDATE NO ACTION ON DELETE CASCADE )");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_CollectInfo_parent_name` ON `CollectInfo` (`parent_name`)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CollectFolderInfo` (`folderId` TEXT NOT NULL, `userId` TEXT, `folderCreateTime` INTEGER NOT NULL, `folderName` TEXT, `folderType` TEXT, `folderTips` TEXT, `num` INTEGER NOT NULL, `choose` INTEGER NOT NULL, `sortTime` INTEGER NOT NULL, `defaultList` INTEGER NOT NULL, `folder_date` TEXT, `showTime` INTEGER NOT NULL, `folderGuid` TEXT, `appCloudId` TEXT, `appCloudLocalId` TEXT, `folderLocalId` TEXT, `folderDirty` INTEGER NOT NULL, `folderDeleted` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `customFolderType` INTEGER NOT NULL, `customFolderColor` INTEGER NOT NULL, PRIMARY KEY(`folderId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `CollectRouteInfo` (`routeId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `uid` TEXT, `startLat` REAL NOT NULL, `startLng` REAL NOT NULL, `endLat` REAL NOT NULL, `endLng` REAL NOT NULL, `date` TEXT, `trackPointStringList` TEXT, `startSiteId` TEXT, `endSiteId` TEXT, `startDestName` TEXT, `endDestName` TEXT, `wayPointList` TEXT, `roadLinkIdStringList` TEXT, `stopInfo` TEXT, `routeName` TEXT, `sortTime` INTEGER NOT NULL, `selectedRouteID` INTEGER NOT NULL, `sortId` INTEGER NOT NULL, `dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, `appCloudLocalId` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ConsentRecords` (`uid` TEXT, `agree` INTEGER NOT NULL, `id` INTEGER NOT NULL, `consentType` INTEGER NOT NULL, `region` TEXT, `language` TEXT, `clientSignTime` INTEGER NOT NULL, `uploadType` INTEGER NOT NULL, `clientVersion` TEXT, `deviceType` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ProcessPassRecord` (`uid` TEXT NOT NULL, `finishType` INTEGER NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `DropboxFileInfo` (`id` INTEGER NOT NULL, `uid` TEXT, `dataType` INTEGER NOT NULL, `fileFullPath` TEXT, `fileId` TEXT, `fileSize` INTEGER NOT NULL, `contentHash` TEXT, `fileCreateTime` TEXT NOT NULL, `dirty` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `guid` TEXT, `localId` TEXT, `createTime` INTEGER NOT NULL, `appCloudDitry` INTEGER NOT NULL, `appCloudDeleted` INTEGER NOT NULL, `appCloudId` TEXT, `appCloudLocalId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NaviLogoInfo` (`id` TEXT NOT NULL, `thumbnail` TEXT, `animation` TEXT, `largeImage` TEXT, `largeImageSize` TEXT, `description` TEXT, `version` INTEGER NOT NULL, `filePath` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NaviLogoDownTask` (`id` TEXT NOT NULL, `taskId` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `NaviLogoUseInfo` (`type` TEXT NOT NULL, `naviLogoId` TEXT, PRIMARY KEY(`type`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `MapConfigWithAccountData` (`businessKey` TEXT NOT NULL, `businessType` INTEGER NOT NULL, `businessValue` TEXT, `isLogin` INTEGER NOT NULL, PRIMARY KEY(`businessKey`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `HotelTrackRecord` (`id` INTEGER NOT NULL, `subId` TEXT, `siteId` TEXT, `enterTime` INTEGER NOT NULL, `extra` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PerSessionReport` (`id` INTEGER NOT NULL, `xInput` TEXT, `routeInput` TEXT, `routeId` TEXT, `routeIssub` TEXT, `routeType` TEXT, `routeContent` TEXT, `noResult` TEXT, `tsInput` TEXT, `detailInput` TEXT, `detailId` TEXT, `detailIssub` TEXT, `detailType` TEXT, `detailContent` TEXT, `detailFloor` TEXT, `singleInput` TEXT, `singleId` TEXT, `singleType` TEXT, `multiType` TEXT, `multiContent` TEXT, `tileId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SearchRecord` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userLocation` TEXT, `subId` TEXT, `sessionId` TEXT, `searchTime` INTEGER NOT NULL DEFAULT 0, `inputContent` TEXT, `searchResult` TEXT, `selectedIndex` INTEGER NOT NULL DEFAULT -1)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `SessionId` (`sessionId` TEXT NOT NULL, `startTime` INTEGER NOT NULL DEFAULT 0, `endTime` INTEGER NOT NULL DEFAULT 0, PRIMARY KEY(`sessionId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineMapsVoiceRecordAll` (`id` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `languageCode` TEXT, `languageName` TEXT, `mobileType` TEXT, `offlineVoiceGender` TEXT, `offlineVoiceGenderName` TEXT, `minSDKVersion` TEXT, `maxSDKVersion` TEXT, `fileId` TEXT, `offlineVoiceVersion` TEXT, `voiceUrl` TEXT, `voiceBackupUrl` TEXT, `incrementalData` TEXT, `packageSize` REAL NOT NULL, `originalSize` REAL NOT NULL, `fileCheck` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineMapsRecord` (`updateState` INTEGER NOT NULL, `isUserPause` INTEGER NOT NULL, `progress` INTEGER NOT NULL, `id` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `offlineMapId` TEXT, `countryId` TEXT, `countryName` TEXT, `regionId` TEXT, `regionName` TEXT, `cityId` TEXT, `cityName` TEXT, `political` TEXT, `fileId` TEXT, `offlineMapVersion` TEXT, `url` TEXT, `backupUrl` TEXT, `packageSize` TEXT, `originalSize` TEXT, `fileCheck` TEXT, `maxDbLon` REAL NOT NULL, `maxDbLat` REAL NOT NULL, `minDbLon` REAL NOT NULL, `minDbLat` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineMapsRecordAll` (`id` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `offlineMapId` TEXT, `countryId` TEXT, `countryName` TEXT, `regionId` TEXT, `regionName` TEXT, `cityId` TEXT, `cityName` TEXT, `political` TEXT, `fileId` TEXT, `offlineMapVersion` TEXT, `url` TEXT, `backupUrl` TEXT, `packageSize` TEXT, `originalSize` TEXT, `fileCheck` TEXT, `maxDbLon` REAL NOT NULL, `maxDbLat` REAL NOT NULL, `minDbLon` REAL NOT NULL, `minDbLat` REAL NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineMapsVoiceRecord` (`id` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `languageCode` TEXT, `languageName` TEXT, `mobileType` TEXT, `offlineVoiceGender` TEXT, `offlineVoiceGenderName` TEXT, `minSDKVersion` TEXT, `maxSDKVersion` TEXT, `fileId` TEXT, `offlineVoiceVersion` TEXT, `voiceUrl` TEXT, `voiceBackupUrl` TEXT, `incrementalData` TEXT, `packageSize` REAL NOT NULL, `originalSize` REAL NOT NULL, `fileCheck` TEXT, `voiceProgress` INTEGER NOT NULL, `voiceUpdateState` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `OfflineWorldMapRecord` (`id` INTEGER NOT NULL, `requestId` INTEGER NOT NULL, `status` INTEGER NOT NULL, `deleted` INTEGER NOT NULL, `offlineMapId` TEXT, `countryId` TEXT, `countryName` TEXT, `regionId` TEXT, `regionName` TEXT, `cityId` TEXT, `cityName` TEXT, `political` TEXT, `fileId` TEXT, `offlineMapVersion` TEXT, `url` TEXT, `backupUrl` TEXT, `packageSize` TEXT, `originalSize` TEXT, `fileCheck` TEXT, `updateState` INTEGER NOT NULL, `isUserPause` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `tips_data` (`id` INTEGER NOT NULL, `isHadShow` INTEGER NOT NULL, `orderNo` INTEGER NOT NULL, `uqId` TEXT NOT NULL, `type` TEXT, `subType` TEXT, `version` TEXT, `iconUrl` TEXT, `msgStr` TEXT NOT NULL, `name` TEXT NOT NULL, `category` TEXT, PRIMARY KEY(`uqId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `VehicleIconInfo` (`animation` TEXT, `description` TEXT, `id` TEXT NOT NULL, `isCopyright` TEXT, `largeImage` TEXT, `lockStatus` INTEGER NOT NULL, `markerText` TEXT, `name` TEXT, `offShelfTime` TEXT, `priority` INTEGER NOT NULL, `releaseTime` TEXT, `restrictionLevel` INTEGER NOT NULL, `scale` REAL NOT NULL, `sha256` TEXT, `size` TEXT, `thumbnail` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `PoolQuestionID` (`question_id` TEXT NOT NULL, `type` TEXT NOT NULL, `site_id` TEXT NOT NULL, PRIMARY KEY(`question_id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `weather_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `cityName` TEXT, `weatherId` TEXT, `maxTemp` INTEGER NOT NULL, `minTemp` INTEGER NOT NULL, `curTemp` INTEGER NOT NULL, `date` TEXT, `isRead` INTEGER NOT NULL, `isDelete` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `TrustlistRouteInChinaData` (`encryptedUid` TEXT, `lastRequestTime` INTEGER NOT NULL, `canTrustAccount` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4d1acffd2170b07b0e44982fde302beb')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `NaviRecords`");
        db.execSQL("DROP TABLE IF EXISTS `Records`");
        db.execSQL("DROP TABLE IF EXISTS `common_address_table`");
        db.execSQL("DROP TABLE IF EXISTS `MapConfigData`");
        db.execSQL("DROP TABLE IF EXISTS `CollectInfo`");
        db.execSQL("DROP TABLE IF EXISTS `CollectFolderInfo`");
        db.execSQL("DROP TABLE IF EXISTS `CollectRouteInfo`");
        db.execSQL("DROP TABLE IF EXISTS `ConsentRecords`");
        db.execSQL("DROP TABLE IF EXISTS `ProcessPassRecord`");
        db.execSQL("DROP TABLE IF EXISTS `DropboxFileInfo`");
        db.execSQL("DROP TABLE IF EXISTS `NaviLogoInfo`");
        db.execSQL("DROP TABLE IF EXISTS `NaviLogoDownTask`");
        db.execSQL("DROP TABLE IF EXISTS `NaviLogoUseInfo`");
        db.execSQL("DROP TABLE IF EXISTS `MapConfigWithAccountData`");
        db.execSQL("DROP TABLE IF EXISTS `HotelTrackRecord`");
        db.execSQL("DROP TABLE IF EXISTS `PerSessionReport`");
        db.execSQL("DROP TABLE IF EXISTS `SearchRecord`");
        db.execSQL("DROP TABLE IF EXISTS `SessionId`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineMapsVoiceRecordAll`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineMapsRecord`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineMapsRecordAll`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineMapsVoiceRecord`");
        db.execSQL("DROP TABLE IF EXISTS `OfflineWorldMapRecord`");
        db.execSQL("DROP TABLE IF EXISTS `tips_data`");
        db.execSQL("DROP TABLE IF EXISTS `VehicleIconInfo`");
        db.execSQL("DROP TABLE IF EXISTS `PoolQuestionID`");
        db.execSQL("DROP TABLE IF EXISTS `weather_info`");
        db.execSQL("DROP TABLE IF EXISTS `TrustlistRouteInChinaData`");
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        db.execSQL("PRAGMA foreign_keys = ON");
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        final HashMap<String, TableInfo.Column> _columnsNaviRecords = new HashMap<String, TableInfo.Column>(31);
        _columnsNaviRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("fromSiteName", new TableInfo.Column("fromSiteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("toSiteName", new TableInfo.Column("toSiteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("fromSiteType", new TableInfo.Column("fromSiteType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("toSiteType", new TableInfo.Column("toSiteType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("fromSiteId", new TableInfo.Column("fromSiteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("fromLat", new TableInfo.Column("fromLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("fromLng", new TableInfo.Column("fromLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("toLat", new TableInfo.Column("toLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("toLng", new TableInfo.Column("toLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("routePlanType", new TableInfo.Column("routePlanType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("isToPoiSite", new TableInfo.Column("isToPoiSite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("isFromPoiSite", new TableInfo.Column("isFromPoiSite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("matchedLanguage", new TableInfo.Column("matchedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("fromHwPoiTypes", new TableInfo.Column("fromHwPoiTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("toHwPoiTypes", new TableInfo.Column("toHwPoiTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("waypoints", new TableInfo.Column("waypoints", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("roadLinkIdStringList", new TableInfo.Column("roadLinkIdStringList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("trackPointStringList", new TableInfo.Column("trackPointStringList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("isNewPoiType", new TableInfo.Column("isNewPoiType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("appCloudDitry", new TableInfo.Column("appCloudDitry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("appCloudDeleted", new TableInfo.Column("appCloudDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("appCloudId", new TableInfo.Column("appCloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviRecords.put("appCloudLocalId", new TableInfo.Column("appCloudLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNaviRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNaviRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNaviRecords = new TableInfo("NaviRecords", _columnsNaviRecords, _foreignKeysNaviRecords, _indicesNaviRecords);
        final TableInfo _existingNaviRecords = TableInfo.read(db, "NaviRecords");
        if (!_infoNaviRecords.equals(_existingNaviRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "NaviRecords(com.huawei.maps.businessbase.model.navirecords.NaviRecords).\n"
                  + " Expected:\n" + _infoNaviRecords + "\n"
                  + " Found:\n" + _existingNaviRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsRecords = new HashMap<String, TableInfo.Column>(26);
        _columnsRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("siteName", new TableInfo.Column("siteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("addressDetail", new TableInfo.Column("addressDetail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("hwPoiTypeId", new TableInfo.Column("hwPoiTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("poiType", new TableInfo.Column("poiType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("isDetailSearch", new TableInfo.Column("isDetailSearch", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("siteAddress", new TableInfo.Column("siteAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("matchedLanguage", new TableInfo.Column("matchedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("routePageExposeCount", new TableInfo.Column("routePageExposeCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("isNeedRefreshCount", new TableInfo.Column("isNeedRefreshCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("closeDetail", new TableInfo.Column("closeDetail", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("isLocation", new TableInfo.Column("isLocation", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("poi", new TableInfo.Column("poi", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("appCloudDitry", new TableInfo.Column("appCloudDitry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("appCloudDeleted", new TableInfo.Column("appCloudDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("appCloudId", new TableInfo.Column("appCloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsRecords.put("appCloudLocalId", new TableInfo.Column("appCloudLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoRecords = new TableInfo("Records", _columnsRecords, _foreignKeysRecords, _indicesRecords);
        final TableInfo _existingRecords = TableInfo.read(db, "Records");
        if (!_infoRecords.equals(_existingRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "Records(com.huawei.maps.businessbase.model.records.Records).\n"
                  + " Expected:\n" + _infoRecords + "\n"
                  + " Found:\n" + _existingRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsCommonAddressTable = new HashMap<String, TableInfo.Column>(25);
        _columnsCommonAddressTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("siteName", new TableInfo.Column("siteName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("siteAddress", new TableInfo.Column("siteAddress", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("matchedLanguage", new TableInfo.Column("matchedLanguage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("isReverseGeocode", new TableInfo.Column("isReverseGeocode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("lat", new TableInfo.Column("lat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("lng", new TableInfo.Column("lng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("isHomeAddress", new TableInfo.Column("isHomeAddress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("poiType", new TableInfo.Column("poiType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("hWPoiTypes", new TableInfo.Column("hWPoiTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("poiState", new TableInfo.Column("poiState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("addressType", new TableInfo.Column("addressType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("snTime", new TableInfo.Column("snTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("appCloudDitry", new TableInfo.Column("appCloudDitry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("appCloudDeleted", new TableInfo.Column("appCloudDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("appCloudId", new TableInfo.Column("appCloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCommonAddressTable.put("appCloudLocalId", new TableInfo.Column("appCloudLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCommonAddressTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCommonAddressTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCommonAddressTable = new TableInfo("common_address_table", _columnsCommonAddressTable, _foreignKeysCommonAddressTable, _indicesCommonAddressTable);
        final TableInfo _existingCommonAddressTable = TableInfo.read(db, "common_address_table");
        if (!_infoCommonAddressTable.equals(_existingCommonAddressTable)) {
          return new RoomOpenHelper.ValidationResult(false, "common_address_table(com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords).\n"
                  + " Expected:\n" + _infoCommonAddressTable + "\n"
                  + " Found:\n" + _existingCommonAddressTable);
        }
        final HashMap<String, TableInfo.Column> _columnsMapConfigData = new HashMap<String, TableInfo.Column>(3);
        _columnsMapConfigData.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapConfigData.put("businessType", new TableInfo.Column("businessType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapConfigData.put("businessData", new TableInfo.Column("businessData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapConfigData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapConfigData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapConfigData = new TableInfo("MapConfigData", _columnsMapConfigData, _foreignKeysMapConfigData, _indicesMapConfigData);
        final TableInfo _existingMapConfigData = TableInfo.read(db, "MapConfigData");
        if (!_infoMapConfigData.equals(_existingMapConfigData)) {
          return new RoomOpenHelper.ValidationResult(false, "MapConfigData(com.huawei.maps.businessbase.database.config.MapConfigData).\n"
                  + " Expected:\n" + _infoMapConfigData + "\n"
                  + " Found:\n" + _existingMapConfigData);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectInfo = new HashMap<String, TableInfo.Column>(32);
        _columnsCollectInfo.put("poiId", new TableInfo.Column("poiId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("parent_name", new TableInfo.Column("parent_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("poiName", new TableInfo.Column("poiName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("poiLng", new TableInfo.Column("poiLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("poiLat", new TableInfo.Column("poiLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("poiType", new TableInfo.Column("poiType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("hWPoiTypes", new TableInfo.Column("hWPoiTypes", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("address", new TableInfo.Column("address", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("collect_time", new TableInfo.Column("collect_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("remark", new TableInfo.Column("remark", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("isRemark", new TableInfo.Column("isRemark", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("modifyTime", new TableInfo.Column("modifyTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("collect_sort", new TableInfo.Column("collect_sort", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("pin", new TableInfo.Column("pin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("importType", new TableInfo.Column("importType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("isReverseGeocode", new TableInfo.Column("isReverseGeocode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("customFolderType", new TableInfo.Column("customFolderType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("customFolderColor", new TableInfo.Column("customFolderColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("collect_failure", new TableInfo.Column("collect_failure", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("appCloudDitry", new TableInfo.Column("appCloudDitry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("appCloudDeleted", new TableInfo.Column("appCloudDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("appCloudId", new TableInfo.Column("appCloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectInfo.put("appCloudLocalId", new TableInfo.Column("appCloudLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectInfo = new HashSet<TableInfo.ForeignKey>(1);
        _foreignKeysCollectInfo.add(new TableInfo.ForeignKey("CollectFolderInfo", "CASCADE", "NO ACTION", Arrays.asList("parent_name"), Arrays.asList("folderId")));
        final HashSet<TableInfo.Index> _indicesCollectInfo = new HashSet<TableInfo.Index>(1);
        _indicesCollectInfo.add(new TableInfo.Index("index_CollectInfo_parent_name", false, Arrays.asList("parent_name"), Arrays.asList("ASC")));
        final TableInfo _infoCollectInfo = new TableInfo("CollectInfo", _columnsCollectInfo, _foreignKeysCollectInfo, _indicesCollectInfo);
        final TableInfo _existingCollectInfo = TableInfo.read(db, "CollectInfo");
        if (!_infoCollectInfo.equals(_existingCollectInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CollectInfo(com.huawei.maps.businessbase.database.collectinfo.CollectInfo).\n"
                  + " Expected:\n" + _infoCollectInfo + "\n"
                  + " Found:\n" + _existingCollectInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectFolderInfo = new HashMap<String, TableInfo.Column>(22);
        _columnsCollectFolderInfo.put("folderId", new TableInfo.Column("folderId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("userId", new TableInfo.Column("userId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderCreateTime", new TableInfo.Column("folderCreateTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderName", new TableInfo.Column("folderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderType", new TableInfo.Column("folderType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderTips", new TableInfo.Column("folderTips", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("num", new TableInfo.Column("num", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("choose", new TableInfo.Column("choose", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("sortTime", new TableInfo.Column("sortTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("defaultList", new TableInfo.Column("defaultList", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folder_date", new TableInfo.Column("folder_date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("showTime", new TableInfo.Column("showTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderGuid", new TableInfo.Column("folderGuid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("appCloudId", new TableInfo.Column("appCloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("appCloudLocalId", new TableInfo.Column("appCloudLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderLocalId", new TableInfo.Column("folderLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderDirty", new TableInfo.Column("folderDirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("folderDeleted", new TableInfo.Column("folderDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("appCloudDitry", new TableInfo.Column("appCloudDitry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("appCloudDeleted", new TableInfo.Column("appCloudDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("customFolderType", new TableInfo.Column("customFolderType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectFolderInfo.put("customFolderColor", new TableInfo.Column("customFolderColor", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectFolderInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectFolderInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectFolderInfo = new TableInfo("CollectFolderInfo", _columnsCollectFolderInfo, _foreignKeysCollectFolderInfo, _indicesCollectFolderInfo);
        final TableInfo _existingCollectFolderInfo = TableInfo.read(db, "CollectFolderInfo");
        if (!_infoCollectFolderInfo.equals(_existingCollectFolderInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CollectFolderInfo(com.huawei.maps.businessbase.database.collectinfo.CollectFolderInfo).\n"
                  + " Expected:\n" + _infoCollectFolderInfo + "\n"
                  + " Found:\n" + _existingCollectFolderInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsCollectRouteInfo = new HashMap<String, TableInfo.Column>(28);
        _columnsCollectRouteInfo.put("routeId", new TableInfo.Column("routeId", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("startLat", new TableInfo.Column("startLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("startLng", new TableInfo.Column("startLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("endLat", new TableInfo.Column("endLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("endLng", new TableInfo.Column("endLng", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("trackPointStringList", new TableInfo.Column("trackPointStringList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("startSiteId", new TableInfo.Column("startSiteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("endSiteId", new TableInfo.Column("endSiteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("startDestName", new TableInfo.Column("startDestName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("endDestName", new TableInfo.Column("endDestName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("wayPointList", new TableInfo.Column("wayPointList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("roadLinkIdStringList", new TableInfo.Column("roadLinkIdStringList", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("stopInfo", new TableInfo.Column("stopInfo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("routeName", new TableInfo.Column("routeName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("sortTime", new TableInfo.Column("sortTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("selectedRouteID", new TableInfo.Column("selectedRouteID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("sortId", new TableInfo.Column("sortId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("appCloudDitry", new TableInfo.Column("appCloudDitry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("appCloudDeleted", new TableInfo.Column("appCloudDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("appCloudId", new TableInfo.Column("appCloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCollectRouteInfo.put("appCloudLocalId", new TableInfo.Column("appCloudLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCollectRouteInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCollectRouteInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCollectRouteInfo = new TableInfo("CollectRouteInfo", _columnsCollectRouteInfo, _foreignKeysCollectRouteInfo, _indicesCollectRouteInfo);
        final TableInfo _existingCollectRouteInfo = TableInfo.read(db, "CollectRouteInfo");
        if (!_infoCollectRouteInfo.equals(_existingCollectRouteInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "CollectRouteInfo(com.huawei.maps.businessbase.database.collectinfo.collectroute.CollectRouteInfo).\n"
                  + " Expected:\n" + _infoCollectRouteInfo + "\n"
                  + " Found:\n" + _existingCollectRouteInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsConsentRecords = new HashMap<String, TableInfo.Column>(10);
        _columnsConsentRecords.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("agree", new TableInfo.Column("agree", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("consentType", new TableInfo.Column("consentType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("language", new TableInfo.Column("language", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("clientSignTime", new TableInfo.Column("clientSignTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("uploadType", new TableInfo.Column("uploadType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("clientVersion", new TableInfo.Column("clientVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsConsentRecords.put("deviceType", new TableInfo.Column("deviceType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysConsentRecords = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesConsentRecords = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoConsentRecords = new TableInfo("ConsentRecords", _columnsConsentRecords, _foreignKeysConsentRecords, _indicesConsentRecords);
        final TableInfo _existingConsentRecords = TableInfo.read(db, "ConsentRecords");
        if (!_infoConsentRecords.equals(_existingConsentRecords)) {
          return new RoomOpenHelper.ValidationResult(false, "ConsentRecords(com.huawei.maps.businessbase.database.consent.ConsentRecords).\n"
                  + " Expected:\n" + _infoConsentRecords + "\n"
                  + " Found:\n" + _existingConsentRecords);
        }
        final HashMap<String, TableInfo.Column> _columnsProcessPassRecord = new HashMap<String, TableInfo.Column>(2);
        _columnsProcessPassRecord.put("uid", new TableInfo.Column("uid", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsProcessPassRecord.put("finishType", new TableInfo.Column("finishType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysProcessPassRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesProcessPassRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoProcessPassRecord = new TableInfo("ProcessPassRecord", _columnsProcessPassRecord, _foreignKeysProcessPassRecord, _indicesProcessPassRecord);
        final TableInfo _existingProcessPassRecord = TableInfo.read(db, "ProcessPassRecord");
        if (!_infoProcessPassRecord.equals(_existingProcessPassRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "ProcessPassRecord(com.huawei.maps.businessbase.database.consent.ProcessPassRecord).\n"
                  + " Expected:\n" + _infoProcessPassRecord + "\n"
                  + " Found:\n" + _existingProcessPassRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsDropboxFileInfo = new HashMap<String, TableInfo.Column>(17);
        _columnsDropboxFileInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("uid", new TableInfo.Column("uid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("dataType", new TableInfo.Column("dataType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("fileFullPath", new TableInfo.Column("fileFullPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("fileSize", new TableInfo.Column("fileSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("contentHash", new TableInfo.Column("contentHash", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("fileCreateTime", new TableInfo.Column("fileCreateTime", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("dirty", new TableInfo.Column("dirty", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("localId", new TableInfo.Column("localId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("createTime", new TableInfo.Column("createTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("appCloudDitry", new TableInfo.Column("appCloudDitry", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("appCloudDeleted", new TableInfo.Column("appCloudDeleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("appCloudId", new TableInfo.Column("appCloudId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDropboxFileInfo.put("appCloudLocalId", new TableInfo.Column("appCloudLocalId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDropboxFileInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDropboxFileInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDropboxFileInfo = new TableInfo("DropboxFileInfo", _columnsDropboxFileInfo, _foreignKeysDropboxFileInfo, _indicesDropboxFileInfo);
        final TableInfo _existingDropboxFileInfo = TableInfo.read(db, "DropboxFileInfo");
        if (!_infoDropboxFileInfo.equals(_existingDropboxFileInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "DropboxFileInfo(com.huawei.maps.businessbase.database.dropboxinfo.bean.DropboxFileInfo).\n"
                  + " Expected:\n" + _infoDropboxFileInfo + "\n"
                  + " Found:\n" + _existingDropboxFileInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNaviLogoInfo = new HashMap<String, TableInfo.Column>(8);
        _columnsNaviLogoInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoInfo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoInfo.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoInfo.put("largeImage", new TableInfo.Column("largeImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoInfo.put("largeImageSize", new TableInfo.Column("largeImageSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoInfo.put("version", new TableInfo.Column("version", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoInfo.put("filePath", new TableInfo.Column("filePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNaviLogoInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNaviLogoInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNaviLogoInfo = new TableInfo("NaviLogoInfo", _columnsNaviLogoInfo, _foreignKeysNaviLogoInfo, _indicesNaviLogoInfo);
        final TableInfo _existingNaviLogoInfo = TableInfo.read(db, "NaviLogoInfo");
        if (!_infoNaviLogoInfo.equals(_existingNaviLogoInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NaviLogoInfo(com.huawei.maps.businessbase.bean.NaviLogoInfo).\n"
                  + " Expected:\n" + _infoNaviLogoInfo + "\n"
                  + " Found:\n" + _existingNaviLogoInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsNaviLogoDownTask = new HashMap<String, TableInfo.Column>(2);
        _columnsNaviLogoDownTask.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoDownTask.put("taskId", new TableInfo.Column("taskId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNaviLogoDownTask = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNaviLogoDownTask = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNaviLogoDownTask = new TableInfo("NaviLogoDownTask", _columnsNaviLogoDownTask, _foreignKeysNaviLogoDownTask, _indicesNaviLogoDownTask);
        final TableInfo _existingNaviLogoDownTask = TableInfo.read(db, "NaviLogoDownTask");
        if (!_infoNaviLogoDownTask.equals(_existingNaviLogoDownTask)) {
          return new RoomOpenHelper.ValidationResult(false, "NaviLogoDownTask(com.huawei.maps.businessbase.bean.NaviLogoDownTask).\n"
                  + " Expected:\n" + _infoNaviLogoDownTask + "\n"
                  + " Found:\n" + _existingNaviLogoDownTask);
        }
        final HashMap<String, TableInfo.Column> _columnsNaviLogoUseInfo = new HashMap<String, TableInfo.Column>(2);
        _columnsNaviLogoUseInfo.put("type", new TableInfo.Column("type", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNaviLogoUseInfo.put("naviLogoId", new TableInfo.Column("naviLogoId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNaviLogoUseInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNaviLogoUseInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNaviLogoUseInfo = new TableInfo("NaviLogoUseInfo", _columnsNaviLogoUseInfo, _foreignKeysNaviLogoUseInfo, _indicesNaviLogoUseInfo);
        final TableInfo _existingNaviLogoUseInfo = TableInfo.read(db, "NaviLogoUseInfo");
        if (!_infoNaviLogoUseInfo.equals(_existingNaviLogoUseInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "NaviLogoUseInfo(com.huawei.maps.businessbase.bean.NaviLogoUseInfo).\n"
                  + " Expected:\n" + _infoNaviLogoUseInfo + "\n"
                  + " Found:\n" + _existingNaviLogoUseInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsMapConfigWithAccountData = new HashMap<String, TableInfo.Column>(4);
        _columnsMapConfigWithAccountData.put("businessKey", new TableInfo.Column("businessKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapConfigWithAccountData.put("businessType", new TableInfo.Column("businessType", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapConfigWithAccountData.put("businessValue", new TableInfo.Column("businessValue", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMapConfigWithAccountData.put("isLogin", new TableInfo.Column("isLogin", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMapConfigWithAccountData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMapConfigWithAccountData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMapConfigWithAccountData = new TableInfo("MapConfigWithAccountData", _columnsMapConfigWithAccountData, _foreignKeysMapConfigWithAccountData, _indicesMapConfigWithAccountData);
        final TableInfo _existingMapConfigWithAccountData = TableInfo.read(db, "MapConfigWithAccountData");
        if (!_infoMapConfigWithAccountData.equals(_existingMapConfigWithAccountData)) {
          return new RoomOpenHelper.ValidationResult(false, "MapConfigWithAccountData(com.huawei.maps.businessbase.database.config.MapConfigWithAccountData).\n"
                  + " Expected:\n" + _infoMapConfigWithAccountData + "\n"
                  + " Found:\n" + _existingMapConfigWithAccountData);
        }
        final HashMap<String, TableInfo.Column> _columnsHotelTrackRecord = new HashMap<String, TableInfo.Column>(5);
        _columnsHotelTrackRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelTrackRecord.put("subId", new TableInfo.Column("subId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelTrackRecord.put("siteId", new TableInfo.Column("siteId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelTrackRecord.put("enterTime", new TableInfo.Column("enterTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHotelTrackRecord.put("extra", new TableInfo.Column("extra", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysHotelTrackRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesHotelTrackRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHotelTrackRecord = new TableInfo("HotelTrackRecord", _columnsHotelTrackRecord, _foreignKeysHotelTrackRecord, _indicesHotelTrackRecord);
        final TableInfo _existingHotelTrackRecord = TableInfo.read(db, "HotelTrackRecord");
        if (!_infoHotelTrackRecord.equals(_existingHotelTrackRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "HotelTrackRecord(com.huawei.maps.businessbase.database.recommendation.hotel.HotelTrackRecord).\n"
                  + " Expected:\n" + _infoHotelTrackRecord + "\n"
                  + " Found:\n" + _existingHotelTrackRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsPerSessionReport = new HashMap<String, TableInfo.Column>(21);
        _columnsPerSessionReport.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("xInput", new TableInfo.Column("xInput", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("routeInput", new TableInfo.Column("routeInput", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("routeId", new TableInfo.Column("routeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("routeIssub", new TableInfo.Column("routeIssub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("routeType", new TableInfo.Column("routeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("routeContent", new TableInfo.Column("routeContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("noResult", new TableInfo.Column("noResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("tsInput", new TableInfo.Column("tsInput", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("detailInput", new TableInfo.Column("detailInput", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("detailId", new TableInfo.Column("detailId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("detailIssub", new TableInfo.Column("detailIssub", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("detailType", new TableInfo.Column("detailType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("detailContent", new TableInfo.Column("detailContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("detailFloor", new TableInfo.Column("detailFloor", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("singleInput", new TableInfo.Column("singleInput", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("singleId", new TableInfo.Column("singleId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("singleType", new TableInfo.Column("singleType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("multiType", new TableInfo.Column("multiType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("multiContent", new TableInfo.Column("multiContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPerSessionReport.put("tileId", new TableInfo.Column("tileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPerSessionReport = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPerSessionReport = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPerSessionReport = new TableInfo("PerSessionReport", _columnsPerSessionReport, _foreignKeysPerSessionReport, _indicesPerSessionReport);
        final TableInfo _existingPerSessionReport = TableInfo.read(db, "PerSessionReport");
        if (!_infoPerSessionReport.equals(_existingPerSessionReport)) {
          return new RoomOpenHelper.ValidationResult(false, "PerSessionReport(com.huawei.maps.businessbase.bean.PerSessionReport).\n"
                  + " Expected:\n" + _infoPerSessionReport + "\n"
                  + " Found:\n" + _existingPerSessionReport);
        }
        final HashMap<String, TableInfo.Column> _columnsSearchRecord = new HashMap<String, TableInfo.Column>(8);
        _columnsSearchRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("userLocation", new TableInfo.Column("userLocation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("subId", new TableInfo.Column("subId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("sessionId", new TableInfo.Column("sessionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("searchTime", new TableInfo.Column("searchTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("inputContent", new TableInfo.Column("inputContent", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("searchResult", new TableInfo.Column("searchResult", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSearchRecord.put("selectedIndex", new TableInfo.Column("selectedIndex", "INTEGER", true, 0, "-1", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSearchRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSearchRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSearchRecord = new TableInfo("SearchRecord", _columnsSearchRecord, _foreignKeysSearchRecord, _indicesSearchRecord);
        final TableInfo _existingSearchRecord = TableInfo.read(db, "SearchRecord");
        if (!_infoSearchRecord.equals(_existingSearchRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "SearchRecord(com.huawei.maps.businessbase.database.recommendation.bean.SearchRecord).\n"
                  + " Expected:\n" + _infoSearchRecord + "\n"
                  + " Found:\n" + _existingSearchRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsSessionId = new HashMap<String, TableInfo.Column>(3);
        _columnsSessionId.put("sessionId", new TableInfo.Column("sessionId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionId.put("startTime", new TableInfo.Column("startTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        _columnsSessionId.put("endTime", new TableInfo.Column("endTime", "INTEGER", true, 0, "0", TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSessionId = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSessionId = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSessionId = new TableInfo("SessionId", _columnsSessionId, _foreignKeysSessionId, _indicesSessionId);
        final TableInfo _existingSessionId = TableInfo.read(db, "SessionId");
        if (!_infoSessionId.equals(_existingSessionId)) {
          return new RoomOpenHelper.ValidationResult(false, "SessionId(com.huawei.maps.businessbase.database.sessionid.bean.SessionId).\n"
                  + " Expected:\n" + _infoSessionId + "\n"
                  + " Found:\n" + _existingSessionId);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineMapsVoiceRecordAll = new HashMap<String, TableInfo.Column>(18);
        _columnsOfflineMapsVoiceRecordAll.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("mobileType", new TableInfo.Column("mobileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("offlineVoiceGender", new TableInfo.Column("offlineVoiceGender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("offlineVoiceGenderName", new TableInfo.Column("offlineVoiceGenderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("minSDKVersion", new TableInfo.Column("minSDKVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("maxSDKVersion", new TableInfo.Column("maxSDKVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("offlineVoiceVersion", new TableInfo.Column("offlineVoiceVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("voiceBackupUrl", new TableInfo.Column("voiceBackupUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("incrementalData", new TableInfo.Column("incrementalData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("packageSize", new TableInfo.Column("packageSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("originalSize", new TableInfo.Column("originalSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecordAll.put("fileCheck", new TableInfo.Column("fileCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMapsVoiceRecordAll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMapsVoiceRecordAll = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMapsVoiceRecordAll = new TableInfo("OfflineMapsVoiceRecordAll", _columnsOfflineMapsVoiceRecordAll, _foreignKeysOfflineMapsVoiceRecordAll, _indicesOfflineMapsVoiceRecordAll);
        final TableInfo _existingOfflineMapsVoiceRecordAll = TableInfo.read(db, "OfflineMapsVoiceRecordAll");
        if (!_infoOfflineMapsVoiceRecordAll.equals(_existingOfflineMapsVoiceRecordAll)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineMapsVoiceRecordAll(com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecordAll).\n"
                  + " Expected:\n" + _infoOfflineMapsVoiceRecordAll + "\n"
                  + " Found:\n" + _existingOfflineMapsVoiceRecordAll);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineMapsRecord = new HashMap<String, TableInfo.Column>(26);
        _columnsOfflineMapsRecord.put("updateState", new TableInfo.Column("updateState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("isUserPause", new TableInfo.Column("isUserPause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("progress", new TableInfo.Column("progress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("offlineMapId", new TableInfo.Column("offlineMapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("political", new TableInfo.Column("political", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("offlineMapVersion", new TableInfo.Column("offlineMapVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("backupUrl", new TableInfo.Column("backupUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("packageSize", new TableInfo.Column("packageSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("originalSize", new TableInfo.Column("originalSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("fileCheck", new TableInfo.Column("fileCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("maxDbLon", new TableInfo.Column("maxDbLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("maxDbLat", new TableInfo.Column("maxDbLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("minDbLon", new TableInfo.Column("minDbLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecord.put("minDbLat", new TableInfo.Column("minDbLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMapsRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMapsRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMapsRecord = new TableInfo("OfflineMapsRecord", _columnsOfflineMapsRecord, _foreignKeysOfflineMapsRecord, _indicesOfflineMapsRecord);
        final TableInfo _existingOfflineMapsRecord = TableInfo.read(db, "OfflineMapsRecord");
        if (!_infoOfflineMapsRecord.equals(_existingOfflineMapsRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineMapsRecord(com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecord).\n"
                  + " Expected:\n" + _infoOfflineMapsRecord + "\n"
                  + " Found:\n" + _existingOfflineMapsRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineMapsRecordAll = new HashMap<String, TableInfo.Column>(23);
        _columnsOfflineMapsRecordAll.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("offlineMapId", new TableInfo.Column("offlineMapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("political", new TableInfo.Column("political", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("offlineMapVersion", new TableInfo.Column("offlineMapVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("backupUrl", new TableInfo.Column("backupUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("packageSize", new TableInfo.Column("packageSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("originalSize", new TableInfo.Column("originalSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("fileCheck", new TableInfo.Column("fileCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("maxDbLon", new TableInfo.Column("maxDbLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("maxDbLat", new TableInfo.Column("maxDbLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("minDbLon", new TableInfo.Column("minDbLon", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsRecordAll.put("minDbLat", new TableInfo.Column("minDbLat", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMapsRecordAll = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMapsRecordAll = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMapsRecordAll = new TableInfo("OfflineMapsRecordAll", _columnsOfflineMapsRecordAll, _foreignKeysOfflineMapsRecordAll, _indicesOfflineMapsRecordAll);
        final TableInfo _existingOfflineMapsRecordAll = TableInfo.read(db, "OfflineMapsRecordAll");
        if (!_infoOfflineMapsRecordAll.equals(_existingOfflineMapsRecordAll)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineMapsRecordAll(com.huawei.maps.businessbase.database.offline.bean.OfflineMapsRecordAll).\n"
                  + " Expected:\n" + _infoOfflineMapsRecordAll + "\n"
                  + " Found:\n" + _existingOfflineMapsRecordAll);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineMapsVoiceRecord = new HashMap<String, TableInfo.Column>(20);
        _columnsOfflineMapsVoiceRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("languageName", new TableInfo.Column("languageName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("mobileType", new TableInfo.Column("mobileType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("offlineVoiceGender", new TableInfo.Column("offlineVoiceGender", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("offlineVoiceGenderName", new TableInfo.Column("offlineVoiceGenderName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("minSDKVersion", new TableInfo.Column("minSDKVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("maxSDKVersion", new TableInfo.Column("maxSDKVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("offlineVoiceVersion", new TableInfo.Column("offlineVoiceVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("voiceUrl", new TableInfo.Column("voiceUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("voiceBackupUrl", new TableInfo.Column("voiceBackupUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("incrementalData", new TableInfo.Column("incrementalData", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("packageSize", new TableInfo.Column("packageSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("originalSize", new TableInfo.Column("originalSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("fileCheck", new TableInfo.Column("fileCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("voiceProgress", new TableInfo.Column("voiceProgress", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineMapsVoiceRecord.put("voiceUpdateState", new TableInfo.Column("voiceUpdateState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMapsVoiceRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineMapsVoiceRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineMapsVoiceRecord = new TableInfo("OfflineMapsVoiceRecord", _columnsOfflineMapsVoiceRecord, _foreignKeysOfflineMapsVoiceRecord, _indicesOfflineMapsVoiceRecord);
        final TableInfo _existingOfflineMapsVoiceRecord = TableInfo.read(db, "OfflineMapsVoiceRecord");
        if (!_infoOfflineMapsVoiceRecord.equals(_existingOfflineMapsVoiceRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineMapsVoiceRecord(com.huawei.maps.businessbase.database.offline.bean.OfflineMapsVoiceRecord).\n"
                  + " Expected:\n" + _infoOfflineMapsVoiceRecord + "\n"
                  + " Found:\n" + _existingOfflineMapsVoiceRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsOfflineWorldMapRecord = new HashMap<String, TableInfo.Column>(21);
        _columnsOfflineWorldMapRecord.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("requestId", new TableInfo.Column("requestId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("status", new TableInfo.Column("status", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("deleted", new TableInfo.Column("deleted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("offlineMapId", new TableInfo.Column("offlineMapId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("countryId", new TableInfo.Column("countryId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("countryName", new TableInfo.Column("countryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("regionName", new TableInfo.Column("regionName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("political", new TableInfo.Column("political", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("fileId", new TableInfo.Column("fileId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("offlineMapVersion", new TableInfo.Column("offlineMapVersion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("backupUrl", new TableInfo.Column("backupUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("packageSize", new TableInfo.Column("packageSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("originalSize", new TableInfo.Column("originalSize", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("fileCheck", new TableInfo.Column("fileCheck", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("updateState", new TableInfo.Column("updateState", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsOfflineWorldMapRecord.put("isUserPause", new TableInfo.Column("isUserPause", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineWorldMapRecord = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesOfflineWorldMapRecord = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoOfflineWorldMapRecord = new TableInfo("OfflineWorldMapRecord", _columnsOfflineWorldMapRecord, _foreignKeysOfflineWorldMapRecord, _indicesOfflineWorldMapRecord);
        final TableInfo _existingOfflineWorldMapRecord = TableInfo.read(db, "OfflineWorldMapRecord");
        if (!_infoOfflineWorldMapRecord.equals(_existingOfflineWorldMapRecord)) {
          return new RoomOpenHelper.ValidationResult(false, "OfflineWorldMapRecord(com.huawei.maps.businessbase.database.offline.bean.OfflineWorldMapRecord).\n"
                  + " Expected:\n" + _infoOfflineWorldMapRecord + "\n"
                  + " Found:\n" + _existingOfflineWorldMapRecord);
        }
        final HashMap<String, TableInfo.Column> _columnsTipsData = new HashMap<String, TableInfo.Column>(11);
        _columnsTipsData.put("id", new TableInfo.Column("id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("isHadShow", new TableInfo.Column("isHadShow", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("orderNo", new TableInfo.Column("orderNo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("uqId", new TableInfo.Column("uqId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("version", new TableInfo.Column("version", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("msgStr", new TableInfo.Column("msgStr", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTipsData.put("category", new TableInfo.Column("category", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTipsData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTipsData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTipsData = new TableInfo("tips_data", _columnsTipsData, _foreignKeysTipsData, _indicesTipsData);
        final TableInfo _existingTipsData = TableInfo.read(db, "tips_data");
        if (!_infoTipsData.equals(_existingTipsData)) {
          return new RoomOpenHelper.ValidationResult(false, "tips_data(com.huawei.maps.businessbase.model.tips.TipsData).\n"
                  + " Expected:\n" + _infoTipsData + "\n"
                  + " Found:\n" + _existingTipsData);
        }
        final HashMap<String, TableInfo.Column> _columnsVehicleIconInfo = new HashMap<String, TableInfo.Column>(16);
        _columnsVehicleIconInfo.put("animation", new TableInfo.Column("animation", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("isCopyright", new TableInfo.Column("isCopyright", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("largeImage", new TableInfo.Column("largeImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("lockStatus", new TableInfo.Column("lockStatus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("markerText", new TableInfo.Column("markerText", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("offShelfTime", new TableInfo.Column("offShelfTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("priority", new TableInfo.Column("priority", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("releaseTime", new TableInfo.Column("releaseTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("restrictionLevel", new TableInfo.Column("restrictionLevel", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("scale", new TableInfo.Column("scale", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("sha256", new TableInfo.Column("sha256", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsVehicleIconInfo.put("thumbnail", new TableInfo.Column("thumbnail", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVehicleIconInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVehicleIconInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVehicleIconInfo = new TableInfo("VehicleIconInfo", _columnsVehicleIconInfo, _foreignKeysVehicleIconInfo, _indicesVehicleIconInfo);
        final TableInfo _existingVehicleIconInfo = TableInfo.read(db, "VehicleIconInfo");
        if (!_infoVehicleIconInfo.equals(_existingVehicleIconInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "VehicleIconInfo(com.huawei.maps.businessbase.bean.VehicleIconInfo).\n"
                  + " Expected:\n" + _infoVehicleIconInfo + "\n"
                  + " Found:\n" + _existingVehicleIconInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsPoolQuestionID = new HashMap<String, TableInfo.Column>(3);
        _columnsPoolQuestionID.put("question_id", new TableInfo.Column("question_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolQuestionID.put("type", new TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPoolQuestionID.put("site_id", new TableInfo.Column("site_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPoolQuestionID = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPoolQuestionID = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPoolQuestionID = new TableInfo("PoolQuestionID", _columnsPoolQuestionID, _foreignKeysPoolQuestionID, _indicesPoolQuestionID);
        final TableInfo _existingPoolQuestionID = TableInfo.read(db, "PoolQuestionID");
        if (!_infoPoolQuestionID.equals(_existingPoolQuestionID)) {
          return new RoomOpenHelper.ValidationResult(false, "PoolQuestionID(com.huawei.maps.businessbase.database.ugcrecommendation.bean.PoolQuestionID).\n"
                  + " Expected:\n" + _infoPoolQuestionID + "\n"
                  + " Found:\n" + _existingPoolQuestionID);
        }
        final HashMap<String, TableInfo.Column> _columnsWeatherInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsWeatherInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("cityName", new TableInfo.Column("cityName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("weatherId", new TableInfo.Column("weatherId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("maxTemp", new TableInfo.Column("maxTemp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("minTemp", new TableInfo.Column("minTemp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("curTemp", new TableInfo.Column("curTemp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("date", new TableInfo.Column("date", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("isRead", new TableInfo.Column("isRead", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsWeatherInfo.put("isDelete", new TableInfo.Column("isDelete", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysWeatherInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesWeatherInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoWeatherInfo = new TableInfo("weather_info", _columnsWeatherInfo, _foreignKeysWeatherInfo, _indicesWeatherInfo);
        final TableInfo _existingWeatherInfo = TableInfo.read(db, "weather_info");
        if (!_infoWeatherInfo.equals(_existingWeatherInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "weather_info(com.huawei.maps.businessbase.database.dayweatherinfo.DayWeatherInfo).\n"
                  + " Expected:\n" + _infoWeatherInfo + "\n"
                  + " Found:\n" + _existingWeatherInfo);
        }
        final HashMap<String, TableInfo.Column> _columnsTrustlistRouteInChinaData = new HashMap<String, TableInfo.Column>(3);
        _columnsTrustlistRouteInChinaData.put("encryptedUid", new TableInfo.Column("encryptedUid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrustlistRouteInChinaData.put("lastRequestTime", new TableInfo.Column("lastRequestTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTrustlistRouteInChinaData.put("canTrustAccount", new TableInfo.Column("canTrustAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTrustlistRouteInChinaData = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTrustlistRouteInChinaData = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTrustlistRouteInChinaData = new TableInfo("TrustlistRouteInChinaData", _columnsTrustlistRouteInChinaData, _foreignKeysTrustlistRouteInChinaData, _indicesTrustlistRouteInChinaData);
        final TableInfo _existingTrustlistRouteInChinaData = TableInfo.read(db, "TrustlistRouteInChinaData");
        if (!_infoTrustlistRouteInChinaData.equals(_existingTrustlistRouteInChinaData)) {
          return new RoomOpenHelper.ValidationResult(false, "TrustlistRouteInChinaData(com.huawei.maps.businessbase.model.trustlistrouteinchina.TrustlistRouteInChinaData).\n"
                  + " Expected:\n" + _infoTrustlistRouteInChinaData + "\n"
                  + " Found:\n" + _existingTrustlistRouteInChinaData);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "4d1acffd2170b07b0e44982fde302beb", "b23bbf99ae3ccb2c9f611a6c470e9fd0");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "NaviRecords","Records","common_address_table","MapConfigData","CollectInfo","CollectFolderInfo","CollectRouteInfo","ConsentRecords","ProcessPassRecord","DropboxFileInfo","NaviLogoInfo","NaviLogoDownTask","NaviLogoUseInfo","MapConfigWithAccountData","HotelTrackRecord","PerSessionReport","SearchRecord","SessionId","OfflineMapsVoiceRecordAll","OfflineMapsRecord","OfflineMapsRecordAll","OfflineMapsVoiceRecord","OfflineWorldMapRecord","tips_data","VehicleIconInfo","PoolQuestionID","weather_info","TrustlistRouteInChinaData");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    final boolean _supportsDeferForeignKeys = android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP;
    try {
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = FALSE");
      }
      super.beginTransaction();
      if (_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
      }
      _db.execSQL("DELETE FROM `NaviRecords`");
      _db.execSQL("DELETE FROM `Records`");
      _db.execSQL("DELETE FROM `common_address_table`");
      _db.execSQL("DELETE FROM `MapConfigData`");
      _db.execSQL("DELETE FROM `CollectInfo`");
      _db.execSQL("DELETE FROM `CollectFolderInfo`");
      _db.execSQL("DELETE FROM `CollectRouteInfo`");
      _db.execSQL("DELETE FROM `ConsentRecords`");
      _db.execSQL("DELETE FROM `ProcessPassRecord`");
      _db.execSQL("DELETE FROM `DropboxFileInfo`");
      _db.execSQL("DELETE FROM `NaviLogoInfo`");
      _db.execSQL("DELETE FROM `NaviLogoDownTask`");
      _db.execSQL("DELETE FROM `NaviLogoUseInfo`");
      _db.execSQL("DELETE FROM `MapConfigWithAccountData`");
      _db.execSQL("DELETE FROM `HotelTrackRecord`");
      _db.execSQL("DELETE FROM `PerSessionReport`");
      _db.execSQL("DELETE FROM `SearchRecord`");
      _db.execSQL("DELETE FROM `SessionId`");
      _db.execSQL("DELETE FROM `OfflineMapsVoiceRecordAll`");
      _db.execSQL("DELETE FROM `OfflineMapsRecord`");
      _db.execSQL("DELETE FROM `OfflineMapsRecordAll`");
      _db.execSQL("DELETE FROM `OfflineMapsVoiceRecord`");
      _db.execSQL("DELETE FROM `OfflineWorldMapRecord`");
      _db.execSQL("DELETE FROM `tips_data`");
      _db.execSQL("DELETE FROM `VehicleIconInfo`");
      _db.execSQL("DELETE FROM `PoolQuestionID`");
      _db.execSQL("DELETE FROM `weather_info`");
      _db.execSQL("DELETE FROM `TrustlistRouteInChinaData`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      if (!_supportsDeferForeignKeys) {
        _db.execSQL("PRAGMA foreign_keys = TRUE");
      }
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(RecordsDao.class, RecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectDao.class, CollectDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectCombineDao.class, CollectCombineDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CommonAddressRecordsDao.class, CommonAddressRecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectRouteDao.class, CollectRouteDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(NaviRecordsDao.class, NaviRecordsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SearchRecordDao.class, SearchRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(HotelTrackRecordDao.class, HotelTrackRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(SessionIdDao.class, SessionIdDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(ConsentRecordDao.class, ConsentRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(CollectFolderDao.class, CollectFolderDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(DropboxFileInfoDao.class, DropboxFileInfoDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(PerSessionDao.class, PerSessionDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(MapConfigDataDao.class, MapConfigDataDao_MapDatabaseEncrypted_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMapsDao.class, OfflineMapsDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMapsVoiceDao.class, OfflineMapsVoiceDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMapsRecordAllDao.class, OfflineMapsRecordAllDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineWorldMapRecordDao.class, OfflineWorldMapRecordDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(OfflineMapsVoiceRecordAllDao.class, OfflineMapsVoiceRecordAllDao_Impl.getRequiredConverters());
    _typeConvertersMap.put(WeatherInfoDao.class, WeatherInfoDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public RecordsDao getRecordsDao() {
    if (_recordsDao != null) {
      return _recordsDao;
    } else {
      synchronized(this) {
        if(_recordsDao == null) {
          _recordsDao = new RecordsDao_Impl(this);
        }
        return _recordsDao;
      }
    }
  }

  @Override
  public CollectDao getCollectDao() {
    if (_collectDao != null) {
      return _collectDao;
    } else {
      synchronized(this) {
        if(_collectDao == null) {
          _collectDao = new CollectDao_Impl(this);
        }
        return _collectDao;
      }
    }
  }

  @Override
  public CollectCombineDao getCollectCombineDao() {
    if (_collectCombineDao != null) {
      return _collectCombineDao;
    } else {
      synchronized(this) {
        if(_collectCombineDao == null) {
          _collectCombineDao = new CollectCombineDao_Impl(this);
        }
        return _collectCombineDao;
      }
    }
  }

  @Override
  public CommonAddressRecordsDao getCommonAddressRecordsDao() {
    if (_commonAddressRecordsDao != null) {
      return _commonAddressRecordsDao;
    } else {
      synchronized(this) {
        if(_commonAddressRecordsDao == null) {
          _commonAddressRecordsDao = new CommonAddressRecordsDao_Impl(this);
        }
        return _commonAddressRecordsDao;
      }
    }
  }

  @Override
  public CollectRouteDao getRouteDao() {
    if (_collectRouteDao != null) {
      return _collectRouteDao;
    } else {
      synchronized(this) {
        if(_collectRouteDao == null) {
          _collectRouteDao = new CollectRouteDao_Impl(this);
        }
        return _collectRouteDao;
      }
    }
  }

  @Override
  public NaviRecordsDao getNaviRecordsDao() {
    if (_naviRecordsDao != null) {
      return _naviRecordsDao;
    } else {
      synchronized(this) {
        if(_naviRecordsDao == null) {
          _naviRecordsDao = new NaviRecordsDao_Impl(this);
        }
        return _naviRecordsDao;
      }
    }
  }

  @Override
  public SearchRecordDao getSearchRecordDao() {
    if (_searchRecordDao != null) {
      return _searchRecordDao;
    } else {
      synchronized(this) {
        if(_searchRecordDao == null) {
          _searchRecordDao = new SearchRecordDao_Impl(this);
        }
        return _searchRecordDao;
      }
    }
  }

  @Override
  public HotelTrackRecordDao getHotelTrackRecordDao() {
    if (_hotelTrackRecordDao != null) {
      return _hotelTrackRecordDao;
    } else {
      synchronized(this) {
        if(_hotelTrackRecordDao == null) {
          _hotelTrackRecordDao = new HotelTrackRecordDao_Impl(this);
        }
        return _hotelTrackRecordDao;
      }
    }
  }

  @Override
  public SessionIdDao getSessionIdDao() {
    if (_sessionIdDao != null) {
      return _sessionIdDao;
    } else {
      synchronized(this) {
        if(_sessionIdDao == null) {
          _sessionIdDao = new SessionIdDao_Impl(this);
        }
        return _sessionIdDao;
      }
    }
  }

  @Override
  public ConsentRecordDao getConsentRecordDao() {
    if (_consentRecordDao != null) {
      return _consentRecordDao;
    } else {
      synchronized(this) {
        if(_consentRecordDao == null) {
          _consentRecordDao = new ConsentRecordDao_Impl(this);
        }
        return _consentRecordDao;
      }
    }
  }

  @Override
  public CollectFolderDao getCollectFolderDao() {
    if (_collectFolderDao != null) {
      return _collectFolderDao;
    } else {
      synchronized(this) {
        if(_collectFolderDao == null) {
          _collectFolderDao = new CollectFolderDao_Impl(this);
        }
        return _collectFolderDao;
      }
    }
  }

  @Override
  public DropboxFileInfoDao getDropboxFileInfoDao() {
    if (_dropboxFileInfoDao != null) {
      return _dropboxFileInfoDao;
    } else {
      synchronized(this) {
        if(_dropboxFileInfoDao == null) {
          _dropboxFileInfoDao = new DropboxFileInfoDao_Impl(this);
        }
        return _dropboxFileInfoDao;
      }
    }
  }

  @Override
  public PerSessionDao perSessionDao() {
    if (_perSessionDao != null) {
      return _perSessionDao;
    } else {
      synchronized(this) {
        if(_perSessionDao == null) {
          _perSessionDao = new PerSessionDao_Impl(this);
        }
        return _perSessionDao;
      }
    }
  }

  @Override
  public MapConfigDataDao getMapConfigDataDao() {
    if (_mapConfigDataDao != null) {
      return _mapConfigDataDao;
    } else {
      synchronized(this) {
        if(_mapConfigDataDao == null) {
          _mapConfigDataDao = new MapConfigDataDao_MapDatabaseEncrypted_Impl(this);
        }
        return _mapConfigDataDao;
      }
    }
  }

  @Override
  public OfflineMapsDao getOfflineMapsDao() {
    if (_offlineMapsDao != null) {
      return _offlineMapsDao;
    } else {
      synchronized(this) {
        if(_offlineMapsDao == null) {
          _offlineMapsDao = new OfflineMapsDao_Impl(this);
        }
        return _offlineMapsDao;
      }
    }
  }

  @Override
  public OfflineMapsVoiceDao getOfflineMapsVoiceDao() {
    if (_offlineMapsVoiceDao != null) {
      return _offlineMapsVoiceDao;
    } else {
      synchronized(this) {
        if(_offlineMapsVoiceDao == null) {
          _offlineMapsVoiceDao = new OfflineMapsVoiceDao_Impl(this);
        }
        return _offlineMapsVoiceDao;
      }
    }
  }

  @Override
  public OfflineMapsRecordAllDao getOfflineMapsRecordAllDao() {
    if (_offlineMapsRecordAllDao != null) {
      return _offlineMapsRecordAllDao;
    } else {
      synchronized(this) {
        if(_offlineMapsRecordAllDao == null) {
          _offlineMapsRecordAllDao = new OfflineMapsRecordAllDao_Impl(this);
        }
        return _offlineMapsRecordAllDao;
      }
    }
  }

  @Override
  public OfflineWorldMapRecordDao getOfflineWorldMapRecordDao() {
    if (_offlineWorldMapRecordDao != null) {
      return _offlineWorldMapRecordDao;
    } else {
      synchronized(this) {
        if(_offlineWorldMapRecordDao == null) {
          _offlineWorldMapRecordDao = new OfflineWorldMapRecordDao_Impl(this);
        }
        return _offlineWorldMapRecordDao;
      }
    }
  }

  @Override
  public OfflineMapsVoiceRecordAllDao getOfflineMapsVoiceRecordAllDao() {
    if (_offlineMapsVoiceRecordAllDao != null) {
      return _offlineMapsVoiceRecordAllDao;
    } else {
      synchronized(this) {
        if(_offlineMapsVoiceRecordAllDao == null) {
          _offlineMapsVoiceRecordAllDao = new OfflineMapsVoiceRecordAllDao_Impl(this);
        }
        return _offlineMapsVoiceRecordAllDao;
      }
    }
  }

  @Override
  public WeatherInfoDao getWeatherInfoDao() {
    if (_weatherInfoDao != null) {
      return _weatherInfoDao;
    } else {
      synchronized(this) {
        if(_weatherInfoDao == null) {
          _weatherInfoDao = new WeatherInfoDao_Impl(this);
        }
        return _weatherInfoDao;
      }
    }
  }
}

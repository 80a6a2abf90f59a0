/*
 * Keeps a user's saved common addresses available to the UI. Each query runs on a pool thread and
 * asks the repository for records, using the hash of the signed-in account's uid as the key or a
 * different query when that hash is empty, then posts the result to its own LiveData. Inserts and
 * deletes go to the repository and also patch a cached home/company pair built only from
 * addressType 0 records; syncCommuteSet refreshes the two volatile flags whenever that pair
 * changes. The request variants also send a commute push report, and adds and updates schedule a
 * cloud sync of common addresses 3000 ms later.
 */
package com.huawei.maps.businessbase.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.maps.app.common.utils.AsyncHandlerUtil;
import com.huawei.maps.app.common.utils.DigestUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.maps.businessbase.cloudspace.CloudSpaceManager;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.commute.CommuteHelper;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.model.Coordinate;
import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.offline.OfflineSwitchHelper;
import com.huawei.maps.businessbase.repository.CommonAddressRecordsRepository;
import com.huawei.maps.businessbase.request.PushCommuteParams;
import com.huawei.maps.businessbase.request.PushRequestDTO;
import com.huawei.maps.businessbase.request.PushRequestDTOReport;
import com.huawei.maps.businessbase.utils.POIShieldedListUtil;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * common address view model
 **/
public class CommonAddressRecordsViewModel extends AndroidViewModel {

    /**
     * These mirror whether the cached commute pair has a home or company entry. They are written
     * only in syncCommuteSet, and volatile lets isCommuteHomeSet and isCommuteCompanySet read them
     * from any thread.
     */
    private volatile boolean commuteHomeSet = false;
    private volatile boolean commuteCompanySet = false;

    public int previousTopSearchStart = 0;

    private MutableLiveData<List<CommonAddressRecords>> queryRecordsLiveData;

    private MapMutableLiveData<List<CommonAddressRecords>> queryCommonAddressLiveData;

    private MutableLiveData<CommonAddressRecords> insertRecordsLiveData;

    private MutableLiveData<CommonAddressRecords> deleteRecordsLiveData;

    private MutableLiveData<Boolean> routePlanToWork;

    /**
     * Latest home/company pair. insertRecord and delRecord read it with getValue, patch that same
     * object and repost it, so each patch builds on the last value set on the main thread, not on
     * a post still pending.
     */
    private MutableLiveData<CommuteAddress> commuteAddress;

    private final MutableLiveData<List<CommonAddressRecords>> allNormalRecords;

    private final MutableLiveData<List<CommonAddressRecords>> allNormalRecordsSortTime;

    /**
     * construct
     * @param application application
     */
    public CommonAddressRecordsViewModel(@NonNull Application application) {
        super(application);
        queryRecordsLiveData = new MutableLiveData<>();
        queryCommonAddressLiveData = new MapMutableLiveData<>();
        insertRecordsLiveData = new MutableLiveData<>();
        deleteRecordsLiveData = new MutableLiveData<>();
        routePlanToWork = new MutableLiveData<>();
        commuteAddress = new MutableLiveData<>();
        allNormalRecords = new MutableLiveData<>();
        allNormalRecordsSortTime = new MutableLiveData<>();
    }

    /**
     * insert address for record
     * @param record record
     */
    public void insertAddressRecord(CommonAddressRecords record) {
        // The local id comes from the current millisecond time, e.g. a time of 1000 gives
        // commonAddress1000. Two inserts in the same millisecond therefore get the same id.
        record.setLocalId(getCommonAddressLocalId());
        CommonAddressRecordsRepository.getInstance().insertRecord(record, insertRecordsLiveData);
        // Only addressType 0 records change the cached commute pair. Records of any other type are
        // stored but leave commuteAddress as it was.
        insertRecord(record);
        CommuteHelper.clearAddressUpdate(record);
    }

    /**
     * Clears the home slot or the company slot of the cached pair when an addressType 0 record is
     * deleted. Unlike insertRecord, it does nothing when no pair has been posted yet, because
     * there is nothing to clear.
     */
    private void delRecord(CommonAddressRecords records) {
        CommuteAddress commuteAddress = this.commuteAddress.getValue();
        if (commuteAddress == null) {
            return;
        }
        if (records.getAddressType() == 0) {
            if (records.getIsHomeAddress()) {
                CommuteAddress.setHomeAddress(commuteAddress, null);
            } else {
                CommuteAddress.setCompanyAddress(commuteAddress, null);
            }
            // The flags are refreshed before the post, so isCommuteHomeSet reflects the change as
            // soon as this returns, ahead of the LiveData delivery on the main thread.
            syncCommuteSet(commuteAddress);
            this.commuteAddress.postValue(commuteAddress);
        }
    }

    /**
     * Puts an addressType 0 record into the home slot when getIsHomeAddress is true and into the
     * company slot otherwise, replacing what was there. A new empty pair is started when none has
     * been posted yet.
     */
    private void insertRecord(CommonAddressRecords records) {
        CommuteAddress commuteAddress = this.commuteAddress.getValue();
        if (commuteAddress == null) {
            commuteAddress = new CommuteAddress();
        }
        if (records.getAddressType() == 0) {
            if (records.getIsHomeAddress()) {
                CommuteAddress.setHomeAddress(commuteAddress, records);
            } else {
                CommuteAddress.setCompanyAddress(commuteAddress, records);
            }
            syncCommuteSet(commuteAddress);
            this.commuteAddress.postValue(commuteAddress);
        }
    }

    /**
     * Decides whether a record must be left out of the list. A shielded record is also deleted
     * from the repository and a cloud sync starts, so this check has side effects. When offline
     * mode is allowed, the name and coordinates go through isOfflineShielded. Otherwise a record
     * is shielded only when shieldedType is "1" and its site id is in shieldedSiteIds, so a
     * shieldedType of "0" never shields anything.
     */
    private boolean isShieldForAddRecord(String shieldedType, Set<String> shieldedSiteIds, CommonAddressRecords record) {
        boolean shieldedSite;
        if (OfflineSwitchHelper.Companion.isOfflineAllowed()) {
            Site site = new Site();
            site.setName(record.getSiteName());
            site.setLocation(new Coordinate(record.getLat(), record.getLng()));
            shieldedSite = POIShieldedListUtil.getInstance().isOfflineShielded(site); // shield site
        } else {
            shieldedSite = TextUtils.equals(shieldedType, "1")
                    && shieldedSiteIds.contains(record.getSiteId()); // shield site
        }
        if (shieldedSite) {
            CommonAddressRecordsRepository.getInstance().deleteRecord(record);
            // sync common address to cloud
            CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.COMMON_ADDRESS);
            return true;
        }
        return false;
    }

    // keep the commute set flags in sync with the given commute address
    private synchronized void syncCommuteSet(CommuteAddress commuteAddress) {
        this.commuteHomeSet = CommuteAddress.getHomeAddress(commuteAddress) != null;
        this.commuteCompanySet = CommuteAddress.getCompanyAddress(commuteAddress) != null;
    }

    private void postCommuteAddress(List<CommonAddressRecords> list) {
        // getCommuteAddress builds the pair from scratch, so any home or company not in the list
        // is cleared. For example, an empty list sets both flags to false.
        CommuteAddress commuteAddress = getCommuteAddress(list);
        syncCommuteSet(commuteAddress);
        this.commuteAddress.postValue(commuteAddress);
    }

    /**
     * add  one record and push request
     * @param record CommonAddressRecords
     */
    public void addOneRecordRequest(CommonAddressRecords record) {
        // The record is stored and cached first. For addressType 0 a commute push report follows
        // with isDel set to false.
        insertAddressRecord(record);

        if (record.getAddressType() == 0) {
            delOrAddCommuteAddressRequest(record, false);
        }

        // start sync common address after a delay
        AsyncHandlerUtil.getInstance().postDelayed(() -> {
            // Each add schedules its own sync, 3000 ms after that call, so two quick adds start
            // two syncs.
            CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.COMMON_ADDRESS);
        }, 3000L);
    }

    /**
     * delete one record
     * @param records CommonAddressRecords
     */
    public void deleteOneRecord(CommonAddressRecords records) {
        // Removes the record from storage, gives the deleted record to deleteRecordsLiveData
        // observers, then clears it from the commute cache.
        CommonAddressRecordsRepository.getInstance().deleteRecord(records);
        deleteRecordsLiveData.postValue(records);

        delRecord(records);
    }

    /**
     * Calls only the repository's collect delete. Neither deleteRecordsLiveData nor the commute
     * cache is touched.
     */
    public void deleteOneRecordForCollect(CommonAddressRecords records) {
        CommonAddressRecordsRepository.getInstance().deleteCollectRecord(records);
    }

    /**
     * Only addressType 0 records trigger the commute report, here with isDel set to true. No
     * delayed cloud sync is scheduled.
     */
    public void deleteOneRecordRequest(CommonAddressRecords records) {
        deleteOneRecord(records);

        if (records.getAddressType() == 0) {
            delOrAddCommuteAddressRequest(records, true);
        }
    }

    /**
     * The result goes to allNormalRecords. Records are looked up by the uid digest, and an empty
     * digest switches the query to getPendingRecords.
     */
    public void getAllNormalRecords() {
        ThreadPoolManager.getInstance().execute(() -> {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            List<CommonAddressRecords> commonAddressRecords;
            if (TextUtils.isEmpty(uid)) {
                commonAddressRecords = CommonAddressRecordsRepository.getInstance().getPendingRecords();
            } else {
                commonAddressRecords = CommonAddressRecordsRepository.getInstance().getRecordsByAccount(uid);
            }
            allNormalRecords.postValue(commonAddressRecords);
        });
    }

    /**
     * Uses the same account branching as getAllNormalRecords, but with ordered queries. Each
     * non-null record passes through isShieldForAddRecord, which deletes shielded records while
     * filtering them out. Null entries are dropped, and a null or empty result is posted
     * unchanged.
     */
    public void getAllNormalRecordsSortTime() {
        ThreadPoolManager.getInstance().execute(() -> {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            List<CommonAddressRecords> commonAddressRecords;
            if (TextUtils.isEmpty(uid)) {
                commonAddressRecords = CommonAddressRecordsRepository.getInstance().getOrderedRecords();
            } else {
                commonAddressRecords = CommonAddressRecordsRepository.getInstance().getRecordsByKey(uid);
            }
            if (!ValidateUtil.isEmptyCollection(commonAddressRecords)) {
                List<CommonAddressRecords> filterRecords = new ArrayList<>();
                // The shield settings are read once before the loop, not once per record.
                String shieldedType = POIShieldedListUtil.getInstance().getShieldedType();
                Set<String> shieldedSiteIds = POIShieldedListUtil.getInstance().getShieldedSiteIds();

                for (CommonAddressRecords record : commonAddressRecords) {
                    if (record == null || isShieldForAddRecord(shieldedType, shieldedSiteIds, record)) {
                        continue;
                    }
                    filterRecords.add(record);
                }
                commonAddressRecords = filterRecords;
            }
            allNormalRecordsSortTime.postValue(commonAddressRecords);
        });
    }

    /**
     * get all common address records
     */
    public void getCommonAddressRecords() {
        // The result goes to queryCommonAddressLiveData, the MapMutableLiveData that
        // getCommonAddressLiveData returns.
        ThreadPoolManager.getInstance().execute(() -> {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            List<CommonAddressRecords> commonAddressRecords;
            if (TextUtils.isEmpty(uid)) {
                commonAddressRecords = CommonAddressRecordsRepository.getInstance().getAllRecords();
            } else {
                commonAddressRecords = CommonAddressRecordsRepository.getInstance().getRecordsByUid(uid);
            }
            queryCommonAddressLiveData.postValue(commonAddressRecords);
        });
    }

    /**
     * create local id for common address
     */
    private static String getCommonAddressLocalId() {
        return "commonAddress" + System.currentTimeMillis();
    }

    /**
     * get home and company records
     */
    public void getHomeAndCompanyRecords() {
        // If the repository throws, the list stays empty. Observers still receive a value, and the
        // commute pair is rebuilt empty.
        ThreadPoolManager.getInstance().execute(() -> {
            String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
            List<CommonAddressRecords> commonAddressRecords = new ArrayList<>();
            try {
                if (TextUtils.isEmpty(uid)) {
                    commonAddressRecords = CommonAddressRecordsRepository.getInstance().getRecordsAll();
                } else {
                    commonAddressRecords = CommonAddressRecordsRepository.getInstance().getRecordsByLocalId(uid);
                }
            } catch (Exception error) {
            }
            queryRecordsLiveData.postValue(commonAddressRecords);
            // Runs on the same pool thread after the list post and rebuilds the commute pair and
            // both flags from that same list.
            postCommuteAddress(commonAddressRecords);
        });

    }

    /**
     * get query record live data
     *
     * @return MutableLiveData
     */
    public MutableLiveData<List<CommonAddressRecords>> getQueryRecordsLiveData() {
        return queryRecordsLiveData;
    }

    /**
     * get query common address live data
     *
     * @return MutableLiveData
     */
    public MapMutableLiveData<List<CommonAddressRecords>> getCommonAddressLiveData() {
        return queryCommonAddressLiveData;
    }

    /**
     * get insert record live data
     *
     * @return MutableLiveData
     */
    public MutableLiveData<CommonAddressRecords> getInsertRecordsLiveData() {
        return insertRecordsLiveData;
    }

    /**
     * get delete record live data
     *
     * @return MutableLiveData
     */
    public MutableLiveData<CommonAddressRecords> getDeleteRecordsLiveData() {
        return deleteRecordsLiveData;
    }

    public MutableLiveData<Boolean> getRoutePlanToWork() {
        return routePlanToWork;
    }

    /**
     * postValue lets this be called from any thread. If several calls come before the main thread
     * runs, observers may receive only the last value.
     */
    public void setRoutePlanToWork(boolean routePlanToWork) {
        this.routePlanToWork.postValue(routePlanToWork);
    }

    /**
     * Builds the commute push report on a pool thread. The side being changed gets "N" on delete
     * and "Y" on add. The other side keeps its stored flag, sent as "Y" only when that flag equals
     * "Y". For example, deleting home while the stored company flag is "Y" sends home "N" and
     * company "Y". Work time, off-work time and commute week come from SettingUtil.
     */
    public void delOrAddCommuteAddressRequest(CommonAddressRecords record, boolean isDel) {
        ThreadPoolManager.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                PushCommuteParams pushCommuteParams = PushRequestDTO.getCommuteParamsFromDao();
                String setHomeFlag = "";
                String setCompanyFlag = "";
                if (record.getIsHomeAddress()) {
                    setHomeFlag = isDel ? "N" : "Y";
                    setCompanyFlag = pushCommuteParams.isSetCompany().equals("Y") ? "Y" : "N";
                } else {
                    setCompanyFlag = isDel ? "N" : "Y";
                    setHomeFlag = pushCommuteParams.isSetHome().equals("Y") ? "Y" : "N";
                }

                PushRequestDTOReport.startCommutePushRequest(
                        SettingUtil.getInstance().getOffWorkTime(), SettingUtil.getInstance().getWorkTime(),
                        SettingUtil.getInstance().getCommuteWeek(), setHomeFlag, setCompanyFlag);
            }
        });
    }

    /**
     * Returns a live query rather than a one-off result. true selects the home record, and an
     * empty uid digest picks the query that takes no uid.
     */
    public LiveData<CommonAddressRecords> selectHomeAddress() {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(uid)) {
            return CommonAddressRecordsRepository.getInstance().observeRecords(true);
        }
        return CommonAddressRecordsRepository.getInstance().observeRecordsByUid(true, uid);
    }

    /**
     * Same as selectHomeAddress, except that false selects the company record.
     */
    public LiveData<CommonAddressRecords> selectCommpanyAddress() {
        String uid = DigestUtil.hashString(AccountFactory.getAccountApi().getUid());
        if (TextUtils.isEmpty(uid)) {
            return CommonAddressRecordsRepository.getInstance().observeRecords(false);
        }
        return CommonAddressRecordsRepository.getInstance().observeRecordsByUid(false, uid);
    }

    /**
     * Updates the record in place and schedules the same 3000 ms delayed cloud sync as
     * addOneRecordRequest. The commute cache is not patched here.
     */
    public void update(CommonAddressRecords record) {
        CommonAddressRecordsRepository.getInstance().updateRecord(record);

        // start sync common address after a delay
        AsyncHandlerUtil.getInstance().postDelayed(() -> {
            CloudSpaceManager.getInstance().startSyncData(CloudSpaceDataType.COMMON_ADDRESS);
        }, 3000L);
    }

    /**
     * Update the sorting of data
     * @param allNotCollectedRecord data collection
     */
    public void updateOrderNo(List<CommonAddressRecords> allNotCollectedRecord) {
        if (ValidateUtil.isEmptyCollection(allNotCollectedRecord)) {
            return;
        }
        boolean needRefresh = false;
        // This first pass only looks for a mismatch, so nothing is written when every non-null
        // record already has its expected number. Null entries still use up their position's
        // number.
        for (int i = allNotCollectedRecord.size() - 1; i >= 0; i--) {
            CommonAddressRecords record = allNotCollectedRecord.get(i);
            if (record != null) {
                int orderSequence = allNotCollectedRecord.size() - 1 - i;
                int oldOrderNo = record.getOrderNo();
                // whether reordering is required.
                if (orderSequence != oldOrderNo) {
                    needRefresh = true;
                }
            }
        }
        if (!needRefresh) {
            LogM.logWarning("updateOrderNo", "it does not need to be updated");
            return;
        }
        // Once any mismatch is found, every non-null record is rewritten and marked dirty. Its
        // createTime becomes the current time minus its index, so earlier positions get later
        // times. For example, index 0 ends at least 2 ms later than index 2.
        for (int i = allNotCollectedRecord.size() - 1; i >= 0; i--) {
            CommonAddressRecords record = allNotCollectedRecord.get(i);
            if (record != null) {
                record.setOrderNo(allNotCollectedRecord.size() - 1 - i);
                record.setDirty(1);
                record.setCreateTime(System.currentTimeMillis() - i);
                CommonAddressRecordsRepository.getInstance().updateOrderNo(record);
            }
        }
    }

    public MutableLiveData<CommuteAddress> getCommuteAddress() {
        return commuteAddress;
    }

    public boolean isCommuteHomeSet() {
        return commuteHomeSet;
    }

    public boolean isCommuteCompanySet() {
        return commuteCompanySet;
    }

    /**
     * Builds a new pair from a list. When several addressType 0 records fall on the same side, the
     * last one in list order wins. Null or empty input gives a pair with both slots null.
     */
    public static CommuteAddress getCommuteAddress(List<CommonAddressRecords> records) {
        CommuteAddress commuteAddress = new CommuteAddress();
        if (ValidateUtil.isEmptyCollection(records)) {
            return commuteAddress;
        }
        for (CommonAddressRecords record : records) {
            if (record != null && record.getAddressType() == 0) {
                if (record.getIsHomeAddress()) {
                    CommuteAddress.setHomeAddress(commuteAddress, record);
                }
                if (!record.getIsHomeAddress()) {
                    CommuteAddress.setCompanyAddress(commuteAddress, record);
                }
            }
        }
        return commuteAddress;

    }

    public MutableLiveData<List<CommonAddressRecords>> geAllNormalRecordsLiveData() {
        return allNormalRecords;
    }

    public MutableLiveData<List<CommonAddressRecords>> getAllNormalRecordsSortTimeLiveData() {
        return allNormalRecordsSortTime;
    }

    /**
     * Holds the home and company records. The static accessors take the holder as an argument and
     * dereference it, so it must be non-null.
     */
    public static class CommuteAddress {
        public CommonAddressRecords homeAddress;
        public CommonAddressRecords companyAddress;

        public CommonAddressRecords getHomeAddress() {
            return homeAddress;
        }

        public static CommonAddressRecords getHomeAddress(CommuteAddress commuteAddress) {
            return commuteAddress.homeAddress;
        }

        /**
         * Returns the value just stored, not the previous one.
         */
        public static CommonAddressRecords setHomeAddress(CommuteAddress commuteAddress, CommonAddressRecords homeAddress) {
            commuteAddress.homeAddress = homeAddress;
            return homeAddress;
        }

        public CommonAddressRecords getCompanyAddress() {
            return companyAddress;
        }

        public static CommonAddressRecords getCompanyAddress(CommuteAddress commuteAddress) {
            return commuteAddress.companyAddress;
        }

        public static CommonAddressRecords setCompanyAddress(CommuteAddress commuteAddress, CommonAddressRecords companyAddress) {
            commuteAddress.companyAddress = companyAddress;
            return companyAddress;
        }
    }

    /**
     * Runs on the caller's thread, unlike the query methods above, which use the thread pool.
     */
    public int getTotalCommonAddress() {
        return CommonAddressRecordsRepository.getInstance().countRecords();
    }
}

package com.huawei.maps.businessbase.cloudspace.appcloud.handler;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.maps.businessbase.cloudspace.appcloud.bean.CloudChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalChangeInfo;
import com.huawei.maps.businessbase.cloudspace.appcloud.bean.LocalMergeResult;
import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;
import com.huawei.maps.businessbase.model.records.Records;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The rules each app-cloud sync rests on: how the local changes and the cloud changes of one data
 * type (here the search records) are merged into what is written locally and what is sent up, and
 * how the cloud ids the upload returns reach the local records.
 */
@RunWith(RobolectricTestRunner.class)
public class AppCloudMergeTest {
    private final AppCloudSearchRecordHandler handler =
        new AppCloudSearchRecordHandler(CloudSpaceDataType.SEARCH_RECORD);

    private static Records record(String siteId, String cloudId, long time) {
        Records records = new Records();
        records.setSiteId(siteId);
        records.setSiteName("site " + siteId);
        records.setAppCloudId(cloudId);
        records.setCreateTime(time);
        return records;
    }

    private static LocalChangeInfo<Records> local(List<Records> all, List<Records> modified, List<Records> deleted) {
        LocalChangeInfo<Records> info = new LocalChangeInfo<>();
        info.setLocalAllList(all);
        info.setLocalModifyList(modified);
        info.setLocalDelList(deleted);
        return info;
    }

    private static CloudChangeInfo<Records> cloud(int sum, List<Records> modified, List<Records> deleted) {
        CloudChangeInfo<Records> info = new CloudChangeInfo<>();
        info.setSuccess(true);
        info.setSum(sum);
        info.setCloudModifyList(modified);
        info.setCloudDelList(deleted);
        return info;
    }

    private static <T> List<T> list(T... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void aFirstSyncSendsEveryLocalRecordUpAndTheReturnedIdsComeBack() {
        Records a = record("s1", null, 100);
        Records b = record("s2", null, 200);
        LocalMergeResult<Records> first = handler.mergeData(local(list(a, b), list(a, b), list()),
            cloud(0, list(), list()), CloudSpaceDataType.SEARCH_RECORD);
        assertTrue(first.isNeedUploadCloud());
        assertEquals(Arrays.asList(a, b), first.getCloudAddData());
        assertTrue(a.getAppCloudLocalId().startsWith("appcloudinfo_"));
        assertNotEquals(a.getAppCloudLocalId(), b.getAppCloudLocalId());
        // the records sent up are the local ones, so the upload's answer reaches them
        assertEquals(first.getCloudAddData(), first.getLocalModifyData());

        Map<String, String> ids = new HashMap<>();
        ids.put("c1", a.getAppCloudLocalId());
        ids.put("c9", "");
        handler.applyUploadResult(ids, first);
        assertEquals("c1", a.getAppCloudId());
        assertNull(b.getAppCloudId());

        // nothing changed and the cloud already holds data: nothing goes up
        LocalMergeResult<Records> none = handler.mergeData(local(list(a), list(), list()),
            cloud(3, list(), list()), CloudSpaceDataType.SEARCH_RECORD);
        assertFalse(none.isNeedUploadCloud());
        assertTrue(none.getCloudAddData().isEmpty());
        // without the cloud's answer there is nothing to merge
        assertFalse(handler.mergeData(local(list(a), list(a), list()), null, CloudSpaceDataType.SEARCH_RECORD)
            .isNeedUploadCloud());
    }

    @Test
    public void whenBothSidesChangedTheLaterChangeWins() {
        Records localNewer = record("s1", "c1", 200);
        Records cloudOlder = record("s1", "c1", 100);
        Records localOlder = record("s2", "c2", 100);
        Records cloudNewer = record("s2", "c2", 300);
        Records localDeletedLater = record("s3", "c3", 300);
        localDeletedLater.setDeleted(1);
        Records cloudModifiedEarlier = record("s3", "c3", 200);
        Records localModifiedCloudDeleted = record("s4", "c4", 100);
        Records cloudDeletes4 = record(null, "c4", 0);
        Records cloudOnly = record("s5", "c5", 100);
        Records untouched = record("s6", "c6", 100);
        Records cloudDeletes6 = record(null, "c6", 0);
        Records localTie = record("s7", "c7", 100);
        Records cloudTie = record("s7", "c7", 100);

        LocalMergeResult<Records> merged = handler.mergeData(
            local(list(localNewer, localOlder, localDeletedLater, localModifiedCloudDeleted, untouched, localTie),
                list(localNewer, localOlder, localModifiedCloudDeleted, localTie), list(localDeletedLater)),
            cloud(7, list(cloudOlder, cloudNewer, cloudModifiedEarlier, cloudOnly, cloudTie),
                list(cloudDeletes4, cloudDeletes6)),
            CloudSpaceDataType.SEARCH_RECORD);

        assertTrue(merged.isNeedUploadCloud());
        // a newer local edit goes up; an older one gives way to the cloud's
        assertEquals(Collections.singletonList(localNewer), merged.getCloudModifyData());
        assertTrue(merged.getLocalAddData().contains(cloudNewer));
        assertFalse(merged.getLocalModifyData().contains(localOlder));
        // a local delete after the cloud's edit deletes it in the cloud too
        assertEquals(Collections.singletonList(cloudModifiedEarlier), merged.getCloudDelData());
        // an edit of what the cloud deleted is sent again as new, under a local id
        assertEquals(Collections.singletonList(localModifiedCloudDeleted), merged.getCloudAddData());
        assertTrue(localModifiedCloudDeleted.getAppCloudLocalId().startsWith("appcloudinfo_"));
        // a cloud edit of a record untouched here is downloaded; a cloud delete of one deletes it here
        assertTrue(merged.getLocalAddData().contains(cloudOnly));
        assertEquals(Arrays.asList(localDeletedLater, untouched), merged.getLocalDelData());
        // equal times: neither side is changed
        assertTrue(merged.getLocalModifyData().contains(localTie));
        assertFalse(merged.getLocalAddData().contains(cloudTie));
        assertEquals(2, merged.getLocalAddData().size());
    }

    @Test
    public void oneSidedChangesGoOnlyTheOtherWay() {
        // only the cloud changed: its records come down, except those this device already holds unchanged
        Records clean = record("s8", "c8", 100);
        clean.setAppCloudDitry(0);
        Records sameInCloud = record("s8", "c8", 100);
        Records newInCloud = record("s9", "c9", 100);
        Records goneInCloud = record(null, "c10", 0);
        LocalMergeResult<Records> down = handler.mergeData(local(list(clean), list(), list()),
            cloud(2, list(sameInCloud, newInCloud), list(goneInCloud)), CloudSpaceDataType.SEARCH_RECORD);
        assertFalse(down.isNeedUploadCloud());
        assertEquals(Collections.singletonList(newInCloud), down.getLocalAddData());
        assertEquals(Collections.singletonList(goneInCloud), down.getLocalDelData());
        // a local copy older than the cloud's is replaced
        Records older = record("s8", "c8", 90);
        older.setAppCloudDitry(0);
        assertEquals(1, handler.mergeData(local(list(older), list(), list()),
            cloud(2, list(record("s8", "c8", 100)), list()), CloudSpaceDataType.SEARCH_RECORD)
            .getLocalAddData().size());

        // only this device changed: new records go up as adds, dirty ones as edits, deletes only if the cloud knew them
        Records added = record("s11", null, 100);
        Records edited = record("s12", "c12", 100);
        edited.setAppCloudDitry(1);
        Records editedButCloudDeleted = record("s13", "c13", 100);
        editedButCloudDeleted.setAppCloudDitry(1);
        editedButCloudDeleted.setAppCloudDeleted(1);
        Records deletedKnown = record("s14", "c14", 100);
        Records deletedNeverSent = record("s15", null, 100);
        LocalMergeResult<Records> up = handler.mergeData(
            local(list(), list(added, edited, editedButCloudDeleted), list(deletedKnown, deletedNeverSent)),
            cloud(5, list(), list()), CloudSpaceDataType.SEARCH_RECORD);
        assertTrue(up.isNeedUploadCloud());
        assertEquals(Collections.singletonList(added), up.getCloudAddData());
        assertEquals(Collections.singletonList(edited), up.getCloudModifyData());
        assertEquals(Collections.singletonList(deletedKnown), up.getCloudDelData());
        assertEquals(Arrays.asList(deletedKnown, deletedNeverSent), up.getLocalDelData());
        assertNull(edited.getAppCloudLocalId());
    }

    @Test
    public void commonAddressesBeyondTheCapOfFifteenAreDeleted() {
        List<CommonAddressRecords> addresses = new ArrayList<>();
        for (int i = 0; i < 16; i++) {
            CommonAddressRecords address = new CommonAddressRecords();
            address.setAddressType(1);
            address.setSiteName("place " + i);
            addresses.add(address);
        }
        LocalMergeResult<CommonAddressRecords> result = new LocalMergeResult<>();
        List<CommonAddressRecords> kept = new AppCloudCommonAddressHandler(CloudSpaceDataType.COMMON_ADDRESS)
            .handleExcessDeletes(result, addresses);
        assertEquals(15, kept.size());
        assertEquals("place 15", result.getLocalModifyData().get(0).getSiteName());
    }
}

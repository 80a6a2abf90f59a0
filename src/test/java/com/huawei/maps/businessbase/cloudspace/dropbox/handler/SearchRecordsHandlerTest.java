/*
 * Checks that limitUploadRecords trims a 100-record upload list to 99 entries, keeping the newest
 * at the head and moving the one oldest record into the deletion list.
 */
package com.huawei.maps.businessbase.cloudspace.dropbox.handler;

import static org.junit.Assert.assertEquals;

import com.huawei.maps.businessbase.cloudspace.util.CloudSpaceDataType;
import com.huawei.maps.businessbase.model.records.Records;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The Dropbox search-history sync keeps at most 99 records in the upload.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchRecordsHandlerTest {
    @Test
    public void theNewestNinetyNineSearchesAreUploadedAndTheOldestIsDeleted() {
        // listed newest first, as the history is read
        List<Records> upload = new ArrayList<>();
        // Create times run from 100 down to 1, so index 0 is the newest record and the tail entry,
        // time 1, is the single record past the limit of 99.
        for (long time = 100; time >= 1; time--) {
            Records records = new Records();
            records.setCreateTime(time);
            upload.add(records);
        }
        List<Records> deleted = new ArrayList<>();
        // The call changes the passed upload list itself and appends the records it drops to
        // deleted, which is why the test reads both lists afterwards.
        new SearchRecordsHandler(CloudSpaceDataType.SEARCH_RECORD, false).limitUploadRecords(upload, deleted);

        assertEquals(99, upload.size());
        // 100 - 99 = 1 record overflows, and the head with time 100 stays in place.
        assertEquals(100L, upload.get(0).getCreateTime());
        assertEquals(1, deleted.size());
        assertEquals(1L, deleted.get(0).getCreateTime());
    }
}

/*
 * Points CommonAddressDatabaseHelper's singleton at an in-memory Room database so
 * CommonAddressRecordsRepository reads and writes it. It then checks that saving a stored company
 * record again keeps its orderNo. The helper's database field is shared static state, so after
 * each test it is reset and the repository's executor is shut down.
 */
package com.huawei.maps.businessbase.repository;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import androidx.room.Room;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabaseEncrypted;
import com.huawei.maps.businessbase.database.commonaddress.CommonAddressDatabaseHelper;
import com.huawei.maps.businessbase.database.commonaddress.bean.CommonAddressRecords;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * CommonAddressRecordsRepository's synchronous save on an in-memory MapDatabaseEncrypted.
 */
@RunWith(RobolectricTestRunner.class)
public class CommonAddressRecordsRepositoryTest {

    private MapDatabaseEncrypted db;

    private CommonAddressRecordsRepository repository;

    @Before
    public void setUp() {
        Context context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);
        db = Room.inMemoryDatabaseBuilder(context, MapDatabaseEncrypted.class)
            .allowMainThreadQueries()
            .build();
        // Replaces the helper's database before the repository is built, so the repository works
        // on this in-memory database.
        CommonAddressDatabaseHelper.getInstance().database = db;
        repository = new CommonAddressRecordsRepository();
    }

    @After
    public void tearDown() {
        // Shut down so its threads do not outlive the test. The helper's field is cleared before
        // the database is closed.
        repository.executor.shutdown();
        CommonAddressDatabaseHelper.getInstance().database = null;
        db.close();
    }

    @Test
    public void savingAStoredCompanyAddressAgainKeepsItsOrderNo() {
        repository.saveRecord(company("Office", 1000L));
        repository.saveRecord(company("Gym", 2000L));
        // After Gym is saved second, Office is at index 1 of the list and has orderNo 0.
        CommonAddressRecords office = repository.getRecordsByUid("u1").get(1);
        assertEquals(0, office.getOrderNo());

        // The same stored record is saved again. Both checks below read it back from the database,
        // so neither its place nor its orderNo may change.
        repository.saveRecord(office);

        assertEquals("Office", repository.getRecordsByUid("u1").get(1).getSiteName());
        assertEquals(0, repository.getRecordsByUid("u1").get(1).getOrderNo());
    }

    private static CommonAddressRecords company(String name, long time) {
        CommonAddressRecords record = new CommonAddressRecords();
        record.setUid("u1");
        record.setAddressType(1);
        record.setSiteName(name);
        record.setCreateTime(time);
        return record;
    }
}

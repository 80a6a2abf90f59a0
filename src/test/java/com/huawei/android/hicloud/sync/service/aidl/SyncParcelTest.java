/*
 * Round-trips the sync data classes through android.os.Parcel and checks which fields survive.
 * written() serialises a value and rewinds the parcel so that a CREATOR reads from the start.
 * Ctag's reader depends on the protocol version held statically in SyncVersionConfig, so one test
 * raises it and tearDown puts it back to 0 after every test.
 */
package com.huawei.android.hicloud.sync.service.aidl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.android.hicloud.sync.logic.SyncVersionConfig;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * Records and ctags cross to the HiCloud app as parcels; some layouts follow the protocol version.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncParcelTest {
    @After
    public void tearDown() {
        // The static version outlives each test instance, so without this reset a later test would
        // read Ctag in the newer layout, depending on run order.
        SyncVersionConfig.setHisyncVersionCode(0);
    }

    private static Parcel written(Parcelable value) {
        Parcel parcel = Parcel.obtain();
        value.writeToParcel(parcel, 0);
        // Without rewinding, the reader would start at the end of the written data and read
        // nothing.
        parcel.setDataPosition(0);
        return parcel;
    }

    @Test
    public void recordWithFilesRoundTrips() {
        UnstructData file = new UnstructData();
        file.id = "f1";
        file.name = "photo.jpg";
        file.hash = "abc";
        List<UnstructData> files = new ArrayList<>();
        files.add(file);
        // The last two arguments come back as status 2 and timestamp 99, as the assertions below
        // expect.
        SyncDataCompatible record = new SyncDataCompatible(104, "cloud-1", "local-1", "{\"x\":1}", "u", "e",
            files, new ArrayList<>(), new ArrayList<>(), 2, 99L);

        SyncDataCompatible copy = SyncDataCompatible.CREATOR.createFromParcel(written(record));

        assertEquals("cloud-1", copy.getRecordId());
        assertEquals("local-1", copy.getLuid());
        assertEquals("{\"x\":1}", copy.getData());
        assertEquals(1, copy.fileList.size());
        assertEquals("photo.jpg", copy.fileList.get(0).name);
        // An empty list is read back as an empty list, not as null.
        assertTrue(copy.downFileList.isEmpty());
        assertEquals(2, copy.status);
        assertEquals(99L, copy.timestamp);
    }

    @Test
    public void ctagReadsExtraFieldsOnlyFromProtocol101() {
        // The same bytes are read twice, once at the default version and once at 101, so the
        // effect of the version on the layout can be compared.
        Parcel parcel = Parcel.obtain();
        parcel.writeString("ctag-1");
        parcel.writeInt(3);
        parcel.writeByte((byte) 0);
        parcel.writeString("token");

        parcel.setDataPosition(0);
        // At version 0 the token is left unset and the ctag reports expired, whatever the trailing
        // byte and string hold.
        Ctag old = Ctag.CREATOR.createFromParcel(parcel);
        assertEquals("ctag-1", old.getCtag());
        assertTrue(old.isExpired());
        assertNull(old.getSyncToken());

        SyncVersionConfig.setHisyncVersionCode(101);
        // Rewinding reads the identical bytes under version 101, where the ctag reads as not
        // expired and the trailing string becomes the sync token.
        parcel.setDataPosition(0);
        Ctag current = Ctag.CREATOR.createFromParcel(parcel);
        assertFalse(current.isExpired());
        assertEquals("token", current.getSyncToken());
        parcel.recycle();

        // Never newer than the SDK's own protocol.
        SyncVersionConfig.setHisyncVersionCode(999);
        // The clamp is checked while the version is still 999; tearDown restores 0 afterwards.
        assertEquals(SyncVersionConfig.getSdkVersionCode(), SyncVersionConfig.version());
    }

    @Test
    public void localIdCarriesOnlyIdAndDirtyFlag() {
        LocalId id = new LocalId();
        id.setLocalId("l1");
        id.setDirty(1);
        id.setHaveFile(1);

        LocalId copy = LocalId.CREATOR.createFromParcel(written(id));

        assertEquals("l1", copy.getLocalId());
        assertEquals(1, copy.getDirty());
        // haveFile was set to 1 but does not cross the parcel, so the copy keeps the default 0.
        assertEquals(0, copy.getHaveFile());
        // SyncType crosses as its int value, and CONTACT_PRIMARY carries 16.
        assertEquals(16, SyncType.CREATOR.createFromParcel(written(SyncType.CONTACT_PRIMARY)).value);
    }
}

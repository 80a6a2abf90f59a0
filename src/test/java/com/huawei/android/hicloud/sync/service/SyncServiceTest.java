/*
 * Tests SyncService directly against FakeHiCloud. A request the binder rejects as too large is
 * sent again as UTF-8 JSON in chunks. A pending callback timeout ends the sync through
 * SyncCallback.notifySyncEnd unless it is cancelled first. setUp binds the sync action to
 * FakeHiCloud, and the latch syncEnded records whether notifySyncEnd ran.
 */
package com.huawei.android.hicloud.sync.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.TransactionTooLargeException;

import com.huawei.android.hicloud.sync.constant.SyncConstant;
import com.huawei.android.hicloud.sync.service.aidl.FakeHiCloud;
import com.huawei.android.hicloud.sync.service.aidl.ISyncServiceCallback;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Rules of the SDK's side of the service: requests too large for one binder call go in pieces, and
 * a request that waits for an answer ends the sync when none comes in time.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncServiceTest {
    private FakeHiCloud hiCloud;

    /**
     * Opens on the first notifySyncEnd; no other callback touches it.
     */
    private final CountDownLatch syncEnded = new CountDownLatch(1);

    private SyncService service;

    /**
     * Ignores every event; it serves as the callback handed to SyncService and as the key passed
     * to setCallbackTimeout.
     */
    private final ISyncServiceCallback callback = new ISyncServiceCallback.Stub() {
        @Override
        public void handlerEventMsg(int what, int arg1, int arg2, Bundle bundle) {
        }
    };

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        hiCloud = new FakeHiCloud();
        Intent intent = new Intent(SyncConstant.Constant.SYNC_SERVICE_ACTION)
            .setPackage(SyncConstant.Constant.HICLOUD_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            new ComponentName(SyncConstant.Constant.HICLOUD_PACKAGE, "SyncService"), hiCloud);
        service = new SyncService(app, "huaweimap", callback, new SyncService.SyncCallback() {
            @Override
            public void notifySyncEnd() {
                syncEnded.countDown();
            }

            @Override
            public void onServiceError(int errorCode) {
            }
        });
    }

    @Test
    public void tooLargeRequestGoesInPieces() throws Exception {
        // Every plain uploadDataV102 fails as too large, which forces the chunked path.
        hiCloud.replies.put("uploadDataV102", args -> {
            throw new TransactionTooLargeException();
        });
        List<String> deleted = new ArrayList<>();
        // 40,000 IDs make a payload that spans more than one chunk.
        for (int i = 0; i < 40000; i++) {
            deleted.add("record-" + i);
        }

        assertEquals(SyncConstant.ResultCode.SUCCESS, service.uploadData("huaweimap", "searchrecord",
            Collections.emptyList(), Collections.emptyList(), deleted, Collections.emptyList(), true));
        shadowOf(Looper.getMainLooper()).idle();

        // Each entry holds syncType, dataType, data, isFinished and isEnd, in that order.
        List<Object[]> pieces = hiCloud.args.get("uploadDataV102ForTransTooLarge");
        assertTrue(pieces.size() > 2);
        ByteArrayOutputStream joined = new ByteArrayOutputStream();
        // Every piece but the last carries at most CHUNK_SIZE bytes with isEnd false; their bytes
        // are joined back in order.
        for (int i = 0; i < pieces.size() - 1; i++) {
            byte[] piece = (byte[]) pieces.get(i)[2];
            assertTrue(piece.length <= ServiceProtocol.CHUNK_SIZE);
            assertEquals(false, pieces.get(i)[4]);
            joined.write(piece);
        }
        // The last piece is empty and only closes the transfer: isEnd true, and isFinished keeps
        // the caller's true.
        Object[] closing = pieces.get(pieces.size() - 1);
        assertEquals(0, ((byte[]) closing[2]).length);
        assertEquals(true, closing[4]);
        assertEquals(true, closing[3]);
        // The joined bytes parse as JSON holding every deleted ID in order, down to record-39999
        // at index 39999.
        JSONObject payload = new JSONObject(new String(joined.toByteArray(), StandardCharsets.UTF_8));
        assertEquals(40000, payload.getJSONArray("deleteList").length());
        assertEquals("record-39999", payload.getJSONArray("deleteList").getString(39999));
    }

    @Test
    public void unansweredRequestEndsTheSync() throws Exception {
        service.checkRisk("huaweimap", "searchrecord", 1, 2, 3);
        shadowOf(Looper.getMainLooper()).idle();
        // subList(1, ...) skips the one call recorded before checkRisk.
        assertEquals(Collections.singletonList("checkRisk"), hiCloud.calls.subList(1, hiCloud.calls.size()));

        // An answer cancels the wait.
        SyncService.setCallbackTimeout(callback, 50L);
        // Cancelling right after arming the 50 ms timeout means no end within 300 ms.
        service.cancelCallbackTimeout();
        assertFalse(syncEnded.await(300, TimeUnit.MILLISECONDS));

        // Armed again and not cancelled, the timeout calls notifySyncEnd, which the latch then
        // sees.
        SyncService.setCallbackTimeout(callback, 50L);
        assertTrue(syncEnded.await(5, TimeUnit.SECONDS));
    }
}

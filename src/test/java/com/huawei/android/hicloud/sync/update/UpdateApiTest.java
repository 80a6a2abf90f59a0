/*
 * Runs UpdateApi.checkHicloudNewVersion against a FakeHiCloud reached through Robolectric's shadow
 * application, recording each answer in results. setUp maps the sync service intent, action plus
 * HiCloud package, to the fake, so bindService connects to it. check() then idles the main looper
 * so that the connection callbacks and the reply run before the assertions. Each check in these
 * tests adds exactly one result, so the list holds the answers of successive checks in order.
 */
package com.huawei.android.hicloud.sync.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;

import com.huawei.android.hicloud.sync.constant.CallBackConstants;
import com.huawei.android.hicloud.sync.constant.SyncConstant;
import com.huawei.android.hicloud.sync.service.aidl.FakeHiCloud;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The maps module asks whether HiCloud is new enough before it syncs.
 */
@RunWith(RobolectricTestRunner.class)
public class UpdateApiTest {
    private Application app;

    private FakeHiCloud hiCloud;

    /**
     * Filled through the callback passed in check() and shared by every check in one test.
     */
    private final List<Integer> results = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        hiCloud = new FakeHiCloud();
        // The shadow hands back the fake only for an intent that matches the one UpdateApi binds
        // with, so both the action and the package have to be set.
        Intent intent = new Intent(SyncConstant.Constant.SYNC_SERVICE_ACTION)
            .setPackage(SyncConstant.Constant.HICLOUD_PACKAGE);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent,
            new ComponentName(SyncConstant.Constant.HICLOUD_PACKAGE, "SyncService"), hiCloud);
    }

    private void check() {
        UpdateApi.checkHicloudNewVersion(app, results::add);
        // Robolectric posts the service connection to the main looper, so without idling results
        // would still be empty here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void hiCloudVersionDecidesTheAnswer() {
        hiCloud.replies.put("getHisyncNewVersion", args -> 104);
        check();
        hiCloud.replies.put("getHisyncNewVersion", args -> 103);
        check();
        // A HiCloud version of 104 answers up to date and 103 answers need update, so the cutoff
        // lies between the two.
        assertEquals(Arrays.asList(UpdateCallbackInterface.RESULT_UP_TO_DATE,
            UpdateCallbackInterface.RESULT_NEED_UPDATE), results);
        // The first argument passed to registerCallback is the caller's package name.
        assertEquals(app.getPackageName(), hiCloud.last("registerCallback")[0]);
        // At least two unbound connections, one per check, show the service is released after each
        // answer.
        assertTrue(shadowOf(app).getUnboundServiceConnections().size() >= 2);
    }

    @Test
    public void failuresAnswerOnce() {
        // HiCloud's own code goes through, before the version event that follows it.
        hiCloud.replies.put("getHisyncNewVersion", args -> {
            Bundle bundle = new Bundle();
            bundle.putInt(CallBackConstants.Paramar.RESULT_CODE, UpdateCallbackInterface.RESULT_NOT_LOGIN);
            // The event is raised from inside the reply, before the proxy call returns, so
            // NOT_LOGIN reaches UpdateApi first and is the only answer recorded for this check.
            hiCloud.event(CallBackConstants.MsgCode.HICLOUD_NEW_VERSION, bundle);
            return 104;
        });
        check();
        hiCloud.replies.put("getHisyncNewVersion", args -> {
            // A RemoteException from the binder call is answered as RESULT_SERVICE_UNAVAILABLE.
            throw new RemoteException("dead");
        });
        check();
        // With the action unbindable, bindService fails, which also answers
        // RESULT_SERVICE_UNAVAILABLE, once.
        shadowOf(app).declareActionUnbindable(SyncConstant.Constant.SYNC_SERVICE_ACTION);
        check();
        assertEquals(Arrays.asList(UpdateCallbackInterface.RESULT_NOT_LOGIN,
            UpdateCallbackInterface.RESULT_SERVICE_UNAVAILABLE, UpdateCallbackInterface.RESULT_SERVICE_UNAVAILABLE),
            results);
    }
}

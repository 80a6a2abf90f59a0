package com.huawei.maps.businessbase.push;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.businessbase.database.encrypt.MapRootKeyUtil;
import com.huawei.maps.businessbase.utils.account.AccountFactory;
import com.huawei.maps.businessbase.utils.SettingUtil;
import com.huawei.petal.ride.PetalRideDelegate;

import com.huawei.maps.businessbase.utils.account.AccountFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * When a new push token is uploaded again: a token counts as new once per process; outside the
 * remote whitelist the stored upload is skipped only for the same token saved without uid and
 * uuid; inside it, a changed uuid also uploads again.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagePushServiceTest {
    private static final String ALL_TYPES = "CHINA,ASPIEGEL,SECOND_CENTER,RUSSIA,ERROR";

    private final Map<String, String> remote = new HashMap<>();

    private boolean useRemoteValue;

    private String pendingSettings;

    private MessagePushService service;

    @Before
    public void setUp() {
        // the map module's start-up as the Application runs it: context, user id (root key of the database)
        new PetalRideDelegate().initialize(ApplicationProvider.getApplicationContext());
        // no signed-in account from an earlier test in the shared sandbox (stored or in memory)
        AccountFactory.getAccountApi().saveAccount(null);
        AccountFactory.getAccountApi().onAccountRemoved();
        useRemoteValue = MapRemoteConfig.useRemoteValue;
        MapRemoteConfig.useRemoteValue = true;
        MapRemoteConfig.getInstance().remoteValues = new ConfigValues(remote);
        pendingSettings = SettingUtil.getInstance().getPendingSettings();
        SettingUtil.getInstance().setPendingSettings("uuid-1");
        service = new MessagePushService();
        // nobody signed in: an earlier test may leave its user signed in, whose uid the stored
        // records' empty uid would not match
        AccountFactory.getAccountApi().saveAccount(null);
        AccountFactory.getAccountApi().updateAccount(null);
    }

    @After
    public void tearDown() {
        MapRemoteConfig.getInstance().remoteValues = null;
        MapRemoteConfig.useRemoteValue = useRemoteValue;
        SettingUtil.getInstance().setPendingSettings(pendingSettings);
        MapRootKeyUtil.setMapRootKeyUtil(null);
    }

    private static PushUploadEntity stored(String token, String uid, String uuid) {
        PushUploadEntity entity = new PushUploadEntity();
        entity.setToken(token);
        entity.setUid(uid);
        entity.setUuid(uuid);
        return entity;
    }

    @Test
    public void aTokenIsNewOncePerProcess() {
        assertTrue(MessagePushService.updateTokenIfChanged("token-a"));
        assertFalse(MessagePushService.updateTokenIfChanged("token-a"));
        assertTrue(MessagePushService.updateTokenIfChanged("token-b"));
    }

    @Test
    public void outsideTheWhitelistOnlyAPlainRecordOfTheSameTokenIsSkipped() {
        assertFalse(service.shouldUploadToken(stored("t1", "", ""), "t1"));
        assertTrue(service.shouldUploadToken(stored("t1", "", ""), "t2"));
        // a record saved while whitelisted forces one more upload
        assertTrue(service.shouldUploadToken(stored("t1", "", "uuid-1"), "t1"));
    }

    @Test
    public void insideTheWhitelistAChangedUuidUploadsAgain() {
        remote.put("Push_Upload_White_List", ALL_TYPES);

        assertFalse(service.shouldUploadToken(stored("t1", "", "uuid-1"), "t1"));
        assertTrue(service.shouldUploadToken(stored("t1", "", "uuid-0"), "t1"));
        assertTrue(service.shouldUploadToken(stored("t0", "", "uuid-1"), "t1"));
    }
}

package com.huawei.maps.businessbase.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.agconnect.remoteconfig.ConfigValues;
import com.huawei.maps.app.common.remoteconfig.MapRemoteConfig;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.encrypt.MapRootKeyUtil;
import com.huawei.maps.businessbase.network.ResponseData;
import com.huawei.maps.businessbase.servicepermission.ServicePermissionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Private messages and the message centre, switched by the remote block lists when the service
 * permission answer is saved: the operation-type country and the service country are looked up in
 * comma-separated lists (trimmed, any case); an empty list keeps a feature on, an answer without
 * the country turns it off, and nothing is on before the config is ready.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageManagerTest {
    private final Map<String, String> remote = new HashMap<>();

    private boolean useRemoteValue;

    @Before
    public void setUp() {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        useRemoteValue = MapRemoteConfig.useRemoteValue;
        MapRemoteConfig.useRemoteValue = true;
        MapRemoteConfig.getInstance().remoteValues = new ConfigValues(remote);
        MessageManager.getInstance().configReady = true;
    }

    @After
    public void tearDown() {
        // the permission record is process-wide: leave it without countries for later tests
        answer(null, null);
        MapRemoteConfig.getInstance().remoteValues = null;
        MapRemoteConfig.useRemoteValue = useRemoteValue;
        MessageManager.getInstance().configReady = false;
        MapRootKeyUtil.setMapRootKeyUtil(null);
    }

    private static void answer(String serviceCountry, String operationTypeCountry) {
        ResponseData response = new ResponseData();
        response.setServiceCountry(serviceCountry);
        response.setOperationTypeCountry(operationTypeCountry);
        ServicePermissionManager.INSTANCE.saveServicePermissionData(null, response);
    }

    @Test
    public void countriesInTheBlockListsSwitchTheFeaturesOff() {
        remote.put("agc_private_message_block_list", " cn , fr");
        remote.put("agc_message_center_block_list", "DE");

        answer("de", "FR");
        assertFalse(MessageManager.getInstance().privateMessageEnabled);
        assertFalse(MessageManager.getInstance().supportMessageCenter);

        answer("IT", "es");
        assertTrue(MessageManager.getInstance().privateMessageEnabled);
        assertTrue(MessageManager.getInstance().supportMessageCenter);
    }

    @Test
    public void emptyListsKeepTheFeaturesOnAndAMissingCountryOrConfigTurnsThemOff() {
        answer("", "");
        assertTrue(MessageManager.getInstance().privateMessageEnabled);
        assertTrue(MessageManager.getInstance().supportMessageCenter);

        remote.put("agc_private_message_block_list", "CN");
        remote.put("agc_message_center_block_list", "DE");
        answer("", "");
        assertFalse(MessageManager.getInstance().privateMessageEnabled);
        assertFalse(MessageManager.getInstance().supportMessageCenter);

        MessageManager.getInstance().configReady = false;
        answer("IT", "ES");
        assertFalse(MessageManager.getInstance().privateMessageEnabled);
        assertFalse(MessageManager.getInstance().supportMessageCenter);
    }
}

/*
 * Checks that the notice list on the service card follows which accounts are followed, using a
 * local server reached through the HBM SDK. An account is named through a system property before
 * the server and the SDK start. The test then unfollows one account and follows it again, reading
 * two notices each time. restoreSettings puts the cloned properties back afterwards.
 */
package com.huawei.hms.hbm.sdk.extend;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.hms.hbm.api.bean.rsp.SrvMsgCards;
import com.huawei.hms.hbm.api.bean.rsp.SrvMsgData;
import com.huawei.lives.hbm.HbmSdkApi;
import com.huawei.skytone.framework.utils.ContextUtils;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Properties;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

/** The service card's notices for a signed-in user: the newest of the followed accounts' notices, from the HBM kit. */
@RunWith(RobolectricTestRunner.class)
public class SrvNotifyListTest {
    /** The settings before the sign-in and the local server's routes, given back after the test. */
    private final Properties settings = (Properties) System.getProperties().clone();

    @After
    public void restoreSettings() {
        System.setProperties(settings);
    }

    @Test
    public void theCardListsTheNoticesOfTheAccountsFollowed() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // The account property is set before the server and the SDK start, and restoreSettings
        // undoes it by restoring the clone taken at construction.
        System.setProperty("start.account", "tester");
        LocalServer.start();
        HbmSdkApi.getInstance().init(ApplicationProvider.getApplicationContext());
        SrvUiComponent component = SrvUiComponent.create(null, null, 0);
        // Unfollowing first fixes the starting state whatever the server had followed. With
        // pub-movies off, both of the first two notices are recharge ones, and only 2 exist in
        // all.
        HbmSdkApi.getInstance().unFollowPub("pub-movies").get(5, TimeUnit.SECONDS);
        assertEquals("[n-recharge-1, n-recharge-2] of 2", notices(component.getSrvNotifyList(2).get(5, TimeUnit.SECONDS)
            .getResult()));

        // Following pub-movies adds one notice, so the total rises to 3. Because n-movies-1
        // displaces n-recharge-2 from the first two, it ranks above that notice.
        HbmSdkApi.getInstance().followPub("pub-movies").get(5, TimeUnit.SECONDS);
        assertEquals("[n-recharge-1, n-movies-1] of 3", notices(component.getSrvNotifyList(2).get(5, TimeUnit.SECONDS)
            .getResult()));
        HbmSdkApi.getInstance().unFollowPub("pub-movies").get(5, TimeUnit.SECONDS);
    }

    private static String notices(SrvMsgCards cards) {
        // Renders a page as its message ids followed by the overall count, for example "[a, b] of
        // 3", so a single string checks both the page and the total.
        return cards.getSrvMsgDataList().stream().map(SrvMsgData::getMsgId).collect(Collectors.toList())
            + " of " + cards.getSizeInAll();
    }
}

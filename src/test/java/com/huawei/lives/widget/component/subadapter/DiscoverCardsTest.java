/*
 * Checks that cards served by a local server for the "services-discover" position, widget 3003,
 * reach the discover list with the follow card last. The test builds a distribute request whose
 * impressions come from DiscoverSubTabViewModel.getImps. It posts the request to the server's
 * distribute route and parses the JSON answer into DistributeContentRsp. It keeps only the fill
 * contents for this position and wraps them in a WidgetContent. SingleServiceRecommendCardAdapter
 * turns that into materials. The system properties are cloned when the test instance is built and
 * put back after the test.
 */
package com.huawei.lives.widget.component.subadapter;

import static org.junit.Assert.assertEquals;

import androidx.test.core.app.ApplicationProvider;

import com.alibaba.fastjson.JSON;
import com.huawei.live.core.http.message.DistributeContentReq;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.viewmodel.DiscoverSubTabViewModel;
import com.huawei.skytone.framework.utils.ContextUtils;

import localserver.LocalServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

/** Services › Discover: the cards that the local server distributes for its widget (3003) reach the list. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverCardsTest {
    /** The settings before the local server set its routes, given back after the test. */
    private final Properties settings = (Properties) System.getProperties().clone();

    /**
     * System.setProperties swaps in the whole copy, so any property added or changed during the
     * test is dropped, not just the ones LocalServer touched.
     */
    @After
    public void restoreSettings() {
        System.setProperties(settings);
    }

    @Test
    public void discoverListsTheServedCardsAndTheFollowCard() throws Exception {
        // ContextUtils gets the Robolectric application context before any app code below runs.
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        DistributeContentReq req = new DistributeContentReq("discover");
        // The single map entry ties the position id "services-discover" to widget 3003; the other
        // arguments are passed as fixed values.
        req.setImps(new DiscoverSubTabViewModel("", "", "", "", "").getImps(
            Collections.singletonMap("services-discover", 3003), 1080, 2340, null, null, null));
        // LocalServer.start() returns the base URL, and the distribute path is appended to it.
        HttpURLConnection http = (HttpURLConnection) new URL(LocalServer.start() + "/lives/portal/distribute")
            .openConnection();
        // With doOutput set, writing the body makes HttpURLConnection send a POST instead of a
        // GET.
        http.setDoOutput(true);
        try (OutputStream out = http.getOutputStream()) {
            out.write(req.encode().getBytes(StandardCharsets.UTF_8));
        }
        String answer;
        // getInputStream throws an IOException when the server answers with an error status, so a
        // failed request fails the test here.
        try (InputStream in = http.getInputStream()) {
            answer = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        WidgetContent discover = new WidgetContent();
        discover.setId(3003);
        discover.setPositionId("services-discover");
        // The filter drops any fill content served for another position, so only
        // "services-discover" entries reach the adapter.
        discover.setFillContents(PublicServiceUtil.filterFillContentsByPositionId(
            JSON.parseObject(answer, DistributeContentRsp.class).getData().getFillContents(), "services-discover"));

        List<Material> list = new SingleServiceRecommendCardAdapter().getDataFromContentSquare(discover);

        // A List<Boolean> prints as "[false, false, false, true]", so this asserts exactly four
        // materials, with only the fourth flagged as the follow recommendation.
        assertEquals("[false, false, false, true]",
            list.stream().map(Material::isFollowRecommend).collect(Collectors.toList()).toString());
    }
}

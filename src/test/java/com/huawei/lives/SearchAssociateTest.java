/*
 * Sets up the app as it is after privacy consent and seeds ActiveConfigCache with the home search
 * position id "search-home". The same id appears as positionId in the served JSON. With a
 * ContentServer answering quickSearch, the test gives SearchGuidAssociateViewModel a keyword and
 * advances the main looper until direct items appear. It then checks that the server was asked and
 * that the two served materials became rows in order.
 */
package com.huawei.lives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.lives.model.DirectSearchItem;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/**
 * The search page's suggestions: typed words ask the lives server's associate search (quickSearch at
 * the home search position) and the services it serves become the suggestion rows, the first marked first.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchAssociateTest {
    @After
    public void tearDown() {
        // The server itself is closed by the try block; this only resets state that outlives it.
        System.clearProperty("grs.hiLivesServices.HILIVES_CONFIG_URL");
        LivesSpManager.getInstance().setAgreePrivacy(false);
    }

    @Test
    public void typedWordsListTheServedServices() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        // the app after privacy consent: its lives HTTP client is set up
        LivesSpManager.getInstance().setAgreePrivacy(true);
        RestClientUtil.init(ApplicationProvider.getApplicationContext());
        ActiveConfig config = new ActiveConfig();
        config.other.homePageSearchPositionIdNew = "search-home";
        // The config is stored before the view model is created, so the position id is already in
        // the cache.
        ActiveConfigCache.getInstance().updateCache(new ActiveConfigCacheData(config));
        try (ContentServer server = new ContentServer("/portal/quickSearch")) {
            // Set inside the try so it points at this server's port.
            System.setProperty("grs.hiLivesServices.HILIVES_CONFIG_URL", server.url());
            server.answer(200, "{\"code\":\"200\",\"data\":{\"fillContents\":[{\"positionId\":\"search-home\","
                + "\"materials\":[{\"title\":\"Movie showtimes\"},{\"title\":\"Movie tickets\"}]}]}}");
            SearchGuidAssociateViewModel model =
                new SearchGuidAssociateViewModel("type_comprehensive_search", "SearchActivity", "test");
            // The keyword has spaces around it, and the test expects it to still give results; "0"
            // is passed as given.
            model.updateKeyword(" movie ", "0");
            // The deadline is ten seconds from now.
            long until = System.currentTimeMillis() + 10_000;
            while (model.getDirectItems().getValue().isEmpty() && System.currentTimeMillis() < until) {
                // idleFor moves the main looper's clock on by 50 ms and runs tasks that come due,
                // including delayed ones. The sleep gives the network thread time to respond.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                Thread.sleep(50);
            }
            List<DirectSearchItem> items = model.getDirectItems().getValue();
            // askedFor counts only requests for the quickSearch path.
            assertTrue(server.askedFor() > 0);
            assertEquals(2, items.size());
            assertEquals("Movie showtimes", items.get(0).getMaterial().getTitle());
            // Only the first row carries the first mark.
            assertTrue(items.get(0).isFirst());
            assertFalse(items.get(1).isFirst());
        }
    }
}

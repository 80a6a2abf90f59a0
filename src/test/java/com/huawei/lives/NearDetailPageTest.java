/*
 * setUp prepares the app as it is after privacy consent, starts a ContentServer for the
 * nearby-detail path, and points the app at it through the system property. tearDown closes the
 * server and resets those globals. Each test sets the server's answer and then opens
 * NearDetailActivity with an item id through open. waitFor pumps the main looper until the screen
 * shows the response. Because the answer can change between requests, the first test serves a
 * found item and then an unknown one to two activities in turn.
 */
package com.huawei.lives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.live.core.restclient.RestClientUtil;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.lives.databinding.ServiceDetailActivityLayoutBindingImpl;
import com.huawei.lives.ui.NearDetailActivity;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.function.BooleanSupplier;

/**
 * The nearby store page: the item's detail from the lives server (getNearByDetailPage) fills the store
 * block and, below it, the recommended shops; an item the server does not know shows the error view.
 */
@RunWith(RobolectricTestRunner.class)
public class NearDetailPageTest {
    /**
     * Created in setUp and closed in tearDown, so each test gets its own port.
     */
    private ContentServer server;

    @Before
    public void setUp() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        AppApplication.instance = new AppApplication();
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
        LivesSpManager.getInstance().setAgreePrivacy(true);
        RestClientUtil.init(ApplicationProvider.getApplicationContext());
        // Only this path gets the set status and body; any other path is answered with 404.
        server = new ContentServer("/portal/getNearByDetailPage");
        // Set after the server is created, because url() reads the port it was given.
        System.setProperty("grs.hiLivesServices.HILIVES_CONFIG_URL", server.url());
    }

    @After
    public void tearDown() {
        server.close();
        System.clearProperty("grs.hiLivesServices.HILIVES_CONFIG_URL");
        LivesSpManager.getInstance().setAgreePrivacy(false);
        AppApplication.instance = null;
    }

    @Test
    public void theServedDetailShowsItsStoreAndRecommendations() throws Exception {
        // The subtitle should become the store name, and the single entry under body.recContents a
        // single recommended shop.
        server.answer(200, "{\"code\":\"200\",\"data\":{\"subtitle\":\"Roast Duck\",\"score\":\"4.6\","
            + "\"address\":\"8 Wangfujing Street\",\"body\":{\"recContents\":[{\"title\":\"Sanlitun Cinema\"}]}}}");
        NearDetailActivity page = open("bj-001");
        // The adapter is in place once the response has been handled, so the test waits on it
        // before reading the page.
        waitFor(() -> page.binding.recommendRecyclerView.getAdapter() != null);
        // storeNameText and recommendContainer are reached through the generated Impl type.
        ServiceDetailActivityLayoutBindingImpl screen = (ServiceDetailActivityLayoutBindingImpl) page.binding;
        assertEquals("Roast Duck", screen.storeNameText.getText().toString());
        // isShown is true only when the container and all its ancestors are visible.
        assertTrue(screen.recommendContainer.isShown());
        assertEquals(1, page.binding.recommendRecyclerView.getAdapter().getItemCount());

        // The HTTP status is still 200; the failure is carried as code "404" inside the body.
        server.answer(200, "{\"code\":\"404\",\"msg\":\"no nearby item\"}");
        NearDetailActivity unknown = open("xx-404");
        // The page counts as failed once the error view is visible.
        waitFor(() -> unknown.binding.serverErrorInclude.getRoot().getVisibility() == View.VISIBLE);
        // The business info block stays hidden when the detail cannot be loaded.
        assertEquals(View.GONE, unknown.binding.businessInfoLayout.getVisibility());
    }

    @Test
    public void theStoreBlockShowsItsPriceBesideItsAddress() throws Exception {
        server.answer(200, "{\"code\":\"200\",\"data\":{\"subtitle\":\"Roast Duck\",\"price\":\"150/person\","
            + "\"address\":\"8 Wangfujing Street\"}}");
        NearDetailActivity page = open("bj-001");
        ServiceDetailActivityLayoutBindingImpl screen = (ServiceDetailActivityLayoutBindingImpl) page.binding;
        // This response has no recommendations, so the wait is on the store name instead.
        waitFor(() -> "Roast Duck".equals(screen.storeNameText.getText().toString()));
        assertEquals("8 Wangfujing Street", screen.addressText.getText().toString());
        // The price is expected in the view named phoneText.
        assertEquals("150/person", screen.phoneText.getText().toString());
    }

    private NearDetailActivity open(String itemId) {
        // The item id picks which detail is requested; type is passed as "1".
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), NearDetailActivity.class)
            .putExtra("itemId", itemId).putExtra("type", "1");
        // setup() takes the activity through create, start and resume before the test reads it.
        return Robolectric.buildActivity(NearDetailActivity.class, intent).setup().get();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Up to 100 rounds of 100 ms, about ten seconds. Each round sleeps, then runs the main
        // looper's queued tasks.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
        }
        // Checks once more, so a condition still false after the last round fails the test.
        assertTrue(done.getAsBoolean());
    }
}

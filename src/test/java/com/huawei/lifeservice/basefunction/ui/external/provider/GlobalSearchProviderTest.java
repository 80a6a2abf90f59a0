/*
 * Drives the global-search providers under Robolectric through the app's content resolver, setting
 * the privacy flag in the shared preferences manager for each test. The search manager's last
 * request URL is the probe for whether a server request was built. The last test sets one provider
 * up directly and pushes a JSON suggestion array to it through the manager's observer
 * notification.
 */
package com.huawei.lifeservice.basefunction.ui.external.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.net.Uri;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.json.JSONArray;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The global-search providers, queried through the content resolver by their authorities: nothing
 * before the privacy agreement; the services authority sends the text to the search server, the
 * others answer from the rows they hold without a request.
 */
@RunWith(RobolectricTestRunner.class)
public class GlobalSearchProviderTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // Clearing the singleton's request URL before each test means an empty value afterwards
        // shows that no request was built in this test, not left over from an earlier one.
        ExternalSearchManager.getInstance().requestUrl = "";
    }

    private Cursor query(int n, String text) {
        // The authority is the fixed prefix with the number appended, so n = 2 gives
        // ...GlobalSearch2; the text goes in as the only selection argument, with no projection,
        // selection or sort order.
        return app.getContentResolver().query(Uri.parse("content://com.huawei.lives.provider.GlobalSearch" + n),
                null, null, new String[] {text}, null);
    }

    @Test
    public void nothingBeforeThePrivacyAgreement() {
        LivesSpManager.getInstance().setAgreePrivacy(false);
        assertNull(query(1, "coffee"));
    }

    @Test
    public void eachAuthorityAnswersItsWay() {
        LivesSpManager.getInstance().setAgreePrivacy(true);
        Cursor food = query(2, "noodles");
        assertNotNull(food);
        assertEquals(0, food.getCount());
        assertEquals("", ExternalSearchManager.getInstance().requestUrl);

        // The query text ends in a space, yet the URL must end in "coffee", so the trailing space
        // does not reach the end of the built URL.
        assertNotNull(query(1, "coffee "));
        assertTrue(ExternalSearchManager.getInstance().requestUrl.endsWith("coffee"));
    }

    @Test
    public void serverSuggestionsOfItsTypeBecomeRows() throws Exception {
        GlobalSearch1 provider = Robolectric.setupContentProvider(GlobalSearch1.class);
        // The suggestion's type field names the GlobalSearch1 authority, so this provider keeps it
        // as a single row whose column 1 holds the suggestion text.
        ExternalSearchManager.getInstance().notifyObservers(new JSONArray("[{\"_ID\":\"1\",\"suggest_COLUMN_TEXT_1\":"
            + "\"Movie tickets\",\"suggest_COLUMN_ICON_1\":\"icon.png\",\"suggest_COLUM_TYPE\":"
            + "\"com.huawei.lives.provider.GlobalSearch1\"}]"));
        assertEquals(1, provider.rows.size());
        assertEquals("Movie tickets", provider.rows.get(0)[1]);
    }
}

/*
 * Drives the express query page's input check by filling the number field and calling the page's
 * onClick with the query button, then reading the latest toast and the next started activity.
 * query resets toasts first, so each call returns only the toast it caused, or null if there was
 * none. The second test opens the page with an expandParam JSON carrying a number, which must fill
 * the field, and with text that is not JSON, which must leave the field empty while the page still
 * builds.
 */
package com.huawei.lifeservice.services.express;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.ui.ExpressResultActivity;
import com.huawei.skytone.framework.utils.ContextUtils;

import com.huawei.lifeservice.AppApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The express query page's input check: an empty number and a number of five characters or less
 * are refused with their hints and open nothing; a longer number (trimmed) opens the result page
 * with it.
 */
@RunWith(RobolectricTestRunner.class)
public class ExpressQueryInputTest {
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        // The lives bases read AppApplication.getInstance() on resume (tab refresh flags); the
        // instance is published unbooted here, since this test's Application is a plain one.
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        // Cleared so other test classes do not see the unbooted instance.
        AppApplication.instance = null;
    }

    private static String query(ExpressQueryActivity page, String number) {
        ShadowToast.reset();
        ((EditText) page.findViewById(R.id.inputexpnumber_edittext)).setText(number);
        // onClick is called directly with the button, so the check runs whether or not a listener
        // is set on that button.
        page.onClick(page.findViewById(R.id.query_button));
        // Runs anything the click posted before the toast is read.
        ShadowLooper.idleMainLooper();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void emptyAndShortNumbersAreRefusedLongOneOpensResult() {
        ExpressQueryActivity page = Robolectric.buildActivity(ExpressQueryActivity.class,
                new Intent(app, ExpressQueryActivity.class)).setup().get();

        // Three spaces trim to nothing and get the empty-number hint.
        assertEquals(app.getString(R.string.isw_expcompany_input_express_number), query(page, "   "));
        // Null confirms that the refused input started no page.
        assertNull(org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());

        // Five characters is still refused with the length hint; six is the shortest number
        // accepted.
        assertEquals(app.getString(R.string.isw_expcompany_input_express_number_judge), query(page, "12345"));
        assertNull(org.robolectric.Shadows.shadowOf(page).getNextStartedActivity());

        // Spaces around six digits are trimmed, so the result page gets exactly 123456 under
        // postID.
        query(page, " 123456 ");
        Intent next = org.robolectric.Shadows.shadowOf(page).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ExpressResultActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("123456", next.getStringExtra("postID"));
    }

    @Test
    public void expandParamNumberIsPutInTheField() {
        Intent start = new Intent(app, ExpressQueryActivity.class)
                .putExtra("expandParam", "{\"expressNumber\":\"SF1234567\"}");
        ExpressQueryActivity page = Robolectric.buildActivity(ExpressQueryActivity.class, start).setup().get();
        assertEquals("SF1234567",
                ((EditText) page.findViewById(R.id.inputexpnumber_edittext)).getText().toString());

        Intent broken = new Intent(app, ExpressQueryActivity.class).putExtra("expandParam", "{not json");
        ExpressQueryActivity second = Robolectric.buildActivity(ExpressQueryActivity.class, broken).setup().get();
        // An expandParam that does not parse leaves the field empty, and the page is still built.
        assertEquals("", ((EditText) second.findViewById(R.id.inputexpnumber_edittext)).getText().toString());
    }
}

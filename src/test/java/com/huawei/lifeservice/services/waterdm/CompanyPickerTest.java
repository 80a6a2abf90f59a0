/*
 * Builds the company picker through Robolectric with three names and checks the visible list
 * through its adapter after each step. Each text change is followed by idling the main looper, so
 * work the change posted runs before the list is read. setUp gives every test a fresh static
 * application instance and tearDown clears it, so one test's instance never reaches the next.
 */
package com.huawei.lifeservice.services.waterdm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lifeservice.AppApplication;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import yedemo.CompanyItem;

/**
 * The bill page's company picker: the companies come sorted by their first pinyin letter; typing
 * keeps those whose name contains the text or whose pinyin starts with it; an empty search is told
 * so; a tap hands the company back as "companyNames" and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class CompanyPickerTest {
    /**
     * Context shared by setUp and the test for the intent and for resolving expected strings.
     */
    private Application app;

    @Before
    public void setUp() {
        app = ApplicationProvider.getApplicationContext();
        ContextUtils.init(app);
        AppApplication.instance = new AppApplication();
        // attached, as title bars read its context (pad check)
        AppApplication.instance.attachBaseContext(ApplicationProvider.getApplicationContext());
    }

    @After
    public void tearDown() {
        // The instance is a static field, so it must be cleared or it would outlive this test in
        // the same JVM.
        AppApplication.instance = null;
    }

    /**
     * Reads through the adapter, so the result is the filtered, sorted list the user sees, not the
     * order in the intent; the cast relies on the adapter holding CompanyItem objects.
     */
    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(((CompanyItem) list.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void searchAndPickACompany() {
        // One name is Chinese, one starts with a Latin letter and one with a digit, covering a
        // pinyin letter, a plain letter and the "#" group.
        Intent start = new Intent(app, CompanyActivity.class).putStringArrayListExtra("companyList",
                new ArrayList<>(Arrays.asList("深圳水务", "Beijing Water", "3 Water")));
        CompanyActivity picker = Robolectric.buildActivity(CompanyActivity.class, start).setup().get();
        ListView list = picker.findViewById(R.id.searchlayout_list);
        // The B name comes before the Chinese one, and the digit-led name goes last under "#".
        assertEquals(Arrays.asList("Beijing Water", "深圳水务", "3 Water"), names(list));

        EditText search = picker.findViewById(R.id.isw_company_edit);
        // Lower-case "water" keeps both names containing "Water" and drops the Chinese name.
        search.setText("water");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("Beijing Water", "3 Water"), names(list));
        // "shen" appears in neither Latin name, so only the Chinese name's pinyin start keeps a
        // row.
        search.setText("shen");
        ShadowLooper.idleMainLooper();
        assertEquals(Arrays.asList("深圳水务"), names(list));

        search.setText("  ");
        // The toast record is cleared right before the click, so the assertion sees only this
        // click's toast.
        ShadowToast.reset();
        // The search text is only spaces, which counts as empty here.
        picker.findViewById(R.id.isw_company_search).performClick();
        assertEquals(app.getString(R.string.hw_city_search_empty), ShadowToast.getTextOfLatestToast());

        search.setText("shen");
        ShadowLooper.idleMainLooper();
        // Position 0 of the filtered list, which now holds only the Chinese name.
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, Shadows.shadowOf(picker).getResultCode());
        assertEquals("深圳水务", Shadows.shadowOf(picker).getResultIntent().getStringExtra("companyNames"));
    }
}

/*
 * Tests the version-list adapter of the privacy-agreement update screen. setUp initialises the
 * common context and channel id, installs a click callback that logs "html@version", and loads two
 * versions, the first expected to read as current. Each test inflates the row layout into a
 * generated binding and calls bindItem by position. It then checks the text, the divider
 * visibility or the logged taps.
 */
package com.huawei.petal.ride.agreement;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.agreement.bean.model.PrivacyVersionDate;
import com.huawei.petal.ride.databinding.ItemAgreementVersionsBinding;
import com.huawei.petal.ride.databinding.ItemAgreementVersionsBindingImpl;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The version list of the privacy-agreement update screen: each row shows its version as a date
 * (or "current version"), the last row has no divider, and a tap opens that version's page once
 * per 1.5 s.
 */
@RunWith(RobolectricTestRunner.class)
public class AgreementVersionsAdapterTest {
    private Context context;

    private AgreementVersionsAdapter adapter;

    private final List<String> opened = new ArrayList<>();

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        CommonUtil.init(context);
        // as PetalRideDelegate.initAppConfig sets it
        AppInitConfigUtil.setChannelId("product");
        adapter = new AgreementVersionsAdapter();
        // Joining page and version into one string lets a single assertion check both callback
        // arguments.
        adapter.updateAgreementClick = (html, version) -> opened.add(html + "@" + version);
        ArrayList<PrivacyVersionDate> versions = new ArrayList<>();
        // The first row is expected to read as the current version, the second (20230115) as its
        // date.
        versions.add(new PrivacyVersionDate(1, 0, 20240601L, "", 20240601L, "https://x/current.html"));
        versions.add(new PrivacyVersionDate(1, 0, 20230115L, "", 20240601L, "https://x/old.html"));
        adapter.onDataListChanged(versions);
    }

    private ItemAgreementVersionsBinding row() {
        // A parent is passed for layout parameters, but the view is not attached to it; the
        // binding is built with no data-binding component.
        View root = LayoutInflater.from(context).inflate(R.layout.item_agreement_versions,
                new FrameLayout(context), false);
        return new ItemAgreementVersionsBindingImpl(null, root);
    }

    @Test
    public void rowsShowVersionsAsDatesAndTheLastHasNoDivider() {
        ItemAgreementVersionsBinding current = row();
        adapter.bindItem(current, 0);
        assertEquals(context.getString(R.string.privacy_current_version), current.contentText.getText().toString());
        assertEquals(View.VISIBLE, current.lineView.getVisibility());

        ItemAgreementVersionsBinding old = row();
        adapter.bindItem(old, 1);
        // 20230115 is expected to be shown as year, month and day in the form "2023年01月15日".
        assertEquals("2023年01月15日", old.contentText.getText().toString());
        // Only the last of the two rows hides its divider.
        assertEquals(View.GONE, old.lineView.getVisibility());
    }

    @Test
    public void aVersionThatIsNoDateIsShownAsItIs() {
        // A value that does not format as a date comes back unchanged as text, here "99".
        assertEquals("99", adapter.formatVersionDate(99L, 1L));
    }

    @Test
    public void aTapOpensTheRowsPageOncePerThrottle() {
        ItemAgreementVersionsBinding old = row();
        adapter.bindItem(old, 1);
        // The second tap follows the first at once, inside the 1.5 s throttle, so only one opening
        // is logged.
        old.getRoot().performClick();
        old.getRoot().performClick();
        assertEquals(1, opened.size());
        // The logged string carries the tapped row's page and its version 20230115.
        assertEquals("https://x/old.html@20230115", opened.get(0));
    }

    @Test
    public void aNullListKeepsTheRows() {
        // A null list is ignored, so the two rows from setUp remain.
        adapter.onDataListChanged(null);
        assertEquals(2, adapter.versions.size());
    }
}

/*
 * Checks the data-binding mappers of the maps modules two ways: bind inflates through
 * DataBindingUtil, whose lookup reaches every module's mapper, while mapper is businessbase's own
 * DataBinderMapperImpl, called directly with a view and a layout id. setUp runs before any layout
 * is inflated. One test drives the no-network page from a CommonExceptionBean. The other walks the
 * listed layouts, then checks how the own mapper treats a foreign layout, tag keys, a mismatched
 * tag, a missing tag and an unknown id.
 */
package com.huawei.maps.businessbase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.bean.CommonExceptionBean;
import com.huawei.maps.businessbase.databinding.LayoutNoNetBinding;
import com.huawei.maps.businessbase.databinding.NoNetworkLayoutBinding;
import com.huawei.maps.commonui.databinding.SelectPoiButtonBinding;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The maps modules' mappers give each of their layouts its binding through DataBindingUtil (the app's
 * mapper adds them), from the layout id and from the root tag; commonui layouts are not businessbase's own.
 */
@RunWith(RobolectricTestRunner.class)
public class MapsDataBinderMapperTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Before
    public void setUp() {
        CommonUtil.init(context);
        // as PetalRideDelegate.initAppConfig sets it (the maps views read it for dark mode)
        AppInitConfigUtil.setChannelId("product");
    }

    /**
     * Inflates without binding, giving a raw root view to hand to the mapper directly.
     */
    private View inflate(int layout) {
        return LayoutInflater.from(context).inflate(layout, null, false);
    }

    /** As the screens inflate: DataBindingUtil asks the app's mapper, which reaches the maps mappers. */
    private ViewDataBinding bind(int layout) {
        return DataBindingUtil.inflate(LayoutInflater.from(context), layout, null, false);
    }

    @Test
    public void theNoNetworkPageShowsWhatItsBeanSays() {
        LayoutNoNetBinding page = (LayoutNoNetBinding) bind(R.layout.layout_no_net);
        CommonExceptionBean bean = new CommonExceptionBean();
        bean.setVisibility(true);
        boolean[] clicked = new boolean[1];
        bean.setOnClickListener(v -> clicked[0] = true);
        // setVariable returns true because the layout accepts this variable id; the bound values
        // only reach the views on executePendingBindings.
        assertTrue(page.setVariable(BR.data, bean));
        page.executePendingBindings();
        assertEquals(View.VISIBLE, page.rootLayout.getVisibility());
        // no texts in the bean: the page says so from its own strings
        assertEquals(context.getString(R.string.no_network), page.descText.getText().toString());
        assertEquals(context.getString(R.string.network_setting), page.button.getText().toString());
        page.button.performClick();
        assertTrue(clicked[0]);

        bean.setDescText("offline");
        bean.setVisibility(false);
        // setData feeds the same variable as setVariable above; the new text and the hidden flag
        // show after the next executePendingBindings.
        page.setData(bean);
        page.executePendingBindings();
        assertEquals("offline", page.descText.getText().toString());
        assertEquals(View.GONE, page.rootLayout.getVisibility());

        NoNetworkLayoutBinding included = (NoNetworkLayoutBinding) bind(R.layout.no_network_layout);
        included.setDark(true);
        included.executePendingBindings();
        // With dark set, the text takes the dark primary activated colour.
        assertEquals(context.getColor(R.color.hos_text_color_primary_activated_dark), included.text.getCurrentTextColor());
    }

    @Test
    public void everyMapsLayoutGetsItsBindingAndOnlyUnderItsOwnTag() {
        int[] layouts = {R.layout.actionbar_public_head, R.layout.dialog_setting_traceless_mode_layout,
            R.layout.dialog_traceless_mode_layout, R.layout.layout_net_error, R.layout.layout_no_data,
            R.layout.layout_no_login, R.layout.layout_no_net, R.layout.network_unnormal_layout,
            R.layout.no_network_layout, R.layout.traceless_mode_layout, R.layout.ugc_recommendation_flow,
            R.layout.ugc_recommendation_flow_title, R.layout.ugc_recommendation_refresh_layout,
            R.layout.weather_traceless_mode_layout, R.layout.select_poi_button, R.layout.slide_area_layout,
            R.layout.comment_reply_expandable_text_view, R.layout.layout_map_back_bar};
        for (int layout : layouts) {
            String name = context.getResources().getResourceEntryName(layout);
            // Every listed id must give a non-null binding through the app's lookup, and the
            // resource entry name serves as the failure message that names the layout.
            assertTrue(name, bind(layout) != null);
        }
        // commonui layouts come from the dependency, not from businessbase itself
        assertNull(mapper.getDataBinder(null, inflate(R.layout.select_poi_button), R.layout.select_poi_button));
        assertTrue(bind(R.layout.select_poi_button) instanceof SelectPoiButtonBinding);

        // Only the exact tag key maps to a layout id; a different suffix or null gives 0.
        assertEquals(R.layout.no_network_layout, mapper.getLayoutId("layout/no_network_layout_0"));
        assertEquals(0, mapper.getLayoutId("layout/no_network_layout_1"));
        assertEquals(0, mapper.getLayoutId(null));

        View wrongTag = inflate(R.layout.layout_no_data);
        // The view is the no-data layout but carries the no-login tag, so the mapper throws
        // IllegalArgumentException instead of binding the wrong class.
        wrongTag.setTag("layout/layout_no_login_0");
        try {
            mapper.getDataBinder(null, wrongTag, R.layout.layout_no_data);
            fail("a layout under another layout's tag is refused");
        } catch (IllegalArgumentException expected) {
            // refused
        }
        // A new FrameLayout has no tag at all; for a layout the mapper knows, that is an error,
        // and the RuntimeException catch accepts any subtype.
        View untagged = new FrameLayout(context);
        try {
            mapper.getDataBinder(null, untagged, R.layout.layout_no_data);
            fail("a known layout without a tag is refused");
        } catch (RuntimeException expected) {
            // refused
        }
        // For toast_layout the untagged view gives null instead of an exception.
        assertNull(mapper.getDataBinder(null, untagged, R.layout.toast_layout));
        // An id with no entry in the mapper's table gives null.
        assertSame(null, mapper.convertBrIdToString(99));
    }
}

/*
 * The first test inflates one layout through DataBindingUtil and checks its generated class and
 * field wiring. It sets two variables and flushes them with executePendingBindings before reading
 * visibility. The second test walks every layout id in DataBinderMapperImpl.layoutIds, inflating
 * each under the app theme, and gathers every failure into one list so a single run reports them
 * all. The third test covers the negative paths: an unmapped layout, an unmapped tag, and BR id
 * lookups.
 */
package com.huawei.lives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.databinding.FragmentTabCommonCitySyBinding;
import com.huawei.lives.databinding.FragmentTabMainCitySyBinding;
import com.huawei.lives.databinding.FragmentTabMainCitySyBindingImpl;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * DataBindingUtil finds the app's bindings through the app-level mapper and the lives mapper: a
 * binding layout inflates into its binding, by layout id and by its root tag; other layouts and
 * tags get none.
 */
@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperTest {
    /**
     * The application context, used both for inflating and for looking up resource names.
     */
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ContextUtils.init(context);
    }

    @Test
    public void aBindingLayoutInflatesIntoItsBindingWhichBindsItsVariables() {
        LayoutInflater inflater = LayoutInflater.from(context);
        FragmentTabMainCitySyBinding binding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_tab_main_city_sy, null, false);
        // The concrete generated Impl class shows the mapper picked this layout's binding.
        assertTrue(binding instanceof FragmentTabMainCitySyBindingImpl);
        // The recycler view is the layout's root, so the root and the field are the same object.
        assertSame(binding.getRoot(), binding.recyclerView_first_level);

        // Variable changes reach the views only when executePendingBindings runs the pending
        // bindings.
        binding.setLinearVisible(false);
        binding.setTopImageVisible(true);
        binding.executePendingBindings();
        // linearVisible false hides linear_search as GONE, and topImageVisible true shows
        // hint_rotate.
        assertEquals(View.GONE, binding.linear_search.getVisibility());
        assertEquals(View.VISIBLE, binding.hint_rotate.getVisibility());

        // the same layout inflated plainly is found again from its root tag alone
        View root = inflater.inflate(R.layout.fragment_tab_common_city_sy, null, false);
        // bind is given only the view, so the type of the result shows the root's tag named the
        // right binding.
        ViewDataBinding bound = DataBindingUtil.bind(root);
        assertTrue(bound instanceof FragmentTabCommonCitySyBinding);
    }

    @Test
    public void everyLayoutOfTheLivesMapperInflatesIntoItsBinding() {
        // the activities inflate them under the app's AppCompat theme (material views demand it)
        LayoutInflater inflater = LayoutInflater.from(new ContextThemeWrapper(context, R.style.AppTheme));
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        List<String> failed = new ArrayList<>();
        for (int i = 0; i < DataBinderMapperImpl.layoutIds.size(); i++) {
            // keyAt gives the layout resource id stored at position i of the sparse array.
            int layout = DataBinderMapperImpl.layoutIds.keyAt(i);
            // The entry name, such as fragment_tab_main_city_sy, labels any failure and builds the
            // tag checked below.
            String name = context.getResources().getResourceEntryName(layout);
            try {
                ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
                binding.executePendingBindings();
                // A root tag has the form "layout/<name>_0". The mapper must map it back to this
                // same layout id, or the layout is recorded with ": tag".
                if (mapper.getLayoutId("layout/" + name + "_0") != layout) {
                    failed.add(name + ": tag");
                }
            } catch (RuntimeException | LinkageError e) {
                failed.add(name + ": " + e);
            }
        }
        // Joining the failures into one assertion shows every failing layout and its cause in a
        // single run.
        assertEquals("", String.join("\n", failed));
    }

    @Test
    public void layoutsAndTagsOutsideTheMappersGetNoBinding() {
        LayoutInflater inflater = LayoutInflater.from(context);
        // A layout without a binding makes inflate return null instead of throwing.
        assertNull(DataBindingUtil.inflate(inflater, R.layout.pub_toast_layout, null, false));

        View view = new FrameLayout(context);
        // The tag has the mapper's form, but its layout has no binding.
        view.setTag("layout/pub_toast_layout_0");
        try {
            DataBindingUtil.bind(view);
            fail("a tag of a layout outside the build names no binding");
        } catch (IllegalArgumentException expected) {
            // DataBindingUtil: "View is not a binding layout"
        }
        // -1 is no BR id and maps to null; id 0 maps to "_all".
        assertNull(DataBindingUtil.convertBrIdToString(-1));
        assertEquals("_all", DataBindingUtil.convertBrIdToString(0));
    }
}

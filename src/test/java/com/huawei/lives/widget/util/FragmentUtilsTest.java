package com.huawei.lives.widget.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.huawei.lives.ui.fragment.CommonSubTabFragment;
import com.huawei.lives.ui.model.SubTab;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The staggered-feed tab adapters find their tab's fragment by the tab id it was added with, also when
 * it sits inside another fragment, from the activity or from any view of it; an unknown id, or a view
 * outside a fragment activity, gives null. A sub tab page that a ViewPager2 added under its own "f<n>" tag
 * is found by the tab id it was created for.
 */
@RunWith(RobolectricTestRunner.class)
public class FragmentUtilsTest {
    @Test
    public void findsTabFragmentByTagAlsoNested() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment host = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(host, "main_tab").commitNow();
        Fragment tab = new Fragment();
        host.getChildFragmentManager().beginTransaction().add(tab, "tab_2001").commitNow();

        assertSame(host, FragmentUtils.findSupportFragment(activity, "main_tab"));
        assertSame(tab, FragmentUtils.findSupportFragment(activity, "tab_2001"));
        FrameLayout itemView = new FrameLayout(activity);
        assertSame(tab, FragmentUtils.findSupportFragment(itemView, "tab_2001"));

        assertNull(FragmentUtils.findSupportFragment(activity, "tab_9999"));
        assertNull(FragmentUtils.findSupportFragment(new FrameLayout(activity.getApplicationContext()), "tab_2001"));
    }

    @Test
    public void findsPagerTabPageByItsTabId() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment tab = new Fragment();
        activity.getSupportFragmentManager().beginTransaction().add(tab, "f123").commitNow();
        Fragment page = CommonSubTabFragment.createSubTab(new SubTab().setTabId("nearby-all"), Fragment.class);
        tab.getChildFragmentManager().beginTransaction().add(page, "f0").commitNow();
        assertSame(page, FragmentUtils.findSupportFragment(activity, "nearby-all"));
    }
}

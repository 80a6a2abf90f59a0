package com.huawei.lives.widget.util;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The staggered-feed tab adapters find their tab's fragment by the tab id it was added with, also when
 * it sits inside another fragment, from the activity or from any view of it; an unknown id, or a view
 * outside a fragment activity, gives null.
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
}

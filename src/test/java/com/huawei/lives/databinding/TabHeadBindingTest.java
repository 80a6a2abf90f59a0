/*
 * Inflates the two tab head layouts on their own and fills their variables through setVariable
 * with the BR ids their tab layouts pass. Each setVariable that must return true shows the head
 * layout declares that variable. Both tests then run the pending bindings and check the views'
 * visibility. They also check that a performClick reaches the LiveEvent callback. The search head
 * test flips the message flags a second time to see the entry and divider swap, while the common
 * head test checks that the back entry is hidden before its flag is set.
 */
package com.huawei.lives.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * The tab heads (view_head_layout, common_view_head_layout) take the variables their tab layouts pass
 * under the head layouts' own names: the message entry's click, visibility and red dot, the back entry's
 * click and visibility.
 */
@RunWith(RobolectricTestRunner.class)
public class TabHeadBindingTest {
    private final Context context = ApplicationProvider.getApplicationContext();

    @Before
    public void setUp() {
        ContextUtils.init(context);
    }

    @Test
    public void theSearchHeadShowsTheMessageEntryAndItsRedDotAndPassesItsClick() {
        ViewHeadLayoutBinding head =
            DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.view_head_layout, null, false);
        AtomicInteger clicks = new AtomicInteger();
        // Each LiveEvent wraps a lambda that increments a counter, so the counter's value shows
        // how many clicks reached it.
        assertTrue(head.setVariable(BR.msgChooseClickEvent, new LiveEvent<Void>(() -> clicks.incrementAndGet())));
        assertTrue(head.setVariable(BR.msgFlagLayout, true));
        assertTrue(head.setVariable(BR.msgRedFlagView, false));
        // The network-error flag is set alongside the message variables, but no assertion here
        // depends on it.
        head.setShowNetworkError(true);
        head.executePendingBindings();

        // The message entry is the view the binding exposes as cityLayout.
        View msgLayout = head.cityLayout;
        assertEquals(View.VISIBLE, msgLayout.getVisibility());
        // dividerView is reached through a cast to ViewHeadLayoutBindingImpl.
        assertEquals(View.GONE, ((ViewHeadLayoutBindingImpl) head).dividerView.getVisibility());
        assertEquals(View.GONE, head.backIcon.getVisibility());
        // performClick calls the click listener on the calling thread, so the counter already
        // reads 1 afterwards.
        msgLayout.performClick();
        assertEquals(1, clicks.get());

        // hidden message entry: the divider takes its place; the red dot follows its flag
        head.setVariable(BR.msgFlagLayout, false);
        // After both flags are flipped and the bindings run again, msgLayout and dividerView swap
        // visibility, and backIcon goes from GONE to VISIBLE.
        head.setVariable(BR.msgRedFlagView, true);
        head.executePendingBindings();
        assertEquals(View.GONE, msgLayout.getVisibility());
        assertEquals(View.VISIBLE, ((ViewHeadLayoutBindingImpl) head).dividerView.getVisibility());
        assertEquals(View.VISIBLE, head.backIcon.getVisibility());
    }

    @Test
    public void theCommonHeadShowsTheBackEntryOnlyWhenAskedAndPassesItsClick() {
        CommonViewHeadLayoutBinding head = DataBindingUtil.inflate(LayoutInflater.from(context),
            R.layout.common_view_head_layout, null, false);
        // The bindings run once before any variable is set, so gridLayout's visibility comes from
        // the unset variables' default values.
        head.executePendingBindings();
        // no flag yet: the back entry stays hidden
        assertEquals(View.GONE, head.gridLayout.getVisibility());

        AtomicInteger backs = new AtomicInteger();
        head.setClickEvent(new LiveEvent<Void>(() -> backs.incrementAndGet()));
        // The click event, the back flag and immersive mode all take effect together at the next
        // executePendingBindings, whatever order they are set in.
        assertTrue(head.setVariable(BR.backFlagView, true));
        head.setImmersive(true);
        head.executePendingBindings();
        assertEquals(View.VISIBLE, head.gridLayout.getVisibility());
        head.gridLayout.performClick();
        assertEquals(1, backs.get());
    }
}

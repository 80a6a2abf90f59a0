/*
 * Checks that the block built by StaggeredTabAdapter.onCreateViewHolder gives its view_pager the
 * full height. The block is measured and laid out at exactly 720x1000. The pager's bottom must
 * then equal the block height minus the block's bottom padding.
 */
package com.huawei.lives.widget.nestedstaggered;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.R;
import com.huawei.lives.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StaggeredTabPagerTest {
    /** The feed's pager takes the height the adapter gives the block, so its cards show whole. */
    @Test
    public void pagerFillsTheBlock() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextUtils.init(activity.getApplication());
        RecyclerView parent = new RecyclerView(activity);
        // The parent only serves as the parent passed to onCreateViewHolder; it is never measured
        // or laid out.
        parent.setLayoutManager(new LinearLayoutManager(activity));
        BaseViewHolder holder = new StaggeredTabAdapter().onCreateViewHolder(parent, 0);
        View block = holder.itemView;
        block.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        block.layout(0, 0, 720, 1000);
        // For example, a bottom padding of 16 puts the pager's bottom at 984.
        assertEquals(1000 - block.getPaddingBottom(), block.findViewById(R.id.view_pager).getBottom());
    }
}

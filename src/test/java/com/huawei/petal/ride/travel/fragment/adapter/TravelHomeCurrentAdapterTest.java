/*
 * Checks that when a list of two current orders shrinks to one, the remaining card takes the
 * single-card layout, even though its CurrentOrder object is unchanged. The RecyclerView is
 * measured and laid out by hand at 2000 by 1000 px so its view holders exist. The single card's
 * width comes from MapUIController's slideOffsetPx, which is set to 1000. The test waits for
 * submitList's commit callback before laying out again.
 */
package com.huawei.petal.ride.travel.fragment.adapter;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.AppInitConfigUtil;
import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.databind.DataBoundViewHolder;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.LayoutTravelCurrentOrderBinding;
import com.huawei.petal.ride.map.MapUIController;
import com.huawei.petal.ride.travel.util.TravelSimpleFunKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;

/**
 * The travel home's order cards follow the number of orders.
 */
@RunWith(RobolectricTestRunner.class)
public class TravelHomeCurrentAdapterTest {
    @Test
    public void theOrderLeftAfterTheOtherEndsTakesTheSingleCardLayout() throws Exception {
        // The theme wrapper lets the card layouts resolve their theme attributes when inflated.
        Context context = new ContextThemeWrapper(ApplicationProvider.getApplicationContext(),
            R.style.AppActivityTheme);
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        AppInitConfigUtil.setChannelId("product");
        // 1000 px is the width the single card's width is derived from below.
        MapUIController.getInstance().slideOffsetPx = 1000;
        RecyclerView list = new RecyclerView(context);
        list.setLayoutManager(new LinearLayoutManager(context));
        TravelHomeCurrentAdapter adapter = new TravelHomeCurrentAdapter();
        list.setAdapter(adapter);
        CurrentOrder kept = new CurrentOrder();
        // The first order is a separate new object, while kept is the one that stays.
        adapter.submitList(Arrays.asList(new CurrentOrder(), kept));
        layout(list);

        // the first order ended; the other is the same object, as when its own query failed
        boolean[] done = {false};
        adapter.submitList(Collections.singletonList(kept), () -> done[0] = true);
        // Polls at most 500 times at 10 ms, about 5 s, idling the main looper so the submitted
        // list is applied.
        for (int i = 0; i < 500 && !done[0]; i++) {
            Thread.sleep(10);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        // Laying out again binds position 0 with the one-order list.
        layout(list);

        @SuppressWarnings("unchecked")
        LayoutTravelCurrentOrderBinding card = ((DataBoundViewHolder<LayoutTravelCurrentOrderBinding>)
            list.findViewHolderForAdapterPosition(0)).binding;
        // The card is slideOffsetPx less 24 dp. At a density of 1 that is 1000 − 24 = 976 px.
        assertEquals(1000 - TravelSimpleFunKt.dpToPxOf(24), card.llCurrentOut.getLayoutParams().width);
        // A single card shows no divider.
        assertEquals(View.GONE, card.vDivider.getVisibility());
    }

    private static void layout(RecyclerView list) {
        // Exact measure specs give the list a fixed 2000 by 1000 px size, whatever its layout
        // params say.
        list.measure(View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 2000, 1000);
    }
}

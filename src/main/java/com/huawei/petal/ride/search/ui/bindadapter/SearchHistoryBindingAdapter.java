package com.huawei.petal.ride.search.ui.bindadapter;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.BindingAdapter;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.petal.ride.R;

/**
 * Dots binding adapter class for Generate and animate dots
 */
public class SearchHistoryBindingAdapter {
    public static final String TAG = "SearchHistoryBindingAdapter";

    /**
     * Method to Generate Dots depending on the numbers.
     *
     * @param layout : Linear Layout in Which dots need to add
     * @param count  : Number of Dots you want to add
     */
    @BindingAdapter("generateDots")
    public static void generateDots(LinearLayout layout, int count) {
        LogM.logWarning(TAG, "Generating Dots Count :" + count);

        // Clears earlier dots so that binding again does not add more.
        layout.removeAllViews();

        // With 0 or 1 pages no indicator is shown. The empty layout makes setActiveDot a no-op.
        if (count <= 1) {
            return;
        }

        ImageView[] dots = new ImageView[count];
        Context context = layout.getContext();

        for (int i = 0; i < count; i++) {
            dots[i] = new ImageView(context);
            //Default state of dot is set to Non-Active. When Active, Active State dot will be adjusted
            dots[i].setImageDrawable(context.getDrawable(R.drawable.non_active_dot));

            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // These margins are raw pixels, not dp.
            params.setMargins(8, 0, 8, 0);

            layout.addView(dots[i], params);
        }

        // After generation, the first dot is the active one.
        setActiveDot(layout, 0);
    }

    /**
     * Method where dots need to activate
     *
     * @param layout          : Linear Layout in Which dots need to Active
     * @param activeDotNumber : Index of the dot you want to activate
     */
    @BindingAdapter("setActiveDot")
    public static void setActiveDot(LinearLayout layout, int activeDotNumber) {
        LogM.logWarning(TAG, "DeActivating others and Activating Dot :" + activeDotNumber);

        // activeDotNumber must lie in [0, child count), and every child must be an ImageView, or
        // the calls below throw.
        if (layout.getChildCount() == 0) {
            return;
        }

        Context context = layout.getContext();
        //DeActivate all views before Activating / Moving Active state Dot
        for (int i = 0, numberOfChildCount = layout.getChildCount(); i < numberOfChildCount; i++) {
            ((ImageView) layout.getChildAt(i)).setImageDrawable(context.getDrawable(R.drawable.non_active_dot));
        }

        ((ImageView) layout.getChildAt(activeDotNumber)).setImageDrawable(context.getDrawable(R.drawable.active_dot));
    }

}

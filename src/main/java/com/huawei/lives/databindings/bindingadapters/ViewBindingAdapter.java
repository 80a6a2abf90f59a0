/*
 * General View binding adapters: start and end margins built from the grid margin and ring-screen
 * padding, a row of price-tag views made from strings, click forwarding to a LiveEvent, and a
 * RatingBar value read from LiveData. The margin and tag adapters change the view's existing
 * layout params or children. The click and rating adapters accept a null event or null data, which
 * results in no action and a zero rating.
 */
package com.huawei.lives.databindings.bindingadapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * ViewBindingAdapter
 */
public class ViewBindingAdapter {
    /**
     * setHasMargin
     *
     * @param view frameLayout
     * @param showLargeDivider if has start margin
     * @param hasEdgeMargin if has end margin
     */
    @BindingAdapter({"hasMarginStart", "hasMarginEnd"})
    public static void setHasMargin(FrameLayout view, boolean showLargeDivider, boolean hasEdgeMargin) {
        // This changes something only when the view's layout params support margins; otherwise the
        // method returns and nothing changes.
        ViewGroup.MarginLayoutParams marginParams =
                ClassCastUtils.cast(view.getLayoutParams(), ViewGroup.MarginLayoutParams.class);
        if (marginParams == null) {
            return;
        }
        // When hasMarginStart is true, the start margin is the grid margin plus the ring-screen
        // padding, for example 24 px plus 8 px giving 32 px. When it is false, the fixed margin_m
        // dimension is used, so the start side never drops to zero.
        marginParams.setMarginStart(
                showLargeDivider
                        ? GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding()
                        : ResUtils.getDimensionPixelSize(R.dimen.margin_m));
        // The end margin uses the same grid-plus-padding sum, but becomes 0 when hasMarginEnd is
        // false.
        marginParams.setMarginEnd(
                hasEdgeMargin ? GridUtils.getGridMargin() + RingScreenUtils.getInstance().getPadding() : 0);
        // Assigning the params again requests a layout so the new margins take effect.
        view.setLayoutParams(marginParams);
    }

    /**
     * service content　add price tag
     *
     * @param linearLayout container of the tags
     * @param tags tag texts
     */
    @BindingAdapter("addTag")
    public static void addTags(LinearLayout linearLayout, List<String> tags) {
        if (linearLayout == null || ArrayUtils.isNullOrEmpty(tags)) {
            return;
        }
        // Old tags are removed only when a non-empty list arrives; a null or empty list leaves the
        // previous tags on screen.
        linearLayout.removeAllViews();
        for (String tag : tags) {
            // Each tag is inflated with no parent, so the root's layout_* attributes from XML are
            // not applied, and addView gives it default LinearLayout params. The application
            // context is used, so the tag gets the application theme rather than the activity
            // theme.
            View priceTagView = LayoutInflater.from(ContextUtils.getAppContext()).inflate(R.layout.component_service_content_price_tag, null,  false);
            TextView tagView = priceTagView.findViewById(R.id.service_content_price_tag);
            ViewUtils.setText(tagView, tag);
            linearLayout.addView(priceTagView);
        }
    }

    /**
     * set view click event
     *
     * @param view view
     * @param event LiveEvent
     * @param clickArgs 点击回调参数
     */
    @BindingAdapter(requireAll = false, value = {"android:clickEvent", "android:clickArgs"})
    public static <T> void setClickEvent(
            View view, LiveEvent event, T clickArgs) {
        // A new listener replaces the previous one on each binding, and it keeps the event and
        // clickArgs values from that binding.
        ViewUtils.setOnClickListener(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (event != null) {
                    // When clickArgs is present, the event receives it as its argument; otherwise
                    // it is called with no argument. Because requireAll is false, leaving out
                    // android:clickArgs gives null here.
                    if (clickArgs != null) {
                        event.callWith(clickArgs);
                    } else {
                        event.call();
                    }
                }
            }
        });
    }


    /**
     * set rating
     *
     * @param ratingBar RatingBar
     * @param rate rate
     */
    @BindingAdapter(requireAll = false, value = "android:setStarRating")
    public static void setStarRating(RatingBar ratingBar, LiveData<Float> rate) {
        if (ratingBar == null) {
            return;
        }
        // A null LiveData and a LiveData holding null both give a rating of 0, and the value is
        // read once per call.
        ratingBar.setRating(SafeUnBox.floatOrDefault(rate == null ? null : rate.getValue(), 0f));
    }
}

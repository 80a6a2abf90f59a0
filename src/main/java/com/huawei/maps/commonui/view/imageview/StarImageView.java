/*
 * Shows a collect or cancel star either as an HwCollectDrawable built for the current day or dark
 * mode, or as a static drawable. The animated path records the state in animated and calls
 * stopAnimator on the drawable built by the previous call. It then builds a fresh drawable from
 * that state and installs it, so each call replaces the earlier drawable. The static path only
 * records the state and sets a resource drawable, leaving collectDrawable as it was.
 */
package com.huawei.maps.commonui.view.imageview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;

import androidx.annotation.Nullable;

import com.huawei.hwcollectdrawable.HwCollectDrawable;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.hwimageview.widget.HwImageView;

public class StarImageView extends HwImageView {
    private static final String TAG = StarImageView.class.getSimpleName();

    /**
     * Null until setImageDrawableWithAnimate first runs; a new instance is built on every such
     * call.
     */
    private HwCollectDrawable collectDrawable;

    /**
     * Holds the current collect state; it is the flag given to the HwCollectDrawable constructor,
     * and its negation is passed to that drawable's methods.
     */
    private boolean animated;

    public StarImageView(Context context) {
        super(context);
    }

    public StarImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public StarImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Assigns rather than returns: it replaces collectDrawable with a new instance whose flag
     * equals animated, using the dark resource pair when UIModeUtil reports dark mode.
     */
    private void getCollectDrawable() {
        if (animated) {
            if (UIModeUtil.isDarkMode()) {
                collectDrawable = new HwCollectDrawable(getContext(), true, R.drawable.star_collect_dark,
                        R.drawable.star_cancel_dark);
            } else {
                collectDrawable = new HwCollectDrawable(getContext(), true, R.drawable.star_collect,
                        R.drawable.star_cancel);
            }
        } else {

            if (UIModeUtil.isDarkMode()) {
                collectDrawable = new HwCollectDrawable(getContext(), false, R.drawable.star_collect_dark,
                        R.drawable.star_cancel_dark);
            } else {
                collectDrawable = new HwCollectDrawable(getContext(), false, R.drawable.star_collect,
                        R.drawable.star_cancel);
            }

        }
    }

    /**
     * Returns early when no drawable has been built yet, as on the first animated call.
     */
    private void stopAnimator() {
        if (collectDrawable == null) {
            return;
        }
        if (collectDrawable.c()) {
            collectDrawable.h(!animated);
            Log.d(TAG, " stopAnimator ");
        }
    }

    /**
     * set collection drawable with animate
     *
     * @param isCollect is collect star
     */
    public void setImageDrawableWithAnimate(boolean isCollect) {
        animated = isCollect;
        // Must run before getCollectDrawable so it acts on the previous drawable; animated already
        // holds the new state by then.
        stopAnimator();
        getCollectDrawable();
        setImageDrawable(collectDrawable);
        collectDrawable.f(!animated);
    }

    /**
     * set collection drawable without animate
     *
     * @param isCollect is collect star
     */
    public void setImageDrawableWithoutAnimate(boolean isCollect) {
        animated = isCollect;
        if (isCollect) {
            // The collected star uses one resource in both modes; only the cancel star has a
            // dark-mode variant here.
            setImageDrawable(getResources().getDrawable(R.drawable.unanimated_star_collect));
        } else {
            if (UIModeUtil.isDarkMode()) {
                setImageDrawable(getResources().getDrawable(R.drawable.unanimated_star_cancel_dark));
            } else {
                setImageDrawable(getResources().getDrawable(R.drawable.unanimated_star_cancel));
            }

        }
    }
}

/*
 * A FrameLayout banner shown while traceless mode is on. It inflates its layout, wires the exit
 * button to TracelessModeHelper.exit, and sets its own visibility from the helper's state at
 * construction. updateTipsVisibility and setIncognitoTips build the same tip text. The first
 * writes it into a tv_tip view under an external root and also hides the given views while the
 * mode is enabled. The second writes it into the tv_tip inside this view.
 */
package com.huawei.maps.businessbase.traceless;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.R;

import org.jetbrains.annotations.NotNull;

public class MapTracelessModeView extends FrameLayout {
    /**
     * Both shorter constructors chain to the three-argument one, so initialization happens in one
     * place.
     */
    public MapTracelessModeView(@NonNull Context context) {
        this(context, null);
    }

    public MapTracelessModeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapTracelessModeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);

        // Visibility is read from the helper only here; it does not follow later mode changes
        // unless updateTipsVisibility hides the banner.
        setVisibility(TracelessModeHelper.getInstance().isEnabled() ? VISIBLE : GONE);
    }

    public final void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflating with a null root means the layout root's layout_ attributes are not applied;
        // addView then gives it default FrameLayout parameters.
        View view = inflater.inflate(R.layout.traceless_mode_layout, null);
        // The static method reference ignores the clicked view and always calls exit on the shared
        // helper.
        view.findViewById(R.id.exit_traceless_mode).setOnClickListener(MapTracelessModeView::exitTracelessMode);
        addView(view);
    }

    public static void exitTracelessMode(View v) {
        TracelessModeHelper.getInstance().exit();
    }

    /**
     * @param origin root
     * @param views  target hide view  id
     */
    public void updateTipsVisibility(View origin, int[] views, TracelessModeTips type) {
        // When the mode is off, only this banner is hidden; origin and the listed views are left
        // untouched.
        if (!TracelessModeHelper.getInstance().isEnabled()) {
            this.setVisibility(GONE);
            return;
        }
        if (origin == null) {
            return;
        }
        TextView mBarLayout = origin.findViewById(R.id.tv_tip);
        if (mBarLayout == null) {
            return;
        }
        String text;
        // TIP_COLLECTION selects the second exit tip; every other type falls back to the first.
        switch (type) {
            case TIP_COLLECTION:
                text = CommonUtil.getString2(R.string.business_base_exit_traceless_mode_tip2);
                break;
            default:
                text = CommonUtil.getString2(R.string.business_base_exit_traceless_mode_tip1);
                break;
        }
        // The restart hint is appended directly, with no separator between the two strings.
        text = text + CommonUtil.getString2(R.string.base_restart_tips);
        mBarLayout.setText(text);

        if (views == null || views.length == 0) {
            return;
        }

        // Ids not found under origin are skipped; each found view is hidden, and the enabled state
        // is checked again for every view.
        for (int item : views) {
            View view = origin.findViewById(item);
            if (view != null && TracelessModeHelper.getInstance().isEnabled()) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Unlike updateTipsVisibility, this does not check whether the mode is enabled, and it writes
     * to the tv_tip found inside this view.
     */
    public void setIncognitoTips(@NotNull TracelessModeTips tips) {
        TextView textTipsView = findViewById(R.id.tv_tip);
        String text;
        switch (tips) {
            case TIP_COLLECTION:
                text = CommonUtil.getString2(R.string.business_base_exit_traceless_mode_tip2);
                break;
            default:
                text = CommonUtil.getString2(R.string.business_base_exit_traceless_mode_tip1);
                break;
        }
        text = text + CommonUtil.getString2(R.string.base_restart_tips);
        textTipsView.setText(text);
    }
}

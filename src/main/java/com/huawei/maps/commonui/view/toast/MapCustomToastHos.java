/*
 * Styles a platform Toast for dark mode. The constructor makes a short Toast themed by a style
 * looked up by name. Each updateView sets the text, walks the Toast's view tree to recolor every
 * TextView, and replaces the background of the root's first child. In light mode only the text
 * changes.
 */
package com.huawei.maps.commonui.view.toast;

import android.view.ContextThemeWrapper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;

/**
 * toast hos（harmony）version usage
 *
 */
public class MapCustomToastHos extends MapCustomToast {
    public static final String TAG = MapCustomToastHos.class.getSimpleName();

    public MapCustomToastHos() {
        // getIdentifier returns 0 when no resource has this name.
        int themeId = CommonUtil.getContext().getResources()
                .getIdentifier("androidhwext:style/Theme.Emui", null, null);
        toast = Toast.makeText(
                new ContextThemeWrapper(CommonUtil.getContext(), themeId), "", Toast.LENGTH_SHORT);
    }

    @Override
    public void updateView() {
        toast.setText(this.text);
        applyTheme();
        applyBackground();
    }

    public final void applyBackground() {
        if (darkMode) {
            // Assumes the Toast's view is a ViewGroup with at least one child; that child gets the
            // dark background.
            View layout = ((ViewGroup) toast.getView()).getChildAt(0);
            layout.setBackground(CommonUtil.getContext().getResources().getDrawable(R.drawable.hos_shape_toast_bg_dark));
        }
    }

    public final void applyTextColor(View root) {
        if (darkMode) {
            TextView textView = (TextView) root;
            textView.setTextColor(getColor(R.color.hos_color_primary_inverse_dark));
        }
    }

    public final int getColor(int colorId) {
        return CommonUtil.getContext().getResources().getColor(colorId);
    }

    public final void applyTheme() {
        View root = toast.getView();
        applyThemeRecursive(root);
    }

    /**
     * Depth-first walk: each TextView found is recolored, ViewGroups are descended into, and any
     * other view is skipped.
     */
    public final void applyThemeRecursive(View root) {
        if (root instanceof TextView) {
            applyTextColor(root);
        } else if (root instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) root;
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                applyThemeRecursive(viewGroup.getChildAt(i));
            }
        } else {
            LogM.logDebug(TAG, "useless type.");
        }
    }
}

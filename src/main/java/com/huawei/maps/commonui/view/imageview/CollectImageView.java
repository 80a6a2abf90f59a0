/*
 * Shows a collect icon whose drawable and tint depend on the stored folder tag: -1 gives the
 * cancel star, 0 or any unlisted tag gives the collect star, 1 gives a fixed folder icon, and 2
 * gives an icon and tint chosen by index through CollectUiUtil. changeIconByFolderTag stores the
 * tag and both indices first, then resolves the icon through getIconRes and the tint through
 * getTintColorRes. Both of those switch on the stored tag, so the tag must be set before they run.
 * Drawables are cached per resource ID and reused, and a configuration change replays the last
 * call.
 */
package com.huawei.maps.commonui.view.imageview;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.CollectUiUtil;
import com.huawei.maps.commonui.view.MapVectorGraphView;

import java.util.HashMap;
import java.util.Map;

public class CollectImageView extends MapVectorGraphView {
    private static final String TAG = CollectImageView.class.getSimpleName();

    /**
     * Stays -1 until changeIconByFolderTag runs; the two-argument constructor relies on this to
     * show the cancel star with the about-text tint.
     */
    private int folderTag = -1;

    /**
     * These two indices are kept only so onConfigurationChanged can pass the same values again.
     */
    private int lastIconIndex;

    private int lastColorIndex;
    /**
     * Keyed by drawable resource ID, so one Drawable instance is reused for every later request of
     * the same ID within this view.
     */
    private Map<Integer, Drawable> drawableCache = new HashMap<>();

    public CollectImageView(Context context) {
        super(context);
    }

    public CollectImageView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        // folderTag is still -1 here, so index 0 resolves to the cancel star; caching it lets a
        // later call for the same ID skip the fetch.
        int resId = getIconRes(0);
        Drawable drawable = CommonUtil.getDrawable(resId);
        drawableCache.put(resId, drawable);
        setImageDrawable(drawable);
        setTintLightColorRes(getTintColorRes(0));
    }

    public CollectImageView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Change the UI according to folderTag.
     *
     * @param colorIndex index used to pick the tint color
     */
    public void changeIconByFolderTag(int folderTag, int iconIndex, int colorIndex) {
        this.folderTag = folderTag;
        this.lastIconIndex = iconIndex;
        this.lastColorIndex = colorIndex;
        int resId = getIconRes(iconIndex);
        Drawable resDrawable;
        // A missing entry and a stored null look the same here, so either case fetches the
        // drawable again and stores it.
        if (drawableCache.get(resId) != null) {
            resDrawable = drawableCache.get(resId);
            LogM.logDebug(TAG, "changeIconByFolderTag use cache drawable");
        } else {
            resDrawable = CommonUtil.getDrawable(resId);
            drawableCache.put(resId, resDrawable);
            LogM.logDebug(TAG, "changeIconByFolderTag getResDrawable");
        }
        setImageDrawable(resDrawable);
        // Set on every call, whether the drawable came from the cache or was just fetched.
        resDrawable.setAutoMirrored(true);
        setTintLightColorRes(getTintColorRes(colorIndex));
    }

    /**
     * colorIndex matters only for tag 2. Example: tag 5 matches no case and falls through to the
     * collect-star tint.
     */
    private int getTintColorRes(int colorIndex) {
        switch (folderTag) {
            case -1:
                return R.color.map_about_text_color;
            case 1:
                return R.color.hos_collect_flag;
            case 2:
                return CollectUiUtil.getPushPinColor(colorIndex);
            case 0:
            default:
                return R.color.hos_collect_star;
        }
    }

    /**
     * Get icon resource ID based on the folder tag and the icon index, the star icon is the default
     *
     * @param iconIndex the index of the icon
     *
     * @return drawable res ID
     */
    private int getIconRes(int iconIndex) {
        switch (folderTag) {
            case 1:
                return R.drawable.ic_collect_folder_want;
            case 2:
                return CollectUiUtil.getFolderIcon(iconIndex);
            case -1:
                return R.drawable.unanimated_star_cancel;
            case 0:
            default:
                return R.drawable.unanimated_star_collect;
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Reapplies with the indices passed last, so for folderTag 2 the chosen icon and tint are kept.
        changeIconByFolderTag(folderTag, lastIconIndex, lastColorIndex);
    }
}

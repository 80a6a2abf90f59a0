/*
 * Keeps the adjustment config for a responsive view pager and drives its measure pass through a
 * ViewPagerCallback. Layout attributes are read once, with each styleable index mapped to a
 * ConfigSetter in one of the per-type maps. On each measure, if adjusting applies (enabled, fold
 * device, expanded, full screen), the pager's margin, offscreen limit, clipping, paddings and
 * indicator visibility are saved once and the policy is prepared; otherwise saved values are put
 * back. The real measure then runs through onMeasure2, and the policy from PolicyFactory adjusts
 * the result.
 */
package com.huawei.rspwidget.viewpager;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.huawei.rspuikit.hwrspcommonability.base.DeviceControl;
import com.huawei.rspuikit.hwrspcommonability.base.WindowState;
import com.huawei.rspwidget.viewpager.config.AdjustConfig;
import com.huawei.rspwidget.viewpager.config.AdjustType;
import com.huawei.rspwidget.viewpager.config.ResizeType;
import com.huawei.rspwidget.viewpager.policy.PolicyFactory;
import com.huawei.rspwidget.viewpager.service.AdjustPolicy;
import com.huawei.rspwidget.viewpager.service.ViewPagerCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * ViewPagerHelper
 */
public class ViewPagerHelper {
    public static final String TAG = "ViewPagerHelper";

    // Config Setter Map
    public static final Map<Integer, ConfigSetter> booleanSetters = new HashMap<Integer, ConfigSetter>() {
        {
            // Only the need-adjust flag is boolean. Because parseBooleanAttrs boxes a primitive,
            // the null fallback to enabled is not reached from XML parsing.
            this.put(R.styleable.HwRspViewPager_rsp_need_adjust,
                    (ConfigSetter<Boolean>) (config, value) -> applyNeedAdjust(config, value));
        }

        private static void applyNeedAdjust(AdjustConfig config, Boolean value) {
            config.setEnabled(value != null ? value : true);
        }
    };
    /**
     * Integer attributes are read with getInt and a default of 0, but only when present. Each
     * setter writes a different config field, so HashMap iteration order does not matter.
     */
    public static final Map<Integer, ConfigSetter> intSetters = new HashMap<Integer, ConfigSetter>() {
        {
            this.put(R.styleable.HwRspViewPager_rsp_adjust_type,
                    (ConfigSetter<Integer>) (config, value) -> applyAdjustType(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_width_adjust_mode,
                    (ConfigSetter<Integer>) (config, value) -> applyWidthResizeType(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_height_adjust_mode,
                    (ConfigSetter<Integer>) (config, value) -> applyHeightResizeType(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_item_cnt,
                    (ConfigSetter<Integer>) (config, value) -> applyItemCount(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_off_page_limit,
                    (ConfigSetter<Integer>) (config, value) -> applyOffscreenPageLimit(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_one_page_item_cnt,
                    (ConfigSetter<Integer>) (config, value) -> applyMaxPageCount(config, value));
        }

        private static void applyAdjustType(AdjustConfig config, Integer value) {
            // A null value selects CENTER. Otherwise AdjustType.getType maps the raw XML integer.
            config.setAdjustType(value == null ? AdjustType.CENTER : AdjustType.getType(value));
        }

        private static void applyWidthResizeType(AdjustConfig config, Integer value) {
            // A null value leaves the width resize type unset rather than picking a default.
            config.setWidthResizeType(value == null ? null : ResizeType.getType(value));
        }

        private static void applyHeightResizeType(AdjustConfig config, Integer value) {
            config.setHeightResizeType(value == null ? null : ResizeType.getType(value));
        }

        private static void applyItemCount(AdjustConfig config, Integer value) {
            config.setItemCount(value);
        }

        private static void applyOffscreenPageLimit(AdjustConfig config, Integer value) {
            config.setOffscreenPageLimit(value);
        }

        private static void applyMaxPageCount(AdjustConfig config, Integer value) {
            config.setMaxPageCount(value);
        }


    };
    /**
     * Float attributes are read with getFloat. The height scale is stored as the config's position
     * ratio.
     */
    public static final Map<Integer, ConfigSetter> floatSetters = new HashMap<Integer, ConfigSetter>() {
        {
            this.put(R.styleable.HwRspViewPager_rsp_scale_width,
                    (ConfigSetter<Float>) (config, value) -> applyScaleWidth(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_scale_height,
                    (ConfigSetter<Float>) (config, value) -> applyScaleHeight(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_aspect,
                    (ConfigSetter<Float>) (config, value) -> applyAspect(config, value));
        }

        private static void applyScaleWidth(AdjustConfig config, Float value) {
            config.setScale(value);
        }

        private static void applyScaleHeight(AdjustConfig config, Float value) {
            // rsp_scale_height ends up in positionRatio, not in a height scale field.
            config.setPositionRatio(value);
        }

        private static void applyAspect(AdjustConfig config, Float value) {
            config.setAspectRatio(value);
        }
    };
    /**
     * Dimension attributes arrive as whole pixels from getDimensionPixelSize. The exposed width is
     * stored as the config's page spacing.
     */
    public static final Map<Integer, ConfigSetter> dimensionSetters = new HashMap<Integer, ConfigSetter>() {
        {
            this.put(R.styleable.HwRspViewPager_rsp_page_margin,
                    (ConfigSetter<Integer>) (config, value) -> applyPageMargin(config, value));
            this.put(R.styleable.HwRspViewPager_rsp_exposed_width,
                    (ConfigSetter<Integer>) (config, value) -> applyExposedWidth(config, value));
        }

        private static void applyPageMargin(AdjustConfig config, Integer value) {
            config.setPageMargin(value);
        }

        private static void applyExposedWidth(AdjustConfig config, Integer value) {
            config.setPageSpacing(value);
        }
    };
    /**
     * The indicator view id is stored in the config's margin field, and getIndicator later reads
     * that same field as a view id.
     */
    public static final Map<Integer, ConfigSetter> resourceIdSetters = new HashMap<Integer, ConfigSetter>() {
        {
            this.put(R.styleable.HwRspViewPager_rsp_indicator_view_id,
                    (ConfigSetter<Integer>) (config, value) -> applyIndicatorViewId(config, value));
        }

        private static void applyIndicatorViewId(AdjustConfig config, Integer value) {
            config.setMargin(value);
        }
    };

    /**
     * One config per helper, shared with policies through callback.getConfig.
     */
    public final AdjustConfig config;

    public final ViewPagerCallback callback;

    /**
     * saveState writes the two padding fields. restoreState does not put them back on the pager;
     * they stay readable through the getters.
     */
    public int savedPaddingRight;

    public int savedPaddingLeft;

    // recover data
    public boolean saved = false;
    /**
     * This is null when no indicator was found at save time, and restoreState then leaves the
     * indicator untouched.
     */
    public Integer savedVisibility = null;
    public int savedPageMargin = 0;
    public int savedOffscreenPageLimit = 0;
    /**
     * The defaults only matter before the first save. restoreState returns early while saved is
     * false.
     */
    public boolean savedClipToPadding = true;

    /**
     * ViewPagerHelper constructor
     *
     * @param callback callback
     */
    public ViewPagerHelper(ViewPagerCallback callback) {
        this.callback = callback;
        this.config = new AdjustConfig();
    }

    /**
     * Get indicator view.
     *
     * @return indicator
     */
    public final View getIndicator() {
        View indicator = null;
        // A cached indicator wins. Otherwise the view is looked up by id in the parent. A null
        // result is cached too, so the lookup is retried on the next call.
        if (config.getIndicator() != null) {
            indicator = config.getIndicator();
        } else if (config.getMargin() != null) {
            indicator = findViewById(config.getMargin());
        }
        Log.d(TAG, "getIndicator: viewID=" + config.getMargin() + "; indicator=" + indicator);
        config.setIndicator(indicator);
        return indicator;
    }

    public final View findViewById(int id) {
        ViewGroup parent = getParentViewGroup();
        // A detached pager, or one whose parent is not a ViewGroup, yields null.
        return parent != null ? parent.findViewById(id) : null;
    }

    public final ViewGroup getParentViewGroup() {
        ViewParent parent = callback.getParent();
        return parent instanceof ViewGroup ? (ViewGroup) parent : null;
    }

    /**
     * save state data.
     */
    public final void saveState() {
        // Saving happens once per adjusted phase. If margin 10 is saved and a policy then sets it
        // to 20, the next measure returns here and 10 is kept instead of the adjusted 20.
        if (saved) {
            return;
        }
        savedVisibility = getIndicatorVisibility();
        savedPageMargin = callback.getPageMargin();
        savedOffscreenPageLimit = callback.getOffscreenPageLimit();
        savedClipToPadding = callback.getClipToPadding();
        savedPaddingLeft = callback.getPaddingLeft();
        savedPaddingRight = callback.getPaddingRight();
        saved = true;
    }

    /**
     * store adjust config.
     *
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    public final void prepareAdjust(int widthMeasureSpec, int heightMeasureSpec) {
        // The specs go into the config before prepare, so the policy can read them from there.
        config.setWidthMeasureSpec(widthMeasureSpec);
        config.setHeightMeasureSpec(heightMeasureSpec);
        AdjustPolicy policy = getPolicy();
        if (policy != null) {
            // A null policy means no preparation. Measuring still goes ahead.
            policy.prepare();
        }
    }

    /**
     * parse boolean type attribute.
     *
     * @param typedArray typedArray
     */
    public final void parseBooleanAttrs(TypedArray typedArray) {
        for (Map.Entry<Integer, ConfigSetter> setter : booleanSetters.entrySet()) {
            if (typedArray.hasValue(setter.getKey())) {
                // Absent attributes keep the AdjustConfig defaults, so the false fallback is never
                // used.
                setter.getValue().apply(config, typedArray.getBoolean(setter.getKey(), false));
            }
        }
    }

    /**
     * parse integer type attribute.
     *
     * @param typedArray typedArray
     */
    public final void parseIntAttrs(TypedArray typedArray) {
        for (Map.Entry<Integer, ConfigSetter> setter : intSetters.entrySet()) {
            if (typedArray.hasValue(setter.getKey())) {
                setter.getValue().apply(config, typedArray.getInt(setter.getKey(), 0));
            }
        }
    }

    /**
     * parse float type attribute.
     *
     * @param typedArray typedArray
     */
    public final void parseFloatAttrs(TypedArray typedArray) {
        for (Map.Entry<Integer, ConfigSetter> setter : floatSetters.entrySet()) {
            if (typedArray.hasValue(setter.getKey())) {
                setter.getValue().apply(config, typedArray.getFloat(setter.getKey(), 0));
            }
        }
    }

    /**
     * parse resource id type attribute.
     *
     * @param typedArray typedArray
     */
    public final void parseResourceIdAttrs(TypedArray typedArray) {
        for (Map.Entry<Integer, ConfigSetter> setter : resourceIdSetters.entrySet()) {
            if (typedArray.hasValue(setter.getKey())) {
                // A present attribute without a resource reference yields 0, which is still stored
                // as the indicator id.
                setter.getValue().apply(config, typedArray.getResourceId(setter.getKey(), 0));
            }
        }
    }

    /**
     * parse dimension type attribute.
     *
     * @param typedArray typedArray
     */
    public final void parseDimensionAttrs(TypedArray typedArray) {
        for (Map.Entry<Integer, ConfigSetter> setter : dimensionSetters.entrySet()) {
            if (typedArray.hasValue(setter.getKey())) {
                setter.getValue().apply(config, typedArray.getDimensionPixelSize(setter.getKey(), 0));
            }
        }
    }

    /**
     * recover data.
     */
    public final void restoreState() {
        // This does nothing unless a save happened. Clearing the flag at the end lets the next
        // adjusted phase save fresh values.
        if (!saved) {
            return;
        }
        if (savedVisibility != null) {
            View indicator = getIndicator();
            // Each value is written only when it differs from the pager's current value, so an
            // unadjusted measure sets nothing when nothing changed.
            if (indicator != null && indicator.getVisibility() != savedVisibility) {
                indicator.setVisibility(savedVisibility);
            }
        }
        if (savedPageMargin != callback.getPageMargin()) {
            callback.setPageMargin(savedPageMargin);
        }
        if (savedOffscreenPageLimit != callback.getOffscreenPageLimit()) {
            callback.setOffscreenPageLimit(savedOffscreenPageLimit);
        }
        if (savedClipToPadding != callback.getClipToPadding()) {
            callback.setClipToPadding(savedClipToPadding);
        }
        // Padding is not restored here.
        saved = false;
    }

    /**
     * Adjusts the page width when adjusting is needed.
     *
     * @param pageWidth pageWidth
     * @return page width after adjust.
     */
    public float adjustPageWidth(float pageWidth) {
        // Outside an adjusted state the adapter's width passes through untouched.
        if (!needAdjust()) {
            return pageWidth;
        }
        AdjustPolicy policy = getPolicy();
        // With no policy available, the width is also returned unchanged.
        return policy != null ? policy.getPageWidth(pageWidth) : pageWidth;
    }

    /**
     * Whether adjusting is enabled and the device is an expanded fold device in full screen.
     *
     * @return boolean
     */
    public boolean needAdjust() {
        // All four checks must pass. Each failure logs a warning and returns false, and this runs
        // at least twice per measure and once per page width query.
        if (!config.getEnabled()) {
            Log.w(TAG, "needAdjust: do not need adjust.");
            return false;
        }
        if (!DeviceControl.isFoldDevice(callback.getContext())) {
            Log.w(TAG, "needAdjust: not hw fold device.");
            return false;
        }
        if (WindowState.getFoldState(callback.getContext()) != WindowState.FoldState.EXPAND) {
            Log.w(TAG, "needAdjust: not expand state.");
            return false;
        }
        if (WindowState.getViewState(callback.getContext()) != WindowState.ViewState.FULL_SCREEN) {
            Log.w(TAG, "needAdjust: not full screen app.");
            return false;
        }
        return true;
    }

    public AdjustConfig getConfig() {
        return config;
    }

    /**
     * get visibility of indicator view.
     *
     * @return indicator view visibility
     */
    public final Integer getIndicatorVisibility() {
        View indicator = getIndicator();
        return indicator != null ? indicator.getVisibility() : null;
    }

    /**
     * measure
     *
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The first check chooses between saving and preparing, or restoring the pre-adjust
        // values.
        if (needAdjust()) {
            saveState();
            prepareAdjust(widthMeasureSpec, heightMeasureSpec);
        } else {
            restoreState();
        }
        // The real measure always runs, adjusted or not, so the pager always has a measured size
        // before any policy changes it.
        callback.onMeasure2(widthMeasureSpec, heightMeasureSpec);
        // This is evaluated again after measuring rather than reusing the first result.
        if (needAdjust()) {
            AdjustPolicy policy = getPolicy();
            if (policy != null) {
                policy.adjust();
            }
        }
    }

    /**
     * parse attributes.
     *
     * @param context context
     * @param attrs set
     * @param defStyleAttr defStyleAttr
     * @param defStyleRes defStyleRes
     */
    public void parseAttrs(Context context, AttributeSet attrs, int defStyleAttr,
                           int defStyleRes) {
        // Programmatic construction without attributes keeps every config default.
        if (context == null || attrs == null) {
            return;
        }
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwRspViewPager,
                defStyleAttr, defStyleRes);
        if (typedArray == null) {
            Log.e(TAG, "parseAttr: typed array null.");
            return;
        }
        // Records where the attributes came from. The pager does this only on API 29 and later.
        callback.saveAttributeData(context, R.styleable.HwRspViewPager, attrs, typedArray, 0, 0);
        // Each parser applies only the attributes present in the typed array.
        parseBooleanAttrs(typedArray);
        parseIntAttrs(typedArray);
        parseFloatAttrs(typedArray);
        parseDimensionAttrs(typedArray);
        parseResourceIdAttrs(typedArray);
        // The typed array is recycled only after all five parsers have run. It must not be used
        // after this.
        typedArray.recycle();
    }

    public final AdjustPolicy getPolicy() {
        // The policy is obtained from PolicyFactory with the callback on every call. It may be
        // null, and each caller then skips the policy step.
        return PolicyFactory.create(callback);
    }

    public int getSavedPaddingLeft() {
        return savedPaddingLeft;
    }

    public int getSavedPaddingRight() {
        return savedPaddingRight;
    }

    /**
     * config setter
     *
     * @param <T> The type of set value.
     */
    public interface ConfigSetter<T> {
        /**
         * set attribute
         *
         * @param config config
         * @param value value.
         */
        void apply(AdjustConfig config, T value);
    }
}

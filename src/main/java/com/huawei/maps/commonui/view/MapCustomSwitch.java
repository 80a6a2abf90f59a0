/*
 * A switch that keeps four track drawables, on and off for light and for dark, and picks one from
 * the checked state and the darkModel flag. The drawables come from LightAndDarkStyleable
 * attributes, with bundled defaults for any that are missing. darkModel comes from the isSelfModel
 * attribute, or else from the system UI mode. updateTextColor recolours the text and calls
 * updateTrackDrawable. setChecked, setDarkModel and a configuration change that flips the mode all
 * lead into these two methods, so track and text follow the state without callers touching the
 * drawables.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.commonui.R;
import com.huawei.maps.commonui.utils.DarkModelColorUtil;
import com.huawei.maps.commonui.utils.UIModeUtil;
import com.huawei.uikit.hwswitch.widget.HwSwitch;

/**
 * Custom Switch
 *
 * 自定义Switch控件，可根据深色模式自动刷新Drawable，支持传入选中和非选中时的Drawable。
 */
public class MapCustomSwitch extends HwSwitch {

    private static final String TAG = "MapCustomSwitch";

    /**
     * 白色模式下选中和未选中的Drawable
     */
    public Drawable trackOnLightDrawable;
    /**
     * Either pair may be replaced at runtime, but updateTrackDrawable does nothing while any of
     * the four is null.
     */
    public Drawable trackOffLightDrawable;

    /**
     * 黑暗模式选中和任选的Drawable
     */
    public Drawable trackOnDarkDrawable;
    public Drawable trackOffDarkDrawable;

    /**
     * Text Color
     */
    @ColorRes
    public int primaryTextColorRes;

    /**
     * Dark Mode value
     */
    public boolean darkModel = false;

    public MapCustomSwitch(@NonNull Context context) {
        this(context, null);
    }

    public MapCustomSwitch(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
    }

    public MapCustomSwitch(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
    }

    public final void initAttrs(@NonNull Context context, AttributeSet attributeSet) {
        // Each hasValue check lets a layout override one drawable while the other three keep their
        // bundled defaults.
        final TypedArray typedArray = context.obtainStyledAttributes(attributeSet, R.styleable.LightAndDarkStyleable);

        trackOnLightDrawable = typedArray.hasValue(R.styleable.LightAndDarkStyleable_openLightBg)
                ? typedArray.getDrawable(R.styleable.LightAndDarkStyleable_openLightBg)
                : getResources().getDrawable(R.drawable.switch_on_bg);

        trackOnDarkDrawable = typedArray.hasValue(R.styleable.LightAndDarkStyleable_openDarkBg)
                ? typedArray.getDrawable(R.styleable.LightAndDarkStyleable_openDarkBg)
                : getResources().getDrawable(R.drawable.switch_on_bg_dark);

        trackOffLightDrawable = typedArray.hasValue(R.styleable.LightAndDarkStyleable_closeLightBg)
                ? typedArray.getDrawable(R.styleable.LightAndDarkStyleable_closeLightBg)
                : getResources().getDrawable(R.drawable.switch_off_bg);

        trackOffDarkDrawable = typedArray.hasValue(R.styleable.LightAndDarkStyleable_closeDarkBg)
                ? typedArray.getDrawable(R.styleable.LightAndDarkStyleable_closeDarkBg)
                : getResources().getDrawable(R.drawable.switch_off_bg_dark);

        // An explicit isSelfModel attribute fixes the mode; for example, isSelfModel=true gives
        // dark even when the system is light. Without the attribute, the current system mode is
        // used.
        darkModel = typedArray.hasValue(R.styleable.LightAndDarkStyleable_isSelfModel)
                ? typedArray.getBoolean(R.styleable.LightAndDarkStyleable_isSelfModel, false)
                : UIModeUtil.isDarkMode();
        // Recycled only after all five reads, since the array can't be read once recycled.
        typedArray.recycle();

        primaryTextColorRes = R.color.hos_text_color_primary;

        // In light mode construction stops here, so text colour and track stay as the base widget
        // set them until setChecked, setDarkModel or a mode change runs.
        if (!darkModel) {
            return;
        }

        updateTextColor();
    }

    public final void updateTextColor() {
        // The track is picked first, then the text colour; getDarkColor or getColorInt resolves
        // the same resource id for the current mode.
        updateTrackDrawable();
        setTextColor(
                darkModel ? DarkModelColorUtil.getDarkColor(this.primaryTextColorRes) :
                DarkModelColorUtil.getColorInt(this.primaryTextColorRes));
    }

    public final void updateTrackDrawable() {
        LogM.logWarning(TAG, "dark: " + darkModel);

        // All four are needed, because the chosen drawable depends on both the checked state and
        // the mode.
        if (trackOnDarkDrawable == null ||
                trackOnLightDrawable == null ||
                trackOffDarkDrawable == null ||
                trackOffLightDrawable == null) {
            return;
        }

        if (isChecked()) {
            setTrackDrawable(
                    darkModel ? trackOnDarkDrawable : trackOnLightDrawable
            );
        } else {
            setTrackDrawable(
                    darkModel ? trackOffDarkDrawable : trackOffLightDrawable
            );
        }

        // The thumb is re-tinted white on every call, in both modes.
        getThumbDrawable().setTint(getResources().getColor(R.color.white));
    }

    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LogM.logWarning(TAG, "onConfigurationChanged: ");

        // This is true when darkModel differs from the system mode, so repeated configuration
        // changes in the same mode don't redraw. A mode set by isSelfModel is overwritten here
        // whenever the system mode differs from it.
        if (darkModel == !UIModeUtil.isDarkMode()) {
            darkModel = UIModeUtil.isDarkMode();
            updateTextColor();
        }
    }

    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // Re-picks the track so the on or off drawable matches the new state.
        updateTrackDrawable();
    }

    public void setDarkModel(boolean enable) {
        // Doesn't compare with the old value, so text and track are updated even when the mode is
        // unchanged.
        this.darkModel = enable;
        updateTextColor();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // A disabled switch is drawn at 60% opacity.
        this.setAlpha(enabled ? 1.f : .6f);
    }
}

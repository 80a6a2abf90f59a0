package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * The type Travel cancel reason item binding.
 */
public abstract class TravelCancelReasonItemBinding extends ViewDataBinding {
    /**
     * The Tv reason text.
     */
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomTextView tvReasonText;
    /**
     * The Content layout.
     */
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * The Check layout.
     */
    @NonNull
    public final LinearLayout checkLayout;
    /**
     * The Arrow layout.
     */
    @NonNull
    public final LinearLayout arrowLayout;
    /**
     * The Radio button.
     */
    @NonNull
    public final com.huawei.maps.commonui.view.MapCustomRadioButton radioButton;
    /**
     * The Icon.
     */
    @NonNull
    public final com.huawei.uikit.phone.hwimageview.widget.HwImageView icon;
    /**
     * The Selected.
     */
    @Bindable
    public boolean selected;
    /**
     * The Title.
     */
    @Bindable
    public String title;
    /**
     * The Description.
     */
    @Bindable
    public String description;
    /**
     * The Expanded.
     */
    @Bindable
    public boolean expanded;
    /**
     * The Checkable.
     */
    @Bindable
    public boolean checkable;
    /**
     * The Show icon.
     */
    @Bindable
    public boolean showIcon;
    /**
     * The Enabled.
     */
    @Bindable
    public boolean enabled;

    /**
     * Instantiates a new Travel cancel reason item binding.
     *
     * @param _bindingComponent the binding component
     * @param _root             the root
     * @param _localFieldCount  the local field count
     * @param tvReasonText      the tv reason text
     * @param contentLayout     the content layout
     * @param checkLayout       the check layout
     * @param arrowLayout       the arrow layout
     * @param radioButton       the radio button
     * @param icon              the icon
     */
    public TravelCancelReasonItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.maps.commonui.view.MapCustomTextView tvReasonText
        , LinearLayout contentLayout
        , LinearLayout checkLayout
        , LinearLayout arrowLayout
        , com.huawei.maps.commonui.view.MapCustomRadioButton radioButton
        , com.huawei.uikit.phone.hwimageview.widget.HwImageView icon
    ) {
        // The base constructor must run first and receives _localFieldCount. The six views follow
        // in declared order and are each assigned exactly once, because the fields are final.
        super(_bindingComponent, _root, _localFieldCount);
        // @NonNull is only an annotation. Nothing here checks the arguments, so a null view is
        // stored as given.
        this.tvReasonText = tvReasonText;
        this.contentLayout = contentLayout;
        this.checkLayout = checkLayout;
        this.arrowLayout = arrowLayout;
        this.radioButton = radioButton;
        this.icon = icon;
    }

    /**
     * Sets title.
     *
     * @param title the title
     */
    public abstract void setTitle(@Nullable String title);

    /**
     * Sets description.
     *
     * @param description the description
     */
    public abstract void setDescription(@Nullable String description);

    /**
     * Sets selected.
     *
     * @param selected the selected
     */
    public abstract void setSelected(boolean selected);

    /**
     * Sets expanded.
     *
     * @param expanded the expanded
     */
    public abstract void setExpanded(boolean expanded);

    /**
     * Sets checkable.
     *
     * @param checkable the checkable
     */
    public abstract void setCheckable(boolean checkable);

    /**
     * Sets enabled.
     *
     * @param enabled the enabled
     */
    public abstract void setEnabled(boolean enabled);

}

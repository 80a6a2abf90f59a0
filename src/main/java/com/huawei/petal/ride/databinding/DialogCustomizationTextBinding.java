/*
 * Declares the views of a dialog with a card, a header holding an icon and a title, a content
 * area, a bottom area with confirm and cancel texts, and a nested button binding. It also declares
 * two bindable enabled flags. Static inflaters pass R.layout.dialog_customization_text to
 * ViewDataBinding.inflateInternal. The subclass chosen there receives every view once through the
 * constructor.
 */
package com.huawei.petal.ride.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.R;

public abstract class DialogCustomizationTextBinding extends ViewDataBinding {
    @Bindable
    public boolean mConfirmEnabled;
    @NonNull
    public final MapCustomTextView titleView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RelativeLayout headerLayout;
    /**
     * A separate binding object is held here instead of a plain view. Its own views are reached
     * through it.
     */
    @NonNull
    public final IncludeBtnDeclareBinding buttonBinding;
    @NonNull
    public final MapCustomCardView cardView;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final MapImageView iconView;
    @NonNull
    public final MapCustomTextView confirmView;
    @NonNull
    public final MapCustomTextView cancelView;
    /**
     * Bindable like mConfirmEnabled. Neither flag is read or written in this class, and nothing
     * here sets them.
     */
    @Bindable
    public boolean mCancelEnabled;
    /**
     * All nine references are assigned once and stay final, so callers can hold them for the life
     * of the binding.
     */
    public DialogCustomizationTextBinding(Object bindingComponent, View root, int localFieldCount, MapCustomTextView titleView, LinearLayout contentLayout, RelativeLayout headerLayout, IncludeBtnDeclareBinding buttonBinding, MapCustomCardView cardView, LinearLayout bottomLayout, MapImageView iconView, MapCustomTextView confirmView, MapCustomTextView cancelView) {
        super(bindingComponent, root, localFieldCount);
        this.titleView = titleView;
        this.contentLayout = contentLayout;
        this.headerLayout = headerLayout;
        this.buttonBinding = buttonBinding;
        this.cardView = cardView;
        this.bottomLayout = bottomLayout;
        this.iconView = iconView;
        this.confirmView = confirmView;
        this.cancelView = cancelView;
    }
    @NonNull
    public static DialogCustomizationTextBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Delegates with the app-wide default DataBindingComponent from DataBindingUtil.
        return DialogCustomizationTextBinding.inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static DialogCustomizationTextBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object object) {
        // No parent is given and attach is false. The caller therefore adds the returned root view
        // itself.
        return (DialogCustomizationTextBinding)ViewDataBinding.inflateInternal(layoutInflater, R.layout.dialog_customization_text, null, false, object);
    }

    /**
     * Left to subclasses. Which bindable field, if any, it sets is not fixed in this class.
     */
    public abstract void setTextEnabled(boolean bl);

}

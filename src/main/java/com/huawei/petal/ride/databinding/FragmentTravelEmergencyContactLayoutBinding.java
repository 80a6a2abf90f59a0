/*
 * Declares typed references and bindable variables for the emergency-contact layout, and leaves
 * rebinding to a subclass. The constructor passes the root and binding component to
 * ViewDataBinding and stores 22 references in final fields: 21 views plus headBinding, the binding
 * of an included header. Fourteen @Bindable variables are public fields with matching abstract
 * setters for a subclass to implement; mEnabled is the only one with a getter here.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;

/**
 * This type fixes the field set and setter signatures that callers program against, while a
 * subclass supplies the rebinding.
 */
public abstract class FragmentTravelEmergencyContactLayoutBinding extends ViewDataBinding {
    /**
     * Final and assigned once in the constructor, so each reference stays the same for the life of
     * the binding.
     */
    @NonNull
    public final MapCustomEditText nameInput;
    @NonNull
    public final MapCustomEditText phoneInput;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final MapImageView backIcon;
    @NonNull
    public final MapImageView clearIcon;
    @NonNull
    public final ScrollView scrollView;
    /**
     * A nested binding for an included header, so its own views and variables are reached through
     * it rather than directly.
     */
    @NonNull
    public final SettingPublicHeadBinding headBinding;
    @NonNull
    public final ConstraintLayout rootLayout;
    @NonNull
    public final MapTextView titleText;
    @NonNull
    public final MapTextView subtitleText;
    @NonNull
    public final MapCustomTextView saveText;
    @NonNull
    public final MapCustomTextView cancelText;
    @NonNull
    public final RelativeLayout actionLayout;
    @NonNull
    public final MapCustomTextView deleteText;
    @NonNull
    public final MapCustomTextView confirmText;
    @NonNull
    public final MapCustomTextView tipText;
    @NonNull
    public final MapTextView hintText;
    @NonNull
    public final MapCustomTextView errorText;
    @NonNull
    public final MapCustomTextView warningText;
    @NonNull
    public final View divider;
    @NonNull
    public final MapCustomTextView actionText;
    @NonNull
    public final MapCustomView progressView;
    /**
     * Bindable state: the String setters accept null, and the ints and booleans hold 0 and false
     * until they are set.
     */
    @Bindable
    public boolean mVisible;
    @Bindable
    public String mName;
    @Bindable
    public String mPhone;
    @Bindable
    public String mRelation;
    @Bindable
    public String mAddress;
    /**
     * A plain int with no range check at this level, as is mTipColor.
     */
    @Bindable
    public int mInputType;
    @Bindable
    public boolean mEnabled;
    @Bindable
    public boolean mPicked;
    @Bindable
    public boolean mChecked;
    @Bindable
    public boolean mLoading;
    @Bindable
    public boolean mAgreed;
    @Bindable
    public int mTipColor;
    @Bindable
    public boolean mShowError;
    @Bindable
    public boolean mDark;

    /**
     * Arguments are stored in declaration order; _localFieldCount tells the base class how many
     * observable slots to allocate.
     */
    public FragmentTravelEmergencyContactLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, MapCustomEditText nameInput, MapCustomEditText phoneInput, LinearLayout contentLayout, MapImageView backIcon, MapImageView clearIcon, ScrollView scrollView, SettingPublicHeadBinding headBinding, ConstraintLayout rootLayout, MapTextView titleText, MapTextView subtitleText, MapCustomTextView saveText, MapCustomTextView cancelText, RelativeLayout actionLayout, MapCustomTextView deleteText, MapCustomTextView confirmText, MapCustomTextView tipText, MapTextView hintText, MapCustomTextView errorText, MapCustomTextView warningText, View divider, MapCustomTextView actionText, MapCustomView progressView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameInput = nameInput;
        this.phoneInput = phoneInput;
        this.contentLayout = contentLayout;
        this.backIcon = backIcon;
        this.clearIcon = clearIcon;
        this.scrollView = scrollView;
        this.headBinding = headBinding;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.saveText = saveText;
        this.cancelText = cancelText;
        this.actionLayout = actionLayout;
        this.deleteText = deleteText;
        this.confirmText = confirmText;
        this.tipText = tipText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.warningText = warningText;
        this.divider = divider;
        this.actionText = actionText;
        this.progressView = progressView;
    }

    public abstract void setVisible(boolean visible);

    public abstract void setName(@Nullable String name);

    public abstract void setPhone(@Nullable String phone);

    public abstract void setRelation(@Nullable String relation);

    public abstract void setAddress(@Nullable String address);

    public abstract void setInputType(int inputType);

    public abstract void setEnabled(boolean enabled);

    /**
     * The setter for this flag is named setSelected and takes a parameter called picked.
     */
    public abstract void setSelected(boolean picked);

    public abstract void setChecked(boolean checked);

    public abstract void setLoading(boolean loading);

    public abstract void setAgreed(boolean agreed);

    public abstract void setTipColor(int tipColor);

    public abstract void setShowError(boolean showError);

    public abstract void setDark(boolean dark);

    /**
     * Reads the field directly, so it returns the last value written, whether through setEnabled
     * or by direct assignment.
     */
    public boolean getEnabled() {
        return mEnabled;
    }
}

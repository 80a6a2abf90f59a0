/*
 * Declares view references and bindable values for a form that takes a phone number and a
 * verification code, under an included header binding. The constructor stores the views and the
 * header binding. Eight abstract setters leave the handling of state such as verification,
 * countdown and error text to a subclass.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapTextView;

public abstract class FragmentSaveNewPhoneBinding extends ViewDataBinding {

    @Bindable
    public int mCountdownSeconds;

    @Bindable
    public boolean mNewPhone;

    @Bindable
    public String phoneNumber;

    @NonNull
    public final MapTextView titleText;

    @Bindable
    public boolean mPhoneEditable;

    @NonNull
    public final MapTextView subtitleText;

    @NonNull
    public final MapCustomEditText phoneEdit;

    @NonNull
    public final View view;

    @NonNull
    public final MapCustomEditText codeEdit;

    @NonNull
    public final MapCustomView phoneView;

    @NonNull
    public final MapTextView sendCodeText;

    @Bindable
    public String mErrorMessage;

    @NonNull
    public final MapTextView nextText;

    @Bindable
    public boolean mVerified;

    @NonNull
    public final LinearLayout formLayout;

    @Bindable
    public boolean isCodeSent;

    @Bindable
    public boolean mSaveEnabled;

    @NonNull
    public final MapCustomView codeView;

    @Bindable
    public String hintText;

    @Bindable
    public String countryCode;

    /**
     * Binding of the included header layout, received as the constructor's header argument.
     */
    @NonNull
    public final SettingPublicHeadBinding headerBinding;

    @Bindable
    public boolean isAgreed;

    @Bindable
    public String verifyCode;

    /**
     * Argument order differs from field order: the two edit texts come first, and the header sits
     * between formLayout and sendCodeText, so callers must pass views in exactly this order.
     */
    public FragmentSaveNewPhoneBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MapCustomEditText phoneEdit, MapCustomEditText codeEdit, MapTextView titleText
            , MapTextView subtitleText, LinearLayout formLayout, SettingPublicHeadBinding header
            , MapTextView sendCodeText, MapTextView nextText, View view, MapCustomView phoneView
            , MapCustomView codeView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.phoneEdit = phoneEdit;
        this.view = view;
        this.codeEdit = codeEdit;
        this.phoneView = phoneView;
        this.sendCodeText = sendCodeText;
        this.nextText = nextText;
        this.formLayout = formLayout;
        this.codeView = codeView;
        this.headerBinding = header;
    }

    /**
     * Eight of the bindable values have setters declared here; hintText, countryCode, isAgreed and
     * verifyCode have none and are reachable only through their public fields in this class.
     */
    public abstract void setNewPhone(boolean NewPhone);

    public abstract void setPhoneEditable(boolean PhoneEditable);

    public abstract void setVerified(boolean Verified);

    public abstract void setCodeSent(boolean CodeSent);

    /**
     * The count is a plain int and no range is checked at this level.
     */
    public abstract void setCountdownSeconds(int CountdownSeconds);

    public abstract void setPhoneNumber(@Nullable String PhoneNumber);
    public abstract void setErrorMessage(@Nullable String ErrorMessage);
    public abstract void setSaveEnabled(boolean SaveEnabled);

    // values the layout declares but no view reads
    public String mErrorText;
    public String mTitle;
    public String mHint;
    public boolean mBusy;
    public String mName;
    public boolean mSubmitEnabled;
}

/*
 * Abstract binding for a layout holding two MapImageView images, five text views, eight
 * ImageButtonLayout rows, a scroll view and an included header binding, together with the bindable
 * expanded flag. The constructor only stores the views it is given, and setExpanded is left for a
 * subclass to implement.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.petal.ride.travel.mine.layout.ImageButtonLayout;

public abstract class FragmentTravelAboutLayoutBinding extends ViewDataBinding {

    /**
     * Bindable state for a subclass's rebind pass; nothing in this class reads it.
     */
    @Bindable
    public boolean mExpanded;

    @NonNull
    public final MapCustomTextView titleText;

    @NonNull
    public final ImageButtonLayout privacyButton;

    @NonNull
    public final MapCustomTextView versionText;

    @NonNull
    public final MapImageView logoImage;

    @NonNull
    public final ImageButtonLayout shareButton;

    @NonNull
    public final ImageButtonLayout rateButton;

    @NonNull
    public final ImageButtonLayout updateButton;

    @NonNull
    public final ImageButtonLayout helpButton;

    @NonNull
    public final SettingPublicHeadBinding publicHead;

    @NonNull
    public final ScrollView scrollView;

    @NonNull
    public final ImageButtonLayout contactButton;

    @NonNull
    public final ImageButtonLayout termsButton;

    @NonNull
    public final MapImageView qrImage;

    @NonNull
    public final MapCustomTextView protocolText;

    @NonNull
    public final MapCustomTextView copyrightText;

    @NonNull
    public final MapCustomTextView emailText;

    @NonNull
    public final ImageButtonLayout logoutButton;

    /**
     * localFieldCount goes to ViewDataBinding as the number of observed fields, and each view
     * parameter is assigned to the field with the matching name; the fields are final, so they
     * stay fixed for the life of the binding.
     */
    public FragmentTravelAboutLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        MapCustomTextView TitleText, ImageButtonLayout PrivacyButton, MapCustomTextView VersionText,
        MapImageView LogoImage, ImageButtonLayout ShareButton, ImageButtonLayout RateButton,
        ImageButtonLayout UpdateButton, ImageButtonLayout HelpButton,
        SettingPublicHeadBinding PublicHead, ScrollView ScrollView,
        ImageButtonLayout ContactButton, ImageButtonLayout TermsButton, MapImageView QrImage,
        MapCustomTextView ProtocolText, MapCustomTextView CopyrightText,
        MapCustomTextView EmailText, ImageButtonLayout LogoutButton) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = TitleText;
        this.privacyButton = PrivacyButton;
        this.versionText = VersionText;
        this.logoImage = LogoImage;
        this.shareButton = ShareButton;
        this.rateButton = RateButton;
        this.updateButton = UpdateButton;
        this.helpButton = HelpButton;
        this.publicHead = PublicHead;
        this.scrollView = ScrollView;
        this.contactButton = ContactButton;
        this.termsButton = TermsButton;
        this.qrImage = QrImage;
        this.protocolText = ProtocolText;
        this.copyrightText = CopyrightText;
        this.emailText = EmailText;
        this.logoutButton = LogoutButton;
    }

    /**
     * Declared without a body; a concrete subclass decides how the flag reaches the views.
     */
    public abstract void setExpanded(boolean Expanded);
}

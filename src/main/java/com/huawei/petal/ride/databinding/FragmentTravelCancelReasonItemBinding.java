/*
 * Declares the views of one cancel-reason row and three bindable values: dark, selected and text.
 * FragmentTravelCancelReasonItemBindingImpl maps the views, passes them into the constructor for
 * storage, and writes the bindable fields through its setters before turning them into colors,
 * status-text visibility and label text.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.travel.mine.layout.ProgressButton;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;

/**
 * The view fields are public and final, so code holding the binding reads views directly and none
 * can be reassigned after construction.
 */
public abstract class FragmentTravelCancelReasonItemBinding extends ViewDataBinding {
    @NonNull
    public final MapVectorGraphView btnMoreList;
    @NonNull
    public final HwImageView dividerLine;
    @NonNull
    public final RelativeLayout downloadedRelativeLayout;
    @NonNull
    public final LinearLayout packageNameLinearLayout;
    @NonNull
    public final MapCustomTextView packageNameTextView;
    @NonNull
    public final MapCustomTextView packageStatusTextView;
    @NonNull
    public final MapCustomTextView packageTimeTextView;
    @NonNull
    public final ProgressButton voiceInuseProgressBtn;
    @NonNull
    public final MapCustomTextView voiceLanguageNameTextView;
    /**
     * The subclass reads this to choose between dark and light color resources for four texts and
     * the divider.
     */
    @Bindable
    public boolean mDark;
    /**
     * When false, the subclass hides packageStatusTextView with GONE; when true, it shows it.
     */
    @Bindable
    public boolean mIsSelected;
    /**
     * The subclass sets this as the text of voiceLanguageNameTextView, passing null through
     * unchanged.
     */
    @Bindable
    public String mText;

    /**
     * localFieldCount is handed to ViewDataBinding as the number of locally observed fields; the
     * Impl passes 0. Each view argument is stored unchanged in the field of the same name.
     */
    public FragmentTravelCancelReasonItemBinding(Object bindingComponent, View root, int localFieldCount, MapVectorGraphView btnMoreList, HwImageView dividerLine, RelativeLayout downloadedRelativeLayout,
                                                    LinearLayout packageNameLinearLayout, MapCustomTextView packageNameTextView, MapCustomTextView packageStatusTextView, MapCustomTextView packageTimeTextView,
                                                    ProgressButton voiceInuseProgressBtn, MapCustomTextView voiceLanguageNameTextView) {
        super(bindingComponent, root, localFieldCount);
        this.btnMoreList = btnMoreList;
        this.dividerLine = dividerLine;
        this.downloadedRelativeLayout = downloadedRelativeLayout;
        this.packageNameLinearLayout = packageNameLinearLayout;
        this.packageNameTextView = packageNameTextView;
        this.packageStatusTextView = packageStatusTextView;
        this.packageTimeTextView = packageTimeTextView;
        this.voiceInuseProgressBtn = voiceInuseProgressBtn;
        this.voiceLanguageNameTextView = voiceLanguageNameTextView;
    }
}

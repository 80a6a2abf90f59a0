/*
 * Binds the emergency-contact screen's views to eleven observable values and an included header
 * binding. Each setter stores its value, sets one bit in mDirtyFlags and asks for a rebind. Later,
 * executeBindings takes a snapshot of the bits and clears them, computes visibilities, drawables,
 * colors and texts only for the groups whose bits are set, and writes them to the views. Bit
 * 0x1000 means a full refresh and is part of every group mask, so invalidateAll makes every group
 * run. The included header shares the dark flag, lifecycle owner and pending state with this
 * binding, and its own bindings run at the end of each pass.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentTravelEmergencyContactLayoutBindingImpl extends FragmentTravelEmergencyContactLayoutBinding  {

    /**
     * Describes one included layout under the root (slot 0): setting_public_head, whose binding
     * sits at slot 16 of the 25-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps view ids to slots 17 to 24 of the bindings array, for views reached by id that take no
     * bound value in executeBindings; mapBindings uses it to place them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // 25 is the total slot count, indices 0 through 24, and must match the count passed to
        // mapBindings in the constructor.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        sIncludes.setIncludes(0, new String[] {"setting_public_head"}, new int[] {16}, new int[] {R.layout.setting_public_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 17);
        sViewsWithIds.put(R.id.iv_emergency_contact, 18);
        sViewsWithIds.put(R.id.tv_phone_title, 19);
        sViewsWithIds.put(R.id.et_phone, 20);
        sViewsWithIds.put(R.id.tv_name_title, 21);
        sViewsWithIds.put(R.id.et_name, 22);
        sViewsWithIds.put(R.id.view_line2, 23);
        sViewsWithIds.put(R.id.view_bottom, 24);
    }

    /**
     * Starts with every bit set, so a binding is pending from the start. Bit 0x1 is the header,
     * 0x2 to 0x800 are the setters in declaration order, and 0x1000 means refresh everything.
     * After construction it is read and written inside synchronized(this).
     */
    public long mDirtyFlags = -1L;
    /**
     * Root ConstraintLayout, taken from slot 0 of the bindings array.
     */
    @NonNull
    public final ConstraintLayout mboundView0;
    @NonNull
    public final MapCustomProgressBar progressBar;
    @NonNull
    public final View lineView;

    /**
     * Finds the views under root, fills a 25-slot array using sIncludes and sViewsWithIds, and
     * hands that array to the second constructor.
     */
    public FragmentTravelEmergencyContactLayoutBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }

    public FragmentTravelEmergencyContactLayoutBindingImpl(
            DataBindingComponent bindingComponent, View root, Object [] bindings) {
        // Local field count 1 reserves observer slot 0 for the header binding, which onFieldChange
        // handles. The casts pick views by slot index, so the argument order must follow the base
        // constructor's parameter order, not the slot order.
        super(bindingComponent, root, 1
                , (MapCustomEditText) bindings[22]
                , (MapCustomEditText) bindings[20]
                , (LinearLayout) bindings[7]
                , (MapImageView) bindings[6]
                , (MapImageView) bindings[18]
                , (ScrollView) bindings[17]
                , (SettingPublicHeadBinding) bindings[16]
                , (ConstraintLayout) bindings[3]
                , (MapTextView) bindings[11]
                , (MapTextView) bindings[13]
                , (MapCustomTextView) bindings[1]
                , (MapCustomTextView) bindings[2]
                , (RelativeLayout) bindings[12]
                , (MapCustomTextView) bindings[4]
                , (MapCustomTextView) bindings[21]
                , (MapCustomTextView) bindings[5]
                , (MapTextView) bindings[10]
                , (MapCustomTextView) bindings[19]
                , (MapCustomTextView) bindings[15]
                , (View) bindings[24]
                , (MapCustomTextView) bindings[8]
                , (MapCustomView) bindings[23]
        );
        // Clears the tag on each bound view once mapping has located it.
        this.contentLayout.setTag(null);
        this.backIcon.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.progressBar = (MapCustomProgressBar) bindings[14];
        this.progressBar.setTag(null);
        this.lineView = (View) bindings[9];
        this.lineView.setTag(null);
        // Registers the header as a contained binding, so its rebind requests are routed through
        // this binding.
        setContainedBinding(this.headBinding);
        this.rootLayout.setTag(null);
        this.deleteText.setTag(null);
        this.saveText.setTag(null);
        this.titleText.setTag(null);
        this.hintText.setTag(null);
        this.actionLayout.setTag(null);
        this.actionText.setTag(null);
        this.cancelText.setTag(null);
        this.errorText.setTag(null);
        this.confirmText.setTag(null);
        this.tipText.setTag(null);
        // Tags the root with this binding so it can be looked up from the view, then marks
        // everything dirty so the first pass sets every view.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces any pending bits with only 0x1000, which every group mask contains, so the next
     * pass recomputes all groups; the header is invalidated as well.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1000L;
        }
        headBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Work is pending if any local bit is set or if the header has pending work of its own; the
     * lock covers only the flag read.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable by its BR id to the typed setter and returns false for ids this layout
     * does not declare. Int and boolean values are unboxed, so passing null for them throws
     * NullPointerException; the String ids accept null.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.tipColor == variableId) {
            setTipColor((Integer) variable);
        }
        else if (BR.loading == variableId) {
            setLoading((Boolean) variable);
        }
        else if (BR.showError == variableId) {
            setShowError((Boolean) variable);
        }
        else if (BR.address == variableId) {
            setAddress((String) variable);
        }
        else if (BR.dark == variableId) {
            setDark((boolean) variable);
        }
        else if (BR.name == variableId) {
            setName((String) variable);
        }
        else if (BR.agreed == variableId) {
            setAgreed((boolean) variable);
        }
        else if (BR.visible == variableId) {
            setVisible((boolean) variable);
        }
        else if (BR.relation == variableId) {
            setRelation((String) variable);
        }
        else if (BR.phone == variableId) {
            setPhone((String) variable);
        }
        else if (BR.enabled == variableId) {
            setEnabled((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Every setter keeps the same order: store the value, set its dirty bit under the lock, notify
     * observers of the property, then schedule a rebind. The views change only when
     * executeBindings runs, not inside the setter.
     */
    @Override
    public void setTipColor(int tipColor) {
        this.mTipColor = tipColor;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.tipColor);
        super.requestRebind();
    }
    /**
     * Bit 0x4 drives the progressBar and saveText group.
     */
    @Override
    public void setLoading(boolean loading) {
        this.mLoading = loading;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.loading);
        super.requestRebind();
    }
    /**
     * Bit 0x8 drives errorText and lineView, and also drives the tipText background together with
     * tipColor.
     */
    @Override
    public void setShowError(boolean showError) {
        this.mShowError = showError;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.showError);
        super.requestRebind();
    }
    @Override
    public void setAddress(@Nullable String address) {
        this.mAddress = address;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.address);
        super.requestRebind();
    }
    /**
     * Bit 0x20 drives the backgrounds, the back-icon tint and the header's dark flag.
     */
    @Override
    public void setDark(boolean dark) {
        this.mDark = dark;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.dark);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String name) {
        this.mName = name;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.name);
        super.requestRebind();
    }
    @Override
    public void setAgreed(boolean agreed) {
        this.mAgreed = agreed;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.agreed);
        super.requestRebind();
    }
    @Override
    public void setVisible(boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }
    @Override
    public void setRelation(@Nullable String relation) {
        this.mRelation = relation;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.relation);
        super.requestRebind();
    }
    @Override
    public void setPhone(@Nullable String phone) {
        this.mPhone = phone;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.phone);
        super.requestRebind();
    }
    @Override
    public void setEnabled(boolean enabled) {
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.enabled);
        super.requestRebind();
    }

    /**
     * Input type, picked and checked are only stored: no view of this layout reads them.
     */
    @Override
    public void setInputType(int inputType) {
        this.mInputType = inputType;
    }
    @Override
    public void setSelected(boolean picked) {
        this.mPicked = picked;
    }
    @Override
    public void setChecked(boolean checked) {
        this.mChecked = checked;
    }

    /**
     * Passes the owner on to the header so that both bindings follow the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Local field 0 is the header binding; any other id is ignored and reports no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return handleHeadChange((SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true, so hasPendingBindings
     * reports work; a change to a single header field returns false.
     */
    public final boolean handleHeadChange(SettingPublicHeadBinding HeadBinding, int fieldId) {
        switch (fieldId) {
            case BR._all : {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Takes a snapshot of the dirty bits and clears them under the lock, so a setter called during
     * the pass sets fresh bits for the next pass instead of being lost. The fields are copied into
     * locals once. Each group is computed only if its mask matches, and the results are written in
     * a second round that tests the same masks.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tipColor = mTipColor;
        boolean loading = mLoading;
        boolean showError = mShowError;
        String address = mAddress;
        boolean dark = mDark;
        String name = mName;
        boolean agreed = mAgreed;
        boolean visible = mVisible;
        String relation = mRelation;
        String phone = mPhone;
        boolean enabled = mEnabled;
        int tipBackgroundColor = 0;
        int progressBarVisible;
        int saveTextVisible;
        // Loading group (0x1004). For example, loading true gives progressBar VISIBLE and saveText
        // GONE, and false gives the reverse, so the two are never visible together.
        if ((dirtyFlags & 0x1004L) != 0) {
                if ((dirtyFlags & 0x1004L) != 0) {
                    if(loading) {
                                dirtyFlags |= 0x4000L;
                                dirtyFlags |= 0x40000000L;
                    }
                    else {
                                dirtyFlags |= 0x2000L;
                                dirtyFlags |= 0x20000000L;
                    }
                }
            progressBarVisible = loading ? View.VISIBLE : View.GONE;
            saveTextVisible = loading ? View.GONE : View.VISIBLE;
        }
        else {
            // These placeholder zeros are never written out, because the apply step below tests
            // the same mask.
            progressBarVisible = 0;
            saveTextVisible = 0;
        }

        int errorTipTextVisible;
        int lineViewVisible;
        // Mask 0x100a joins showError with tipColor. The visibilities inside need showError's own
        // bit (0x1008), so a change to tipColor alone leaves them at zero and they are not
        // applied.
        if ((dirtyFlags & 0x100aL) != 0) {
                if ((dirtyFlags & 0x1008L) != 0) {
                    if(showError) {
                                dirtyFlags |= 0x400000L;
                                dirtyFlags |= 0x100000000L;
                    }
                    else {
                                dirtyFlags |= 0x200000L;
                                dirtyFlags |= 0x80000000L;
                    }
                }
                if ((dirtyFlags & 0x100aL) != 0) {
                    if(showError) {
                                dirtyFlags |= 0x1000000L;
                    }
                    else {
                                dirtyFlags |= 0x800000L;
                    }
                }
            if ((dirtyFlags & 0x1008L) != 0) {
                // showError true shows errorText and hides lineView; false does the opposite.
                errorTipTextVisible = showError ? View.VISIBLE : View.GONE;
                lineViewVisible = showError ? View.GONE : View.VISIBLE;
            }
            else {
                errorTipTextVisible = 0;
                lineViewVisible = 0;
            }
        }
        else {
            errorTipTextVisible = 0;
            lineViewVisible = 0;
        }

        int leftBtnTint;
        Drawable cardLayoutBackground;
        Drawable confirmTextBackground;
        Drawable deleteTextBackground;
        // Dark group (0x1020) picks the card background, the background shared by the delete and
        // confirm buttons, and the back-icon tint. Dark true selects the _dark drawables and
        // white; false selects the plain drawables and black.
        if ((dirtyFlags & 0x1020L) != 0) {
                if ((dirtyFlags & 0x1020L) != 0) {
                    if(dark) {
                                dirtyFlags |= 0x10000L;
                                dirtyFlags |= 0x40000L;
                                dirtyFlags |= 0x10000000L;
                                dirtyFlags |= 0x4000000000L;
                    }
                    else {
                                dirtyFlags |= 0x8000L;
                                dirtyFlags |= 0x20000L;
                                dirtyFlags |= 0x8000000L;
                                dirtyFlags |= 0x2000000000L;
                    }
                }
            cardLayoutBackground = AppCompatResources.getDrawable(rootLayout.getContext(),
                    dark ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
            confirmTextBackground = AppCompatResources.getDrawable(confirmText.getContext(),
                    dark ? R.drawable.travel_card_bg20_dark : R.drawable.travel_card_bg20);
            if(dark) {
                    deleteTextBackground = AppCompatResources.getDrawable(deleteText.getContext(), R.drawable.travel_card_bg20_dark);
            }
            else {
                    deleteTextBackground = AppCompatResources.getDrawable(deleteText.getContext(), R.drawable.travel_card_bg20);
            }
            if(dark) {
                    leftBtnTint = getColorFromResource(backIcon, R.color.white);
            }
            else {
                    leftBtnTint = getColorFromResource(backIcon, R.color.black);
            }
        }
        else {
            leftBtnTint = 0;
            // These null drawables are never applied; they only fill the locals when the group is
            // clean.
            deleteTextBackground = null;
            cardLayoutBackground = null;
            confirmTextBackground = null;
        }

        int buttonLayoutVisible;
        int confirmTextVisible;
        // agreed true hides actionLayout and shows confirmText; false shows actionLayout and hides
        // confirmText.
        if ((dirtyFlags & 0x1080L) != 0) {
                if ((dirtyFlags & 0x1080L) != 0) {
                    if(agreed) {
                                dirtyFlags |= 0x1000000000L;
                                dirtyFlags |= 0x10000000000L;
                    }
                    else {
                                dirtyFlags |= 0x800000000L;
                                dirtyFlags |= 0x8000000000L;
                    }
                }
            buttonLayoutVisible = agreed ? View.GONE : View.VISIBLE;
            confirmTextVisible = agreed ? View.VISIBLE : View.GONE;
        }
        else {
            buttonLayoutVisible = 0;
            confirmTextVisible = 0;
        }

        int cardLayoutVisible;
        int contentLayoutVisible;
        // visible switches between the two panes: true shows rootLayout and hides contentLayout,
        // and false does the opposite.
        if ((dirtyFlags & 0x1100L) != 0) {
                if ((dirtyFlags & 0x1100L) != 0) {
                    if(visible) {
                                dirtyFlags |= 0x100000L;
                                dirtyFlags |= 0x4000000L;
                    }
                    else {
                                dirtyFlags |= 0x80000L;
                                dirtyFlags |= 0x2000000L;
                    }
                }
            cardLayoutVisible = visible ? View.VISIBLE : View.GONE;
            contentLayoutVisible = visible ? View.GONE : View.VISIBLE;
        }
        else {
            contentLayoutVisible = 0;
            cardLayoutVisible = 0;
        }

        int deleteTextVisible;
        // deleteText is shown only while enabled is true.
        if ((dirtyFlags & 0x1800L) != 0) {
                if ((dirtyFlags & 0x1800L) != 0) {
                    if(enabled) {
                                dirtyFlags |= 0x400000000L;
                    }
                    else {
                                dirtyFlags |= 0x200000000L;
                    }
                }
            deleteTextVisible = enabled ? View.VISIBLE : View.GONE;
        }
        else {
            deleteTextVisible = 0;
        }

        // The tipText background is the caller's tipColor unless showError is true, in which case
        // error_tips replaces it. For example, with a tipColor set and showError false, tipText
        // takes that color; calling setShowError(true) then recolors tipText with error_tips and
        // leaves mTipColor unchanged.
        if ((dirtyFlags & 0x100aL) != 0) {
            if (showError) {
                tipColor = getColorFromResource(tipText, R.color.error_tips);
            }
            tipBackgroundColor = tipColor;
        }

        // Apply round: each block writes its views only when the mask used above is set, so the
        // views of unchanged groups keep their values.
        if ((dirtyFlags & 0x1100L) != 0) {
            this.contentLayout.setVisibility(contentLayoutVisible);
            this.rootLayout.setVisibility(cardLayoutVisible);
        }
        if((dirtyFlags & 0x1020L) != 0) {
            // setImageTintList exists from API 21, so devices below that keep whatever tint the
            // icon already had.
            if(getBuildSdkInt() >= 21) {
                this.backIcon.setImageTintList(Converters.convertColorToColorStateList(leftBtnTint));
            }
            // The header gets the same dark flag in this pass, and executeBindingsOn at the end
            // applies it, so both parts switch theme together.
            this.headBinding.setDark(dark);
            ViewBindingAdapter.setBackground(this.rootLayout, cardLayoutBackground);
            ViewBindingAdapter.setBackground(this.deleteText, deleteTextBackground);
            ViewBindingAdapter.setBackground(this.confirmText, confirmTextBackground);
        }
        if((dirtyFlags & 0x1004L) != 0) {
            this.progressBar.setVisibility(progressBarVisible);
            this.saveText.setVisibility(saveTextVisible);
        }
        if((dirtyFlags & 0x1008L) != 0) {
            this.lineView.setVisibility(lineViewVisible);
            this.errorText.setVisibility(errorTipTextVisible);
        }
        if((dirtyFlags & 0x1800L) != 0) {
            this.deleteText.setVisibility(deleteTextVisible);
        }
        // Texts come from the variables exactly as paired here: phone into titleText, relation
        // into hintText, name into actionText and address into cancelText.
        if((dirtyFlags & 0x1400L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, phone);
        }
        if((dirtyFlags & 0x1200L) != 0) {
            TextViewBindingAdapter.setText(this.hintText, relation);
        }
        if((dirtyFlags & 0x1080L) != 0) {
            this.actionLayout.setVisibility(buttonLayoutVisible);
            this.confirmText.setVisibility(confirmTextVisible);
        }
        if((dirtyFlags & 0x1040L) != 0) {
            TextViewBindingAdapter.setText(this.actionText, name);
        }
        if((dirtyFlags & 0x1010L) != 0) {
            TextViewBindingAdapter.setText(this.cancelText, address);
        }
        if((dirtyFlags & 0x100aL) != 0) {
            // The color is wrapped in a ColorDrawable, so a color of 0 gives tipText a transparent
            // background.
            ViewBindingAdapter.setBackground(this.tipText, Converters.convertColorToDrawable(tipBackgroundColor));
        }
        // Runs the header's pending bindings last on every pass, whether or not any local group
        // was dirty, including any dark change pushed above.
        executeBindingsOn(headBinding);
    }
}

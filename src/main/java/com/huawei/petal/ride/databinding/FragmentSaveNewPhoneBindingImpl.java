/*
 * Binds the save-new-phone layout to a set of values, keeping a bit mask of which values changed
 * so that each rebind pass touches only the views that depend on them. A tracked setter stores its
 * value, sets its bit in mDirtyFlags under the object lock and requests a rebind. executeBindings
 * later takes and clears the mask, works out colors and visibilities from the stored values and
 * then writes them into the views. Several setters only store their value and set no bit, so they
 * never cause a rebind by themselves. The included header binding is invalidated, given the
 * lifecycle owner, checked for pending work and rebound together with this one.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.maps.commonui.view.MapCustomEditText;
import com.huawei.maps.commonui.view.MapCustomView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class FragmentSaveNewPhoneBindingImpl extends FragmentSaveNewPhoneBinding {

    /**
     * Table for mapBindings: the root view at slot 0 contains one included setting_public_head
     * layout, whose binding is placed in slot 6 of the 12-slot bindings array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views with an id but no tag of their own, mapped to slots 7 to 11 so mapBindings can fill
     * those slots by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new String[]{"setting_public_head"}, new int[]{6}, new int[]{R.layout.setting_public_head});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 7);
        sViewsWithIds.put(R.id.et_phone, 8);
        sViewsWithIds.put(R.id.et_code, 9);
        sViewsWithIds.put(R.id.view_bottom, 10);
        sViewsWithIds.put(R.id.save_tv, 11);
    }

    /**
     * Pending-change mask: 0x1 header, 0x2 countdownSeconds, 0x4 phoneEditable, 0x10 verified,
     * 0x100 errorMessage, 0x200 saveEnabled, 0x800 newPhone, 0x2000 full rebind. It is read and
     * written only inside synchronized (this) blocks.
     */
    public long mDirtyFlags;

    @NonNull
    public final LinearLayout mboundView0;

    public FragmentSaveNewPhoneBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Walks the inflated view tree once to collect the bound views and the include into the
        // 12-slot array that the second constructor reads by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public FragmentSaveNewPhoneBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields: only the header include is watched, as
        // local field 0, which matches the single case in onFieldChange.
        super(bindingComponent, root, 1, (MapCustomEditText) bindings[8],
            (MapCustomEditText) bindings[9], (MapTextView) bindings[3], (MapTextView) bindings[11],
            (LinearLayout) bindings[7], (SettingPublicHeadBinding) bindings[6],
            (MapTextView) bindings[5], (MapTextView) bindings[2], (View) bindings[10],
            (MapCustomView) bindings[1], (MapCustomView) bindings[4]);

        // All bits start set, so the binding counts as fully dirty until invalidateAll narrows the
        // mask to 0x2000 at the end of the constructor.
        mDirtyFlags = -1L;

        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to find these views, so each
        // view's tag is free again.
        this.mboundView0.setTag(null);
        this.phoneView.setTag(null);
        this.sendCodeText.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        // Links the header binding to this one as its parent.
        setContainedBinding(this.headerBinding);
        this.codeView.setTag(null);
        setRootTag(root);

        // Schedules the first full pass; until it runs, hasPendingBindings reports true.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is a plain assignment, not an OR: any earlier bits are replaced by the
            // full-rebind bit, and every check in executeBindings includes that bit.
            mDirtyFlags = 0x2000;
        }
        // The header is invalidated as well, so it redoes all of its own bindings on the next
        // pass.
        headerBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while any bit of this binding is set or while the header still has work, so
        // waiting on this binding also covers the include.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.countdownSeconds == variableId) {
            setCountdownSeconds((Integer) variable);
        } else if (BR.isDark == variableId) {
            setPhoneEditable((Boolean) variable);
        } else if (BR.name == variableId) {
            setName((String) variable);
        } else if (BR.verified == variableId) {
            setVerified((Boolean) variable);
        } else if (BR.submitEnabled == variableId) {
            setSubmitEnabled((Boolean) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else if (BR.errorText == variableId) {
            setErrorText((String) variable);
        } else if (BR.errorMessage == variableId) {
            setErrorMessage((String) variable);
        } else if (BR.saveEnabled == variableId) {
            setSaveEnabled((Boolean) variable);
        } else if (BR.hint == variableId) {
            setHint((String) variable);
        } else if (BR.newPhone == variableId) {
            setNewPhone((Boolean) variable);
        } else if (BR.busy == variableId) {
            setBusy((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setCountdownSeconds(int CountdownSeconds) {
        this.mCountdownSeconds = CountdownSeconds;
        synchronized (this) {
            mDirtyFlags |= 0x2;
        }
        notifyPropertyChanged(BR.countdownSeconds);
        super.requestRebind();
    }

    @Override
    public void setPhoneEditable(boolean phoneEditable) {
        this.mPhoneEditable = phoneEditable;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setVerified(boolean verified) {
        this.mVerified = verified;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.verified);
        super.requestRebind();
    }

    /**
     * Only stores the value: it sets no dirty bit, requests no rebind, and executeBindings never
     * reads it.
     */
    public void setErrorText(@Nullable String ErrorText) {
        this.mErrorText = ErrorText;
    }

    @Override
    public void setErrorMessage(@Nullable String ErrorMessage) {
        this.mErrorMessage = ErrorMessage;
        synchronized (this) {
            mDirtyFlags |= 0x100;
        }
        notifyPropertyChanged(BR.errorMessage);
        super.requestRebind();
    }

    @Override
    public void setSaveEnabled(boolean SaveEnabled) {
        this.mSaveEnabled = SaveEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x200;
        }
        notifyPropertyChanged(BR.saveEnabled);
        super.requestRebind();
    }

    /**
     * Store-only, like setErrorText.
     */
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
    }

    @Override
    public void setNewPhone(boolean NewPhone) {
        this.mNewPhone = NewPhone;
        synchronized (this) {
            mDirtyFlags |= 0x800;
        }
        notifyPropertyChanged(BR.newPhone);
        super.requestRebind();
    }

    /**
     * Store-only, and so are setBusy, setName and setSubmitEnabled below.
     */
    public void setHint(@Nullable String Hint) {
        this.mHint = Hint;
    }

    public void setBusy(boolean Busy) {
        this.mBusy = Busy;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
    }

    public void setSubmitEnabled(boolean SubmitEnabled) {
        this.mSubmitEnabled = SubmitEnabled;
    }

    /**
     * Phone number and code-sent are only stored: no view of this layout reads them.
     */
    @Override
    public void setPhoneNumber(@Nullable String PhoneNumber) {
        this.phoneNumber = PhoneNumber;
    }

    @Override
    public void setCodeSent(boolean CodeSent) {
        this.isCodeSent = CodeSent;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The lifecycle owner is passed on to the include so the header observes the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        headerBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the header, is observed; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeHeader((SettingPublicHeadBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Only a whole-object change (BR._all) sets bit 0x1 and returns true. No check in
     * executeBindings tests 0x1, so this bit on its own leads only to the header pass through
     * executeBindingsOn.
     */
    public final boolean onChangeHeader(SettingPublicHeadBinding Header, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The mask is taken and cleared under the lock, so a setter running during this pass sets
        // its bit again for the next pass and the change is not lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The fields are copied into locals once, so the views get one consistent snapshot even if
        // a setter changes a field in the middle of the pass.
        int CountdownSeconds = this.mCountdownSeconds;
        boolean PhoneEditable = this.mPhoneEditable;
        boolean Verified = this.mVerified;
        java.lang.String ErrorMessage = this.mErrorMessage;
        boolean SaveEnabled = this.mSaveEnabled;
        boolean NewPhone = this.mNewPhone;
        // colorRes ends up holding titleText's visibility, safeUnbox phoneView's background color,
        // Verified1 codeView's background color and PhoneEditable1 sendCodeText's text color.
        int colorRes = 0;
        int errorTextVisibility = 0;
        int safeUnbox = 0;
        int Verified1 = 0;
        int PhoneEditable1 = 0;

        // Runs when countdownSeconds or verified changed, or on a full rebind.
        if((dirtyFlags & 0x2012L) != 0) {



                // Bits from 0x4000 upward are set only on this local copy, and no later check
                // reads them.
                if((dirtyFlags & 0x2010L) != 0) {
                    if(Verified) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                if((dirtyFlags & 0x2012L) != 0) {
                    if(Verified) {
                            dirtyFlags |= 0x800000L;
                    }
                    else {
                            dirtyFlags |= 0x400000L;
                    }
                }


                // phoneView's background color is chosen by verified; when verified is true, a
                // color resource is read against phoneView.
                safeUnbox = Verified ? ViewDataBinding.getColorFromResource(phoneView, R.color.road_feedback_status_color_expired) : CountdownSeconds;

                if ((dirtyFlags & 0x2010L) != 0) {
                    // View.VISIBLE is 0, so when verified is true subtitleText is shown, and when
                    // it is false the text is hidden but keeps its space.
                    errorTextVisibility = Verified ? 0 : View.INVISIBLE;
                }
        }
        // Runs when countdownSeconds or saveEnabled changed, or on a full rebind; codeView's
        // background is chosen by saveEnabled.
        if((dirtyFlags & 0x2202L) != 0) {



                if((dirtyFlags & 0x2200L) != 0) {
                    if(SaveEnabled) {
                            dirtyFlags |= 0x80000L;
                    }
                    else {
                            dirtyFlags |= 0x40000L;
                    }
                }
                if((dirtyFlags & 0x2202L) != 0) {
                    if(SaveEnabled) {
                            dirtyFlags |= 0x200000L;
                    }
                    else {
                            dirtyFlags |= 0x100000L;
                    }
                }


                Verified1 = SaveEnabled ? ViewDataBinding.getColorFromResource(codeView, R.color.error_tips) : CountdownSeconds;

                if ((dirtyFlags & 0x2200L) != 0) {
                    // Unlike the subtitle, titleText uses GONE, so it gives up its layout space
                    // when saveEnabled is false.
                    colorRes = SaveEnabled ? 0 : View.GONE;
                }
        }
        if((dirtyFlags & 0x2800L) != 0) {



                if((dirtyFlags & 0x2800L) != 0) {
                    if(NewPhone) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // Both branches read a color resource against sendCodeText, so its text color
                // always comes from a resource, chosen by newPhone.
                PhoneEditable1 = NewPhone ? ViewDataBinding.getColorFromResource(sendCodeText, R.color.color_ff0056ff) : ViewDataBinding.getColorFromResource(sendCodeText, R.color.hos_color_accent_enabled);
        }

        // Views are written only after every value has been worked out; each write repeats its
        // block's mask, so a value that did not change leaves its view alone.
        if ((dirtyFlags & 0x2800L) != 0) {
            this.sendCodeText.setTextColor(PhoneEditable1);
        }
        if ((dirtyFlags & 0x2004L) != 0) {
            this.headerBinding.setDark(PhoneEditable);
        }
        if ((dirtyFlags & 0x2200L) != 0) {
            this.titleText.setVisibility(colorRes);
        }
        if ((dirtyFlags & 0x2100L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // one.
            TextViewBindingAdapter.setText(this.subtitleText, ErrorMessage);
        }
        if ((dirtyFlags & 0x2010L) != 0) {
            this.subtitleText.setVisibility(errorTextVisibility);
        }
        if ((dirtyFlags & 0x2012L) != 0) {
            // convertColorToDrawable wraps the color int in a ColorDrawable before it is set as
            // the background.
            ViewBindingAdapter.setBackground(this.phoneView, Converters.convertColorToDrawable(safeUnbox));
        }
        if ((dirtyFlags & 0x2202L) != 0) {
            ViewBindingAdapter.setBackground(this.codeView, Converters.convertColorToDrawable(Verified1));
        }
        // The header pass runs on every call, even when none of this binding's own bits were set.
        executeBindingsOn(headerBinding);
    }
}

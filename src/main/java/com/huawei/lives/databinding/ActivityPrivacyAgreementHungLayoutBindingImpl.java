/*
 * Binds a PrivacyAgreementViewModel's LiveData values and event objects to the views of a privacy
 * agreement screen: text, highlight colour, movement methods, visibility, switch state and click
 * or check events. Setting the view model, calling invalidateAll, or a change in an observed
 * LiveData sets bits in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits in one step. It then re-reads only the values whose bits are set, re-registers their
 * observers and pushes the results into the views. The bitmask is the state shared between the
 * change callbacks and the binding pass, and each access to it is guarded by synchronizing on
 * this.
 */
package com.huawei.lives.databinding;

import android.text.method.MovementMethod;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.SwitchBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.TextViewBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.viewmodel.PrivacyAgreementViewModel;
import com.huawei.lives.widget.BR;

public class ActivityPrivacyAgreementHungLayoutBindingImpl extends ActivityPrivacyAgreementHungLayoutBinding  {

    /**
     * Null because the layout has no included sub-layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to array slots 9 through 13; these views are located by id rather than by
        // a binding tag, and none of them receive a bound value in executeBindings.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.privacy_agreement_top, 9);
        sViewsWithIds.put(R.id.privacy_logo, 10);
        sViewsWithIds.put(R.id.app_name, 11);
        sViewsWithIds.put(R.id.percent_relative, 12);
        sViewsWithIds.put(R.id.linear_buttons, 13);
    }
    /**
     * Declared in this class rather than passed to the base constructor, and filled from array
     * slots 1, 3 and 5.
     */
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView permissionIntroduceText;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView privacyIntroduceText;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView privacyBusinessText;

    /**
     * mapBindings walks root and fills a 14-slot array (indexes 0 to 13) with the matched views,
     * then the array constructor below takes over.
     */
    public ActivityPrivacyAgreementHungLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    public ActivityPrivacyAgreementHungLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observed local fields, matching onFieldChange ids 0 to 7 and the
        // updateLiveDataRegistration slots. The remaining arguments hand the base class its views
        // by slot; for example, slot 0 is the root ConstraintLayout and slot 11 the app name text.
        super(bindingComponent, root, 8
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[11]
            , (com.huawei.lives.widget.emui.EmuiButton) bindings[7]
            , (com.huawei.lives.widget.emui.EmuiHwSwitch) bindings[6]
            , (android.widget.LinearLayout) bindings[13]
            , (com.huawei.lives.widget.emui.EmuiButton) bindings[8]
            , (android.widget.LinearLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.ImageView) bindings[10]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[2]
            );
        // Each bound view's tag is reset to null once it has been mapped, because the layout tag
        // was only needed to locate the view.
        this.agreeButton.setTag(null);
        this.switchView.setTag(null);
        this.permissionIntroduceText = (com.huawei.lives.widget.emui.EmuiTextView) bindings[1];
        this.permissionIntroduceText.setTag(null);
        this.privacyIntroduceText = (com.huawei.lives.widget.emui.EmuiTextView) bindings[3];
        this.privacyIntroduceText.setTag(null);
        this.privacyBusinessText = (com.huawei.lives.widget.emui.EmuiTextView) bindings[5];
        this.privacyBusinessText.setTag(null);
        this.cancelButton.setTag(null);
        this.rootLayout.setTag(null);
        this.footerLayout.setTag(null);
        this.messageView.setTag(null);
        // Associates this binding with the root view so the binding can be found from that view.
        setRootTag(root);
        // Called last, so every view field is assigned before the first full bind is scheduled.
        invalidateAll();
    }

    /**
     * Replaces any pending bits with 0x200 alone. Every section mask in executeBindings contains
     * 0x200, so the next pass recomputes and reapplies all values.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock that writers use. Any set bit means a bind is pending,
        // including the field's initial -1 before the constructor resets it.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.viewModel is handled, and any other id returns false so the caller can tell the
     * variable is not part of this layout. A value of the wrong type fails the cast with
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.PrivacyAgreementViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.PrivacyAgreementViewModel ViewModel) {
        // Bit 0x100 is in every section mask, so a new view model (null included) causes all eight
        // LiveData fields and the three event objects to be read again.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration, and slot n maps to dirty
        // bit 1 << n. For example, slot 4 (showPrivacyBusinessEnable) maps to 0x10. Unknown ids
        // return false, so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onPrivacyIntroduceChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onBusinessNotifyEnableChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onHighLineColorChanged((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onPrivacyMovementMethodChanged((androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod>) object, fieldId);
            case 4 :
                return onShowPrivacyBusinessEnableChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onPermissionMovementMethodChanged((androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod>) object, fieldId);
            case 6 :
                return onPermissionIntroduceChanged((androidx.lifecycle.MutableLiveData<java.lang.CharSequence>) object, fieldId);
            case 7 :
                return onPermissionIntroduceVisibleChanged((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * This handler and the seven that follow mark their field's bit only when fieldId is BR._all,
     * the id a LiveData value change arrives with. Returning true tells the base class to schedule
     * a rebind; any other id leaves the flags alone and returns false.
     */
    public final boolean onPrivacyIntroduceChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> PrivacyIntroduce, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onBusinessNotifyEnableChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> BusinessNotifyEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onHighLineColorChanged(androidx.lifecycle.MutableLiveData<java.lang.Integer> HighLineColor, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPrivacyMovementMethodChanged(androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod> PrivacyMovementMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowPrivacyBusinessEnableChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ShowPrivacyBusinessEnable, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPermissionMovementMethodChanged(androidx.lifecycle.MutableLiveData<android.text.method.MovementMethod> PermissionMovementMethod, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPermissionIntroduceChanged(androidx.lifecycle.MutableLiveData<java.lang.CharSequence> PermissionIntroduce, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPermissionIntroduceVisibleChanged(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PermissionIntroduceVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and zeroes the flags in one locked step. A change that arrives while the views
        // are being updated then sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivacyAgreementViewModel viewModel = this.viewModel;
        CharSequence viewModelPrivacyIntroduceGetValue;
        boolean viewModelBusinessNotifyEnableGetValue;
        int viewModelHighLineColorGetValue;
        LiveEvent viewModelOnAgreeBtnClicked;
        LiveEvent<Boolean> viewModelBusinessNotifyEnableChanged;
        MovementMethod viewModelPrivacyMovementMethodGetValue;
        int privacyBusinessVisibility;
        MovementMethod viewModelPermissionMovementMethodGetValue;
        CharSequence viewModelPermissionIntroduceGetValue;
        LiveEvent viewModelOnCancelBtnClicked;
        int permissionIntroduceVisibility;

        // 0x3ff covers bits 0x1 through 0x200. When none are set, the else branch fills
        // placeholder values. The apply steps below ignore them because each is guarded by the
        // same mask as its computation.
        if ((dirtyFlags & 0x3ffL) != 0) {
            // Each section's mask is its field bit plus 0x300, so the section runs on a change to
            // that field, on a new view model, or after invalidateAll. Here the mask is 0x1 for
            // privacyIntroduce.
            if ((dirtyFlags & 0x301L) != 0) {
                LiveData viewModelPrivacyIntroduce;
                if (viewModel != null) {
                    // read viewModel.privacyIntroduce
                    viewModelPrivacyIntroduce = viewModel.privacyIntroduce;
                } else {
                    viewModelPrivacyIntroduce = null;
                }
                // Points observer slot 0 at the current LiveData, so a new view model's LiveData
                // replaces the old one's observation; passing null removes the observation.
                updateLiveDataRegistration(0, viewModelPrivacyIntroduce);
                if (viewModelPrivacyIntroduce != null) {
                    // read viewModel.privacyIntroduce.getValue()
                    viewModelPrivacyIntroduceGetValue = (CharSequence) viewModelPrivacyIntroduce.getValue();
                } else {
                    viewModelPrivacyIntroduceGetValue = null;
                }
            } else {
                viewModelPrivacyIntroduceGetValue = null;
            }
            if ((dirtyFlags & 0x302L) != 0) {
                LiveData viewModelBusinessNotifyEnable;
                if (viewModel != null) {
                    // read viewModel.businessNotifyEnable
                    viewModelBusinessNotifyEnable = viewModel.businessNotifyEnable;
                } else {
                    viewModelBusinessNotifyEnable = null;
                }
                updateLiveDataRegistration(1, viewModelBusinessNotifyEnable);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value leaves the switch unchecked.
                viewModelBusinessNotifyEnableGetValue = ViewDataBinding.safeUnbox(viewModelBusinessNotifyEnable != null
                        ? (Boolean) viewModelBusinessNotifyEnable.getValue() : null);
            } else {
                viewModelBusinessNotifyEnableGetValue = false;
            }
            if ((dirtyFlags & 0x304L) != 0) {
                LiveData viewModelHighLineColor;
                if (viewModel != null) {
                    // read viewModel.highLineColor
                    viewModelHighLineColor = viewModel.highLineColor;
                } else {
                    viewModelHighLineColor = null;
                }
                updateLiveDataRegistration(2, viewModelHighLineColor);
                // A null Integer becomes 0, and that 0 is what later reaches setHighlightColor.
                viewModelHighLineColorGetValue = ViewDataBinding.safeUnbox(viewModelHighLineColor != null
                        ? (Integer) viewModelHighLineColor.getValue() : null);
            } else {
                viewModelHighLineColorGetValue = 0;
            }
            // The three event objects are not observed as LiveData. They are re-read only when the
            // view model bit or the invalidateAll bit is set, and become null when the view model
            // is null.
            if ((dirtyFlags & 0x300L) != 0 && viewModel != null) {
                // read viewModel.onAgreeBtnClicked
                viewModelOnAgreeBtnClicked = viewModel.onAgreeBtnClicked;
                // read viewModel.onCancelBtnClicked
                viewModelOnCancelBtnClicked = viewModel.getOnCancelBtnClicked();
                // read viewModel.businessNotifyEnableChanged
                viewModelBusinessNotifyEnableChanged = viewModel.businessNotifyEnableChanged;
            } else {
                viewModelBusinessNotifyEnableChanged = null;
                viewModelOnAgreeBtnClicked = null;
                viewModelOnCancelBtnClicked = null;
            }
            if ((dirtyFlags & 0x308L) != 0) {
                LiveData viewModelPrivacyMovementMethod;
                if (viewModel != null) {
                    // read viewModel.privacyMovementMethod
                    viewModelPrivacyMovementMethod = viewModel.privacyMovementMethod;
                } else {
                    viewModelPrivacyMovementMethod = null;
                }
                updateLiveDataRegistration(3, viewModelPrivacyMovementMethod);
                if (viewModelPrivacyMovementMethod != null) {
                    // read viewModel.privacyMovementMethod.getValue()
                    viewModelPrivacyMovementMethodGetValue = (MovementMethod) viewModelPrivacyMovementMethod.getValue();
                } else {
                    viewModelPrivacyMovementMethodGetValue = null;
                }
            } else {
                viewModelPrivacyMovementMethodGetValue = null;
            }
            // The masked value is kept in a local so the same test can be repeated before the flag
            // update below.
            long showPrivacyBusinessEnableDirty = dirtyFlags & 0x310L;
            if (showPrivacyBusinessEnableDirty != 0) {
                LiveData viewModelShowPrivacyBusinessEnable;
                if (viewModel != null) {
                    // read viewModel.showPrivacyBusinessEnable
                    viewModelShowPrivacyBusinessEnable = viewModel.showPrivacyBusinessEnable;
                } else {
                    viewModelShowPrivacyBusinessEnable = null;
                }
                updateLiveDataRegistration(4, viewModelShowPrivacyBusinessEnable);
                // Inverted sense: true yields GONE for the switch, the business text and the
                // footer, while null or false yields VISIBLE.
                boolean showPrivacyBusinessEnableGetValue = ViewDataBinding.safeUnbox(viewModelShowPrivacyBusinessEnable != null
                        ? (Boolean) viewModelShowPrivacyBusinessEnable.getValue() : null);
                if (showPrivacyBusinessEnableDirty != 0) {
                    // Records in the local flags copy which of the two visibility results was
                    // chosen.
                    dirtyFlags |= showPrivacyBusinessEnableGetValue ? 0x800L : 0x400L;
                }
                // read viewModel.showPrivacyBusinessEnable.getValue() ? View.GONE : View.VISIBLE
                if (showPrivacyBusinessEnableGetValue) {
                    privacyBusinessVisibility = View.GONE;
                } else {
                    privacyBusinessVisibility = View.VISIBLE;
                }
            } else {
                privacyBusinessVisibility = 0;
            }
            if ((dirtyFlags & 0x320L) != 0) {
                LiveData viewModelPermissionMovementMethod;
                if (viewModel != null) {
                    // read viewModel.permissionMovementMethod
                    viewModelPermissionMovementMethod = viewModel.permissionMovementMethod;
                } else {
                    viewModelPermissionMovementMethod = null;
                }
                updateLiveDataRegistration(5, viewModelPermissionMovementMethod);
                if (viewModelPermissionMovementMethod != null) {
                    // read viewModel.permissionMovementMethod.getValue()
                    viewModelPermissionMovementMethodGetValue = (MovementMethod) viewModelPermissionMovementMethod.getValue();
                } else {
                    viewModelPermissionMovementMethodGetValue = null;
                }
            } else {
                viewModelPermissionMovementMethodGetValue = null;
            }
            if ((dirtyFlags & 0x340L) != 0) {
                LiveData viewModelPermissionIntroduce;
                if (viewModel != null) {
                    // read viewModel.permissionIntroduce
                    viewModelPermissionIntroduce = viewModel.permissionIntroduce;
                } else {
                    viewModelPermissionIntroduce = null;
                }
                updateLiveDataRegistration(6, viewModelPermissionIntroduce);
                if (viewModelPermissionIntroduce != null) {
                    // read viewModel.permissionIntroduce.getValue()
                    viewModelPermissionIntroduceGetValue = (CharSequence) viewModelPermissionIntroduce.getValue();
                } else {
                    viewModelPermissionIntroduceGetValue = null;
                }
            } else {
                viewModelPermissionIntroduceGetValue = null;
            }
            long permissionIntroduceVisibleDirty = dirtyFlags & 0x380L;
            if (permissionIntroduceVisibleDirty != 0) {
                LiveData viewModelPermissionIntroduceVisible;
                if (viewModel != null) {
                    // read viewModel.permissionIntroduceVisible
                    viewModelPermissionIntroduceVisible = viewModel.permissionIntroduceVisible;
                } else {
                    viewModelPermissionIntroduceVisible = null;
                }
                updateLiveDataRegistration(7, viewModelPermissionIntroduceVisible);
                boolean permissionIntroduceVisibleGetValue = ViewDataBinding.safeUnbox(viewModelPermissionIntroduceVisible != null
                        ? (Boolean) viewModelPermissionIntroduceVisible.getValue() : null);
                if (permissionIntroduceVisibleDirty != 0) {
                    dirtyFlags |= permissionIntroduceVisibleGetValue ? 0x2000L : 0x1000L;
                }
                // read viewModel.permissionIntroduceVisible.getValue() ? View.VISIBLE : View.GONE
                permissionIntroduceVisibility = permissionIntroduceVisibleGetValue ? View.VISIBLE : View.GONE;
            } else {
                permissionIntroduceVisibility = 0;
            }
        } else {
            // Placeholders only. View.VISIBLE is 0, but these zeros are never applied because
            // every apply step below is masked.
            permissionIntroduceVisibility = 0;
            privacyBusinessVisibility = 0;
            viewModelPermissionMovementMethodGetValue = null;
            viewModelPrivacyIntroduceGetValue = null;
            viewModelBusinessNotifyEnableChanged = null;
            viewModelPrivacyMovementMethodGetValue = null;
            viewModelBusinessNotifyEnableGetValue = false;
            viewModelHighLineColorGetValue = 0;
            viewModelPermissionIntroduceGetValue = null;
            viewModelOnCancelBtnClicked = null;
            viewModelOnAgreeBtnClicked = null;
        }
        // Click and check events are applied only on view model or invalidateAll bits, matching
        // the section where they are read.
        if ((dirtyFlags & 0x300L) != 0) {
            ViewBindingAdapter.setClickEvent(this.agreeButton, viewModelOnCancelBtnClicked, null);
            SwitchBindingAdapter.setCheckEvent(this.switchView, viewModelBusinessNotifyEnableChanged);
            ViewBindingAdapter.setClickEvent(this.cancelButton, viewModelOnAgreeBtnClicked, null);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            // Applies the checked state from businessNotifyEnable on its own bit, separately from
            // the check event above.
            CompoundButtonBindingAdapter.setChecked(this.switchView, viewModelBusinessNotifyEnableGetValue);
        }
        // One visibility value drives three views together, so they always show or hide as a
        // group.
        if ((dirtyFlags & 0x310L) != 0) {
            this.switchView.setVisibility(privacyBusinessVisibility);
            this.privacyBusinessText.setVisibility(privacyBusinessVisibility);
            this.footerLayout.setVisibility(privacyBusinessVisibility);
        }
        // The permission movement method goes to both permissionIntroduceText and messageView.
        if ((dirtyFlags & 0x320L) != 0) {
            TextViewBindingAdapter.setMovementMethod(this.permissionIntroduceText, viewModelPermissionMovementMethodGetValue);
            TextViewBindingAdapter.setMovementMethod(this.messageView, viewModelPermissionMovementMethodGetValue);
        }
        // A single highlight colour is shared by all three text views. With no view model it is 0.
        if ((dirtyFlags & 0x304L) != 0) {
            this.permissionIntroduceText.setHighlightColor(viewModelHighLineColorGetValue);
            this.privacyIntroduceText.setHighlightColor(viewModelHighLineColorGetValue);
            this.messageView.setHighlightColor(viewModelHighLineColorGetValue);
        }
        // permissionIntroduceText and messageView share one visibility.
        if ((dirtyFlags & 0x380L) != 0) {
            this.permissionIntroduceText.setVisibility(permissionIntroduceVisibility);
            this.messageView.setVisibility(permissionIntroduceVisibility);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            TextViewBindingAdapter.setMovementMethod(this.privacyIntroduceText, viewModelPrivacyMovementMethodGetValue);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            // privacyIntroduceText receives privacyIntroduce here, and messageView receives
            // permissionIntroduce below. permissionIntroduceText has no text binding in this
            // class.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.privacyIntroduceText, viewModelPrivacyIntroduceGetValue);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageView, viewModelPermissionIntroduceGetValue);
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}

/*
 * Binds the empty-search warning layout to a WarnLayoutViewModel, a dark-mode flag and a click
 * proxy. Setters and live-data callbacks only record bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes and clears those bits, then writes only to the views whose bits are
 * set. The six watched live data fields of the view model use local ids 0 to 5, with bits 0x1 to
 * 0x20. The three variables use 0x40, 0x80 and 0x100, and 0x200 means a full refresh. Clicks on
 * the button container go through mCallback6 to onViewClicked, which reads the click proxy at
 * click time.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.search.model.BaseSearchClickProxy;
import com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel;

/**
 * Implements the callback Listener interface so that mCallback6 can hand clicks back to
 * onViewClicked.
 */
public class NoSearchRecordsBindingImpl extends NoSearchRecordsBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views with no binding expression that still need a field: no_network_text goes to slot 5 and
     * iv_add to slot 6 of the bindings array, and the other views are found through their binding
     * tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * The only click listener, created once in the constructor with source id 1; it forwards to
     * onViewClicked and is attached to buttonContainer only on a full refresh.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    // pending binding updates, one bit per variable or observed live data
    public long mDirtyFlags = -1L;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.no_network_text, 5);
        sViewsWithIds.put(R.id.iv_add, 6);
    }

    /**
     * Scans the inflated root into a seven-slot array (indices 0 to 6, matching the casts in the
     * other constructor) before delegating.
     */
    public NoSearchRecordsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public NoSearchRecordsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 passed to the base class is the number of local observer slots, one per watched
        // live data field, matching ids 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (android.widget.LinearLayout) bindings[1]
                , (MapCustomTextView) bindings[2]
                , (MapVectorGraphView) bindings[6]
                , (MapImageView) bindings[3]
                , (MapCustomTextView) bindings[5]
                , (android.widget.LinearLayout) bindings[4]
                , (android.widget.LinearLayout) bindings[0]
        );
        this.warnContainer.setTag(null);
        this.warnTitleText.setTag(null);
        this.warnImage.setTag(null);
        this.buttonContainer.setTag(null);
        this.contentContainer.setTag(null);
        setRootTag(root);
        // listeners
        mCallback6 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        // Starts with everything pending, so the first executeBindings pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR, because 0x200 on its own already selects
            // everything: every mask tested in executeBindings includes 0x200.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, whether it came from a setter, a live data change or
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns false for ids this layout does not declare, so the caller can tell the value was
        // ignored. A value of the wrong type fails the cast, and a null passed for isDark fails on
        // unboxing.
        boolean variableSet = true;
        if (BR.isDark == variableId) {
            setDarkMode((boolean) variable);
        } else if (BR.clickProxy == variableId) {
            setClickProxy((BaseSearchClickProxy) variable);
        } else if (BR.warnViewModel == variableId) {
            setViewModel((WarnLayoutViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean feedbackEnabled) {
        // The field is written before the bit is set, so a pass that sees 0x40 reads the new
        // value.
        this.mDarkMode = feedbackEnabled;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.isDark);
        super.requestRebind();
    }

    @Override
    public void setClickProxy(@Nullable BaseSearchClickProxy clickProxy) {
        // Bit 0x80 is recorded, but no mask in executeBindings selects it, because the proxy is
        // read only when a click happens.
        this.mClickProxy = clickProxy;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.clickProxy);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable WarnLayoutViewModel warnViewModel) {
        // Swapping the view model sets 0x100, which is part of every live-data mask from 0x301 to
        // 0x320. The next pass therefore re-reads all six live data fields from the new model and
        // re-registers their observers.
        this.mViewModel = warnViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.warnViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration in executeBindings, and
        // each case marks its own bit; for example, slot 5 (noResultVisible) sets 0x20.
        switch (localFieldId) {
            case 0 :
                return onChangeNoResultFeedbackVisible((MapMutableLiveData<Integer>) object, fieldId);
            case 1 :
                return onChangeNoResultDrawable((MapMutableLiveData<Drawable>) object, fieldId);
            case 2 :
                return onChangeSearchCreatePoiVisible((MapMutableLiveData<Integer>) object, fieldId);
            case 3 :
                return onChangeNoResultButtonClick((MapMutableLiveData<View.OnClickListener>) object, fieldId);
            case 4 :
                return onChangeNoResultImageVisible((MapMutableLiveData<Integer>) object, fieldId);
            case 5 :
                return onChangeNoResultVisible((MapMutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeNoResultFeedbackVisible(MapMutableLiveData<Integer> LiveData, int fieldId) {
        // Only a BR._all notice marks the bit, and other field ids are ignored. Returning true
        // tells the base class to schedule a rebind.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoResultDrawable(MapMutableLiveData<Drawable> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeSearchCreatePoiVisible(MapMutableLiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoResultButtonClick(MapMutableLiveData<View.OnClickListener> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoResultImageVisible(MapMutableLiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoResultVisible(MapMutableLiveData<Integer> LiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are taken and zeroed under the lock, so a change that arrives during this pass
        // sets a fresh bit and gets its own later pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variables are read into locals once, so the whole pass works from one snapshot.
        boolean feedbackEnabled = this.mDarkMode;
        com.huawei.petal.ride.search.viewmodel.WarnLayoutViewModel warnViewModel = this.mViewModel;
        android.graphics.drawable.Drawable feedbackLayoutAndroidDrawableClickResultFeedbackSelectorAndroidDrawableClickResultFeedbackSelectorDarkDrawableFeedbackLayoutContextFeedbackEnabled = null;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> noResultFeedbackDrawable = null;
        int feedbackTextColor = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> noResultFeedbackVisible = null;
        androidx.lifecycle.LiveData<java.lang.Integer> searchCreatePoiVisible = null;
        int searchCreatePoiVisible1 = 0;
        java.lang.Integer noResultImageVisibleGetValue = null;
        android.graphics.drawable.Drawable noResultFeedbackDrawableGetValue = null;
        java.lang.Integer noResultVisibleGetValue = null;
        java.lang.Integer noResultFeedbackVisibleGetValue = null;
        int safeUnboxNoResultFeedbackVisibleGetValue = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> noResultVisible = null;
        int noResultVisible1 = 0;
        androidx.lifecycle.LiveData<java.lang.Integer> noResultImageVisible = null;
        int noResultImageVisible1 = 0;
        android.view.View.OnClickListener noResultFeedbackButtonClick = null;
        androidx.lifecycle.LiveData<android.view.View.OnClickListener> noResultFeedbackButtonClick1 = null;
        java.lang.Integer searchCreatePoiVisibleGetValue = null;

        // Mask 0x240 is dark mode (0x40) or a full refresh (0x200). Both the container background
        // and the title colour depend only on isDark: true picks
        // click_result_feedback_selector_dark and hos_text_color_primary_dark.
        if ((dirtyFlags & 0x240L) != 0) {
            if ((dirtyFlags & 0x240L) != 0) {
                if(feedbackEnabled) {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                } else {
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                }
            }
        // read androidx.appcompat.content.res.AppCompatResources.getDrawable(warnContainer.getContext(), feedbackEnabled ? R.drawable.click_result_feedback_selector_dark :R.drawable.click_result_feedback_selector)
        feedbackLayoutAndroidDrawableClickResultFeedbackSelectorAndroidDrawableClickResultFeedbackSelectorDarkDrawableFeedbackLayoutContextFeedbackEnabled = androidx.appcompat.content.res.AppCompatResources.getDrawable(warnContainer.getContext(), feedbackEnabled ? R.drawable.click_result_feedback_selector_dark :R.drawable.click_result_feedback_selector);
        // read feedbackEnabled ? @color/hos_text_color_primary_dark :@color/hos_text_color_primary
        feedbackTextColor = feedbackEnabled ? getColorFromResource(warnTitleText, R.color.hos_text_color_primary_dark) : getColorFromResource(warnTitleText, R.color.hos_text_color_primary);
        }
        // Mask 0x33f is the six live data bits plus the view model and full refresh bits. These
        // reads are skipped when only isDark or the click proxy changed.
        if ((dirtyFlags & 0x33fL) != 0) {


            // Example: a new noResultFeedbackVisible value sets 0x1, so this block runs (0x301 &
            // 0x1) and the other five are skipped. Their locals keep their defaults, which does no
            // harm because the view writes below use the same masks.
            if ((dirtyFlags & 0x301L) != 0) {
                if (warnViewModel != null) {
                    // read warnViewModel.noResultFeedbackVisible
                    noResultFeedbackVisible = warnViewModel.noResultFeedbackVisible;
                }
                // Runs even when the view model is null, so passing null drops the observer on the
                // previous model's live data.
                updateLiveDataRegistration(0, noResultFeedbackVisible);


                // A null live data or a null value becomes 0 after safeUnbox, and 0 is
                // View.VISIBLE, so the warn container shows when no value is set.
                if (noResultFeedbackVisible != null) {
                    // read warnViewModel.noResultFeedbackVisible.getValue()
                    noResultFeedbackVisibleGetValue = noResultFeedbackVisible.getValue();
                }
                // read safeUnbox(warnViewModel.noResultFeedbackVisible.getValue())
                safeUnboxNoResultFeedbackVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(noResultFeedbackVisibleGetValue);
            }
            if ((dirtyFlags & 0x302L) != 0) {
                if (warnViewModel != null) {
                    // read warnViewModel.noResultFeedbackDrawable
                    noResultFeedbackDrawable = warnViewModel.noResultFeedbackDrawable;
                }
                updateLiveDataRegistration(1, noResultFeedbackDrawable);


                // The drawable may stay null and is passed to setDrawableEnd as null.
                if (noResultFeedbackDrawable != null) {
                    // read warnViewModel.noResultFeedbackDrawable.getValue()
                    noResultFeedbackDrawableGetValue = noResultFeedbackDrawable.getValue();
                }
            }
            if ((dirtyFlags & 0x304L) != 0) {
                if (warnViewModel != null) {
                    // read warnViewModel.searchCreatePoiVisible
                    searchCreatePoiVisible = warnViewModel.searchCreatePoiVisible;
                }
                updateLiveDataRegistration(2, searchCreatePoiVisible);


                if (searchCreatePoiVisible != null) {
                    // read warnViewModel.searchCreatePoiVisible.getValue()
                    searchCreatePoiVisibleGetValue = searchCreatePoiVisible.getValue();
                }
                // read safeUnbox(warnViewModel.searchCreatePoiVisible.getValue())
                searchCreatePoiVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(searchCreatePoiVisibleGetValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                if (warnViewModel != null) {
                    // read warnViewModel.noResultFeedbackButtonClick
                    noResultFeedbackButtonClick1 = warnViewModel.noResultFeedbackButtonClick;
                }
                updateLiveDataRegistration(3, noResultFeedbackButtonClick1);


                // The listener arrives as a live data value and is handed to the adapter below as
                // it is; it is not wrapped in mCallback6.
                if (noResultFeedbackButtonClick1 != null) {
                    // read warnViewModel.noResultFeedbackButtonClick.getValue()
                    noResultFeedbackButtonClick = noResultFeedbackButtonClick1.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0) {
                if (warnViewModel != null) {
                    // read warnViewModel.noResultImageVisible
                    noResultImageVisible = warnViewModel.noResultImageVisible;
                }
                updateLiveDataRegistration(4, noResultImageVisible);


                if (noResultImageVisible != null) {
                    // read warnViewModel.noResultImageVisible.getValue()
                    noResultImageVisibleGetValue = noResultImageVisible.getValue();
                }
                // read safeUnbox(warnViewModel.noResultImageVisible.getValue())
                noResultImageVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(noResultImageVisibleGetValue);
            }
            if ((dirtyFlags & 0x320L) != 0) {
                if (warnViewModel != null) {
                    // read warnViewModel.noResultVisible
                    noResultVisible = warnViewModel.noResultVisible;
                }
                updateLiveDataRegistration(5, noResultVisible);


                if (noResultVisible != null) {
                    // read warnViewModel.noResultVisible.getValue()
                    noResultVisibleGetValue = noResultVisible.getValue();
                }
                // read safeUnbox(warnViewModel.noResultVisible.getValue())
                noResultVisible1 = androidx.databinding.ViewDataBinding.safeUnbox(noResultVisibleGetValue);
            }
        }
        // View writes reuse the read masks, so a view is written only when the value that feeds it
        // was recomputed in this pass.
        if ((dirtyFlags & 0x308L) != 0) {
            com.huawei.petal.ride.search.ui.bindadapter.SearchResultBindingAdapter.setViewClickListener(this.warnContainer, noResultFeedbackButtonClick);
        }
        if ((dirtyFlags & 0x301L) != 0) {
            this.warnContainer.setVisibility(safeUnboxNoResultFeedbackVisibleGetValue);
        }
            if ((dirtyFlags & 0x240L) != 0) {


                androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.warnContainer, feedbackLayoutAndroidDrawableClickResultFeedbackSelectorAndroidDrawableClickResultFeedbackSelectorDarkDrawableFeedbackLayoutContextFeedbackEnabled);
            this.warnTitleText.setTextColor(feedbackTextColor);
            }
            if ((dirtyFlags & 0x302L) != 0) {


                androidx.databinding.adapters.TextViewBindingAdapter.setDrawableEnd(this.warnTitleText, noResultFeedbackDrawableGetValue);
            }
            if ((dirtyFlags & 0x310L) != 0) {
                this.warnImage.setVisibility(noResultImageVisible1);
            }
        // mCallback6 never changes, so it is attached only on a full refresh (0x200).
        if ((dirtyFlags & 0x200L) != 0) {
            this.buttonContainer.setOnClickListener(mCallback6);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            this.buttonContainer.setVisibility(searchCreatePoiVisible1);
        }
        if ((dirtyFlags & 0x320L) != 0) {
            this.contentContainer.setVisibility(noResultVisible1);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        BaseSearchClickProxy clickProxy = this.mClickProxy;
        boolean clickProxyJavaLangObjectNull = false;



        // sourceId is not checked because mCallback6, with id 1, is the only callback routed here.
        // A null proxy makes the click do nothing.
        clickProxyJavaLangObjectNull = (clickProxy) != (null);
        if (clickProxyJavaLangObjectNull) {




            clickProxy.onCreatePoiClick();
        }
    }
}

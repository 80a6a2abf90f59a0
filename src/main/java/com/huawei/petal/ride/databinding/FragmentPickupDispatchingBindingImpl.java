/*
 * Binds the pickup "dispatching" screen's views to two view models and two dark-mode booleans, and
 * routes two button clicks to a fragment click listener. Each setter and each change callback from
 * a watched ObservableField or LiveData sets one bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes a snapshot of those bits and updates only the views whose inputs
 * changed. The bit 0x2000, set by invalidateAll, is part of every check, so a full pass refreshes
 * every view. Registration slots 0 to 7 used in executeBindings must match the localFieldId cases
 * in onFieldChange, because that id picks the bit a change marks.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.pickup.view.DispatchLoadingView;
import com.huawei.petal.ride.travel.pickup.viewmodel.DispatchingViewModel;
import com.huawei.petal.ride.travel.viewmodel.makrorder.TravelAppendCarsViewModel;
import com.huawei.petal.ride.widget.TravelCartsView;

import java.util.List;

/**
 * Implements the click Listener interface so that one OnClickListener class can serve both
 * buttons, told apart by the source id given to it in the constructor.
 */
public class FragmentPickupDispatchingBindingImpl extends FragmentPickupDispatchingBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are mapped, so mapBindings receives null here.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Adds the two views that carry an id but no bound expression, so mapBindings stores them
        // at the extra slots 15 and 16 of the 17-slot bindings array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rlHead, 15);
        sViewsWithIds.put(R.id.loadingView, 16);
    }
    /**
     * Bits 0x1 to 0x80 mark the eight watched observables, 0x100 to 0x1000 the five variables, and
     * 0x2000 a full rebind; it starts at -1 (all bits set) until the constructor's invalidateAll
     * replaces it, and it is read and written only while holding the lock on this.
     */
    public long mDirtyFlags = -1L;
    // views
    @NonNull
    public final android.widget.RelativeLayout mboundView0;
    /**
     * The DispatchLoadingView at slot 5; executeBindings hides it while the append view model
     * reports append status.
     */
    @NonNull
    public final com.huawei.petal.ride.travel.pickup.view.DispatchLoadingView mboundView5;
    @NonNull
    public final android.widget.RelativeLayout mboundView6;
    /**
     * Holds the view at slot 8, which receives mCallback2 and so fires onToggleDetailClick.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView8;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    /**
     * Source id 1, attached to cancelButton; it fires onCancelOrderClick.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback1;

    /**
     * Builds the 17-slot bindings array from the inflated root and hands it to the main
     * constructor.
     */
    public FragmentPickupDispatchingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the bindings array into typed view fields; each index must match the slot
     * mapBindings gave that view, or the casts fail.
     */
    public FragmentPickupDispatchingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the count of local observable slots, one for each case that onFieldChange
        // handles.
        super(bindingComponent, root, 8
            , (com.huawei.maps.commonui.view.MapButton) bindings[2]
            , (com.huawei.maps.commonui.view.MapImageView) bindings[11]
            , (android.widget.LinearLayout) bindings[7]
            , (com.huawei.maps.commonui.view.MapCustomProgressBar) bindings[16]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[12]
            , (com.huawei.maps.commonui.view.slideview.SlideView) bindings[1]
            , (com.huawei.petal.ride.widget.TravelCartsView) bindings[13]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[4]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[3]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[9]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[10]
            );
        // Each setTag(null) clears the layout tag that mapBindings used to find the view, leaving
        // the tag free for other use.
        this.cancelButton.setTag(null);
        this.closeIcon.setTag(null);
        this.contentLayout.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (com.huawei.petal.ride.travel.pickup.view.DispatchLoadingView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.RelativeLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.bottomLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.slideView.setTag(null);
        this.cartsView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.statusText.setTag(null);
        this.timeText.setTag(null);
        // Ties this binding object to the root view so it can be retrieved from that view later.
        setRootTag(root);
        // listeners
        mCallback2 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        // Schedules the first full pass, which sets text, colors and visibility and also attaches
        // the click listeners.
        invalidateAll();
    }

    /**
     * Overwrites any pending bits with 0x2000 alone; this is enough because every check in
     * executeBindings includes 0x2000.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2000L;
        }
        requestRebind();
    }

    /**
     * Reports pending work whenever any bit is set, including the branch-free 0x200 from
     * setClickListener.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by BR id to the matching setter and returns false for ids this layout does not
     * declare, so the caller can tell the variable was ignored.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.darkMode == variableId) {
            setDarkMode((boolean) variable);
        }
        else if (BR.clickListener == variableId) {
            setClickListener((com.huawei.petal.ride.travel.pickup.ui.fragment.DispatchingFragment.ClickListener) variable);
        }
        else if (BR.darkMode2 == variableId) {
            setDarkMode2((boolean) variable);
        }
        else if (BR.appendCarsViewModel == variableId) {
            setAppendCarsViewModel((com.huawei.petal.ride.travel.viewmodel.makrorder.TravelAppendCarsViewModel) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((com.huawei.petal.ride.travel.pickup.viewmodel.DispatchingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x100 is tested only together with 0x2000 (mask 0x2100), so changing darkMode refreshes
     * only the recycler view's visibility.
     */
    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in no executeBindings mask, so this setter changes no view; onViewClicked reads
     * mClickListener at click time, so a new listener is used from the next click on.
     */
    public void setClickListener(@Nullable com.huawei.petal.ride.travel.pickup.ui.fragment.DispatchingFragment.ClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.clickListener);
        super.requestRebind();
    }
    /**
     * Bit 0x400 reaches the resource block (0x2400), the carts view (0x2c14) and the re-read of
     * append status (0x2c54); for example, after setDarkMode2(true) the pass runs all three but
     * skips the slideView visibility, whose mask 0x2804 lacks 0x400.
     */
    public void setDarkMode2(boolean DarkMode2) {
        this.mDarkMode2 = DarkMode2;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.darkMode2);
        super.requestRebind();
    }
    /**
     * Bit 0x800 is in every append-related mask, so swapping this view model re-reads and
     * re-registers all five of its LiveData values.
     */
    @Override
    public void setAppendCarsViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.makrorder.TravelAppendCarsViewModel AppendCarsViewModel) {
        this.mAppendCarsViewModel = AppendCarsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.appendCarsViewModel);
        super.requestRebind();
    }
    /**
     * Bit 0x1000 is in the masks for the three text fields, so a new view model re-registers and
     * re-reads carBtn, carSubTitle and carTitle.
     */
    public void setViewModel(@Nullable com.huawei.petal.ride.travel.pickup.viewmodel.DispatchingViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration in
     * executeBindings; the result tells the caller whether a rebind is needed.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCarBtn((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 1 :
                return onChangeAppendCarsViewModelAlreadyCallList((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.util.List<com.huawei.maps.travel.init.request.CommonEstimateOrderDto>>) object, fieldId);
            case 2 :
                return onChangeAppendCarsViewModelInAppendStatus((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeAppendCarsViewModelSelectAdapter((com.huawei.maps.businessbase.manager.MapMutableLiveData) object, fieldId);
            case 4 :
                return onChangeAppendCarsViewModelModelList((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.util.List<com.huawei.maps.travel.init.response.bean.PlatAllPrice>>) object, fieldId);
            case 5 :
                return onChangeViewModelCarSubTitle((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
            case 6 :
                return onChangeAppendCarsViewModelPageLoading((com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 7 :
                return onChangeViewModelCarTitle((androidx.databinding.ObservableField<java.lang.CharSequence>) object, fieldId);
        }
        return false;
    }
    /**
     * Reacts only to a whole-object change (BR.self); any other property id returns false and
     * leaves the flags as they are. The seven handlers below follow the same pattern with their
     * own bit.
     */
    public final boolean onChangeViewModelCarBtn(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelCarBtn, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAppendCarsViewModelAlreadyCallList(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.util.List<com.huawei.maps.travel.init.request.CommonEstimateOrderDto>> AppendCarsViewModelAlreadyCallList, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAppendCarsViewModelInAppendStatus(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> AppendCarsViewModelInAppendStatus, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAppendCarsViewModelSelectAdapter(com.huawei.maps.businessbase.manager.MapMutableLiveData AppendCarsViewModelSelectAdapter, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAppendCarsViewModelModelList(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.util.List<com.huawei.maps.travel.init.response.bean.PlatAllPrice>> AppendCarsViewModelModelList, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCarSubTitle(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelCarSubTitle, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAppendCarsViewModelPageLoading(com.huawei.maps.businessbase.manager.MapMutableLiveData<java.lang.Boolean> AppendCarsViewModelPageLoading, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCarTitle(androidx.databinding.ObservableField<java.lang.CharSequence> ViewModelCarTitle, int fieldId) {
        if (fieldId == BR.self) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * The recycler view visibility part relies on darkMode alone. The text fields read the
     * DispatchingViewModel, and the remaining views read the TravelAppendCarsViewModel, gated by
     * the masks built from the bits above.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Takes a snapshot and clears the flags in one locked step, so a change that arrives
        // during the pass sets fresh bits and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Copies the variables into locals so that a setter running on another thread cannot
        // change them halfway through the pass.
        boolean darkMode = mDarkMode;
        boolean darkMode2 = mDarkMode2;
        TravelAppendCarsViewModel appendCarsViewModel = mAppendCarsViewModel;
        DispatchingViewModel viewModel = mViewModel;

        // the recycler view is only shown while darkMode is set
        long recyclerViewFlags = dirtyFlags & 0x2100L;
        int recyclerViewVisibility;
        // The bits ORed into the local copy only record the branch taken; no later check reads
        // 0x1000000000 or 0x2000000000.
        if (recyclerViewFlags != 0L) {
            if (recyclerViewFlags != 0L) {
                dirtyFlags |= darkMode ? 0x2000000000L : 0x1000000000L;
            }
            if (!darkMode) {
                recyclerViewVisibility = 8;
            } else {
                recyclerViewVisibility = 0;
            }
        } else {
            recyclerViewVisibility = 0;
        }

        CharSequence viewModelCarTitleGet = null;
        Drawable arrowDrawable;
        int waitTimeTextColor;
        int waitTextTextColor;
        int tvCarCapacityTextColor;
        int titleTextTextColor;
        Drawable cardBackground;
        // drawables and text colors that depend on darkMode2
        darkModeResources: {
            // 0x2c14 also covers model-list and append-status changes, which do not need the
            // resources; when 0x2400 is clear, control falls through to the null and zero
            // defaults, which are never applied because the view updates also test 0x2400.
            if ((dirtyFlags & 0x2c14L) != 0L) {
                if ((dirtyFlags & 0x2400L) != 0L) {
                    if (darkMode2) {
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x20000000L;
                        dirtyFlags |= 0x80000000L;
                        dirtyFlags |= 0x200000000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x100000L;
                        dirtyFlags |= 0x1000000L;
                        dirtyFlags |= 0x10000000L;
                        dirtyFlags |= 0x40000000L;
                        dirtyFlags |= 0x100000000L;
                    }
                }
                // Each resource is picked by darkMode2, for example the dark arrow and
                // hos_card_bg_dark when true and the light pair when false.
                if ((dirtyFlags & 0x2400L) != 0L) {
                    arrowDrawable = AppCompatResources.getDrawable(closeIcon.getContext(),
                            darkMode2 ? R.drawable.ic_travel_start_arrow_right_dark : R.drawable.ic_travel_arrow_right);
                    waitTimeTextColor = darkMode2 ? ViewDataBinding.getColorFromResource(timeText, R.color.white_60_opacity)
                            : ViewDataBinding.getColorFromResource(timeText, R.color.black_60_opacity);
                    waitTextTextColor = ViewDataBinding.getColorFromResource(statusText,
                            darkMode2 ? R.color.white_86_opacity : R.color.black_90_opacity);
                    tvCarCapacityTextColor = ViewDataBinding.getColorFromResource(subtitleText,
                            darkMode2 ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                    titleTextTextColor = ViewDataBinding.getColorFromResource(titleText,
                            darkMode2 ? R.color.hos_text_color_secondary_dark : R.color.hos_text_color_secondary);
                    cardBackground = AppCompatResources.getDrawable(contentLayout.getContext(),
                            darkMode2 ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                    // Leaves the labelled block so the defaults below do not overwrite the
                    // resolved resources.
                    break darkModeResources;
                }
            }
            arrowDrawable = null;
            cardBackground = null;
            waitTimeTextColor = 0;
            waitTextTextColor = 0;
            tvCarCapacityTextColor = 0;
            titleTextTextColor = 0;
        }

        List alreadyCallListGet;
        DataBoundListAdapter selectAdapterGet;
        boolean inAppendStatus;
        Boolean pageLoadingGet;
        int loadingViewVisibility;
        List modelListGet;
        int slideViewVisibility;
        int pageLoadingLayoutVisibility;
        LiveData pageLoadingLiveData;
        // 0x2c5e is the union of every append-view-model mask below, so the whole section is
        // skipped when none of those inputs changed.
        if ((dirtyFlags & 0x2c5eL) != 0L) {
            if ((dirtyFlags & 0x280aL) != 0L) {
                LiveData alreadyCallList;
                LiveData selectAdapter;
                if (appendCarsViewModel != null) {
                    alreadyCallList = appendCarsViewModel.getAlreadyCallList();
                    selectAdapter = appendCarsViewModel.getSelectAdapter();
                } else {
                    selectAdapter = null;
                    alreadyCallList = null;
                }
                // Re-registration moves the observers to the current LiveData objects, or removes
                // them when the view model is null, so changes from a replaced view model no
                // longer mark this binding.
                updateLiveDataRegistration(1, alreadyCallList);
                updateLiveDataRegistration(3, selectAdapter);
                // A LiveData with no value yet yields null here, and bindAdapter then receives a
                // null adapter or list.
                if (alreadyCallList != null) {
                    alreadyCallListGet = (List) alreadyCallList.getValue();
                } else {
                    alreadyCallListGet = null;
                }
                if (selectAdapter != null) {
                    selectAdapterGet = (DataBoundListAdapter) selectAdapter.getValue();
                } else {
                    selectAdapterGet = null;
                }
            } else {
                selectAdapterGet = null;
                alreadyCallListGet = null;
            }
            if ((dirtyFlags & 0x2c54L) != 0L) {
                LiveData inAppendStatusLiveData;
                if (appendCarsViewModel != null) {
                    inAppendStatusLiveData = appendCarsViewModel.isInAppendStatus();
                } else {
                    inAppendStatusLiveData = null;
                }
                updateLiveDataRegistration(2, inAppendStatusLiveData);
                // safeUnbox turns a missing or null value into false, so a null view model counts
                // as not appending.
                inAppendStatus = ViewDataBinding.safeUnbox(inAppendStatusLiveData != null
                        ? (Boolean) inAppendStatusLiveData.getValue() : null);
                if ((dirtyFlags & 0x2804L) != 0L) {
                    if (inAppendStatus) {
                        dirtyFlags |= 0x80000L;
                        dirtyFlags |= 0x800000000L;
                    } else {
                        dirtyFlags |= 0x40000L;
                        dirtyFlags |= 0x400000000L;
                    }
                }
                // Bit 0x8000000, set only when append status is true, is the flag that later makes
                // the pass read pageLoading for the append layout.
                if ((dirtyFlags & 0x2844L) != 0L) {
                    if (inAppendStatus) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
                // While appending, the slide view becomes VISIBLE (0) and the loading view GONE
                // (8); otherwise the reverse.
                if ((dirtyFlags & 0x2804L) != 0L) {
                    if (inAppendStatus) {
                        slideViewVisibility = 0;
                    } else {
                        slideViewVisibility = 8;
                    }
                    loadingViewVisibility = inAppendStatus ? View.GONE : View.VISIBLE;
                } else {
                    slideViewVisibility = 0;
                    loadingViewVisibility = 0;
                }
            } else {
                inAppendStatus = false;
                slideViewVisibility = 0;
                loadingViewVisibility = 0;
            }
            // The model list is re-read under the same mask the carts view binding uses, and that
            // mask is contained in 0x2c54, so inAppendStatus has always been refreshed before the
            // carts view gets it.
            if ((dirtyFlags & 0x2c14L) != 0L) {
                LiveData modelList;
                if (appendCarsViewModel != null) {
                    modelList = appendCarsViewModel.getModelList();
                } else {
                    modelList = null;
                }
                updateLiveDataRegistration(4, modelList);
                if (modelList != null) {
                    modelListGet = (List) modelList.getValue();
                } else {
                    modelListGet = null;
                }
            } else {
                modelListGet = null;
            }
            // Bit 0x40 comes from the pageLoading LiveData in slot 6, and 0x800 from replacing the
            // view model.
            long pageLoadingFlags = dirtyFlags & 0x2840L;
            if (pageLoadingFlags != 0L) {
                if (appendCarsViewModel != null) {
                    pageLoadingLiveData = appendCarsViewModel.isPageLoading();
                } else {
                    pageLoadingLiveData = null;
                }
                updateLiveDataRegistration(6, pageLoadingLiveData);
                if (pageLoadingLiveData != null) {
                    pageLoadingGet = (Boolean) pageLoadingLiveData.getValue();
                } else {
                    pageLoadingGet = null;
                }
                boolean pageLoading = ViewDataBinding.safeUnbox(pageLoadingGet);
                if (pageLoadingFlags != 0L) {
                    if (pageLoading) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
                // The bottom layout is shown only while the page is loading; a null or unset value
                // counts as not loading.
                pageLoadingLayoutVisibility = pageLoading ? View.VISIBLE : View.GONE;
            } else {
                pageLoadingLayoutVisibility = 0;
                pageLoadingGet = null;
                pageLoadingLiveData = null;
            }
        } else {
            pageLoadingLiveData = null;
            modelListGet = null;
            pageLoadingGet = null;
            selectAdapterGet = null;
            alreadyCallListGet = null;
            loadingViewVisibility = 0;
            pageLoadingLayoutVisibility = 0;
            inAppendStatus = false;
            slideViewVisibility = 0;
        }

        CharSequence viewModelCarBtnGet;
        CharSequence viewModelCarSubTitleGet;
        // The three text fields are read only when their own bit, the view-model bit or the
        // full-rebind bit is set; otherwise their locals stay null and the views keep their text.
        if ((dirtyFlags & 0x30a1L) != 0L) {
            if ((dirtyFlags & 0x3001L) != 0L) {
                ObservableField<CharSequence> viewModelCarBtn;
                if (viewModel != null) {
                    viewModelCarBtn = viewModel.getCarBtn();
                } else {
                    viewModelCarBtn = null;
                }
                updateRegistration(0, viewModelCarBtn);
                if (viewModelCarBtn != null) {
                    viewModelCarBtnGet = viewModelCarBtn.get();
                } else {
                    viewModelCarBtnGet = null;
                }
            } else {
                viewModelCarBtnGet = null;
            }
            if ((dirtyFlags & 0x3020L) != 0L) {
                ObservableField<CharSequence> viewModelCarSubTitle;
                if (viewModel != null) {
                    viewModelCarSubTitle = viewModel.getCarSubTitle();
                } else {
                    viewModelCarSubTitle = null;
                }
                updateRegistration(5, viewModelCarSubTitle);
                if (viewModelCarSubTitle != null) {
                    viewModelCarSubTitleGet = viewModelCarSubTitle.get();
                } else {
                    viewModelCarSubTitleGet = null;
                }
            } else {
                viewModelCarSubTitleGet = null;
            }
            if ((dirtyFlags & 0x3080L) != 0L) {
                ObservableField<CharSequence> viewModelCarTitle;
                if (viewModel != null) {
                    viewModelCarTitle = viewModel.getCarTitle();
                } else {
                    viewModelCarTitle = null;
                }
                updateRegistration(7, viewModelCarTitle);
                if (viewModelCarTitle != null) {
                    viewModelCarTitleGet = viewModelCarTitle.get();
                }
            }
        } else {
            viewModelCarBtnGet = null;
            viewModelCarSubTitleGet = null;
            viewModelCarTitleGet = null;
        }

        // the append layout is shown while appending and the page is not loading
        boolean showAppendLayout;
        // Runs only when the append-status branch set 0x8000000, that is, when the view model
        // reports append status as true.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (appendCarsViewModel != null) {
                pageLoadingLiveData = appendCarsViewModel.isPageLoading();
            }
            updateLiveDataRegistration(6, pageLoadingLiveData);
            // If the view model is null, the LiveData stays null and the earlier pageLoadingGet is
            // used; safeUnbox makes null count as false, so the layout counts as not loading.
            boolean pageLoading = ViewDataBinding.safeUnbox(pageLoadingLiveData != null
                    ? (Boolean) pageLoadingLiveData.getValue() : pageLoadingGet);
            if ((dirtyFlags & 0x2840L) != 0L) {
                if (pageLoading) {
                    dirtyFlags |= 0x800000L;
                } else {
                    dirtyFlags |= 0x400000L;
                }
            }
            showAppendLayout = !pageLoading;
        } else {
            showAppendLayout = false;
        }
        // Worked cases for mboundView6: appending and not loading gives VISIBLE; appending and
        // loading gives GONE; not appending gives GONE whatever pageLoading says.
        long appendLayoutFlags = dirtyFlags & 0x2844L;
        int mboundView6Visibility;
        if (appendLayoutFlags != 0L) {
            // Forces false when not appending, because showAppendLayout may still hold
            // !pageLoading only when the 0x8000000 branch ran.
            if (!inAppendStatus) {
                showAppendLayout = false;
            }
            if (appendLayoutFlags != 0L) {
                dirtyFlags |= showAppendLayout ? 0x20000L : 0x10000L;
            }
            mboundView6Visibility = showAppendLayout ? View.VISIBLE : View.GONE;
        } else {
            mboundView6Visibility = 0;
        }

        // Runs only on a full pass: it attaches both click callbacks and sets the fixed recycler
        // view options once rather than on every change.
        if ((dirtyFlags & 0x2000L) != 0L) {
            cancelButton.setOnClickListener(mCallback1);
            mboundView8.setOnClickListener(mCallback2);
            recyclerView.setDisableAnimations(true);
            RecyclerViewBindingAdapter.setOverScrollEnabled(recyclerView, false);
            RecyclerViewBindingAdapter.setPhysicalFlingEnabled(recyclerView, false);
        }
        if ((dirtyFlags & 0x3001L) != 0L) {
            TextViewBindingAdapter.setText(cancelButton, viewModelCarBtnGet);
        }
        // Applies the darkMode2 resources together and switches the loading view's animation to
        // the matching theme.
        if ((dirtyFlags & 0x2400L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(closeIcon, arrowDrawable);
            ViewBindingAdapter.setBackground(contentLayout, cardBackground);
            DispatchLoadingView.applyLightDarkAnimation(mboundView5, darkMode2);
            titleText.setTextColor(titleTextTextColor);
            subtitleText.setTextColor(tvCarCapacityTextColor);
            statusText.setTextColor(waitTextTextColor);
            timeText.setTextColor(waitTimeTextColor);
        }
        // Both visibilities come from the same append-status value, so they are applied together
        // under one mask.
        if ((dirtyFlags & 0x2804L) != 0L) {
            mboundView5.setVisibility(loadingViewVisibility);
            slideView.setVisibility(slideViewVisibility);
        }
        if ((dirtyFlags & 0x2844L) != 0L) {
            mboundView6.setVisibility(mboundView6Visibility);
        }
        // The bottom layout follows pageLoading alone, separate from the append layout, which also
        // depends on append status.
        if ((dirtyFlags & 0x2840L) != 0L) {
            bottomLayout.setVisibility(pageLoadingLayoutVisibility);
        }
        if ((0x2100L & dirtyFlags) != 0L) {
            recyclerView.setVisibility(recyclerViewVisibility);
        }
        // Runs when the adapter LiveData, the list LiveData or the view model changes; either
        // value may be null here.
        if ((dirtyFlags & 0x280aL) != 0L) {
            RecyclerViewBindingAdapter.bindAdapter(recyclerView, selectAdapterGet, alreadyCallListGet, false, false);
        }
        if ((0x2c14L & dirtyFlags) != 0L) {
            TravelCartsView.bindTravelCarsView(cartsView, darkMode2, inAppendStatus, modelListGet);
        }
        // titleText receives carSubTitle and subtitleText receives carTitle, each gated by its own
        // bit (0x20 and 0x80).
        if ((dirtyFlags & 0x3020L) != 0L) {
            TextViewBindingAdapter.setText(titleText, viewModelCarSubTitleGet);
        }
        if ((dirtyFlags & 0x3080L) != 0L) {
            TextViewBindingAdapter.setText(subtitleText, viewModelCarTitleGet);
        }
    }
    // callback impls
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        com.huawei.petal.ride.travel.pickup.ui.fragment.DispatchingFragment.ClickListener clickListener = null;

        // sourceId is the id given to each OnClickListener in the constructor: 1 for cancelButton
        // and 2 for mboundView8.
        switch(sourceId) {
            case 1: {
                // clickListener
                clickListener = mClickListener;
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                // A click that arrives before any listener is set, or after it is set to null, is
                // ignored.
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onCancelOrderClick();
                }
                break;
            }
            // Source id 2 comes from mboundView8 and fires the detail-toggle callback.
            case 2: {
                // clickListener
                clickListener = mClickListener;
                // clickListener != null
                clickListenerJavaLangObjectNull = (clickListener) != (null);
                if (clickListenerJavaLangObjectNull) {
                    clickListener.onToggleDetailClick();
                }
                break;
            }
        }
    }
}

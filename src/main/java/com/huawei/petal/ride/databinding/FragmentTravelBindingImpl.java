/*
 * Keeps a screen's views in step with a TravelViewModel and with three plain variables: showHead,
 * darkMode and a UIListener. Each setter and each observable-change callback sets a bit in the
 * shared mDirtyFlags mask and asks for a rebind. executeBindings later takes and clears that mask.
 * It re-reads only the values whose bits are set and writes visibility, text, colors, drawables
 * and recycler adapters. Seven view-model observables are registered under local ids 0 to 6, which
 * onFieldChange maps back to their bits. Ten click callbacks are built once and all route to
 * onViewClicked, which calls the current UIListener.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.ui.RecyclerViewBindingAdapter;
import com.huawei.maps.commonui.databind.DataBoundListAdapter;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.travel.init.response.bean.CurrentOrder;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.generated.callback.OnClickListener;
import com.huawei.petal.ride.travel.carmodel.bean.HomeMenu;
import com.huawei.petal.ride.travel.fragment.TravelFragment;
import com.huawei.petal.ride.travel.viewmodel.TravelViewModel;

import java.util.List;

/**
 * Implements the callback Listener interface so each of the ten click callbacks can hand its
 * numeric id back to onViewClicked on this object.
 */
public class FragmentTravelBindingImpl extends FragmentTravelBinding implements com.huawei.petal.ride.generated.callback.OnClickListener.Listener {

    /**
     * Null because the layout pulls in no other layouts, so mapBindings has no included bindings
     * to resolve.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Null: no view is mapped by id alone; every mapped view is reached by its index in the
     * bindings array.
     */
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    public final android.widget.LinearLayout mboundView11;
    /**
     * Like mboundView11, these views are held only by this class, and the number in each name is
     * the view's index in the array filled by mapBindings.
     */
    @NonNull
    public final android.widget.LinearLayout mboundView12;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView19;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView21;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView23;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView25;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView27;
    @NonNull
    public final android.widget.LinearLayout mboundView3;
    @NonNull
    public final android.widget.LinearLayout mboundView4;
    @NonNull
    public final com.huawei.maps.commonui.view.MapImageView mboundView6;
    @NonNull
    public final com.huawei.maps.commonui.view.MapTextView mboundView8;
    @NonNull
    public final android.widget.LinearLayout mboundView9;
    // listeners
    @Nullable
    public final android.view.View.OnClickListener mCallback9;
    /**
     * Each callback is created in the constructor with a fixed id from 1 to 10, which is the
     * number in its field name and the sourceId that onViewClicked switches on.
     */
    @Nullable
    public final android.view.View.OnClickListener mCallback10;
    @Nullable
    public final android.view.View.OnClickListener mCallback3;
    @Nullable
    public final android.view.View.OnClickListener mCallback7;
    @Nullable
    public final android.view.View.OnClickListener mCallback2;
    @Nullable
    public final android.view.View.OnClickListener mCallback8;
    @Nullable
    public final android.view.View.OnClickListener mCallback1;
    @Nullable
    public final android.view.View.OnClickListener mCallback5;
    @Nullable
    public final android.view.View.OnClickListener mCallback6;
    @Nullable
    public final android.view.View.OnClickListener mCallback4;

    public FragmentTravelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 is the count of mapped views, indices 0 to 27, which the second constructor reads
        // from the returned array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    public FragmentTravelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observable fields this binding can register, matching local ids 0 to
        // 6 used by onFieldChange and executeBindings.
        super(bindingComponent, root, 7
            , (android.widget.LinearLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[17]
            , (android.widget.LinearLayout) bindings[20]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[18]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[26]
            , (android.widget.LinearLayout) bindings[24]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[10]
            , (com.huawei.maps.commonui.view.MapCustomTextView) bindings[13]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[2]
            , (com.huawei.maps.commonui.view.MapRecyclerView) bindings[16]
            , (com.huawei.maps.commonui.view.MapTextView) bindings[7]
            , (android.widget.TextView) bindings[14]
            );
        // Each located view has its tag set to null, so no mapping marker is left on it once the
        // binding holds a reference.
        this.copyrightLayout.setTag(null);
        this.privacyLayout.setTag(null);
        this.termsLayout.setTag(null);
        this.navInfoLogo.setTag(null);
        this.helpLayout.setTag(null);
        this.feedbackLayout.setTag(null);
        this.versionLayout.setTag(null);
        this.serviceLayout.setTag(null);
        this.headBinding.setTag(null);
        this.footerLayout.setTag(null);
        // Views kept only in this class are read from the same array by index and cleared the same
        // way.
        this.mboundView11 = (android.widget.LinearLayout) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView19 = (com.huawei.maps.commonui.view.MapTextView) bindings[19];
        this.mboundView19.setTag(null);
        this.mboundView21 = (com.huawei.maps.commonui.view.MapTextView) bindings[21];
        this.mboundView21.setTag(null);
        this.mboundView23 = (com.huawei.maps.commonui.view.MapTextView) bindings[23];
        this.mboundView23.setTag(null);
        this.mboundView25 = (com.huawei.maps.commonui.view.MapTextView) bindings[25];
        this.mboundView25.setTag(null);
        this.mboundView27 = (com.huawei.maps.commonui.view.MapTextView) bindings[27];
        this.mboundView27.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (com.huawei.maps.commonui.view.MapImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (com.huawei.maps.commonui.view.MapTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.LinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.licenseLayout.setTag(null);
        this.contactLayout.setTag(null);
        this.tomLogo.setTag(null);
        this.drawingRecycler.setTag(null);
        this.appVersionText.setTag(null);
        this.uuidText.setTag(null);
        // Links the root view to this binding so the binding can later be found from the root.
        setRootTag(root);
        // listeners
        mCallback9 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 9);
        // The second argument is the id passed back to onViewClicked; mCallback9 above uses 9.
        mCallback10 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 10);
        mCallback3 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 3);
        mCallback7 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 7);
        mCallback2 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 2);
        mCallback8 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 8);
        mCallback1 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 1);
        mCallback5 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 5);
        mCallback6 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 6);
        mCallback4 = new com.huawei.petal.ride.generated.callback.OnClickListener(this, 4);
        // Runs last, after every view and callback field is set, so the first pass finds them all
        // in place and applies listeners and recycler settings even before any variable is given.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 2048 is 0x800, the 'all' bit; every mask tested in executeBindings includes it,
                // so the next pass recomputes and writes every view. It also replaces the field's
                // all-ones start value.
                mDirtyFlags = 2048L;
        }
        // Asks the base class to schedule a pass rather than writing the views at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts as pending, including 0x200 from setUiListener, which no view
            // depends on.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for a variable id this layout does not declare. A wrong object type for a
        // known id fails in the cast, and showHead and darkMode must be non-null because they are
        // unboxed into boolean setters.
        boolean variableSet = true;
            if (BR.viewModel == variableId) {
                setViewModel((com.huawei.petal.ride.travel.viewmodel.TravelViewModel) variable);
            }
            else if (BR.showHead == variableId) {
                setShowHead((Boolean) variable);
            }
            else if (BR.uiListener == variableId) {
                setUiListener((com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener) variable);
            }
            else if (BR.darkMode == variableId) {
                setDarkMode((Boolean) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    /**
     * Bit 0x80 is in every view-model mask (0x889, 0x882, 0x884, 0x8b0, 0x8c0), so a new view
     * model makes the next pass re-read all seven observables and move their registrations to the
     * new instance. A null view model is accepted: the pass then binds nulls and GONE
     * visibilities.
     */
    public void setViewModel(@Nullable com.huawei.petal.ride.travel.viewmodel.TravelViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        // Notifies observers of this binding object itself, separately from the view update
        // requested next.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }
    /**
     * Only uuidText's visibility depends on this bit, through mask 0x900.
     */
    @Override
    public void setShowHead(boolean ShowHead) {
        this.mShowHead = ShowHead;
        synchronized(this) {
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.showHead);
        super.requestRebind();
    }
    /**
     * Bit 0x200 is in none of the masks executeBindings tests. The click handlers read mUiListener
     * when a click happens, so a new listener takes effect without any view being rewritten.
     */
    public void setUiListener(@Nullable com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener UiListener) {
        this.mUiListener = UiListener;
        synchronized(this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(BR.uiListener);
        super.requestRebind();
    }
    /**
     * Bit 0x400 feeds only the 0xc00 block, which reloads every theme-dependent color and drawable
     * together.
     */
    @Override
    public void setDarkMode(boolean DarkMode) {
        this.mDarkMode = DarkMode;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(BR.darkMode);
        super.requestRebind();
    }

    /**
     * Called when a registered observable changes; localFieldId is the id given to
     * updateRegistration or updateLiveDataRegistration in executeBindings. The cast in each case
     * must match the type registered under that id. Returning true lets the base class schedule a
     * rebind, and an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOrderAdapter((MapMutableLiveData<DataBoundListAdapter>) object, fieldId);
            case 1 :
                return onChangeViewModelShowOrder((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelShowMenu((MapMutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelOrderList((MapMutableLiveData<List<CurrentOrder>>) object, fieldId);
            case 4 :
                return onChangeViewModelMenuAdapter((MapMutableLiveData<DataBoundListAdapter>) object, fieldId);
            case 5 :
                return onChangeViewModelHomeMenuList((MapMutableLiveData<List<HomeMenu>>) object, fieldId);
            case 6 :
                return onChangeViewModelToAddress((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-value change (BR._all, which LiveData and ObservableField changes report) sets
     * bit 0x1. The handlers below follow the same pattern with bits 0x2 to 0x40.
     */
    public final boolean onChangeViewModelOrderAdapter(MapMutableLiveData<DataBoundListAdapter> ViewModelOrderAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowOrder(ObservableField<Boolean> ViewModelShowOrder, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x4 leads only to privacyLayout's visibility.
     */
    public final boolean onChangeViewModelShowMenu(MapMutableLiveData<Boolean> ViewModelShowMenu, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8 shares mask 0x889 with 0x1, so a new order list re-sends both adapter and list to
     * tomLogo.
     */
    public final boolean onChangeViewModelOrderList(MapMutableLiveData<List<CurrentOrder>> ViewModelOrderList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10 shares mask 0x8b0 with 0x20, the homeMenu list, for drawingRecycler.
     */
    public final boolean onChangeViewModelMenuAdapter(MapMutableLiveData<DataBoundListAdapter> ViewModelMenuAdapter, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelHomeMenuList(MapMutableLiveData<List<HomeMenu>> ViewModelHomeMenuList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x40 leads only to the text of contactLayout.
     */
    public final boolean onChangeViewModelToAddress(ObservableField<String> ViewModelToAddress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * One pass, in two phases: compute values, then write views. A group is touched only if the
     * local mask meets its mask. For example, a homeMenu change sets 0x20, and 0x20 & 0x8b0 is
     * nonzero while 0x20 misses 0x889, 0x882, 0x884, 0x8c0, 0x900 and 0xc00, so only
     * drawingRecycler is re-bound.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the flags under the lock means a change arriving during this pass
        // sets a fresh bit and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are copied once, so the whole pass works from one snapshot of them.
        com.huawei.petal.ride.travel.viewmodel.TravelViewModel viewModel = mViewModel;
        boolean showHead = mShowHead;
        boolean darkMode = mDarkMode;
        int viewModelShowOrderVisibility;
        DataBoundListAdapter viewModelOrderAdapterGetValue;
        List viewModelOrderListGetValue;
        List viewModelHomeMenuListGetValue;
        DataBoundListAdapter viewModelMenuAdapterGetValue;
        String viewModelToAddressGet;
        int viewModelShowMenuVisibility;

        // 0x8ff covers 'all' and the view-model bits 0x1 to 0x80; when none is set, the else
        // branch gives every view-model value a default.
        if ((dirtyFlags & 0x8ffL) != 0) {
            // 0x889 is 0x800 | 0x80 | 0x8 | 0x1: the order adapter and order list are fetched when
            // either LiveData or the view model changed.
            if ((dirtyFlags & 0x889L) != 0) {
                LiveData viewModelOrderAdapter;
                LiveData viewModelOrderList;
                // With a null view model both sources become null, and the registration calls
                // below then drop observers left on an earlier view model's LiveData.
                if (viewModel != null) {
                        // read viewModel.currentOrderAdapter and viewModel.currentOrderList
                    viewModelOrderAdapter = viewModel.getCurrentOrderAdapter();
                    viewModelOrderList = viewModel.currentOrderList;
                } else {
                    viewModelOrderAdapter = null;
                    viewModelOrderList = null;
                }
                // Ids 0 and 3 must stay in step with cases 0 and 3 of onFieldChange and with the
                // bits those cases set.
                updateLiveDataRegistration(0, viewModelOrderAdapter);
                updateLiveDataRegistration(3, viewModelOrderList);

                    // read viewModel.currentOrderAdapter.getValue()
                viewModelOrderAdapterGetValue = (viewModelOrderAdapter != null) ? (DataBoundListAdapter) viewModelOrderAdapter.getValue() : null;
                    // read viewModel.currentOrderList.getValue()
                viewModelOrderListGetValue = (viewModelOrderList != null) ? (List) viewModelOrderList.getValue() : null;
            } else {
                viewModelOrderAdapterGetValue = null;
                viewModelOrderListGetValue = null;
            }
            // 0x882 is 'all', viewModel and isShowCurrentOrder.
            long showOrderFlags = dirtyFlags & 0x882L;
            if (showOrderFlags != 0) {
                    // read viewModel != null ? viewModel.isShowCurrentOrder : null
                ObservableField<Boolean> viewModelShowOrder = (viewModel != null) ? viewModel.isShowCurrentOrder : null;
                // isShowCurrentOrder is an ObservableField, so it uses updateRegistration rather
                // than the LiveData variant, under id 1.
                updateRegistration(1, viewModelShowOrder);
                    // read ViewDataBinding.safeUnbox(viewModel.isShowCurrentOrder.get())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowOrder = ViewDataBinding.safeUnbox(viewModelShowOrder != null ? viewModelShowOrder.get() : null);
                // safeUnbox turns a null Boolean into false, so an unset or null
                // isShowCurrentOrder gives GONE.
                if (showOrderFlags != 0) {
                    // Records in the local mask which branch was taken: 0x2000 for true, 0x1000
                    // for false.
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelShowOrder ? 0x2000L : 0x1000L;
                }

                    // read ViewDataBinding.safeUnbox(viewModel.isShowCurrentOrder.get()) ? View.VISIBLE : View.GONE
                viewModelShowOrderVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelShowOrder ? View.VISIBLE : View.GONE;
            } else {
                viewModelShowOrderVisibility = 0;
            }
            // 0x884 is 'all', viewModel and isShowMenu; the same null-to-GONE rule applies as for
            // the order flag.
            long showMenuFlags = dirtyFlags & 0x884L;
            if (showMenuFlags != 0) {
                    // read viewModel != null ? viewModel.isShowMenu : null
                LiveData viewModelShowMenu = (viewModel != null) ? viewModel.isShowMenu : null;
                updateLiveDataRegistration(2, viewModelShowMenu);
                    // read ViewDataBinding.safeUnbox(viewModel.isShowMenu.getValue())
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowMenu = ViewDataBinding.safeUnbox(viewModelShowMenu != null ? (Boolean) viewModelShowMenu.getValue() : null);
                if (showMenuFlags != 0) {
                    // These are bit 33 (true) and bit 32 (false), recording the branch as above.
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelShowMenu ? 8589934592L : 4294967296L;
                }

                    // read ViewDataBinding.safeUnbox(viewModel.isShowMenu.getValue()) ? View.VISIBLE : View.GONE
                viewModelShowMenuVisibility = androidxDatabindingViewDataBindingSafeUnboxViewModelShowMenu ? View.VISIBLE : View.GONE;
            } else {
                viewModelShowMenuVisibility = 0;
            }
            // 0x8b0 is 0x800 | 0x80 | 0x20 | 0x10: the menu adapter and homeMenu list are fetched
            // and bound together.
            if ((dirtyFlags & 0x8b0L) != 0) {
                LiveData viewModelMenuAdapter;
                LiveData viewModelHomeMenuList;
                if (viewModel != null) {
                        // read viewModel.menuAdapter and viewModel.homeMenu
                    viewModelMenuAdapter = viewModel.getMenuAdapter();
                    viewModelHomeMenuList = viewModel.homeMenu;
                } else {
                    viewModelMenuAdapter = null;
                    viewModelHomeMenuList = null;
                }
                // Ids 4 and 5 must match cases 4 and 5 of onFieldChange.
                updateLiveDataRegistration(4, viewModelMenuAdapter);
                updateLiveDataRegistration(5, viewModelHomeMenuList);

                    // read viewModel.menuAdapter.getValue()
                viewModelMenuAdapterGetValue = (viewModelMenuAdapter != null) ? (DataBoundListAdapter) viewModelMenuAdapter.getValue() : null;
                    // read viewModel.homeMenu.getValue()
                viewModelHomeMenuListGetValue = (viewModelHomeMenuList != null) ? (List) viewModelHomeMenuList.getValue() : null;
            } else {
                viewModelMenuAdapterGetValue = null;
                viewModelHomeMenuListGetValue = null;
            }
            // 0x8c0 is 'all', viewModel and mToAddress.
            if ((dirtyFlags & 0x8c0L) != 0) {
                    // read viewModel != null ? viewModel.mToAddress : null
                ObservableField<String> viewModelToAddress = (viewModel != null) ? viewModel.mToAddress : null;
                // Id 6 matches case 6 of onFieldChange; a null view model or empty field gives
                // null text.
                updateRegistration(6, viewModelToAddress);

                    // read viewModel.mToAddress.get()
                viewModelToAddressGet = (viewModelToAddress != null) ? viewModelToAddress.get() : null;
            } else {
                viewModelToAddressGet = null;
            }
        } else {
            // Reached only when no bit of 0x8ff is set; these defaults are never written, since
            // every view-model write below tests a subset of 0x8ff.
            viewModelToAddressGet = null;
            viewModelOrderAdapterGetValue = null;
            viewModelOrderListGetValue = null;
            viewModelMenuAdapterGetValue = null;
            viewModelHomeMenuListGetValue = null;
            viewModelShowMenuVisibility = 0;
            viewModelShowOrderVisibility = 0;
        }

        // 0x900 is 'all' and showHead; showHead is a plain field, so nothing is registered for it.
        long showHeadFlags = dirtyFlags & 0x900L;
        int showHeadVisibility;
        if (showHeadFlags != 0) {
            if (showHeadFlags != 0) {
                // Branch bits 43 (true) and 42 (false).
                dirtyFlags |= showHead ? 8796093022208L : 4398046511104L;
            }
                // read (showHead) ? (View.VISIBLE) : (View.GONE)
            showHeadVisibility = showHead ? View.VISIBLE : View.GONE;
        } else {
            showHeadVisibility = 0;
        }

        // 0xc00 is 'all' and darkMode; every theme-dependent resource below is resolved in the
        // same block.
        long darkModeFlags = dirtyFlags & 0xc00L;
        Drawable privacyLayoutBackground;
        int versionTextTextColor;
        Drawable mboundView6Drawable;
        int startPointTextTextColor;
        int mboundView19TextColor;
        Drawable mboundView3Background;
        int mboundView21TextColor;
        Drawable termsLayoutBackground;
        int mboundView27TextColor;
        int mboundView25TextColor;
        int mboundView23TextColor;
        Drawable voucherViewBackground;
        Drawable mboundView8DrawableEnd;
        Drawable startPointTextDrawableEnd;
        Drawable mboundView12Background;
        int mboundView8TextColor;
        if (darkModeFlags != 0) {
            if (darkModeFlags != 0) {
                // Each branch sets one bit per resource choice in the local mask, from 0x8000 up
                // to bit 49 for dark and from 0x4000 up to bit 48 for light.
                if (darkMode) {
                    dirtyFlags = dirtyFlags | 0x8000L | 0x20000L | 0x80000L | 0x200000L | 0x800000L | 0x2000000L | 0x8000000L
                            | 0x20000000L | 0x80000000L | 0x800000000L | 0x2000000000L | 0x8000000000L | 0x20000000000L
                            | 0x200000000000L | 0x800000000000L | 562949953421312L;
                } else {
                    dirtyFlags = dirtyFlags | 0x4000L | 0x10000L | 0x40000L | 0x100000L | 0x400000L | 0x1000000L | 0x4000000L
                            | 0x10000000L | 0x40000000L | 0x400000000L | 0x1000000000L | 0x4000000000L | 0x10000000000L
                            | 0x100000000000L | 0x400000000000L | 281474976710656L;
                }
            }
                // read (darkMode) ? (@drawable/hos_card_bg_dark) : (@drawable/hos_card_bg)
            termsLayoutBackground = AppCompatResources.getDrawable(this.termsLayout.getContext(),
                    darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
            // getColorFromResource resolves the color id against that view's own context.
            mboundView21TextColor = ViewDataBinding.getColorFromResource(this.mboundView21,
                    darkMode ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                // read (darkMode) ? (@drawable/ic_travel_start_point_right_dark) : (@drawable/ic_travel_start_point_right)
            startPointTextDrawableEnd = AppCompatResources.getDrawable(this.licenseLayout.getContext(),
                    darkMode ? R.drawable.ic_travel_start_point_right_dark : R.drawable.ic_travel_start_point_right);
            // AppCompatResources.getDrawable loads each drawable with the context of the view it
            // will be set on.
            privacyLayoutBackground = AppCompatResources.getDrawable(this.privacyLayout.getContext(),
                    darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
            mboundView25TextColor = ViewDataBinding.getColorFromResource(this.mboundView25,
                    darkMode ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                // read (darkMode) ? (@drawable/ic_travel_right_gray_dark) : (@drawable/ic_travel_right_gray)
            mboundView8DrawableEnd = AppCompatResources.getDrawable(this.mboundView8.getContext(),
                    darkMode ? R.drawable.ic_travel_right_gray_dark : R.drawable.ic_travel_right_gray);
                // read (darkMode) ? (@drawable/ic_travel_home_pre_order_dark) : (@drawable/ic_travel_home_pre_order)
            mboundView6Drawable = AppCompatResources.getDrawable(this.mboundView6.getContext(),
                    darkMode ? R.drawable.ic_travel_home_pre_order_dark : R.drawable.ic_travel_home_pre_order);
            mboundView23TextColor = ViewDataBinding.getColorFromResource(this.mboundView23,
                    darkMode ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
                // read (darkMode) ? (@drawable/bg_home_end_point_dark) : (@drawable/bg_home_end_point)
            mboundView12Background = AppCompatResources.getDrawable(this.mboundView12.getContext(),
                    darkMode ? R.drawable.bg_home_end_point_dark : R.drawable.bg_home_end_point);
                // read (darkMode) ? (@drawable/travel_home_voucher_bg_light) : (@drawable/travel_home_voucher_bg_light)
            voucherViewBackground = AppCompatResources.getDrawable(this.uuidText.getContext(),
                    darkMode ? R.drawable.travel_home_voucher_bg_light : R.drawable.travel_home_voucher_bg_light);
                // read (darkMode) ? (@color/white_86_opacity) : (@color/black)
            mboundView8TextColor = ViewDataBinding.getColorFromResource(this.mboundView8,
                    darkMode ? R.color.white_86_opacity : R.color.black);
            // licenseLayout gets both this color and the end drawable loaded above, so it is used
            // as a text view.
            startPointTextTextColor = ViewDataBinding.getColorFromResource(this.licenseLayout,
                    darkMode ? R.color.hos_text_color_primary_activated_dark_clear : R.color.hos_text_color_primary_activated);
            mboundView19TextColor = ViewDataBinding.getColorFromResource(this.mboundView19,
                    darkMode ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            mboundView27TextColor = ViewDataBinding.getColorFromResource(this.mboundView27,
                    darkMode ? R.color.hos_text_color_primary_dark : R.color.hos_text_color_primary);
            mboundView3Background = AppCompatResources.getDrawable(this.mboundView3.getContext(),
                    darkMode ? R.drawable.hos_card_bg_dark : R.drawable.hos_card_bg);
                // read (darkMode) ? (@color/white_86_opacity) : (@color/black)
            versionTextTextColor = ViewDataBinding.getColorFromResource(this.appVersionText,
                    darkMode ? R.color.white_86_opacity : R.color.black);
        } else {
            // These nulls and zeros are never written, because the write block below runs under
            // the same 0xc00 test.
            termsLayoutBackground = null;
            mboundView12Background = null;
            mboundView3Background = null;
            privacyLayoutBackground = null;
            mboundView6Drawable = null;
            voucherViewBackground = null;
            startPointTextDrawableEnd = null;
            mboundView23TextColor = 0;
            mboundView19TextColor = 0;
            mboundView25TextColor = 0;
            mboundView21TextColor = 0;
            mboundView27TextColor = 0;
            startPointTextTextColor = 0;
            versionTextTextColor = 0;
            mboundView8DrawableEnd = null;
            mboundView8TextColor = 0;
        }

        // Write phase: each view is written only when its own mask meets the flags, so views whose
        // inputs did not change are left alone.
        if ((dirtyFlags & 0x882L) != 0) {
            this.copyrightLayout.setVisibility(viewModelShowOrderVisibility);
        }
        // All theme resources are written together; mboundView8 and licenseLayout each get both an
        // end drawable and a text color.
        if ((dirtyFlags & 0xc00L) != 0) {
            ViewBindingAdapter.setBackground(this.privacyLayout, privacyLayoutBackground);
            ViewBindingAdapter.setBackground(this.termsLayout, termsLayoutBackground);
            ViewBindingAdapter.setBackground(this.mboundView12, mboundView12Background);
            this.mboundView19.setTextColor(mboundView19TextColor);
            this.mboundView21.setTextColor(mboundView21TextColor);
            this.mboundView23.setTextColor(mboundView23TextColor);
            this.mboundView25.setTextColor(mboundView25TextColor);
            this.mboundView27.setTextColor(mboundView27TextColor);
            ViewBindingAdapter.setBackground(this.mboundView3, mboundView3Background);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, mboundView6Drawable);
            TextViewBindingAdapter.setDrawableEnd(this.mboundView8, mboundView8DrawableEnd);
            this.mboundView8.setTextColor(mboundView8TextColor);
            TextViewBindingAdapter.setDrawableEnd(this.licenseLayout, startPointTextDrawableEnd);
            this.licenseLayout.setTextColor(startPointTextTextColor);
            this.appVersionText.setTextColor(versionTextTextColor);
            ViewBindingAdapter.setBackground(this.uuidText, voucherViewBackground);
        }
        if ((dirtyFlags & 0x884L) != 0) {
            // privacyLayout's visibility follows isShowMenu, while its background follows darkMode
            // above.
            this.privacyLayout.setVisibility(viewModelShowMenuVisibility);
        }
        // In the code shown, 0x800 comes only from invalidateAll or the all-ones start value, so
        // listeners and recycler settings are set on a full pass, not on each data change.
        if ((dirtyFlags & 0x800L) != 0) {
            // Callback ids: navInfoLogo 7, feedbackLayout 2, versionLayout 6, serviceLayout 8,
            // headBinding 10, footerLayout 9, mboundView11 4, mboundView4 1, mboundView9 3,
            // uuidText 5.
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.navInfoLogo, mCallback7);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.feedbackLayout, mCallback2);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.versionLayout, mCallback6);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.serviceLayout, mCallback8);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.headBinding, mCallback10);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.footerLayout, mCallback9);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.mboundView11, mCallback4);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.mboundView4, mCallback1);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.mboundView9, mCallback3);
            // Both recycler views get animations disabled, and overscroll and nested scrolling
            // turned off.
            this.tomLogo.setDisableAnimations(true);
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.tomLogo, false);
            RecyclerViewBindingAdapter.setNestedScrollingEnabled(this.tomLogo, false);
            this.drawingRecycler.setDisableAnimations(true);
            RecyclerViewBindingAdapter.setOverScrollEnabled(this.drawingRecycler, false);
            RecyclerViewBindingAdapter.setNestedScrollingEnabled(this.drawingRecycler, false);
            com.huawei.maps.commonui.viewextend.ViewBindingAdapter.setOnClickListener(this.uuidText, mCallback5);
        }
        if ((dirtyFlags & 0x8c0L) != 0) {
            // contactLayout shows the view model's mToAddress value, or null text when it is
            // missing.
            TextViewBindingAdapter.setText(this.contactLayout, viewModelToAddressGet);
        }
        if ((dirtyFlags & 0x889L) != 0) {
            // tomLogo receives the order adapter and the order list together, re-sent whenever
            // either LiveData or the view model changes.
            RecyclerViewBindingAdapter.bindAdapter(this.tomLogo, viewModelOrderAdapterGetValue, viewModelOrderListGetValue, false, false);
        }
        if ((dirtyFlags & 0x8b0L) != 0) {
            // drawingRecycler receives the menu adapter and homeMenu list together under mask
            // 0x8b0.
            RecyclerViewBindingAdapter.bindAdapter(this.drawingRecycler, viewModelMenuAdapterGetValue, viewModelHomeMenuListGetValue, false, false);
        }
        if ((dirtyFlags & 0x900L) != 0) {
            // uuidText is GONE when showHead is false, and VISIBLE when it is true.
            this.uuidText.setVisibility(showHeadVisibility);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void onViewClicked(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id the callback was built with. mUiListener is copied to a local at
        // click time, so a listener set after binding still receives clicks, and with no listener
        // a click does nothing.
        switch(sourceId) {
            // Id 1 comes from mboundView4; id 3 from mboundView9 calls the same method.
            case 1: {
                // localize variables for thread safety
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onPreOrderClick();
                }
                break;
            }
            // Id 2 comes from feedbackLayout; id 6 from versionLayout calls the same method.
            case 2: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onFromAddressClick();
                }
                break;
            }
            case 3: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onPreOrderClick();
                }
                break;
            }
            // Id 4 comes from mboundView11.
            case 4: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onToAddressClick();
                }
                break;
            }
            // Id 5 comes from uuidText.
            case 5: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onVoucherClick();
                }
                break;
            }
            case 6: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onFromAddressClick();
                }
                break;
            }
            // Id 7 comes from navInfoLogo.
            case 7: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onOrderListClick();
                }
                break;
            }
            // Id 8 comes from serviceLayout.
            case 8: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onServiceClick();
                }
                break;
            }
            // Id 9 comes from footerLayout.
            case 9: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onReceiptClick();
                }
                break;
            }
            // Id 10 comes from headBinding.
            case 10: {
                com.huawei.petal.ride.travel.fragment.TravelFragment.UIListener uiListener = mUiListener;
                if (uiListener != null) {
                    uiListener.onWelfareClick();
                }
                break;
            }
            // Ids outside 1 to 10 are ignored.
            default:
                break;
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.currentOrderAdapter
        flag 1 (0x2L): viewModel.isShowCurrentOrder
        flag 2 (0x4L): viewModel.isShowMenu
        flag 3 (0x8L): viewModel.currentOrderList
        flag 4 (0x10L): viewModel.menuAdapter
        flag 5 (0x20L): viewModel.homeMenu
        flag 6 (0x40L): viewModel.mToAddress
        flag 7 (0x80L): viewModel
        flag 8 (0x100L): showHead
        flag 9 (0x200L): uiListener
        flag 10 (0x400L): darkMode
        flag 11 (0x800L): all
    flag mapping end*/
}

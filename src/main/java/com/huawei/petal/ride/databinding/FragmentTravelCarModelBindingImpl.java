/*
 * Concrete binding for the car-model fragment layout: it maps the inflated views, tracks changed
 * inputs as bits in mDirtyFlags, and pushes only the affected values onto the views in
 * executeBindings. Each setter writes its field, ORs in its own bit and requests a rebind;
 * onFieldChange does the same for the observed model-list LiveData. executeBindings snapshots and
 * clears the bits under a lock, recomputes values whose masks match, applies them, then runs the
 * four included bindings. invalidateAll sets 0x100, which is part of every mask, so the first pass
 * updates everything.
 */
package com.huawei.petal.ride.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.maps.commonui.view.slideview.SlideView;
import com.huawei.maps.travel.init.response.bean.ActivityInfo;
import com.huawei.maps.travel.init.response.bean.PlatAllPrice;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.travel.carmodel.TravelCarModelViewModel;
import com.huawei.petal.ride.travel.carmodel.bean.BillbordBean;
import com.huawei.petal.ride.widget.TravelCartsView;

import java.util.List;

public class FragmentTravelCarModelBindingImpl extends FragmentTravelCarModelBinding {

    /**
     * Index tables read by mapBindings: sIncludes says which include slots sit under which parent,
     * and sViewsWithIds maps view ids to binding-array slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // included layouts
    @Nullable
    public final TravelCarModelReduceMinusBgBinding reduceMinusBgBinding;
    @Nullable
    public final TravelCarModelBillbordBackgroundBinding billbordBackgroundBinding;
    @Nullable
    public final TravelCarModelBillbordBinding billbordBinding;

    // bits of the variables and observed data that still need to be rebound
    public long mDirtyFlags = -1L;

    static {
        // The array holds 15 slots: 0 to 8 are tagged views, 9 to 12 the included bindings, and 13
        // and 14 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        // Parent slot 1, the container frame, holds two includes that land in slots 9 and 10; the
        // names, slot numbers and layout ids are matched by position.
        sIncludes.setIncludes(1, new String[]{"travel_car_model_reduce_minus_bg", "travel_car_model_billbord_background"}, new int[]{9, 10},
                new int[]{R.layout.travel_car_model_reduce_minus_bg, R.layout.travel_car_model_billbord_background});
        // Parent slot 2, the content layout, holds the other two includes in slots 11 and 12.
        sIncludes.setIncludes(2, new String[]{"travel_car_model_reduce_minus", "travel_car_model_billbord"}, new int[]{11, 12},
                new int[]{R.layout.travel_car_model_reduce_minus, R.layout.travel_car_model_billbord});
        sViewsWithIds = new SparseIntArray();
        // These two views carry no binding tag and are located by id; scrollSlidell ends up as the
        // plain View stored in divider.
        sViewsWithIds.put(R.id.scrollSlidell, 13);
        sViewsWithIds.put(R.id.slideView, 14);
    }

    public FragmentTravelCarModelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 15-entry array from the tables above, which the next
        // constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentTravelCarModelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 local observable slots: 0 for the model-list LiveData and 1 for reduceMinusBinding,
        // matching the cases in onFieldChange.
        super(bindingComponent, root, 2, (MapImageView) bindings[7], (LinearLayout) bindings[3], (LinearLayout) bindings[2],
                (FrameLayout) bindings[1], (MapCustomProgressBar) bindings[6], (TravelCarModelReduceMinusBinding) bindings[11],
                (RelativeLayout) bindings[0], (RelativeLayout) bindings[5], (View) bindings[13], (SlideView) bindings[14],
                (TravelCartsView) bindings[4], (MapTextView) bindings[8]);
        // Tags are cleared once the views are resolved; divider and slideView were found by id and
        // are left as they are.
        this.mapImage.setTag(null);
        this.backgroundLayout.setTag(null);
        this.contentLayout.setTag(null);
        this.containerFrame.setTag(null);
        this.progressBar.setTag(null);
        this.reduceMinusBgBinding = (TravelCarModelReduceMinusBgBinding) bindings[9];
        // Registers each included binding as a child of this one.
        setContainedBinding(this.reduceMinusBgBinding);
        this.billbordBackgroundBinding = (TravelCarModelBillbordBackgroundBinding) bindings[10];
        setContainedBinding(this.billbordBackgroundBinding);
        this.billbordBinding = (TravelCarModelBillbordBinding) bindings[12];
        setContainedBinding(this.billbordBinding);
        setContainedBinding(this.reduceMinusBinding);
        this.headerLayout.setTag(null);
        this.bottomLayout.setTag(null);
        this.cartsView.setTag(null);
        this.priceText.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass sets every view, not only those
        // whose setters are called later.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // take a copy of the pending flags and clear them
        synchronized (this) {
            // Copying and then zeroing under the lock means a setter that runs during this pass
            // sets a fresh bit and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are read once into locals so every view in this pass sees the same values.
        boolean darkMode = mDarkMode;
        BillbordBean billbordBean = mBillbordBean;
        ActivityInfo activityInfo = mActivityInfo;
        TravelCarModelViewModel viewModel = mViewModel;
        boolean expanded = mExpanded;
        boolean selected = mSelected;
        List modelBeans = null;
        Drawable backgroundDrawable = null;
        int priceTextColor = 0;
        int billbordVisibility = 0;
        int reduceMinusVisibility = 0;
        int reduceMinusBgVisibility = 0;
        int bottomLayoutVisibility = 0;
        int cartsViewVisibility = 0;
        int progressBarVisibility = 0;
        int contentVisibility = 0;

        // 0x125 covers invalidateAll, viewModel, darkMode and a model-list change, the inputs that
        // feed bindTravelCarsView at the end.
        if ((dirtyFlags & 0x125L) != 0) {
            if ((dirtyFlags & 0x104L) != 0) {
                if (darkMode) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x8000L;
                }
            }

            if ((dirtyFlags & 0x104L) != 0) {
                // Dark mode picks the dark fragment background and the white 60-opacity price
                // colour; otherwise it picks the light drawable and the black 60-opacity colour.
                backgroundDrawable = AppCompatResources.getDrawable(this.backgroundLayout.getContext(),
                        darkMode ? R.drawable.map_fragment_bg_dark : R.drawable.map_bg_drawable);
                priceTextColor = ViewDataBinding.getColorFromResource(this.priceText, darkMode ? R.color.white_60_opacity : R.color.black_60_opacity);
            }

            LiveData modelList = null;
            if (viewModel != null) {
                modelList = viewModel.getModelList();
            }
            // Registers the LiveData in local slot 0, so a later change reaches onFieldChange,
            // sets 0x1 and rebinds the cart list; with a null viewModel the slot receives null.
            updateLiveDataRegistration(0, modelList);

            // modelBeans stays null when there is no viewModel or no list, and that null is passed
            // on to the carts view.
            if (modelList != null) {
                modelBeans = (List) modelList.getValue();
            }
        }

        // Example: setBillbordBean(null) sets 0x8, so this block runs, isShow stays false and both
        // billboard layouts become GONE.
        if ((dirtyFlags & 0x108L) != 0) {
            boolean billbordBeanIsShow = false;
            if (billbordBean != null) {
                billbordBeanIsShow = billbordBean.isShow();
            }
            if ((dirtyFlags & 0x108L) != 0) {
                if (billbordBeanIsShow) {
                    dirtyFlags |= 0x4000L;
                } else {
                    dirtyFlags |= 0x2000L;
                }
            }
            billbordVisibility = billbordBeanIsShow ? View.VISIBLE : View.GONE;
        }
        // Both reduce-minus layouts take their visibility from the same isShowVisible result, and
        // a null ActivityInfo hides both.
        if ((dirtyFlags & 0x110L) != 0) {
            boolean activityInfoIsShowVisible = false;
            boolean activityInfoIsShowVisible1 = false;
            if (activityInfo != null) {
                activityInfoIsShowVisible = activityInfo.isShowVisible();
                activityInfoIsShowVisible1 = activityInfo.isShowVisible();
            }
            if ((dirtyFlags & 0x110L) != 0) {
                if (activityInfoIsShowVisible) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x110L) != 0) {
                if (activityInfoIsShowVisible1) {
                    dirtyFlags |= 0x4000000L;
                } else {
                    dirtyFlags |= 0x2000000L;
                }
            }

            reduceMinusVisibility = activityInfoIsShowVisible ? View.VISIBLE : View.GONE;
            reduceMinusBgVisibility = activityInfoIsShowVisible1 ? View.VISIBLE : View.GONE;
        }
        // The two views are exclusive: expanded true shows bottomLayout and hides cartsView, and
        // false does the reverse.
        if ((dirtyFlags & 0x140L) != 0) {
            if ((dirtyFlags & 0x140L) != 0) {
                if (expanded) {
                    dirtyFlags |= 0x100000L;
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x80000L;
                    dirtyFlags |= 0x800000L;
                }
            }
            bottomLayoutVisibility = expanded ? View.VISIBLE : View.GONE;
            cartsViewVisibility = expanded ? View.GONE : View.VISIBLE;
        }
        // Example: setSelected(true) sets 0x80, the 0x180 mask matches, and progressBar becomes
        // VISIBLE while mapImage and priceText become GONE.
        if ((dirtyFlags & 0x180L) != 0) {
            if ((dirtyFlags & 0x180L) != 0) {
                if (selected) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x200000L;
                }
            }
            progressBarVisibility = selected ? View.VISIBLE : View.GONE;
            contentVisibility = selected ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x180L) != 0) {
            this.mapImage.setVisibility(contentVisibility);
            this.progressBar.setVisibility(progressBarVisibility);
            this.priceText.setVisibility(contentVisibility);
        }

        if ((dirtyFlags & 0x104L) != 0) {
            ViewBindingAdapter.setBackground(this.backgroundLayout, backgroundDrawable);
            // The darkMode value goes to each included binding through its own setter, and their
            // executeBindingsOn calls below apply it.
            this.reduceMinusBgBinding.setSelected(darkMode);
            this.billbordBackgroundBinding.setDark(darkMode);
            this.billbordBinding.setHighlighted(darkMode);
            this.reduceMinusBinding.setEnabled(darkMode);
            this.priceText.setTextColor(priceTextColor);
        }

        if ((dirtyFlags & 0x110L) != 0) {
            this.reduceMinusBgBinding.getRoot().setVisibility(reduceMinusBgVisibility);
            this.reduceMinusBinding.getRoot().setVisibility(reduceMinusVisibility);
            // The ActivityInfo, null included, is handed to the included binding unchanged.
            this.reduceMinusBinding.setActivityInfo(activityInfo);
        }
        if ((dirtyFlags & 0x108L) != 0) {
            this.billbordBackgroundBinding.getRoot().setVisibility(billbordVisibility);
            this.billbordBinding.getRoot().setVisibility(billbordVisibility);
            this.billbordBinding.setBillboard(billbordBean);
        }
        if ((dirtyFlags & 0x140L) != 0) {
            this.bottomLayout.setVisibility(bottomLayoutVisibility);
            this.cartsView.setVisibility(cartsViewVisibility);
        }
        if ((dirtyFlags & 0x125L) != 0) {
            // Rebinds the cart list when dark mode, the viewModel or the list contents change; the
            // third argument is the literal false.
            TravelCartsView.bindTravelCarsView(this.cartsView, darkMode, false, modelBeans);
        }
        // Included bindings run last so that values set on them above are applied in this same
        // pass.
        executeBindingsOn(reduceMinusBgBinding);
        executeBindingsOn(billbordBackgroundBinding);
        executeBindingsOn(reduceMinusBinding);
        executeBindingsOn(billbordBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (reduceMinusBgBinding.hasPendingBindings()) {
            return true;
        }
        if (billbordBackgroundBinding.hasPendingBindings()) {
            return true;
        }
        if (reduceMinusBinding.hasPendingBindings()) {
            return true;
        }
        if (billbordBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x100 is in every mask checked by executeBindings, so every block runs on the next pass;
        // the included bindings are reset before the rebind is requested.
        synchronized (this) {
            mDirtyFlags = 0x100L;
        }
        reduceMinusBgBinding.invalidateAll();
        billbordBackgroundBinding.invalidateAll();
        reduceMinusBinding.invalidateAll();
        billbordBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onPriceListChanged((MapMutableLiveData<List<PlatAllPrice>>) object, fieldId);
            case 1:
                return onReduceMinusChanged((TravelCarModelReduceMinusBinding) object, fieldId);
        }
        return false;
    }

    /**
     * Sets 0x1, which falls in the 0x125 mask and so refreshes the carts view.
     */
    public final boolean onPriceListChanged(MapMutableLiveData<List<PlatAllPrice>> priceList, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x2 for a change reported by the included reduce-minus binding.
     */
    public final boolean onReduceMinusChanged(TravelCarModelReduceMinusBinding reduceMinus, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        reduceMinusBgBinding.setLifecycleOwner(lifecycleOwner);
        billbordBackgroundBinding.setLifecycleOwner(lifecycleOwner);
        reduceMinusBinding.setLifecycleOwner(lifecycleOwner);
        billbordBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.h0 == variableId) {
            setDarkMode((boolean) variable);
        } else if (BR.h == variableId) {
            setBillbordBean((BillbordBean) variable);
        } else if (BR.d == variableId) {
            setActivityInfo((ActivityInfo) variable);
        } else if (BR.y3 == variableId) {
            setViewModel((TravelCarModelViewModel) variable);
        } else if (BR.C0 == variableId) {
            setExpanded((boolean) variable);
        } else if (BR.E0 == variableId) {
            setSelected((boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDarkMode(boolean darkMode) {
        this.mDarkMode = darkMode;
        synchronized (this) {
            mDirtyFlags |= 0x4;
        }
        notifyPropertyChanged(BR.h0);
        super.requestRebind();
    }

    @Override
    public void setBillbordBean(@Nullable BillbordBean billbordBean) {
        this.mBillbordBean = billbordBean;
        synchronized (this) {
            mDirtyFlags |= 0x8;
        }
        notifyPropertyChanged(BR.h);
        super.requestRebind();
    }

    @Override
    public void setActivityInfo(@Nullable ActivityInfo activityInfo) {
        this.mActivityInfo = activityInfo;
        synchronized (this) {
            mDirtyFlags |= 0x10;
        }
        notifyPropertyChanged(BR.d);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable TravelCarModelViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20;
        }
        notifyPropertyChanged(BR.y3);
        super.requestRebind();
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.mExpanded = expanded;
        synchronized (this) {
            mDirtyFlags |= 0x40;
        }
        notifyPropertyChanged(BR.C0);
        super.requestRebind();
    }

    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized (this) {
            mDirtyFlags |= 0x80;
        }
        notifyPropertyChanged(BR.E0);
        super.requestRebind();
    }

}

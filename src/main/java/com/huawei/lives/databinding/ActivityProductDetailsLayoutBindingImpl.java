/*
 * Binds a product details screen's views to a ProductDetailsViewModel. The constructor resolves
 * views and included layout bindings from the inflated root, and executeBindings copies the view
 * model's LiveData values into visibilities, texts, an image, a ratio and click handlers. Each
 * observed source owns one bit of mDirtyFlags, which the matching onChange handler, setViewModel
 * or invalidateAll sets. executeBindings takes and clears those bits under the object lock and
 * reruns only the sections whose mask overlaps them. Four included bindings are invalidated, given
 * the lifecycle owner and executed along with this one, and three of them also receive the view
 * model.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.utils.SpanUtils;
import com.huawei.lives.viewmodel.ProductDetailsViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Subclass of the ActivityProductDetailsLayoutBinding base, which holds most view fields and
 * mViewModel; this class adds the remaining views, the dirty-bit state and the binding logic.
 */
public class ActivityProductDetailsLayoutBindingImpl extends ActivityProductDetailsLayoutBinding  {

    /**
     * Records which slots of the 36-entry bindings array host included layouts: the hosting view's
     * slot, the include name, the slot that receives the included binding and its layout resource.
     */
    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The 36 here matches the slot count passed to mapBindings, and slots 0 through 35 are all
        // used across the two tables below.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(36);
        // The loading container at slot 3 hosts the progress layout, whose binding is stored in
        // slot 23.
        sIncludes.setIncludes(3, 
            new String[] {"isw_hw_progress"},
            new int[] {23},
            new int[] { R.layout.isw_hw_progress});
        // Slot 5 hosts the foot layout, whose binding goes to slot 26 and is later cast into
        // footLayout.
        sIncludes.setIncludes(5, 
            new String[] {"product_details_foot_layout"},
            new int[] {26},
            new int[] { R.layout.product_details_foot_layout});
        // Slot 6, rlSubHeader, hosts the sub header layout, whose binding is stored in slot 25.
        sIncludes.setIncludes(6, 
            new String[] {"sub_header_layout"},
            new int[] {25},
            new int[] { R.layout.sub_header_layout});
        // Slot 7 hosts the service item title layout, whose binding is stored in slot 24.
        sIncludes.setIncludes(7, 
            new String[] {"service_item_title"},
            new int[] {24},
            new int[] { R.layout.service_item_title});
        // Maps the resource ids of views that have an id but no bound expression to slots 22 and
        // 27 to 35, so mapBindings can still place them in the array.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.action_bar, 22);
        sViewsWithIds.put(R.id.ll_content, 27);
        sViewsWithIds.put(R.id.nsv_product, 28);
        sViewsWithIds.put(R.id.cl_product_info, 29);
        sViewsWithIds.put(R.id.product_info, 30);
        sViewsWithIds.put(R.id.ll_price, 31);
        sViewsWithIds.put(R.id.title_bg, 32);
        sViewsWithIds.put(R.id.rl_status_bar, 33);
        sViewsWithIds.put(R.id.iv_back_scroll, 34);
        sViewsWithIds.put(R.id.iv_back_init, 35);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout llRoot;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView tvCouponTip;
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.RelativeLayout rlLoading;
    // include
    @Nullable
    public final com.huawei.lives.databinding.ProductDetailsFootLayoutBinding footLayout;
    @NonNull
    public final android.widget.RelativeLayout rlSubHeader;
    @NonNull
    public final android.widget.ImageView ivProductPhoto;
    /**
     * Bits 0 to 12 follow onFieldChange's localFieldId (bit = 1 << id), 0x2000 marks a new view
     * model and 0x4000 a full invalidation. The field starts with every bit set, and the
     * constructor's invalidateAll replaces that value with 0x4000.
     */
    public long mDirtyFlags = -1L;

    /**
     * Inflation entry point: mapBindings walks the root and fills a 36-slot array with views and
     * included bindings using sIncludes and sViewsWithIds, then the array constructor takes over.
     */
    public ActivityProductDetailsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 36, sIncludes, sViewsWithIds));
    }
    public ActivityProductDetailsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 13 is the number of local observable ids the base tracks, matching cases 0 to 12 in
        // onFieldChange; the other arguments pass slot contents, cast to their expected types, to
        // the base class.
        super(bindingComponent, root, 13
            , (android.view.View) bindings[22]
            , (com.huawei.lives.widget.RingLayout) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.huawei.lives.widget.RingLayout) bindings[29]
            , (android.widget.RelativeLayout) bindings[4]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.view.View) bindings[10]
            , (android.widget.FrameLayout) bindings[8]
            , (android.widget.ImageView) bindings[35]
            , (android.widget.ImageView) bindings[34]
            , (android.widget.LinearLayout) bindings[27]
            , (android.widget.LinearLayout) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[31]
            , (androidx.core.widget.NestedScrollView) bindings[28]
            , (android.widget.FrameLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[30]
            , (com.huawei.lives.databinding.ServiceItemTitleBinding) bindings[24]
            , (com.huawei.lives.databinding.SubHeaderLayoutBinding) bindings[25]
            , (android.widget.RelativeLayout) bindings[21]
            , (android.widget.RelativeLayout) bindings[20]
            , (android.widget.RelativeLayout) bindings[33]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[15]
            , (android.widget.RelativeLayout) bindings[32]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[16]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[17]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[18]
            , (com.huawei.lives.widget.emui.EmuiTextView) bindings[19]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[23]
            );
        // Clears the tag the layout placed on each bound view to locate it during mapBindings.
        this.ringLayout.setTag(null);
        this.contentFrameLayout.setTag(null);
        this.topRelativeLayout1.setTag(null);
        this.textTitle.setTag(null);
        this.topRelativeLayout2.setTag(null);
        this.dividerView.setTag(null);
        this.frameLayout.setTag(null);
        this.secondLinearLayout.setTag(null);
        this.llRoot = (android.widget.LinearLayout) bindings[1];
        this.llRoot.setTag(null);
        this.tvCouponTip = (com.huawei.lives.widget.emui.EmuiTextView) bindings[14];
        this.tvCouponTip.setTag(null);
        this.ibBack = (android.widget.ImageButton) bindings[2];
        this.ibBack.setTag(null);
        this.rlLoading = (android.widget.RelativeLayout) bindings[3];
        this.rlLoading.setTag(null);
        this.footLayout = (com.huawei.lives.databinding.ProductDetailsFootLayoutBinding) bindings[26];
        // Registers each included binding as contained in this one, so its rebind requests are
        // routed through this binding.
        setContainedBinding(this.footLayout);
        this.rlSubHeader = (android.widget.RelativeLayout) bindings[6];
        this.rlSubHeader.setTag(null);
        this.ivProductPhoto = (android.widget.ImageView) bindings[9];
        this.ivProductPhoto.setTag(null);
        this.constraintLayoutFooter.setTag(null);
        setContainedBinding(this.serviceItemTitle);
        setContainedBinding(this.subHeaderLayout);
        this.topRelativeLayout3.setTag(null);
        this.topRelativeLayout.setTag(null);
        this.textView5.setTag(null);
        this.textView3.setTag(null);
        this.textView2.setTag(null);
        this.textView4.setTag(null);
        this.textView1.setTag(null);
        setContainedBinding(this.progressBar);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        // Schedules the first full pass, so the views are bound even before a view model is set.
        invalidateAll();
    }

    /**
     * Marks this binding and all four included ones dirty, then schedules a pass.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: 0x4000 is in every mask that gates a section in
                // executeBindings, so this bit alone reruns them all.
                mDirtyFlags = 0x4000L;
        }
        progressBar.invalidateAll();
        serviceItemTitle.invalidateAll();
        subHeaderLayout.invalidateAll();
        footLayout.invalidateAll();
        // Schedules a later executeBindings pass instead of binding inline.
        requestRebind();
    }

    /**
     * Reports pending work if this binding has any dirty bit or any of the four included bindings
     * has some, and stops checking at the first hit.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        if (serviceItemTitle.hasPendingBindings()) {
            return true;
        }
        if (subHeaderLayout.hasPendingBindings()) {
            return true;
        }
        if (footLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a change from observable local ids 0 to 12 to its handler, which sets bit 1 << id. An
     * unknown id returns false, so no rebind is requested.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSubHeader((com.huawei.lives.databinding.SubHeaderLayoutBinding) object, fieldId);
            case 1 :
                return onChangePubVisible((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeCouponText((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeContentVisible((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 4 :
                return onChangeCouponVisible((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 5 :
                return onChangeProductDetails((com.huawei.lives.databindings.event.SafeMutableLiveData<com.huawei.lives.ui.model.ProductDetailsData>) object, fieldId);
            case 6 :
                return onChangeServiceItemTitle((com.huawei.lives.databinding.ServiceItemTitleBinding) object, fieldId);
            case 7 :
                return onChangeErrorVisible((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
            case 8 :
                return onChangeCouponTip((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeIswHwProgress((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 10 :
                return onChangeCouponDesc((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 11 :
                return onChangeRatio((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String>) object, fieldId);
            case 12 :
                return onChangeLoadingVisible((com.huawei.lives.databindings.livedata.BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Each handler reacts only to BR._all, the whole-object change id; a single-property id
     * returns false and leaves the flags alone.
     */
    public final boolean onChangeSubHeader(com.huawei.lives.databinding.SubHeaderLayoutBinding SubHeader, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0, like bits 6 and 9 for the other includes, is outside every section
                    // mask, so it only marks pending work; the pass still ends by executing the
                    // included bindings.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangePubVisible(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> PubVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCouponText(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> CouponText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeContentVisible(com.huawei.lives.databindings.livedata.BooleanLiveData ContentVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCouponVisible(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> CouponVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeProductDetails(com.huawei.lives.databindings.event.SafeMutableLiveData<com.huawei.lives.ui.model.ProductDetailsData> ProductDetails, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeServiceItemTitle(com.huawei.lives.databinding.ServiceItemTitleBinding ServiceItemTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeErrorVisible(com.huawei.lives.databindings.livedata.BooleanLiveData ErrorVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCouponTip(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> CouponTip, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeIswHwProgress(com.huawei.lives.databinding.IswHwProgressBinding IswHwProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Ratio uses id 11 and bit 0x800, while the coupon description uses id 10 and 0x400, so both
     * handlers still follow the 1 << id rule.
     */
    public final boolean onChangeRatio(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> Ratio, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeCouponDesc(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.String> CouponDesc, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingVisible(com.huawei.lives.databindings.livedata.BooleanLiveData LoadingVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Gives every included binding the same owner, so their LiveData observers follow one
     * lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressBar.setLifecycleOwner(lifecycleOwner);
        serviceItemTitle.setLifecycleOwner(lifecycleOwner);
        subHeaderLayout.setLifecycleOwner(lifecycleOwner);
        footLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only BR.viewModel, and any other id returns false. A value of the wrong type fails
     * the cast with a ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((com.huawei.lives.viewmodel.ProductDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.ProductDetailsViewModel ViewModel) {
        // executeBindings reads this field only after it has taken and cleared the flags under the
        // same lock.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2000 is in every section mask, so a new view model recomputes every value and
            // re-registers every LiveData source against it.
            mDirtyFlags |= 0x2000L;
        }
        // Notifies observers of this binding's viewModel property.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Runs one pass: it reads the dirty bits, computes values only for sections whose mask
     * overlaps them, writes only the views those sections feed, then executes the included
     * bindings.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing together under the lock means a change reported during this pass
        // sets fresh bits and causes another pass, so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy lets the whole pass use one view model even if setViewModel runs meanwhile.
        ProductDetailsViewModel viewModel = mViewModel;
        String sales = null;
        String price = null;
        String mainPhotoUrl = null;
        String disPriceText = null;
        String originalPriceDescription = null;
        boolean priceEmpty = false;
        int pubVisibility = 0;
        int contentVisibility = 0;
        int couponVisibility = 0;
        int errorVisibility = 0;
        int loadingVisibility = 0;
        int salesVisibility = 0;
        int disPriceVisibility = 0;
        int titleVisibility = 0;
        int priceVisibility = 0;
        String couponText = null;
        String couponTip = null;
        String couponDesc = null;
        String ratio = null;
        LiveEvent backAction = null;
        LiveEvent takeCouponAction = null;

        // 0x7dbe covers bits 1 to 5, 7, 8 and 10 to 14; bits 0, 6 and 9 belong to included
        // bindings, so those bits alone skip value computation.
        if ((dirtyFlags & 0x7dbeL) != 0) {
            // Each section mask is its own bit plus 0x6000. For example, 0x6002 reruns on a pub
            // visibility change, a new view model or invalidateAll.
            if ((dirtyFlags & 0x6002L) != 0) {
                LiveData isPubVisible = null;
                if (viewModel != null) {
                    isPubVisible = viewModel.getIsPubVisible();
                }
                // Re-registers id 1 on the current LiveData in place of any earlier one; without a
                // view model it gets null, which drops the registration.
                updateLiveDataRegistration(1, isPubVisible);
                // safeUnbox turns a null Boolean into false, so a missing view model or an unset
                // value makes the views GONE.
                boolean pubVisible = ViewDataBinding.safeUnbox(isPubVisible != null ? (Boolean) isPubVisible.getValue() : null);
                dirtyFlags |= pubVisible ? 0x100000000L : 0x80000000L;
                pubVisibility = pubVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6008L) != 0) {
                LiveData isContentVisible = null;
                if (viewModel != null) {
                    isContentVisible = viewModel.getIsContentVisible();
                }
                updateLiveDataRegistration(3, isContentVisible);
                boolean contentVisible = ViewDataBinding.safeUnbox(isContentVisible != null ? (Boolean) isContentVisible.getValue() : null);
                dirtyFlags |= contentVisible ? 0x100000L : 0x80000L;
                contentVisibility = contentVisible ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x6010L) != 0) {
                LiveData isCouponVisible = null;
                if (viewModel != null) {
                    isCouponVisible = viewModel.getIsCouponVisible();
                }
                updateLiveDataRegistration(4, isCouponVisible);
                boolean couponVisible = ViewDataBinding.safeUnbox(isCouponVisible != null ? (Boolean) isCouponVisible.getValue() : null);
                dirtyFlags |= couponVisible ? 0x40000L : 0x20000L;
                couponVisibility = couponVisible ? View.VISIBLE : View.GONE;
            }
            // The product fields are copied once; with no view model or no product value every
            // string stays null.
            if ((dirtyFlags & 0x6020L) != 0) {
                LiveData productDetailsLiveData = null;
                if (viewModel != null) {
                    productDetailsLiveData = viewModel.getProductDetailsData();
                }
                updateLiveDataRegistration(5, productDetailsLiveData);
                ProductDetailsData productDetails = null;
                if (productDetailsLiveData != null) {
                    productDetails = (ProductDetailsData) productDetailsLiveData.getValue();
                }
                String currencySymbol = null;
                String disPrice = null;
                String title = null;
                if (productDetails != null) {
                    currencySymbol = productDetails.getCurrencySymbol();
                    mainPhotoUrl = productDetails.getMainPhotoUrl();
                    sales = productDetails.getSales();
                    disPrice = productDetails.getDisPrice();
                    title = productDetails.getTitle();
                    price = productDetails.getPrice();
                }
                boolean salesEmpty = StringUtils.isEmpty(sales);
                boolean disPriceEmpty = StringUtils.isEmpty(disPrice);
                // The discounted price text is built with its currency symbol even when disPrice
                // is empty, and the same text feeds the now-price description later.
                disPriceText = SpanUtils.buildSizedString(disPrice, currencySymbol);
                boolean titleEmpty = StringUtils.isEmpty(title);
                // The accessibility description for the original price is the original_price
                // string resource formatted with price.
                originalPriceDescription = ResUtils.getFormattedString(R.string.original_price, price);
                // Example: price "199" and disPrice "99" give priceEmpty false, so textView2 shows
                // "199" and is VISIBLE. With an empty price, textView2 is GONE and textView3's
                // description becomes disPriceText itself.
                priceEmpty = StringUtils.isEmpty(price);
                dirtyFlags |= salesEmpty ? 0x4000000L : 0x2000000L;
                dirtyFlags |= disPriceEmpty ? 0x10000000L : 0x8000000L;
                dirtyFlags |= titleEmpty ? 0x1000000L : 0x800000L;
                // The 0x200000000 bit set for a non-empty price is what later selects the "now
                // price" wording for textView3.
                if (priceEmpty) {
                    dirtyFlags |= 0x10000L | 0x400000000L;
                } else {
                    dirtyFlags |= 0x8000L | 0x200000000L;
                }
                salesVisibility = salesEmpty ? View.GONE : View.VISIBLE;
                disPriceVisibility = disPriceEmpty ? View.GONE : View.VISIBLE;
                // The title uses INVISIBLE rather than GONE, so an empty title keeps its space
                // while empty price, sales and discount views collapse.
                titleVisibility = titleEmpty ? View.INVISIBLE : View.VISIBLE;
                priceVisibility = priceEmpty ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x6080L) != 0) {
                LiveData isErrorVisible = null;
                if (viewModel != null) {
                    isErrorVisible = viewModel.getIsErrorVisible();
                }
                updateLiveDataRegistration(7, isErrorVisible);
                boolean errorVisible = ViewDataBinding.safeUnbox(isErrorVisible != null ? (Boolean) isErrorVisible.getValue() : null);
                dirtyFlags |= errorVisible ? 0x400000L : 0x200000L;
                errorVisibility = errorVisible ? View.VISIBLE : View.GONE;
            }
            // 0x6504 joins the coupon amount (0x4), period (0x100) and description (0x400) bits
            // with 0x6000, so couponData is fetched once for whichever of its three sources
            // changed.
            if ((dirtyFlags & 0x6504L) != 0) {
                ProductDetailsViewModel.CouponData couponData = null;
                if (viewModel != null) {
                    couponData = viewModel.getCouponData();
                }
                if ((dirtyFlags & 0x6004L) != 0) {
                    LiveData amount = null;
                    if (couponData != null) {
                        amount = couponData.getAmount();
                    }
                    // Id 2 follows the coupon amount LiveData, and its value becomes the text of
                    // textTitle.
                    updateLiveDataRegistration(2, amount);
                    if (amount != null) {
                        couponText = (String) amount.getValue();
                    }
                }
                if ((dirtyFlags & 0x6100L) != 0) {
                    LiveData tip = null;
                    if (couponData != null) {
                        tip = couponData.getPeriod();
                    }
                    // The period LiveData is observed under id 8, and its value is shown in
                    // tvCouponTip.
                    updateLiveDataRegistration(8, tip);
                    if (tip != null) {
                        couponTip = (String) tip.getValue();
                    }
                }
                if ((dirtyFlags & 0x6400L) != 0) {
                    LiveData desc = null;
                    if (couponData != null) {
                        // couponData.getValue() returns a LiveData, whose own getValue then yields
                        // the string for textView5.
                        desc = couponData.getValue();
                    }
                    updateLiveDataRegistration(10, desc);
                    if (desc != null) {
                        couponDesc = (String) desc.getValue();
                    }
                }
            }
            // The click actions are read directly and not observed, so they refresh only on a new
            // view model or a full invalidation; both stay null without a view model.
            if ((dirtyFlags & 0x6000L) != 0 && viewModel != null) {
                backAction = viewModel.getBackAction();
                takeCouponAction = viewModel.getTakeCouponAction();
            }
            // The ratio string is passed to ImageViewBindingAdapter.setRatio for frameLayout; it
            // stays null with no view model or no value.
            if ((dirtyFlags & 0x6800L) != 0) {
                LiveData ratioLiveData = null;
                if (viewModel != null) {
                    ratioLiveData = viewModel.getRatio();
                }
                updateLiveDataRegistration(11, ratioLiveData);
                if (ratioLiveData != null) {
                    ratio = (String) ratioLiveData.getValue();
                }
            }
            // 0x7000 adds the loading bit 0x1000 to 0x6000, and one visibility drives both the
            // loading container and the progress layout root.
            if ((dirtyFlags & 0x7000L) != 0) {
                LiveData isLoadingVisible = null;
                if (viewModel != null) {
                    isLoadingVisible = viewModel.getIsLoadingVisible();
                }
                updateLiveDataRegistration(12, isLoadingVisible);
                boolean loadingVisible = ViewDataBinding.safeUnbox(isLoadingVisible != null ? (Boolean) isLoadingVisible.getValue() : null);
                dirtyFlags |= loadingVisible ? 0x40000000L : 0x20000000L;
                loadingVisibility = loadingVisible ? View.VISIBLE : View.GONE;
            }
        }

        String disPriceDescription = null;
        // That bit is set only by a non-empty price in this pass's product section; otherwise
        // disPriceDescription stays null here.
        if ((dirtyFlags & 0x200000000L) != 0) {
            disPriceDescription = ResUtils.getFormattedString(R.string.now_price, disPriceText);
        }
        // productChanged uses the product section's mask, so it also gates the product view writes
        // further down.
        boolean productChanged = (dirtyFlags & 0x6020L) != 0;
        if (productChanged) {
            // without an original price the discounted price text alone describes the view
            if (priceEmpty) {
                disPriceDescription = disPriceText;
            }
        } else {
            // Outside a product pass the description is never applied, because the views that use
            // it are touched only when productChanged is true.
            disPriceDescription = null;
        }

        // The back action goes to headerView, ibBack, topRelativeLayout3 and topRelativeLayout,
        // and the take-coupon action goes only to topRelativeLayout2. Three included bindings
        // receive the view model here, before their passes run at the end.
        if ((dirtyFlags & 0x6000L) != 0) {
            ViewBindingAdapter.setClickEvent(this.headerView, backAction, null);
            ViewBindingAdapter.setClickEvent(this.topRelativeLayout2, takeCouponAction, null);
            ViewBindingAdapter.setClickEvent(this.ibBack, backAction, null);
            footLayout.setViewModel(viewModel);
            serviceItemTitle.setProductDetailsViewModel(viewModel);
            subHeaderLayout.setViewModel(viewModel);
            ViewBindingAdapter.setClickEvent(this.topRelativeLayout3, backAction, null);
            ViewBindingAdapter.setClickEvent(this.topRelativeLayout, backAction, null);
        }
        if ((dirtyFlags & 0x6010L) != 0) {
            this.ringLayout.setVisibility(couponVisibility);
        }
        if ((dirtyFlags & 0x6008L) != 0) {
            this.topRelativeLayout1.setVisibility(contentVisibility);
        }
        if ((dirtyFlags & 0x6004L) != 0) {
            TextViewBindingAdapter.setText(this.textTitle, couponText);
        }
        // The service item title's root follows the divider, so the whole included layout shares
        // the pub visibility.
        if ((dirtyFlags & 0x6002L) != 0) {
            this.dividerView.setVisibility(pubVisibility);
            this.serviceItemTitle.getRoot().setVisibility(pubVisibility);
        }
        if ((dirtyFlags & 0x6800L) != 0) {
            ImageViewBindingAdapter.setRatio(this.frameLayout, ratio);
        }
        if ((dirtyFlags & 0x6080L) != 0) {
            // llRoot's visibility follows the error flag.
            this.llRoot.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x6100L) != 0) {
            TextViewBindingAdapter.setText(this.tvCouponTip, couponTip);
        }
        if ((dirtyFlags & 0x7000L) != 0) {
            this.rlLoading.setVisibility(loadingVisibility);
            this.progressBar.getRoot().setVisibility(loadingVisibility);
        }
        if (productChanged) {
            // Loads mainPhotoUrl into the product photo and passes default_img_bg for both
            // drawable parameters of the adapter.
            ImageViewBindingAdapter.setImageUrl(this.ivProductPhoto, mainPhotoUrl, AppCompatResources.getDrawable(this.ivProductPhoto.getContext(), R.drawable.default_img_bg), AppCompatResources.getDrawable(this.ivProductPhoto.getContext(), R.drawable.default_img_bg));
            TextViewBindingAdapter.setText(this.textView3, disPriceText);
            this.textView3.setVisibility(disPriceVisibility);
            TextViewBindingAdapter.setText(this.textView2, price);
            this.textView2.setVisibility(priceVisibility);
            TextViewBindingAdapter.setText(this.textView4, sales);
            this.textView4.setVisibility(salesVisibility);
            this.textView1.setVisibility(titleVisibility);
            // setContentDescription needs API level 4, so the two descriptions are set only on
            // builds at or above it.
            if(getBuildSdkInt() >= 4) {
                this.textView3.setContentDescription(disPriceDescription);
                this.textView2.setContentDescription(originalPriceDescription);
            }
        }
        if ((dirtyFlags & 0x6400L) != 0) {
            TextViewBindingAdapter.setText(this.textView5, couponDesc);
        }
        // Only invalidateAll sets 0x4000, so the fixed loading message is set on a full
        // invalidation and a new view model does not reset it.
        if ((dirtyFlags & 0x4000L) != 0) {
            this.progressBar.setMessage(getRoot().getResources().getString(R.string.isw_movie_loading));
        }
        // The included bindings run last, after receiving the view model above, so their views
        // update in this same pass.
        executeBindingsOn(progressBar);
        executeBindingsOn(serviceItemTitle);
        executeBindingsOn(subHeaderLayout);
        executeBindingsOn(footLayout);
    }
}

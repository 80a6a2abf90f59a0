/*
 * Binds the main-tab fragment's views and five included child bindings to LiveData values read
 * from the view model. Changes enter through setViewModel, invalidateAll or onFieldChange, and
 * each sets bits in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the object lock, recomputes only the values whose bits are set, re-registers the
 * matching LiveData observers and applies the results. Bits 0x10000 (new model) and 0x20000 (full
 * rebind) are in every section mask, so either one recomputes everything. Child bindings are
 * flushed last.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.viewmodel.AbsParentTabViewModel;
import com.huawei.lives.viewmodel.MainTabFragmentViewModel;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.TabLayoutEx;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;

public class FragmentMainTabLayoutNewBindingImpl extends FragmentMainTabLayoutNewBinding {

    /**
     * Describes which included layouts sit under which parent views: slots 8 to 11 are children of
     * the view at slot 2, and slot 12 is a child of slot 6, matching the casts in the second
     * constructor.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Sized 15 to match the view count passed to mapBindings; every slot index listed in
        // setIncludes must fall below it.
        sIncludes = new ViewDataBinding.IncludedLayouts(15);
        sIncludes.setIncludes(2
                , new String[]{"child_oversea_layout", "include_set_network_layout", "sy_view_head_layout", "isw_hw_progress"}
                , new int[]{8, 9, 10, 11}
                , new int[]{R.layout.child_oversea_layout, R.layout.include_set_network_layout, R.layout.sy_view_head_layout, R.layout.isw_hw_progress});
        sIncludes.setIncludes(6
                , new String[]{"layout_login_tip_view"}
                , new int[]{12}
                , new int[]{R.layout.layout_login_tip_view});
        // Views found by resource id rather than by binding tag get slots 7, 13 and 14.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.select_service_guide, 7);
        sViewsWithIds.put(R.id.view_pager, 13);
        sViewsWithIds.put(R.id.layout_tab, 14);
    }

    @NonNull
    public final FrameLayout rootFrameLayout;
    /**
     * Included binding at slot 8; executeBindings gives it its root visibility, two texts and a
     * start event.
     */
    @Nullable
    public final ChildOverseaLayoutBinding childOverseaBinding;
    /**
     * Included binding at slot 9; its root visibility follows the error state, and it receives two
     * events.
     */
    @Nullable
    public final IncludeSetNetworkLayoutBinding setNetworkBinding;
    // one bit per observed field or variable; 0x20000 requests a full rebind
    public long mDirtyFlags = -1L;

    /**
     * Resolves the layout into a 15-slot array, then delegates; the order of that array decides
     * which cast in the next constructor gets which view.
     */
    public FragmentMainTabLayoutNewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    public FragmentMainTabLayoutNewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 16 as the local field count, one for each observed id 0 to 15 handled in
        // onFieldChange. Slot indices here must match sIncludes and sViewsWithIds, or the casts
        // throw ClassCastException at runtime.
        super(bindingComponent, root, 16
                , (TabLayoutEx) bindings[14]
                , (LinearLayout) bindings[1]
                , (LayoutLoginTipViewBinding) bindings[12]
                , (RingLayout) bindings[6]
                , (View) bindings[4]
                , (FrameLayout) bindings[3]
                , (RelativeLayout) bindings[2]
                , (View) bindings[7]
                , (RingLayout) bindings[5]
                , (IswHwProgressBinding) bindings[11]
                , (SyViewHeadLayoutBinding) bindings[10]
                , (ViewPager2) bindings[13]
        );
        // Resets the binding tags that mapBindings read on each plain bound view; views inside
        // included layouts are handled by their own bindings.
        this.rootLayout.setTag(null);
        this.rootFrameLayout = (FrameLayout) bindings[0];
        this.rootFrameLayout.setTag(null);
        this.childOverseaBinding = (ChildOverseaLayoutBinding) bindings[8];
        // Registers each included binding as contained by this one; all five are registered before
        // invalidateAll below calls into each of them.
        setContainedBinding(this.childOverseaBinding);
        this.setNetworkBinding = (IncludeSetNetworkLayoutBinding) bindings[9];
        setContainedBinding(this.setNetworkBinding);
        setContainedBinding(this.loginTipBinding);
        this.headRingLayout.setTag(null);
        this.topSpaceView.setTag(null);
        // Unlike the other bound views, this layout is left with a fixed string tag instead of
        // null.
        this.closeEggLayout.setTag("close egg");
        this.headerLayout.setTag(null);
        this.loadingRingLayout.setTag(null);
        setContainedBinding(this.progressBinding);
        setContainedBinding(this.headLayoutBinding);
        // Stores this binding on the root view so it can be retrieved from that view later.
        setRootTag(root);
        // Replaces the initial -1 in mDirtyFlags with the full-rebind bit and invalidates every
        // child, so the first binding pass sets every view.
        invalidateAll();
    }

    /**
     * 校验binding
     * @return boolean
     */
    @Override
    public boolean hasPendingBindings() {
        // Reads the flags under the same lock writers use; any set bit, including one from
        // onFieldChange not yet executed, counts as pending.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Children are checked outside the lock in a fixed order, and the first one with work
        // returns true; false requires all five to be clean.
        if (childOverseaBinding.hasPendingBindings()) {
            return true;
        }
        if (setNetworkBinding.hasPendingBindings()) {
            return true;
        }
        if (headLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (loginTipBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * 重新绑定
     */
    @Override
    public void invalidateAll() {
        // Assigns rather than ORs. The full-rebind bit alone is enough because every section mask
        // in executeBindings contains 0x20000, so earlier bits would add nothing.
        synchronized (this) {
            mDirtyFlags = 0x20000L;
        }
        // Children are invalidated too, because executeBindingsOn at the end of a pass only runs
        // work a child has pending.
        childOverseaBinding.invalidateAll();
        setNetworkBinding.invalidateAll();
        headLayoutBinding.invalidateAll();
        progressBinding.invalidateAll();
        loginTipBinding.invalidateAll();
        // Schedules executeBindings instead of running it now, so several invalidations before the
        // next pass collapse into one.
        requestRebind();
    }

    /**
     * variable的流控
     *
     * @param localFieldId 字段ID
     * @param object       目标对象
     * @param fieldId      值
     * @return boolean
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings, and it
        // decides the cast, so the object type must match. A true result tells the base class to
        // request a rebind; unknown ids return false.
        switch (localFieldId) {
        case 0:
            return onChangeTopTabVisible((BooleanLiveData) object, fieldId);
        case 1:
            return onChangeBackGroundVisibility((SafeMutableLiveData<Boolean>) object, fieldId);
        case 2:
            return onChangeHeadLayout((SyViewHeadLayoutBinding) object, fieldId);
        case 3:
            return onChangeLoginTip((LayoutLoginTipViewBinding) object, fieldId);
        case 4:
            return onChangeHeadActive((SafeMutableLiveData<Boolean>) object, fieldId);
        case 5:
            return onChangeErrorVisible((BooleanLiveData) object, fieldId);
        case 6:
            return onChangeHolderTitle((SafeMutableLiveData<String>) object, fieldId);
        case 7:
            return onChangeHeadHidden((SafeMutableLiveData<Boolean>) object, fieldId);
        case 8:
            return onChangeHeadText((SafeMutableLiveData<String>) object, fieldId);
        case 9:
            return onChangeHolderSubtitle((SafeMutableLiveData<String>) object, fieldId);
        case 10:
            return onChangeHeadEnabled((SafeMutableLiveData<Boolean>) object, fieldId);
        case 11:
            return onChangeEmptyVisible((BooleanLiveData) object, fieldId);
        case 12:
            return onChangeLoadingVisible((BooleanLiveData) object, fieldId);
        case 13:
            return onChangeHeadShown((SafeMutableLiveData<Boolean>) object, fieldId);
        case 14:
            return onChangeProgress((IswHwProgressBinding) object, fieldId);
        case 15:
            return onChangeImmerBackGround((SafeMutableLiveData<Drawable>) object, fieldId);
        }
        return false;
    }

    /**
     * state.getTopTabVisible()
     * <BooleanLiveData obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeTopTabVisible(BooleanLiveData TopTabVisible, int fieldId) {
        // Only a whole-object notification, BR._all, sets the bit; any other field id is ignored
        // and returns false, so no rebind is scheduled. Bit 0x1 drives the oversea child's root
        // visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * BackGroundVisibility
     * <SafeMutableLiveData<Boolean> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeBackGroundVisibility(SafeMutableLiveData<Boolean> backGroundVisibility, int fieldId) {
        // Bit 0x2 recomputes and applies the top spacer's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * head_layout
     * <SyViewHeadLayoutBinding obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHeadLayout(SyViewHeadLayoutBinding headLayout, int fieldId) {
        // Bit 0x4 lies outside the 0x3bff3 guard in executeBindings, so a change flagged here
        // alone recomputes no value; the pass still flushes the included head binding at its end.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * holder.getTitle()
     * <SafeMutableLiveData<String> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHolderTitle(SafeMutableLiveData<String> holderTitle, int fieldId) {
        // Bit 0x40 refreshes the oversea child's lower text from the holder's button text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * state.getErrorVisible()
     * <BooleanLiveData obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeErrorVisible(BooleanLiveData errorVisible, int fieldId) {
        // Bit 0x20 refreshes the network layout's visibility and the head layout's showBack flag
        // together.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * mHeadComponent.getMsgRedVisible()
     * <SafeMutableLiveData<Boolean> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHeadEnabled(SafeMutableLiveData<Boolean> headEnabled, int fieldId) {
        // Bit 0x400 refreshes the head binding's showSearch value.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    /**
     * mHeadComponent.getSignVisible()
     * <SafeMutableLiveData<Boolean> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHeadHidden(SafeMutableLiveData<Boolean> headHidden, int fieldId) {
        // Bit 0x80 refreshes the head binding's showMore value.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    /**
     * mHeadComponent.getSubTitleText()
     * <SafeMutableLiveData<String> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHeadText(SafeMutableLiveData<String> headText, int fieldId) {
        // Bit 0x100 refreshes the head binding's title.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    /**
     * holder.getSubtitle()
     * <SafeMutableLiveData<String> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHolderSubtitle(SafeMutableLiveData<String> holderSubtitle, int fieldId) {
        // Bit 0x200 refreshes the oversea child's upper text from the holder's content.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * mHeadComponent.getAccountVisible()
     * <SafeMutableLiveData<Boolean> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHeadActive(SafeMutableLiveData<Boolean> headActive, int fieldId) {
        // Bit 0x10 refreshes the head binding's showShare value.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * state.getEmptyVisible()
     * <BooleanLiveData obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeEmptyVisible(BooleanLiveData emptyVisible, int fieldId) {
        // Bit 0x800 refreshes the close-egg layout's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    /**
     * state.getLoadingVisible()
     * <BooleanLiveData obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeLoadingVisible(BooleanLiveData loadingVisible, int fieldId) {
        // Bit 0x1000 refreshes the progress child's root visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    /**
     * mHeadComponent.getMenuVisible()
     * <SafeMutableLiveData<Boolean> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeHeadShown(SafeMutableLiveData<Boolean> headShown, int fieldId) {
        // Bit 0x2000 refreshes the head binding's showDivider value.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    /**
     * progress
     * <IswHwProgressBinding obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeProgress(IswHwProgressBinding progress, int fieldId) {
        // Bit 0x4000 lies outside the 0x3bff3 guard, so it recomputes nothing by itself.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    /**
     * immerBackGround
     * <SafeMutableLiveData<Drawable> obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeImmerBackGround(SafeMutableLiveData<Drawable> immerBackGround, int fieldId) {
        // Bit 0x8000 refreshes the root layout's background drawable.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }

    /**
     * login_tip
     * <LayoutLoginTipViewBinding obs, int fieldId>
     * @return bool
     */
    public final boolean onChangeLoginTip(LayoutLoginTipViewBinding loginTip, int fieldId) {
        // Bit 0x8 lies outside the 0x3bff3 guard, so it recomputes nothing by itself.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Calls super first, then hands the same owner to every child so the LiveData they observe
        // follows the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        childOverseaBinding.setLifecycleOwner(lifecycleOwner);
        setNetworkBinding.setLifecycleOwner(lifecycleOwner);
        headLayoutBinding.setLifecycleOwner(lifecycleOwner);
        progressBinding.setLifecycleOwner(lifecycleOwner);
        loginTipBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * variable与DataBinding绑定
     * @param variableId ID
     * @param variable   对象
     * @return 是否成功
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Accepts only the viewModel id; any other id returns false with no side effects. A
        // non-null value of another type throws ClassCastException at the cast.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((MainTabFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * variable更新
     * variable : MainTabFragmentViewModel
     * @param viewModel obs
     */
    @Override
    public void setViewModel(@Nullable MainTabFragmentViewModel viewModel) {
        // The field is written before the dirty bit, so the pass requested below sees the new
        // model. Bit 0x10000 is in every section mask, so all values are re-read and every
        // LiveData registration moves to the new model's objects.
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        // Tells observers of this binding that its viewModel variable changed.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * 具体的实现
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock: a change that arrives while this pass runs sets fresh
        // bits and schedules another pass instead of being wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Read once into a local so that every section uses the same model, even if setViewModel
        // is called during the pass.
        MainTabFragmentViewModel viewModel = this.mViewModel;
        int topSpaceVisibility;
        int networkLayoutVisibility;
        int overseaVisibility;
        Boolean showDivider;
        LiveEvent searchClickEvent;
        Boolean showMore;
        String subTitleText;
        Boolean showShare;
        LiveEvent signClickEvent;
        LiveEvent retryEvent;
        LiveEvent startEvent;
        Boolean showSearch;
        Drawable immerBackGroundValue;
        LiveEvent setNetworkClickEvent;
        String holderSubtitle;
        String holderTitle;
        Boolean showBack;
        int progressVisibility;
        int closeEggVisibility;
        // 0x3bff3 is the union of every value-producing bit plus 0x10000 and 0x20000. It omits
        // 0x4, 0x8 and 0x4000, the ids typed as included bindings in onFieldChange, which produce
        // no value here.
        if ((0x3bff3L & dirtyFlags) != 0L) {
            // Example: backGroundVisibility posts false, and onChangeBackGroundVisibility sets
            // 0x2. 0x2 & 0x30002 is nonzero, safeUnbox yields false, topSpaceVisibility becomes
            // GONE and is applied at the 0x30002 step below; no other section runs.
            long backGroundDirty = dirtyFlags & 0x30002L;
            if (backGroundDirty != 0L) {
                LiveData backGroundVisibility;
                if (viewModel != null) {
                    backGroundVisibility = viewModel.backGroundVisibility;
                } else {
                    backGroundVisibility = null;
                }
                // Re-registers id 1 against the current LiveData, or unregisters it when null, so
                // a replaced model stops notifying through its old object.
                updateLiveDataRegistration(1, backGroundVisibility);
                // safeUnbox turns a null value or a missing LiveData into false, so a null model
                // hides the spacer.
                boolean visible = safeUnbox(backGroundVisibility != null
                        ? (Boolean) backGroundVisibility.getValue() : null);
                if (backGroundDirty != 0L) {
                    dirtyFlags |= visible ? 8388608L : 4194304L;
                }
                if (!visible) {
                    topSpaceVisibility = View.GONE;
                } else {
                    topSpaceVisibility = View.VISIBLE;
                }
            } else {
                // A placeholder, like every default in the else branches below: the apply step
                // uses the same mask, so this VISIBLE is never written to the view.
                topSpaceVisibility = View.VISIBLE;
            }
            // These events come from plain getters with no observer registered, so they are
            // refreshed only when the model changes or on a full rebind.
            if ((dirtyFlags & 0x30000L) != 0L) {
                MainTabFragmentViewModel.ClickHolder clickHolder;
                if (viewModel != null) {
                    setNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                    searchClickEvent = viewModel.getOnSearchClickEvent();
                    signClickEvent = viewModel.getOnSignClickEvent();
                    clickHolder = viewModel.getClickHolder();
                } else {
                    setNetworkClickEvent = null;
                    searchClickEvent = null;
                    signClickEvent = null;
                    clickHolder = null;
                }
                // Start and retry events come from the click holder; a null holder yields null for
                // both.
                if (clickHolder != null) {
                    startEvent = clickHolder.getStartEvent();
                    retryEvent = clickHolder.getRetryEvent();
                } else {
                    retryEvent = null;
                    startEvent = null;
                }
            } else {
                setNetworkClickEvent = null;
                searchClickEvent = null;
                signClickEvent = null;
                retryEvent = null;
                startEvent = null;
            }
            // 0x31821 joins the four CommonState bits 0x1, 0x20, 0x800 and 0x1000 with 0x30000;
            // state is fetched once and shared by all four lookups.
            if ((dirtyFlags & 0x31821L) != 0L) {
                CommonState state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                long topTabDirty = dirtyFlags & 0x30001L;
                if (topTabDirty != 0L) {
                    LiveData data;
                    if (state != null) {
                        data = state.getTopTabVisible();
                    } else {
                        data = null;
                    }
                    // Id 0 tracks the top-tab LiveData, whose value decides the oversea child's
                    // visibility.
                    updateLiveDataRegistration(0, data);
                    boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                    if (topTabDirty != 0L) {
                        dirtyFlags |= visible ? 33554432L : 16777216L;
                    }
                    if (!visible) {
                        overseaVisibility = View.GONE;
                    } else {
                        overseaVisibility = View.VISIBLE;
                    }
                } else {
                    overseaVisibility = View.VISIBLE;
                }
                long errorDirty = dirtyFlags & 0x30020L;
                if (errorDirty != 0L) {
                    LiveData data;
                    if (state != null) {
                        data = state.getErrorVisible();
                    } else {
                        data = null;
                    }
                    // The raw Boolean, possibly null, is kept in showBack for the head layout,
                    // while its unboxed copy sets the network layout's visibility.
                    updateLiveDataRegistration(5, data);
                    if (data != null) {
                        showBack = (Boolean) data.getValue();
                    } else {
                        showBack = null;
                    }
                    boolean visible = safeUnbox(showBack);
                    if (errorDirty != 0L) {
                        dirtyFlags |= visible ? 134217728L : 67108864L;
                    }
                    if (!visible) {
                        networkLayoutVisibility = View.GONE;
                    } else {
                        networkLayoutVisibility = View.VISIBLE;
                    }
                } else {
                    showBack = null;
                    networkLayoutVisibility = View.VISIBLE;
                }
                long emptyDirty = dirtyFlags & 0x30800L;
                if (emptyDirty != 0L) {
                    LiveData data;
                    if (state != null) {
                        data = state.getEmptyVisible();
                    } else {
                        data = null;
                    }
                    // Id 11 tracks the empty-state LiveData, which drives the close-egg layout.
                    updateLiveDataRegistration(11, data);
                    boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                    if (emptyDirty != 0L) {
                        dirtyFlags |= visible ? 2097152L : 1048576L;
                    }
                    if (!visible) {
                        closeEggVisibility = View.GONE;
                    } else {
                        closeEggVisibility = View.VISIBLE;
                    }
                } else {
                    closeEggVisibility = View.VISIBLE;
                }
                long loadingDirty = dirtyFlags & 0x31000L;
                if (loadingDirty != 0L) {
                    LiveData data;
                    if (state != null) {
                        data = state.getLoadingVisible();
                    } else {
                        data = null;
                    }
                    // Id 12 tracks the loading LiveData, which drives the progress child's root.
                    updateLiveDataRegistration(12, data);
                    boolean visible = safeUnbox(data != null ? (Boolean) data.getValue() : null);
                    if (loadingDirty != 0L) {
                        dirtyFlags |= visible ? 524288L : 262144L;
                    }
                    // True shows the progress root; null or false hides it.
                    progressVisibility = visible ? View.VISIBLE : View.GONE;
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                showBack = null;
                closeEggVisibility = View.VISIBLE;
                overseaVisibility = View.VISIBLE;
                networkLayoutVisibility = View.VISIBLE;
                progressVisibility = View.VISIBLE;
            }
            // 0x32590 covers the five head-component bits 0x10, 0x80, 0x100, 0x400 and 0x2000 plus
            // 0x30000; the component is fetched once for all five.
            if ((0x32590L & dirtyFlags) != 0L) {
                AbsParentTabViewModel.HeadComponent mHeadComponent;
                if (viewModel != null) {
                    mHeadComponent = viewModel.getMHeadComponent();
                } else {
                    mHeadComponent = null;
                }
                if ((dirtyFlags & 0x30010L) != 0L) {
                    LiveData data;
                    if (mHeadComponent != null) {
                        data = mHeadComponent.getAccountVisible();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(4, data);
                    // Head-component values stay boxed, so a null reaches the head binding's
                    // setters unchanged instead of becoming false.
                    if (data != null) {
                        showShare = (Boolean) data.getValue();
                    } else {
                        showShare = null;
                    }
                } else {
                    showShare = null;
                }
                if ((dirtyFlags & 0x30080L) != 0L) {
                    LiveData data;
                    if (mHeadComponent != null) {
                        data = mHeadComponent.getSignVisible();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(7, data);
                    if (data != null) {
                        showMore = (Boolean) data.getValue();
                    } else {
                        showMore = null;
                    }
                } else {
                    showMore = null;
                }
                if ((dirtyFlags & 0x30100L) != 0L) {
                    LiveData data;
                    if (mHeadComponent != null) {
                        data = mHeadComponent.getSubTitleText();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(8, data);
                    if (data != null) {
                        subTitleText = (String) data.getValue();
                    } else {
                        subTitleText = null;
                    }
                } else {
                    subTitleText = null;
                }
                if ((dirtyFlags & 0x30400L) != 0L) {
                    LiveData data;
                    if (mHeadComponent != null) {
                        data = mHeadComponent.getMsgRedVisible();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(10, data);
                    if (data != null) {
                        showSearch = (Boolean) data.getValue();
                    } else {
                        showSearch = null;
                    }
                } else {
                    showSearch = null;
                }
                if ((dirtyFlags & 0x32000L) != 0L) {
                    LiveData data;
                    if (mHeadComponent != null) {
                        data = mHeadComponent.getMenuVisible();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(13, data);
                    if (data != null) {
                        showDivider = (Boolean) data.getValue();
                    } else {
                        showDivider = null;
                    }
                } else {
                    showDivider = null;
                }
            } else {
                showSearch = null;
                showDivider = null;
                showMore = null;
                subTitleText = null;
                showShare = null;
            }
            // 0x30240 covers holder bits 0x40 and 0x200; the title comes from the button-text
            // LiveData and the subtitle from the content LiveData.
            if ((dirtyFlags & 0x30240L) != 0L) {
                MainTabFragmentViewModel.LiveHolder holder;
                if (viewModel != null) {
                    holder = viewModel.getHolder();
                } else {
                    holder = null;
                }
                if ((dirtyFlags & 0x30040L) != 0L) {
                    LiveData data;
                    if (holder != null) {
                        data = holder.getButtonText();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(6, data);
                    if (data != null) {
                        holderTitle = (String) data.getValue();
                    } else {
                        holderTitle = null;
                    }
                } else {
                    holderTitle = null;
                }
                if ((dirtyFlags & 0x30200L) != 0L) {
                    LiveData data;
                    if (holder != null) {
                        data = holder.getContent();
                    } else {
                        data = null;
                    }
                    updateLiveDataRegistration(9, data);
                    if (data != null) {
                        holderSubtitle = (String) data.getValue();
                    } else {
                        holderSubtitle = null;
                    }
                } else {
                    holderSubtitle = null;
                }
            } else {
                holderTitle = null;
                holderSubtitle = null;
            }
            // 0x38000 is the background bit plus 0x30000; a null model, LiveData or value yields a
            // null drawable.
            if ((dirtyFlags & 0x38000L) != 0L) {
                LiveData immerBackGround;
                if (viewModel != null) {
                    immerBackGround = viewModel.getImmerBackGround();
                } else {
                    immerBackGround = null;
                }
                updateLiveDataRegistration(15, immerBackGround);
                if (immerBackGround != null) {
                    immerBackGroundValue = (Drawable) immerBackGround.getValue();
                } else {
                    immerBackGroundValue = null;
                }
            } else {
                immerBackGroundValue = null;
            }
        } else {
            // Reached when no bit is set, or only 0x4, 0x8 or 0x4000; these defaults are never
            // applied, because every apply step below needs a bit that is clear.
            closeEggVisibility = View.VISIBLE;
            showBack = null;
            holderTitle = null;
            topSpaceVisibility = View.VISIBLE;
            overseaVisibility = View.VISIBLE;
            immerBackGroundValue = null;
            holderSubtitle = null;
            startEvent = null;
            retryEvent = null;
            setNetworkClickEvent = null;
            networkLayoutVisibility = View.VISIBLE;
            signClickEvent = null;
            searchClickEvent = null;
            progressVisibility = View.VISIBLE;
            subTitleText = null;
            showShare = null;
            showMore = null;
            showSearch = null;
            showDivider = null;
        }
        // Each apply step uses exactly the mask that produced its value, so a view is touched only
        // when its source changed.
        if ((dirtyFlags & 0x38000L) != 0L) {
            // A null drawable clears the root layout's background through the adapter.
            ViewBindingAdapter.setBackground(this.rootLayout, immerBackGroundValue);
        }
        if ((dirtyFlags & 0x30001L) != 0L) {
            this.childOverseaBinding.getRoot().setVisibility(overseaVisibility);
        }
        if ((dirtyFlags & 0x30040L) != 0L) {
            this.childOverseaBinding.setLowerText(holderTitle);
        }
        if ((dirtyFlags & 0x30200L) != 0L) {
            this.childOverseaBinding.setUpperText(holderSubtitle);
        }
        // Set only when the model changes or on a full rebind, matching how the events were read
        // above.
        if ((dirtyFlags & 0x30000L) != 0L) {
            this.childOverseaBinding.setLiveEvent(startEvent);
            this.setNetworkBinding.setRefreshEvent(retryEvent);
            this.setNetworkBinding.setRetryEvent(setNetworkClickEvent);
            this.headLayoutBinding.setBackAction(signClickEvent);
            this.headLayoutBinding.setShareAction(searchClickEvent);
        }
        if ((dirtyFlags & 0x30020L) != 0L) {
            this.setNetworkBinding.getRoot().setVisibility(networkLayoutVisibility);
            // The error-state value feeds both this flag and the network layout's visibility, so
            // the two always update in the same pass.
            this.headLayoutBinding.setShowBack(showBack);
        }
        // Runs only on a full rebind: the top margin comes from a dimension resource and depends
        // on no observed value, so a model change alone does not reapply it.
        if ((0x20000L & dirtyFlags) != 0L) {
            View topSpace = this.topSpaceView;
            // getDimension returns the resource converted to pixels as a float.
            CommonBindingAdapters.setLayoutMarginTop(topSpace, topSpace.getResources().getDimension(R.dimen.top_tab_height));
        }
        if ((dirtyFlags & 0x30002L) != 0L) {
            this.topSpaceView.setVisibility(topSpaceVisibility);
        }
        if ((0x30800L & dirtyFlags) != 0L) {
            this.closeEggLayout.setVisibility(closeEggVisibility);
        }
        if ((0x31000L & dirtyFlags) != 0L) {
            this.progressBinding.getRoot().setVisibility(progressVisibility);
        }
        if ((0x30100L & dirtyFlags) != 0L) {
            this.headLayoutBinding.setTitle(subTitleText);
        }
        if ((dirtyFlags & 0x30010L) != 0L) {
            this.headLayoutBinding.setShowShare(showShare);
        }
        if ((dirtyFlags & 0x30080L) != 0L) {
            this.headLayoutBinding.setShowMore(showMore);
        }
        if ((0x30400L & dirtyFlags) != 0L) {
            this.headLayoutBinding.setShowSearch(showSearch);
        }
        if ((dirtyFlags & 0x32000L) != 0L) {
            this.headLayoutBinding.setShowDivider(showDivider);
        }
        // Children run after this binding has set their variables, and executeBindingsOn runs each
        // child's pending work now, so each child applies this pass's values; the order is fixed:
        // oversea, network, head, progress, login tip.
        executeBindingsOn(childOverseaBinding);
        executeBindingsOn(setNetworkBinding);
        executeBindingsOn(headLayoutBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(loginTipBinding);
    }
}

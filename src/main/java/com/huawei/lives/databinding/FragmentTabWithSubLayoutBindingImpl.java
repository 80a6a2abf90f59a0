/*
 * Binds a tab fragment's header views to an AbsParentTabViewModel. It sets a background drawable
 * and a click event on subLayout, and the visibility of subLayout and secondImage from two Boolean
 * LiveData held by the model's head component. Setters and LiveData callbacks only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits and
 * refreshes only the views whose inputs changed. Bits 0x1, 0x2 and 0x4 belong to the LiveData in
 * observer slots 0, 1 and 2, 0x8 to a new view model and 0x10 to a full rebind, so slot numbers in
 * updateLiveDataRegistration and onFieldChange must stay in step.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.R;
import com.huawei.lives.widget.BR;

/**
 * The model itself is not registered as an observable, only its LiveData are, so a different model
 * is picked up only through setViewModel.
 */
public class FragmentTabWithSubLayoutBindingImpl extends FragmentTabWithSubLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {

        // Views that have an id but no expression are found by id and placed at binding indices 3
        // to 6; indices 0 to 2 are left to the views found through their tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hw_view_head, 3);
        sViewsWithIds.put(R.id.iv_msg, 4);
        sViewsWithIds.put(R.id.tab_layout, 5);
        sViewsWithIds.put(R.id.view_pager, 6);

    }
    /**
     * mDirtyFlags 标志位
     */

    public long mDirtyFlags = -1L;

    /**
     * Maps the inflated root into a seven-slot array, one entry per view index that the main
     * constructor casts below.
     */
    public FragmentTabWithSubLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    public FragmentTabWithSubLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observer slots, one for each LiveData that executeBindings
        // registers.
        super(bindingComponent, root, 3
                , (android.widget.RelativeLayout) bindings[3]
                , (android.widget.RelativeLayout) bindings[1]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.ImageView) bindings[2]
                , (android.widget.LinearLayout) bindings[0]
                , (com.huawei.lives.widget.TabLayoutEx) bindings[5]
                , (androidx.viewpager2.widget.ViewPager2) bindings[6]
        );
        // Clears the binding tags once the views are held in fields, since the index lookup no
        // longer needs them.
        this.subLayout.setTag(null);
        this.secondImage.setTag(null);
        this.subLayout.setTag(null);
        setRootTag(root);
        // Sets only the full bit and schedules the first pass, so every view is bound from
        // whatever model is set by then.
        invalidateAll();
    }

    /**
     * invalidateAll
     * 标志位
     */
    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which is shared by the setters, the LiveData callbacks and
        // executeBindings.
        synchronized(this) {
                // Assigning instead of OR-ing is enough here, because 0x10 alone passes every mask
                // tested in executeBindings.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    /**
     * hasPendingBindings
     * 绑定方法
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work; the value returns to 0 only when
            // executeBindings takes the bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * setVariable
     * 在加载布局获取ViewDataBinding后，将传过来的Model和我们的布局文件绑定
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 301 is the id of mViewModel. Any other id returns false so the caller knows the variable
        // was not taken.
        if (BR.viewModel == variableId) {
            // A variable of another type fails this cast with a ClassCastException instead of
            // returning false.
            setViewModel((com.huawei.lives.viewmodel.AbsParentTabViewModel)variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.huawei.lives.viewmodel.AbsParentTabViewModel ViewModel) {
        // The field is written before the dirty bit, so the pass that the bit triggers reads the
        // new model.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 marks a new mViewModel. All masks in executeBindings include 0x8, so swapping
            // the model rereads every field.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.viewModel);
        // requestRebind schedules executeBindings, so several setters called before the next frame
        // share one pass.
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration: 0 msgRedVisible, 1
        // backGround, 2 accountVisible. A true result makes the base class schedule a rebind, and
        // an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onMsgRedVisibleChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onBackgroundChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<android.graphics.drawable.Drawable>) object, fieldId);
            case 2 :
                return onAccountVisibleChanged((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    public final boolean onMsgRedVisibleChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> MsgRedVisibleChanged, int fieldId) {
        // LiveData changes arrive with fieldId BR._all; any other id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks msgRedVisible, which reaches secondImage visibility through the 0x19
                    // branch.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onBackgroundChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<android.graphics.drawable.Drawable> BackgroundChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks only the background, so the next pass reruns just the 0x1a branch.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onAccountVisibleChanged(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> AccountVisibleChanged, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Marks accountVisible, which reaches subLayout visibility through the 0x1c
                    // branch.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: after only msgRedVisible posts, dirtyFlags is 0x1. Mask 0x1a misses, 0x1d hits
        // and rereads headComponent, 0x19 hits and recomputes the visibility, and 0x1c and 0x18
        // miss, so only secondImage.setVisibility runs.
        long dirtyFlags = 0;
        synchronized(this) {
            // Bits are taken and cleared in one locked step, so a change that arrives during the
            // pass sets fresh bits and gets its own pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A local copy keeps the whole pass on one model even if setViewModel runs meanwhile.
        com.huawei.lives.viewmodel.AbsParentTabViewModel mViewModel = this.mViewModel;
        androidx.lifecycle.LiveData<android.graphics.drawable.Drawable> viewModelBackGround = null;
        int viewModelHeadComponentAccountVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelHeadComponentAccountVisibleGetValue = false;
        int viewModelHeadComponentMsgRedVisibleViewVISIBLEViewGONE = 0;
        boolean viewModelHeadComponentMsgRedVisibleGetValue = false;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHeadComponentAccountVisible = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelHeadComponentMsgRedVisible = null;
        android.graphics.drawable.Drawable viewModelBackGroundGetValue = null;
        com.huawei.lives.databindings.event.LiveEvent viewModelOnMsgClickEvent = null;
        com.huawei.lives.viewmodel.AbsParentTabViewModel.HeadComponent viewModelHeadComponent = null;

        if ((dirtyFlags & 0x1fL) != 0) {



            // 0x1a is backGround (0x2), mViewModel (0x8) and the full bit (0x10).
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (mViewModel != null) {
                        // read mViewModel.backGround
                        viewModelBackGround = mViewModel.backGround;
                    }
                    // Also called with null, so the LiveData of a replaced mViewModel stops being
                    // observed.
                    updateLiveDataRegistration(1, viewModelBackGround);


                if (viewModelBackGround != null) {
                    // read mViewModel.backGround.getValue()
                    viewModelBackGroundGetValue = viewModelBackGround.getValue();
                }
            }
            // 0x1d covers msgRedVisible, accountVisible, mViewModel and the full bit. headComponent
            // is read only when one of these changed.
            if ((dirtyFlags & 0x1dL) != 0) {


                    if (mViewModel != null) {
                        // read mViewModel.headComponent
                        viewModelHeadComponent = mViewModel.getMHeadComponent();
                    }


                // A null mViewModel, headComponent or value unboxes to false, which leaves the view
                // GONE.
                if ((dirtyFlags & 0x19L) != 0) {


                        if (viewModelHeadComponent != null) {
                            // read mViewModel.headComponent.msgRedVisible
                            viewModelHeadComponentMsgRedVisible = viewModelHeadComponent.getMsgRedVisible();
                        }
                        // Slot 0 observes this LiveData; passing null drops the old observer once
                        // headComponent or the model is gone.
                        updateLiveDataRegistration(0, viewModelHeadComponentMsgRedVisible);


                    // read safeUnbox(mViewModel.headComponent.msgRedVisible.getValue())
                    viewModelHeadComponentMsgRedVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeadComponentMsgRedVisible != null ? viewModelHeadComponentMsgRedVisible.getValue() : null);
                    if((dirtyFlags & 0x19L) != 0) {
                        if(viewModelHeadComponentMsgRedVisibleGetValue) {
                                dirtyFlags |= 0x40L;
                        }
                        else {
                                dirtyFlags |= 0x20L;
                        }
                    }


                        // read safeUnbox(mViewModel.headComponent.msgRedVisible.getValue()) ? View.VISIBLE : View.GONE
                        viewModelHeadComponentMsgRedVisibleViewVISIBLEViewGONE = (viewModelHeadComponentMsgRedVisibleGetValue) ? View.VISIBLE : View.GONE;
                }
                if ((dirtyFlags & 0x1cL) != 0) {


                        if (viewModelHeadComponent != null) {
                            // read mViewModel.headComponent.accountVisible
                            viewModelHeadComponentAccountVisible = viewModelHeadComponent.getAccountVisible();
                        }
                        // Slot 2 observes accountVisible the same way that slot 0 observes
                        // msgRedVisible.
                        updateLiveDataRegistration(2, viewModelHeadComponentAccountVisible);


                    // read safeUnbox(mViewModel.headComponent.accountVisible.getValue())
                    viewModelHeadComponentAccountVisibleGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelHeadComponentAccountVisible != null ? viewModelHeadComponentAccountVisible.getValue() : null);
                    if((dirtyFlags & 0x1cL) != 0) {
                        if(viewModelHeadComponentAccountVisibleGetValue) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }


                        // read safeUnbox(mViewModel.headComponent.accountVisible.getValue()) ? View.VISIBLE : View.GONE
                        viewModelHeadComponentAccountVisibleViewVISIBLEViewGONE = (viewModelHeadComponentAccountVisibleGetValue) ? View.VISIBLE : View.GONE;
                }
            }

            // onMsgClickEvent is a plain field and is not observed, so it is reread only for a new
            // model or a full rebind.
            if ((dirtyFlags & 0x18L) != 0) {



                    if (mViewModel != null) {
                        // read mViewModel.onMsgClickEvent
                        viewModelOnMsgClickEvent = mViewModel.onMsgClickEvent;
                    }
            }
        }
        // accountVisible drives subLayout, not secondImage; a false or missing value gives GONE.
        if ((dirtyFlags & 0x1cL) != 0) {

            this.subLayout.setVisibility(viewModelHeadComponentAccountVisibleViewVISIBLEViewGONE);
        }
        // The click event is rebound only when mViewModel changes. A null mViewModel passes a null
        // event.
        if ((dirtyFlags & 0x18L) != 0) {

            com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter.setClickEvent(this.subLayout, viewModelOnMsgClickEvent, null);
        }
        // secondImage shows only while msgRedVisible holds true.
        if ((dirtyFlags & 0x19L) != 0) {

            this.secondImage.setVisibility(viewModelHeadComponentMsgRedVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // A null drawable, from a null model or an unset LiveData, clears subLayout's
            // background.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.subLayout, viewModelBackGroundGetValue);
        }
    }
}

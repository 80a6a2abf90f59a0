/*
 * Binds a tab fragment's view model to a layout made of a background container, a refreshable
 * component list, a header, and included panels for loading, server error, network settings and a
 * child/oversea hint. Each observed LiveData and three of the included bindings own a local field
 * id from 0 to 18, and a change reported through onFieldChange sets that id's bit (1 << id) in
 * mDirtyFlags. setViewModel sets bit 19 and invalidateAll sets bit 20. executeBindings takes and
 * clears the bits under the lock, reads only values whose bits are set (or all of them after bit
 * 19 or 20), re-registers observers, and writes results into views and included bindings. It then
 * runs the included bindings' own pending work, and lifecycle owner, invalidation and pending
 * checks are forwarded to all five included bindings.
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

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ComponentViewAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.BaseTabFragmentViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredComponentView;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredScrollingLayout;
import com.huawei.skytone.framework.concurrent.Action1;

import java.util.List;

/**
 * Adds the fields for bindings-array slots 0, 5, 6 and 8. The other bound views and included
 * bindings are handed to the base class by the second constructor.
 */
public class FragmentMainTabLayoutBindingImpl extends com.huawei.lives.databinding.FragmentMainTabLayoutBinding {

    /**
     * Describes the layouts included inside slot 2, the RelativeLayout that the base class
     * receives as tabRelativeLayout. The three arrays match by position: include name, slot in the
     * bindings array (6 to 10) and layout resource, and 12 is the size of the whole bindings
     * array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(2,
                new String[] {"child_oversea_layout", "include_server_error_layout", "include_set_network_layout", "sy_view_head_layout", "isw_hw_progress"},
                new int[] {6, 7, 8, 9, 10},
                new int[] {R.layout.child_oversea_layout, R.layout.include_server_error_layout, R.layout.include_set_network_layout, R.layout.sy_view_head_layout, R.layout.isw_hw_progress});
        // Views that have an id but take no binding value; nsp_layout lands in slot 11, which the
        // constructor passes to the base as the NestedStaggeredScrollingLayout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.nsp_layout, 11);
    }
    /**
     * Slot 0 of the bindings array, the root FrameLayout of this layout.
     */
    @NonNull
    public final FrameLayout contentFrame;
    /**
     * Included binding in slot 6; executeBindings gives it the login event, upper and lower text,
     * and a root visibility that follows showChildView.
     */
    @Nullable
    public final com.huawei.lives.databinding.ChildOverseaLayoutBinding childOverseaLayoutBind;
    /**
     * Included binding in slot 8; its root is shown only while showViewNetworkError unboxes to
     * true, and it receives the retry and set-network events.
     */
    @Nullable
    public final com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding includeSetNetworkLayout;
    /**
     * Slot 5; its visibility always matches the child/oversea panel.
     */
    @NonNull
    public final View spacerView;

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Passes the same owner to every included binding, since LiveData observers registered by a
     * binding need a lifecycle owner before they deliver updates.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        childOverseaLayoutBind.setLifecycleOwner(lifecycleOwner);
        serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        includeSetNetworkLayout.setLifecycleOwner(lifecycleOwner);
        headLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * mapBindings walks the view tree under root and fills a 12-slot array using sIncludes and
     * sViewsWithIds, which the other constructor then reads by index.
     */
    public FragmentMainTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * The 19 given to the base is the number of local field ids, matching cases 0 to 18 in
     * onFieldChange. Slots 1, 11, 3, 2, 7, 4, 10 and 9 become the base fields linearContainer, the
     * scrolling layout, refreshLayout, tabRelativeLayout, serverErrorLayout, componentView,
     * progressLayout and headLayout, in that order.
     */
    public FragmentMainTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 19
            , (LinearLayout) bindings[1]
            , (NestedStaggeredScrollingLayout) bindings[11]
            , (HwSmartRefreshLayout) bindings[3]
            , (RelativeLayout) bindings[2]
            , (com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) bindings[7]
            , (NestedStaggeredComponentView) bindings[4]
            , (com.huawei.lives.databinding.IswHwProgressBinding) bindings[10]
            , (com.huawei.lives.databinding.SyViewHeadLayoutBinding) bindings[9]
            );
        // Views that receive bound values get their layout tags cleared once they are captured.
        this.linearContainer.setTag(null);
        this.contentFrame = (FrameLayout) bindings[0];
        this.contentFrame.setTag(null);
        this.childOverseaLayoutBind = (com.huawei.lives.databinding.ChildOverseaLayoutBinding) bindings[6];
        // Links the included binding to this one so its rebind requests are routed through this
        // binding.
        setContainedBinding(this.childOverseaLayoutBind);
        this.includeSetNetworkLayout = (com.huawei.lives.databinding.IncludeSetNetworkLayoutBinding) bindings[8];
        setContainedBinding(this.includeSetNetworkLayout);
        this.spacerView = (View) bindings[5];
        this.spacerView.setTag(null);
        // Unlike the other bound views, refreshLayout gets a fixed string tag instead of null.
        this.refreshLayout.setTag("close egg");
        this.tabRelativeLayout.setTag(null);
        setContainedBinding(this.serverErrorLayout);
        this.componentView.setTag(null);
        setContainedBinding(this.progressLayout);
        setContainedBinding(this.headLayout);
        // Marks root so this binding object can be found again from the view.
        setRootTag(root);
        // Must come after every field assignment, because invalidateAll calls into each included
        // binding and would hit null fields if run earlier.
        invalidateAll();
    }

    /**
     * Forces a full pass: bit 20 is part of every mask tested in executeBindings, so the next pass
     * re-reads every value, re-registers every observer and rewrites every view.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR is enough here, since bit 20 already selects
                // every block that any other bit could select.
                mDirtyFlags = 0x100000L;
        }
        // Each included binding is invalidated as well, so its own next pass recomputes everything
        // too.
        childOverseaLayoutBind.invalidateAll();
        serverErrorLayout.invalidateAll();
        includeSetNetworkLayout.invalidateAll();
        headLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Returns true while this binding has any dirty bit or any of the five included bindings has
     * pending work. Only the own-flag read needs the lock.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (childOverseaLayoutBind.hasPendingBindings()) {
            return true;
        }
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (includeSetNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Only BR.viewModel is accepted; any other id returns false and changes nothing. A value of
     * the wrong type fails at the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseTabFragmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 19 (0x80000) lies in every block mask of executeBindings. A new view model, or null,
     * therefore causes a full re-read, with observers moved from the old LiveData to the new ones.
     */
    public void setViewModel(@Nullable BaseTabFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        // Uses OR so that changes already pending from LiveData are kept alongside the new bit.
        synchronized(this) {
            mDirtyFlags |= 0x80000L;
        }
        // Notifies listeners of this binding that its viewModel property changed, then schedules
        // the pass.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    /**
     * Maps a local field id to its dirty bit. Ids 0, 15 and 16 carry the head, server-error and
     * progress bindings, and every other id is the LiveData registered under that same number in
     * executeBindings. Returning true asks for a rebind; an unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewHeadLayout((com.huawei.lives.databinding.SyViewHeadLayoutBinding) object, fieldId);
            case 1 :
                return onChangeShowViewContent((SafeMutableLiveData<Boolean>) object, fieldId);
            case 2 :
                return onChangeShowViewNetworkError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeHeadCollapsed((SafeMutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeWidgetContent((SafeMutableLiveData<List<WidgetContent>>) object, fieldId);
            case 5 :
                return onChangeShowViewLoading((SafeMutableLiveData<Boolean>) object, fieldId);
            case 6 :
                return onChangeHeadEnabled((SafeMutableLiveData<Boolean>) object, fieldId);
            case 7 :
                return onChangeWidgetContentAdded((SafeMutableLiveData<List<WidgetContent>>) object, fieldId);
            case 8 :
                return onChangeHeadTitle((SafeMutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeShowChildView((SafeMutableLiveData<Boolean>) object, fieldId);
            case 10 :
                return onChangeHeadExpanded((SafeMutableLiveData<Boolean>) object, fieldId);
            case 11 :
                return onChangeLoadingTintText((SafeMutableLiveData<String>) object, fieldId);
            case 12 :
                return onChangeChildOrOverseaAccountText((SafeMutableLiveData<String>) object, fieldId);
            case 13 :
                return onChangeShowViewServerError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 14 :
                return onChangeHeadLoading((SafeMutableLiveData<Boolean>) object, fieldId);
            case 15 :
                return onChangeServerErrorLayout((com.huawei.lives.databinding.IncludeServerErrorLayoutBinding) object, fieldId);
            case 16 :
                return onChangeHwProgress((com.huawei.lives.databinding.IswHwProgressBinding) object, fieldId);
            case 17 :
                return onChangeImmerBackGround((SafeMutableLiveData<Drawable>) object, fieldId);
            case 18 :
                return onChangeChildOrOverseaText((SafeMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method follows one pattern: only a BR._all notification, which is how a
     * whole-object change is reported, sets the bit, and any other field id is ignored with false.
     * Bit 0x1 is outside every block mask, so on its own it leads only to the executeBindingsOn
     * calls at the end of a pass.
     */
    public final boolean onChangeViewHeadLayout(com.huawei.lives.databinding.SyViewHeadLayoutBinding ViewHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 1 → bit 0x2; selects the componentView visibility block.
     */
    public final boolean onChangeShowViewContent(SafeMutableLiveData<Boolean> ShowViewContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 2 → bit 0x4; selects the network-panel visibility and the header back flag.
     */
    public final boolean onChangeShowViewNetworkError(SafeMutableLiveData<Boolean> ShowViewNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 3 is registered in executeBindings on the head component's share LiveData, so bit 0x8
     * leads to headLayout.setShowShare.
     */
    public final boolean onChangeHeadCollapsed(SafeMutableLiveData<Boolean> HeadCollapsed, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 4 → bit 0x10; leads to a full setComponentData on componentView.
     */
    public final boolean onChangeWidgetContent(SafeMutableLiveData<List<WidgetContent>> WidgetContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 5 → bit 0x20; drives the progress panel's visibility.
     */
    public final boolean onChangeShowViewLoading(SafeMutableLiveData<Boolean> ShowViewLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 6 is registered on the head component's show-more LiveData; bit 0x40 leads to
     * headLayout.setShowMore.
     */
    public final boolean onChangeHeadEnabled(SafeMutableLiveData<Boolean> HeadEnabled, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 7 → bit 0x80; leads to addComponentData with the newly added widgets.
     */
    public final boolean onChangeWidgetContentAdded(SafeMutableLiveData<List<WidgetContent>> WidgetContentAdded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 8 is registered on the head component's title LiveData; bit 0x100 leads to
     * headLayout.setTitle.
     */
    public final boolean onChangeHeadTitle(SafeMutableLiveData<String> HeadTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 9 → bit 0x200; toggles the child/oversea panel, spacer and refresh layout together.
     */
    public final boolean onChangeShowChildView(SafeMutableLiveData<Boolean> ShowChildView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 10 is registered on the head component's search LiveData; bit 0x400 leads to
     * headLayout.setShowSearch.
     */
    public final boolean onChangeHeadExpanded(SafeMutableLiveData<Boolean> HeadExpanded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingTintText(SafeMutableLiveData<String> LoadingTintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 12 → bit 0x1000; updates the lower text of the child/oversea panel.
     */
    public final boolean onChangeChildOrOverseaAccountText(SafeMutableLiveData<String> ChildOrOverseaAccountText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 13 → bit 0x2000. For example, if this is the only change, dirtyFlags is 0x2000: the outer
     * mask 0x1e7ffe matches, and among the view writes only the 0x182000 block runs, setting
     * serverErrorLayout's root visibility.
     */
    public final boolean onChangeShowViewServerError(SafeMutableLiveData<Boolean> ShowViewServerError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 14 is registered on the head component's divider LiveData; bit 0x4000 leads to
     * headLayout.setShowDivider.
     */
    public final boolean onChangeHeadLoading(SafeMutableLiveData<Boolean> HeadLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x8000 is not in any block mask of executeBindings, so a pass triggered by it alone only
     * reaches the executeBindingsOn calls at the end.
     */
    public final boolean onChangeServerErrorLayout(com.huawei.lives.databinding.IncludeServerErrorLayoutBinding ServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 0x10000 is likewise outside every block mask, just like 0x8000.
     */
    public final boolean onChangeHwProgress(com.huawei.lives.databinding.IswHwProgressBinding HwProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 17 → bit 0x20000; selects the container background block (mask 0x1a0000).
     */
    public final boolean onChangeImmerBackGround(SafeMutableLiveData<Drawable> ImmerBackGround, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Id 18 → bit 0x40000; selects the upper-text block (mask 0x1c0000).
     */
    public final boolean onChangeChildOrOverseaText(SafeMutableLiveData<String> ChildOrOverseaText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40000L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes to the views. Every value block tests its own bit together with
     * 0x180000 (bits 19 and 20), so a new view model or invalidateAll refreshes everything, while
     * a single LiveData change touches only its own views.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the bits and clears them under the lock, so a change arriving during the pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BaseTabFragmentViewModel viewModel = mViewModel;
        // Locals keep these defaults when viewModel or a LiveData is null, and those defaults are
        // then written out. Each view write below uses the same mask as the block that computed
        // its value.
        int contentVisibility = 0;
        int networkErrorVisibility = 0;
        int loadingVisibility = 0;
        int childViewVisibility = 0;
        int refreshVisibility = 0;
        int serverErrorVisibility = 0;
        String childOrOverseaText = null;
        String childOrOverseaAccountText = null;
        String loadingTintText = null;
        String headTitle = null;
        Drawable immerBackGround = null;
        Boolean showViewNetworkError = null;
        Boolean headShowShare = null;
        Boolean headShowMore = null;
        Boolean headShowSearch = null;
        Boolean headShowDivider = null;
        List<WidgetContent> widgetContent = null;
        List<WidgetContent> widgetContentAdded = null;
        LiveEvent setNetworkClickEvent = null;
        LiveEvent onSearchClickEvent = null;
        LiveEvent onSignClickEvent = null;
        LiveEvent onRetryClickEvent = null;
        LiveEvent setLoginClickEvent = null;
        String activityName = null;
        String fragmentName = null;
        Action1<WidgetFn> onComponentClickEvent = null;

        // 0x1e7ffe covers bits 1–14, 17 and 18 plus 19 and 20. It leaves out 0, 15 and 16, the
        // bits of the included bindings.
        if ((dirtyFlags & 0x1e7ffeL) != 0) {

            if ((dirtyFlags & 0x180002L) != 0) {
                LiveData<Boolean> showViewContentData = null;
                if (viewModel != null) {
                    showViewContentData = viewModel.showViewContent;
                }
                // Moves the observer for id 1 to the current LiveData; passing null drops the
                // previous registration.
                updateLiveDataRegistration(1, showViewContentData);
                // safeUnbox turns a null value into false, so no view model or no value yet gives
                // INVISIBLE.
                boolean showViewContent = ViewDataBinding.safeUnbox(showViewContentData != null
                        ? showViewContentData.getValue() : null);
                if((dirtyFlags & 0x180002L) != 0) {
                    if(showViewContent) {
                            dirtyFlags |= 0x4000000L;
                    }
                    else {
                            dirtyFlags |= 0x2000000L;
                    }
                }
                // INVISIBLE, unlike the GONE used by the other panels, keeps componentView's space
                // in the layout.
                contentVisibility = ((showViewContent) ? (View.VISIBLE) : (View.INVISIBLE));
            }

            // These getters are read only when bit 19 or 20 is set, since they are not observed.
            // With no view model, nulls are pushed to the click targets.
            if ((dirtyFlags & 0x180000L) != 0 && viewModel != null) {
                setNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                fragmentName = viewModel.getFragmentName();
                onSearchClickEvent = viewModel.getOnSearchClickEvent();
                onSignClickEvent = viewModel.getOnSignClickEvent();
                activityName = viewModel.getActivityName();
                onRetryClickEvent = viewModel.getOnRetryClickEvent();
                onComponentClickEvent = viewModel.getOnComponentClickEvent();
                setLoginClickEvent = viewModel.getSetLoginClickEvent();
            }

            // Both the boxed value and its unboxed form are kept. For example, a null value gives
            // networkError false (GONE) while headLayout.setShowBack still receives null.
            if ((dirtyFlags & 0x180004L) != 0) {
                LiveData<Boolean> showViewNetworkErrorData = null;
                if (viewModel != null) {
                    showViewNetworkErrorData = viewModel.showViewNetworkError;
                }
                updateLiveDataRegistration(2, showViewNetworkErrorData);
                if (showViewNetworkErrorData != null) {
                    showViewNetworkError = showViewNetworkErrorData.getValue();
                }
                boolean networkError = ViewDataBinding.safeUnbox(showViewNetworkError);
                if((dirtyFlags & 0x180004L) != 0) {
                    if(networkError) {
                            dirtyFlags |= 0x100000000L;
                    }
                    else {
                            dirtyFlags |= 0x80000000L;
                    }
                }
                networkErrorVisibility = ((networkError) ? (View.VISIBLE) : (View.GONE));
            }

            // any of the head component values changed
            if ((dirtyFlags & 0x184548L) != 0) {
                // A null view model or head component leaves all five header values null and
                // registers null for ids 3, 6, 8, 10 and 14, dropping their observers.
                BaseTabFragmentViewModel.HeadComponent headComponent = null;
                if (viewModel != null) {
                    headComponent = viewModel.getMHeadComponent();
                }

                if ((dirtyFlags & 0x180008L) != 0) {
                    LiveData<Boolean> showShareData = null;
                    if (headComponent != null) {
                        showShareData = headComponent.getShowShare();
                    }
                    // Registered as id 3, so later changes reach onChangeHeadCollapsed and bit
                    // 0x8.
                    updateLiveDataRegistration(3, showShareData);
                    if (showShareData != null) {
                        headShowShare = showShareData.getValue();
                    }
                }

                if ((dirtyFlags & 0x180040L) != 0) {
                    LiveData<Boolean> showMoreData = null;
                    if (headComponent != null) {
                        showMoreData = headComponent.getShowMore();
                    }
                    updateLiveDataRegistration(6, showMoreData);
                    if (showMoreData != null) {
                        headShowMore = showMoreData.getValue();
                    }
                }

                if ((dirtyFlags & 0x180100L) != 0) {
                    LiveData<String> titleData = null;
                    if (headComponent != null) {
                        titleData = headComponent.getTitle();
                    }
                    updateLiveDataRegistration(8, titleData);
                    if (titleData != null) {
                        headTitle = titleData.getValue();
                    }
                }

                if ((dirtyFlags & 0x180400L) != 0) {
                    LiveData<Boolean> showSearchData = null;
                    if (headComponent != null) {
                        showSearchData = headComponent.getShowSearch();
                    }
                    updateLiveDataRegistration(10, showSearchData);
                    if (showSearchData != null) {
                        headShowSearch = showSearchData.getValue();
                    }
                }

                if ((dirtyFlags & 0x184000L) != 0) {
                    LiveData<Boolean> showDividerData = null;
                    if (headComponent != null) {
                        showDividerData = headComponent.getShowDivider();
                    }
                    updateLiveDataRegistration(14, showDividerData);
                    if (showDividerData != null) {
                        headShowDivider = showDividerData.getValue();
                    }
                }
            }

            // The list is passed through as read, null included, and set as the full data of
            // componentView.
            if ((dirtyFlags & 0x180010L) != 0) {
                LiveData<List<WidgetContent>> widgetContentData = null;
                if (viewModel != null) {
                    widgetContentData = viewModel.widgetContent;
                }
                updateLiveDataRegistration(4, widgetContentData);
                if (widgetContentData != null) {
                    widgetContent = widgetContentData.getValue();
                }
            }

            // Read through a getter, unlike the public fields used for the other flags; a null
            // value again means GONE.
            if ((dirtyFlags & 0x180020L) != 0) {
                LiveData<Boolean> showViewLoadingData = null;
                if (viewModel != null) {
                    showViewLoadingData = viewModel.getShowViewLoading();
                }
                updateLiveDataRegistration(5, showViewLoadingData);
                boolean showViewLoading = ViewDataBinding.safeUnbox(showViewLoadingData != null
                        ? showViewLoadingData.getValue() : null);
                if((dirtyFlags & 0x180020L) != 0) {
                    if(showViewLoading) {
                            dirtyFlags |= 0x1000000L;
                    }
                    else {
                            dirtyFlags |= 0x800000L;
                    }
                }
                loadingVisibility = ((showViewLoading) ? (View.VISIBLE) : (View.GONE));
            }

            // Registered as id 7; this list feeds addComponentData rather than setComponentData.
            if ((dirtyFlags & 0x180080L) != 0) {
                LiveData<List<WidgetContent>> widgetContentAddedData = null;
                if (viewModel != null) {
                    widgetContentAddedData = viewModel.widgetContentAdded;
                }
                updateLiveDataRegistration(7, widgetContentAddedData);
                if (widgetContentAddedData != null) {
                    widgetContentAdded = widgetContentAddedData.getValue();
                }
            }

            // One value drives two opposite visibilities. For example, true gives the child panel
            // and spacer VISIBLE and refreshLayout GONE, while false or null gives the reverse.
            if ((dirtyFlags & 0x180200L) != 0) {
                LiveData<Boolean> showChildViewData = null;
                if (viewModel != null) {
                    showChildViewData = viewModel.showChildView;
                }
                updateLiveDataRegistration(9, showChildViewData);
                boolean showChildView = ViewDataBinding.safeUnbox(showChildViewData != null
                        ? showChildViewData.getValue() : null);
                if((dirtyFlags & 0x180200L) != 0) {
                    if(showChildView) {
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
                // the child/oversea hint replaces the refreshable content
                refreshVisibility = ((showChildView) ? (View.GONE) : (View.VISIBLE));
                childViewVisibility = ((showChildView) ? (View.VISIBLE) : (View.GONE));
            }

            if ((dirtyFlags & 0x180800L) != 0) {
                LiveData<String> loadingTintTextData = null;
                if (viewModel != null) {
                    loadingTintTextData = viewModel.loadingTintText;
                }
                updateLiveDataRegistration(11, loadingTintTextData);
                if (loadingTintTextData != null) {
                    loadingTintText = loadingTintTextData.getValue();
                }
            }

            if ((dirtyFlags & 0x181000L) != 0) {
                LiveData<String> childOrOverseaAccountTextData = null;
                if (viewModel != null) {
                    childOrOverseaAccountTextData = viewModel.childOrOverseaAccountText;
                }
                updateLiveDataRegistration(12, childOrOverseaAccountTextData);
                if (childOrOverseaAccountTextData != null) {
                    childOrOverseaAccountText = childOrOverseaAccountTextData.getValue();
                }
            }

            // Null or false hides the server-error panel with GONE.
            if ((dirtyFlags & 0x182000L) != 0) {
                LiveData<Boolean> showViewServerErrorData = null;
                if (viewModel != null) {
                    showViewServerErrorData = viewModel.showViewServerError;
                }
                updateLiveDataRegistration(13, showViewServerErrorData);
                boolean showViewServerError = ViewDataBinding.safeUnbox(showViewServerErrorData != null
                        ? showViewServerErrorData.getValue() : null);
                if((dirtyFlags & 0x182000L) != 0) {
                    if(showViewServerError) {
                            dirtyFlags |= 0x40000000L;
                    }
                    else {
                            dirtyFlags |= 0x20000000L;
                    }
                }
                serverErrorVisibility = ((showViewServerError) ? (View.VISIBLE) : (View.GONE));
            }

            // 0x1a0000 is bit 17 plus bits 19 and 20; a missing drawable stays null and is still
            // applied.
            if ((dirtyFlags & 0x1a0000L) != 0) {
                LiveData<Drawable> immerBackGroundData = null;
                if (viewModel != null) {
                    immerBackGroundData = viewModel.immerBackGround;
                }
                updateLiveDataRegistration(17, immerBackGroundData);
                if (immerBackGroundData != null) {
                    immerBackGround = immerBackGroundData.getValue();
                }
            }

            // 0x1c0000 is bit 18 plus bits 19 and 20.
            if ((dirtyFlags & 0x1c0000L) != 0) {
                LiveData<String> childOrOverseaTextData = null;
                if (viewModel != null) {
                    childOrOverseaTextData = viewModel.childOrOverseaText;
                }
                updateLiveDataRegistration(18, childOrOverseaTextData);
                if (childOrOverseaTextData != null) {
                    childOrOverseaText = childOrOverseaTextData.getValue();
                }
            }
        }
        // Applies the container background; null is passed through unchanged when the view model
        // or its value is missing.
        if ((dirtyFlags & 0x1a0000L) != 0) {
            ViewBindingAdapter.setBackground(this.linearContainer, immerBackGround);
        }
        // The three views are written under one mask so their visibilities never disagree after a
        // pass.
        if ((dirtyFlags & 0x180200L) != 0) {
            this.childOverseaLayoutBind.getRoot().setVisibility(childViewVisibility);
            this.spacerView.setVisibility(childViewVisibility);
            this.refreshLayout.setVisibility(refreshVisibility);
        }
        // onRetryClickEvent goes to both the network panel's refresh event and the server-error
        // panel. componentView also receives the activity and fragment names alongside the click
        // action.
        if ((dirtyFlags & 0x180000L) != 0) {
            this.childOverseaLayoutBind.setLiveEvent(setLoginClickEvent);
            this.includeSetNetworkLayout.setRefreshEvent(onRetryClickEvent);
            this.includeSetNetworkLayout.setRetryEvent(setNetworkClickEvent);
            this.serverErrorLayout.setEvent(onRetryClickEvent);
            ComponentViewAdapter.setActivityName(this.componentView, activityName);
            ComponentViewAdapter.setFragmentName(this.componentView, fragmentName);
            ComponentViewAdapter.setComponentClickAction(this.componentView, onComponentClickEvent);
            this.headLayout.setBackAction(onSignClickEvent);
            this.headLayout.setShareAction(onSearchClickEvent);
        }
        if ((dirtyFlags & 0x1c0000L) != 0) {
            this.childOverseaLayoutBind.setUpperText(childOrOverseaText);
        }
        if ((dirtyFlags & 0x181000L) != 0) {
            this.childOverseaLayoutBind.setLowerText(childOrOverseaAccountText);
        }
        // The panel visibility uses the unboxed flag, while setShowBack gets the raw Boolean,
        // which may be null.
        if ((dirtyFlags & 0x180004L) != 0) {
            this.includeSetNetworkLayout.getRoot().setVisibility(networkErrorVisibility);
            this.headLayout.setShowBack(showViewNetworkError);
        }
        if ((dirtyFlags & 0x182000L) != 0) {
            this.serverErrorLayout.getRoot().setVisibility(serverErrorVisibility);
        }
        // When both lists are dirty in one pass, the add call runs before the set call.
        if ((dirtyFlags & 0x180080L) != 0) {
            ComponentViewAdapter.addComponentData(this.componentView, widgetContentAdded);
        }
        if ((dirtyFlags & 0x180010L) != 0) {
            ComponentViewAdapter.setComponentData(this.componentView, widgetContent);
        }
        if ((dirtyFlags & 0x180002L) != 0) {
            this.componentView.setVisibility(contentVisibility);
        }
        // Visibility of the progress panel's root; its message is written separately under bit
        // 0x800.
        if ((dirtyFlags & 0x180020L) != 0) {
            this.progressLayout.getRoot().setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x180800L) != 0) {
            this.progressLayout.setMessage(loadingTintText);
        }
        if ((dirtyFlags & 0x180008L) != 0) {
            this.headLayout.setShowShare(headShowShare);
        }
        if ((dirtyFlags & 0x180100L) != 0) {
            this.headLayout.setTitle(headTitle);
        }
        if ((dirtyFlags & 0x180400L) != 0) {
            this.headLayout.setShowSearch(headShowSearch);
        }
        if ((dirtyFlags & 0x180040L) != 0) {
            this.headLayout.setShowMore(headShowMore);
        }
        if ((dirtyFlags & 0x184000L) != 0) {
            this.headLayout.setShowDivider(headShowDivider);
        }
        // Runs after every value has been pushed into the included bindings, so each applies them
        // in this same pass.
        executeBindingsOn(childOverseaLayoutBind);
        executeBindingsOn(serverErrorLayout);
        executeBindingsOn(includeSetNetworkLayout);
        executeBindingsOn(headLayout);
        executeBindingsOn(progressLayout);
    }
}

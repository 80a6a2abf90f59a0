/*
 * Keeps a tab screen's views in step with the LiveData values of a BaseTabFragmentViewModel. The
 * screen has a component list, a refresh container, two text views, and included layouts for
 * network error, server error, progress and a head bar. Setting the view model, or any change in
 * an observed LiveData, sets a bit in mDirtyFlags under the object lock and asks for a rebind.
 * executeBindings then takes and clears those bits, reads only the values whose bits are set, and
 * re-registers each LiveData under a local id n whose dirty bit is 1<<n. It pushes the results
 * into the views, then runs the four included bindings, which also receive invalidation, the
 * lifecycle owner and pending-binding checks from this class.
 */
package com.huawei.lives.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ComponentViewAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.BaseTabFragmentViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action1;

import java.util.List;

/**
 * Holds one variable, the view model. A new bound value needs its own dirty bit, its own
 * onFieldChange case, a masked read and a masked apply step in executeBindings, or its changes
 * never reach a view.
 */
public class FragmentTabLayoutBindingImpl extends FragmentTabLayoutBinding {

    /**
     * Layout names, binding slots and layout resources of the four included layouts, which
     * mapBindings uses to create their child bindings.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views reached by resource id rather than by binding tag, each mapped to its slot in the
     * bindings array.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots, matching the 11 passed to mapBindings. Slot 0 is the view that hosts the
        // four includes at slots 6 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0,
            new String[]{"include_server_error_layout", "include_set_network_layout", "view_head_layout",
                "isw_hw_progress"},
            new int[]{6, 7, 8, 9},
            new int[]{R.layout.include_server_error_layout, R.layout.include_set_network_layout,
                R.layout.view_head_layout, R.layout.isw_hw_progress});
        sViewsWithIds = new SparseIntArray();
        // This view lands in slot 10, which is the LinearLayout handed to the superclass
        // constructor.
        sViewsWithIds.put(R.id.child_layout_content, 10);
    }

    // views
    @Nullable
    public final IncludeSetNetworkLayoutBinding mIncludeSetNetworkLayout;
    /**
     * Text view in slot 2; executeBindings fills it with childOrOverseaText.
     */
    @NonNull
    public final EmuiTextView mboundView2;
    /**
     * Text view in slot 3; it shows childOrOverseaAccountText and fires setLoginClickEvent when
     * clicked.
     */
    @NonNull
    public final EmuiTextView mboundView3;
    // Bit 0x80000 tracks the view model, 0x100000 forces a full rebind
    public long mDirtyFlags = -1L;

    public FragmentTabLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills an 11-element array, and the array
        // constructor then casts and assigns its slots.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    public FragmentTabLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 19 is the number of local field ids, 0 to 18, that onFieldChange dispatches. Each slot
        // is cast to the type the layout declares for it, so reordering slots in the layout
        // without changing these casts fails at construction.
        super(bindingComponent, root, 19,
            (RelativeLayout) bindings[1], (LinearLayout) bindings[10], (HwSmartRefreshLayout) bindings[4],
            (RelativeLayout) bindings[0], (IncludeServerErrorLayoutBinding) bindings[6],
            (ComponentView) bindings[5], (IswHwProgressBinding) bindings[9],
            (ViewHeadLayoutBinding) bindings[8]);
        // Tags that identified views during mapping are cleared here; refreshLayout gets a fixed
        // string tag instead of null.
        rootLayout.setTag(null);
        mIncludeSetNetworkLayout = (IncludeSetNetworkLayoutBinding) bindings[7];
        // Makes this binding the container of the include, so a rebind the include requests goes
        // through this binding.
        setContainedBinding(mIncludeSetNetworkLayout);
        mboundView2 = (EmuiTextView) bindings[2];
        mboundView2.setTag(null);
        mboundView3 = (EmuiTextView) bindings[3];
        mboundView3.setTag(null);
        refreshLayout.setTag("close egg");
        contentLayout.setTag(null);
        setContainedBinding(serverErrorLayout);
        componentView.setTag(null);
        setContainedBinding(progressBar);
        setContainedBinding(headLayout);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);
        // Called last because it touches all four include bindings, which must already be
        // assigned; it makes the first pass a full bind.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returns true only for BR.viewModel; any other id is ignored and reported as not set.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((BaseTabFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable BaseTabFragmentViewModel viewModel) {
        // The field is assigned before the flag is raised, so a pass started by that flag reads
        // the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // ORs the bit in, so LiveData bits that are already pending are kept.
            mDirtyFlags |= 524288L;
        }
        // Tells observers of this binding that its viewModel property changed, then schedules
        // executeBindings.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment drops other bits on purpose: 0x100000 alone passes every read and
            // apply mask, so the next pass recomputes everything.
            mDirtyFlags = 1048576L;
        }
        // The includes are invalidated too, so when executeBindings ends by running them they also
        // repaint fully.
        serverErrorLayout.invalidateAll();
        mIncludeSetNetworkLayout.invalidateAll();
        headLayout.invalidateAll();
        progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Read under the same lock the setters use.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The includes keep their own dirty state, so this binding reports pending work while any
        // of them still has some.
        if (serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (mIncludeSetNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (headLayout.hasPendingBindings()) {
            return true;
        }
        if (progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner owner) {
        // Sets the owner here and on every include, so all LiveData observers follow the same
        // lifecycle.
        super.setLifecycleOwner(owner);
        serverErrorLayout.setLifecycleOwner(owner);
        mIncludeSetNetworkLayout.setLifecycleOwner(owner);
        headLayout.setLifecycleOwner(owner);
        progressBar.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration; an unknown id returns false
        // and nothing is rebound.
        switch (localFieldId) {
            case 0:
                return onChangeIncludeViewHeadLayout((ViewHeadLayoutBinding) object, fieldId);
            case 1:
                return onChangeViewModelShowViewContent((SafeMutableLiveData<Boolean>) object, fieldId);
            case 2:
                return onChangeViewModelShowViewNetworkError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 3:
                return onChangeViewModelHeadComponentMsgVisible((SafeMutableLiveData<Boolean>) object, fieldId);
            case 4:
                return onChangeViewModelWidgetContent((SafeMutableLiveData<List<WidgetContent>>) object, fieldId);
            case 5:
                return onChangeViewModelShowViewLoading((SafeMutableLiveData<Boolean>) object, fieldId);
            case 6:
                return onChangeViewModelHeadComponentSearchVisible((SafeMutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelWidgetContentAdded((SafeMutableLiveData<List<WidgetContent>>) object, fieldId);
            case 8:
                return onChangeViewModelShowChildView((SafeMutableLiveData<Boolean>) object, fieldId);
            case 9:
                return onChangeViewModelHeadComponentRedDotVisible((SafeMutableLiveData<Boolean>) object, fieldId);
            case 10:
                return onChangeViewModelBackGround((SafeMutableLiveData<Drawable>) object, fieldId);
            case 11:
                return onChangeViewModelHeadComponentText((SafeMutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeViewModelLoadingTintText((SafeMutableLiveData<String>) object, fieldId);
            case 13:
                return onChangeViewModelChildOrOverseaAccountText((SafeMutableLiveData<String>) object, fieldId);
            case 14:
                return onChangeViewModelShowViewServerError((SafeMutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeViewModelHeadComponentBackVisible((SafeMutableLiveData<Boolean>) object, fieldId);
            case 16:
                return onChangeIncludeServerErrorLayout((IncludeServerErrorLayoutBinding) object, fieldId);
            case 17:
                return onChangeIncludeHwProgress((IswHwProgressBinding) object, fieldId);
            case 18:
                return onChangeViewModelChildOrOverseaText((SafeMutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    /**
     * Every handler returns true only for BR._all, the id that LiveData changes arrive with. Any
     * other fieldId leaves the flags unchanged and returns false. This one sets bit 0x1.
     */
    public final boolean onChangeIncludeViewHeadLayout(ViewHeadLayoutBinding includeViewHeadLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2 (id 1); mask 0x180002 then recomputes componentView's visibility.
     */
    public final boolean onChangeViewModelShowViewContent(SafeMutableLiveData<Boolean> viewModelShowViewContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4 (id 2); mask 0x180004 updates the network include's visibility and headLayout's
     * error flag.
     */
    public final boolean onChangeViewModelShowViewNetworkError(SafeMutableLiveData<Boolean> viewModelShowViewNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8 (id 3); read through the head component and applied with setCityVisible.
     */
    public final boolean onChangeViewModelHeadComponentMsgVisible(SafeMutableLiveData<Boolean> viewModelHeadComponentMsgVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x10 (id 4); mask 0x180010 replaces the component list through setComponentData.
     */
    public final boolean onChangeViewModelWidgetContent(SafeMutableLiveData<List<WidgetContent>> viewModelWidgetContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x20 (id 5); mask 0x180020 shows or hides the progress include.
     */
    public final boolean onChangeViewModelShowViewLoading(SafeMutableLiveData<Boolean> viewModelShowViewLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40 (id 6); read through the head component and applied with setRefreshing.
     */
    public final boolean onChangeViewModelHeadComponentSearchVisible(SafeMutableLiveData<Boolean> viewModelHeadComponentSearchVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x80 (id 7); mask 0x180080 passes the list to addComponentData.
     */
    public final boolean onChangeViewModelWidgetContentAdded(SafeMutableLiveData<List<WidgetContent>> viewModelWidgetContentAdded, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x100 (id 8); mask 0x180100 sets both rootLayout and refreshLayout visibility.
     */
    public final boolean onChangeViewModelShowChildView(SafeMutableLiveData<Boolean> viewModelShowChildView, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x200 (id 9); read through the head component and applied with setExpandable.
     */
    public final boolean onChangeViewModelHeadComponentRedDotVisible(SafeMutableLiveData<Boolean> viewModelHeadComponentRedDotVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x400 (id 10); mask 0x180400 sets contentLayout's background.
     */
    public final boolean onChangeViewModelBackGround(SafeMutableLiveData<Drawable> viewModelBackGround, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x800 (id 11); the head component's text, applied with setTitle.
     */
    public final boolean onChangeViewModelHeadComponentText(SafeMutableLiveData<String> viewModelHeadComponentText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x1000 (id 12); mask 0x181000 sets the progress include's message.
     */
    public final boolean onChangeViewModelLoadingTintText(SafeMutableLiveData<String> viewModelLoadingTintText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x2000 (id 13); mask 0x182000 sets the text of the slot-3 text view.
     */
    public final boolean onChangeViewModelChildOrOverseaAccountText(SafeMutableLiveData<String> viewModelChildOrOverseaAccountText,
                                                           int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x4000 (id 14); mask 0x184000 sets the server-error include's visibility.
     */
    public final boolean onChangeViewModelShowViewServerError(SafeMutableLiveData<Boolean> viewModelShowViewServerError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x8000 (id 15); read through the head component and applied with setBackVisible.
     */
    public final boolean onChangeViewModelHeadComponentBackVisible(SafeMutableLiveData<Boolean> viewModelHeadComponentBackVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x10000 when the server-error include reports a change.
     */
    public final boolean onChangeIncludeServerErrorLayout(IncludeServerErrorLayoutBinding includeServerErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0x20000 when the progress include reports a change.
     */
    public final boolean onChangeIncludeHwProgress(IswHwProgressBinding includeHwProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0x40000 (id 18); mask 0x1c0000 sets the text of the slot-2 text view.
     */
    public final boolean onChangeViewModelChildOrOverseaText(SafeMutableLiveData<String> viewModelChildOrOverseaText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the same lock, so a change that arrives while
        // views are updating sets a fresh bit and starts the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // A local copy keeps the whole pass on one view model even if setViewModel runs meanwhile.
        BaseTabFragmentViewModel viewModel = this.viewModel;
        // Starts at 0 (VISIBLE); only the server-error branch below changes it, to 8 (GONE).
        int serverErrorVisibility = 0;
        Boolean headBackVisible;
        LiveEvent onSearchClickEvent;
        Action1<WidgetFn> onComponentClickEvent;
        LiveEvent setLoginClickEvent;
        int progressVisibility;
        List widgetContentAdded;
        Drawable backGround;
        String childOrOverseaAccountText;
        Boolean headSearchVisible;
        List widgetContent;
        String fragmentName;
        Boolean headMsgVisible;
        Boolean headRedDotVisible;
        int refreshLayoutVisibility;
        int rootLayoutVisibility;
        Boolean showViewNetworkError;
        LiveEvent setNetworkClickEvent;
        LiveEvent onMsgClickEvent;
        LiveEvent onRetryClickEvent;
        int componentViewVisibility;
        String headText;
        int networkLayoutVisibility;
        String activityName;
        String loadingTintText;
        String childOrOverseaText;
        // 0x1cfffe covers LiveData bits 1 to 15, bit 18 and both view-model bits. A pass with only
        // bits 0, 16 or 17 set skips every read, and no apply mask below includes those bits
        // either.
        if ((0x1cfffeL & dirtyFlags) != 0L) {
            // Each read mask pairs one LiveData bit with 0x180000, so a value is re-read when its
            // own LiveData fired, when the model was set, or on a full rebind.
            long showViewContentFlags = dirtyFlags & 0x180002L;
            if (showViewContentFlags != 0L) {
                LiveData showViewContentData;
                if (viewModel != null) {
                    showViewContentData = viewModel.showViewContent;
                } else {
                    showViewContentData = null;
                }
                // Moves the observer for id 1 to the current LiveData and drops any earlier one,
                // so a later change comes back as onFieldChange(1). With a null model it only
                // drops the observer.
                updateLiveDataRegistration(1, showViewContentData);
                // safeUnbox turns a missing model or a null value into false. For example, a null
                // value gives 4 (INVISIBLE) for componentView instead of throwing.
                boolean showContent = ViewDataBinding.safeUnbox(showViewContentData != null
                        ? (Boolean) showViewContentData.getValue() : null);
                if (showViewContentFlags != 0L) {
                    dirtyFlags |= showContent ? 67108864L : 33554432L;
                }
                if (!showContent) {
                    componentViewVisibility = 4;
                } else {
                    componentViewVisibility = 0;
                }
            } else {
                // This default never reaches the view, because its apply step checks the same mask
                // that skipped this branch.
                componentViewVisibility = 0;
            }
            // These come from plain getters, not LiveData, so nothing observes them. They are
            // refreshed only when the model is set or all is invalidated, and they are null when
            // the model is null.
            if ((dirtyFlags & 0x180000L) != 0L && viewModel != null) {
                setNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                fragmentName = viewModel.getFragmentName();
                onSearchClickEvent = viewModel.getOnSearchClickEvent();
                onMsgClickEvent = viewModel.getOnMsgClickEvent();
                activityName = viewModel.getActivityName();
                onRetryClickEvent = viewModel.getOnRetryClickEvent();
                onComponentClickEvent = viewModel.getOnComponentClickEvent();
                setLoginClickEvent = viewModel.getSetLoginClickEvent();
            } else {
                setNetworkClickEvent = null;
                fragmentName = null;
                onSearchClickEvent = null;
                onMsgClickEvent = null;
                activityName = null;
                onRetryClickEvent = null;
                onComponentClickEvent = null;
                setLoginClickEvent = null;
            }
            long networkErrorFlags = dirtyFlags & 0x180004L;
            if (networkErrorFlags != 0L) {
                LiveData showViewNetworkErrorData;
                if (viewModel != null) {
                    showViewNetworkErrorData = viewModel.showViewNetworkError;
                } else {
                    showViewNetworkErrorData = null;
                }
                updateLiveDataRegistration(2, showViewNetworkErrorData);
                if (showViewNetworkErrorData != null) {
                    showViewNetworkError = (Boolean) showViewNetworkErrorData.getValue();
                } else {
                    showViewNetworkError = null;
                }
                // A null value counts as false, which hides the network include with GONE. The raw
                // Boolean, null included, is kept for headLayout.
                boolean networkError = ViewDataBinding.safeUnbox(showViewNetworkError);
                if (networkErrorFlags != 0L) {
                    dirtyFlags |= networkError ? 4294967296L : 2147483648L;
                }
                networkLayoutVisibility = networkError ? View.VISIBLE : View.GONE;
            } else {
                networkLayoutVisibility = 0;
                showViewNetworkError = null;
            }
            // 0x188a48 is the five head-component bits (0x8, 0x40, 0x200, 0x800, 0x8000) plus the
            // model bits, so the head component is fetched once if any of them is dirty.
            if ((dirtyFlags & 0x188a48L) != 0L) {
                BaseTabFragmentViewModel.HeadComponent headComponent;
                if (viewModel != null) {
                    headComponent = viewModel.getMHeadComponent();
                } else {
                    headComponent = null;
                }
                // Each head value is re-read only for its own bit. The others stay null, and their
                // apply masks are clear, so null is never pushed for them.
                if ((dirtyFlags & 0x180008L) != 0L) {
                    LiveData msgVisibleData;
                    if (headComponent != null) {
                        msgVisibleData = headComponent.getMsgVisible();
                    } else {
                        msgVisibleData = null;
                    }
                    updateLiveDataRegistration(3, msgVisibleData);
                    if (msgVisibleData != null) {
                        headMsgVisible = (Boolean) msgVisibleData.getValue();
                    } else {
                        headMsgVisible = null;
                    }
                } else {
                    headMsgVisible = null;
                }
                if ((dirtyFlags & 0x180040L) != 0L) {
                    LiveData searchVisibleData;
                    if (headComponent != null) {
                        searchVisibleData = headComponent.getSearchVisible();
                    } else {
                        searchVisibleData = null;
                    }
                    updateLiveDataRegistration(6, searchVisibleData);
                    if (searchVisibleData != null) {
                        headSearchVisible = (Boolean) searchVisibleData.getValue();
                    } else {
                        headSearchVisible = null;
                    }
                } else {
                    headSearchVisible = null;
                }
                if ((dirtyFlags & 0x180200L) != 0L) {
                    LiveData redDotVisibleData;
                    if (headComponent != null) {
                        redDotVisibleData = headComponent.getRedDotVisible();
                    } else {
                        redDotVisibleData = null;
                    }
                    updateLiveDataRegistration(9, redDotVisibleData);
                    if (redDotVisibleData != null) {
                        headRedDotVisible = (Boolean) redDotVisibleData.getValue();
                    } else {
                        headRedDotVisible = null;
                    }
                } else {
                    headRedDotVisible = null;
                }
                if ((dirtyFlags & 0x180800L) != 0L) {
                    LiveData textData;
                    if (headComponent != null) {
                        textData = headComponent.getText();
                    } else {
                        textData = null;
                    }
                    updateLiveDataRegistration(11, textData);
                    if (textData != null) {
                        headText = (String) textData.getValue();
                    } else {
                        headText = null;
                    }
                } else {
                    headText = null;
                }
                if ((dirtyFlags & 0x188000L) != 0L) {
                    LiveData backVisibleData;
                    if (headComponent != null) {
                        backVisibleData = headComponent.getBackVisible();
                    } else {
                        backVisibleData = null;
                    }
                    updateLiveDataRegistration(15, backVisibleData);
                    if (backVisibleData != null) {
                        headBackVisible = (Boolean) backVisibleData.getValue();
                    } else {
                        headBackVisible = null;
                    }
                } else {
                    headBackVisible = null;
                }
            } else {
                headBackVisible = null;
                headMsgVisible = null;
                headSearchVisible = null;
                headRedDotVisible = null;
                headText = null;
            }
            // Id 4: the full component list, taken as is; null when the model or value is absent.
            if ((dirtyFlags & 0x180010L) != 0L) {
                LiveData widgetContentData;
                if (viewModel != null) {
                    widgetContentData = viewModel.widgetContent;
                } else {
                    widgetContentData = null;
                }
                updateLiveDataRegistration(4, widgetContentData);
                if (widgetContentData != null) {
                    widgetContent = (List) widgetContentData.getValue();
                } else {
                    widgetContent = null;
                }
            } else {
                widgetContent = null;
            }
            // Loading false or null gives 8 (GONE) for the progress include; true gives 0
            // (VISIBLE).
            long showViewLoadingFlags = dirtyFlags & 0x180020L;
            if (showViewLoadingFlags != 0L) {
                LiveData showViewLoadingData;
                if (viewModel != null) {
                    showViewLoadingData = viewModel.getShowViewLoading();
                } else {
                    showViewLoadingData = null;
                }
                updateLiveDataRegistration(5, showViewLoadingData);
                boolean showLoading = ViewDataBinding.safeUnbox(showViewLoadingData != null
                        ? (Boolean) showViewLoadingData.getValue() : null);
                if (showViewLoadingFlags != 0L) {
                    dirtyFlags |= showLoading ? 16777216L : 8388608L;
                }
                if (!showLoading) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            // Id 7: the list later passed to addComponentData.
            if ((dirtyFlags & 0x180080L) != 0L) {
                LiveData widgetContentAddedData;
                if (viewModel != null) {
                    widgetContentAddedData = viewModel.widgetContentAdded;
                } else {
                    widgetContentAddedData = null;
                }
                updateLiveDataRegistration(7, widgetContentAddedData);
                if (widgetContentAddedData != null) {
                    widgetContentAdded = (List) widgetContentAddedData.getValue();
                } else {
                    widgetContentAdded = null;
                }
            } else {
                widgetContentAdded = null;
            }
            // Id 8 decides which of two containers shows.
            long showChildViewFlags = dirtyFlags & 0x180100L;
            if (showChildViewFlags != 0L) {
                LiveData showChildViewData;
                if (viewModel != null) {
                    showChildViewData = viewModel.showChildView;
                } else {
                    showChildViewData = null;
                }
                updateLiveDataRegistration(8, showChildViewData);
                boolean showChild = ViewDataBinding.safeUnbox(showChildViewData != null
                        ? (Boolean) showChildViewData.getValue() : null);
                if (showChildViewFlags != 0L) {
                    long updatedFlags;
                    long childViewFlag;
                    if (showChild) {
                        updatedFlags = dirtyFlags | 0x400000L;
                        childViewFlag = 268435456L;
                    } else {
                        updatedFlags = dirtyFlags | 0x200000L;
                        childViewFlag = 134217728L;
                    }
                    dirtyFlags = updatedFlags | childViewFlag;
                }
                // The two results are always opposite: true gives refreshLayout GONE and
                // rootLayout 0, while false or null gives refreshLayout VISIBLE and rootLayout 8
                // (GONE).
                refreshLayoutVisibility = showChild ? View.GONE : View.VISIBLE;
                if (showChild) {
                    rootLayoutVisibility = 0;
                } else {
                    rootLayoutVisibility = 8;
                }
            } else {
                rootLayoutVisibility = 0;
                refreshLayoutVisibility = 0;
            }
            // Id 10: the drawable for contentLayout's background; null when there is no model or
            // value.
            if ((dirtyFlags & 0x180400L) != 0L) {
                LiveData backGroundData;
                if (viewModel != null) {
                    backGroundData = viewModel.backGround;
                } else {
                    backGroundData = null;
                }
                updateLiveDataRegistration(10, backGroundData);
                if (backGroundData != null) {
                    backGround = (Drawable) backGroundData.getValue();
                } else {
                    backGround = null;
                }
            } else {
                backGround = null;
            }
            // Ids 12 and 13 below follow the same pattern: re-register, then take the String value
            // or null.
            if ((dirtyFlags & 0x181000L) != 0L) {
                LiveData loadingTintTextData;
                if (viewModel != null) {
                    loadingTintTextData = viewModel.loadingTintText;
                } else {
                    loadingTintTextData = null;
                }
                updateLiveDataRegistration(12, loadingTintTextData);
                if (loadingTintTextData != null) {
                    loadingTintText = (String) loadingTintTextData.getValue();
                } else {
                    loadingTintText = null;
                }
            } else {
                loadingTintText = null;
            }
            if ((dirtyFlags & 0x182000L) != 0L) {
                LiveData childOrOverseaAccountTextData;
                if (viewModel != null) {
                    childOrOverseaAccountTextData = viewModel.childOrOverseaAccountText;
                } else {
                    childOrOverseaAccountTextData = null;
                }
                updateLiveDataRegistration(13, childOrOverseaAccountTextData);
                if (childOrOverseaAccountTextData != null) {
                    childOrOverseaAccountText = (String) childOrOverseaAccountTextData.getValue();
                } else {
                    childOrOverseaAccountText = null;
                }
            } else {
                childOrOverseaAccountText = null;
            }
            // A null or false value gives 8 (GONE) for the server-error include; true keeps the
            // initial 0.
            long serverErrorFlags = dirtyFlags & 0x184000L;
            if (serverErrorFlags != 0L) {
                LiveData showViewServerErrorData;
                if (viewModel != null) {
                    showViewServerErrorData = viewModel.showViewServerError;
                } else {
                    showViewServerErrorData = null;
                }
                updateLiveDataRegistration(14, showViewServerErrorData);
                boolean serverError = ViewDataBinding.safeUnbox(showViewServerErrorData != null
                        ? (Boolean) showViewServerErrorData.getValue() : null);
                if (serverErrorFlags != 0L) {
                    dirtyFlags |= serverError ? 1073741824L : 536870912L;
                }
                if (!serverError) {
                    serverErrorVisibility = 8;
                }
            }
            // Mask 0x1c0000 is bit 0x40000 for id 18 plus the model bits.
            if ((dirtyFlags & 0x1c0000L) != 0L) {
                LiveData childOrOverseaTextData;
                if (viewModel != null) {
                    childOrOverseaTextData = viewModel.childOrOverseaText;
                } else {
                    childOrOverseaTextData = null;
                }
                updateLiveDataRegistration(18, childOrOverseaTextData);
                if (childOrOverseaTextData != null) {
                    childOrOverseaText = (String) childOrOverseaTextData.getValue();
                } else {
                    childOrOverseaText = null;
                }
            } else {
                childOrOverseaText = null;
            }
        } else {
            // Reached when only bits 0, 16 or 17 were set. None of these defaults is applied,
            // because every apply mask below misses those bits.
            refreshLayoutVisibility = 0;
            networkLayoutVisibility = 0;
            rootLayoutVisibility = 0;
            componentViewVisibility = 0;
            serverErrorVisibility = 0;
            progressVisibility = 0;
            childOrOverseaText = null;
            setLoginClickEvent = null;
            onComponentClickEvent = null;
            onSearchClickEvent = null;
            onRetryClickEvent = null;
            activityName = null;
            onMsgClickEvent = null;
            showViewNetworkError = null;
            setNetworkClickEvent = null;
            fragmentName = null;
            headBackVisible = null;
            headRedDotVisible = null;
            headMsgVisible = null;
            headSearchVisible = null;
            headText = null;
            loadingTintText = null;
            widgetContent = null;
            widgetContentAdded = null;
            backGround = null;
            childOrOverseaAccountText = null;
        }
        // Each apply step tests the same mask as its read, so a view is touched only when its
        // value was recomputed in this pass.
        if ((dirtyFlags & 0x180100L) != 0L) {
            rootLayout.setVisibility(rootLayoutVisibility);
            refreshLayout.setVisibility(refreshLayoutVisibility);
        }
        // The include's root view is shown or hidden directly, while the Boolean goes into the
        // head include's own variable.
        if ((dirtyFlags & 0x180004L) != 0L) {
            this.mIncludeSetNetworkLayout.getRoot().setVisibility(networkLayoutVisibility);
            this.headLayout.setShowNetworkError(showViewNetworkError);
        }
        // Event wiring runs only on the model bits; with a null model every handler and both names
        // are set to null.
        if ((dirtyFlags & 0x180000L) != 0L) {
            this.mIncludeSetNetworkLayout.setRetryEvent(onRetryClickEvent);
            this.mIncludeSetNetworkLayout.setRefreshEvent(setNetworkClickEvent);
            // The same onRetryClickEvent goes to both the network include and the server-error
            // include.
            ViewBindingAdapter.setClickEvent(mboundView3, setLoginClickEvent, null);
            serverErrorLayout.setEvent(onRetryClickEvent);
            ComponentViewAdapter.setActivityName(componentView, activityName);
            ComponentViewAdapter.setFragmentName(componentView, fragmentName);
            ComponentViewAdapter.setComponentClickAction(componentView, onComponentClickEvent);
            this.headLayout.setClickEvent(onMsgClickEvent);
            this.headLayout.setRefreshEvent(onSearchClickEvent);
        }
        if ((dirtyFlags & 0x1c0000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView2, childOrOverseaText);
        }
        if ((dirtyFlags & 0x182000L) != 0L) {
            TextViewBindingAdapter.setText(mboundView3, childOrOverseaAccountText);
        }
        // Uses the library's background adapter, not the app's ViewBindingAdapter imported above.
        if ((dirtyFlags & 0x180400L) != 0L) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(contentLayout, backGround);
        }
        if ((dirtyFlags & 0x184000L) != 0L) {
            serverErrorLayout.getRoot().setVisibility(serverErrorVisibility);
        }
        // When both lists are dirty, as on a full rebind, addComponentData runs first and
        // setComponentData runs after it, so the full list is applied last.
        if ((dirtyFlags & 0x180080L) != 0L) {
            ComponentViewAdapter.addComponentData(componentView, widgetContentAdded);
        }
        if ((dirtyFlags & 0x180010L) != 0L) {
            ComponentViewAdapter.setComponentData(componentView, widgetContent);
        }
        if ((dirtyFlags & 0x180002L) != 0L) {
            componentView.setVisibility(componentViewVisibility);
        }
        // Visibility is set on the include's root view, while the message at the next step goes
        // through the include's variable and is applied when that include runs below.
        if ((dirtyFlags & 0x180020L) != 0L) {
            progressBar.getRoot().setVisibility(progressVisibility);
        }
        if ((0x181000L & dirtyFlags) != 0L) {
            progressBar.setMessage(loadingTintText);
        }
        // The head values below are passed as Booleans or String, null included, into the head
        // include's variables.
        if ((0x180800L & dirtyFlags) != 0L) {
            this.headLayout.setTitle(headText);
        }
        if ((0x180040L & dirtyFlags) != 0L) {
            this.headLayout.setRefreshing(headSearchVisible);
        }
        if ((dirtyFlags & 0x180008L) != 0L) {
            this.headLayout.setCityVisible(headMsgVisible);
        }
        if ((0x180200L & dirtyFlags) != 0L) {
            this.headLayout.setExpandable(headRedDotVisible);
        }
        if ((dirtyFlags & 0x188000L) != 0L) {
            this.headLayout.setBackVisible(headBackVisible);
        }
        // The included bindings run last, after this pass has set their variables, so they apply
        // those values in the same pass. They run on every pass, even when this binding had no
        // bits to apply.
        executeBindingsOn(serverErrorLayout);
        executeBindingsOn(this.mIncludeSetNetworkLayout);
        executeBindingsOn(this.headLayout);
        executeBindingsOn(progressBar);
    }

}

/*
 * Binds a sub-tab fragment's layout to a CommonSubTabViewModel. The view model's LiveData fields
 * drive the visibility of the content, loading, server-error, header and placeholder views, and
 * feed widget lists, texts and click handlers into the component view and three included layouts.
 * Each observed source owns one bit of dirtyFlags: change callbacks set bits under the object
 * lock, requestRebind schedules a pass, and executeBindings snapshots and clears the bits,
 * recomputes only the values whose bits are set and pushes them into views. The included bindings
 * share the lifecycle owner and are invalidated, queried and executed together with this binding.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ComponentViewAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.CommonSubTabViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredComponentView;
import com.huawei.lives.widget.nestedstaggered.NestedStaggeredScrollingLayout;
import com.huawei.skytone.framework.concurrent.Action1;

import java.util.List;

public class CommonSubTabFragmentBindingImpl extends CommonSubTabFragmentBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    public static final SparseIntArray viewsWithIds;
    /**
     * Bits 0 to 11 follow the local field ids handled by onFieldChange, from 1 for showViewContent
     * up to 2048 for childOrOverseaText, with 256 and 1024 for the included error and progress
     * bindings. 4096 marks a new view model and 8192 a full invalidation, and every access is
     * guarded by synchronized(this).
     */
    public long dirtyFlags;

    @NonNull
    public final FrameLayout contentLayout;
    @Nullable
    public final ChildOverseaLayoutBinding childOverseaLayout;
    @NonNull
    public final View headerView;

    static {
        // Ten bound views are tracked, and the three layouts included inside the view at index 1
        // (the container) go to binding slots 6, 7 and 8, in the same order as their names and
        // layout ids.
        includedLayouts = new ViewDataBinding.IncludedLayouts(10);
        includedLayouts.setIncludes(1,
            new String[]{"child_oversea_layout", "include_server_error_layout", "isw_hw_progress"},
            new int[]{6, 7, 8},
            new int[]{R.layout.child_oversea_layout, R.layout.include_server_error_layout, R.layout.isw_hw_progress});
        // nsp_layout is located by id rather than by binding tag and stored at slot 9, which the
        // array constructor casts to the scrolling layout.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.nsp_layout, 9);
    }

    /**
     * Maps the inflated tree into a 10-slot array, slots 0 to 8 from the include and tag setup and
     * slot 9 from the id lookup, then hands it to the array constructor.
     */
    public CommonSubTabFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 10, includedLayouts, viewsWithIds));
    }

    public CommonSubTabFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of locally observed fields, matching ids 0 to 11 in onFieldChange; the
        // remaining array slots become the superclass's view fields.
        super(bindingComponent, root, 12,
            (NestedStaggeredScrollingLayout) bindings[9],
            (HwSmartRefreshLayout) bindings[3],
            (RelativeLayout) bindings[1],
            (IncludeServerErrorLayoutBinding) bindings[7],
            (NestedStaggeredComponentView) bindings[4],
            (IswHwProgressBinding) bindings[8],
            (View) bindings[2]);
        // Every bit is set while construction runs; invalidateAll at the end replaces this with
        // the single full-rebind bit.
        this.dirtyFlags = -1L;
        this.contentLayout = (FrameLayout) bindings[0];
        // Clears the binding marker mapBindings used to find this view, and the same is done for
        // the other bound views below.
        this.contentLayout.setTag(null);
        this.childOverseaLayout = (ChildOverseaLayoutBinding) bindings[6];
        // Registers the included binding as contained in this one, so that its rebind requests are
        // routed through this binding.
        setContainedBinding(this.childOverseaLayout);
        this.headerView = (View) bindings[5];
        this.headerView.setTag(null);
        this.refreshLayout.setTag("close egg");
        this.container.setTag(null);
        setContainedBinding(this.serverErrorLayout);
        this.componentView.setTag(null);
        setContainedBinding(this.progressBinding);
        this.placeholderView.setTag(null);
        setRootTag(root);
        // Must stay last: invalidateAll touches all three included bindings, which are only
        // assigned above, and schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 标记全部绑定为待更新，强制执行一次完整绑定
            this.dirtyFlags = 8192L;
        }
        // Included bindings are invalidated too, so their own views are refreshed when
        // executeBindingsOn runs them in the same pass.
        this.childOverseaLayout.invalidateAll();
        this.serverErrorLayout.invalidateAll();
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the lock; the included bindings are then asked in turn, and any
        // one with pending work makes the answer true.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.childOverseaLayout.hasPendingBindings()) {
            return true;
        }
        if (this.serverErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted; any other id leaves state untouched and returns false,
        // telling the caller the variable does not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setViewModel((CommonSubTabViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable CommonSubTabViewModel viewModel) {
        // The reference is stored before the flag is raised, so the pass scheduled by
        // requestRebind reads the new model; bit 4096 forces every view-model-dependent branch in
        // executeBindings to run.
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 4096L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Included layouts get the same owner so their LiveData observers follow the same
        // lifecycle as this binding's.
        super.setLifecycleOwner(lifecycleOwner);
        this.childOverseaLayout.setLifecycleOwner(lifecycleOwner);
        this.serverErrorLayout.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id passed to updateLiveDataRegistration in executeBindings (0 to 7,
        // 9 and 11), while 8 and 10 belong to the included error and progress bindings. A true
        // return marks the binding dirty; unknown ids return false and trigger nothing.
        switch(localFieldId) {
            case 0: {
                return onShowViewContentChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onWidgetContentChanged((SafeMutableLiveData<List<WidgetContent>>)object, fieldId);
            }
            case 2: {
                return onShowViewLoadingChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 3: {
                return onWidgetContentAddedChanged((SafeMutableLiveData<List<WidgetContent>>)object, fieldId);
            }
            case 4: {
                return onShowChildViewChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onLoadingTintTextChanged((SafeMutableLiveData<String>) object, fieldId);
            }
            case 6: {
                return onChildOrOverseaAccountTextChanged((SafeMutableLiveData<String>) object, fieldId);
            }
            case 7: {
                return onShowViewServerErrorChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 8: {
                return onServerErrorLayoutChanged((IncludeServerErrorLayoutBinding) object, fieldId);
            }
            case 9: {
                return onShowTopBlockChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 10: {
                return onProgressChanged((IswHwProgressBinding) object, fieldId);
            }
            case 11: {
                return onChildOrOverseaTextChanged((SafeMutableLiveData<String>) object, fieldId);
            }
            default:
                return false;
        }
    }

    /**
     * Like every handler below, this reacts only to a whole-object change (BR._all), which is what
     * a LiveData update reports, and sets this source's single bit; any other field id returns
     * false and is ignored.
     */
    public final boolean onShowViewContentChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onWidgetContentChanged(SafeMutableLiveData<List<WidgetContent>> safeMutableLiveData,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowViewLoadingChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onWidgetContentAddedChanged(SafeMutableLiveData<List<WidgetContent>> safeMutableLiveData,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowChildViewChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingTintTextChanged(SafeMutableLiveData<String> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChildOrOverseaAccountTextChanged(SafeMutableLiveData<String> safeMutableLiveData,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowViewServerErrorChanged(SafeMutableLiveData<Boolean> safeMutableLiveData,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 256 is left out of the 15103 recompute mask and of every branch mask in executeBindings,
     * so a change inside the included error layout only leads to the included bindings being
     * executed again.
     */
    public final boolean onServerErrorLayoutChanged(IncludeServerErrorLayoutBinding includeServerErrorLayoutBinding,
        int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowTopBlockChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1024 is likewise outside every mask in executeBindings, so only executeBindingsOn reacts
     * to it.
     */
    public final boolean onProgressChanged(IswHwProgressBinding iswHwProgressBinding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChildOrOverseaTextChanged(SafeMutableLiveData<String> safeMutableLiveData, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.dirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The flags are copied and cleared in one locked step, so a change that arrives while
        // views are being updated sets fresh bits and schedules another pass instead of being
        // lost.
        long dirtyFlagsLoc;
        synchronized (this) {
            dirtyFlagsLoc = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // With a null view model every LiveData below is null: its registration is dropped,
        // safeUnbox turns the missing value into false, and lists and texts stay null. Content
        // then becomes INVISIBLE, loading, error, header and placeholder GONE, and the refresh
        // layout VISIBLE.
        CommonSubTabViewModel viewModel = this.viewModel;
        String fragmentName = null;
        String activityName = null;
        int showChildViewVisibleGone = 0;
        String childOrOverseaTextValue = null;
        int showViewLoadingDataGetValueViewVisibleGone = 0;
        List<WidgetContent> widgetContentAddedValue = null;
        String loadingTintTextValue = null;
        LiveEvent retryClickEvent = null;
        Action1<WidgetFn> itemClickEvent = null;
        LiveEvent loginClickEvent = null;
        int showViewServerErrorDataGetValueViewVisibleGone = 0;
        List<WidgetContent> widgetContentValue = null;
        int showChildViewDataGetValueViewVisibleGone = 0;
        String childOrOverseaAccountTextValue = null;
        int showTopBlockDataGetValueViewVisibleGone = 0;
        int showViewContentDataGetValueViewVisibleGone = 0;
        // 15103 covers every source bit except 256 and 1024, plus 4096 and 8192. Each branch mask
        // adds 12288 (new view model or full invalidation) to its own bit; for example, when only
        // the loading flag changes dirtyFlagsLoc is 4, so only the 12292 branch and the progress
        // visibility update below run.
        if ((15103L & dirtyFlagsLoc) != 0) {
            if ((dirtyFlagsLoc & 12289L) != 0) {
                LiveData<Boolean> showViewContent = viewModel != null ? viewModel.showViewContent : null;
                // Registering again points observation at the current LiveData, so replacing the
                // view model moves the observer to the new object.
                updateLiveDataRegistration(0, showViewContent);
                boolean viewContentData = safeUnbox(showViewContent != null ? showViewContent.getValue() : null);
                if (viewContentData) {
                    dirtyFlagsLoc |= 2097152L;
                } else {
                    dirtyFlagsLoc |= 1048576L;
                }
                // 内容区域隐藏时仍保留占位（INVISIBLE）
                showViewContentDataGetValueViewVisibleGone = viewContentData ? View.VISIBLE : View.INVISIBLE;
            }

            // The names and click handlers come from plain getters rather than LiveData, so they
            // are reread only when the view model is replaced or everything is invalidated.
            if ((dirtyFlagsLoc & 12288L) != 0 && viewModel != null) {
                fragmentName = viewModel.getFragmentName();
                activityName = viewModel.getActivityName();
                retryClickEvent = viewModel.getOnRetryClickEvent();
                itemClickEvent = viewModel.getOnComponentClickEvent();
                loginClickEvent = viewModel.getSetLoginClickEvent();
            }

            if ((dirtyFlagsLoc & 12290L) != 0) {
                LiveData<List<WidgetContent>> widgetContent = viewModel != null ? viewModel.widgetContent : null;
                updateLiveDataRegistration(1, widgetContent);

                if (widgetContent != null) {
                    widgetContentValue = widgetContent.getValue();
                }
            }

            if ((dirtyFlagsLoc & 12292L) != 0) {
                // The loading flag is read through a getter while the other flags are read as
                // fields; in both cases a null view model gives null and then false.
                LiveData<Boolean> showViewLoading = viewModel != null ? viewModel.getShowViewLoading() : null;
                updateLiveDataRegistration(2, showViewLoading);
                boolean viewLoadingData = safeUnbox(showViewLoading != null ? showViewLoading.getValue() : null);
                if (viewLoadingData) {
                    dirtyFlagsLoc |= 524288L;
                } else {
                    dirtyFlagsLoc |= 262144L;
                }
                showViewLoadingDataGetValueViewVisibleGone = viewLoadingData ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlagsLoc & 12296L) != 0) {
                LiveData<List<WidgetContent>> widgetContentAdded =
                    viewModel != null ? viewModel.widgetContentAdded : null;
                updateLiveDataRegistration(3, widgetContentAdded);

                if (widgetContentAdded != null) {
                    widgetContentAddedValue = widgetContentAdded.getValue();
                }
            }

            if ((dirtyFlagsLoc & 12304L) != 0) {
                LiveData<Boolean> showChildView = viewModel != null ? viewModel.showChildView : null;
                updateLiveDataRegistration(4, showChildView);
                boolean childViewData = safeUnbox(showChildView != null ? showChildView.getValue() : null);
                if (childViewData) {
                    dirtyFlagsLoc = dirtyFlagsLoc | 32768L | 8388608L;
                } else {
                    dirtyFlagsLoc = dirtyFlagsLoc | 16384L | 4194304L;
                }
                // The two values are opposites: true shows the header view and hides the refresh
                // layout, false hides the header and shows the refresh layout.
                showChildViewVisibleGone = childViewData ? View.GONE : View.VISIBLE;
                showChildViewDataGetValueViewVisibleGone = childViewData ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlagsLoc & 12320L) != 0) {
                LiveData<String> loadingTintText = viewModel != null ? viewModel.loadingTintText : null;
                updateLiveDataRegistration(5, loadingTintText);

                if (loadingTintText != null) {
                    loadingTintTextValue = loadingTintText.getValue();
                }
            }

            if ((dirtyFlagsLoc & 12352L) != 0) {
                LiveData<String> childOrOverseaAccountText =
                    viewModel != null ? viewModel.childOrOverseaAccountText : null;
                updateLiveDataRegistration(6, childOrOverseaAccountText);

                if (childOrOverseaAccountText != null) {
                    childOrOverseaAccountTextValue = childOrOverseaAccountText.getValue();
                }
            }

            if ((dirtyFlagsLoc & 12416L) != 0) {
                LiveData<Boolean> showViewServerError = viewModel != null ? viewModel.showViewServerError : null;
                updateLiveDataRegistration(7, showViewServerError);
                boolean viewServerErrorData =
                    safeUnbox(showViewServerError != null ? showViewServerError.getValue() : null);
                if (viewServerErrorData) {
                    dirtyFlagsLoc |= 33554432L;
                } else {
                    dirtyFlagsLoc |= 16777216L;
                }
                showViewServerErrorDataGetValueViewVisibleGone = viewServerErrorData ? View.VISIBLE : View.GONE;
            }

            // Mask 12800 is 512 + 12288, and registration id 9 is the id onFieldChange maps back
            // to onShowTopBlockChanged.
            if ((dirtyFlagsLoc & 12800L) != 0) {
                LiveData<Boolean> showTopBlock = viewModel != null ? viewModel.showTopBlock : null;
                updateLiveDataRegistration(9, showTopBlock);
                boolean topBlockData = safeUnbox(showTopBlock != null ? showTopBlock.getValue() : null);
                if (topBlockData) {
                    dirtyFlagsLoc |= 131072L;
                } else {
                    dirtyFlagsLoc |= 65536L;
                }
                showTopBlockDataGetValueViewVisibleGone = topBlockData ? View.VISIBLE : View.GONE;
            }

            // Mask 14336 is 2048 + 12288, with registration id 11 for childOrOverseaText.
            if ((dirtyFlagsLoc & 14336L) != 0) {
                LiveData<String> childOrOverseaText = viewModel != null ? viewModel.childOrOverseaText : null;
                updateLiveDataRegistration(11, childOrOverseaText);

                if (childOrOverseaText != null) {
                    childOrOverseaTextValue = childOrOverseaText.getValue();
                }
            }
        }

        // In the writing phase, each view write uses the same mask as the branch that computed its
        // value, so a view is touched only when its source changed.
        if ((dirtyFlagsLoc & 12352L) != 0) {
            this.childOverseaLayout.setLowerText(childOrOverseaAccountTextValue);
        }
        if ((dirtyFlagsLoc & 14336L) != 0) {
            this.childOverseaLayout.setUpperText(childOrOverseaTextValue);
        }
        if ((dirtyFlagsLoc & 12288L) != 0) {
            this.childOverseaLayout.setLiveEvent(loginClickEvent);
            this.serverErrorLayout.setEvent(retryClickEvent);
            ComponentViewAdapter.setActivityName(this.componentView, activityName);
            ComponentViewAdapter.setFragmentName(this.componentView, fragmentName);
            ComponentViewAdapter.setComponentClickAction(this.componentView, itemClickEvent);
        }
        if ((dirtyFlagsLoc & 12304L) != 0) {
            this.headerView.setVisibility(showChildViewDataGetValueViewVisibleGone);
            this.refreshLayout.setVisibility(showChildViewVisibleGone);
        }
        if ((dirtyFlagsLoc & 12416L) != 0) {
            this.serverErrorLayout.getRoot().setVisibility(showViewServerErrorDataGetValueViewVisibleGone);
        }
        // When both lists are dirty in the same pass, as after a new view model, addComponentData
        // runs before setComponentData, so setComponentData is applied last.
        if ((dirtyFlagsLoc & 12296L) != 0) {
            ComponentViewAdapter.addComponentData(this.componentView, widgetContentAddedValue);
        }
        if ((dirtyFlagsLoc & 12290L) != 0) {
            ComponentViewAdapter.setComponentData(this.componentView, widgetContentValue);
        }
        if ((dirtyFlagsLoc & 12289L) != 0) {
            this.componentView.setVisibility(showViewContentDataGetValueViewVisibleGone);
        }
        if ((dirtyFlagsLoc & 12292L) != 0) {
            this.progressBinding.getRoot().setVisibility(showViewLoadingDataGetValueViewVisibleGone);
        }
        if ((dirtyFlagsLoc & 12320L) != 0) {
            this.progressBinding.setMessage(loadingTintTextValue);
        }
        if ((dirtyFlagsLoc & 12800L) != 0) {
            this.placeholderView.setVisibility(showTopBlockDataGetValueViewVisibleGone);
        }
        // Included bindings are executed after their setters above, so the values pushed into them
        // in this pass reach their views now.
        executeBindingsOn(this.childOverseaLayout);
        executeBindingsOn(this.serverErrorLayout);
        executeBindingsOn(this.progressBinding);

    }

}

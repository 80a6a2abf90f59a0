/*
 * Binds the search guide page: a scroll view whose content layout holds the history, hot search
 * and service ranking includes, plus a nested component view filled with widget lists. A
 * SearchGuidAssociateViewModel supplies two LiveData widget lists, a widget click action and the
 * model passed down to the three included bindings, and a boolean shows or hides the content
 * layout. Setters and observed-field callbacks each OR one bit into dirtyFlags. executeBindings
 * uses combined masks so each view is updated only when one of its inputs changed, and the
 * included bindings run their own bindings at the end of every pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.lives.BR;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ComponentViewAdapter;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.nestedstaggered.SearchNestedComponentView;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.utils.GridUtils;

import java.util.List;

public class SearchGuidLayoutBindingImpl extends SearchGuidLayoutBinding {

    /**
     * The includes
     */
    @Nullable
    public static final IncludedLayouts includedLayouts;

    /**
     * The view ids
     */
    @Nullable
    public static final SparseIntArray viewIdMap;

    static {
        includedLayouts = new IncludedLayouts(6);
        // The content layout in slot 1 includes history, hot search and service ranking, whose
        // bindings land in slots 3, 4 and 5; the constructor reads them by these indices.
        includedLayouts.setIncludes(1, new String[]{"search_history_layout", "hot_search_layout", "search_srv_ranking_layout"}, new int[]{3, 4, 5}, new int[]{R.layout.search_history_layout, R.layout.hot_search_layout, R.layout.search_srv_ranking_layout});
        viewIdMap = null;
    }

    /**
     * The dirty flags
     */
    public long dirtyFlags = -1L;

    /**
     * The scroll view
     */
    @NonNull
    public final NestedScrollView scrollView;

    /**
     * The content layout
     */
    @NonNull
    public final LinearLayout contentLayout;

    /**
     * Create a {@link SearchGuidLayoutBindingImpl} instance.
     *
     * @param component Data binding component
     * @param root      View of the root layout
     */
    public SearchGuidLayoutBindingImpl(@Nullable DataBindingComponent component, @NonNull View root) {
        // Six slots are mapped: 0 scroll view, 1 content layout, 2 nested component view, and 3 to
        // 5 the included bindings.
        this(component, root, ViewDataBinding.mapBindings(component, root, 6, includedLayouts, viewIdMap));
    }

    public SearchGuidLayoutBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        // Six local field slots, numbered as in onFieldChange: 0 service ranking, 1 associate
        // widgets, 2 history, 3 hot search, 4 guide widgets, 5 guide view model.
        super(component, root, 6, (HotSearchLayoutBinding) bindings[4], (SearchNestedComponentView) bindings[2], (SearchHistoryLayoutBinding) bindings[3], (SearchSrvRankingLayoutBinding) bindings[5]);
        this.setContainedBinding(this.hotSearchLayoutBinding);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.contentLayout = (LinearLayout) bindings[1];
        this.contentLayout.setTag(null);
        this.nestedComponentView.setTag(null);
        this.setContainedBinding(this.historyLayoutBinding);
        this.setContainedBinding(this.srvRankingLayoutBinding);
        this.setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The full-rebind bit 0x80 lies in every mask used by executeBindings, and each
            // included binding is invalidated as well.
            dirtyFlags = 0x80L;
        }
        this.historyLayoutBinding.invalidateAll();
        this.hotSearchLayoutBinding.invalidateAll();
        this.srvRankingLayoutBinding.invalidateAll();
        requestRebind();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPendingBindings() {
        // Pending work in any included binding also counts as pending here.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (this.historyLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (this.hotSearchLayoutBinding.hasPendingBindings()) {
            return true;
        }
        if (this.srvRankingLayoutBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each slot sets its own bit: 0x1, 0x2, 0x4, 0x8, 0x10 and 0x20 for slots 0 to 5.
        switch (localFieldId) {
            case 0:
                return onSrvRankingChanged((SearchSrvRankingLayoutBinding) object, fieldId);
            case 1:
                return onWidgetListChanged((SafeMutableLiveData<List<WidgetContent>>) object, fieldId);
            case 2:
                return onHistoryChanged((SearchHistoryLayoutBinding) object, fieldId);
            case 3:
                return onHotSearchChanged((HotSearchLayoutBinding) object, fieldId);
            case 4:
                return onSecondWidgetListChanged((SafeMutableLiveData<List<WidgetContent>>) object, fieldId);
            case 5:
                return onGuidViewModelChanged((SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Invoke on srv ranking layout update
     *
     * @param object  the {@link SearchSrvRankingLayoutBinding}
     * @param fieldId the field id
     * @return True if successfully
     */
    public final boolean onSrvRankingChanged(SearchSrvRankingLayoutBinding object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Invoke on widgets update
     *
     * @param object  the guide widgets
     * @param fieldId the field id
     * @return True if successfully
     */
    public final boolean onWidgetListChanged(SafeMutableLiveData<List<WidgetContent>> object, int fieldId) {
        // Bit 0x2 belongs to the associate widget list and drives only the addComponentData path.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Invoke on search history layout update
     *
     * @param object  the {@link SearchHistoryLayoutBinding}
     * @param fieldId the field id
     * @return True if successfully
     */
    public final boolean onHistoryChanged(SearchHistoryLayoutBinding object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Invoke on hot search layout update
     *
     * @param object  the {@link HotSearchLayoutBinding}
     * @param fieldId the field id
     * @return True if successfully
     */
    public final boolean onHotSearchChanged(HotSearchLayoutBinding object, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Invoke on second widgets update
     *
     * @param object  the second guide widgets
     * @param fieldId the field id
     * @return True if successfully
     */
    public final boolean onSecondWidgetListChanged(SafeMutableLiveData<List<WidgetContent>> object, int fieldId) {
        // Bit 0x10 belongs to the guide widget list and drives only the setComponentData path.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Invoke on guide view model update
     *
     * @param object  the {@link SearchGuidAssociateViewModel}
     * @param fieldId the field id
     * @return True if successfully
     */
    public final boolean onGuidViewModelChanged(SearchGuidAssociateViewModel object, int fieldId) {
        // A whole-object change of the view model sets 0x20, which re-reads both lists and the
        // click action and sends the model to the children again.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Invoke on view model variable update
     *
     * @param variableId the variable id
     * @param variable   the variable
     * @return Return true if successfully, false otherwise
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (186 == variableId) {
            // The cast unboxes the value, so passing null for this id throws NullPointerException.
            setVisible((Boolean) variable);
        } else if (301 == variableId) {
            setGuidViewModel((SearchGuidAssociateViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.historyLayoutBinding.setLifecycleOwner(lifecycleOwner);
        this.hotSearchLayoutBinding.setLifecycleOwner(lifecycleOwner);
        this.srvRankingLayoutBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets the guide view model
     *
     * @param viewModel guide view model
     */
    @Override
    public void setGuidViewModel(@Nullable SearchGuidAssociateViewModel viewModel) {
        // Slot 5 now observes the new view model, and LiveData slots 1 and 4 move to its lists on
        // the next executeBindings.
        updateRegistration(5, viewModel);
        this.guidViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    /**
     * Sets if the guide layout is visible
     *
     * @param flag visible flag
     */
    @Override
    public void setVisible(boolean flag) {
        // Bit 0x40 affects only the content layout's visibility, through the 0xc0 mask.
        this.visible = flag;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(186);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlag;
        synchronized (this) {
            dirtyFlag = dirtyFlags;
            // Copying and clearing under the lock keeps bits set during this pass for the next
            // one.
            dirtyFlags = 0;
        }
        boolean localVisible = this.visible;
        List<WidgetContent> widgetList = null;
        SearchGuidAssociateViewModel localGuidViewModel = this.guidViewModel;
        List<WidgetContent> secondWidgetList = null;
        SafeMutableLiveData<List<WidgetContent>> widgets = null;
        Action1 action1 = null;
        SafeMutableLiveData<List<WidgetContent>> secondWidgets = null;

        // Masks: 0xb2 covers any input of the load step; 0xa2 associate widgets, view model or
        // full; 0xb0 guide widgets, view model or full; 0xa0 view model or full; 0x80 full only.
        // Example: dirtyFlag 0x10 makes 0xb2 and 0xb0 true and the rest false, so only the guide
        // list is re-read and set.
        boolean shouldLoadCondition = (dirtyFlag & 0xb2L) != 0L;
        boolean b6LoadCondition = (dirtyFlag & 0xa2L) != 0L;
        boolean b6LoadCondition2 = (dirtyFlag & 0xb0L) != 0L;
        boolean b6LoadCondition3 = (dirtyFlag & 0xa0L) != 0L;
        boolean loadCondition = (dirtyFlag & 0x80L) != 0L;

        if (shouldLoadCondition) {
            if (b6LoadCondition) {
                widgets = localGuidViewModel != null ? localGuidViewModel.mAssociateWidgets : null;
                // Registration follows the current view model's list; with a null view model, null
                // is registered for slot 1 and widgetList stays null.
                updateLiveDataRegistration(1, widgets);
                if (widgets != null) {
                    widgetList = widgets.getValue();
                }
            }
            if (b6LoadCondition3 && localGuidViewModel != null) {
                // With no view model the action stays null and is still passed to the component
                // view.
                action1 = localGuidViewModel.getWidgetClickAction();
            }
            if (b6LoadCondition2) {
                secondWidgets = localGuidViewModel != null ? localGuidViewModel.mGuideWidgets : null;
                updateLiveDataRegistration(4, secondWidgets);
                if (secondWidgets != null) {
                    secondWidgetList = secondWidgets.getValue();
                }
            }
        }
        // The three included bindings receive the same view model and observe it through their own
        // bindings.
        if (b6LoadCondition3) {
            this.hotSearchLayoutBinding.setViewModel(localGuidViewModel);
            ComponentViewAdapter.setComponentClickAction(this.nestedComponentView, action1);
            this.historyLayoutBinding.setViewModel(localGuidViewModel);
            this.srvRankingLayoutBinding.setViewModel(localGuidViewModel);
        }
        // Grid margins are applied as start and end padding of the three included roots, but only
        // on a full rebind.
        if (loadCondition) {
            ViewBindingAdapter.setPaddingStart(this.hotSearchLayoutBinding.getRoot(), GridUtils.getGridMargin());
            ViewBindingAdapter.setPaddingEnd(this.hotSearchLayoutBinding.getRoot(), GridUtils.getGridMargin());
            ViewBindingAdapter.setPaddingStart(this.historyLayoutBinding.getRoot(), GridUtils.getGridMargin());
            ViewBindingAdapter.setPaddingEnd(this.historyLayoutBinding.getRoot(), GridUtils.getGridMargin());
            ViewBindingAdapter.setPaddingStart(this.srvRankingLayoutBinding.getRoot(), GridUtils.getGridMargin());
            ViewBindingAdapter.setPaddingEnd(this.srvRankingLayoutBinding.getRoot(), GridUtils.getGridMargin());
        }
        // Mask 0xc0 means the visible flag changed or a full rebind happened; only then is the
        // content layout's visibility applied.
        if ((dirtyFlag & 0xc0L) != 0L) {
            CommonBindingAdapters.setGoneUnless(this.contentLayout, localVisible);
        }
        // When both lists are dirty, the guide list goes through setComponentData before the
        // associate list is passed to addComponentData; a null value from either LiveData is
        // passed on as is.
        if (b6LoadCondition2) {
            ComponentViewAdapter.setComponentData(this.nestedComponentView, secondWidgetList);
        }
        if (b6LoadCondition) {
            ComponentViewAdapter.addComponentData(this.nestedComponentView, widgetList);
        }
        // Included bindings run their pending bindings in the same order they are invalidated:
        // history, hot search, service ranking.
        executeBindingsOn(this.historyLayoutBinding);
        executeBindingsOn(this.hotSearchLayoutBinding);
        executeBindingsOn(this.srvRankingLayoutBinding);
    }
}

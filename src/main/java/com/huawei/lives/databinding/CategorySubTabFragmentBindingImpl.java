/*
 * Binds a sub-tab screen to its view model. Eight LiveData values get one observer slot and one
 * dirty bit each, and with the view model itself and a full invalidation they decide which views
 * are refreshed. A change marks its bit and requests a rebind. executeBindings then reads only the
 * LiveData whose bits are set, turns booleans into View visibility constants, and pushes lists,
 * events and names into the component view and the three nested bindings. The lifecycle owner,
 * pending checks and invalidation are forwarded to the nested bindings, whose own bindings run at
 * the end of each pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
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
import com.huawei.lives.viewmodel.BaseTabFragmentViewModel;
import com.huawei.lives.viewmodel.CategorySubTabViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.component.ComponentView;
import com.huawei.skytone.framework.concurrent.Action1;

import java.util.List;

public class CategorySubTabFragmentBindingImpl extends CategorySubTabFragmentBinding {

    /**
     * These are the layouts included in slot 0: the load-error, set-network and progress layouts
     * go to slots 3, 4 and 5 of the six-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * With no id map, only tagged views are located: the root, the refresh layout in slot 1 and
     * the component view in slot 2, plus the includes.
     */
    @Nullable
    public static final SparseIntArray VIEW_IDS = null;

    /**
     * Held only in this subclass. It receives the retry and refresh events, and its visibility
     * follows the network-error flag.
     */
    @Nullable
    public final IncludeSetNetworkLayoutSubCategoryBinding setNetworkLayout;

    /**
     * Bits 0x1 through 0x200 match observer slots 0 to 9, 0x400 marks a new view model and 0x800 a
     * full invalidation. Starting at all ones makes hasPendingBindings true until the first pass.
     */
    public long dirtyFlags = -1;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(6);
        INCLUDES.setIncludes(0, new String[]{"include_load_error_layout_sub_category", "include_set_network_layout_sub_category", "isw_hw_progress"},
                new int[]{3, 4, 5},
                new int[]{R.layout.include_load_error_layout_sub_category,
                        R.layout.include_set_network_layout_sub_category,
                        R.layout.isw_hw_progress
                });
    }

    public CategorySubTabFragmentBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 6, INCLUDES, VIEW_IDS));
    }

    public CategorySubTabFragmentBindingImpl(DataBindingComponent component, View view, Object[] objects) {
        // Ten observer slots are reserved, one for each case in onFieldChange.
        super(component, view, 10, (HwSmartRefreshLayout) objects[1], (RelativeLayout) objects[0],
                (IncludeLoadErrorLayoutSubCategoryBinding) objects[3], (ComponentView) objects[2],
                (IswHwProgressBinding) objects[5]);
        this.setNetworkLayout = (IncludeSetNetworkLayoutSubCategoryBinding) objects[4];
        // Registering the nested binding as contained routes its rebind requests through this
        // parent.
        setContainedBinding(this.setNetworkLayout);
        // The refresh layout gets a fixed string tag, while the other tagged views are cleared to
        // null.
        this.mRefreshLayout.setTag("close egg");
        this.rootLayout.setTag(null);
        setContainedBinding(this.loadErrorLayout);
        this.mComponentView.setTag(null);
        setContainedBinding(this.progressLayout);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded to each nested binding so that their LiveData observation follows the same
        // owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.loadErrorLayout.setLifecycleOwner(lifecycleOwner);
        this.setNetworkLayout.setLifecycleOwner(lifecycleOwner);
        this.progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after the lock is released. Pending work in any nested binding also counts as
        // pending here.
        if (this.loadErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (this.setNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (this.progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x800 lies inside every mask in executeBindings, so the next pass re-reads each
            // LiveData and rewrites every view. The nested bindings are invalidated as well.
            this.dirtyFlags = 2048L;
        }
        this.loadErrorLayout.invalidateAll();
        this.setNetworkLayout.invalidateAll();
        this.progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int fieldId, Object object, int bindingLocalFieldObjectIndex) {
        // The case number is the slot used in updateLiveDataRegistration and chooses the dirty
        // bit; for example, slot 3 sets 0x8 for the network-error flag. Cases 5 and 7 expect the
        // nested load-error and progress bindings instead of LiveData.
        switch (fieldId) {
            case 0:
                return onShowChildViewChanged((SafeMutableLiveData<Boolean>) object, bindingLocalFieldObjectIndex);
            case 1:
                return onShowViewContentChanged((SafeMutableLiveData<Boolean>) object, bindingLocalFieldObjectIndex);
            case 2:
                return onLoadingTintTextChanged((SafeMutableLiveData<String>) object, bindingLocalFieldObjectIndex);
            case 3:
                return onShowViewNetworkErrorChanged((SafeMutableLiveData<Boolean>) object, bindingLocalFieldObjectIndex);
            case 4:
                return onShowViewServerErrorChanged((SafeMutableLiveData<Boolean>) object, bindingLocalFieldObjectIndex);
            case 5:
                return onLoadErrorLayoutChanged((IncludeLoadErrorLayoutSubCategoryBinding) object, bindingLocalFieldObjectIndex);
            case 6:
                return onWidgetContentChanged((SafeMutableLiveData<List<WidgetContent>>) object, bindingLocalFieldObjectIndex);
            case 7:
                return onProgressChanged((IswHwProgressBinding) object, bindingLocalFieldObjectIndex);
            case 8:
                return onShowViewLoadingChanged((SafeMutableLiveData<Boolean>) object, bindingLocalFieldObjectIndex);
            case 9:
                return onWidgetContentAddedChanged((SafeMutableLiveData<List<WidgetContent>>) object, bindingLocalFieldObjectIndex);
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variableValue) {
        boolean handled = true;
        // Only the viewModel id is handled; any other id returns false.
        if (BR.viewModel == variableId) {
            setViewModel((CategorySubTabViewModel) variableValue);
        } else {
            handled = false;
        }
        return handled;
    }

    public void setViewModel(@Nullable CategorySubTabViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x400 is part of every mask, so a new view model makes the next pass re-read all
            // LiveData and move the observers onto the new view model's objects.
            this.dirtyFlags |= 1024L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    public final boolean onShowChildViewChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        // Only a whole-value change (BR._all) marks the bit. A notification for any other field id
        // is ignored and returns false.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        return true;
    }

    public final boolean onShowViewContentChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        return true;
    }

    public final boolean onLoadingTintTextChanged(SafeMutableLiveData<String> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        return true;
    }

    public final boolean onShowViewNetworkErrorChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8L;
        }
        return true;
    }

    public final boolean onShowViewServerErrorChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // 0x10 is bit 4, matching slot 4 of the server-error flag.
            this.dirtyFlags |= 0x10L;
        }
        return true;
    }

    public final boolean onLoadErrorLayoutChanged(IncludeLoadErrorLayoutSubCategoryBinding loadErrorLayoutSubCategoryBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Bit 0x20 falls outside the 0xf5f gate in executeBindings, so this mark alone reads
            // no LiveData and only leads to the nested bindings' own pass.
            this.dirtyFlags |= 0x20L;
        }
        return true;
    }

    public final boolean onWidgetContentChanged(SafeMutableLiveData<List<WidgetContent>> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x40L;
        }
        return true;
    }

    public final boolean onProgressChanged(IswHwProgressBinding iswHwProgressBinding, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Like 0x20, bit 0x80 is outside the 0xf5f gate and reads nothing in the parent pass.
            this.dirtyFlags |= 0x80L;
        }
        return true;
    }

    public final boolean onShowViewLoadingChanged(SafeMutableLiveData<Boolean> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x100L;
        }
        return true;
    }

    public final boolean onWidgetContentAddedChanged(SafeMutableLiveData<List<WidgetContent>> safeMutableLiveData, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x200L;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        long dirty;
        synchronized (this) {
            // Snapshot, then reset under the lock: a change arriving mid-pass sets its bit again
            // and is handled in the next pass.
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Read once into a local so that every branch below uses the same view model even if the
        // field is reassigned during the pass.
        BaseTabFragmentViewModel viewModel = this.mViewModel;
        int showChildViewDataInt;
        int showViewContentInt;
        LiveEvent setNetworkClickEvent;
        int showViewServerErrorInt;
        List<WidgetContent> widgetContentAdded;
        List<WidgetContent> widgetContent;
        String loadingText;
        String activityName;
        Action1<WidgetFn> componentClickAction;
        String tabType;
        int showViewNetworkErrorInt;
        String fragmentName;
        LiveEvent onRetryClickEvent;
        int showViewLoadingInt;
        // 0xf5f covers every bit except 0x20 and 0x80, the two nested-binding slots, so only
        // changes that affect this binding's own values reach the reads below.
        if ((0xf5fL & dirty) != 0L) {
            if ((dirty & 0xc01L) != 0L) {
                LiveData<Boolean> showChildViewData;
                if (viewModel != null) {
                    showChildViewData = viewModel.showChildView;
                } else {
                    showChildViewData = null;
                }
                // Re-pointing slot 0 at the current LiveData, or at none when the view model is
                // null, moves the observer when the view model changes.
                updateLiveDataRegistration(0, showChildViewData);
                // safeUnbox turns a missing view model or an unset value into false.
                boolean showChildViewDataUnboxBoolean = safeUnbox(showChildViewData != null
                        ? showChildViewData.getValue() : null);
                if ((dirty & 0xc01L) != 0L) {
                    if (showChildViewDataUnboxBoolean) {
                        dirty |= 8192L;
                    } else {
                        dirty |= 4096L;
                    }
                }
                // The mapping is inverted: showChildView true hides the refresh layout (8 is
                // View.GONE) and false shows it (0 is View.VISIBLE).
                if (showChildViewDataUnboxBoolean) {
                    showChildViewDataInt = 8;
                } else {
                    showChildViewDataInt = 0;
                }
            } else {
                showChildViewDataInt = 0;
            }
            if ((dirty & 0xc02L) != 0L) {
                LiveData<Boolean> showViewContentData;
                if (viewModel != null) {
                    showViewContentData = viewModel.showViewContent;
                } else {
                    showViewContentData = null;
                }
                updateLiveDataRegistration(1, showViewContentData);
                boolean showViewContentUnboxBoolean = safeUnbox(showViewContentData != null
                        ? showViewContentData.getValue() : null);
                if ((dirty & 0xc02L) != 0L) {
                    if (showViewContentUnboxBoolean) {
                        dirty |= 2097152L;
                    } else {
                        dirty |= 1048576L;
                    }
                }
                // A false value gives 4, View.INVISIBLE, so the component view keeps its space
                // while hidden.
                if (showViewContentUnboxBoolean) {
                    showViewContentInt = 0;
                } else {
                    showViewContentInt = 4;
                }
            } else {
                showViewContentInt = 0;
            }
            // Events and names have no observer slot and are re-read only on a new view model or a
            // full invalidation (0xc00). Otherwise they stay null, and the views that use them are
            // not touched below.
            if ((dirty & 0xc00L) != 0L && viewModel != null) {
                setNetworkClickEvent = viewModel.getSetNetworkClickEvent();
                fragmentName = viewModel.getFragmentName();
                activityName = viewModel.getActivityName();
                onRetryClickEvent = viewModel.getOnRetryClickEvent();
                componentClickAction = viewModel.getOnComponentClickEvent();
                tabType = viewModel.getTabType();
            } else {
                setNetworkClickEvent = null;
                fragmentName = null;
                activityName = null;
                onRetryClickEvent = null;
                componentClickAction = null;
                tabType = null;
            }
            if ((dirty & 0xc04L) != 0L) {
                LiveData<String> loadingTintTextData;
                if (viewModel != null) {
                    loadingTintTextData = viewModel.loadingTintText;
                } else {
                    loadingTintTextData = null;
                }
                updateLiveDataRegistration(2, loadingTintTextData);
                if (loadingTintTextData != null) {
                    // loadingText stays null when there is no LiveData or no value yet, and that
                    // null is then passed to setMessage.
                    loadingText = loadingTintTextData.getValue();
                } else {
                    loadingText = null;
                }
            } else {
                loadingText = null;
            }
            if ((dirty & 0xc08L) != 0L) {
                LiveData<Boolean> showViewNetworkErrorData;
                if (viewModel != null) {
                    showViewNetworkErrorData = viewModel.showViewNetworkError;
                } else {
                    showViewNetworkErrorData = null;
                }
                updateLiveDataRegistration(3, showViewNetworkErrorData);
                boolean showViewNetworkErrorUnboxBoolean = safeUnbox(showViewNetworkErrorData != null
                        ? showViewNetworkErrorData.getValue() : null);
                if ((dirty & 0xc08L) != 0L) {
                    if (showViewNetworkErrorUnboxBoolean) {
                        dirty |= 131072L;
                    } else {
                        dirty |= 65536L;
                    }
                }
                // The error flags map true to visible (0) and false to gone (8); for example, a
                // null view model leaves the network-error layout gone. The server-error flag
                // below uses the same mapping.
                if (showViewNetworkErrorUnboxBoolean) {
                    showViewNetworkErrorInt = 0;
                } else {
                    showViewNetworkErrorInt = 8;
                }
            } else {
                showViewNetworkErrorInt = 0;
            }
            if ((dirty & 0xc10L) != 0L) {
                LiveData<Boolean> showViewServerErrorData;
                if (viewModel != null) {
                    showViewServerErrorData = viewModel.showViewServerError;
                } else {
                    showViewServerErrorData = null;
                }
                updateLiveDataRegistration(4, showViewServerErrorData);
                boolean showViewServerErrorUnboxBoolean = safeUnbox(showViewServerErrorData != null
                        ? showViewServerErrorData.getValue() : null);
                if ((dirty & 0xc10L) != 0L) {
                    if (showViewServerErrorUnboxBoolean) {
                        dirty |= 32768L;
                    } else {
                        dirty |= 16384L;
                    }
                }
                if (showViewServerErrorUnboxBoolean) {
                    showViewServerErrorInt = 0;
                } else {
                    showViewServerErrorInt = 8;
                }
            } else {
                showViewServerErrorInt = 0;
            }
            if ((dirty & 0xc40L) != 0L) {
                LiveData<List<WidgetContent>> widgetContentData;
                if (viewModel != null) {
                    widgetContentData = viewModel.widgetContent;
                } else {
                    widgetContentData = null;
                }
                updateLiveDataRegistration(6, widgetContentData);
                if (widgetContentData != null) {
                    widgetContent = widgetContentData.getValue();
                } else {
                    widgetContent = null;
                }
            } else {
                widgetContent = null;
            }
            // 0xd00 adds bit 0x100 to the view-model and invalidation bits. This flag comes from a
            // getter rather than a field.
            if ((dirty & 0xd00L) != 0L) {
                LiveData<Boolean> showViewLoadingData;
                if (viewModel != null) {
                    showViewLoadingData = viewModel.getShowViewLoading();
                } else {
                    showViewLoadingData = null;
                }
                updateLiveDataRegistration(8, showViewLoadingData);
                boolean showViewLoadingUnboxBoolean = safeUnbox(showViewLoadingData != null
                        ? showViewLoadingData.getValue() : null);
                if ((dirty & 0xd00L) != 0L) {
                    if (showViewLoadingUnboxBoolean) {
                        dirty |= 524288L;
                    } else {
                        dirty |= 262144L;
                    }
                }
                if (showViewLoadingUnboxBoolean) {
                    showViewLoadingInt = 0;
                } else {
                    showViewLoadingInt = 8;
                }
            } else {
                showViewLoadingInt = 0;
            }
            // 0xe00 adds bit 0x200, the slot of the appended-content list.
            if ((dirty & 0xe00L) != 0L) {
                LiveData<List<WidgetContent>> widgetContentAddedData;
                if (viewModel != null) {
                    widgetContentAddedData = viewModel.widgetContentAdded;
                } else {
                    widgetContentAddedData = null;
                }
                updateLiveDataRegistration(9, widgetContentAddedData);
                if (widgetContentAddedData != null) {
                    widgetContentAdded = widgetContentAddedData.getValue();
                } else {
                    widgetContentAdded = null;
                }
            } else {
                widgetContentAdded = null;
            }
        } else {
            // Reached only when the dirty bits are 0x20, 0x80 or both. For example, with dirty =
            // 0x20 every local is defaulted here, yet none is applied, because each later mask
            // (0xc08, 0xc00, 0xc01, 0xc10, 0xe00, 0xc40, 0xc02, 0xd00, 0xc04) misses 0x20.
            activityName = null;
            showViewLoadingInt = 0;
            tabType = null;
            showChildViewDataInt = 0;
            showViewContentInt = 0;
            setNetworkClickEvent = null;
            fragmentName = null;
            showViewServerErrorInt = 0;
            showViewNetworkErrorInt = 0;
            onRetryClickEvent = null;
            componentClickAction = null;
            widgetContentAdded = null;
            widgetContent = null;
            loadingText = null;
        }
        if ((dirty & 0xc08L) != 0L) {
            // The set-network layout is shown or hidden from here through its root view, not by
            // its own binding.
            this.setNetworkLayout.getRoot().setVisibility(showViewNetworkErrorInt);
        }
        if ((dirty & 0xc00L) != 0L) {
            // The same retry event goes to both the set-network layout and the load-error layout.
            this.setNetworkLayout.setRetryEvent(onRetryClickEvent);
            this.setNetworkLayout.setRefreshEvent(setNetworkClickEvent);
            this.loadErrorLayout.setClickEvent(onRetryClickEvent);
            ComponentViewAdapter.setActivityName(this.mComponentView, activityName);
            ComponentViewAdapter.setTabType(this.mComponentView, tabType);
            ComponentViewAdapter.setFragmentName(this.mComponentView, fragmentName);
            ComponentViewAdapter.setComponentClickAction(this.mComponentView, componentClickAction);
        }
        if ((dirty & 0xc01L) != 0L) {
            this.mRefreshLayout.setVisibility(showChildViewDataInt);
        }
        if ((dirty & 0xc10L) != 0L) {
            // The load-error layout follows the server-error flag, while the set-network layout
            // follows the network-error flag.
            this.loadErrorLayout.getRoot().setVisibility(showViewServerErrorInt);
        }
        // When both lists are dirty, as after invalidateAll or a new view model, addComponentData
        // runs before setComponentData.
        if ((dirty & 0xe00L) != 0L) {
            ComponentViewAdapter.addComponentData(this.mComponentView, widgetContentAdded);
        }
        if ((dirty & 0xc40L) != 0L) {
            ComponentViewAdapter.setComponentData(this.mComponentView, widgetContent);
        }
        if ((dirty & 0xc02L) != 0L) {
            this.mComponentView.setVisibility(showViewContentInt);
        }
        if ((dirty & 0xd00L) != 0L) {
            // This sets only the visibility; the message is set below when bit 0x4 or a view-model
            // bit is set.
            this.progressLayout.getRoot().setVisibility(showViewLoadingInt);
        }
        if ((dirty & 0xc04L) != 0L) {
            this.progressLayout.setMessage(loadingText);
        }
        // Runs last so that the nested bindings apply, in this same pass, the events and message
        // just handed to them.
        executeBindingsOn(this.loadErrorLayout);
        executeBindingsOn(this.setNetworkLayout);
        executeBindingsOn(this.progressLayout);
    }
}

/*
 * Binds the express query result screen to an ExpressResultViewModel and an
 * ExpressResultListAdapter. Setters and LiveData callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later reads those bits to decide which view model values to
 * re-read and which views to update. Nine LiveData fields of the view model are observed under
 * local field ids 0 to 8, matching flags 0 to 8, so a change in one of them refreshes only its own
 * views. Two included layouts, a progress indicator and a no-network panel, are held as child
 * bindings. Invalidation, pending checks, lifecycle owner and execution are all forwarded to them.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.lifeservice.basefunction.ui.homepage.view.CommonImageView;
import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.ui.adapter.ExpressResultListAdapter;
import com.huawei.lives.utils.DeviceScreenUtil;
import com.huawei.lives.viewmodel.ExpressResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiHwListView;

public class ActivityExpressResultLayoutBindingImpl extends ActivityExpressResultLayoutBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    /**
     * Child binding for the progress layout included in binding slot 7, which is cast to
     * loadingLayout in the constructor.
     */
    @Nullable
    public final IswHwProgressBinding mboundView010;
    /* flag mapping
        flag 0 (0x1L): viewModel.expressState
        flag 1 (0x2L): viewModel.expressCompanyImageUrl
        flag 2 (0x4L): viewModel.showNoNetwork
        flag 3 (0x8L): viewModel.showQueryResult
        flag 4 (0x10L): viewModel.showNoQueryResult
        flag 5 (0x20L): viewModel.companyNumberPostId
        flag 6 (0x40L): viewModel.noNetworkText
        flag 7 (0x80L): viewModel.showLoading
        flag 8 (0x100L): viewModel.expressCompanyName
        flag 9 (0x200L): noNetworkLayout
        flag 10 (0x400L): adapter
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
    public long mDirtyFlags = -1L;

    static {
        // The root (slot 0) holds the no-network layout at binding slot 11, and slot 7 holds the
        // progress layout at slot 10, so both land in the same 17-entry array as the plain views.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, new String[]{"include_no_network_layout"},
                new int[]{11}, new int[]{R.layout.include_no_network_layout});
        sIncludes.setIncludes(7, new String[]{"isw_hw_progress"},
                new int[]{10}, new int[]{R.layout.isw_hw_progress});
        // Views that carry an id but have no binding expression get fixed slots 12 to 16, so
        // mapBindings can still place them in the array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.comment_hwgridlayout, 12);
        sViewsWithIds.put(R.id.express_query_linearLayout, 13);
        sViewsWithIds.put(R.id.express_state_des, 14);
        sViewsWithIds.put(R.id.expresscompanyname_textview_des, 15);
        sViewsWithIds.put(R.id.companynumberpostid_textview_des, 16);
    }

    public ActivityExpressResultLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
                                                  @NonNull View root) {
        // mapBindings walks the inflated tree once and fills a 17-slot array from the include
        // table and the id table above, so the next constructor can cast each slot to its view
        // type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    public ActivityExpressResultLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
                                                  Object[] bindings) {
        // The 10 here is the number of local observable fields, ids 0 to 9, that onFieldChange
        // dispatches on.
        super(bindingComponent, root, 10
                , (HwGridLayout) bindings[12]
                , (RelativeLayout) bindings[1]
                , (TextView) bindings[5]
                , (TextView) bindings[16]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[13]
                , (TextView) bindings[3]
                , (TextView) bindings[14]
                , (TextView) bindings[4]
                , (TextView) bindings[15]
                , (EmuiHwListView) bindings[6]
                , (RelativeLayout) bindings[7]
                , (RelativeLayout) bindings[0]
                , (CommonImageView) bindings[9]
                , (IncludeNoNetworkLayoutBinding) bindings[11]
                , (RelativeLayout) bindings[8]
        );
        // Clears the tags that mapBindings used to locate these views, while setRootTag below
        // attaches this binding to the root view.
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        this.iconView.setTag(null);
        this.statusView.setTag(null);
        this.dateView.setTag(null);
        this.expressListView.setTag(null);
        this.mboundView010 = (IswHwProgressBinding) bindings[10];
        // Registering the included binding as a child links its rebind requests to this binding.
        setContainedBinding(this.mboundView010);
        this.emptyLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.shareImageView.setTag(null);
        setContainedBinding(this.noNetworkLayout);
        this.footerLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flags with the single full-refresh bit and schedules the
        // first binding pass.
        invalidateAll();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Included bindings observe their own LiveData, so they get the same owner and their
        // observers run under the same lifecycle as this screen.
        this.mboundView010.setLifecycleOwner(lifecycleOwner);
        this.noNetworkLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 192 is the variable id that setAdapter reports through notifyPropertyChanged. Ids other
        // than that one and BR.viewModel change nothing and return false, so the caller knows the
        // variable does not belong here.
        if (192 == variableId) {
            setAdapter((ExpressResultListAdapter) variable);
        } else if (BR.viewModel == variableId) {
            setViewModel((ExpressResultViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setAdapter(@Nullable ExpressResultListAdapter Adapter) {
        // Only flag 10 is raised, so the next pass sets the list adapter and skips every view
        // model read, because 0x400 lies outside the 0x19ff mask.
        this.adapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable ExpressResultViewModel ViewModel) {
        // Flag 11 is part of every mask in executeBindings, so the next pass re-reads every field
        // and moves all LiveData registrations to the new view model. With a null view model,
        // texts are cleared and the toggled views are hidden.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than OR-ed: bit 12 alone is enough because every mask tested in
            // executeBindings contains 0x1000, and it is the only bit that reapplies the share
            // image margin.
            mDirtyFlags = 0x1000L;
        }
        mboundView010.invalidateAll();
        noNetworkLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports true while this binding or either included binding still has unapplied changes.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView010.hasPendingBindings()) {
            return true;
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateLiveDataRegistration in executeBindings: 0 to 8
        // are view model LiveData, and 9 is the included no-network binding. Any other id reports
        // no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelExpressState((MutableLiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelExpressCompanyImageUrl((MutableLiveData<String>) object, fieldId);
            case 2 :
                return onChangeViewModelShowNoNetwork((MutableLiveData<Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelShowQueryResult((MutableLiveData<Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelShowNoQueryResult((MutableLiveData<Boolean>) object, fieldId);
            case 5 :
                return onChangeViewModelCompanyNumberPostId((MutableLiveData<String>) object, fieldId);
            case 6 :
                return onChangeViewModelNoNetworkText((MutableLiveData<String>) object, fieldId);
            case 7 :
                return onChangeViewModelShowLoading((MutableLiveData<Boolean>) object, fieldId);
            case 8 :
                return onChangeViewModelExpressCompanyName((MutableLiveData<String>) object, fieldId);
            case 9 :
                return onChangeNoNetworkLayout((IncludeNoNetworkLayoutBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Each onChange method below follows one rule: only a fieldId of BR._all sets its flag and
     * returns true to ask for a rebind, and any other fieldId is ignored. Here bit 0x1 later
     * passes the 0x1801 test, so expressState is re-read into statusView.
     */
    public final boolean onChangeViewModelExpressState(MutableLiveData<String> viewModelExpressState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelExpressCompanyImageUrl(MutableLiveData<String> viewModelExpressCompanyImageUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowNoNetwork(MutableLiveData<Boolean> viewModelShowNoNetwork, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowQueryResult(MutableLiveData<Boolean> viewModelShowQueryResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowNoQueryResult(MutableLiveData<Boolean> viewModelShowNoQueryResult, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelCompanyNumberPostId(MutableLiveData<String> viewModelCompanyNumberPostId, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelNoNetworkText(MutableLiveData<String> viewModelNoNetworkText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelShowLoading(MutableLiveData<Boolean> viewModelShowLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelExpressCompanyName(MutableLiveData<String> viewModelExpressCompanyName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeNoNetworkLayout(IncludeNoNetworkLayoutBinding noNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Each per-field local starts as null or 0. Those defaults are what the views receive when
        // the view model or its LiveData is absent.
        long dirtyFlags = 0;
        String viewModelExpressState = null;
        int viewModelShowNoNetworkViewVISIBLEViewGONE = 0;
        String viewModelExpressCompanyImageUrl = null;
        int viewModelShowQueryResultViewVISIBLEViewGONE = 0;
        LiveEvent viewModelNetworkLayoutClickEvent = null;
        int viewModelShowNoQueryResultViewVISIBLEViewGONE = 0;
        String viewModelCompanyNumberPostId = null;
        String viewModelNoNetworkText = null;
        int viewModelShowLoadingViewVISIBLEViewGONE = 0;
        String viewModelExpressCompanyName = null;
        // Snapshots and clears the flags under the lock, so a change that lands while views are
        // being updated sets fresh bits for another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ExpressResultListAdapter adapter = this.adapter;
        ExpressResultViewModel viewModel = this.viewModel;

        // 0x19ff covers the nine LiveData flags, the view model flag and the full-refresh flag, so
        // an adapter-only change (0x400) skips all view model reads.
        if ((dirtyFlags & 0x19ffL) != 0) {
            // Each block tests 0x1800 plus its own flag. For example, after setViewModel the flags
            // hold 0x800, and 0x800 & 0x1801 is nonzero, so expressState is re-read and its
            // registration moved.
            if ((dirtyFlags & 0x1801L) != 0) {
                LiveData<String> expressStateData = null;
                if (viewModel != null) {
                    // read viewModel.expressState
                    expressStateData = viewModel.expressState;
                }
                // Registering under id 0 ties this LiveData to case 0 of onFieldChange. When the
                // view model is null, no LiveData is attached to that id.
                updateLiveDataRegistration(0, expressStateData);
                if (expressStateData != null) {
                    viewModelExpressState = expressStateData.getValue();
                }
            }

            if ((dirtyFlags & 0x1802L) != 0) {
                LiveData<String> expressCompanyImageUrlData = null;
                if (viewModel != null) {
                    // read viewModel.expressCompanyImageUrl
                    expressCompanyImageUrlData = viewModel.expressCompanyImageUrl;
                }
                updateLiveDataRegistration(1, expressCompanyImageUrlData);
                if (expressCompanyImageUrlData != null) {
                    viewModelExpressCompanyImageUrl = expressCompanyImageUrlData.getValue();
                }
            }

            if ((dirtyFlags & 0x1804L) != 0) {
                LiveData<Boolean> viewModelShowNoNetwork = null;
                if (viewModel != null) {
                    // read viewModel.showNoNetwork
                    viewModelShowNoNetwork = viewModel.showNoNetwork;
                }
                updateLiveDataRegistration(2, viewModelShowNoNetwork);
                // safeUnbox turns a null value into false, so an unset or missing LiveData hides
                // the no-network panel.
                boolean showNoNetwork = ViewDataBinding.safeUnbox(viewModelShowNoNetwork != null
                        ? viewModelShowNoNetwork.getValue() : null);
                dirtyFlags |= showNoNetwork ? 0x40000L : 0x20000L;
                viewModelShowNoNetworkViewVISIBLEViewGONE = showNoNetwork ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1808L) != 0) {
                LiveData<Boolean> viewModelShowQueryResult = null;
                if (viewModel != null) {
                    // read viewModel.showQueryResult
                    viewModelShowQueryResult = viewModel.showQueryResult;
                }
                updateLiveDataRegistration(3, viewModelShowQueryResult);
                boolean showQueryResult = ViewDataBinding.safeUnbox(viewModelShowQueryResult != null
                        ? viewModelShowQueryResult.getValue() : null);
                dirtyFlags |= showQueryResult ? 0x4000L : 0x2000L;
                viewModelShowQueryResultViewVISIBLEViewGONE = showQueryResult ? View.VISIBLE : View.GONE;
            }

            // networkLayoutClickEvent is a plain field, not LiveData. It is read only when the
            // view model is replaced or on a full refresh, and no observer is registered for it.
            if ((dirtyFlags & 0x1800L) != 0 && viewModel != null) {
                // read viewModel.networkLayoutClickEvent
                viewModelNetworkLayoutClickEvent = viewModel.networkLayoutClickEvent;
            }

            if ((dirtyFlags & 0x1810L) != 0) {
                LiveData<Boolean> viewModelShowNoQueryResult = null;
                if (viewModel != null) {
                    // read viewModel.showNoQueryResult
                    viewModelShowNoQueryResult = viewModel.showNoQueryResult;
                }
                updateLiveDataRegistration(4, viewModelShowNoQueryResult);
                boolean showNoQueryResult = ViewDataBinding.safeUnbox(viewModelShowNoQueryResult != null
                        ? viewModelShowNoQueryResult.getValue() : null);
                dirtyFlags |= showNoQueryResult ? 0x100000L : 0x80000L;
                viewModelShowNoQueryResultViewVISIBLEViewGONE = showNoQueryResult ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1820L) != 0) {
                LiveData<String> companyNumberPostIdData = null;
                if (viewModel != null) {
                    // read viewModel.companyNumberPostId
                    companyNumberPostIdData = viewModel.companyNumberPostId;
                }
                updateLiveDataRegistration(5, companyNumberPostIdData);
                if (companyNumberPostIdData != null) {
                    viewModelCompanyNumberPostId = companyNumberPostIdData.getValue();
                }
            }

            if ((dirtyFlags & 0x1840L) != 0) {
                LiveData<String> noNetworkTextData = null;
                if (viewModel != null) {
                    // read viewModel.noNetworkText
                    noNetworkTextData = viewModel.noNetworkText;
                }
                updateLiveDataRegistration(6, noNetworkTextData);
                if (noNetworkTextData != null) {
                    viewModelNoNetworkText = noNetworkTextData.getValue();
                }
            }

            if ((dirtyFlags & 0x1880L) != 0) {
                LiveData<Boolean> viewModelShowLoading = null;
                if (viewModel != null) {
                    // read viewModel.showLoading
                    viewModelShowLoading = viewModel.showLoading;
                }
                updateLiveDataRegistration(7, viewModelShowLoading);
                // This value drives emptyLayout's visibility further down.
                boolean showLoading = ViewDataBinding.safeUnbox(viewModelShowLoading != null
                        ? viewModelShowLoading.getValue() : null);
                dirtyFlags |= showLoading ? 0x10000L : 0x8000L;
                viewModelShowLoadingViewVISIBLEViewGONE = showLoading ? View.VISIBLE : View.GONE;
            }

            if ((dirtyFlags & 0x1900L) != 0) {
                LiveData<String> expressCompanyNameData = null;
                if (viewModel != null) {
                    // read viewModel.expressCompanyName
                    expressCompanyNameData = viewModel.expressCompanyName;
                }
                updateLiveDataRegistration(8, expressCompanyNameData);
                if (expressCompanyNameData != null) {
                    viewModelExpressCompanyName = expressCompanyNameData.getValue();
                }
            }
        }
        // showQueryResult shows or hides the header and the list together.
        if ((dirtyFlags & 0x1808L) != 0) {
            // view visibility
            int VISIBLEViewGone = viewModelShowQueryResultViewVISIBLEViewGONE;
            this.headerLayout.setVisibility(VISIBLEViewGone);
            this.expressListView.setVisibility(VISIBLEViewGone);
        }
        // companyNumberPostId is shown in titleView, expressState in statusView and
        // expressCompanyName in dateView.
        if ((dirtyFlags & 0x1820L) != 0) {
            // view text
            TextViewBindingAdapter.setText(this.titleView, viewModelCompanyNumberPostId);
        }
        // The same default drawable is passed for both drawable arguments, and the corner radius
        // comes from a dimension resource. The image is reloaded only when the URL flag, the view
        // model flag or the full-refresh flag is set.
        if ((dirtyFlags & 0x1802L) != 0) {
            // view imageView (with cornerRadius)
            ImageViewBindingAdapter.setCornerImageUrl(this.iconView,
                    viewModelExpressCompanyImageUrl,
                    AppCompatResources.getDrawable(this.iconView.getContext(),R.drawable.lives_default),
                    AppCompatResources.getDrawable(this.iconView.getContext(),R.drawable.lives_default),
                    this.iconView.getResources().getDimension(R.dimen.emui_corner_radius_mediums));
        }
        if ((dirtyFlags & 0x1801L) != 0) {
            // view text
            TextViewBindingAdapter.setText(this.statusView, viewModelExpressState);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            // view text
            TextViewBindingAdapter.setText(this.dateView, viewModelExpressCompanyName);
        }
        // The adapter is set whenever flag 10 or the full-refresh flag is set, and a null adapter
        // is passed through as is.
        if ((dirtyFlags & 0x1400L) != 0) {
            // view listView Adapter
            this.expressListView.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            // view visibility
            int VISIBLEViewGone = viewModelShowLoadingViewVISIBLEViewGONE;
            this.emptyLayout.setVisibility(VISIBLEViewGone);
        }
        // The share image margin depends on screen size, not on data, so it is applied only after
        // invalidateAll.
        if ((dirtyFlags & 0x1000L) != 0) {
            CommonBindingAdapters.setLayoutMarginTop(this.shareImageView,
                    DeviceScreenUtil.calcContentHeight(0.4D,120));
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // view visibility
            int VISIBLEViewGone = viewModelShowNoNetworkViewVISIBLEViewGONE;
            // Visibility is set on the included layout's root view, since noNetworkLayout is a
            // binding rather than a view.
            this.noNetworkLayout.getRoot().setVisibility(VISIBLEViewGone);
        }
        if ((dirtyFlags & 0x1800L) != 0) {
            // Both the event and the message change together with the view model, and the included
            // binding gets them before its own execution at the end of this method.
            this.noNetworkLayout.setEvent(viewModelNetworkLayoutClickEvent);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            this.noNetworkLayout.setMessage(viewModelNoNetworkText);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            // view visibility
            int VISIBLEViewGone = viewModelShowNoQueryResultViewVISIBLEViewGONE;
            this.footerLayout.setVisibility(VISIBLEViewGone);
        }
        // Included bindings run last, after the event and message above have been handed to them.
        executeBindingsOn(mboundView010);
        executeBindingsOn(noNetworkLayout);
    }
}

/*
 * Binds a web-view fragment layout to a BaseWebViewTabFragmentViewModel. It finds the layout's
 * views and its five included layouts, observes the view model's LiveData fields, and pushes their
 * values into those views. Change callbacks only set bits in mDirtyFlags and schedule a rebind.
 * executeBindings later copies and clears those bits under the lock, recomputes only the values
 * whose masks are hit, writes them to the views, and then runs the included bindings. setViewModel
 * sets bit 17 and invalidateAll sets bit 18; every section mask contains both bits, so either call
 * forces every value to be recomputed on the next pass.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.WebViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.viewmodel.BaseWebViewTabFragmentViewModel;
import com.huawei.lives.viewmodel.component.CommonHolder;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwSmartRefreshLayout;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.lives.widget.StatusBarView;
import com.huawei.lives.widget.emui.EmuiProgressBar;

public class FragmentBaseWebviewBindingImpl extends FragmentBaseWebviewBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The size 12 matches the slot count passed to mapBindings. setIncludes(1, ...) places the
        // five included layouts inside the view at slot 1, the RelativeLayout given to the
        // superclass. They are stored at slots 5 to 9, in the same order as the listed names and
        // layout ids, and the constructor casts each slot to the matching binding type.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(1,
            new String[] {"include_set_network_layout", "base_include_url_detector_error_layout", "child_oversea_layout", "include_load_error_layout", "isw_hw_progress"},
            new int[] {5, 6, 7, 8, 9},
            new int[] {R.layout.include_set_network_layout,
                R.layout.base_include_url_detector_error_layout, R.layout.child_oversea_layout,
                R.layout.include_load_error_layout, R.layout.isw_hw_progress});
        // These two views are found by id rather than by binding tag. refreshLayout fills slot 10
        // and view_head fills slot 11, which are the slots the constructor casts to
        // HwSmartRefreshLayout and View.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.refreshLayout, 10);
        sViewsWithIds.put(R.id.view_head, 11);
    }

    // views
    @Nullable
    public final IncludeSetNetworkLayoutBinding networkLayout;
    @Nullable
    public final BaseIncludeUrlDetectorErrorLayoutBinding urlDetectorErrorLayout;
    @Nullable
    public final ChildOverseaLayoutBinding overseaLayout;
    @NonNull
    public final EmuiProgressBar progressBar;
    @Nullable
    public final IswHwProgressBinding progressLayout;

    /**
     * Walks the inflated root once with mapBindings to fill a 12-slot array from the tags,
     * includes and ids above, then passes that array to the main constructor.
     */
    public FragmentBaseWebviewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    public FragmentBaseWebviewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The value 17 is the number of observed local fields, ids 0 to 16. It must match the ids
        // given to updateLiveDataRegistration and the cases in onFieldChange. Every slot index
        // cast here and below must agree with sIncludes and sViewsWithIds; a mismatch fails with a
        // ClassCastException when the binding is created.
        super(bindingComponent, root, 17
            , (HwSmartRefreshLayout) bindings[10]
            , (RelativeLayout) bindings[1]
            , (IncludeLoadErrorLayoutBinding) bindings[8]
            , (FrameLayout) bindings[0]
            , (StatusBarView) bindings[4]
            , (LivesWebView) bindings[2]
            , (View) bindings[11]
            );
        this.networkLayout = (IncludeSetNetworkLayoutBinding) bindings[5];
        // setContainedBinding records this binding as the container of the included one, so a
        // rebind that the child requests is routed through this binding instead of running on its
        // own.
        setContainedBinding(this.networkLayout);
        this.urlDetectorErrorLayout = (BaseIncludeUrlDetectorErrorLayoutBinding) bindings[6];
        setContainedBinding(this.urlDetectorErrorLayout);
        this.overseaLayout = (ChildOverseaLayoutBinding) bindings[7];
        setContainedBinding(this.overseaLayout);
        this.progressLayout = (IswHwProgressBinding) bindings[9];
        setContainedBinding(this.progressLayout);
        this.progressBar = (EmuiProgressBar) bindings[3];
        // Clears the binding markers that mapBindings matched on these views, now that each view
        // is held in a field.
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        // loadErrorLayout was already assigned by the superclass constructor from slot 8, so here
        // it is only linked as a contained binding and not cast again.
        setContainedBinding(this.loadErrorLayout);
        this.contentLayout.setTag(null);
        this.statusBarView.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Schedules the first full bind. Until executeBindings runs, no LiveData is observed and
        // the views keep their inflated state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by bit 18. No
                // change is lost, because bit 18 is in every section mask and the next pass
                // recomputes everything. The same assignment replaces the all-ones starting value
                // of the field.
                mDirtyFlags = 0x40000L;
        }
        // Each included binding keeps its own dirty flags, so it is invalidated separately. Its
        // pass then runs from executeBindingsOn at the end of this binding's executeBindings.
        networkLayout.invalidateAll();
        urlDetectorErrorLayout.invalidateAll();
        overseaLayout.invalidateAll();
        loadErrorLayout.invalidateAll();
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this binding's own flags under the same lock the writers use, then asks each
        // included binding in turn. It returns true as soon as any of them has pending work.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (networkLayout.hasPendingBindings()) {
            return true;
        }
        if (urlDetectorErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (overseaLayout.hasPendingBindings()) {
            return true;
        }
        if (loadErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only BR.viewModel belongs to this layout. Any other id returns false, which tells the
        // caller the variable was not accepted, and nothing else changes.
        if (BR.viewModel == variableId) {
            setViewModel((BaseWebViewTabFragmentViewModel) variable);
            }
        else {
            variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable BaseWebViewTabFragmentViewModel ViewModel) {
        // The field is written before bit 17 is set. On the next pass every section re-reads its
        // LiveData from the new view model and moves its registration there. With a null view
        // model, all registrations are dropped and the defaults are rendered: the included layouts
        // GONE, the web view and progress bar INVISIBLE, progress 0, and null url, clients and
        // events.
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Passes the same owner to every included binding, so LiveData observed inside them
        // follows the same lifecycle as this binding's own registrations.
        super.setLifecycleOwner(lifecycleOwner);
        networkLayout.setLifecycleOwner(lifecycleOwner);
        urlDetectorErrorLayout.setLifecycleOwner(lifecycleOwner);
        overseaLayout.setLifecycleOwner(lifecycleOwner);
        loadErrorLayout.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes a change from an observed field id to the handler that sets that field's dirty
        // bit. The ids equal the first argument passed to updateLiveDataRegistration, so id 3, for
        // example, is viewModel.url as registered in executeBindings. An unknown id returns false
        // and schedules nothing.
        switch (localFieldId) {
            case 0 :
                return onShowLoadErrorChanged((BooleanLiveData) object, fieldId);
            case 1 :
                return onShowOverseaChanged((BooleanLiveData) object, fieldId);
            case 2 :
                return onUnSafeUrlChanged((SafeMutableLiveData<String>) object, fieldId);
            case 3 :
                return onUrlChanged((SafeMutableLiveData<String>) object, fieldId);
            case 4 :
                return onShowNetworkSettingChanged((BooleanLiveData) object, fieldId);
            case 5 :
                return onShowLoaddingChanged((BooleanLiveData) object, fieldId);
            case 6 :
                return onNeedLoadingChanged((BooleanLiveData) object, fieldId);
            case 7 :
                return onLowerTextChanged((SafeMutableLiveData<String>) object, fieldId);
            case 8 :
                return onUpperTextChanged((SafeMutableLiveData<String>) object, fieldId);
            case 9 :
                return onWebChromeClientChanged((SafeMutableLiveData<WebChromeClient>) object, fieldId);
            case 10 :
                return onProgressValueChanged((SafeMutableLiveData<Integer>) object, fieldId);
            case 11 :
                return onShowContentChanged((BooleanLiveData) object, fieldId);
            case 12 :
                return onStateBarStateChanged((BooleanLiveData) object, fieldId);
            case 13 :
                return onWebViewClientChanged((SafeMutableLiveData<WebViewClient>) object, fieldId);
            case 14 :
                return onLoadErrorLayoutChanged((IncludeLoadErrorLayoutBinding) object, fieldId);
            case 15 :
                return onShowProgressChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            case 16 :
                return onShowUrlDetectorErrorChanged((BooleanLiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Every handler below follows one pattern. It sets its bit only when fieldId is BR._all, the
     * whole-value change that a LiveData registration reports, and returns true so a rebind is
     * scheduled. Any other fieldId returns false and leaves the flags unchanged. This handler sets
     * bit 0, which maps to state.showLoadError.
     */
    public final boolean onShowLoadErrorChanged(BooleanLiveData ViewModelStateShowLoadError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowOverseaChanged(BooleanLiveData ViewModelStateShowOversea, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUnSafeUrlChanged(SafeMutableLiveData<String> ViewModelUnSafeUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Example: the url LiveData emits, onFieldChange(3, ...) calls this handler, and bit 0x8 is
     * set. In the next pass, only sections whose masks contain 0x8 recompute, so only setLoadUrl
     * is applied to the web view.
     */
    public final boolean onUrlChanged(SafeMutableLiveData<String> ViewModelUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowNetworkSettingChanged(BooleanLiveData ViewModelStateShowNetworkSetting, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowLoaddingChanged(BooleanLiveData ViewModelShowLoadding, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onNeedLoadingChanged(BooleanLiveData ViewModelIsNeedLoading, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onLowerTextChanged(SafeMutableLiveData<String> HolderLowerText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    public final boolean onUpperTextChanged(SafeMutableLiveData<String> HolderUpperText, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWebChromeClientChanged(SafeMutableLiveData<WebChromeClient> ViewModelWebChromeClient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    public final boolean onProgressValueChanged(SafeMutableLiveData<Integer> ViewModelProgressValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowContentChanged(BooleanLiveData ViewModelStateShowContent, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }
    public final boolean onStateBarStateChanged(BooleanLiveData ViewModelStateBarState, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onWebViewClientChanged(SafeMutableLiveData<WebViewClient> ViewModelWebViewClient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 14 is left out of the 0x7bfff gate and out of every section mask. When it is the only
     * bit set, executeBindings computes no values and writes no views; it only runs the included
     * bindings.
     */
    public final boolean onLoadErrorLayoutChanged(IncludeLoadErrorLayoutBinding LoadErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowProgressChanged(SafeMutableLiveData<Boolean> ViewModelShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8000L;
            }
            return true;
        }
        return false;
    }
    public final boolean onShowUrlDetectorErrorChanged(BooleanLiveData ViewModelStateShowUrlDetectorError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, then does all the work outside it. A change
        // that arrives while values are being computed sets fresh bits and triggers another pass,
        // so it is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        BaseWebViewTabFragmentViewModel viewModel = mViewModel;
        int webViewVisibility;
        LiveEvent onDetectorErrorClickEvent;
        LiveEvent networkClickEvent;
        int progressBarVisibility;
        boolean showLoadding;
        int urlDetectorErrorVisibility;
        String lowerText;
        WebChromeClient webChromeClientValue;
        int statusBarVisibility;
        WebViewClient webViewClientValue;
        String urlValue;
        int loadErrorVisibility;
        int networkLayoutVisibility;
        LiveEvent startActivityEvent;
        String unSafeUrlValue;
        int overseaLayoutVisibility;
        LiveEvent onRetryClickEvent;
        String upperText;
        int progressValue;
        // 0x7bfff covers bits 0 to 13 and 15 to 18, every bit except 14. If none of them is set,
        // the outer else branch assigns defaults, and the masked apply steps below write none of
        // them.
        if ((dirtyFlags & 0x7bfffL) != 0L) {
            // Every section uses the same mask pattern: its own field bit ORed with 0x60000, which
            // is bits 17 and 18. A view-model swap or invalidateAll therefore reaches every
            // section. For a url-only change (0x8), only sections whose mask contains 0x8
            // recompute. The other sections keep defaults that are never written, because the
            // apply step checks the same masks.
            if ((dirtyFlags & 0x60004L) != 0L) {
                LiveData unSafeUrl;
                if (viewModel != null) {
                    unSafeUrl = viewModel.unSafeUrl;
                } else {
                    unSafeUrl = null;
                }
                // Moves the observer for id 2 to the current LiveData, or removes it when the
                // value is null. Later emissions then reach onFieldChange through case 2.
                updateLiveDataRegistration(2, unSafeUrl);
                if (unSafeUrl != null) {
                    unSafeUrlValue = (String) unSafeUrl.getValue();
                } else {
                    unSafeUrlValue = null;
                }
            } else {
                unSafeUrlValue = null;
            }
            // The three click events are plain view-model values with no observed field. Only bits
            // 17 or 18 refresh them, and a null view model gives null events.
            if ((dirtyFlags & 0x60000L) != 0L && viewModel != null) {
                onDetectorErrorClickEvent = viewModel.onDetectorErrorClickEvent;
                networkClickEvent = viewModel.getNetworkClickEvent();
                onRetryClickEvent = viewModel.onRetryClickEvent;
            } else {
                onDetectorErrorClickEvent = null;
                networkClickEvent = null;
                onRetryClickEvent = null;
            }
            // 0x70813 joins the five state-backed bits (0, 1, 4, 11 and 16) with bits 17 and 18.
            // getState is therefore called once per pass for all five state flags together.
            if ((dirtyFlags & 0x70813L) != 0L) {
                CommonState state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                long loadErrorDirty = dirtyFlags & 0x60001L;
                if (loadErrorDirty != 0L) {
                    LiveData showLoadError;
                    if (state != null) {
                        showLoadError = state.getShowLoadError();
                    } else {
                        showLoadError = null;
                    }
                    updateLiveDataRegistration(0, showLoadError);
                    // safeUnbox turns a null LiveData or a null value into false. An unset flag
                    // therefore hides the layout, because 8 is View.GONE and 0 is View.VISIBLE.
                    boolean visible = ViewDataBinding.safeUnbox(showLoadError != null ? (Boolean) showLoadError.getValue() : null);
                    if (loadErrorDirty != 0L) {
                        dirtyFlags |= visible ? 67108864L : 33554432L;
                    }
                    if (!visible) {
                        loadErrorVisibility = 8;
                    } else {
                        loadErrorVisibility = 0;
                    }
                } else {
                    loadErrorVisibility = 0;
                }
                long overseaDirty = dirtyFlags & 0x60002L;
                if (overseaDirty != 0L) {
                    LiveData showOversea;
                    if (state != null) {
                        showOversea = state.getShowOversea();
                    } else {
                        showOversea = null;
                    }
                    updateLiveDataRegistration(1, showOversea);
                    boolean visible = ViewDataBinding.safeUnbox(showOversea != null ? (Boolean) showOversea.getValue() : null);
                    if (overseaDirty != 0L) {
                        dirtyFlags |= visible ? 4294967296L : 2147483648L;
                    }
                    if (!visible) {
                        overseaLayoutVisibility = 8;
                    } else {
                        overseaLayoutVisibility = 0;
                    }
                } else {
                    overseaLayoutVisibility = 0;
                }
                long networkSettingDirty = dirtyFlags & 0x60010L;
                if (networkSettingDirty != 0L) {
                    LiveData showNetworkSetting;
                    if (state != null) {
                        showNetworkSetting = state.getShowNetworkSetting();
                    } else {
                        showNetworkSetting = null;
                    }
                    updateLiveDataRegistration(4, showNetworkSetting);
                    boolean visible = ViewDataBinding.safeUnbox(showNetworkSetting != null ? (Boolean) showNetworkSetting.getValue() : null);
                    if (networkSettingDirty != 0L) {
                        dirtyFlags |= visible ? 68719476736L : 34359738368L;
                    }
                    if (!visible) {
                        networkLayoutVisibility = 8;
                    } else {
                        networkLayoutVisibility = 0;
                    }
                } else {
                    networkLayoutVisibility = 0;
                }
                long contentDirty = dirtyFlags & 0x60800L;
                if (contentDirty != 0L) {
                    LiveData showContent;
                    if (state != null) {
                        showContent = state.getShowContent();
                    } else {
                        showContent = null;
                    }
                    updateLiveDataRegistration(11, showContent);
                    boolean visible = ViewDataBinding.safeUnbox(showContent != null ? (Boolean) showContent.getValue() : null);
                    if (contentDirty != 0L) {
                        dirtyFlags |= visible ? 1048576L : 524288L;
                    }
                    if (!visible) {
                        // The web view uses 4, which is View.INVISIBLE, instead of GONE. It keeps
                        // its place in the layout while hidden.
                        webViewVisibility = 4;
                    } else {
                        webViewVisibility = 0;
                    }
                } else {
                    webViewVisibility = 0;
                }
                // Unlike the other state sections, this mask is built from bit 16, which gives
                // 0x70000 together with bits 17 and 18.
                long urlDetectorErrorDirty = dirtyFlags & 0x70000L;
                if (urlDetectorErrorDirty != 0L) {
                    LiveData showUrlDetectorError;
                    if (state != null) {
                        showUrlDetectorError = state.getShowUrlDetectorError();
                    } else {
                        showUrlDetectorError = null;
                    }
                    updateLiveDataRegistration(16, showUrlDetectorError);
                    boolean visible = ViewDataBinding.safeUnbox(showUrlDetectorError != null ? (Boolean) showUrlDetectorError.getValue() : null);
                    if (urlDetectorErrorDirty != 0L) {
                        dirtyFlags |= visible ? 1073741824L : 536870912L;
                    }
                    if (!visible) {
                        urlDetectorErrorVisibility = 8;
                    } else {
                        urlDetectorErrorVisibility = 0;
                    }
                } else {
                    urlDetectorErrorVisibility = 0;
                }
            } else {
                webViewVisibility = 0;
                urlDetectorErrorVisibility = 0;
                overseaLayoutVisibility = 0;
                loadErrorVisibility = 0;
                networkLayoutVisibility = 0;
            }
            if ((dirtyFlags & 0x60008L) != 0L) {
                LiveData url;
                if (viewModel != null) {
                    url = viewModel.url;
                } else {
                    url = null;
                }
                updateLiveDataRegistration(3, url);
                if (url != null) {
                    urlValue = (String) url.getValue();
                } else {
                    urlValue = null;
                }
            } else {
                urlValue = null;
            }
            if ((dirtyFlags & 0x60180L) != 0L) {
                CommonHolder holder;
                if (viewModel != null) {
                    holder = viewModel.getHolder();
                } else {
                    holder = null;
                }
                // The holder is fetched for a holder text change or a view-model change. The start
                // event is read only on bits 17 or 18, so a text-only change leaves it null, and
                // the event apply step does not run because it also needs those bits.
                startActivityEvent = (dirtyFlags & 0x60000L) != 0L && holder != null ? holder.getStartActivityEvent() : null;
                if ((dirtyFlags & 0x60080L) != 0L) {
                    LiveData holderLowerText;
                    if (holder != null) {
                        holderLowerText = holder.getSecondaryText();
                    } else {
                        holderLowerText = null;
                    }
                    updateLiveDataRegistration(7, holderLowerText);
                    if (holderLowerText != null) {
                        lowerText = (String) holderLowerText.getValue();
                    } else {
                        lowerText = null;
                    }
                } else {
                    lowerText = null;
                }
                if ((dirtyFlags & 0x60100L) != 0L) {
                    LiveData holderUpperText;
                    if (holder != null) {
                        holderUpperText = holder.getPrimaryText();
                    } else {
                        holderUpperText = null;
                    }
                    updateLiveDataRegistration(8, holderUpperText);
                    if (holderUpperText != null) {
                        upperText = (String) holderUpperText.getValue();
                    } else {
                        upperText = null;
                    }
                } else {
                    upperText = null;
                }
            } else {
                lowerText = null;
                upperText = null;
                startActivityEvent = null;
            }
            // 0x60060 holds bit 6 (isNeedLoading) as well as bit 5 (showLoadding). A change in
            // isNeedLoading alone therefore re-reads showLoadding. When showLoadding is true, the
            // pass sets bit 34 (0x400000000), which gates the isNeedLoading read after this block.
            long showLoaddingDirty = dirtyFlags & 0x60060L;
            if (showLoaddingDirty != 0L) {
                LiveData viewModelShowLoadding;
                if (viewModel != null) {
                    viewModelShowLoadding = viewModel.showLoadding;
                } else {
                    viewModelShowLoadding = null;
                }
                updateLiveDataRegistration(5, viewModelShowLoadding);
                showLoadding = ViewDataBinding.safeUnbox(viewModelShowLoadding != null ? (Boolean) viewModelShowLoadding.getValue() : null);
                if (showLoaddingDirty != 0L) {
                    if (showLoadding) {
                        dirtyFlags |= 0x400000000L;
                    } else {
                        dirtyFlags |= 0x200000000L;
                    }
                }
            } else {
                showLoadding = false;
            }
            if ((dirtyFlags & 0x60200L) != 0L) {
                LiveData webChromeClient;
                if (viewModel != null) {
                    webChromeClient = viewModel.webChromeClient;
                } else {
                    webChromeClient = null;
                }
                updateLiveDataRegistration(9, webChromeClient);
                if (webChromeClient != null) {
                    webChromeClientValue = (WebChromeClient) webChromeClient.getValue();
                } else {
                    webChromeClientValue = null;
                }
            } else {
                webChromeClientValue = null;
            }
            if ((dirtyFlags & 0x60400L) != 0L) {
                LiveData viewModelProgressValue;
                if (viewModel != null) {
                    viewModelProgressValue = viewModel.progressValue;
                } else {
                    viewModelProgressValue = null;
                }
                updateLiveDataRegistration(10, viewModelProgressValue);
                // A null LiveData or a null value unboxes to 0, so the progress bar is reset to 0
                // rather than left at its old value.
                progressValue = ViewDataBinding.safeUnbox(viewModelProgressValue != null ? (Integer) viewModelProgressValue.getValue() : null);
            } else {
                progressValue = 0;
            }
            long stateBarDirty = dirtyFlags & 0x61000L;
            if (stateBarDirty != 0L) {
                LiveData stateBarState;
                if (viewModel != null) {
                    stateBarState = viewModel.stateBarState;
                } else {
                    stateBarState = null;
                }
                updateLiveDataRegistration(12, stateBarState);
                boolean visible = ViewDataBinding.safeUnbox(stateBarState != null
                        ? (Boolean) stateBarState.getValue() : null);
                if (stateBarDirty != 0L) {
                    dirtyFlags |= visible ? 268435456L : 134217728L;
                }
                if (!visible) {
                    statusBarVisibility = 8;
                } else {
                    statusBarVisibility = 0;
                }
            } else {
                statusBarVisibility = 0;
            }
            if ((dirtyFlags & 0x62000L) != 0L) {
                LiveData webViewClient;
                if (viewModel != null) {
                    webViewClient = viewModel.webViewClient;
                } else {
                    webViewClient = null;
                }
                updateLiveDataRegistration(13, webViewClient);
                if (webViewClient != null) {
                    webViewClientValue = (WebViewClient) webViewClient.getValue();
                } else {
                    webViewClientValue = null;
                }
            } else {
                webViewClientValue = null;
            }
            long showProgressDirty = dirtyFlags & 0x68000L;
            if (showProgressDirty != 0L) {
                LiveData showProgress;
                if (viewModel != null) {
                    showProgress = viewModel.showProgress;
                } else {
                    showProgress = null;
                }
                updateLiveDataRegistration(15, showProgress);
                boolean visible = ViewDataBinding.safeUnbox(showProgress != null ? (Boolean) showProgress.getValue()
                        : null);
                if (showProgressDirty != 0L) {
                    dirtyFlags |= visible ? 4194304L : 2097152L;
                }
                // When showProgress is false or null, the progress bar becomes INVISIBLE rather
                // than GONE.
                progressBarVisibility = visible ? View.VISIBLE : View.INVISIBLE;
            } else {
                progressBarVisibility = 0;
            }
        } else {
            lowerText = null;
            onRetryClickEvent = null;
            networkClickEvent = null;
            upperText = null;
            onDetectorErrorClickEvent = null;
            unSafeUrlValue = null;
            startActivityEvent = null;
            webViewClientValue = null;
            webChromeClientValue = null;
            urlValue = null;
            showLoadding = false;
            progressValue = 0;
            networkLayoutVisibility = 0;
            urlDetectorErrorVisibility = 0;
            overseaLayoutVisibility = 0;
            webViewVisibility = 0;
            statusBarVisibility = 0;
            loadErrorVisibility = 0;
            progressBarVisibility = 0;
        }
        // isNeedLoading is only read while showLoadding is true
        boolean needLoading;
        if ((dirtyFlags & 0x400000000L) != 0L) {
            LiveData isNeedLoading;
            if (viewModel != null) {
                isNeedLoading = viewModel.isNeedLoading;
            } else {
                isNeedLoading = null;
            }
            updateLiveDataRegistration(6, isNeedLoading);
            needLoading = ViewDataBinding.safeUnbox(isNeedLoading != null ? (Boolean) isNeedLoading.getValue() : null);
        } else {
            needLoading = false;
        }
        // The progress layout is VISIBLE only when both showLoadding and isNeedLoading are true;
        // otherwise it is GONE. Example: isNeedLoading emits true while showLoadding is true, so
        // bit 0x40 is set, showLoadding reads true, bit 34 is set, needLoading reads true, and the
        // layout is shown.
        long loadingDirty = dirtyFlags & 0x60060L;
        int progressLayoutVisibility;
        if (loadingDirty != 0L) {
            // needLoading is forced to false whenever showLoadding is false, whatever
            // isNeedLoading holds.
            if (!showLoadding) {
                needLoading = false;
            }
            if (loadingDirty != 0L) {
                dirtyFlags |= needLoading ? 16777216L : 8388608L;
            }
            progressLayoutVisibility = needLoading ? View.VISIBLE : View.GONE;
        } else {
            progressLayoutVisibility = 0;
        }
        // The apply steps start here. Each view is written only when its own section mask is
        // dirty, so the placeholder defaults of skipped sections never reach the views.
        if ((dirtyFlags & 0x60010L) != 0L) {
            this.networkLayout.getRoot().setVisibility(networkLayoutVisibility);
        }
        // onRetryClickEvent goes to both the network layout's retry event and the load-error
        // layout's click event, so a retry from either layout fires the same event.
        if ((dirtyFlags & 0x60000L) != 0L) {
            this.networkLayout.setRetryEvent(onRetryClickEvent);
            this.networkLayout.setRefreshEvent(networkClickEvent);
            this.urlDetectorErrorLayout.setClickEvent(onDetectorErrorClickEvent);
            this.overseaLayout.setLiveEvent(startActivityEvent);
            this.loadErrorLayout.setClickEvent(onRetryClickEvent);
        }
        if ((dirtyFlags & 0x70000L) != 0L) {
            this.urlDetectorErrorLayout.getRoot().setVisibility(urlDetectorErrorVisibility);
        }
        if ((dirtyFlags & 0x60004L) != 0L) {
            this.urlDetectorErrorLayout.setErrorMessage(unSafeUrlValue);
        }
        if ((dirtyFlags & 0x60002L) != 0L) {
            this.overseaLayout.getRoot().setVisibility(overseaLayoutVisibility);
        }
        if ((dirtyFlags & 0x60080L) != 0L) {
            this.overseaLayout.setLowerText(lowerText);
        }
        if ((dirtyFlags & 0x60100L) != 0L) {
            this.overseaLayout.setUpperText(upperText);
        }
        if ((dirtyFlags & 0x60060L) != 0L) {
            this.progressLayout.getRoot().setVisibility(progressLayoutVisibility);
        }
        if ((dirtyFlags & 0x60400L) != 0L) {
            this.progressBar.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x68000L) != 0L) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
        if ((dirtyFlags & 0x60001L) != 0L) {
            this.loadErrorLayout.getRoot().setVisibility(loadErrorVisibility);
        }
        if ((dirtyFlags & 0x61000L) != 0L) {
            this.statusBarView.setVisibility(statusBarVisibility);
        }
        if ((dirtyFlags & 0x60008L) != 0L) {
            // setLoadUrl runs whenever the url bit or bit 17 or 18 is set. After a null view
            // model, that includes a null url; how null is handled is decided inside
            // WebViewBindingAdapter.
            WebViewBindingAdapter.setLoadUrl(this.webView, urlValue);
        }
        if ((dirtyFlags & 0x60800L) != 0L) {
            this.webView.setVisibility(webViewVisibility);
        }
        if ((dirtyFlags & 0x60200L) != 0L) {
            WebViewBindingAdapter.setWebChromeClient(this.webView, webChromeClientValue);
        }
        if ((dirtyFlags & 0x62000L) != 0L) {
            WebViewBindingAdapter.setWebViewClient(this.webView, webViewClientValue);
        }
        // The included bindings run last. Their events, texts and root visibility were set above,
        // so they bind those values in this same pass.
        executeBindingsOn(networkLayout);
        executeBindingsOn(urlDetectorErrorLayout);
        executeBindingsOn(overseaLayout);
        executeBindingsOn(loadErrorLayout);
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.state.showLoadError
        flag 1 (0x2L): viewModel.state.showOversea
        flag 2 (0x4L): viewModel.unSafeUrl
        flag 3 (0x8L): viewModel.url
        flag 4 (0x10L): viewModel.state.showNetworkSetting
        flag 5 (0x20L): viewModel.showLoadding
        flag 6 (0x40L): viewModel.isNeedLoading
        flag 7 (0x80L): viewModel.holder.lowerText
        flag 8 (0x100L): viewModel.holder.upperText
        flag 9 (0x200L): viewModel.webChromeClient
        flag 10 (0x400L): viewModel.progressValue
        flag 11 (0x800L): viewModel.state.showContent
        flag 12 (0x1000L): viewModel.stateBarState
        flag 13 (0x2000L): viewModel.webViewClient
        flag 14 (0x4000L): loadErrorLayout
        flag 15 (0x8000L): viewModel.showProgress
        flag 16 (0x10000L): viewModel.state.showUrlDetectorError
        flag 17 (0x20000L): viewModel
        flag 18 (0x40000L): null
    flag mapping end*/
}

/*
 * Pushes the state of a StaggeredFragmentViewModel into a frame that holds a web view inside a
 * card, a loading view, and four included layouts for network settings, URL-detector errors, an
 * oversea notice and load errors. Each observed local field owns one bit of mDirtyFlags (bits 0 to
 * 14, one per field id); setViewModel sets 0x8000 and invalidateAll sets 0x10000. The change
 * handlers only set bits. executeBindings takes and clears the bits under the lock, re-reads just
 * the LiveData groups whose bits are set, re-registers their observers, applies the results to the
 * views, and finally runs the included bindings.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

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
import com.huawei.lives.viewmodel.StaggeredFragmentViewModel;
import com.huawei.lives.viewmodel.component.CommonHolder;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.RadiusCardView;
import com.huawei.lives.widget.ScrollWebView;
import com.huawei.lives.widget.nestedstaggered.StaggeredTabViewPromptLayout;
import com.huawei.rspuikit.androidsupx.hwrsprecyclerview.wiget.HwRspRecyclerView;

public class FragmentNestedStaggeredLayoutBindingImpl extends FragmentNestedStaggeredLayoutBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    // views
    @NonNull
    public final FrameLayout mboundView0;
    @Nullable
    public final ChildOverseaLayoutBinding mboundView6;

    static {
        // There are ten view slots in total. The four layouts included inside slot 1 (the card)
        // take slots 4 to 7, in the order of these names and layout ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        sIncludes.setIncludes(1,
                new String[]{"include_set_network_fragment_layout", "base_include_url_detector_error_layout", "child_oversea_layout", "include_load_error_layout"},
                new int[]{4, 5, 6, 7},
                new int[]{R.layout.include_set_network_fragment_layout, R.layout.base_include_url_detector_error_layout,
                        R.layout.child_oversea_layout, R.layout.include_load_error_layout});
        sViewsWithIds = new SparseIntArray();
        // Views that have ids but no expressions get fixed slots: 3 is the loading view, 8 the
        // prompt layout and 9 the recycler view. Slot 0 is the root and slot 2 is the web view.
        sViewsWithIds.put(R.id.loading_view, 3);
        sViewsWithIds.put(R.id.prompt_layout, 8);
        sViewsWithIds.put(R.id.recyclerView, 9);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public FragmentNestedStaggeredLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    public FragmentNestedStaggeredLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field ids 0 to 14 (15 in all) are reserved for observed data. The casts fix which
        // slot feeds which parent field, so these slot numbers must match the static tables.
        super(bindingComponent, root, 15, (BaseIncludeUrlDetectorErrorLayoutBinding) bindings[5]
                , (ScrollWebView) bindings[2]
                , (RadiusCardView) bindings[1]
                , (View) bindings[3]
                , (IncludeSetNetworkFragmentLayoutBinding) bindings[4]
                , (StaggeredTabViewPromptLayout) bindings[8]
                , (HwRspRecyclerView) bindings[9]
                , (IncludeLoadErrorLayoutBinding) bindings[7]);
        // Each included binding is attached as a contained child, so its own rebind requests are
        // routed through this binding.
        setContainedBinding(this.baseIncludeUrlDetectorErrorLayout);
        this.webView.setTag(null);
        this.cardView.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Slot 6 is kept only here, because the parent type has no field for the oversea layout.
        this.mboundView6 = (ChildOverseaLayoutBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        setContainedBinding(this.setNetworkLayout);
        setContainedBinding(this.loadErrorLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment rather than an OR. Bit 0x10000 is part of every mask tested in
            // executeBindings, so the next pass recomputes and reapplies everything whatever bits
            // were set before.
            mDirtyFlags = 0x10000L;
        }
        // The children are invalidated too; otherwise their own values would not be pushed again
        // when this binding is refreshed.
        setNetworkLayout.invalidateAll();
        baseIncludeUrlDetectorErrorLayout.invalidateAll();
        mboundView6.invalidateAll();
        loadErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any included binding counts, because executeBindings runs the children
        // at the end of its pass.
        if (setNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (baseIncludeUrlDetectorErrorLayout.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (loadErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is accepted; any other id leaves the state untouched and
        // returns false.
        if (BR.viewModel == variableId) {
            setViewModel((StaggeredFragmentViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StaggeredFragmentViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x8000 appears in every mask in executeBindings, so a new view model, including
            // null, re-reads all LiveData and re-registers the observers on the new instance.
            mDirtyFlags |= 0x8000L;
        }
        // Notifies listeners of this binding's viewModel property before the rebind is scheduled.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is forwarded to all four included bindings, so their LiveData observers follow
        // the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        setNetworkLayout.setLifecycleOwner(lifecycleOwner);
        baseIncludeUrlDetectorErrorLayout.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        loadErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a local field id to its dirty bit, 1 << id. Ids 3, 5 and 13 are the included
        // bindings; the rest are the LiveData registered in executeBindings. An id outside 0 to 14
        // returns false and changes nothing.
        switch (localFieldId) {
            case 0:
                return onRefreshingChange((BooleanLiveData) object, fieldId);
            case 1:
                return onVisibleChange((BooleanLiveData) object, fieldId);
            case 2:
                return onUrlChange((SafeMutableLiveData<String>) object, fieldId);
            case 3:
                return onBaseIncludeUrlDetectorErrorLayoutChange((BaseIncludeUrlDetectorErrorLayoutBinding) object, fieldId);
            case 4:
                return onStateTextChange((SafeMutableLiveData<String>) object, fieldId);
            case 5:
                return onSetNetworkLayoutChange((IncludeSetNetworkFragmentLayoutBinding) object, fieldId);
            case 6:
                return onHasMoreChange((BooleanLiveData) object, fieldId);
            case 7:
                return onTitleChange((SafeMutableLiveData<String>) object, fieldId);
            case 8:
                return onSubtitleChange((SafeMutableLiveData<String>) object, fieldId);
            case 9:
                return onWebChromeClientChange((SafeMutableLiveData<WebChromeClient>) object, fieldId);
            case 10:
                return onLoadingMoreChange((BooleanLiveData) object, fieldId);
            case 11:
                return onEmptyChange((BooleanLiveData) object, fieldId);
            case 12:
                return onWebViewClientChange((SafeMutableLiveData<WebViewClient>) object, fieldId);
            case 13:
                return onLoadErrorLayoutChange((IncludeLoadErrorLayoutBinding) object, fieldId);
            case 14:
                return onPromptChange((BooleanLiveData) object, fieldId);
        }
        return false;
    }

    public final boolean onRefreshingChange(BooleanLiveData ViewModelRefreshing, int fieldId) {
        // LiveData changes arrive with BR._all. Any other property id is ignored and returns
        // false, so no rebind is requested. Field 0 is the state's load-error LiveData, so a
        // change marks only the load-error group (mask 0x18001).
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibleChange(BooleanLiveData ViewModelVisible, int fieldId) {
        // Field 1 is registered to the state's oversea flag; its bit drives only the oversea
        // layout's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onUrlChange(SafeMutableLiveData<String> ViewModelUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onBaseIncludeUrlDetectorErrorLayoutChange(BaseIncludeUrlDetectorErrorLayoutBinding baseIncludeUrlDetectorErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onStateTextChange(SafeMutableLiveData<String> ViewModelStateText, int fieldId) {
        // Field 4 is registered to viewModel.url, so this bit passes the URL to the web view
        // again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSetNetworkLayoutChange(IncludeSetNetworkFragmentLayoutBinding setNetworkLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onHasMoreChange(BooleanLiveData ViewModelHasMore, int fieldId) {
        // Field 6 is registered to the state's network-setting flag, which sets the network
        // layout's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChange(SafeMutableLiveData<String> ViewModelTitle, int fieldId) {
        // Field 7 is the holder's primary text, which is applied as the oversea layout's upper
        // text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    public final boolean onSubtitleChange(SafeMutableLiveData<String> ViewModelSubtitle, int fieldId) {
        // Field 8 is the holder's secondary text, which is applied as the oversea layout's lower
        // text.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    public final boolean onWebChromeClientChange(SafeMutableLiveData<WebChromeClient> ViewModelWebChromeClient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingMoreChange(BooleanLiveData ViewModelLoadingMore, int fieldId) {
        // Field 10 is registered to the state's show-content flag, which sets the web view's
        // visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEmptyChange(BooleanLiveData ViewModelEmpty, int fieldId) {
        // Field 11 is registered to the state's show-loading flag, which sets the loading view's
        // visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    public final boolean onWebViewClientChange(SafeMutableLiveData<WebViewClient> ViewModelWebViewClient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadErrorLayoutChange(IncludeLoadErrorLayoutBinding loadErrorLayout, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2000L;
            }
            return true;
        }
        return false;
    }

    public final boolean onPromptChange(BooleanLiveData ViewModelPrompt, int fieldId) {
        // Field 14 is registered to the state's URL-detector error flag, which sets the error
        // layout's visibility.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4000L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Example: setViewModel sets 0x8000, which matches every group mask, so all values are
        // re-read. A later show-loading change sets only 0x800. That passes 0x1dfd7 and 0x1cc43,
        // but among the state groups it matches only 0x18800, so just loadingView.setVisibility
        // runs.
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        StaggeredFragmentViewModel viewModel = mViewModel;
        // Starts as null because the webViewClient branch below has no else, so it stays null when
        // the view model or the LiveData is missing.
        WebViewClient webViewClientValue = null;
        String unSafeUrlValue;
        LiveEvent onDetectorErrorClickEvent;
        LiveEvent networkClickEvent;
        LiveEvent onRetryClickEvent;
        int overseaVisibility;
        int detectorErrorVisibility;
        String urlValue;
        WebChromeClient webChromeClientValue;
        String secondaryText;
        LiveEvent restoreEvent;
        int webViewVisibility;
        int loadingVisibility;
        int networkVisibility;
        int loadErrorVisibility;
        String primaryText;
        // 0x1dfd7 covers every bit except 0x8, 0x20 and 0x2000, the three included-binding fields.
        // A change to only those skips all value reads, and every later mask then misses too, so
        // only the children are rebound.
        if ((dirtyFlags & 0x1dfd7L) != 0L) {
            // Each group tests its own field bit plus 0x18000 (a new view model or a full
            // invalidation). For example, a change to field 2 gives 0x4, which matches 0x18004 and
            // no other group, so only the error message is reapplied.
            if ((dirtyFlags & 0x18004L) != 0L) {
                LiveData unSafeUrl;
                if (viewModel != null) {
                    unSafeUrl = viewModel.unSafeUrl;
                } else {
                    unSafeUrl = null;
                }
                // Registering points local field 2 at the current LiveData, so a later value
                // change calls onFieldChange(2, ...); a null argument drops the old observer.
                updateLiveDataRegistration(2, unSafeUrl);
                if (unSafeUrl != null) {
                    unSafeUrlValue = (String) unSafeUrl.getValue();
                } else {
                    unSafeUrlValue = null;
                }
            } else {
                unSafeUrlValue = null;
            }
            // These events are plain reads and are not observed, so replacing them on the view
            // model reaches the layouts only after setViewModel or invalidateAll.
            if ((dirtyFlags & 0x18000L) != 0L && viewModel != null) {
                onDetectorErrorClickEvent = viewModel.onDetectorErrorClickEvent;
                networkClickEvent = viewModel.getNetworkClickEvent();
                onRetryClickEvent = viewModel.onRetryClickEvent;
            } else {
                onDetectorErrorClickEvent = null;
                networkClickEvent = null;
                onRetryClickEvent = null;
            }
            // 0x1cc43 is the union of the six state flags (fields 0, 1, 6, 10, 11 and 14) with
            // 0x18000. The state object itself is read on each pass but is not observed.
            if ((dirtyFlags & 0x1cc43L) != 0L) {
                CommonState state;
                if (viewModel != null) {
                    state = viewModel.getState();
                } else {
                    state = null;
                }
                long loadErrorFlags = dirtyFlags & 0x18001L;
                if (loadErrorFlags != 0L) {
                    LiveData showLoadError;
                    if (state != null) {
                        showLoadError = state.getShowLoadError();
                    } else {
                        showLoadError = null;
                    }
                    updateLiveDataRegistration(0, showLoadError);
                    // safeUnbox turns a missing LiveData or a null value into false, so with no
                    // view model or no state the layout is hidden (GONE).
                    boolean visible = ViewDataBinding.safeUnbox(showLoadError != null ? (Boolean) showLoadError.getValue() : null);
                    if (loadErrorFlags != 0L) {
                        dirtyFlags |= visible ? 4194304L : 2097152L;
                    }
                    loadErrorVisibility = visible ? View.VISIBLE : View.GONE;
                } else {
                    // 0 equals View.VISIBLE, but this placeholder is never applied, because the
                    // setVisibility call below is guarded by the same mask that computes the real
                    // value.
                    loadErrorVisibility = 0;
                }
                long overseaFlags = dirtyFlags & 0x18002L;
                if (overseaFlags != 0L) {
                    LiveData showOversea;
                    if (state != null) {
                        showOversea = state.getShowOversea();
                    } else {
                        showOversea = null;
                    }
                    updateLiveDataRegistration(1, showOversea);
                    boolean visible = ViewDataBinding.safeUnbox(showOversea != null ? (Boolean) showOversea.getValue() : null);
                    if (overseaFlags != 0L) {
                        dirtyFlags |= visible ? 67108864L : 33554432L;
                    }
                    overseaVisibility = visible ? View.VISIBLE : View.GONE;
                } else {
                    overseaVisibility = 0;
                }
                long networkFlags = dirtyFlags & 0x18040L;
                if (networkFlags != 0L) {
                    LiveData showNetworkSetting;
                    if (state != null) {
                        showNetworkSetting = state.getShowNetworkSetting();
                    } else {
                        showNetworkSetting = null;
                    }
                    updateLiveDataRegistration(6, showNetworkSetting);
                    boolean visible = ViewDataBinding.safeUnbox(showNetworkSetting != null ? (Boolean) showNetworkSetting.getValue() : null);
                    if (networkFlags != 0L) {
                        dirtyFlags |= visible ? 268435456L : 134217728L;
                    }
                    networkVisibility = visible ? View.VISIBLE : View.GONE;
                } else {
                    networkVisibility = 0;
                }
                long webViewFlags = dirtyFlags & 0x18400L;
                if (webViewFlags != 0L) {
                    LiveData showContent;
                    if (state != null) {
                        showContent = state.getShowContent();
                    } else {
                        showContent = null;
                    }
                    updateLiveDataRegistration(10, showContent);
                    boolean visible = ViewDataBinding.safeUnbox(showContent != null ? (Boolean) showContent.getValue() : null);
                    if (webViewFlags != 0L) {
                        dirtyFlags |= visible ? 262144L : 131072L;
                    }
                    // the web view keeps its layout space while hidden
                    webViewVisibility = visible ? View.VISIBLE : View.INVISIBLE;
                } else {
                    webViewVisibility = 0;
                }
                long loadingFlags = dirtyFlags & 0x18800L;
                if (loadingFlags != 0L) {
                    LiveData showLoading;
                    if (state != null) {
                        showLoading = state.getShowLoading();
                    } else {
                        showLoading = null;
                    }
                    updateLiveDataRegistration(11, showLoading);
                    boolean visible = ViewDataBinding.safeUnbox(showLoading != null ? (Boolean) showLoading.getValue() : null);
                    if (loadingFlags != 0L) {
                        dirtyFlags |= visible ? 1048576L : 524288L;
                    }
                    loadingVisibility = visible ? View.VISIBLE : View.GONE;
                } else {
                    loadingVisibility = 0;
                }
                long detectorErrorFlags = dirtyFlags & 0x1c000L;
                if (detectorErrorFlags != 0L) {
                    LiveData showUrlDetectorError;
                    if (state != null) {
                        showUrlDetectorError = state.getShowUrlDetectorError();
                    } else {
                        showUrlDetectorError = null;
                    }
                    updateLiveDataRegistration(14, showUrlDetectorError);
                    boolean visible = ViewDataBinding.safeUnbox(showUrlDetectorError != null ? (Boolean) showUrlDetectorError.getValue() : null);
                    if (detectorErrorFlags != 0L) {
                        dirtyFlags |= visible ? 16777216L : 8388608L;
                    }
                    detectorErrorVisibility = visible ? View.VISIBLE : View.GONE;
                } else {
                    detectorErrorVisibility = 0;
                }
            } else {
                webViewVisibility = 0;
                loadingVisibility = 0;
                overseaVisibility = 0;
                loadErrorVisibility = 0;
                networkVisibility = 0;
                detectorErrorVisibility = 0;
            }
            // Field 4 holds viewModel.url, which is passed to WebViewBindingAdapter.setLoadUrl;
            // unSafeUrl above only feeds the error message.
            if ((dirtyFlags & 0x18010L) != 0L) {
                LiveData url;
                if (viewModel != null) {
                    url = viewModel.url;
                } else {
                    url = null;
                }
                updateLiveDataRegistration(4, url);
                if (url != null) {
                    urlValue = (String) url.getValue();
                } else {
                    urlValue = null;
                }
            } else {
                urlValue = null;
            }
            // 0x18180 groups the holder's two texts; both come from the holder, so they share one
            // lookup.
            if ((dirtyFlags & 0x18180L) != 0L) {
                CommonHolder holder;
                if (viewModel != null) {
                    holder = viewModel.getHolder();
                } else {
                    holder = null;
                }
                // The event is read only on a new view model or a full invalidation, even though
                // the holder is fetched whenever either text bit (0x80 or 0x100) is dirty.
                restoreEvent = (dirtyFlags & 0x18000L) != 0L && holder != null ? holder.getStartActivityEvent() : null;
                if ((dirtyFlags & 0x18080L) != 0L) {
                    LiveData primaryTextData;
                    if (holder != null) {
                        primaryTextData = holder.getPrimaryText();
                    } else {
                        primaryTextData = null;
                    }
                    updateLiveDataRegistration(7, primaryTextData);
                    if (primaryTextData != null) {
                        primaryText = (String) primaryTextData.getValue();
                    } else {
                        primaryText = null;
                    }
                } else {
                    primaryText = null;
                }
                if ((dirtyFlags & 0x18100L) != 0L) {
                    LiveData secondaryTextData;
                    if (holder != null) {
                        secondaryTextData = holder.getSecondaryText();
                    } else {
                        secondaryTextData = null;
                    }
                    updateLiveDataRegistration(8, secondaryTextData);
                    if (secondaryTextData != null) {
                        secondaryText = (String) secondaryTextData.getValue();
                    } else {
                        secondaryText = null;
                    }
                } else {
                    secondaryText = null;
                }
            } else {
                primaryText = null;
                secondaryText = null;
                restoreEvent = null;
            }
            if ((dirtyFlags & 0x18200L) != 0L) {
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
            if ((dirtyFlags & 0x19000L) != 0L) {
                LiveData webViewClient;
                if (viewModel != null) {
                    webViewClient = viewModel.webViewClient;
                } else {
                    webViewClient = null;
                }
                updateLiveDataRegistration(12, webViewClient);
                if (webViewClient != null) {
                    webViewClientValue = (WebViewClient) webViewClient.getValue();
                }
            }
        } else {
            restoreEvent = null;
            unSafeUrlValue = null;
            onDetectorErrorClickEvent = null;
            networkClickEvent = null;
            onRetryClickEvent = null;
            urlValue = null;
            webViewClientValue = null;
            primaryText = null;
            webChromeClientValue = null;
            secondaryText = null;
            webViewVisibility = 0;
            loadingVisibility = 0;
            overseaVisibility = 0;
            detectorErrorVisibility = 0;
            loadErrorVisibility = 0;
            networkVisibility = 0;
        }
        // Each view update below is guarded by the same mask used to compute its value, so views
        // whose inputs did not change are not touched.
        if ((dirtyFlags & 0x1c000L) != 0L) {
            this.baseIncludeUrlDetectorErrorLayout.getRoot().setVisibility(detectorErrorVisibility);
        }
        // The events go to the included bindings. The same retry event serves as the network
        // layout's refresh event and as the load-error layout's click event.
        if ((dirtyFlags & 0x18000L) != 0L) {
            this.baseIncludeUrlDetectorErrorLayout.setClickEvent(onDetectorErrorClickEvent);
            this.mboundView6.setLiveEvent(restoreEvent);
            this.setNetworkLayout.setRefreshEvent(onRetryClickEvent);
            this.setNetworkLayout.setRetryEvent(networkClickEvent);
            this.loadErrorLayout.setClickEvent(onRetryClickEvent);
        }
        if ((dirtyFlags & 0x18004L) != 0L) {
            this.baseIncludeUrlDetectorErrorLayout.setErrorMessage(unSafeUrlValue);
        }
        if ((dirtyFlags & 0x18010L) != 0L) {
            // The URL goes through WebViewBindingAdapter with the current url value, which is null
            // when no view model is set.
            WebViewBindingAdapter.setLoadUrl(this.webView, urlValue);
        }
        if ((dirtyFlags & 0x18400L) != 0L) {
            this.webView.setVisibility(webViewVisibility);
        }
        if ((dirtyFlags & 0x18200L) != 0L) {
            WebViewBindingAdapter.setWebChromeClient(this.webView, webChromeClientValue);
        }
        if ((dirtyFlags & 0x19000L) != 0L) {
            WebViewBindingAdapter.setWebViewClient(this.webView, webViewClientValue);
        }
        if ((dirtyFlags & 0x18800L) != 0L) {
            this.loadingView.setVisibility(loadingVisibility);
        }
        if ((dirtyFlags & 0x18002L) != 0L) {
            this.mboundView6.getRoot().setVisibility(overseaVisibility);
        }
        if ((dirtyFlags & 0x18080L) != 0L) {
            this.mboundView6.setUpperText(primaryText);
        }
        if ((dirtyFlags & 0x18100L) != 0L) {
            this.mboundView6.setLowerText(secondaryText);
        }
        if ((dirtyFlags & 0x18040L) != 0L) {
            this.setNetworkLayout.getRoot().setVisibility(networkVisibility);
        }
        if ((dirtyFlags & 0x18001L) != 0L) {
            this.loadErrorLayout.getRoot().setVisibility(loadErrorVisibility);
        }
        // The children run last so that, in this same pass, they bind the events and texts just
        // set on them.
        ViewDataBinding.executeBindingsOn(setNetworkLayout);
        ViewDataBinding.executeBindingsOn(baseIncludeUrlDetectorErrorLayout);
        ViewDataBinding.executeBindingsOn(mboundView6);
        ViewDataBinding.executeBindingsOn(loadErrorLayout);
    }
}

/*
 * Binds a WebViewModel to a layout that holds a LivesWebView, a progress bar and two included
 * error layouts. Setting the view model, or a change in any of the model's eight LiveData fields,
 * sets a bit in dirtyFlags and requests a rebind. executeBindings then takes and clears those bits
 * under the object lock. It re-reads and re-registers only the LiveData whose own bit, or the
 * model or invalidate bit, is set, and pushes the results to the views. The two included bindings
 * get their lifecycle owner, invalidation and variables from this class and are executed at the
 * end of each pass.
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
import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.LivesWebView;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiProgressBar;

public class ActivityWebLayoutBindingImpl extends ActivityWebLayoutBinding {

    /**
     * Describes the two layouts included inside the view at slot 1, so that mapping places their
     * bindings in slots 4 and 5 of the seven-slot array.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Maps the video_full_screen id to slot 6, so that view is found by its id during mapping.
     */
    @Nullable
    public static final SparseIntArray viewIds;

    /**
     * Pending-change bits, guarded by synchronized (this). Bits 0x1 to 0x80 are LiveData slots 0
     * to 7 in onFieldChange order, 0x100 is a new view model and 0x200 is a full invalidation. The
     * field starts as all ones, and the constructor's invalidateAll replaces that with 0x200.
     */
    public long dirtyFlags = -1L;
    @Nullable
    public final IncludeUrlDetectorErrorLayoutBinding urlDetectorErrorLayout;
    @Nullable
    public final IncludeNoNetworkLayoutBinding noNetworkLayout;

    @NonNull
    public final RingLayout ringLayout;

    @NonNull
    public final EmuiProgressBar progressBar;

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);

        includedLayouts.setIncludes(1,
                new String[] {"include_no_network_layout", "include_url_detector_error_layout"},
                new int[] {4, 5}, new int[] {R.layout.include_no_network_layout,
                        R.layout.include_url_detector_error_layout});

        viewIds = new SparseIntArray();
        viewIds.put(R.id.video_full_screen, 6);
    }

    public ActivityWebLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Resolves the root into a seven-element array of views and included bindings, indexed as
        // the static tables describe, then delegates to the array constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    public ActivityWebLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // The 8 is the number of observer slots, one for each LiveData read in executeBindings.
        // bindings[1], [2] and [6] become rootLayout, webView and the full-screen container in the
        // base class.
        super(bindingComponent, root, 8, (RelativeLayout) bindings[1],
                (LivesWebView) bindings[2],
                (FrameLayout) bindings[6]);
        // Clears the tags that the mapping step read to locate the bound views.
        this.rootLayout.setTag(null);

        this.ringLayout = (RingLayout) bindings[0];
        this.ringLayout.setTag(null);
        noNetworkLayout = (IncludeNoNetworkLayoutBinding) bindings[4];
        // Marks each included binding as a child of this one.
        setContainedBinding(noNetworkLayout);
        urlDetectorErrorLayout = (IncludeUrlDetectorErrorLayoutBinding) bindings[5];
        setContainedBinding(urlDetectorErrorLayout);
        this.progressBar = (EmuiProgressBar) bindings[3];
        this.progressBar.setTag(null);
        this.webView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones start value with 0x200 and requests the first pass, which matches
        // every mask and so binds every view once.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads this object's own flags under the lock, then asks each included binding, so
        // pending work in either child also reports true.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (noNetworkLayout.hasPendingBindings()) {
            return true;
        }
        if (urlDetectorErrorLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, so earlier bits are dropped. That loses nothing,
            // because 0x200 matches every mask in executeBindings and the next pass recomputes
            // every value.
            dirtyFlags = 512;
        }

        // The included layouts keep their own flags, so they must be invalidated separately.
        noNetworkLayout.invalidateAll();
        urlDetectorErrorLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwards the owner so the included bindings can observe their own LiveData as well.
        super.setLifecycleOwner(lifecycleOwner);

        noNetworkLayout.setLifecycleOwner(lifecycleOwner);
        urlDetectorErrorLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number passed to updateLiveDataRegistration in executeBindings,
        // so these cases must stay in step with that method.
        switch (localFieldId) {
            case 0: {
                // Each cast matches the LiveData type that executeBindings registered in that
                // slot.
                return onShowDetectorErrorChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 1: {
                return onShowNetworkErrorChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 2: {
                return onUrlChanged((SafeMutableLiveData<String>) object, fieldId);
            }
            case 3: {
                return onWebViewClientChanged((SafeMutableLiveData<WebViewClient>) object, fieldId);
            }
            case 4: {
                return onShowProgressChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 5: {
                return onShowWebChanged((SafeMutableLiveData<Boolean>) object, fieldId);
            }
            case 6: {
                return onWebChromeClientChanged((SafeMutableLiveData<WebChromeClient>) object, fieldId);
            }
            case 7: {
                return onProgressValueChanged((SafeMutableLiveData<Integer>) object, fieldId);
            }
        }
        // An unknown slot reports no change, so no rebind follows.
        return false;
    }

    public final boolean onShowDetectorErrorChanged(SafeMutableLiveData<Boolean> viewModelShowDetectorError, int fieldId) {
        // Only a whole-object change (BR._all) marks the slot dirty, and returning true tells the
        // caller that a rebind is needed. The seven methods below use the same pattern, each with
        // its own bit.
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowNetworkErrorChanged(SafeMutableLiveData<Boolean> viewModelShowNetworkError, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onUrlChanged(SafeMutableLiveData<String> viewModelUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onWebViewClientChanged(SafeMutableLiveData<WebViewClient> viewModelWebViewClient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowProgressChanged(SafeMutableLiveData<Boolean> viewModelShowProgress, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onShowWebChanged(SafeMutableLiveData<Boolean> viewModelShowWeb, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onWebChromeClientChanged(SafeMutableLiveData<WebChromeClient> viewModelWebChromeClient, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    public final boolean onProgressValueChanged(SafeMutableLiveData<Integer> viewModelProgressValue, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 301 is the same id that setWebViewModel passes to notifyPropertyChanged. Any other id is
        // rejected by returning false.
        if (301 == variableId) {
            setWebViewModel((WebViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebViewModel(@Nullable WebViewModel WebViewModel) {
        // The model is stored before the rebind request, so the pass reads the new model. Bit
        // 0x100 matches every LiveData mask, so all eight fields are re-read and re-registered
        // against the new model.
        this.mViewModel = WebViewModel;
        synchronized (this) {
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(301);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock. A change that arrives while the views are being
        // updated sets a new bit in the field and triggers another pass, so it is not lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        WebViewModel mViewModel = this.mViewModel;
        // Each of these values is written to a view only under the same mask that computes it, so
        // a default is never pushed without being recomputed first.
        int detectorErrorVisibility = 0;
        int networkErrorVisibility = 0;
        int progressVisibility = 0;
        int webVisibility = 0;
        int viewModelProgressValueValue = 0;
        String viewModelUrlValue = null;
        WebViewClient viewModelWebViewClientValue = null;
        WebChromeClient viewModelWebChromeClientValue = null;
        LiveEvent viewModelOnNetworkErrorClickEvent = null;

        // 0x3ff covers all ten bits, so this check skips the work only when nothing is pending.
        if ((dirtyFlags & 0x3ffL) != 0L) {
            // Each mask pairs one LiveData bit with 0x300. The value is therefore recomputed when
            // that LiveData changed, when the model was replaced, or when everything was
            // invalidated. Example: onShowDetectorErrorChanged sets 0x1, 0x1 & 0x301 is non-zero,
            // and only this block and the matching view update run.
            if ((dirtyFlags & 0x301L) != 0L) {
                LiveData<Boolean> viewModelShowDetectorError = mViewModel != null ? mViewModel.showDetectorError : null;
                // Points slot 0 at the current LiveData, or drops the registration when the model
                // or the field is null, so onFieldChange hears from the right object.
                updateLiveDataRegistration(0, viewModelShowDetectorError);
                // safeUnbox turns null into false, so a missing model or an unset value hides the
                // layout. INVISIBLE keeps the view's space in the layout, unlike GONE.
                boolean showDetectorError = ViewDataBinding.safeUnbox(
                        viewModelShowDetectorError != null ? viewModelShowDetectorError.getValue() : null);
                dirtyFlags |= showDetectorError ? 0x800L : 0x400L;
                detectorErrorVisibility = showDetectorError ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x302L) != 0L) {
                LiveData<Boolean> viewModelShowNetworkError = mViewModel != null ? mViewModel.showNetworkError : null;
                updateLiveDataRegistration(1, viewModelShowNetworkError);
                boolean showNetworkError = ViewDataBinding.safeUnbox(
                        viewModelShowNetworkError != null ? viewModelShowNetworkError.getValue() : null);
                dirtyFlags |= showNetworkError ? 0x8000L : 0x4000L;
                networkErrorVisibility = showNetworkError ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x304L) != 0L) {
                LiveData<String> viewModelUrl = mViewModel != null ? mViewModel.url : null;
                updateLiveDataRegistration(2, viewModelUrl);
                // When the LiveData is null the url stays null, and that null is still passed to
                // setLoadUrl below.
                if (viewModelUrl != null) {
                    viewModelUrlValue = viewModelUrl.getValue();
                }
            }
            if ((dirtyFlags & 0x308L) != 0L) {
                LiveData<WebViewClient> viewModelWebViewClient = mViewModel != null ? mViewModel.webViewClient : null;
                updateLiveDataRegistration(3, viewModelWebViewClient);
                if (viewModelWebViewClient != null) {
                    viewModelWebViewClientValue = viewModelWebViewClient.getValue();
                }
            }
            if ((dirtyFlags & 0x310L) != 0L) {
                LiveData<Boolean> viewModelShowProgress = mViewModel != null ? mViewModel.showProgress : null;
                updateLiveDataRegistration(4, viewModelShowProgress);
                boolean showProgress = ViewDataBinding.safeUnbox(
                        viewModelShowProgress != null ? viewModelShowProgress.getValue() : null);
                dirtyFlags |= showProgress ? 0x2000L : 0x1000L;
                progressVisibility = showProgress ? View.VISIBLE : View.INVISIBLE;
            }
            if ((dirtyFlags & 0x320L) != 0L) {
                LiveData<Boolean> viewModelShowWeb = mViewModel != null ? mViewModel.showWeb : null;
                updateLiveDataRegistration(5, viewModelShowWeb);
                boolean showWeb = ViewDataBinding.safeUnbox(
                        viewModelShowWeb != null ? viewModelShowWeb.getValue() : null);
                dirtyFlags |= showWeb ? 0x20000L : 0x10000L;
                webVisibility = showWeb ? View.VISIBLE : View.INVISIBLE;
            }
            // The click event is read as a plain field rather than registered in a slot. It is
            // refreshed only when the model changes or everything is invalidated.
            if ((dirtyFlags & 0x300L) != 0L && mViewModel != null) {
                viewModelOnNetworkErrorClickEvent = mViewModel.onNetworkErrorClickEvent;
            }
            if ((dirtyFlags & 0x340L) != 0L) {
                LiveData<WebChromeClient> viewModelWebChromeClient =
                        mViewModel != null ? mViewModel.webChromeClient : null;
                updateLiveDataRegistration(6, viewModelWebChromeClient);
                if (viewModelWebChromeClient != null) {
                    viewModelWebChromeClientValue = viewModelWebChromeClient.getValue();
                }
            }
            if ((dirtyFlags & 0x380L) != 0L) {
                LiveData<Integer> viewModelProgressValue = mViewModel != null ? mViewModel.progressValue : null;
                updateLiveDataRegistration(7, viewModelProgressValue);
                // A null progress value unboxes to 0.
                viewModelProgressValueValue = ViewDataBinding.safeUnbox(
                        viewModelProgressValue != null ? viewModelProgressValue.getValue() : null);
            }
        }
        // Each view update uses the same mask as the matching computation above, so a view is
        // touched only when its source may have changed.
        if ((dirtyFlags & 0x302L) != 0L) {
            this.noNetworkLayout.getRoot().setVisibility(networkErrorVisibility);
        }
        // Hands the event and the whole model to the included bindings, which apply them in their
        // own pass at the end.
        if ((dirtyFlags & 0x300L) != 0L) {
            this.noNetworkLayout.setEvent(viewModelOnNetworkErrorClickEvent);
            this.urlDetectorErrorLayout.setWebViewModel(mViewModel);
        }
        // The timeout message is constant, so it is set only on a full invalidation and not when
        // the model changes.
        if ((dirtyFlags & 0x200L) != 0L) {
            this.noNetworkLayout.setMessage(getRoot().getResources().getString(R.string.isw_hw_empty_view_timeout));
        }
        if ((dirtyFlags & 0x301L) != 0L) {
            this.urlDetectorErrorLayout.getRoot().setVisibility(detectorErrorVisibility);
        }
        if ((dirtyFlags & 0x380L) != 0L) {
            this.progressBar.setProgress(viewModelProgressValueValue);
        }
        if ((dirtyFlags & 0x310L) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x304L) != 0L) {
            WebViewBindingAdapter.setLoadUrl(this.webView, viewModelUrlValue);
        }
        if ((dirtyFlags & 0x320L) != 0L) {
            this.webView.setVisibility(webVisibility);
        }
        if ((dirtyFlags & 0x340L) != 0L) {
            WebViewBindingAdapter.setWebChromeClient(this.webView, viewModelWebChromeClientValue);
        }
        if ((dirtyFlags & 0x308L) != 0L) {
            WebViewBindingAdapter.setWebViewClient(this.webView, viewModelWebViewClientValue);
        }
        // Runs the included bindings after their variables were set above, so they show the new
        // values in this same pass.
        executeBindingsOn(noNetworkLayout);
        executeBindingsOn(urlDetectorErrorLayout);
    }
}

/*
 * Binds a header view tree, rooted at a RingLayout, to nullable Boolean, String and LiveEvent
 * variables, and passes two of them on to an included city-section binding. setVariable routes
 * each id to a setter. The setters that request a rebind store the value, OR a bit into
 * mDirtyFlags under the object lock, and call requestRebind. executeBindings then takes and clears
 * those bits and updates only the views whose bit, or the full-refresh bit 8192, is set.
 * Invalidation, pending checks, lifecycle owner and binding execution are all passed on to
 * citySection.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ImageViewBindingAdapter;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.RingLayout;

public class SyViewHeadLayoutBindingImpl extends SyViewHeadLayoutBinding {

    /**
     * Slot 2 of the nine-slot bindings array hosts fragment_tab_main_city_sy, and that layout's
     * binding goes into slot 6.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives two id-only views the fixed slots 7 and 8, so mapBindings can still hand them to the
     * constructor.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Guarded by synchronized(this). It starts at -1, but the constructor's invalidateAll call
     * replaces it with 8192.
     */
    public long mDirtyFlags = -1;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[]{"fragment_tab_main_city_sy"}, new int[]{6},
            new int[]{R.layout.fragment_tab_main_city_sy});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hw_view_head, 7);
        sViewsWithIds.put(R.id.navigation_back, 8);
    }

    /**
     * Fills the nine-entry bindings array by walking the inflated root with sIncludes and
     * sViewsWithIds.
     */
    public SyViewHeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
            ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    public SyViewHeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root RingLayout and slot 6 is the included binding. The localFieldCount of
        // 1 reserves local field 0 for that binding, which onFieldChange relies on.
        super(bindingComponent, root, 1, (View) bindings[3], (LinearLayout) bindings[7], (RelativeLayout) bindings[4],
            (HwGridLayout) bindings[1], (ImageView) bindings[5], (RelativeLayout) bindings[2],
            (ImageView) bindings[8], (RingLayout) bindings[0], (FragmentTabMainCitySyBinding) bindings[6]);
        // Clears the tags that mapBindings used to locate these views.
        this.statusBarSpace.setTag(null);
        this.searchLayout.setTag(null);
        this.iconGrid.setTag(null);
        this.backIcon.setTag(null);
        this.shareLayout.setTag(null);
        this.loadingLayout.setTag(null);
        // Registers citySection as contained in this binding.
        setContainedBinding(this.citySection);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value is assigned rather than ORed, because 8192 alone is enough: every mask in
            // executeBindings includes it.
            this.mDirtyFlags = 8192;
        }
        // The child is invalidated too, so the included layout is fully rebound in the same pass.
        this.citySection.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // With no local bits pending, the answer comes from the included binding.
        return this.citySection.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        // Casts value to the setter's type, so a value of the wrong type throws
        // ClassCastException. Any id not listed returns false.
        if (9 == variableId) {
            setBackEvent((LiveEvent)value);
        }
        else if (202 == variableId) {
            setShowShare((Boolean)value);
        }
        else if (247 == variableId) {
            setShowMore((Boolean)value);
        }
        else if (11 == variableId) {
            setShowBack((Boolean)value);
        }
        else if (203 == variableId) {
            setShowSearch((Boolean)value);
        }
        else if (26 == variableId) {
            setTopVisible((Boolean)value);
        }
        else if (10 == variableId) {
            setBackVisible((Boolean)value);
        }
        else if (248 == variableId) {
            setShareAction((LiveEvent)value);
        }
        else if (201 == variableId) {
            setBackAction((LiveEvent)value);
        }
        else if (55 == variableId) {
            setSyTitle((String)value);
        }
        else if (249 == variableId) {
            setShowDivider((Boolean)value);
        }
        else {
            if (62 != variableId) {
                return false;
            }
            setTitle((String)value);
        }
        return true;
    }

    /**
     * Stored in mSearchAction. Bit 2 reattaches this event as iconGrid's click handler.
     */
    public void setBackEvent(@Nullable LiveEvent backEvent) {
        this.mSearchAction = backEvent;
        synchronized (this) {
            this.mDirtyFlags |= 2;

        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * Stored in mShowSearch. Bit 4 drives both statusBarSpace and searchLayout visibility.
     */
    @Override
    public void setShowShare(@Nullable Boolean mShowShare) {
        this.mShowSearch = mShowShare;
        synchronized (this) {
            this.mDirtyFlags |= 4;

        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    /**
     * Stored in mShowShare. Bit 8 passes it to citySection.setTopImageVisible.
     */
    @Override
    public void setShowMore(@Nullable Boolean mShowMore) {
        this.mShowShare = mShowMore;
        synchronized (this) {
            this.mDirtyFlags |= 8;

        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    /**
     * Stores into mShowDivider without setting a bit or requesting a rebind. The same holds for
     * setShowSearch, setTopVisible, setShareAction and setSyTitle.
     */
    @Override
    public void setShowBack(@Nullable Boolean mShowBack) {
        this.mShowDivider = mShowBack;
    }

    @Override
    public void setShowSearch(@Nullable Boolean mShowSearch) {
        this.mShowMore = mShowSearch;
    }

    public void setTopVisible(@Nullable Boolean topVisible) {
        this.mShowProgress = topVisible;
    }

    /**
     * Stored in mShowNotice. Bit 128 controls iconGrid visibility.
     */
    public void setBackVisible(@Nullable Boolean backVisible) {
        this.mShowNotice = backVisible;
        synchronized (this) {
            this.mDirtyFlags |= 128;

        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    @Override
    public void setShareAction(@Nullable LiveEvent mShareAction) {
        this.mBackAction = mShareAction;
    }

    /**
     * Stored in mShareAction. Bit 512 reattaches this event as searchLayout's click handler.
     */
    @Override
    public void setBackAction(@Nullable LiveEvent mBackAction) {
        this.mShareAction = mBackAction;
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    public void setSyTitle(@Nullable String syTitle) {
        this.mTitle = syTitle;
    }

    /**
     * Stored in mSubtitle. Bit 4096 reloads backIcon's image from this string.
     */
    @Override
    public void setTitle(@Nullable String mTitle) {
        this.mSubtitle = mTitle;
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    /**
     * Stored in mShowBack. Bit 2048 passes it to citySection.setLinearVisible.
     */
    @Override
    public void setShowDivider(@Nullable Boolean mShowDivider) {
        this.mShowBack = mShowDivider;
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The owner is passed on so LiveData in the included layout observes the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.citySection.setLifecycleOwner(lifecycleOwner);
    }

    // Any change of the included city layout marks this binding dirty.
    public final boolean onIncludeChanged(FragmentTabMainCitySyBinding binding, int fieldId) {
        // Only BR._all sets bit 1, which keeps hasPendingBindings true until the next pass. Other
        // field ids return false and leave the flags unchanged.
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the included binding; other ids are not observed.
        if (localFieldId != 0) {
            return false;
        }
        return onIncludeChanged((FragmentTabMainCitySyBinding)object, fieldId);
    }

    @Override
    public void executeBindings() {
        int statusBarVisibility;
        int searchLayoutVisibility;
        int iconGridVisibility;
        int branchFlag;
        long dirtyFlags;
        // Taking and clearing the flags in one locked step means a setter called during this pass
        // marks bits for the next pass instead of losing them.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Fields are read into locals once, so the whole pass uses one consistent set of values.
        LiveEvent mSearchAction = this.mSearchAction;
        LiveEvent mShareAction = this.mShareAction;
        Boolean mShowSearch = this.mShowSearch;
        Boolean mShowShare = this.mShowShare;
        String mSubtitle = this.mSubtitle;
        Boolean mShowBack = this.mShowBack;
        Boolean mShowNotice = this.mShowNotice;
        // 8196 is the full-refresh bit 8192 plus bit 4.
        if ((dirtyFlags & 8196) == 0) {
            statusBarVisibility = 0;
            searchLayoutVisibility = 0;
        }
        else {
            // safeUnbox turns null into false. Example: mShowSearch true gives searchLayout
            // VISIBLE and statusBarSpace GONE, while null or false gives the reverse.
            boolean showSearchValue = ViewDataBinding.safeUnbox(mShowSearch);
            if ((dirtyFlags & 8196) != 0) {
                if (showSearchValue) {
                    dirtyFlags |= 32768;
                    branchFlag = 131072;
                }
                else {
                    dirtyFlags |= 16384;
                    branchFlag = 65536;
                }
                dirtyFlags |= branchFlag;
            }
            searchLayoutVisibility = showSearchValue ? View.VISIBLE : View.GONE;
            statusBarVisibility = showSearchValue ? View.GONE : View.VISIBLE;
        }
        // 8320 is 8192 plus bit 128. mShowNotice true shows iconGrid, and null or false sets it to
        // GONE.
        if ((dirtyFlags & 8320) == 0) {
            iconGridVisibility = 0;
        }
        else {
            boolean showNoticeValue = ViewDataBinding.safeUnbox(mShowNotice);
            if ((dirtyFlags & 8320) != 0) {
                dirtyFlags |= showNoticeValue ? 524288 : 262144;
            }
            iconGridVisibility = showNoticeValue ? View.VISIBLE : View.GONE;
        }
        // Each view is touched only when its own bit or 8192 is set, so the zero defaults above
        // are never applied.
        if ((dirtyFlags & 8196) != 0) {
            this.statusBarSpace.setVisibility(statusBarVisibility);
            this.searchLayout.setVisibility(searchLayoutVisibility);
        }
        // 8704 is 8192 plus 512, the bit set by setBackAction.
        if ((dirtyFlags & 8704) != 0) {
            ViewBindingAdapter.setClickEvent(this.searchLayout, mShareAction, null);
        }
        if ((dirtyFlags & 8320) != 0) {
            this.iconGrid.setVisibility(iconGridVisibility);
        }
        // 8194 is 8192 plus 2, the bit set by setBackEvent.
        if ((dirtyFlags & 8194) != 0) {
            ViewBindingAdapter.setClickEvent(this.iconGrid, mSearchAction, null);
        }
        // 12288 is 8192 plus 4096, the bit set by setTitle.
        if ((dirtyFlags & 12288) != 0) {
            ImageView backIcon = this.backIcon;

            // The ic_sign_default drawable is resolved from backIcon's own context and passed
            // along with mSubtitle.
            ImageViewBindingAdapter.setImageUrl(backIcon, mSubtitle, null, AppCompatResources.getDrawable(backIcon.getContext(), R.drawable.ic_sign_default));
        }
        // 8200 and 10240 push values into the included binding before it runs.
        if ((dirtyFlags & 8200) != 0) {
            this.citySection.setTopImageVisible(mShowShare);
        }
        if ((dirtyFlags & 10240) != 0) {
            this.citySection.setLinearVisible(mShowBack);
        }
        // Runs the child's pending bindings last, after the values above have been set on it.
        ViewDataBinding.executeBindingsOn(this.citySection);
    }
}

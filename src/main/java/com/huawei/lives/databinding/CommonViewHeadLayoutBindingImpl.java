/*
 * Binds a header layout in which setters store values in base-class fields and most of them mark a
 * bit in mDirtyFlags and request a rebind. executeBindings later turns the pending bits into
 * visibility, click and image updates on the views, and into values pushed to the included city
 * binding. The included binding is flushed at the end of every pass, invalidated together with
 * this one, and counted by hasPendingBindings. Reads and writes of mDirtyFlags are synchronized
 * because setters and executeBindings may run on different threads.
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

public class CommonViewHeadLayoutBindingImpl extends CommonViewHeadLayoutBinding {

    /**
     * Describes the one included layout: slot 2 of the binding array hosts
     * fragment_tab_common_city_sy, whose binding lands in slot 6.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Views that have ids but no binding expressions, mapped to slots 7 and 8 so mapBindings still
     * finds them.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    /**
     * Bit map: 0x1 is the included binding, 0x2 loginClickEvent, 0x4 showClose, 0x8 showSearch,
     * 0x40 showBadge, 0x80 showNotice, 0x200 retryClickEvent, 0x400 showAvatar, 0x1000 showHeader,
     * 0x2000 subtitleText and 0x4000 full invalidation; it starts as all ones until the
     * constructor's invalidateAll replaces it with 0x4000.
     */
    public long mDirtyFlags = -1L;

    /**
     * Reached through onFieldChange for local field 0; only a whole-binding change marks 0x1, and
     * returning true tells the framework this binding needs a rebind.
     */
    public final boolean onCityBindingChanged(FragmentTabCommonCitySyBinding cityBinding, int fieldId) {
        // fieldId 0 means any change of the included binding
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public void setCityFlag(@Nullable Boolean showLogin) {
        this.showLogin = showLogin;

    }

    /**
     * Stores the event in loginClickEvent; bit 0x2 makes the next pass attach it to gridLayout's
     * clicks.
     */
    @Override
    public void setClickEvent(@Nullable LiveEvent clickEvent) {
        this.loginClickEvent = clickEvent;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    /**
     * The URL goes into subtitleText, and bit 0x2000 makes the next pass reload backIcon from it.
     */
    public void setImageUrl(@Nullable String imageUrl) {
        this.subtitleText = imageUrl;
        synchronized (this) {
            mDirtyFlags |= 0x2000L;
        }
        notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setRetryClickEvent(@Nullable LiveEvent retryClickEvent) {
        this.clickEvent = retryClickEvent;

    }

    @Override
    public void setTitleVisible(@Nullable Boolean titleVisible) {
        this.titleVisible = titleVisible;
    }

    @Override
    public void setDividerVisible(@Nullable Boolean dividerVisible) {
        this.dividerVisible = dividerVisible;
    }

    @Override
    public void setImmersive(@Nullable Boolean immersive) {
        this.immersive = immersive;
    }

    @Override
    public void setSetNetworkVisible(@Nullable Boolean setNetworkVisible) {
        this.setNetworkVisible = setNetworkVisible;
    }

    @Override
    public void setShowClose(@Nullable Boolean showClose) {
        this.showSubTitle = showClose;

    }

    /**
     * Writes showAvatar; bit 0x400 drives ringView's visibility on the next pass.
     */
    @Override
    public void setShowLogin(@Nullable Boolean showLogin) {
        this.showAvatar = showLogin;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }

    /**
     * Bit 0x8 forwards this value to the included binding's search-icon visibility.
     */
    public void setShowSearch(@Nullable Boolean showSearch) {
        this.showSearch = showSearch;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    /**
     * Writes the showClose field; bit 0x4 drives dividerView and searchLayout visibility in
     * opposite directions.
     */
    @Override
    public void setShowSubTitle(@Nullable Boolean showSubTitle) {
        this.showClose = showSubTitle;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    /**
     * Writes the showHeader field; bit 0x1000 forwards it to the included binding's
     * setRlSearchVisible.
     */
    @Override
    public void setShowNotice(@Nullable Boolean showNotice) {
        this.showHeader = showNotice;
        synchronized (this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(249);
        super.requestRebind();
    }

    /**
     * Writes the showNotice field; bit 0x80 drives gridLayout's visibility and the included
     * binding's hint.
     */
    @Override
    public void setShowHeader(@Nullable Boolean showHeader) {
        this.showNotice = showHeader;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }

    /**
     * Writes retryClickEvent; bit 0x200 attaches it to searchLayout's clicks.
     */
    public void setStateEvent(@Nullable LiveEvent stateEvent) {
        this.retryClickEvent = stateEvent;
        synchronized (this) {
            mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(201);
        super.requestRebind();
    }

    public void setTitleText(@Nullable String titleText) {
        this.titleText = titleText;
    }

    /**
     * Writes showBadge; bit 0x40 forwards it to the included binding's setGridVisible.
     */
    public void setEnabledFlag(@Nullable Boolean enabledFlag) {
        this.showBadge = enabledFlag;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    /**
     * Replaces rather than ORs the flags with 0x4000, which every mask in executeBindings
     * includes, so the next pass re-applies every value; the included binding is invalidated as
     * well.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4000L;
        }
        cityBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Pending if any own bit is set or the included binding still has work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cityBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Routes a variable id to its setter and returns false for ids this layout does not know; a
     * value of the wrong type fails the cast with ClassCastException, while null passes and later
     * unboxes to false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (9 == variableId) {
            setClickEvent((LiveEvent) variable);
        }
        else if (202 == variableId) {
            setShowSubTitle((Boolean) variable);
        }
        else if (247 == variableId) {
            setShowSearch((Boolean) variable);
        }
        else if (11 == variableId) {
            setShowClose((Boolean) variable);
        }
        else if (203 == variableId) {
            setCityFlag((Boolean) variable);
        }
        else if (26 == variableId) {
            setEnabledFlag((Boolean) variable);
        }
        else if (10 == variableId) {
            setShowHeader((Boolean) variable);
        }
        else if (248 == variableId) {
            setRetryClickEvent((LiveEvent) variable);
        }
        else if (201 == variableId) {
            setStateEvent((LiveEvent) variable);
        }
        else if (54 == variableId) {
            setShowLogin((Boolean) variable);
        }
        else if (55 == variableId) {
            setTitleText((String) variable);
        }
        else if (249 == variableId) {
            setShowNotice((Boolean) variable);
        }
        else if (62 == variableId) {
            setImageUrl((String) variable);
        }
        else  {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Local field 0 is the included binding, the only observed field, since the constructor passes
     * a local field count of 1.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCityBindingChanged((FragmentTabCommonCitySyBinding) observable, fieldId);
        }
        return false;
    }

    /**
     * Forwards the owner so the included layout observes with the same lifecycle.
     */
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        cityBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshots and clears the flags under the lock, so a setter called mid-pass sets bits for
        // the next pass instead of having them wiped.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each field is read once into a local; several locals carry the name of a different field
        // than the one they read, so follow the right-hand side.
        LiveEvent clickEvent = loginClickEvent;
        Boolean showSubTitle = showClose;
        Boolean enabledFlag = this.showSearch;
        Boolean showSearch = showBadge;
        Boolean showHeader = showNotice;
        LiveEvent headerClickEvent = retryClickEvent;
        Boolean showLogin = showAvatar;
        Boolean mShowNotice = this.showHeader;
        String viewIconUrl = subtitleText;
        int headVisibility = 0;
        int headLayoutVisibility = 0;
        int showMshowNotice = 0;

        // The masks combine one setter bit with 0x4000, so each block runs after either that
        // setter or invalidateAll.
        if ((dirtyFlags & 0x4004L) != 0) {
            // showSubTitle == false: headVisibility = 0(控件显示), headLayoutVisibility = 8(控件不显示)
            // showSubTitle == true:  headVisibility = 8(控件不显示), headLayoutVisibility = 0(控件显示)
            boolean aBoolean = ViewDataBinding.safeUnbox(showSubTitle);
            if ((dirtyFlags & 0x4004L) != 0) {
                if (aBoolean) {
                    dirtyFlags |= 0x10000L;
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x8000L;
                    dirtyFlags |= 0x80000L;
                }
            }


            headVisibility = aBoolean ? View.GONE : View.VISIBLE;
            headLayoutVisibility = aBoolean ? View.VISIBLE : View.GONE;

        }
        if ((dirtyFlags & 0x4080L) != 0) {
        // showHeader == false: showMshowNotice = 8(控件不显示)
        // showHeader == true:  showMshowNotice = 0(控件显示)
            boolean aBoolean = ViewDataBinding.safeUnbox(showHeader);
            if ((dirtyFlags & 0x4080L) != 0) {
                if (aBoolean) {
                    dirtyFlags |= 0x400000L;
                } else {
                    dirtyFlags |= 0x200000L;
                }
            }
            showMshowNotice =  aBoolean ? View.VISIBLE : View.GONE;
        }

        int viewRingCompVis = 0;
        if ((dirtyFlags & 0x4400L) != 0) {
        // showLogin == true:  viewRingCompVis = 0(控件显示)
        // showLogin == false: viewRingCompVis = 8(控件不显示)
            boolean aBoolean = ViewDataBinding.safeUnbox(showLogin);
            if ((dirtyFlags & 0x4400L) != 0) {
                if (aBoolean) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            viewRingCompVis = aBoolean ? View.VISIBLE : View.GONE;
        }

        if ((dirtyFlags & 0x4004L) != 0) {
            this.dividerView.setVisibility(headVisibility);
            this.searchLayout.setVisibility(headLayoutVisibility);
        }

        if ((dirtyFlags & 0x4200L) != 0) {
            ViewBindingAdapter.setClickEvent(this.searchLayout, headerClickEvent, null);
        }
        if ((dirtyFlags & 0x4080L) != 0) {

            this.gridLayout.setVisibility(showMshowNotice);
            this.cityBinding.setHintVisible(showHeader);
        }
        if ((dirtyFlags & 0x4002L) != 0) {

            ViewBindingAdapter.setClickEvent(this.gridLayout, clickEvent, null);
        }
        // Runs after setImageUrl (0x2000) or a full invalidation and passes the ic_sign_default
        // drawable alongside the URL.
        if ((dirtyFlags & 0x6000L) != 0) {
            ImageViewBindingAdapter.setImageUrl(this.backIcon,
                    viewIconUrl, null,
                    AppCompatResources.getDrawable(this.backIcon.getContext(),
                            R.drawable.ic_sign_default));
        }
        // Example: setShowLogin(null) unboxes to false, so ringView becomes GONE.
        if ((dirtyFlags & 0x4400L) != 0) {

            this.ringView.setVisibility(viewRingCompVis);
        }
        if ((dirtyFlags & 0x4008L) != 0) {

            this.cityBinding.setSearchIconVisible(enabledFlag);
        }
        if ((dirtyFlags & 0x5000L) != 0) {

            this.cityBinding.setRlSearchVisible(mShowNotice);
        }
        if ((dirtyFlags & 0x4040L) != 0) {

            this.cityBinding.setGridVisible(showSearch);
        }
        // Runs the included binding now so the values pushed to it above show in the same frame.
        ViewDataBinding.executeBindingsOn(cityBinding);
    }

    static {
        // Nine slots in total: 0 to 5 are bound views, 6 is the included binding, and 7 and 8 are
        // the id-only views.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2, new String[] {"fragment_tab_common_city_sy"},
                new int[] {6},
                new int[] {R.layout.fragment_tab_common_city_sy});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.hw_view_head, 7);
        sViewsWithIds.put(R.id.navigation_back, 8);
    }


    public CommonViewHeadLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills the nine-slot array that the other
        // constructor unpacks.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9,
                                         sIncludes, sViewsWithIds));
    }
    public CommonViewHeadLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 reserves field 0 for the included binding handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (View) bindings[3]
            , (LinearLayout) bindings[7]
            , (RelativeLayout) bindings[4]
            , (HwGridLayout) bindings[1]
            , (ImageView) bindings[5]
            , (RelativeLayout) bindings[2]
            , (ImageView) bindings[8]
            , (RingLayout) bindings[0]
            , (FragmentTabCommonCitySyBinding) bindings[6]
            );
        // Clears the tags that mapBindings used to locate these views.
        this.dividerView.setTag(null);
        this.searchLayout.setTag(null);
        this.gridLayout.setTag(null);
        this.backIcon.setTag(null);
        this.titleLayout.setTag(null);
        this.ringView.setTag(null);
        // Registers the included binding as a child so its changes reach onFieldChange.
        setContainedBinding(this.cityBinding);
        setRootTag(root);
        // Called last so the first executeBindings pushes every value once the views are in place.
        invalidateAll();
    }

}

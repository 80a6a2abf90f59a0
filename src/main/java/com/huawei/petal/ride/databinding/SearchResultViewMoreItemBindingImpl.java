/*
 * Binds a list row whose title text comes from a string variable and whose "view more" section is
 * shown or hidden by a boolean. Each setter stores its value, sets one bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes the bits under the lock, clears them and updates
 * only the views whose bits are set. The constructor finds the views through mapBindings, keeps
 * them in typed fields and marks everything dirty, so the first pass writes both the text and the
 * visibility.
 */
package com.huawei.petal.ride.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.maps.commonui.view.MapCustomCardView;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapVectorGraphView;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;

public class SearchResultViewMoreItemBindingImpl extends SearchResultViewMoreItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id rather than by binding tag go to slots 3 to 7 of the eight-slot array;
        // slots 0 to 2 hold the root, the view-more container and the title.
        sViewsWithIds.put(R.id.tv_more, 3);
        sViewsWithIds.put(R.id.view_more_tip, 4);
        sViewsWithIds.put(R.id.view_more_card, 5);
        sViewsWithIds.put(R.id.item_icon, 6);
        sViewsWithIds.put(R.id.more_icon, 7);
    }
    // views
    @NonNull
    public final LinearLayout mboundView0;

    public SearchResultViewMoreItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    public SearchResultViewMoreItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable local fields: nothing here is LiveData or Observable, so onFieldChange
        // never has work to do.
        super(bindingComponent, root, 0
            , (MapCustomTextView) bindings[2]
            , (MapImageView) bindings[6]
            , (LinearLayout) bindings[1]
            , (MapVectorGraphView) bindings[7]
            , (MapCustomTextView) bindings[3]
            , (MapCustomCardView) bindings[5]
            , (MapVectorGraphView) bindings[4]
            );
        // Clearing the tags that mapBindings used to find these views leaves the tags free for
        // other code.
        this.title.setTag(null);
        this.layoutViewMore.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-refresh bit and lies inside both masks tested in
                // executeBindings, so a full refresh rewrites the title and the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unconsumed bit, including the full-refresh bit set in the constructor, means a
            // binding pass is still owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Unknown ids leave variableSet false, which tells the caller this layout has no such
        // variable; a value of the wrong type fails at the cast.
        if (BR.title == variableId) {
            setTitle((String) variable);
        }
        else if (BR.isDark == variableId) {
            setSelected2((boolean) variable);
        }
        else if (BR.selected == variableId) {
            setSelected((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Bit 0x1 marks only the title, so a title change does not touch the visibility of
            // layoutViewMore.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }
    public void setSelected2(boolean selected2) {
        this.mExpanded = selected2;
    }
    @Override
    public void setSelected(boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.selected);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and reset under the lock, so a setter that runs during this pass queues
        // a new pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String title = mTitle;
        boolean selected = this.mSelected;

        int selectedViewVisibility1 = 0;

        // Mask 0xc covers the selected bit 0x4 and the full-refresh bit 0x8. For example, after
        // setSelected(true) the flags are 0x4, so the visibility becomes View.VISIBLE, while 0x4 &
        // 0x9 is zero and the title is left alone.
        if ((dirtyFlags & 0xcL) != 0) {


                if ((dirtyFlags & 0xcL) != 0) {
                    if(selected) {
                            dirtyFlags |= 0x20L;
                    } else {
                            dirtyFlags |= 0x10L;
                    }
                }

                        // read selected ? View.VISIBLE : View.GONE
                        selectedViewVisibility1 = ((selected) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Runs when the title bit or the full-refresh bit is set; a null title is passed to
            // the adapter unchanged.
            TextViewBindingAdapter.setText(this.title, title);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.layoutViewMore.setVisibility(selectedViewVisibility1);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

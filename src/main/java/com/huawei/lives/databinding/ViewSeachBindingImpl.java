/*
 * Concrete binding for the search bar that copies the search text and hint text into two text
 * views and turns the click and cancel events into click handlers on the head grid and root
 * layout. Each setter sets one dirty bit (0x1 search text, 0x2 hint, 0x4 click, 0x8 cancel),
 * notifies its property id and requests a rebind; invalidateAll sets 0x10, which every mask in
 * executeBindings includes. Nothing is observed, so onFieldChange always reports no change and
 * updates come only through the setters or setVariable.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.huawei.lives.R;
import com.huawei.lives.databindings.bindingadapters.ViewBindingAdapter;
import com.huawei.lives.databindings.event.Event;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.RingLayout;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.concurrent.Action0;

/**
 * 搜索view
 */
public class ViewSeachBindingImpl extends ViewSeachBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        includes = null;
        viewIdMap = new SparseIntArray();
        // Views found by id rather than by binding tag go in slots 5 to 7 of the bindings array
        // that mapBindings fills.
        viewIdMap.put(R.id.hw_view_search_head, 5);
        viewIdMap.put(R.id.rlsearch, 6);
        viewIdMap.put(R.id.image, 7);
    }

    @NonNull
    private final RingLayout ringLayout;

    @NonNull
    private final TextView hintView;
    /**
     * Starts fully set; the constructor's invalidateAll replaces it with 0x10 so the first pass
     * binds everything.
     */
    private long dirtyFlags = -1L;

    /**
     * 构造函数
     *
     * @param bindingComponent 用于绑定的binding对象
     * @param root 根view
     */
    public ViewSeachBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the bindings array size, covering view slots 0 to 7.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includes, viewIdMap));
    }

    private ViewSeachBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount is 0 because no variable here is an observable, so no observer slots
        // exist.
        super(bindingComponent, root, 0, (EmuiTextView)bindings[2], (RelativeLayout)bindings[5], (ImageView)bindings[7], (HwGridLayout)bindings[1], (LinearLayout)bindings[3], (HwGridLayout)bindings[6]);
        this.titleText.setTag(null);
        this.headGrid.setTag(null);
        this.rootLayout.setTag(null);
        // The root ring layout and the hint text view are kept privately; only the view fields of
        // the base class are public.
        this.ringLayout = (RingLayout)bindings[0];
        this.ringLayout.setTag(null);
        this.hintView = (TextView)bindings[4];
        this.hintView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L)
                return true;
            return false;
        }
    }

    /**
     * 设置搜索内容
     *
     * @param searchText 搜索内容
     */
    @Override
    public void setSearchText(@Nullable String searchText) {
        this.searchText = searchText;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Each setter notifies the same id that setVariable accepts for that variable, so setting
        // by id or by setter marks the same bit.
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    /**
     * 设置搜索内容提示
     *
     * @param hintText 搜索内容提示
     */
    @Override
    public void setHintText(@Nullable String hintText) {
        this.hintText = hintText;
        synchronized (this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    /**
     * 设置点击搜索事件
     *
     * @param clickEvent 点击搜索事件
     */
    @Override
    public void setClickEvent(@Nullable Event clickEvent) {
        this.clickEvent = clickEvent;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    /**
     * 设置取消搜索事件
     *
     * @param cancelEvent 取消搜索事件
     */
    @Override
    public void setCancelEvent(@Nullable Event cancelEvent) {
        this.cancelEvent = cancelEvent;
        synchronized (this) {
            this.dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The ids are the ones the setters notify: 2 searchText, 31 hintText, 32 clickEvent,
        // 15 cancelEvent.
        if (2 == variableId) {
            setSearchText((String) variable);
        } else if (31 == variableId) {
            setHintText((String) variable);
        } else if (32 == variableId) {
            setClickEvent((Event) variable);
        } else if (15 == variableId) {
            setCancelEvent((Event) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Always false since no observable is registered in executeBindings.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyValues = 0L;
        // Snapshot and clear under the lock; a setter called during binding sets new bits and
        // requests another pass.
        synchronized (this) {
            dirtyValues = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        String searchTextStr = searchText;
        String hintTextStr = hintText;
        Event clickEv = clickEvent;
        Event cancelEv = cancelEvent;

        // Example: setHintText alone leaves 0x2, so only the 0x12 check passes and just the hint
        // view is rewritten.
        if ((dirtyValues & 0x11L) != 0L) {
            TextViewBindingAdapter.setText(this.titleText, searchTextStr);
        }
        // The click adapter takes a LiveEvent: a click fires the bound Event (none when null).
        if ((dirtyValues & 0x14L) != 0L) {
            // A new LiveEvent wrapper is created each time this group runs, wrapping the event's
            // fire method as the action.
            ViewBindingAdapter.setClickEvent(this.headGrid, clickEv == null ? null : new LiveEvent((Action0) clickEv::fire), null);
        }
        if ((dirtyValues & 0x18L) != 0L) {
            // The root layout's click is what cancels the search, firing cancelEvent through the
            // same wrapping.
            ViewBindingAdapter.setClickEvent(this.rootLayout, cancelEv == null ? null : new LiveEvent((Action0) cancelEv::fire), null);
        }
        if ((dirtyValues & 0x12L) != 0L) {
            TextViewBindingAdapter.setText(this.hintView, hintTextStr);
        }
    }
}

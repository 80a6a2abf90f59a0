package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.widget.emui.EmuiTextView;

/**
 * Binding for one search history entry. It holds a single text view and declares no bindable
 * variables.
 */
public abstract class SearchHistoryItemBinding extends ViewDataBinding {

    /**
     * The text view
     */
    @NonNull
    public final EmuiTextView textView;

    /**
     * Constructor
     *
     * @param component       binding component
     * @param view            view instance
     * @param localFieldCount local field count
     * @param textView        text view instance
     */
    public SearchHistoryItemBinding(Object component, View view, int localFieldCount, EmuiTextView textView) {
        super(component, view, localFieldCount);
        this.textView = textView;
    }
}

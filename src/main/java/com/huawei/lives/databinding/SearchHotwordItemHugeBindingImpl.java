/*
 * Shows one hot search word with an optional tag, and posts the word's raw keyword to the view
 * model when the word area is tapped. State flows through four bits of mDirtyFlags: setViewModel,
 * setHotWord and the observed huge-layout LiveData each set one bit, and invalidateAll sets the
 * static bit. executeBindings snapshots and clears those bits, then redoes only what each set bit
 * needs. Hot word changes refresh texts and visibility, any change recomputes the word's max
 * width, and invalidation alone reinstalls the click listener.
 */
package com.huawei.lives.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.lives.widget.BR;

public class SearchHotwordItemHugeBindingImpl extends SearchHotwordItemHugeBinding implements com.huawei.lives.generated.callback.OnClickListener.Listener {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    /**
     * The child views are held here rather than in the base class. The constructor fills them from
     * slots 1 to 3 of the mapped array.
     */
    @NonNull
    public final android.widget.LinearLayout wordLayout;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView wordText;
    @NonNull
    public final com.huawei.lives.widget.emui.EmuiTextView tagText;
    @Nullable
    public final android.view.View.OnClickListener clickListener;

    public SearchHotwordItemHugeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root layout at 0, then the word container, word text and tag text. All
        // are found through layout tags, since sViewsWithIds is null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public SearchHotwordItemHugeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 2 gives slot 0 to the huge-layout LiveData and slot 1 to the view
        // model.
        super(bindingComponent, root, 2
            , (com.huawei.lifeservice.basefunction.controller.expose.layout.SearchGuidAssociateLayout) bindings[0]
            );
        this.wordLayout = (android.widget.LinearLayout) bindings[1];
        this.wordLayout.setTag(null);
        this.wordText = (com.huawei.lives.widget.emui.EmuiTextView) bindings[2];
        this.wordText.setTag(null);
        this.tagText = (com.huawei.lives.widget.emui.EmuiTextView) bindings[3];
        this.tagText.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new com.huawei.lives.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the static bit 0x8 is set here. executeBindings still does all its work,
                // because 0x8 lies inside both the 0xf and 0xc masks.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (250 == variableId) {
            setViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) variable);
        }
        else if (57 == variableId) {
            setHotWord((com.huawei.lives.ui.model.search.SearchHotWordRow) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel) {
        // Registering in slot 1 lets a whole-object change on the view model set bit 0x2 through
        // onChangeViewModel.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    public void setHotWord(@Nullable com.huawei.lives.ui.model.search.SearchHotWordRow HotWord) {
        // The hot word row is not observed, so only calling this setter again marks it dirty with
        // 0x4.
        this.mHotWord = HotWord;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The cast matches what executeBindings registers in slot 0 through
                // updateLiveDataRegistration.
                return onChangeViewModelHugeLayout((com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModel((com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelHugeLayout(com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> ViewModelHugeLayout, int fieldId) {
        // LiveData emissions arrive as BR._all, so each new value sets bit 0x1 and later
        // recomputes the word's max width.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel ViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;
        com.huawei.lives.ui.model.search.SearchHotWordRow hotWord = mHotWord;
        // 0xf covers all four bits, so any pending change reaches the width step. For example, a
        // view model swap alone (0x2) re-registers the LiveData and reapplies the max width, but
        // leaves both texts untouched.
        long changedFlags = dirtyFlags & 0xfL;
        java.lang.String hotWordGetWordText = null;
        boolean hotWordGetWordTextNotEmpty = false;
        java.lang.String hotWordGetTagText;
        int tagTextMaxWidth;
        boolean hotWordGetTagTextNotEmpty;
        if (changedFlags != 0) {
            com.huawei.lives.databindings.event.SafeMutableLiveData<java.lang.Boolean> viewModelHugeLayout;
            if (viewModel != null) {
                // With no view model, null is registered, which drops any earlier LiveData
                // observer in slot 0.
                viewModelHugeLayout = viewModel.getHugeLayout();
            } else {
                viewModelHugeLayout = null;
            }
            updateLiveDataRegistration(0, viewModelHugeLayout);
            if (hotWord != null) {
                hotWordGetTagText = hotWord.getTagText();
            } else {
                hotWordGetTagText = null;
            }
            // width limit of the word text, from the tag text and the layout flag
            tagTextMaxWidth = com.huawei.lives.utils.ViewWidthUtil.getTagMaxWidth(hotWordGetTagText, 8, viewModelHugeLayout);
            // 0xc is hot word (0x4) plus static (0x8). The word and tag texts are read only when
            // the row changed or after invalidation.
            long hotWordFlags = dirtyFlags & 0xcL;
            hotWordGetTagTextNotEmpty = hotWordFlags != 0 ? com.huawei.skytone.framework.utils.StringUtils.isNotEmpty(hotWordGetTagText) : false;
            if (hotWordFlags != 0) {
                if (hotWord != null) {
                    hotWordGetWordText = hotWord.getWordText();
                }
                // With a null row the word text stays null, so the check yields false, and that is
                // what setGoneUnless receives for the word container.
                hotWordGetWordTextNotEmpty = com.huawei.skytone.framework.utils.StringUtils.isNotEmpty(hotWordGetWordText);
            }
        } else {
            // These defaults are never read, because each later use is guarded by a mask that is
            // zero in this branch.
            hotWordGetTagText = null;
            tagTextMaxWidth = 0;
            hotWordGetTagTextNotEmpty = false;
        }
        // Text is set even when it is null, which clears any text a previous row left.
        if ((dirtyFlags & 0xcL) != 0) {
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.wordLayout, hotWordGetWordTextNotEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.wordText, hotWordGetWordText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tagText, hotWordGetTagText);
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setGoneUnless(this.tagText, hotWordGetTagTextNotEmpty);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener is installed only after invalidation, because it reads mHotWord and
            // mViewModel at click time instead of capturing them.
            com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters.setOnClickListener(this.wordLayout, clickListener, 2, (long)300);
        }
        if (changedFlags != 0) {
            this.wordText.setMaxWidth(tagTextMaxWidth);
        }
    }

    @Override
    public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
        com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel viewModel = mViewModel;
        boolean hotWordJavaLangObjectNull = false;
        boolean viewModelJavaLangObjectNull = false;
        com.huawei.lives.ui.model.search.SearchHotWordRow hotWord = mHotWord;
        hotWordJavaLangObjectNull = (hotWord) != (null);
        viewModelJavaLangObjectNull = (viewModel) != (null);
        // Both the view model and the row must be present; if either is null, the tap is ignored.
        if ((viewModelJavaLangObjectNull) && (hotWordJavaLangObjectNull)) {
            viewModel.postKeyWord(hotWord.getKeyWordRaw());
        }
    }
    // dirty flags: 0x1 huge layout data, 0x2 view model, 0x4 hot word, 0x8 static bindings
    public  long mDirtyFlags = 0xffffffffffffffffL;
}

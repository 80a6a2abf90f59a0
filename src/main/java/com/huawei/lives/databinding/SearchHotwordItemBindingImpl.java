/*
 * Binds one hot word row: the row's two words and labels go into two word layouts, and a tap on
 * either layout posts the matching keyword to the view model. setHotWordRow and setViewModel store
 * their value, set a dirty bit and request a rebind. executeBindings then applies text, widths and
 * visibility when the row changed or on a full refresh, and applies paddings and click listeners
 * only on a full refresh. The view model is observed but read only in onItemClick, so a view model
 * change on its own alters no view.
 */
package com.huawei.lives.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchGuidAssociateLayout;
import com.huawei.lives.R;
import com.huawei.lives.generated.callback.OnClickListener;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.lives.utils.ViewWidthUtil;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ScreenVariableUtil;
import com.huawei.skytone.framework.utils.StringUtils;

/**
 * Binds a row of up to two hot words, each with an optional label. A click on a word layout is
 * forwarded to the view model's postKeyWord.
 */
public class SearchHotwordItemBindingImpl extends SearchHotwordItemBinding implements OnClickListener.Listener {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    @Nullable
    public final View.OnClickListener mFirstWordClickListener;

    @Nullable
    public final View.OnClickListener mSecondWordClickListener;

    @NonNull
    public final LinearLayout mFirstWordLayout;

    @NonNull
    public final EmuiTextView mFirstWordText;

    @NonNull
    public final EmuiTextView mFirstWordLabel;

    @NonNull
    public final LinearLayout mSecondWordLayout;

    @NonNull
    public final EmuiTextView mSecondWordText;

    @NonNull
    public final EmuiTextView mSecondWordLabel;

    public long mDirtyFlags = -1L;

    public SearchHotwordItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Seven slots are mapped: the guide layout root at 0, the first word's layout, text and
        // label at 1 to 3, and the second word's at 4 to 6.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, sIncludes, sViewsWithIds));
    }

    public SearchHotwordItemBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // A single local field slot, used by the view model registration in setViewModel.
        super(dataBindingComponent, view, 1, (SearchGuidAssociateLayout) bindings[0]);
        LinearLayout firstWordLayout = (LinearLayout) bindings[1];
        this.mFirstWordLayout = firstWordLayout;
        firstWordLayout.setTag(null);
        EmuiTextView firstWordText = (EmuiTextView) bindings[2];
        this.mFirstWordText = firstWordText;
        firstWordText.setTag(null);
        EmuiTextView firstWordLabel = (EmuiTextView) bindings[3];
        this.mFirstWordLabel = firstWordLabel;
        firstWordLabel.setTag(null);
        LinearLayout secondWordLayout = (LinearLayout) bindings[4];
        this.mSecondWordLayout = secondWordLayout;
        secondWordLayout.setTag(null);
        EmuiTextView secondWordText = (EmuiTextView) bindings[5];
        this.mSecondWordText = secondWordText;
        secondWordText.setTag(null);
        EmuiTextView secondWordLabel = (EmuiTextView) bindings[6];
        this.mSecondWordLabel = secondWordLabel;
        secondWordLabel.setTag(null);
        this.guideLayout.setTag(null);
        setRootTag(view);
        // Source ids 1 and 2 tell onItemClick which word was tapped.
        this.mFirstWordClickListener = new OnClickListener(this, 1);
        this.mSecondWordClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    public void setHotWordRow(@Nullable SearchHotWordRow searchHotWordRow) {
        // The row is stored without being registered, so changes made inside an existing row
        // object reach the views only when setHotWordRow is called again; bit 2 triggers the text
        // and visibility step.
        this.mHotWordRow = searchHotWordRow;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }

    public void setViewModel(@Nullable SearchGuidAssociateViewModel searchGuidAssociateViewModel) {
        // Observed as local field 0, so a whole-object notification from the view model sets bit 1
        // through onFieldChange.
        updateRegistration(0, searchGuidAssociateViewModel);
        this.mViewModel = searchGuidAssociateViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(212);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // 49 routes to setHotWordRow and 212 to setViewModel; other ids return false.
        if (49 == variableId) {
            setHotWordRow((SearchHotWordRow) variable);
        } else if (212 != variableId) {
            return false;
        } else {
            setViewModel((SearchGuidAssociateViewModel) variable);
        }
        return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((SearchGuidAssociateViewModel) object, fieldId);
    }

    public final boolean onChangeViewModel(SearchGuidAssociateViewModel searchGuidAssociateViewModel, int fieldId) {
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 passes both the 6 test and the 4 test in executeBindings, so a full refresh
            // recomputes the text step as well as the paddings and listeners.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public final void onItemClick(int sourceId, View callbackView) {
        // Each branch reads both fields at click time and does nothing if either is null, so a
        // click before both are set is ignored.
        if (sourceId == 1) {
            SearchGuidAssociateViewModel viewModel = this.mViewModel;
            SearchHotWordRow hotWordRow = this.mHotWordRow;
            if (viewModel != null && hotWordRow != null) {
                // The posted keyword comes from getKeyWordRaw, not from getWordText, which
                // supplies the text shown in the first layout.
                viewModel.postKeyWord(hotWordRow.getKeyWordRaw());
            }
        } else if (sourceId == 2) {
            SearchGuidAssociateViewModel viewModel = this.mViewModel;
            SearchHotWordRow hotWordRow = this.mHotWordRow;
            if (viewModel != null && hotWordRow != null) {
                // The second word posts getSecondKeyWord, not the displayed getSecondWordText.
                viewModel.postKeyWord(hotWordRow.getSecondKeyWord());
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        boolean hasSecondWord;
        int secondWordMaxWidth;
        int firstWordMaxWidth;
        String firstWord;
        boolean hasSecondLabel;
        boolean hasFirstLabel;
        boolean hasFirstWord;
        String secondLabel;
        String secondWord;
        String firstLabel;
        // Flags are copied and cleared under the lock, so setter calls made during this pass set
        // fresh bits and start another pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        SearchHotWordRow searchHotWordRow = this.mHotWordRow;
        if ((4 & dirtyFlags) != 0) {
            dirtyFlags = ScreenVariableUtil.isNarrowScreen() ? dirtyFlags | 16 | 64 : dirtyFlags | 8 | 32;
        }
        // 6 is bits 2 and 4. After setHotWordRow the flags are 2, and 2 & 6 is nonzero, so the
        // four strings are read. After only setViewModel the flags are 1: 1 & 6 and 1 & 4 are both
        // 0, and no view is touched.
        if ((6 & dirtyFlags) != 0) {
            if (searchHotWordRow != null) {
                secondWord = searchHotWordRow.getSecondWordText();
                firstWord = searchHotWordRow.getWordText();
                secondLabel = searchHotWordRow.getSecondTagText();
                firstLabel = searchHotWordRow.getTagText();
            } else {
                firstLabel = null;
                secondWord = null;
                firstWord = null;
                secondLabel = null;
            }
            hasSecondWord = StringUtils.isNotEmpty(secondWord);
            hasFirstWord = StringUtils.isNotEmpty(firstWord);
            hasSecondLabel = StringUtils.isNotEmpty(secondLabel);
            // The word's maximum width depends on the label shown beside it.
            secondWordMaxWidth = ViewWidthUtil.getTagMaxWidth(secondLabel, 8, null);
            hasFirstLabel = StringUtils.isNotEmpty(firstLabel);
            firstWordMaxWidth = ViewWidthUtil.getTagMaxWidth(firstLabel, 8, null);
        } else {
            // These defaults are never applied, because the step that writes text and visibility
            // is guarded by the same 6 test.
            hasFirstWord = false;
            secondWordMaxWidth = 0;
            firstWordMaxWidth = 0;
            firstWord = null;
            firstLabel = null;
            secondWord = null;
            secondLabel = null;
            hasFirstLabel = false;
            hasSecondLabel = false;
            hasSecondWord = false;
        }
        // Paddings and listeners change only on a full refresh. ScreenVariableUtil.isNarrowScreen() chooses
        // between the emui default dimensions and margin_l.
        if ((4 & dirtyFlags) != 0) {
            float firstWordEndPadding;
            if (ScreenVariableUtil.isNarrowScreen()) {
                firstWordEndPadding = this.mFirstWordLayout.getResources().getDimension(R.dimen.emui_dimens_default_end);
            } else {
                firstWordEndPadding = this.mFirstWordLayout.getResources().getDimension(R.dimen.margin_l);
            }
            // The first layout gets end padding here and the second gets start padding below, both
            // chosen by the same narrow-screen test.
            ViewBindingAdapter.setPaddingEnd(this.mFirstWordLayout, firstWordEndPadding);
            // Both click listeners are attached only on a full refresh, with 2 and 300L passed to
            // the adapter unchanged.
            CommonBindingAdapters.setOnClickListener(this.mFirstWordLayout, this.mFirstWordClickListener, 2, 300L);
            if (ScreenVariableUtil.isNarrowScreen()) {
                ViewBindingAdapter.setPaddingStart(this.mSecondWordLayout, this.mSecondWordLayout.getResources().getDimension(R.dimen.emui_dimens_default_start));
            } else {
                ViewBindingAdapter.setPaddingStart(this.mSecondWordLayout, this.mSecondWordLayout.getResources().getDimension(R.dimen.margin_l));
            }
            CommonBindingAdapters.setOnClickListener(this.mSecondWordLayout, this.mSecondWordClickListener, 2, 300L);
        }
        if ((dirtyFlags & 6) != 0) {
            // The first word layout goes through setGoneUnless, while the second goes through
            // setInvisibleUnless below, so the two slots are hidden by different adapters when
            // their word is empty.
            CommonBindingAdapters.setGoneUnless(this.mFirstWordLayout, hasFirstWord);
            this.mFirstWordText.setMaxWidth(firstWordMaxWidth);
            TextViewBindingAdapter.setText(this.mFirstWordText, firstWord);
            TextViewBindingAdapter.setText(this.mFirstWordLabel, firstLabel);
            CommonBindingAdapters.setGoneUnless(this.mFirstWordLabel, hasFirstLabel);
            // Example: a row with a first word but an empty second word leaves hasSecondWord
            // false, so the second layout gets setInvisibleUnless with false, while the first
            // layout follows only its own word.
            CommonBindingAdapters.setInvisibleUnless(this.mSecondWordLayout, hasSecondWord);
            this.mSecondWordText.setMaxWidth(secondWordMaxWidth);
            TextViewBindingAdapter.setText(this.mSecondWordText, secondWord);
            TextViewBindingAdapter.setText(this.mSecondWordLabel, secondLabel);
            CommonBindingAdapters.setGoneUnless(this.mSecondWordLabel, hasSecondLabel);
        }
    }
}

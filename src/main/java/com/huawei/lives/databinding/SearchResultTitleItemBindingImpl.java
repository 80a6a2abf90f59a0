/*
 * Binds a search result title row. The title text shows the model's keyword with the query hint
 * marked in the functional yellow color, and the model's fragment type decides whether the
 * container is clickable and whether the hint layout is shown. Setters and the query-hint LiveData
 * callback set bits in dirtyFlags and request a rebind. executeBindings takes and clears those
 * bits and recomputes only the text or the fragment-type views whose inputs changed. The query
 * hint LiveData is observed as local field 0.
 */
package com.huawei.lives.databinding;

import android.text.SpannableString;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.lives.R;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.model.SearchResultModel;
import com.huawei.lives.utils.HighLightKeyWordUtil;
import com.huawei.lives.viewmodel.search.SearchBarViewModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.BR;
import com.huawei.lives.widget.databinding.bindingadapters.CommonBindingAdapters;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.utils.ResUtils;

public class SearchResultTitleItemBindingImpl extends SearchResultTitleItemBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final LinearLayout containerLayout;
    @NonNull
    public final LinearLayout hintLayout;
    @NonNull
    public final EmuiTextView titleText;

    // dirty flags: 0x1 queryHintText, 0x2 model, 0x8 viewModel, 0x10 full rebind
    public long dirtyFlags = -1;

    public SearchResultTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three bound views are collected: index 0 is the container, index 1 the title text and
        // index 2 the hint layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public SearchResultTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field, matching id 0, which the query hint LiveData uses.
        super(bindingComponent, root, 1
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleText = (EmuiTextView) bindings[1];
        this.titleText.setTag(null);
        this.hintLayout = (LinearLayout) bindings[2];
        this.hintLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 16 is the full-rebind bit 0x10, which lies in both the 0x1b and 0x12 masks, so the
            // first pass sets the text and both fragment-type views.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids are compared as raw numbers: 253 routes to the model, 109 to the show-title
        // flag and 254 to the view model. Any other id returns false.
        if (253 == variableId) {
            setModel((SearchResultModel) variable);
        }
        else if (109 == variableId) {
            setShowTitle((Boolean) variable);
        }
        else if (254 == variableId) {
            setViewModel((SearchResultViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SearchResultViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        // Notifies under id 254, the same number that setVariable maps to the view model.
        notifyPropertyChanged(254);
        super.requestRebind();
    }
    public void setModel(@Nullable SearchResultModel model) {
        this.mModel = model;
        synchronized(this) {
            // 0x2 lies in both masks, so a new model recomputes the highlighted title and the
            // fragment-type views.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    public void setShowTitle(@Nullable Boolean ShowTitle) {
        this.mShowTitle = ShowTitle;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onQueryHintChanged((SafeMutableLiveData<String>) object, fieldId);
        }
        return false;
    }
    public final boolean onQueryHintChanged(SafeMutableLiveData<String> QueryHint, int fieldId) {
        // field id 0 means "all properties changed"
        if (fieldId == BR._all) {
            // A whole-value change of the query hint marks only 0x1. That bit reaches the title
            // text mask 0x1b but not the fragment-type mask 0x12.
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so changes made during this pass set
            // new bits for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SearchResultModel model = mModel;
        String modelKeyword = null;
        boolean modelFragmentTypeNull = false;
        boolean modelFragmentTypeNotNull = false;
        SearchBarViewModel viewModel = mViewModel;
        SpannableString TitleHighLightKeyWordEDGETextFunctionalYellowGetModelKeywordViewModelQueryHintViewModelQueryHintValue = null;
        LiveData<String> QueryHint = null;
        String QueryHintValue = null;
        Object modelFragmentType = null;

        // 0x1b combines query hint 0x1, model 0x2, view model 0x8 and full rebind 0x10. A null
        // model or view model leaves the keyword or the query value null before highlightKeyword
        // is called.
        if ((dirtyFlags & 0x1bL) != 0) {

            if (model != null) {
                // read model.getKeyword()
                modelKeyword = model.getKeyword();
            }
            if (viewModel != null) {
                // read viewModel.getQueryHintText()
                QueryHint = viewModel.getQueryHintText();
            }
            // Re-registering on each pass moves the observer to the current view model's query
            // hint; null unregisters field 0.
            updateLiveDataRegistration(0, QueryHint);


            // read QueryHint.getValue()
            QueryHintValue = QueryHint != null ? QueryHint.getValue() : null;

            // highlight the query text inside the keyword
            TitleHighLightKeyWordEDGETextFunctionalYellowGetModelKeywordViewModelQueryHintViewModelQueryHintValue = HighLightKeyWordUtil.highlightKeyword(ResUtils.getColor(R.color.lives_functional_yellow), modelKeyword,
                    QueryHintValue);

            // Fragment type depends only on the model, so it is re-read just for a model change or
            // a full rebind (0x12).
            if ((dirtyFlags & 0x12L) != 0) {

                if (model != null) {
                    // read model.getFragmentType()
                    modelFragmentType = model.getFragmentType();
                }

                // Example: a model whose fragment type is null gives null=true and notNull=false.
                // The container is then set non-clickable, and false is passed to setGoneUnless
                // for the hint layout.
                modelFragmentTypeNull = (modelFragmentType) == null;
                modelFragmentTypeNotNull = (modelFragmentType) != null;
                if((dirtyFlags & 0x12L) != 0) {
                    if(modelFragmentTypeNull) {
                            // The 0x40 and 0x20 bits record which fragment-type branch was taken;
                            // they are set on the local copy only.
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
            }
        }
        // Uses the same 0x12 guard as the computation, so on a change to the query hint alone the
        // two false defaults above are never applied to the views.
        if ((dirtyFlags & 0x12L) != 0) {

            this.containerLayout.setClickable(!modelFragmentTypeNull);
            CommonBindingAdapters.setGoneUnless(this.hintLayout, modelFragmentTypeNotNull);
        }
        if ((dirtyFlags & 0x1bL) != 0) {

            // Applies whatever highlightKeyword returned on this pass, including when the keyword
            // or query was null.
            TextViewBindingAdapter.setText(this.titleText, TitleHighLightKeyWordEDGETextFunctionalYellowGetModelKeywordViewModelQueryHintViewModelQueryHintValue);
        }
    }
}

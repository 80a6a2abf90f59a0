/*
 * Declares the view references and two bindable variables for a price rule layout, and leaves the
 * binding logic to a subclass. The constructor only hands the binding component, root and local
 * field count to ViewDataBinding, then stores each view it receives.
 */
package com.huawei.petal.ride.databinding;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.maps.commonui.view.MapCustomProgressBar;
import com.huawei.maps.commonui.view.MapCustomTextView;
import com.huawei.maps.commonui.view.MapImageView;
import com.huawei.maps.commonui.view.MapRecyclerView;
import com.huawei.maps.commonui.view.MapTextView;
import com.huawei.petal.ride.travel.estimate.EstimateViewModel;
import com.huawei.petal.ride.travel.estimate.PriceRuleFragment;

public abstract class FragmentPriceRuleBinding extends ViewDataBinding {

    @NonNull
    public final MapImageView loadingImage;

    @NonNull
    public final MapCustomProgressBar progressBar;

    @NonNull
    public final MapCustomTextView titleText;

    /**
     * Not final: the subclass setter replaces it, and the click handler reads it when the back
     * arrow is pressed.
     */
    @Bindable
    public PriceRuleFragment.Listener listener;

    @NonNull
    public final MapImageView arrowImage;

    @NonNull
    public final RelativeLayout containerLayout;

    @NonNull
    public final MapRecyclerView recyclerView;

    /**
     * Source of the LiveData the subclass observes; replacing it marks every dependent view dirty.
     */
    @Bindable
    public EstimateViewModel viewModel;

    @NonNull
    public final MapTextView statusText;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final RadioButton radioButtonOne;

    @NonNull
    public final RadioButton radioButtonTwo;

    /**
     * Views arrive in the order the subclass reads them from its bindings array; _localFieldCount
     * sets how many observable slots the binding keeps.
     */
    public FragmentPriceRuleBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MapImageView loadingImage, MapCustomProgressBar progressBar, MapCustomTextView titleText
            , MapImageView arrowImage, RelativeLayout containerLayout, MapRecyclerView recyclerView
            , MapTextView statusText, RadioGroup radioGroup, RadioButton radioButtonOne, RadioButton radioButtonTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loadingImage = loadingImage;
        this.progressBar = progressBar;
        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.containerLayout = containerLayout;
        this.recyclerView = recyclerView;
        this.statusText = statusText;
        this.radioGroup = radioGroup;
        this.radioButtonOne = radioButtonOne;
        this.radioButtonTwo = radioButtonTwo;
    }
}

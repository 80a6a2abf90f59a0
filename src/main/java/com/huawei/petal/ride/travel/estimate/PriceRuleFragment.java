/*
 * Shows the detailed fare rules in a list and lets the user switch between two rule sets with a
 * radio group. onPreCreate takes the activity-scoped EstimateViewModel, initData creates the
 * adapter and attaches it to the RecyclerView, and initView subscribes to priceRuleData and asks
 * the view model for the rules. Each radio change goes back to the view model through
 * changeShouqiRule.
 */
package com.huawei.petal.ride.travel.estimate;

import android.widget.RadioGroup;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.businessbase.manager.ScrollHelper;
import com.huawei.maps.businessbase.model.DataBindingConfig;
import com.huawei.maps.businessbase.ui.DataBindingFragment;
import com.huawei.maps.travel.init.response.bean.PriceRuleSub;
import com.huawei.petal.ride.BR;
import com.huawei.petal.ride.R;
import com.huawei.petal.ride.databinding.FragmentPriceRuleBinding;

import java.util.ArrayList;
import java.util.Optional;

/**
 * 费用明细-详细规则
 */
public class PriceRuleFragment extends DataBindingFragment<FragmentPriceRuleBinding> {

    /**
     * Activity-scoped, so the same instance is shared with the other pages of the same activity.
     */
    public EstimateViewModel estimateViewModel;
    public PriceRuleAdapter priceRuleAdapter;

    @Override
    public void initView() {
        // Without the view model, nothing is observed or bound, so the list stays empty and the
        // radio group does nothing.
        if (estimateViewModel == null) {
            LogM.logWarning("EstimatePrice", "EstimateViewModel null");
            return;
        }
        // The observer uses priceRuleAdapter, which initData creates, and replaces the adapter's
        // whole list on each emission before redrawing every row.
        estimateViewModel.priceRuleData.observe(this, (ArrayList<PriceRuleSub> priceRules) -> {
            priceRuleAdapter.priceRules = priceRules;
            priceRuleAdapter.notifyDataSetChanged();
        });
        // The binding can be null here, and the radio listener is attached only when it exists.
        Optional.ofNullable(binding).ifPresent(this::bindRuleSwitch);
        estimateViewModel.getPriceRuleCloud();
    }

    @Override
    public void initData() {
        // The sheet is expanded and scrolling is locked, so the rules page stays fully open.
        ScrollHelper.getInstance().expand();
        ScrollHelper.getInstance().setEnable(false);
        priceRuleAdapter = new PriceRuleAdapter();
        if (binding != null) {
            binding.recyclerView.setAdapter(priceRuleAdapter);
        }
    }

    @Override
    public DataBindingConfig getDataBindingConfig() {
        return new DataBindingConfig(R.layout.fragment_price_rule, BR.viewModel, estimateViewModel)
                .addBindingParam(BR.listener, new Listener());
    }

    public class Listener {
        public void onBack() {
            getNavController().navigateUp();
        }
    }

    private void bindRuleSwitch(FragmentPriceRuleBinding binding) {
        binding.radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // true only when the second radio button is the checked one; any other checked id
                // selects the other rule set.
                estimateViewModel.changeShouqiRule(checkedId == binding.radioButtonTwo.getId());
            }
        });
    }

    @Override
    public void onPreCreate() {
        estimateViewModel = getActivityViewModel(EstimateViewModel.class);
    }
}

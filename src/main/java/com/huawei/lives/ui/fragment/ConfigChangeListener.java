/*
 * Fragment status listener for TabFragment that recomputes the view model's column width each time
 * the fragment reports a configuration change.
 */
package com.huawei.lives.ui.fragment;

import android.content.res.Configuration;

import com.huawei.lives.viewmodel.TabFragmentViewModel;
import com.huawei.skytone.framework.ui.BaseFragment;

class ConfigChangeListener extends BaseFragment.FragmentStatusListener {
    final TabFragment tabFragment;
    final TabFragmentViewModel viewModel;

    ConfigChangeListener(TabFragment tabFragment, TabFragmentViewModel viewModel) {
        // FragmentStatusListener is an inner class of BaseFragment, so tabFragment.super() makes
        // the fragment its enclosing instance.
        tabFragment.super();
        this.tabFragment = tabFragment;
        this.viewModel = viewModel;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        viewModel.updateColumnWidth();
    }
}

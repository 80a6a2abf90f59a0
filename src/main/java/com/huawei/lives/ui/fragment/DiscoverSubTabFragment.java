/*
 * Discover sub tab page that extends AbsSubTabFragment with its own view model and exposure scene.
 * getViewModel builds the model lazily and caches it.
 */
package com.huawei.lives.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.viewmodel.DiscoverSubTabViewModel;

public class DiscoverSubTabFragment extends AbsSubTabFragment {
    @NonNull
    @Override
    public DiscoverSubTabViewModel getViewModel() {
        // The cached model is reused. It is otherwise created from the activity class name
        // (MainActivity when detached), fragment class, tab id, tab type and from. Tab index is
        // not a key here.
        if (this.viewModel != null) {
            return (DiscoverSubTabViewModel) viewModel;
        }
        ViewModelProviderEx providerEx = ViewModelProviderEx.forFragment(this);
        Class<?> activityClass = getActivity() == null ? MainActivity.class : getActivity().getClass();
        this.viewModel = providerEx.with(String.class, activityClass.getName())
                .with(String.class, this.getClass().getName())
                .with(String.class, getTabId())
                .with(String.class, getTabType())
                .with(String.class, getFrom())
                .createViewModel(DiscoverSubTabViewModel.class);
        return (DiscoverSubTabViewModel) viewModel;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        ViewDataBinding viewDataBinding = super.onCreateDataBinding(inflater, container);
        // The exposure scene is set after super returns, when componentView is available.
        this.componentView.setExposureScene("discover_sub_tab_fragment_exposure_scene");
        return viewDataBinding;
    }
}

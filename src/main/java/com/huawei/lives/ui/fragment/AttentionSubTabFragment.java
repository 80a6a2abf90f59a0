/*
 * Sub tab page for attention content. It builds its view model from the host activity's class
 * name, its own class name and its tab id, tab type and from value, and caches it. After the base
 * binding it subscribes to service-pub-list changes, forwarding each to componentView, and tags
 * that view with its exposure scene.
 */
package com.huawei.lives.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.MainActivity;
import com.huawei.lives.viewmodel.AttentionSubTabViewModel;

public class AttentionSubTabFragment extends AbsSubTabFragment {

    @NonNull
    @Override
    public AttentionSubTabViewModel getViewModel() {
        // Cached after the first call; the cast is needed because the viewModel field is declared
        // in the base class.
        if (viewModel != null) {
            return (AttentionSubTabViewModel)viewModel;
        }
        // Falls back to MainActivity's name while the fragment has no activity, so the view model
        // key never needs a live activity.
        Class<?> activityClass = (getActivity() == null) ? MainActivity.class : getActivity().getClass();
        viewModel = ViewModelProviderEx.forFragment(this)
            .with(String.class, activityClass.getName())
            .with(String.class, getClass().getName())
            .with(String.class, getTabId())
            .with(String.class, getTabType())
            .with(String.class, getFrom())
            .createViewModel(AttentionSubTabViewModel.class);
        return (AttentionSubTabViewModel)viewModel;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        ViewDataBinding binding = super.onCreateDataBinding(inflater, container);
        // Runs after the base binding so componentView, used by the handler and on the next line,
        // is already set up.
        observeServicePubListChanged();
        componentView.setExposureScene("attention_sub_tab_fragment_exposure_scene");
        return binding;
    }

    private void onServicePubListChanged(Void aVoid) {
        // Each change event tells the component view that the service pub list changed.
        componentView.servicePubListChanged();
    }

    public final void observeServicePubListChanged() {
        // Removing earlier observers first keeps a second binding of this fragment from adding
        // another observer, so each change is handled once.
        getViewModel().getServicePubListChangedEvent().removeObservers(this);
        getViewModel().getServicePubListChangedEvent()
            .observe(this, this::onServicePubListChanged);
    }
}

/*
 * Builds the child pages of a tab whose sub-tabs are chosen by type string, and switches between
 * them on request. getTabFragment turns a pager position into a SubTab and looks up its type in a
 * static type-to-class table. It then creates the page through AbsSubTabFragment.newTabFragment.
 * When the binding is created, the fragment listens to startGZTab on the activity-scoped
 * MainViewModel and moves the ViewPager2 to the matching tab. It also registers a resume callback
 * that fires that view model's attention-resume event.
 */
package com.huawei.lives.ui.fragment;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.lives.databindings.viewmodel.ViewModelProviderEx;
import com.huawei.lives.ui.model.SubTab;
import com.huawei.lives.viewmodel.MainViewModel;
import com.huawei.lives.viewmodel.ServiceTabFragmentViewModel;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 服务tab根目的fragment
 *
 */
public class ServiceTabFragment extends AbsParentTabFragment<ServiceTabFragmentViewModel> {
    private static final String TAG = "ServiceTabFragment";

    /**
     * Lookup table keyed by SubTab.getTabType(); a type absent from it produces no page.
     */
    public static final Map<String, Class> tabFragmentClasses = new HashMap<String, Class>() {{
        put("FWH_SUB_GZ", AttentionSubTabFragment.class);
        put("FWH_SUB_FX", DiscoverSubTabFragment.class);
    }};

    /**
     * Returns null when there is no SubTab at the position or its type has no entry in the table.
     */
    @Override
    public Fragment getTabFragment(int position) {
        SubTab subInfo = getSubTab(position);
        if (subInfo == null) {
            Logger.warn(TAG, "getTabFragment: subTabInfo is empty");
            return null;
        }
        String type = subInfo.getTabType();
        Class classType = tabFragmentClasses.get(type);
        if (classType == null) {
            Logger.warn(TAG, "getTabFragment: unknown type");
            return null;
        }
        return AbsSubTabFragment.newTabFragment(subInfo, classType);
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Adds two entries to the parent's map; since it is a LinkedHashMap, they come after the
        // parent's entries unless those keys already exist, in which case they are overwritten in
        // place.
        LinkedHashMap<String, String> map = super.getLifeServiceMap();
        map.put("tabType", getTabType());
        map.put("tabName", getTabZhName());
        return map;
    }

    @Override
    public ViewDataBinding onCreateDataBinding(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent) {
        ViewDataBinding result = super.onCreateDataBinding(inflater, parent);
        // MainViewModel comes from the activity, so it is shared with other fragments of that
        // activity; the observer is tied to this fragment's lifecycle.
        ViewModelProviderEx.forOwner(getActivity()).createViewModel(MainViewModel.class).startGZTab.observe(
                this, new Observer<String>() {
                    @Override
                    public void onChanged(String tabType) {
                        // An empty or unknown type gives index 0, so it falls back to the first
                        // tab.
                        int tabItem = findTabIndex(tabType);
                        if (binding == null) {
                            Logger.error(TAG, "biding is null");
                            return;
                        }
                        final ViewPager2 viewPager = binding.viewPager;
                        FragmentStateAdapter adapter = (FragmentStateAdapter) viewPager.getAdapter();
                        // The switch happens only with more than one page and an index below 2.
                        // For example, index 1 with 3 pages switches, but index 2 is ignored.
                        // Posting defers the change to a later message, and false turns off the
                        // smooth-scroll animation.
                        if (adapter != null && adapter.getItemCount() > 1 && tabItem < 2) {
                            viewPager.post(() -> viewPager.setCurrentItem(tabItem, false));
                        }
                    }
                }
        );
        if (result != null) {
            setPaddingTopStatusBarHeight(result.getRoot());
        }
        registerAttentionResume();
        return result;
    }

    /**
     * Linear scan that returns the first match; 0 is returned for an empty type, a null list or no
     * match, so 0 also means not found.
     */
    public int findTabIndex(String type) {
        if (StringUtils.isEmpty(type) || getSubTabs() == null) {
            return 0;
        }
        int size = getSubTabs().size();
        for (int i = 0; i < size; i++) {
            if (StringUtils.equalsSafe(type, getSubTabs().get(i).getTabType())) {
                return i;
            }
        }
        return 0;
    }

    /**
     * 子tab配置
     *
     * @return 各子tab的配置类
     */
    public static Map<String, Class> getTabFragmentClasses() {
        return tabFragmentClasses;
    }

    @NonNull
    @Override
    public Class<ServiceTabFragmentViewModel> getViewModelClass() {
        return ServiceTabFragmentViewModel.class;
    }

    /**
     * Each resume of this fragment calls getAttentionResume() on the activity-scoped
     * MainViewModel; requireActivity throws if the fragment is not attached at that moment.
     */
    public final void registerAttentionResume() {
        this.onResume(new Action0() {
            @Override
            public void call() {
                Logger.debug(TAG, "AttentionSubTabFragment onresume.");
                ViewModelProviderEx.forOwner(requireActivity())
                        .createViewModel(MainViewModel.class).getAttentionResume().call();
            }
        });
    }
}

/*
 * Binds a tab layout to a ViewPager2 in both directions. attach captures the pager's adapter,
 * registers three callbacks and builds one tab per adapter item through the strategy. A page
 * change selects the matching tab, and a tab selection moves the pager without animation. Adapter
 * changes rebuild every tab, and detach unregisters the callbacks again.
 */
package com.huawei.lives.widget.verticaltablayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

/**
 * Keeps a {@link HiLiveTabLayout} and a ViewPager2 in step, as the material TabLayoutMediator does
 * for a horizontal TabLayout: one tab per page (set up by the strategy), the selected tab follows the
 * current page and selecting a tab shows its page.
 */
public final class VerticalTabLayoutMediator {
    private final HiLiveTabLayout tabLayout;

    private final ViewPager2 viewPager;

    private final TabConfigurationStrategy strategy;

    /**
     * Captured by attach and set to null by detach; populateTabs builds no tabs while it is null.
     */
    private RecyclerView.Adapter<?> adapter;

    private boolean attached;

    private final ViewPager2.OnPageChangeCallback pageCallback = new ViewPager2.OnPageChangeCallback() {
        @Override
        public void onPageSelected(int position) {
            HiLiveTabLayout.Tab tab = tabLayout.getTabAt(position);
            // The position check stops an echo: the page change selects the tab, onTabSelected
            // finds the pager already there, and the loop ends.
            if (tab != null && tabLayout.getSelectedTabPosition() != position) {
                tabLayout.selectTab(tab);
            }
        }
    };

    private final HiLiveTabLayout.OnTabSelectedListener<HiLiveTabLayout.Tab> tabListener =
        new HiLiveTabLayout.OnTabSelectedListener<HiLiveTabLayout.Tab>() {
            @Override
            public void onTabSelected(HiLiveTabLayout.Tab tab) {
                if (viewPager.getCurrentItem() != tab.getPos()) {
                    // Passing false jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(tab.getPos(), false);
                }
            }

            @Override
            public void onTabUnselected(HiLiveTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(HiLiveTabLayout.Tab tab) {
            }
        };

    /**
     * Only resets, inserts and removals rebuild the tabs; item changes and moves keep the base
     * class's empty handling.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new RecyclerView.AdapterDataObserver() {
        @Override
        public void onChanged() {
            populateTabs();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            populateTabs();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            populateTabs();
        }
    };

    public VerticalTabLayoutMediator(@NonNull HiLiveTabLayout tabLayout, @NonNull ViewPager2 viewPager,
        @NonNull TabConfigurationStrategy strategy) {
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.strategy = strategy;
    }

    /**
     * Links the two; the pager must have its adapter.
     */
    public void attach() {
        if (attached) {
            // A second attach without detach throws.
            throw new IllegalStateException("VerticalTabLayoutMediator is already attached");
        }
        adapter = viewPager.getAdapter();
        // Throws if the pager has no adapter yet, as there would be no pages to make tabs from.
        if (adapter == null) {
            throw new IllegalStateException("VerticalTabLayoutMediator attached before ViewPager2 has an adapter");
        }
        attached = true;
        viewPager.registerOnPageChangeCallback(pageCallback);
        tabLayout.addOnTabSelectedListener(tabListener);
        adapter.registerAdapterDataObserver(dataObserver);
        // Runs after the listeners are registered, so the initial selection also syncs the pager.
        populateTabs();
    }

    public void detach() {
        // Unregisters only when attached, so detach before attach or a second detach does not
        // touch an adapter.
        if (adapter != null) {
            adapter.unregisterAdapterDataObserver(dataObserver);
            adapter = null;
        }
        tabLayout.removeOnTabSelectedListener(tabListener);
        viewPager.unregisterOnPageChangeCallback(pageCallback);
        attached = false;
    }

    public boolean isAttached() {
        return attached;
    }

    private void populateTabs() {
        // Clears the tabs silently; the previous selection gets no onTabUnselected.
        tabLayout.removeAllTabs();
        if (adapter == null) {
            return;
        }
        int count = adapter.getItemCount();
        for (int i = 0; i < count; i++) {
            HiLiveTabLayout.Tab tab = tabLayout.newTab();
            strategy.onConfigureTab(tab, i);
            // Added unselected, so the first tab does not fire onTabSelected and move the pager to
            // page 0.
            tabLayout.addTab(tab, false);
        }
        if (count > 0) {
            // Clamped for shrinking adapters: with the pager on page 5 and 3 items left, tab 2 is
            // selected, and the listener then moves the pager to 2.
            int current = Math.min(viewPager.getCurrentItem(), count - 1);
            HiLiveTabLayout.Tab tab = tabLayout.getTabAt(current);
            if (tab != null && tabLayout.getSelectedTabPosition() != current) {
                tabLayout.selectTab(tab);
            }
        }
    }

    /**
     * Sets up the tab of a page (its custom view).
     */
    public interface TabConfigurationStrategy {
        void onConfigureTab(@NonNull HiLiveTabLayout.Tab tab, int position);
    }
}

/*
 * Checks that VerticalTabLayoutMediator keeps a HiLiveTabLayout and a ViewPager2 in step. Pages is
 * a page adapter whose title list the test edits. The tab strategy builds a TextView per position
 * from that same list, so rebuilt tabs show the current titles. A tab listener records the title
 * of each tab as it is selected. The test attaches the mediator and selects a tab by click and a
 * page by setCurrentItem. It then removes a page and notifies the pager, and finally detaches,
 * checking tab count, selection and pager position after each step.
 */
package com.huawei.lives.widget.verticaltablayout;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The category page's vertical tabs follow its pager through VerticalTabLayoutMediator: one tab per
 * page with the strategy's custom view, a tapped tab shows its page, a new page selects its tab, a
 * changed page list rebuilds the tabs, and detaching unlinks them.
 */
@RunWith(RobolectricTestRunner.class)
public class VerticalTabLayoutMediatorTest {
    /**
     * Three fixed pages whose count comes from the mutable titles list.
     */
    static class Pages extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        final List<String> titles = new ArrayList<>(Arrays.asList("Food", "Travel", "Pay"));

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = new View(parent.getContext());
            // ViewPager2 requires each page view to fill it with MATCH_PARENT in both directions.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return titles.size();
        }
    }

    @Test
    public void tabsFollowPagesBothWays() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HiLiveTabLayout tabLayout = new HiLiveTabLayout(activity);
        ViewPager2 pager = new ViewPager2(activity);
        Pages pages = new Pages();
        pager.setAdapter(pages);
        List<String> selected = new ArrayList<>();
        tabLayout.addOnTabSelectedListener(new HiLiveTabLayout.OnTabSelectedListener<HiLiveTabLayout.Tab>() {
            @Override
            public void onTabSelected(HiLiveTabLayout.Tab tab) {
                // The strategy sets a TextView as each tab's custom view, so the cast holds for
                // every tab.
                selected.add(((TextView) tab.getCustomView()).getText().toString());
            }

            @Override
            public void onTabUnselected(HiLiveTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(HiLiveTabLayout.Tab tab) {
            }
        });
        // The strategy runs once per position each time the tabs are built, and it reads
        // pages.titles at that moment.
        VerticalTabLayoutMediator mediator = new VerticalTabLayoutMediator(tabLayout, pager, (tab, position) -> {
            TextView title = new TextView(activity);
            title.setText(pages.titles.get(position));
            tab.setCustomView(title);
        });

        // Attaching builds one tab per page and selects the pager's current page, 0.
        mediator.attach();
        assertTrue(mediator.isAttached());
        assertEquals(3, tabLayout.getTabCount());
        assertEquals(0, tabLayout.getSelectedTabPosition());

        ((View) tabLayout.getTabAt(2).getCustomView().getParent()).performClick();
        assertEquals(2, pager.getCurrentItem());

        // smoothScroll is false, so the page change and the tab selection happen at once.
        pager.setCurrentItem(1, false);
        assertEquals(1, tabLayout.getSelectedTabPosition());
        // Selections in order: "Food" on attach, "Pay" from the click on tab 2, then "Travel" from
        // page 1.
        assertEquals(Arrays.asList("Food", "Pay", "Travel"), selected);

        pages.titles.remove(2);
        // Removing "Pay" and notifying the change makes the mediator rebuild the tabs from the two
        // remaining titles.
        pages.notifyDataSetChanged();
        assertEquals(2, tabLayout.getTabCount());
        assertEquals("Travel", ((TextView) tabLayout.getTabAt(1).getCustomView()).getText().toString());

        mediator.detach();
        assertFalse(mediator.isAttached());
        // Once detached, the pager change no longer reaches the tabs, so tab 1 stays selected.
        pager.setCurrentItem(0, false);
        assertEquals(1, tabLayout.getSelectedTabPosition());
    }
}

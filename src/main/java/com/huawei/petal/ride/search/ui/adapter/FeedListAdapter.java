/*
 * Pages feed fragments in a FragmentPagerAdapter. The page count and titles come from feeds, and
 * the page fragments come from fragments at the same index. Both lists are public, so they must be
 * set and index-aligned before the pager asks for pages.
 */
package com.huawei.petal.ride.search.ui.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.huawei.maps.app.common.utils.ValidateUtil;
import com.huawei.petal.ride.search.poi.NearbyUsercenterResponse;

import java.util.List;

public class FeedListAdapter extends FragmentPagerAdapter {

    public List<NearbyUsercenterResponse.ResultBean.FeedListBean.DataBean> feeds;
    public List<Fragment> fragments;

    @Override
    public int getCount() {
        // A null or empty feeds list gives zero pages, so getItem and getPageTitle are not called.
        if (ValidateUtil.isEmptyCollection(feeds)) {
            return 0;
        }
        return feeds.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // fragments needs at least as many entries as feeds, since getCount is based on feeds
        // alone.
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        return feeds.get(position).getTitle();
    }

    /**
     * Being protected, only subclasses and code in this package can create it. It uses
     * FragmentPagerAdapter's single-argument constructor.
     */
    protected FeedListAdapter(@NonNull FragmentManager fragmentManager) {
        super(fragmentManager);
    }
}

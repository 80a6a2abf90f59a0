/*
 * Creates one SearchRebateGoodsFragment page per cpDataList entry for a ViewPager2. Each page gets
 * the entry's cpId, the shared keywords and a fixed "from" value as arguments. The page count is
 * the list size, or zero when the list is null.
 */
package com.huawei.lives.ui.adapter;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.huawei.live.core.http.model.CpData;
import com.huawei.lives.ui.fragment.search.SearchRebateGoodsFragment;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

public class SearchRebatePageAdapter extends FragmentStateAdapter {

    public List<CpData> cpDataList;
    public String keywords;

    public SearchRebatePageAdapter(@NonNull FragmentActivity fragment, List<CpData> cpDataList, String keywords) {
        super(fragment);
        this.cpDataList = cpDataList;
        this.keywords = keywords;
    }

    @Override
    @NonNull
    public Fragment createFragment(int position) {
        Bundle bundle = new Bundle();
        // When the position has no entry, getListOrDefault returns a fresh CpData, and the cpId is
        // read from that default object.
        bundle.putString("cpId", ArrayUtils.getListOrDefault(cpDataList, position, new CpData()).getCpId());
        bundle.putString("keywords", keywords);
        bundle.putString("from", "setting");
        Fragment fragment = new SearchRebateGoodsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.sizeOrZero(cpDataList);
    }
}

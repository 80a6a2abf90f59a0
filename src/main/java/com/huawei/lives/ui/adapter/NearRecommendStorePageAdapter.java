/*
 * Pages groups of recommended stores, one page per title, and each page holds its own horizontal
 * card list. Keys and titles are parallel lists: the page count follows the titles, and the page
 * at a position finds its cards in the map under the key at the same position. Each page created
 * is inflated, given a new horizontal layout manager, a spacing decoration and a list adapter,
 * then added to the container. destroyItem removes the page again.
 */
package com.huawei.lives.ui.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.lives.R;
import com.huawei.lives.widget.component.subadapter.NearSpaceItemDecoration;
import com.huawei.lives.widget.horizontalscroll.NestedHorizontalRecyclerView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwviewpager.widget.HwPagerAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 门店推荐
 *
 */
public class NearRecommendStorePageAdapter extends HwPagerAdapter {
    /**
     * The map and lists are held by reference, not copied, so changes the caller makes to them
     * show up the next time a page is created.
     */
    public final HashMap<String, ArrayList<NearByDetailRsp.NearByRecommondBody>> hashMapData;
    public final ArrayList<String> pageKeys;
    public final ArrayList<String> pageTitles;
    public final String cpId;

    /**
     * 门店推荐构造
     *
     * @param recommondMap 推荐数据
     * @param keys key
     * @param titles title
     * @param cpId 传入门店ID
     */
    public NearRecommendStorePageAdapter(HashMap<String, ArrayList<NearByDetailRsp.NearByRecommondBody>> recommondMap,
            ArrayList<String> keys, ArrayList<String> titles, String cpId) {
        this.hashMapData = recommondMap;
        this.pageKeys = keys;
        this.pageTitles = titles;
        this.cpId = cpId;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        Logger.debug("NearRecommendStorePageAdapter", "destroyItem:" + position);
        // Removes the page view returned by instantiateItem when it is a ViewGroup.
        if (object instanceof ViewGroup) {
            container.removeView((ViewGroup) object);
        }
    }

    /**
     * 创建页面
     *
     * @param container container
     * @param position 位置
     * @return Object
     */
    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = ViewUtils.inflateInto(R.layout.near_recommend_store_item, container, false);
        if (view == null) {
            return container;
        }
        // With no map data, the container itself is returned and no page view is added.
        if (hashMapData == null || hashMapData.size() == 0) {
            Logger.error("NearRecommendStorePageAdapter", "hashMapData is null.");
            return container;
        }
        Logger.debug("NearRecommendStorePageAdapter", "instantiateItem position " + position);
        NestedHorizontalRecyclerView horizontalRecyclerView = ViewUtils.findViewById(view, R.id.recommend_list,
                NestedHorizontalRecyclerView.class);
        // 设置LinearLayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(horizontalRecyclerView.getContext());
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        horizontalRecyclerView.setLayoutManager(layoutManager);
        ArrayList<NearByDetailRsp.NearByRecommondBody> nearByRecommondBodies =
                hashMapData.get(pageKeys.get(position));

        Logger.debug("NearRecommendStorePageAdapter", "instantiateItem nearByRecommondBodies " +
                ArrayUtils.sizeOrZero(nearByRecommondBodies));
        NearRecommendStoreListAdapter adapter = new NearRecommendStoreListAdapter(nearByRecommondBodies, cpId);
        // The decoration receives the item count, with margin_m and margin_m_s as its two spacing
        // values. It is added to a freshly inflated list, so decorations do not pile up across
        // pages.
        horizontalRecyclerView.addItemDecoration(new NearSpaceItemDecoration(
                ResUtils.getDimensionPixelSize(R.dimen.margin_m),
                ResUtils.getDimensionPixelSize(R.dimen.margin_m_s), ArrayUtils.sizeOrZero(nearByRecommondBodies)));
        horizontalRecyclerView.setAdapter(adapter);
        // The page is added to the container before it is returned. The same view serves as the
        // page object, which isViewFromObject matches by identity.
        container.addView(view);
        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        return ArrayUtils.sizeOrZero(pageTitles);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        // 每次刷新都重新创建页面
        return -2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Null is passed as the default title.
        return ArrayUtils.getListOrDefault(pageTitles, position, null);
    }

}

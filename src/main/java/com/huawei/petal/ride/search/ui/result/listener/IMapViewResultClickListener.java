package com.huawei.petal.ride.search.ui.result.listener;

import com.huawei.maps.businessbase.model.Site;

/**
 * 地图视图点击监听
 */
public interface IMapViewResultClickListener {
    /**
     * 切换地点时的回调
     *
     * @param site 切换后的地点
     * @param categoryId 切换后地点所在Category
     */
    void onSiteItemClick(Site site, int categoryId);

    /**
     * 点击地点详情页回调
     *
     * @param site 点击地点
     */
    void onSiteDetailClick(Site site);

    /**
     * 切换页面后的回调
     *
     * @param categoryId 切换后地点所在Category
     */
    void onPageChanged(int categoryId);

    /**
     * 用户点击导航的回调
     *
     * @param site 导航地点
     */
    void onSiteNavigate(Site site);

    /**
     * 用户点击收藏的回调
     *
     * @param site 被收藏的地点
     */
    void onSiteCollect(Site site);

    /**
     * 用户点击过滤器的回调
     */
    void onFilterClick();

    /**
     * 地点状态变化的回调
     *
     * @param site 地点
     * @param isDownTab 是否点击下半区域
     */
    void onSiteStateChanged(Site site, boolean isDownTab);
}

package com.huawei.petal.ride.search.ui.result.listener;

import android.view.View;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.businessbase.model.records.Records;
import com.huawei.maps.businessbase.retrievalservice.bean.SearchCommonConfig;

/**
 * 文本搜索点击回调
 */
public interface SiteClickCallback {
    /**
     * 点击搜索记录
     *
     * @param keyword 搜索记录
     */
    void onRecordClick(Records keyword);

    /**
     * 点击搜索建议关键字
     *
     * @param keyword 关键字
     */
    void onKeywordClick(String keyword);

    /**
     * 点击单个地点
     *
     * @param site 搜索地点
     * @param index 序号
     * @param isGeneralizedNavi 是否通用导航模式
     */
    void onSiteClick(Site site, int index, boolean isGeneralizedNavi);

    /**
     * 点击全部搜索结果
     */
    void onMoreResults();

    /**
     * 点击标记地点
     *
     * @param site 搜索地点
     * @param index 序号
     * @param isSubTypeEmpty 地点子类型是否为空
     */
    void onSiteMarked(Site site, int index, boolean isSubTypeEmpty);

    /**
     * 查询点击
     *
     * @param query 查询词
     */
    void onQueryClick(String query);

    /**
     * 纠错点击
     *
     * @param query 纠错词
     */
    void onCorrectionClick(String query);

    /**
     * 确认点击
     *
     * @param query 确认词
     */
    void onVerifyClick(String query);

    /**
     * 点击索引栏
     *
     * @param position 当前索引栏位置
     */
    void onIndexClick(int position);

    /**
     * 点击更多引擎结果入口
     *
     * @param config 跳转指定引擎的config
     */
    default void onViewMoreClick(SearchCommonConfig config) {
    }

    /**
     * 点击更多引擎结果入口item的视图
     *
     * @param view 点击的item视图
     */
    default void onItemViewClick(View view) {
    }

    /**
     * 点击地点视图
     *
     * @param view 点击的视图
     * @param site 关联的site
     */
    default void onSiteViewClick(View view, Site site) {
    }
}

/*
 * Enum singleton that packs the page, keywords and component id into SearchRebateTask parameters
 * and returns the task's prepared promise of rebate goods for that search.
 */
package com.huawei.lives.provider;

import com.huawei.live.core.http.message.SearchRebateGoodsRsp;
import com.huawei.lives.task.SearchRebateTask;
import com.huawei.skytone.framework.concurrent.Promise;

/**
 * 搜索返利商品Provider
 *
 */
public enum SearchRebateGoodsProvider {
    INSTANCE;

    /**
     * 获取搜索返利商品数据
     *
     * @param currentPage 当前页
     * @param keywords    关键字
     * @param cpId        组件ID
     * @return SearchRebateGoodsRsp
     */
    public Promise<SearchRebateGoodsRsp> getSearchRebateGoods(final int currentPage, final String keywords,
                                                              final String cpId) {
        // No argument is checked here; null keywords or cpId are passed to the builder as given.
        SearchRebateTask.Params params = SearchRebateTask.Params.builder()
                .currentPage(currentPage).cpId(cpId).keywords(keywords).build();
        return SearchRebateTask.getInstance().prepare(params);
    }
}

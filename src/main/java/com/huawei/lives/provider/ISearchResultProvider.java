package com.huawei.lives.provider;

import com.huawei.lives.model.SearchResultModel;
import com.huawei.skytone.framework.concurrent.Promise;

import java.util.List;
import java.util.Map;

/**
 * search result fetcher
 *
 */
public interface ISearchResultProvider {
    /**
     *  Get case data
     *
     * @param page - page number displayed
     * @return data model during search
     */
    Promise<List<SearchResultModel>> preload(final int page, final String keyword, final int from, final String
            searchFrom);

    /**
     * Get content data
     * @param page  - page number displayed
     * @return gets a set of search result data
     */
    Promise<Map<Integer, List<SearchResultModel>>> getSearchMixResultData(final int page,
                                                                  final String referWords, final String from);

    /**
     * get pullup data
     * @param page pull to refresh
     * @param limit
     * @param referWords the string to search
     * @return responding search content
     */
    Promise<List<SearchResultModel>> getSearchResultDataByPullUp(final int limit, final String referWords,
                                                                 final int page, final String searchFrom);
}

/*
 * Builds an in-memory index of widget service data from rows stored in the app database and
 * answers two queries from it. The first query returns the Fn list for a service id, but only
 * while the cached language matches the device's current language-country. The second is a keyword
 * search over the widgets' search entries. loadData folds every stored row into one
 * WidgetGlobalServiceCacheData through fillCacheData, which calls toSearchKeyWord for each widget
 * item. getFnList loads when the cache is not valid, while searchKeyWords only peeks at what is
 * already cached.
 */
package com.huawei.live.core.cache;

import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.WidgetDataSearch;
import com.huawei.live.core.room.AppDataBase;
import com.huawei.skytone.framework.cache.Cache;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.LanguageUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class WidgetGlobalServiceCache extends Cache<WidgetGlobalServiceCacheData> {
    private static final String TAG = "WidgetGlobalServiceCache";

    public static final WidgetGlobalServiceCache instance = new WidgetGlobalServiceCache();

    public static WidgetGlobalServiceCache getInstance() {
        return instance;
    }

    @Override
    public WidgetGlobalServiceCacheData loadData() {
        List<String> cacheDataList =
                AppDataBase.getDatabase().getWidgetCacheDao().getAll();
        // With no rows there is no data object to return, and both query methods treat a null
        // peek() as nothing cached.
        if (ArrayUtils.isNullOrEmpty(cacheDataList)) {
            return null;
        }
        WidgetGlobalServiceCacheData result =
                new WidgetGlobalServiceCacheData();
        // Rows are folded in order, so a later row overwrites the language and any Fn list for the
        // same service id, while search entries from all rows are appended.
        for (String rowData : cacheDataList) {
            fillCacheData(result, rowData);
        }
        return result;
    }

    public List<Fn> getFnList(String serviceId) {
        if (!isDataValid()) {
            Logger.warn(TAG, "getFnList(), no cache, update first");
            // The load is awaited for at most 500L; a non-zero code is only logged, and the method
            // still reads peek(), which can be null.
            Promise.Result result = loadWithoutCache().await(500L);
            if (result.getCode() != 0) {
                Logger.warn(TAG, "getFnList(), update fail error code:"
                        + result.getCode());
            }
        }
        WidgetGlobalServiceCacheData data = this.peek();
        if (data == null) {
            return null;
        }
        // An empty cached language or any mismatch with the current language-country gives null,
        // so Fn data for another language is never served.
        String curLanguage = LanguageUtils.getLanguageCountry();
        if (StringUtils.isEmpty(data.getLan()) || !curLanguage.equals(
                data.getLan())) {
            Logger.info(TAG, "getFnList(), lan no support, cache lan:"
                            + data.getLan() + " ,curLan:" + curLanguage);
            return null;
        }
        if (data.getServiceFnMap() == null) {
            return null;
        }
        return data.getServiceFnMap().get(serviceId);
    }

    /**
     * Matching is a case-sensitive substring test: the query "ta" matches an entry whose keywords
     * include "data". The break adds each entry at most once, even when several of its keywords
     * match.
     */
    public List<SearchKeyWord> searchKeyWords(String keyword) {
        List<SearchKeyWord> searchList = new ArrayList<>();
        if (StringUtils.isEmpty(keyword)) {
            return searchList;
        }
        WidgetGlobalServiceCacheData data = this.peek();
        if (data == null || ArrayUtils.isNullOrEmpty(data.getSearchKeyWords())) {
            return searchList;
        }
        for (SearchKeyWord item : data.getSearchKeyWords()) {
            for (String itemKeyword : item.getKeywords()) {
                if (!StringUtils.isEmpty(itemKeyword) && itemKeyword.contains(keyword)) {
                    searchList.add(item);
                    break;
                }
            }
        }
        return searchList;
    }

    public final void fillCacheData(WidgetGlobalServiceCacheData result, String
            rowData) {
        if (StringUtils.isEmpty(rowData)) {
            return;
        }
        WidgetContentRsp rsp = ClassCastUtils.cast(new WidgetContentRsp().restore(rowData), WidgetContentRsp.class);
        result.setLan(rsp.getLan());
        List<WidgetContent> contentList = rsp.getContentList();
        if (ArrayUtils.isNullOrEmpty(contentList)) {
            return;
        }
        for (WidgetContent contentItem : contentList) {
            if (contentItem == null) {
                continue;
            }
            List<WidgetData> data = contentItem.getDataList();
            if (ArrayUtils.isNullOrEmpty(data)) {
                continue;
            }
            for (WidgetData item : data) {
                // The numeric id becomes its string form, for example 1024 becomes "1024", so it
                // can be matched against the service id list and used as the map key. Only listed
                // ids get a Fn entry, but any item with search data still gets a search entry.
                String pskuId = String.valueOf(item.getPId());
                if (rsp.getServiceIdList().contains(pskuId)) {
                    result.getServiceFnMap().put(pskuId, item.getFnList());
                }
                SearchKeyWord searchKeyWord = toSearchKeyWord(item);
                if (searchKeyWord != null) {
                    result.getSearchKeyWords().add(searchKeyWord);
                }
            }
        }
    }

    /**
     * Returns null when the item has no search block or an empty keyword list, so fillCacheData
     * skips it. This also keeps every stored entry's keyword list non-empty for searchKeyWords.
     */
    public final SearchKeyWord toSearchKeyWord(WidgetData data) {
        WidgetDataSearch search = data.getSearch();
        if (search == null) {
            return null;
        }
        List<String> keyWordList = search.getKeyword();
        if (ArrayUtils.isNullOrEmpty(keyWordList)) {
            return null;
        }
        SearchKeyWord result = new SearchKeyWord();
        result.setIconUrl(search.getIcon());
        result.setTitle(data.getTitle());
        result.setFnList(data.getFnList());
        result.setKeywords(keyWordList);
        return result;
    }

    public WidgetGlobalServiceCache() {
        super(CacheExecutor.getInstance(), -1L, 0L);
    }

    @Override
    public WidgetGlobalServiceCacheData createStorable() {
        return new WidgetGlobalServiceCacheData();
    }
}

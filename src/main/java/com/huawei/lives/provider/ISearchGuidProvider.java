/*
 * Shared behaviour for one search scene, built on four scene-specific hooks: the associate
 * position id, the scene type string, the service-ranking position id and the search-history DAO.
 * Default methods use these hooks to request associate words and ranking content, to read cached
 * hot words, and to store, read and clear history rows on GlobalExecutor. The type string tags
 * every history row, so scenes that share one DAO still see only their own records.
 */
package com.huawei.lives.provider;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.search.CityUitls;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Imp;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.live.core.room.AppDataBase;
import com.huawei.live.core.room.dao.SearchHistoryDao;
import com.huawei.live.core.room.entity.SearchHistory;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.model.QuickSearchReqParams;
import com.huawei.lives.task.QuickSearchTask;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * ISearchGuidProvider 搜索引导行为的提供者接口，提供获取搜索相关缓存数据，广告数据的方法。
 */
public interface ISearchGuidProvider {
    /**
     * 获取广告位
     *
     * @return 广告位ID
     */
    @NonNull
    String getPosId();

    /**
     * 获取类型
     *
     * @return 类型
     */
    String getType();

    /**
     * 获取排行广告位ID
     *
     * @return 排行广告位ID
     */
    @NonNull
    String getSrvRankingPosId();

    /**
     * 获取搜索历史Dao
     *
     * @return 搜索历史Dao
     */
    @NonNull
    SearchHistoryDao getDao();

    /**
     * 根据搜索词获取联想词，{@link DistributeContentUtils.Args}
     *
     * @return 联想词
     */
    default Promise<DistributeContentRsp> getSearchAssociate(String keywords, String from) {
        // An empty position id returns an empty promise without any request.
        String posId = this.getPosId();
        if (StringUtils.isEmpty(posId)) {
            return Promise.empty();
        }
        List<String> srvIds = new ArrayList<>();
        srvIds.add("kRKLwqI4xf54YzbVWHU");
        srvIds.add("6Uf5oMHEe22DMfDyRyL");
        // The row limit comes from ActiveConfigCache.getDirectSearchType, while the offset is
        // fixed at 0 and the two service ids are fixed.
        int limit = ActiveConfigCache.getInstance().getDirectSearchType();
        final QuickSearchReqParams params = new QuickSearchReqParams.Builder().positionId(posId)
                .from(0L).limit(limit).keywords(keywords).srvIds(srvIds).searchFrom(from).build();
        return QuickSearchTask.getInstance().prepare(params);
    }

    /**
     * 添加历史搜索记录
     *
     * @param history historyRecord
     * @return 历史搜索记录
     */
    default Promise<List<SearchHistory>> addAndGetSearchHistory(final SearchHistory history) {
        // Runs on GlobalExecutor; the promise yields the scene's recent history after the new row
        // has been inserted.
        return Promise.supplyAsync(() -> insertHistoryInTransaction(history), GlobalExecutor.getInstance());
    }

    private List insertHistoryInTransaction(SearchHistory history) throws Exception {
        // Insert and query run inside one database transaction, so the write and the read of the
        // recent rows happen as a single unit.
        return AppDataBase.getDatabase().runInTransaction(()
                -> saveAndQueryHistory(history));
    }

    /**
     * Appends ":" plus the scene type to the caller's own object before inserting, so content
     * "coffee" in the service scene is stored as "coffee:type_service_search"; then it reads back
     * at most 50 recent rows of that scene.
     */
    private List saveAndQueryHistory(SearchHistory history) throws Exception {
        // 内容后拼接类型，以区分不同场景的记录
        history.setContent(history.getContent() + ":" + getType());
        getDao().insert(history);
        return getDao().getRecent(50, getType());
    }

    /**
     * 获取服务排行数据
     *
     * @return DistributeContentRsp
     */
    default Promise<DistributeContentRsp> getSrvRankingData() {
        Logger.info("ISearchGuidProvider", "getSrvRankingData");
        String positionId = getSrvRankingPosId();
        if (StringUtils.isEmpty(positionId)) {
            Logger.info("ISearchGuidProvider", "positionId is null");
            return Promise.empty();
        }
        // Wraps the ranking Imp in Args that carry an hbId; the null check below turns missing
        // Args into an empty promise.
        DistributeContentUtils.Args args = Optional.ofNullable(
                Imp.buildSearchGuidSrvRankingImp(positionId, 1)).
                map(ISearchGuidProvider::buildArgs).get();
        if (args == null) {
            Logger.info("ISearchGuidProvider", "args is null");
            return Promise.empty();
        }

        // Sends the request with the user's selected city id and name, plus the request tag and
        // hbId from the Args.
        return ServiceInterface.getInstance().distributeContent2(args.getImps(),
                CityUitls.getSelectedCityId(), CityUitls.getSelectedCityName(), args.getRequestTag(),
                args.getHbId(), null);
    }

    /**
     * 获取缓存中的搜索热词
     */
    default List<SearchHotWordRow> getHotWords() {
        // A missing cache for this type gives an empty list. Words come from getWords(false), and
        // null entries or empty words are skipped, so the result can be shorter than the cache.
        List<KeyWord> keyWords = Optional.ofNullable(WordRecommendCache.requireCache(getType()))
                .map(ISearchGuidProvider::getCachedWords).orElse(Collections.emptyList());
        final List<SearchHotWordRow> list = new ArrayList<>();
        for (KeyWord keyWord : keyWords) {
            if (keyWord == null || TextUtils.isEmpty(keyWord.getWord())) {
                continue;
            }
            SearchHotWordRow model = new SearchHotWordRow();
            model.setKeyWord(keyWord);
            list.add(model);
        }
        return list;
    }

    /**
     * 获取历史搜索记录
     */
    default Promise<List<SearchHistory>> getSearchHistoryRecords() {
        // Reads at most 50 of this scene's rows off the calling thread.
        return Promise.supplyAsync(this::queryHistoryRecords, GlobalExecutor.getInstance());
    }

    private List queryHistoryRecords() throws Exception {
        return getDao().getRecent(50, getType());
    }

    /**
     * 删除搜索记录
     */
    default void clearSearchHistory() {
        // Deletion is queued on GlobalExecutor and nothing reports when it finishes; only rows
        // tagged with this scene's type are removed.
        GlobalExecutor.getInstance().submit(this::clearHistoryRecords);
    }

    private void clearHistoryRecords() {
        getDao().deleteByScene(getType());
    }

    static DistributeContentUtils.Args buildArgs(Imp imp) {
        // Wraps the single Imp in a new mutable ArrayList for the builder.
        return DistributeContentUtils.Args.builderWithHbId().imps(new ArrayList<>(Collections.singleton(imp)))
                .build();
    }

    /*
     * 从缓存中获取热词
     */
    static List getCachedWords(WordRecommendCache cache) {
        return cache.getWords(false);
    }
}

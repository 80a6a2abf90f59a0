/*
 * Builds a short list of places the account collected recently and fetches an image URL for each
 * site. getRecentCollectInfos reads full collect records on a pool thread and keeps at most ten
 * collected within the last 60 days. It drops duplicates and entries with importType 1, then posts
 * the list. getSiteImageUrl sends one detail request per site id not yet in the cache, counts
 * pending replies in getImageUrlCount, and posts the shared siteImageUrl map when the count
 * reaches zero or when a 5000 ms fallback fires.
 */
package com.huawei.maps.businessbase.viewmodel;

import android.app.Application;
import android.os.Handler;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.huawei.maps.app.common.utils.LogM;
import com.huawei.maps.app.common.utils.ThreadPoolManager;
import com.huawei.maps.businessbase.database.collectinfo.CollectFullInfo;
import com.huawei.maps.businessbase.database.collectinfo.RecentCollectInfo;
import com.huawei.maps.businessbase.manager.MapMutableLiveData;
import com.huawei.maps.businessbase.network.CollectImageRequestHelper;
import com.huawei.maps.businessbase.repository.CollectFolderRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RecentCollectViewModel extends AndroidViewModel {
    private static final String TAG = "RecentCollectViewModel";
    private static final int RECENT_COLLECT_COUNT = 10;
    private static final int RECENT_TIME = 60;
    private static final int ERROR_REFRESH_IMG = 5000;
    private MapMutableLiveData<List<RecentCollectInfo>> recentCollect;
    private HashMap<String, String> siteImageUrl;
    private MapMutableLiveData<HashMap<String, String>> siteImageUrlData;
    /**
     * Number of image requests still pending. While it is nonzero, getSiteImageUrl returns at
     * once, so a second call during a batch starts nothing.
     */
    private int getImageUrlCount;

    public RecentCollectViewModel(@NonNull Application application) {
        super(application);
        recentCollect = new MapMutableLiveData<>();
        siteImageUrl = new HashMap<>();
        siteImageUrlData = new MapMutableLiveData<>();
        getImageUrlCount = 0;
    }

    /**
     * Counts whole days since collectTime, rounded down: 59.9 days gives 59 and counts as recent,
     * while 60 does not. A collectTime of 0 is never recent.
     */
    private boolean isRecent(long collectTime) {
        if (collectTime == 0) {
            return false;
        }
        long interval = (System.currentTimeMillis() - collectTime) / 1000 / 60 / 60 / 24;

        return interval < RECENT_TIME;
    }

    /**
     * Two entries match when their non-empty site ids are equal, or when neither has a site id and
     * their lat/lng strings are equal. An entry with a site id never matches one without.
     */
    private boolean isSameCollect(RecentCollectInfo newCollectInfo, RecentCollectInfo oldCollectInfo) {
        if (siteIdNotNull(newCollectInfo) && siteIdNotNull(oldCollectInfo)) {
            return newCollectInfo.getInfo().getSiteId().equals(oldCollectInfo.getInfo().getSiteId());
        }
        if (!siteIdNotNull(newCollectInfo) && !siteIdNotNull(oldCollectInfo)) {
            if (newCollectInfo.getInfo() == null && oldCollectInfo.getInfo() == null) {
                return false;
            }
            return newCollectInfo.getInfo().getLatlngStaring().equals(oldCollectInfo.getInfo().getLatlngStaring());
        }
        return false;
    }

    private boolean siteIdNotNull(RecentCollectInfo collectInfo) {
        if (collectInfo.getInfo() == null) {
            return false;
        }
        return collectInfo.getInfo().getSiteId() != null && !collectInfo.getInfo().getSiteId().isEmpty();
    }

    public void getSiteImageUrl(List<RecentCollectInfo> list) {
        if (getImageUrlCount != 0) {
            return;
        }
        for (RecentCollectInfo recentCollectInfo : list) {
            if (recentCollectInfo.getInfo() == null || recentCollectInfo.getInfo().getSiteId() == null
                    || recentCollectInfo.getInfo().getSiteId().isEmpty()
                    || siteImageUrl.containsKey(recentCollectInfo.getInfo().getSiteId())) {
                continue;
            }
            getImageUrlCount++;
            CollectImageRequestHelper.detailSearch(recentCollectInfo, (siteId, siteUrl) -> {
                LogM.logWarning(TAG, "siteImageUrl:" + siteUrl);
                if (siteId != null && !siteId.isEmpty()) {
                    siteImageUrl.put(siteId, siteUrl);
                }
                // Every callback decrements the counter while it is above 0, including ones without
                // a usable site id.
                getImageUrlCount = Math.max(0, getImageUrlCount - 1);
                if (getImageUrlCount == 0) {
                    siteImageUrlData.postValue(siteImageUrl);
                }
            });
        }
        // When every site was skipped or already cached, no request was sent, so the cached map is
        // posted right away.
        if (getImageUrlCount == 0) {
            siteImageUrlData.postValue(siteImageUrl);
        }
        // After 5000 ms, if replies are still pending, the count is forced to zero and the map is
        // posted with whatever has arrived. This also lets later calls start a new batch.
        new Handler().postDelayed(() -> {
            if (siteImageUrlData == null || siteImageUrl == null) {
                return;
            }
            if (getImageUrlCount == 0) {
                return;
            }
            getImageUrlCount = 0;
            siteImageUrlData.postValue(siteImageUrl);
        }, ERROR_REFRESH_IMG);
    }

    public MapMutableLiveData<List<RecentCollectInfo>> getRecentCollect() {
        return recentCollect;
    }

    public void getRecentCollectInfos(String uid) {
        ThreadPoolManager.getInstance().execute(() -> {
            List<RecentCollectInfo> collectLists = new ArrayList<>();
            // An empty uid skips the query, and an empty list is posted.
            if (!TextUtils.isEmpty(uid)) {
                List<CollectFullInfo> collectFullInfos = CollectFolderRepository.getInstance().
                        queryFullInfos(uid);
                for (CollectFullInfo collectFullInfo : collectFullInfos) {
                    // Once ten entries are kept, the list is posted and the loop stops. The post
                    // after the loop then sends the same list again.
                    if (collectLists.size() >= RECENT_COLLECT_COUNT) {
                        recentCollect.postValue(collectLists);
                        break;
                    }
                    if (!isRecent(collectFullInfo.getCollectTime())) {
                        continue;
                    }
                    RecentCollectInfo newCollectInfo = new RecentCollectInfo(collectFullInfo, "");
                    boolean hadCollect = false;
                    for (RecentCollectInfo oldCollectInfo : collectLists) {
                        hadCollect = isSameCollect(newCollectInfo, oldCollectInfo);
                        if (hadCollect) {
                            break;
                        }
                    }
                    // The duplicate check compares only against entries already kept, so the first
                    // matching record in query order is the one that stays.
                    if (hadCollect || newCollectInfo.getInfo().getImportType() == 1) {
                        continue;
                    }
                    collectLists.add(newCollectInfo);
                }
            }
            recentCollect.postValue(collectLists);
        });
    }

    public MapMutableLiveData<HashMap<String, String>> getSiteImageUrlData() {
        return siteImageUrlData;
    }
}

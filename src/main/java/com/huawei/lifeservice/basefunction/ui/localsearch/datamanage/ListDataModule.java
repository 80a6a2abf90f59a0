/*
 * Holds the results of one search: six lists of results by kind, plus the keyword and region set
 * by the caller. The lists are final and handed out directly by the getters, so callers fill and
 * clear them in place. Only the keyword suggestions are loaded here, from the global widget
 * service cache.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch.datamanage;

import android.text.TextUtils;

import com.huawei.live.core.cache.SearchKeyWord;
import com.huawei.live.core.cache.WidgetGlobalServiceCache;
import com.huawei.live.core.http.model.CommonCpListBean;
import com.huawei.live.core.http.model.GraphicDetailsBean;
import com.huawei.live.core.http.model.GroupDetailBean;
import com.huawei.live.core.http.model.HotelsDetailBean;
import com.huawei.live.core.http.model.YellowPageSearchDetailBean;

import java.util.ArrayList;
import java.util.List;

public class ListDataModule {
    /**
     * Suggestions for the typed key, replaced as a whole by loadKeyWords.
     */
    public final List<SearchKeyWord> keyWords = new ArrayList<>();
    public final List<HotelsDetailBean> hotels = new ArrayList<>();
    public final List<GroupDetailBean> groups = new ArrayList<>();
    public final List<CommonCpListBean> cpLists = new ArrayList<>();
    public final List<GraphicDetailsBean> graphics = new ArrayList<>();
    public final List<YellowPageSearchDetailBean> yellowPages = new ArrayList<>();
    /**
     * keyword and region are only stored and returned here; nothing in this class reads them.
     */
    public String keyword;
    public String region;

    /**
     * Sums the sizes of all six lists: 2 hotels and 3 groups with the others empty give 5. The
     * lists are never null, so an empty module returns 0.
     */
    public int getTotalCount() {
        return getGraphics().size() + getKeyWords().size() + getHotels().size() + getYellowPages().size() + getGroups().size() + getCpLists().size();
    }

    public void loadKeyWords(String key) {
        // A null or empty key leaves the previous suggestions in place instead of clearing them.
        if (!TextUtils.isEmpty(key)) {
            this.keyWords.clear();
            this.keyWords.addAll(WidgetGlobalServiceCache.getInstance().searchKeyWords(key));
        }
    }

    public List<CommonCpListBean> getCpLists() {
        return this.cpLists;
    }

    public List<GraphicDetailsBean> getGraphics() {
        return this.graphics;
    }

    public List<HotelsDetailBean> getHotels() {
        return this.hotels;
    }

    public List<SearchKeyWord> getKeyWords() {
        return this.keyWords;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public List<GroupDetailBean> getGroups() {
        return this.groups;
    }

    public List<YellowPageSearchDetailBean> getYellowPages() {
        return this.yellowPages;
    }

    public String getRegion() {
        return this.region;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setRegion(String region) {
        this.region = region;
    }
}

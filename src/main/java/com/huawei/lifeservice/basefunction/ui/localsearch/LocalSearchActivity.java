/*
 * Runs the local search screen: with an empty query it shows stored search history and cached hot
 * queries, and on submit it sends a keyword search with the device position and selected city,
 * then shows the results in a RecyclerView. A submit, a history tap or a hot-query tap reaches
 * performSearch, which clears listData and calls requestFirstSearchPage; handleSearchResult then
 * replaces the sections of listData. When the list is scrolled to its end, loadMoreResults calls
 * requestSearchPage, and appendSearchResults adds the next page to the same listData. The adapter
 * reads listData directly, so every change must be followed by notifyDataSetChanged. pageIndex,
 * totalCount and loadFinished control paging, and two main-thread handlers run the delayed UI
 * tasks that onDestroy cancels.
 */
package com.huawei.lifeservice.basefunction.ui.localsearch;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.huawei.lifeservice.basefunction.api.SearchInterface;
import com.huawei.lifeservice.basefunction.controller.corp.util.HwTools;
import com.huawei.lifeservice.basefunction.controller.corp.util.LocalConfig;
import com.huawei.lifeservice.basefunction.controller.location.GeoLocationManager;
import com.huawei.lifeservice.basefunction.controller.location.GpsInfo;
import com.huawei.lifeservice.basefunction.ui.base.UiBaseActivity;
import com.huawei.lifeservice.basefunction.ui.localsearch.datamanage.ListDataModule;
import com.huawei.live.core.cache.HotSearchCache;
import com.huawei.live.core.cache.WidgetContentCache;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.HotSearchRsp;
import com.huawei.live.core.http.message.SearchReq;
import com.huawei.live.core.http.message.SearchRsp;
import com.huawei.live.core.http.model.CommonCpBean;
import com.huawei.live.core.http.model.CommonCpListBean;
import com.huawei.live.core.http.model.HotQuery;
import com.huawei.live.core.http.model.ListHotQuery;
import com.huawei.live.core.http.gson.GsonUtils;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.lives.widget.HwGridLayout;
import com.huawei.lives.widget.emui.EmuiProgressBar;
import com.huawei.lives.widget.emui.EmuiSearchView;
import com.huawei.secure.android.common.intent.IntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives clicks from the back button, the clean-history button and the hot-query items, and
 * scroll callbacks from resultList through SubheaderOnScrollListener.
 */
@SuppressLint("ClickableViewAccessibility")
public class LocalSearchActivity extends UiBaseActivity
        implements View.OnClickListener, SubheaderOnScrollListener {
    private static final String TAG="LocalSearchActivity";
    /**
     * Delay in milliseconds before the history panel is restored after the query is cleared while
     * a first-page search is still pending.
     */
    private static final int MSG_SEARCH_SEARCHING_HIDE = 500;
    /**
     * Delay in milliseconds before the history panel is restored after the query is cleared when
     * no search is pending.
     */
    private static final int MSG_SHOW_ALL_DELAY_SHORT = 200;
    /**
     * Page size sent as the request limit on every search request.
     */
    private static final int MSG_SEARCH_OR_LOAD_MORE = 20;
    /**
     * Used only in page arithmetic: (pageIndex + 1) * 2000 / 100 equals (pageIndex + 1) * 20, the
     * number of rows requested so far at the page size above.
     */
    private static final int MSG_LOAD_MORE_TIME_OUT = 2000;
    /**
     * Passed as pageSize when a further page is requested.
     */
    private static final int MSG_LOAD_MORE_VISIBLE_ITEM = 10;
    /**
     * Milliseconds that searchWithDelayedHide waits before hiding the history and hot-search
     * panels.
     */
    private static final int TIME_HIDE_STATUS = 510;
    private static final int ZERO = 0;

    public Toast toast;
    public TextView cleanHistoryButton;

    public HwSubHeaderRecyclerView resultList;
    public LocalSearchRVAdapter resultAdapter;
    public View footerView;
    public LinearLayout historyLayout;
    public View hotSearchView;
    public TextView hotSearchTitle;
    public FlowLayout hotSearchFlow;
    public FlowLayout historyFlow;
    public RelativeLayout progressContainer;
    public RelativeLayout noticeLayout;
    public HwGridLayout noticeGrid;
    public EmuiProgressBar progressBar;
    public TextView loadingText;
    public TextView loadMoreText;
    public LinearLayout loadMoreLayout;
    /**
     * The next three fields are sampled from layoutManager on each scroll-state change and decide
     * whether the end of the list was reached.
     */
    public int childCount;
    public int itemCount;
    public int lastVisiblePosition;
    /**
     * Total result count from the latest response. It is reset to 0 by clearResultData and
     * compared with the rows already requested to stop paging.
     */
    public int totalCount = 0;
    public LinearLayoutManager layoutManager;
    public View historyHeader;
    public EmuiSearchView searchView;
    /**
     * The same instance is given to resultAdapter in onCreate and is changed in place, so the
     * adapter only sees edits after notifyDataSetChanged.
     */
    public final ListDataModule listData = new ListDataModule();
    public String searchKeyword;
    /**
     * Both handlers are created during field initialisation on the activity's thread and bind to
     * its looper. mainHandler runs toasts and panel hiding, and delayHandler runs the
     * history-restore and retry timers.
     */
    public Handler mainHandler = new Handler();
    public Handler delayHandler = new Handler();
    /**
     * One shared instance, used for both addView calls that build the load-more row.
     */
    public ViewGroup.LayoutParams wrapLayoutParams =
            new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    /**
     * start value for the next search request. performSearch resets it to 0, and each request
     * post-increments it, so after the first page it is 1.
     */
    public int pageIndex = ZERO;
    /**
     * Guard for load-more. It is false while a further page is in flight and set back to true by
     * appendSearchResults, handleSearchResult and every scroll-state change.
     */
    public boolean loadFinished = true;
    /**
     * Filled once in onCreate from the hot-search cache. The hot-query views carry their index in
     * this list as their tag.
     */
    public List<ListHotQuery> hotQueries;
    /**
     * Keywords currently drawn in historyFlow. refreshHistoryList tags each view with its index
     * here, and HistorySearchItemClickListener reads the keyword back by that index.
     */
    public ArrayList<String> historyKeywords = new ArrayList<>();
    /**
     * Copy of the stored history, reloaded before a history or hot-query search; a history tap
     * moves the chosen entry to its front.
     */
    public ArrayList<String> savedKeywords = new ArrayList<>();

    /**
     * True from requestFirstSearchPage until handleSearchResult runs. It picks the longer restore
     * delay in LocalSearchChangeListener.
     */
    public boolean searching = false;

    /**
     * Set when the query is cleared while offline. It stops the pending offline-retry runnable
     * from showing the notice layout again.
     */
    public boolean offlineRetryPending = false;


    /**
     * Cancels the toast held in the toast field, if any, when showTimedToast's delay ends.
     */
    public Runnable hideToastTask = new Runnable() {
        @Override
        public void run() {
            if (toast != null) {
                toast.cancel();
            }
        }
    };



    /**
     * Moves the element at position to index 0 and shifts the earlier ones down one place, e.g.
     * ["a","b","c"] with position 2 becomes ["c","a","b"]. A null list or an out-of-range position
     * leaves the list unchanged.
     */
    public final void moveToFront(ArrayList<String> list, int position) {
        if (list != null && list.size() > position) {
            String temp = list.get(position);
            list.remove(position);
            list.add(ZERO, temp);
        }
    }



    /**
     * Clears the translucent-status flag and asks the window to draw the system bar background,
     * which setStatusBarColor needs before the colour resource can show.
     */
    public final void applyStatusBarColor(int colorResId) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(ResUtils.getColor(colorResId));
    }


    /**
     * Returns a new Runnable on every call. performSearch posts it with a 210 ms delay when there
     * is no network.
     */
    @NonNull
    public static Runnable createNoNetworkToastTask() {
        return () -> ToastUtils.showShortToastRes(R.string.hw_loading_no_network);
    }


    /**
     * Removes a pending hide task first, so only the newest delay counts, then reschedules it and
     * shows the message.
     */
    public final void showTimedToast(int messageResId, int delayTime) {
        mainHandler.removeCallbacks(hideToastTask);
        mainHandler.postDelayed(hideToastTask, delayTime);
        ToastUtils.showShortToastRes(messageResId);
    }

    // Shows the result list for the typed keyword and requests the first page when online.
    public void performSearch() {
        historyLayout.setVisibility(View.GONE);
        resultList.setVisibility(View.VISIBLE);
        // Removes the subheader before new results arrive; handleSearchResult calls showHeader
        // again when the response is handled.
        resultList.clearHeader();
        noticeGrid.setVisibility(View.GONE);
        if (!TextUtils.isEmpty(searchView.getQuery().toString().trim())) {
            // Paging restarts only for a non-empty query; the first request then sends start 0 and
            // leaves pageIndex at 1.
            pageIndex = ZERO;
            resetResultAdapter();
            String keyword = searchView.getQuery().toString().trim();
            if (!isValidKeyword(keyword)) {
                clearResultData();
                resultList.requestLayout();
                resultAdapter.notifyDataSetChanged();
                ToastUtils.showShortToastRes(R.string.isw_search_searchkey_err);
                return;
            }
            // The old sections are cleared before the request, so a success response that leaves a
            // section out shows that section empty, not stale.
            clearResultData();
            listData.setKeyword(searchView.getQuery().toString().trim());
            resultList.requestLayout();
            resultAdapter.notifyDataSetChanged();
            // Stores the keyword in the persisted history before any network check, so it is
            // recorded even when offline.
            SearchInterface.addSearchHistory(getApplicationContext(), keyword.trim());
            HwTools.hideSoftInputDelayed(this, 10);
        }

        if (NetworkUtils.isConnectedToNetwork()) {
            Logger.info("LocalSearchActivity", "net connected do search.");
            // An empty or blank query skips the request and hides every panel with a warning
            // toast.
            if (TextUtils.isEmpty(searchView.getQuery().toString().trim())) {
                hotSearchView.setVisibility(View.GONE);
                hotSearchFlow.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                searchView.setQuery("", false);
                ToastUtils.showShortToastRes(R.string.isw_search_emptywarning);
            } else {
                progressContainer.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.VISIBLE);
                loadingText.setVisibility(View.VISIBLE);
                // Stored without trimming, and requestFirstSearchPage sends it as typed.
                searchKeyword = searchView.getQuery().toString();
                requestFirstSearchPage();
            }
        } else {
            // Offline: the result list stays visible with the data cleared above, and only a
            // delayed toast is shown.
            mainHandler.postDelayed(createNoNetworkToastTask(), 210);
        }
    }

    /**
     * Reads the hot-search cache, appends its queries to hotQueries and builds their views. It
     * does nothing when the cache or its hot-query block is null, and it hides the hot-search
     * views when the query list is empty. It must run after hotQueries is created.
     */
    public final void loadHotQueries() {
        HotSearchRsp hotSearchRsp = HotSearchCache.getInstance().getCachedData();
        if (hotSearchRsp != null) {
            HotQuery hotQueryAll = hotSearchRsp.getHotQuery();
            if (hotQueryAll == null) {
                return;
            }
            List<ListHotQuery> hotQueryList = hotQueryAll.getListHotQuery();
            if (!ArrayUtils.isNullOrEmpty(hotQueryList)) {
                // Appends rather than replaces, so each call adds the cached queries and their
                // views again.
                hotQueries.addAll(hotQueryList);
                populateHotQueries();
                String hotSearchTitleStr = hotQueryAll.getTitle();
                if (hotSearchTitleStr != null) {
                    hotSearchTitle.setText(hotSearchTitleStr);
                }
                hotSearchView.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.VISIBLE);
            } else {
                hotSearchView.setVisibility(View.GONE);
                hotSearchFlow.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Shows the hot-search area whenever the cache has data; without cached data the history
     * layout is shown only when historyKeywords is non-empty.
     */
    public final void updateHotSearchVisibility() {
        if (HotSearchCache.getInstance().getCachedData()==null) {
            hotSearchView.setVisibility(View.GONE);
            hotSearchFlow.setVisibility(View.GONE);
            if (historyKeywords.size() > ZERO) {
                historyLayout.setVisibility(View.VISIBLE);
            } else {
                historyLayout.setVisibility(View.GONE);
            }
        } else {
            hotSearchView.setVisibility(View.VISIBLE);
            hotSearchFlow.setVisibility(View.VISIBLE);
            historyLayout.setVisibility(View.VISIBLE);
        }
        ViewUtils.setVisibility(noticeGrid, View.GONE);
    }

    /**
     * Empties all six result sections and zeroes totalCount; the keyword and region held by
     * listData are kept.
     */
    public final void clearResultData() {
        listData.getGraphics().clear();
        listData.getGroups().clear();
        listData.getHotels().clear();
        listData.getKeyWords().clear();
        listData.getYellowPages().clear();
        listData.getCpLists().clear();
        totalCount = 0;
    }

    /**
     * When the starting intent carries no tabId, the exit animation is switched off by passing 0
     * for both transitions after finish.
     */
    @Override
    public void finish() {
        super.finish();
        if (StringUtils.isEmpty(getTabIdFromIntent())) {
            overridePendingTransition(ZERO, ZERO);
        }
    }


    public final boolean isValidKeyword(String keyword) {
        if (keyword == null) {
            return   false;
        }
        return true;
    }

    public final void setLoadFinished(boolean loadFinished) {
        this.loadFinished = loadFinished;
    }

    /**
     * Hides the load-more footer only; the list data is left as it is.
     */
    public void resetResultAdapter() {
        resultAdapter.hideFooter();
    }


    /**
     * Searches right away through recordSearchKeyword, then hides the history and hot-search
     * panels after 510 ms.
     */
    public final void searchWithDelayedHide(String searchText) {
        recordSearchKeyword(searchText);
        mainHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                historyFlow.setVisibility(View.GONE);
                historyHeader.setVisibility(View.GONE);
                hotSearchView.setVisibility(View.GONE);
                hotSearchFlow.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
            }
        }, TIME_HIDE_STATUS);
    }

    /**
     * Shows the history area and hides the notice and hot-search views. It is used just before a
     * tapped keyword is searched.
     */
    public final void showHistoryPanel() {
        noticeLayout.setVisibility(View.GONE);
        historyFlow.setVisibility(View.VISIBLE);
        historyHeader.setVisibility(View.VISIBLE);
        historyLayout.setVisibility(View.VISIBLE);
        hotSearchView.setVisibility(View.GONE);
        hotSearchFlow.setVisibility(View.GONE);
    }

    /**
     * Starts a search from a "keyword" member in the JSON string extra "expandParam". A missing
     * intent, empty extra, unparsable JSON, non-primitive value or empty keyword starts no search.
     */
    public final void applyExpandParamKeyword() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        SafeIntent safeIntent = new SafeIntent(intent);
        String expandParam = IntentUtils.safeGetStringExtra(safeIntent, "expandParam");
        if (!TextUtils.isEmpty(expandParam)) {
            JsonObject expandParamOb = null;
            // Malformed JSON is only logged; expandParamOb stays null and the method returns
            // without searching.
            try {
                expandParamOb = GsonUtils.buildGson().fromJson(expandParam, JsonObject.class);
            } catch (Exception e) {
                Logger.error(TAG,
                        " com.alibaba.fastjson.JSONException: invalid comment");
            }
            if (expandParamOb != null && expandParamOb.has("keyword")) {
                // the keyword's text, without the quotes that toString() keeps
                String keyword = expandParamOb.get("keyword").isJsonPrimitive()
                        ? expandParamOb.get("keyword").getAsString() : "";
                if (!TextUtils.isEmpty(keyword)) {
                    searchView.setQuery(keyword, false);
                    performSearch();
                }
            }
        }
    }




    /**
     * Hot-query items use the isw_flow_item_view id and this activity as their listener. History
     * items share the id but get their own HistorySearchItemClickListener, so the last branch only
     * handles hot queries.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.isw_back) {
            hideKeyboard();
            finish();
        } else if (id == R.id.action_right) {
            // Clears the persisted history and both in-memory lists, then clears the results and
            // redraws the history flow, which hides it because the list is now empty.
            SearchInterface.clearSearchHistory(getApplicationContext());
            savedKeywords.clear();
            historyKeywords.clear();
            clearResultData();
            resetResultAdapter();
            resultList.requestLayout();
            resultAdapter.notifyDataSetChanged();
            refreshHistoryList(historyKeywords);
            historyFlow.setVisibility(View.GONE);
            historyHeader.setVisibility(View.GONE);
            if (HotSearchCache.getInstance().getCachedData()==null) {
                historyLayout.setVisibility(View.GONE);
            } else {
                historyLayout.setVisibility(View.VISIBLE);
            }
        } else if (id == R.id.isw_flow_item_view) {
            // The tag is the Integer index set by populateHotQueries.
            Integer tag = (Integer) view.getTag();
            openHotQuery(tag);
        }
    }

    @Override
    @SuppressLint("CutPasteId")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // If inflating the layout throws, the activity finishes at once, and none of the view
        // fields below are set.
        try {
            setContentView(R.layout.isw_yptab_hysysearchlayout);
        } catch (RuntimeException e) {
            Logger.error(TAG, "RuntimeException setContentView");
            finish();
            return;
        }
        View mainView = findViewOfType(R.id.isw_yptab_hysysearch, View.class);
        RingScreenUtils.getInstance().adaptWindowInsets(this);
        RingScreenUtils.getInstance().applyPadding(mainView);
        adaptSquareScreen();
        noticeLayout = findViewOfType(R.id.rl_notice_nac, RelativeLayout.class);
        resultList = findViewOfType(R.id.isw_hysysearchlayout_listview, HwSubHeaderRecyclerView.class);
        resultList.setSubheaderOnScrollListener(this);
        layoutManager = new LinearLayoutManager(this);
        resultList.setLayoutManager(layoutManager);
        noticeGrid = (HwGridLayout) findViewById(R.id.rl_notice_nv);
        progressBar = findViewById(R.id.progressbar);
        loadingText = findViewById(R.id.text);
        loadingText.setText(R.string.isw_movie_searching);
        progressContainer = (RelativeLayout) findViewById(R.id.movprogressbar_rl);
        // The adapter is given listData before it is attached, so the list is bound to the shared
        // data from its first layout.
        resultAdapter = new LocalSearchRVAdapter(this);
        resultAdapter.setData(listData);
        resultList.setAdapter(resultAdapter);
        historyLayout = findViewById(R.id.search_history_layout);
        loadMoreText = new TextView(this);
        loadMoreText.setText(getString(R.string.isw_movie_loading));
        // Semi-transparent black text for the "loading" label of the load-more row, which starts
        // hidden.
        loadMoreText.setTextColor(Color.parseColor("#7F000000"));
        loadMoreText.setTextSize(12.0f);
        loadMoreText.setPadding(0, 10, 0, 10);
        LinearLayout linearLayout1 = new LinearLayout(this);
        linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout1.addView(loadMoreText, wrapLayoutParams);
        loadMoreLayout = new LinearLayout(this);
        loadMoreLayout.addView(linearLayout1, wrapLayoutParams);
        loadMoreLayout.setGravity(Gravity.CENTER);
        loadMoreLayout.setVisibility(View.GONE);
        // Inflated with no parent. It starts hidden and its label is set to the "load more"
        // string.
        footerView = LayoutInflater.from(this).inflate(R.layout.header, null);
        TextView description = footerView.findViewById(R.id.description);
        description.setText(getString(R.string.isw_search_more_load));
        footerView.setVisibility(View.GONE);
        applyStatusBarColor(R.color.lives_colorBackground);
        View head = findViewOfType(R.id.search_item_head, View.class);

        // The search box may be absent; the rest of onCreate does not depend on it, but other
        // methods read searchView without a null check.
        searchView = getChildView(head, R.id.hw_localsearch_edit, EmuiSearchView.class);
        if (searchView != null) {
            searchView.setOnQueryTextListener(new LocalSearchChangeListener());
            searchView.setQueryHint(WidgetContentCache.getInstance(getTabTypeFromIntent()).getTitleOrDefault(ResUtils.getString(R.string.hw_hittext)));
            searchView.requestFocus();
        }

        View backView = getChildView(head, R.id.isw_back, View.class);
        ViewUtils.setOnClickListener(backView, this);
        // Loads the persisted history into savedKeywords before any history view is drawn.
        savedKeywords.clear();
        savedKeywords.addAll(SearchInterface.getSearchHistory(getApplicationContext()));

        if (uiStyle == 3) {
            ViewUtils.setVisibility(backView, View.VISIBLE);
        }

        hotSearchView = findViewById(R.id.hot_search_tv);
        hotSearchView.setVisibility(View.GONE);
        hotSearchTitle = hotSearchView.findViewById(R.id.title_left);
        hotSearchFlow = findViewById(R.id.hot_search_layout_inner);
        historyFlow = findViewById(R.id.isw_search_history);
        historyHeader = findViewById(R.id.history_search_textview);
        cleanHistoryButton = historyHeader.findViewById(R.id.action_right);
        cleanHistoryButton.setOnClickListener(this);
        TextView historyTitle = historyHeader.findViewById(R.id.title_left);
        historyTitle.setText(getString(R.string.hw_search_history));
        // Must exist before loadHotQueries, which adds to it.
        hotQueries = new ArrayList<>();
        cleanHistoryButton.setText(R.string.isw_clean_history);
        loadHotQueries();
        // Runs last because it may call performSearch, which uses the views found above.
        applyExpandParamKeyword();
    }


    /**
     * Cancels every pending runnable on both handlers (a null token matches all), so no delayed
     * task touches views after the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        mainHandler.removeCallbacksAndMessages(null);
        delayHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        String searchText = searchView.getQuery().toString();
        // While the no-network notice is shown, returning to the screen leaves it in place.
        if (noticeLayout.getVisibility() == View.VISIBLE){
            return;
        }
        // With an empty query, the history is reloaded from storage, because it may have changed
        // while the screen was away, and the history and hot-search panels are shown instead of
        // the results.
        if (TextUtils.isEmpty(searchText)) {
            savedKeywords.clear();
            savedKeywords.addAll(SearchInterface.getSearchHistory(getApplicationContext()));
            historyKeywords.clear();
            historyKeywords.addAll(savedKeywords);
            historyHeader.setVisibility(View.VISIBLE);
            historyFlow.setVisibility(View.VISIBLE);
            if (hotQueries != null && hotQueries.size() > ZERO) {
                hotSearchView.setVisibility(View.VISIBLE);
                hotSearchFlow.setVisibility(View.VISIBLE);
                historyLayout.setVisibility(View.VISIBLE);
            }
            if (historyKeywords.size() > ZERO) {
                historyLayout.setVisibility(View.VISIBLE);
            }
            resultList.setVisibility(View.GONE);
            refreshHistoryList(historyKeywords);
        }
    }

    /**
     * Inflates one flow item per hot query, shows its name when it has one, and tags it with its
     * list index for openHotQuery. Existing child views of hotSearchFlow are not removed.
     */
    public final void populateHotQueries() {
        if (hotQueries != null) {
            for (int i = 0; i < hotQueries.size(); i++) {
                ListHotQuery queryitem = hotQueries.get(i);
                View v = LayoutInflater.from(this).inflate(R.layout.isw_flow_item, null);
                hotSearchFlow.addView(v);
                TextView textview = (TextView) v.findViewById(R.id.isw_flow_item_view);
                textview.setOnClickListener(this);
                if (queryitem != null) {
                    String textname = queryitem.getName();
                    if (!TextUtils.isEmpty(textname)) {
                        textview.setText(textname);
                    }
                }
                textview.setTag(i);
            }
        }
    }


    public final void adaptSquareScreen() {
        View mainView = findViewById(R.id.isw_yptab_hysysearch);
        matchSquareScreen(mainView);
    }

    // Requests the next page unless all results are loaded or a load is still running.
    public final void loadMoreResults() {
        // Example: after two pages pageIndex is 2, so 3 * 2000 / 100 = 60; with totalCount 55, 60
        // >= 55 and no further page is requested.
        if ((pageIndex + 1) * MSG_LOAD_MORE_TIME_OUT / 100
                >= totalCount) {
            if (loadMoreLayout != null
                    && loadMoreLayout.getVisibility() == View.VISIBLE) {
                resetResultAdapter();
                return;
            }

        }
        // A load still in flight only shows the footer again, and no second request is sent.
        if (!loadFinished) {
            if (loadMoreLayout != null && loadMoreLayout.getVisibility() == View.VISIBLE) {
                showLoadMoreIndicator();
            }

        } else if ((pageIndex + 1) * MSG_LOAD_MORE_TIME_OUT / 100
                >= totalCount) {
            resetResultAdapter();
        } else {
            setLoadFinished(false);
            showLoadMoreIndicator();
            // The first argument is the threshold that appendSearchResults compares with
            // listData.getTotalCount(). Passing 0 means the list is shown as soon as it holds at
            // least one entry.
            requestSearchPage(ZERO, MSG_LOAD_MORE_VISIBLE_ITEM);
        }


    }


    /**
     * Shows the adapter's footer, which is the load-more indicator.
     */
    public void showLoadMoreIndicator() {
        resultAdapter.showFooter();
    }


    /**
     * Searches and stores a non-empty keyword in the history; the soft keyboard is hidden in every
     * case, even for empty text.
     */
    public final void recordSearchKeyword(String searchText) {
        if (!TextUtils.isEmpty(searchText)) {
            performSearch();
            noticeLayout.setVisibility(View.GONE);
            SearchInterface.addSearchHistory(getApplicationContext(), searchText.trim());
        }
        HwTools.hideSoftInputDelayed(this, 0);
    }

    /**
     * Each call replaces the earlier click listener on noticeLayout. When online, a tap searches
     * again. When offline, a tap shows the progress views for 2000 ms and then brings the notice
     * back.
     */
    public final void setNoticeRetryListener() {
        noticeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (NetworkUtils.isConnectedToNetwork()) {
                    noticeLayout.setVisibility(View.GONE);
                    performSearch();
                } else {
                    // Reset here, so only clearing the query text during the next 2000 ms can stop
                    // the notice from coming back.
                    offlineRetryPending = false;
                    progressContainer.setVisibility(View.VISIBLE);
                    loadingText.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(View.VISIBLE);
                    noticeLayout.setVisibility(View.GONE);
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (!offlineRetryPending) {
                                noticeLayout.setVisibility(View.VISIBLE);
                                progressContainer.setVisibility(View.GONE);
                                loadingText.setVisibility(View.GONE);
                                progressBar.setVisibility(View.GONE);
                            }
                        }
                    }, 2000);
                }
            }
        });
    }



    /**
     * Leaves only the notice layout visible; history, hot search and results are hidden.
     */
    public final void showNoNetworkView() {
        noticeLayout.setVisibility(View.VISIBLE);
        historyFlow.setVisibility(View.GONE);
        historyHeader.setVisibility(View.GONE);
        hotSearchView.setVisibility(View.GONE);
        hotSearchFlow.setVisibility(View.GONE);
        resultList.setVisibility(View.GONE);
        historyLayout.setVisibility(View.GONE);
    }

    /**
     * Puts the tapped hot query into the search box. If the query has a non-empty fn, it opens
     * that target instead of searching. When offline, it shows the no-network notice with the
     * retry listener. Out-of-range positions and an empty list are ignored.
     */
    public final void openHotQuery(int position) {
        if (hotQueries != null && hotQueries.size() > ZERO && position < hotQueries.size()) {
            ListHotQuery listHotQuery = hotQueries.get(position);
            if (listHotQuery != null) {
                String queryText = listHotQuery.getName();
                searchView.setQuery(queryText, false);
            }
            if (!NetworkUtils.isConnectedToNetwork()) {
                showNoNetworkView();
                setNoticeRetryListener();
            } else if (listHotQuery != null) {
                String inputFn = listHotQuery.getFn();
                // A hot query with an fn value is opened through JumpUtils, and no search runs.
                if (!TextUtils.isEmpty(inputFn)) {
                    JumpUtils.startBaseServiceFromHomePageWithUrl(this, inputFn);
                } else {
                    showHistoryPanel();
                    searchKeyword = searchView.getQuery().toString().trim();
                    savedKeywords.clear();
                    savedKeywords.addAll(SearchInterface.getSearchHistory(getApplicationContext()));
                    searchWithDelayedHide(searchKeyword);
                }
            }
        }
    }

    /**
     * Flattens each group's item list into one CommonCpListBean per item, copying the group's
     * title, more-text and more-fn onto every item. Groups with a null item list are skipped.
     * commonCP itself must be non-null.
     */
    public final void addCpItems(List<CommonCpBean> commonCP) {
        for (int i = ZERO; i < commonCP.size(); i++) {
            List<CommonCpListBean> cpObjList = commonCP.get(i).getCpObjList();
            if (cpObjList != null) {
                for (int j = ZERO; j < cpObjList.size(); j++) {
                    CommonCpListBean commonCpListBean = new CommonCpListBean();
                    // Only the first item of each group is flagged to show the group header.
                    // Example: groups of 3 and 2 items give 5 beans, flagged at indexes 0 and 3.
                    commonCpListBean.setShow(j == ZERO);
                    commonCpListBean.setTitleName(commonCP.get(i).getTitle());
                    commonCpListBean.setMoreText(commonCP.get(i).getMoreText());
                    commonCpListBean.setMoreFn(commonCP.get(i).getMoreFn());
                    commonCpListBean.setIntro(cpObjList.get(j).getIntro());
                    commonCpListBean.setImg(cpObjList.get(j).getImg());
                    commonCpListBean.setTitleImg(cpObjList.get(j).getTitleImg());
                    commonCpListBean.setSpecialDesc(cpObjList.get(j).getSpecialDesc());
                    commonCpListBean.setDetailObj(cpObjList.get(j).getDetailObj());
                    commonCpListBean.setFn(cpObjList.get(j).getFn());
                    commonCpListBean.setTitle(cpObjList.get(j).getTitle());
                    listData.getCpLists().add(commonCpListBean);
                }
            }
        }
    }

    /**
     * Redraws the history flow from the given list, so repeated calls do not duplicate views. An
     * empty list hides the flow and its header. Elements are shown through toString.
     */
    public final void refreshHistoryList(List searchhistory) {
        historyFlow.removeAllViews();
        if (searchhistory.size() > ZERO) {
            historyFlow.setVisibility(View.VISIBLE);
            historyHeader.setVisibility(View.VISIBLE);
            for (int i = 0; i < searchhistory.size(); i++) {
                View v = LayoutInflater.from(this).inflate(R.layout.isw_flow_item, null);
                historyFlow.addView(v);
                TextView textview = v.findViewById(R.id.isw_flow_item_view);
                textview.setOnClickListener(new HistorySearchItemClickListener());
                String textname = searchhistory.get(i).toString();
                textview.setText(textname);
                // The index tag is read back against historyKeywords, so callers must pass that
                // list for taps to pick the right keyword.
                textview.setTag(i);
            }
        } else {
            historyFlow.setVisibility(View.GONE);
            historyHeader.setVisibility(View.GONE);
        }
    }

    /**
     * Appends a further page to listData. pageSize is not read. The list is redrawn when listData
     * holds more entries than currentPageIndex, and loadMoreResults passes 0, so any data counts.
     * A null response only hides the footer.
     */
    public final void appendSearchResults(int currentPageIndex, int pageSize, SearchRsp searchRsp) {
        if (searchRsp != null) {
            if (searchRsp.getElongHotels() != null) {
                listData.getHotels().addAll(searchRsp.getElongHotels());
                listData.setKeyword(searchRsp.getMoreElongHotelFn());
            }
            if (searchRsp.getNmDeals() != null) {
                listData.getGroups().addAll(searchRsp.getNmDeals());
                listData.setRegion(searchRsp.getMorenmFn());
            }
            if (searchRsp.getCommonCPList() != null) {
                addCpItems(searchRsp.getCommonCPList());
            }
            if (searchRsp.getRows() != null) {
                listData.getYellowPages().addAll(searchRsp.getRows());
            }

            // Overwritten with the server total on every page; loadMoreResults uses it to decide
            // when paging stops.
            totalCount = searchRsp.getTotal();
            if (searchRsp.getGraphicDetails() != null) {
                listData.getGraphics().add(searchRsp.getGraphicDetails());
            }
            if (listData.getTotalCount() > currentPageIndex) {
                resultList.requestLayout();
                resultAdapter.notifyDataSetChanged();
                noticeGrid.setVisibility(View.GONE);
            } else {
                resetResultAdapter();
                noticeGrid.setVisibility(View.VISIBLE);
            }
        } else {
            resetResultAdapter();
        }
        // Reached on every path, including a null response, so the next load-more can start.
        setLoadFinished(true);
    }

    /**
     * Sends one search page for searchKeyword at the current pageIndex, and does nothing when
     * offline. The response is passed to appendSearchResults through acceptMainThread.
     */
    public final void requestSearchPage(final int currentPageIndex, int pageSize) {
        if (NetworkUtils.isConnectedToNetwork()) {
            final SearchReq searchReq = new SearchReq();
            searchReq.setKeyword(searchKeyword);
            // Sent as "0.0" when no GPS info is available.
            String latitude2 = "0.0";
            String longitude2 = "0.0";
            GpsInfo mGpsInfo = GeoLocationManager.getInstance().getGpsInfo(ContextUtils.getAppContext());
            if (mGpsInfo != null) {
                latitude2 = "" + mGpsInfo.getLatitude();
                longitude2 = "" + mGpsInfo.getLongitude();
            }
            searchReq.setLatitude(latitude2);
            searchReq.setLongitude(longitude2);
            searchReq.limit = MSG_SEARCH_OR_LOAD_MORE;
            // Post-increment: the request carries the current pageIndex, and pageIndex then moves
            // on for the next load-more request.
            searchReq.start = pageIndex++;
            searchReq.scope = "";
            // The city comes from the "selectedCityId" config, with a fixed default when it is not
            // set.
            searchReq.setCityIds(LocalConfig.getStringConfig("selectedCityId", "110000"));
            Promise.submit(() -> ServiceInterface.getInstance().search(searchReq))
                    .thenAccept(new ConsumerEx<SearchRsp>() {
                        @Override
                        public void acceptMainThread(Promise.Result<SearchRsp> result) {
                            SearchRsp lastData = result.getResult();
                            appendSearchResults(currentPageIndex, pageSize, lastData);
                        }
                    });
        }
    }

    // Requests the first result page; the response replaces the current list content.
    public final void requestFirstSearchPage() {
        if (NetworkUtils.isConnectedToNetwork()) {
            // Cleared in handleSearchResult once the response is handled.
            searching = true;
            final SearchReq searchReq = new SearchReq();
            searchReq.setKeyword(searchKeyword);
            String latitude2 = "0.0";
            String longitude2 = "0.0";
            GpsInfo mGpsInfo = GeoLocationManager.getInstance().getGpsInfo(ContextUtils.getAppContext());
            if (mGpsInfo != null) {
                latitude2 = "" + mGpsInfo.getLatitude();
                longitude2 = "" + mGpsInfo.getLongitude();
            }
            searchReq.setLatitude(latitude2);
            searchReq.setLongitude(longitude2);
            searchReq.limit = MSG_SEARCH_OR_LOAD_MORE;
            searchReq.start = pageIndex++;
            searchReq.scope = "";
            searchReq.setCityIds(LocalConfig.getStringConfig("selectedCityId", "110000"));
            Promise.submit(() -> ServiceInterface.getInstance().search(searchReq))
                    .thenAccept(new ConsumerEx<SearchRsp>() {
                        @Override
                        public void acceptMainThread(Promise.Result<SearchRsp> result) {
                            if (result != null) {
                                SearchRsp lastData = result.getResult();
                                handleSearchResult(lastData);
                            }

                        }
                    });
        }

    }

    /**
     * On code "200", each section present in the response replaces the one in listData. With no
     * rows at all, the list is hidden and noticeGrid is shown. On other codes, existing rows are
     * kept and shown, or noticeGrid is shown when there are none. The steps after the code check
     * run for any response, including a null one.
     */
    public final void handleSearchResult(SearchRsp searchRsp) {
        if (searchRsp != null) {
            // The success check compares the response code as the string "200".
            if ("200".equals(searchRsp.getCode())) {
                Logger.info("LocalSearchActivity", "handleSearchData searchRsp code success.");
                if (searchRsp.getElongHotels() != null) {
                    listData.getHotels().clear();
                    listData.getHotels().addAll(searchRsp.getElongHotels());
                    listData.setKeyword(searchRsp.getMoreElongHotelFn());
                }

                if (searchRsp.getNmDeals() != null) {
                    listData.getGroups().clear();
                    listData.getGroups().addAll(searchRsp.getNmDeals());
                    listData.setRegion(searchRsp.getMorenmFn());
                }

                if (searchRsp.getCommonCPList() != null) {
                    listData.getCpLists().clear();
                    addCpItems(searchRsp.getCommonCPList());
                }

                if (searchRsp.getRows() != null) {
                    listData.getYellowPages().clear();
                    listData.getYellowPages().addAll(searchRsp.getRows());
                }

                // The server total, used later by loadMoreResults to decide whether another page
                // exists.
                totalCount = searchRsp.getTotal();
                if (searchRsp.getGraphicDetails() != null) {
                    listData.getGraphics().clear();
                    listData.getGraphics().add(searchRsp.getGraphicDetails());
                }
                if (listData.getTotalCount() > 0) {
                    resultList.requestLayout();
                    resultAdapter.notifyDataSetChanged();
                    noticeGrid.setVisibility(View.GONE);
                } else {
                    Logger.info("LocalSearchActivity", "handleSearchData mListData is zero.");
                    resetResultAdapter();
                    ViewUtils.setVisibility(resultList, View.GONE);
                    ViewUtils.setVisibility(noticeGrid, View.VISIBLE);
                }
            } else {
                Logger.info("LocalSearchActivity", "handleSearchData searchRsp code error.");
                // An error response keeps whatever rows are already in listData on screen.
                if (listData.getTotalCount() > ZERO) {
                    resultList.requestLayout();
                    resultAdapter.notifyDataSetChanged();
                    noticeGrid.setVisibility(View.GONE);
                } else {
                    noticeGrid.setVisibility(View.VISIBLE);
                    noticeLayout.setVisibility(View.GONE);
                }
            }
        }
        // Hides the loading text and spinner, ends the search state and shows the subheader that
        // performSearch removed. progressContainer is not hidden here.
        loadingText.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
        setLoadFinished(true);
        searching = false;
        resultList.showHeader();

    }

    /**
     * Called for every scroll step. When offline it hides the load-more footer.
     */
    @Override
    public void onScrolled(RecyclerView headerRecycleView, int dx, int dy) {
        if (!NetworkUtils.isConnectedToNetwork()) {
            resetResultAdapter();
        }
    }

    /**
     * Resamples the list position on each state change and marks loading as finished. When the
     * list stops with its last item visible, it requests the next page, or shows a 2000 ms failure
     * toast when offline.
     */
    @Override
    public void onStateChanged(RecyclerView recyclerView, int newState) {
        childCount = layoutManager.getChildCount();
        itemCount = layoutManager.getItemCount();
        lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
        setLoadFinished(true);
        if (newState == RecyclerView.SCROLL_STATE_IDLE && itemCount > ZERO
                && lastVisiblePosition >= itemCount - 1) {
            // A list that fits on screen does not page. Example: 8 items with 8 laid out gives 8 >
            // 8 false, so no request is sent.
            if (itemCount > childCount) {
                if (!NetworkUtils.isConnectedToNetwork()) {
                    int metaInfoCode = R.string.hw_tab_pulling_up_loading_fail;
                    showTimedToast(metaInfoCode, 2000);
                } else {
                    loadMoreResults();
                }
            }
        }
    }

    /**
     * Returns the "tabId" string extra, or null when there is no intent. finish uses it to choose
     * the exit animation.
     */
    public final String getTabIdFromIntent() {
        Intent tabIntent = getIntent();
        if (null == tabIntent) {
            return null;
        } else {
            return IntentUtils.safeGetStringExtra(tabIntent, "tabId");
        }
    }

    /**
     * Returns the "tabType" string extra, or null when there is no intent. It picks the widget
     * content whose title is the search hint.
     */
    public final String getTabTypeFromIntent() {
        Intent tabIntent = getIntent();
        if (null == tabIntent) {
            return null;
        } else {
            return IntentUtils.safeGetStringExtra(tabIntent, "tabType");
        }
    }

    /**
     * Switches the screen between the history view (empty text) and a blank state while typing.
     * Results are requested only on submit. Both callbacks return false, so SearchView also does
     * its default handling.
     */
    public class LocalSearchChangeListener implements SearchView.OnQueryTextListener {
        private LocalSearchChangeListener() {}

        @Override
        public boolean onQueryTextChange(String newText) {
            // Empty text hides the progress, results and notice views, then restores history and
            // hot search after a delay: 500 ms if a first-page search is still pending, 200 ms
            // otherwise.
            if (TextUtils.isEmpty(newText)) {
                progressBar.setVisibility(View.GONE);
                loadingText.setVisibility(View.GONE);
                progressContainer.setVisibility(View.GONE);
                resultList.setVisibility(View.GONE);
                noticeLayout.setVisibility(View.GONE);
               // Marks that the query was cleared offline, so a pending offline-retry runnable
               // does not show the notice again.
               if (!NetworkUtils.isConnectedToNetwork()){
                   offlineRetryPending= true;
               }
                if (searching) {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searching = false;
                            historyKeywords.clear();
                            historyKeywords.addAll(SearchInterface.getSearchHistory(getApplicationContext()));
                            refreshHistoryList(historyKeywords);
                            updateHotSearchVisibility();
                        }
                    }, MSG_SEARCH_SEARCHING_HIDE);
                } else {
                    delayHandler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            searching = false;
                            historyKeywords.clear();
                            historyKeywords.addAll(SearchInterface.getSearchHistory(getApplicationContext()));
                            refreshHistoryList(historyKeywords);
                            updateHotSearchVisibility();
                        }
                    }, MSG_SHOW_ALL_DELAY_SHORT);
                }
            } else {
                // Non-empty text hides history, hot search and the old results, and clears
                // historyKeywords until the text is cleared again.
                resultList.setVisibility(View.GONE);
                historyKeywords.clear();
                refreshHistoryList(historyKeywords);
                hotSearchView.setVisibility(View.GONE);
                hotSearchFlow.setVisibility(View.GONE);
                historyLayout.setVisibility(View.GONE);
            }
            ViewUtils.setVisibility(noticeGrid, View.GONE);
            return false;
        }

        /**
         * Runs a search for the query and hides the no-network notice.
         */
        @Override
        public boolean onQueryTextSubmit(String query) {
            performSearch();
            noticeLayout.setVisibility(View.GONE);
            return false;
        }

    }

    /**
     * Looks up the tapped history keyword by the view's index tag. When offline it shows the
     * no-network notice; when online it moves the keyword to the front of savedKeywords and
     * searches it.
     */
    public class HistorySearchItemClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            int index = (int) v.getTag();
            // Only the index equal to the list size is checked here; the index otherwise comes
            // from refreshHistoryList over the same list.
            if (historyKeywords != null && historyKeywords.size() > 0 && index != historyKeywords.size()) {
                String searchText = historyKeywords.get(index);
                searchView.setQuery(searchText, false);
                if (!NetworkUtils.isConnectedToNetwork()) {
                    showNoNetworkView();
                } else {
                    showHistoryPanel();
                    searchKeyword = searchView.getQuery().toString().trim();
                    savedKeywords.clear();
                    savedKeywords.addAll(SearchInterface.getSearchHistory(getApplicationContext()));
                    // Reorders only the in-memory copy; the persisted history is updated by the
                    // search itself.
                    moveToFront(savedKeywords, index);
                    searchWithDelayedHide(searchKeyword);
                }

            }
            // Installed after every tap, online or not, so a later no-network notice can retry the
            // search.
            setNoticeRetryListener();
        }
    }
}

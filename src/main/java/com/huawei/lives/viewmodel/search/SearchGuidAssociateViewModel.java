/*
 * Backs the search guide and associate screens. It exposes LiveData for hot words, history, direct
 * (associate) results, ranking items, widgets and one-shot events, and it supplies the binders,
 * diff, exposure and click handlers that the bound lists call back into. History and associate
 * data come from the ISearchGuidProvider that mProviderKey looks up, and its promises feed
 * mSearchHistory and mDirectItems. Typed queries pass through postKeywordSearch, which debounces
 * on the main looper before updateKeyword requests associates. Follow clicks run through the
 * PubStateMachine that PubStateManager keeps for each pub id, and widget clicks are reported
 * before the chosen Fn is emitted on mFnEvent.
 */
package com.huawei.lives.viewmodel.search;

import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.BaseObservable;
import androidx.databinding.ViewDataBinding;

import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchGuidAssociateLayout;
import com.huawei.lifeservice.basefunction.controller.expose.layout.SearchSrvRankingSrvItemLayout;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.FnLog;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.FnParams;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.SearchHistory;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.model.DirectSearchItem;
import com.huawei.lives.provider.ISearchGuidProvider;
import com.huawei.lives.provider.SearchGuidAssociateProvider;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.Event;
import com.huawei.lives.publicservice.machine.FollowInterceptor;
import com.huawei.lives.publicservice.machine.PubState;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.ui.award.AttentionAwardsInterceptor;
import com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.lives.utils.AttentionPrizeUtils;
import com.huawei.lives.utils.FnListUtils;
import com.huawei.lives.widget.databinding.binder.CompositeItemBinder;
import com.huawei.lives.widget.databinding.binder.ConditionalDataBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinder;
import com.huawei.lives.widget.databinding.binder.ItemBinderBase;
import com.huawei.lives.widget.databinding.handler.ClickHandler;
import com.huawei.lives.widget.databinding.handler.DiffContentsHandler;
import com.huawei.lives.widget.databinding.handler.DiffItemsHandler;
import com.huawei.lives.widget.databinding.handler.ExposureHandler;
import com.huawei.lives.widget.databinding.recyclerview.BindingRecyclerViewAdapter;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class SearchGuidAssociateViewModel extends BaseObservable {

    private static final String TAG = "SearchGuidAssociateViewModel";

    public SafeMutableLiveData<List<SearchHotWordRow>> mHotWords = new SafeMutableLiveData<>();

    public SafeMutableLiveData<List<SearchHistory>> mSearchHistory = new SafeMutableLiveData<>();

    /**
     * Declared as SafeMutableLiveData but backed by a SingleLiveEvent, and set only through
     * postKeyWord.
     */
    public SafeMutableLiveData<KeyWord> mKeyWordData = new SingleLiveEvent<>();

    public SafeMutableLiveData<Boolean> mLoading = new SafeMutableLiveData<>();

    public SafeMutableLiveData<List<DirectSearchItem>> mDirectItems = new SafeMutableLiveData<>();

    /**
     * Also a SingleLiveEvent. onDirectItemClick fills it with the clicked row's material.
     */
    public SafeMutableLiveData<Material> mSelectedMaterial = new SingleLiveEvent<>();

    public SafeMutableLiveData<List<SearchGuideSrvRankingItemModel>> mRankingItems = new SafeMutableLiveData<>();

    /**
     * Key passed to SearchGuidAssociateProvider.provider on every history and associate call; when
     * it resolves to no provider, those calls do nothing.
     */
    public final String mProviderKey;

    public final SafeMutableLiveData<List<WidgetContent>> mGuideWidgets = new SafeMutableLiveData<>();

    public final SafeMutableLiveData<List<WidgetContent>> mAssociateWidgets = new SafeMutableLiveData<>();

    public final FastActionLiveEvent<Fn> mFnEvent = new FastActionLiveEvent<>();

    /**
     * Read and unboxed by createSrvRankingBinder to choose between regular and huge layouts, so
     * setHugeLayout must give it a value first.
     */
    public final SafeMutableLiveData<Boolean> mHugeLayout = new SafeMutableLiveData<>();

    public String reportSource;

    public String reportChannel;

    /**
     * Last query: trimmed by updateKeyword, reset to an empty string by resetAssociate, and read
     * back by onAssociateLoaded when results arrive.
     */
    public String keyword;

    /**
     * Created lazily on the main looper by postKeywordSearch or resetAssociate; both remove every
     * pending callback on it, which is what cancels a search that has not run yet.
     */
    public Handler mainHandler;

    public SearchGuidAssociateViewModel(String providerKey, String reportSource, String reportChannel) {
        this.mProviderKey = providerKey;
        this.reportSource = reportSource;
        this.reportChannel = reportChannel;
    }

    /**
     * Every pair of hot word rows counts as the same item; only isSameHotWordContent tells rows
     * apart.
     */
    public static boolean isSameHotWordItem(SearchHotWordRow oldItem, SearchHotWordRow newItem) {
        return true;
    }

    /**
     * Null-tolerant comparison of word and tag text; for example, two rows with the same word but
     * different tags count as changed content.
     */
    public static boolean isSameHotWordContent(SearchHotWordRow oldItem, SearchHotWordRow newItem) {
        return StringUtils.equalsSafe(oldItem.getWordText(), newItem.getWordText())
            && StringUtils.equalsSafe(oldItem.getTagText(), newItem.getTagText());
    }

    /**
     * Direct items likewise always count as the same item, and isDirectContentDifferent always
     * returns false.
     */
    public static boolean isSameDirectItem(DirectSearchItem oldItem, DirectSearchItem newItem) {
        return true;
    }

    public static boolean isDirectContentDifferent(DirectSearchItem oldItem, DirectSearchItem newItem) {
        return false;
    }

    /**
     * Exposure callback: finds the associate layout inside the row's view and hands it the row, so
     * the row view must contain search_guid_associate_item.
     */
    public static void bindHotWordItem(BindingRecyclerViewAdapter.ViewHolder holder, SearchHotWordRow item, int index) {
            SearchGuidAssociateLayout layout = holder.itemView.findViewById(R.id.search_guid_associate_item);
            layout.setData(item);
    }

    /**
     * itemType 1 (logged as SRV_TYPE) opens the public service for the material from the top
     * activity; 0 (logged as SRV_TITLE_TYPE) opens the card floor with -1 as the second argument;
     * any other type only logs.
     */
    public static void onRankingItemClick(SearchGuideSrvRankingItemModel item, View view) {
        Logger.info(TAG, "click item");
        if (item == null) {
            Logger.info(TAG, "item is null");
            return;
        }
        int itemType = item.getItemType();
        if (itemType == 1) {
            Logger.info(TAG, "clicking item is SRV_TYPE");
            PublicServiceUtil.jumpToPublicServiceSimple(item.getMaterial(), BaseActivity.getTopActivity(), null);
        } else if (itemType == 0) {
            Logger.info(TAG, "click item is SRV_TITLE_TYPE");
            PublicServiceUtil.jumpToCardFloor(item.getCardInfo(), -1);
        }
    }

    /**
     * Publishes the clicked row's material as a one-shot value instead of navigating here.
     */
    private void onDirectItemClick(DirectSearchItem item, View view) {
        mSelectedMaterial.setValue(item.getMaterial());
    }

    /**
     * The pub id keys the state machine in PubStateManager; one is created and registered on the
     * first click, so later clicks reuse it.
     */
    private void onFollowClick(Material material, View view) {
        Logger.debugObject(TAG, "click follow btn");
        String id = material.getPubId();
        String string = material.getPubName();
        PubStateMachine machine = PubStateManager.getInstance().getMachine(id);
        if (machine == null) {
            machine = new PubStateMachine(id);
            PubStateManager.getInstance().registerMachine(id, machine);
        }
        // Status defaults to 1 when the mapping yields nothing; 2 and 4 open the service page, and
        // every other value goes through the follow flow.
        int status = Optional.of(machine.getCurrentState()).map(PubState::getStatus).orElse(1);
        if (status == 2) {
            PublicServiceUtil.jumpToPublicServiceSimple(material, BaseActivity.getTopActivity(), null);
        } else if (status == 4) {
            PublicServiceUtil.jumpToPublicServiceSimple(material, BaseActivity.getTopActivity(), null);
        } else {
            // Follow path: reports the click, then posts CLICK_BUTTON. With an attention marketing
            // the args carry an AttentionAwardsInterceptor; otherwise they carry just the pub
            // name.
            PublicServiceUtil.reportMiddlePlatformOnClick(material);
            final PubStateMachine.Args args;
            if (hasMarketing(material)) {
                args = new PubStateMachine.Args(id, createFollowInterceptor(material));
            } else {
                args = new PubStateMachine.Args<String>(id, string);
            }
            PubStateManager.getInstance().postEvent(material.getPubId(),
                    Event.CLICK_BUTTON,
                    args);
        }
    }

    /**
     * Called after an entry is added; the provider returns the updated list, and a failed result
     * leaves the current history untouched.
     */
    private void onHistoryAdded(Promise.Result<List<SearchHistory>> result) {
        if (PromiseUtils.isResultSuccess(result)) {
            mSearchHistory.setValue(result.getResult());
        }
    }

    /**
     * Same handling for the initial load: only a successful result replaces mSearchHistory.
     */
    private void onHistoryLoaded(Promise.Result<List<SearchHistory>> result) {
        if (PromiseUtils.isResultSuccess(result)) {
            mSearchHistory.setValue(result.getResult());
        }
    }

    public SafeMutableLiveData<List<SearchHistory>> getSearchHistory() {
        return mSearchHistory;
    }

    public SafeMutableLiveData<KeyWord> getKeyWordData() {
        return mKeyWordData;
    }

    public SafeMutableLiveData<Boolean> getLoading() {
        return mLoading;
    }

    /**
     * Refreshing only reloads history; hot words, ranking items and widgets are not touched here.
     */
    public void refresh() {
        loadSearchHistory();
    }

    public void loadSearchHistory() {
        Logger.info(TAG, "getSearchHistory");
        Optional.ofNullable(SearchGuidAssociateProvider.provider(mProviderKey))
                .ifPresent(ins -> {
                        // The result arrives through the promise and lands in mSearchHistory via
                        // onHistoryLoaded.
                        ins.getSearchHistoryRecords().thenAccept(this::onHistoryLoaded);
                });
    }

    public void clearSearchHistory() {
        // The LiveData is emptied first, so the UI clears at once even when no provider matches
        // the key.
        mSearchHistory.setValue(Collections.emptyList());
        Optional.ofNullable(SearchGuidAssociateProvider.provider(mProviderKey))
            .ifPresent(ISearchGuidProvider::clearSearchHistory);
    }

    public void showLoading() {
        mLoading.setValue(true);
    }

    /**
     * Factories for the data-binding lists; each returns a method reference to one of the static
     * comparators or binders above.
     */
    public DiffContentsHandler<SearchHotWordRow> hotWordContentsDiff() {
        return SearchGuidAssociateViewModel::isSameHotWordContent;
    }

    public DiffItemsHandler<SearchHotWordRow> hotWordItemsDiff() {
        return SearchGuidAssociateViewModel::isSameHotWordItem;
    }

    public ExposureHandler<SearchHotWordRow> hotWordExposureHandler() {
        return SearchGuidAssociateViewModel::bindHotWordItem;
    }

    public DiffContentsHandler<DirectSearchItem> directContentsDiff() {
        return SearchGuidAssociateViewModel::isDirectContentDifferent;
    }

    public DiffItemsHandler<DirectSearchItem> directItemsDiff() {
        return SearchGuidAssociateViewModel::isSameDirectItem;
    }

    /**
     * Each call builds a new listener bound to this material.
     */
    public View.OnClickListener createFollowClickListener(@NonNull Material material) {
        return view -> onFollowClick(material, view);
    }

    public ClickHandler<DirectSearchItem> directItemClickHandler() {
        return this::onDirectItemClick;
    }

    public boolean canSearch() {
        return true;
    }

    /**
     * True when AttentionPrizeUtils finds an attention marketing among the material's marketings;
     * this decides which args onFollowClick posts.
     */
    public boolean hasMarketing(@NonNull Material material) {
        return findMarketing(material) != null;
    }

    public Marketing findMarketing(@NonNull Material material) {
        return AttentionPrizeUtils.findAttentionMarketing(material.getMarketings());
    }

    /**
     * Collects tab and page names and builds an FnLog from the Fn and its params.
     * evtWidgetItemClick is sent only when the Fn's widget id is 200 and widget data exists; with
     * null content, only a log line is written.
     */
    public final void reportWidgetClick(@NonNull WidgetFn widgetFn,@NonNull Fn fn) {
        LinkedHashMap<String, String> events = new LinkedHashMap<>();
        int indexType = fn.getWidgetId();
        WidgetContent content = widgetFn.getWidgetContent();
        if (null != content) {
            Optional.ofNullable(content.getTabName()).ifPresent(t -> events.put("tabName", t));
            Optional.ofNullable(content.getPageName()).ifPresent(t -> events.put("pageName", t));
            FnParams params = fn.getParams();
            FnLog fnLog = new FnLog();
            if (params != null) {
                fnLog.setFnModuleId(params.getModuleId());
                fnLog.setFnUrl(params.getDownloadUrl());
                fnLog.setFnAppPackage(params.getAppPackage());
                fnLog.setFnAppTitle(params.getAppTitle());
            }
            fnLog.setFnId(fn.getId());
            fnLog.setFnLinktype(fn.getType());
            // The parent id is recorded only when widget data is present.
            if (null != widgetFn.getWidgetData()) {
                fnLog.setFnPId(String.valueOf(widgetFn.getWidgetData().getPId()));
            }
            if (200 == indexType) {
                WidgetData data = widgetFn.getWidgetData();
                if (null != data) {
                    fillReportParams(widgetFn, events, content, fnLog, data);
                    ReportEventUtil.reportEventData("evtWidgetItemClick", reportSource, reportChannel, events);
                }
            }
        } else {
            Logger.info(TAG, "content is null");
        }
    }

    /**
     * Adds widget and item fields to events. LinkedHashMap keeps insertion order, so tabName and
     * pageName stay ahead of these keys.
     */
    public final void fillReportParams(@NonNull WidgetFn widgetFn, LinkedHashMap<String, String> events, WidgetContent content, FnLog fnLog,
            WidgetData data) {
        if (null != content) {
            events.put("widgetId", String.valueOf(content.getId()));
            events.put("widgetTitle", content.getTitle());
            events.put("widgetSubHead", content.getSubHead());
            events.put("widgetImg", content.getWidgetImg());
        }
        events.put("dataId", data.getId());
        events.put("pos", String.valueOf(widgetFn.getIndex()));
        events.put("itemTitle", data.getTitle());
        events.put("itemSubTitle", data.getMinTitle());
        events.put("itemImg", data.getImg());
        events.put("itemIndex", String.valueOf(widgetFn.getType()));
        events.put("fnListLog", JSONUtils.toJsonString(data.getFnList()));
        // strateid and tacticsid are set only when the caller's map lacks them. From
        // reportWidgetClick the map holds only tabName and pageName, so both are filled from the
        // data id and the strategy id.
        if (!events.containsKey("strateid")) {
            events.put("strateid", data.getId());
        }
        if (!events.containsKey("tacticsid")) {
            events.put("tacticsid", data.getStrategy().getId());
        }
        if (null != content) {
            // dataSource is added only for widget id 3016, and is written as "0" when the data has
            // none.
            if (3016 == content.getId()) {
                events.put("dataSource", null == data.getDataSource() ? "0" : String.valueOf(data.getDataSource()));
            }
        }
    }

    public SafeMutableLiveData<List<SearchHotWordRow>> getHotWords() {
        return mHotWords;
    }

    /**
     * Binds each hot word row to the huge layout and also passes this view model as an extra
     * binding variable; the direct item binder below does the same with search_direct_item.
     */
    public ItemBinder<SearchHotWordRow> createHotWordBinder() {
        return new ItemBinderBase<SearchHotWordRow>(57, R.layout.search_hotword_item_huge).bindExtra(250,this);
    }

    public ItemBinder<DirectSearchItem> createDirectItemBinder() {
        return new ItemBinderBase<DirectSearchItem>(40, R.layout.search_direct_item).bindExtra(250,this);
    }

    public ClickHandler<SearchGuideSrvRankingItemModel> rankingClickHandler() {
        return SearchGuidAssociateViewModel::onRankingItemClick;
    }

    /**
     * Unlike the hot word handler, this one checks for the layout and skips rows whose view lacks
     * it.
     */
    public ExposureHandler<SearchGuideSrvRankingItemModel> rankingExposureHandler() {
        return new ExposureHandler<SearchGuideSrvRankingItemModel>(){
            @Override
            public void exposure(BindingRecyclerViewAdapter.ViewHolder holder,
                    SearchGuideSrvRankingItemModel item, int index) {
                SearchSrvRankingSrvItemLayout layout = holder.itemView.findViewById(
                        R.id.search_srv_ranking_srv_item_layout);
                if (null != layout) {
                    layout.setData(item.getMaterial());
                }
            }
        };
    }

    /**
     * Trims the query, clears the current direct items, then asks the provider for associates; for
     * example, "  pizza " is stored and sent as "pizza". trim is called on the argument, so it
     * must not be null.
     */
    public final void updateKeyword(String keyword, String requestId) {
        this.keyword = keyword.trim();
        mDirectItems.setValue(Collections.emptyList());
        Optional.ofNullable(SearchGuidAssociateProvider.provider(mProviderKey))
                .ifPresent(ins -> ins.getSearchAssociate(this.keyword, requestId).thenAccept(this::onAssociateLoaded));
    }

    /**
     * The associated services are the materials of the first fill content, the first of them marked first.
     */
    private void onAssociateLoaded(Promise.Result<DistributeContentRsp> result) {
        // A failed promise, a code other than "200", missing data or empty fill contents all
        // return early, leaving mDirectItems as the empty list that updateKeyword set.
        DistributeContentRsp rsp = PromiseUtils.getResult2(result, null);
        if (rsp == null || !"200".equals(rsp.getCode()) || rsp.getData() == null
                || ArrayUtils.isNullOrEmpty(rsp.getData().getFillContents())) {
            return;
        }
        List<Material> materials = rsp.getData().getFillContents().get(0).getMaterials();
        List<DirectSearchItem> items = new ArrayList<>();
        // Only the first fill content is read, and a null material list yields no items. isFirst
        // is true only for the first item; for example, three materials give true, false, false.
        for (int i = 0; materials != null && i < materials.size(); i++) {
            Material material = materials.get(i);
            DirectSearchItem item = new DirectSearchItem();
            item.material = material;
            item.isFirst = items.isEmpty();
            items.add(item);
        }
        // Passes the field keyword, that is, the query current when the response arrives.
        updateDirectItems(keyword, items);
    }

    private void saveHistory(SearchHistory history, ISearchGuidProvider provider) {
        provider.addAndGetSearchHistory(history).thenAccept(this::onHistoryAdded);
    }

    /**
     * Empty keywords and ones that SearchHistory.isContentValid rejects are dropped. Otherwise the
     * provider adds the entry and returns the updated list, which replaces mSearchHistory.
     */
    public void saveSearchKeyword(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            return;
        }
        SearchHistory history = new SearchHistory(keyword, mProviderKey);
        if (!history.isContentValid()) {
            Logger.warn(TAG, "size is not valid");
            return;
        }
        Optional.ofNullable(SearchGuidAssociateProvider.provider(mProviderKey))
                .ifPresent(ins -> {
                    saveHistory(history, ins);
                });
    }

    public SafeMutableLiveData<List<DirectSearchItem>> getDirectItems() {
        return mDirectItems;
    }

    /**
     * The items are copied into a new ArrayList before being set, so later changes to the caller's
     * list do not reach observers.
     */
    public void updateDirectItems(String keyword, List<DirectSearchItem> items) {
        this.keyword = keyword;
        ArrayList<DirectSearchItem> list = new ArrayList<>(items);
        mDirectItems.setValue(list);
    }

    /**
     * Picks the corner shape from the position flags: an item that is both first and end gets
     * list_item_round, first only gets the top shape, end only gets the bottom shape, and all
     * others get the middle shape.
     */
    public Drawable getItemBackground(SearchGuideSrvRankingItemModel item) {
        if (item == null) {
            Logger.info(TAG, "getBackground, model is null");
            return null;
        }
        Logger.info(TAG, "getBackground:" + item.getIsFirst() + ":" + item.getIsEnd());
        if (item.getIsFirst() && item.getIsEnd()) {
            return ResUtils.getDrawable(R.drawable.list_item_round);
        }
        if (item.getIsFirst()) {
            return ResUtils.getDrawable(R.drawable.list_item_top);
        }
        if (item.getIsEnd()) {
            return ResUtils.getDrawable(R.drawable.list_item_bottom);
        }
        return ResUtils.getDrawable(R.drawable.list_item_middle);
    }

    public Action1<WidgetFn> getWidgetClickAction() {
        return widgetClickAction;
    }

    /**
     * Ignores a null action, and shows the jump_fail toast for an empty fn list. Otherwise it
     * picks one Fn via FnListUtils.getSelectFn, reports the click, then emits the Fn on mFnEvent.
     */
    public final Action1<WidgetFn> widgetClickAction = new Action1<WidgetFn>() {
        @Override
        public void call(WidgetFn action) {
            if (action == null) {
                return;
            }
            List<Fn> fnList = action.getFnList();
            if (ArrayUtils.isNullOrEmpty(fnList)) {
                Logger.warn(TAG, "onComponentClickEvent fn list is null.");
                ToastUtils.showShortToastResSafe(R.string.jump_fail);
                return;
            }
            Fn fn = FnListUtils.getSelectFn(fnList);
            if (fn == null) {
                Logger.error(TAG, "select getFn is null.");
                if (ArrayUtils.isNullOrEmpty(fnList)) {
                    ToastUtils.showShortToastResSafe(R.string.jump_fail);
                }
                return;
            }
            reportWidgetClick(action, fn);
            mFnEvent.setValue(fn);
        }
    };

    /**
     * SrvTitleBinder accepts items of type 0 and SrvItemBinder accepts items of type 1, matching
     * the two branches of onRankingItemClick; bind simply delegates to the parent.
     */
    public static class SrvTitleBinder extends ConditionalDataBinder<SearchGuideSrvRankingItemModel> {

        public SrvTitleBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(SearchGuideSrvRankingItemModel item) {
            return item.getItemType() == 0;
        }

        @Override
        public boolean bind(@NonNull ViewDataBinding bindings, SearchGuideSrvRankingItemModel item) {
            return super.bind(bindings, item);
        }
    }

    public static class SrvItemBinder extends ConditionalDataBinder<SearchGuideSrvRankingItemModel> {

        public SrvItemBinder(int variableId, int layoutId) {
            super(variableId, layoutId);
        }

        @Override
        public boolean canHandle(SearchGuideSrvRankingItemModel item) {
            return item.getItemType() == 1;
        }

        @Override
        public boolean bind(@NonNull ViewDataBinding bindings, SearchGuideSrvRankingItemModel item) {
            return super.bind(bindings, item);
        }
    }

    /**
     * Composes the item and title binders, choosing the huge layouts when mHugeLayout is true. The
     * value is unboxed directly, so setHugeLayout must have been called before.
     */
    public ItemBinder<SearchGuideSrvRankingItemModel> createSrvRankingBinder() {
        return !mHugeLayout.getValue() ?
                new CompositeItemBinder<>(
                        new SrvItemBinder(283, R.layout.search_srv_ranking_srvitem).bindExtra(301, this),
                        new SrvTitleBinder(283, R.layout.search_srv_ranking_title_item).bindExtra(301, this))
                : new CompositeItemBinder<>(
                        new SrvItemBinder(283, R.layout.search_srv_ranking_srvitem_huge).bindExtra(301, this),
                        new SrvTitleBinder(283, R.layout.search_srv_ranking_title_item_huge).bindExtra(301, this));
    }

    /**
     * Ranks "1", "2" and "3" get their own backgrounds; any other index, for example "4", falls
     * back to srv_ranking_item_other.
     */
    public Drawable getRankingBackground(SearchGuideSrvRankingItemModel item) {
        if (item == null) {
            Logger.info(TAG, "getRankingBg, model is null");
            return null;
        }
        String index = item.getIndex();
        int drawable = R.drawable.srv_ranking_item_other;
        switch (index) {
            case "1":
                drawable = R.drawable.srv_ranking_item_first;
                break;
            case "2":
                drawable = R.drawable.srv_ranking_item_second;
                break;
            case "3":
                drawable = R.drawable.srv_ranking_item_third;
                break;
            default:
                break;
        }
        return ResUtils.getDrawable(drawable);
    }

    public String getKeyword() {
        return keyword;
    }

    public FastActionLiveEvent<Fn> getFnAction() {
        return mFnEvent;
    }

    public SafeMutableLiveData<Material> getSelectedMaterial() {
        return mSelectedMaterial;
    }

    public SafeMutableLiveData<List<SearchGuideSrvRankingItemModel>> getRankingItems() {
        return mRankingItems;
    }

    public void postKeyWord(KeyWord keyWord) {
        mKeyWordData.setValue(keyWord);
    }

    /**
     * Debounces typing: each call drops every pending callback and schedules applyKeyword 400 ms
     * later. So if "p", "pi" and "piz" are each typed within 400 ms of the last, only "piz" is
     * requested.
     */
    public void postKeywordSearch(String query, String requestId) {
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.removeCallbacksAndMessages(null);
        mainHandler.postDelayed(() -> applyKeyword(query, requestId), 400);
    }

    private void applyKeyword(String query, String requestId) {
        updateKeyword(query, requestId);
    }

    /**
     * Clears the keyword, cancels any pending debounced search and empties the direct items.
     */
    public void resetAssociate() {
        this.keyword = "";
        if (null == mainHandler) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
        mainHandler.removeCallbacksAndMessages(null);
        mDirectItems.setValue(Collections.emptyList());
    }

    /**
     * Builds the " | name" suffix. A non-empty srvName wins, so "Taxi" gives " | Taxi"; otherwise
     * two fixed service ids map to string resources, and anything else gets an empty suffix.
     */
    public String getServiceSuffix(@NonNull Material material) {
        String srvName = material.getSrvName();

        if (!TextUtils.isEmpty(srvName)) {
            return " | " + srvName;
        }
        if (TextUtils.equals("kRKLwqI4xf54YzbVWHU", material.getSrvId())) {
            return " | " + ResUtils.getString(R.string.service_name);
        }
        if (TextUtils.equals("6Uf5oMHEe22DMfDyRyL", material.getSrvId())) {
            return " | " + ResUtils.getString(R.string.direct_service);
        }
        return "";
    }

    /**
     * Create follow interceptor carrying the attention-prize marketing id, if any.
     * @param material materialModel
     * @return follow interceptor.
     */
    public FollowInterceptor createFollowInterceptor(@NonNull Material material) {
        // The marketing id falls back to an empty string when no attention marketing is found.
        final String marketingId = Optional.of(findMarketing(material))
            .map(Marketing::getId)
            .orElse("");
        return new AttentionAwardsInterceptor(material.getPubId(),marketingId,material.getPubName());
    }

    public SafeMutableLiveData<Boolean> getHugeLayout() {
        return mHugeLayout;
    }

    public void setHugeLayout(Boolean hugeLayout) {
        this.mHugeLayout.setValue(hugeLayout);
    }

}

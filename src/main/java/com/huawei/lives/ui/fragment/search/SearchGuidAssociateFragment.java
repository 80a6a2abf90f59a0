/*
 * Drives a search screen that has two modes: a guide page with search history, hot words, a
 * ranking card and widget content, and an associate page with direct-search suggestions shown
 * while text is typed. newInstance stores the search string, search type, access type and parent
 * tab id as arguments. onCreateView inflates the binding, builds the view models and registers a
 * dispatcher handler; onViewCreated then sets up the lists, attaches observers, pushes the initial
 * text and loads cached widget content. Changes to the search text switch mPageMode, which selects
 * the exposure reports. Clicks on history, hot words and submit jump through the shared main view
 * model and save the keyword after a 300 ms delay.
 */
package com.huawei.lives.ui.fragment.search;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.concurrent.utils.ThreadUtils;
import com.huawei.lifeservice.basefunction.controller.expose.EventManager;
import com.huawei.lifeservice.basefunction.controller.expose.IEventExposure;
import com.huawei.lifeservice.basefunction.controller.report.ReportMiddlePlatformEntityFactory;
import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.lifeservice.basefunction.ui.base.BaseFragmentEx;
import com.huawei.live.core.cache.BaseContentCache;
import com.huawei.live.core.cache.WidgetContentCache;
import com.huawei.live.core.http.message.BaseContentRsp;
import com.huawei.live.core.http.message.WidgetContentRsp;
import com.huawei.live.core.http.model.Fn;
import com.huawei.live.core.http.model.TabInfo;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.wordrecommend.KeyWord;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.room.entity.SearchHistory;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.cache.WordRecommendCache;
import com.huawei.lives.databinding.SearchGuidAssociateFragBinding;
import com.huawei.lives.databindings.DataBindingExUtils;
import com.huawei.lives.hbm.ActionUtils;
import com.huawei.lives.model.DirectSearchItem;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.ui.SearchActivity;
import com.huawei.lives.ui.SearchRebateResultActivity;
import com.huawei.lives.ui.SearchResultActivity;
import com.huawei.lives.ui.adapter.SearchRecordsAdapter;
import com.huawei.lives.ui.model.search.SearchBarData;
import com.huawei.lives.ui.model.search.SearchGuideSrvRankingItemModel;
import com.huawei.lives.ui.model.search.SearchHotWordRow;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.viewmodel.search.SearchGuidAssociateViewModel;
import com.huawei.lives.viewmodel.search.SearchMainViewModel;
import com.huawei.lives.viewmodel.search.SearchRebateResultViewModel;
import com.huawei.lives.viewmodel.search.SearchResultViewModel;
import com.huawei.lives.widget.FlexboxLayoutMaxLinesManager;
import com.huawei.lives.widget.databinding.ViewModelParameterizedProvider;
import com.huawei.lives.widget.databinding.utils.SafeUnbox;
import com.huawei.lives.widget.emui.font.FontScale;
import com.huawei.lives.widget.emui.font.FontScaleHelper;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class SearchGuidAssociateFragment extends BaseFragmentEx {
    /**
     * Argument key for the initial search text. newInstance writes it with putSerializable and
     * onCreate reads it with getString, which works because the stored value is a String.
     */
    private static final String PARAMETER_SEARCH_STR = "key_search_str";

    /**
     * Argument key for the search type; getSearchType falls back to "type_comprehensive_search"
     * when it is absent.
     */
    private static final String SEARCH_TYPE = "search_type";

    private static final String TAG = "SearchGuidAssociateFragment";

    /**
     * Tab type that queryWidgetData looks for among the cached tab infos to find this page's
     * widget tab.
     */
    private static final String FWH_SUB_SS = "FWH_SUB_SS";

    /**
     * Widget id whose data list updateHotWordsView turns into hot-word rows; widgets with any
     * other id are skipped.
     */
    private static final int FWH_SUB_CARD_SEARCH_RECOMMEND_WORD = 722;

    /**
     * Key for the card id in the variable map of APSCardExpo reports.
     */
    private static final String CID = "cid";

    /**
     * Key for the card's trace id in the same variable map.
     */
    private static final String TID = "tid";

    /**
     * Scene name that every scroll event from collectionOnScrollEvent is dispatched under through
     * EventManager.
     */
    private static final String SEARCH_GUID_FRAGMENT_EXPOSURE_SCENE = "search_guid_fragment_exposure_scene";

    /**
     * Page mode for the guide page, the starting value of mPageMode and the mode shown when the
     * search text is empty.
     */
    private static final int SEARCH_GUID_PAGE = 1;

    /**
     * Page mode for the associate page, selected in onSearchTextChanged whenever the search text
     * is non-empty.
     */
    private static final int SEARCH_GUID_ASSOCIATE = 2;

    /**
     * Null when inflation failed, so most view-touching methods check it first.
     */
    public SearchGuidAssociateFragBinding mBinding;

    /**
     * Built with new in initViewModels, so each created view gets a fresh instance rather than one
     * kept by a provider.
     */
    public SearchGuidAssociateViewModel mFragViewModel;

    /**
     * Shared with the host activity; getMainViewModel can return null when the host is none of the
     * supported search activities.
     */
    public SearchMainViewModel mSearchMainViewModel;

    /**
     * True between onResume and onPause; reportGuideOrAssociate and reportSrvItemExpose do nothing
     * while it is false.
     */
    public boolean mIsVisible;

    /**
     * Non-null exactly while registered; onDestroyView unregisters it and clears it so
     * registerEvents can register again for a new view.
     */
    public Dispatcher.Handler mHandler;

    /**
     * Read by onResume, getLifeServiceMap and onSearchTextChanged, which compares old and new
     * values to detect a mode switch.
     */
    public int mPageMode = SEARCH_GUID_PAGE;

    /**
     * Assigned in initView; showSearchRecords hides it for an empty history and shows it
     * otherwise.
     */
    public LinearLayout mHistoryLayout;

    /**
     * Assigned in initView; updateHotWordsVisibility toggles it according to the hot-word list.
     */
    public View mHotWordsView;

    /**
     * Taken from the arguments in onCreate and pushed to the main view model by updateSearchText.
     */
    public String mSearchStr;

    /**
     * A field, so each deferred observe call in reportSrvRankingExpose passes this same instance,
     * which reports the first item's card once the ranking items arrive.
     */
    private final Observer<List<SearchGuideSrvRankingItemModel>> mRankingExposeObserver =
        items -> reportRankingCardExpose(items);

    /**
     * 获取SearchGuidAssociateFragment实例
     *
     * @param searchStr 热词文案
     * @param searchType 搜索类型
     * @return SearchGuidAssociateFragment
     */
    public static SearchGuidAssociateFragment getInstance(String searchStr, String searchType) {
        // Uses access type 1 and an empty parent tab id; with that empty id, queryWidgetData takes
        // the first tab of the search type whatever its parent.
        return newInstance(searchStr, searchType, 1, "");
    }

    /**
     * 获取SearchGuidAssociateFragment实例
     *
     * @param searchStr 热词文案
     * @param searchType 搜索类型
     * @param accessType 接入类型
     * @param parentTabId 父Tab的ID
     * @return SearchGuidAssociateFragment
     */
    public static SearchGuidAssociateFragment newInstance(String searchStr, String searchType, int accessType,
        String parentTabId) {
        // Each argument key written here is read back by onCreate, getSearchType, getAccessType or
        // getParentTabId.
        SearchGuidAssociateFragment fragment = new SearchGuidAssociateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(PARAMETER_SEARCH_STR, searchStr);
        bundle.putString(SEARCH_TYPE, searchType);
        bundle.putInt("access_type", accessType);
        bundle.putString("parentTabId", parentTabId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment was built without newInstance; mSearchStr then
        // stays null.
        Bundle arguments = getArguments();
        if (arguments != null) {
            mSearchStr = arguments.getString(PARAMETER_SEARCH_STR);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        mBinding = (SearchGuidAssociateFragBinding) DataBindingExUtils.inflateBinding(this, inflater,
            R.layout.search_guid_associate_frag, container, false);
        // A null view means the framework does not call onViewCreated, so no view models,
        // observers or data loading are set up.
        if (!isActivityValidate(mBinding)) {
            return null;
        }
        // View models must exist before events are registered and before onViewCreated runs,
        // because both the handler path and initView use mFragViewModel.
        initViewModels();
        registerEvents();
        return mBinding.getRoot();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mHandler != null) {
            // Unregisters the same two event codes that registerEvents registered.
            Dispatcher.getInstance().unregisterHandler(mHandler, 38, 39);
            mHandler = null;
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs mFragViewModel, and the observers are attached before the search text is
        // pushed and widget data loaded, so those updates reach their handlers.
        initView();
        registerLiveDatas();
        updateSearchText();
        queryWidgetData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops exposure reporting while the fragment is paused.
        mIsVisible = false;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mFragViewModel != null) {
            // Reloads the view model's data on every resume, including the first one.
            mFragViewModel.refresh();
        }
        // Set before reporting because reportGuideOrAssociate returns early unless the fragment is
        // visible.
        mIsVisible = true;
        reportGuideOrAssociate(mPageMode);
        reportSrvRankingExpose(mPageMode);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Runs before the binding check; updateSpanCount guards against a null binding on its own.
        updateSpanCount();
        if (mBinding == null) {
            Logger.warn("SearchGuidAssociateFragment", "mBinding or mHugeBinding is null");
            return;
        }

        // 配置变化时刷新热词列表
        RecyclerView.Adapter adapter = mBinding.guidLayoutBinding.hotSearchLayoutBinding.recyclerView.getAdapter();
        if (adapter == null) {
            Logger.info("SearchGuidAssociateFragment", "adapter is null");
            return;
        }
        // Rebinds every hot-word item so they lay out again under the new configuration.
        adapter.notifyDataSetChanged();
    }

    public final void initView() {
        if (mBinding == null) {
            Logger.error("SearchGuidAssociateFragment", "mBinding or mHugeBinding is null");
            return;
        }

        // The ranking and hot-word lists both get a scroll listener, so scrolling either one
        // drives the exposure scene.
        mBinding.guidLayoutBinding.srvRankingLayoutBinding.recyclerView.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));
        mBinding.guidLayoutBinding.srvRankingLayoutBinding.recyclerView.addOnScrollListener(collectionOnScrollEvent());

        mHistoryLayout = mBinding.guidLayoutBinding.historyLayoutBinding.flowLayout;
        mHotWordsView = mBinding.guidLayoutBinding.hotSearchLayoutBinding.container;

        // A flexbox manager, so hot words flow in rows and wrap to the next line when a row is
        // full.
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutMaxLinesManager(getContext(), 3);
        flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        mBinding.guidLayoutBinding.hotSearchLayoutBinding.recyclerView.setLayoutManager(flexboxLayoutManager);
        mBinding.guidLayoutBinding.hotSearchLayoutBinding.recyclerView.addOnScrollListener(collectionOnScrollEvent());
        // The associate results use a plain vertical list.
        mBinding.keywordResultLayoutBinding.resultList.setLayoutManager(
            new LinearLayoutManager(getContext(), LinearLayoutManager.VERTICAL, false));

        updateSpanCount();
        // Requires initViewModels to have run first; the flag says whether the text wraps at the
        // HUGE1 font scale.
        mFragViewModel.setHugeLayout(FontScaleHelper.isFontWrap(FontScale.HUGE1, getActivity()));
    }

    @NonNull
    public final RecyclerView.OnScrollListener collectionOnScrollEvent() {
        // A new listener per call, so each list gets its own instance.
        return new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int scrollState) {
                Logger.debug(TAG, "RecyclerView---onScrollStateChanged");
                // 0 and 1 are RecyclerView's idle and dragging states; the settling state
                // dispatches nothing here.
                if (scrollState == 0) {
                    Logger.debug(TAG, "RecyclerView---onScrollStateChanged---exposureSwitch--SCROLL_STATE_IDLE");
                    EventManager.getInstance()
                        .dispatchEvent(SEARCH_GUID_FRAGMENT_EXPOSURE_SCENE, IEventExposure.EventType.TYPE_IDLE);
                } else if (scrollState == 1) {
                    Logger.debug(TAG, "RecyclerView---onScrollStateChanged---exposureSwitch--SCROLL_STATE_DRAGGING");
                    EventManager.getInstance()
                        .dispatchEvent(SEARCH_GUID_FRAGMENT_EXPOSURE_SCENE, IEventExposure.EventType.TYPE_TOUCH_SCROLL);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);
                Logger.debug(TAG, "RecyclerView---onScrolled");
                // The current event type is reset to idle before each scroll dispatch.
                EventManager.getInstance().setCurrentEventType(IEventExposure.EventType.TYPE_IDLE);
                EventManager.getInstance()
                    .dispatchEvent(SEARCH_GUID_FRAGMENT_EXPOSURE_SCENE, IEventExposure.EventType.TYPE_SCROLL);
            }
        };
    }

    /**
     * Returns true only when the binding exists and the host activity, cast to BaseActivity, is
     * still alive.
     */
    public final boolean isActivityValidate(@Nullable ViewDataBinding binding) {
        if (binding == null) {
            Logger.error("SearchGuidAssociateFragment", "binding is null");
            return false;
        }
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        if (!BaseActivity.isActivityAlive(baseActivity)) {
            Logger.warn("SearchGuidAssociateFragment", "activity is inValidate");
            return false;
        }
        return true;
    }

    public final void updateSpanCount() {
        if (mBinding != null) {
            // Applies the grid's horizontal margins to the root container; it is called again on
            // configuration changes.
            GridUtils.applyHorizontalMargins(mBinding.container);
        }
    }

    // 监听搜索栏分发的事件
    public final void registerEvents() {
        // Guard that keeps the handler from being registered twice.
        if (mHandler != null) {
            return;
        }
        FragmentActivity activity = getActivity();
        SearchActivity searchActivity = ClassCastUtils.cast(activity, SearchActivity.class);
        // Only a SearchActivity host gets the handler, so under the result activities the
        // search-bar events are never received.
        if (searchActivity == null) {
            return;
        }
        // The handler passes events on to onEventReceived, which reposts them through ThreadUtils
        // before they are handled.
        mHandler = (what, params) -> onEventReceived(what, params);
        Dispatcher.getInstance().registerHandler(mHandler, 38, 39);
    }

    /**
     * Parameters come in the order (params, what), the reverse of onEventReceived.
     */
    private void onEventDispatched(Object params, int what) {
        SearchBarData data = ClassCastUtils.cast(params, SearchBarData.class);
        if (data == null) {
            Logger.warn(TAG, "data is null");
            return;
        }
        // Only event 39 acts here; event 38 is registered as well but passes through without
        // effect.
        if (what == 39) {
            // Loads the associate data for the typed text, then copies that text into the
            // SearchActivity search box if the activity is alive.
            mFragViewModel.updateDirectItems(data.getSearchStr(), data.getAssociateData());
            SearchActivity searchActivity = ClassCastUtils.cast(getActivity(), SearchActivity.class);
            if (BaseActivity.isActivityAlive(searchActivity)) {
                searchActivity.setSearchText(data.getSearchStr());
            }
        }
    }

    public final void initViewModels() {
        if (mBinding == null) {
            Logger.error(TAG, "mBinding or mHugeBinding is null");
            return;
        }
        // The view model gets the search type and the simple names of the activity and fragment;
        // getActivity is non-null because onCreateView has already checked the host.
        mFragViewModel = new SearchGuidAssociateViewModel(getSearchType(), getActivity().getClass().getSimpleName(),
            getClass().getSimpleName());
        // May be null; later callers check for that separately.
        mSearchMainViewModel = getMainViewModel();
        mBinding.setGuidViewModel(mFragViewModel);
        mBinding.setMainViewModel(mSearchMainViewModel);
    }

    public final void updateSearchText() {
        if (mFragViewModel == null) {
            Logger.error(TAG, "mFragViewModel is null");
            return;
        }
        // Sends the argument text into the main view model, whose search-text LiveData then
        // reaches onSearchTextChanged.
        mSearchMainViewModel.updateSearchText(mSearchStr);
    }

    public final void registerLiveDatas() {
        // The order only affects observer registration; each LiveData delivers its current value
        // to its new observer.
        observeSearchText();
        observeSubmitSearch();
        observeRecord();
        observeLoading();
        observeKeyWordRes();
        observeHotWord();
        observeSelectedItem();
        observeDirectSearchResults();
        observeVisibleAdded();
        observeAction();
    }

    private void observeAction() {
        // Observed with the fragment itself as owner, unlike the others, which are bound to the
        // view lifecycle.
        mFragViewModel.getFnAction().observe(this, fn -> onFnClicked(fn));
    }

    public final void observeVisibleAdded() {
        // Each word added to the history is saved as a keyword 300 ms later.
        mSearchMainViewModel.getAddSearchHistory().observe(getViewLifecycleOwner(), word -> onAddSearchHistory(word));
    }

    private void onFnClicked(Fn fn) {
        JumpUtils.startBaseServiceFromHomeFn(getActivity(), fn);
    }

    public final void observeSearchText() {
        mSearchMainViewModel.getSearchText().observe(getViewLifecycleOwner(), text -> onSearchTextChanged(text));
    }

    public final void observeLoading() {
        // A true value opens the clear-history confirmation.
        mFragViewModel.getLoading().observe(getViewLifecycleOwner(), needClear -> onClearHistoryChanged(needClear));
    }

    @SuppressLint("InflateParams")
    public final void observeRecord() {
        // Each new history list rebuilds the history adapter.
        mFragViewModel.getSearchHistory().observe(getViewLifecycleOwner(), list -> showSearchRecords(list));
    }

    public final void observeKeyWordRes() {
        // A keyword emitted here is handled as a hot-word click that starts a search.
        mFragViewModel.getKeyWordData().observe(getViewLifecycleOwner(), keyWord -> queryHotWord(keyWord));
    }

    public final void observeHotWord() {
        // The hot-word list only toggles the container's visibility here; updateHotWordsView is
        // what fills it.
        mFragViewModel.getHotWords().observe(getViewLifecycleOwner(), list -> updateHotWordsVisibility(list));
    }

    public final void observeSelectedItem() {
        mFragViewModel.getSelectedMaterial().observe(getViewLifecycleOwner(), material -> onMaterialClicked(material));
    }

    public final void observeDirectSearchResults() {
        mFragViewModel.getDirectItems().observe(getViewLifecycleOwner(), list -> onDirectItemsChanged(list));
    }

    public final void observeSubmitSearch() {
        // Owned by the view, so only submissions made while this view exists are handled.
        mSearchMainViewModel.getSubmitSearch().observe(getViewLifecycleOwner(), submit -> onSubmitSearch(submit));
    }

    public final String getSearchType() {
        Bundle bundle = getArguments();
        SafeBundle safeBundle = new SafeBundle(bundle);
        // A missing bundle or key yields the comprehensive search type.
        return safeBundle.getString(SEARCH_TYPE, "type_comprehensive_search");
    }

    /**
     * Resolution order: SearchActivity gets its shared view model; the two result activities get a
     * view model built from the app context, search type and access type; any other host gets
     * null.
     */
    public final SearchMainViewModel getMainViewModel() {
        FragmentActivity activity = getActivity();
        SearchActivity searchActivity = ClassCastUtils.cast(activity, SearchActivity.class);
        if (searchActivity != null) {
            return ViewModelProviders.of(searchActivity).get(SearchMainViewModel.class);
        }
        SearchResultActivity searchResultActivity = ClassCastUtils.cast(activity, SearchResultActivity.class);
        if (searchResultActivity != null) {
            return ViewModelParameterizedProvider.of(getActivity())
                .types(Application.class, String.class, String.class)
                .with(ContextUtils.getAppContext(), getSearchType(), getAccessType())
                .get(SearchResultViewModel.class);
        }
        SearchRebateResultActivity searchRebateResultActivity = ClassCastUtils.cast(activity,
            SearchRebateResultActivity.class);
        if (searchRebateResultActivity != null) {
            return ViewModelParameterizedProvider.of(getActivity())
                .types(Application.class, String.class, String.class)
                .with(ContextUtils.getAppContext(), getSearchType(), getAccessType())
                .get(SearchRebateResultViewModel.class);
        }
        Logger.error(TAG, "getSearchMainViewModel error");
        return null;
    }

    public final String getAccessType() {
        Bundle arguments = getArguments();
        SafeBundle safeBundle = new SafeBundle(arguments);
        // The int defaults to 1 and is turned into a String to match the provider's String
        // constructor parameter.
        return String.valueOf(safeBundle.getInt("access_type", 1));
    }

    // 显示历史搜索内容
    private void showSearchRecords(List<SearchHistory> list) {
        // Null or empty history hides the whole history block.
        if (ArrayUtils.isNullOrEmpty(list)) {
            ViewUtils.setVisibility(mHistoryLayout, View.GONE);
            return;
        }
        FragmentActivity activity = getActivity();
        if (!BaseActivity.isActivityAlive(activity)) {
            Logger.error(TAG, "context is null");
            return;
        }

        // 仅显示前10个历史记录
        if (list.size() > 10) {
            // Only the first 10 entries are shown, for example 14 records show entries 0 to 9;
            // subList is a view of the given list.
            list = list.subList(0, 10);
        }
        // An effectively final copy so the click listener can index into it.
        List<SearchHistory> historyList = list;
        SearchRecordsAdapter adapter = new SearchRecordsAdapter(getContext(), list,
            new SearchRecordsAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // Source "2" is recorded for history clicks before the jump, while hot-word
                    // clicks use "3".
                    setSearchResultFrom("2");
                    // Only the first segment of the stored content, after splitting on ":", is
                    // searched and saved.
                    final String history = StringUtils.split(historyList.get(position).getContent(), ":")[0];
                    jumpToSearchResult(history);
                    // Jumps at once and saves the keyword 300 ms later through ThreadUtils.
                    ThreadUtils.postDelayed(() -> saveSearch(history), 300L);
                }

                private void saveSearch(String history) {
                    mFragViewModel.saveSearchKeyword(history);
                }
            });
        // A new adapter is built for each history update.
        mBinding.guidLayoutBinding.historyLayoutBinding.recyclerView.setAdapter(adapter);
        ViewUtils.setVisibility(mHistoryLayout, View.VISIBLE);
    }

    // 查询搜索前页的卡片数据
    public final void queryWidgetData() {
        if (mBinding == null) {
            return;
        }
        // Reads only the cached base content; with no cache or no tab infos nothing is loaded.
        BaseContentRsp rsp = BaseContentCache.getInstance().getCachedData();
        if (rsp == null || rsp.getTabInfos() == null) {
            return;
        }
        List<TabInfo> tabInfos = rsp.getTabInfos();
        TabInfo searchTabInfo = null;
        String parentId = getParentTabId();
        // With an empty parent id the first FWH_SUB_SS tab wins; otherwise the tab must also have
        // this parent id, for example parent "p1" skips an FWH_SUB_SS tab whose parent is "p2".
        for (TabInfo tabInfo : tabInfos) {
            if (StringUtils.isEmpty(parentId)) {
                if (FWH_SUB_SS.equals(tabInfo.getTabType())) {
                    searchTabInfo = tabInfo;
                    break;
                }
            } else {
                if (parentId.equals(tabInfo.getParentTabId()) && FWH_SUB_SS.equals(tabInfo.getTabType())) {
                    searchTabInfo = tabInfo;
                    break;
                }
            }
        }
        if (searchTabInfo == null) {
            return;
        }
        // Tags the nested component view with page and tab names before its content arrives.
        mBinding.guidLayoutBinding.nestedComponentView.setActivityName(getActivity().getClass().getSimpleName());
        mBinding.guidLayoutBinding.nestedComponentView.setFragmentName(getClass().getSimpleName());
        mBinding.guidLayoutBinding.nestedComponentView.setPageName("搜索前页");
        mBinding.guidLayoutBinding.nestedComponentView.setTabType(searchTabInfo.getTabType());
        mBinding.guidLayoutBinding.nestedComponentView.setTabName(searchTabInfo.getTabName());

        // Fetches widget content asynchronously from the cache for the tab type; the result is
        // handled in acceptMainThread.
        WidgetContentCache.getInstance(searchTabInfo.getTabType())
            .setTabInfo(searchTabInfo)
            .getAsync()
            .thenAccept(new ConsumerEx<WidgetContentRsp>() {
                @Override
                public void acceptMainThread(Promise.Result<WidgetContentRsp> result) {
                    WidgetContentRsp rsp = PromiseUtils.getResult2(result, null);
                    // The response is reported even when it is null, before the emptiness check.
                    ReportEventUtil.reportWidgetContentRsp(rsp);
                    if (rsp == null || ArrayUtils.isNullOrEmpty(rsp.getContentList())) {
                        return;
                    }
                    List<WidgetContent> widgetContents = rsp.getContentList();
                    // Hot words are taken from the content first, then the full list is handed to
                    // the associate widgets LiveData.
                    updateHotWordsView(widgetContents);
                    mFragViewModel.mAssociateWidgets.setValue(widgetContents);
                }
            });
    }

    public final String getParentTabId() {
        Bundle bundle = getArguments();
        SafeBundle safeBundle = new SafeBundle(bundle);
        return safeBundle.getString("parentTabId", "");
    }

    public final void updateHotWordsView(List<WidgetContent> widgetContents) {
        if (ArrayUtils.isNullOrEmpty(widgetContents)) {
            return;
        }

        // Only the first widget with the recommend-word id is used; the loop breaks after it.
        for (WidgetContent widgetContent : widgetContents) {
            if (widgetContent.getId() != FWH_SUB_CARD_SEARCH_RECOMMEND_WORD) {
                continue;
            }

            List<WidgetData> dataList = widgetContent.getDataList();
            List<SearchHotWordRow> list = new ArrayList<>();
            // Each data entry becomes one row whose KeyWord takes its id, its keyword as the word
            // and its label as the tag.
            for (WidgetData data : dataList) {
                SearchHotWordRow row = new SearchHotWordRow();
                KeyWord keyWord = new KeyWord();
                keyWord.setId(data.getId());
                keyWord.setWord(data.getKeyword());
                keyWord.setTag(data.getLabel());
                row.setKeyWord(keyWord);
                list.add(row);
            }
            // Setting hot words triggers updateHotWordsVisibility through its observer.
            mFragViewModel.getHotWords().setValue(list);
            break;
        }
    }

    // 跳转搜索结果页
    public final void jumpToSearchResult(String searchStr) {
        // Only delegates; the main view model decides which result page opens.
        SearchMainViewModel mViewModel = mSearchMainViewModel;
        if (mViewModel == null) {
            Logger.warn("SearchGuidAssociateFragment", "mSearchMainViewModel is null");
            return;
        }
        mViewModel.jumpToSearchResult(searchStr);
    }

    private void queryAssociate(String keyword) {
        // Only saves the word as a search keyword; no query is sent from here.
        mFragViewModel.saveSearchKeyword(keyword);
    }

    // 根据热词进行搜索
    private void queryHotWord(KeyWord keyWord) {
        // Null keywords and keywords with empty text are dropped before any jump or report.
        if (keyWord == null) {
            Logger.warn(TAG, "keyWord is null");
            return;
        }
        String searchStr = keyWord.getWord();
        if (TextUtils.isEmpty(searchStr)) {
            Logger.warn(TAG, "searchStr is null");
            return;
        }

        // The source must be set before jumpToSearchResult so the main view model holds it when
        // the jump happens.
        setSearchResultFrom("3");
        jumpToSearchResult(searchStr);

        // Saves 300 ms after the jump, then reports the click with the keyword's monitors, the
        // guide page, the recommend-word location and the word.
        ThreadUtils.postDelayed(() -> saveHotWord(searchStr), 300L);
        // 上报APSWordClick埋点
        ReportEventUtil.reportMiddlePlatformEntity(ReportMiddlePlatformEntityFactory.createEntityWithParams("APSWordClick", "click",
            keyWord.getMonitors(), "P_SEARCH_GUIDE", "P_SEARCH_GUIDE_LOC_WORD_RECOMMEND", searchStr));
    }

    private void saveHotWord(String searchStr) {
        mFragViewModel.saveSearchKeyword(searchStr);
    }

    private void queryByTitle(Material searchDirectItem) {
        // Saves the material's title as the keyword.
        mFragViewModel.saveSearchKeyword(searchDirectItem.getTitle());
    }

    private void onEventReceived(int what, Object data) {
        // Reposts through ThreadUtils so onEventDispatched runs there rather than on the
        // dispatcher's calling thread.
        ThreadUtils.post(() -> onEventDispatched(data, what));
    }

    private void onSearchTextChanged(String searchText) {
        if (mFragViewModel == null) {
            Logger.error(TAG, "search guid associate viewModel is null");
            return;
        }
        int pageMode;
        // Empty text clears the associate results and returns to the guide page, reporting the
        // ranking card only if ranking items are loaded; other text starts a keyword search that
        // carries the current result source.
        if (TextUtils.isEmpty(searchText)) {
            mFragViewModel.resetAssociate();
            pageMode = SEARCH_GUID_PAGE;
            if (mFragViewModel.getRankingItems().getValue() != null) {
                reportSrvRankingExpose(pageMode);
            }
        } else {
            pageMode = SEARCH_GUID_ASSOCIATE;
            String searchResultFrom = mSearchMainViewModel == null ? "" : mSearchMainViewModel.getSearchResultFrom();
            mFragViewModel.postKeywordSearch(searchText, searchResultFrom);
        }

        // Reports only on a mode switch: typing "a" then "ab" reports once for mode 2, and
        // clearing the text reports once for mode 1.
        if (pageMode != mPageMode) {
            // 引导页或联想页切换时触发曝光
            reportGuideOrAssociate(pageMode);
        }
        mPageMode = pageMode;
    }

    private void onAddSearchHistory(String word) {
        // Saves the word after a 300 ms delay.
        ThreadUtils.postDelayed(() -> queryAssociate(word), 300L);
    }

    private void onMaterialClicked(Material searchDirectItem) {
        if (searchDirectItem == null) {
            Logger.warn(TAG, "searchDirectItem is null");
            return;
        }
        // The title save is delayed 300 ms, while the detail jump and click report run at once.
        ThreadUtils.postDelayed(() -> queryByTitle(searchDirectItem), 300L);
        jumpToServiceDetail(searchDirectItem);

        ReportEventUtil.reportMiddlePlatformEntity(ReportMiddlePlatformEntityFactory.createEntity("APSItemClick", "click",
            searchDirectItem.getMonitors(), "P_SEARCH_LINK", searchDirectItem.getTitle()));
    }

    private void onSubmitSearch(Boolean submit) {
        // The Boolean value is ignored; any emission saves the current search text and then jumps
        // with it.
        String searchText = mSearchMainViewModel.getSearchText().getValue();
        mFragViewModel.saveSearchKeyword(searchText);
        jumpToSearchResult(mSearchMainViewModel.getSearchText().getValue());
    }

    private void onDirectItemsChanged(List<DirectSearchItem> directSearchItems) {
        if (mSearchMainViewModel == null) {
            Logger.warn(TAG, "mSearchMainViewModel is null");
            return;
        }

        // Forwards the items to the main view model, then reports their exposure if the fragment
        // is visible.
        mSearchMainViewModel.updateAssociateResult(directSearchItems);
        reportSrvItemExpose();
    }

    private void onClearHistoryChanged(Boolean needClear) {
        // Only a true value opens the dialog.
        if (SafeUnbox.unbox(needClear)) {
            clearSearchHistory();
        }
    }

    // 弹框确认后清除搜索历史
    public final void clearSearchHistory() {
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        if (!BaseActivity.isActivityAlive(baseActivity)) {
            Logger.warn(TAG, "activity is not valid");
            return;
        }
        SimpleDialog dialog = new SimpleDialog();
        dialog.setMessage(ResUtils.getString(R.string.clear_search_history_hint))
            .setCanceledOnTouchOutside(true)
            .setNegative(ResUtils.getString(R.string.isw_cancel))
            .setNegativeTextColor(ResUtils.getColor(R.color.emui_black))
            .setPositive(ResUtils.getString(R.string.isw_clean_history))
            .setPositiveTextColor(ResUtils.getColor(R.color.lives_emuiColor8));
        // The negative action only runs the base handling.
        dialog.onNegativeClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                return super.handleKeyBack();
            }
        });
        // The positive action clears the history through the view model when it exists, then
        // returns the base result.
        dialog.onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                if (mFragViewModel != null) {
                    mFragViewModel.clearSearchHistory();
                }
                return super.handleKeyBack();
            }
        });
        // Shown on the activity checked above, so it is never shown on a host that is no longer
        // alive.
        dialog.show(baseActivity);
    }

    private void updateHotWordsVisibility(List<SearchHotWordRow> list) {
        // An empty or null list hides the hot-word container.
        if (ListUtil.isEmpty(list)) {
            ViewUtils.setVisibility(mHotWordsView, View.GONE);
        } else {
            ViewUtils.setVisibility(mHotWordsView, View.VISIBLE);
        }
    }

    // 跳转服务详情
    public final void jumpToServiceDetail(@NonNull Material material) {
        BaseActivity baseActivity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        if (!BaseActivity.isActivityAlive(baseActivity)) {
            Logger.warn(TAG, "is not valid");
            return;
        }
        // A public-account id is checked first, then a direct service id; other materials are only
        // logged.
        if (material.isServicePubId()) {
            Logger.info(TAG, "is hbm pub");
            // 公众号直接打开公众号
            ActionUtils.startPubPage(baseActivity, material.getPubId(), material.getPubName());
        } else if (material.isDirectServiceId()) {
            Logger.info(TAG, "is direct service");
            // 直投服务，跳转服务详情页
            PublicServiceUtil.jumpToPublicServiceSimple(material, baseActivity, null);
        } else {
            Logger.info(TAG, "unknown srv type: " + material.getSrvId());
        }
    }

    /**
     * Guide mode reports the hint keyword; any other mode reports the direct items.
     */
    public final void reportGuideOrAssociate(int pageMode) {
        if (!mIsVisible) {
            Logger.info(TAG, "is not visible");
            return;
        }
        if (pageMode == SEARCH_GUID_PAGE) {
            reportHotWordExpose();
        } else {
            reportSrvItemExpose();
        }
    }

    // 上报热词曝光
    public final void reportHotWordExpose() {
        if (mSearchMainViewModel == null) {
            Logger.warn(TAG, "(mSearchMainViewModel is null");
            return;
        }
        // The cache for this search type looks up the keyword matching the current hint text, and
        // that keyword is reported as the search-box exposure.
        WordRecommendCache cache = WordRecommendCache.requireCache(getSearchType());
        if (cache != null && mSearchMainViewModel != null) {
            KeyWord expseKeyWord = cache.findCacheWord(mSearchMainViewModel.getQueryHintText().getValue());
            if (expseKeyWord != null) {
                // 上报APSWordExpo
                ReportEventUtil.reportMiddlePlatformEntity(ReportMiddlePlatformEntityFactory.createEntityWithParams("APSWordExpo", "imp",
                    expseKeyWord.getMonitors(), "P_SEARCH_GUIDE", "P_SEARCH_GUIDE_LOC_SEARCH_BOX",
                    expseKeyWord.getWord()));
            } else {
                Logger.info(TAG, "keyWord is not found");
            }
            return;
        }
        Logger.info(TAG, "wordRecommendCache or mSearchMainViewModel is null");
    }

    public final void reportSrvRankingExpose(int pageMode) {
        Logger.info(TAG, "reportSrvRankingExpose");
        // Only the guide page reports the ranking card; unlike the other reports, this one does
        // not check mIsVisible.
        if (mSearchMainViewModel == null || pageMode != SEARCH_GUID_PAGE) {
            Logger.warn(TAG, "mSearchMainViewModel is null or pageMode is not SEARCH_GUID_PAGE");
            return;
        }

        List<SearchGuideSrvRankingItemModel> list = mFragViewModel
            .getRankingItems().getValue();
        // When ranking items have not loaded, reporting waits for them. Calls made before they
        // arrive share one observer.
        if (list == null) {
            // Reporting is deferred until the ranking items are delivered to
            // mRankingExposeObserver.
            mFragViewModel.getRankingItems().observe(getViewLifecycleOwner(), mRankingExposeObserver);
            return;
        }
        // Only the first item's card is reported, with its card id, trace id and channel id, plus
        // the partner parameters as JSON when present.
        Card card = list.get(0).getCardInfo();
        if (card != null) {
            Map<String, String> variMap = new HashMap<>(2);
            variMap.put(CID, Optional.ofNullable(card).map(cardNN -> cardNN.getCardId()).orElse(""));
            variMap.put(TID, Optional.ofNullable(card).map(Card::getApsTraceId).orElse(""));
            ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
            external.setChannel_id(Optional.ofNullable(card).map(Card::getChannelId).orElse(""));
            if (!ArrayUtils.isNullOrEmpty(card.getPartnerParamValue())) {
                external.setCp_ext_param(JSONUtils.toJsonString(card.getPartnerParamValue()));
            }
            ReportEventUtil.reportMiddlePlatformEventData("APSCardExpo", variMap, external);
        }
    }

    public final void setSearchResultFrom(String searchSource) {
        // With no main view model, the source is not recorded.
        if (mSearchMainViewModel != null) {
            mSearchMainViewModel.setSearchResultFrom(searchSource);
        }
    }

    /**
     * Static, so the field observer can use it; it builds the same APSCardExpo payload as
     * reportSrvRankingExpose.
     */
    public static void reportRankingCardExpose(List<SearchGuideSrvRankingItemModel> list) {
        Card card = list.get(0).getCardInfo();
        if (card != null) {
            Map<String, String> variMap = new HashMap<>(2);
            variMap.put(CID, Optional.ofNullable(card).map(Card::getCardId).orElse(""));
            variMap.put(TID, Optional.ofNullable(card).map(Card::getApsTraceId).orElse(""));
            ReportMiddlePlatformEntity.External external = new ReportMiddlePlatformEntity.External();
            external.setChannel_id(Optional.ofNullable(card).map(Card::getChannelId).orElse(""));
            if (!ArrayUtils.isNullOrEmpty(card.getPartnerParamValue())) {
                external.setCp_ext_param(JSONUtils.toJsonString(card.getPartnerParamValue()));
            }
            ReportEventUtil.reportMiddlePlatformEventData("APSCardExpo", variMap, external);
        }
    }

    public final void reportSrvItemExpose() {
        if (!mIsVisible) {
            Logger.info("SearchGuidAssociateFragment", "is not visible");
            return;
        }

        // Reads the current direct items; null or empty means nothing to report.
        List<DirectSearchItem> directItems = mFragViewModel.getDirectItems().getValue();
        if (ArrayUtils.isNullOrEmpty(directItems)) {
            Logger.info("SearchGuidAssociateFragment", "directItems is null");
            return;
        }

        // One exposure is sent per item that has a material; null items and items without a
        // material are skipped.
        for (DirectSearchItem direct : directItems) {
            if (direct == null) {
                Logger.warn("SearchGuidAssociateFragment", "directItems is null");
                continue;
            }
            Material searchDirectItem = direct.getMaterial();
            if (searchDirectItem == null) {
                Logger.warn("SearchGuidAssociateFragment", "material is null");
                continue;
            }

            // 上报APSItemExpo
            ReportEventUtil.reportMiddlePlatformEntity(ReportMiddlePlatformEntityFactory.createEntity("APSItemExpo", "imp",
                searchDirectItem.getMonitors(), "P_SEARCH_LINK", searchDirectItem.getTitle()));
        }
    }

    @Override
    public LinkedHashMap<String, String> getLifeServiceMap() {
        // Insertion order is kept, so "hotWord" comes before "page" when present.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();

        // The hint text is included only on the guide page.
        if (mPageMode == SEARCH_GUID_PAGE && mSearchMainViewModel != null) {
            map.put("hotWord", mSearchMainViewModel.getQueryHintText().getValue());
        }

        // The mode is stored as text, for example "2" on the associate page.
        map.put("page", String.valueOf(mPageMode));

        return map;
    }
}

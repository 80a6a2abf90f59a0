/*
 * Loads and presents a nearby store detail page. getData reads per-partner button rules from the
 * active config cache, then either switches the shared CommonState to a blocking child, overseas
 * or offline state, or requests the detail through GetNearByDetailTask. A successful response is
 * kept in detail, and parseNearByDetailRsp spreads it into LiveData groups for the store header,
 * discount, recommendation, review and heading sections, plus a visibility flag for each more
 * button. Click events built in the constructor read the stored detail to open partner app links
 * and report clicks. Dispatcher handlers for account and network events run loading again while
 * the page is blocked.
 */
package com.huawei.lives.ui.model;

import android.text.TextUtils;

import androidx.core.text.BidiFormatter;
import androidx.lifecycle.MutableLiveData;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.live.core.http.message.NearByDetailRsp;
import com.huawei.live.core.http.model.distribute.LinkInfo;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.sp.UserInfoManager;
import com.huawei.live.core.task.ConsumerEx;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SingleLiveEvent;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.task.GetNearByDetailTask;
import com.huawei.lives.ui.NearDetailActivity;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.StartActivityUtils;
import com.huawei.lives.viewmodel.component.CommonHolder;
import com.huawei.lives.viewmodel.component.CommonState;
import com.huawei.skytone.framework.concurrent.Action0;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * View model for the detail screen. tradingType is only logged; itemId and type drive every
 * request and supply the partner and service ids used in click reports.
 */
public class NearDetailViewModel extends BaseViewModel {
    private static final String TAG = "NearDetailViewModel";

    /**
     * Pushed to scoreStep whenever a valid score is shown, so the stars move in steps of 0.5.
     */
    private static final float STEP_SIZE = 0.5f;
    // 门店信息
    public StoreInfo storeInfo;
    // 为你推荐
    public Recommend recommend;
    // 优惠抢购
    public Discount discount;
    // 用户评论
    public Comment comment;

    /**
     * 底部组件数据
     */
    public CommonHolder commonHolder;
    // 底部组件状态
    public CommonState commonState;
    // 商圈模式头部标题
    public StoreRecommend storeRecommend;

    // 是否显示更多按钮
    public BooleanLiveData showMoreBtn = new BooleanLiveData();
    // 是否是商圈跳转模式
    public BooleanLiveData showTradingArea = new BooleanLiveData();
    /**
     * Set from each response that has a code of "200" and carries data, before any section is
     * filled.
     */
    private final SingleLiveEvent<String> cpName = new SingleLiveEvent<>();
    private final SingleLiveEvent<String> cpLogo = new SingleLiveEvent<>();

    private final LiveEvent onRetryClickEvent;

    private final LiveEvent networkClickEvent;

    public final LiveEvent moreBottomClickEvent;
    // 优惠抢购模块的更多按钮点击事件
    private final LiveEvent moreDiscountClickEvent;

    // 为你推荐模块的更多按钮点击事件
    private final LiveEvent morePhoneShowClickEvent;

    // 用户评论模块的更多按钮点击事件
    public final LiveEvent moreCommentClickEvent;

    // 界面的传参
    private final String mItemId;
    /**
     * Kept so that a retry and a reload after network recovery send the same type as the first
     * request.
     */
    private String mType;
    // 数据详情
    private NearByDetailRsp.DataDetail detail;

    /**
     * Maps a partner id to its configured show type, which isMoreButtonVisible reads. It is null
     * until getData first runs and is rebuilt on every getData call.
     */
    private HashMap<String, Integer> cpIdTypeMap;

    /**
     * 门店页的状态
     */
    public interface OpenStatus {
    }

    /**
     * Builds every section holder before anything reads them, sets the first trading-area flag
     * from type and registers the account and network handlers. No data is requested until getData
     * is called.
     */
    public NearDetailViewModel(String itemId, String type, String tradingType) {
        storeInfo = new StoreInfo();
        recommend = new Recommend();
        discount = new Discount();
        comment = new Comment();
        commonHolder = new CommonHolder();
        commonState = new CommonState();
        storeRecommend = new StoreRecommend();
        Logger.debugObject(TAG, "NearDetailViewModel build");
        this.mItemId = itemId;
        this.mType = type;
        // This is only the first value. parseNearByDetailRsp overwrites it when the response
        // carries a non-empty type. Only the exact string "TRADINGAREA" gives true.
        showTradingArea.setValue(StringUtils.equalsSafe(type, "TRADINGAREA"));
        getCommonState().combineAll();
        // Both registrations pass their unregister calls to onDestroy, so the handlers are removed
        // together with the view model.
        registerAccountChange();
        registerNetWorkChange();

        // When offline, the retry button only shows a toast and leaves the current state as it is.
        // Otherwise it sends the request again with the stored itemId and type.
        onRetryClickEvent = new LiveEvent(() -> {
            Logger.info(TAG, "set network layout click success");
            if (!NetworkUtils.isConnectedToNetwork()) {
                ToastUtils.showShortToastSafe(ResUtils.getString(R.string.hw_loading_no_network));
                return;
            }
            requestData(getMItemId(), getMType());
        });
        // Opens the airplane mode settings screen from the current top activity.
        networkClickEvent = new LiveEvent(() -> {
            Logger.info(TAG, "set network layout click success");
            Optional.of(BaseActivity.getTopActivity()).ifPresent(StartActivityUtils::startAirplaneModeSettings);
        });
        // Handles the more button of the discount section, which follows the preference link and
        // reports clickLocation "3". Nothing happens until a response has set detail, or when that
        // link is absent.
        moreDiscountClickEvent = new LiveEvent(new Action0() {

            // Jumps with the partner id taken from the response, not the one split from itemId,
            // and then reports the click with the shared fields from getMaps.
            private void openMoreLink(NearByDetailRsp.DataDetail dataDetail, LinkInfo linkInfo) {
                JumpUtils.jumpToAppLink(
                        ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class), dataDetail.getCpId(),
                        linkInfo.getNativeApp());

                LinkedHashMap<String, String> maps = getMaps();
                maps.put("clickLocation", "3");

                ReportEventUtil.reportEventData("evtNearbyServiceCpButtonClick",
                        NearDetailActivity.class.getName(), null, maps);
            }

            private void handleMoreLink(NearByDetailRsp.DataDetail dataDetail) {
                Optional.ofNullable(dataDetail.getMorePreferenceLink()).ifPresent(
                        linkInfo -> openMoreLink(dataDetail, linkInfo));
            }

            @Override
            public void call() {
                Logger.debugObject(TAG, "moreDiscountClickEvent.");
                Optional.ofNullable(getDetail()).ifPresent(this::handleMoreLink);
            }
        });
        // Handles the more button of the recommend section. It follows the recommend link and
        // reports clickLocation "0", and it does nothing while detail or the link is null.
        morePhoneShowClickEvent = new LiveEvent(() -> {
            Logger.debugObject(TAG, "morePhoneShowClickEvent.");
            Optional.ofNullable(getDetail()).ifPresent(dataDetail -> {
                Optional.ofNullable(dataDetail.getMoreRecommendLink()).ifPresent(linkInfo -> {
                    JumpUtils.jumpToAppLink(
                            ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class), dataDetail.getCpId(),
                            linkInfo.getNativeApp());

                    LinkedHashMap<String, String> maps = getMaps();
                    maps.put("clickLocation", "0");
                    ReportEventUtil.reportEventData("evtNearbyServiceCpButtonClick",
                            NearDetailActivity.class.getName(), null, maps);
                });
            });
        });
        // Handles the more button of the review section. It follows the review link and reports
        // clickLocation "1", using the same jump-then-report order as the discount handler.
        moreCommentClickEvent = new LiveEvent(new Action0() {
            @Override
            public void call() {
                Logger.debugObject(TAG, "moreCommentClickEvent.");
                Optional.ofNullable(getDetail()).ifPresent(this::handleMoreLink);
            }
            private void handleMoreLink(NearByDetailRsp.DataDetail dataDetail) {
                Optional.ofNullable(dataDetail.getMoreReviewLink())
                    .ifPresent(linkInfo -> openMoreLink(dataDetail, linkInfo));
            }
            private void openMoreLink(NearByDetailRsp.DataDetail dataDetail, LinkInfo linkInfo) {
                JumpUtils.jumpToAppLink(
                        ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class), dataDetail.getCpId(),
                        linkInfo.getNativeApp());

                LinkedHashMap<String, String> maps = getMaps();
                maps.put("clickLocation", "1");

                ReportEventUtil.reportEventData("evtNearbyServiceCpButtonClick",
                        NearDetailActivity.class.getName(), null, maps);
            }

        });
        // The bottom more button opens the same recommend link as morePhoneShowClickEvent but
        // reports clickLocation "2", so the two entry points can be told apart in reports.
        moreBottomClickEvent = new LiveEvent(() -> {
            Logger.debugObject(TAG, "moreBottomClickEvent.");
            Optional.ofNullable(getDetail()).ifPresent(dataDetail -> {
                Optional.ofNullable(dataDetail.getMoreRecommendLink()).ifPresent(linkInfo -> {
                    JumpUtils.jumpToAppLink(
                        ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class), dataDetail.getCpId(),
                        linkInfo.getNativeApp());

                    LinkedHashMap<String, String> maps = getMaps();
                    maps.put("clickLocation", "2");
                    ReportEventUtil.reportEventData("evtNearbyServiceCpButtonClick",
                        NearDetailActivity.class.getName(), null, maps);
                });
            });
        });
        Logger.debugObject(TAG, "NearDetailViewModel tradingType " + tradingType);
    }

    /**
     * Bindings for the store header, filled only by feedDataDetail. Each visible flag decides
     * whether the value fields beside it are shown.
     */
    public static class StoreInfo {
        public final BooleanLiveData storeInfoVisible = new BooleanLiveData();
        // 主标题
        public final SingleLiveEvent<String> subtitle = new SingleLiveEvent<>();
        // 评分的显示
        public final BooleanLiveData scoreVisible = new BooleanLiveData();
        // 评分的星星显示
        public final SingleLiveEvent<Float> scoreValue = new SingleLiveEvent<>();
        // 星星的步长
        public final SingleLiveEvent<Float> scoreStep = new SingleLiveEvent<>();
        // 评分的数值显示（x.x Scores）
        public final SingleLiveEvent<String> scoreText = new SingleLiveEvent<>();
        // 价格的显示
        public final SingleLiveEvent<String> price = new SingleLiveEvent<>();
        public final SingleLiveEvent<String> headline = new SingleLiveEvent<>();
        // 标签的显示
        public final BooleanLiveData labelsVisible = new BooleanLiveData();
        // 标签的显示（各种标签）
        public final SingleLiveEvent<List<String>> labels = new SingleLiveEvent<>();
        // 营业状态是否显示
        public final BooleanLiveData statusVisible = new BooleanLiveData();
        // 营业状态的显示（营业中、停业中...）
        public final SingleLiveEvent<String> statusText =  new SingleLiveEvent<>();
        // 营业状态的颜色
        public final MutableLiveData<Integer> statusColor = new MutableLiveData<>();
        // 营业时间的显示
        public final SingleLiveEvent<String> hours = new SingleLiveEvent<>();
        /**
         * Set true only when the response has non-empty open hours.
         */
        public final BooleanLiveData hoursVisible = new BooleanLiveData();
        // 地址的显示
        public final SingleLiveEvent<String> address = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getAddress() {
            return address;
        }

        public SingleLiveEvent<String> getStatusText() {
            return statusText;
        }

        public MutableLiveData<Integer> getStatusColor() {
            return statusColor;
        }

        public BooleanLiveData getStatusVisible() {
            return statusVisible;
        }

        public SingleLiveEvent<String> getHours() {
            return hours;
        }

        public BooleanLiveData getHoursVisible() {
            return hoursVisible;
        }

        public BooleanLiveData getStoreInfoVisible() {
            return storeInfoVisible;
        }

        public SingleLiveEvent<List<String>> getLabels() {
            return labels;
        }

        public BooleanLiveData getLabelsVisible() {
            return labelsVisible;
        }

        public SingleLiveEvent<String> getPrice() {
            return price;
        }

        public SingleLiveEvent<String> getScoreText() {
            return scoreText;
        }

        public BooleanLiveData getScoreVisible() {
            return scoreVisible;
        }

        public SingleLiveEvent<Float> getScoreValue() {
            return scoreValue;
        }

        public SingleLiveEvent<Float> getScoreStep() {
            return scoreStep;
        }

        public SingleLiveEvent<String> getSubtitle() {
            return subtitle;
        }
    }

    /**
     * Bindings for the recommendation list. In trading-area mode feedRecommend hides this section
     * and shows StoreRecommend instead, but it still sets the list.
     */
    public static class Recommend {
        public final BooleanLiveData recommendVisible = new BooleanLiveData();
        public final SingleLiveEvent<String> recommendTitle = new SingleLiveEvent<>();
        public final SingleLiveEvent<String> moreRecommendLinkName = new SingleLiveEvent<>();
        public final SingleLiveEvent<ArrayList<NearByDetailRsp.NearByRecommondBody>> recommendList = new SingleLiveEvent<>();
        public final SingleLiveEvent<ArrayList<String>> recommendTags = new SingleLiveEvent<>();
        /**
         * Set by isMoreButtonVisible from the recommend link and the partner's configured show
         * type.
         */
        public BooleanLiveData moreRecommendVisible = new BooleanLiveData();

        /**
         * Static raw-typed accessor that feedRecommend uses to push the list.
         */
        public static SingleLiveEvent getMoreRecommendLinkName(Recommend recommend) {
            return recommend.moreRecommendLinkName;
        }

        public static SingleLiveEvent getRecommendList(Recommend recommend) {
            return recommend.recommendList;
        }

        public SingleLiveEvent<String> getMoreRecommendLinkName() {
            return moreRecommendLinkName;
        }

        public SingleLiveEvent<ArrayList<NearByDetailRsp.NearByRecommondBody>> getRecommendList() {
            return recommendList;
        }

        public BooleanLiveData getRecommendVisible() {
            return recommendVisible;
        }

        public BooleanLiveData getMoreRecommendVisible() {
            return moreRecommendVisible;
        }
    }

    /**
     * Bindings for the discount list. feedDiscount hides this section in trading-area mode even
     * when the response has items.
     */
    public static class Discount {
        public final BooleanLiveData discountVisible = new BooleanLiveData();
        public final SingleLiveEvent<String> discountTitle = new SingleLiveEvent<>();
        public final SingleLiveEvent<String> moreDiscountLinkName = new SingleLiveEvent<>();
        public final SingleLiveEvent<ArrayList<NearByDetailRsp.NearByRecommondBody>> discountList = new SingleLiveEvent<>();
        public final SingleLiveEvent<ArrayList<String>> discountTags = new SingleLiveEvent<>();
        public BooleanLiveData moreDiscountVisible = new BooleanLiveData();

        /**
         * Static accessor that feedDiscount uses for every visibility change.
         */
        public static BooleanLiveData getDiscountVisible(Discount discount) {
            return discount.discountVisible;
        }

        public static SingleLiveEvent getDiscountList(Discount discount) {
            return discount.discountList;
        }

        public BooleanLiveData getDiscountVisible() {
            return discountVisible;
        }

        public SingleLiveEvent<String> getMoreDiscountLinkName() {
            return moreDiscountLinkName;
        }

        public SingleLiveEvent<ArrayList<NearByDetailRsp.NearByRecommondBody>> getDiscountList() {
            return discountList;
        }

        public BooleanLiveData getMoreDiscountVisible() {
            return moreDiscountVisible;
        }
    }

    /**
     * Bindings for the review list, shown whenever the response has at least one review.
     */
    public static class Comment {
        public final BooleanLiveData commentVisible = new BooleanLiveData();
        public final SingleLiveEvent<ArrayList<NearByDetailRsp.NearByReviewBody>> reviewList = new SingleLiveEvent<>();
        public final SingleLiveEvent<String> moreReviewLinkName = new SingleLiveEvent<>();
        public BooleanLiveData moreCommentVisible=new BooleanLiveData();

        public static BooleanLiveData getCommentVisible(Comment comment) {
            return comment.commentVisible;
        }

        public static SingleLiveEvent getReviewList(Comment comment) {
            return comment.reviewList;
        }

        public SingleLiveEvent<String> getMoreReviewLinkName() {
            return moreReviewLinkName;
        }

        public BooleanLiveData getCommentVisible() {
            return commentVisible;
        }

        public SingleLiveEvent<ArrayList<NearByDetailRsp.NearByReviewBody>> getReviewList() {
            return reviewList;
        }

        public BooleanLiveData getMoreCommentVisible() {
            return moreCommentVisible;
        }
    }

    /**
     * Heading shown in trading-area mode in place of the recommend section. Its title reuses the
     * recommend link name from the response.
     */
    public static class StoreRecommend {

        public final BooleanLiveData storeRecommendVisible = new BooleanLiveData();
        public final SingleLiveEvent<String> storeRecommendTitle = new SingleLiveEvent<>();

        public SingleLiveEvent<String> getStoreRecommendTitle() {
            return storeRecommendTitle;
        }

        public BooleanLiveData getStoreRecommendVisible() {
            return storeRecommendVisible;
        }

    }

    /**
     * Entry point for loading. The config map is built first so that isMoreButtonVisible can use
     * it when the response arrives. A child account, an overseas account or no network stops the
     * flow before any request is made.
     */
    public void getData() {
        initNearByShowType();
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()
                || !NetworkUtils.isConnectedToNetwork()) {
            initSpecialState();
            return;
        }
        requestData(mItemId, mType);
    }

    /**
     * cp监控配置初始化,便于判断页面上的跳转,更多中的按钮是否显示
     */
    private void initNearByShowType() {
        // Every call clears and refills the map, so a partner dropped from the config loses its
        // buttons on the next load. If a partner id appears twice, the later entry's show type
        // wins.
        List<ActiveConfig.Other.NearByShowType> nearByShowTypes
                = ActiveConfigCache.getInstance().getNearByShowTypes();
        if (cpIdTypeMap == null) {
            cpIdTypeMap = new HashMap<>(10);
        }
        cpIdTypeMap.clear();
        for (ActiveConfig.Other.NearByShowType nearByShowType : nearByShowTypes) {
            cpIdTypeMap.put(nearByShowType.getCpId(), nearByShowType.getShowType());
        }
    }

    /**
     * 初始化特殊的状态
     */
    private void initSpecialState() {
        // The account checks come first, so a child account with no network still gets the child
        // state rather than the no-network state.
        Logger.debugObject(TAG, "initSpecialState");
        // 儿童账号和海外账号增加特殊的业务拦截
        if (UserInfoManager.isChildAccount() || UserInfoManager.isOverseaAccount()) {
            Logger.info(TAG,"initErrorState toChild");
            getCommonState().toChild();
        } else if (!NetworkUtils.isConnectedToNetwork()) {
            Logger.info(TAG,"initErrorState toNoNetwork");
            getCommonState().toNoNetwork();
        }
    }

    /**
     * One handler serves events 15, 12 and 16. handleAccountChange ignores eventId and param and
     * reads the account type again.
     */
    private void registerAccountChange() {
        Dispatcher.Handler handler = this::handleAccountChange;
        Dispatcher.getInstance().registerHandler(handler, 15, 12, 16);
        onDestroy(() -> Dispatcher.getInstance().unregisterHandler(handler, 15, 12, 16));
    }

    /**
     * 处理账号的变化的逻辑
     */
    public void handleAccountChange(int eventId, Object param) {
        // Reads both flags fresh on every event rather than trusting the current page state.
        boolean isChildUser = UserInfoManager.isChildAccount();
        boolean isOverseaUser = UserInfoManager.isOverseaAccount();
        Logger.debugObject(TAG, "handleAccountChange isChildUser:" + isChildUser + " isOverseaUser:" + isOverseaUser);
        if (isChildUser || isOverseaUser) {
            // The texts for the blocked state are set before the switch to the child state, so the
            // blocked view appears with its final wording.
            setAccountContent();
            getCommonState().toChild();
        } else {
            // 从儿童或者海外账号退出登录到普通账号
            Logger.debugObject(TAG,"handleAccountChange toSuccess");
            // Only the child state is left on switching to a normal account. The page loads the
            // data again, and any other state is kept.
            if (getCommonState().isChild()) {
                // getData runs every check again, so a switch while offline ends in the no-network
                // state instead of a request.
                getData();
            }
        }
    }

    /**
     * 根据账号的类型，设置相关的文档显示
     */
    public void setAccountContent() {
        // Any account that is not a child account gets the overseas texts. The method is only
        // called when one of the two flags is set.
        if (UserInfoManager.isChildAccount()) {
            getCommonHolder().getPrimaryText().setValue(ResUtils.getString(R.string.child_account_content));
            getCommonHolder().getSecondaryText().setValue(ResUtils.getString(R.string.tab_order_list_go_login));
        } else {
            getCommonHolder().getPrimaryText().setValue(ResUtils.getString(R.string.tab_oversea_content_new));
            getCommonHolder().getSecondaryText().setValue(ResUtils.getString(R.string.tab_oversea_account));
        }
    }

    /**
     * 注册网络变化广播事件
     */
    private void registerNetWorkChange() {
        // Only event 2, the one logged as network connect, is handled. A reload happens only from
        // the no-network state, so a connect while data or an error is showing changes nothing.
        Dispatcher.Handler handler = (eventId, param) -> {
            if (eventId == 2) {
                Logger.info(TAG,"network connect");
                if (getCommonState().isNoNetwork()) {
                    requestData(mItemId, mType);
                }
            }
        };
        Dispatcher.getInstance().registerHandler(handler,
                2);
        onDestroy(() -> Dispatcher.getInstance().unregisterHandler(handler,
                2));
    }

    /**
     * 请求相关的数据
     */
    private void requestData(String itemId, String type) {
        Logger.info(TAG,"requestData start");
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "requestData itemId " + itemId);
        }
        // A null or empty itemId goes straight to the error state without a network call.
        if (TextUtils.isEmpty(itemId)) {
            getCommonState().toError();
            return;
        }
        // The loading state stays until the callback below moves it to error or success.
        getCommonState().toLoading();
        GetNearByDetailTask.Params params = GetNearByDetailTask.Params.builder().itemId(itemId).type(type).build();
        GetNearByDetailTask.getInstance().startPrepare(params).thenAccept(new ConsumerEx<NearByDetailRsp>() {
            @Override
            public void acceptMainThread(Promise.Result<NearByDetailRsp> result) {
                // A failed task yields the null default, which is treated the same as a missing
                // response.
                NearByDetailRsp nearByDetailRsp = PromiseUtils.getResult2(result,null);
                if (nearByDetailRsp == null) {
                    Logger.error(TAG, "rsp is null.");
                    getCommonState().toError();
                    return;
                }
                parseNearByDetailRsp(nearByDetailRsp);
            }
        });
    }

    /**
     * Turns a response into page state in a fixed order: the code check, storing the detail, the
     * trading-area flag, the link names, the more buttons, the store header, and last the three
     * body lists.
     */
    private void parseNearByDetailRsp(NearByDetailRsp nearByDetailRsp) {
        String rspCode = nearByDetailRsp.getCode();
        Logger.info(TAG,"parseNearByDetailRsp rspCode " + rspCode);
        // Any code other than the string "200", null included, ends in the error state, and detail
        // keeps its previous value.
        if (!"200".equals(rspCode)) {
            getCommonState().toError();
            return;
        }
        // Success is set before the data check, so a response without data shows the success state
        // with the sections left as they were.
        getCommonState().toSuccess();
        NearByDetailRsp.DataDetail dataDetail = nearByDetailRsp.getData();
        if (dataDetail == null) {
            Logger.error(TAG, "dataDetail is null.");
            return;
        }
        // 记录数据
        this.detail = dataDetail;
        getCpName().setValue(detail.getCpName());
        getCpLogo().setValue(detail.getCpIconUrl());
        String rspType = detail.getType();
        Logger.info(TAG,"parseNearByDetailRsp rspType " + rspType);
        // This is updated before the feed methods below because feedDataDetail, feedDiscount and
        // feedRecommend all read the flag.
        if (!TextUtils.isEmpty(rspType)) {
            showTradingArea.setValue(StringUtils.equalsSafe(rspType, "TRADINGAREA"));
        }
        // 更多推荐的标题
        getStoreRecommend().getStoreRecommendTitle().setValue(
                BidiFormatter.getInstance().unicodeWrap(detail.getMoreRecommendLinkName()));
        // unicodeWrap marks each link name with its own text direction, so mixed left-to-right and
        // right-to-left names display in the right order. The heading title set just above wraps
        // the same recommend name.
        getRecommend().getMoreRecommendLinkName().setValue(
                BidiFormatter.getInstance().unicodeWrap(detail.getMoreRecommendLinkName()));
        getDiscount().getMoreDiscountLinkName().setValue(
                BidiFormatter.getInstance().unicodeWrap(detail.getMorePreferenceLinkName()));
        getComment().getMoreReviewLinkName().setValue(
                BidiFormatter.getInstance().unicodeWrap(detail.getMoreReviewLinkName()));
        // The three section buttons each check their own link. The bottom button at the end reuses
        // the recommend link, so it always gets the same result as the recommend section button.
        isMoreButtonVisible(detail.getCpId(),
                Optional.ofNullable(detail.getMoreRecommendLink()).map(LinkInfo::getNativeApp).get(),
                getRecommend().getMoreRecommendVisible());
        isMoreButtonVisible(detail.getCpId(),
                Optional.ofNullable(detail.getMorePreferenceLink()).map(LinkInfo::getNativeApp).get(),
                getDiscount().getMoreDiscountVisible());
        isMoreButtonVisible(detail.getCpId(),
                Optional.ofNullable(detail.getMoreReviewLink()).map(LinkInfo::getNativeApp).get(),
                getComment().getMoreCommentVisible());
        // 判断底部更多按钮是否需要显示
        isMoreButtonVisible(detail.getCpId(),
                Optional.ofNullable(detail.getMoreRecommendLink()).map(LinkInfo::getNativeApp).get(), showMoreBtn);
        // 门店信息
        feedDataDetail(detail);
        // The store header is filled even when the body is missing. In that case the three lists
        // and their visibility keep their previous values.
        NearByDetailRsp.BodyInfo bodyInfo = detail.getBody();
        if (bodyInfo == null) {
            Logger.error(TAG, "bodyInfo is null.");
            return;
        }
        // 优惠抢购列表
        feedDiscount(bodyInfo.getPreContents());
        // 为你推荐列表
        feedRecommend(bodyInfo.getRecContents());
        // 用户点评列表
        feedReview(bodyInfo.getReviews());
    }

    /**
     * 门店信息模块的数据填充
     */
    private void feedDataDetail(NearByDetailRsp.DataDetail dataDetail) {
        // This branch only runs for a direct null argument, because the only caller has already
        // checked detail for null.
        if (dataDetail == null) {
            getStoreInfo().getStoreInfoVisible().setFalse();
            return;
        }
        getStoreInfo().getStoreInfoVisible().setTrue();
        String title = dataDetail.getNearDetailSubtitle();
        String rating = dataDetail.getScore();
        // 主标题
        storeInfo.getSubtitle().setValue(BidiFormatter.getInstance().unicodeWrap(title));
        // 营业时长
        storeInfo.getHoursVisible().setValue(!TextUtils.isEmpty(dataDetail.getOpenHours()));
        // 营业状态
        storeInfo.getStatusVisible().setValue(!TextUtils.isEmpty(dataDetail.getOpenStatus()));
        // Only "1" counts as open. Any other value, an empty one included, gets the closed text
        // and colour, and statusVisible then hides the empty case.
        if (StringUtils.equalsSafe(dataDetail.getOpenStatus(),"1")) {
            storeInfo.getStatusText().setValue(ResUtils.getString(R.string.in_business));
            storeInfo.getStatusColor().setValue(ResUtils.getColor(R.color.lives_textColorSecondaryActivated));
        } else {
            storeInfo.getStatusText().setValue(ResUtils.getString(R.string.not_operating));
            storeInfo.getStatusColor().setValue(ResUtils.getColor(R.color.lives_colorSecondary));
        }
        storeInfo.getHours().setValue(dataDetail.getOpenHours());

        // 首先，获取评分的数值
        float rate = StringUtils.isEmpty(rating) ? -1.0F : StringUtils.toFloat(rating, -1.0F);
        if (rate < 0.0F) {
            storeInfo.getScoreVisible().setFalse();
        } else {
            // 评分
            storeInfo.getScoreVisible().setTrue();
            // 评分的显示
            storeInfo.getScoreValue().setValue(rate);
            // 星星的步长
            storeInfo.getScoreStep().setValue(STEP_SIZE);
        }
        // x.x Scores 分数的显示
        String scoreText = StringUtils.isEmpty(rating) ? "" : ResUtils.getFormattedString(R.string.staggered_product_review_scores, rating.trim());
        storeInfo.getScoreText().setValue(scoreText);
        // 价格
        if (showTradingArea.isTrue()) {
            storeInfo.getPrice().setValue("");
        } else {
            storeInfo.getPrice().setValue(dataDetail.getPrice());
        }
        // 地址
        String address = dataDetail.getAddress();
        storeInfo.getAddress().setValue(address);
        // 标签
        List<String> tags = dataDetail.getLabel();
        // A null or empty tag list hides the labels row and leaves the previous labels value in
        // place.
        if (ArrayUtils.isNullOrEmpty(tags)) {
            storeInfo.getLabelsVisible().setFalse();
        } else {
            storeInfo.getLabelsVisible().setTrue();
            storeInfo.getLabels().setValue(tags);
        }
    }

    private void feedDiscount(ArrayList<NearByDetailRsp.NearByRecommondBody> preContents) {
        // An empty list hides the section and keeps the old list value. A later success without
        // discounts therefore shows nothing rather than stale items.
        if (ArrayUtils.isNullOrEmpty(preContents)) {
            Logger.info(TAG, "preContents is empty.");
            NearDetailViewModel.Discount.getDiscountVisible(getDiscount()).setFalse();
            return;
        }
        if (showTradingArea.isTrue()) {
            NearDetailViewModel.Discount.getDiscountVisible(getDiscount()).setFalse();
            return;
        }
        // sizeOrZero is used in the log so that the message never fails on the list.
        Logger.debugObject(TAG, "feedDiscount preContents size " + ArrayUtils.sizeOrZero(preContents));
        NearDetailViewModel.Discount.getDiscountVisible(getDiscount()).setTrue();
        NearDetailViewModel.Discount.getDiscountList(getDiscount()).setValue(preContents);
    }

    private void feedRecommend(ArrayList<NearByDetailRsp.NearByRecommondBody> recContents) {
        // An empty list hides both the recommend section and the trading-area heading, so neither
        // shows in either mode.
        if (ArrayUtils.isNullOrEmpty(recContents)) {
            Logger.info(TAG, "recContents is empty.");
            getRecommend().getRecommendVisible().setFalse();
            getStoreRecommend().getStoreRecommendVisible().setFalse();
            return;
        }
        // Exactly one of the two sections becomes visible: the heading in trading-area mode, the
        // recommend section otherwise.
        setStoreRecommendShown(showTradingArea.isTrue());
        Logger.debugObject(TAG, "feedRecommend recContents size " + ArrayUtils.sizeOrZero(recContents));
        // 展示全部列表
        NearDetailViewModel.Recommend.getRecommendList(getRecommend()).setValue(recContents);
    }

    private void feedReview(ArrayList<NearByDetailRsp.NearByReviewBody> reviews) {
        // Reviews are not filtered by trading-area mode, unlike discounts.
        if (ArrayUtils.isNullOrEmpty(reviews)) {
            NearDetailViewModel.Comment.getCommentVisible(getComment()).setFalse();
            return;
        }
        NearDetailViewModel.Comment.getCommentVisible(getComment()).setTrue();
        NearDetailViewModel.Comment.getReviewList(getComment()).setValue(reviews);
    }

    /**
     * Always sets the two flags to opposite values, so the page never shows both sections at once.
     */
    private void setStoreRecommendShown(boolean showStoreRecommend) {
        Logger.info(TAG,"setStoreRecommendShown " + showStoreRecommend);
        if (showStoreRecommend) {
            getStoreRecommend().getStoreRecommendVisible().setTrue();
            getRecommend().getRecommendVisible().setFalse();
        } else {
            getRecommend().getRecommendVisible().setTrue();
            getStoreRecommend().getStoreRecommendVisible().setFalse();
        }
    }

    /**
     * 判断是否应该显示更多按钮
     */
    private boolean isMoreButtonVisible(String cpId, NativeAppLink monitorButtonInfo,
                                        BooleanLiveData buttonVisible) {
        // Sets buttonVisible through a chain of exits. The button is hidden for a null link, for
        // missing link keys (unless cpId is "400" or "401"), for a map that is not yet built, and
        // for a partner missing from the config. After that the configured show type decides.
        if (Logger.isDebugSupported()) {
            Logger.debugObject(TAG, "cpId: " + cpId);
        }
        if (monitorButtonInfo == null) {
            buttonVisible.setValue(false);
            return false;
        }
        // When any of the three link keys is empty, only partner ids "400" and "401" go on to the
        // config checks.
        if (isMissMonitorKey(monitorButtonInfo)) {
            Logger.info(TAG,"isMissMonitorKey");
            if (!"400".equals(cpId) && !"401".equals(cpId)) {
                buttonVisible.setValue(false);
                return false;
            }
        }
        if (cpIdTypeMap == null) {
            Logger.info(TAG, "cpIdTypeMap is null!");
            buttonVisible.setValue(false);
            return false;
        }
        // This exit hides the button but returns true, unlike the exits above, which return false.
        if (!cpIdTypeMap.containsKey(cpId)) {
            Logger.info(TAG, "no has cp!");
            buttonVisible.setValue(false);
            return true;
        }
        int showType = cpIdTypeMap.get(cpId);
        Logger.info(TAG, "showType: " + showType);
        // 判断目标应用是否存在
        boolean targetApkExist = PackageUtils.isPackageInstalled(
                ContextUtils.getAppContext(), monitorButtonInfo.getAppPackage());
        Logger.info(TAG, "targetApkExist: " + targetApkExist);
        // Show type 1 always shows the button, 2 shows it only when the app is installed, and 3
        // shows it only when the app is not installed. Any other value hides it. For example, type
        // 3 with the package installed gives false.
        switch (showType) {
            case 1:
                buttonVisible.setValue(true);
                break;
            case 2:
                buttonVisible.setValue(targetApkExist);
                break;
            case 3:
                buttonVisible.setValue(!targetApkExist);
                break;
            default:
                buttonVisible.setValue(false);
                break;
        }
        return true;
    }

    /**
     * True when the link lacks its package, app id or channel id. Any one of the three being empty
     * counts.
     */
    private boolean isMissMonitorKey(NativeAppLink monitorButtonInfo) {
        return StringUtils.isEmpty(monitorButtonInfo.getAppPackage())
                || StringUtils.isEmpty(monitorButtonInfo.getAppId())
                || StringUtils.isEmpty(monitorButtonInfo.getChannelId());
    }

    /**
     * Returns a new map on each call, so the clickLocation a caller adds never leaks into another
     * report. LinkedHashMap keeps the fields in insertion order.
     */
    private LinkedHashMap<String, String> getMaps() {
        LinkedHashMap<String, String> maps = new LinkedHashMap<>();
        maps.put("itemId", getServiceId());
        maps.put("partnerId", getCpId());
        // srvId falls back to "" until a response has set detail.
        maps.put("srvId", Optional.ofNullable(getDetail()).map(NearByDetailRsp.DataDetail::getType).orElse(""));
        maps.put("nitemId", "");
        maps.put("couponIds", "");
        return maps;
    }

    /**
     * Takes the part of itemId before the first underscore, for example "12" from "12_34". Missing
     * parts fall back to "" through getArrayOrDefault.
     */
    public String getCpId() {
        return Optional.ofNullable(getMItemId()).map(itemId ->
                ArrayUtils.getArrayOrDefault(StringUtils.splitWithLimit(itemId, "_", 2), 0, "")).get();
    }

    /**
     * Takes the part after the first underscore, for example "34" from "12_34", or "" when itemId
     * has no second part.
     */
    public String getServiceId() {
        return Optional.ofNullable(getMItemId()).map(itemId ->
                ArrayUtils.getArrayOrDefault(StringUtils.splitWithLimit(itemId, "_", 2), 1, "")).get();
    }

    public CommonHolder getCommonHolder() {
        return commonHolder;
    }

    public CommonState getCommonState() {
        return commonState;
    }

    public StoreInfo getStoreInfo() {
        return storeInfo;
    }

    public Discount getDiscount() {
        return discount;
    }

    public Comment getComment() {
        return comment;
    }

    public StoreRecommend getStoreRecommend() {
        return storeRecommend;
    }

    public BooleanLiveData getShowTradingArea() {
        return showTradingArea;
    }

    public SingleLiveEvent<String> getCpName() {
        return cpName;
    }

    public SingleLiveEvent<String> getCpLogo() {
        return cpLogo;
    }

    public LiveEvent getOnRetryClickEvent() {
        return onRetryClickEvent;
    }

    public LiveEvent getNetworkClickEvent() {
        return networkClickEvent;
    }

    public LiveEvent getMoreDiscountClickEvent() {
        return moreDiscountClickEvent;
    }

    public LiveEvent getMorePhoneShowClickEvent() {
        return morePhoneShowClickEvent;
    }

    public LiveEvent getMoreCommentClickEvent() {
        return moreCommentClickEvent;
    }

    public String getMItemId() {
        return mItemId;
    }

    public String getMType() {
        return mType;
    }

    /**
     * Null until a response with code "200" and non-null data has been parsed. Every click handler
     * checks for this before jumping.
     */
    public NearByDetailRsp.DataDetail getDetail() {
        return detail;
    }

    /**
     * Exposes the live map, not a copy. The next getData call clears and refills it.
     */
    public HashMap<String, Integer> getCpIdTypeMap() {
        return cpIdTypeMap;
    }

    public Recommend getRecommend() {
        return recommend;
    }
}

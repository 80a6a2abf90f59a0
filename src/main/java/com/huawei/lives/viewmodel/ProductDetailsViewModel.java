/*
 * Backs a product details screen: the constructor checks the passed ProductDetailsData and then
 * publishes it, the coupon, public-account and follow-button state as LiveData, and starts a
 * recommendation query and, on some systems, a main-photo query. Both queries go through
 * DistributeContentUtils.loadDistributeContent and apply the same response checks (non-null
 * response, code "200", non-empty first FillContent materials). UI clicks arrive as LiveEvent
 * objects that forward into FastActionLiveEvent fields the view observes. The only shared mutable
 * input is mDetailsData, which the initial photo step mutates in place and which every report and
 * query reads. An event-28 handler is live only between onStart and onStop and refreshes the
 * public-account state while the screen is started.
 */
package com.huawei.lives.viewmodel;

import android.text.SpannableStringBuilder;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.http.message.ConstantConfig;
import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.Content;
import com.huawei.live.core.http.model.distribute.Coupon;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Item;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Page;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.lives.R;
import com.huawei.lives.databindings.event.FastActionLiveEvent;
import com.huawei.lives.databindings.event.LiveEvent;
import com.huawei.lives.databindings.event.SafeMutableLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveData;
import com.huawei.lives.databindings.livedata.BooleanLiveDataGroup;
import com.huawei.lives.databindings.viewmodel.BaseViewModel;
import com.huawei.lives.publicservice.FollowPubConstant;
import com.huawei.lives.publicservice.FollowedPub;
import com.huawei.lives.publicservice.PublicServiceUtil;
import com.huawei.lives.publicservice.machine.Event;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.ui.ProductDetailsActivity;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.utils.DistributeContentUtils;
import com.huawei.lives.utils.SpanUtils;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.event.Dispatcher;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ProductDetailsViewModel extends BaseViewModel {
    private static final String TAG = "ProductDetailsViewModel";

    /**
     * Maps an int key to the jump-type string handed to attentionPub; the values "3" and "4" are
     * the ones attentionPub reports as click events.
     */
    public final Map<Integer, String> codeJumpTypeMap = new HashMap<>(2);
    private final FastActionLiveEvent<Void> mBackEvent = new FastActionLiveEvent<>();
    /**
     * Each LiveEvent here wraps a method reference, so triggering the action fires the matching
     * FastActionLiveEvent the view observes.
     */
    private final LiveEvent backAction = new LiveEvent(mBackEvent::call);
    private final FastActionLiveEvent<Void> mBuyClickEvent = new FastActionLiveEvent<>();
    private final LiveEvent jumpProductDetailAttention = new LiveEvent(mBuyClickEvent::call);

    private final BooleanLiveData isErrorVisible = new BooleanLiveData();
    private final BooleanLiveData isLoadingVisible = new BooleanLiveData();
    private final BooleanLiveData isContentVisible = new BooleanLiveData();
    private final SafeMutableLiveData<ProductDetailsData> productDetailsData = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<String> ratio = new SafeMutableLiveData<>();
    private final SafeMutableLiveData<Boolean> isCouponVisible = new SafeMutableLiveData<>();
    private final CouponData couponData = new CouponData();
    private final FastActionLiveEvent<Void> takeCouponClick = new FastActionLiveEvent<>();
    private final LiveEvent takeCouponAction = new LiveEvent(takeCouponClick::call);
    private final SafeMutableLiveData<Boolean> isPubVisible = new SafeMutableLiveData<>();
    private final FastActionLiveEvent<String> jumpPubHomeClick = new FastActionLiveEvent<>();
    /**
     * Forwards the received string unchanged to jumpPubHomeClick, the same event attentionPub's
     * state-machine callback fires.
     */
    private final LiveEvent<String> pubLogoAction = new LiveEvent<>(jumpPubHomeClick::setValue);
    private final SafeMutableLiveData<List<ProductDetailsData>> recommendProducts = new SafeMutableLiveData<>();
    private final BooleanLiveData isRecommendProductsVisible = new BooleanLiveData();
    private final BooleanLiveData recommendLoadingVisible = new BooleanLiveData();
    private final BooleanLiveData recommendErrorVisible = new BooleanLiveData();
    private final FastActionLiveEvent<ProductDetailsData> recommendProductClick = new FastActionLiveEvent<>();
    private final LiveEvent<ProductDetailsData> recommendProductAction = new LiveEvent<>(recommendProductClick::setValue);
    private final SafeMutableLiveData<String> pubButtonStatus = new SafeMutableLiveData();
    /**
     * Routes the received jump type into attentionPub.
     */
    private final LiveEvent<String> attentionAction = new LiveEvent<>(this::attentionPub);
    /**
     * Retry reruns the whole recommendation query, including its network check and visibility
     * updates.
     */
    private final LiveEvent recommendDataRetryAction = new LiveEvent(() -> queryRecommendData());
    /**
     * Constructor input shared by every report, query and public-account check; initProductData
     * may rewrite its main photo URL in place.
     */
    private final ProductDetailsData mDetailsData;

    /**
     * An empty title shows only the error flag and skips all loading, reporting and queries;
     * registerEvent runs in both branches, so the event-28 handler is still set up for an
     * incomplete product.
     */
    public ProductDetailsViewModel(@NonNull ProductDetailsData data) {
        codeJumpTypeMap.put(0, "3");
        codeJumpTypeMap.put(2, "4");
        mDetailsData = data;
        // Runs before any flag is set, so every later setTrue acts on a flag that already belongs
        // to its group.
        initBooleanLivaDataGroup();
        if (StringUtils.isEmpty(data.getTitle())) {
            // 缺少必要字段不进行上报
            isErrorVisible.setTrue();
        } else {
            isLoadingVisible.setTrue();
            initProductData(data);
            queryRecommendData();
        }
        registerEvent();
    }

    /**
     * Sends a CLICK_BUTTON event for the product's public account to PubStateManager; the args
     * carry a callback that fires jumpPubHomeClick with this jumpType, so the jump happens only
     * when the state machine invokes it.
     */
    private void attentionPub(String jumpType) {
        String pubId = mDetailsData.getPubId();
        String pubName = mDetailsData.getPubName();
        PubStateMachine.Args<String> args =
                new PubStateMachine.Args<>(
                        pubId,
                        pubName,
                        id -> jumpPubHomeClick.setValue(jumpType),
                        "");
        PubStateManager.getInstance().postEvent(pubId, Event.CLICK_BUTTON, args);
        // Only jump types "3" and "4" produce an "APSItemDetailClick" report, with the jump type
        // passed as the pub status.
        if ("3".equals(jumpType) || "4".equals(jumpType)) {
            Logger.info(TAG, "jump fav or jump go fav ");
            middlePlatformClickEventReport("APSItemDetailClick", jumpType);
        }
    }

    /**
     * Returns true when the coupon must not be shown: its type is not 1, one of six required
     * string fields is empty, the decimal comparison of amount against start fee gives -2 or 1, a
     * parsed value is not positive, or now is outside the start–end range.
     */
    private boolean couponArgsInValid(Coupon coupon) {
        if (coupon.getType() != 1 || StringUtils.isEmpty(coupon.getAmount())
                || StringUtils.isEmpty(coupon.getStartFee()) || StringUtils.isEmpty(coupon.getStartTime())
                || StringUtils.isEmpty(coupon.getEndTime()) || StringUtils.isEmpty(coupon.getRemainCount())) {
            Logger.warn(TAG, "couponArgsInValid: not complete");
            return true;
        }
        int result = StringUtils.compareDecimal(coupon.getAmount(), coupon.getStartFee());

        if (result == -2) {
            Logger.warn(TAG, "couponArgsInValid: return");
            return true;
        }

        // Unparsable strings fall back to 0F and so make the coupon invalid; for example amount
        // "5", startFee "50", remainCount "0" fails on remainCount.
        float remainCount = StringUtils.toFloat(coupon.getRemainCount(), 0F);

        float startFee = StringUtils.toFloat(coupon.getStartFee(), 0F);

        float amount = StringUtils.toFloat(coupon.getAmount(), 0F);

        // invalid when the comparison gives 1, a value is not positive or the time range check fails
        return result == 1 || amount <= 0F
                || startFee <= 0F || !DateUtils.isNowWithinRange(coupon.getStartTime(), coupon.getEndTime()) || remainCount <= 0F;
    }

    /**
     * Puts the recommend list and recommend error flags in one group and the page error, loading
     * and content flags in another, both via BooleanLiveDataGroup.create(true).
     */
    private void initBooleanLivaDataGroup() {
        BooleanLiveDataGroup.create(true)
                .addLiveData(isRecommendProductsVisible)
                .addLiveData(recommendErrorVisible);
        BooleanLiveDataGroup.create(true)
                .addLiveData(isErrorVisible)
                .addLiveData(isLoadingVisible)
                .addLiveData(isContentVisible);
    }

    /**
     * Shows the first coupon that passes couponArgsInValid and stops there; an invalid coupon sets
     * visibility false but the loop goes on, so a later valid one still sets it true, and null
     * entries are skipped without touching it.
     */
    private void initCouponData(@NonNull ProductDetailsData data) {
        List<Coupon> coupons = data.getCoupons();
        if (ArrayUtils.isNullOrEmpty(coupons)) {
            Logger.warn(TAG, "initData: coupons is empty");
            isCouponVisible.setValue(false);
            return;
        }
        for (Coupon coupon : coupons) {
            if (coupon == null) { continue; }
            if (couponArgsInValid(coupon)) {
                isCouponVisible.setValue(false);
                continue;
            }
            // Prefixes the amount with the currency symbol when there is one, e.g. symbol "¥" and
            // amount "10" give "¥10".
            if (!StringUtils.isEmpty(data.getCurrencySymbol())) {
                couponData.getAmount().setValue(data.getCurrencySymbol() + coupon.getAmount());
            } else {
                couponData.getAmount().setValue(coupon.getAmount());
            }
            couponData.getValue().setValue(
                    ResUtils.getFormattedString(R.string.product_coupon_value, coupon.getStartFee(),
                            coupon.getAmount()));
            // Converts both ends from "yyyy-MM-dd HH:mm:ss" to "yyyy.MM.dd" and joins them with "
            // - ", using Locale.ROOT so the separator format does not vary by device locale.
            couponData.getPeriod().setValue(String.format(Locale.ROOT, "%s - %s",
                    DateUtils.convertDateFormat(coupon.getStartTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd"),
                    DateUtils.convertDateFormat(coupon.getEndTime(), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd")));
            isCouponVisible.setValue(true);
            break;
        }
    }

    /**
     * Publishes the product right away; reporting, follow state, public-account visibility and
     * coupon setup run synchronously after it and do not wait for the main-photo request.
     */
    private void initProductData(@NonNull ProductDetailsData data) {
        Logger.debugObject(TAG, "initData: data: " + JSONUtils.toJsonString(data));
        ratio.setValue(FollowPubConstant.getProportionByCreateType(data.getCreativeType()));
        // On this branch the main photo URL is first cleared and published, then replaced by the
        // requested URL, or by the saved original when the request yields null or "", and
        // published a second time.
        if (ProductDetailsData.isOverEmui9()) {
            Logger.info(TAG, "setupMainPhoto: request main photo");
            String bakUrl = data.getMainPhotoUrl();
            data.setMainPhotoUrl("");
            productDetailsData.setValue(data);
            reqMainPhotoUrl().whenComplete(result -> {
                // reqMainPhotoUrl resolves null on every failure; getResult2 with default "" plus
                // the isNotEmpty check sends both null and "" to the fallback.
                String url = PromiseUtils.getResult2(result, "");
                if (StringUtils.isNotEmpty(url)) {
                    Logger.info(TAG, "setupMainPhoto: request main photo success");
                    data.setMainPhotoUrl(url);
                } else {
                    data.setMainPhotoUrl(bakUrl);
                }
                productDetailsData.setValue(data);
            });
        } else {
            productDetailsData.setValue(data);
        }
        reportMiddlePlatform(data);
        initPubStatus(data);
        initPubInfo(data);
        initCouponData(data);
    }

    /**
     * Both pub name and pub id are needed to show the public-account area; event 28 reruns this
     * check.
     */
    private void initPubInfo(@NonNull ProductDetailsData data) {
        if (StringUtils.isEmpty(data.getPubName()) || StringUtils.isEmpty(data.getPubId())) {
            Logger.debugObject(TAG, "initPubInfo: pub info is incomplete");
            isPubVisible.setValue(false);
        } else {
            isPubVisible.setValue(true);
        }
    }

    /**
     * Initial follow-button state: "5" when the pub id is followed, "3" otherwise; nothing is set
     * when the name or id is empty, leaving pubButtonStatus unset.
     */
    private void initPubStatus(ProductDetailsData detailsData) {
        Logger.info(TAG, "init pubButton status");
        String pubName = detailsData.getPubName();
        String pubId = detailsData.getPubId();
        if (StringUtils.isEmpty(pubName) || StringUtils.isEmpty(pubId)) {
            return;
        }
        boolean isPubFollowed = FollowedPub.getInstance().isFollowed(pubId);
        Logger.info(TAG, "init pubButton status followedPub: " + isPubFollowed);
        if (isPubFollowed) {
            pubButtonStatus.setValue("5");
        } else {
            pubButtonStatus.setValue("3");
        }
    }

    /**
     * Drops materials whose conversion returns null, so the list can be shorter than the input or
     * empty; queryRecommendData treats an empty result as a failure.
     */
    private List<ProductDetailsData> material2ProductDetail(@NonNull List<Material> materials) {
        List<ProductDetailsData> dataList = new ArrayList<>();
        for (Material material : materials) {
            ProductDetailsData item = ProductDetailsData.material2ProductDetailData(material);
            if (item != null) {
                dataList.add(item);
            }
        }
        return dataList;
    }

    /**
     * Sends a click report tagged with the product's monitors and item id, the given status, "1",
     * and no external data.
     */
    private void middlePlatformClickEventReport(String eventId, String pubStatus) {
        ReportEventUtil.reportMiddlePlatformEventData(eventId, mDetailsData.getMonitors(), pubStatus, "1",
                mDetailsData.getItemId(), null);
    }

    /**
     * Sends the "APSItemDetailExpo" exposure report with an empty status and the given external
     * data, which may be null.
     */
    private void middlePlatformShowEventReport(ReportMiddlePlatformEntity.External external) {
        ReportEventUtil.reportMiddlePlatformEventData("APSItemDetailExpo", mDetailsData.getMonitors(), "", "1",
                mDetailsData.getItemId(), external);
    }

    /**
     * Without a network, the main content is shown with the recommend error flag and a toast, and
     * no request is sent; the retry action calls this again.
     */
    private void queryRecommendData() {
        if (!NetworkUtils.isConnectedToNetwork()) {
            isContentVisible.setTrue();
            recommendErrorVisible.setTrue();
            ThreadUtils.runOnUiThread(() -> ToastUtils.showShortToastResSafe(R.string.hw_loading_no_network));
            return;
        }
        // Requests recommendations for this one product, identified by title, item id and service
        // id, from a page keyed by the product's nitem id.
        Content content = Content.builder()
                .title(mDetailsData.getTitle())
                .itemId(mDetailsData.getItemId())
                .srvId(mDetailsData.getSrvId())
                .build();

        Page page = Page.builder()
                .type(ConstantConfig.PageType.HOME)
                .id(mDetailsData.getNitemId() + "")
                .activity(ProductDetailsActivity.class.getSimpleName())
                .build();

        DistributeContentUtils.Args args = DistributeContentUtils.Args.buildDetailArgs(
                ActiveConfigCache.getInstance().getHomeSubtitle(),
                Collections.singletonList(content),
                page);

        DistributeContentUtils.loadDistributeContent(args).onComplete(result -> {
            // Main content is shown as soon as the request completes, whatever its outcome; each
            // failure below then sets only the recommend error flag.
            isContentVisible.setTrue();
            DistributeContentRsp rsp = PromiseUtils.getResult2(result, null);

            if (rsp == null) {
                Logger.warn(TAG, "initRecommendData: rsp is null");
                // Toasts are posted through runOnUiThread because this callback is not assumed to
                // run on the UI thread.
                ThreadUtils.runOnUiThread(() -> ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail));
                recommendErrorVisible.setTrue();
                return;
            }

            String code = rsp.getCode();
            Data data = rsp.getData();
            if (Logger.isDebugSupported()) {
                Logger.debugObject(TAG, "code:  " + code + " data: " + JSONUtils.toJsonString(data));
            }

            // Success needs a non-empty code equal to "200" and non-null data; anything else
            // counts as a failure.
            if (StringUtils.isEmpty(code) || data == null || !StringUtils.equalsSafe(code, "200")) {
                Logger.warn(TAG, "server code: " + StringUtils.trimToEmpty(code));
                recommendErrorVisible.setTrue();
                ThreadUtils.runOnUiThread(() -> ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail));
                return;
            }
            List<FillContent> fillContents = data.getFillContents();
            // Only the first FillContent is used; a null first entry or one without materials
            // counts as a failure.
            if (ArrayUtils.isNullOrEmpty(fillContents)
                    || fillContents.get(0) == null
                    || ArrayUtils.isNullOrEmpty(fillContents.get(0).getMaterials())) {
                Logger.warn(TAG, "queryRecommendData: fillContents is null or materials is empty");
                recommendErrorVisible.setTrue();
                ThreadUtils.runOnUiThread(() -> ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail));
                return;
            }
            List<ProductDetailsData> productDetailsDataList = material2ProductDetail(fillContents.get(0).getMaterials());
            if (ArrayUtils.isNullOrEmpty(productDetailsDataList)) {
                Logger.warn(TAG, "queryRecommendData: productDetailsDataList is empty");
                ThreadUtils.runOnUiThread(() -> ToastUtils.showShortToastResSafe(R.string.hw_tab_pulling_up_loading_fail));
                recommendErrorVisible.setTrue();
                return;
            }
            // The list is published before the visibility flag is raised, so the list is already
            // set when it is shown.
            recommendProducts.setValue(productDetailsDataList);
            isRecommendProductsVisible.setTrue();
        });
    }

    /**
     * Same checks as initPubStatus, but a followed pub gives "4" instead of "5"; it runs only from
     * the event-28 handler.
     */
    private void refreshPubStatus(ProductDetailsData detailsData) {
        String pubName = detailsData.getPubName();
        String pubId = detailsData.getPubId();
        if (StringUtils.isEmpty(pubName) || StringUtils.isEmpty(pubId)) {
            return;
        }
        boolean isPubFollowed = FollowedPub.getInstance().isFollowed(pubId);
        Logger.info(TAG, "refresh pubButton status followedPub " + isPubFollowed);
        if (isPubFollowed) {
            pubButtonStatus.setValue("4");
        } else {
            pubButtonStatus.setValue("3");
        }
    }

    /**
     * The handler is registered in onStart and removed in onStop, so event 28 changes the
     * public-account state only while the screen is started.
     */
    private void registerEvent() {
        Dispatcher.Handler eventHandler = (id, args) -> {
            Logger.info(TAG, "registerEvent: event: " + id);
            if (id == 28) {
                initPubInfo(mDetailsData);
                refreshPubStatus(mDetailsData);
            }
        };
        onStart(() -> Dispatcher.getInstance().registerHandler(eventHandler, 28));
        onStop(() -> Dispatcher.getInstance().unregisterHandler(eventHandler, 28));
    }

    /**
     * The exposure report carries public-account button data only when both the pub name and pub
     * id are present; otherwise it is sent with null external data.
     */
    private void reportMiddlePlatform(ProductDetailsData data) {
        if (StringUtils.isEmpty(data.getPubName()) || StringUtils.isEmpty(data.getPubId())) {
            middlePlatformShowEventReport(null);
        } else {
            middlePlatformShowEventReport(PublicServiceUtil.createPubButtonExternal(data.getPubId()));
        }
    }

    /**
     * Asks for content at position 0 for a single item holding this product's nitem id, and
     * resolves with the first main photo URL, or "" when that entry is missing.
     */
    private Promise<String> reqMainPhotoUrl() {
        List<Integer> positionIds = new ArrayList<>();
        positionIds.add(0);

        List<Item> items = new ArrayList<>();
        Item item = new Item();
        item.setNitemId("" + mDetailsData.getNitemId());
        items.add(item);

        Page page = Page.builder()
                .type(ConstantConfig.PageType.HOME)
                .id(mDetailsData.getNitemId() + "")
                .activity(ProductDetailsActivity.class.getSimpleName())
                .build();

        DistributeContentUtils.Args args = DistributeContentUtils.Args.buildDetailMainPhotoArgs(
                ActiveConfigCache.getInstance().getHomeSubtitle(),
                positionIds, items, page);

        return DistributeContentUtils.loadDistributeContent(args).thenCompose(result -> {
            DistributeContentRsp rsp = PromiseUtils.getResult2(result, null);
            if (rsp == null) {
                Logger.warn(TAG, "reqMainPhotoUrl: rsp is null");
                // Every failure resolves null rather than rejecting, so initProductData's
                // whenComplete always runs and falls back to the original URL.
                return Promise.resolve(null);
            }
            String code = rsp.getCode();
            Data data = rsp.getData();
            if (Logger.isDebugSupported()) {
                Logger.debugObject(TAG, "reqMainPhotoUrl, code:  " + code + " data: " + JSONUtils.toJsonString(data));
            }

            if (StringUtils.isEmpty(code) || data == null || !StringUtils.equalsSafe(code, "200")) {
                Logger.warn(TAG, "reqMainPhotoUrl, server code: " + StringUtils.trimToEmpty(code));
                return Promise.resolve(null);
            }
            List<FillContent> fillContents = data.getFillContents();
            if (ArrayUtils.isNullOrEmpty(fillContents)
                    || fillContents.get(0) == null
                    || ArrayUtils.isNullOrEmpty(fillContents.get(0).getMaterials())) {
                Logger.warn(TAG, "reqMainPhotoUrl: fillContents is null or materials is empty");
                return Promise.resolve(null);
            }
            // Only the first material of the first FillContent is read; any others are ignored.
            Material material = fillContents.get(0).getMaterials().get(0);
            if (material == null || ArrayUtils.isEmptyStringArray(material.getMainPhotoUrls())) {
                Logger.warn(TAG, "reqMainPhotoUrl: material is null or getMainPhotoUrls is empty");
                return Promise.resolve(null);
            }
            return Promise.resolve(ArrayUtils.getArrayOrDefault(material.getMainPhotoUrls(), 0, ""));
        });
    }

    public LiveEvent<String> getAttentionAction() {
        return attentionAction;
    }

    public LiveEvent getBackAction() {
        return backAction;
    }

    /**
     * Returns the live map, not a copy, so callers see and can change the entries set in the
     * constructor.
     */
    public Map<Integer, String> getCodeJumpTypeMap() {
        return codeJumpTypeMap;
    }

    public CouponData getCouponData() {
        return couponData;
    }

    /**
     * Builds the price span from ori and discount through SpanUtils.buildSizeSpan.
     */
    public SpannableStringBuilder getDisPrice(String ori, String discount, String currencySymbol) {
        return SpanUtils.buildSizeSpan(ori,discount);
    }

    public BooleanLiveData getIsContentVisible() {
        return isContentVisible;
    }

    public SafeMutableLiveData<Boolean> getIsCouponVisible() {
        return isCouponVisible;
    }

    public BooleanLiveData getIsErrorVisible() {
        return isErrorVisible;
    }

    public BooleanLiveData getIsLoadingVisible() {
        return isLoadingVisible;
    }

    public SafeMutableLiveData<Boolean> getIsPubVisible() {
        return isPubVisible;
    }

    public BooleanLiveData getIsRecommendProductsVisible() {
        return isRecommendProductsVisible;
    }

    public LiveEvent getJumpProductDetailAttention() {
        return jumpProductDetailAttention;
    }

    /**
     * Fires with a jump type either from pubLogoAction or from the state-machine callback created
     * in attentionPub.
     */
    public FastActionLiveEvent<String> getJumpPubHomeClick() {
        return jumpPubHomeClick;
    }

    public FastActionLiveEvent<Void> getMBackEvent() {
        return mBackEvent;
    }

    public FastActionLiveEvent<Void> getMBuyClickEvent() {
        return mBuyClickEvent;
    }

    public ProductDetailsData getMDetailsData() {
        return mDetailsData;
    }

    public SafeMutableLiveData<ProductDetailsData> getProductDetailsData() {
        return productDetailsData;
    }

    /**
     * Holds "3", "4" or "5" as set by initPubStatus and refreshPubStatus, or stays unset when the
     * public-account info is incomplete.
     */
    public SafeMutableLiveData<String> getPubButtonStatus() {
        return pubButtonStatus;
    }

    public LiveEvent<String> getPubLogoAction() {
        return pubLogoAction;
    }

    public SafeMutableLiveData<String> getRatio() {
        return ratio;
    }

    /**
     * Retry action bound to queryRecommendData.
     */
    public LiveEvent getRecommendDataRetryAction() {
        return recommendDataRetryAction;
    }

    public BooleanLiveData getRecommendErrorVisible() {
        return recommendErrorVisible;
    }

    public BooleanLiveData getRecommendLoadingVisible() {
        return recommendLoadingVisible;
    }

    public LiveEvent<ProductDetailsData> getRecommendProductAction() {
        return recommendProductAction;
    }

    public FastActionLiveEvent<ProductDetailsData> getRecommendProductClick() {
        return recommendProductClick;
    }

    /**
     * Set only after a fully successful recommendation query; on failure it keeps its previous
     * value.
     */
    public SafeMutableLiveData<List<ProductDetailsData>> getRecommendProducts() {
        return recommendProducts;
    }

    public LiveEvent getTakeCouponAction() {
        return takeCouponAction;
    }

    public FastActionLiveEvent<Void> getTakeCouponClick() {
        return takeCouponClick;
    }

    /**
     * Amount, period and value texts of the coupon shown on screen, filled from the first valid
     * coupon by initCouponData and left unset when none passes.
     */
    public static class CouponData {
        public final SafeMutableLiveData<String> amount = new SafeMutableLiveData<>();

        public final SafeMutableLiveData<String> period = new SafeMutableLiveData<>();

        /**
         * Text built from the product_coupon_value string resource with the start fee and amount
         * as its arguments.
         */
        public final SafeMutableLiveData<String> value = new SafeMutableLiveData<>();

        public SafeMutableLiveData<String> getAmount() {
            return amount;
        }

        public SafeMutableLiveData<String> getPeriod() {
            return period;
        }

        public SafeMutableLiveData<String> getValue() {
            return value;
        }
    }
}

/*
 * Helpers shared by the public-service pages, covering the path from cached distribution data to
 * widgets and then to clicks and reports. Widget lists are scanned to collect position IDs. Cached
 * fill contents are filtered by those IDs and attached to each widget, and invalid materials and
 * components are dropped in place. Click helpers build PriorityJumpMessage objects for JumpUtils
 * and send click events through ReportEventUtil. Follow-button clicks and click reports read and
 * create state machines in the shared PubStateManager registry, keyed by pubId, so every method
 * that looks up a pubId sees the same machine.
 */
package com.huawei.lives.publicservice;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;

import com.huawei.lifeservice.basefunction.controller.report.utils.ReportEventUtil;
import com.huawei.live.core.bi.model.WidgetFn;
import com.huawei.live.core.hms.HmsManager;
import com.huawei.live.core.http.model.WidgetContent;
import com.huawei.live.core.http.model.WidgetData;
import com.huawei.live.core.http.model.distribute.Action;
import com.huawei.live.core.http.model.distribute.Card;
import com.huawei.live.core.http.model.distribute.Data;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.LinkInfo;
import com.huawei.live.core.http.model.distribute.NativeAppLink;
import com.huawei.live.core.http.model.distribute.Marketing;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.live.core.http.model.distribute.Monitor;
import com.huawei.live.core.http.model.distribute.ShowWindow;
import com.huawei.live.core.http.model.distribute.WebFollowParam;
import com.huawei.live.core.http.model.distribute.WebUrl;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.live.core.room.entity.ReportMiddlePlatformEntity;
import com.huawei.live.core.sp.LivesSpManager;
import com.huawei.live.core.utils.UuidUtils;
import com.huawei.lives.R;
import com.huawei.lives.cache.DistributeCache;
import com.huawei.lives.cache.DistributeCacheData;
import com.huawei.lives.hbm.ActionUtils;
import com.huawei.lives.hbm.HbmSdkUtils;
import com.huawei.lives.publicservice.machine.Event;
import com.huawei.lives.publicservice.machine.PubStateMachine;
import com.huawei.lives.publicservice.machine.PubStateManager;
import com.huawei.lives.router.model.PriorityJumpMessage;
import com.huawei.lives.ui.ProductDetailsActivity;
import com.huawei.lives.ui.award.AttentionAwardsInterceptor;
import com.huawei.lives.ui.dialog.OpenServiceDialog;
import com.huawei.lives.ui.model.ProductDetailsData;
import com.huawei.lives.utils.FastActionOnClick;
import com.huawei.lives.utils.JumpUtils;
import com.huawei.lives.utils.WhiteListSafeLevelUtil;
import com.huawei.lives.visit.VisitManager;
import com.huawei.lives.widget.PubServiceButton;
import com.huawei.skytone.framework.cache.Cache;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.concurrent.Function;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;

/**
 * 公众号服务层通用类
 */
public class PublicServiceUtil {
    private static final String TAG = "PublicServiceUtil";

    /**
     * Component IDs whose widgets need the sync availability check. removeInvalidComponents looks
     * for them first and strips them from its map when that check fails. The list is unmodifiable,
     * so callers can read it but never change it.
     */
    public static final List<Integer> hbmRelatedComponentIds = Collections.unmodifiableList(
        Arrays.asList(3008, 3006));

    /**
     * Upper bound in the half-width units counted by getTextWidth. It limits a single tag in
     * getTagLength and the combined width of two tags in pickValidTags.
     */
    private static final int TAG_MAX_LENGTH = 10;

    /**
     * indexOfFillContent
     *
     * @param fillContents fillContents
     * @param positionId positionId
     * @return int
     */
    public static int indexOfFillContent(@NonNull List<FillContent> fillContents, @NonNull String positionId) {
        // Returns the index of the first top-level entry, meaning one with no parent position ID,
        // whose positionId equals the argument, or -1 when there is none. Child entries that share
        // the same positionId are never selected here; indexOfChildFillContent finds those by
        // parent.
        boolean selected;

        for (int i = 0; i < fillContents.size(); i++) {
            FillContent content = fillContents.get(i);
            String contentPositionId = content.getPositionId();
            selected = StringUtils.isEmpty(content.getParentPositionId())
                && StringUtils.equalsSafe(contentPositionId, positionId);
            if (selected) {
                return i;
            }
        }
        return -1;
    }

    /**
     * 获取合法的tag集合. 如果有两个标签，总长度不超过10时返回两个标签 否则返回一个不超过10长度的tag
     *
     * @param tags 需要校验的tag
     * @return 校验之后的tag
     */
    public static List<String> pickValidTags(List<String> tags) {
        // A null or empty input returns null rather than an empty list, so callers must check for
        // null. Every other outcome below returns a list, which may be empty.
        if (ArrayUtils.isNullOrEmpty(tags)) {
            Logger.warn(TAG, "tags is null");
            return null;
        }
        List<String> tagIsValid = new ArrayList<>();
        int tagSize = tags.size();
        int tagLength;
        // With exactly one tag there is no combined-width rule. The tag is kept only if
        // getTagLength accepts it, and otherwise an empty list is returned.
        if (tagSize == 1) {
            tagLength = getTagLength(tags.get(0));
            if (tagLength == -1) {
                Logger.debugObject(TAG, "tag is invalid");
                return tagIsValid;
            }
            tagIsValid.add(tags.get(0));
            return tagIsValid;
        }

        int totalLength = 0;
        // Only the first two tags are ever examined, and any further entries are ignored. A tag
        // that fails getTagLength is skipped without adding to the running total, so the second
        // tag can still be kept on its own.
        for (int i = 0; i < tagSize && i < 2; i++) {
            tagLength = getTagLength(tags.get(i));
            if (tagLength == -1) {
                Logger.debugObject(TAG, "tag is invalid");
                continue;
            }
            totalLength += tagLength;
            // The running total includes every accepted tag so far. For example, widths 7 and 4
            // give 7, which is kept, and then 11, which is over 10, so only the first tag is
            // returned. Widths 6 and 4 give 10, and both tags are kept.
            if (totalLength <= TAG_MAX_LENGTH) {
                tagIsValid.add(tags.get(i));
            } else {
                Logger.debugObject(TAG, "length > TAG_MAX_LENGTH");
            }
        }
        return tagIsValid;
    }

    /**
     * pickValidTagsUpTo
     *
     * @param originalTags originalTags
     * @param maxTagCount 最大个数
     * @return 标签
     */
    public static List<String> pickValidTagsUpTo(List<String> originalTags, int maxTagCount) {
        // Unlike pickValidTags, this method never returns null: null or empty input yields a new
        // empty list.
        List<String> tags = new ArrayList<>();

        if (ArrayUtils.isNullOrEmpty(originalTags)) {
            Logger.warn(TAG, "tags is null");
            return tags;
        }

        Logger.info(TAG, " maxTagCount: " + maxTagCount);

        if (!ArrayUtils.isNullOrEmpty(originalTags)) {
            // Only the first maxTagCount positions are examined, and an invalid tag is dropped
            // without being replaced by a later one. For ["", "a", "b"] with a maximum of 2, it
            // checks "" (skipped) and "a", and returns ["a"]. A maxTagCount of zero or less
            // returns an empty list.
            if (originalTags.size() > maxTagCount) {
                for (int i = 0; i < maxTagCount; i++) {
                    String tag = originalTags.get(i);
                    if (getTagLength(tag) == -1) {
                        Logger.debugObject(TAG, "tag is invalid");
                        continue;
                    }

                    tags.add(tag);
                }
            } else {
                for (int i = 0; i < originalTags.size(); i++) {
                    String tag = originalTags.get(i);
                    Logger.info(TAG, "tag is " + tag);
                    if (getTagLength(tag) == -1) {
                        Logger.debugObject(TAG, "tag is invalid");
                        continue;
                    }

                    tags.add(tag);
                }
            }
        }

        Logger.info(TAG, " size: " + tags.size());
        return tags;
    }

    /**
     * isValidPubService
     *
     * @param srvId srvId
     * @param srvName srvName
     * @return boolean
     */
    public static boolean isValidPubService(String srvId, String srvName) {
        // A service is valid only if srvId is non-empty and contained in
        // FollowPubConstant.knownCodes, and srvName is non-empty. buildServiceNameWithCity relies
        // on this method before it trims pubName.
        if (StringUtils.isEmpty(srvId) || !FollowPubConstant.knownCodes.contains(srvId)) {
            Logger.info(TAG, "invalid srvId");
            return false;
        }
        if (StringUtils.isEmpty(srvName)) {
            Logger.debugObject(TAG, "srvName is null");
            return false;
        }
        return true;
    }

    /**
     * 区分微服务与产品
     *
     * @param srvId srvId
     * @return boolean
     */
    public static boolean isProductServiceCard(String srvId) {
        Logger.debugObject(TAG, "isProductServiceCard, srvId = " + srvId);
        // Returns false only for the three exact IDs listed. Any other value, including null or
        // empty, counts as a product card and returns true.
        if (StringUtils.equalsSafe(srvId, "ZOkEIWQIezgUl66")
            || StringUtils.equalsSafe(srvId, "AWkquMR6NECewpk")
            || StringUtils.equalsSafe(srvId, "VUNX3gC7CKndgL2")) {
            return false;
        }
        return true;
    }

    /**
     * 列表中是否存在指定id的楼层
     *
     * @param widgetId 楼层id
     * @param contentList 楼层列表
     * @return boolean
     */
    public static boolean containsWidgetId(int widgetId, @NonNull List<WidgetContent> contentList) {
        // Linear scan that compares IDs with ==. An empty list returns false.
        for (WidgetContent content : contentList) {
            if (widgetId == content.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 跳转至product详情页面
     *
     * @param context 上下文
     * @param material 普通物料
     * @param ext 上报参数
     * @param pageId stack pageId
     * @param toPubH5Activity 是否跳转至活动页
     */
    public static void jumpToProductDetail(Context context, Material material,
        ReportMiddlePlatformEntity.External ext, String pageId, boolean toPubH5Activity) {
        // A null material or context makes this a silent no-op: nothing is launched and nothing is
        // reported.
        if (material == null || context == null) {
            Logger.debugObject(TAG, "material or context is null");
            return;
        }

        Logger.debugObject(TAG, "jumpToProductDetail toPubH5Activity:" + toPubH5Activity);
        // The product ID is worked out from pageId and the material. It is used both in the
        // whitelist report and as the src of the jump message.
        String productId = ReportEventUtil.getMaterialItemId(pageId, material);
        // Materials whose srvId and partnerId pass the whitelist check open the in-app detail page
        // directly and are reported with type "9". The return stops them from also going through
        // the priority jump below.
        if (WhiteListSafeLevelUtil.isCpInWhiteList(material.getSrvId(), material.getPartnerId())) {
            Logger.debugObject(TAG, "srvId is in whiteList");
            ProductDetailsActivity.launch(context, ProductDetailsData.material2ProductDetailData(material));

            ReportEventUtil.reportMiddlePlatformEventData("APSItemClick", material.getMonitors(),
                "9", pageId, productId, ext);
            return;
        }

        // buildPriorityJumpMessage returns null when the action, link or execution order is
        // missing. The null guard only skips the flag setting, and the null message is still
        // handed to JumpUtils.jumpByPriority.
        PriorityJumpMessage jumpMsg = buildPriorityJumpMessage(material, material.getAction(), ext, pageId,
            productId);
        if (jumpMsg != null) {
            jumpMsg.setToPubH5Activity(toPubH5Activity);
        }
        JumpUtils.jumpByPriority(context, jumpMsg);
    }

    /**
     * 跳转KIBO页面
     *
     * @param material 新物料
     * @param activity activity
     * @param pageId stack pageId
     * @param productId productId
     * @param ext external
     */
    public static void jumpToPublicService(Material material, Activity activity,
        String pageId, String productId, ReportMiddlePlatformEntity.External ext) {
        // Both arguments must be non-null. Otherwise the method logs and returns without opening a
        // page or reporting.
        if (material == null) {
            Logger.info(TAG, "jumpToPublicService, material is null");
            return;
        }
        if (activity == null) {
            Logger.info(TAG, "jumpToPublicService, activity is null");
            return;
        }
        String pubId = material.getPubId();

        // 存在公众号
        if (!StringUtils.isEmpty(pubId)) {
            Logger.debugObject(TAG, "start activity: ACTION_TO_PUB");
            ActionUtils.startPubPage(activity, pubId, material.getPubName());
            ReportEventUtil.reportMiddlePlatformEventData("APSItemClick",
                material.getMonitors(), "5", pageId, productId, ext);
        }
    }

    /**
     * 跳转&上报
     *
     * @param card card
     * @param floor 楼层位置
     */
    public static void jumpToCardFloor(@NonNull Card card, int floor) {
        // Convenience overload: it sends no monitors and reports with event type "APSCardClick".
        // Its floor value is forwarded, so a negative floor still suppresses the floor field.
        jumpToCardFloor(card, floor, null, "APSCardClick");
    }

    /**
     * 跳转&上报
     *
     * @param card 楼层信息
     * @param floor 楼层位置, 小于0时不上报
     * @param monitors 上报信息
     * @param eventType 上报事件的类型
     */
    public static void jumpToCardFloor(@NonNull Card card, int floor, List<Monitor> monitors, String eventType) {
        // Jumps through the card's "more" link to the current top activity and attaches the report
        // data to the same message.
        LinkInfo linkInfo = card.getMoreLink();

        // 定义跳转顺序
        List<Integer> linkExecOrder = Arrays.asList(1, 2, 0);
        // The cast yields null when the top activity is not a BaseActivity. JumpUtils is then
        // called with a null activity.
        BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);

        if (linkInfo != null && !ArrayUtils.isNullOrEmpty(linkExecOrder)) {
            PriorityJumpMessage jumpMsg = new PriorityJumpMessage();
            ReportMiddlePlatformEntity.External ext = new ReportMiddlePlatformEntity.External();
            // A null channel ID is reported as an empty string rather than left unset.
            ext.setChannel_id(Optional.of(card).map(Card::getChannelId).orElse(""));
            if (!ArrayUtils.isNullOrEmpty(card.getPartnerParamValue())) {
                ext.setCp_ext_param(JSONUtils.toJsonString(card.getPartnerParamValue()));
            }
            // Only floors of zero or more are recorded. A negative floor leaves the ext field at
            // its default, and the event is still sent with the jump.
            if (floor > -1) {
                ext.setFloor(floor);
            }

            jumpMsg.setJumpOrders(linkExecOrder)
                .setH5JumpMessage(linkInfo.getWebUrl())
                .setNativeAppJumpMessage(linkInfo.getNativeApp())
                .setQuickAppJumpMessage(linkInfo.getQuickApp())
                .setEventType(eventType)
                .setMonitors(monitors)
                .setCid(card.getCardId())
                .setTid(card.getApsTraceId())
                .setExt(ext);
            JumpUtils.jumpByPriority(activity, jumpMsg);
        } else {
            Logger.debugObject(TAG, "linkInfo or linkExecOrder is null");
            // Without a "more" link, JumpUtils is still called, with a null message.
            JumpUtils.jumpByPriority(activity, null);
        }
    }

    /**
     * isMaterialValid
     *
     * @param material 物料
     * @return boolean
     */
    public static boolean isMaterialValid(Material material) {
        if (material == null) {
            Logger.debugObject(TAG, "material is null");
            return false;
        }

        return material.isValid();
    }

    /**
     * 移除&隐藏
     *
     * @param mapComponents 需要校验的集合
     * @param isCategorySubFragment 是否是全部类目的子页面
     */
    public static synchronized void removeInvalidComponents(Map<String, Integer> mapComponents,
        boolean isCategorySubFragment) {
        // Synchronized on the class, so it cannot run at the same time as removeInvalidMaterials.
        // It edits the caller's map in place, which therefore must support removal through its
        // entry iterator.
        if (mapComponents == null || mapComponents.size() == 0) {
            return;
        }
        boolean containsHbmRelatedComponent = false;
        // Cheap pre-scan: the sync availability probe below only runs when the map holds at least
        // one of the listed component IDs.
        for (Iterator<Map.Entry<String, Integer>> it = mapComponents.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, Integer> entry = it.next();
            if (hbmRelatedComponentIds.contains(entry.getValue())) {
                containsHbmRelatedComponent = true;
                break;
            }
        }

        if (!containsHbmRelatedComponent) {
            Logger.debugObject(TAG, "there is no component, which is need check hbm valid.");
            return;
        }

        // The 600L argument is passed to the synchronous availability check. The result decides
        // whether the listed components are stripped.
        boolean isHbmAvailable = HbmSdkUtils.isHbmAvailableForSync(600L);
        Logger.info(TAG, "removeInvalidComponent: isHbmAvailableForSync " + isHbmAvailable
            + " isCategorySubFragment:" + isCategorySubFragment);
        if (!isHbmAvailable) {
            Logger.debugObject(TAG, "contain hbm correlative component and hbm is not available");
            boolean hasShowToast = false;
            // For each listed ID, every map entry with that value is removed, so duplicate values
            // under different keys all disappear. Entries with null values are left in place.
            for (Integer needHideComponent : hbmRelatedComponentIds) {
                Iterator<Map.Entry<String, Integer>> entries = mapComponents.entrySet().iterator();
                while (entries.hasNext()) {
                    Map.Entry<String, Integer> entry = entries.next();
                    Integer value = entry.getValue();
                    if ((value != null) && value.equals(needHideComponent)) {
                        entries.remove();
                        // On the category sub-page at most one toast is shown per call, however
                        // many entries are removed.
                        if (isCategorySubFragment && !hasShowToast) {
                            ToastUtils.showShortToastSafe(ResUtils.getString(R.string.loading_failed_pulldown_refresh));
                            hasShowToast = true;
                        }
                    }
                }
            }
        }
    }

    /**
     * 分发接口
     *
     * @param data Data
     */
    public static void removeInvalidMaterialsFromData(Data data) {
        // A null Data is ignored. Otherwise its fill contents are filtered in place by
        // removeInvalidMaterials.
        if (data == null) {
            return;
        }
        List<FillContent> fillContents = data.getFillContents();
        removeInvalidMaterials(fillContents);
    }

    /**
     * 移除无效物料
     *
     * @param fillContents List<FillContent>
     */
    public static synchronized void removeInvalidMaterials(List<FillContent> fillContents) {
        // Synchronized on the class together with removeInvalidComponents. Null entries, the
        // NEARBYSTORE position and entries without materials are all left unchanged.
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.warn(TAG, "fillContents is null");
            return;
        }

        for (FillContent fillContent : fillContents) {
            if (fillContent == null) {
                continue;
            }
            // Materials under this position are never validated or removed here.
            if ("NEARBYSTORE".equals(fillContent.getPositionId())) {
                Logger.debugObject(TAG, "removeInvalidMaterials ignore NEAR_BY_STORE");
                continue;
            }

            List<Material> materials = fillContent.getMaterials();
            if (ArrayUtils.isNullOrEmpty(materials)) {
                Logger.warn(TAG, "materialList is null");
                continue;
            }
            List<ShowWindow> showWindows = fillContent.getShowWindows();
            // Collects the nitem IDs of show windows that fail ShowWindow.isValid. A material
            // pointing at one of those windows is removed even if the material itself is valid.
            List<Long> invalidNItemIds = getInvalidShowWindowIds(showWindows);

            // Removal goes through the list iterator, so the material list inside the FillContent
            // is changed in place and must be modifiable. Null materials are removed without a log
            // line.
            ListIterator<Material> iterator = materials.listIterator();
            while (iterator.hasNext()) {
                Material material = iterator.next();
                if ((material == null || !isMaterialValid(material)) || invalidNItemIds.contains(
                    material.getNitemId())) {
                    if (material != null) {
                        Logger.debugObject(TAG, "removeInvalidMaterials remove material " + material.getTitle());
                    }
                    iterator.remove();
                }
            }
        }
    }

    /**
     * reportMiddlePlatformOnClick
     *
     * @param material material
     */
    public static void reportMiddlePlatformOnClick(@NonNull Material material) {
        // Reports a follow-button click using the current state of the pubId's machine. A missing
        // machine is created and registered first, so later calls with that pubId share it.
        String pubId = material.getPubId();
        if (StringUtils.isEmpty(pubId)) {
            Logger.debugObject(TAG, "pubId is null");
            return;
        }
        PubStateMachine machine = PubStateManager.getInstance().getMachine(pubId);
        if (machine == null) {
            Logger.debugObject(TAG, "machine is null");
            machine = new PubStateMachine(pubId);
            PubStateManager.getInstance().registerMachine(pubId, machine);
        }

        // Nothing is reported while the machine is in status 4.
        if (machine.getCurrentState().getStatus() == 4) {
            return;
        }

        String pubBtnType;
        // Status 2 is reported as button type "4" and status 3 as "3". Any other status sends the
        // event with a null type.
        switch (machine.getCurrentState().getStatus()) {
            case 2:
                pubBtnType = "4";
                break;
            case 3:
                pubBtnType = "3";
                break;
            default:
                Logger.debugObject(TAG, "reportMiddlePlateFormOnClick, no match status");
                pubBtnType = null;
                break;
        }
        ReportEventUtil.reportMiddlePlatformEventData("APSItemClick", material.getMonitors(), pubBtnType,
            null);
    }

    /**
     * setFillContentsByPositionIds
     *
     * @param content widget
     * @param values List<String> values
     * @param fillContentList List<FillContent> mFillContents
     */
    public static void setFillContentsByPositionIds(WidgetContent content, Set<String> values,
        @NonNull List<FillContent> fillContentList) {
        // The set is copied into a list, so the order of the results follows the set's iteration
        // order. An empty set leaves the content's previous fill contents untouched.
        List<String> positionIdList = new ArrayList<>(values);
        if (ArrayUtils.isNullOrEmpty(positionIdList)) {
            return;
        }
        Logger.debugObject(TAG, "values szie: " + ArrayUtils.sizeOrZero(positionIdList)
            + "widgetId: " + content.getId());

        for (String positionIdRes : positionIdList) {
            Logger.debugObject(TAG, "positionId: " + positionIdRes);
        }

        List<FillContent> tempFillContents = new ArrayList<>();

        // Each position ID adds every entry that matches it by own or parent ID. An entry matching
        // two requested positions is therefore added twice.
        for (String positionId : positionIdList) {
            List<FillContent> fillContentListRes = filterFillContentsByPositionId(fillContentList, positionId);
            tempFillContents.addAll(fillContentListRes);
        }
        // Replaces any fill contents the widget had before.
        content.setFillContents(tempFillContents);
    }

    /**
     * setFillContentsByDataList
     *
     * @param content 自营区
     * @param fillContentList List<FillContent>
     */
    public static void setFillContentsByDataList(WidgetContent content, @NonNull List<FillContent> fillContentList) {
        // An empty data list returns early and keeps the old fill contents. Otherwise the list is
        // always replaced, even with an empty result.
        List<WidgetData> data = content.getDataList();
        if (ArrayUtils.isNullOrEmpty(data)) {
            return;
        }
        List<FillContent> tempFillContents = new ArrayList<>();

        for (WidgetData widgetData : data) {
            // Rows missing a title or a position ID contribute nothing.
            if (widgetData == null || StringUtils.isEmpty(widgetData.getTitle())
                || StringUtils.isEmpty(widgetData.getPositionId())) {
                continue;
            }

            tempFillContents.addAll(filterFillContentsByPositionId(fillContentList, widgetData.getPositionId()));
        }
        content.setFillContents(tempFillContents);
    }

    /**
     * 获取缓存中的物料填入Widget
     *
     * @param contentList List<WidgetContent>
     * @param positionId String
     * @param isRecall 是否跳过部分组件
     */
    public static void setMaterialForWidgetsInternal(@NonNull List<WidgetContent> contentList, String positionId,
        boolean isRecall) {
        // Fills each widget from the distribution cache of positionId. If the cache is empty or
        // missing, every widget keeps its current fill contents.
        Logger.debugObject(TAG, "setMaterialForWidget " + positionId);
        // Widget IDs skipped when isRecall is true.
        List<Integer> integers = Arrays.asList(3009, 3002);

        List<FillContent> fillContents = getCachedFillContents(positionId);
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.warn(TAG, "fillContents is null");
            return;
        }

        for (FillContent fillContent : fillContents) {
            Logger.debugObject(TAG, "fillContents positionId " + fillContent.getPositionId());
        }

        for (WidgetContent content : contentList) {
            Logger.warn(TAG, "setMaterialForWidget content.getId:" + content.getId());
            // 系统发放优惠区
            if (content.getId() == 3015) {
                setFillContentsByPositionIds(content, getDiscountPositionMap(content).keySet(), fillContents);
                continue;
            }
            // 用户发放优惠区
            if (content.getId() == 3016) {
                setFillContentsByPositionIds(content, getDiscountPositionMap(content).keySet(), fillContents);
                continue;
            }

            // 插卡
            if (content.getId() == 3010) {
                setFillContentsByPositionIds(content, getPubPositionMap(content).keySet(), fillContents);
                continue;
            }

            // For example, with isRecall true, a 3002 widget is skipped and keeps whatever fill
            // contents it already had.
            if (isRecall && integers.contains(content.getId())) {
                continue;
            }

            // 自营区
            if (content.getId() == 3009) {
                setFillContentsByDataList(content, fillContents);
                continue;
            }

            // 普通的小卡片
            String contentPositionId = getContentPositionId(content);
            if (StringUtils.isEmpty(contentPositionId)) {
                Logger.warn(TAG, "positionId is null");
                continue;
            }

            content.setFillContents(filterFillContentsByPositionId(fillContents, contentPositionId));
        }
    }

    /**
     * signInHwAccount
     *
     * @param showRightIcon showRightIcon
     * @return boolean
     */
    public static boolean signInHwAccount(boolean showRightIcon) {
        // Only an active BaseActivity can host sign-in. Any other top activity makes the method
        // return false straight away.
        BaseActivity ctx = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        // 获取activity不为空并且是激活状态
        if (ctx == null || !ctx.isActive()) {
            Logger.info(TAG, "activity invalid");
            return false;
        }

        // With the right icon shown, the result comes from VisitManager.enterService. A null or
        // unresolved result becomes false.
        if (showRightIcon) {
            Promise<Boolean> visitResult = VisitManager.getInstance().enterService(ctx, true);
            Logger.debugObject(TAG, "sign come: hwLogin " + "1");
            if (visitResult == null) {
                Logger.info(TAG, "forceResult is null");
                return false;
            }
            return PromiseUtils.getBooleanResult(visitResult.getResult(), false);
        } else {
            Promise<String> signInResult;
            // In base-server mode an OpenServiceDialog comes first. The sign-in chain is built
            // before the dialog is shown, so a press that happens right away is not missed.
            if (VisitManager.getInstance().isBaseServer()) {
                OpenServiceDialog dialog = new OpenServiceDialog(2, ctx);
                signInResult = dialog.getActionPromise()
                    .thenAsync(new Function<Promise.Result<Integer>, Promise<String>>() {
                        @Override
                        public Promise<String> apply(Promise.Result<Integer> input) {
                            // Sign-in starts only when the dialog result is 1. Any other result,
                            // or none (treated as 0), ends the chain with no token request.
                            if (PromiseUtils.getIntegerResult(input, 0) != 1) {
                                return null;
                            }

                            return HmsManager.getInstance().signInForToken(ctx);
                        }
                    });

                dialog.show(ctx);
            } else {
                signInResult = HmsManager.getInstance().signInForToken(ctx);
            }
            Logger.debugObject(TAG, "sign come: hwLogin " + "14");
            if (signInResult == null) {
                Logger.info(TAG, "result is null");
                return false;
            }
            // Success means exactly the code "200". A missing result defaults to "-1", and any
            // other code falls through to false.
            String signInCode = PromiseUtils.getResult2(signInResult.getResult(), "-1");
            Logger.info(TAG, "getAccount, signIn code:" + signInCode);
            if ("200".equals(signInCode)) {
                Logger.debugObject(TAG, "signInHwAccount, sign success");
                return true;
            }
        }
        return false;
    }

    /**
     * 获取有效的第一个tag值
     *
     * @param tags List<String>
     * @return String
     */
    public static String getValidFirstTag(List<String> tags) {
        // Only the first tag is checked: when it fails getTagLength the result is "", and later
        // tags are not tried.
        if (ArrayUtils.isNullOrEmpty(tags)) {
            Logger.warn(TAG, "tagIsValid is null");
            return "";
        }
        String tagValue = tags.get(0);
        if (getTagLength(tagValue) == -1) {
            Logger.warn(TAG, "tagIsValid is invalid");
            return "";
        }

        return tagValue;
    }

    /**
     * buildPriorityJumpMessage
     *
     * @param material 物料
     * @param action action
     * @param ext Ext
     * @param pageId PageId
     * @param productId ProductId
     * @return PriorityJumpMessage
     */
    public static PriorityJumpMessage buildPriorityJumpMessage(@NonNull Material material, Action action,
        ReportMiddlePlatformEntity.External ext, String pageId, String productId) {
        // Returns null when there is no action, no link, or an empty execution order. Callers have
        // to handle a null message.
        if (action == null) {
            Logger.info(TAG, "action is null");
            return null;
        }

        LinkInfo linkInfo = action.getLink();
        List<Integer> list = action.getLinkExecOrder();
        if (linkInfo == null || ArrayUtils.isNullOrEmpty(list)) {
            Logger.debugObject(TAG, "linkInfo or linkExecOrder is null");
            return null;
        }

        WebUrl h5JumpMessage = linkInfo.getWebUrl();
        // A missing web URL is replaced with an empty one, so the follow parameters are still
        // carried by the message.
        h5JumpMessage = (h5JumpMessage == null) ? new WebUrl() : h5JumpMessage;

        // Follow parameters come from the material's pub ID, name and logo. The web link can then
        // follow the public service without a separate lookup.
        WebFollowParam followParam = WebFollowParam.builder()
            .pubId(material.getPubId())
            .pubName(material.getPubName())
            .pubLogo(material.getPubLogoUrl())
            .build();

        h5JumpMessage.setFollowParam(followParam);
        PriorityJumpMessage priorityJumpMessage = new PriorityJumpMessage();
        // The event type is always "APSItemClick". pageId is stored as st and productId as src.
        priorityJumpMessage.setJumpOrders(list)
            .setH5JumpMessage(h5JumpMessage)
            .setNativeAppJumpMessage(linkInfo.getNativeApp())
            .setQuickAppJumpMessage(linkInfo.getQuickApp())
            .setEventType("APSItemClick")
            .setMonitors(material.getMonitors())
            .setExt(ext)
            .setSt(pageId)
            .setSrc(productId);

        return priorityJumpMessage;
    }

    /**
     * 带服务号的数据源属性
     *
     * @param content WidgetContent
     * @param widgetData WidgetData
     * @return boolean
     */
    public static boolean isManualDataSource(WidgetContent content, WidgetData widgetData) {
        // True only for widget 3016 whose data source is 1. Widget 3015 therefore never takes the
        // manual branches of getDiscountPositionMap.
        return content.getId() == 3016
            && widgetData.getDataSource() != null
            && widgetData.getDataSource().intValue() == 1;
    }

    /**
     * getTagLength
     *
     * @param tagValue String
     * @return int
     */
    public static int getTagLength(String tagValue) {
        // Returns the width from getTextWidth, or -1 for empty text or a width over
        // TAG_MAX_LENGTH. The -1 is the rejection value checked by every tag helper above.
        if (StringUtils.isEmpty(tagValue)) {
            Logger.debugObject(TAG, "tag is null");
            return -1;
        }

        // A run of 21 ASCII letters gives 10.5, rounded up to 11, so it is rejected. Ten CJK
        // characters give 10 and are accepted.
        int length = getTextWidth(tagValue);
        if (length > TAG_MAX_LENGTH) {
            Logger.debugObject(TAG, "length is more than 20");
            return -1;
        }

        return length;
    }

    /**
     * copyMaterialBasic
     *
     * @param originMaterial 物料
     * @return materialCopy
     */
    @NonNull
    public static Material copyMaterialBasic(@NonNull Material originMaterial) {
        // Copies only the pub ID, pub name and monitors. Every other field of the copy stays at
        // its default.
        Material materialCopy = new Material();
        materialCopy.setPubId(originMaterial.getPubId());
        materialCopy.setPubName(originMaterial.getPubName());
        materialCopy.setMonitors(originMaterial.getMonitors());
        return materialCopy;
    }

    /**
     * positionId获取楼层数据
     *
     * @param contentList 楼层List
     * @return WidgetContent
     */
    public static WidgetContent getContentByPositionId(@NonNull List<WidgetContent> contentList) {
        // Despite the name, no position ID is compared: it returns the first widget whose ID is
        // one of the five listed, or null.
        for (WidgetContent content : contentList) {
            int widgetId = content.getId();
            Logger.debugObject(TAG, "getContentByPositionId contentList : content widgetId " + widgetId);
            if (widgetId != 3003
                && widgetId != 3002
                && widgetId != 3009
                && widgetId != 3010
                && widgetId != 3011) {
                continue;
            }

            return content;
        }
        return null;
    }

    /**
     * 获取数据来源
     *
     * @param content WidgetContent
     * @return int
     */
    public static int getDataSource(WidgetContent content) {
        // A non-zero source is returned only for widgets 3009 and 3002 whose first data row has a
        // position ID and a position type other than 1. For those, a null data source defaults to
        // 1. Every other case returns 0.
        if (content == null) {
            Logger.info(TAG, "getDataSource, content is null");
            return 0;
        }

        WidgetData widgetData = ArrayUtils.getListOrDefault(content.getDataList(), 0, null);
        if ((content.getId() == 3009
            || content.getId() == 3002)
            && widgetData != null
            && !StringUtils.isEmpty(widgetData.getPositionId())
            && !isPositionTypeOneSafe(widgetData)) {
            return SafeUnBox.intOrDefault(widgetData.getDataSource(), 1);
        } else {
            return 0;
        }
    }

    // 获取小卡片数据来源集合，目前仅针对广告位的上报指标
    public static Map<Integer, Integer> getDataSourceMap(@NonNull List<WidgetContent> contentList) {
        // Widgets that map to source 0 and null entries are left out. Widgets with the same ID
        // overwrite each other, and the last one wins.
        Map<Integer, Integer> result = new HashMap<>();
        for (WidgetContent widgetContent : contentList) {
            if (widgetContent == null) {
                continue;
            }

            int dataSource = getDataSource(widgetContent);
            if (dataSource != 0) {
                result.put(widgetContent.getId(), dataSource);
            }
        }
        return result;
    }

    /**
     * 构造公众号上报参数
     *
     * @param pubId PubId
     * @return External
     */
    public static ReportMiddlePlatformEntity.External createPubButtonExternal(String pubId) {
        // Returns null for an empty pubId. Otherwise it gets or registers the same machine that
        // reportMiddlePlatformOnClick uses.
        if (StringUtils.isEmpty(pubId)) {
            Logger.debugObject(TAG, "pubId is null");
            return null;
        }

        PubStateMachine machine = PubStateManager.getInstance().getMachine(pubId);
        if (machine == null) {
            machine = new PubStateMachine(pubId);
            PubStateManager.getInstance().registerMachine(pubId, machine);
        }

        int pubBtnType;
        // Status 2 maps to button type 2 and status 4 to 1. Statuses 1 and 3, and any unknown
        // status, map to 0.
        switch (machine.getCurrentState().getStatus()) {
            case 2:
                pubBtnType = 2;
                break;
            case 3:
                pubBtnType = 0;
                break;
            case 1:
                pubBtnType = 0;
                break;
            case 4:
                pubBtnType = 1;
                break;
            default:
                pubBtnType = 0;
                Logger.debugObject(TAG, "no match status");
                break;
        }
        ReportMiddlePlatformEntity.External ext = new ReportMiddlePlatformEntity.External();
        ext.setPubBtnType(pubBtnType);
        return ext;
    }

    /**
     * 获取分发接口缓存的fillContents
     *
     * @param positionId positionId
     * @return List<FillContent>
     */
    public static List<FillContent> getCachedFillContents(String positionId) {
        // Each miss returns an immutable empty list: empty key, no cache entry, stale or absent
        // cache data, no Data, or no fill contents. Callers must not add to or remove from that
        // result.
        if (StringUtils.isEmpty(positionId)) {
            Logger.debugObject(TAG, "positionId is null");
            return Collections.emptyList();
        }

        Cache cachedistributeCache = DistributeCache.getCacheByKey(positionId);
        if (cachedistributeCache == null) {
            Logger.debugObject(TAG, "distributeCache is null");
            return Collections.emptyList();
        }

        // getIfValid yields null for a missing entry, which takes the same empty-list path as a
        // cache miss.
        DistributeCacheData cache = (DistributeCacheData) cachedistributeCache.getIfValid();
        if (cache == null) {
            Logger.debugObject(TAG, "cache is null");
            return Collections.emptyList();
        }

        Data data = cache.getData();
        if (data == null) {
            Logger.debugObject(TAG, "data is null");
            return Collections.emptyList();
        }

        List<FillContent> fillContents = data.getFillContents();
        if (ArrayUtils.isNullOrEmpty(fillContents)) {
            Logger.debugObject(TAG, "fillContents is null");
            return Collections.emptyList();
        }

        return fillContents;
    }

    /**
     * 根据positionId过滤
     *
     * @param fillContentList fillContentList
     * @param positionId positionId
     * @return fillContentListRes
     */
    public static List<FillContent> filterFillContentsByPositionId(@NonNull List<FillContent> fillContentList,
        @NonNull String positionId) {
        // An entry is kept if its own or its parent position ID equals positionId, so a parent and
        // its children come back together in list order.
        List<FillContent> fillContentListRes = new ArrayList<>();
        for (FillContent content : fillContentList) {
            Logger.debugObject(TAG, "content.getPositionId(): " + content.getPositionId() + "positionId: "
                + positionId);

            if (StringUtils.equalsSafe(content.getPositionId(), positionId)
                || StringUtils.equalsSafe(content.getParentPositionId(), positionId)) {
                fillContentListRes.add(content);
            }
        }

        return fillContentListRes;
    }

    /**
     * 拼接公众号名称
     *
     * @param srvId srvId
     * @param pubName pubName
     * @param city city
     * @return String
     */
    public static String buildServiceNameWithCity(String srvId, String pubName, String city) {
        // Returns "" when the service check fails, so the city is never appended to an unknown
        // service.
        if (!PublicServiceUtil.isValidPubService(srvId, pubName)) {
            return "";
        }

        // Name and city are trimmed and joined with a middle dot. For example, pubName " Shop "
        // and city " Xi'an " give "Shop·Xi'an". An empty city returns the trimmed name alone.
        StringBuilder sb = new StringBuilder(pubName.trim());
        if (StringUtils.isEmpty(city)) {
            Logger.debugObject(TAG, "cityDesc is null");
            return sb.toString();
        }

        // 公众号名称后跟城市描述
        return sb.append("\u00b7").append(city.trim()).toString();
    }

    /**
     * 获取插卡位信息
     *
     * @param content 楼层信息
     * @return String, positiionId
     */
    @NonNull
    public static Map<String, Integer> getPubPositionMap(WidgetContent content) {
        // Null content or an empty data list yields a new empty map, never null.
        if (content == null) {
            Logger.error(TAG, "content is null.");
            return new HashMap<>();
        }

        List<WidgetData> dataList = content.getDataList();
        if (ArrayUtils.isNullOrEmpty(dataList)) {
            Logger.error(TAG, "data is null.");
            return new HashMap<>();
        }

        // 楼层显示至多2个
        int size = Math.min(dataList.size(), 2);
        Map<String, Integer> map = new HashMap<>();
        for (int index = 0; index < size; index++) {
            WidgetData widgetData = dataList.get(index);
            if (widgetData == null) {
                continue;
            }

            String name = widgetData.getName();
            String positionId = widgetData.getPositionId();
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(positionId)) {
                Logger.warn(TAG, "name or positionId is null");
                continue;
            }

            Logger.warn(TAG, "name : " + name + " positionId: " + positionId);
            // Besides filling the map, each recognised name saves its position ID and title in
            // LivesSpManager. When the same name appears twice, the later row wins in storage.
            // Unrecognised names are ignored.
            switch (name) {
                case "ACTIVITY_FEEDS":
                    map.put(positionId, 60);
                    LivesSpManager.getInstance().setFeedPositionId(positionId);
                    LivesSpManager.getInstance().setFeedPositionTitle(widgetData.getTitle());
                    break;

                case "PUB_RECOMMEND":
                    map.put(positionId, 70);
                    LivesSpManager.getInstance().setRecPositionId(positionId);
                    LivesSpManager.getInstance().setRecPositionTitle(widgetData.getTitle());
                    break;

                default:
                    break;
            }
        }

        return map;
    }

    /**
     * 获取优惠区信息
     *
     * @param content 楼层信息
     * @return String, positionId
     */
    @NonNull
    public static Map<String, Integer> getDiscountPositionMap(WidgetContent content) {
        // Like getPubPositionMap, only the first two data rows are read, and missing input returns
        // an empty map.
        if (content == null) {
            Logger.error(TAG, "content is null");
            return new HashMap<>();
        }

        List<WidgetData> dataList = content.getDataList();
        if (ArrayUtils.isNullOrEmpty(dataList)) {
            Logger.error(TAG, "data is null");
            return new HashMap<>();
        }

        // 楼层显示至多2个
        int size = Math.min(dataList.size(), 2);
        Map<String, Integer> map = new HashMap<>();
        for (int index = 0; index < size; index++) {
            WidgetData widgetData = dataList.get(index);
            if (widgetData == null) {
                continue;
            }

            String name = widgetData.getName();
            String positionId = widgetData.getPositionId();
            if (StringUtils.isEmpty(name) || StringUtils.isEmpty(positionId)) {
                Logger.warn(TAG, "name or positionId is null");
                continue;
            }

            // For widget 3015, isManualDataSource is always false. So TODAY_WELFARE maps to 30052,
            // DAILY_PICK to 30051, and the other three names add nothing. For widget 3016 with
            // data source 1, each name maps to its manual code instead.
            switch (name) {
                case "LIMITED_TIME_OFF":
                    if (isManualDataSource(content, widgetData)) {
                        map.put(positionId, 30053);
                        // The manual branches also add a second key, the code's decimal string,
                        // whose value is the row's show count. The returned key set therefore
                        // mixes position IDs with these code strings.
                        map.put(String.valueOf(30053),
                            widgetData.getShowNum());
                    }
                    break;

                case "TODAY_WELFARE":
                    if (isManualDataSource(content, widgetData)) {
                        map.put(positionId, 30057);
                    } else {
                        map.put(positionId, 30052);
                    }
                    break;

                case "NEW_ACTIVIETY":
                    if (isManualDataSource(content, widgetData)) {
                        map.put(positionId, 30054);
                        map.put(String.valueOf(30054),
                            widgetData.getShowNum());
                    }
                    break;

                case "DAILY_PICK":
                    if (isManualDataSource(content, widgetData)) {
                        map.put(positionId, 30056);
                        map.put(String.valueOf(30056),
                            widgetData.getShowNum());
                    } else {
                        map.put(positionId, 30051);
                    }
                    break;

                case "VIP_DISCOUNT":
                    if (isManualDataSource(content, widgetData)) {
                        map.put(positionId, 30055);
                        map.put(String.valueOf(30055),
                            widgetData.getShowNum());
                    }
                    break;

                default:
                    break;
            }
        }

        return map;
    }

    /**
     * 获取文本长度, 宽度
     *
     * @param text String
     * @return int
     */
    public static int getTextWidth(@NonNull String text) {
        // Counts each character in the common CJK ideograph range as 1 and any other character as
        // 0.5, then rounds the total up.
        double textWidth = 0;
        for (int i = 0; i < text.length(); ++i) {
            String childText = text.substring(i, i + 1);
            // Each step tests one char. A character outside the Basic Multilingual Plane is made
            // of two chars and so counts as 0.5 + 0.5.
            if (childText.matches("[\u4e00-\u9fa5]")) {
                // 汉字算一个字符
                textWidth += 1;
            } else {
                textWidth += 0.5;
            }
        }
        // For example, "ab中" gives 0.5 + 0.5 + 1 = 2.0, which stays 2, and "abc" gives 1.5, which
        // rounds up to 2.
        return (int) Math.ceil(textWidth);
    }

    /**
     * getShowWindowPhotoUrls
     *
     * @param showWindow showWindow
     * @return string[]
     */
    public static String[] getShowWindowPhotoUrls(ShowWindow showWindow) {
        // Only the first material's photo URLs are returned. A null window or no materials yields
        // an empty array.
        if (showWindow == null) {
            Logger.error(TAG, "getMainPhotoUrls, showWindow is null");
            return new String[0];
        }

        List<Material> materials = showWindow.getMaterials();
        if (ArrayUtils.isNullOrEmpty(materials)) {
            Logger.error(TAG, "getMainPhotoUrls, materials is null");
            return new String[0];
        }
        return materials.get(0).getMainPhotoUrls();
    }

    /**
     * 分发缓存中获取商业化物料数据
     *
     * @param itemPositionId 卡片封面PositionId
     * @param requestPositionId 物料positionId
     * @return List<Material> 新物料数据集
     */
    public static List<Material> getMaterialsByPositionId(String itemPositionId, String requestPositionId) {
        // Returns null when the request position has no cached fill contents. It returns an empty
        // list when no entry matches or the match has no materials, so callers can tell the two
        // cases apart.
        List<FillContent> fillContentList = getCachedFillContents(requestPositionId);
        if (ArrayUtils.isNullOrEmpty(fillContentList)) {
            Logger.debugObject(TAG, "fillContents is null");
            return null;
        }

        for (FillContent content : fillContentList) {
            if (StringUtils.equalsSafe(content.getPositionId(), itemPositionId)) {
                List<Material> materials = content.getMaterials();

                Logger.info(TAG, "positionId: " + itemPositionId + " size: " + ArrayUtils.sizeOrZero(materials));
                // Only the first entry with the item position ID is used, matched on its own ID
                // and not its parent's.
                return ArrayUtils.isNullOrEmpty(materials) ? Collections.emptyList() : materials;
            }
        }

        Logger.info(TAG, "End: positionId = " + itemPositionId);
        return Collections.emptyList();
    }

    /**
     * 获取楼层中positionId
     *
     * @param content 楼层
     * @return String, 对应的positionId
     */
    public static String getContentPositionId(WidgetContent content) {
        // Null content gives "".
        if (content == null) {
            Logger.info(TAG, "getPositionId, content is null");
            return "";
        }

        WidgetData dataPosition = ArrayUtils.getListOrDefault(content.getDataList(), 0, null);
        // A 3009 widget takes its first data row's position ID only when that row has a title and
        // a position ID and is not position type 1. A 3011 widget needs just the position ID.
        if (content.getId() == 3009
            && dataPosition != null
            && !StringUtils.isEmpty(dataPosition.getTitle())
            && !StringUtils.isEmpty(dataPosition.getPositionId())
            && !isPositionTypeOneSafe(dataPosition)) {
            return dataPosition.getPositionId();
        } else if (content.getId() == 3011
            && dataPosition != null
            && !StringUtils.isEmpty(dataPosition.getPositionId())) {
            return dataPosition.getPositionId();
        } else {
            // Every other widget, including a 3009 or 3011 whose first row fails those checks,
            // falls back to its own position ID.
            return content.getPositionId();
        }
    }

    /**
     * 获取楼层的positionId
     *
     * @param contentList 楼层列表
     * @return Map<String>, key positionId， value 卡片Id
     */
    public static Map<String, Integer> buildPositionIdMap(@NonNull List<WidgetContent> contentList) {
        // Builds one map across all widgets. The discount and insert-card helpers add their own
        // entries, and each other widget maps its position ID to its widget ID.
        Map<String, Integer> result = new HashMap<>();
        for (WidgetContent content : contentList) {
            int widgetId = content.getId();
            // Every widget gets a fresh UUID on each call, including widgets that add no entry, so
            // calling this again changes the IDs.
            content.setUuid(UuidUtils.generate());
            if (widgetId == 3015) {
                result.putAll(getDiscountPositionMap(content));
                continue;
            }
            // 用户发放优惠区
            if (widgetId == 3016) {
                result.putAll(getDiscountPositionMap(content));
                continue;
            }

            if (widgetId == 3010) {
                result.putAll(getPubPositionMap(content));
                continue;
            }
            // 通过组件的id获取对应小卡片的positionId
            String positionId = getContentPositionId(content);
            if (StringUtils.isEmpty(positionId)) {
                continue;
            }

            // A later widget with the same position ID overwrites the earlier entry, so only the
            // last widget ID is kept.
            result.put(positionId, content.getId());
        }
        return result;
    }

    /**
     * 查找ChildFillContent
     *
     * @param fillContents List<FillContent>
     * @param parentPositionId parentPositionId
     * @return int
     */
    public static int indexOfChildFillContent(@NonNull List<FillContent> fillContents,
        @NonNull String parentPositionId) {
        // Returns the first child of parentPositionId that has an index in the parent and at least
        // one material, or -1 when none qualifies.
        for (int i = 0; i < fillContents.size(); i++) {
            FillContent fillContent = fillContents.get(i);
            String tempParentPositionId = fillContent.getParentPositionId();
            Long tempIndexInParent = fillContent.getIndexInParent();
            List<Material> materialList = fillContent.getMaterials();
            if (tempIndexInParent != null && !ArrayUtils.isNullOrEmpty(materialList)
                && !StringUtils.isEmpty(tempParentPositionId)
                && StringUtils.equalsSafe(tempParentPositionId, parentPositionId)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * findShowWindowByNitemId
     *
     * @param nitemId nitemId
     * @param showWindows List<ShowWindow>
     * @return ShowWindow
     */
    public static ShowWindow findShowWindowByNitemId(long nitemId, List<ShowWindow> showWindows) {
        // Returns the first window with the given nitem ID that has materials. A window with that
        // ID but no materials is passed over.
        if (ArrayUtils.isNullOrEmpty(showWindows)) {
            Logger.warn(TAG, "showWindows is null");
            return null;
        }

        for (ShowWindow window : showWindows) {
            if (window.getNitemId() == nitemId && !ArrayUtils.isNullOrEmpty(window.getMaterials())) {
                return window;
            }
        }

        return null;
    }

    /**
     * filterNormalShowWindows
     *
     * @param showWindows List<ShowWindow> showWindows
     * @return List<ShowWindow> showWindows
     */
    public static List<ShowWindow> filterNormalShowWindows(List<ShowWindow> showWindows) {
        // Keeps only windows whose album type is 0, in their original order. A null input returns
        // null rather than an empty list.
        if (showWindows == null) {
            return null;
        }

        List<ShowWindow> tempWindows = new ArrayList<>();
        for (ShowWindow window : showWindows) {
            if (window.getAlbumType() == 0) {
                tempWindows.add(window);
            }
        }
        return tempWindows;
    }

    /**
     * getInvalidShowWindowIds
     *
     * @param showWindows showWindows
     * @return itemIds
     */
    public static List<Long> getInvalidShowWindowIds(List<ShowWindow> showWindows) {
        // Always returns a new list, which is empty for a null or empty input, so callers can call
        // contains on it directly.
        if (ArrayUtils.isNullOrEmpty(showWindows)) {
            return new ArrayList<>();
        }

        List<Long> itemIds = new ArrayList<>();
        for (ShowWindow showWindow : showWindows) {
            if (!showWindow.isValid()) {
                itemIds.add(showWindow.getNitemId());
            }
        }
        return itemIds;
    }

    /**
     * isPositionTypeOne
     *
     * @param widgetData widgetData
     * @return boolean
     */
    public static Boolean isPositionTypeOne(WidgetData widgetData) {
        // Throws if widgetData is null, so callers that may hold null use isPositionTypeOneSafe
        // instead.
        return (widgetData.getPositionType() == 1);
    }

    /**
     * Null-safe variant: a null widgetData gives false.
     */
    public static boolean isPositionTypeOneSafe(WidgetData widgetData) {
        return Optional.ofNullable(widgetData).map(PublicServiceUtil::isPositionTypeOne).orElse(Boolean.FALSE);
    }

    /**
     * Uses an empty page ID and never opens the H5 activity.
     */
    public static void jumpToProductDetailSimple(Context context, Material material,
        ReportMiddlePlatformEntity.External ext) {
        jumpToProductDetail(context, material, ext, "", false);
    }

    /**
     * Same as the simple variant, but the caller chooses the H5 activity flag.
     */
    public static void jumpToProductDetailWithH5(Context context, Material material,
        ReportMiddlePlatformEntity.External ext, boolean toPubH5Activity) {
        jumpToProductDetail(context, material, ext, "", toPubH5Activity);
    }

    /**
     * 物料的原生应用深链（action.link.nativeApp.url），缺失时为空串
     *
     * @param material 物料
     * @return 深链
     */
    public static String getDeepLink(Material material) {
        return Optional.ofNullable(material).map(Material::getAction).map(Action::getLink)
            .map(LinkInfo::getNativeApp).map(NativeAppLink::getUrl).orElse("");
    }

    /**
     * Passes null for both page ID and product ID, so the "5" click report carries neither.
     */
    public static void jumpToPublicServiceSimple(Material material, Activity activity,
        ReportMiddlePlatformEntity.External ext) {
        jumpToPublicService(material, activity, null, null, ext);
    }

    /**
     * 设置商业化缓存信息
     *
     * @param contentList List<WidgetContent>
     * @param positionId positionId
     */
    public static void setMaterialForWidgetsWithSkip(@NonNull List<WidgetContent> contentList, String positionId) {
        // Recall variant: widgets 3009 and 3002 keep their existing fill contents.
        setMaterialForWidgetsInternal(contentList, positionId, true);
    }

    /**
     * setMaterialForWidgets
     *
     * @param contentList contentList
     * @param positionId positionId
     */
    public static void setMaterialForWidgets(@NonNull List<WidgetContent> contentList, String positionId) {
        // Fills every widget type, including 3009 and 3002.
        setMaterialForWidgetsInternal(contentList, positionId, false);
    }

    /**
     * The message carries no report extras.
     */
    public static PriorityJumpMessage buildDefaultJumpMessage(@NonNull Material material) {
        return buildJumpMessageWithExternal(material, null);
    }

    /**
     * The page ID and product ID are always empty strings. It returns null when the material's
     * action is unusable.
     */
    public static PriorityJumpMessage buildJumpMessageWithExternal(@NonNull Material material,
        ReportMiddlePlatformEntity.External ext) {
        return buildPriorityJumpMessage(material, material.getAction(), ext, "", "");
    }

    /**
     * 关注按钮绑定
     *
     * @param action WidgetFn执行者
     * @param followButton 关注按钮
     * @param material 物料
     * @param pubId 公众号PubId
     * @param pubName 公众号名称
     * @param marketing 营销信息
     */
    public static void bindFollowButton(Action1<WidgetFn> action, @NonNull PubServiceButton followButton,
        @NonNull Material material, @NonNull String pubId, @NonNull String pubName, Marketing marketing) {
        // FastActionOnClick wraps the listener, and the handler below runs once for each accepted
        // click.
        ViewUtils.setOnClickListener(followButton, new FastActionOnClick() {
            @Override
            public void onResponseClick(View view) {
                Logger.debugObject(TAG, "followButton, click event");
                // Setting the jump type to 0 before the shared WidgetFn is built means the posted
                // event carries that jump type.
                material.setJumpType(0);
                // The report runs before the event is posted, so it reads the machine's state from
                // before the click is handled.
                PublicServiceUtil.reportMiddlePlatformOnClick(material);
                // The click reaches the pubId's machine as CLICK_BUTTON. An awards interceptor is
                // attached only when marketing is present, and a missing marketing ID becomes "".
                PubStateManager.getInstance().postEvent(pubId, Event.CLICK_BUTTON,
                    new PubStateMachine.Args<>(pubId, pubName, action, new WidgetFn(material),
                        marketing == null
                            ? null
                            : new AttentionAwardsInterceptor(pubId,
                                Optional.of(marketing).map(Marketing::getId).orElse(""),
                                pubName)));
            }
        });
    }
}

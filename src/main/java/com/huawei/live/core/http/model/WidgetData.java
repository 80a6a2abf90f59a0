/*
 * Holds one display item that fastjson fills from a server JSON object, with titles, colours,
 * labels, an image, price texts, button data, position data, time and duration values, and nested
 * lists of further items. Each @JSONField name maps a JSON key to a field, and several keys differ
 * from the field names, such as "p_id", "fnlist", "subData" and "webUrL". The staggeredTabState
 * field is excluded from both JSON directions, and fnPos, isFirstItem, isEndItem and subDataList
 * carry no key annotation. equals and hashCode walk the same fields in the same order, so
 * instances can serve as keys in hash-based collections. @Keep stops code shrinking from removing
 * or renaming the class, which reflection-based JSON binding relies on.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.ArrayList;
import java.util.List;

@Keep
public class WidgetData {
    /**
     * Read from the JSON key "id" and compared first in equals and hashed first in hashCode, so it
     * seeds the hash value.
     */
    @JSONField(name = "id")
    private String id;

    /**
     * Bound to the JSON key "p_id"; the getter and setter are named getPId and setPId after this
     * field.
     */
    @JSONField(name = "p_id")
    private String pId;

    @JSONField(name = "title")
    private String title;

    /**
     * 标题颜色
     */
    @JSONField(name = "title_color")
    private String titleColor;

    /**
     * 小标签位置标题
     */
    @JSONField(name = "min_title")
    private String minTitle;

    /**
     * 标签
     */
    @JSONField(name = "label")
    private String label;

    /**
     * 标签图片
     */
    @JSONField(name = "labelImg")
    private String labelImg;

    /**
     * 小标签位置标题颜色
     */
    @JSONField(name = "min_title_color")
    private String minTitleColor;

    /**
     * 图片
     */
    @JSONField(name = "img")
    private String img;

    /**
     * 搜索参数
     */
    @JSONField(name = "search")
    private WidgetDataSearch search;

    /**
     * Bound to the lowercase JSON key "fnlist"; stays null when the key is absent, unlike the two
     * list fields that start out empty.
     */
    @JSONField(name = "fnlist")
    private List<Fn> fnList;

    /**
     * 商品价格
     */
    @JSONField(name = "price")
    private String price;

    /**
     * 商品价格副标题
     */
    @JSONField(name = "subPrice")
    private String subPrice;

    /**
     * 商品价格描述
     */
    @JSONField(name = "priceDesc")
    private String priceDesc;

    /**
     * 商品价格副标题描述
     */
    @JSONField(name = "subPriceDesc")
    private String subPriceDesc;

    /**
     * 商品价格标签
     */
    @JSONField(name = "priceTab")
    private String priceTab;

    /**
     * 按钮文本
     */
    @JSONField(name = "buttonTxt")
    private String buttonTxt;

    /**
     * A primitive int, so a missing "buttonType" key leaves it at 0, and it cannot tell absence
     * apart from an explicit 0.
     */
    @JSONField(name = "buttonType")
    private int buttonType;

    /**
     * 图文消息标题
     */
    @JSONField(name = "picTitle")
    private String picTitle;

    /**
     * 图文消息正文
     */
    @JSONField(name = "picSubTitle")
    private String picSubTitle;

    /**
     * Kept as the raw string from JSON; nothing in this class parses or checks the colour text.
     */
    @JSONField(name = "picTitleColor")
    private String picTitleColor;

    @JSONField(name = "picSubTitleColor")
    private String picSubTitleColor;

    /**
     * Compared and hashed next to positionType, which is a primitive int defaulting to 0 when the
     * key is absent.
     */
    @JSONField(name = "positionId")
    private String positionId;

    @JSONField(name = "positionType")
    private int positionType;

    /**
     * The JSON key is spelled "webUrL", with a capital final letter, and it must match the payload
     * exactly for the value to bind.
     */
    @JSONField(name = "webUrL")
    private String webUrls;

    private int fnPos;

    /**
     * Kept as an unparsed string, as is offlineTime below; this class does no date handling or
     * range check on either.
     */
    @JSONField(name = "onlineTime")
    private String onlineTime;

    @JSONField(name = "offlineTime")
    private String offlineTime;

    /**
     * A boxed Boolean that starts as false rather than null, but setIsFirstItem accepts null, so
     * equals and hashCode test it for null before use.
     */
    private Boolean isFirstItem = false;

    private Boolean isEndItem = false;

    /**
     * Bound to the JSON key "name"; hashCode folds it in directly before staggeredTabState.
     */
    @JSONField(name = "name")
    private String name;

    /**
     * 瀑布流的列
     */
    @JSONField(serialize = false, deserialize = false)
    private int staggeredTabState = 1;

    /**
     * 距离的描述
     */
    @JSONField(name = "distanceDesc")
    private String distanceDesc;

    /**
     * Starts at 10, and that value stays when the payload has no "showNum" key, because binding
     * only overwrites fields whose keys are present.
     */
    @JSONField(name = "showNum")
    private int showNum = 10;

    /**
     * ppsAdId
     */
    @JSONField(name = "ppsAdid")
    private String ppsAdid;

    /**
     * Primitive long values, together with totalDuration below; hashCode folds each into 32 bits
     * by XOR-ing its high and low halves.
     */
    @JSONField(name = "duration")
    private long duration;

    /**
     * A primitive int read from "isCyclic", so absence reads as 0; equals compares it with !=, not
     * equals().
     */
    @JSONField(name = "isCyclic")
    private int isCyclic;

    @JSONField(name = "totalDuration")
    private long totalDuration;

    /**
     * Bound to the JSON key "subData", not "dataList", and starts as an empty list, so it is
     * non-null unless a payload or setDataList stores null.
     */
    @JSONField(name = "subData")
    private List<ShoppingData> dataList = new ArrayList<>();

    @JSONField(name = "cpId")
    private String cpId;

    @JSONField(name = "serviceId")
    private String serviceId;

    @JSONField(name = "serviceType")
    private String serviceType;

    /**
     * Stays null when the key is absent; List.equals compares its elements in order.
     */
    @JSONField(name = "sources")
    private List<Integer> sources;

    @JSONField(name = "hbmAdid")
    private String hbmAdid;

    /**
     * A boxed Integer, so null marks a missing key and stays distinct from 0; isReplay below works
     * the same way.
     */
    @JSONField(name = "dataSource")
    private Integer dataSource;

    @JSONField(name = "isReplay")
    private Integer isReplay;

    private List<WidgetData> subDataList = new ArrayList<>();

    /**
     * 活动编号
     */
    @JSONField(name = "activityCode")
    private String activityCode;

    /**
     * 关键字
     */
    @JSONField(name = "keyword")
    private String keyword;

    /**
     * Read through getStrategy, which replaces null with a default object, so callers and equals
     * never see null from it.
     */
    @JSONField(name = "strategy")
    private Strategy strategy;

    /**
     * 为空时返回一个新的默认 Strategy
     */
    public Strategy getStrategy() {
        // Builds a new Strategy on each call while the field is null and does not store it. Two
        // calls therefore return different objects, and changes made to the returned default are
        // lost unless it is passed to setStrategy.
        return strategy == null ? new Strategy() : strategy;
    }

    /**
     * Called on the other object inside equals, so a subclass that overrides it to accept only its
     * own type can refuse equality from either side and keep equals symmetric.
     */
    public boolean canEqual(Object other) {
        return other instanceof WidgetData;
    }

    @Override
    public boolean equals(Object o) {
        // The same reference is equal at once, which skips the field-by-field walk below.
        if (o == this) {
            return true;
        }
        // instanceof is false for null, so a null argument returns false here without a separate
        // null check.
        if (!(o instanceof WidgetData)) {
            return false;
        }
        WidgetData other = (WidgetData) o;
        // Asks the other object rather than this one. For example, a subclass whose canEqual only
        // accepts that subclass makes base.equals(sub) false, which matches sub.equals(base).
        if (!other.canEqual(this)) {
            return false;
        }
        String id = getId();
        String id2 = other.getId();
        // Null-safe comparison used for every reference field. Two nulls match, one null against a
        // value fails, and otherwise String.equals decides, so "a" against "a" passes and null
        // against "" fails.
        if (id == null ? id2 != null : !id.equals(id2)) {
            return false;
        }
        String pId = getPId();
        String pId2 = other.getPId();
        if (pId == null ? pId2 != null : !pId.equals(pId2)) {
            return false;
        }
        String title = getTitle();
        String title2 = other.getTitle();
        if (title == null ? title2 != null : !title.equals(title2)) {
            return false;
        }
        String titleColor = getTitleColor();
        String titleColor2 = other.getTitleColor();
        if (titleColor == null ? titleColor2 != null : !titleColor.equals(titleColor2)) {
            return false;
        }
        String minTitle = getMinTitle();
        String minTitle2 = other.getMinTitle();
        if (minTitle == null ? minTitle2 != null : !minTitle.equals(minTitle2)) {
            return false;
        }
        String label = getLabel();
        String label2 = other.getLabel();
        if (label == null ? label2 != null : !label.equals(label2)) {
            return false;
        }
        String labelImg = getLabelImg();
        String labelImg2 = other.getLabelImg();
        if (labelImg == null ? labelImg2 != null : !labelImg.equals(labelImg2)) {
            return false;
        }
        String minTitleColor = getMinTitleColor();
        String minTitleColor2 = other.getMinTitleColor();
        if (minTitleColor == null ? minTitleColor2 != null : !minTitleColor.equals(minTitleColor2)) {
            return false;
        }
        String img = getImg();
        String img2 = other.getImg();
        if (img == null ? img2 != null : !img.equals(img2)) {
            return false;
        }
        WidgetDataSearch search = getSearch();
        WidgetDataSearch search2 = other.getSearch();
        // Delegates to WidgetDataSearch.equals, so the result depends on how that type defines
        // equality.
        if (search == null ? search2 != null : !search.equals(search2)) {
            return false;
        }
        List<Fn> fnList = getFnList();
        List<Fn> fnList2 = other.getFnList();
        // List.equals compares size and then elements in order, so the same Fn items in a
        // different order are unequal.
        if (fnList == null ? fnList2 != null : !fnList.equals(fnList2)) {
            return false;
        }
        String price = getPrice();
        String price2 = other.getPrice();
        if (price == null ? price2 != null : !price.equals(price2)) {
            return false;
        }
        String subPrice = getSubPrice();
        String subPrice2 = other.getSubPrice();
        if (subPrice == null ? subPrice2 != null : !subPrice.equals(subPrice2)) {
            return false;
        }
        String priceDesc = getPriceDesc();
        String priceDesc2 = other.getPriceDesc();
        if (priceDesc == null ? priceDesc2 != null : !priceDesc.equals(priceDesc2)) {
            return false;
        }
        String subPriceDesc = getSubPriceDesc();
        String subPriceDesc2 = other.getSubPriceDesc();
        if (subPriceDesc == null ? subPriceDesc2 != null : !subPriceDesc.equals(subPriceDesc2)) {
            return false;
        }
        String priceTab = getPriceTab();
        String priceTab2 = other.getPriceTab();
        if (priceTab == null ? priceTab2 != null : !priceTab.equals(priceTab2)) {
            return false;
        }
        String buttonTxt = getButtonTxt();
        String buttonTxt2 = other.getButtonTxt();
        if (buttonTxt == null ? buttonTxt2 != null : !buttonTxt.equals(buttonTxt2)) {
            return false;
        }
        // Primitive ints are compared with != directly, so a value of 0 from a missing key counts
        // as equal to an explicit 0.
        if (getButtonType() != other.getButtonType()) {
            return false;
        }
        String picTitle = getPicTitle();
        String picTitle2 = other.getPicTitle();
        if (picTitle == null ? picTitle2 != null : !picTitle.equals(picTitle2)) {
            return false;
        }
        String picSubTitle = getPicSubTitle();
        String picSubTitle2 = other.getPicSubTitle();
        if (picSubTitle == null ? picSubTitle2 != null : !picSubTitle.equals(picSubTitle2)) {
            return false;
        }
        String picTitleColor = getPicTitleColor();
        String picTitleColor2 = other.getPicTitleColor();
        if (picTitleColor == null ? picTitleColor2 != null : !picTitleColor.equals(picTitleColor2)) {
            return false;
        }
        String picSubTitleColor = getPicSubTitleColor();
        String picSubTitleColor2 = other.getPicSubTitleColor();
        if (picSubTitleColor == null ? picSubTitleColor2 != null : !picSubTitleColor.equals(picSubTitleColor2)) {
            return false;
        }
        String positionId = getPositionId();
        String positionId2 = other.getPositionId();
        if (positionId == null ? positionId2 != null : !positionId.equals(positionId2)) {
            return false;
        }
        if (getPositionType() != other.getPositionType()) {
            return false;
        }
        String webUrls = getWebUrls();
        String webUrls2 = other.getWebUrls();
        if (webUrls == null ? webUrls2 != null : !webUrls.equals(webUrls2)) {
            return false;
        }
        // fnPos is set in code, not from JSON, so two items with the same payload but different
        // positions compare unequal.
        if (getFnPos() != other.getFnPos()) {
            return false;
        }
        String onlineTime = getOnlineTime();
        String onlineTime2 = other.getOnlineTime();
        if (onlineTime == null ? onlineTime2 != null : !onlineTime.equals(onlineTime2)) {
            return false;
        }
        String offlineTime = getOfflineTime();
        String offlineTime2 = other.getOfflineTime();
        if (offlineTime == null ? offlineTime2 != null : !offlineTime.equals(offlineTime2)) {
            return false;
        }
        Boolean isFirstItem = getIsFirstItem();
        Boolean isFirstItem2 = other.getIsFirstItem();
        // Boolean values go through equals rather than ==, and a null Boolean only matches another
        // null, not false.
        if (isFirstItem == null ? isFirstItem2 != null : !isFirstItem.equals(isFirstItem2)) {
            return false;
        }
        Boolean isEndItem = getIsEndItem();
        Boolean isEndItem2 = other.getIsEndItem();
        if (isEndItem == null ? isEndItem2 != null : !isEndItem.equals(isEndItem2)) {
            return false;
        }
        String name = getName();
        String name2 = other.getName();
        if (name == null ? name2 != null : !name.equals(name2)) {
            return false;
        }
        if (getStaggeredTabState() != other.getStaggeredTabState()) {
            return false;
        }
        String distanceDesc = getDistanceDesc();
        String distanceDesc2 = other.getDistanceDesc();
        if (distanceDesc == null ? distanceDesc2 != null : !distanceDesc.equals(distanceDesc2)) {
            return false;
        }
        String ppsAdid = getPpsAdid();
        String ppsAdid2 = other.getPpsAdid();
        if (ppsAdid == null ? ppsAdid2 != null : !ppsAdid.equals(ppsAdid2)) {
            return false;
        }
        // The long fields are compared by value with !=; they are not reduced to their hash form
        // here.
        if (getDuration() != other.getDuration()) {
            return false;
        }
        if (getIsCyclic() != other.getIsCyclic()) {
            return false;
        }
        if (getTotalDuration() != other.getTotalDuration()) {
            return false;
        }
        String cpId = getCpId();
        String cpId2 = other.getCpId();
        if (cpId == null ? cpId2 != null : !cpId.equals(cpId2)) {
            return false;
        }
        String serviceId = getServiceId();
        String serviceId2 = other.getServiceId();
        if (serviceId == null ? serviceId2 != null : !serviceId.equals(serviceId2)) {
            return false;
        }
        String serviceType = getServiceType();
        String serviceType2 = other.getServiceType();
        if (serviceType == null ? serviceType2 != null : !serviceType.equals(serviceType2)) {
            return false;
        }
        List<Integer> sources = getSources();
        List<Integer> sources2 = other.getSources();
        if (sources == null ? sources2 != null : !sources.equals(sources2)) {
            return false;
        }
        String hbmAdid = getHbmAdid();
        String hbmAdid2 = other.getHbmAdid();
        if (hbmAdid == null ? hbmAdid2 != null : !hbmAdid.equals(hbmAdid2)) {
            return false;
        }
        Integer dataSource = getDataSource();
        Integer dataSource2 = other.getDataSource();
        // The boxed Integer is compared with equals, because == on Integer objects compares
        // references and can fail for equal values outside the small-value cache.
        if (dataSource == null ? dataSource2 != null : !dataSource.equals(dataSource2)) {
            return false;
        }
        Integer isReplay = getIsReplay();
        Integer isReplay2 = other.getIsReplay();
        if (isReplay == null ? isReplay2 != null : !isReplay.equals(isReplay2)) {
            return false;
        }
        // showNum is checked here after isReplay, not next to its field declaration; hashCode uses
        // the same position, which keeps the two methods in step.
        if (getShowNum() != other.getShowNum()) {
            return false;
        }
        List<ShoppingData> dataList = getDataList();
        List<ShoppingData> dataList2 = other.getDataList();
        // Element-wise comparison of the ShoppingData list, in order, through ShoppingData.equals.
        if (dataList == null ? dataList2 != null : !dataList.equals(dataList2)) {
            return false;
        }
        List<WidgetData> subDataList = getSubDataList();
        List<WidgetData> subDataList2 = other.getSubDataList();
        // Each child WidgetData is compared through this same equals method, so equality covers
        // the whole nested tree of items.
        if (subDataList == null ? subDataList2 != null : !subDataList.equals(subDataList2)) {
            return false;
        }
        String activityCode = getActivityCode();
        String activityCode2 = other.getActivityCode();
        if (activityCode == null ? activityCode2 != null : !activityCode.equals(activityCode2)) {
            return false;
        }
        String keyword = getKeyword();
        String keyword2 = other.getKeyword();
        if (keyword == null ? keyword2 != null : !keyword.equals(keyword2)) {
            return false;
        }
        // Both values come from getStrategy and so are never null. When both fields are null, the
        // result depends on Strategy.equals comparing two fresh default instances.
        Strategy strategy = getStrategy();
        Strategy strategy2 = other.getStrategy();
        if (strategy == null ? strategy2 != null : !strategy.equals(strategy2)) {
            return false;
        }
        // Reached only when every field checked above matched.
        return true;
    }

    public String getActivityCode() {
        return this.activityCode;
    }

    public String getButtonTxt() {
        return this.buttonTxt;
    }

    public int getButtonType() {
        return this.buttonType;
    }

    public String getCpId() {
        return this.cpId;
    }

    /**
     * Returns the live list, not a copy, so adding to the result changes this item and its
     * hashCode.
     */
    public List<ShoppingData> getDataList() {
        return this.dataList;
    }

    public Integer getDataSource() {
        return this.dataSource;
    }

    public String getDistanceDesc() {
        return this.distanceDesc;
    }

    public long getDuration() {
        return this.duration;
    }

    public List<Fn> getFnList() {
        return this.fnList;
    }

    public int getFnPos() {
        return this.fnPos;
    }

    public String getHbmAdid() {
        return this.hbmAdid;
    }

    public String getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public int getIsCyclic() {
        return this.isCyclic;
    }

    /**
     * Returns the boxed value, which can be null after setIsEndItem(null), so unboxing it without
     * a check can throw.
     */
    public Boolean getIsEndItem() {
        return this.isEndItem;
    }

    public Boolean getIsFirstItem() {
        return this.isFirstItem;
    }

    public Integer getIsReplay() {
        return this.isReplay;
    }

    public String getKeyword() {
        return this.keyword;
    }

    public String getLabel() {
        return this.label;
    }

    public String getLabelImg() {
        return this.labelImg;
    }

    public String getMinTitle() {
        return this.minTitle;
    }

    public String getMinTitleColor() {
        return this.minTitleColor;
    }

    public String getName() {
        return this.name;
    }

    public String getOfflineTime() {
        return this.offlineTime;
    }

    public String getOnlineTime() {
        return this.onlineTime;
    }

    public String getPId() {
        return this.pId;
    }

    public String getPicSubTitle() {
        return this.picSubTitle;
    }

    public String getPicSubTitleColor() {
        return this.picSubTitleColor;
    }

    public String getPicTitle() {
        return this.picTitle;
    }

    public String getPicTitleColor() {
        return this.picTitleColor;
    }

    public String getPositionId() {
        return this.positionId;
    }

    public int getPositionType() {
        return this.positionType;
    }

    public String getPpsAdid() {
        return this.ppsAdid;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceDesc() {
        return this.priceDesc;
    }

    public String getPriceTab() {
        return this.priceTab;
    }

    public WidgetDataSearch getSearch() {
        return this.search;
    }

    public String getServiceId() {
        return this.serviceId;
    }

    public String getServiceType() {
        return this.serviceType;
    }

    public int getShowNum() {
        return this.showNum;
    }

    public List<Integer> getSources() {
        return this.sources;
    }

    public int getStaggeredTabState() {
        return this.staggeredTabState;
    }

    /**
     * Returns the live child list; callers that add items here change both this item's equality
     * and its hash.
     */
    public List<WidgetData> getSubDataList() {
        return this.subDataList;
    }

    public String getSubPrice() {
        return this.subPrice;
    }

    public String getSubPriceDesc() {
        return this.subPriceDesc;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTitleColor() {
        return this.titleColor;
    }

    public long getTotalDuration() {
        return this.totalDuration;
    }

    public String getWebUrls() {
        return this.webUrls;
    }

    @Override
    public int hashCode() {
        String id = getId();
        // Seeds the hash with 59 plus the id's hash, then multiplies by 59. A null field adds 43
        // here and in each later step, so with id and pId both null the running value after pId is
        // (43 + 59) * 59 + 43 = 6061.
        int hask = ((id == null ? 43 : id.hashCode()) + 59) * 59;
        String pId = getPId();
        // Each later step multiplies the running value by 59 and adds the next field's hash.
        // Overflow wraps around in int arithmetic and does no harm to consistency.
        int hashCode = hask + (pId == null ? 43 : pId.hashCode());
        String title = getTitle();
        int hashCode2 = (hashCode * 59) + (title == null ? 43 : title.hashCode());
        String titleColor = getTitleColor();
        int hashCode3 = (hashCode2 * 59) + (titleColor == null ? 43 : titleColor.hashCode());
        String minTitle = getMinTitle();
        int hashCode4 = (hashCode3 * 59) + (minTitle == null ? 43 : minTitle.hashCode());
        String label = getLabel();
        int hashCode5 = (hashCode4 * 59) + (label == null ? 43 : label.hashCode());
        String labelImg = getLabelImg();
        int hashCode6 = (hashCode5 * 59) + (labelImg == null ? 43 : labelImg.hashCode());
        String minTitleColor = getMinTitleColor();
        int hashCode7 = (hashCode6 * 59) + (minTitleColor == null ? 43 : minTitleColor.hashCode());
        String img = getImg();
        int hashCode8 = (hashCode7 * 59) + (img == null ? 43 : img.hashCode());
        WidgetDataSearch search = getSearch();
        // Uses WidgetDataSearch.hashCode, which must agree with that type's equals for this method
        // to stay consistent with equals here.
        int hashCode9 = (hashCode8 * 59) + (search == null ? 43 : search.hashCode());
        List<Fn> fnList = getFnList();
        int hashCode10 = (hashCode9 * 59) + (fnList == null ? 43 : fnList.hashCode());
        String price = getPrice();
        int hashCode11 = (hashCode10 * 59) + (price == null ? 43 : price.hashCode());
        String subPrice = getSubPrice();
        int hashCode12 = (hashCode11 * 59) + (subPrice == null ? 43 : subPrice.hashCode());
        String priceDesc = getPriceDesc();
        int hashCode13 = (hashCode12 * 59) + (priceDesc == null ? 43 : priceDesc.hashCode());
        String subPriceDesc = getSubPriceDesc();
        int hashCode14 = (hashCode13 * 59) + (subPriceDesc == null ? 43 : subPriceDesc.hashCode());
        String priceTab = getPriceTab();
        int hashCode15 = (hashCode14 * 59) + (priceTab == null ? 43 : priceTab.hashCode());
        String buttonTxt = getButtonTxt();
        // The local named buttonType holds the running hash, not the button type. It folds in
        // buttonTxt and then adds the primitive buttonType value directly, with no null case.
        int buttonType = (((hashCode15 * 59) + (buttonTxt == null ? 43 : buttonTxt.hashCode())) * 59) + getButtonType();
        String picTitle = getPicTitle();
        int hashCode16 = (buttonType * 59) + (picTitle == null ? 43 : picTitle.hashCode());
        String picSubTitle = getPicSubTitle();
        int hashCode17 = (hashCode16 * 59) + (picSubTitle == null ? 43 : picSubTitle.hashCode());
        String picTitleColor = getPicTitleColor();
        int hashCode18 = (hashCode17 * 59) + (picTitleColor == null ? 43 : picTitleColor.hashCode());
        String picSubTitleColor = getPicSubTitleColor();
        int hashCode19 = (hashCode18 * 59) + (picSubTitleColor == null ? 43 : picSubTitleColor.hashCode());
        String positionId = getPositionId();
        // As above, positionType names the running hash after positionId's hash and the raw
        // positionType int have been folded in.
        int positionType = (((hashCode19 * 59) + (positionId == null ? 43 : positionId.hashCode())) * 59) + getPositionType();
        String webUrls = getWebUrls();
        // fnPos likewise holds the running hash after webUrls and the fnPos value have been added.
        int fnPos = (((positionType * 59) + (webUrls == null ? 43 : webUrls.hashCode())) * 59) + getFnPos();
        String onlineTime = getOnlineTime();
        int hashCode20 = (fnPos * 59) + (onlineTime == null ? 43 : onlineTime.hashCode());
        String offlineTime = getOfflineTime();
        int hashCode21 = (hashCode20 * 59) + (offlineTime == null ? 43 : offlineTime.hashCode());
        Boolean isFirstItem = getIsFirstItem();
        // Boolean.hashCode gives fixed values for true and false, and a null value still
        // contributes 43.
        int hashCode22 = (hashCode21 * 59) + (isFirstItem == null ? 43 : isFirstItem.hashCode());
        Boolean isEndItem = getIsEndItem();
        int hashCode23 = (hashCode22 * 59) + (isEndItem == null ? 43 : isEndItem.hashCode());
        String name = getName();
        // staggeredTabState here is the running hash after name and the staggeredTabState int have
        // been folded in.
        int staggeredTabState = (((hashCode23 * 59) + (name == null ? 43 : name.hashCode())) * 59) + getStaggeredTabState();
        String distanceDesc = getDistanceDesc();
        int hashCode24 = (staggeredTabState * 59) + (distanceDesc == null ? 43 : distanceDesc.hashCode());
        String ppsAdid = getPpsAdid();
        int hashCode25 = (hashCode24 * 59) + (ppsAdid == null ? 43 : ppsAdid.hashCode());
        long duration = getDuration();
        // Folds each long to an int as the XOR of its high and low 32 bits. For example, a
        // duration of (1L << 32) + 5 has high half 1 and low half 5, which gives 5 ^ 1 = 4.
        // totalDuration uses the same XOR with its operands swapped, which gives the same result.
        // The local named isCyclic is the running hash.
        int isCyclic = (((((hashCode25 * 59) + ((int) (duration ^ (duration >>> 32)))) * 59) + getIsCyclic()) * 59) + ((int) ((getTotalDuration() >>> 32) ^ getTotalDuration()));
        String cpId = getCpId();
        int hashCode26 = (isCyclic * 59) + (cpId == null ? 43 : cpId.hashCode());
        String serviceId = getServiceId();
        int hashCode27 = (hashCode26 * 59) + (serviceId == null ? 43 : serviceId.hashCode());
        String serviceType = getServiceType();
        int hashCode28 = (hashCode27 * 59) + (serviceType == null ? 43 : serviceType.hashCode());
        List<Integer> sources = getSources();
        // List.hashCode depends on element order and on each element's hash, which matches the
        // ordered comparison that equals uses.
        int hashCode29 = (hashCode28 * 59) + (sources == null ? 43 : sources.hashCode());
        String hbmAdid = getHbmAdid();
        int hashCode30 = (hashCode29 * 59) + (hbmAdid == null ? 43 : hbmAdid.hashCode());
        Integer dataSource = getDataSource();
        int hashCode31 = (hashCode30 * 59) + (dataSource == null ? 43 : dataSource.hashCode());
        Integer isReplay = getIsReplay();
        // showNum holds the running hash after isReplay's hash and the raw showNum value have been
        // added, in the same position as its check in equals.
        int showNum = (((hashCode31 * 59) + (isReplay == null ? 43 : isReplay.hashCode())) * 59) + getShowNum();
        List<ShoppingData> dataList = getDataList();
        int hashCode32 = (showNum * 59) + (dataList == null ? 43 : dataList.hashCode());
        List<WidgetData> subDataList = getSubDataList();
        // Recurses into each child WidgetData's hashCode, so hashing cost grows with the size of
        // the nested tree.
        int hashCode33 = (hashCode32 * 59) + (subDataList == null ? 43 : subDataList.hashCode());
        String activityCode = getActivityCode();
        int hashCode34 = (hashCode33 * 59) + (activityCode == null ? 43 : activityCode.hashCode());
        String keyword = getKeyword();
        int hashCode35 = (hashCode34 * 59) + (keyword == null ? 43 : keyword.hashCode());
        Strategy strategy = getStrategy();
        // Hashes the getStrategy result, so a null field hashes a fresh default Strategy rather
        // than adding 43. Because every field feeds this value, changing any field of an item held
        // in a HashSet or HashMap key moves it to another bucket.
        return (hashCode35 * 59) + (strategy == null ? 43 : strategy.hashCode());
    }

    public void setActivityCode(String activityCode) {
        this.activityCode = activityCode;
    }

    public void setButtonTxt(String buttonTxt) {
        this.buttonTxt = buttonTxt;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public void setCpId(String cpId) {
        this.cpId = cpId;
    }

    /**
     * Replaces the list reference as given; passing null drops the initial empty list, and equals
     * and hashCode then treat it as null.
     */
    public void setDataList(List<ShoppingData> dataList) {
        this.dataList = dataList;
    }

    public void setDataSource(Integer dataSource) {
        this.dataSource = dataSource;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setFnList(List<Fn> fnList) {
        this.fnList = fnList;
    }

    public void setFnPos(int fnPos) {
        this.fnPos = fnPos;
    }

    public void setHbmAdid(String hbmAdid) {
        this.hbmAdid = hbmAdid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setIsCyclic(int isCyclic) {
        this.isCyclic = isCyclic;
    }

    public void setIsEndItem(Boolean isEndItem) {
        this.isEndItem = isEndItem;
    }

    /**
     * Accepts null, replacing the false default, and equals then matches it only against another
     * null.
     */
    public void setIsFirstItem(Boolean isFirstItem) {
        this.isFirstItem = isFirstItem;
    }

    public void setIsReplay(Integer isReplay) {
        this.isReplay = isReplay;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLabelImg(String labelImg) {
        this.labelImg = labelImg;
    }

    public void setMinTitle(String minTitle) {
        this.minTitle = minTitle;
    }

    public void setMinTitleColor(String minTitleColor) {
        this.minTitleColor = minTitleColor;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOfflineTime(String offlineTime) {
        this.offlineTime = offlineTime;
    }

    public void setOnlineTime(String onlineTime) {
        this.onlineTime = onlineTime;
    }

    public void setPId(String pId) {
        this.pId = pId;
    }

    public void setPicSubTitle(String picSubTitle) {
        this.picSubTitle = picSubTitle;
    }

    public void setPicSubTitleColor(String picSubTitleColor) {
        this.picSubTitleColor = picSubTitleColor;
    }

    public void setPicTitle(String picTitle) {
        this.picTitle = picTitle;
    }

    public void setPicTitleColor(String picTitleColor) {
        this.picTitleColor = picTitleColor;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public void setPositionType(int positionType) {
        this.positionType = positionType;
    }

    public void setPpsAdid(String ppsAdid) {
        this.ppsAdid = ppsAdid;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setPriceTab(String priceTab) {
        this.priceTab = priceTab;
    }

    public void setSearch(WidgetDataSearch search) {
        this.search = search;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    /**
     * Overrides the default of 10 with any int, including zero or negative values; no range check
     * is made here.
     */
    public void setShowNum(int showNum) {
        this.showNum = showNum;
    }

    public void setSources(List<Integer> sources) {
        this.sources = sources;
    }

    /**
     * The only way to change this value from its default of 1, since the annotation on the field
     * blocks JSON from reading or writing it.
     */
    public void setStaggeredTabState(int staggeredTabState) {
        this.staggeredTabState = staggeredTabState;
    }

    /**
     * Storing null makes getStrategy return a fresh default again on each call.
     */
    public void setStrategy(Strategy strategy) {
        this.strategy = strategy;
    }

    /**
     * Replaces the child list reference as given; null is accepted and handled by equals and
     * hashCode.
     */
    public void setSubDataList(List<WidgetData> subDataList) {
        this.subDataList = subDataList;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public void setSubPriceDesc(String subPriceDesc) {
        this.subPriceDesc = subPriceDesc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setTotalDuration(long totalDuration) {
        this.totalDuration = totalDuration;
    }

    public void setWebUrls(String webUrls) {
        this.webUrls = webUrls;
    }
}

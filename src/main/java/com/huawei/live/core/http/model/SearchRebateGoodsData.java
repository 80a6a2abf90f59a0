/*
 * Holds one goods entry from a rebate search response. Fastjson fills each field from the JSON key
 * named in its @JSONField annotation, and the getters and setters expose the same values. equals
 * and hashCode both walk every one of the twenty fields and treat null as a value of its own, so
 * two entries built from the same JSON compare equal and hash alike. @Keep keeps the class and its
 * members through code shrinking, which fastjson's reflective binding needs. Most fields are
 * public and mutable, so an instance used as a hash key must not change while it is stored.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.model.distribute.LinkInfo;

import java.util.List;

@Keep
public class SearchRebateGoodsData {
    /**
     * The list stays null when the response has no "coupons" key; equals and hashCode both accept
     * null here.
     */
    @JSONField(name = "coupons")
    public List<Coupons> coupons;

    @JSONField(name = "cpIconUrl")
    public String cpIconUrl;

    @JSONField(name = "cpItemId")
    public String cpItemId;

    @JSONField(name = "currency")
    public String currency;

    @JSONField(name = "distanceDesc")
    public String distanceDesc;

    /**
     * Primitive, so a missing key leaves 0.0 rather than null, and equals compares it with
     * Double.compare instead of ==.
     */
    @JSONField(name = "estimatedRebateAmount")
    public double estimatedRebateAmount;

    @JSONField(name = "itemId")
    public String itemId;

    /**
     * The only private field, reached through getLink and setLink; it still takes part in equals
     * and hashCode like the public fields.
     */
    @JSONField(name = "link")
    private List<LinkInfo> link;

    /**
     * equals compares this list with List.equals, so the same URLs in a different order make two
     * entries unequal.
     */
    @JSONField(name = "mainPhotoUrls")
    public List<String> mainPhotoUrls;

    @JSONField(name = "price")
    public String price;

    @JSONField(name = "priceDesc")
    public String priceDesc;

    @JSONField(name = "provider")
    public String provider;

    @JSONField(name = "providerIcon")
    public String providerIcon;

    @JSONField(name = "sales")
    public String sales;

    @JSONField(name = "storeId")
    public String storeId;

    @JSONField(name = "storeName")
    public String storeName;

    @JSONField(name = "subPrice")
    public String subPrice;

    @JSONField(name = "subPriceDesc")
    public String subPriceDesc;

    @JSONField(name = "subTitle")
    public String subTitle;

    @JSONField(name = "tags")
    public List<String> tags;

    @JSONField(name = "title")
    public String title;

    /**
     * Lets equals check symmetry: a subclass that overrides this to reject plain
     * SearchRebateGoodsData objects stops a base instance from claiming equality with it.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof SearchRebateGoodsData;
    }

    /**
     * Returns true only when every field matches. It checks the fields one by one and stops at the
     * first difference.
     */
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Also rejects null, since instanceof is false for null.
        if (!(obj instanceof SearchRebateGoodsData)) {
            return false;
        }
        SearchRebateGoodsData searchRebateGoodsData = (SearchRebateGoodsData) obj;
        // Calls canEqual on the other object rather than on this one, so a subclass that overrides
        // canEqual decides before any field is read.
        if (!searchRebateGoodsData.canEqual(this)) {
            return false;
        }
        String itemId = getItemId();
        String itemId2 = searchRebateGoodsData.getItemId();
        // Null-safe match: two nulls are equal, a null and a non-null value are not, and otherwise
        // String.equals decides. The same pattern repeats for each field below.
        if (itemId != null ? !itemId.equals(itemId2) : itemId2 != null) {
            return false;
        }
        String title = getTitle();
        String title2 = searchRebateGoodsData.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        String subTitle = getSubTitle();
        String subTitle2 = searchRebateGoodsData.getSubTitle();
        if (subTitle != null ? !subTitle.equals(subTitle2) : subTitle2 != null) {
            return false;
        }
        List<String> mainPhotoUrls = getMainPhotoUrls();
        List<String> mainPhotoUrls2 = searchRebateGoodsData.getMainPhotoUrls();
        // List fields are compared element by element, in order, through List.equals.
        if (mainPhotoUrls != null ? !mainPhotoUrls.equals(mainPhotoUrls2) : mainPhotoUrls2 != null) {
            return false;
        }
        String price = getPrice();
        String price2 = searchRebateGoodsData.getPrice();
        if (price != null ? !price.equals(price2) : price2 != null) {
            return false;
        }
        String subPrice = getSubPrice();
        String subPrice2 = searchRebateGoodsData.getSubPrice();
        if (subPrice != null ? !subPrice.equals(subPrice2) : subPrice2 != null) {
            return false;
        }
        List<String> tags = getTags();
        List<String> tags2 = searchRebateGoodsData.getTags();
        if (tags != null ? !tags.equals(tags2) : tags2 != null) {
            return false;
        }
        String priceDesc = getPriceDesc();
        String priceDesc2 = searchRebateGoodsData.getPriceDesc();
        if (priceDesc != null ? !priceDesc.equals(priceDesc2) : priceDesc2 != null) {
            return false;
        }
        String subPriceDesc = getSubPriceDesc();
        String subPriceDesc2 = searchRebateGoodsData.getSubPriceDesc();
        if (subPriceDesc != null ? !subPriceDesc.equals(subPriceDesc2) : subPriceDesc2 != null) {
            return false;
        }
        String sales = getSales();
        String sales2 = searchRebateGoodsData.getSales();
        if (sales != null ? !sales.equals(sales2) : sales2 != null) {
            return false;
        }
        String provider = getProvider();
        String provider2 = searchRebateGoodsData.getProvider();
        if (provider != null ? !provider.equals(provider2) : provider2 != null) {
            return false;
        }
        String providerIcon = getProviderIcon();
        String providerIcon2 = searchRebateGoodsData.getProviderIcon();
        if (providerIcon != null ? !providerIcon.equals(providerIcon2) : providerIcon2 != null) {
            return false;
        }
        List<LinkInfo> link = getLink();
        List<LinkInfo> link2 = searchRebateGoodsData.getLink();
        // Element matching here depends on LinkInfo's own equals.
        if (link != null ? !link.equals(link2) : link2 != null) {
            return false;
        }
        String cpIconUrl = getCpIconUrl();
        String cpIconUrl2 = searchRebateGoodsData.getCpIconUrl();
        if (cpIconUrl != null ? !cpIconUrl.equals(cpIconUrl2) : cpIconUrl2 != null) {
            return false;
        }
        String cpItemId = getCpItemId();
        String cpItemId2 = searchRebateGoodsData.getCpItemId();
        if (cpItemId != null ? !cpItemId.equals(cpItemId2) : cpItemId2 != null) {
            return false;
        }
        String currency = getCurrency();
        String currency2 = searchRebateGoodsData.getCurrency();
        if (currency != null ? !currency.equals(currency2) : currency2 != null) {
            return false;
        }
        String distanceDesc = getDistanceDesc();
        String distanceDesc2 = searchRebateGoodsData.getDistanceDesc();
        if (distanceDesc != null ? !distanceDesc.equals(distanceDesc2) : distanceDesc2 != null) {
            return false;
        }
        String storeName = getStoreName();
        String storeName2 = searchRebateGoodsData.getStoreName();
        if (storeName != null ? !storeName.equals(storeName2) : storeName2 != null) {
            return false;
        }
        String storeId = getStoreId();
        String storeId2 = searchRebateGoodsData.getStoreId();
        if (storeId != null ? !storeId.equals(storeId2) : storeId2 != null) {
            return false;
        }
        // Double.compare treats NaN as equal to NaN and 0.0 as different from -0.0. This matches
        // the doubleToLongBits value that hashCode uses, so equal objects also hash alike.
        if (Double.compare(getEstimatedRebateAmount(), searchRebateGoodsData.getEstimatedRebateAmount()) != 0) {
            return false;
        }
        List<Coupons> coupons = getCoupons();
        List<Coupons> coupons2 = searchRebateGoodsData.getCoupons();
        // The last field inverts the usual test and returns true on a match, instead of false on a
        // mismatch.
        if (coupons != null ? coupons.equals(coupons2) : coupons2 == null) {
            return true;
        }
        return false;
    }

    public List<Coupons> getCoupons() {
        return this.coupons;
    }

    public String getCpIconUrl() {
        return this.cpIconUrl;
    }

    public String getCpItemId() {
        return this.cpItemId;
    }

    public String getCurrency() {
        return this.currency;
    }

    public String getDistanceDesc() {
        return this.distanceDesc;
    }

    public double getEstimatedRebateAmount() {
        return this.estimatedRebateAmount;
    }

    public String getItemId() {
        return this.itemId;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object's equality and
     * hash.
     */
    public List<LinkInfo> getLink() {
        return this.link;
    }

    public List<String> getMainPhotoUrls() {
        return this.mainPhotoUrls;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceDesc() {
        return this.priceDesc;
    }

    public String getProvider() {
        return this.provider;
    }

    public String getProviderIcon() {
        return this.providerIcon;
    }

    public String getSales() {
        return this.sales;
    }

    public String getStoreId() {
        return this.storeId;
    }

    public String getStoreName() {
        return this.storeName;
    }

    public String getSubPrice() {
        return this.subPrice;
    }

    public String getSubPriceDesc() {
        return this.subPriceDesc;
    }

    public String getSubTitle() {
        return this.subTitle;
    }

    public List<String> getTags() {
        return this.tags;
    }

    public String getTitle() {
        return this.title;
    }

    /**
     * Folds every field into a running total. It starts at 59, adds each field's hash (43 for
     * null) and multiplies by 59 before the next field; int overflow wraps silently. For example,
     * a null itemId gives (59 + 43) × 59 = 6018 before title's hash is added.
     */
    public int hashCode() {
        int i;
        String itemId = getItemId();
        int hashCode = 1 * 59;
        // The 43 null placeholder set here is kept for storeId, the last String field, near the
        // bottom of the method.
        int i2 = 43;
        if (itemId == null) {
            i = 43;
        } else {
            i = itemId.hashCode();
        }
        String title = getTitle();
        int hashCode2 = ((hashCode + i) * 59);
        int i3;
        if (title == null) {
            i3 = 43;
        } else {
            i3 = title.hashCode();
        }
        String subTitle = getSubTitle();
        int hashCode3 = (((hashCode2 + i3) * 59) + (subTitle == null ? 43 : subTitle.hashCode()));
        List<String> mainPhotoUrls = getMainPhotoUrls();
        int hashCode4 = hashCode3 * 59;
        // Each field's position in this chain sets its weight, so reordering the steps gives
        // different hashes for the same object.
        int hashCode5 = (mainPhotoUrls == null ? 43 : mainPhotoUrls.hashCode()) + hashCode4;
        String price = getPrice();
        int hashCode6 = (hashCode5 * 59);
        int hashCode7 = (price == null ? 43 : price.hashCode()) + hashCode6;
        String subPrice = getSubPrice();
        int hashCode8 = hashCode7 * 59;
        int hashCode9 = (subPrice == null ? 43 : subPrice.hashCode()) + hashCode8;
        List<String> tags = getTags();
        int hashCode10 = hashCode9 * 59;
        int hashCode11 = (tags == null ? 43 : tags.hashCode()) + hashCode10;
        String priceDesc = getPriceDesc();
        int hashCode12 = hashCode11 * 59;
        int hashCode13 = (priceDesc == null ? 43 : priceDesc.hashCode()) + hashCode12;
        String subPriceDesc = getSubPriceDesc();
        int hashCode14 = hashCode13 * 59;
        int hashCode15 = (subPriceDesc == null ? 43 : subPriceDesc.hashCode()) + hashCode14;
        String sales = getSales();
        int hashCode16 = hashCode15 * 59;
        int hashCode17 = (sales == null ? 43 : sales.hashCode()) + hashCode16;
        String provider = getProvider();
        int hashCode18 = hashCode17 * 59;
        int hashCode19 = (provider == null ? 43 : provider.hashCode()) + hashCode18;
        String providerIcon = getProviderIcon();
        int hashCode20 = hashCode19 * 59;
        int hashCode21 = (providerIcon == null ? 43 : providerIcon.hashCode()) + hashCode20;
        List<LinkInfo> link = getLink();
        int hashCode22 = hashCode21 * 59;
        int hashCode23 = (link == null ? 43 : link.hashCode()) + hashCode22;
        String cpIconUrl = getCpIconUrl();
        int hashCode24 = hashCode23 * 59;
        int hashCode25 = (cpIconUrl == null ? 43 : cpIconUrl.hashCode()) + hashCode24;
        String cpItemId = getCpItemId();
        int hashCode26 = hashCode25 * 59;
        int hashCode27 = (cpItemId == null ? 43 : cpItemId.hashCode()) + hashCode26;
        String currency = getCurrency();
        int hashCode28 = hashCode27 * 59;
        int hashCode29 = (currency == null ? 43 : currency.hashCode()) + hashCode28;
        String distanceDesc = getDistanceDesc();
        int hashCode30 = (hashCode29 * 59);
        int hashCode31 = (distanceDesc == null ? 43 : distanceDesc.hashCode()) + hashCode30;
        String storeName = getStoreName();
        int hashCode32 = hashCode31 * 59;
        int hashCode33 = (storeName == null ? 43 : storeName.hashCode()) + hashCode32;
        String storeId = getStoreId();
        int hashCode34 = (hashCode33 * 59);
        if (storeId != null) {
            i2 = storeId.hashCode();
        }
        // Folds the 64-bit pattern of the double into an int by XOR-ing its high and low halves,
        // the same result Double.hashCode gives.
        long doubleToLongBits = Double.doubleToLongBits(getEstimatedRebateAmount());
        int i4 = ((hashCode34 + i2) * 59) + ((int) (doubleToLongBits ^ (doubleToLongBits >>> 32)));
        List<Coupons> coupons = getCoupons();
        // coupons closes the chain; the list's hash comes from the hashCode of its elements.
        return (i4 * 59) + (coupons == null ? 43 : coupons.hashCode());
    }

    /**
     * Stores the caller's list reference without copying it, so later changes to that list show up
     * in this object.
     */
    public void setCoupons(List<Coupons> coupons) {
        this.coupons = coupons;
    }

    public void setCpIconUrl(String cpIconUrl) {
        this.cpIconUrl = cpIconUrl;
    }

    public void setCpItemId(String cpItemId) {
        this.cpItemId = cpItemId;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setDistanceDesc(String distanceDesc) {
        this.distanceDesc = distanceDesc;
    }

    /**
     * The new value takes part in equals through Double.compare, so NaN set on two objects still
     * counts as a match.
     */
    public void setEstimatedRebateAmount(double estimatedRebateAmount) {
        this.estimatedRebateAmount = estimatedRebateAmount;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    /**
     * The only way for code outside the class to replace link, since the field is private.
     */
    public void setLink(List<LinkInfo> link) {
        this.link = link;
    }

    public void setMainPhotoUrls(List<String> mainPhotoUrls) {
        this.mainPhotoUrls = mainPhotoUrls;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    public void setProvider(String provider) {
        this.provider = provider;
    }

    public void setProviderIcon(String providerIcon) {
        this.providerIcon = providerIcon;
    }

    public void setSales(String sales) {
        this.sales = sales;
    }

    /**
     * Like every setter here, accepts null and stores it; equals and hashCode then treat null as a
     * distinct value.
     */
    public void setStoreId(String storeId) {
        this.storeId = storeId;
    }

    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    public void setSubPrice(String subPrice) {
        this.subPrice = subPrice;
    }

    public void setSubPriceDesc(String subPriceDesc) {
        this.subPriceDesc = subPriceDesc;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    /**
     * title is the second field folded into hashCode, so changing it moves the hash even when
     * every other field stays the same.
     */
    public void setTitle(String title) {
        this.title = title;
    }
}

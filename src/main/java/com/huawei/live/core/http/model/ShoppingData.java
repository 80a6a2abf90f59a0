/*
 * Carries one shopping item that fastjson parses from the JSON keys in its @JSONField annotations.
 * Three fields have no JSON name: fnPos and the isFirstItem and isEndItem flags. equals and
 * hashCode cover all fifteen fields in the same order and treat null as a value of its own. Two
 * items therefore match only when both their parsed data and these extra fields agree. All fields
 * are private and change only through the setters.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * 商品对象
 */
@Keep
public class ShoppingData {
    @JSONField(name = "currency")
    private String currency;

    /**
     * The JSON key "fnlist" is all lower case while the Java field is fnList; the annotation links
     * the two.
     */
    @JSONField(name = "fnlist")
    private List<Fn> fnList;
    /**
     * Has no JSON annotation. This int starts at 0 and enters equals and hashCode directly as its
     * value.
     */
    private int fnPos;

    @JSONField(name = "id")
    private String id;

    @JSONField(name = "img")
    private String img;

    @JSONField(name = "label")
    private String label;

    @JSONField(name = "min_title")
    private String minTitle;

    @JSONField(name = "price")
    private String price;

    @JSONField(name = "priceDesc")
    private String priceDesc;

    /**
     * Boxed, so a missing key leaves null, which equals treats as different from 0.
     */
    @JSONField(name = "process")
    private Integer process;

    @JSONField(name = "subPrice")
    private String subPrice;

    @JSONField(name = "subPriceDesc")
    private String subPriceDesc;

    @JSONField(name = "title")
    private String title;
    /**
     * Assigns Boolean.FALSE to isFirstItem first and then to isEndItem. The declaration below has
     * no initializer, so it does not overwrite that value, and both flags start FALSE rather than
     * null.
     */
    private Boolean isEndItem = isFirstItem = Boolean.FALSE;

    private Boolean isFirstItem;

    /**
     * Part of the symmetry check in equals: a subclass can override this to refuse matches with
     * plain ShoppingData objects.
     */
    public boolean canEqual(Object obj) {
        return obj instanceof ShoppingData;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ShoppingData)) {
            return false;
        }
        ShoppingData shoppingData = (ShoppingData) obj;
        // Calls canEqual on the other object, so a subclass that overrides canEqual decides before
        // any field is compared.
        if (!shoppingData.canEqual(this)) {
            return false;
        }
        String id = getId();
        String id2 = shoppingData.getId();
        // Null-safe match repeated for each field: two nulls are equal, a null and a non-null
        // value are not, and otherwise equals decides.
        if (id != null ? !id.equals(id2) : id2 != null) {
            return false;
        }
        String title = getTitle();
        String title2 = shoppingData.getTitle();
        if (title != null ? !title.equals(title2) : title2 != null) {
            return false;
        }
        String minTitle = getMinTitle();
        String minTitle2 = shoppingData.getMinTitle();
        if (minTitle != null ? !minTitle.equals(minTitle2) : minTitle2 != null) {
            return false;
        }
        String img = getImg();
        String img2 = shoppingData.getImg();
        if (img != null ? !img.equals(img2) : img2 != null) {
            return false;
        }
        String price = getPrice();
        String price2 = shoppingData.getPrice();
        if (price != null ? !price.equals(price2) : price2 != null) {
            return false;
        }
        String subPrice = getSubPrice();
        String subPrice2 = shoppingData.getSubPrice();
        if (subPrice != null ? !subPrice.equals(subPrice2) : subPrice2 != null) {
            return false;
        }
        String priceDesc = getPriceDesc();
        String priceDesc2 = shoppingData.getPriceDesc();
        if (priceDesc != null ? !priceDesc.equals(priceDesc2) : priceDesc2 != null) {
            return false;
        }
        String subPriceDesc = getSubPriceDesc();
        String subPriceDesc2 = shoppingData.getSubPriceDesc();
        if (subPriceDesc != null ? !subPriceDesc.equals(subPriceDesc2) : subPriceDesc2 != null) {
            return false;
        }
        List<Fn> fnList = getFnList();
        List<Fn> fnList2 = shoppingData.getFnList();
        // Matching goes element by element through List.equals and depends on Fn's own equals.
        if (fnList != null ? !fnList.equals(fnList2) : fnList2 != null) {
            return false;
        }
        String currency = getCurrency();
        String currency2 = shoppingData.getCurrency();
        if (currency != null ? !currency.equals(currency2) : currency2 != null) {
            return false;
        }
        Integer process = getProcess();
        Integer process2 = shoppingData.getProcess();
        if (process != null ? !process.equals(process2) : process2 != null) {
            return false;
        }
        String label = getLabel();
        String label2 = shoppingData.getLabel();
        // Combines the label check with the fnPos comparison, which is a plain int equality
        // because fnPos is primitive.
        if ((label != null ? !label.equals(label2) : label2 != null) || getFnPos() != shoppingData.getFnPos()) {
            return false;
        }
        Boolean isFirstItem = getIsFirstItem();
        Boolean isFirstItem2 = shoppingData.getIsFirstItem();
        if (isFirstItem != null ? !isFirstItem.equals(isFirstItem2) : isFirstItem2 != null) {
            return false;
        }
        Boolean isEndItem = getIsEndItem();
        Boolean isEndItem2 = shoppingData.getIsEndItem();
        // The last field inverts the usual test and returns true on a match, instead of false on a
        // mismatch.
        if (isEndItem != null ? isEndItem.equals(isEndItem2) : isEndItem2 == null) {
            return true;
        }
        return false;
    }

    public String getCurrency() {
        return this.currency;
    }

    /**
     * Returns the stored list itself, so changes made through it alter equality and hash.
     */
    public List<Fn> getFnList() {
        return this.fnList;
    }

    public int getFnPos() {
        return this.fnPos;
    }

    public String getId() {
        return this.id;
    }

    public String getImg() {
        return this.img;
    }

    public Boolean getIsEndItem() {
        return this.isEndItem;
    }

    public Boolean getIsFirstItem() {
        return this.isFirstItem;
    }

    public String getLabel() {
        return this.label;
    }

    public String getMinTitle() {
        return this.minTitle;
    }

    public String getPrice() {
        return this.price;
    }

    public String getPriceDesc() {
        return this.priceDesc;
    }

    public Integer getProcess() {
        return this.process;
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

    /**
     * Uses the same chain as equals, in the same field order. It starts at 59, adds each field's
     * hash (43 for null) and multiplies by 59, with int overflow wrapping silently. For example, a
     * null id gives (59 + 43) × 59 = 6018 before title is added.
     */
    public int hashCode() {
        int i;
        String id = getId();
        int hashCode = 1 * 59;
        int i2 = 43;
        if (id == null) {
            i = 43;
        } else {
            i = id.hashCode();
        }
        String title = getTitle();
        int hashCode2 = ((hashCode + i) * 59);
        int i3;
        if (title == null) {
            i3 = 43;
        } else {
            i3 = title.hashCode();
        }
        String minTitle = getMinTitle();
        int hashCode3 = ((hashCode2 + i3) * 59);
        int i4;
        if (minTitle == null) {
            i4 = 43;
        } else {
            i4 = minTitle.hashCode();
        }
        String img = getImg();
        int hashCode4 = ((hashCode3 + i4) * 59);
        int i5;
        if (img == null) {
            i5 = 43;
        } else {
            i5 = img.hashCode();
        }
        String price = getPrice();
        int hashCode5 = ((hashCode4 + i5) * 59);
        int i6;
        if (price == null) {
            i6 = 43;
        } else {
            i6 = price.hashCode();
        }
        String subPrice = getSubPrice();
        int hashCode6 = ((hashCode5 + i6) * 59);
        int i7;
        if (subPrice == null) {
            i7 = 43;
        } else {
            i7 = subPrice.hashCode();
        }
        String priceDesc = getPriceDesc();
        int hashCode7 = ((hashCode6 + i7) * 59);
        int i8;
        if (priceDesc == null) {
            i8 = 43;
        } else {
            i8 = priceDesc.hashCode();
        }
        String subPriceDesc = getSubPriceDesc();
        int hashCode8 = ((hashCode7 + i8) * 59);
        int i9;
        if (subPriceDesc == null) {
            i9 = 43;
        } else {
            i9 = subPriceDesc.hashCode();
        }
        List<Fn> fnList = getFnList();
        int hashCode9 = ((hashCode8 + i9) * 59);
        int i10;
        if (fnList == null) {
            i10 = 43;
        } else {
            i10 = fnList.hashCode();
        }
        String currency = getCurrency();
        int hashCode10 = ((hashCode9 + i10) * 59);
        int i11;
        if (currency == null) {
            i11 = 43;
        } else {
            i11 = currency.hashCode();
        }
        Integer process = getProcess();
        int hashCode11 = ((hashCode10 + i11) * 59);
        int i12;
        if (process == null) {
            i12 = 43;
        } else {
            // Integer.hashCode is the value itself, so a process of 43 hashes like a null process,
            // although equals keeps the two apart.
            i12 = process.hashCode();
        }
        String label = getLabel();
        int hashCode12 = ((hashCode11 + i12) * 59);
        int i13;
        if (label == null) {
            i13 = 43;
        } else {
            i13 = label.hashCode();
        }
        // fnPos is added as its raw int, with no null placeholder, and the total is then
        // multiplied by 59 for the next field.
        int fnPos = (((hashCode12 + i13) * 59) + getFnPos()) * 59;
        Boolean isFirstItem = getIsFirstItem();
        int i14 = fnPos + (isFirstItem == null ? 43 : isFirstItem.hashCode());
        Boolean isEndItem = getIsEndItem();
        int i15 = i14 * 59;
        if (isEndItem != null) {
            // Boolean.hashCode gives 1231 for true and 1237 for false, so the default FALSE flag
            // adds 1237, not the 43 used for null.
            i2 = isEndItem.hashCode();
        }
        return i15 + i2;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setFnList(List<Fn> fnList) {
        this.fnList = fnList;
    }

    /**
     * Changing the position changes both equality and hash, so do not change it while the item
     * sits in a hash-based collection.
     */
    public void setFnPos(int fnPos) {
        this.fnPos = fnPos;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImg(String img) {
        this.img = img;
    }

    /**
     * Passing null replaces the FALSE default; equals then matches only objects whose flag is also
     * null.
     */
    public void setIsEndItem(Boolean isEndItem) {
        this.isEndItem = isEndItem;
    }

    public void setIsFirstItem(Boolean isFirstItem) {
        this.isFirstItem = isFirstItem;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setMinTitle(String minTitle) {
        this.minTitle = minTitle;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setPriceDesc(String priceDesc) {
        this.priceDesc = priceDesc;
    }

    /**
     * Accepts null, which equals treats as distinct from any number, including 0.
     */
    public void setProcess(Integer process) {
        this.process = process;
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
}

package com.huawei.quickcard.views.list;

import com.huawei.quickcard.CardContext;
import com.huawei.quickcard.base.interfaces.CardDataObject;
import com.huawei.quickcard.base.wrapper.DataWrapper;
import com.huawei.quickcard.base.wrapper.WrapDataUtils;
import com.huawei.quickcard.framework.template.CardElement;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A list-item element with "for": one row per value of its "for" expression (an array of the card
 * data), each row showing its value as "$item" and its index as "$idx".
 */
public class ListItemCondition implements IListItemData {
    public static final String ITEM_KEY = "$item";

    public static final String INDEX_KEY = "$idx";

    private final String id;

    private final int viewType;

    private final CardElement template;

    private final CardContext cardContext;

    private final String forExpression;

    private final List<Object> values = new ArrayList<>();

    private int position;

    public ListItemCondition(String id, int viewType, CardElement template, CardContext cardContext,
        String forExpression, int position) {
        this.id = id;
        this.viewType = viewType;
        this.template = template;
        this.cardContext = cardContext;
        this.forExpression = forExpression;
        this.position = position;
        update();
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getViewType() {
        return viewType;
    }

    @Override
    public CardElement getTemplate() {
        return template;
    }

    @Override
    public int getSize() {
        return values.size();
    }

    /**
     * Evaluates the "for" expression anew; a value that is no array makes no rows.
     */
    @Override
    public void update() {
        values.clear();
        Object result = cardContext.evaluate(forExpression);
        if (result instanceof CardDataObject) {
            result = ((CardDataObject) result).getOriginalObject();
        }
        DataWrapper<Object> wrapper = WrapDataUtils.getDataWrapper(result);
        if (result == null || wrapper == null || !wrapper.has(result, "length")) {
            return;
        }
        Object length = wrapper.get(result, "length");
        int size = length instanceof Number ? ((Number) length).intValue() : 0;
        for (int i = 0; i < size; i++) {
            Object value = wrapper.get(result, String.valueOf(i));
            values.add(value instanceof CardDataObject ? ((CardDataObject) value).getOriginalObject() : value);
        }
    }

    @Override
    public void offsetPosition(int delta) {
        position += delta;
    }

    @Override
    public int getPosition() {
        return position;
    }

    /**
     * The expressions whose values are the rows (the "for" expression).
     */
    public List<String> getConditions() {
        return forExpression == null ? null : Arrays.asList(forExpression);
    }

    /**
     * The names a row's value and index are bound under.
     */
    public List<String> getExpressions() {
        return Arrays.asList(ITEM_KEY, INDEX_KEY);
    }

    /**
     * The branch (value index) of the row at the offset within this item's rows.
     */
    public int getBranchIndex(int offset) {
        return offset;
    }

    public String getBranchKey() {
        return ITEM_KEY;
    }

    public List<Object> getBranchValues() {
        return values;
    }
}

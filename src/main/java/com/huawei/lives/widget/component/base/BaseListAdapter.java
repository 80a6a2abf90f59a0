/*
 * Base for adapters whose content is a list of U. The item count is the list size, content that
 * yields a null or empty list is rejected, and child view types are derived from the adapter type.
 */
package com.huawei.lives.widget.component.base;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.MarginLayoutHelper;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

public abstract class BaseListAdapter<T, U, V> extends BaseAdapter<T, List<U>, V> {

    @Override
    public int getItemCount() {
        List<U> datas = getData();
        return datas == null ? 0 : datas.size();
    }

    @Override
    public BaseAdapter<T, List<U>, V> setContentData(Object content, Class<T> clazz) throws IllegalDataException {
        BaseAdapter<T, List<U>, V> adapter = super.setContentData(content, clazz);
        // After the parent class parses the content, a null or empty list makes this throw
        // IllegalDataException instead of returning the adapter.
        if (ArrayUtils.isNullOrEmpty(getData())) {
            throw new IllegalDataException("list data is empty.");
        }
        return adapter;
    }

    public LayoutHelper setLayoutHelperMargin(int hMargin, int vMargin) {
        // The horizontal margin goes to left and right, and the vertical margin to top and bottom.
        return setLayoutHelperMargin(hMargin, vMargin, hMargin, vMargin);
    }

    public LayoutHelper setLayoutHelperMargin(int left, int top, int right, int bottom) {
        final MarginLayoutHelper layoutHelper = new LinearLayoutHelper();
        layoutHelper.setMargin(left, top, right, bottom);
        return layoutHelper;
    }

    /**
     * Cantor pairing: k = i + j, and the result is k(k+1)/2 + j. With i = 100 and j = 5, k = 105,
     * 105 * 106 / 2 = 5565, plus 5 gives 5570. Distinct non-negative j give distinct results.
     */
    private int getCantor(final int i, final int j) {
        final int k = i + j;
        return (k * (k + 1) / 2) + j;
    }

    /**
     * 根据Adapter类型计算子item类型
     *
     * @param type type param
     * @return 子item类型
     */
    public int getChildType(final int type) {
        return getCantor(100, type);
    }

    /**
     * 根据位置查询数据
     *
     * @param position 位置
     * @return 数据
     */
    public U getData(final int position) {
        return ArrayUtils.getListOrDefault(getData(), position, null);
    }
}

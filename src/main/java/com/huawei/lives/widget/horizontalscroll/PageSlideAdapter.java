/*
 * Builds every page view up front in the constructor, one per WidgetData, using the given
 * BasePageSlideAdapter to create and bind each view. It reports the tallest measured page height
 * through the viewHeight callback. The pager-facing methods then only add and remove these
 * prebuilt views, with no view created or rebound later, and every position reports the same page
 * width.
 */
package com.huawei.lives.widget.horizontalscroll;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.widget.component.subadapter.BasePageSlideAdapter;
import com.huawei.skytone.framework.concurrent.Action1;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * pageSlide pageAdapter
 *
 */
public class PageSlideAdapter extends PagerAdapter {
    private List<View> viewList;
    private List<WidgetData> dataList;
    private static final String TAG = "PageSlideAdapter";
    private float mPageWidth;

    /**
     * PageSlideAdapter
     *
     * @param pageDataList pageDataList
     */
    public PageSlideAdapter(List<WidgetData> pageDataList, float pageWidth,
                            Action1<Integer> viewHeight, int viewType,
                            BasePageSlideAdapter slideAdapter) {
        // With a null or empty list the fields stay unset, no height is reported and getCount
        // returns 0.
        if (ArrayUtils.isNullOrEmpty(pageDataList)) {
            Logger.error(TAG, "PageSlideAdapter dataList is empty.");
            return;
        }
        dataList = pageDataList;
        viewList = new ArrayList<>(ArrayUtils.sizeOrZero(dataList));
        int maxHeight = 0;
        for (int i = 0; i < dataList.size(); i++) {
            View itemView = slideAdapter.onCreateChildView();
            slideAdapter.onBindChildViewData(itemView, ArrayUtils.getListOrDefault(dataList, i, null), i,
                    ArrayUtils.sizeOrZero(dataList), viewType);
            viewList.add(i, itemView);
            // A 0 spec means unspecified size with no limit, so each view measures to the height
            // its content asks for. The callback gets the largest, so pages of 120, 180 and 150
            // report 180.
            itemView.measure(0, 0);
            int measureHeight = itemView.getMeasuredHeight();
            Logger.error(TAG, "itemHeight " + itemView.getHeight() + " measureHeight " + measureHeight);
            maxHeight = Math.max(measureHeight, maxHeight);
        }
        mPageWidth = pageWidth;
        viewHeight.call(maxHeight);
        Logger.info(TAG, "PageSlideAdapter create view size " + ArrayUtils.sizeOrZero(pageDataList));
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        Logger.info(TAG, "destroyItem position " + position);
        // Looks up by position rather than by the passed object. The view stays in viewList, so a
        // later instantiateItem can add it back.
        View view = ArrayUtils.getListOrDefault(viewList, position, null);
        if (view == null) {
            Logger.error(TAG, "destroyItem null pos :" + position);
            return;
        } else {
            container.removeView(view);
        }
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        Logger.info(TAG, "instantiateItem position " + position);
        // Returns the prebuilt view itself as the key, which isViewFromObject then matches by
        // identity.
        View endView = viewList.get(position);
        container.addView(endView);
        return endView;
    }

    @Override
    public int getCount() {
        return ArrayUtils.sizeOrZero(dataList);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return super.getItemPosition(object);
    }

    @Override
    public float getPageWidth(int position) {
        return mPageWidth;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }
}

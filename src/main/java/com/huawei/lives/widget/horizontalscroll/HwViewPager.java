package com.huawei.lives.widget.horizontalscroll;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.huawei.live.core.http.model.WidgetData;
import com.huawei.lives.widget.component.subadapter.BasePageSlideAdapter;
import com.huawei.skytone.framework.log.Logger;

import java.util.List;

/**
 * Pager of the page-slide home components: each page is a child view that the component's
 * BasePageSlideAdapter creates and binds; the pager is as tall as its tallest page.
 */
public class HwViewPager extends ViewPager {
    private static final String TAG = "HwViewPager";

    private BasePageSlideAdapter pageSlideViewAdapter;

    public HwViewPager(@NonNull Context context) {
        super(context);
    }

    public HwViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The component adapter that creates and binds the pages.
     *
     * @param adapter component adapter
     */
    public void setPageSlideViewAdapter(BasePageSlideAdapter adapter) {
        this.pageSlideViewAdapter = adapter;
    }

    public BasePageSlideAdapter getPageSlideViewAdapter() {
        return pageSlideViewAdapter;
    }

    /**
     * Builds the pages for the data and shows them.
     *
     * @param dataList one entry per page
     * @param childItemType view type of a page
     * @param blockType component type, for the log
     * @param pageWidth page width as a fraction of the pager width
     * @param dataPosition position of the component on the page, for the log
     */
    public void setData(List<WidgetData> dataList, int childItemType, int blockType, float pageWidth,
        int dataPosition) {
        Logger.info(TAG, "setData blockType:" + blockType + " childItemType:" + childItemType + " position:"
            + dataPosition);
        if (pageSlideViewAdapter == null) {
            Logger.warn(TAG, "setData: no page slide adapter");
            return;
        }
        setAdapter(new PageSlideAdapter(dataList, pageWidth, height -> {
            ViewGroup.LayoutParams params = getLayoutParams();
            if (params != null && height != null && height > 0 && params.height != height) {
                params.height = height;
                setLayoutParams(params);
            }
        }, childItemType, pageSlideViewAdapter));
    }
}

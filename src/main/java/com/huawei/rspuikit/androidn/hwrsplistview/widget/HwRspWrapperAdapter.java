/*
 * Adapts a flat adapter into a list of rows, where each row position covers colNum consecutive
 * items. The inner adapter creates or rebinds those items' views, and they are placed side by side
 * in an HwRspListItemView inflated from hwrsp_listitem_view. Column count, item width and spacing
 * are read from the owning HwRspListView on every call, so the row count and row contents follow
 * its latest column update.
 */
package com.huawei.rspuikit.androidn.hwrsplistview.widget;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 包装适配器，将List中多个item合并为一行显示
 *
 */
public class HwRspWrapperAdapter extends BaseAdapter{

    public HwRspListView listView;
    public ListAdapter listAdapter;
    public final int itemLayoutRes;

    public HwRspWrapperAdapter(HwRspListView listView, ListAdapter listAdapter){
        this.listAdapter = listAdapter;
        this.listView = listView;
        itemLayoutRes = R.layout.hwrsp_listitem_view;
    }

    public int getRowCount(int itemCount) {
        Log.i("HwRspWrapperListAdapter", "getRowCount : " + itemCount);
        // Rounds up so a partial last row is still shown: 5 items at 2 columns give 3 rows.
        return (int) Math.ceil((float) itemCount / listView.getColNum());
    }

    @Override
    public int getCount() {
        return getRowCount(listAdapter.getCount());
    }

    @Override
    public Object getItem(int position) {
        return listAdapter.getItem(position);
    }

    @Override
    public long getItemId(int position) {
        return listAdapter.getItemId(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View rootView =  convertView;
        // colNum：列数
        int colNum = listView.getColNum();
        int firIndex = position * colNum;
        // lastIndex: 本行末条数据
        int lastIndex = Math.min(firIndex + colNum, listAdapter.getCount()) - 1;
        int currentCol = lastIndex - firIndex + 1;
        if (convertView != null) {
            // 使用已有内容
            ViewHolder vh = (ViewHolder) convertView.getTag(R.layout.hwrsp_listitem_view);
            List<View> views = vh.itemView.getViews();
            // Surplus children from a fuller row are made INVISIBLE rather than removed, so they
            // keep their width and the remaining columns stay in place.
            if (views.size() > currentCol) {
                // 隐藏多余的item
                for (int i = currentCol; i < views.size(); i++) {
                    views.get(i).setVisibility(View.INVISIBLE);
                }
            }
            for (int i = firIndex; i <= lastIndex; i++) {
                if (i- firIndex < views.size()) {
                    // 复用已有视图
                    View convertView1 = views.get(i - firIndex);
                    convertView1.setVisibility(View.VISIBLE);
                    // The returned view is not placed in the row, so the inner adapter must bind
                    // new data into the convertView it is given.
                    listAdapter.getView(i, convertView1, parent);
                } else {
                    // 创建新视图并添加到当前视图中
                    View view = listAdapter.getView(i, null, parent);
                    // A recycled row with fewer children than this row needs grows by one view for
                    // each missing column.
                    vh.itemView.addItemView(
                            view, listView.getItemWidth(), listView.getRspItemSpace(), i - firIndex == 0,
                            i - firIndex == listView.getColNum() -1
                    );
                }
            }
        } else {
            // 初始化加载item
            rootView = LayoutInflater.from(parent.getContext()).inflate(itemLayoutRes, parent, false);
            // The layout's root must be an HwRspListItemView. The holder is stored under the
            // layout id as its tag key, so recycled rows can find it again.
            ViewHolder viewHolder = new ViewHolder();
            viewHolder.itemView = (HwRspListItemView) rootView;
            // 绑定ViewHolder
            rootView.setTag(R.layout.hwrsp_listitem_view, viewHolder);
            List<View> views = new ArrayList<>();
            for (int i = firIndex; i <= lastIndex; i++) {
                views.add(listAdapter.getView(i, null, parent));
            }
            viewHolder.itemView.setViews(
                    parent.getContext(), views, listView.getItemWidth(), listView.getRspItemSpace(), listView.getColNum()
            );
        }
        return rootView;
    }

    /**
     * Holds the row container, so a recycled row reaches its children without a lookup.
     */
    public class ViewHolder {
        public HwRspListItemView itemView;
    }

}

/*
 * Shows saved search history entries as clickable text items and sends clicks, with the adapter
 * position, to a listener that can be replaced. Each item shows only the first piece of its
 * content split on ":". Item width is capped by a value computed once in the constructor.
 */
package com.huawei.lives.ui.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.Nullable;

import com.huawei.live.core.room.entity.SearchHistory;
import com.huawei.lives.R;
import com.huawei.lives.databinding.SearchHistoryItemBinding;
import com.huawei.lives.ui.adapter.base.BaseRecyclerViewBindingAdapter;
import com.huawei.lives.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.GridUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.List;

public class SearchRecordsAdapter extends BaseRecyclerViewBindingAdapter {
    public List<SearchHistory> searchHistoryList;

    /**
     * The cap is half the width left after removing both grid margins, both ring-screen paddings
     * and one item's horizontal padding. For example, screen 1080, margin 24, padding 0 and item
     * padding 16 give (1080 - 48 - 0 - 16) / 2 = 508 px. It is computed once, from the screen
     * width at construction.
     */
    public int maxItemWidth;

    public OnItemClickListener onItemClickListener;

    public SearchRecordsAdapter(Context context, List<SearchHistory> searchHistoryList,
                                OnItemClickListener onItemClickListener) {
        this.searchHistoryList = searchHistoryList;
        this.onItemClickListener = onItemClickListener;
        maxItemWidth = (ScreenUtils.getScreenWidth(context) - GridUtils.getGridMargin() * 2
                - RingScreenUtils.getInstance().getPadding() * 2
                - ResUtils.getDimensionPixelSize(R.dimen.search_history_item_padding_horizontal)) / 2;
    }

    @Override
    public void onBindViewHolder(BindingViewHolder holder, int position) {
        super.onBindViewHolder(holder, position);
        SearchHistoryItemBinding binding = (SearchHistoryItemBinding) holder.getBinding();
        // The cap is applied before the null check, so every bound holder gets it even when no
        // entry exists.
        binding.textView.setMaxWidth(maxItemWidth);
        SearchHistory searchHistory = getObjForPosition(position);
        if (searchHistory == null) {
            return;
        }
        // Only the first element of the content split on ":" is displayed.
        String[] history = StringUtils.split(searchHistory.getContent(), ":");
        binding.textView.setText(history[0]);
        binding.textView.setOnClickListener(view -> {
            // The field is read at click time, so a listener set later through setOnClickListener
            // also applies to rows already bound. A null listener makes clicks do nothing.
            OnItemClickListener listener = onItemClickListener;
            if (listener != null) {
                listener.onItemClick(view, position);
            }
        });
    }

    @Override
    public SearchHistory getObjForPosition(int position) {
        // Returns null for a null or empty list; otherwise the position indexes the list directly.
        return ArrayUtils.isNullOrEmpty(searchHistoryList) ? null : searchHistoryList.get(position);
    }

    @Override
    public int getItemCount() {
        return ArrayUtils.sizeOrZero(searchHistoryList);
    }

    @Override
    public int getLayoutIdForPosition(int position) {
        return R.layout.search_history_item;
    }

    /**
     * Null is accepted and turns item clicks into no-ops.
     */
    public void setOnClickListener(@Nullable OnItemClickListener onClickListener) {
        onItemClickListener = onClickListener;
    }

    public interface OnItemClickListener {
        /**
         * item点击回调
         *
         * @param view     item view
         * @param position 点击位置
         */
        void onItemClick(View view, int position);
    }
}

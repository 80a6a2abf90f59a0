/*
 * A horizontal RecyclerView that draws a row of text tabs and can drive a
 * WrapContentHeightViewPager. initTabTitle builds a TabAdapter from the titles, selects tab 0 and
 * installs a click listener. A click on another tab moves the bound pager to that page when the
 * pager has enough pages, then marks the tab selected in the adapter and rebinds every item. The
 * selected tab uses the medium font, the body1 text size and a visible underline; the others use
 * the regular font, the body2 size and a hidden underline.
 */
package com.huawei.lives.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.lives.pubportal.view.WrapContentHeightViewPager;
import com.huawei.lives.widget.emui.EmuiTextView;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;

/**
 * 基于RecyclerView的简单TabLayout.
 *
 */
public class SimpleTabLayout extends SafeRecyclerView {
    /**
     * 中粗字体
     */
    private static final Typeface MEDIUM_TYPE = Typeface.create(ResUtils.getString(R.string.emui_text_font_family_medium),
            Typeface.NORMAL);
    /**
     * 常规字体
     */
    private static final Typeface REGULAR_TYPE = Typeface.create(ResUtils.getString(R.string.emui_text_font_family_regular),
            Typeface.NORMAL);

    private static final String TAG = "SimpleTabLayout2";

    /**
     * Mirrors the adapter's selectIndex, so a click on the tab already selected can be ignored;
     * initTabTitle resets it to 0.
     */
    private int mCurrentIndex;

    /**
     * Optional: while null, tab clicks only change the highlight.
     */
    private WrapContentHeightViewPager viewPager;

    public SimpleTabLayout(Context context) {
        this(context, null);
    }

    public SimpleTabLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleTabLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        // Lays tabs out left to right, not reversed.
        setLayoutManager(new SafeLinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    /**
     * 初始化数据
     *
     * @param titleList 标题名称
     */
    @SuppressLint("NotifyDataSetChanged")
    public void initTabTitle(ArrayList<String> titleList) {
        // A null or empty list keeps whatever adapter was set before.
        if (ArrayUtils.isNullOrEmpty(titleList)) {
            Logger.error(TAG, "titleList is null.");
            return;
        }

        TabAdapter adapter = new TabAdapter(titleList);
        adapter.setOnTabSelectedListener(position -> {
            // A click on the tab already selected does nothing.
            if (position == mCurrentIndex) {
                return;
            }
            // 当前WrapContentHeightViewPager有值的情况下才进行切换
            if (viewPager != null) {
                // The ViewPager adapter's page count serves as the page bound. For example, with 2
                // pages, position 2 is rejected and the selection does not change.
                if (viewPager.getAdapter() == null || viewPager.getAdapter().getCount() - 1 <  position) {
                    Logger.error(TAG, "viewpager count is not enough.");
                    return;
                }
                // viewPager生效
                viewPager.setCurrentItem(position);
            }
            // 选中指定选项
            adapter.setSelectIndex(position);
            // Rebinding every item lets the old tab lose its highlight while the new tab gains it.
            adapter.notifyDataSetChanged();
            mCurrentIndex = position;
        });

        // The selection is set before the adapter is attached, so the first bind already
        // highlights tab 0; the pager is not moved to page 0 here.
        adapter.setSelectIndex(0);
        mCurrentIndex = 0;
        setAdapter(adapter);
    }

    /**
     * 设置WrapContentHeightVIewPager，和其绑定
     *
     * @param viewPager viewPager
     */
    public void setViewPager(WrapContentHeightViewPager viewPager) {
        // Only stores the pager; its current page and the tab selection are not synced at this
        // point.
        this.viewPager = viewPager;
    }

    /**
     * TabAdapter.
     *
     */
    public static class TabAdapter extends RecyclerView.Adapter<TabAdapter.TabViewHolder> {
        /**
         * Titles are copied into an adapter-owned list, so later changes to the caller's list do
         * not reach the adapter.
         */
        private final ArrayList<String> mTitleList = new ArrayList<>();
        private OnTabSelectedListener onTabSelectedListener;
        private int selectIndex;

        public TabAdapter(ArrayList<String> titleList) {
            mTitleList.clear();
            mTitleList.addAll(titleList);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            // The title text is the same in both branches; only the font, size and underline
            // differ.
            if (position == selectIndex) {
                holder.title.setText(ArrayUtils.getListOrDefault(mTitleList, position, ""));
                // 选中的TAB中粗字体显示
                holder.title.setTypeface(MEDIUM_TYPE);
                ViewUtils.setTextSize(holder.title, ResUtils.getDimension(R.dimen.emui_text_size_body1));
                holder.line.setVisibility(View.VISIBLE);
            } else {
                holder.title.setText(ArrayUtils.getListOrDefault(mTitleList, position, ""));
                // 未选中的TAB文本常规字显示
                ViewUtils.setTextSize(holder.title, ResUtils.getDimension(R.dimen.emui_text_size_body2));
                holder.title.setTypeface(REGULAR_TYPE);
                holder.line.setVisibility(View.INVISIBLE);
            }
            // The listener is reset on every bind and reports the position of this bind; with no
            // listener, clicks do nothing.
            ViewUtils.setOnClickListener(holder.rootView, v -> {
                if (onTabSelectedListener != null) {
                    onTabSelectedListener.onTabSelected(position);
                }
            });
        }

        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View root = ViewUtils.inflateInto(com.huawei.lives.R.layout.simple_tab_item, parent, false);
            return new TabViewHolder(root);
        }

        @Override
        public int getItemCount() {
            return ArrayUtils.sizeOrZero(mTitleList);
        }

        public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
            this.onTabSelectedListener = onTabSelectedListener;
        }

        public void setSelectIndex(int selectIndex) {
            // Only stores the index; the caller must notify the adapter for the change to show.
            this.selectIndex = selectIndex;
        }

        /**
         * TabViewHolder.
         *
         */
        public static class TabViewHolder extends RecyclerView.ViewHolder {
            /**
             * Tab文本
             */
            public EmuiTextView title;
            /**
             * 选中时底部的线
             */
            public View line;
            /**
             * 自身视图
             */
            public View rootView;

            public TabViewHolder(@NonNull View itemView) {
                super(itemView);
                rootView = ViewUtils.findViewById(itemView, com.huawei.lives.R.id.root_view, View.class);
                title = ViewUtils.findViewById(itemView, com.huawei.lives.R.id.tv_title, EmuiTextView.class);
                line = ViewUtils.findViewById(itemView, com.huawei.lives.R.id.v_line, View.class);
            }
        }
    }

    /**
     * OnTabSelectedListener.
     *
     */
    public interface OnTabSelectedListener  {
        /**
         * 当Tab被选中时
         *
         * @param index index
         */
        void onTabSelected(int index);
    }
}

/*
 * Supplies hot words one at a time to SearchViewSwitcher: getCount gives how many words there are,
 * onCreateView inflates an item, and onBindView writes the word for an index into the item's hint
 * text. The last bound text is kept in curHintText, which getCurHintText returns.
 */
package com.huawei.lives.widget;

import android.view.View;
import android.widget.TextView;

import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 *
 * 首页搜索入口定制ViewSwitcher Adapter, 用于热词切换显示
 */
public class SearchSwitchAdapter implements SearchViewSwitcher.ISearchViewSwitcherAdapter {

    /**
     * Starts as the search hint string from resources unless the 2-arg constructor replaces it.
     */
    private String curHintText = ResUtils.getString(R.string.srv_search_hint_text);
    private final List<String> words;

    /**
     * 构造函数
     *
     * @param words 需要切换显示的热词
     */
    public SearchSwitchAdapter(List<String> words) {
        this.words = words;
    }

    public SearchSwitchAdapter(List<String> words, String curHintText) {
        this.words = words;
        this.curHintText = curHintText;
    }

    @Override
    public int getCount() {
        return ArrayUtils.sizeOrZero(words);
    }

    @Override
    public View onCreateView() {
        return ViewUtils.inflate(R.layout.isw_search_item2);
    }

    @Override
    public void onBindView(final int index, final View view) {
        // curHintText itself is passed as the default, so the value stored here becomes the hint
        // that getCurHintText reports.
        curHintText =ArrayUtils.getListOrDefault(words,index,curHintText);
        TextView searchHint = ViewUtils.findView(view, R.id.hw_localsearch_edit2, TextView.class);
        ViewUtils.setText(searchHint, curHintText);

    }

    @Override
    public String  getCurHintText(){
        return curHintText;
    }
}

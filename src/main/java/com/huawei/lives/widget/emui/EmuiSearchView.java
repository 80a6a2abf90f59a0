/*
 * Wraps a search box to report edits and search-key submits through one listener and to cap the
 * typed text at MAX_NUMBER characters. addTextSearchListener stores the listener in a field that
 * both its editor-action handler and its TextWatcher read, so swapping the listener redirects
 * both. The watcher passes trimmed text to onTextChange and, when an edit leaves the text too
 * long, calls setSearchText, which cuts the text, writes it back and moves the cursor to the end.
 * setSelection moves the cursor to the end without changing the text.
 */
package com.huawei.lives.widget.emui;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;

import com.huawei.lives.widget.R;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.phone.hwsearchview.widget.HwSearchView;

/**
 * 在HwSearchView基础上增加文本输入监听和输入长度限制
 * {@link HwSearchView}
 */
public class EmuiSearchView extends HwSearchView {
    private static final String TAG = "EmuiSearchView";
    /**
     * Length cap used by both afterTextChanged and setSearchText; pasting 120 characters leaves
     * the first 100.
     */
    private static final int MAX_NUMBER = 100;

    private SearchTextListener mSearchTextListener;

    /**
     * Kept so a later addTextSearchListener call can unregister this watcher before adding its
     * own.
     */
    private TextWatcher mTextWatcher;

    public EmuiSearchView(Context context) {
        this(context, null);
    }

    public EmuiSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // The close button gets a content description; when the cast yields null the description
        // is not set and construction goes on.
        ImageView deleteBtnImage = ClassCastUtils.cast(findViewById(R.id.search_close_btn), ImageView.class);
        if (deleteBtnImage != null) {
            deleteBtnImage.setContentDescription(ResUtils.getString(R.string.delete));
        }
    }

    /**
     * 添加文本输入监听
     * @param listener
     */
    public void addTextSearchListener(final SearchTextListener listener) {
        // Each call replaces the previously added TextWatcher, which reads this field, so the
        // current listener gets onTextChange once per edit.
        this.mSearchTextListener = listener;
        // 输入框
        HwSearchAutoComplete searchTextView = ClassCastUtils.cast(findViewById(R.id.search_src_text),
                HwSearchAutoComplete.class);
        // The listener field has already been set at this point, but no handlers are attached to
        // the text field.
        if (searchTextView == null) {
            Logger.error(TAG, "searchTextView is null");
            return;
        }

        // Only IME_ACTION_SEARCH submits; null text becomes "" and the result is trimmed.
        // Returning false leaves the key event unconsumed, so the default editor handling still
        // runs.
        searchTextView.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH && mSearchTextListener != null && v != null) {
                mSearchTextListener.onTextSubmit(
                        Optional.ofNullable(v.getText()).map(Object::toString).orElse("").trim());
            }
            return false;
        });

        // Removing the previous watcher stops repeated calls from stacking watchers on the same
        // field.
        if (mTextWatcher != null) {
            searchTextView.removeTextChangedListener(mTextWatcher);
        }
        mTextWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int before, int count) {
                /// empty
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The text is trimmed, so "  ab " is reported as "ab", and input made only of
                // spaces is reported as "".
                if (mSearchTextListener != null) {
                    mSearchTextListener
                            .onTextChange(
                                    Optional.ofNullable(charSequence).map(Object::toString).orElse("").trim());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // setSearchText calls setText, which runs this watcher again with exactly 100
                // characters; that is not above the cap, so there is no further recursion.
                // onTextChange fires for both the long text and the cut text.
                if (editable != null && editable.length() > MAX_NUMBER) {
                    // 超出最大长度的内容被截断
                    setSearchText(editable.toString());
                }
            }
        };
        searchTextView.addTextChangedListener(mTextWatcher);
    }

    /**
     * 设置文本，并将光标定位到最后
     * @param text
     */
    public void setSearchText(String text) {
        // 输入框
        HwSearchAutoComplete searchTextView = ClassCastUtils.cast(findViewById(R.id.search_src_text),
                HwSearchAutoComplete.class);
        if (searchTextView == null) {
            Logger.error(TAG, "searchTextView is null");
            return;
        }

        // Keeps the first 100 characters; null is passed on to setText unchanged.
        if (text != null && text.length() > MAX_NUMBER) {
            text = text.substring(0, MAX_NUMBER);
        }

        searchTextView.setText(text);
        // The cursor position is taken from the text the view actually holds, so null or empty
        // text gives position 0.
        String inputText = searchTextView.getText() == null ? "" : searchTextView.getText().toString();
        // If placing the cursor at the end throws, it falls back to position 0 instead of
        // crashing.
        try {
            searchTextView.setSelection(StringUtils.isEmpty(inputText) ? 0 : inputText.length());
        } catch (IndexOutOfBoundsException e) {
            Logger.error(TAG, "setSearchText setSelection found IndexOutOfBoundsException");
            searchTextView.setSelection(0);
        } catch (Exception e) {
            Logger.error(TAG, "setSearchText setSelection found Exception");
            searchTextView.setSelection(0);
        }
    }

    /**
     * 将光标移动到最后
     */
    public void setSelection() {
        // 输入框
        HwSearchAutoComplete searchTextView = ViewUtils.findViewById(
                this, R.id.search_src_text, HwSearchAutoComplete.class);
        if (searchTextView == null) {
            Logger.error(TAG, "searchTextView is null");
            return;
        }

        try {
            // The target is the current text length, or 0 when getText returns null.
            searchTextView.setSelection(Optional.ofNullable(searchTextView.getText())
                    .map(Object::toString)
                    .map(String::length)
                    .orElse(0));
        } catch (IndexOutOfBoundsException e) {
            Logger.error(TAG, "setSelection found IndexOutOfBoundsException");
            searchTextView.setSelection(0);
        } catch (Exception e) {
            Logger.error(TAG, "setSelection found Exception");
            searchTextView.setSelection(0);
        }
    }

    /**
     * 文本输入监听
     * @attr.name onTextChange 文本改变
     * @attr.name onTextSubmit 输入完成
     */
    public interface SearchTextListener {
        /**
         * 文本改变
         * @param searchText 文本内容
         */
        void onTextChange(String searchText);

        /**
         * 输入完成
         * @param searchText 文本内容
         */
        void onTextSubmit(String searchText);
    }

}

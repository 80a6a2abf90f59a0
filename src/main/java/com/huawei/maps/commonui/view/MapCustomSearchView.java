/*
 * Search bar that inflates map_search_view_layout into itself and forwards user actions to one
 * SearchViewTextListener. initViews finds the offline-city area, divider, search icon, edit text
 * and delete icon, and wires them together. Text changes report the trimmed text and toggle the
 * delete icon, the search IME action reports a search, and clicks on the field and the offline
 * area are reported. The delete icon clears the text. skipNextClick links the editor-action and
 * click handlers, so the field click that follows an action id of 0 is swallowed. Every callback
 * checks the listener for null, so it may be set at any time.
 */
package com.huawei.maps.commonui.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.commonui.R;

/**
 * custom search view
 */
public class MapCustomSearchView extends LinearLayout {
    /**
     * Receives all events; null until setViewTextListener is called.
     */
    public SearchViewTextListener textListener;

    public MapCustomEditText searchEditText;

    public MapVectorGraphView searchIcon;

    public RelativeLayout offLineLayout;

    public MapCustomTextView offlineCityText;

    public MapCustomDrawablesView dividerLine;

    public MapVectorGraphView deleteIcon;

    /**
     * Set by an editor action with id 0 and consumed by the next click on the field, which is then
     * not reported; a search action clears it.
     */
    public boolean skipNextClick = false;

    public MapCustomSearchView(Context context) {
        this(context, null);
    }

    public MapCustomSearchView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapCustomSearchView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Inflated with attachToRoot false and then added explicitly, so the layout's root becomes
        // the only child of this LinearLayout.
        View view = LayoutInflater.from(context).inflate(R.layout.map_search_view_layout, this, false);
        this.addView(view);
        initViews(view);
    }

    /**
     * bind view listeners
     */
    public final void initViews(View searchView) {
        offLineLayout = searchView.findViewById(R.id.search_view_layout_01);
        dividerLine = searchView.findViewById(R.id.map_divider_line);
        offLineLayout.setOnClickListener(this::onLayoutClicked);
        offlineCityText = searchView.findViewById(R.id.off_line_city_text_view);
        searchIcon = searchView.findViewById(R.id.search_icon_img);
        searchEditText = searchView.findViewById(R.id.search_custom_edit_text);
        searchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Trimming makes whitespace-only text count as empty: for "  " the listener gets
                // "" and the delete icon is hidden.
                String text = s.toString().trim();
                if (textListener != null) {
                    textListener.onTextChange(text);
                }
                if (!TextUtils.isEmpty(text)) {
                    // hasFocus here belongs to this layout, so it is true while the edit text or
                    // any other child holds focus; the delete icon shows only for non-empty text
                    // under that condition.
                    if (hasFocus()) {
                        deleteIcon.setVisibility(View.VISIBLE);
                    } else {
                        deleteIcon.setVisibility(View.GONE);
                    }
                } else {
                    deleteIcon.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        searchEditText.setOnEditorActionListener((textView, actionId, keyEvent) -> onEditorAction(textView,
            actionId, keyEvent));
        searchEditText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (skipNextClick) {
                    skipNextClick = false;
                    return;
                }
                if (textListener != null) {
                    textListener.onEditTextClick(v);
                }
            }
        });
        // Must be assigned before any text change, because the watcher registered above uses it.
        deleteIcon = searchView.findViewById(R.id.search_custom_delete_img);
        deleteIcon.setOnClickListener(this::onDeleteClicked);
    }

    public void setHintText(String hint) {
        if (searchEditText != null) {
            searchEditText.setHint(hint);
        }
    }

    /**
     * show off line city info
     */
    public void setOffLineViewShow(boolean show) {
        if (offLineLayout != null) {
            // The divider follows the offline area and the search icon takes the opposite state,
            // so the offline area and the search icon are never shown together.
            offLineLayout.setVisibility(show ? View.VISIBLE : View.GONE);
            dividerLine.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (searchIcon != null) {
            searchIcon.setVisibility(show ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * set city name
     */
    public void setOfflineCityText(String count) {
        if (offlineCityText != null) {
            offlineCityText.setText(count);
        }
    }

    /**
     * set edit text
     */
    public void setSearchQueryText(String query) {
        if (searchEditText != null) {
            searchEditText.setText(query);
        }
    }

    /**
     * on views clicked
     */
    private void onLayoutClicked(View view) {
        if (textListener != null) {
            textListener.onLayoutClick();
        }
    }

    /**
     * on editor action
     */
    private boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // An id of 0 is IME_NULL, which the framework sends for the enter key. It arms
        // skipNextClick instead of searching. Returning false in every case leaves the framework's
        // default handling of the action in place.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            if (textListener != null) {
                textListener.onSearch(textView.getText().toString().trim(), searchEditText);
            }
            skipNextClick = false;
        } else if (actionId == 0) {
            skipNextClick = true;
        }
        return false;
    }

    /**
     * on delete view clicked
     */
    private void onDeleteClicked(View view) {
        // Clearing the text fires the watcher first, so the listener gets onTextChange("") and the
        // delete icon hides before onDeleteClick is called.
        searchEditText.setText("");
        if (textListener != null) {
            textListener.onDeleteClick();
        }
    }

    /**
     * Only switches to the dark capsule background; passing false leaves the current background
     * unchanged.
     */
    public void setIsDark(boolean isDark) {
        if (isDark) {
            setBackground(CommonUtil.getDrawable(R.drawable.capsule_offline_search_input_bg_dark));
        }
    }

    /**
     * set listener observer
     */
    public void setViewTextListener(SearchViewTextListener textListener) {
        this.textListener = textListener;
    }

    /**
     * listener interface
     */
    public interface SearchViewTextListener {
        /**
         * on text change
         */
        void onTextChange(String text);

        /**
         * on edit text clicked
         */
        void onEditTextClick(View view);

        /**
         * on query user enter
         */
        void onSearch(String text, View view);

        /**
         * on delete view clicked
         */
        void onDeleteClick();

        /**
         * on layout clicked
         */
        void onLayoutClick();
    }
}

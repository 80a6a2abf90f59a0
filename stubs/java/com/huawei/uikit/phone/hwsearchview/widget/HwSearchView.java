/*
 * Stand-in for com.huawei.uikit.phone.hwsearchview.widget.HwSearchView of Huawei's UI kit, which no
 * registry serves: the kit's search bar (id hwsearchview_search_bar) holding the search icon (id
 * hwsearchview_search_src_icon), the plate (id search_plate) with the query field
 * (HwSearchAutoComplete, id search_src_text) and a clear button (AppCompatImageView, id search_close_btn), and the text
 * button (HwButton, id hwsearchview_search_text_button) and the voice button (id
 * hwsearchview_voice_button), both hidden until shown; with the query, hint,
 * query listener (appcompat's SearchView.OnQueryTextListener, as the kit's view) and focus listener
 * of the kit's view.
 */
package com.huawei.uikit.phone.hwsearchview.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;

import com.huawei.uikit.hwbutton.widget.HwButton;

public class HwSearchView extends LinearLayout {
    private final HwSearchAutoComplete queryField;

    private SearchView.OnQueryTextListener queryTextListener;

    public HwSearchView(Context context) {
        this(context, null);
    }

    public HwSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout searchBar = new LinearLayout(context);
        searchBar.setId(com.huawei.lives.R.id.hwsearchview_search_bar);
        searchBar.setGravity(Gravity.CENTER_VERTICAL);
        addView(searchBar, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView searchIcon = new ImageView(context);
        searchIcon.setId(com.huawei.lives.R.id.hwsearchview_search_src_icon);
        searchBar.addView(searchIcon, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        LinearLayout searchPlate = new LinearLayout(context);
        searchPlate.setId(androidx.appcompat.R.id.search_plate);
        searchPlate.setGravity(Gravity.CENTER_VERTICAL);
        searchBar.addView(searchPlate, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        queryField = new HwSearchAutoComplete(context);
        queryField.setId(androidx.appcompat.R.id.search_src_text);
        queryField.setSingleLine(true);
        searchPlate.addView(queryField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView closeButton = new AppCompatImageView(context);
        closeButton.setId(androidx.appcompat.R.id.search_close_btn);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(v -> queryField.setText(""));
        searchPlate.addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        ImageView voiceButton = new ImageView(context);
        voiceButton.setId(com.huawei.lives.R.id.hwsearchview_voice_button);
        voiceButton.setVisibility(GONE);
        addView(voiceButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        HwButton textButton = new HwButton(context);
        textButton.setId(com.huawei.lives.R.id.hwsearchview_search_text_button);
        textButton.setVisibility(GONE);
        addView(textButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                if (queryTextListener != null) {
                    queryTextListener.onQueryTextChange(text == null ? "" : text.toString());
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
        queryField.setOnEditorActionListener((v, actionId, event) -> {
            submitQuery();
            return true;
        });
    }

    public CharSequence getQuery() {
        return queryField.getText();
    }

    /**
     * Sets the query text (cursor at its end); with submit, the listener gets it as submitted.
     */
    public void setQuery(CharSequence query, boolean submit) {
        queryField.setText(query);
        if (query != null) {
            queryField.setSelection(queryField.length());
        }
        if (submit) {
            submitQuery();
        }
    }

    public void setOnQueryTextListener(SearchView.OnQueryTextListener listener) {
        queryTextListener = listener;
    }

    private void submitQuery() {
        CharSequence query = queryField.getText();
        if (queryTextListener != null && query != null && query.length() > 0) {
            queryTextListener.onQueryTextSubmit(query.toString());
        }
    }

    public CharSequence getQueryHint() {
        return queryField.getHint();
    }

    public void setQueryHint(CharSequence hint) {
        queryField.setHint(hint);
    }

    /**
     * Tints the query field's text cursor.
     */
    public void setTextCursorColor(int color) {
        android.graphics.drawable.Drawable cursor = queryField.getTextCursorDrawable();
        if (cursor != null) {
            cursor = cursor.mutate();
            cursor.setTint(color);
            queryField.setTextCursorDrawable(cursor);
        }
    }

    public void setOnQueryTextFocusChangeListener(View.OnFocusChangeListener listener) {
        queryField.setOnFocusChangeListener(listener);
    }

    @Override
    public boolean requestFocus(int direction, android.graphics.Rect previouslyFocusedRect) {
        return queryField.requestFocus(direction, previouslyFocusedRect);
    }

    @Override
    public void clearFocus() {
        queryField.clearFocus();
        super.clearFocus();
    }

    /**
     * The query field.
     */
    public static class HwSearchAutoComplete extends AppCompatAutoCompleteTextView {
        public HwSearchAutoComplete(Context context) {
            super(context);
        }

        public HwSearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}

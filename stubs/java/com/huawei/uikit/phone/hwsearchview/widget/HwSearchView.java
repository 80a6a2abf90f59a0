/*
 * Stand-in for com.huawei.uikit.phone.hwsearchview.widget.HwSearchView of Huawei's UI kit, which no
 * registry serves: a row holding the query field (HwSearchAutoComplete, id search_src_text) and a
 * clear button (id search_close_btn), with the query hint and focus listener of the kit's view.
 */
package com.huawei.uikit.phone.hwsearchview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

public class HwSearchView extends LinearLayout {
    private final HwSearchAutoComplete queryField;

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
        queryField = new HwSearchAutoComplete(context);
        queryField.setId(androidx.appcompat.R.id.search_src_text);
        queryField.setSingleLine(true);
        addView(queryField, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        ImageView closeButton = new ImageView(context);
        closeButton.setId(androidx.appcompat.R.id.search_close_btn);
        closeButton.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        closeButton.setOnClickListener(v -> queryField.setText(""));
        addView(closeButton, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public CharSequence getQueryHint() {
        return queryField.getHint();
    }

    public void setQueryHint(CharSequence hint) {
        queryField.setHint(hint);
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

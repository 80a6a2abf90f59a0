/*
 * Stand-in for com.huawei.uikit.phone.hwsearchview.widget.HwSearchView of Huawei's UI kit, which no
 * registry serves. Like the kit's view it is an appcompat SearchView (query, hint, query listener,
 * focus listener and focus handling are SearchView's own) that inflates the kit's layout through its
 * theme (res/layout/hwsearchview_layout.xml, res/values/search_list_styles.xml): the search bar (id
 * hwsearchview_search_bar) holding the search icon (id hwsearchview_search_src_icon) and the plate (id
 * search_plate) with the query field (HwSearchAutoComplete, id search_src_text) and a clear button
 * (AppCompatImageView, id search_close_btn), then the voice button (id hwsearchview_voice_button) and
 * the text button (HwButton, id hwsearchview_search_text_button), both hidden until shown.
 */
package com.huawei.uikit.phone.hwsearchview.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.appcompat.view.ContextThemeWrapper;
import androidx.appcompat.widget.SearchView;

public class HwSearchView extends SearchView {
    public HwSearchView(Context context) {
        this(context, null);
    }

    public HwSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwSearchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(new ContextThemeWrapper(context, com.huawei.lives.R.style.HwSearchViewTheme), attrs,
            defStyleAttr == 0 ? androidx.appcompat.R.attr.searchViewStyle : defStyleAttr);
    }

    /**
     * Tints the query field's text cursor.
     */
    public void setTextCursorColor(int color) {
        TextView queryField = findViewById(androidx.appcompat.R.id.search_src_text);
        Drawable cursor = queryField.getTextCursorDrawable();
        if (cursor != null) {
            cursor = cursor.mutate();
            cursor.setTint(color);
            queryField.setTextCursorDrawable(cursor);
        }
    }

    /**
     * The query field.
     */
    public static class HwSearchAutoComplete extends SearchView.SearchAutoComplete {
        public HwSearchAutoComplete(Context context) {
            super(context);
        }

        public HwSearchAutoComplete(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}

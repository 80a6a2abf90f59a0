package com.huawei.petal.ride.search.helper;

import android.text.TextUtils;
import android.widget.EditText;

import com.huawei.maps.businessbase.model.Site;
import com.huawei.maps.commonui.view.MapSearchView;

/**
 * "Add street number" on a street suggestion: the street's address goes into the search box so the
 * user types the house number after it; the number is later cut off again for the text kept as the
 * query.
 */
public class AddStreetNumberHelper {
    private AddStreetNumberHelper() {
    }

    /**
     * The address the box is filled with: the site name, else its formatted address, else "".
     */
    public static String buildSiteAddressText(Site site) {
        if (site == null) {
            return "";
        }
        if (!TextUtils.isEmpty(site.getName())) {
            return site.getName();
        }
        return TextUtils.isEmpty(site.getFormatAddress()) ? "" : site.getFormatAddress();
    }

    /**
     * Fills the box with the street's address and a trailing space, cursor at the end, without
     * submitting.
     */
    public static void showAddStreetNumberInput(Site site, MapSearchView searchView) {
        if (searchView == null) {
            return;
        }
        String text = buildSiteAddressText(site);
        if (TextUtils.isEmpty(text)) {
            return;
        }
        searchView.setQuery(text + " ", false);
        EditText editText = searchView.getEtSearchSrcText();
        if (editText != null && editText.getText() != null) {
            editText.setSelection(editText.getText().length());
        }
        searchView.requestFocus();
    }

    /**
     * The box's text without the street number typed after the address: a last word holding a
     * digit is dropped, so "Main Street 12" gives "Main Street". Text with one word only, or
     * whose last word has no digit, comes back trimmed.
     */
    public static String removeStreetNumberFromQuery(MapSearchView searchView) {
        if (searchView == null || searchView.getQuery() == null) {
            return "";
        }
        String query = searchView.getQuery().toString().trim();
        int split = query.lastIndexOf(' ');
        if (split <= 0) {
            return query;
        }
        String lastWord = query.substring(split + 1);
        if (!lastWord.matches(".*\\d.*")) {
            return query;
        }
        return query.substring(0, split).trim();
    }
}

/*
 * Hands each change of the search box's text to the company page's filter, passing the whole
 * current text rather than only the changed span.
 */
package yedemo;

import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.lifeservice.services.waterdm.CompanyActivity;

/**
 * The company search box: the list follows the typed text.
 */
public class SearchTextWatcher implements TextWatcher {
    private final CompanyActivity activity;

    public SearchTextWatcher(CompanyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Because the full text is passed, clearing the box filters by the empty string.
        CompanyActivity.filterCompanies(activity, s.toString());
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}

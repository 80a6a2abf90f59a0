/*
 * After each edit of the phone field, shows the clear icon when there is text and hides it when
 * there is none. The other two callbacks are empty.
 */
package yedemo;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;

/**
 * The movie order page's phone field: the clear button shows only while there is text.
 */
public class PhoneTextWatcher implements TextWatcher {
    private final ConfirmOrderActivity activity;

    public PhoneTextWatcher(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The icon may be missing from the page, so it is checked for null first. GONE also frees
        // the icon's space in the layout.
        if (ConfirmOrderActivity.getCancelImage(activity) != null) {
            ConfirmOrderActivity.getCancelImage(activity).setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }
}

package yedemo;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;

/**
 * A tap on the movie order page's phone row: puts the cursor in the phone field and shows the
 * keyboard while it can be edited.
 */
public class PhoneClickListener implements View.OnClickListener {
    private final ConfirmOrderActivity activity;

    public PhoneClickListener(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        EditText phone = ConfirmOrderActivity.getPhoneEdit(activity);
        if (!phone.isEnabled()) {
            return;
        }
        phone.requestFocus();
        phone.setSelection(phone.getText().length());
        InputMethodManager input = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (input != null) {
            input.showSoftInput(phone, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}

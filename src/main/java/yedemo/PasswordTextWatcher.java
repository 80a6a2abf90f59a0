/*
 * Re-checks the password length after every edit and enables or disables the screen's button to
 * match. The other two callbacks do nothing.
 */
package yedemo;

import android.text.Editable;
import android.text.TextWatcher;

import com.huawei.hwid.openapi.quicklogin.ui.SetPassWordActivity;

/**
 * The enter button is usable once the password has at least 8 characters.
 */
public class PasswordTextWatcher implements TextWatcher {
    public static final int MIN_LENGTH = 8;

    private final SetPassWordActivity activity;

    public PasswordTextWatcher(SetPassWordActivity activity) {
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
        // Seven characters leave the button disabled and eight enable it; a null Editable also
        // disables it.
        SetPassWordActivity.getmButton1(activity).setEnabled(s != null && s.length() >= MIN_LENGTH);
    }
}

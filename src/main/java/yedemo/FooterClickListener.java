package yedemo;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.huawei.hwid.openapi.quicklogin.ui.QuickLoginActivity;

/**
 * "Other ways to sign in": opens the HUAWEI ID login screen of the HwID app for a result. Without
 * the HwID app the user is told the service is unavailable.
 */
public class FooterClickListener implements View.OnClickListener {
    public static final String ACTION_HWID_LOGIN = "com.huawei.hwid.ACTION_LOGIN";

    private final QuickLoginActivity activity;

    public FooterClickListener(QuickLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(ACTION_HWID_LOGIN).setPackage("com.huawei.hwid");
        try {
            activity.startActivityForResult(intent, QuickLoginActivity.getLoginRequestCode());
        } catch (ActivityNotFoundException e) {
            LogPrinter.error("FooterClickListener", "no HwID login screen");
            Toast.makeText(activity, activity.getString(ResourceUtils.getStringId(activity, "ql_hwid_not_available")),
                    Toast.LENGTH_SHORT).show();
        }
    }
}

package yedemo;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

/**
 * The dialog that shows a policy page (layout "ql_policy_dialog"), titled with the policy's name.
 */
public class PolicyDialog extends Dialog {
    public PolicyDialog(Activity activity) {
        super(activity);
        setContentView(ResourceUtils.getLayoutId(activity, "ql_policy_dialog"));
    }

    public void setTitleRes(int titleRes) {
        TextView title = findViewById(ResourceUtils.getId(getContext(), "policy_dialog_title"));
        if (title != null) {
            title.setText(titleRes);
        }
    }
}

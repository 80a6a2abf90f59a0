package yedemo;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;

/**
 * The cashier's Zhifubao pay row: checking it unchecks the other pay rows (each radio sits in its own
 * row, so the group does not do it).
 */
public class ZhifubaoCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PhoneCheckStandActivity activity;

    public ZhifubaoCheckListener(PhoneCheckStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        uncheck(PhoneCheckStandActivity.getWeixinRadio(activity));
        uncheck(PhoneCheckStandActivity.getHuaweiRadio(activity));
    }

    private static void uncheck(RadioButton radio) {
        if (radio != null) {
            radio.setChecked(false);
        }
    }
}

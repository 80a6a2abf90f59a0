package yedemo;

import android.widget.CompoundButton;
import android.widget.RadioButton;

import com.huawei.lifeservice.basefunction.ui.cashierdesk.PhoneCheckStandActivity;

/**
 * The cashier's Huawei pay row: checking it unchecks the other pay rows (each radio sits in its own
 * row, so the group does not do it).
 */
public class HuaweiCheckListener implements CompoundButton.OnCheckedChangeListener {
    private final PhoneCheckStandActivity activity;

    public HuaweiCheckListener(PhoneCheckStandActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        if (!checked) {
            return;
        }
        uncheck(PhoneCheckStandActivity.getZhifubaoRadio(activity));
        uncheck(PhoneCheckStandActivity.getWeixinRadio(activity));
    }

    private static void uncheck(RadioButton radio) {
        if (radio != null) {
            radio.setChecked(false);
        }
    }
}

/*
 * Shows a non-cancelable dialog with one switch for each entry in switchIdMap, which maps a switch
 * view id to a switch type. On construction it reads stored switch states from a VASDataSourceOOBE
 * and sets each switch to match. On the positive click it reads every mapped switch back into a
 * type-to-state map and writes that map through the same data source in one batch call. If
 * inflation fails, the constructor returns before any view, button or action is set.
 */
package com.huawei.lives.ui.dialog;

import android.view.View;

import com.huawei.lives.R;
import com.huawei.lives.a2p.vas.VASDataSource;
import com.huawei.lives.a2p.vas.VASDataSourceOOBE;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SafeUnBox;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.uikit.hwswitch.widget.HwSwitch;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * 服务开关窗口
 */

public class SmartOobeVASDesDialog extends SimpleDialog {

    /** 开关控件id到开关类型的映射 */
    public static final Map<Integer, Integer> switchIdMap = new HashMap<>();

    static {
        switchIdMap.put(R.id.recommend_switch_item, 0);
    }

    public SmartOobeVASDesDialog() {
        initView();
    }

    public final void initView() {
        View view = ViewUtils.inflate(R.layout.linker_dialog_vas_all);
        if (view == null) {
            Logger.warn("SmartOobeVASDesDialog", "VASDialogBuilder inflate fail");
            return;
        }

        final VASDataSource dataSource = new VASDataSourceOOBE(ContextUtils.getAppContext());

        Map<Integer, Boolean> switchMap = dataSource.getAllShowSwitch(true);
        for (Map.Entry<Integer, Integer> entry : switchIdMap.entrySet()) {
            HwSwitch switchView = ViewUtils.findView(view, entry.getKey(), HwSwitch.class);
            // State saving is turned off so that a restored view state does not replace the
            // checked state set from the data source.
            switchView.setSaveEnabled(false);
            // A type with no entry in the loaded map gets true as its default, so that switch
            // starts checked.
            switchView.setChecked(SafeUnBox.booleanOrDefault(switchMap.get(entry.getValue()), true));
        }

        setView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        onPositiveClick(new BaseDialog.OnAction() {
            @Override
            public boolean handleKeyBack() {
                Map<Integer, Boolean> switchMap = new HashMap<Integer, Boolean>();
                HwSwitch switchView;

                for (Map.Entry<Integer, Integer> entry
                        : (Set<Map.Entry<Integer, Integer>>) getSwitchIdMap().entrySet()) {
                    switchView = ViewUtils.findView(view, entry.getKey(), HwSwitch.class);
                    // For example, with only recommend_switch_item mapped to 0 and left checked,
                    // the batch written is {0: true}.
                    switchMap.put(entry.getValue(), switchView.isChecked());
                }
                dataSource.batchSetSwitch(switchMap);
                return true;
            }
        });
        setPositive(ResUtils.getString(R.string.btn_yes));
        setNegative(ResUtils.getString(R.string.btn_cancel));
        setNeedHideVirtualKey(true);
    }

    public static Map getSwitchIdMap() {
        return switchIdMap;
    }
}

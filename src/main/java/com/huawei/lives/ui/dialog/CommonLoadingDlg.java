/*
 * Loading-spinner dialog built entirely in the constructor, with a custom theme and layout;
 * outside taps do not close it.
 */
package com.huawei.lives.ui.dialog;

import com.huawei.lives.R;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 加载转菊花
 */
public class CommonLoadingDlg extends CustomizableDialog {

    public CommonLoadingDlg() {
        super();
        setThemeResId(R.style.ShowDialogStyle);
        setContentView(ViewUtils.inflate(R.layout.dialog_common_loadding));
        setCanceledOnTouchOutside(false);
    }

}

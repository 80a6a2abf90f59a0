/*
 * Dialog whose body is an edit box from dialog_edit_layout. The constructor inflates the layout,
 * keeps the v_edit field and installs the view, so the text can be read or set at any time after
 * construction.
 */
package com.huawei.lives.widget.dialog;

import android.text.Editable;
import android.view.View;

import com.huawei.lives.R;
import com.huawei.lives.widget.emui.EmuiEditText;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 带输入框的dialog
 */
public class EditDialog extends SimpleDialog {

    private EmuiEditText editText;

    public EditDialog() {
        View view = ViewUtils.inflate(R.layout.dialog_edit_layout);
        editText = ViewUtils.findViewById(view, R.id.v_edit, EmuiEditText.class);
        setView(view);
    }

    /**
     * 获取输入框文本内容
     *
     * @return 输入框文本
     */
    public String getEditText() {
        // Null when v_edit was not found or the field holds no text; otherwise a String of the
        // current input.
        if (editText == null) {
            return null;
        }
        Editable t = editText.getText();
        if (t == null) {
            return null;
        }
        return t.toString();
    }

    /**
     * 设置输入框文本内容
     *
     * @param input 输入内容
     * @return 当前对话框
     */
    public EditDialog setEditText(CharSequence input) {
        // Does nothing when the field is missing, but still returns the dialog so calls can be
        // chained.
        if (editText != null) {
            editText.setText(input);
        }
        return this;
    }
}

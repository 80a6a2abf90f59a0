package yedemo;

import android.content.DialogInterface;
import android.view.KeyEvent;

/**
 * The buttons and keys of a legacy two-button dialog ({@code AppUtils.createAlertDialog},
 * {@code AppUtils.showConfirmDialog}).
 */
public interface DialogClickListener {
    void cancelBtnClick(DialogInterface dialog);

    void confirmBtnClick(DialogInterface dialog);

    void onKeyClick(DialogInterface dialog, int keyCode, KeyEvent event);
}

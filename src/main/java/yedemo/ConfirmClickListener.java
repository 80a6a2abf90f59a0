package yedemo;

import android.content.DialogInterface;

/**
 * "OK" of the cashier's unpaid dialog: closes the dialog, the cashier stays for another try.
 */
public class ConfirmClickListener implements DialogInterface.OnClickListener {
    public ConfirmClickListener(Object unused) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

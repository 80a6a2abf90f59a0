package yedemo;

import android.view.View;

import com.huawei.lifeservice.services.movie.ConfirmOrderActivity;

/**
 * The clear button of the movie order page's phone field.
 */
public class CancelClickListener3 implements View.OnClickListener {
    private final ConfirmOrderActivity activity;

    public CancelClickListener3(ConfirmOrderActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        ConfirmOrderActivity.getPhoneEdit(activity).setText("");
    }
}

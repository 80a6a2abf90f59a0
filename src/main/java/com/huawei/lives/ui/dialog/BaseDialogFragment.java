/*
 * Base DialogFragment that keeps the standard onViewCreated behaviour and adds only a debug log
 * after it, so subclasses share this hook.
 */
package com.huawei.lives.ui.dialog;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.huawei.skytone.framework.log.Logger;

/**
 * DialogFragment基类
 */
public class BaseDialogFragment extends DialogFragment {
    private static final String TAG = "BaseDialogFragment";

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Logger.debugObject(TAG, "");
    }
}

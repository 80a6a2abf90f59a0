package com.huawei.lifeservice.basefunction.ui.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.huawei.lives.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;

/**
 * The notice dialog page answers 9002 to the page that opened it, whichever button closes it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = HWDialogTest.ResultAtFinishShadow.class)
public class HWDialogTest {
    /**
     * Keeps the result code as it stands when finish is called, the moment the system hands it to
     * the page that asked for it.
     */
    @Implements(Activity.class)
    public static class ResultAtFinishShadow extends ShadowActivity {
        int codeAtFinish = Integer.MIN_VALUE;

        @Implementation
        @Override
        protected void finish() {
            codeAtFinish = getResultCode();
            super.finish();
        }
    }

    private static int closeWith(int buttonId) {
        HWDialog dialog = Robolectric.buildActivity(HWDialog.class).setup().get();
        dialog.findViewById(buttonId).performClick();
        assertTrue(dialog.isFinishing());
        return ((ResultAtFinishShadow) Shadow.extract(dialog)).codeAtFinish;
    }

    @Test
    public void eitherButtonAnswers9002() {
        assertEquals(9002, closeWith(R.id.hw_dialog_queding));
        assertEquals(9002, closeWith(R.id.hw_dialog_quxiao));
    }
}

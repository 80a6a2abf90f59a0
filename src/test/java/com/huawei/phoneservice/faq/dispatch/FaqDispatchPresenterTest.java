package com.huawei.phoneservice.faq.dispatch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.phoneservice.faq.FaqDisabledActivity;
import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class FaqDispatchPresenterTest {
    private static Activity open(Uri data) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(data);
        return Robolectric.buildActivity(Activity.class, intent).setup().get();
    }

    /** A callback return ("callFlag=Y") only closes the entry; nothing else is opened. */
    @Test
    public void callbackReturnClosesTheEntry() {
        Activity activity = open(Uri.parse("hwfaq://faq/entry?callFlag=Y"));
        assertTrue(new FaqFaqDispatchPresenter().dispatch(activity, activity.getIntent()));
        assertTrue(activity.isFinishing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    /**
     * Any other entry (also one whose URI has no query to read) needs the FAQ SDK; when it is not
     * initialised the entry's own intent goes to the disabled page, without a code, with the host
     * listener handed on.
     */
    @Test
    public void uninitialisedSdkOpensTheDisabledPage() {
        for (String uri : new String[] {"hwfaq://faq/entry?callFlag=N", "mailto:someone"}) {
            Activity activity = open(Uri.parse(uri));
            FaqFaqDispatchPresenter presenter = new FaqFaqDispatchPresenter();
            presenter.setSdkListener(new SdkListenerPoxy(null));
            presenter.dispatch(activity, new Intent());

            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(FaqDisabledActivity.class.getName(), started.getComponent().getClassName());
            assertEquals(uri, started.getDataString());
            assertFalse(started.hasExtra("code"));
            assertTrue(presenter.isListenerApplied());
            assertTrue(activity.isFinishing());
        }
    }

    /** A failed module config request opens the disabled page with code 6. */
    @Test
    public void failedModuleConfigOpensTheDisabledPageWithCode() {
        Activity activity = open(null);
        FaqFaqDispatchPresenter presenter = new FaqFaqDispatchPresenter();
        presenter.intent = new Intent();
        ModuleConfigCallback callback = new ModuleConfigCallback();
        callback.activity = activity;
        callback.presenter = presenter;
        callback.language = "en";
        callback.onResult(new IOException("offline"), null);

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(FaqDisabledActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(6, started.getIntExtra("code", 0));
        assertFalse(presenter.isListenerApplied());
    }
}

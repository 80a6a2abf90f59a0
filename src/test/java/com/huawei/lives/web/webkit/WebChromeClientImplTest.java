/*
 * Opens a JavaScript prompt through WebChromeClientImpl and checks that confirming the dialog
 * hands the typed text to the prompt result. The dialog is taken from the view model's dialog
 * event, and its positive button action is run by reflection.
 */
package com.huawei.lives.web.webkit;

import static org.junit.Assert.assertEquals;

import android.webkit.JsPromptResult;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.lives.viewmodel.WebViewModel;
import com.huawei.lives.widget.dialog.EditDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** The dialogs that a web page opens through the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebChromeClientImplTest {
    @Test
    public void okOnAPromptGivesThePageTheTypedText() throws Exception {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        WebViewModel model = new WebViewModel();
        // The confirm callback does nothing; only the stored string result is checked.
        JsPromptResult result = new JsPromptResult(done -> { });
        new WebChromeClientImpl(model).onJsPrompt(null, "https://example.org/", "Your name?", "guest", result);
        EditDialog dialog = (EditDialog) model.getDialogShowEvent().getValue();

        dialog.setEditText("Li Lei");
        // The positive button's arguments are private in SimpleDialog, so reflection is used to
        // reach its action, and handleKeyBack is the call that runs it.
        Field positive = SimpleDialog.class.getDeclaredField("positiveArgs");
        positive.setAccessible(true);
        ((SimpleDialog.ButtonArgs) positive.get(dialog)).getAction().handleKeyBack();

        // The typed text replaces the default "guest".
        assertEquals("Li Lei", result.getStringResult());
    }
}

/*
 * Puts a config holding a rule page address into the active config cache, builds the failure
 * dialog and checks that the rule link view is visible.
 */
package com.huawei.lives.widget.award.prizedialog;

import static org.junit.Assert.assertEquals;

import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.live.core.cache.ActiveConfigCache;
import com.huawei.live.core.cache.ActiveConfigCacheData;
import com.huawei.live.core.http.message.ActiveConfig;
import com.huawei.lives.R;
import com.huawei.skytone.framework.utils.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The follow-award failure dialog shows its activity rule link for the rules page that the config names. */
@RunWith(RobolectricTestRunner.class)
public class AttentionPrizeFailDialogTest {
    @Test
    public void ruleLinkShowsForTheConfiguredRulesPage() {
        ContextUtils.init(ApplicationProvider.getApplicationContext());
        ActiveConfig config = new ActiveConfig();
        config.commonUrl.focusawardPopRule = "https://rules.example/focus-award";
        // The dialog is built after the cache update, so the config it finds holds the rule
        // address.
        ActiveConfigCache.getInstance().updateCache(new ActiveConfigCacheData(config));

        // Built in the RETRY state with a publisher id, a name and false.
        AttentionPrizeFailDialog dialog = new AttentionPrizeFailDialog(
            AttentionPrizeFailDialog.LayoutState.RETRY, "pub-1", "Movie times", false);

        // activity_rule is the rule link view that must be visible.
        assertEquals(View.VISIBLE, dialog.getContentView().findViewById(R.id.activity_rule).getVisibility());
    }
}

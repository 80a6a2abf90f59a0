package com.huawei.live.core.sp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The upgrade check: a changed package version runs the migrations once, with the old and new
 * versions, and is then remembered; the migrations reset what each version step asks for.
 */
@RunWith(RobolectricTestRunner.class)
public class UpgradeHelperTest {
    private Context context;

    @Before
    public void setUp() {
        context = ApplicationProvider.getApplicationContext();
        ContextUtils.init(context);
        LivesSpManager.getInstance().clear();
    }

    @Test
    public void versionChangeRunsMigrationOnceAndIsRemembered() {
        int packageVersion = PackageUtils.getAppVersionCode(context);
        int stored = packageVersion - 100;
        LivesSpManager.getInstance().setAppVersionCode(stored);
        List<String> events = new ArrayList<>();

        UpgradeHelper helper = UpgradeHelper.getInstance();
        helper.applyUpgrade(context, (oldV, newV) -> events.add("upgrade " + oldV + "->" + newV),
            () -> events.add("start"));

        assertEquals(List.of("start", "upgrade " + stored + "->" + packageVersion), events);
        assertTrue(helper.getUpgradeInfo().isUpgraded());
        assertEquals(stored, helper.getUpgradeInfo().oldVersion);
        assertEquals(packageVersion, helper.getUpgradeInfo().newVersion);

        // Next launch: same version, no migration, and the version before the upgrade is reported.
        helper.applyUpgrade(context, (oldV, newV) -> events.add("again"), () -> events.add("start again"));
        assertEquals(2, events.size());
        assertFalse(helper.getUpgradeInfo().isUpgraded());
        assertEquals(stored, helper.getUpgradeInfo().oldVersion);
    }

    @Test
    public void migrationResetsFlagsOnlyWhenTheVersionStepIsLargeEnough() {
        LivesSpManager sp = LivesSpManager.getInstance();
        UpgradeHelper.Action action = UpgradeHelper.createUpgradeAction();

        sp.setHbmIsChecked(true);
        sp.setShowAgreeeFlag(true);
        // 110108000 -> 110108300 stays in the same thousand: the flags stay, the old version is kept.
        action.onUpgrade(110108000, 110108300);
        assertTrue(sp.isHbmIsChecked());
        assertTrue(sp.isShowAgreeeFlag());
        assertEquals(110108000, sp.getOldVersion());

        // 110108300 -> 110109000 moves to the next thousand: both flags reset.
        action.onUpgrade(110108300, 110109000);
        assertFalse(sp.isHbmIsChecked());
        assertFalse(sp.isShowAgreeeFlag());
        assertEquals(110108300, sp.getOldVersion());
    }
}

/*
 * Checks small SDK helpers under Robolectric: the HTTP status to error-code table, the shapes of
 * generated request ids, package detection through the shadow package manager, and composing lane
 * bitmaps onto a background, where the inputs end up recycled and missing assets give null.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.huawei.hms.navi.navibase.model.LaneInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.Arrays;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class NaviSdkUtilTest {
    @Test
    public void httpCodesMapToNaviErrors() {
        // Each pair is a status and then its expected code; 418, which has no row of its own here,
        // gives the same 101 as 404, and 302 gives 150.
        int[][] cases = {{200, 1}, {400, 20200}, {401, 109}, {403, 106}, {404, 101}, {418, 101}, {503, 102}, {302, 150}};
        for (int[] c : cases) {
            assertEquals("http " + c[0], c[1], HttpErrorMapper.mapHttpCodeToError(c[0]));
        }
    }

    @Test
    public void requestIdsCarryTimeAndRandomDigits() {
        // A tagged id is the fixed prefix, the tag, 17 digits and 6 digits, joined by underscores;
        // an untagged id is 13 digits and then a group of 12 to 15.
        assertTrue(RequestIdUtil2.generateTaggedRequestId("route").matches("MapNaviSdk_route_\\d{17}_\\d{6}"));
        assertTrue(RequestIdUtil2.generateRequestId().matches("\\d{13}_\\d{12,15}"));
    }

    @Test
    public void hmsCoreIsInstalledOnlyWithTheAccountPackage() {
        AppContext.context = RuntimeEnvironment.getApplication();
        // Robolectric's package manager starts without the package, so 0 is expected; installing a
        // PackageInfo with that name through the shadow turns the answer to 1.
        assertEquals(0, HmsCoreUtil.isHmsCoreInstalled());
        PackageInfo info = new PackageInfo();
        info.packageName = "com.huawei.hwid";
        Shadows.shadowOf(AppContext.context.getPackageManager()).installPackage(info);
        assertEquals(1, HmsCoreUtil.isHmsCoreInstalled());
    }

    @Test
    public void lanesAreComposedOnTheirBackground() {
        AppContext.context = RuntimeEnvironment.getApplication();
        Bitmap background = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        Bitmap lane = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        lane.eraseColor(Color.RED);
        Bitmap lane2 = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        // Two 100 by 100 lanes go on a 400 by 200 background, and the result keeps the
        // background's size.
        Bitmap composed = LaneImageUtil.composeLaneImage(background, Arrays.asList(lane, lane2),
            Collections.emptyList(), Collections.emptyList());
        assertNotNull(composed);
        assertEquals(400, composed.getWidth());
        assertEquals(200, composed.getHeight());
        // The call recycles every input bitmap, so a caller must not draw or reuse them
        // afterwards.
        assertTrue(background.isRecycled() && lane.isRecycled() && lane2.isRecycled());

        // With no lane images, the call gives null rather than the bare background.
        assertNull(LaneImageUtil.composeLaneImage(composed, Collections.emptyList(), Collections.emptyList(),
            Collections.emptyList()));

        // the lane images ship with the navigation SDK's assets, which are not here
        LaneInfo laneInfo = new LaneInfo();
        laneInfo.setBackGroundImg("bg.png");
        laneInfo.setLaneInfo(Arrays.asList("a0.png", "N1.png"));
        laneInfo.setLaneInfoAttr(Arrays.asList(0, 1));
        assertNull(ImageUtil.createLaneBitmap(laneInfo, true));
        assertNull(ImageUtil.createLaneBitmap(new LaneInfo(), false));
        assertNull(ImageUtil.loadImage("laneInfoImages/", "bus_0.png"));
    }
}

/*
 * Checks two helpers. AvatarFrameUtils builds a path under the app's files directory and clears a
 * directory of its direct files while keeping its subdirectories; it ignores a plain file or a
 * missing path. SafeDataFormat parses numbers and returns the default when the text is null or no
 * valid number; parseFloatWithDefault returns -1 in that case.
 */
package com.huawei.petal.ride.travel.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import androidx.test.core.app.ApplicationProvider;

import com.huawei.maps.app.common.utils.CommonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class TravelFileAndNumberUtilsTest {
    @Test
    public void avatar_frame_directory_is_emptied_of_its_files_only() throws IOException {
        CommonUtil.init(ApplicationProvider.getApplicationContext());
        String path = AvatarFrameUtils.getFilesDirPath("/frames");
        // The expected path is compared against the canonical form of the files directory.
        assertEquals(CommonUtil.getContext().getFilesDir().getCanonicalPath() + "/frames", path);
        File dir = new File(path);
        // mkdirs returning true also shows the directory did not exist before.
        assertTrue(dir.mkdirs());
        assertTrue(new File(dir, "a.png").createNewFile());
        File nested = new File(dir, "nested");
        assertTrue(nested.mkdir());
        assertTrue(new File(nested, "b.png").createNewFile());

        AvatarFrameUtils.clearDirectory(path);

        assertFalse(new File(dir, "a.png").exists());
        // The nested directory survives the clear, so only the directory's own files are removed.
        assertTrue(nested.exists());
        // a plain file or a missing path is left alone
        AvatarFrameUtils.clearDirectory(new File(nested, "b.png").getPath());
        AvatarFrameUtils.clearDirectory(path + "/missing");
        assertTrue(new File(nested, "b.png").exists());
    }

    @Test
    public void bad_numbers_fall_back_to_the_default() {
        assertEquals(12.5d, SafeDataFormat.parseDoubleSafely("12.5", 0d), 0d);
        assertEquals(3d, SafeDataFormat.parseDoubleSafely("abc", 3d), 0d);
        assertEquals(2f, SafeDataFormat.parseFloatSafely(null, 2f), 0f);
        // A comma as decimal mark is not accepted, so the fixed default -1 comes back.
        assertEquals(-1f, SafeDataFormat.parseFloatWithDefault("1,5"), 0f);
        assertEquals(1.5f, SafeDataFormat.parseFloatWithDefault("1.5"), 0f);
    }
}

/*
 * Exercises the base utilities. FileUtils hashes, copies, reads and deletes recursively, returning
 * false, null or an empty string instead of throwing on what it cannot do. ContextUtils
 * preferences depend on the static appContext, which tearDown clears. Casts, unboxing and list
 * helpers accept null, SysProp reads properties with fallback, EmuiBuildVersion caches the first
 * value per key, and OnNoRepeatClickListener drops clicks inside its interval, either per listener
 * or on a shared static time.
 */
package com.huawei.hicloud.base.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemProperties;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

/**
 * hicloud.base.utils as its callers use it: the config-file steps of the lives caches (sha-256,
 * copy, read, delete), default preferences, null-safe casts and unboxing, system properties.
 */
@RunWith(RobolectricTestRunner.class)
public class BaseUtilsTest {
    /**
     * A fresh folder per test, deleted afterwards.
     */
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @After
    public void tearDown() {
        ContextUtils.appContext = null;
    }

    @Test
    public void configFileStepsHashCopyReadDelete() throws Exception {
        File temp = tmp.newFile("temp.json");
        Files.write(temp.toPath(), "abc".getBytes(StandardCharsets.UTF_8));
        File cache = new File(tmp.getRoot(), "cache.json");

        // The digest is taken over the file's bytes and compared as a string.
        assertEquals("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad", FileUtils.computeSha256(temp));
        // Argument order is destination, source, overwrite flag: the copy lands in cache, which is
        // then read.
        assertTrue(FileUtils.copyFile(cache.getPath(), temp.getPath(), true));
        assertEquals("abc", FileUtils.readFile(cache.getPath()));

        File dir = tmp.newFolder("dir");
        assertTrue(new File(dir, "sub").mkdir());
        Files.write(new File(dir, "sub/f").toPath(), new byte[] {1});
        // The folder goes even with a nested subfolder and file in it.
        FileUtils.deleteRecursively(dir);
        assertFalse(dir.exists());
    }

    @Test
    public void copyAndReadRefuseWhatTheyCannotDo() throws Exception {
        File src = tmp.newFile("src");
        Files.write(src.toPath(), "new".getBytes(StandardCharsets.UTF_8));
        File dest = tmp.newFile("dest");
        Files.write(dest.toPath(), "old".getBytes(StandardCharsets.UTF_8));

        // An existing destination with overwrite off counts as success and keeps its old content.
        assertTrue("an existing file is kept without overwrite", FileUtils.copyFile(dest.getPath(), src.getPath(), false));
        assertEquals("old", FileUtils.readFile(dest.getPath()));
        // A missing source, a directory as source and an empty destination path each return false.
        assertFalse(FileUtils.copyFile(dest.getPath(), new File(tmp.getRoot(), "missing").getPath(), true));
        assertFalse(FileUtils.copyFile(dest.getPath(), tmp.getRoot().getPath(), true));
        assertFalse(FileUtils.copyFile("", src.getPath(), true));
        // Missing files give null from readFile and an empty digest, and a null stream reads as
        // null.
        assertNull(FileUtils.readFile(new File(tmp.getRoot(), "missing").getPath()));
        assertEquals("", FileUtils.computeSha256(new File(tmp.getRoot(), "missing")));
        assertEquals("text", FileUtils.readStream(new ByteArrayInputStream("text".getBytes(StandardCharsets.UTF_8))));
        assertNull(FileUtils.readStream(null));
    }

    @Test
    public void defaultPreferencesNeedTheAppContext() {
        // Null until the static appContext is set.
        assertNull(ContextUtils.getDefaultPreferences());

        Context context = ApplicationProvider.getApplicationContext();
        ContextUtils.appContext = context;
        // A value written through getPreferences is read back through getDefaultPreferences, so
        // both reach the same store.
        SharedPreferences preferences = ContextUtils.getPreferences();
        preferences.edit().putString("k", "v").commit();
        assertEquals("v", ContextUtils.getDefaultPreferences().getString("k", null));
    }

    @Test
    public void nullSafeCastsUnboxingAndLists() {
        Object text = "s";
        // The same object comes back when it is an instance of the type; a mismatch or null input
        // gives null.
        assertSame(text, ClassCastUtils.cast(text, String.class));
        assertNull(ClassCastUtils.cast(text, Integer.class));
        assertNull(ClassCastUtils.cast(null, String.class));

        // The default is used only for a null box; a present value wins.
        assertEquals(5, SafeUnbox.unboxIntOrDefault(null, 5));
        assertEquals(7, SafeUnbox.unboxIntOrDefault(7, 5));
        assertFalse(SafeUnbox.unboxBooleanOrFalse(null));
        assertTrue(SafeUnbox.unboxBooleanOrDefault(null, true));

        // Null and empty lists both count as empty, and a null list has size 0.
        assertTrue(ListUtil.isEmpty(null));
        assertTrue(ListUtil.isEmpty(Collections.emptyList()));
        assertEquals(0, ListUtil.size(null));
        assertEquals(2, ListUtil.getSize(Arrays.asList(1, 2)));
    }

    @Test
    public void systemPropertiesAreReadWithFallbackAndCachedOnce() {
        // Overrides take effect through Robolectric's shadow of the system properties.
        ShadowSystemProperties.override("hicloud.test.level", "17");
        ShadowSystemProperties.override("hicloud.test.flag", "true");
        ShadowSystemProperties.override("hicloud.test.category", "tablet");

        assertEquals(17, SysProp.getIntProperty("hicloud.test.level", 0));
        assertTrue(SysProp.getBooleanProperty("hicloud.test.flag", false));
        // Absent keys fall back to the given default for both ints and strings.
        assertEquals(42, SysProp.getIntProperty("hicloud.test.absent", 42));
        assertEquals("d", SysProp.getStringProperty("hicloud.test.absent", "d"));

        // EmuiBuildVersion keeps the first value seen for a key for good
        assertEquals("tablet", EmuiBuildVersion.getSystemProperty("hicloud.test.category", ""));
        // Changed after the first read, so the cached "tablet" is still returned.
        ShadowSystemProperties.override("hicloud.test.category", "default");
        assertEquals("tablet", EmuiBuildVersion.getSystemProperty("hicloud.test.category", ""));
        // For an absent key the first default, "a", is cached, and a later default "b" is ignored.
        assertEquals("a", EmuiBuildVersion.getSystemProperty("hicloud.test.cached", "a"));
        assertEquals("a", EmuiBuildVersion.getSystemProperty("hicloud.test.cached", "b"));
    }

    @Test
    public void repeatClicksWithinTheIntervalAreDropped() {
        int[] clicks = new int[3];
        // 60 000 ms interval: the second click right after the first is dropped.
        OnNoRepeatClickListener own = new OnNoRepeatClickListener(60_000) {
            @Override
            public void onSingleClick(View v) {
                clicks[0]++;
            }
        };
        own.onClick(null);
        own.onClick(null);
        assertEquals(1, clicks[0]);

        // Resets the shared static time so the first global click below is not blocked by earlier
        // clicks.
        OnNoRepeatClickListener.setGlobalLastClickTime(0);
        OnNoRepeatClickListener first = new OnNoRepeatClickListener(60_000) {
            @Override
            public void onSingleClick(View v) {
                clicks[1]++;
            }
        };
        OnNoRepeatClickListener second = new OnNoRepeatClickListener(60_000) {
            @Override
            public void onSingleClick(View v) {
                clicks[2]++;
            }
        };
        // Both listeners now check one static time, so the first click blocks the second listener
        // too.
        first.useGlobalTime = true;
        second.useGlobalTime = true;
        first.onClick(null);
        second.onClick(null);
        assertEquals("the global time is shared by every listener that uses it", 1, clicks[1] + clicks[2]);
        // Reset again so the shared static time does not leak into other tests.
        OnNoRepeatClickListener.setGlobalLastClickTime(0);
    }
}

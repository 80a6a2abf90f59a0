/*
 * Drives offline voice loading against FlatBuffer packages written into a temporary folder. Each
 * test points the VoiceResourceManager singleton at the folder as the package root and names a
 * default voice. It writes packages under voiceCode/gender folders, then calls loadCurrentVoice,
 * which answers 0 when a voice is loaded and 1 when none is, and reads clips back through
 * getVoiceBytes. Load states live on the manager and clips in the VoiceDataCache singleton, so
 * tearDown clears both and resets the language, spoken-language and gender settings that pick the
 * voice.
 */
package com.huawei.hms.navi.navisdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.flatbuffers.FlatBufferBuilder;
import com.huawei.navi.navibase.model.flatBuf.OfflineData;
import com.huawei.navi.navibase.model.flatBuf.Voice;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

@RunWith(RobolectricTestRunner.class)
public class OfflineVoiceLoaderTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    private final VoiceResourceManager manager = VoiceResourceManager.getInstance();

    @Before
    public void setUp() {
        // The root ends with a separator, so a voice folder can be appended straight onto it.
        manager.basePathSettings = new VoiceResourceManager.BasePathSettings(folder.getRoot().getPath() + File.separator);
        // The fallback test expects this default voice to load when the language has no package.
        manager.defaultVoiceSettings = new VoiceResourceManager.DefaultVoiceSettings("de-de", "male", "de-DE");
    }

    @After
    public void tearDown() {
        manager.basePathSettings = null;
        manager.defaultVoiceSettings = null;
        manager.loadStates.clear();
        VoiceDataCache.getInstance().voiceDataMap.clear();
        NaviConfig.setLanguage("");
        NaviConfig.setOfflineSpokenLanguage("");
        NaviConfig.setGender(0);
    }

    /** Writes a voice package of texts, each clip the bytes of "clip:" + text. */
    private void writePackage(String voiceCode, String gender, String fileName, String... texts) throws Exception {
        // Each Voice entry holds the text length, the clip length, the text bytes and the clip
        // bytes; the entries go into one vector on the OfflineData root, and finishing the buffer
        // makes it readable as that root type.
        FlatBufferBuilder builder = new FlatBufferBuilder();
        int[] voices = new int[texts.length];
        for (int i = 0; i < texts.length; i++) {
            byte[] text = texts[i].getBytes(StandardCharsets.UTF_8);
            byte[] clip = ("clip:" + texts[i]).getBytes(StandardCharsets.UTF_8);
            int textOffset = Voice.createTextVector(builder, text);
            int clipOffset = Voice.createVoiceVector(builder, clip);
            voices[i] = Voice.createVoice(builder, text.length, clip.length, textOffset, clipOffset);
        }
        int vector = OfflineData.createVoiceDatasVector(builder, voices);
        OfflineData.startOfflineData(builder);
        OfflineData.addVoiceDatas(builder, vector);
        OfflineData.finishOfflineDataBuffer(builder, OfflineData.endOfflineData(builder));
        // dataBuffer starts at the finished data, so remaining() is exactly the package's size.
        ByteBuffer data = builder.dataBuffer();
        byte[] bytes = new byte[data.remaining()];
        data.get(bytes);
        File dir = new File(folder.getRoot(), voiceCode + File.separator + gender);
        // The second check lets a call reuse a folder that already exists.
        assertTrue(dir.mkdirs() || dir.isDirectory());
        Files.write(new File(dir, fileName).toPath(), bytes);
    }

    private static byte[] clip(String text) {
        return ("clip:" + text).getBytes(StandardCharsets.UTF_8);
    }

    /**
     * The current language's package is found, loaded (all texts, over the loader's five tasks)
     * and its clips answered by text; a text not in it gives an empty clip.
     */
    @Test
    public void currentVoiceLoadsAndAnswersClips() throws Exception {
        // There are seven texts, so seven cache entries are expected under this voice's key.
        writePackage("en-us", "female", "nav_voice_en_us_2_10.3.0_female_x_y_z.fbf", "Turn left", "Turn right",
            "In 200 metres", "Keep straight", "You have arrived", "Make a U-turn", "Exit the roundabout");
        NaviConfig.setLanguage("en_US");

        assertFalse(OfflineVoiceLoader.isVoiceLoaded());
        assertEquals(0, OfflineVoiceLoader.loadCurrentVoice());
        assertTrue(OfflineVoiceLoader.isVoiceLoaded());
        // The key joins the voice folder and the gender with an underscore; the language en_US was
        // matched to the en-us folder.
        assertEquals(VoiceLoadState.LOADED, manager.getLoadState("en-us_female"));
        assertEquals(7, VoiceDataCache.getInstance().voiceDataMap.get("en-us_female").size());
        assertArrayEquals(clip("Exit the roundabout"),
            OfflineVoiceLoader.getVoiceBytes("en_US", null, "Exit the roundabout", "female"));
        // A text missing from the package and a gender with no loaded voice both give an empty
        // array, not null.
        assertEquals(0, OfflineVoiceLoader.getVoiceBytes("en_US", null, "Turn back", "female").length);
        assertEquals(0, OfflineVoiceLoader.getVoiceBytes("en_US", null, "Turn left", "male").length);
        // already loaded: nothing is read again
        assertEquals(0, OfflineVoiceLoader.loadCurrentVoice());
    }

    /**
     * A language without a package falls back on the default voice; a set voice code wins over the
     * language; loading a voice drops the one held before.
     */
    @Test
    public void missingPackageFallsBackToTheDefaultVoice() throws Exception {
        writePackage("de-de", "male", "de.fbf", "Links abbiegen");
        writePackage("fr-fr", "male", "fr.fbf", "Tournez a gauche");
        NaviConfig.setLanguage("it-IT");
        NaviConfig.setGender(1);

        // There is no folder for it-IT, so the default de-de male voice loads; getVoiceBytes then
        // finds the clip by the voice code de-de even though the language given is x.
        assertEquals(0, OfflineVoiceLoader.loadCurrentVoice());
        assertEquals(VoiceLoadState.LOADED, manager.getLoadState("de-de_male"));
        assertArrayEquals(clip("Links abbiegen"), OfflineVoiceLoader.getVoiceBytes("x", "de-de", "Links abbiegen", "male"));
        assertTrue(OfflineVoiceLoader.isVoiceLoaded());

        NaviConfig.setOfflineSpokenLanguage("fr-fr");
        // The spoken-language setting now names fr-fr and is chosen over the it-IT language;
        // loading it sets de-de back to NOT_LOADED, and that voice's clips then read as empty.
        assertEquals(0, OfflineVoiceLoader.loadCurrentVoice());
        assertEquals(VoiceLoadState.LOADED, manager.getLoadState("fr-fr_male"));
        assertEquals(VoiceLoadState.NOT_LOADED, manager.getLoadState("de-de_male"));
        assertEquals(0, OfflineVoiceLoader.getVoiceBytes("x", "de-de", "Links abbiegen", "male").length);
    }

    /** No package root, no package at all, or an empty package file: nothing loads (1). */
    @Test
    public void nothingToLoadAnswersNotLoaded() throws Exception {
        NaviConfig.setLanguage("en-US");
        // No en-us folder exists yet, and the default de-de folder is absent too, so 1 is
        // expected.
        assertEquals(1, OfflineVoiceLoader.loadCurrentVoice());

        File dir = new File(folder.getRoot(), "en-us" + File.separator + "female");
        assertTrue(dir.mkdirs());
        Files.write(new File(dir, "empty.fbf").toPath(), new byte[0]);
        // A package file of zero bytes is found but not loaded.
        assertEquals(1, OfflineVoiceLoader.loadCurrentVoice());
        assertFalse(OfflineVoiceLoader.isVoiceLoaded());

        // Without a root path nothing can be looked up, so the answer is again 1.
        manager.basePathSettings = null;
        assertEquals(1, OfflineVoiceLoader.loadCurrentVoice());
    }
}

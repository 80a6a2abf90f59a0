package com.huawei.hms.navi.navisdk;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Where the offline voice packages lie, which voice to fall back on, and the load state of each
 * voice ("voiceCode_gender"). A voice never loaded is NOT_LOADED.
 */
public final class VoiceResourceManager {
    private static final VoiceResourceManager INSTANCE = new VoiceResourceManager();

    /**
     * Root folder of the voice packages: a package lies in voicePath + voiceCode + "/" + gender.
     */
    public BasePathSettings basePathSettings;

    /**
     * The voice used when the current one has no package.
     */
    public DefaultVoiceSettings defaultVoiceSettings;

    public final Map<String, VoiceLoadState> loadStates = new ConcurrentHashMap<>();

    private VoiceResourceManager() {
    }

    public static VoiceResourceManager getInstance() {
        return INSTANCE;
    }

    public VoiceLoadState getLoadState(String voiceFullName) {
        VoiceLoadState state = loadStates.get(voiceFullName);
        return state == null ? VoiceLoadState.NOT_LOADED : state;
    }

    public void setLoadState(String voiceFullName, VoiceLoadState state) {
        loadStates.put(voiceFullName, state);
    }

    /**
     * Root folder of the offline voice packages (ends with a separator).
     */
    public static final class BasePathSettings {
        public final String voicePath;

        public BasePathSettings(String voicePath) {
            this.voicePath = voicePath;
        }
    }

    /**
     * The fallback voice: its voice code, gender and language.
     */
    public static final class DefaultVoiceSettings {
        public final String voiceName;

        public final String genderName;

        public final String language;

        public DefaultVoiceSettings(String voiceName, String genderName, String language) {
            this.voiceName = voiceName;
            this.genderName = genderName;
            this.language = language;
        }
    }
}

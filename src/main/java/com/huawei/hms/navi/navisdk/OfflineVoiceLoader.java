/*
 * Loads one offline text-to-speech voice pack into memory and serves audio for given phrases.
 * loadCurrentVoice builds a "code_gender" name from NaviConfig, locates the first .fbf file under
 * the voice root and falls back to the default voice when none exists. loadVoiceFile empties the
 * shared VoiceDataCache and VoiceResourceManager states, reads the whole file and splits its
 * entries across five LoadVoiceTask runs on the shared executor; a CountDownLatch makes the caller
 * wait until every task has filled the per-voice map keyed by phrase text. getVoiceBytes and
 * isVoiceLoaded then read the LOADED state set at the end. Results use 0 for ready, 1 for failure
 * and 2 for not enough memory.
 */
package com.huawei.hms.navi.navisdk;

import androidx.annotation.Nullable;

import com.huawei.navi.navibase.common.log.NaviLog;
import com.huawei.navi.navibase.data.enums.GenderEnum;
import com.huawei.navi.navibase.model.flatBuf.OfflineData;
import com.huawei.navi.navibase.model.flatBuf.Voice;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executor;

import org.apache.commons.io.FileUtils;

public final class OfflineVoiceLoader {
    private static Executor executor = ExecutorFactory.getExecutor();
    /**
     * Static and shared across loads; it is only overwritten when a file name has enough parts, so
     * otherwise it keeps the last parsed value.
     */
    private static String dataVersion = "";

    /**
     * The Static CPU constant.
     */
    private static final int STATIC_CPU = 5;

    /**
     * The voice resource predefined size in memory.
     */
    private static final int VOICE_PREDEFINED_SIZE = 5;
    /**
     * load current voice data according to current setting
     */
    public static int loadCurrentVoice() {

        // A configured voice code takes precedence; the language is converted only when none is
        // set, the same order isVoiceLoaded uses.
        String voiceBasicCode = NaviConfig.getVoiceCode();
        if (voiceBasicCode == null) {
            voiceBasicCode = VoiceCodeConverter.getInstance().convert(NaviConfig.getLanguage());
        }
        String sexyCode = GenderEnum.getGenderTypeByCode(NaviConfig.getGenderCode());
        String voiceFullName = voiceBasicCode + "_" + sexyCode;
        NaviLog.i("OfflineVoiceUtil", "start load voice file : " + voiceFullName);
        VoiceDataCache cache = VoiceDataCache.getInstance();
        VoiceResourceManager manager = VoiceResourceManager.getInstance();

        // Nothing is reloaded when the voice has cached data and is marked LOADED; either one
        // missing forces a full reload.
        if (!cache.hasVoiceData(voiceFullName) || manager.getLoadState(voiceFullName) != VoiceLoadState.LOADED) {
            if (manager.basePathSettings == null){
                NaviLog.e("OfflineVoiceUtil", "base path settings is null! voice resource not load!");
                return 1;
            }
            String voiceRootPath = manager.basePathSettings.voicePath;
            // The root path is joined with no separator, so it must already end with one, giving a
            // folder of the form root + code + separator + gender.
            String fileFullPath = voiceRootPath + voiceBasicCode + File.separator + sexyCode;
            File voiceFile = findVoiceFile(fileFullPath, voiceFullName);

            if (voiceFile != null) { 
                parseDataVersion(voiceFile);  
                NaviLog.i("OfflineVoiceUtil", voiceFullName + " start to load voice file, dataVersion is：" + dataVersion);      
                int loadResult = loadVoiceFile(voiceFullName, voiceFile);
                NaviLog.i("OfflineVoiceUtil", voiceFullName + " loadResult: " + loadResult);
                return loadResult;
            } else {
                // no voice file found, try default setting.
                if(manager.defaultVoiceSettings == null){
                    NaviLog.e("OfflineVoiceUtil", "default voice settings is null! voice resource not load!");
                    return 1;
                }
                String defBasicVoiceResourceName = manager.defaultVoiceSettings.voiceName;
                String defSexyResourceName = manager.defaultVoiceSettings.genderName;
                String defVoiceFullName = defBasicVoiceResourceName + "_" + defSexyResourceName;
                NaviLog.i("OfflineVoiceUtil", voiceFullName + " have no resourse support, prepare to use default voice：" + defVoiceFullName);
                // The default voice is reloaded only if it is not already cached and LOADED;
                // otherwise the call reports success with the default voice in place.
                if(!cache.hasVoiceData(defVoiceFullName) || manager.getLoadState(defVoiceFullName) != VoiceLoadState.LOADED){
                    String defFileFullPath = voiceRootPath + defBasicVoiceResourceName + File.separator + defSexyResourceName;
                    File defaultVoiceFile = findVoiceFile(defFileFullPath, defVoiceFullName);
                    if (defaultVoiceFile != null) {
                        parseDataVersion(defaultVoiceFile);
                        NaviLog.i("OfflineVoiceUtil", defVoiceFullName + " start to load def voice file, dataVersion is: " + dataVersion);
                        int loadResult = loadVoiceFile(defVoiceFullName, defaultVoiceFile);
                        NaviLog.i("OfflineVoiceUtil", defVoiceFullName + " loadResult: " + loadResult);
                        return loadResult;
                    }else {
                        // can't find resourse.
                        NaviLog.e("OfflineVoiceUtil", "cant find resource of default setting!");
                        return 1;
                    }
                }else {
                    // default resoure is loaded;
                    NaviLog.i("OfflineVoiceUtil", defVoiceFullName + " def voice data is ready, dataVersion: " + dataVersion);
                    return 0;
                }
            }
        } else {
            NaviLog.i("OfflineVoiceUtil", " voice file is loaded : " + voiceFullName + " dataVersion: " + dataVersion);
            return 0;
        }
    }

    /**
     * Execute load voice data when the voice file is parsed successfully.
     */
    private static int loadVoiceData(int voiceResourceTotal, String voiceFullName, OfflineData offlineData) {
        // Entries are split into five contiguous ranges. For 12 entries perThread is 12/5+1 = 3,
        // giving ranges [0,3), [3,6), [6,9), [9,12) and [12,12); the last range is empty.
        int perThread = voiceResourceTotal / STATIC_CPU + 1;
        if (perThread > 0) {
            NaviLog.i("OfflineVoiceUtil", "start execute load voice data disIndex is " + perThread
                    + " EXCUTE_TIME is " + STATIC_CPU);
            CountDownLatch countDownLatch = new CountDownLatch(STATIC_CPU);
            for (int i = 0; i < STATIC_CPU; i++) {
                int start = i * perThread;
                int end = (i + 1) * perThread;

                // Capping end at the total keeps the last ranges from indexing past the entry
                // count; a start beyond the total yields an empty loop.
                if (end >= voiceResourceTotal) {
                    executor.execute(new LoadVoiceTask(start, voiceResourceTotal, voiceFullName, offlineData, countDownLatch));
                } else {
                    executor.execute(new LoadVoiceTask(start, end, voiceFullName, offlineData, countDownLatch));
                }
            }

            try {
                // update voiceFullName state
                VoiceResourceManager manager = VoiceResourceManager.getInstance();
                // The state turns LOADING only after every task has been submitted, and LOADED
                // only once all five tasks have counted down.
                manager.setLoadState(voiceFullName, VoiceLoadState.LOADING);
                NaviLog.i("OfflineVoiceUtil", voiceFullName + " voice data is loading!");

                countDownLatch.await();
                manager.setLoadState(voiceFullName, VoiceLoadState.LOADED);
                NaviLog.i("OfflineVoiceUtil", voiceFullName + " voice data load success!");

                return 0;
            } catch (Exception e) {
                // An interrupt while waiting lands here, and the method returns 1 with the state
                // left at LOADING.
                NaviLog.e("OfflineVoiceUtil", voiceFullName + " voice data loading exception!  " + e.getMessage());
            }
        } else {
            NaviLog.e("OfflineVoiceUtil", "execute load voice data Tasks failed!");
        }

        return 1;
    }

    /**
     * 将离线语音加载进入缓存
     */
    private static int loadVoiceFile(String voiceFullName, File voiceFile) {
        VoiceResourceManager manager = VoiceResourceManager.getInstance();
        // Both the load states and the cache are emptied before any check, so only one voice is
        // held at a time and any earlier voice is dropped whatever this load returns.
        manager.loadStates.clear();
        VoiceDataCache dataCache = VoiceDataCache.getInstance();
        dataCache.voiceDataMap.clear();

        Runtime runtime = Runtime.getRuntime();
        NaviLog.i("RuntimeMemoryInfo", "Current totalMem: " + runtime.totalMemory());
        NaviLog.i("RuntimeMemoryInfo", "Current maxMem: " + runtime.maxMemory());
        NaviLog.i("RuntimeMemoryInfo", "Current freeMem: " + runtime.freeMemory());
        // 最大内存值 - (总内存 - 空闲内存)，可认为是剩余内存
        long totalFreeMem = runtime.maxMemory() - (runtime.totalMemory() - runtime.freeMemory());
        NaviLog.i("RuntimeMemoryInfo", "Current totalFreeMem: " + totalFreeMem);
        // 预留5M计算
        boolean isEnoughMem = !(totalFreeMem < voiceFile.length() + VOICE_PREDEFINED_SIZE * 1024 * 1024);
        if (isEnoughMem) {
            byte[] voice_bytes;
            try {
                // read offline data
                voice_bytes = FileUtils.readFileToByteArray(voiceFile);
            } catch (IOException | RuntimeException e) {
                NaviLog.e("OfflineVoiceUtil", voiceFullName + " voice file load fail!");
                return 1;
            } catch (OutOfMemoryError e) {
                NaviLog.e("OfflineVoiceUtil", "loading out of memory: " + e.getMessage());
                return 2;
            }
            if (voice_bytes != null && voice_bytes.length > 0) {
                // Separate different Voice Data Cache according to different VoiceFullNames
                manager.setLoadState(voiceFullName, VoiceLoadState.NOT_LOADED);
                // The empty map must exist before the tasks start, because each task looks it up
                // by name and only logs when it is absent.
                dataCache.voiceDataMap.put(voiceFullName, new ConcurrentHashMap<>());

                ByteBuffer byteBuffer = ByteBuffer.wrap(voice_bytes);
                // The FlatBuffers root reads directly from the wrapped array, so the Voice objects
                // stored in the cache stay backed by these bytes.
                OfflineData offlineData = OfflineData.getRootAsOfflineData(byteBuffer);
                int voiceResourceTotal = offlineData.voiceDatasLength();

                NaviLog.i("OfflineVoiceUtil", voiceFullName + " load voice flat data length: " + voiceResourceTotal);
                long startTime = System.currentTimeMillis();
                int result = loadVoiceData(voiceResourceTotal, voiceFullName, offlineData);
                long endTime = System.currentTimeMillis();
                NaviLog.i("OfflineVoiceUtil", "execute load voice data Tasks cost: " + (endTime - startTime) + "ms");

                return result;
            } else {
                NaviLog.e("OfflineVoiceUtil", voiceFullName + " read voice file fail!");
                return 1;
            }
        } else {
            NaviLog.e("OfflineVoiceUtil", voiceFullName + " load voice out of memory!");
            return 2;
        }
    }

    /**
     * load task
     */
    public static final class LoadVoiceTask implements Runnable {
        private int startIndex;
        private int endIndex;
        private String voiceName;
        private OfflineData offlineData;
        private CountDownLatch latch;

        public LoadVoiceTask(int startIndex, int endIndex, String voiceName,
                             OfflineData offlineData, CountDownLatch latch) {
            this.startIndex = startIndex;
            this.endIndex = endIndex;
            this.voiceName = voiceName;
            this.offlineData = offlineData;
            this.latch = latch;
        }

        @Override
        public final void run() {
            VoiceDataCache dataCache = VoiceDataCache.getInstance();
            try {
                NaviLog.i("OfflineVoiceUtil", "execute load voice data task, startIndex is " + startIndex + " endIndex is " + endIndex);
                for (int index = startIndex; index < endIndex; index++) {
                    Voice voice = offlineData.voiceDatas(index);

                    byte[] text_bytes = new byte[voice.textSize()];
                    for (int j = 0; j < text_bytes.length; j++) {
                        // Text bytes are copied one by one from the FlatBuffers vector before
                        // being decoded.
                        text_bytes[j] = voice.text(j);
                    }
                    
                    String textString = new String(text_bytes, "utf-8");
                    ConcurrentHashMap<String, Voice> voiceMap = dataCache.voiceDataMap.get(voiceName);
                    if (voiceMap == null) {
                        NaviLog.e("OfflineVoiceDataBuffer", "voice data cache is null : " + voiceName);
                    } else {
                        // A repeated text overwrites the earlier entry; with the tasks running
                        // concurrently, which duplicate is kept is not fixed.
                        voiceMap.put(textString, voice);
                    }
                }
            } catch (Exception e) {
                NaviLog.e("OfflineVoiceUtil", "Task loadToMap error!");
            } finally {
                // Counting down in finally ensures the waiting loader is released even when a task
                // throws partway through its range.
                latch.countDown();
                NaviLog.i("OfflineVoiceUtil", "Task left thread count: " + latch.getCount());
            }
        }
    }

    @Nullable
    private static File findVoiceFile(String fileFullPath, String voiceFullName) {
        File folder = new File(fileFullPath);
        if (!folder.exists() || !folder.isDirectory()){
            NaviLog.e("OfflineVoiceUtil", "fileFullPath invalid : " + voiceFullName);
            return null;
        }
        File[] voiceFiles = folder.listFiles(new FileFilter() {
            @Override
            public final boolean accept(File file) {
                // Only regular files ending in .fbf count; folders and other extensions are
                // skipped.
                return file.isFile() && file.getName().endsWith(".fbf");
            }
        });
        if (voiceFiles != null && voiceFiles.length > 0) {
            // listFiles gives no fixed order, so when a folder holds several .fbf files, which one
            // is loaded is not defined.
            return voiceFiles[0];
        } else {
            NaviLog.e("OfflineVoiceUtil", "there is no voice resourse: " + voiceFullName);
            return null;
        }
    }

    private static void parseDataVersion(File voiceFile) {
        String fileName = voiceFile.getName();
        String[] fileNameArr = fileName.split("_");
        // Needs at least nine underscore-separated parts and takes the fifth from the end; for
        // a_b_c_d_e_f_g_h_i that is "e".
        if (fileNameArr.length >= 9 && fileNameArr[fileNameArr.length - 5] != null) {
            dataVersion = fileNameArr[fileNameArr.length - 5];
        }
    }

    public static byte[] getVoiceBytes(String voiceName, String voiceUnit, String vocieText, String gender) {
        String baseName = VoiceCodeConverter.getInstance().convert(voiceName);
        if(voiceUnit != null){
            // An explicit voice unit replaces the name converted from voiceName.
            baseName = voiceUnit;
        }
        String fullvoiceName = baseName + "_" + gender;
        NaviLog.i("OfflineVoiceUtil", "getVoiceByteFromCache start with voiceFullName : " + fullvoiceName);
        byte[] voiceBytes = null;
        String noVoiceMsg = "";
        if (VoiceResourceManager.getInstance().getLoadState(fullvoiceName) != VoiceLoadState.LOADED) {
            noVoiceMsg = fullvoiceName + " Data not loaded!";
        } else {
            Voice voice = VoiceDataCache.getInstance().getVoice(fullvoiceName, vocieText);
            if (voice != null) {
                // Find the corresponding voiceBytes
                voiceBytes = new byte[voice.voiceSize()];
                for (int i = 0; i < voiceBytes.length; i++) {
                    voiceBytes[i] = voice.voice(i);
                }
                NaviLog.i("OfflineVoiceUtil", "voiceBytes length is: " + voiceBytes.length + " for voiceText: " + vocieText);
            } else {
                noVoiceMsg = " cant find voice：" + vocieText;
                // Can not find voiceBytes, but it's OK
                voiceBytes = new byte[0];
            }
        }
        if (!noVoiceMsg.isEmpty()){
            NaviLog.i("OfflineVoiceUtil", noVoiceMsg);
            voiceBytes = new byte[0];
        }
        return voiceBytes;
    }

    public static boolean isVoiceLoaded() {
        VoiceResourceManager manager = VoiceResourceManager.getInstance();
        String basicVoiceCode = VoiceCodeConverter.getInstance().convert(NaviConfig.getLanguage());
        if(NaviConfig.getVoiceCode() != null){
            basicVoiceCode = NaviConfig.getVoiceCode();
        }
        String curVoiceFullName = basicVoiceCode + "_" + GenderEnum.getGenderTypeByCode(NaviConfig.getGenderCode());
        String defVoiceFullName = manager.defaultVoiceSettings == null ? null
                : manager.defaultVoiceSettings.voiceName + "_" + manager.defaultVoiceSettings.genderName;
        // True when either the configured voice or the default voice is LOADED, matching the two
        // outcomes loadCurrentVoice can produce.
        if (manager.getLoadState(curVoiceFullName) == VoiceLoadState.LOADED 
        || (defVoiceFullName != null && manager.getLoadState(defVoiceFullName) == VoiceLoadState.LOADED)) {
            return true;
        }else {
            NaviLog.e("OfflineVoiceUtil", "voice data not loaded");
            return false;
        }
    }
}

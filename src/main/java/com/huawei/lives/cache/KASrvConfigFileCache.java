/*
 * Maintains the "ReconfirmPubList" config file. loadData sends the locally cached version, or "0",
 * to the server, picks the matching entry from the reply, downloads the file to tempFile and
 * checks that its SHA-256 equals the entry's version before FileUtils.copyFile runs with cacheFile
 * and tempFile. The ConfigFile metadata itself lives in the SpCache store. isRefreshNeeded forces
 * a reload whenever cacheFile is empty, and loadConfigLines reads cacheFile into trimmed,
 * non-empty lines that it memoises in configLines.
 */
package com.huawei.lives.cache;

import android.util.Pair;

import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ConfigFileInfoRsp;
import com.huawei.live.core.http.model.ConfigFile;
import com.huawei.skytone.framework.cache.SpCache;
import com.huawei.skytone.framework.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.concurrent.Promise;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ContextUtils;
import com.huawei.skytone.framework.utils.Optional;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * KASrvConfigFile 缓存
 */
public class KASrvConfigFileCache extends SpCache<ConfigFile> {
    /**
     * Both files sit under the app's "configfiles" file-stream path; tempFile holds a download
     * only until it has been verified.
     */
    public static final File cacheFile = new File(ContextUtils.getAppContext().getFileStreamPath("configfiles"),
            "KASrvConfigFileCache");
    public static final File tempFile = new File(ContextUtils.getAppContext().getFileStreamPath("configfiles"),
            "KASrvConfigFileCache_Temporary");
    public static final KASrvConfigFileCache instance = new KASrvConfigFileCache();
    /**
     * Memo for loadConfigLines; nothing clears it, so once filled it keeps the lines even after a
     * newer file has been downloaded.
     */
    public List<String> configLines = new ArrayList<>();

    public KASrvConfigFileCache() {
        super(ContextUtils.getAppContext(),
                GlobalExecutor.getInstance(), "KASrvConfigFileCache", -1, 86400000);
    }

    /**
     * 单例获取
     *
     * @return KASrvConfigFileCache
     */
    public static KASrvConfigFileCache getInstance() {
        return instance;
    }

    /**
     * Pulls the server response out of the previous result (null on failure) and wraps the chosen
     * ConfigFile in a result with code 0.
     */
    private Promise.Result wrapResult(ConfigFile config, Promise.Result previous) {
        return new Promise.Result<>(0, resolveConfigFile(config, (ConfigFileInfoRsp) PromiseUtils.getResult2(previous, null)));
    }

    /**
     * selectConfigFile runs only when rsp is non-null.
     */
    public final ConfigFile resolveConfigFile(ConfigFile config, ConfigFileInfoRsp rsp) {
        return Optional.ofNullable(rsp)
                .map(r -> selectConfigFile(config, r))
                .get();
    }

    /**
     * Outcomes: a non-"200" code gives null; an empty list gives back the passed local config;
     * otherwise the first entry whose module is "ReconfirmPubList" decides, giving null if its url
     * or version is empty and the entry itself otherwise; no matching module gives null.
     */
    public static ConfigFile selectConfigFile(ConfigFile config, ConfigFileInfoRsp rsp) {
        // http请求失败
        if (!StringUtils.equalsSafe(rsp.getCode(), "200")) {
            Logger.warn("KASrvConfigFileCache", "getData: request fail");
            return null;
        }
        List<ConfigFile> configFiles = rsp.getConfigFiles();
        // 后台未配置
        if (ArrayUtils.isNullOrEmpty(configFiles)) {
            Logger.warn("KASrvConfigFileCache", "getData: configFiles is empty");
            return config;
        }
        for (ConfigFile configFile : configFiles) {
            // 模块不正确
            if (!StringUtils.equalsSafe(configFile.getModuleName(), "ReconfirmPubList")) {
                Logger.warn("KASrvConfigFileCache", "apply: module invalid");
                continue;
            }
            // 链接或版本号为空
            if (StringUtils.isEmpty(configFile.getUrl()) || StringUtils.isEmpty(configFile.getVersion())) {
                Logger.warn("KASrvConfigFileCache", "apply: url or version is empty");
                return null;
            }
            return configFile;
        }
        // 后台未配置
        return null;
    }

    @Override
    public ConfigFile createStorable() {
        return new ConfigFile();
    }

    /**
     * An empty or unreadable cacheFile invalidates the stored metadata and reports true; otherwise
     * SpCache's own rule decides.
     */
    @Override
    public boolean isRefreshNeeded() {
        Logger.debug("KASrvConfigFileCache", "needRefresh start");
        // 检测网络配置文件缓存是否存在
        String configFileStr = FileUtils.readFile(cacheFile.getPath());
        if (StringUtils.isEmpty(configFileStr)) {
            Logger.debug("KASrvConfigFileCache", "needRefresh: config file is empty, need refresh");
            invalidate();
            return true;
        }
        return super.isRefreshNeeded();
    }

    public final Promise.Result<ConfigFile> downloadConfigFile(Promise.Result<ConfigFile> source) {
        Logger.debug("KASrvConfigFileCache", "downloadConfigFile start");
        ConfigFile config = PromiseUtils.getResult2(source, null);
        if (config == null) {
            Logger.warn("KASrvConfigFileCache", "downLoadConfigFile: config is null");
            return new Promise.Result<>(0, null);
        }
        // A reference comparison: it is true when selectConfigFile returned the same local object,
        // such as when the server listed no files, so nothing is downloaded.
        ConfigFile local = KASrvConfigFileCache.this.getIfValid();
        // 与本地配置相同，无需下载
        if (config == local) {
            Logger.warn("KASrvConfigFileCache", "downLoadConfigFile: config == local");
            return new Promise.Result<>(0, config);
        }
        // Clears any leftover temp file so the hash below covers only this download.
        FileUtils.deleteRecursively(tempFile);
        Pair p = HttpUtil.downloadFile(
                ContextUtils.getAppContext(), config.getUrl(), tempFile.getPath());
        Logger.debug("KASrvConfigFileCache", "downLoadConfigFile: " + p.toString());
        // The first element of the pair is the download status; any nonzero value yields a null
        // result.
        if ((Integer) p.first != 0) {
            Logger.warn("KASrvConfigFileCache", "downLoadConfigFile: downLoad fail");
            return new Promise.Result<>(0, null);
        }
        //校验结果
        String version = FileUtils.computeSha256(tempFile);
        if (!StringUtils.equalsSafe(version, config.getVersion())) {
            Logger.warn("KASrvConfigFileCache",
                    "downLoadConfigFile: version invalid, provided version: "
                            + version + " required version: " + config.getVersion());
            FileUtils.deleteRecursively(tempFile);
            return new Promise.Result<>(0, null);
        }
        // The copy result decides whether the new config or null becomes the result; the temp file
        // is deleted either way.
        boolean copy = FileUtils.copyFile(cacheFile.getPath(), tempFile.getPath(), true);
        Logger.debug("KASrvConfigFileCache", "downLoadConfigFile: save res " + copy);
        FileUtils.deleteRecursively(tempFile);
        return new Promise.Result<>(0, copy ? config : null);
    }

    @Override
    public ConfigFile loadData() {
        // With no valid local entry the request sends version "0".
        final ConfigFile local = KASrvConfigFileCache.this.getIfValid();
        String version = Optional.ofNullable(local)
                .map(ConfigFile::getVersion)
                .orElse("0");
        Logger.info("KASrvConfigFileCache", "getData: cacheVersion: " + version);
        List<ConfigFile> requestInfo = Collections
                .unmodifiableList(Collections.singletonList(new ConfigFile("ReconfirmPubList",
                        version)));
        // The chain runs the query, turns the response into a ConfigFile, then downloads and
        // verifies the file; its value is what SpCache stores.
        return ServiceInterface.getInstance().queryConfigFileInfo2(requestInfo)
                .thenApply(result -> (Promise.Result<ConfigFile>) wrapResult(local, result))
                .thenApply(this::downloadConfigFile)
                .getValue();
    }

    /**
     * 获取网络配置文件
     *
     * @return list configLines
     */
    public List<String> loadConfigLines() {
        // Returns the memoised lines without reading the file again.
        if (!ArrayUtils.isNullOrEmpty(configLines)) {
            return configLines;
        }
        // 解析配置文件
        String configFileStr = FileUtils.readFile(cacheFile.getPath());
        if (StringUtils.isEmpty(configFileStr)) {
            Logger.debug("KASrvConfigFileCache", "KASrvConfigFileStr is null");
            // configLines stays empty here, so the next call tries to read the file again.
            return null;
        }
        Logger.debug("KASrvConfigFileCache", "KASrvConfigFileCache:  " + configFileStr);
        // Splits on "\n", skips empty lines and trims the rest; a line of only spaces is still
        // added, as an empty string after trimming.
        String[] configFileArray = configFileStr.split("\n");
        for (String configFile : configFileArray) {
            if (!StringUtils.isEmpty(configFile)) {
                String trimmed = StringUtils.trimWhitespace(configFile);
                configLines.add(trimmed);
            }
        }
        return configLines;
    }
}

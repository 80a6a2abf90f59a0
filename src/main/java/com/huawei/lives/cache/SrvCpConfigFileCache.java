/*
 * Caches one remote JSON file that maps service zones to CP lists. SpCache stores the ConfigFile
 * metadata (module, version, URL), while the file body is kept in cacheFile. loadData sends the
 * cached version to queryConfigFileInfo2, and selectOfferingFile picks the matching module entry
 * from the reply. downloadConfigFile then downloads that entry into tempFile, checks its SHA-256
 * against the version, and copies between the temp and cache paths. isRefreshNeeded forces a
 * reload whenever the file body is empty, and parseServiceCpConfigs reads the body back as
 * ServiceCpConfig entries.
 */
package com.huawei.lives.cache;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.hicloud.base.utils.FileUtils;
import com.huawei.hicloud.network.http.HttpUtil;
import com.huawei.live.core.http.interfaces.ServiceInterface;
import com.huawei.live.core.http.message.ConfigFileInfoRsp;
import com.huawei.live.core.http.model.ConfigFile;
import com.huawei.live.core.http.utils.JSONUtils;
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
import java.util.Collections;
import java.util.List;

import lombok.Data;

/**
 * 业务专区与CP对应关系配置文件缓存
 *
 */
public class SrvCpConfigFileCache extends SpCache<ConfigFile> {
    private static final String TAG = "SrvCpConfigFileCache";

    public static final String JUMP_DETAIL_MODULE = "OfferingRedirectionDetails";

    public static final SrvCpConfigFileCache instance = new SrvCpConfigFileCache();

    /**
     * Both files sit in the app's "configfiles" file-stream directory. They are resolved when the
     * class loads, so the app context must already exist by then.
     */
    public static final File cacheFile = new File(ContextUtils.getAppContext()
            .getFileStreamPath("configfiles"), "SrvCpConfigFileCache");

    public static final File tempFile = new File(ContextUtils.getAppContext()
            .getFileStreamPath("configfiles"), "SrvCpConfigFileCache_Temporary");

    public SrvCpConfigFileCache() {
        super(ContextUtils.getAppContext(), GlobalExecutor.getInstance(),
                "SrvCpConfigFileCache", -1L, 86400000L);
    }

    public static SrvCpConfigFileCache getInstance() {
        return instance;
    }

    @Override
    public ConfigFile createStorable() {
        return new ConfigFile();
    }

    /**
     * 本地缓存不存在则请求刷新数据
     *
     * @return 本地缓存文件为空，则直接刷新数据
     */
    @Override
    public boolean isRefreshNeeded() {
        String content = FileUtils.readFile(cacheFile.getPath());
        // A missing or empty body makes the cached metadata useless, so the SpCache entry is
        // invalidated before a refresh is reported, whatever the parent's own rule would say.
        if (StringUtils.isEmpty(content)) {
            Logger.debug(TAG, "needRefresh: config file is empty, need refresh");
            invalidate();
            return true;
        }
        return super.isRefreshNeeded();
    }

    @Override
    public ConfigFile loadData() {
        ConfigFile local = getCachedData();

        // With no cached entry, or no version in it, the request announces version "0".
        String version = Optional.ofNullable(local)
                .map(ConfigFile::getVersion)
                .orElse("0");

        List<ConfigFile> requestFiles = Collections.unmodifiableList(Collections.singletonList(
                new ConfigFile(JUMP_DETAIL_MODULE, version)));

        // Chain: the server reply is reduced to one ConfigFile or null, and that value is then
        // downloaded and verified. A null at any step yields null from loadData.
        Promise<ConfigFile> remote = ServiceInterface.getInstance().queryConfigFileInfo2(requestFiles)
                .thenApply(result -> (Promise.Result<ConfigFile>) wrapResult(local, result))
                .thenApply(this::downloadConfigFile);

        return remote.getValue();
    }

    private Promise.Result wrapResult(ConfigFile local,
                                         Promise.Result<ConfigFileInfoRsp> configRsp) {
        // Wraps the parsed config in a result with code 0 so that downloadConfigFile can unpack it
        // with getResult2.
        return new Promise.Result(0, parseConfigFile(local, PromiseUtils.getResult2(configRsp, null)));
    }

    public final ConfigFile parseConfigFile(ConfigFile local, ConfigFileInfoRsp rsp) {
        return Optional.ofNullable(rsp)
                .map(it -> selectOfferingFile(local, it))
                .get();
    }

    /**
     * A non-200 reply gives null. An empty file list gives back local, which keeps the current
     * file. Otherwise entries for other modules are skipped, and the first entry for this module
     * decides the outcome. For example, with entries [other, match with an empty URL, valid
     * match], the answer is null.
     */
    public static ConfigFile selectOfferingFile(ConfigFile local, ConfigFileInfoRsp it) {
        if (!StringUtils.equalsSafe(it.getCode(), "200")) {
            Logger.warn(TAG, "getData: request fail");
            return null;
        }

        List<ConfigFile> files = it.getConfigFiles();
        if (ArrayUtils.isNullOrEmpty(files)) {
            Logger.warn(TAG, "getData: configFiles is empty");
            return local;
        }

        for (ConfigFile file : files) {
            if (!StringUtils.equalsSafe(file.getModuleName(), JUMP_DETAIL_MODULE)) {
                Logger.warn(TAG, "apply: module invalid");
                continue;
            }
            if (!StringUtils.isEmpty(file.getUrl()) && !StringUtils.isEmpty(file.getVersion())) {
                return file;
            }
            // 首个匹配模块的地址或版本无效时不再查找
            Logger.warn(TAG, "apply: url or version is empty");
            break;
        }
        return null;
    }

    public final Promise.Result<ConfigFile> downloadConfigFile(Promise.Result<ConfigFile> res) {
        ConfigFile config = PromiseUtils.getResult2(res, null);

        if (config == null) {
            Logger.warn(TAG, "downLoadConfigFile: config is null");
            return new Promise.Result<>(0, null);
        }

        ConfigFile local = getCachedData();
        // This is an identity check, true only when selectOfferingFile handed back local itself
        // because the file list was empty. In that case nothing is downloaded.
        if (config == local) {
            Logger.warn(TAG, "downLoadConfigFile: config == local");
            return new Promise.Result<>(0, config);
        }

        // Removes any leftover temp file from an earlier attempt before downloading again.
        FileUtils.deleteRecursively(tempFile);

        // A nonzero first element of the download result means the download failed.
        if (HttpUtil.downloadFile(ContextUtils.getAppContext(),
                config.getUrl(), tempFile.getPath()).first != 0) {
            Logger.warn(TAG, "downLoadConfigFile: downLoad fail");
            return new Promise.Result<>(0, null);
        }

        // The version field carries the file's SHA-256 digest. A body that does not match is
        // deleted instead of being cached.
        String newVersion = FileUtils.computeSha256(tempFile);
        if (!StringUtils.equalsSafe(newVersion, config.getVersion())) {
            FileUtils.deleteRecursively(tempFile);
            return new Promise.Result<>(0, null);
        }

        // The temp file is deleted whether or not the copy succeeds. The caller receives the
        // config only when the copy succeeded.
        boolean isSucceed = FileUtils.copyFile(cacheFile.getPath(), tempFile.getPath(), true);

        FileUtils.deleteRecursively(tempFile);
        return new Promise.Result<>(0, isSucceed ? config : null);
    }

    /**
     * 业务专区与CP配置
     */
    @Data
    @Keep
    public static class JumpDetailConfig {
        /**
         * Filled from the JSON key jumpDetailCfg in the cached file body.
         */
        @JSONField(name = "jumpDetailCfg")
        private List<ServiceCpConfig> serviceCpConfigs;
    }

    /**
     * 解析业务专区与CP配置
     */
    public List<ServiceCpConfig> parseServiceCpConfigs() {
        // Reads and parses cacheFile on every call; nothing is memoized.
        String content = FileUtils.readFile(cacheFile.getPath());
        return Optional.ofNullable(JSONUtils.parseObject(content, JumpDetailConfig.class))
                .map(JumpDetailConfig::getServiceCpConfigs)
                .get();
    }
}

/*
 * Describes a config file by module name, version and URL under the JSON keys mName, ver and url.
 * store turns the object into a JSON string, and restore builds a new object back from such a
 * string, so both must agree on those keys. Lombok supplies the accessors and the no-argument
 * constructor.
 */
package com.huawei.live.core.http.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.utils.JSONUtils;
import com.huawei.skytone.framework.persistance.Storable;

import lombok.Data;
import lombok.NoArgsConstructor;

@Keep
@Data
@NoArgsConstructor
public class ConfigFile implements Storable {
    @JSONField(name = "mName")
    private String moduleName;

    @JSONField(name = "ver")
    private String version;

    @JSONField(name = "url")
    private String url;

    public interface ModuleName {
    }

    /**
     * 构造方法
     *
     * @param moduleName 模块
     * @param version 版本号
     */
    public ConfigFile(String moduleName, String version) {
        // The two-argument form passes an empty string, not null, as the url.
        this(moduleName, version, "");
    }

    /**
     * 构造方法
     *
     * @param moduleName moduleName
     * @param version version
     * @param url url
     */
    public ConfigFile(String moduleName, String version, String url) {
        this.moduleName = moduleName;
        this.version = version;
        this.url = url;
    }

    @Override
    public String store() {
        return JSONUtils.toJsonString(this);
    }

    @Override
    public Storable restore(String value) {
        return JSONUtils.parseObject(value, ConfigFile.class);
    }
}

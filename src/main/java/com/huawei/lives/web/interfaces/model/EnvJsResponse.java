/*
 * Wraps an EnvJsData in a JSON envelope with a status code and turns the whole object into text
 * through JSONUtils. The Builder collects the code and data and passes them to the only
 * constructor, which stores both through the setters.
 */
package com.huawei.lives.web.interfaces.model;

import androidx.annotation.Keep;

import com.alibaba.fastjson.annotation.JSONField;
import com.huawei.live.core.http.utils.JSONUtils;

@Keep
public class EnvJsResponse {
    /**
     * The only constructor always calls setCode, so this 200 is replaced by whatever value is
     * passed in.
     */
    @JSONField(name = "code")
    private int code = 200;

    @JSONField(name = "data")
    private EnvJsData data;

    /**
     * Builder
     */
    public static class Builder {
        /**
         * Defaults to 0, so a Builder used without withCode yields a response with code 0, not
         * 200.
         */
        public int code;
        public EnvJsData data;

        public Builder withCode(int code) {
            this.code = code;
            return this;
        }

        public Builder withData(EnvJsData data) {
            this.data = data;
            return this;
        }

        public EnvJsResponse build() {
            return new EnvJsResponse(code, data);
        }
    }

    public EnvJsResponse(int code, EnvJsData data) {
        setCode(code);
        setData(data);
    }

    public int getCode() {
        return code;
    }

    public EnvJsData getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(EnvJsData data) {
        this.data = data;
    }

    /**
     * Serializes the code and data under their JSONField names by delegating to JSONUtils.
     */
    public String toJsonString() {
        return JSONUtils.toJsonString(this);
    }
}

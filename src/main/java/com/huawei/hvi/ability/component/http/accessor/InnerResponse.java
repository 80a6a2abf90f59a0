package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.util.CharsetUtils;

/**
 * 返回消息
 *
 */
public abstract class InnerResponse {
    /**
     * PooledAccessor compares this value against the configured limit and logs it; setBody
     * overwrites it.
     */
    public long size;

    /**
     * 是否成功
     *
     * @return boolean 是否成功
     */
    public abstract boolean isSuccess();

    /**
     * 获取错误码
     *
     * @return String 错误码
     */
    public abstract String getCode();

    /**
     * 是否从缓存中来的
     *
     * @return boolean 是否从缓存中来
     */
    public abstract boolean isCached();

    /**
     * 设置Http返回码
     */
    public void setStatus(int statusCode) {
    }

    /**
     * 设置返回包体长度
     *
     * @param size 返回包体长度
     */
    public void setSize(long size) {
        this.size = size;
    }

    /**
     * 获取返回包体长度
     *
     * @return 返回包体长度
     */
    public long getSize() {
        return this.size;
    }

    public void setBody(String body) {
        // Counts string chars, not encoded bytes. A null body gives 0.
        this.size = (body == null) ? 0 : body.length();
        int bodyLen = CharsetUtils.stringToBytes(body).length;
    }

    public void setDelay(long delay) {
    }

    public void setCompleted(boolean completed) {
    }
}

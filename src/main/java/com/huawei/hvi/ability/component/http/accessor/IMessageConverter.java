package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.ParameterException;

import java.io.IOException;

/**
 * MessageConverter接口
 *
 */
public interface IMessageConverter<iE, iR, oE, oR> {
    /**
     * 绑定请求与返回结果
     *
     * @param responseIn 请求参数
     * @param responseOut 用户返回参数
     */
    void bindResponse(iE responseIn, iR responseOut);

    /**
     * 转换请求参数
     *
     * @param event 接口参数
     * @return 请求内容
     * @throws IOException IO异常
     * @throws ParameterException 参数异常
     */
    oE convertRequest(iE event) throws IOException, ParameterException;

    /**
     * 转换返回参数
     *
     * @param rawResponse 原始返回参数
     * @return 用户返回参数
     * @throws IOException IO异常
     */
    iR convertResponse(oR rawResponse) throws IOException;
}

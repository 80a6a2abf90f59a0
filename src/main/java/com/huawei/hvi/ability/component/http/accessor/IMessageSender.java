package com.huawei.hvi.ability.component.http.accessor;

import com.huawei.hvi.ability.component.exception.ParameterException;

import java.io.IOException;

/**
 * MessageSender接口
 *
 */
public interface IMessageSender<iE, iR> {
    /**
     * 发送消息
     *
     * @param event 请求事件
     * @return 返回
     * @throws IOException IO异常
     * @throws ParameterException 参数异常
     */
    iR send(iE event) throws IOException, ParameterException;

    /**
     * 获取上下文
     *
     * @return 返回值
     */
    MessageContext getContext();
}

/*
 * Hands back the decoded response body text unchanged, with no conversion.
 */
package com.huawei.hvi.ability.component.http.transport.parser;

/**
 * 直接返回字符串结果
 *
 */
public class SimpleStringHttpResponseParser extends StringHttpResponseParser<String> {
    @Override
    public String convert(String strRsp) {
        return strRsp;
    }
}

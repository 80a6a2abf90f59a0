// Stand-in for the HMS network kit's string converter factory
// (com.huawei.hms.framework.network.restclient.ToStringConverterFactory).
package com.huawei.hms.framework.network.restclient;

public class ToStringConverterFactory extends Converter.Factory {
}

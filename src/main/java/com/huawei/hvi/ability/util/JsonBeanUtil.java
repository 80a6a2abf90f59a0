package com.huawei.hvi.ability.util;

/**
 * <Description> JsonObject与JsonBean之间相互转化工具类 <br>
 *
 */
public final class JsonBeanUtil {

}

/*
 * Computes how many carousel pages a list needs for a given page size.
 */
package com.huawei.lives.utils;

import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

/**
 * 首页页面指示辅助类
 *
 */

public class PageIndexUtil {
    /**
     * 获取轮播图页数
     *
     * @param pageSize 每页数量
     * @param imgList 数据总表
     * @return 轮播页数
     */
    public static <T> int pageCount(double pageSize, List<T> imgList) {
        // A non-positive page size yields -1, and a null or empty list yields 0.
        if (pageSize <= 0) {
            Logger.error("", "pageSize is 0");
            return -1;
        }
        if (ArrayUtils.isNullOrEmpty(imgList)) {
            return 0;
        }
        // The result is one more than the ceiling. For example, 7 items with pageSize 3 give
        // ceil(2.33) = 3, returned as 4.
        int pageCount = (int) Math.ceil(imgList.size() / pageSize);
        return pageCount + 1;
    }
}

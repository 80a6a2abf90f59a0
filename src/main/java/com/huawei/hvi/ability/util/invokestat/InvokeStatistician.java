/*
 * Supplies a serializable comparator that sorts InvokeStatConfig objects by during, smallest
 * first.
 */
package com.huawei.hvi.ability.util.invokestat;

import java.io.Serializable;
import java.util.Comparator;

/**
 * api调用统计
 *
 */
public class InvokeStatistician {

    /**
     * 接口配置信息按照执行时间从小到大排列
     */
    public static class InvokeConfigComparator implements Serializable, Comparator<InvokeStatConfig> {
        private static final long serialVersionUID = 4160958594018907936L;

        @Override
        public int compare(InvokeStatConfig o1, InvokeStatConfig o2) {
            // The sign of the difference decides the order: during 1000 against 3000 gives -2000,
            // so the first sorts earlier.
            return (int) (o1.getDuring() - o2.getDuring());
        }

    }

}

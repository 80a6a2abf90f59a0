package com.huawei.hvi.ability.util.analyze;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * DelayAnalyzer : 两点时间差 统计功能
 *
 */
public class DelayAnalyzer implements IAnalyzer {
    /**
     * 依赖链接信息
     */
    public static class DependencyLink {

        /**
         * 是否上报该延迟
         */
        public boolean reportable;

        /**
         * 条目依赖成因(A)
         */
        public String sourceKey;

        /**
         * 目标条目(B)
         */
        public String targetKey;

        /**
         * 创建 依赖链接信息
         *
         * @param sourceKey the source key
         * @param targetKey the target key
         * @param reportable the reportable
         * @return the dependency link
         */
        public static DependencyLink create(String sourceKey, String targetKey, boolean reportable) {
            // Fields are assigned one by one because the class has no constructor that takes them.
            DependencyLink link = new DependencyLink();
            link.sourceKey = sourceKey;
            link.targetKey = targetKey;
            link.reportable = reportable;

            return link;
        }
    }

    /**
     * 依赖组
     */
    public static class DependencyGroup {
        /**
         * 按 linkName 分组的依赖链接: {linkName:[{source:A,target:B},...]}
         */
        public Map<String, List<DependencyLink>> links = new HashMap<>();

        private DependencyGroup() {
        }

        /**
         * Add link.
         *
         * @param targetKey the target key
         * @param sourceKey the source key
         * @param linkName the link name
         * @param reportable the reportable
         */
        public void addLink(String targetKey, String sourceKey, String linkName, boolean reportable) {
            // A list is created lazily for each linkName. Links are appended without a duplicate
            // check, so adding the same pair twice gives two links. Note that the argument order
            // is target before source.
            List<DependencyLink> dependencyLinks = links.get(linkName);
            if (dependencyLinks == null) {
                dependencyLinks = new ArrayList<>();
                links.put(linkName, dependencyLinks);
            }

            dependencyLinks.add(DependencyLink.create(sourceKey, targetKey, reportable));
        }
    }

    /**
     * 条目计时
     */
    public class TimedEntry {
        /**
         * 时间戳(B)
         */
        public long timestamp;

        /**
         * 依赖(A)
         */
        public List<DependencyLink> dependencies;

        private TimedEntry() {
        }

        /**
         * Duration long.
         *
         * @param base the base
         * @return the long
         */
        public long elapsedSince(TimedEntry base) {
            // With no base entry the raw timestamp comes back unchanged. With base 3000 and this
            // 5000 the result is 2000.
            return base == null ? timestamp : timestamp - base.timestamp;
        }

        /**
         * Touch.
         *
         * @param timestamp the timestamp
         */
        public void refresh(long timestamp) {
            // B 先把自身的时间戳更新了
            this.timestamp = timestamp;

            // An entry without dependencies only records its new time.
            if (null == dependencies) {
                return;
            }

            for (DependencyLink link : dependencies) {
                // If the source was never touched, duration is this entry's wall-clock time in
                // milliseconds, far above timeoutMillis, so it is stored but not reported.
                long duration = elapsedSince(entries.get(link.sourceKey));

                // The target entry is replaced by one whose timestamp field holds the duration,
                // not a time. It has no dependencies, so nothing cascades from it.
                entries.put(link.targetKey, newEntry(duration, null));

                // A duration is reported only for reportable links when 0 <= duration <
                // timeoutMillis.
                if (link.reportable && isWithinTimeout(duration)) {
                    getDefaultRecorder().report(analyzerName, link.targetKey, duration);
                }
            }
        }
    }

    /**
     * Shared by every analyzer instance.
     */
    public static DelayRecorder defaultRecorder = new DelayRecorder();

    // 依赖组map  name=[组]
    public static Map<String, DependencyGroup> groups = new HashMap<>();

    // 超时时间为30分钟
    public int timeoutMillis = 1800000;

    // 默认启用
    public boolean enabled = true;
    // 记录条目信息map  Object=条目信息
    public Map<String, TimedEntry> entries = new HashMap<>();
    // 当前analyzer的索引
    public final int index;

    // 当前analyzer的名称
    public final String analyzerName;

    static {
        new AtomicInteger(0);
    }

    /**
     * 总起（开始）
     */
    public DelayAnalyzer() {
        // The no-argument constructor always gives index -1 and the name "NotSet".
        this.index = -1;
        this.analyzerName = "NotSet";
    }

    public static DelayRecorder getDefaultRecorder() {
        return defaultRecorder;
    }

    public final TimedEntry newEntry(long timestamp, List<DependencyLink> dependencies) {
        TimedEntry entry = new TimedEntry();
        entry.timestamp = timestamp;
        entry.dependencies = dependencies;

        return entry;
    }

    public final boolean isWithinTimeout(long delay) {
        // The range is half-open. With the 1800000 default, 1799999 passes, while 1800000 and any
        // negative delay fail.
        return delay >= 0 && delay < timeoutMillis;
    }

    /**
     * Add dependency.
     *
     * @param block the block
     * @param targetKey the target key
     * @param sourceKey the source key
     * @param linkName the link name
     * @param reportable the reportable
     */
    public static void addDependency(String block, String targetKey,
                                     String sourceKey, String linkName, boolean reportable) {
        // Groups are static and shared by all analyzers. Each block gets one group, created on
        // first use.
        DependencyGroup group = groups.get(block);
        if (group == null) {
            group = new DependencyGroup();
            groups.put(block, group);
        }

        group.addLink(targetKey, sourceKey, linkName, reportable);
    }

    /**
     * Returns -1 when disabled, when the id is unknown, or when the value is out of range. Touched
     * entries hold wall-clock times that fail the range check, so only duration entries written by
     * refresh give a real delay.
     */
    public long getDelay(String id) {
        // 检查enabled状态
        if (!enabled) {
            return -1;
        }

        long delay = -1;

        // 根据条目ID获取对应条目
        TimedEntry entry = entries.get(id);
        if (entry != null) {
            delay = entry.timestamp;

            if (!isWithinTimeout(delay)) {
                delay = -1;
            }
        }

        return delay;
    }

    public int getIndex() {
        // 获取当前analyzer的index
        return index;
    }

    /**
     * The first touch of an id only stores the time. Later touches refresh the entry, which
     * updates its time and then, if it has a dependency list, writes duration entries for the
     * targets.
     */
    public void touch(String id) {
        // 检查enabled状态
        if (!enabled) {
            return;
        }

        // 当前时间戳
        long timestamp = System.currentTimeMillis();
        // 根据ID获取当前的条目信息
        TimedEntry entry = entries.get(id);
        // 条目首次更新时, 初始化当前条目对象并存入entries中
        if (entry == null) {
            // The return skips refresh, so a new entry never computes durations on the same call.
            entries.put(id, newEntry(timestamp, null));
            return;
        }
        entry.refresh(timestamp);
    }
}

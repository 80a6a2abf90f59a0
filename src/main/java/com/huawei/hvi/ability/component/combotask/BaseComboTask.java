/*
 * Base for combined tasks built on ConditionTask, whose context is a list of BaseSubTask; TaskMode
 * names serial and concurrent running.
 */
package com.huawei.hvi.ability.component.combotask;

import com.huawei.hvi.ability.util.concurrent.ConditionTask;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseComboTask Base combination task
 *
 */
public abstract class BaseComboTask extends ConditionTask<List<BaseSubTask>> {
    public BaseComboTask() {
        new SubTaskListenerImpl();
    }

    /**
     * TaskMode
     */
    public enum TaskMode {

        /**
         * Serial
         */
        Serial,

        /**
         * Concurrent
         */
        Concurrent
    }

    public class SubTaskListenerImpl implements BaseSubTaskListener {
        private SubTaskListenerImpl() {
        }
    }

    /**
     * ConditionTask create context
     *
     * @return context object
     */
    @Override
    public List<BaseSubTask> createContext() {
        // Each call returns a new empty list, so every context starts with no sub-tasks and no two
        // contexts share one.
        return new ArrayList<>();
    }

}

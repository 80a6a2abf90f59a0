package com.huawei.petal.ride.map

import com.huawei.maps.app.common.utils.LogM
import java.util.concurrent.ConcurrentHashMap

object ClickTaskManager {

    private val tasks = ConcurrentHashMap<String, IClickTask>()

    fun register(task: IClickTask) {
        if (!tasks.contains(task)) {
            // One task per class, keyed by canonical name; anonymous or local classes have none,
            // and null keys throw.
            tasks[task.javaClass.canonicalName] = task
        }
    }

    /** Runs the registered task of that class, the action of the button it belongs to. */
    fun performClick(taskClass: Class<out IClickTask>) {
        tasks[taskClass.canonicalName]?.performClick()
    }

    fun releaseAll() {
        if (tasks.isEmpty()) {
            return
        }
        // Entries stay registered, so a later call releases the same tasks again.
        tasks.forEach {
            it.value.release()
            LogM.logDebug(this::class.java.simpleName, "click task ${it.key} release")
        }
    }

}

/*
 * Keeps startup jobs by name and runs them: lazy ones on the caller's thread when asked, eager and
 * async ones in coroutines that startInit launches. Jobs must be registered before startInit,
 * because it only launches what the map holds at that moment. releaseAll cancels the shared scope
 * and then calls release on every stored job, lazy ones included.
 */
package com.huawei.petal.ride.map

import com.huawei.maps.app.common.utils.LogM
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import java.util.concurrent.ConcurrentHashMap

object InitTaskManager {

    /**
     * Keyed by task name, so a different task with the same name replaces the earlier one.
     */
    private val tasks = ConcurrentHashMap<String, IInitTask>()

    /**
     * Created on the first startInit and nulled by releaseAll, so a later startInit gets a fresh
     * scope.
     */
    private var scope: CoroutineScope? = null

    fun register(task: IInitTask) {
        if (!tasks.contains(task)) {
            tasks[task.name] = task
        }
    }

    fun runLazy(task: IInitTask?) {
        if (task == null) return
        if (!tasks.contains(task)) {
            tasks[task.name] = task
        }
        // A non-LAZY task throws NotImplementedError here, after it has already been stored in the
        // map.
        if (task.type != InitTaskType.LAZY) {
            TODO("taskType must be LAZY")
        }
        // Wall-clock time around a blocking call: a start of 1000 and an end of 1250 logs 250ms.
        val start = System.currentTimeMillis()
        task.run()
        val end = System.currentTimeMillis()
        LogM.logWarning(
            InitTaskManager::class.java.simpleName,
            "lazy task:${task.name} init time = ${end - start}ms))"
        )
    }

    fun startInit() {
        if (tasks.isEmpty()) {
            return
        }
        if (scope == null) {
            // SupervisorJob keeps one task's failure from cancelling the other launched tasks.
            scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
        tasks.values.forEach { task ->
            when (task.type) {
                InitTaskType.EAGERLY -> doEagerlyTask(task)
                InitTaskType.ASYNC -> doAsyncTask(task)
                else -> {
                    //do nothing
                }
            }
        }
    }

    fun releaseAll() {
        // Cancelling stops launched jobs that have not started yet, but it cannot interrupt a run
        // already in progress, because run does not suspend.
        scope?.cancel()
        scope = null
        if (tasks.isEmpty()) {
            return
        }
        tasks.forEach {
            it.value.release()
        }
    }

    private fun doAsyncTask(task: IInitTask) {
        // The IO dispatcher suits blocking work; if releaseAll has nulled the scope, nothing is
        // launched.
        scope?.launch(Dispatchers.IO) {
            val start = System.currentTimeMillis()
            task.run()
            val end = System.currentTimeMillis()
            LogM.logWarning(
                InitTaskManager::class.java.simpleName,
                "async task:${task.name} init time = ${end - start}ms))"
            )
        }
    }

    private fun doEagerlyTask(task: IInitTask) {
        scope?.launch(Dispatchers.Default) {
            val start = System.currentTimeMillis()
            task.run()
            val end = System.currentTimeMillis()
            LogM.logWarning(
                InitTaskManager::class.java.simpleName,
                "eagerly task:${task.name} init time = ${end - start}ms))"
            )
        }
    }
}

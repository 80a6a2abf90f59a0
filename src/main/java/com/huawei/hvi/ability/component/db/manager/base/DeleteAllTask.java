/*
 * Deletes every row of the manager's entity class through its session; manager must be set before
 * start because runTask dereferences it, and the result value is an empty string.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import com.huawei.hvi.ability.component.db.DatabaseResult;

/**
 *
 * 删除所有数据
 *
 */
class DeleteAllTask extends DBAsyncTask {
    public String callBackMsg;

    public BaseDBManager manager;

    protected DeleteAllTask() {
        super(null, null);
    }

    @Override
    public DatabaseResult runTask() throws Exception {
        BaseDBManager manager = this.manager;
        manager.daoSession.deleteAll(manager.entityClass);

        return this.manager.buildResult("", callBackMsg);
    }

}

/*
 * Returns every row of the manager's entity class as a list; an empty table gives an empty list
 * and still counts as success.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import com.huawei.hvi.ability.component.db.DatabaseResult;

import java.util.List;

/**
 *
 * 加载所有的元素
 *
 */
class LoadAllTask extends DBAsyncTask {
    public String callBackMsg;

    public BaseDBManager manager;

    protected LoadAllTask() {
        super(null, null);
    }

    @Override
    public DatabaseResult runTask() throws Exception {
        BaseDBManager manager = this.manager;
        List list = manager.daoSession.loadAll(manager.entityClass);
        return manager.buildResult(list, callBackMsg);
    }
}

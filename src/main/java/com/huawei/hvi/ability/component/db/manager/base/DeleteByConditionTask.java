/*
 * Deletes the rows of the manager's entity class that match every condition in conditions. A null
 * or empty list throws ParameterException and is reported as a failure. Each where call adds a
 * condition that greenDAO joins with AND, and the delete runs without removing matching entities
 * from the session cache.
 */
package com.huawei.hvi.ability.component.db.manager.base;

import com.huawei.hvi.ability.component.db.DatabaseResult;
import com.huawei.hvi.ability.component.exception.ParameterException;
import com.huawei.hvi.ability.util.ArrayUtils;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;
import org.greenrobot.greendao.query.WhereCondition;

/**
 *
 * 根据查询条件删除数据
 *
 */
class DeleteByConditionTask extends DBAsyncTask {
    public List conditions;

    public String callBackMsg;

    public BaseDBManager manager;

    protected DeleteByConditionTask() {
        super(null, null);
    }

    @Override
    public DatabaseResult runTask() throws Exception {

        // Refusing an empty list keeps an unconditioned delete from removing the whole table.
        if (ArrayUtils.isCollectionEmpty(conditions)) {
            throw new ParameterException();
        }
        BaseDBManager manager = this.manager;
        QueryBuilder queryBuilder = manager.daoSession.queryBuilder(manager.entityClass);

        // 按条件查询：如果高级查询条件不为空
        // 构建查询条件
        if (!ArrayUtils.isCollectionEmpty(conditions)) {
            // Elements must be WhereCondition; any other type throws ClassCastException, which
            // DBAsyncTask reports as a failure.
            for (WhereCondition whereCondition : (List<WhereCondition>) conditions) {
                // 添加where条件
                queryBuilder.where(whereCondition);
            }
            // Entities already cached in the session are not detached, so clearSession may be
            // needed before later reads.
            queryBuilder.buildDelete().executeDeleteWithoutDetachingEntities();
        }

        return this.manager.buildResult("", callBackMsg);
    }
}

/*
 * Returns all rows of the manager's entity class that match every condition in conditions. The
 * conditions are joined by AND and the query has no row limit. A null or empty list throws
 * ParameterException, so a failure is reported instead of the whole table being returned.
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
 * 查询异步任务
 *
 */
class QueryTask extends DBAsyncTask {
    public List conditions;

    public String callBackMsg;

    public BaseDBManager manager;

    protected QueryTask() {
        super(null, null);
    }

    @Override
    public DatabaseResult runTask() throws Exception {
        // Rejected before any query is built, so a missing condition list reaches onError with the
        // task's tag.
        if (ArrayUtils.isCollectionEmpty(conditions)) {
            throw new ParameterException();
        }
        BaseDBManager manager = this.manager;
        QueryBuilder queryBuilder = manager.daoSession.queryBuilder(manager.entityClass);

        // 按条件查询：如果高级查询条件不为空
        // 构建查询条件
        if (!ArrayUtils.isCollectionEmpty(conditions)) {
            // Each where call adds one more condition, so a row must meet all of them.
            for (WhereCondition whereCondition : (List<WhereCondition>) conditions) {
                // 添加where条件
                queryBuilder.where(whereCondition);
            }
        }

        // The list may be empty when nothing matches, which still counts as success.
        return this.manager.buildResult(queryBuilder.list(), callBackMsg);
    }

}

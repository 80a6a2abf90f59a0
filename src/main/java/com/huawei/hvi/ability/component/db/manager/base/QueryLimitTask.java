/*
 * Queries the manager's entity class with all conditions joined by AND and returns at most limit
 * rows as a list. A null or empty condition list throws ParameterException and is reported as a
 * failure. The manager, conditions and limit fields must be set before start.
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
 * 根据limit值查询表返回数据
 *
 */
class QueryLimitTask extends DBAsyncTask {
    public List conditions;

    public int limit;

    public String callBackMsg;

    public BaseDBManager manager;

    protected QueryLimitTask() {
        super(null, null);
    }

    @Override
    public DatabaseResult runTask() throws Exception {
        // An empty list is refused, so this task never returns unfiltered rows.
        if (ArrayUtils.isCollectionEmpty(conditions)) {
            throw new ParameterException();
        }
        BaseDBManager manager = this.manager;
        QueryBuilder queryBuilder = manager.daoSession.queryBuilder(manager.entityClass);

        // 按条件查询：如果高级查询条件不为空
        // 构建查询条件
        if (!ArrayUtils.isCollectionEmpty(conditions)) {
            // Elements must be WhereCondition; any other type throws ClassCastException and is
            // reported as a failure.
            for (WhereCondition whereCondition : (List<WhereCondition>) conditions) {
                // 添加where条件
                queryBuilder.where(whereCondition);
            }
        }
        // Caps the row count, e.g. a limit of 10 returns at most 10 matching rows, or fewer if
        // fewer match.
        queryBuilder.limit(limit);
        return this.manager.buildResult(queryBuilder.list(), callBackMsg);
    }

}

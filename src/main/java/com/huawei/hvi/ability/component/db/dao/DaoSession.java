/*
 * Builds a greenDAO session whose DAOs are listed by ConfigMgr as pairs of DAO and bean class
 * names. For each pair, the constructor resolves the DAO class and clones its DaoConfig from the
 * master's map with the requested identity scope. It then constructs the DAO by reflection and
 * registers it under the bean class and under the DAO's simple class name. getDao looks DAOs up by
 * that simple name, and clear empties the identity scope of each cloned config.
 */
package com.huawei.hvi.ability.component.db.dao;

import com.huawei.hvi.ability.component.db.manager.base.config.ConfigMgr;
import com.huawei.hvi.ability.component.db.manager.base.config.DaoClass;
import com.huawei.hvi.ability.component.log.Logger;
import com.huawei.hvi.ability.util.ReflectionUtils;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {
    private static final String TAG = "DBCM_DaoSession";

    public List<DaoClass> daoClasses;

    public List<DaoConfig> configList = new ArrayList<>();

    public Map<String, AbstractDao<?, ?>> daoByName = new HashMap<>();

    public DaoSession(Database db, IdentityScopeType type,
                      Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        daoClasses = ConfigMgr.getInstance().getDaoClasses();

        for (DaoClass thisClass : daoClasses) {
            Class<?> daoClass = ReflectionUtils.getClassForName(thisClass.getDaoPackageName());
            DaoConfig daoConfig = daoConfigMap.get(daoClass);
            if (daoConfig == null) {
                Logger.logWarn(TAG, "init DaoSession, no dao config find by class: " + daoClass);
                continue;
            }

            // Cloning gives this session its own identity scope, so cached entities are not shared
            // with other sessions built from the same map.
            DaoConfig daoConfigClone = daoConfig.clone();
            daoConfigClone.initIdentityScope(type);

            Class cls = ReflectionUtils.getClassForName(thisClass.getBeanPackageName());
            try {
                @SuppressWarnings("unchecked") Constructor<AbstractDao<?, ?>> constructor = (Constructor<AbstractDao<?, ?>>) daoClass
                        .getConstructor(DaoConfig.class, DaoSession.class);
                AbstractDao<?, ?> abstractDao = constructor.newInstance(daoConfigClone, this);
                // When getClassForName returns null for the bean class, the DAO is built but not
                // registered, and getDao will not find it.
                if (cls != null) {
                    registerDao(cls, abstractDao);
                    daoByName.put(daoClass.getSimpleName(), abstractDao);
                }
            } catch (RuntimeException e) {
                Logger.logException(TAG, "runtime is exception", e);
            } catch (Exception e) {
                Logger.logException(TAG, "daoSession init exception", e);
            }

            // The clone is kept even when construction failed, so clear still reaches its identity
            // scope.
            configList.add(daoConfigClone);
        }
    }

    public AbstractDao<?, ?> getDao(String tableName) {
        return daoByName.get(tableName);
    }

    public void clear() {
        for (DaoConfig config : configList) {
            config.clearIdentityScope();
        }
    }
}

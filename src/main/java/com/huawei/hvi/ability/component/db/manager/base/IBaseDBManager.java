package com.huawei.hvi.ability.component.db.manager.base;

/**
 *
 * 数据库底层服务类接口，标识为DBManager，为数据库访问业务接口
 *
 */
public interface IBaseDBManager<T> {

}

package com.huawei.hvi.ability.component.db.manager.base.constant;

/**
 * DB事件列表
 *
 */
public final class DbEvent {

}

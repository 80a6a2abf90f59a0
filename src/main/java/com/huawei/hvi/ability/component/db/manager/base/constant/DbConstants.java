package com.huawei.hvi.ability.component.db.manager.base.constant;

/**
 * DB相关常量
 *
 */
public final class DbConstants {
}

package com.huawei.hvi.ability.component.db.manager.upgrade;

/**
 * UpgradeUtil
 *
 */
public final class UpgradeUtil {
}

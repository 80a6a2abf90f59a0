/*
 * Exposes one shared helper whose message DAO comes from MapDatabase, using the application
 * context.
 */
package com.huawei.maps.businessbase.database.message;

import com.huawei.maps.app.common.utils.CommonUtil;
import com.huawei.maps.businessbase.database.MapDatabase;

public class MessageDbHelper {

    public static final MessageDbHelper instance =
        new MessageDbHelper();

    /**
     * Resolved once, while the static instance is being created when this class is first
     * initialized.
     */
    public final MessageDataDao messageDataDao = MapDatabase
        .getDatabase(CommonUtil.getContext())
        .getMessageDataDao();
}

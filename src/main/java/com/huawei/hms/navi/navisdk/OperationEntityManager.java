package com.huawei.hms.navi.navisdk;

/**
 * The operating entity of the app. Type 1 may choose its server site; any other type is served
 * from China.
 */
public final class OperationEntityManager {
    private static final OperationEntityManager INSTANCE = new OperationEntityManager();
    private static int type = 1;

    private OperationEntityManager() {
    }

    public static OperationEntityManager getInstance() {
        return INSTANCE;
    }

    public static synchronized int getType() {
        return type;
    }

    public static synchronized void setType(int entityType) {
        type = entityType;
    }
}

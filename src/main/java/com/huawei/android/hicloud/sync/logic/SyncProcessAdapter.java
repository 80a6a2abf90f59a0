/*
 * Adapter that an app's sync handler can extend: each compare method answers null, so the handler
 * only writes the rest of SyncProcessInterface.
 */
package com.huawei.android.hicloud.sync.logic;

import com.huawei.android.hicloud.sync.bean.CompareResult;
import com.huawei.android.hicloud.sync.exception.SyncAplicationException;
import com.huawei.android.hicloud.sync.service.aidl.SyncData;

import java.util.List;

/**
 * Base for an app's SyncProcessInterface: the deprecated compare methods, which queryRecords
 * replaced, answer with nothing to compare.
 */
public abstract class SyncProcessAdapter implements SyncProcessInterface {
    @Deprecated
    @Override
    public CompareResult compareRecord(String dataType, List<String> guids, SyncData data)
        throws SyncAplicationException {
        // null stands for no comparison result; the app is left to handle records through its
        // other methods.
        return null;
    }

    @Deprecated
    @Override
    public List<CompareResult> compareRecords(String dataType, List<String> guids)
        throws SyncAplicationException {
        return null;
    }

    @Deprecated
    @Override
    public CompareResult compareSingleRecord(String dataType, String guid, SyncData data)
        throws SyncAplicationException {
        return null;
    }
}

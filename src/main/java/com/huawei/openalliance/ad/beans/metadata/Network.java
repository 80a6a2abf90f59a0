/*
 * Holds the device's network type plus at most one cell record, both filled once by the
 * two-argument constructor from NetworkUtils; the no-argument constructor leaves the type at 0 and
 * the cell list empty.
 */
package com.huawei.openalliance.ad.beans.metadata;

import android.content.Context;
import android.util.Pair;

import com.huawei.openalliance.ad.annotations.DataKeep;
import com.huawei.openalliance.ad.annotations.FieldKeep;
import com.huawei.openalliance.ad.utils.NetworkUtils;

import java.util.ArrayList;
import java.util.List;

/** 
 * Network information
 */
@DataKeep
public class Network {

    private int type__ = 0;

    @FieldKeep
    private List<CellInfo> cellInfo__ = new ArrayList<CellInfo>(4);

    public Network() {
    }

    public Network(Context context, boolean collectCellInfo) {
        type__ = NetworkUtils.getNetworkType(context);
        if (collectCellInfo) {
            Pair<Integer, Pair<String, String>> cellInformation = NetworkUtils
                    .getCellInfoPair(context);
            // When cell info is requested but the lookup returns null, the list stays empty rather
            // than holding a blank CellInfo.
            if (cellInformation != null) {
                CellInfo cellInfo = new CellInfo();
                cellInfo.setFromPair(cellInformation);
                this.cellInfo__.add(cellInfo);
            }
        }
    }

    public List<CellInfo> getCellInfo() {
        return cellInfo__;
    }
}

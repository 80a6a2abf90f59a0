/*
 * Logs, at debug level, what a distribute-content response carries: the number of fill contents,
 * each one's material count, and for each material its title, position id and service id.
 * printDistributeContent unwraps the response data and hands its fill-content list to
 * printFillContents. Both return at once when debug logging is off, so nothing is walked then.
 */
package com.huawei.lives.utils;

import com.huawei.live.core.http.message.DistributeContentRsp;
import com.huawei.live.core.http.model.distribute.FillContent;
import com.huawei.live.core.http.model.distribute.Material;
import com.huawei.skytone.framework.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

public class DistributeTestLog {

    public static void printDistributeContent(DistributeContentRsp rsp) {
        if (!Logger.isDebugSupported()) {
            return;
        }
        // A missing response or missing data is logged and nothing else is printed, not even the
        // start and end markers.
        if (rsp == null || rsp.getData() == null) {
            Logger.debugObject("DistributeTestLog", "printSrcLog DistributeContentRsp rsp is null or rsp data is null. ");
            return;
        }
        printFillContents(rsp.getData().getFillContents());
    }

    public static void printFillContents(List<FillContent> fillContentList) {
        if (!Logger.isDebugSupported()) {
            return;
        }
        Logger.debugObject("DistributeTestLog", "=======================start============================");
        int fillContentListSize = ArrayUtils.sizeOrZero(fillContentList);
        Logger.debugObject("DistributeTestLog", "fillContentListSize " + fillContentListSize);
        // The loops run only when the reported size is above 0, so an empty list logs just its
        // count between the markers.
        if (fillContentListSize > 0) {
            for (FillContent fillContent : fillContentList) {
                if (fillContent == null) {
                    // Null fill contents are logged at error level, unlike the other lines, and
                    // skipped.
                    Logger.error("DistributeTestLog", "printSrcLog fillContent is null.");
                    continue;
                }
                List<Material> materials = fillContent.getMaterials();
                int materialSize = ArrayUtils.sizeOrZero(materials);
                Logger.debugObject("DistributeTestLog", "materialSize " + ArrayUtils.sizeOrZero(materials));
                if (materialSize > 0) {
                    for (Material material : materials) {
                        // Null materials are skipped without any log line.
                        if (material == null) {
                            continue;
                        }
                        // The position id comes from the enclosing fill content, so each material
                        // line names the slot it belongs to.
                        Logger.debugObject("DistributeTestLog", "material title:" + material.getTitle()
                                + " ,positionId:" + fillContent.getPositionId() + " ,srvId:"
                                + material.getSrvId());
                    }
                }
            }
        }
        Logger.debugObject("DistributeTestLog", "=======================end============================");
    }
}

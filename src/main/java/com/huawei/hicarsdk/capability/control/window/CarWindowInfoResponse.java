/*
 * Carries the result code and description of one window reply, plus every window it reported, in
 * the order the parser appended them.
 */
package com.huawei.hicarsdk.capability.control.window;

import com.huawei.hicarsdk.capability.response.Response;

import java.util.ArrayList;
import java.util.List;

public class CarWindowInfoResponse extends Response {
    public List<CarWindowInfo> windowInfos = new ArrayList<>(4);

    public CarWindowInfoResponse(int errorCode, String errorDes) {
        super(errorCode, errorDes);
    }

    public void addWindowInfos(List<CarWindowInfo> carWindowInfos) {
        // Null or empty input is ignored; otherwise entries are appended after any already held,
        // so duplicates are kept.
        if (carWindowInfos == null || carWindowInfos.size() == 0) {
            return;
        }
        windowInfos.addAll(carWindowInfos);
    }
}

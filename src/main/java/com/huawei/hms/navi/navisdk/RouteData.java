package com.huawei.hms.navi.navisdk;

/**
 * Engine buffers of one planned route. A route whose four buffers are all filled can be switched
 * back to without a new calculation; the engine stand-in fills none, so a switch recalculates.
 */
public class RouteData {
    private final byte[] routeBuf = new byte[0];
    private final byte[] pointBuf = new byte[0];
    private final byte[] branchBuf = new byte[0];
    private final byte[] shapesBuf = new byte[0];

    public byte[] getRouteBuf() {
        return routeBuf;
    }

    public byte[] getPointBuf() {
        return pointBuf;
    }

    public byte[] getBranchBuf() {
        return branchBuf;
    }

    public byte[] getShapesBuf() {
        return shapesBuf;
    }
}

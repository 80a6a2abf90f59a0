package com.huawei.hms.navi.navisdk;

/**
 * Engine buffers of one planned route. A route whose four buffers are all filled can be switched
 * back to without a new calculation.
 */
public class RouteData {
    private byte[] routeBuf = new byte[0];
    private byte[] pointBuf = new byte[0];
    private byte[] branchBuf = new byte[0];
    private byte[] shapesBuf = new byte[0];

    public byte[] getRouteBuf() {
        return routeBuf;
    }

    public void setRouteBuf(byte[] routeBuf) {
        this.routeBuf = routeBuf == null ? new byte[0] : routeBuf;
    }

    public byte[] getPointBuf() {
        return pointBuf;
    }

    public void setPointBuf(byte[] pointBuf) {
        this.pointBuf = pointBuf == null ? new byte[0] : pointBuf;
    }

    public byte[] getBranchBuf() {
        return branchBuf;
    }

    public void setBranchBuf(byte[] branchBuf) {
        this.branchBuf = branchBuf == null ? new byte[0] : branchBuf;
    }

    public byte[] getShapesBuf() {
        return shapesBuf;
    }

    public void setShapesBuf(byte[] shapesBuf) {
        this.shapesBuf = shapesBuf == null ? new byte[0] : shapesBuf;
    }
}

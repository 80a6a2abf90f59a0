package com.huawei.hms.navi.navisdk;

/**
 * Writes values into the byte blocks handed to the engine, low byte first.
 */
public final class ByteWriter {
    private ByteWriter() {
    }

    /**
     * Writes value as four bytes at offset, least significant byte first.
     */
    public static void writeInt(int value, byte[] buffer, int offset) {
        buffer[offset] = (byte) value;
        buffer[offset + 1] = (byte) (value >>> 8);
        buffer[offset + 2] = (byte) (value >>> 16);
        buffer[offset + 3] = (byte) (value >>> 24);
    }
}

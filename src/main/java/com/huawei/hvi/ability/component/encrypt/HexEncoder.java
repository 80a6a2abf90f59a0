/*
 * Converts bytes to text from the 16-entry HEX_DIGITS table, with two table characters per input
 * byte; encodeToBytes then encodes that text as UTF-8 bytes.
 */
package com.huawei.hvi.ability.component.encrypt;

import com.huawei.hvi.ability.component.log.Logger;

import java.io.UnsupportedEncodingException;

public final class HexEncoder {

    /**
     * hex digits
     */
    public static final char[] HEX_DIGITS = { 0x30, 0x31, 0x32, 0x33, 0x34, 0x35, 0x36, 0x37, 0x38, 0x39, 0x61, 0x62,
            0x63, 0x64, 0x65, 0x66 };

    public static char[] toHexChars(byte[] inputs) {
        final int inLength = inputs.length;
        final int outLength = inLength << 1;
        int pos = 0;
        char[] outputs = new char[outLength];
        for (int i = 0; i < inLength; i++) {
            // The mask is applied before the unsigned shift because the byte is sign-extended to
            // an int: for -1, 0xF0 & 0xFFFFFFFF is 0xF0, and shifting gives index 15. Without the
            // mask, the index could exceed the table. For 0xAB the indexes are 10 and 11.
            outputs[pos++] = HexEncoder.HEX_DIGITS[(0xF0 & inputs[i]) >>> 4];
            outputs[pos++] = HexEncoder.HEX_DIGITS[0x0F & inputs[i]];
        }
        return outputs;
    }

    /**
     * encodeToBytes binary inputs into hex bytes
     * 
     * @param inputs inputs binary inputs to encodeToBytes
     * @return hex digitals bytes
     */
    public byte[] encodeToBytes(byte[] inputs) {
        // A null input gives an empty array rather than null. A null input to toHexChars itself
        // throws at inputs.length.
        if (inputs == null) {
            return new byte[0];
        }
        try {
            return String.valueOf(HexEncoder.toHexChars(inputs)).getBytes("UTF-8");
        } catch (UnsupportedEncodingException e) {
            Logger.logInfo("HexEncoder", e);
        }
        // Null is returned only when the UTF-8 charset is reported as unsupported.
        return null;
    }

}

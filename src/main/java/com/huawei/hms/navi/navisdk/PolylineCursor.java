package com.huawei.hms.navi.navisdk;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Reading position in a flexible-polyline string. The string starts with the format version (1)
 * and a header (bits 0-3 coordinate precision, 4-6 third dimension, 7-10 third-dimension
 * precision), each an unsigned varint; every point follows as zigzag-coded deltas of latitude,
 * longitude and, when present, the third dimension, in 5-bit groups of the URL-safe base64
 * alphabet with 0x20 marking that more groups follow.
 */
public final class PolylineCursor {
    private static final String ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_";

    private static final int FORMAT_VERSION = 1;

    public final char[] chars;

    public final AtomicInteger position = new AtomicInteger(0);

    public final OptionalState altitudeState;

    public final Decoder latitudeDecoder;

    public final Decoder longitudeDecoder;

    public final Decoder altitudeDecoder;

    public PolylineCursor(String encoded) {
        chars = encoded.trim().toCharArray();
        AtomicLong value = new AtomicLong();
        if (!readUnsigned(chars, position, value) || value.get() != FORMAT_VERSION) {
            throw new IllegalArgumentException("Invalid format version");
        }
        if (!readUnsigned(chars, position, value)) {
            throw new IllegalArgumentException("Invalid encoding");
        }
        long header = value.get();
        int precision = (int) (header & 15);
        altitudeState = OptionalState.fromCode((int) ((header >> 4) & 7));
        latitudeDecoder = new Decoder(precision);
        longitudeDecoder = new Decoder(precision);
        altitudeDecoder = new Decoder((int) ((header >> 7) & 15));
    }

    private static boolean readUnsigned(char[] chars, AtomicInteger index, AtomicLong result) {
        int shift = 0;
        long value = 0;
        while (index.get() < chars.length) {
            int group = ALPHABET.indexOf(chars[index.get()]);
            if (group < 0) {
                throw new IllegalArgumentException("Invalid encoding");
            }
            index.incrementAndGet();
            value |= ((long) (group & 0x1F)) << shift;
            if ((group & 0x20) == 0) {
                result.set(value);
                return true;
            }
            shift += 5;
        }
        if (shift > 0) {
            throw new IllegalArgumentException("Invalid encoding");
        }
        return false;
    }

    /**
     * Adds each decoded delta to the last value of its coordinate and scales it by the precision.
     */
    public static final class Decoder {
        private final double multiplier;

        private long lastValue;

        Decoder(int precision) {
            multiplier = Math.pow(10, precision);
        }

        /**
         * Reads the next value at index into result; false when the characters are used up.
         */
        public boolean decode(char[] chars, AtomicInteger index, AtomicReference<Double> result) {
            AtomicLong delta = new AtomicLong();
            if (!readUnsigned(chars, index, delta)) {
                return false;
            }
            long zigzag = delta.get();
            long value = (zigzag & 1) != 0 ? ~(zigzag >> 1) : zigzag >> 1;
            lastValue += value;
            result.set(lastValue / multiplier);
            return true;
        }
    }
}

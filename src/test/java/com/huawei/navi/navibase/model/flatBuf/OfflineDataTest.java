/*
 * Writes OfflineData flatbuffers with the generated builder methods and reads them back: a full
 * buffer with a header and two Voice entries, and a size-prefixed buffer holding only an empty
 * header. Flatbuffers needs vectors, strings and nested tables created before the table that
 * refers to them, so their offsets are made first and passed up until finish writes the root.
 */
package com.huawei.navi.navibase.model.flatBuf;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.flatbuffers.FlatBufferBuilder;

import org.junit.Test;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

public class OfflineDataTest {
    /**
     * Copies the remaining bytes, which also moves the buffer's position to its end.
     */
    private static byte[] bytes(ByteBuffer buffer) {
        byte[] out = new byte[buffer.remaining()];
        buffer.get(out);
        return out;
    }

    /** An offline voice package written with the builder reads back field by field. */
    @Test
    public void offlineVoicePackageRoundTrips() {
        // Checks that the generated code matches the flatbuffers runtime version.
        Voice.ValidateVersion();
        // 64 is only the starting capacity; the builder grows as needed.
        FlatBufferBuilder builder = new FlatBufferBuilder(64);
        byte[] text1 = "Turn left".getBytes(StandardCharsets.UTF_8);
        byte[] voice1 = {1, 2, 3, 4, 5};
        int first = Voice.createVoice(builder, text1.length, voice1.length,
            Voice.createTextVector(builder, text1), Voice.createVoiceVector(builder, voice1));
        byte[] text2 = "Arrive".getBytes(StandardCharsets.UTF_8);
        // Passing 0 as the voice vector offset leaves that field absent.
        int second = Voice.createVoice(builder, 70000, 0,
            Voice.createTextVector(builder, ByteBuffer.wrap(text2)), 0);
        // 0xFFFFFFFFL fills the unsigned 32-bit version, which reads back as 4294967295.
        int header = Header.createHeader(builder, 0xFFFFFFFFL, builder.createString("P-42"),
            Header.createReservedVector(builder, new byte[] {9, 8}));
        int voices = OfflineData.createVoiceDatasVector(builder, new int[] {first, second});
        int root = OfflineData.createOfflineData(builder, header, voices, 123456L);
        OfflineData.finishOfflineDataBuffer(builder, root);

        // sizedByteArray copies only the finished bytes, so the root is read from the start of the
        // wrapped array.
        ByteBuffer buffer = ByteBuffer.wrap(builder.sizedByteArray());
        OfflineData data = OfflineData.getRootAsOfflineData(buffer);

        assertEquals(123456L, data.voiceDataEnd());
        assertEquals(4294967295L, data.header().version());
        assertEquals("P-42", data.header().personCode());
        assertEquals(2, data.header().reservedLength());
        assertEquals(8, data.header().reservedVector().get(1));
        assertEquals(2, data.voiceDatasLength());

        Voice read = data.voiceDatas(0);
        assertEquals(text1.length, read.textSize());
        assertEquals(5, read.voiceSize());
        assertArrayEquals(text1, bytes(read.textAsByteBuffer()));
        assertArrayEquals(voice1, bytes(read.voiceAsByteBuffer()));
        assertEquals(3, read.voiceVector().get(2));

        Voice other = data.voiceDatasVector().get(1);
        // sizes are unsigned 16-bit: 70000 keeps its low bits
        assertEquals(70000 - 65536, other.textSize());
        assertArrayEquals(text2, bytes(other.textAsByteBuffer()));
        assertEquals(0, other.voiceLength());
        // The absent vector reads as null, and its length as 0.
        assertNull(other.voiceVector());
        assertNull(other.voiceAsByteBuffer());
    }

    /** A size-prefixed buffer carries its length first; absent header fields read as defaults. */
    @Test
    public void sizePrefixedBufferAndDefaults() {
        FlatBufferBuilder builder = new FlatBufferBuilder(16);
        Header.startHeader(builder);
        // The header table is ended with no fields added, so every field reads its default.
        int header = Header.endHeader(builder);
        OfflineData.startOfflineData(builder);
        OfflineData.addHeader(builder, header);
        int root = OfflineData.endOfflineData(builder);
        // This variant writes a 4-byte little-endian length before the root.
        OfflineData.finishSizePrefixedOfflineDataBuffer(builder, root);

        ByteBuffer buffer = builder.dataBuffer();
        int size = buffer.order(java.nio.ByteOrder.LITTLE_ENDIAN).getInt(buffer.position());
        // The prefix counts every byte that follows it.
        assertEquals(buffer.remaining() - 4, size);
        // Skipping past the prefix leaves the position at the root offset.
        buffer.position(buffer.position() + 4);
        OfflineData data = OfflineData.getRootAsOfflineData(buffer);

        assertEquals(0L, data.header().version());
        // Unset fields give 0 for scalars and null for the string.
        assertNull(data.header().personCode());
        assertEquals(0, data.header().reservedLength());
        assertEquals(0, data.voiceDatasLength());
        // voiceDataEnd was never added, so it reads 0.
        assertEquals(0L, data.voiceDataEnd());
    }
}

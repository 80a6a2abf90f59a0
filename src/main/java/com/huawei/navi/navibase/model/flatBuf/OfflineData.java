/*
 * Root table of a FlatBuffers buffer, tying together a Header table, a vector of Voice tables and
 * an unsigned 32-bit value. Reading starts at getRootAsOfflineData; header() and voiceDatas(j)
 * then follow stored relative offsets into the nested tables. Building runs bottom-up: the Header
 * and each Voice are ended first, their offsets are gathered into the vector, and then this table
 * is ended and passed to one of the finish methods.
 */
package com.huawei.navi.navibase.model.flatBuf;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.Constants;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class OfflineData extends Table {
  public static void ValidateVersion() { Constants.FLATBUFFERS_1_12_0(); }
  public static OfflineData getRootAsOfflineData(ByteBuffer _bb) { return getRootAsOfflineData(_bb, new OfflineData()); }
  /**
   * Expects the root offset at the buffer's position, so a size-prefixed buffer must have its
   * prefix skipped first.
   */
  public static OfflineData getRootAsOfflineData(ByteBuffer _bb, OfflineData obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public OfflineData __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  public Header header() { return header(new Header()); }
  /**
   * Returns null rather than an empty Header when the field is absent; passing obj reuses it
   * instead of allocating.
   */
  public Header header(Header obj) { int o = __offset(4); return o != 0 ? obj.__assign(__indirect(o + bb_pos), bb) : null; }
  public Voice voiceDatas(int j) { return voiceDatas(new Voice(), j); }
  /**
   * Each vector slot is 4 bytes holding a relative offset, which __indirect turns into the Voice
   * table's position; j must be below voiceDatasLength().
   */
  public Voice voiceDatas(Voice obj, int j) { int o = __offset(6); return o != 0 ? obj.__assign(__indirect(__vector(o) + j * 4), bb) : null; }
  public int voiceDatasLength() { int o = __offset(6); return o != 0 ? __vector_len(o) : 0; }
  public Voice.Vector voiceDatasVector() { return voiceDatasVector(new Voice.Vector()); }
  public Voice.Vector voiceDatasVector(Voice.Vector obj) { int o = __offset(6); return o != 0 ? obj.__assign(__vector(o), 4, bb) : null; }
  /**
   * Read as unsigned, so the stored int -1 comes back as 4294967295.
   */
  public long voiceDataEnd() { int o = __offset(8); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }

  public static int createOfflineData(FlatBufferBuilder builder,
      int headerOffset,
      int voiceDatasOffset,
      long voiceDataEnd) {
    builder.startTable(3);
    OfflineData.addVoiceDataEnd(builder, voiceDataEnd);
    OfflineData.addVoiceDatas(builder, voiceDatasOffset);
    OfflineData.addHeader(builder, headerOffset);
    return OfflineData.endOfflineData(builder);
  }

  public static void startOfflineData(FlatBufferBuilder builder) { builder.startTable(3); }
  public static void addHeader(FlatBufferBuilder builder, int headerOffset) { builder.addOffset(0, headerOffset, 0); }
  public static void addVoiceDatas(FlatBufferBuilder builder, int voiceDatasOffset) { builder.addOffset(1, voiceDatasOffset, 0); }
  /**
   * The builder writes back to front, so pushing offsets from the last to the first leaves data[0]
   * at index 0.
   */
  public static int createVoiceDatasVector(FlatBufferBuilder builder, int[] data) { builder.startVector(4, data.length, 4); for (int i = data.length - 1; i >= 0; i--) builder.addOffset(data[i]); return builder.endVector(); }
  public static void startVoiceDatasVector(FlatBufferBuilder builder, int numElems) { builder.startVector(4, numElems, 4); }
  /**
   * Keeps only the low 32 bits of the long, which voiceDataEnd() reads back as unsigned.
   */
  public static void addVoiceDataEnd(FlatBufferBuilder builder, long voiceDataEnd) { builder.addInt(2, (int)voiceDataEnd, 0); }
  public static int endOfflineData(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }
  /**
   * The offset is usually the one from endOfflineData; afterwards the builder's bytes can be read
   * with getRootAsOfflineData.
   */
  public static void finishOfflineDataBuffer(FlatBufferBuilder builder, int offset) { builder.finish(offset); }
  /**
   * Puts a 4-byte length ahead of the data, which the reader has to skip, or it takes that length
   * as the root offset.
   */
  public static void finishSizePrefixedOfflineDataBuffer(FlatBufferBuilder builder, int offset) { builder.finishSizePrefixed(offset); }

  public static final class Vector extends BaseVector {
    public Vector __assign(int _vector, int _element_size, ByteBuffer _bb) { __reset(_vector, _element_size, _bb); return this; }

    public OfflineData get(int j) { return get(new OfflineData(), j); }
    public OfflineData get(OfflineData obj, int j) {  return obj.__assign(Table.__indirect(__element(j), bb), bb); }
  }
}

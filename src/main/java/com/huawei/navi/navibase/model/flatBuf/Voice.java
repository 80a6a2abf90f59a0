/*
 * Reads and writes a FlatBuffers table with two unsigned 16-bit sizes and two byte vectors.
 * Missing fields read as 0, a length of 0 or null. Each byte vector can be read one byte at a
 * time, through a ByteVector, or as a ByteBuffer view. OfflineData keeps these tables in its
 * voiceDatas vector, so each one must be ended with endVoice before that vector is built.
 */
package com.huawei.navi.navibase.model.flatBuf;

import com.google.flatbuffers.BaseVector;
import com.google.flatbuffers.ByteVector;
import com.google.flatbuffers.Constants;
import com.google.flatbuffers.FlatBufferBuilder;
import com.google.flatbuffers.Table;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

@SuppressWarnings("unused")
public final class Voice extends Table {
  public static void ValidateVersion() { Constants.FLATBUFFERS_1_12_0(); }
  public static Voice getRootAsVoice(ByteBuffer _bb) { return getRootAsVoice(_bb, new Voice()); }
  public static Voice getRootAsVoice(ByteBuffer _bb, Voice obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Voice __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * The mask reads the stored short as 0 to 65535, so -1 comes back as 65535.
   */
  public int textSize() { int o = __offset(4); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
  public int voiceSize() { int o = __offset(6); return o != 0 ? bb.getShort(o + bb_pos) & 0xFFFF : 0; }
  /**
   * j must be below textLength(); the element is read at the vector start plus j bytes.
   */
  public byte text(int j) { int o = __offset(8); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }
  public int textLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public ByteVector textVector() { return textVector(new ByteVector()); }
  public ByteVector textVector(ByteVector obj) { int o = __offset(8); return o != 0 ? obj.__assign(__vector(o), bb) : null; }
  /**
   * Gives a window over the text bytes in the backing buffer, or null when the field is absent.
   */
  public ByteBuffer textAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer textInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }
  /**
   * Same layout as text, in slot 10; j must be below voiceLength().
   */
  public byte voice(int j) { int o = __offset(10); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }
  public int voiceLength() { int o = __offset(10); return o != 0 ? __vector_len(o) : 0; }
  public ByteVector voiceVector() { return voiceVector(new ByteVector()); }
  public ByteVector voiceVector(ByteVector obj) { int o = __offset(10); return o != 0 ? obj.__assign(__vector(o), bb) : null; }
  public ByteBuffer voiceAsByteBuffer() { return __vector_as_bytebuffer(10, 1); }
  public ByteBuffer voiceInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 10, 1); }

  public static int createVoice(FlatBufferBuilder builder,
      int textSize,
      int voiceSize,
      int textOffset,
      int voiceOffset) {
    // The two 4-byte offsets are added before the two 2-byte shorts, which keeps alignment padding
    // small.
    builder.startTable(4);
    Voice.addVoice(builder, voiceOffset);
    Voice.addText(builder, textOffset);
    Voice.addVoiceSize(builder, voiceSize);
    Voice.addTextSize(builder, textSize);
    return Voice.endVoice(builder);
  }

  public static void startVoice(FlatBufferBuilder builder) { builder.startTable(4); }
  /**
   * The cast keeps the low 16 bits: 70000 is stored as 4464, and 65535 as -1, which textSize()
   * reads back as 65535.
   */
  public static void addTextSize(FlatBufferBuilder builder, int textSize) { builder.addShort(0, (short)textSize, 0); }
  public static void addVoiceSize(FlatBufferBuilder builder, int voiceSize) { builder.addShort(1, (short)voiceSize, 0); }
  /**
   * textOffset must come from createTextVector or a finished startTextVector on this builder, made
   * before startVoice.
   */
  public static void addText(FlatBufferBuilder builder, int textOffset) { builder.addOffset(2, textOffset, 0); }
  public static int createTextVector(FlatBufferBuilder builder, byte[] data) { return builder.createByteVector(data); }
  public static int createTextVector(FlatBufferBuilder builder, ByteBuffer data) { return builder.createByteVector(data); }
  /**
   * After this, add the bytes last to first and close with endVector, and do not start any other
   * table or vector before then.
   */
  public static void startTextVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static void addVoice(FlatBufferBuilder builder, int voiceOffset) { builder.addOffset(3, voiceOffset, 0); }
  public static int createVoiceVector(FlatBufferBuilder builder, byte[] data) { return builder.createByteVector(data); }
  public static int createVoiceVector(FlatBufferBuilder builder, ByteBuffer data) { return builder.createByteVector(data); }
  public static void startVoiceVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static int endVoice(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  /**
   * OfflineData.voiceDatasVector uses this with an element size of 4; get(j) follows element j's
   * relative offset to a Voice table.
   */
  public static final class Vector extends BaseVector {
    public Vector __assign(int _vector, int _element_size, ByteBuffer _bb) { __reset(_vector, _element_size, _bb); return this; }

    public Voice get(int j) { return get(new Voice(), j); }
    public Voice get(Voice obj, int j) {  return obj.__assign(Table.__indirect(__element(j), bb), bb); }
  }
}

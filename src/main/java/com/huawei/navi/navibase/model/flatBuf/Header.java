/*
 * Reads and writes a FlatBuffers table of three fields: an unsigned 32-bit version, a string and a
 * byte vector. Readers find each field through its vtable slot and return 0 or null when the field
 * is absent. Writers go through FlatBufferBuilder, and the string and vector must be finished
 * before the table is started. OfflineData holds one such table in its first field.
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
public final class Header extends Table {
  /**
   * Referencing this runtime constant makes the class fail to link against a FlatBuffers library
   * that lacks it.
   */
  public static void ValidateVersion() { Constants.FLATBUFFERS_1_12_0(); }
  public static Header getRootAsHeader(ByteBuffer _bb) { return getRootAsHeader(_bb, new Header()); }
  /**
   * Switches the caller's buffer to little-endian, then adds the root offset stored at the
   * buffer's position to that position to find the table.
   */
  public static Header getRootAsHeader(ByteBuffer _bb, Header obj) { _bb.order(ByteOrder.LITTLE_ENDIAN); return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)); }
  public void __init(int _i, ByteBuffer _bb) { __reset(_i, _bb); }
  public Header __assign(int _i, ByteBuffer _bb) { __init(_i, _bb); return this; }

  /**
   * Slot 4 is field 0; the mask widens the int unsigned, so a stored -1 reads back as 4294967295.
   */
  public long version() { int o = __offset(4); return o != 0 ? (long)bb.getInt(o + bb_pos) & 0xFFFFFFFFL : 0L; }
  public String personCode() { int o = __offset(6); return o != 0 ? __string(o + bb_pos) : null; }
  public ByteBuffer personCodeAsByteBuffer() { return __vector_as_bytebuffer(6, 1); }
  public ByteBuffer personCodeInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 6, 1); }
  /**
   * j must be below reservedLength(); element j sits j bytes past the vector start.
   */
  public byte reserved(int j) { int o = __offset(8); return o != 0 ? bb.get(__vector(o) + j * 1) : 0; }
  public int reservedLength() { int o = __offset(8); return o != 0 ? __vector_len(o) : 0; }
  public ByteVector reservedVector() { return reservedVector(new ByteVector()); }
  public ByteVector reservedVector(ByteVector obj) { int o = __offset(8); return o != 0 ? obj.__assign(__vector(o), bb) : null; }
  public ByteBuffer reservedAsByteBuffer() { return __vector_as_bytebuffer(8, 1); }
  public ByteBuffer reservedInByteBuffer(ByteBuffer _bb) { return __vector_in_bytebuffer(_bb, 8, 1); }

  /**
   * Both offsets must come from a string and a vector already finished on this builder, since a
   * table cannot be open while they are built.
   */
  public static int createHeader(FlatBufferBuilder builder,
      long version,
      int personCodeOffset,
      int reservedOffset) {
    builder.startTable(3);
    Header.addReserved(builder, reservedOffset);
    Header.addPersonCode(builder, personCodeOffset);
    Header.addVersion(builder, version);
    return Header.endHeader(builder);
  }

  public static void startHeader(FlatBufferBuilder builder) { builder.startTable(3); }
  /**
   * The cast keeps the low 32 bits, so 4294967296 is stored as 0; a value equal to the default 0
   * is normally skipped and still reads back as 0.
   */
  public static void addVersion(FlatBufferBuilder builder, long version) { builder.addInt(0, (int)version, 0); }
  public static void addPersonCode(FlatBufferBuilder builder, int personCodeOffset) { builder.addOffset(1, personCodeOffset, 0); }
  public static void addReserved(FlatBufferBuilder builder, int reservedOffset) { builder.addOffset(2, reservedOffset, 0); }
  public static int createReservedVector(FlatBufferBuilder builder, byte[] data) { return builder.createByteVector(data); }
  public static int createReservedVector(FlatBufferBuilder builder, ByteBuffer data) { return builder.createByteVector(data); }
  public static void startReservedVector(FlatBufferBuilder builder, int numElems) { builder.startVector(1, numElems, 1); }
  public static int endHeader(FlatBufferBuilder builder) {
    int o = builder.endTable();
    return o;
  }

  /**
   * get(j) follows element j's stored relative offset to a Header table.
   */
  public static final class Vector extends BaseVector {
    public Vector __assign(int _vector, int _element_size, ByteBuffer _bb) { __reset(_vector, _element_size, _bb); return this; }

    public Header get(int j) { return get(new Header(), j); }
    public Header get(Header obj, int j) {  return obj.__assign(Table.__indirect(__element(j), bb), bb); }
  }
}

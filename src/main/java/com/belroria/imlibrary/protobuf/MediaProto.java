/*
 * Converts two message types, Media and DivTime, between Java objects and the protocol buffers
 * binary wire format. Media holds a string id, a repeated list of DivTime entries, a repeated
 * string list and two int32 positions; DivTime holds five int32 values and one bytes field. Built
 * messages are immutable: callers make one through its nested Builder (newBuilder, setters, build)
 * or through the static parseFrom methods, which all go through the type's shared PARSER and its
 * private stream-reading constructor. Output runs through writeTo and getSerializedSize, which
 * skip fields holding their default value and cache the computed size. A static block at the end
 * builds the file descriptor and the per-message field accessor tables, which getDescriptor,
 * internalGetFieldAccessorTable and the reflective setField-style calls depend on.
 */
package com.belroria.imlibrary.protobuf;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.LazyStringArrayList;
import com.google.protobuf.LazyStringList;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolStringList;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

public final class MediaProto {
  private MediaProto() {}
  /**
   * Adds nothing to the registry, because the body is empty; the ExtensionRegistry overload below
   * only forwards here, so both can be called without effect.
   */
  public static void registerAllExtensions(
      ExtensionRegistryLite registry) {
  }

  public static void registerAllExtensions(
      ExtensionRegistry registry) {
    registerAllExtensions(
        (ExtensionRegistryLite) registry);
  }
  /**
   * Read-only view that both Media and Media.Builder implement, so code that only reads fields can
   * accept either a finished message or a builder still being filled.
   */
  public interface MediaOrBuilder extends
      // @@protoc_insertion_point(interface_extends:Media)
      MessageOrBuilder {

    /**
     * <code>string mediaId = 1;</code>
     * @return The mediaId.
     */
    String getMediaId();
    /**
     * <code>string mediaId = 1;</code>
     * @return The bytes for mediaId.
     */
    ByteString
        getMediaIdBytes();

    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    java.util.List<DivTime> 
        getDivTimeList();
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    DivTime getDivTime(int index);
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    int getDivTimeCount();
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    java.util.List<? extends DivTimeOrBuilder> 
        getDivTimeOrBuilderList();
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    DivTimeOrBuilder getDivTimeOrBuilder(
        int index);

    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @return A list containing the meidaIdList.
     */
    java.util.List<String>
        getMeidaIdListList();
    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @return The count of meidaIdList.
     */
    int getMeidaIdListCount();
    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @param index The index of the element to return.
     * @return The meidaIdList at the given index.
     */
    String getMeidaIdList(int index);
    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @param index The index of the value to return.
     * @return The meidaIdList at the given index.
     */
    ByteString
        getMeidaIdListBytes(int index);

    /**
     * <code>int32 oldPos = 4;</code>
     * @return The oldPos.
     */
    int getOldPos();

    /**
     * <code>int32 newPos = 5;</code>
     * @return The newPos.
     */
    int getNewPos();
  }
  /**
   * Protobuf type {@code Media}
   */
  public  static final class Media extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:Media)
      MediaOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use Media.newBuilder() to construct.
    private Media(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Default constructor used for DEFAULT_INSTANCE and as the start of parsing: sets the proto3
     * defaults of empty string, immutable empty list and shared empty string list. Those shared
     * empties are replaced, never modified, when elements arrive.
     */
    private Media() {
      mediaId_ = "";
      divTime_ = java.util.Collections.emptyList();
      meidaIdList_ = LazyStringArrayList.EMPTY;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads tag/value pairs until end of input. Each tag is (field number << 3) | wire type, so 10
     * = (1<<3)|2 is length-delimited field 1, 18 and 26 are fields 2 and 3, while 32 = (4<<3)|0
     * and 40 = (5<<3)|0 are varint fields 4 and 5.
     */
    private Media(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      // A null registry fails with NullPointerException before any bytes are read.
      Objects.requireNonNull(extensionRegistry);
      // Tracks which repeated lists this parse has already swapped for a fresh mutable list:
      // 0x00000002 for divTime_ and 0x00000004 for meidaIdList_. The same bits drive the freezing
      // step in the finally block.
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // readTag returns 0 once the input is exhausted, which the case 0 branch turns into loop
          // exit.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 10: {
              // Invalid UTF-8 makes readStringRequireUtf8 throw InvalidProtocolBufferException. If
              // field 1 appears more than once, each later value overwrites the earlier one, so
              // the last one wins.
              String s = input.readStringRequireUtf8();

              mediaId_ = s;
              break;
            }
            case 18: {
              // The first divTime entry replaces the immutable empty default with an ArrayList;
              // later entries append, so entries keep their wire order even when interleaved with
              // other fields.
              if (!((mutable_bitField0_ & 0x00000002) != 0)) {
                divTime_ = new ArrayList<DivTime>();
                mutable_bitField0_ |= 0x00000002;
              }
              divTime_.add(
                  input.readMessage(DivTime.parser(), extensionRegistry));
              break;
            }
            case 26: {
              String s = input.readStringRequireUtf8();
              // Same lazy swap as for divTime_, using bit 0x00000004, so a message with no field 3
              // entries keeps the shared empty list and allocates nothing.
              if (!((mutable_bitField0_ & 0x00000004) != 0)) {
                meidaIdList_ = new LazyStringArrayList();
                mutable_bitField0_ |= 0x00000004;
              }
              meidaIdList_.add(s);
              break;
            }
            case 32: {

              // readInt32 reads a varint and keeps the low 32 bits; as with field 1, a repeated
              // occurrence overwrites the previous value.
              oldPos_ = input.readInt32();
              break;
            }
            case 40: {

              newPos_ = input.readInt32();
              break;
            }
            // Tags this switch does not know are kept in unknownFields so writeTo can emit them
            // again; parseUnknownField returns false on an end-group tag, which also ends the
            // loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaching the half-filled message lets Builder.mergeFrom recover every field read before
        // the failure.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        // Any other read failure from the underlying stream is wrapped so callers see one
        // exception type, again carrying the partial message.
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on success and failure alike: lists this parse created are wrapped read-only, so
        // neither a finished message nor a partial one attached to an exception can be changed
        // through its getters. When the bit is clear the field still holds an already immutable
        // default.
        if (((mutable_bitField0_ & 0x00000002) != 0)) {
          divTime_ = Collections.unmodifiableList(divTime_);
        }
        if (((mutable_bitField0_ & 0x00000004) != 0)) {
          meidaIdList_ = meidaIdList_.getUnmodifiableView();
        }
        // Unknown fields are frozen into an immutable set at the same point, for the same reason.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    /**
     * Returns the descriptor assigned in the outer static block; it is null only if that block has
     * not finished.
     */
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MediaProto.internal_static_Media_descriptor;
    }

    /**
     * Binds the reflective accessor table to Media and its Builder on first use; later calls reuse
     * the initialized table.
     */
    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MediaProto.internal_static_Media_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              Media.class, Builder.class);
    }

    private int bitField0_;
    public static final int MEDIAID_FIELD_NUMBER = 1;
    /**
     * Holds either a String or a ByteString holding UTF-8; the two getters below convert between
     * the forms and cache the result here, so each conversion happens at most once per direction.
     */
    private volatile Object mediaId_;
    /**
     * <code>string mediaId = 1;</code>
     * @return The mediaId.
     */
    @Override
    public String getMediaId() {
      // A message parsed from bytes first holds the String form directly, because the parser
      // already decoded it; the ByteString branch covers values set through setMediaIdBytes.
      Object ref = mediaId_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs = 
            (ByteString) ref;
        String s = bs.toStringUtf8();
        mediaId_ = s;
        return s;
      }
    }
    /**
     * <code>string mediaId = 1;</code>
     * @return The bytes for mediaId.
     */
    @Override
    public ByteString
        getMediaIdBytes() {
      // Encodes the String to UTF-8 once and caches it; writeTo and getSerializedSize both call
      // this, so the second call reuses the cached bytes.
      Object ref = mediaId_;
      if (ref instanceof String) {
        ByteString b = 
            ByteString.copyFromUtf8(
                (String) ref);
        mediaId_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int DIVTIME_FIELD_NUMBER = 2;
    /**
     * Always either the immutable empty default or a read-only wrapper, so the getters below can
     * hand out the field itself without copying.
     */
    private java.util.List<DivTime> divTime_;
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    @Override
    public java.util.List<DivTime> getDivTimeList() {
      return divTime_;
    }
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    @Override
    public java.util.List<? extends DivTimeOrBuilder> 
        getDivTimeOrBuilderList() {
      // Returns the same list under the view type; that works because DivTime implements
      // DivTimeOrBuilder.
      return divTime_;
    }
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    @Override
    public int getDivTimeCount() {
      return divTime_.size();
    }
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    @Override
    public DivTime getDivTime(int index) {
      // An index outside 0 to count - 1 throws IndexOutOfBoundsException from the list.
      return divTime_.get(index);
    }
    /**
     * <code>repeated .DivTime divTime = 2;</code>
     */
    @Override
    public DivTimeOrBuilder getDivTimeOrBuilder(
        int index) {
      return divTime_.get(index);
    }

    public static final int MEIDAIDLIST_FIELD_NUMBER = 3;
    /**
     * Each element may be stored as String or as UTF-8 ByteString; get converts on demand and
     * getByteString returns the byte form.
     */
    private LazyStringList meidaIdList_;
    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @return A list containing the meidaIdList.
     */
    public ProtocolStringList
        getMeidaIdListList() {
      // Handed out directly because it is either the shared empty list or a read-only view set by
      // the parsing constructor or by buildPartial.
      return meidaIdList_;
    }
    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @return The count of meidaIdList.
     */
    @Override
    public int getMeidaIdListCount() {
      return meidaIdList_.size();
    }
    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @param index The index of the element to return.
     * @return The meidaIdList at the given index.
     */
    @Override
    public String getMeidaIdList(int index) {
      return meidaIdList_.get(index);
    }
    /**
     * <code>repeated string meidaIdList = 3;</code>
     * @param index The index of the value to return.
     * @return The meidaIdList at the given index.
     */
    @Override
    public ByteString
        getMeidaIdListBytes(int index) {
      return meidaIdList_.getByteString(index);
    }

    public static final int OLDPOS_FIELD_NUMBER = 4;
    private int oldPos_;
    /**
     * <code>int32 oldPos = 4;</code>
     * @return The oldPos.
     */
    @Override
    public int getOldPos() {
      return oldPos_;
    }

    public static final int NEWPOS_FIELD_NUMBER = 5;
    private int newPos_;
    /**
     * <code>int32 newPos = 5;</code>
     * @return The newPos.
     */
    @Override
    public int getNewPos() {
      return newPos_;
    }

    /**
     * Cache for isInitialized: -1 means not yet checked, 1 true, 0 false. With no required fields
     * the check always settles on 1.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields in field-number order. Empty strings and zero ints are skipped because they
     * are the proto3 defaults, so an all-default message writes only its unknown fields. Repeated
     * fields write one tagged entry per element.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (!getMediaIdBytes().isEmpty()) {
        // getMediaIdBytes on the line above leaves the ByteString cached in mediaId_, so
        // writeString here finds the byte form and does not encode again.
        GeneratedMessageV3.writeString(output, 1, mediaId_);
      }
      for (int i = 0; i < divTime_.size(); i++) {
        // writeMessage writes a length prefix from the entry's getSerializedSize, then the entry's
        // own bytes.
        output.writeMessage(2, divTime_.get(i));
      }
      for (int i = 0; i < meidaIdList_.size(); i++) {
        // getRaw yields whichever form is stored, String or ByteString, without converting it.
        GeneratedMessageV3.writeString(output, 3, meidaIdList_.getRaw(i));
      }
      if (oldPos_ != 0) {
        output.writeInt32(4, oldPos_);
      }
      if (newPos_ != 0) {
        output.writeInt32(5, newPos_);
      }
      // Unknown fields go last, so data kept during parsing is carried through a parse-then-write
      // round trip.
      unknownFields.writeTo(output);
    }

    /**
     * The size is computed once and cached in memoizedSize, where -1 means not yet computed;
     * caching holds because the message cannot change. The sum must match exactly what writeTo
     * emits, since parents use it as the length prefix.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (!getMediaIdBytes().isEmpty()) {
        // For example a mediaId of "abc" costs 1 tag byte + 1 length byte + 3 data bytes = 5.
        size += GeneratedMessageV3.computeStringSize(1, mediaId_);
      }
      for (int i = 0; i < divTime_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, divTime_.get(i));
      }
      {
        int dataSize = 0;
        for (int i = 0; i < meidaIdList_.size(); i++) {
          // computeStringSizeNoTag counts a length varint plus the UTF-8 bytes; the elements "ab"
          // and "c" give (1 + 2) + (1 + 1) = 5.
          dataSize += computeStringSizeNoTag(meidaIdList_.getRaw(i));
        }
        size += dataSize;
        // Adds one tag byte per element because tag 26 fits in a single varint byte; the example
        // above grows from 5 to 7.
        size += 1 * getMeidaIdListList().size();
      }
      if (oldPos_ != 0) {
        // computeInt32Size counts the tag plus the varint: 300 takes 1 + 2 = 3 bytes, while a
        // negative value takes 1 + 10 = 11 because int32 is sign-extended to 64 bits on the wire.
        size += CodedOutputStream
          .computeInt32Size(4, oldPos_);
      }
      if (newPos_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(5, newPos_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Two Media objects are equal when all five fields and the unknown fields match; comparison
     * with any other type is left to the superclass. Lists are compared by List.equals, so element
     * order matters.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof Media)) {
        return super.equals(obj);
      }
      Media other = (Media) obj;

      // Comparing as String makes a value held as ByteString equal to the same text held as
      // String.
      if (!getMediaId()
          .equals(other.getMediaId())) return false;
      if (!getDivTimeList()
          .equals(other.getDivTimeList())) return false;
      if (!getMeidaIdListList()
          .equals(other.getMeidaIdListList())) return false;
      if (getOldPos()
          != other.getOldPos()) return false;
      if (getNewPos()
          != other.getNewPos()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Mixes the descriptor, each field number and each value with the primes 41, 19, 37, 53 and
     * 29, caching the result in memoizedHashCode. A value of 0 counts as not yet computed, so a
     * hash that happens to be 0 is recomputed on every call but stays correct.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + MEDIAID_FIELD_NUMBER;
      hash = (53 * hash) + getMediaId().hashCode();
      // Repeated fields add to the hash only when non-empty, so an empty list hashes the same as
      // an absent one, matching equals.
      if (getDivTimeCount() > 0) {
        hash = (37 * hash) + DIVTIME_FIELD_NUMBER;
        hash = (53 * hash) + getDivTimeList().hashCode();
      }
      if (getMeidaIdListCount() > 0) {
        hash = (37 * hash) + MEIDAIDLIST_FIELD_NUMBER;
        hash = (53 * hash) + getMeidaIdListList().hashCode();
      }
      hash = (37 * hash) + OLDPOS_FIELD_NUMBER;
      hash = (53 * hash) + getOldPos();
      hash = (37 * hash) + NEWPOS_FIELD_NUMBER;
      hash = (53 * hash) + getNewPos();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * Every parseFrom overload hands its input to PARSER; the array, ByteString and ByteBuffer
     * forms report bad data as InvalidProtocolBufferException.
     */
    public static Media parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Media parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Media parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Media parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static Media parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static Media parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    /**
     * Stream-based overloads go through parseWithIOException, which lets a stream read failure
     * surface as a plain IOException instead of wrapped in a parse exception.
     */
    public static Media parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Media parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first and then exactly that many bytes, so several messages can
     * be read one after another from a single stream; it returns null at a clean end of stream.
     */
    public static Media parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static Media parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static Media parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static Media parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * The default instance's toBuilder returns an empty Builder, so this yields a builder with
     * every field at its default.
     */
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    /**
     * Copies the prototype's fields into a fresh builder through mergeFrom; default-valued fields
     * of the prototype copy nothing.
     */
    public static Builder newBuilder(Media prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance has nothing to merge, so the merge step is skipped for it.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    /**
     * Used when this message is edited as a nested field of another builder; the parent is told of
     * later changes so its own cached state stays current.
     */
    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code Media}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:Media)
        MediaOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MediaProto.internal_static_Media_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MediaProto.internal_static_Media_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                Media.class, Builder.class);
      }

      /**
       * Builder keeps its own mutable copy of each field and turns it into an immutable Media in
       * buildPartial; it is not thread-safe, and its lists are shared with built messages until
       * the next edit copies them.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * When the library's alwaysUseFieldBuilders flag is set, the divTime field builder is
       * created at once instead of on first use; otherwise nothing happens.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
          getDivTimeFieldBuilder();
        }
      }
      /**
       * Resets every field to its default; divTime is cleared through whichever store is active,
       * and clearing the mutable bits makes the next add start from a fresh copy.
       */
      @Override
      public Builder clear() {
        super.clear();
        mediaId_ = "";

        if (divTimeBuilder_ == null) {
          divTime_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          divTimeBuilder_.clear();
        }
        meidaIdList_ = LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        oldPos_ = 0;

        newPos_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return MediaProto.internal_static_Media_descriptor;
      }

      @Override
      public Media getDefaultInstanceForType() {
        return Media.getDefaultInstance();
      }

      @Override
      public Media build() {
        // isInitialized is always true for this type, so build never throws here and behaves like
        // buildPartial.
        Media result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public Media buildPartial() {
        // Hands the builder's lists to the result without copying. Wrapping them read-only and
        // clearing the mutable bits means the next builder edit copies first, so the built message
        // never sees later changes.
        Media result = new Media(this);
        result.mediaId_ = mediaId_;
        if (divTimeBuilder_ == null) {
          if (((bitField0_ & 0x00000002) != 0)) {
            divTime_ = Collections.unmodifiableList(divTime_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.divTime_ = divTime_;
        } else {
          // With a field builder active, the list is assembled from its entries, building any
          // nested builders still open.
          result.divTime_ = divTimeBuilder_.build();
        }
        if (((bitField0_ & 0x00000004) != 0)) {
          meidaIdList_ = meidaIdList_.getUnmodifiableView();
          bitField0_ = (bitField0_ & ~0x00000004);
        }
        result.meidaIdList_ = meidaIdList_;
        result.oldPos_ = oldPos_;
        result.newPos_ = newPos_;
        // The message keeps no ownership bits of its own, so its copy is zeroed.
        result.bitField0_ = 0;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      /**
       * A Media argument takes the typed merge below; any other message type falls back to the
       * superclass's reflection-based merge, which works field by field through the descriptors.
       */
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof Media) {
          return mergeFrom((Media)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging the default instance changes nothing. Otherwise singular fields are overwritten
       * only when the other side holds a non-default value and repeated fields are appended: with
       * oldPos 3 here, merging an oldPos of 0 keeps 3 while merging 7 gives 7.
       */
      public Builder mergeFrom(Media other) {
        if (other == Media.getDefaultInstance()) return this;
        if (!other.getMediaId().isEmpty()) {
          // The raw field is copied, String or ByteString, so no conversion is done while merging.
          mediaId_ = other.mediaId_;
          onChanged();
        }
        if (divTimeBuilder_ == null) {
          if (!other.divTime_.isEmpty()) {
            // An empty builder list simply adopts the other message's immutable list without
            // copying; clearing the mutable bit makes the next edit copy it first.
            if (divTime_.isEmpty()) {
              divTime_ = other.divTime_;
              bitField0_ = (bitField0_ & ~0x00000002);
            } else {
              // Otherwise this builder's list is made mutable and the other's entries are appended
              // after the existing ones.
              ensureDivTimeIsMutable();
              divTime_.addAll(other.divTime_);
            }
            onChanged();
          }
        } else {
          if (!other.divTime_.isEmpty()) {
            // A field builder holding no entries is disposed and replaced by the adopted list,
            // then recreated only if the alwaysUseFieldBuilders flag demands it.
            if (divTimeBuilder_.isEmpty()) {
              divTimeBuilder_.dispose();
              divTimeBuilder_ = null;
              divTime_ = other.divTime_;
              bitField0_ = (bitField0_ & ~0x00000002);
              divTimeBuilder_ = 
                GeneratedMessageV3.alwaysUseFieldBuilders ?
                   getDivTimeFieldBuilder() : null;
            } else {
              divTimeBuilder_.addAllMessages(other.divTime_);
            }
          }
        }
        // Same share-or-append rule as divTime, for the string list and its 0x00000004 bit.
        if (!other.meidaIdList_.isEmpty()) {
          if (meidaIdList_.isEmpty()) {
            meidaIdList_ = other.meidaIdList_;
            bitField0_ = (bitField0_ & ~0x00000004);
          } else {
            ensureMeidaIdListIsMutable();
            meidaIdList_.addAll(other.meidaIdList_);
          }
          onChanged();
        }
        if (other.getOldPos() != 0) {
          setOldPos(other.getOldPos());
        }
        if (other.getNewPos() != 0) {
          setNewPos(other.getNewPos());
        }
        // Unknown fields from the other message are merged into this builder's unknown fields as
        // well.
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * Parses a whole message first and then merges it. If parsing fails, the finally block still
       * merges the fields read before the failure, so the builder keeps partial data when the
       * exception propagates.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        Media parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (Media) e.getUnfinishedMessage();
          // unwrapIOException rethrows the underlying IOException if one caused the failure, and
          // otherwise the parse exception itself.
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      /**
       * Bit 0x00000002 means divTime_ is an ArrayList owned by this builder and bit 0x00000004 the
       * same for meidaIdList_; when a bit is clear the list may be shared with a built message and
       * must be copied before any change.
       */
      private int bitField0_;

      /**
       * Like the message field, holds a String or a UTF-8 ByteString and caches conversions in
       * place.
       */
      private Object mediaId_ = "";
      /**
       * <code>string mediaId = 1;</code>
       * @return The mediaId.
       */
      public String getMediaId() {
        Object ref = mediaId_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          mediaId_ = s;
          return s;
        } else {
          return (String) ref;
        }
      }
      /**
       * <code>string mediaId = 1;</code>
       * @return The bytes for mediaId.
       */
      public ByteString
          getMediaIdBytes() {
        Object ref = mediaId_;
        if (ref instanceof String) {
          ByteString b = 
              ByteString.copyFromUtf8(
                  (String) ref);
          mediaId_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }
      /**
       * <code>string mediaId = 1;</code>
       * @param value The mediaId to set.
       * @return This builder for chaining.
       */
      public Builder setMediaId(
          String value) {
        // A null value throws NullPointerException; onChanged notifies a parent builder if there
        // is one.
        Objects.requireNonNull(value);
        
        mediaId_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>string mediaId = 1;</code>
       * @return This builder for chaining.
       */
      public Builder clearMediaId() {
        
        // Resets to the default instance's value, the empty string.
        mediaId_ = getDefaultInstance().getMediaId();
        onChanged();
        return this;
      }
      /**
       * <code>string mediaId = 1;</code>
       * @param value The bytes for mediaId to set.
       * @return This builder for chaining.
       */
      public Builder setMediaIdBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        // checkByteStringIsUtf8 rejects invalid UTF-8 with IllegalArgumentException, so only valid
        // text is stored; decoding to String waits until getMediaId.
        checkByteStringIsUtf8(value);
        
        mediaId_ = value;
        onChanged();
        return this;
      }

      private java.util.List<DivTime> divTime_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write step: the first change after construction, merge or build copies the
       * possibly shared list into an owned ArrayList and sets bit 0x00000002.
       */
      private void ensureDivTimeIsMutable() {
        if (!((bitField0_ & 0x00000002) != 0)) {
          divTime_ = new ArrayList<DivTime>(divTime_);
          bitField0_ |= 0x00000002;
         }
      }

      /**
       * Once created, this replaces divTime_ (which is then null) as the only store for the
       * entries; every divTime method below branches on which of the two is active.
       */
      private RepeatedFieldBuilderV3<
          DivTime, DivTime.Builder, DivTimeOrBuilder> divTimeBuilder_;

      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public java.util.List<DivTime> getDivTimeList() {
        if (divTimeBuilder_ == null) {
          // Returned read-only so callers cannot change the list without the copy-on-write
          // bookkeeping.
          return java.util.Collections.unmodifiableList(divTime_);
        } else {
          return divTimeBuilder_.getMessageList();
        }
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public int getDivTimeCount() {
        if (divTimeBuilder_ == null) {
          return divTime_.size();
        } else {
          return divTimeBuilder_.getCount();
        }
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public DivTime getDivTime(int index) {
        if (divTimeBuilder_ == null) {
          return divTime_.get(index);
        } else {
          return divTimeBuilder_.getMessage(index);
        }
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder setDivTime(
          int index, DivTime value) {
        if (divTimeBuilder_ == null) {
          // The null check happens before ensureDivTimeIsMutable, so a null argument leaves the
          // list unchanged; an index outside the list throws IndexOutOfBoundsException.
          Objects.requireNonNull(value);
          ensureDivTimeIsMutable();
          divTime_.set(index, value);
          onChanged();
        } else {
          divTimeBuilder_.setMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder setDivTime(
          int index, DivTime.Builder builderForValue) {
        if (divTimeBuilder_ == null) {
          ensureDivTimeIsMutable();
          // The nested builder is built at this moment, so later changes to it do not reach this
          // list.
          divTime_.set(index, builderForValue.build());
          onChanged();
        } else {
          divTimeBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder addDivTime(DivTime value) {
        if (divTimeBuilder_ == null) {
          Objects.requireNonNull(value);
          ensureDivTimeIsMutable();
          divTime_.add(value);
          onChanged();
        } else {
          divTimeBuilder_.addMessage(value);
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder addDivTime(
          int index, DivTime value) {
        if (divTimeBuilder_ == null) {
          Objects.requireNonNull(value);
          ensureDivTimeIsMutable();
          divTime_.add(index, value);
          onChanged();
        } else {
          divTimeBuilder_.addMessage(index, value);
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder addDivTime(
          DivTime.Builder builderForValue) {
        if (divTimeBuilder_ == null) {
          ensureDivTimeIsMutable();
          divTime_.add(builderForValue.build());
          onChanged();
        } else {
          divTimeBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder addDivTime(
          int index, DivTime.Builder builderForValue) {
        if (divTimeBuilder_ == null) {
          ensureDivTimeIsMutable();
          divTime_.add(index, builderForValue.build());
          onChanged();
        } else {
          divTimeBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder addAllDivTime(
          Iterable<? extends DivTime> values) {
        if (divTimeBuilder_ == null) {
          ensureDivTimeIsMutable();
          // addAll adds the values in iteration order and checks each element for null.
          AbstractMessageLite.Builder.addAll(
              values, divTime_);
          onChanged();
        } else {
          divTimeBuilder_.addAllMessages(values);
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder clearDivTime() {
        if (divTimeBuilder_ == null) {
          // Returns to the shared empty list instead of emptying an owned one, so a list shared
          // with a built message is never touched.
          divTime_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          divTimeBuilder_.clear();
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public Builder removeDivTime(int index) {
        if (divTimeBuilder_ == null) {
          ensureDivTimeIsMutable();
          divTime_.remove(index);
          onChanged();
        } else {
          divTimeBuilder_.remove(index);
        }
        return this;
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public DivTime.Builder getDivTimeBuilder(
          int index) {
        // Forces the switch to the field builder; the returned nested builder edits the entry in
        // place, and the change shows up in this builder's list.
        return getDivTimeFieldBuilder().getBuilder(index);
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public DivTimeOrBuilder getDivTimeOrBuilder(
          int index) {
        if (divTimeBuilder_ == null) {
          return divTime_.get(index);  } else {
          return divTimeBuilder_.getMessageOrBuilder(index);
        }
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public java.util.List<? extends DivTimeOrBuilder> 
           getDivTimeOrBuilderList() {
        if (divTimeBuilder_ != null) {
          return divTimeBuilder_.getMessageOrBuilderList();
        } else {
          return java.util.Collections.unmodifiableList(divTime_);
        }
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public DivTime.Builder addDivTimeBuilder() {
        // Appends a default DivTime and returns its builder so the new entry can be filled in
        // place.
        return getDivTimeFieldBuilder().addBuilder(
            DivTime.getDefaultInstance());
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public DivTime.Builder addDivTimeBuilder(
          int index) {
        return getDivTimeFieldBuilder().addBuilder(
            index, DivTime.getDefaultInstance());
      }
      /**
       * <code>repeated .DivTime divTime = 2;</code>
       */
      public java.util.List<DivTime.Builder> 
           getDivTimeBuilderList() {
        return getDivTimeFieldBuilder().getBuilderList();
      }
      /**
       * Created lazily from the current list. It is passed whether that list is already owned, so
       * it can avoid copying it, plus the parent for change notices and the current clean state;
       * divTime_ is then nulled so the plain-list paths can no longer be taken.
       */
      private RepeatedFieldBuilderV3<
          DivTime, DivTime.Builder, DivTimeOrBuilder> 
          getDivTimeFieldBuilder() {
        if (divTimeBuilder_ == null) {
          divTimeBuilder_ = new RepeatedFieldBuilderV3<
              DivTime, DivTime.Builder, DivTimeOrBuilder>(
              divTime_,
              ((bitField0_ & 0x00000002) != 0),
              getParentForChildren(),
              isClean());
          divTime_ = null;
        }
        return divTimeBuilder_;
      }

      /**
       * Builder-side string list; starts as the shared empty list and is copied before any change
       * by the method below.
       */
      private LazyStringList meidaIdList_ = LazyStringArrayList.EMPTY;
      private void ensureMeidaIdListIsMutable() {
        if (!((bitField0_ & 0x00000004) != 0)) {
          // Copies the possibly shared list, including any ByteString elements, into an owned list
          // and marks it with bit 0x00000004.
          meidaIdList_ = new LazyStringArrayList(meidaIdList_);
          bitField0_ |= 0x00000004;
         }
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @return A list containing the meidaIdList.
       */
      public ProtocolStringList
          getMeidaIdListList() {
        // Handed out read-only so callers cannot skip the ownership bookkeeping.
        return meidaIdList_.getUnmodifiableView();
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @return The count of meidaIdList.
       */
      public int getMeidaIdListCount() {
        return meidaIdList_.size();
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @param index The index of the element to return.
       * @return The meidaIdList at the given index.
       */
      public String getMeidaIdList(int index) {
        return meidaIdList_.get(index);
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @param index The index of the value to return.
       * @return The meidaIdList at the given index.
       */
      public ByteString
          getMeidaIdListBytes(int index) {
        return meidaIdList_.getByteString(index);
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @param index The index to set the value at.
       * @param value The meidaIdList to set.
       * @return This builder for chaining.
       */
      public Builder setMeidaIdList(
          int index, String value) {
        // Null throws NullPointerException before anything is copied; an index outside the list
        // throws IndexOutOfBoundsException.
        Objects.requireNonNull(value);
        ensureMeidaIdListIsMutable();
        meidaIdList_.set(index, value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @param value The meidaIdList to add.
       * @return This builder for chaining.
       */
      public Builder addMeidaIdList(
          String value) {
        Objects.requireNonNull(value);
        ensureMeidaIdListIsMutable();
        meidaIdList_.add(value);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @param values The meidaIdList to add.
       * @return This builder for chaining.
       */
      public Builder addAllMeidaIdList(
          Iterable<String> values) {
        // The list is made mutable before addAll, which appends the values in order and checks
        // each element for null.
        ensureMeidaIdListIsMutable();
        AbstractMessageLite.Builder.addAll(
            values, meidaIdList_);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @return This builder for chaining.
       */
      public Builder clearMeidaIdList() {
        // Points back at the shared empty list and clears the ownership bit instead of emptying a
        // list that a built message may share.
        meidaIdList_ =
          LazyStringArrayList.EMPTY;
        bitField0_ = (bitField0_ & ~0x00000004);
        onChanged();
        return this;
      }
      /**
       * <code>repeated string meidaIdList = 3;</code>
       * @param value The bytes of the meidaIdList to add.
       * @return This builder for chaining.
       */
      public Builder addMeidaIdListBytes(
          ByteString value) {
        Objects.requireNonNull(value);
        // Bytes are checked for valid UTF-8 before being stored, so the list only ever holds text
        // that can be decoded.
        checkByteStringIsUtf8(value);
        
        ensureMeidaIdListIsMutable();
        meidaIdList_.add(value);
        onChanged();
        return this;
      }

      private int oldPos_ ;
      /**
       * <code>int32 oldPos = 4;</code>
       * @return The oldPos.
       */
      @Override
      public int getOldPos() {
        return oldPos_;
      }
      /**
       * <code>int32 oldPos = 4;</code>
       * @param value The oldPos to set.
       * @return This builder for chaining.
       */
      public Builder setOldPos(int value) {
        
        // Setting 0 has the same effect on output as clearOldPos, because zero is the default and
        // writeTo skips it.
        oldPos_ = value;
        onChanged();
        return this;
      }
      public Builder clearOldPos() {
        
        oldPos_ = 0;
        onChanged();
        return this;
      }

      private int newPos_ ;
      /**
       * <code>int32 newPos = 5;</code>
       * @return The newPos.
       */
      @Override
      public int getNewPos() {
        return newPos_;
      }
      /**
       * <code>int32 newPos = 5;</code>
       * @param value The newPos to set.
       * @return This builder for chaining.
       */
      public Builder setNewPos(int value) {
        
        // Same rule as setOldPos: 0 is never written, so on the wire it is indistinguishable from
        // an unset value.
        newPos_ = value;
        onChanged();
        return this;
      }
      public Builder clearNewPos() {
        
        newPos_ = 0;
        onChanged();
        return this;
      }
      /**
       * Both unknown-field overrides only delegate to the superclass and are final, so subclasses
       * cannot change them.
       */
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:Media)
    }

    // @@protoc_insertion_point(class_scope:Media)
    private static final Media DEFAULT_INSTANCE;
    static {
      // Created once when the class loads; newBuilder and toBuilder compare against it by identity
      // to skip useless merges.
      DEFAULT_INSTANCE = new Media();
    }

    public static Media getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Shared by every Media parse path; parsePartialFrom builds the message through the
     * stream-reading constructor, and AbstractParser supplies the overloads for byte arrays,
     * buffers and streams.
     */
    private static final Parser<Media>
        PARSER = new AbstractParser<Media>() {
      @Override
      public Media parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new Media(input, extensionRegistry);
      }
    };

    public static Parser<Media> parser() {
      return PARSER;
    }

    @Override
    public Parser<Media> getParserForType() {
      return PARSER;
    }

    @Override
    public Media getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }

  /**
   * Read-only view shared by DivTime and DivTime.Builder, so readers can take either a message or
   * a builder.
   */
  public interface DivTimeOrBuilder extends
      // @@protoc_insertion_point(interface_extends:DivTime)
      MessageOrBuilder {

    /**
     * <code>int32 turnOnTimeHour = 1;</code>
     * @return The turnOnTimeHour.
     */
    int getTurnOnTimeHour();

    /**
     * <code>int32 turnOnMinute = 2;</code>
     * @return The turnOnMinute.
     */
    int getTurnOnMinute();

    /**
     * <code>int32 turnOffTimeHour = 3;</code>
     * @return The turnOffTimeHour.
     */
    int getTurnOffTimeHour();

    /**
     * <code>int32 turnOffTimeMinute = 4;</code>
     * @return The turnOffTimeMinute.
     */
    int getTurnOffTimeMinute();

    /**
     * <code>bytes weeks = 5;</code>
     * @return The weeks.
     */
    ByteString getWeeks();

    /**
     * <code>int32 fromType = 6;</code>
     * @return The fromType.
     */
    int getFromType();
  }
  /**
   * Protobuf type {@code DivTime}
   */
  public  static final class DivTime extends
      GeneratedMessageV3 implements
      // @@protoc_insertion_point(message_implements:DivTime)
      DivTimeOrBuilder {
  private static final long serialVersionUID = 0L;
    // Use DivTime.newBuilder() to construct.
    private DivTime(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    /**
     * Only weeks_ needs an explicit default; the int fields already start at 0.
     */
    private DivTime() {
      weeks_ = ByteString.EMPTY;
    }

    @Override
    public final UnknownFieldSet
    getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Same loop as the Media parser: tags 8, 16, 24, 32 and 48 are varint fields 1, 2, 3, 4 and 6,
     * and 42 = (5<<3)|2 is the length-delimited bytes field 5. Since no field is repeated, no
     * ownership bits are needed.
     */
    private DivTime(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      this();
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {

              turnOnTimeHour_ = input.readInt32();
              break;
            }
            case 16: {

              turnOnMinute_ = input.readInt32();
              break;
            }
            case 24: {

              turnOffTimeHour_ = input.readInt32();
              break;
            }
            case 32: {

              turnOffTimeMinute_ = input.readInt32();
              break;
            }
            case 42: {

              // readBytes takes the raw bytes without any UTF-8 check because the field is bytes,
              // not string; a later occurrence replaces an earlier one.
              weeks_ = input.readBytes();
              break;
            }
            case 48: {

              fromType_ = input.readInt32();
              break;
            }
            // Unrecognised tags are kept for writing back; an end-group tag stops the loop.
            default: {
              if (!parseUnknownField(
                  input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partial message goes with the exception so a builder can still merge what was read.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
      } finally {
        // Runs on every exit path so even a partial message has an immutable unknown-field set.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return MediaProto.internal_static_DivTime_descriptor;
    }

    @Override
    public FieldAccessorTable
        internalGetFieldAccessorTable() {
      return MediaProto.internal_static_DivTime_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              DivTime.class, Builder.class);
    }

    public static final int TURNONTIMEHOUR_FIELD_NUMBER = 1;
    private int turnOnTimeHour_;
    /**
     * <code>int32 turnOnTimeHour = 1;</code>
     * @return The turnOnTimeHour.
     */
    @Override
    public int getTurnOnTimeHour() {
      return turnOnTimeHour_;
    }

    public static final int TURNONMINUTE_FIELD_NUMBER = 2;
    private int turnOnMinute_;
    /**
     * <code>int32 turnOnMinute = 2;</code>
     * @return The turnOnMinute.
     */
    @Override
    public int getTurnOnMinute() {
      return turnOnMinute_;
    }

    public static final int TURNOFFTIMEHOUR_FIELD_NUMBER = 3;
    private int turnOffTimeHour_;
    /**
     * <code>int32 turnOffTimeHour = 3;</code>
     * @return The turnOffTimeHour.
     */
    @Override
    public int getTurnOffTimeHour() {
      return turnOffTimeHour_;
    }

    public static final int TURNOFFTIMEMINUTE_FIELD_NUMBER = 4;
    private int turnOffTimeMinute_;
    /**
     * <code>int32 turnOffTimeMinute = 4;</code>
     * @return The turnOffTimeMinute.
     */
    @Override
    public int getTurnOffTimeMinute() {
      return turnOffTimeMinute_;
    }

    public static final int WEEKS_FIELD_NUMBER = 5;
    /**
     * A ByteString is immutable, so getWeeks can return the field itself.
     */
    private ByteString weeks_;
    /**
     * <code>bytes weeks = 5;</code>
     * @return The weeks.
     */
    @Override
    public ByteString getWeeks() {
      return weeks_;
    }

    public static final int FROMTYPE_FIELD_NUMBER = 6;
    private int fromType_;
    /**
     * <code>int32 fromType = 6;</code>
     * @return The fromType.
     */
    @Override
    public int getFromType() {
      return fromType_;
    }

    /**
     * Same three-state cache as in Media; with no required fields it always settles on true.
     */
    private byte memoizedIsInitialized = -1;
    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    /**
     * Writes fields 1 to 6 in order, skipping zeros and empty bytes, then the unknown fields.
     */
    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      if (turnOnTimeHour_ != 0) {
        output.writeInt32(1, turnOnTimeHour_);
      }
      if (turnOnMinute_ != 0) {
        output.writeInt32(2, turnOnMinute_);
      }
      if (turnOffTimeHour_ != 0) {
        output.writeInt32(3, turnOffTimeHour_);
      }
      if (turnOffTimeMinute_ != 0) {
        output.writeInt32(4, turnOffTimeMinute_);
      }
      if (!weeks_.isEmpty()) {
        output.writeBytes(5, weeks_);
      }
      if (fromType_ != 0) {
        output.writeInt32(6, fromType_);
      }
      unknownFields.writeTo(output);
    }

    /**
     * Cached like Media's size. For example turnOnTimeHour 8 and turnOnMinute 30 cost (1 + 1) + (1
     * + 1) = 4 bytes, and a one-byte weeks value adds 1 tag + 1 length + 1 data = 3.
     */
    @Override
    public int getSerializedSize() {
      int size = memoizedSize;
      if (size != -1) return size;

      size = 0;
      if (turnOnTimeHour_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(1, turnOnTimeHour_);
      }
      if (turnOnMinute_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(2, turnOnMinute_);
      }
      if (turnOffTimeHour_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(3, turnOffTimeHour_);
      }
      if (turnOffTimeMinute_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(4, turnOffTimeMinute_);
      }
      if (!weeks_.isEmpty()) {
        size += CodedOutputStream
          .computeBytesSize(5, weeks_);
      }
      if (fromType_ != 0) {
        size += CodedOutputStream
          .computeInt32Size(6, fromType_);
      }
      size += unknownFields.getSerializedSize();
      memoizedSize = size;
      return size;
    }

    /**
     * Fields are compared one by one; weeks is compared by content, not by identity.
     */
    @Override
    public boolean equals(final Object obj) {
      if (obj == this) {
       return true;
      }
      if (!(obj instanceof DivTime)) {
        return super.equals(obj);
      }
      DivTime other = (DivTime) obj;

      if (getTurnOnTimeHour()
          != other.getTurnOnTimeHour()) return false;
      if (getTurnOnMinute()
          != other.getTurnOnMinute()) return false;
      if (getTurnOffTimeHour()
          != other.getTurnOffTimeHour()) return false;
      if (getTurnOffTimeMinute()
          != other.getTurnOffTimeMinute()) return false;
      if (!getWeeks()
          .equals(other.getWeeks())) return false;
      if (getFromType()
          != other.getFromType()) return false;
      if (!unknownFields.equals(other.unknownFields)) return false;
      return true;
    }

    /**
     * Unlike Media, every field is mixed in unconditionally, because none is repeated.
     */
    @Override
    public int hashCode() {
      if (memoizedHashCode != 0) {
        return memoizedHashCode;
      }
      int hash = 41;
      hash = (19 * hash) + getDescriptor().hashCode();
      hash = (37 * hash) + TURNONTIMEHOUR_FIELD_NUMBER;
      hash = (53 * hash) + getTurnOnTimeHour();
      hash = (37 * hash) + TURNONMINUTE_FIELD_NUMBER;
      hash = (53 * hash) + getTurnOnMinute();
      hash = (37 * hash) + TURNOFFTIMEHOUR_FIELD_NUMBER;
      hash = (53 * hash) + getTurnOffTimeHour();
      hash = (37 * hash) + TURNOFFTIMEMINUTE_FIELD_NUMBER;
      hash = (53 * hash) + getTurnOffTimeMinute();
      hash = (37 * hash) + WEEKS_FIELD_NUMBER;
      hash = (53 * hash) + getWeeks().hashCode();
      hash = (37 * hash) + FROMTYPE_FIELD_NUMBER;
      hash = (53 * hash) + getFromType();
      hash = (29 * hash) + unknownFields.hashCode();
      memoizedHashCode = hash;
      return hash;
    }

    /**
     * As in Media, every overload delegates to PARSER; only the failure type differs between byte
     * sources and streams.
     */
    public static DivTime parseFrom(
        ByteBuffer data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DivTime parseFrom(
        ByteBuffer data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DivTime parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DivTime parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DivTime parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static DivTime parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static DivTime parseFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DivTime parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }
    public static DivTime parseDelimitedFrom(InputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input);
    }
    public static DivTime parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
    }
    public static DivTime parseFrom(
        CodedInputStream input)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input);
    }
    public static DivTime parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return GeneratedMessageV3
          .parseWithIOException(PARSER, input, extensionRegistry);
    }

    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public static Builder newBuilder(DivTime prototype) {
      return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() {
      // The default instance gives a fresh builder; any other instance is copied into a new
      // builder by mergeFrom.
      return this == DEFAULT_INSTANCE
          ? new Builder() : new Builder().mergeFrom(this);
    }

    @Override
    public Builder newBuilderForType(
        BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code DivTime}
     */
    public static final class Builder extends
        GeneratedMessageV3.Builder<Builder> implements
        // @@protoc_insertion_point(builder_implements:DivTime)
        DivTimeOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return MediaProto.internal_static_DivTime_descriptor;
      }

      @Override
      public FieldAccessorTable
          internalGetFieldAccessorTable() {
        return MediaProto.internal_static_DivTime_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                DivTime.class, Builder.class);
      }

      /**
       * Builder for DivTime; all its fields are ints or an immutable ByteString, so unlike
       * Media.Builder it needs no copy-on-write bookkeeping.
       */
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
          BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * DivTime has no message-typed fields, so there is no field builder to create and the flag
       * check has no effect.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessageV3
                .alwaysUseFieldBuilders) {
        }
      }
      /**
       * Resets all six fields to zero or empty bytes.
       */
      @Override
      public Builder clear() {
        super.clear();
        turnOnTimeHour_ = 0;

        turnOnMinute_ = 0;

        turnOffTimeHour_ = 0;

        turnOffTimeMinute_ = 0;

        weeks_ = ByteString.EMPTY;

        fromType_ = 0;

        return this;
      }

      @Override
      public Descriptors.Descriptor
          getDescriptorForType() {
        return MediaProto.internal_static_DivTime_descriptor;
      }

      @Override
      public DivTime getDefaultInstanceForType() {
        return DivTime.getDefaultInstance();
      }

      @Override
      public DivTime build() {
        DivTime result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      @Override
      public DivTime buildPartial() {
        // Values are copied straight across; ints are copied by value and ByteString cannot
        // change, so the result stays independent of later builder edits.
        DivTime result = new DivTime(this);
        result.turnOnTimeHour_ = turnOnTimeHour_;
        result.turnOnMinute_ = turnOnMinute_;
        result.turnOffTimeHour_ = turnOffTimeHour_;
        result.turnOffTimeMinute_ = turnOffTimeMinute_;
        result.weeks_ = weeks_;
        result.fromType_ = fromType_;
        onBuilt();
        return result;
      }

      @Override
      public Builder clone() {
        return super.clone();
      }
      @Override
      public Builder setField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.setField(field, value);
      }
      @Override
      public Builder clearField(
          Descriptors.FieldDescriptor field) {
        return super.clearField(field);
      }
      @Override
      public Builder clearOneof(
          Descriptors.OneofDescriptor oneof) {
        return super.clearOneof(oneof);
      }
      @Override
      public Builder setRepeatedField(
          Descriptors.FieldDescriptor field,
          int index, Object value) {
        return super.setRepeatedField(field, index, value);
      }
      @Override
      public Builder addRepeatedField(
          Descriptors.FieldDescriptor field,
          Object value) {
        return super.addRepeatedField(field, value);
      }
      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof DivTime) {
          return mergeFrom((DivTime)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging the default instance changes nothing; otherwise each int is copied only when the
       * other side's value is non-zero, so a zero in the source never erases a value already set
       * here.
       */
      public Builder mergeFrom(DivTime other) {
        if (other == DivTime.getDefaultInstance()) return this;
        if (other.getTurnOnTimeHour() != 0) {
          setTurnOnTimeHour(other.getTurnOnTimeHour());
        }
        if (other.getTurnOnMinute() != 0) {
          setTurnOnMinute(other.getTurnOnMinute());
        }
        if (other.getTurnOffTimeHour() != 0) {
          setTurnOffTimeHour(other.getTurnOffTimeHour());
        }
        if (other.getTurnOffTimeMinute() != 0) {
          setTurnOffTimeMinute(other.getTurnOffTimeMinute());
        }
        if (other.getWeeks() != ByteString.EMPTY) {
          setWeeks(other.getWeeks());
        }
        if (other.getFromType() != 0) {
          setFromType(other.getFromType());
        }
        this.mergeUnknownFields(other.unknownFields);
        onChanged();
        return this;
      }

      @Override
      public final boolean isInitialized() {
        return true;
      }

      /**
       * As in Media.Builder, a failed parse still merges the fields read before the error and then
       * rethrows.
       */
      @Override
      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        DivTime parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (DivTime) e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private int turnOnTimeHour_ ;
      /**
       * <code>int32 turnOnTimeHour = 1;</code>
       * @return The turnOnTimeHour.
       */
      @Override
      public int getTurnOnTimeHour() {
        return turnOnTimeHour_;
      }
      /**
       * <code>int32 turnOnTimeHour = 1;</code>
       * @param value The turnOnTimeHour to set.
       * @return This builder for chaining.
       */
      public Builder setTurnOnTimeHour(int value) {
        
        // Any int value is accepted with no range check; onChanged notifies a parent builder if
        // there is one.
        turnOnTimeHour_ = value;
        onChanged();
        return this;
      }
      public Builder clearTurnOnTimeHour() {
        
        turnOnTimeHour_ = 0;
        onChanged();
        return this;
      }

      private int turnOnMinute_ ;
      /**
       * <code>int32 turnOnMinute = 2;</code>
       * @return The turnOnMinute.
       */
      @Override
      public int getTurnOnMinute() {
        return turnOnMinute_;
      }
      /**
       * <code>int32 turnOnMinute = 2;</code>
       * @param value The turnOnMinute to set.
       * @return This builder for chaining.
       */
      public Builder setTurnOnMinute(int value) {
        
        // As with the other ints, 0 means unset on the wire and will not be written.
        turnOnMinute_ = value;
        onChanged();
        return this;
      }
      public Builder clearTurnOnMinute() {
        
        turnOnMinute_ = 0;
        onChanged();
        return this;
      }

      private int turnOffTimeHour_ ;
      /**
       * <code>int32 turnOffTimeHour = 3;</code>
       * @return The turnOffTimeHour.
       */
      @Override
      public int getTurnOffTimeHour() {
        return turnOffTimeHour_;
      }
      /**
       * <code>int32 turnOffTimeHour = 3;</code>
       * @param value The turnOffTimeHour to set.
       * @return This builder for chaining.
       */
      public Builder setTurnOffTimeHour(int value) {
        
        // No range check is done on the hour value.
        turnOffTimeHour_ = value;
        onChanged();
        return this;
      }
      public Builder clearTurnOffTimeHour() {
        
        turnOffTimeHour_ = 0;
        onChanged();
        return this;
      }

      private int turnOffTimeMinute_ ;
      /**
       * <code>int32 turnOffTimeMinute = 4;</code>
       * @return The turnOffTimeMinute.
       */
      @Override
      public int getTurnOffTimeMinute() {
        return turnOffTimeMinute_;
      }
      /**
       * <code>int32 turnOffTimeMinute = 4;</code>
       * @param value The turnOffTimeMinute to set.
       * @return This builder for chaining.
       */
      public Builder setTurnOffTimeMinute(int value) {
        
        // No range check is done on the minute value.
        turnOffTimeMinute_ = value;
        onChanged();
        return this;
      }
      public Builder clearTurnOffTimeMinute() {
        
        turnOffTimeMinute_ = 0;
        onChanged();
        return this;
      }

      private ByteString weeks_ = ByteString.EMPTY;
      /**
       * <code>bytes weeks = 5;</code>
       * @return The weeks.
       */
      @Override
      public ByteString getWeeks() {
        return weeks_;
      }
      /**
       * <code>bytes weeks = 5;</code>
       * @param value The weeks to set.
       * @return This builder for chaining.
       */
      public Builder setWeeks(ByteString value) {
        // A null value throws NullPointerException; any byte content, including an empty
        // ByteString, is accepted.
        Objects.requireNonNull(value);
        
        weeks_ = value;
        onChanged();
        return this;
      }
      /**
       * <code>bytes weeks = 5;</code>
       * @return This builder for chaining.
       */
      public Builder clearWeeks() {
        
        // Resets to the default instance's empty bytes.
        weeks_ = getDefaultInstance().getWeeks();
        onChanged();
        return this;
      }

      private int fromType_ ;
      /**
       * <code>int32 fromType = 6;</code>
       * @return The fromType.
       */
      @Override
      public int getFromType() {
        return fromType_;
      }
      /**
       * <code>int32 fromType = 6;</code>
       * @param value The fromType to set.
       * @return This builder for chaining.
       */
      public Builder setFromType(int value) {
        
        // As with the other ints, setting 0 has the same effect on output as clearFromType.
        fromType_ = value;
        onChanged();
        return this;
      }
      public Builder clearFromType() {
        
        fromType_ = 0;
        onChanged();
        return this;
      }
      @Override
      public final Builder setUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.setUnknownFields(unknownFields);
      }

      @Override
      public final Builder mergeUnknownFields(
          final UnknownFieldSet unknownFields) {
        return super.mergeUnknownFields(unknownFields);
      }


      // @@protoc_insertion_point(builder_scope:DivTime)
    }

    // @@protoc_insertion_point(class_scope:DivTime)
    private static final DivTime DEFAULT_INSTANCE;
    static {
      // Created once when the class loads; it shares its empty defaults with every builder that
      // has not yet changed them.
      DEFAULT_INSTANCE = new DivTime();
    }

    public static DivTime getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }

    /**
     * Every parseFrom path ends here: parsePartialFrom runs the stream-reading constructor, and
     * the library's AbstractParser adds the input handling and final checks around it.
     */
    private static final Parser<DivTime>
        PARSER = new AbstractParser<DivTime>() {
      @Override
      public DivTime parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new DivTime(input, extensionRegistry);
      }
    };

    public static Parser<DivTime> parser() {
      return PARSER;
    }

    @Override
    public Parser<DivTime> getParserForType() {
      return PARSER;
    }

    @Override
    public DivTime getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

  }


  /**
   * These four fields are assigned only by the static block below, which runs before any message
   * can look up its descriptor or accessor table.
   */
  private static final Descriptors.Descriptor
    internal_static_Media_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_Media_fieldAccessorTable;
  private static final Descriptors.Descriptor
    internal_static_DivTime_descriptor;
  private static final 
    GeneratedMessageV3.FieldAccessorTable internal_static_DivTime_fieldAccessorTable;

  public static Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  private static  Descriptors.FileDescriptor
      descriptor;
  static {
    // Serialized file descriptor split across string literals; its message order and field numbers
    // must stay in step with the parsing and writing code above, or reflection and wire handling
    // would disagree.
    String[] descriptorData = {
      "\n\013Media.proto\"h\n\005Media\022\017\n\007mediaId\030\001 \001(\t\022" +
      "\031\n\007divTime\030\002 \003(\0132\010.DivTime\022\023\n\013meidaIdLi" +
      "st\030\003 \003(\t\022\016\n\006oldPos\030\004 \001(\005\022\016\n\006newPos\030\005 \001(\005" +
      "\"\214\001\n\007DivTime\022\026\n\016turnOnTimeHour\030\001 \001(\005\022\024\n" +
      "\014turnOnMinute\030\002 \001(\005\022\027\n\017turnOffTimeHour\030" +
      "\003 \001(\005\022\031\n\021turnOffTimeMinute\030\004 \001(\005\022\r\n\005week" +
      "s\030\005 \001(\014\022\020\n\010fromType\030\006 \001(\005B(\n\032com.fsp.im" +
      "library.protobufB\nMediaProtob\006proto3"
    };
    // The assigner stores the built file descriptor as soon as it is ready.
    Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
        new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
          @Override
          public ExtensionRegistry assignDescriptors(
              Descriptors.FileDescriptor root) {
            descriptor = root;
            // Returning null means no extension registry needs to be filled after the descriptor
            // is built.
            return null;
          }
        };
    // The empty array means this descriptor depends on no other descriptor files.
    Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new Descriptors.FileDescriptor[] {
        }, assigner);
    // Message types are fetched by position, 0 for Media and 1 for DivTime, so the order inside
    // descriptorData must match these indexes.
    internal_static_Media_descriptor =
      getDescriptor().getMessageTypes().get(0);
    // Names are the camel-case suffixes used to find the getX and setX methods by reflection,
    // listed in field order; renaming an accessor without updating this array breaks reflective
    // access.
    internal_static_Media_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_Media_descriptor,
        new String[] { "MediaId", "DivTime", "MeidaIdList", "OldPos", "NewPos", });
    internal_static_DivTime_descriptor =
      getDescriptor().getMessageTypes().get(1);
    // Same lookup for DivTime's six fields, in field-number order.
    internal_static_DivTime_fieldAccessorTable = new
      GeneratedMessageV3.FieldAccessorTable(
        internal_static_DivTime_descriptor,
        new String[] { "TurnOnTimeHour", "TurnOnMinute", "TurnOffTimeHour", "TurnOffTimeMinute", "Weeks", "FromType", });
  }

  // @@protoc_insertion_point(outer_class_scope)
}

/*
 * Defines the serialized schema and the Java classes for a single message holding five 64-bit
 * integer fields and one string field, and converts it to and from the protobuf wire format. A
 * static block builds the schema descriptor from embedded bytes, and both the message and its
 * builder read that descriptor and its field accessor table for reflective access. Messages come
 * either from the parser, which reads tags from a stream, or from the mutable builder, whose
 * buildPartial copies its fields into a new immutable message. A message caches its size, hash and
 * string/byte forms, so it relies on not changing once built.
 */
package com.belroria.imlibrary.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

/**
 * Holds the schema for the message type; the nested classes reach its private static fields
 * directly.
 */
public final class CombinTimerProto {

    /**
     * Descriptor of the only message type in the schema, set once in the static block and read by
     * both getDescriptor methods and by hashCode.
     */
    private static final Descriptors.Descriptor
            internal_static_CombinTimer_descriptor;
    /**
     * Maps each field to its getter and setter for reflective access; used by
     * internalGetFieldAccessorTable in the message and in the builder.
     */
    private static final GeneratedMessageV3.FieldAccessorTable
            internal_static_CombinTimer_fieldAccessorTable;
    /**
     * Set only from inside the assigner callback below, so it stays null until
     * internalBuildGeneratedFileFrom has run.
     */
    private static Descriptors.FileDescriptor descriptor;
    static {
        // The serialized schema, split across string literals only to keep each line short; the
        // library parses these bytes and nothing else reads them.
        String[] descriptorData = {
                "\n\026CombinTimerProto.proto\"l\n\013CombinTimer\022" +
                        "\r\n\005time1\030\001 \001(\003\022\r\n\005time2\030\002 \001(\003\022\r\n\005time3\030\003" +
                        " \001(\003\022\r\n\005time4\030\004 \001(\003\022\020\n\010timePlay\030\005 \001(\003\022\017\n\007" +
                        "mediaId\030\006 \001(\tB.\n\032com.fsp.imlibrary.protob" +
                        "ufB\020CombinTimerProtob\006proto3"
        };
        // The library calls this back with the parsed root descriptor; returning null means no
        // extension registry needs to be filled in.
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.    InternalDescriptorAssigner() {
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        descriptor = root;
                        return null;
                    }
                };
        // Must finish before the next statement, because getDescriptor() returns the field the
        // callback has just assigned.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData,
                new Descriptors.FileDescriptor[] {
                }, assigner);
        // Index 0 picks the first message type in the schema, which is the only one declared.
        internal_static_CombinTimer_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is the camel-case part of getX/setX/clearX on the message and builder; a
        // renamed accessor method that no longer matches its entry here breaks reflective access
        // to that field.
        internal_static_CombinTimer_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_CombinTimer_descriptor,
                new String[] { "Time1", "Time2", "Time3", "Time4", "TimePlay", "MediaId", });
    }

    /**
     * Only static members are used, so no instance is ever created.
     */
    private CombinTimerProto() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Casts to the lite type so that both overloads share a single body.
     */
    public static void registerAllExtensions(
            ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    /**
     * The schema declares no extensions, so there is nothing to register.
     */
    public static void registerAllExtensions(
            ExtensionRegistryLite registry) {
    }

    /**
     * Read-only view shared by the message and its builder, so code that only reads fields can
     * take either one.
     */
    public interface CombinTimerOrBuilder extends
            MessageOrBuilder {

        /**
         * <code>int64 time1 = 1;</code>
         */
        long getTime1();

        /**
         * <code>int64 time2 = 2;</code>
         */
        long getTime2();

        /**
         * <code>int64 time3 = 3;</code>
         */
        long getTime3();

        /**
         * <code>int64 time4 = 4;</code>
         */
        long getTime4();

        /**
         * <code>int64 timePlay = 5;</code>
         */
        long getTimePlay();

        /**
         * <code>string mediaId = 6;</code>
         */
        String getMediaId();

        /**
         * <code>string mediaId = 6;</code>
         */
        ByteString
        getMediaIdBytes();
    }

    /**
     * Protobuf type {@code CombinTimer}
     */
    public static final class CombinTimer extends
            GeneratedMessageV3 implements
            CombinTimerOrBuilder {
        /**
         * These numbers match the wire tags handled in the parsing switch and in writeTo, and they
         * are also mixed into hashCode.
         */
        public static final int TIME1_FIELD_NUMBER = 1;
        public static final int TIME2_FIELD_NUMBER = 2;
        public static final int TIME3_FIELD_NUMBER = 3;
        public static final int TIME4_FIELD_NUMBER = 4;
        public static final int TIMEPLAY_FIELD_NUMBER = 5;
        public static final int MEDIAID_FIELD_NUMBER = 6;
        private static final long serialVersionUID = 0L;
        /**
         * Every field holds its default of zero or empty; newBuilder, toBuilder and mergeFrom
         * compare against this object by identity.
         */
        private static final CombinTimer DEFAULT_INSTANCE;
        /**
         * Each parse creates a new message through the stream constructor; the parseFrom helpers
         * rely on this parser.
         */
        private static final Parser<CombinTimer>
                PARSER = new AbstractParser<CombinTimer>() {
            public CombinTimer parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new CombinTimer(input, extensionRegistry);
            }
        };

        static {
            DEFAULT_INSTANCE = new CombinTimer();
        }

        /**
         * Cache for isInitialized: -1 means not computed yet and 1 means initialized.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * Fields that are never set keep the Java default of 0L, which is also what the wire
         * format omits.
         */
        private long time1_;
        private long time2_;
        private long time3_;
        private long time4_;
        private long timePlay_;
        /**
         * Holds either a String or a UTF-8 ByteString; the getters replace it with whichever form
         * was asked for, and volatile makes that swap visible to other threads.
         */
        private volatile Object mediaId_;

        // Use CombinTimer.newBuilder() to construct.
        private CombinTimer(GeneratedMessageV3.Builder<?> builder) {
            // The superclass takes the builder's unknown fields; buildPartial then copies the
            // field values in.
            super(builder);
        }

        private CombinTimer() {
            // Starts as an empty String so the getters never meet a null.
            mediaId_ = "";
        }

        /**
         * Reads tag/value pairs until the stream ends; a later occurrence of the same field
         * overwrites the earlier one, so the last value wins.
         */
        private CombinTimer(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // The check runs before any input is read, so a null registry fails without consuming
            // bytes.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            // Collects fields whose tags are not handled below so that writeTo can emit them again
            // unchanged.
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is the field number shifted left three bits, OR-ed with the wire type;
                    // readTag returns 0 at the end of the input.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        // Stores an unrecognised field in unknownFields; a false result means an
                        // end-group tag, which also stops the loop.
                        default: {
                            if (!parseUnknownField(
                                    input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        // Tag 8 is field 1 (1 << 3 = 8) with varint wire type 0; the cases for 16,
                        // 24, 32 and 40 follow the same pattern for fields 2 to 5.
                        case 8: {

                            time1_ = input.readInt64();
                            break;
                        }
                        case 16: {

                            time2_ = input.readInt64();
                            break;
                        }
                        case 24: {

                            time3_ = input.readInt64();
                            break;
                        }
                        case 32: {

                            time4_ = input.readInt64();
                            break;
                        }
                        case 40: {

                            timePlay_ = input.readInt64();
                            break;
                        }
                        // Tag 50 is field 6 (6 << 3 = 48) plus length-delimited wire type 2; input
                        // that is not valid UTF-8 is rejected while the bytes are read.
                        case 50: {
                            String s = input.readStringRequireUtf8();

                            mediaId_ = s;
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // Attaches the fields read so far, so a caller such as the builder's mergeFrom can
                // still recover them.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so callers only ever see
                // InvalidProtocolBufferException.
                throw new InvalidProtocolBufferException(
                        e).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so the unfinished message attached to an
                // exception also keeps the unknown fields seen before the error.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return CombinTimerProto.internal_static_CombinTimer_descriptor;
        }

        /**
         * Every parseFrom overload delegates to PARSER, which reads the whole input as one
         * message.
         */
        public static CombinTimer parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CombinTimer parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CombinTimer parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CombinTimer parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static CombinTimer parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static CombinTimer parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * For stream input the helper passes the underlying IOException straight through instead
         * of wrapping it.
         */
        public static CombinTimer parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CombinTimer parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint byte length first and then exactly that many bytes, so several messages
         * can follow one another on one stream.
         */
        public static CombinTimer parseDelimitedFrom(
                InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static CombinTimer parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static CombinTimer parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static CombinTimer parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Builder newBuilder() {
            // toBuilder on the default instance returns a fresh empty Builder without merging
            // anything.
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(CombinTimer prototype) {
            // Fields of the prototype that are zero or empty are not copied, so the result still
            // equals the prototype.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        public static CombinTimer getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<CombinTimer> parser() {
            return PARSER;
        }

        /**
         * The parent is notified through onChanged when this builder changes, which is how it
         * links into an enclosing builder.
         */
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * <code>int64 time1 = 1;</code>
         */
        public long getTime1() {
            return time1_;
        }

        /**
         * <code>int64 time2 = 2;</code>
         */
        public long getTime2() {
            return time2_;
        }

        /**
         * <code>int64 time3 = 3;</code>
         */
        public long getTime3() {
            return time3_;
        }

        /**
         * <code>int64 time4 = 4;</code>
         */
        public long getTime4() {
            return time4_;
        }

        /**
         * <code>int64 timePlay = 5;</code>
         */
        public long getTimePlay() {
            return timePlay_;
        }

        /**
         * <code>string mediaId = 6;</code>
         */
        public String getMediaId() {
            // If the field still holds the bytes taken from the wire, they are decoded once and
            // the String replaces them, so later calls skip the decode.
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
         * <code>string mediaId = 6;</code>
         */
        public ByteString
        getMediaIdBytes() {
            // The reverse of getMediaId: the UTF-8 encoding is computed once and cached, so
            // writeTo and getSerializedSize do not encode the string again.
            Object ref = mediaId_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8((String) ref);
                mediaId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        /**
         * No field is required, so the result is always true; the first call stores 1 and later
         * calls return from the cache.
         */
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes fields in ascending field number and skips any field holding its default, so an
         * all-default message writes only its unknown fields; for an empty one that is zero bytes.
         */
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (time1_ != 0L) {
                output.writeInt64(1, time1_);
            }
            if (time2_ != 0L) {
                output.writeInt64(2, time2_);
            }
            if (time3_ != 0L) {
                output.writeInt64(3, time3_);
            }
            if (time4_ != 0L) {
                output.writeInt64(4, time4_);
            }
            if (timePlay_ != 0L) {
                output.writeInt64(5, timePlay_);
            }
            // getMediaIdBytes also caches the byte form in mediaId_, so writeString below gets the
            // ByteString and does not encode the string again.
            if (!getMediaIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 6, mediaId_);
            }
            // Unknown fields kept from parsing are appended after the known ones, so data from
            // fields this class does not handle comes out again on re-serialization.
            unknownFields.writeTo(output);
        }

        public int getSerializedSize() {
            // memoizedSize starts at -1, and since the fields never change after construction the
            // first result can be reused.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (time1_ != 0L) {
                // Each term is the tag size plus the varint size, e.g. field 1 = 300 takes 1 tag
                // byte plus 2 varint bytes, 3 in all; a negative value always needs a 10-byte
                // varint, 11 bytes in all.
                size += CodedOutputStream
                        .computeInt64Size(1, time1_);
            }
            if (time2_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(2, time2_);
            }
            if (time3_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, time3_);
            }
            if (time4_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(4, time4_);
            }
            if (timePlay_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(5, timePlay_);
            }
            // The skip test here matches the one in writeTo, so the computed size agrees with the
            // bytes actually written.
            if (!getMediaIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(6, mediaId_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Two messages are equal when all six fields and the unknown fields match; a cached String
         * form and a cached ByteString form of the same text still compare equal because
         * getMediaId is used.
         */
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof CombinTimer)) {
                // A non-CombinTimer argument goes to the superclass comparison.
                return super.equals(obj);
            }
            CombinTimer other = (CombinTimer) obj;

            boolean result = true;
            result = result && (getTime1()
                    == other.getTime1());
            result = result && (getTime2()
                    == other.getTime2());
            result = result && (getTime3()
                    == other.getTime3());
            result = result && (getTime4()
                    == other.getTime4());
            result = result && (getTimePlay()
                    == other.getTimePlay());
            result = result && getMediaId()
                    .equals(other.getMediaId());
            result = result && unknownFields.equals(other.unknownFields);
            return result;
        }

        /**
         * 0 doubles as the "not yet computed" marker, so a hash that really comes out as 0 is
         * computed again on every call, with the same result.
         */
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            // Each field adds its number and then its value: for time1 = 0 the step is hash =
            // 37*hash + 1, then hash = 53*hash + 0, because hashLong(0) is 0; int overflow simply
            // wraps.
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + TIME1_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTime1());
            hash = (37 * hash) + TIME2_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTime2());
            hash = (37 * hash) + TIME3_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTime3());
            hash = (37 * hash) + TIME4_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTime4());
            hash = (37 * hash) + TIMEPLAY_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getTimePlay());
            hash = (37 * hash) + MEDIAID_FIELD_NUMBER;
            hash = (53 * hash) + getMediaId().hashCode();
            // Unknown fields are mixed in last, matching equals, which also compares them.
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public Parser<CombinTimer> getParserForType() {
            return PARSER;
        }

        public CombinTimer getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            // Accessor methods are looked up against these two classes on first use and reused
            // afterwards.
            return CombinTimerProto.internal_static_CombinTimer_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            CombinTimer.class, Builder.class);
        }

        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public Builder toBuilder() {
            // A non-default message is copied into a new builder by mergeFrom, which skips its
            // zero and empty fields because a fresh builder already holds those defaults.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        /**
         * Protobuf type {@code CombinTimer}
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                CombinTimerOrBuilder {
            /**
             * Builder-side copies of the message fields; buildPartial transfers them one for one.
             */
            private long time1_;
            private long time2_;
            private long time3_;
            private long time4_;
            private long timePlay_;
            /**
             * Like the message field, holds a String or a ByteString and switches form through the
             * getters.
             */
            private Object mediaId_ = "";

            // Construct using CombinTimerProto.CombinTimer.newBuilder()
            private Builder() {
                // Called from both constructors.
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                // Registers the parent so onChanged notifies it when this builder changes.
                super(parent);
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor
            getDescriptor() {
                return CombinTimerProto.internal_static_CombinTimer_descriptor;
            }

            /**
             * No field is itself a message, so there is no nested field builder to create.
             */
            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return CombinTimerProto.internal_static_CombinTimer_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                CombinTimer.class, Builder.class);
            }

            /**
             * Restores every field to the value held by the default instance, after the superclass
             * has cleared the unknown fields.
             */
            public Builder clear() {
                super.clear();
                time1_ = 0L;

                time2_ = 0L;

                time3_ = 0L;

                time4_ = 0L;

                timePlay_ = 0L;

                mediaId_ = "";

                return this;
            }

            public Descriptors.Descriptor
            getDescriptorForType() {
                return CombinTimerProto.internal_static_CombinTimer_descriptor;
            }

            public CombinTimer getDefaultInstanceForType() {
                return CombinTimer.getDefaultInstance();
            }

            /**
             * isInitialized on the result is always true here, so this exception is never thrown
             * for this type.
             */
            public CombinTimer build() {
                CombinTimer result = buildPartial();
                if (!result.isInitialized()) {
                    throw AbstractMessage.Builder.newUninitializedMessageException(result);
                }
                return result;
            }

            public CombinTimer buildPartial() {
                // The builder constructor takes the unknown fields; the field values are copied
                // below.
                CombinTimer result = new CombinTimer(this);
                result.time1_ = time1_;
                result.time2_ = time2_;
                result.time3_ = time3_;
                result.time4_ = time4_;
                result.timePlay_ = timePlay_;
                // Shares the same String or ByteString object; both types are immutable, so later
                // builder changes cannot reach the built message.
                result.mediaId_ = mediaId_;
                // Lets the superclass note that a message was built from the current state.
                onBuilt();
                return result;
            }

            /**
             * These overrides only narrow the return type to Builder so calls can be chained
             * without casting.
             */
            public Builder clone() {
                return (Builder) super.clone();
            }
            public Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.setField(field, value);
            }
            public Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return (Builder) super.clearField(field);
            }
            public Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (Builder) super.clearOneof(oneof);
            }
            public Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return (Builder) super.setRepeatedField(field, index, value);
            }
            public Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (Builder) super.addRepeatedField(field, value);
            }

            /**
             * Merges a message of this type field by field; any other message type goes to the
             * superclass's reflective merge.
             */
            public Builder mergeFrom(Message other) {
                if (other instanceof CombinTimer) {
                    return mergeFrom((CombinTimer) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Proto3-style merge: a field in the other message is copied only when it is not zero
             * or empty.
             */
            public Builder mergeFrom(CombinTimer other) {
                // Merging the default instance would copy nothing, so it returns at once.
                if (other == CombinTimer.getDefaultInstance()) {
                    return this;
                }
                // E.g. with the builder's time1 at 5 and other's at 0, time1 stays 5, because a
                // zero field in other is not copied.
                if (other.getTime1() != 0L) {
                    setTime1(other.getTime1());
                }
                if (other.getTime2() != 0L) {
                    setTime2(other.getTime2());
                }
                if (other.getTime3() != 0L) {
                    setTime3(other.getTime3());
                }
                if (other.getTime4() != 0L) {
                    setTime4(other.getTime4());
                }
                if (other.getTimePlay() != 0L) {
                    setTimePlay(other.getTimePlay());
                }
                // Copies the stored object directly, so the other message's cached String or
                // ByteString form is kept without conversion.
                if (!other.getMediaId().isEmpty()) {
                    mediaId_ = other.mediaId_;
                    onChanged();
                }
                // Unknown fields are merged, not replaced, so fields from both sides are kept.
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses one message and merges it into this builder.
             */
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                CombinTimer parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // Recovers the fields read before the error, and the finally block merges them
                    // before the exception reaches the caller; a failed call can therefore leave
                    // this builder partly updated.
                    parsedMessage = (CombinTimer) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * <code>int64 time1 = 1;</code>
             */
            public long getTime1() {
                return time1_;
            }

            /**
             * <code>int64 time1 = 1;</code>
             */
            public Builder setTime1(long value) {

                // Any long is accepted; a value of 0 sets the field back to its default, which is
                // then omitted from the output.
                time1_ = value;
                // Tells a registered parent builder that this builder has changed.
                onChanged();
                return this;
            }

            /**
             * <code>int64 time1 = 1;</code>
             */
            public Builder clearTime1() {

                // Zero is the default value, which writeTo omits.
                time1_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time2 = 2;</code>
             */
            public long getTime2() {
                return time2_;
            }

            /**
             * <code>int64 time2 = 2;</code>
             */
            public Builder setTime2(long value) {

                // Same pattern as setTime1, for field 2.
                time2_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time2 = 2;</code>
             */
            public Builder clearTime2() {

                // Same as clearTime1, for field 2.
                time2_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time3 = 3;</code>
             */
            public long getTime3() {
                return time3_;
            }

            /**
             * <code>int64 time3 = 3;</code>
             */
            public Builder setTime3(long value) {

                // Same pattern as setTime1, for field 3.
                time3_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time3 = 3;</code>
             */
            public Builder clearTime3() {

                // Same as clearTime1, for field 3.
                time3_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time4 = 4;</code>
             */
            public long getTime4() {
                return time4_;
            }

            /**
             * <code>int64 time4 = 4;</code>
             */
            public Builder setTime4(long value) {

                // Same pattern as setTime1, for field 4.
                time4_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 time4 = 4;</code>
             */
            public Builder clearTime4() {

                // Same as clearTime1, for field 4.
                time4_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>int64 timePlay = 5;</code>
             */
            public long getTimePlay() {
                return timePlay_;
            }

            /**
             * <code>int64 timePlay = 5;</code>
             */
            public Builder setTimePlay(long value) {

                // Same pattern as setTime1, for field 5.
                timePlay_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>int64 timePlay = 5;</code>
             */
            public Builder clearTimePlay() {

                // Same as clearTime1, for field 5.
                timePlay_ = 0L;
                onChanged();
                return this;
            }

            /**
             * <code>string mediaId = 6;</code>
             */
            public String getMediaId() {
                // The same lazy decoding as the message's getMediaId, with the order of the
                // branches swapped.
                Object ref = mediaId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    mediaId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            /**
             * <code>string mediaId = 6;</code>
             */
            public ByteString
            getMediaIdBytes() {
                // The encoded bytes are stored in place of the String until a setter or getMediaId
                // replaces them.
                Object ref = mediaId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8((String) ref);
                    mediaId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            /**
             * <code>string mediaId = 6;</code>
             */
            public Builder setMediaId(
                    String value) {
                // The field cannot hold null, so an absent value is written as the empty string,
                // never as null.
                if (value == null) {
                    throw new NullPointerException();
                }

                mediaId_ = value;
                onChanged();
                return this;
            }

            /**
             * <code>string mediaId = 6;</code>
             */
            public Builder clearMediaId() {

                // Uses the default instance's value, which is "", rather than null.
                mediaId_ = getDefaultInstance().getMediaId();
                onChanged();
                return this;
            }

            /**
             * <code>string mediaId = 6;</code>
             */
            public Builder setMediaIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                // Bytes that are not valid UTF-8 are rejected here, before they can reach the
                // field, so getMediaId can always decode it.
                checkByteStringIsUtf8(value);

                mediaId_ = value;
                onChanged();
                return this;
            }

            public final Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                // Overridden only to make the method final and return this Builder type.
                return super.setUnknownFields(unknownFields);
            }

            public final Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

    }

}

/*
 * Defines a proto3 message with an int32 code and two string fields, msg and data, on top of
 * protobuf's GeneratedMessageV3 runtime, together with a mutable builder. The outer class's static
 * initializer builds a file descriptor from embedded serialized descriptor data. It then takes the
 * first message type and creates the reflective field accessor table that both Test and
 * TestBuilder look up. Messages come either from wire bytes through PARSER, which runs the
 * streaming constructor, or from TestBuilder.buildPartial, which copies the builder's three fields
 * into a new instance. Each string field holds a String or a ByteString, and its accessors convert
 * lazily, caching the converted form back into the field. Serialization writes only non-default
 * fields, followed by any unknown fields kept from parsing.
 */
package com.belroria.ifan.base;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageV3;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;

public final class TestOuterClass {

    public static final class Test extends
            GeneratedMessageV3 implements
            MessageOrBuilder {

        /**
         * Called only from buildPartial, which assigns code, msg and data right after
         * construction.
         */
        private Test(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Zero and empty strings are the proto3 defaults, so DEFAULT_INSTANCE and the starting
         * state of the parsing constructor both serialize to nothing.
         */
        private Test() {
            code = 0;
            msg = "";
            data = "";
        }

        private static final long serialVersionUID = 0L;

        /**
         * Reads fields until the input ends (tag 0) or parseUnknownFieldProto3 reports a stop. A
         * field that appears twice is overwritten, so the last occurrence wins.
         */
        private Test(com.google.protobuf.CodedInputStream input, com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                throws com.google.protobuf.InvalidProtocolBufferException {
            // Starting from defaults means any field absent from the input keeps its proto3
            // default value.
            this();
            // A null registry is rejected before any byte is read.
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            com.google.protobuf.UnknownFieldSet.Builder unknownFields =
                    com.google.protobuf.UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    // A tag is (field number << 3) | wire type. For example, 8 = 1*8 + 0 is field
                    // 1 as a varint, 18 = 2*8 + 2 is field 2 length-delimited, and 26 = 3*8 + 2 is
                    // field 3 length-delimited.
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            code = input.readInt32();
                            break;
                        case 18:{
                            // readStringRequireUtf8 throws InvalidProtocolBufferException on
                            // invalid UTF-8, so a msg parsed here is stored as a decoded String.
                            java.lang.String s = input.readStringRequireUtf8();
                            msg = s;
                            break;
                        }
                        case 26: {
                            java.lang.String s = input.readStringRequireUtf8();
                            data = s;
                            break;
                        }
                        default: {
                            // Unrecognised tags go into unknownFields instead of being dropped.
                            // This includes a known field number sent with another wire type, such
                            // as tag 10, which is field 1 length-delimited.
                            if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // Attaching the partly filled message lets callers such as mergeFromStream recover
                // the fields read before the error.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped so callers see one exception type that also
                // carries the partial message.
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            }finally {
                // Runs on success and on failure, so even a partial message ends up with a built
                // unknown-field set and immutable extensions.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        @Override
        public FieldAccessorTable internalGetFieldAccessorTable() {
            return TestOuterClass.fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            Test.class, TestBuilder.class);
        }

        public static final int CODE_FIELD_NUMBER = 1;
        public int code;

        /**
         * <code>int32 code = 1;</code>
         * @return The code.
         */
        public int getCode() {
            return code;
        }

        public static final int MSG_FIELD_NUMBER = 2;

        /**
         * Holds either a String or a UTF-8 ByteString. It is volatile so that a conversion one
         * getter caches here is visible to other threads.
         */
        public volatile Object msg;

        /**
         * <code>string msg = 2;</code>
         *
         * @return The msg.
         */
        public String getMsg() {
            // Reads the field once into a local, so the type test and the cast act on the same
            // value even if another thread swaps its representation meanwhile.
            Object ref = msg;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                // The decoded String replaces the ByteString, so later getMsg calls skip decoding
                // until getMsgBytes swaps the bytes back in.
                String s = bs.toStringUtf8();
                msg = s;
                return s;
            }
        }
        /**
         * <code>string msg = 2;</code>
         * @return The bytes for msg.
         */
        public com.google.protobuf.ByteString
        getMsgBytes() {
            Object ref = msg;
            if (ref instanceof String) {
                // The encoded bytes replace the String, so repeated calls from writeTo and
                // getSerializedSize do not re-encode each time.
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                msg = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        public static final int DATA_FIELD_NUMBER = 3;
        /**
         * Uses the same String-or-ByteString representation and caching as msg.
         */
        public volatile Object data;
        /**
         * <code>string data = 3;</code>
         * @return The data.
         */
        public String getData() {
            Object ref = data;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                com.google.protobuf.ByteString bs =
                        (com.google.protobuf.ByteString) ref;
                String s = bs.toStringUtf8();
                data = s;
                return s;
            }
        }
        /**
         * <code>string data = 3;</code>
         * @return The bytes for data.
         */
        public com.google.protobuf.ByteString
        getDataBytes() {
            Object ref = data;
            if (ref instanceof String) {
                com.google.protobuf.ByteString b =
                        com.google.protobuf.ByteString.copyFromUtf8(
                                (String) ref);
                data = b;
                return b;
            } else {
                return (com.google.protobuf.ByteString) ref;
            }
        }

        /**
         * A value of -1 means not yet checked, 1 means initialized and 0 means not. This message
         * has no required fields, so the first check stores 1.
         */
        public byte memoizedIsInitialized = -1;

        @Override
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

        @Override
        public void writeTo(com.google.protobuf.CodedOutputStream output)
                throws java.io.IOException {
            // Proto3 omits default values on the wire. A zero code and empty strings write
            // nothing, so a default message writes only its unknown fields.
            if (code != 0) {
                output.writeInt32(1, code);
            }
            // The emptiness check also caches msg as a ByteString, which writeString then writes
            // without encoding it again.
            if (!getMsgBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, msg);
            }
            if (!getDataBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, data);
            }
            // Unknown fields kept from parsing are appended last, so a parse-and-write round trip
            // preserves fields this class does not know.
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // A cached value of -1 means the size has not been computed yet.
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (code != 0) {
                // For example, code 150 takes 1 tag byte plus 2 varint bytes, which is 3. A
                // negative code is sign-extended to a 10-byte varint, giving 11.
                size += CodedOutputStream.computeInt32Size(1, code);
            }
            if (!getMsgBytes().isEmpty()) {
                // Each string costs one tag byte, a length varint and its UTF-8 bytes. For
                // example, msg "ok" gives 1 + 1 + 2 = 4.
                size += GeneratedMessageV3.computeStringSize(2, msg);
            }
            if (!getDataBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, data);
            }
            size += unknownFields.getSerializedSize();
            // Caching the size lets serialization, which commonly asks for it before writing, skip
            // the recount.
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            // Objects that are not a Test fall back to the base comparison instead of returning
            // false directly.
            if (!(obj instanceof Test)) {
                return super.equals(obj);
            }
            Test other = (Test) obj;

            if (code
                    != other.code) return false;
            // Compares decoded strings, so a String and a ByteString holding the same text count
            // as equal.
            if (!getMsg()
                    .equals(other.getMsg())) return false;
            if (!getData()
                    .equals(other.getData())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        @Override
        public int hashCode() {
            // Zero doubles as "not yet computed", so a message whose hash really is 0 recomputes
            // it on every call.
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            // Mixing in the message descriptor's hash keeps equal field values in different
            // message types from hashing alike.
            hash = (19 * hash) + TestOuterClass.descriptor.hashCode();
            // Each field adds its number and then its value, using separate multipliers, so the
            // same text in msg or in data generally changes the hash differently.
            hash = (37 * hash) + CODE_FIELD_NUMBER;
            hash = (53 * hash) + code;
            hash = (37 * hash) + MSG_FIELD_NUMBER;
            hash = (53 * hash) + getMsg()
                    .hashCode();
            hash = (37 * hash) + DATA_FIELD_NUMBER;
            hash = (53 * hash) + getData()
                    .hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        @Override
        public TestBuilder toBuilder() {
            TestBuilder builder = new TestBuilder();
            // Merging the default instance would copy nothing, and a fresh builder already starts
            // at the defaults.
            if (this != DEFAULT_INSTANCE) {
                builder.mergeFrom(this);
            }
            return builder;
        }

        @Override
        public TestBuilder newBuilderForType() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        @Override
        public TestBuilder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            // A builder created with a parent reports its changes to that parent through
            // onChanged.
            return new TestBuilder(parent);
        }

        @Override
        public Test getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Built once in the static block below and shared, so getDefaultInstance never allocates.
         */
        private static final Test DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new Test();
        }

        public static Test getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        /**
         * Each parse creates a new Test through the streaming constructor. A failed parse carries
         * its partial result inside the thrown exception.
         */
        private static final Parser<Test>
                PARSER = new AbstractParser<Test>() {
            @Override
            public Test parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new Test(input, extensionRegistry);
            }
        };

        @Override
        public Parser<Test> getParserForType() {
            return PARSER;
        }

        /**
         * Protobuf type {@code Test}
         */
        public static final class TestBuilder extends
                Builder implements
                // @@protoc_insertion_point(builder_implements:Test)
                MessageOrBuilder {
            /**
             * <code>int32 code = 1;</code>
             */
            public int code;
            /**
             * <code>string msg = 2;</code>
             */
            public Object msg = "";

            /**
             * <code>string data = 3;</code>
             */
            public Object data = "";

            private TestBuilder() {

            }

            private TestBuilder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
            }

            @Override
            public Test getDefaultInstanceForType() {
                return Test.getDefaultInstance();
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return TestOuterClass.descriptor;
            }

            @Override
            public FieldAccessorTable internalGetFieldAccessorTable() {
                return TestOuterClass.fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                Test.class, TestBuilder.class);
            }

            @Override
            public Test build() {
                // Differs from buildPartial only by the initialization check, which fails with an
                // uninitialized-message exception.
                Test test = buildPartial();
                if (!test.isInitialized()) {
                    throw Builder.newUninitializedMessageException(test);
                }
                return test;
            }

            @Override
            public Test buildPartial() {
                // Copies references only. Strings and ByteStrings are immutable, so later builder
                // edits replace the builder's fields without touching this message.
                Test test = new Test(this);
                test.code = code;
                test.msg=msg;
                test.data=data;
                // Tells the base builder that a message has been produced from its current state.
                onBuilt();
                return test;
            }

            @Override
            public TestBuilder clone() {
                return (TestBuilder) super.clone();
            }

            @Override
            public TestBuilder clear() {
                // The base clear resets shared state such as unknown fields; the three fields are
                // then reset to proto3 defaults.
                super.clear();
                code = 0;
                msg="";
                data="";
                return this;
            }

            /**
             * Sets a field to the specified value.
             *
             * @param field The descriptor of the field to be set.
             * @param value The value of the field
             * @return The instance of the builder to further operate on.
             */
            @Override
            public TestBuilder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                // Each reflective mutator delegates to the base class and narrows the return type,
                // so calls can chain on TestBuilder.
                return (TestBuilder)super.setField(field, value);
            }

            @Override
            public TestBuilder clearField(
                    Descriptors.FieldDescriptor field) {
                return (TestBuilder)super.clearField(field);
            }

            @Override
            public TestBuilder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return (TestBuilder)super.clearOneof(oneof);
            }

            @Override
            public TestBuilder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index,
                    Object value) {
                return (TestBuilder)super.setRepeatedField(field, index, value);
            }

            @Override
            public TestBuilder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return (TestBuilder)super.addRepeatedField(field, value);
            }

            /** The field accessors that the reflective accessor table looks up. */
            public int getCode() {
                return this.code;
            }

            public TestBuilder setCode(int value) {
                this.code = value;
                // onChanged tells any parent builder that this builder has been modified.
                onChanged();
                return this;
            }

            public TestBuilder clearCode() {
                this.code = 0;
                onChanged();
                return this;
            }

            public String getMsg() {
                Object ref = this.msg;
                if (ref instanceof String) {
                    return (String) ref;
                }
                // Same lazy decode as the message getter, caching the String back into the builder
                // field.
                String value = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                this.msg = value;
                return value;
            }

            public com.google.protobuf.ByteString getMsgBytes() {
                Object ref = this.msg;
                if (ref instanceof String) {
                    // Caches the encoded bytes in place of the String until getMsg decodes them
                    // again.
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.msg = b;
                    return b;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public TestBuilder setMsg(String value) {
                this.msg = value;
                onChanged();
                return this;
            }

            public TestBuilder setMsgBytes(com.google.protobuf.ByteString value) {
                // The bytes are stored as given and are decoded only when getMsg is next called.
                this.msg = value;
                onChanged();
                return this;
            }

            public TestBuilder clearMsg() {
                this.msg = "";
                onChanged();
                return this;
            }

            public String getData() {
                Object ref = this.data;
                if (ref instanceof String) {
                    return (String) ref;
                }
                String value = ((com.google.protobuf.ByteString) ref).toStringUtf8();
                this.data = value;
                return value;
            }

            public com.google.protobuf.ByteString getDataBytes() {
                Object ref = this.data;
                if (ref instanceof String) {
                    com.google.protobuf.ByteString b = com.google.protobuf.ByteString.copyFromUtf8((String) ref);
                    this.data = b;
                    return b;
                }
                return (com.google.protobuf.ByteString) ref;
            }

            public TestBuilder setData(String value) {
                this.data = value;
                onChanged();
                return this;
            }

            public TestBuilder setDataBytes(com.google.protobuf.ByteString value) {
                this.data = value;
                onChanged();
                return this;
            }

            public TestBuilder clearData() {
                this.data = "";
                onChanged();
                return this;
            }

            @Override
            public TestBuilder mergeFrom(final Message other) {
                // Another Test takes the typed field-by-field merge below; any other message type
                // goes through the reflective base merge.
                if (other instanceof Test) {
                    return mergeFrom((Test) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Copies the non-default fields and the unknown fields of the given message into this builder.
             *
             * @param test the message to merge
             * @return This builder for chaining
             */
            public TestBuilder mergeFrom(Test test) {
                // An identity check, because merging the shared default would add nothing.
                if (test == Test.getDefaultInstance()) {
                    return this;
                }
                // Follows the proto3 merge rule that only non-default source values overwrite. A
                // source code of 0 keeps the builder's current code, while 5 replaces it.
                if (test.code != 0) {
                    code = test.code;
                    onChanged();
                }
                if (!test.getMsg().isEmpty()){
                    // Copies the raw field, so whichever form the source holds, String or
                    // ByteString, carries over without conversion.
                    msg=test.msg;
                    onChanged();
                }
                if (!test.getData().isEmpty()){
                    data=test.data;
                    onChanged();
                }
                // Unknown fields are combined with the builder's existing set rather than
                // replacing it.
                this.mergeUnknownFields(test.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // There are no required fields, so a builder can always build.
                return true;
            }

            @Override
            public TestBuilder mergeFrom(
                    com.google.protobuf.CodedInputStream input,
                    com.google.protobuf.ExtensionRegistryLite extensionRegistry)
                    throws java.io.IOException {
                return mergeFromStream(input,extensionRegistry);
            }

            public TestBuilder mergeFromStream(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                // Starting at null lets the finally block tell whether any message, full or
                // partial, was obtained.
                Test mergeTest = null;
                try {
                    mergeTest = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    // After a parse error the fields read so far are still merged by the finally
                    // block. Then the underlying IOException, or the parse exception itself, is
                    // rethrown.
                    mergeTest = (Test) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                }finally {
                    if (mergeTest != null) {
                        // Runs after success and after a parse error alike, merging whatever was
                        // parsed into this builder.
                        mergeFrom(mergeTest);
                    }
                }
                return this;
            }

            @Override
            public TestBuilder setUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                // Uses the proto3 variant of setting unknown fields, then narrows the return type
                // for chaining.
                return (TestBuilder)super.setUnknownFieldsProto3(unknownFields);
            }

            @Override
            public final TestBuilder mergeUnknownFields(
                    final com.google.protobuf.UnknownFieldSet unknownFields) {
                return (TestBuilder)super.mergeUnknownFields(unknownFields);
            }
        }

    }
    /**
     * The message type that Test's hashCode and the accessor table are bound to; it is assigned in
     * the static block.
     */
    public static final Descriptors.Descriptor descriptor;

    /**
     * Assigned by the assigner callback during internalBuildGeneratedFileFrom, so it is null until
     * that call returns.
     */
    public static Descriptors.FileDescriptor fileDescriptor;

    public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;

    static {
        // Serialized descriptor bytes of the proto file, split across string literals, which
        // internalBuildGeneratedFileFrom parses into a FileDescriptor.
        String[] descriptorData = {"\n\ntest.proto\"/\n\004Test\022\014\n\004code\030\001 \001(\005\022\013\n\003msg" +
                "\030\002 \001(\t\022\014\n\004data\030\003 \001(\tB\034\n\032com.fsp.ifan.pro" +
                "tobuf.beanb\006proto3"};

        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
                new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                    @Override
                    public ExtensionRegistry assignDescriptors(
                            Descriptors.FileDescriptor root) {
                        // The callback captures the built descriptor. Returning null means there
                        // are no extensions to register.
                        fileDescriptor = root;
                        return null;
                    }
        };

        // The empty array passes no dependency descriptors.
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(
                descriptorData,
                new Descriptors.FileDescriptor[]{},
                assigner);
        // Reads the descriptor captured by the callback above and takes its first message type, so
        // this line must run after the build call.
        descriptor = fileDescriptor.getMessageTypes().get(0);
        // The table finds accessors reflectively by these names, so they must match the getter and
        // setter suffixes, such as getCode and setMsg, and follow the descriptor's field order.
        fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(
                descriptor,
                new String[]{"Code", "Msg", "Data"});
    }

}

package com.belroria.imlibrary.protobuf;

import com.google.protobuf.AbstractMessage;
import com.google.protobuf.AbstractMessageLite;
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
import com.google.protobuf.SingleFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class MessageProtobuf {
    private static Descriptors.FileDescriptor descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(new String[]{"\n\tmsg.proto\"(\n\u0003Msg\u0012\u0013\n\u0004head\u0018\u0001 \u0001(\u000b2\u0005.Head\u0012\f\n\u0004body\u0018\u0002 \u0001(\f\"\u00cf\u0001\n\u0004Head\u0012\r\n\u0005msgId\u0018\u0001 \u0001(\t\u0012\u000f\n\u0007msgType\u0018\u0002 \u0001(\u0005\u0012\u0016\n\u000emsgContentType\u0018\u0003 \u0001(\u0005\u0012\u000e\n\u0006fromId\u0018\u0004 \u0001(\u0003\u0012\f\n\u0004toId\u0018\u0005 \u0001(\u0003\u0012\u0015\n\rtoOperateType\u0018\u0006 \u0001(\u0005\u0012\u0011\n\ttimeStamp\u0018\u0007 \u0001(\u0003\u0012\u0014\n\fstatusReport\u0018\b \u0001(\u0005\u0012\u000e\n\u0006extend\u0018\t \u0001(\t\u0012\u000f\n\u0007version\u0018\n \u0001(\u0005\u0012\u0010\n\blanguage\u0018\u000b \u0001(\tB-\n\u001acom.fsp.imlibrary.protobufB\u000fMessageProtobufb\u0006proto3"}, new Descriptors.FileDescriptor[0]);
    private static final Descriptors.Descriptor internal_static_Head_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Head_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_Msg_descriptor = getDescriptor().getMessageTypes().get(0);
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_Msg_fieldAccessorTable;

    public interface HeadOrBuilder extends MessageOrBuilder {
        String getExtend();

        ByteString getExtendBytes();

        long getFromId();

        String getLanguage();

        ByteString getLanguageBytes();

        int getMsgContentType();

        String getMsgId();

        ByteString getMsgIdBytes();

        int getMsgType();

        int getStatusReport();

        long getTimeStamp();

        long getToId();

        int getToOperateType();

        int getVersion();
    }

    public interface MsgOrBuilder extends MessageOrBuilder {
        ByteString getBody();

        Head getHead();

        HeadOrBuilder getHeadOrBuilder();

        boolean hasHead();
    }

    private MessageProtobuf() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] strArr = {"Head", "Body"};
        internal_static_Msg_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Msg_descriptor, strArr);
        internal_static_Head_descriptor = getDescriptor().getMessageTypes().get(1);
        String[] strArr2 = {"MsgId", "MsgType", "MsgContentType", "FromId", "ToId", "ToOperateType", "TimeStamp", "StatusReport", "Extend", "Version", "Language"};
        internal_static_Head_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_Head_descriptor, strArr2);
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static final class Head extends GeneratedMessageV3 implements HeadOrBuilder {
        public static final int EXTEND_FIELD_NUMBER = 9;
        public static final int FROMID_FIELD_NUMBER = 4;
        public static final int LANGUAGE_FIELD_NUMBER = 11;
        public static final int MSGCONTENTTYPE_FIELD_NUMBER = 3;
        public static final int MSGID_FIELD_NUMBER = 1;
        public static final int MSGTYPE_FIELD_NUMBER = 2;
        public static final int STATUSREPORT_FIELD_NUMBER = 8;
        public static final int TIMESTAMP_FIELD_NUMBER = 7;
        public static final int TOID_FIELD_NUMBER = 5;
        public static final int TOOPERATETYPE_FIELD_NUMBER = 6;
        public static final int VERSION_FIELD_NUMBER = 10;
        private static final long serialVersionUID = 0;
        private volatile Object extend_;
        private long fromId_;
        private volatile Object language_;
        private int msgContentType_;
        private volatile Object msgId_;
        private int msgType_;
        private byte memoizedIsInitialized = -1;
        private int statusReport_;
        private long timeStamp_;
        private long toId_;
        private int toOperateType_;
        private int version_;
        private static final Head DEFAULT_INSTANCE = new Head();
        private static final Parser<Head> PARSER = new AbstractParser<Head>() {
            @Override
            public Head parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Head(input, extensionRegistry);
            }
        };

        public static Head getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private Head(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Head() {
            this.msgId_ = "";
            this.extend_ = "";
            this.language_ = "";
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Head();
        }

        private Head(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        switch (tag) {
                            case 0:
                                done = true;
                                break;
                            case 10:
                                this.msgId_ = input.readStringRequireUtf8();
                                break;
                            case 16:
                                this.msgType_ = input.readInt32();
                                break;
                            case 24:
                                this.msgContentType_ = input.readInt32();
                                break;
                            case 32:
                                this.fromId_ = input.readInt64();
                                break;
                            case 40:
                                this.toId_ = input.readInt64();
                                break;
                            case 48:
                                this.toOperateType_ = input.readInt32();
                                break;
                            case 56:
                                this.timeStamp_ = input.readInt64();
                                break;
                            case 64:
                                this.statusReport_ = input.readInt32();
                                break;
                            case 74:
                                this.extend_ = input.readStringRequireUtf8();
                                break;
                            case 80:
                                this.version_ = input.readInt32();
                                break;
                            case 90:
                                this.language_ = input.readStringRequireUtf8();
                                break;
                            default:
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                    break;
                                } else {
                                    break;
                                }
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProtobuf.internal_static_Head_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProtobuf.internal_static_Head_fieldAccessorTable.ensureFieldAccessorsInitialized(Head.class, Builder.class);
        }

        @Override
        public String getMsgId() {
            Object ref = this.msgId_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.msgId_ = s;
            return s;
        }

        @Override
        public ByteString getMsgIdBytes() {
            Object ref = this.msgId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.msgId_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public int getMsgType() {
            return this.msgType_;
        }

        @Override
        public int getMsgContentType() {
            return this.msgContentType_;
        }

        @Override
        public long getFromId() {
            return this.fromId_;
        }

        @Override
        public long getToId() {
            return this.toId_;
        }

        @Override
        public int getToOperateType() {
            return this.toOperateType_;
        }

        @Override
        public long getTimeStamp() {
            return this.timeStamp_;
        }

        @Override
        public int getStatusReport() {
            return this.statusReport_;
        }

        @Override
        public String getExtend() {
            Object ref = this.extend_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.extend_ = s;
            return s;
        }

        @Override
        public ByteString getExtendBytes() {
            Object ref = this.extend_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.extend_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public int getVersion() {
            return this.version_;
        }

        @Override
        public String getLanguage() {
            Object ref = this.language_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            this.language_ = s;
            return s;
        }

        @Override
        public ByteString getLanguageBytes() {
            Object ref = this.language_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                this.language_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (!getMsgIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, this.msgId_);
            }
            int i = this.msgType_;
            if (i != 0) {
                output.writeInt32(2, i);
            }
            int i2 = this.msgContentType_;
            if (i2 != 0) {
                output.writeInt32(3, i2);
            }
            long j = this.fromId_;
            if (j != 0) {
                output.writeInt64(4, j);
            }
            long j2 = this.toId_;
            if (j2 != 0) {
                output.writeInt64(5, j2);
            }
            int i3 = this.toOperateType_;
            if (i3 != 0) {
                output.writeInt32(6, i3);
            }
            long j3 = this.timeStamp_;
            if (j3 != 0) {
                output.writeInt64(7, j3);
            }
            int i4 = this.statusReport_;
            if (i4 != 0) {
                output.writeInt32(8, i4);
            }
            if (!getExtendBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, this.extend_);
            }
            int i5 = this.version_;
            if (i5 != 0) {
                output.writeInt32(10, i5);
            }
            if (!getLanguageBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 11, this.language_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (!getMsgIdBytes().isEmpty()) {
                size2 = 0 + GeneratedMessageV3.computeStringSize(1, this.msgId_);
            }
            int i = this.msgType_;
            if (i != 0) {
                size2 += CodedOutputStream.computeInt32Size(2, i);
            }
            int i2 = this.msgContentType_;
            if (i2 != 0) {
                size2 += CodedOutputStream.computeInt32Size(3, i2);
            }
            long j = this.fromId_;
            if (j != 0) {
                size2 += CodedOutputStream.computeInt64Size(4, j);
            }
            long j2 = this.toId_;
            if (j2 != 0) {
                size2 += CodedOutputStream.computeInt64Size(5, j2);
            }
            int i3 = this.toOperateType_;
            if (i3 != 0) {
                size2 += CodedOutputStream.computeInt32Size(6, i3);
            }
            long j3 = this.timeStamp_;
            if (j3 != 0) {
                size2 += CodedOutputStream.computeInt64Size(7, j3);
            }
            int i4 = this.statusReport_;
            if (i4 != 0) {
                size2 += CodedOutputStream.computeInt32Size(8, i4);
            }
            if (!getExtendBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(9, this.extend_);
            }
            int i5 = this.version_;
            if (i5 != 0) {
                size2 += CodedOutputStream.computeInt32Size(10, i5);
            }
            if (!getLanguageBytes().isEmpty()) {
                size2 += GeneratedMessageV3.computeStringSize(11, this.language_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Head)) {
                return super.equals(obj);
            }
            Head other = (Head) obj;
            if (getMsgId().equals(other.getMsgId()) && getMsgType() == other.getMsgType() && getMsgContentType() == other.getMsgContentType() && getFromId() == other.getFromId() && getToId() == other.getToId() && getToOperateType() == other.getToOperateType() && getTimeStamp() == other.getTimeStamp() && getStatusReport() == other.getStatusReport() && getExtend().equals(other.getExtend()) && getVersion() == other.getVersion() && getLanguage().equals(other.getLanguage()) && this.unknownFields.equals(other.unknownFields)) {
                return true;
            }
            return false;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash = ((((779 + getDescriptor().hashCode()) * 37) + 1) * 53) + getMsgId().hashCode();
            int hash2 = (((((((((((((((((((((((((((((((((((((((((hash * 37) + 2) * 53) + getMsgType()) * 37) + 3) * 53) + getMsgContentType()) * 37) + 4) * 53) + Internal.hashLong(getFromId())) * 37) + 5) * 53) + Internal.hashLong(getToId())) * 37) + 6) * 53) + getToOperateType()) * 37) + 7) * 53) + Internal.hashLong(getTimeStamp())) * 37) + 8) * 53) + getStatusReport()) * 37) + 9) * 53) + getExtend().hashCode()) * 37) + 10) * 53) + getVersion()) * 37) + 11) * 53) + getLanguage().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash2;
            return hash2;
        }

        public static Head parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Head parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Head parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Head parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Head parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Head parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Head parseFrom(InputStream input) throws IOException {
            return (Head) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Head parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Head) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Head parseDelimitedFrom(InputStream input) throws IOException {
            return (Head) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Head parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Head) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Head parseFrom(CodedInputStream input) throws IOException {
            return (Head) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Head parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Head) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Head prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Head getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Head> parser() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Parser<Head> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements HeadOrBuilder {
            private long fromId_;
            private int msgContentType_;
            private int msgType_;
            private int statusReport_;
            private long timeStamp_;
            private long toId_;
            private int toOperateType_;
            private int version_;
            private Object msgId_ = "";
            private Object extend_ = "";
            private Object language_ = "";

            public static final Descriptors.Descriptor getDescriptor() {
                return MessageProtobuf.internal_static_Head_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageProtobuf.internal_static_Head_fieldAccessorTable.ensureFieldAccessorsInitialized(Head.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public Builder clear() {
                super.clear();
                this.msgId_ = "";
                this.msgType_ = 0;
                this.msgContentType_ = 0;
                this.fromId_ = 0;
                this.toId_ = 0;
                this.toOperateType_ = 0;
                this.timeStamp_ = 0;
                this.statusReport_ = 0;
                this.extend_ = "";
                this.version_ = 0;
                this.language_ = "";
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MessageProtobuf.internal_static_Head_descriptor;
            }

            @Override
            public Head getDefaultInstanceForType() {
                return Head.getDefaultInstance();
            }

            @Override
            public Head build() {
                Head result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            @Override
            public Head buildPartial() {
                Head result = new Head(this);
                result.msgId_ = this.msgId_;
                result.msgType_ = this.msgType_;
                result.msgContentType_ = this.msgContentType_;
                result.fromId_ = this.fromId_;
                result.toId_ = this.toId_;
                result.toOperateType_ = this.toOperateType_;
                result.timeStamp_ = this.timeStamp_;
                result.statusReport_ = this.statusReport_;
                result.extend_ = this.extend_;
                result.version_ = this.version_;
                result.language_ = this.language_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Head) {
                    return mergeFrom((Head) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Head other) {
                if (other == Head.getDefaultInstance()) {
                    return this;
                }
                if (!other.getMsgId().isEmpty()) {
                    this.msgId_ = other.msgId_;
                    onChanged();
                }
                if (other.getMsgType() != 0) {
                    setMsgType(other.getMsgType());
                }
                if (other.getMsgContentType() != 0) {
                    setMsgContentType(other.getMsgContentType());
                }
                if (other.getFromId() != 0) {
                    setFromId(other.getFromId());
                }
                if (other.getToId() != 0) {
                    setToId(other.getToId());
                }
                if (other.getToOperateType() != 0) {
                    setToOperateType(other.getToOperateType());
                }
                if (other.getTimeStamp() != 0) {
                    setTimeStamp(other.getTimeStamp());
                }
                if (other.getStatusReport() != 0) {
                    setStatusReport(other.getStatusReport());
                }
                if (!other.getExtend().isEmpty()) {
                    this.extend_ = other.extend_;
                    onChanged();
                }
                if (other.getVersion() != 0) {
                    setVersion(other.getVersion());
                }
                if (!other.getLanguage().isEmpty()) {
                    this.language_ = other.language_;
                    onChanged();
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Head parsedMessage = null;
                try {
                    try {
                        Head parsedMessage2 = (Head) Head.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage2 != null) {
                            mergeFrom(parsedMessage2);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Head) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public String getMsgId() {
                Object ref = this.msgId_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.msgId_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getMsgIdBytes() {
                Object ref = this.msgId_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.msgId_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setMsgId(String value) {
                Objects.requireNonNull(value);
                this.msgId_ = value;
                onChanged();
                return this;
            }

            public Builder setMsgIdBytes(ByteString value) {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.msgId_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getMsgType() {
                return this.msgType_;
            }

            public Builder setMsgType(int value) {
                this.msgType_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getMsgContentType() {
                return this.msgContentType_;
            }

            public Builder setMsgContentType(int value) {
                this.msgContentType_ = value;
                onChanged();
                return this;
            }

            @Override
            public long getFromId() {
                return this.fromId_;
            }

            public Builder setFromId(long value) {
                this.fromId_ = value;
                onChanged();
                return this;
            }

            @Override
            public long getToId() {
                return this.toId_;
            }

            public Builder setToId(long value) {
                this.toId_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getToOperateType() {
                return this.toOperateType_;
            }

            public Builder setToOperateType(int value) {
                this.toOperateType_ = value;
                onChanged();
                return this;
            }

            @Override
            public long getTimeStamp() {
                return this.timeStamp_;
            }

            public Builder setTimeStamp(long value) {
                this.timeStamp_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getStatusReport() {
                return this.statusReport_;
            }

            public Builder setStatusReport(int value) {
                this.statusReport_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getExtend() {
                Object ref = this.extend_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.extend_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getExtendBytes() {
                Object ref = this.extend_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.extend_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setExtend(String value) {
                Objects.requireNonNull(value);
                this.extend_ = value;
                onChanged();
                return this;
            }

            public Builder setExtendBytes(ByteString value) {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.extend_ = value;
                onChanged();
                return this;
            }

            @Override
            public int getVersion() {
                return this.version_;
            }

            public Builder setVersion(int value) {
                this.version_ = value;
                onChanged();
                return this;
            }

            @Override
            public String getLanguage() {
                Object ref = this.language_;
                if (!(ref instanceof String)) {
                    String s = ((ByteString) ref).toStringUtf8();
                    this.language_ = s;
                    return s;
                }
                return (String) ref;
            }

            @Override
            public ByteString getLanguageBytes() {
                Object ref = this.language_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    this.language_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public Builder setLanguage(String value) {
                Objects.requireNonNull(value);
                this.language_ = value;
                onChanged();
                return this;
            }

            public Builder setLanguageBytes(ByteString value) {
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);
                this.language_ = value;
                onChanged();
                return this;
            }

            public Builder clearExtend() {
                this.extend_ = Head.getDefaultInstance().getExtend();
                onChanged();
                return this;
            }

            public Builder clearFromId() {
                this.fromId_ = 0;
                onChanged();
                return this;
            }

            public Builder clearLanguage() {
                this.language_ = Head.getDefaultInstance().getLanguage();
                onChanged();
                return this;
            }

            public Builder clearMsgContentType() {
                this.msgContentType_ = 0;
                onChanged();
                return this;
            }

            public Builder clearMsgId() {
                this.msgId_ = Head.getDefaultInstance().getMsgId();
                onChanged();
                return this;
            }

            public Builder clearMsgType() {
                this.msgType_ = 0;
                onChanged();
                return this;
            }

            public Builder clearStatusReport() {
                this.statusReport_ = 0;
                onChanged();
                return this;
            }

            public Builder clearTimeStamp() {
                this.timeStamp_ = 0;
                onChanged();
                return this;
            }

            public Builder clearToId() {
                this.toId_ = 0;
                onChanged();
                return this;
            }

            public Builder clearToOperateType() {
                this.toOperateType_ = 0;
                onChanged();
                return this;
            }

            public Builder clearVersion() {
                this.version_ = 0;
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }

    public static final class Msg extends GeneratedMessageV3 implements MsgOrBuilder {
        public static final int BODY_FIELD_NUMBER = 2;
        public static final int HEAD_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0;
        private ByteString body_;
        private Head head_;
        private byte memoizedIsInitialized = -1;
        private static final Msg DEFAULT_INSTANCE = new Msg();
        private static final Parser<Msg> PARSER = new AbstractParser<Msg>() {
            @Override
            public Msg parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new Msg(input, extensionRegistry);
            }
        };

        public static Msg getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        private Msg(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private Msg() {
            this.body_ = ByteString.EMPTY;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unused) {
            return new Msg();
        }

        private Msg(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            boolean done = false;
            while (!done) {
                try {
                    try {
                        int tag = input.readTag();
                        if (tag != 0) {
                            if (tag == 10) {
                                Head.Builder subBuilder = null;
                                Head head = this.head_;
                                if (head != null) {
                                    subBuilder = head.toBuilder();
                                }
                                this.head_ = (Head) input.readMessage(Head.parser(), extensionRegistry);
                                if (subBuilder != null) {
                                    subBuilder.mergeFrom(this.head_);
                                    this.head_ = subBuilder.buildPartial();
                                }
                            } else if (tag != 18) {
                                if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                    done = true;
                                }
                            } else {
                                this.body_ = input.readBytes();
                            }
                        } else {
                            done = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable th) {
                    this.unknownFields = unknownFields.build();
                    makeExtensionsImmutable();
                    throw th;
                }
            }
            this.unknownFields = unknownFields.build();
            makeExtensionsImmutable();
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MessageProtobuf.internal_static_Msg_descriptor;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MessageProtobuf.internal_static_Msg_fieldAccessorTable.ensureFieldAccessorsInitialized(Msg.class, Builder.class);
        }

        @Override
        public boolean hasHead() {
            return this.head_ != null;
        }

        @Override
        public Head getHead() {
            Head head = this.head_;
            return head == null ? Head.getDefaultInstance() : head;
        }

        @Override
        public HeadOrBuilder getHeadOrBuilder() {
            return getHead();
        }

        @Override
        public ByteString getBody() {
            return this.body_;
        }

        @Override
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = (byte) 1;
            return true;
        }

        @Override
        public void writeTo(CodedOutputStream output) throws IOException {
            if (this.head_ != null) {
                output.writeMessage(1, getHead());
            }
            if (!this.body_.isEmpty()) {
                output.writeBytes(2, this.body_);
            }
            this.unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = this.memoizedSize;
            if (size != -1) {
                return size;
            }
            int size2 = 0;
            if (this.head_ != null) {
                size2 = 0 + CodedOutputStream.computeMessageSize(1, getHead());
            }
            if (!this.body_.isEmpty()) {
                size2 += CodedOutputStream.computeBytesSize(2, this.body_);
            }
            int size3 = size2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = size3;
            return size3;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Msg)) {
                return super.equals(obj);
            }
            Msg other = (Msg) obj;
            if (hasHead() != other.hasHead()) {
                return false;
            }
            if ((hasHead() && !getHead().equals(other.getHead())) || !getBody().equals(other.getBody()) || !this.unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hash2 = 779 + getDescriptor().hashCode();
            if (hasHead()) {
                hash2 = (((hash2 * 37) + 1) * 53) + getHead().hashCode();
            }
            int hash3 = (((((hash2 * 37) + 2) * 53) + getBody().hashCode()) * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hash3;
            return hash3;
        }

        public static Msg parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Msg parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Msg parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Msg parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Msg parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static Msg parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static Msg parseFrom(InputStream input) throws IOException {
            return (Msg) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Msg parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Msg) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static Msg parseDelimitedFrom(InputStream input) throws IOException {
            return (Msg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
        }

        public static Msg parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Msg) GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static Msg parseFrom(CodedInputStream input) throws IOException {
            return (Msg) GeneratedMessageV3.parseWithIOException(PARSER, input);
        }

        public static Msg parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return (Msg) GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder toBuilder() {
            if (this == DEFAULT_INSTANCE) {
                return new Builder();
            }
            return new Builder().mergeFrom(this);
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(Msg prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Msg getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static Parser<Msg> parser() {
            return PARSER;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public Parser<Msg> getParserForType() {
            return PARSER;
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
            return new Builder(parent);
        }

        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MsgOrBuilder {
            private ByteString body_ = ByteString.EMPTY;
            private SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> headBuilder_;
            private Head head_;

            public static final Descriptors.Descriptor getDescriptor() {
                return MessageProtobuf.internal_static_Msg_descriptor;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MessageProtobuf.internal_static_Msg_fieldAccessorTable.ensureFieldAccessorsInitialized(Msg.class, Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
            }

            @Override
            public Builder clear() {
                super.clear();
                if (this.headBuilder_ == null) {
                    this.head_ = null;
                } else {
                    this.head_ = null;
                    this.headBuilder_ = null;
                }
                this.body_ = ByteString.EMPTY;
                return this;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MessageProtobuf.internal_static_Msg_descriptor;
            }

            @Override
            public Msg getDefaultInstanceForType() {
                return Msg.getDefaultInstance();
            }

            @Override
            public Msg build() {
                Msg result = buildPartial();
                if (result.isInitialized()) {
                    return result;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException((Message) result);
            }

            @Override
            public Msg buildPartial() {
                Msg result = new Msg(this);
                SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> singleFieldBuilderV3 = this.headBuilder_;
                if (singleFieldBuilderV3 == null) {
                    result.head_ = this.head_;
                } else {
                    result.head_ = singleFieldBuilderV3.build();
                }
                result.body_ = this.body_;
                onBuilt();
                return result;
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor field, Object value) {
                return super.setField(field, value);
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public Builder mergeFrom(Message other) {
                if (other instanceof Msg) {
                    return mergeFrom((Msg) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(Msg other) {
                if (other == Msg.getDefaultInstance()) {
                    return this;
                }
                if (other.hasHead()) {
                    mergeHead(other.getHead());
                }
                if (other.getBody() != ByteString.EMPTY) {
                    setBody(other.getBody());
                }
                mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                Msg parsedMessage = null;
                try {
                    try {
                        Msg parsedMessage2 = (Msg) Msg.PARSER.parsePartialFrom(input, extensionRegistry);
                        if (parsedMessage2 != null) {
                            mergeFrom(parsedMessage2);
                        }
                        return this;
                    } catch (InvalidProtocolBufferException e) {
                        parsedMessage = (Msg) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable th) {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                    throw th;
                }
            }

            @Override
            public boolean hasHead() {
                return (this.headBuilder_ == null && this.head_ == null) ? false : true;
            }

            @Override
            public Head getHead() {
                SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> singleFieldBuilderV3 = this.headBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Head head = this.head_;
                    return head == null ? Head.getDefaultInstance() : head;
                }
                return singleFieldBuilderV3.getMessage();
            }

            public Builder setHead(Head value) {
                SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> singleFieldBuilderV3 = this.headBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Objects.requireNonNull(value);
                    this.head_ = value;
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(value);
                }
                return this;
            }

            public Builder setHead(Head.Builder builderForValue) {
                SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> singleFieldBuilderV3 = this.headBuilder_;
                if (singleFieldBuilderV3 == null) {
                    this.head_ = builderForValue.build();
                    onChanged();
                } else {
                    singleFieldBuilderV3.setMessage(builderForValue.build());
                }
                return this;
            }

            public Builder mergeHead(Head value) {
                SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> singleFieldBuilderV3 = this.headBuilder_;
                if (singleFieldBuilderV3 == null) {
                    Head head = this.head_;
                    if (head != null) {
                        this.head_ = Head.newBuilder(head).mergeFrom(value).buildPartial();
                    } else {
                        this.head_ = value;
                    }
                    onChanged();
                } else {
                    singleFieldBuilderV3.mergeFrom(value);
                }
                return this;
            }

            public Builder clearHead() {
                if (this.headBuilder_ == null) {
                    this.head_ = null;
                    onChanged();
                } else {
                    this.head_ = null;
                    this.headBuilder_ = null;
                }
                return this;
            }

            public Head.Builder getHeadBuilder() {
                onChanged();
                return getHeadFieldBuilder().getBuilder();
            }

            @Override
            public HeadOrBuilder getHeadOrBuilder() {
                SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> singleFieldBuilderV3 = this.headBuilder_;
                if (singleFieldBuilderV3 != null) {
                    return singleFieldBuilderV3.getMessageOrBuilder();
                }
                Head head = this.head_;
                return head == null ? Head.getDefaultInstance() : head;
            }

            private SingleFieldBuilderV3<Head, Head.Builder, HeadOrBuilder> getHeadFieldBuilder() {
                if (this.headBuilder_ == null) {
                    this.headBuilder_ = new SingleFieldBuilderV3<>(getHead(), getParentForChildren(), isClean());
                    this.head_ = null;
                }
                return this.headBuilder_;
            }

            @Override
            public ByteString getBody() {
                return this.body_;
            }

            public Builder setBody(ByteString value) {
                Objects.requireNonNull(value);
                this.body_ = value;
                onChanged();
                return this;
            }

            public Builder clearBody() {
                this.body_ = Msg.getDefaultInstance().getBody();
                onChanged();
                return this;
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }
    }
}

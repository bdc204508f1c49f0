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
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.RepeatedFieldBuilderV3;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class DeviceFileStatuPro {
    private DeviceFileStatuPro() {
    }

    private static Descriptors.FileDescriptor descriptor;
    private static final Descriptors.Descriptor internal_static_DeviceFilesStatu_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeviceFilesStatu_fieldAccessorTable;
    private static final Descriptors.Descriptor internal_static_DeviceFileItem_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_DeviceFileItem_fieldAccessorTable;

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        String[] descriptorData = {"\n\u0015DeviceFileStatu.proto\";\n\u0010DeviceFilesStatu\u0012'\n\u000edeviceFileItem\u0018\u0001 \u0003(\u000b2\u000f.DeviceFileItem\"S\n\u000eDeviceFileItem\u0012\u000f\n\u0007mediaId\u0018\u0001 \u0001(\t\u0012\u0010\n\bdeviceIp\u0018\u0002 \u0001(\t\u0012\u0012\n\nfileLength\u0018\u0003 \u0001(\u0003\u0012\n\n\u0002sn\u0018\u0004 \u0001(\tB0\n\u001acom.fsp.imlibrary.protobufB\u0012DeviceFileStatuProb\u0006proto3"};
        Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
            @Override
            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                descriptor = root;
                return null;
            }
        };
        Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[]{}, assigner);
        internal_static_DeviceFilesStatu_descriptor = getDescriptor().getMessageTypes().get(0);
        internal_static_DeviceFilesStatu_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceFilesStatu_descriptor,
        new String[]{"DeviceFileItem",});
        internal_static_DeviceFileItem_descriptor = getDescriptor().getMessageTypes().get(1);
        internal_static_DeviceFileItem_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
        internal_static_DeviceFileItem_descriptor,
        new String[]{"MediaId", "DeviceIp", "FileLength", "Sn",});
    }

    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    public static void registerAllExtensions(ExtensionRegistry registry) {
        registerAllExtensions((ExtensionRegistryLite) registry);
    }

    public interface DeviceFilesStatuOrBuilder extends MessageOrBuilder {
        java.util.List<DeviceFileItem> getDeviceFileItemList();

        DeviceFileItem getDeviceFileItem(int index);

        int getDeviceFileItemCount();

        List<? extends DeviceFileItemOrBuilder> getDeviceFileItemOrBuilderList();

        DeviceFileItemOrBuilder getDeviceFileItemOrBuilder(int index);
    }
    public static final class DeviceFilesStatu extends GeneratedMessageV3 implements DeviceFilesStatuOrBuilder {
        private static final long serialVersionUID = 0L;

        private DeviceFilesStatu(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DeviceFilesStatu() {
            deviceFileItem_ = Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private DeviceFilesStatu(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            int mutable_bitField0_ = 0;
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                deviceFileItem_ = new ArrayList<DeviceFileItem>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            deviceFileItem_.add(
                                    input.readMessage(DeviceFileItem.parser(), extensionRegistry));
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    deviceFileItem_ = Collections.unmodifiableList(deviceFileItem_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return DeviceFileStatuPro.internal_static_DeviceFilesStatu_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DeviceFileStatuPro.internal_static_DeviceFilesStatu_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceFilesStatu.class, DeviceFilesStatu.Builder.class);
        }

        public static final int DEVICEFILEITEM_FIELD_NUMBER = 1;
        private List<DeviceFileItem> deviceFileItem_;

        @Override
        public java.util.List<DeviceFileItem> getDeviceFileItemList() {
            return deviceFileItem_;
        }

        @Override
        public List<? extends DeviceFileItemOrBuilder> getDeviceFileItemOrBuilderList() {
            return deviceFileItem_;
        }

        @Override
        public int getDeviceFileItemCount() {
            return deviceFileItem_.size();
        }

        @Override
        public DeviceFileItem getDeviceFileItem(int index) {
            return deviceFileItem_.get(index);
        }

        @Override
        public DeviceFileItemOrBuilder getDeviceFileItemOrBuilder(int index) {
            return deviceFileItem_.get(index);
        }

        private byte memoizedIsInitialized = -1;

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
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < deviceFileItem_.size(); i++) {
                output.writeMessage(1, deviceFileItem_.get(i));
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            for (int i = 0; i < deviceFileItem_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, deviceFileItem_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DeviceFilesStatu)) {
                return super.equals(obj);
            }
            DeviceFilesStatu other = (DeviceFilesStatu) obj;

            if (!getDeviceFileItemList()
                    .equals(other.getDeviceFileItemList())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getDeviceFileItemCount() > 0) {
                hash = (37 * hash) + DEVICEFILEITEM_FIELD_NUMBER;
                hash = (53 * hash) + getDeviceFileItemList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DeviceFilesStatu parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceFilesStatu parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceFilesStatu parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceFilesStatu parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceFilesStatu parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceFilesStatu parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceFilesStatu parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeviceFilesStatu parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceFilesStatu parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static DeviceFilesStatu parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceFilesStatu parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeviceFilesStatu parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public DeviceFilesStatu.Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceFilesStatu.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DeviceFilesStatu.Builder newBuilder(DeviceFilesStatu prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public DeviceFilesStatu.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new DeviceFilesStatu.Builder() : new DeviceFilesStatu.Builder().mergeFrom(this);
        }

        @Override
        public DeviceFilesStatu.Builder newBuilderForType(
                BuilderParent parent) {
            DeviceFilesStatu.Builder builder = new DeviceFilesStatu.Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DeviceFilesStatu.Builder> implements DeviceFilesStatuOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return DeviceFileStatuPro.internal_static_DeviceFilesStatu_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DeviceFileStatuPro.internal_static_DeviceFilesStatu_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DeviceFilesStatu.class, DeviceFilesStatu.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                    getDeviceFileItemFieldBuilder();
                }
            }

            @Override
            public DeviceFilesStatu.Builder clear() {
                super.clear();
                if (deviceFileItemBuilder_ == null) {
                    deviceFileItem_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    deviceFileItemBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DeviceFileStatuPro.internal_static_DeviceFilesStatu_descriptor;
            }

            @Override
            public DeviceFilesStatu getDefaultInstanceForType() {
                return DeviceFilesStatu.getDefaultInstance();
            }

            @Override
            public DeviceFilesStatu build() {
                DeviceFilesStatu result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DeviceFilesStatu buildPartial() {
                DeviceFilesStatu result = new DeviceFilesStatu(this);
                int from_bitField0_ = bitField0_;
                if (deviceFileItemBuilder_ == null) {
                    if (((from_bitField0_ & 0x00000001) != 0)) {
                        deviceFileItem_ = Collections.unmodifiableList(deviceFileItem_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.deviceFileItem_ = deviceFileItem_;
                } else {
                    result.deviceFileItem_ = deviceFileItemBuilder_.build();
                }
                onBuilt();
                return result;
            }

            @Override
            public DeviceFilesStatu.Builder clone() {
                return super.clone();
            }

            @Override
            public DeviceFilesStatu.Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public DeviceFilesStatu.Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public DeviceFilesStatu.Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public DeviceFilesStatu.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public DeviceFilesStatu.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public DeviceFilesStatu.Builder mergeFrom(Message other) {
                if (other instanceof DeviceFilesStatu) {
                    return mergeFrom((DeviceFilesStatu) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public DeviceFilesStatu.Builder mergeFrom(DeviceFilesStatu other) {
                if (other == DeviceFilesStatu.getDefaultInstance()) {
                    return this;
                }
                if (deviceFileItemBuilder_ == null) {
                    if (!other.deviceFileItem_.isEmpty()) {
                        if (deviceFileItem_.isEmpty()) {
                            deviceFileItem_ = other.deviceFileItem_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            ensureDeviceFileItemIsMutable();
                            deviceFileItem_.addAll(other.deviceFileItem_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.deviceFileItem_.isEmpty()) {
                        if (deviceFileItemBuilder_.isEmpty()) {
                            deviceFileItemBuilder_.dispose();
                            deviceFileItemBuilder_ = null;
                            deviceFileItem_ = other.deviceFileItem_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            deviceFileItemBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders
                                            ? getDeviceFileItemFieldBuilder() : null;
                        } else {
                            deviceFileItemBuilder_.addAllMessages(other.deviceFileItem_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public DeviceFilesStatu.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DeviceFilesStatu parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceFilesStatu) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private int bitField0_;

            private List<DeviceFileItem> deviceFileItem_ = Collections.emptyList();

            private void ensureDeviceFileItemIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    deviceFileItem_ = new ArrayList<DeviceFileItem>(deviceFileItem_);
                    bitField0_ |= 0x00000001;
                }
            }

            private RepeatedFieldBuilderV3<
                    DeviceFileItem, DeviceFileItem.Builder, DeviceFileItemOrBuilder> deviceFileItemBuilder_;

            public java.util.List<DeviceFileItem> getDeviceFileItemList() {
                if (deviceFileItemBuilder_ == null) {
                    return Collections.unmodifiableList(deviceFileItem_);
                } else {
                    return deviceFileItemBuilder_.getMessageList();
                }
            }

            public int getDeviceFileItemCount() {
                if (deviceFileItemBuilder_ == null) {
                    return deviceFileItem_.size();
                } else {
                    return deviceFileItemBuilder_.getCount();
                }
            }

            public DeviceFileItem getDeviceFileItem(int index) {
                if (deviceFileItemBuilder_ == null) {
                    return deviceFileItem_.get(index);
                } else {
                    return deviceFileItemBuilder_.getMessage(index);
                }
            }

            public DeviceFilesStatu.Builder setDeviceFileItem(
                    int index, DeviceFileItem value) {
                if (deviceFileItemBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDeviceFileItemIsMutable();
                    deviceFileItem_.set(index, value);
                    onChanged();
                } else {
                    deviceFileItemBuilder_.setMessage(index, value);
                }
                return this;
            }

            public DeviceFilesStatu.Builder setDeviceFileItem(
                    int index, DeviceFileItem.Builder builderForValue) {
                if (deviceFileItemBuilder_ == null) {
                    ensureDeviceFileItemIsMutable();
                    deviceFileItem_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    deviceFileItemBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public DeviceFilesStatu.Builder addDeviceFileItem(DeviceFileItem value) {
                if (deviceFileItemBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDeviceFileItemIsMutable();
                    deviceFileItem_.add(value);
                    onChanged();
                } else {
                    deviceFileItemBuilder_.addMessage(value);
                }
                return this;
            }

            public DeviceFilesStatu.Builder addDeviceFileItem(
                    int index, DeviceFileItem value) {
                if (deviceFileItemBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    ensureDeviceFileItemIsMutable();
                    deviceFileItem_.add(index, value);
                    onChanged();
                } else {
                    deviceFileItemBuilder_.addMessage(index, value);
                }
                return this;
            }

            public DeviceFilesStatu.Builder addDeviceFileItem(
                    DeviceFileItem.Builder builderForValue) {
                if (deviceFileItemBuilder_ == null) {
                    ensureDeviceFileItemIsMutable();
                    deviceFileItem_.add(builderForValue.build());
                    onChanged();
                } else {
                    deviceFileItemBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public DeviceFilesStatu.Builder addDeviceFileItem(
                    int index, DeviceFileItem.Builder builderForValue) {
                if (deviceFileItemBuilder_ == null) {
                    ensureDeviceFileItemIsMutable();
                    deviceFileItem_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    deviceFileItemBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public DeviceFilesStatu.Builder addAllDeviceFileItem(
                    Iterable<? extends DeviceFileItem> values) {
                if (deviceFileItemBuilder_ == null) {
                    ensureDeviceFileItemIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, deviceFileItem_);
                    onChanged();
                } else {
                    deviceFileItemBuilder_.addAllMessages(values);
                }
                return this;
            }

            public DeviceFilesStatu.Builder clearDeviceFileItem() {
                if (deviceFileItemBuilder_ == null) {
                    deviceFileItem_ = Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    deviceFileItemBuilder_.clear();
                }
                return this;
            }

            public DeviceFilesStatu.Builder removeDeviceFileItem(int index) {
                if (deviceFileItemBuilder_ == null) {
                    ensureDeviceFileItemIsMutable();
                    deviceFileItem_.remove(index);
                    onChanged();
                } else {
                    deviceFileItemBuilder_.remove(index);
                }
                return this;
            }

            public DeviceFileItem.Builder getDeviceFileItemBuilder(
                    int index) {
                return getDeviceFileItemFieldBuilder().getBuilder(index);
            }

            public DeviceFileItemOrBuilder getDeviceFileItemOrBuilder(
                    int index) {
                if (deviceFileItemBuilder_ == null) {
                    return deviceFileItem_.get(index);
                } else {
                    return deviceFileItemBuilder_.getMessageOrBuilder(index);
                }
            }

            public List<? extends DeviceFileItemOrBuilder> getDeviceFileItemOrBuilderList() {
                if (deviceFileItemBuilder_ != null) {
                    return deviceFileItemBuilder_.getMessageOrBuilderList();
                } else {
                    return Collections.unmodifiableList(deviceFileItem_);
                }
            }

            public DeviceFileItem.Builder addDeviceFileItemBuilder() {
                return getDeviceFileItemFieldBuilder().addBuilder(
                        DeviceFileItem.getDefaultInstance());
            }

            public DeviceFileItem.Builder addDeviceFileItemBuilder(
                    int index) {
                return getDeviceFileItemFieldBuilder().addBuilder(
                        index, DeviceFileItem.getDefaultInstance());
            }

            public List<DeviceFileItem.Builder>
            getDeviceFileItemBuilderList() {
                return getDeviceFileItemFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilderV3<
                    DeviceFileItem, DeviceFileItem.Builder, DeviceFileItemOrBuilder>
            getDeviceFileItemFieldBuilder() {
                if (deviceFileItemBuilder_ == null) {
                    deviceFileItemBuilder_ = new RepeatedFieldBuilderV3<DeviceFileItem, DeviceFileItem.Builder, DeviceFileItemOrBuilder>(deviceFileItem_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    deviceFileItem_ = null;
                }
                return deviceFileItemBuilder_;
            }

            @Override
            public final DeviceFilesStatu.Builder setUnknownFields(
                    UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final DeviceFilesStatu.Builder mergeUnknownFields(final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        @SuppressWarnings("serial")
        private static final Parser<DeviceFilesStatu> PARSER = new AbstractParser<DeviceFilesStatu>() {
            @Override
            public DeviceFilesStatu parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceFilesStatu(input, extensionRegistry);
            }
        };

        public static Parser<DeviceFilesStatu> parser() {
            return PARSER;
        }

        @Override
        public Parser<DeviceFilesStatu> getParserForType() {
            return PARSER;
        }

        @Override
        public DeviceFilesStatu getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final DeviceFilesStatu DEFAULT_INSTANCE = new DeviceFilesStatu();

        public static DeviceFilesStatu getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }
    public interface DeviceFileItemOrBuilder extends MessageOrBuilder {
        String getMediaId();

        ByteString getMediaIdBytes();

        String getDeviceIp();

        ByteString getDeviceIpBytes();

        long getFileLength();

        String getSn();

        ByteString getSnBytes();
    }
    public static final class DeviceFileItem extends GeneratedMessageV3 implements DeviceFileItemOrBuilder {
        private static final long serialVersionUID = 0L;

        private DeviceFileItem(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        private DeviceFileItem() {
            mediaId_ = "";
            deviceIp_ = "";
            sn_ = "";
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private DeviceFileItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this();
            if (extensionRegistry == null) {
                throw new NullPointerException();
            }
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        default: {
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                        }
                        case 10: {
                            mediaId_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 18: {
                            deviceIp_ = input.readStringRequireUtf8();
                            break;
                        }
                        case 24: {
                            fileLength_ = input.readInt64();
                            break;
                        }
                        case 34: {
                            sn_ = input.readStringRequireUtf8();
                            break;
                        }
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor
        getDescriptor() {
            return DeviceFileStatuPro.internal_static_DeviceFileItem_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return DeviceFileStatuPro.internal_static_DeviceFileItem_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            DeviceFileItem.class, DeviceFileItem.Builder.class);
        }

        public static final int MEDIAID_FIELD_NUMBER = 1;
        private volatile Object mediaId_;

        @Override
        public String getMediaId() {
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

        @Override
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

        public static final int DEVICEIP_FIELD_NUMBER = 2;
        private volatile Object deviceIp_;

        @Override
        public String getDeviceIp() {
            Object ref = deviceIp_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                deviceIp_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getDeviceIpBytes() {
            Object ref = deviceIp_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                deviceIp_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int FILELENGTH_FIELD_NUMBER = 3;
        private long fileLength_;

        @Override
        public long getFileLength() {
            return fileLength_;
        }

        public static final int SN_FIELD_NUMBER = 4;
        private volatile Object sn_;

        @Override
        public String getSn() {
            Object ref = sn_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                sn_ = s;
                return s;
            }
        }

        @Override
        public ByteString
        getSnBytes() {
            Object ref = sn_;
            if (ref instanceof String) {
                ByteString b =
                        ByteString.copyFromUtf8(
                                (String) ref);
                sn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        private byte memoizedIsInitialized = -1;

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
        public void writeTo(CodedOutputStream output)
                throws IOException {
            if (!getMediaIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, mediaId_);
            }
            if (!getDeviceIpBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 2, deviceIp_);
            }
            if (fileLength_ != 0L) {
                output.writeInt64(3, fileLength_);
            }
            if (!getSnBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, sn_);
            }
            unknownFields.writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) {
                return size;
            }

            size = 0;
            if (!getMediaIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, mediaId_);
            }
            if (!getDeviceIpBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(2, deviceIp_);
            }
            if (fileLength_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(3, fileLength_);
            }
            if (!getSnBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, sn_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof DeviceFileItem)) {
                return super.equals(obj);
            }
            DeviceFileItem other = (DeviceFileItem) obj;

            if (!getMediaId()
                    .equals(other.getMediaId())) {
                return false;
            }
            if (!getDeviceIp()
                    .equals(other.getDeviceIp())) {
                return false;
            }
            if (getFileLength()
                    != other.getFileLength()) {
                return false;
            }
            if (!getSn()
                    .equals(other.getSn())) {
                return false;
            }
            if (!unknownFields.equals(other.unknownFields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + MEDIAID_FIELD_NUMBER;
            hash = (53 * hash) + getMediaId().hashCode();
            hash = (37 * hash) + DEVICEIP_FIELD_NUMBER;
            hash = (53 * hash) + getDeviceIp().hashCode();
            hash = (37 * hash) + FILELENGTH_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getFileLength());
            hash = (37 * hash) + SN_FIELD_NUMBER;
            hash = (53 * hash) + getSn().hashCode();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        public static DeviceFileItem parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceFileItem parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceFileItem parseFrom(
                ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceFileItem parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceFileItem parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static DeviceFileItem parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static DeviceFileItem parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeviceFileItem parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceFileItem parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static DeviceFileItem parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static DeviceFileItem parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static DeviceFileItem parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public DeviceFileItem.Builder newBuilderForType() {
            return newBuilder();
        }

        public static DeviceFileItem.Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static DeviceFileItem.Builder newBuilder(DeviceFileItem prototype) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public DeviceFileItem.Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new DeviceFileItem.Builder() : new DeviceFileItem.Builder().mergeFrom(this);
        }

        @Override
        public DeviceFileItem.Builder newBuilderForType(
                BuilderParent parent) {
            DeviceFileItem.Builder builder = new DeviceFileItem.Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessageV3.Builder<DeviceFileItem.Builder> implements DeviceFileItemOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return DeviceFileStatuPro.internal_static_DeviceFileItem_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return DeviceFileStatuPro.internal_static_DeviceFileItem_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                DeviceFileItem.class, DeviceFileItem.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(
                    BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (GeneratedMessageV3
                        .alwaysUseFieldBuilders) {
                }
            }

            @Override
            public DeviceFileItem.Builder clear() {
                super.clear();
                mediaId_ = "";

                deviceIp_ = "";

                fileLength_ = 0L;

                sn_ = "";

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return DeviceFileStatuPro.internal_static_DeviceFileItem_descriptor;
            }

            @Override
            public DeviceFileItem getDefaultInstanceForType() {
                return DeviceFileItem.getDefaultInstance();
            }

            @Override
            public DeviceFileItem build() {
                DeviceFileItem result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public DeviceFileItem buildPartial() {
                DeviceFileItem result = new DeviceFileItem(this);
                result.mediaId_ = mediaId_;
                result.deviceIp_ = deviceIp_;
                result.fileLength_ = fileLength_;
                result.sn_ = sn_;
                onBuilt();
                return result;
            }

            @Override
            public DeviceFileItem.Builder clone() {
                return super.clone();
            }

            @Override
            public DeviceFileItem.Builder setField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.setField(field, value);
            }

            @Override
            public DeviceFileItem.Builder clearField(
                    Descriptors.FieldDescriptor field) {
                return super.clearField(field);
            }

            @Override
            public DeviceFileItem.Builder clearOneof(
                    Descriptors.OneofDescriptor oneof) {
                return super.clearOneof(oneof);
            }

            @Override
            public DeviceFileItem.Builder setRepeatedField(
                    Descriptors.FieldDescriptor field,
                    int index, Object value) {
                return super.setRepeatedField(field, index, value);
            }

            @Override
            public DeviceFileItem.Builder addRepeatedField(
                    Descriptors.FieldDescriptor field,
                    Object value) {
                return super.addRepeatedField(field, value);
            }

            @Override
            public DeviceFileItem.Builder mergeFrom(Message other) {
                if (other instanceof DeviceFileItem) {
                    return mergeFrom((DeviceFileItem) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            public DeviceFileItem.Builder mergeFrom(DeviceFileItem other) {
                if (other == DeviceFileItem.getDefaultInstance()) {
                    return this;
                }
                if (!other.getMediaId().isEmpty()) {
                    mediaId_ = other.mediaId_;
                    onChanged();
                }
                if (!other.getDeviceIp().isEmpty()) {
                    deviceIp_ = other.deviceIp_;
                    onChanged();
                }
                if (other.getFileLength() != 0L) {
                    setFileLength(other.getFileLength());
                }
                if (!other.getSn().isEmpty()) {
                    sn_ = other.sn_;
                    onChanged();
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public DeviceFileItem.Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                DeviceFileItem parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (DeviceFileItem) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            private Object mediaId_ = "";

            @Override
            public String getMediaId() {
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

            @Override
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

            public DeviceFileItem.Builder setMediaId(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                mediaId_ = value;
                onChanged();
                return this;
            }

            public DeviceFileItem.Builder clearMediaId() {

                mediaId_ = DeviceFileItem.getDefaultInstance().getMediaId();
                onChanged();
                return this;
            }

            public DeviceFileItem.Builder setMediaIdBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                mediaId_ = value;
                onChanged();
                return this;
            }

            private Object deviceIp_ = "";

            @Override
            public String getDeviceIp() {
                Object ref = deviceIp_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    deviceIp_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getDeviceIpBytes() {
                Object ref = deviceIp_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    deviceIp_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceFileItem.Builder setDeviceIp(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                deviceIp_ = value;
                onChanged();
                return this;
            }

            public DeviceFileItem.Builder clearDeviceIp() {

                deviceIp_ = DeviceFileItem.getDefaultInstance().getDeviceIp();
                onChanged();
                return this;
            }

            public DeviceFileItem.Builder setDeviceIpBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                deviceIp_ = value;
                onChanged();
                return this;
            }

            private long fileLength_;

            @Override
            public long getFileLength() {
                return fileLength_;
            }

            public DeviceFileItem.Builder setFileLength(long value) {

                fileLength_ = value;
                onChanged();
                return this;
            }

            public DeviceFileItem.Builder clearFileLength() {

                fileLength_ = 0L;
                onChanged();
                return this;
            }

            private Object sn_ = "";

            @Override
            public String getSn() {
                Object ref = sn_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    sn_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            @Override
            public ByteString
            getSnBytes() {
                Object ref = sn_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    sn_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public DeviceFileItem.Builder setSn(
                    String value) {
                if (value == null) {
                    throw new NullPointerException();
                }

                sn_ = value;
                onChanged();
                return this;
            }

            public DeviceFileItem.Builder clearSn() {

                sn_ = DeviceFileItem.getDefaultInstance().getSn();
                onChanged();
                return this;
            }

            public DeviceFileItem.Builder setSnBytes(
                    ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                checkByteStringIsUtf8(value);

                sn_ = value;
                onChanged();
                return this;
            }

            @Override
            public final DeviceFileItem.Builder setUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.setUnknownFields(unknownFields);
            }

            @Override
            public final DeviceFileItem.Builder mergeUnknownFields(
                    final UnknownFieldSet unknownFields) {
                return super.mergeUnknownFields(unknownFields);
            }
        }

        @SuppressWarnings("serial")
        private static final Parser<DeviceFileItem> PARSER = new AbstractParser<DeviceFileItem>() {
            @Override
            public DeviceFileItem parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new DeviceFileItem(input, extensionRegistry);
            }
        };

        public static Parser<DeviceFileItem> parser() {
            return PARSER;
        }

        @Override
        public Parser<DeviceFileItem> getParserForType() {
            return PARSER;
        }

        @Override
        public DeviceFileItem getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        private static final DeviceFileItem DEFAULT_INSTANCE = new DeviceFileItem();

        public static DeviceFileItem getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }
    }


}

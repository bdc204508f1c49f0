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
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class MediaUploadProgress {

    private static Descriptors.FileDescriptor descriptor;

    static {
        String[] strArr = new String[]{"\n\u0013MediaProgress.proto\"e\n\rMediaProgress\u0012\f\n\u0004flag\u0018\u0001 \u0001(\u0005\u0012\u0010\n\bprogress\u0018\u0002 \u0001(\u0005\u0012\u000f\n\u0007cluster\u0018\u0003 \u0001(\u0003\u0012\u0011\n\tdevice_id\u0018\u0004 \u0001(\u0003\u0012\u0010\n\bmedia_id\u0018\u0005 \u0001(\tB1\n\u001acom.fsp.imlibrary.protobufB\u0013MediaUploadProgressb\u0006proto3"};
        descriptor = Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(strArr, new Descriptors.FileDescriptor[0]);
    }

    /**
     * Protobuf type {@code MediaProgress}
     */
    public static final class MediaProgress extends GeneratedMessageV3 implements MediaProgressOrBuilder {
        public static final int CLUSTER_FIELD_NUMBER = 3;
        public static final int DEVICE_ID_FIELD_NUMBER = 4;
        public static final int FLAG_FIELD_NUMBER = 1;
        public static final int MEDIA_ID_FIELD_NUMBER = 5;
        public static final int PROGRESS_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0;
        private static final MediaProgress DEFAULT_INSTANCE = new MediaProgress();
        private static final Parser<MediaProgress> PARSER = new AbstractParser<MediaProgress>() {
            @Override
            public MediaProgress parsePartialFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
                return new MediaProgress(codedInputStream, extensionRegistryLite);
            }
        };
        private byte memoizedIsInitialized;
        private long cluster_;
        private long deviceId_;
        private int flag_;
        private volatile Object mediaId_;
        private int progress_;

        private MediaProgress(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
        }

        private MediaProgress() {
            this.memoizedIsInitialized = -1;
            this.mediaId_ = "";
        }

        private MediaProgress(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            this();
            Objects.requireNonNull(extensionRegistryLite);
            UnknownFieldSet.Builder newBuilder = UnknownFieldSet.newBuilder();
            boolean z = false;
            while (!z) {
                try {
                    try {
                        int readTag = codedInputStream.readTag();
                        if (readTag == 0) {
                            z = true;
                        } else if (readTag == 8) {
                            this.flag_ = codedInputStream.readInt32();
                        } else if (readTag == 16) {
                            this.progress_ = codedInputStream.readInt32();
                        } else if (readTag == 24) {
                            this.cluster_ = codedInputStream.readInt64();
                        } else if (readTag == 32) {
                            this.deviceId_ = codedInputStream.readInt64();
                        } else if (readTag == 42) {
                            this.mediaId_ = codedInputStream.readStringRequireUtf8();
                        } else if (!parseUnknownField(codedInputStream, newBuilder, extensionRegistryLite, readTag)) {
                            z = true;
                        }
                    } catch (InvalidProtocolBufferException e) {
                        throw e.setUnfinishedMessage(this);
                    } catch (IOException e2) {
                        throw new InvalidProtocolBufferException(e2).setUnfinishedMessage(this);
                    }
                } catch (Throwable e3) {
                    this.unknownFields = newBuilder.build();
                    makeExtensionsImmutable();
                    throw e3;
                }
            }
            this.unknownFields = newBuilder.build();
            makeExtensionsImmutable();
        }

        public static void checkMediaIdUtf8(ByteString byteString) throws IllegalArgumentException {
            AbstractMessageLite.checkByteStringIsUtf8(byteString);
        }

        public static boolean isAlwaysUseFieldBuilders() {
            return GeneratedMessageV3.alwaysUseFieldBuilders;
        }

        public static MediaProgress getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public MediaProgress getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return MediaUploadProgress.internal_static_MediaProgress_descriptor;
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(MediaProgress mediaProgress) {
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(mediaProgress);
        }

        public static MediaProgress parseDelimitedFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream);
        }

        public static MediaProgress parseDelimitedFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static MediaProgress parseFrom(InputStream inputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream);
        }

        public static MediaProgress parseFrom(InputStream inputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, inputStream, extensionRegistryLite);
        }

        public static MediaProgress parseFrom(ByteBuffer byteBuffer) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer);
        }

        public static MediaProgress parseFrom(ByteBuffer byteBuffer, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteBuffer, extensionRegistryLite);
        }

        public static MediaProgress parseFrom(ByteString byteString) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString);
        }

        public static MediaProgress parseFrom(ByteString byteString, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(byteString, extensionRegistryLite);
        }

        public static MediaProgress parseFrom(CodedInputStream codedInputStream) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream);
        }

        public static MediaProgress parseFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
            return GeneratedMessageV3.parseWithIOException(PARSER, codedInputStream, extensionRegistryLite);
        }

        public static MediaProgress parseFrom(byte[] bArr) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr);
        }

        public static MediaProgress parseFrom(byte[] bArr, ExtensionRegistryLite extensionRegistryLite) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(bArr, extensionRegistryLite);
        }

        public static Parser<MediaProgress> parser() {
            return PARSER;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof MediaProgress)) {
                return super.equals(obj);
            }
            MediaProgress mediaProgress = (MediaProgress) obj;
            return getFlag() == mediaProgress.getFlag() && getProgress() == mediaProgress.getProgress() && getCluster() == mediaProgress.getCluster() && getDeviceId() == mediaProgress.getDeviceId() && getMediaId().equals(mediaProgress.getMediaId()) && this.unknownFields.equals(mediaProgress.unknownFields);
        }

        @Override
        public long getCluster() {
            return this.cluster_;
        }

        @Override
        public long getDeviceId() {
            return this.deviceId_;
        }

        @Override
        public int getFlag() {
            return this.flag_;
        }

        @Override
        public String getMediaId() {
            Object obj = this.mediaId_;
            if (obj instanceof String) {
                return (String) obj;
            }
            String stringUtf8 = ((ByteString) obj).toStringUtf8();
            this.mediaId_ = stringUtf8;
            return stringUtf8;
        }

        @Override
        public ByteString getMediaIdBytes() {
            Object obj = this.mediaId_;
            if (!(obj instanceof String)) {
                return (ByteString) obj;
            }
            ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
            this.mediaId_ = copyFromUtf8;
            return copyFromUtf8;
        }

        @Override
        public Parser<MediaProgress> getParserForType() {
            return PARSER;
        }

        @Override
        public int getProgress() {
            return this.progress_;
        }

        @Override
        public int getSerializedSize() {
            int i = this.memoizedSize;
            if (i != -1) {
                return i;
            }
            int i2 = 0;
            int i3 = this.flag_;
            if (i3 != 0) {
                i2 = 0 + CodedOutputStream.computeInt32Size(1, i3);
            }
            int i4 = this.progress_;
            if (i4 != 0) {
                i2 += CodedOutputStream.computeInt32Size(2, i4);
            }
            long j = this.cluster_;
            if (j != 0) {
                i2 += CodedOutputStream.computeInt64Size(3, j);
            }
            long j2 = this.deviceId_;
            if (j2 != 0) {
                i2 += CodedOutputStream.computeInt64Size(4, j2);
            }
            if (!getMediaIdBytes().isEmpty()) {
                i2 += GeneratedMessageV3.computeStringSize(5, this.mediaId_);
            }
            int serializedSize = i2 + this.unknownFields.getSerializedSize();
            this.memoizedSize = serializedSize;
            return serializedSize;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        @Override
        public int hashCode() {
            int i = this.memoizedHashCode;
            if (i != 0) {
                return i;
            }
            int hashCode = ((((((((((((getDescriptor().hashCode() + 779) * 37) + 1) * 53) + getFlag()) * 37) + 2) * 53) + getProgress()) * 37) + 3) * 53) + Internal.hashLong(getCluster());
            int hashLong = (((((((hashCode * 37) + 4) * 53) + Internal.hashLong(getDeviceId())) * 37) + 5) * 53) + getMediaId().hashCode();
            int hashCode2 = (hashLong * 29) + this.unknownFields.hashCode();
            this.memoizedHashCode = hashCode2;
            return hashCode2;
        }

        @Override
        public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return MediaUploadProgress.internal_static_MediaProgress_fieldAccessorTable.ensureFieldAccessorsInitialized(MediaProgress.class, Builder.class);
        }

        @Override
        public final boolean isInitialized() {
            byte b = this.memoizedIsInitialized;
            if (b == 1) {
                return true;
            }
            if (b == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        @Override
        public Object newInstance(GeneratedMessageV3.UnusedPrivateParameter unusedPrivateParameter) {
            return new MediaProgress();
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        @Override
        public Builder newBuilderForType(GeneratedMessageV3.BuilderParent builderParent) {
            return new Builder(builderParent);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public void writeTo(CodedOutputStream codedOutputStream) throws IOException {
            int i = this.flag_;
            if (i != 0) {
                codedOutputStream.writeInt32(1, i);
            }
            int i2 = this.progress_;
            if (i2 != 0) {
                codedOutputStream.writeInt32(2, i2);
            }
            long j = this.cluster_;
            if (j != 0) {
                codedOutputStream.writeInt64(3, j);
            }
            long j2 = this.deviceId_;
            if (j2 != 0) {
                codedOutputStream.writeInt64(4, j2);
            }
            if (!getMediaIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(codedOutputStream, 5, this.mediaId_);
            }
            this.unknownFields.writeTo(codedOutputStream);
        }

        /**
         * Protobuf type {@code MediaProgress}
         */
        public static final class Builder extends GeneratedMessageV3.Builder<Builder> implements MediaProgressOrBuilder {
            private long cluster_;
            private long deviceId_;
            private int flag_;
            private Object mediaId_;
            private int progress_;

            private Builder() {
                this.mediaId_ = "";
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessageV3.BuilderParent builderParent) {
                super(builderParent);
                this.mediaId_ = "";
                maybeForceBuilderInitialization();
            }

            public static final Descriptors.Descriptor getDescriptor() {
                return MediaUploadProgress.internal_static_MediaProgress_descriptor;
            }

            private void maybeForceBuilderInitialization() {
                MediaProgress.isAlwaysUseFieldBuilders();
            }

            @Override
            public Builder mergeFrom(CodedInputStream codedInputStream, ExtensionRegistryLite extensionRegistryLite) throws IOException {
                MediaProgress unfinished = null;
                MediaProgress parsed;
                try {
                    try {
                        parsed = MediaProgress.PARSER.parsePartialFrom(codedInputStream, extensionRegistryLite);
                    } catch (InvalidProtocolBufferException e) {
                        // keep whatever was read before the failure
                        unfinished = (MediaProgress) e.getUnfinishedMessage();
                        throw e.unwrapIOException();
                    }
                } catch (Throwable e2) {
                    if (unfinished != null) {
                        mergeFrom(unfinished);
                    }
                    throw e2;
                }
                if (parsed != null) {
                    mergeFrom(parsed);
                }
                return this;
            }

            public Builder clearCluster() {
                this.cluster_ = 0;
                onChanged();
                return this;
            }

            public Builder clearDeviceId() {
                this.deviceId_ = 0;
                onChanged();
                return this;
            }

            public Builder clearFlag() {
                this.flag_ = 0;
                onChanged();
                return this;
            }

            public Builder clearMediaId() {
                this.mediaId_ = MediaProgress.getDefaultInstance().getMediaId();
                onChanged();
                return this;
            }

            public Builder clearProgress() {
                this.progress_ = 0;
                onChanged();
                return this;
            }

            @Override
            public long getCluster() {
                return this.cluster_;
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return MediaUploadProgress.internal_static_MediaProgress_descriptor;
            }

            @Override
            public long getDeviceId() {
                return this.deviceId_;
            }

            @Override
            public int getFlag() {
                return this.flag_;
            }

            @Override
            public String getMediaId() {
                Object obj = this.mediaId_;
                if (obj instanceof String) {
                    return (String) obj;
                }
                String stringUtf8 = ((ByteString) obj).toStringUtf8();
                this.mediaId_ = stringUtf8;
                return stringUtf8;
            }

            @Override
            public ByteString getMediaIdBytes() {
                Object obj = this.mediaId_;
                if (!(obj instanceof String)) {
                    return (ByteString) obj;
                }
                ByteString copyFromUtf8 = ByteString.copyFromUtf8((String) obj);
                this.mediaId_ = copyFromUtf8;
                return copyFromUtf8;
            }

            @Override
            public int getProgress() {
                return this.progress_;
            }

            @Override
            public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
                return MediaUploadProgress.internal_static_MediaProgress_fieldAccessorTable.ensureFieldAccessorsInitialized(MediaProgress.class, Builder.class);
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            public Builder setCluster(long j) {
                this.cluster_ = j;
                onChanged();
                return this;
            }

            public Builder setDeviceId(long j) {
                this.deviceId_ = j;
                onChanged();
                return this;
            }

            public Builder setFlag(int i) {
                this.flag_ = i;
                onChanged();
                return this;
            }

            public Builder setMediaId(String str) {
                Objects.requireNonNull(str);
                this.mediaId_ = str;
                onChanged();
                return this;
            }

            public Builder setMediaIdBytes(ByteString byteString) {
                Objects.requireNonNull(byteString);
                AbstractMessageLite.checkByteStringIsUtf8(byteString);
                this.mediaId_ = byteString;
                onChanged();
                return this;
            }

            public Builder setProgress(int i) {
                this.progress_ = i;
                onChanged();
                return this;
            }

            @Override
            public Builder addRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.addRepeatedField(fieldDescriptor, obj);
            }

            @Override
            public MediaProgress build() {
                MediaProgress buildPartial = buildPartial();
                if (buildPartial.isInitialized()) {
                    return buildPartial;
                }
                throw AbstractMessage.Builder.newUninitializedMessageException(buildPartial);
            }

            @Override
            public MediaProgress buildPartial() {
                MediaProgress mediaProgress = new MediaProgress(this);
                mediaProgress.flag_ = this.flag_;
                mediaProgress.progress_ = this.progress_;
                mediaProgress.cluster_ = this.cluster_;
                mediaProgress.deviceId_ = this.deviceId_;
                mediaProgress.mediaId_ = this.mediaId_;
                onBuilt();
                return mediaProgress;
            }

            @Override
            public Builder clear() {
                super.clear();
                this.flag_ = 0;
                this.progress_ = 0;
                this.cluster_ = 0;
                this.deviceId_ = 0;
                this.mediaId_ = "";
                return this;
            }

            @Override
            public Builder clearField(Descriptors.FieldDescriptor fieldDescriptor) {
                return super.clearField(fieldDescriptor);
            }

            @Override
            public Builder clearOneof(Descriptors.OneofDescriptor oneofDescriptor) {
                return super.clearOneof(oneofDescriptor);
            }

            @Override
            public Builder clone() {
                return super.clone();
            }

            @Override
            public MediaProgress getDefaultInstanceForType() {
                return MediaProgress.getDefaultInstance();
            }

            @Override
            public Builder mergeFrom(Message message) {
                if (message instanceof MediaProgress) {
                    return mergeFrom((MediaProgress) message);
                }
                super.mergeFrom(message);
                return this;
            }

            public Builder mergeFrom(MediaProgress mediaProgress) {
                if (mediaProgress == MediaProgress.getDefaultInstance()) {
                    return this;
                }
                if (mediaProgress.getFlag() != 0) {
                    setFlag(mediaProgress.getFlag());
                }
                if (mediaProgress.getProgress() != 0) {
                    setProgress(mediaProgress.getProgress());
                }
                if (mediaProgress.getCluster() != 0) {
                    setCluster(mediaProgress.getCluster());
                }
                if (mediaProgress.getDeviceId() != 0) {
                    setDeviceId(mediaProgress.getDeviceId());
                }
                if (!mediaProgress.getMediaId().isEmpty()) {
                    this.mediaId_ = mediaProgress.mediaId_;
                    onChanged();
                }
                mergeUnknownFields(mediaProgress.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final Builder mergeUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.mergeUnknownFields(unknownFieldSet);
            }

            @Override
            public Builder setField(Descriptors.FieldDescriptor fieldDescriptor, Object obj) {
                return super.setField(fieldDescriptor, obj);
            }

            @Override
            public Builder setRepeatedField(Descriptors.FieldDescriptor fieldDescriptor, int i, Object obj) {
                return super.setRepeatedField(fieldDescriptor, i, obj);
            }

            @Override
            public final Builder setUnknownFields(UnknownFieldSet unknownFieldSet) {
                return super.setUnknownFields(unknownFieldSet);
            }
        }
    }

    private MediaUploadProgress() {
    }

    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite extensionRegistryLite) {
    }

    public interface MediaProgressOrBuilder extends MessageOrBuilder {
        long getCluster();

        long getDeviceId();

        int getFlag();

        String getMediaId();

        ByteString getMediaIdBytes();

        int getProgress();
    }

    private static final Descriptors.Descriptor internal_static_MediaProgress_descriptor;
    private static final GeneratedMessageV3.FieldAccessorTable internal_static_MediaProgress_fieldAccessorTable;

    static {
        Descriptors.Descriptor descriptor2 = getDescriptor().getMessageTypes().get(0);
        internal_static_MediaProgress_descriptor = descriptor2;
        internal_static_MediaProgress_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor2, new String[]{"Flag", "Progress", "Cluster", "DeviceId", "MediaId"});
    }
}

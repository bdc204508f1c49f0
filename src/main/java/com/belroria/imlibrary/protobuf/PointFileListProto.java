/*
 * Defines two immutable protocol-buffer messages and a builder for each: a list message that holds
 * a repeated nested file record, and the record itself with ten scalar fields. Raw bytes enter
 * through the static parseFrom overloads, which all go to each type's PARSER; the parser calls a
 * private stream constructor that reads tags until input ends and keeps unrecognised tags in an
 * UnknownFieldSet. Builders collect values, and buildPartial copies them into a new message;
 * writeTo and getSerializedSize turn a message back into wire bytes and skip every field still at
 * its default. Both types get their descriptors and reflection tables from outer-class statics
 * that the final static block builds from an embedded serialized descriptor, so that block must
 * run before any reflective access.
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
import java.util.Objects;

/**
 * Outer holder for the two message types and the shared descriptor statics; it has no state of its
 * own and no instances.
 */
public final class PointFileListProto {
    /**
     * The private constructor keeps the holder from being instantiated; only its static members
     * and nested types are used.
     */
    private PointFileListProto() {
    }

    /**
     * Returns the file descriptor that the static block at the end of this class stores through
     * its assigner callback, so it is set once the class has finished initializing.
     */
    public static Descriptors.FileDescriptor getDescriptor() {
        return descriptor;
    }

    /**
     * Widens the full registry to the lite overload, and that overload's body is empty, so neither
     * overload adds anything to the registry.
     */
    public static void registerAllExtensions(ExtensionRegistry extensionRegistry) {
        registerAllExtensions((ExtensionRegistryLite) extensionRegistry);
    }

    public static void registerAllExtensions(ExtensionRegistryLite ignored) {
    }

    /**
     * Read-only view shared by FileList and FileList.Builder, so code that only reads the list can
     * accept either a finished message or a builder still being filled.
     */
    public interface FileListOrBuilder extends com.google.protobuf.MessageOrBuilder {
        java.util.List<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile>
        getFileListList();
        com.belroria.imlibrary.protobuf.PointFileListProto.PointFile getFileList(int index);
        int getFileListCount();
        java.util.List<? extends com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder>
        getFileListOrBuilderList();
        com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder getFileListOrBuilder(
                int index);
    }

    /**
     * Immutable list message: after parsing or buildPartial its list is not changed in place, and
     * equals and hashCode depend only on that list and the preserved unknown fields.
     */
    public static final class FileList extends GeneratedMessageV3 implements FileListOrBuilder {
        private static final long serialVersionUID = 0L;

        /**
         * Used only by Builder.buildPartial, which sets fileList_ on the new message right after
         * this constructor returns; super(builder) carries over the builder's unknown fields.
         */
        private FileList(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Used for DEFAULT_INSTANCE and as the first step of stream parsing; it starts from the
         * shared immutable empty list, so a default FileList reports zero entries.
         */
        private FileList() {
            fileList_ = java.util.Collections.emptyList();
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Reads tags until readTag returns 0 (end of input) or parseUnknownField reports an
         * end-group tag. Tag 10 is field 1 shifted left three bits with wire type 2
         * (length-delimited), and each occurrence appends one PointFile, so elements keep wire
         * order and repeats accumulate. For example, the bytes 0A 00 0A 00 give a list of two
         * default PointFiles, because each 00 is a zero length for an empty nested message.
         */
        private FileList(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            this();
            // A null registry fails with NullPointerException here, before any byte is read.
            Objects.requireNonNull(extensionRegistry);
            UnknownFieldSet.Builder unknownFields =
                    UnknownFieldSet.newBuilder();
            // Bit 0x1 records that fileList_ has been replaced by a private ArrayList; until then
            // it is still the shared empty list from the constructor, which must not be added to.
            int mutable_bitField0_ = 0;
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            // Allocates the ArrayList only when the first element arrives, so
                            // input with no field 1 keeps the shared empty list and allocates
                            // nothing.
                            if (!((mutable_bitField0_ & 0x00000001) != 0)) {
                                fileList_ = new java.util.ArrayList<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile>();
                                mutable_bitField0_ |= 0x00000001;
                            }
                            fileList_.add(
                                    input.readMessage(com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.parser(), extensionRegistry));
                            break;
                        }
                        // Any other tag, including field numbers this type does not declare, is
                        // copied into unknownFields so it is written back unchanged by writeTo; a
                        // false return marks an end-group tag and stops the loop.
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
                // Attaches this partly filled object to the exception so that callers such as
                // Builder.mergeFrom can recover the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                // Plain I/O failures are wrapped the same way, so this constructor only throws
                // InvalidProtocolBufferException, carrying the partial message.
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure alike, so even a partial message handed out
                // through an exception holds an unmodifiable list and a built unknown-field set.
                if (((mutable_bitField0_ & 0x00000001) != 0)) {
                    fileList_ = java.util.Collections.unmodifiableList(fileList_);
                }
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        /**
         * Returns the first message type of the file descriptor, which the outer static block
         * stores; reflection and the field accessor table use it.
         */
        public static final Descriptors.Descriptor getDescriptor() {
            return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_FileList_descriptor;
        }

        /**
         * Reflection table for this type; ensureFieldAccessorsInitialized binds the accessors to
         * the message and builder classes on first use and returns the same table afterwards.
         */
        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_FileList_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.belroria.imlibrary.protobuf.PointFileListProto.FileList.class, com.belroria.imlibrary.protobuf.PointFileListProto.FileList.Builder.class);
        }

        /**
         * Field number of the list; it is the 1 inside tag 10 in the parser, the number passed to
         * writeMessage and computeMessageSize, and a hash input.
         */
        public static final int FILELIST_FIELD_NUMBER = 1;
        /**
         * Callers receive this list directly from the getters, so it must never be a list a
         * builder still mutates; parsing and buildPartial make sure of that before a message is
         * published.
         */
        private java.util.List<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile> fileList_;

        /**
         * Returns the backing list without copying; the lists placed here by parsing or
         * buildPartial's plain-mode branch are unmodifiable views or the empty list, so add or set
         * on them throws UnsupportedOperationException.
         */
        public java.util.List<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile> getFileListList() {
            return fileList_;
        }

        /**
         * Same list under a wider element type; PointFile implements PointFileOrBuilder, so no
         * conversion or copy is needed.
         */
        public java.util.List<? extends com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder>
        getFileListOrBuilderList() {
            return fileList_;
        }

        public int getFileListCount() {
            return fileList_.size();
        }

        public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile getFileList(int index) {
            // Throws IndexOutOfBoundsException unless 0 <= index < getFileListCount().
            return fileList_.get(index);
        }

        public com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder getFileListOrBuilder(
                int index) {
            return fileList_.get(index);
        }

        /**
         * Cache for isInitialized: -1 means not yet checked and 1 means initialized; no code in
         * this class stores 0.
         */
        private byte memoizedIsInitialized = -1;

        /**
         * Neither type declares required fields, so the first call stores 1 and every call returns
         * true; build() therefore never rejects a FileList as uninitialized.
         */
        @Override
        public final boolean isInitialized() {
            byte isInitialized = memoizedIsInitialized;
            if (isInitialized == 1) return true;
            if (isInitialized == 0) return false;

            memoizedIsInitialized = 1;
            return true;
        }

        /**
         * Writes each element as field 1, length-delimited, in list order, then the unknown fields
         * verbatim, so data from unknown field numbers survives a parse-and-write round trip. An
         * empty list with no unknown fields writes zero bytes.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            for (int i = 0; i < fileList_.size(); i++) {
                output.writeMessage(1, fileList_.get(i));
            }
            unknownFields.writeTo(output);
        }

        /**
         * Caches the size in the inherited memoizedSize, where -1 means not yet computed; this is
         * valid because the message does not change after construction. Example: one default
         * PointFile costs 2 bytes, one tag byte and one length byte holding 0.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            for (int i = 0; i < fileList_.size(); i++) {
                size += CodedOutputStream
                        .computeMessageSize(1, fileList_.get(i));
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Objects of other types fall back to the superclass comparison. Lists are compared with
         * List.equals, element by element, so order matters: [A, B] is not equal to [B, A].
         * Unknown fields must also match.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.belroria.imlibrary.protobuf.PointFileListProto.FileList)) {
                return super.equals(obj);
            }
            com.belroria.imlibrary.protobuf.PointFileListProto.FileList other = (com.belroria.imlibrary.protobuf.PointFileListProto.FileList) obj;

            if (!getFileListList()
                    .equals(other.getFileListList())) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Mixes in the descriptor, then the field number and list hash only when the list is
         * non-empty, then the unknown fields. The result is cached in memoizedHashCode, where 0
         * means not computed, so a hash that happens to equal 0 is recomputed on every call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            if (getFileListCount() > 0) {
                hash = (37 * hash) + FILELIST_FIELD_NUMBER;
                hash = (53 * hash) + getFileListList().hashCode();
            }
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * Every byte-source overload from here down delegates to PARSER, which builds the message
         * through the stream constructor and reports malformed input as
         * InvalidProtocolBufferException.
         */
        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        /**
         * The InputStream and CodedInputStream variants go through parseWithIOException, so an I/O
         * failure of the stream reaches the caller as IOException instead of a wrapped protocol
         * error.
         */
        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads a varint length prefix and then exactly that many bytes, so several messages
         * written with a length prefix can be read back one after another from the same stream.
         */
        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        /**
         * Reads from the stream's current position and leaves the caller's CodedInputStream
         * advanced past the message.
         */
        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * DEFAULT_INSTANCE.toBuilder() takes the short path for the default instance and returns
         * an empty Builder.
         */
        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.belroria.imlibrary.protobuf.PointFileListProto.FileList prototype) {
            // The fresh builder's list is empty, so the typed mergeFrom adopts the prototype's
            // unmodifiable list by reference instead of copying it.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            // Builds from the default instance without a merge because there is nothing to copy;
            // any other instance is merged into a fresh builder.
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            // Creates a builder tied to a parent, so onChanged calls in this builder are reported
            // to that parent.
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Keeps the list in one of two modes: a plain list in fileList_, where bit 0x1 of
         * bitField0_ means the builder owns a mutable ArrayList, or a RepeatedFieldBuilderV3 in
         * fileListBuilder_, with fileList_ set to null. Each list method first checks which mode
         * is active. Only getFileListFieldBuilder switches into builder mode, and only mergeFrom
         * switches back, when the nested builder is empty.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                com.belroria.imlibrary.protobuf.PointFileListProto.FileListOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_FileList_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_FileList_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.belroria.imlibrary.protobuf.PointFileListProto.FileList.class, com.belroria.imlibrary.protobuf.PointFileListProto.FileList.Builder.class);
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
                // When the library flag alwaysUseFieldBuilders is set, the builder enters
                // RepeatedFieldBuilderV3 mode at construction instead of waiting for the first
                // nested-builder request.
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                    getFileListFieldBuilder();
                }
            }

            @Override
            public Builder clear() {
                // super.clear resets the unknown fields. In plain mode the list returns to the
                // shared empty list and the ownership bit is dropped, so the next edit allocates a
                // new ArrayList; in builder mode the nested builder is emptied and the builder
                // stays in that mode.
                super.clear();
                if (fileListBuilder_ == null) {
                    fileList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                } else {
                    fileListBuilder_.clear();
                }
                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_FileList_descriptor;
            }

            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.FileList getDefaultInstanceForType() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.FileList.getDefaultInstance();
            }

            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.FileList build() {
                // isInitialized is always true for this type, so the check never throws and the
                // result equals buildPartial's.
                com.belroria.imlibrary.protobuf.PointFileListProto.FileList result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.FileList buildPartial() {
                com.belroria.imlibrary.protobuf.PointFileListProto.FileList result = new com.belroria.imlibrary.protobuf.PointFileListProto.FileList(this);
                int from_bitField0_ = bitField0_;
                if (fileListBuilder_ == null) {
                    if (((bitField0_ & 0x00000001) != 0)) {
                        fileList_ = java.util.Collections.unmodifiableList(fileList_);
                        bitField0_ = (bitField0_ & ~0x00000001);
                    }
                    result.fileList_ = fileList_;
                } else {
                    result.fileList_ = fileListBuilder_.build();
                }
                onBuilt();
                return result;
            }

            /**
             * This override and the reflective ones after it only call the superclass; they narrow
             * the return type to Builder so calls can be chained.
             */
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
                // A FileList goes to the typed merge below; any other Message goes to the
                // superclass's descriptor-driven merge.
                if (other instanceof com.belroria.imlibrary.protobuf.PointFileListProto.FileList) {
                    return mergeFrom((com.belroria.imlibrary.protobuf.PointFileListProto.FileList) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * The repeated field is appended, not replaced: a builder holding [A] merged with [B,
             * C] holds [A, B, C]. The unknown fields are merged too, and onChanged is called even
             * when nothing was added.
             */
            public Builder mergeFrom(com.belroria.imlibrary.protobuf.PointFileListProto.FileList other) {
                // Merging the default instance changes nothing, so it returns early, matched by
                // identity.
                if (other == com.belroria.imlibrary.protobuf.PointFileListProto.FileList.getDefaultInstance()) return this;
                if (fileListBuilder_ == null) {
                    if (!other.fileList_.isEmpty()) {
                        // When the builder's list is empty it takes the other message's
                        // unmodifiable list by reference and clears the ownership bit, so a later
                        // edit copies instead of writing into the other message's list.
                        if (fileList_.isEmpty()) {
                            fileList_ = other.fileList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                        } else {
                            // Otherwise the builder first secures its own mutable copy and then
                            // appends all of the other message's elements after the existing ones.
                            ensureFileListIsMutable();
                            fileList_.addAll(other.fileList_);
                        }
                        onChanged();
                    }
                } else {
                    if (!other.fileList_.isEmpty()) {
                        // An empty nested builder is discarded and the builder falls back to plain
                        // mode sharing the other list; a nested builder is recreated only when the
                        // alwaysUseFieldBuilders flag demands it.
                        if (fileListBuilder_.isEmpty()) {
                            fileListBuilder_.dispose();
                            fileListBuilder_ = null;
                            fileList_ = other.fileList_;
                            bitField0_ = (bitField0_ & ~0x00000001);
                            fileListBuilder_ =
                                    GeneratedMessageV3.alwaysUseFieldBuilders ?
                                            getFileListFieldBuilder() : null;
                        } else {
                            // A non-empty nested builder keeps its elements and gets the other
                            // message's elements appended.
                            fileListBuilder_.addAllMessages(other.fileList_);
                        }
                    }
                }
                this.mergeUnknownFields(other.unknownFields);
                onChanged();
                return this;
            }

            @Override
            public final boolean isInitialized() {
                // No field is required, so a builder can be built in any state.
                return true;
            }

            /**
             * Parses a complete message and then merges it in. If parsing fails, the partial
             * message attached by the stream constructor is still merged in the finally block
             * before unwrapIOException rethrows, so after an exception the builder may hold the
             * fields read before the error.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.belroria.imlibrary.protobuf.PointFileListProto.FileList parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.belroria.imlibrary.protobuf.PointFileListProto.FileList) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Only bit 0x1 is used: it is set while fileList_ is an ArrayList private to this
             * builder, and clear while it is the shared empty list or a list shared with a
             * message.
             */
            private int bitField0_;

            /**
             * Starts as the shared immutable empty list; ensureFileListIsMutable must run before
             * any in-place edit in plain mode.
             */
            private java.util.List<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile> fileList_ =
                    java.util.Collections.emptyList();

            /**
             * Copy-on-write step: the first edit after sharing copies the current elements into a
             * new ArrayList and sets the bit, and later edits reuse that copy without copying
             * again.
             */
            private void ensureFileListIsMutable() {
                if (!((bitField0_ & 0x00000001) != 0)) {
                    fileList_ = new java.util.ArrayList<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile>(fileList_);
                    bitField0_ |= 0x00000001;
                }
            }

            /**
             * Null in plain mode; once created it holds the elements and the per-element nested
             * builders, and fileList_ stays null.
             */
            private RepeatedFieldBuilderV3<
                    com.belroria.imlibrary.protobuf.PointFileListProto.PointFile, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder, com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder> fileListBuilder_;

            public java.util.List<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile> getFileListList() {
                if (fileListBuilder_ == null) {
                    // In plain mode returns a read-only view over the live list, so elements added
                    // afterwards show up through a view the caller already holds.
                    return java.util.Collections.unmodifiableList(fileList_);
                } else {
                    return fileListBuilder_.getMessageList();
                }
            }

            public int getFileListCount() {
                if (fileListBuilder_ == null) {
                    return fileList_.size();
                } else {
                    return fileListBuilder_.getCount();
                }
            }

            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile getFileList(int index) {
                if (fileListBuilder_ == null) {
                    return fileList_.get(index);
                } else {
                    return fileListBuilder_.getMessage(index);
                }
            }

            public Builder setFileList(
                    int index, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile value) {
                if (fileListBuilder_ == null) {
                    // Passing null fails with NullPointerException; the element at index is
                    // replaced, and an index outside the current range throws
                    // IndexOutOfBoundsException.
                    Objects.requireNonNull(value);
                    ensureFileListIsMutable();
                    fileList_.set(index, value);
                    onChanged();
                } else {
                    fileListBuilder_.setMessage(index, value);
                }
                return this;
            }

            /**
             * builderForValue is built immediately and the result is stored, so later changes to
             * that builder do not reach this list.
             */
            public Builder setFileList(
                    int index, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder builderForValue) {
                if (fileListBuilder_ == null) {
                    ensureFileListIsMutable();
                    fileList_.set(index, builderForValue.build());
                    onChanged();
                } else {
                    fileListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addFileList(com.belroria.imlibrary.protobuf.PointFileListProto.PointFile value) {
                if (fileListBuilder_ == null) {
                    // Appends to the end after the same null check and copy-on-write step as
                    // setFileList.
                    Objects.requireNonNull(value);
                    ensureFileListIsMutable();
                    fileList_.add(value);
                    onChanged();
                } else {
                    fileListBuilder_.addMessage(value);
                }
                return this;
            }

            /**
             * Inserts at index and shifts later elements up; index may equal the current count,
             * which appends.
             */
            public Builder addFileList(
                    int index, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile value) {
                if (fileListBuilder_ == null) {
                    Objects.requireNonNull(value);
                    ensureFileListIsMutable();
                    fileList_.add(index, value);
                    onChanged();
                } else {
                    fileListBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addFileList(
                    com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder builderForValue) {
                if (fileListBuilder_ == null) {
                    ensureFileListIsMutable();
                    fileList_.add(builderForValue.build());
                    onChanged();
                } else {
                    fileListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addFileList(
                    int index, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder builderForValue) {
                if (fileListBuilder_ == null) {
                    ensureFileListIsMutable();
                    fileList_.add(index, builderForValue.build());
                    onChanged();
                } else {
                    fileListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            /**
             * Secures a private list first, then copies every element from values onto the end in
             * iteration order.
             */
            public Builder addAllFileList(
                    Iterable<? extends com.belroria.imlibrary.protobuf.PointFileListProto.PointFile> values) {
                if (fileListBuilder_ == null) {
                    ensureFileListIsMutable();
                    AbstractMessageLite.Builder.addAll(
                            values, fileList_);
                    onChanged();
                } else {
                    fileListBuilder_.addAllMessages(values);
                }
                return this;
            }

            public Builder clearFileList() {
                // In plain mode it goes back to the shared empty list and gives up ownership; in
                // builder mode the nested builder is emptied and builder mode stays on.
                if (fileListBuilder_ == null) {
                    fileList_ = java.util.Collections.emptyList();
                    bitField0_ = (bitField0_ & ~0x00000001);
                    onChanged();
                } else {
                    fileListBuilder_.clear();
                }
                return this;
            }

            /**
             * Removes the element at index and shifts later ones down; an out-of-range index
             * throws IndexOutOfBoundsException.
             */
            public Builder removeFileList(int index) {
                if (fileListBuilder_ == null) {
                    ensureFileListIsMutable();
                    fileList_.remove(index);
                    onChanged();
                } else {
                    fileListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Forces the switch to builder mode; edits made through the returned nested builder
             * appear in this builder's list and in later builds.
             */
            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder getFileListBuilder(
                    int index) {
                return getFileListFieldBuilder().getBuilder(index);
            }

            /**
             * Returns the element itself in plain mode, or in builder mode the nested builder when
             * one exists for that index, without forcing a mode switch.
             */
            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder getFileListOrBuilder(
                    int index) {
                if (fileListBuilder_ == null) {
                    return fileList_.get(index);
                } else {
                    return fileListBuilder_.getMessageOrBuilder(index);
                }
            }

            public java.util.List<? extends com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder>
            getFileListOrBuilderList() {
                if (fileListBuilder_ != null) {
                    return fileListBuilder_.getMessageOrBuilderList();
                } else {
                    return java.util.Collections.unmodifiableList(fileList_);
                }
            }

            /**
             * Appends a new default PointFile element and returns its nested builder; this also
             * switches the builder into builder mode.
             */
            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder addFileListBuilder() {
                return getFileListFieldBuilder().addBuilder(
                        com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.getDefaultInstance());
            }

            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder addFileListBuilder(
                    int index) {
                return getFileListFieldBuilder().addBuilder(
                        index, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.getDefaultInstance());
            }

            public java.util.List<com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder>
            getFileListBuilderList() {
                return getFileListFieldBuilder().getBuilderList();
            }

            /**
             * One-way switch into builder mode: the current list and its ownership bit go to the
             * RepeatedFieldBuilderV3, so it knows whether it may edit the list in place or must
             * copy it, together with the parent for change notices and the clean state. fileList_
             * is then nulled, and every plain-mode branch is guarded by fileListBuilder_ == null.
             */
            private RepeatedFieldBuilderV3<
                    com.belroria.imlibrary.protobuf.PointFileListProto.PointFile, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder, com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder>
            getFileListFieldBuilder() {
                if (fileListBuilder_ == null) {
                    fileListBuilder_ = new RepeatedFieldBuilderV3<
                            com.belroria.imlibrary.protobuf.PointFileListProto.PointFile, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder, com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder>(
                            fileList_,
                            ((bitField0_ & 0x00000001) != 0),
                            getParentForChildren(),
                            isClean());
                    fileList_ = null;
                }
                return fileListBuilder_;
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
        }

        /**
         * The shared empty message; toBuilder and the typed mergeFrom compare against it by
         * identity to skip work.
         */
        private static final com.belroria.imlibrary.protobuf.PointFileListProto.FileList DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new com.belroria.imlibrary.protobuf.PointFileListProto.FileList();
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.FileList getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public com.belroria.imlibrary.protobuf.PointFileListProto.FileList getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The single path from bytes to FileList: parsePartialFrom runs the stream constructor,
         * and AbstractParser's parseFrom methods call it and then check that the result is
         * initialized.
         */
        private static final Parser<FileList>
                PARSER = new AbstractParser<FileList>() {
            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.FileList parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new com.belroria.imlibrary.protobuf.PointFileListProto.FileList(input, extensionRegistry);
            }
        };

        public static Parser<FileList> parser() {
            return PARSER;
        }

        @Override
        public Parser<FileList> getParserForType() {
            return PARSER;
        }
    }

    /**
     * Each string field has two readers: the String getter and a Bytes getter that returns the
     * UTF-8 encoding of the same text.
     */
    public interface PointFileOrBuilder extends MessageOrBuilder {
        String getFileId();

        ByteString getFileIdBytes();

        int getFileType();

        String getFileName();

        ByteString getFileNameBytes();

        String getSn();

        ByteString getSnBytes();

        int getPlayCount();

        boolean getFileStatus();

        long getFileLength();

        ByteString getThumbnail();

        String getThumbPath();

        ByteString getThumbPathBytes();

        int getDuration();
    }

    /**
     * Immutable record with ten scalar fields numbered 1 to 10. Each string field is a volatile
     * Object holding either a String or its UTF-8 ByteString, converted lazily by the getters.
     */
    public static final class PointFile extends GeneratedMessageV3 implements PointFileOrBuilder {

        private static final long serialVersionUID = 0L;

        private PointFile(GeneratedMessageV3.Builder<?> builder) {
            super(builder);
        }

        /**
         * Sets every field to the value that writeTo treats as absent (empty string, 0, false,
         * empty bytes), so the default instance serializes to nothing.
         */
        private PointFile() {
            fileId_ = "";
            fileType_ = 0;
            fileName_ = "";
            sn_ = "";
            playCount_ = 0;
            fileStatus_ = false;
            fileLength_ = 0L;
            thumbnail_ = ByteString.EMPTY;
            thumbPath_ = "";
            duration_ = 0;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        /**
         * Each case label is the field number shifted left three bits plus the wire type: 10, 26,
         * 34, 66 and 74 are fields 1, 3, 4, 8 and 9, length-delimited; 16, 40, 48, 56 and 80 are
         * fields 2, 5, 6, 7 and 10, varints. A field that appears twice keeps its last value
         * because each case overwrites. Example: bytes 10 05 set fileType_ to 5.
         */
        private PointFile(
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
                        case 10: {
                            // readStringRequireUtf8 rejects invalid UTF-8 with
                            // InvalidProtocolBufferException, so every string field of a parsed
                            // message holds valid text.
                            String s = input.readStringRequireUtf8();

                            fileId_ = s;
                            break;
                        }
                        case 16: {

                            fileType_ = input.readInt32();
                            break;
                        }
                        case 26: {
                            String s = input.readStringRequireUtf8();

                            fileName_ = s;
                            break;
                        }
                        case 34: {
                            String s = input.readStringRequireUtf8();

                            sn_ = s;
                            break;
                        }
                        case 40: {

                            playCount_ = input.readInt32();
                            break;
                        }
                        case 48: {

                            fileStatus_ = input.readBool();
                            break;
                        }
                        case 56: {

                            fileLength_ = input.readInt64();
                            break;
                        }
                        case 66: {

                            // The bytes field is read as raw bytes with no UTF-8 check, unlike the
                            // four string fields.
                            thumbnail_ = input.readBytes();
                            break;
                        }
                        case 74: {
                            String s = input.readStringRequireUtf8();

                            thumbPath_ = s;
                            break;
                        }
                        case 80: {

                            duration_ = input.readInt32();
                            break;
                        }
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
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e)
                        .setUnfinishedMessage(this);
            } finally {
                // There is no list to freeze here, so the finally block only fixes the unknown
                // fields, on success and on failure.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_PointFile_descriptor;
        }

        @Override
        public FieldAccessorTable
        internalGetFieldAccessorTable() {
            return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_PointFile_fieldAccessorTable
                    .ensureFieldAccessorsInitialized(
                            com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.class, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder.class);
        }

        public static final int FILEID_FIELD_NUMBER = 1;
        /**
         * Holds either the String read by the parser or a ByteString set through a builder;
         * whichever getter ran last decides which form is stored, and both forms hold the same
         * text.
         */
        private volatile Object fileId_;

        /**
         * A ByteString is decoded once and the String is cached back into the field, so later
         * calls return the same String without decoding again.
         */
        public String getFileId() {
            Object ref = fileId_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                fileId_ = s;
                return s;
            }
        }

        /**
         * The reverse conversion: a String is encoded once and the bytes cached; writeTo and
         * getSerializedSize both call this, so serializing does not re-encode on every call.
         */
        public ByteString
        getFileIdBytes() {
            Object ref = fileId_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                fileId_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int FILETYPE_FIELD_NUMBER = 2;
        private int fileType_;

        public int getFileType() {
            return fileType_;
        }

        public static final int FILENAME_FIELD_NUMBER = 3;
        /**
         * fileName_, sn_ and thumbPath_ below use the same String-or-ByteString caching as
         * fileId_.
         */
        private volatile Object fileName_;

        public String getFileName() {
            Object ref = fileName_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                fileName_ = s;
                return s;
            }
        }

        public ByteString
        getFileNameBytes() {
            Object ref = fileName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                fileName_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int SN_FIELD_NUMBER = 4;
        private volatile Object sn_;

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

        public ByteString
        getSnBytes() {
            Object ref = sn_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                sn_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int PLAYCOUNT_FIELD_NUMBER = 5;
        private int playCount_;

        public int getPlayCount() {
            return playCount_;
        }

        public static final int FILESTATUS_FIELD_NUMBER = 6;
        private boolean fileStatus_;

        public boolean getFileStatus() {
            return fileStatus_;
        }

        public static final int FILELENGTH_FIELD_NUMBER = 7;
        /**
         * Written as a varint, so small values take few bytes and negative values take ten.
         */
        private long fileLength_;

        public long getFileLength() {
            return fileLength_;
        }

        public static final int THUMBNAIL_FIELD_NUMBER = 8;
        /**
         * ByteString is immutable, so the getter returns the stored value directly without
         * copying.
         */
        private ByteString thumbnail_;

        public ByteString getThumbnail() {
            return thumbnail_;
        }

        public static final int THUMBPATH_FIELD_NUMBER = 9;
        private volatile Object thumbPath_;

        public String getThumbPath() {
            Object ref = thumbPath_;
            if (ref instanceof String) {
                return (String) ref;
            } else {
                ByteString bs =
                        (ByteString) ref;
                String s = bs.toStringUtf8();
                thumbPath_ = s;
                return s;
            }
        }

        public ByteString
        getThumbPathBytes() {
            Object ref = thumbPath_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                thumbPath_ = b;
                return b;
            } else {
                return (ByteString) ref;
            }
        }

        public static final int DURATION_FIELD_NUMBER = 10;
        private int duration_;

        public int getDuration() {
            return duration_;
        }

        /**
         * Same cache scheme as FileList: -1 unknown, 1 initialized, and nothing here stores 0.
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
         * Writes fields in ascending number order, each only when it differs from its default,
         * then the unknown fields; a default PointFile with no unknown fields writes zero bytes.
         * Example: fileType 5 alone writes 10 05.
         */
        @Override
        public void writeTo(CodedOutputStream output)
                throws IOException {
            // The Bytes getter leaves the encoded form cached in the field, so writeString then
            // writes those bytes without encoding the text again.
            if (!getFileIdBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 1, fileId_);
            }
            if (fileType_ != 0) {
                output.writeInt32(2, fileType_);
            }
            if (!getFileNameBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 3, fileName_);
            }
            if (!getSnBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 4, sn_);
            }
            if (playCount_ != 0) {
                output.writeInt32(5, playCount_);
            }
            if (fileStatus_ != false) {
                output.writeBool(6, fileStatus_);
            }
            if (fileLength_ != 0L) {
                output.writeInt64(7, fileLength_);
            }
            if (!thumbnail_.isEmpty()) {
                output.writeBytes(8, thumbnail_);
            }
            if (!getThumbPathBytes().isEmpty()) {
                GeneratedMessageV3.writeString(output, 9, thumbPath_);
            }
            if (duration_ != 0) {
                output.writeInt32(10, duration_);
            }
            unknownFields.writeTo(output);
        }

        /**
         * The skip conditions must match writeTo exactly, since callers size buffers from this
         * value. Examples: fileName "ab" costs 1 tag byte + 1 length byte + 2 = 4; duration 300
         * costs 1 + 2 = 3; fileLength -1 costs 1 + 10 = 11. The result is cached in memoizedSize.
         */
        @Override
        public int getSerializedSize() {
            int size = memoizedSize;
            if (size != -1) return size;

            size = 0;
            if (!getFileIdBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(1, fileId_);
            }
            if (fileType_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(2, fileType_);
            }
            if (!getFileNameBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(3, fileName_);
            }
            if (!getSnBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(4, sn_);
            }
            if (playCount_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(5, playCount_);
            }
            if (fileStatus_ != false) {
                size += CodedOutputStream
                        .computeBoolSize(6, fileStatus_);
            }
            if (fileLength_ != 0L) {
                size += CodedOutputStream
                        .computeInt64Size(7, fileLength_);
            }
            if (!thumbnail_.isEmpty()) {
                size += CodedOutputStream
                        .computeBytesSize(8, thumbnail_);
            }
            if (!getThumbPathBytes().isEmpty()) {
                size += GeneratedMessageV3.computeStringSize(9, thumbPath_);
            }
            if (duration_ != 0) {
                size += CodedOutputStream
                        .computeInt32Size(10, duration_);
            }
            size += unknownFields.getSerializedSize();
            memoizedSize = size;
            return size;
        }

        /**
         * Compares through the getters, so a field stored as a String equals the same text stored
         * as a ByteString; a side effect is that the getters may cache the String form in both
         * objects.
         */
        @Override
        public boolean equals(final Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof com.belroria.imlibrary.protobuf.PointFileListProto.PointFile)) {
                return super.equals(obj);
            }
            com.belroria.imlibrary.protobuf.PointFileListProto.PointFile other = (com.belroria.imlibrary.protobuf.PointFileListProto.PointFile) obj;

            if (!getFileId()
                    .equals(other.getFileId())) return false;
            if (getFileType()
                    != other.getFileType()) return false;
            if (!getFileName()
                    .equals(other.getFileName())) return false;
            if (!getSn()
                    .equals(other.getSn())) return false;
            if (getPlayCount()
                    != other.getPlayCount()) return false;
            if (getFileStatus()
                    != other.getFileStatus()) return false;
            if (getFileLength()
                    != other.getFileLength()) return false;
            if (!getThumbnail()
                    .equals(other.getThumbnail())) return false;
            if (!getThumbPath()
                    .equals(other.getThumbPath())) return false;
            if (getDuration()
                    != other.getDuration()) return false;
            if (!unknownFields.equals(other.unknownFields)) return false;
            return true;
        }

        /**
         * Unlike FileList, every field is mixed in with its number whether or not it is at its
         * default; the boolean and long values go through Internal helpers to become ints. The
         * cache uses 0 as not computed, so a hash of exactly 0 is recomputed on each call.
         */
        @Override
        public int hashCode() {
            if (memoizedHashCode != 0) {
                return memoizedHashCode;
            }
            int hash = 41;
            hash = (19 * hash) + getDescriptor().hashCode();
            hash = (37 * hash) + FILEID_FIELD_NUMBER;
            hash = (53 * hash) + getFileId().hashCode();
            hash = (37 * hash) + FILETYPE_FIELD_NUMBER;
            hash = (53 * hash) + getFileType();
            hash = (37 * hash) + FILENAME_FIELD_NUMBER;
            hash = (53 * hash) + getFileName().hashCode();
            hash = (37 * hash) + SN_FIELD_NUMBER;
            hash = (53 * hash) + getSn().hashCode();
            hash = (37 * hash) + PLAYCOUNT_FIELD_NUMBER;
            hash = (53 * hash) + getPlayCount();
            hash = (37 * hash) + FILESTATUS_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashBoolean(
                    getFileStatus());
            hash = (37 * hash) + FILELENGTH_FIELD_NUMBER;
            hash = (53 * hash) + Internal.hashLong(
                    getFileLength());
            hash = (37 * hash) + THUMBNAIL_FIELD_NUMBER;
            hash = (53 * hash) + getThumbnail().hashCode();
            hash = (37 * hash) + THUMBPATH_FIELD_NUMBER;
            hash = (53 * hash) + getThumbPath().hashCode();
            hash = (37 * hash) + DURATION_FIELD_NUMBER;
            hash = (53 * hash) + getDuration();
            hash = (29 * hash) + unknownFields.hashCode();
            memoizedHashCode = hash;
            return hash;
        }

        /**
         * The byte-source overloads behave as FileList's do, delegating to this type's PARSER.
         */
        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(
                ByteBuffer data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(
                ByteBuffer data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(ByteString data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(
                ByteString data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(byte[] data)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(
                byte[] data,
                ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseDelimitedFrom(InputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseDelimitedFrom(
                InputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseDelimitedWithIOException(PARSER, input, extensionRegistry);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(
                CodedInputStream input)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input);
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parseFrom(
                CodedInputStream input,
                ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return GeneratedMessageV3
                    .parseWithIOException(PARSER, input, extensionRegistry);
        }

        @Override
        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder() {
            return DEFAULT_INSTANCE.toBuilder();
        }

        public static Builder newBuilder(com.belroria.imlibrary.protobuf.PointFileListProto.PointFile prototype) {
            // Merges the prototype into an empty builder, so every non-default field is copied.
            return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
        }

        @Override
        public Builder toBuilder() {
            return this == DEFAULT_INSTANCE
                    ? new Builder() : new Builder().mergeFrom(this);
        }

        @Override
        public Builder newBuilderForType(
                GeneratedMessageV3.BuilderParent parent) {
            Builder builder = new Builder(parent);
            return builder;
        }

        /**
         * Holds mutable copies of the ten fields with the same String-or-ByteString scheme; each
         * setter calls onChanged so a parent builder, if any, hears about the edit.
         */
        public static final class Builder extends
                GeneratedMessageV3.Builder<Builder> implements
                com.belroria.imlibrary.protobuf.PointFileListProto.PointFileOrBuilder {
            public static final Descriptors.Descriptor
            getDescriptor() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_PointFile_descriptor;
            }

            @Override
            public FieldAccessorTable
            internalGetFieldAccessorTable() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_PointFile_fieldAccessorTable
                        .ensureFieldAccessorsInitialized(
                                com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.class, com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.Builder.class);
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
                if (GeneratedMessageV3.alwaysUseFieldBuilders) {
                }
            }

            @Override
            public Builder clear() {
                // super.clear resets the unknown fields; the ten fields return to the defaults
                // that the private no-argument constructor gives the default instance.
                super.clear();
                fileId_ = "";

                fileType_ = 0;

                fileName_ = "";

                sn_ = "";

                playCount_ = 0;

                fileStatus_ = false;

                fileLength_ = 0L;

                thumbnail_ = ByteString.EMPTY;

                thumbPath_ = "";

                duration_ = 0;

                return this;
            }

            @Override
            public Descriptors.Descriptor
            getDescriptorForType() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.internal_static_PointFile_descriptor;
            }

            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile getDefaultInstanceForType() {
                return com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.getDefaultInstance();
            }

            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile build() {
                // isInitialized is always true here, so build never throws and returns the same
                // result as buildPartial.
                com.belroria.imlibrary.protobuf.PointFileListProto.PointFile result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile buildPartial() {
                // Copies references only: Strings and ByteStrings are immutable, so reusing or
                // changing this builder after building does not alter the returned message, and no
                // ownership tracking is needed.
                com.belroria.imlibrary.protobuf.PointFileListProto.PointFile result = new com.belroria.imlibrary.protobuf.PointFileListProto.PointFile(this);
                result.fileId_ = fileId_;
                result.fileType_ = fileType_;
                result.fileName_ = fileName_;
                result.sn_ = sn_;
                result.playCount_ = playCount_;
                result.fileStatus_ = fileStatus_;
                result.fileLength_ = fileLength_;
                result.thumbnail_ = thumbnail_;
                result.thumbPath_ = thumbPath_;
                result.duration_ = duration_;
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
                if (other instanceof com.belroria.imlibrary.protobuf.PointFileListProto.PointFile) {
                    return mergeFrom((com.belroria.imlibrary.protobuf.PointFileListProto.PointFile) other);
                } else {
                    super.mergeFrom(other);
                    return this;
                }
            }

            /**
             * Scalar merge: each field the other message holds at a non-default value overwrites
             * this builder's value, while fields left at their defaults in other are ignored. A
             * merge therefore cannot reset a field to 0 or empty: builder fileType 3 merged with
             * other fileType 0 stays 3, and with other fileType 7 becomes 7.
             */
            public Builder mergeFrom(com.belroria.imlibrary.protobuf.PointFileListProto.PointFile other) {
                if (other == com.belroria.imlibrary.protobuf.PointFileListProto.PointFile.getDefaultInstance()) return this;
                if (!other.getFileId().isEmpty()) {
                    // The raw field is copied in whichever form it currently has; the isEmpty
                    // check just before it has already cached the String form in other.
                    fileId_ = other.fileId_;
                    onChanged();
                }
                if (other.getFileType() != 0) {
                    setFileType(other.getFileType());
                }
                if (!other.getFileName().isEmpty()) {
                    fileName_ = other.fileName_;
                    onChanged();
                }
                if (!other.getSn().isEmpty()) {
                    sn_ = other.sn_;
                    onChanged();
                }
                if (other.getPlayCount() != 0) {
                    setPlayCount(other.getPlayCount());
                }
                if (other.getFileStatus() != false) {
                    setFileStatus(other.getFileStatus());
                }
                if (other.getFileLength() != 0L) {
                    setFileLength(other.getFileLength());
                }
                if (other.getThumbnail() != ByteString.EMPTY) {
                    setThumbnail(other.getThumbnail());
                }
                if (!other.getThumbPath().isEmpty()) {
                    thumbPath_ = other.thumbPath_;
                    onChanged();
                }
                if (other.getDuration() != 0) {
                    setDuration(other.getDuration());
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
             * Same partial-merge-then-rethrow behavior as FileList.Builder's stream merge: fields
             * parsed before an error stay in this builder.
             */
            @Override
            public Builder mergeFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws IOException {
                com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parsedMessage = null;
                try {
                    parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (com.belroria.imlibrary.protobuf.PointFileListProto.PointFile) e.getUnfinishedMessage();
                    throw e.unwrapIOException();
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            /**
             * Starts as the empty string, the default; it may later hold a ByteString from
             * setFileIdBytes, or a String cached by getFileId.
             */
            private Object fileId_ = "";

            public String getFileId() {
                Object ref = fileId_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    fileId_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getFileIdBytes() {
                Object ref = fileId_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    fileId_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setFileId(
                    String value) {
                // Null fails with NullPointerException; an empty string is accepted and equals the
                // default, so writeTo will omit the field.
                Objects.requireNonNull(value);

                fileId_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileId() {

                // Restores the default instance's value, the empty string set by PointFile's
                // private constructor.
                fileId_ = getDefaultInstance().getFileId();
                onChanged();
                return this;
            }

            public Builder setFileIdBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                // Bytes that are not valid UTF-8 are rejected here, so a built message never holds
                // text that the parser's readStringRequireUtf8 would refuse.
                AbstractMessageLite.checkByteStringIsUtf8(value);

                fileId_ = value;
                onChanged();
                return this;
            }

            private int fileType_;

            public int getFileType() {
                return fileType_;
            }

            public Builder setFileType(int value) {

                // Any int is accepted; 0 is the default and is not written, and a negative value
                // is written as a ten-byte varint.
                fileType_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileType() {

                fileType_ = 0;
                onChanged();
                return this;
            }

            private Object fileName_ = "";

            public String getFileName() {
                Object ref = fileName_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    fileName_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getFileNameBytes() {
                Object ref = fileName_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    fileName_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setFileName(
                    String value) {
                // Same null rule as setFileId; an empty name is omitted on write.
                Objects.requireNonNull(value);

                fileName_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileName() {

                fileName_ = getDefaultInstance().getFileName();
                onChanged();
                return this;
            }

            public Builder setFileNameBytes(
                    ByteString value) {
                // Same UTF-8 check as setFileIdBytes.
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);

                fileName_ = value;
                onChanged();
                return this;
            }

            private Object sn_ = "";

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

            public Builder setSn(
                    String value) {
                // Same null rule as setFileId; an empty value is omitted on write.
                Objects.requireNonNull(value);

                sn_ = value;
                onChanged();
                return this;
            }

            public Builder clearSn() {

                sn_ = getDefaultInstance().getSn();
                onChanged();
                return this;
            }

            public Builder setSnBytes(
                    ByteString value) {
                // Same UTF-8 check as setFileIdBytes.
                Objects.requireNonNull(value);
                AbstractMessageLite.checkByteStringIsUtf8(value);

                sn_ = value;
                onChanged();
                return this;
            }

            private int playCount_;

            public int getPlayCount() {
                return playCount_;
            }

            public Builder setPlayCount(int value) {

                // 0 is the default and is not written; the parser reads this field with readInt32.
                playCount_ = value;
                onChanged();
                return this;
            }

            public Builder clearPlayCount() {

                playCount_ = 0;
                onChanged();
                return this;
            }

            private boolean fileStatus_;

            public boolean getFileStatus() {
                return fileStatus_;
            }

            public Builder setFileStatus(boolean value) {

                // false is the default, so only true reaches the wire, as field 6.
                fileStatus_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileStatus() {

                fileStatus_ = false;
                onChanged();
                return this;
            }

            private long fileLength_;

            public long getFileLength() {
                return fileLength_;
            }

            public Builder setFileLength(long value) {

                // 0 is the default and is not written; the long is encoded as a varint of up to
                // ten bytes.
                fileLength_ = value;
                onChanged();
                return this;
            }

            public Builder clearFileLength() {

                fileLength_ = 0L;
                onChanged();
                return this;
            }

            private ByteString thumbnail_ = ByteString.EMPTY;

            public ByteString getThumbnail() {
                return thumbnail_;
            }

            public Builder setThumbnail(ByteString value) {
                // Null fails with NullPointerException; there is no UTF-8 check because this is a
                // bytes field, and an empty value is omitted on write.
                Objects.requireNonNull(value);

                thumbnail_ = value;
                onChanged();
                return this;
            }

            public Builder clearThumbnail() {

                // Restores the default instance's ByteString.EMPTY.
                thumbnail_ = getDefaultInstance().getThumbnail();
                onChanged();
                return this;
            }

            private Object thumbPath_ = "";

            public String getThumbPath() {
                Object ref = thumbPath_;
                if (!(ref instanceof String)) {
                    ByteString bs =
                            (ByteString) ref;
                    String s = bs.toStringUtf8();
                    thumbPath_ = s;
                    return s;
                } else {
                    return (String) ref;
                }
            }

            public ByteString
            getThumbPathBytes() {
                Object ref = thumbPath_;
                if (ref instanceof String) {
                    ByteString b =
                            ByteString.copyFromUtf8(
                                    (String) ref);
                    thumbPath_ = b;
                    return b;
                } else {
                    return (ByteString) ref;
                }
            }

            public Builder setThumbPath(
                    String value) {
                // Same null rule as setFileId; an empty path is omitted on write.
                Objects.requireNonNull(value);

                thumbPath_ = value;
                onChanged();
                return this;
            }

            public Builder clearThumbPath() {

                thumbPath_ = getDefaultInstance().getThumbPath();
                onChanged();
                return this;
            }

            public Builder setThumbPathBytes(
                    ByteString value) {
                Objects.requireNonNull(value);
                // Same UTF-8 check as setFileIdBytes.
                AbstractMessageLite.checkByteStringIsUtf8(value);

                thumbPath_ = value;
                onChanged();
                return this;
            }

            private int duration_;

            public int getDuration() {
                return duration_;
            }

            public Builder setDuration(int value) {

                // 0 is the default and is not written; the value is a varint under field number
                // 10.
                duration_ = value;
                onChanged();
                return this;
            }

            public Builder clearDuration() {

                duration_ = 0;
                onChanged();
                return this;
            }

            /**
             * These overrides only delegate to the superclass and are declared final.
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
        }

        /**
         * The shared default record, with every field at its default; toBuilder and mergeFrom
         * compare against it by identity.
         */
        private static final com.belroria.imlibrary.protobuf.PointFileListProto.PointFile DEFAULT_INSTANCE;

        static {
            DEFAULT_INSTANCE = new com.belroria.imlibrary.protobuf.PointFileListProto.PointFile();
        }

        public static com.belroria.imlibrary.protobuf.PointFileListProto.PointFile getDefaultInstance() {
            return DEFAULT_INSTANCE;
        }

        public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile getDefaultInstanceForType() {
            return DEFAULT_INSTANCE;
        }

        /**
         * The single path from bytes to PointFile, also used by FileList's constructor for each
         * nested element.
         */
        private static final Parser<PointFile>
                PARSER = new AbstractParser<PointFile>() {
            @Override
            public com.belroria.imlibrary.protobuf.PointFileListProto.PointFile parsePartialFrom(
                    CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new com.belroria.imlibrary.protobuf.PointFileListProto.PointFile(input, extensionRegistry);
            }
        };

        public static Parser<PointFile> parser() {
            return PARSER;
        }

        @Override
        public Parser<PointFile> getParserForType() {
            return PARSER;
        }
    }

    /**
     * These four statics are assigned once in the static block below; each nested type's
     * getDescriptor and internalGetFieldAccessorTable read them.
     */
    private static final Descriptors.Descriptor
            internal_static_FileList_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_FileList_fieldAccessorTable;
    private static final Descriptors.Descriptor
            internal_static_PointFile_descriptor;
    private static final
    GeneratedMessageV3.FieldAccessorTable
            internal_static_PointFile_fieldAccessorTable;

    /**
     * Not final because it is assigned inside the assigner callback rather than directly in the
     * static block.
     */
    private static Descriptors.FileDescriptor descriptor;

    static {
        // Serialized description of the message types, split across concatenated literals; its
        // message order and field numbers must agree with the tags the stream constructors handle
        // and with the *_FIELD_NUMBER constants.
        String[] descriptorData = {
                "\n\023PointFileList.proto\"(\n\010FileList\022\034\n\010fil" +
                        "eList\030\001 \003(\0132\n.PointFile\"\276\001\n\tPointFile\022" +
                        "\016\n\006fileId\030\001 \001(\t\022\020\n\010fileType\030\002 \001(\005\022\020\n\010fi" +
                        "leName\030\003 \001(\t\022\n\n\002sn\030\004 \001(\t\022\021\n\tplayCount\030\005" +
                        " \001(\005\022\022\n\nfileStatus\030\006 \001(\010\022\022\n\nfileLength\030" +
                        "\007 \001(\003\022\021\n\tthumbnail\030\010 \001(\014\022\021\n\tthumbPath\030\t " +
                        "\001(\t\022\020\n\010duration\030\n \001(\005B0\n\032com.fsp.imlibr" +
                        "ary.protobufB\022PointFileListProtob\006proto3"
        };
        // Builds the file descriptor from the serialized data with an empty dependency array; the
        // callback stores the root in descriptor and returns null, so no extension registry is
        // created.
        Descriptors.FileDescriptor
                .internalBuildGeneratedFileFrom(descriptorData,
                        new Descriptors.FileDescriptor[]{
                        }, new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
                            @Override
                            public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
                                descriptor = root;
                                return null;
                            }
                        });
        // Index 0 is the first message type in the serialized data, which this class treats as
        // FileList; PointFile is read at index 1 below.
        internal_static_FileList_descriptor =
                getDescriptor().getMessageTypes().get(0);
        // Each name is a camel-case field stem that the accessor table combines with prefixes such
        // as get and set to find methods by reflection, one entry per field in declaration order.
        internal_static_FileList_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_FileList_descriptor,
                new String[]{"FileList",});
        internal_static_PointFile_descriptor =
                getDescriptor().getMessageTypes().get(1);
        // Ten stems for the ten fields, in field-number order from 1 to 10, matching the accessor
        // methods declared on PointFile and its Builder.
        internal_static_PointFile_fieldAccessorTable = new
                GeneratedMessageV3.FieldAccessorTable(
                internal_static_PointFile_descriptor,
                new String[]{"FileId", "FileType", "FileName", "Sn", "PlayCount", "FileStatus", "FileLength", "Thumbnail", "ThumbPath", "Duration",});
    }
}

package com.belroria.imlibrary.protobuf;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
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
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.Objects;

public final class CombinPositionProto {
   private static Descriptors.FileDescriptor descriptor;
   private static final Descriptors.Descriptor internal_static_CombinPositionInfo_descriptor;
   private static final GeneratedMessageV3.FieldAccessorTable internal_static_CombinPositionInfo_fieldAccessorTable;

   private CombinPositionProto() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistryLite registry) {
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
      registerAllExtensions((ExtensionRegistryLite) registry);
   }

   static {
      String[] descriptorData = new String[]{
              "\n\u0019CombinPositionProto.proto\"\u0080\u0002\n\u0012CombinPositionInfo\u0012\u0010\n\btotalRow\u0018\u0001 \u0001(\u0005\u0012\u0013\n\u000btotalColumn\u0018\u0002 \u0001(\u0005\u0012\u000b\n\u0003row\u0018\u0003 \u0001(\u0005\u0012\u000e\n\u0006column\u0018\u0004 \u0001(\u0005\u0012\u0010\n\btextSure\u0018\u0005 \u0001(\t\u0012\u0010\n\bdeviceSn\u0018\u0006 \u0001(\t\u0012\u000b\n\u0003ww0\u0018\u0007 \u0001(\u0002\u0012\u000b\n\u0003hh0\u0018\b \u0001(\u0002\u0012\u000b\n\u0003ww1\u0018\t \u0001(\u0002\u0012\u000b\n\u0003hh1\u0018\n \u0001(\u0002\u0012\u0010\n\btextureX\u0018\u000b \u0001(\u0002\u0012\u0010\n\btextureY\u0018\f \u0001(\u0002\u0012\u0014\n\ftextureWidth\u0018\r \u0001(\u0002\u0012\u0014\n\ftextureHight\u0018\u000e \u0001(\u0002B1\n\u001acom.fsp.imlibrary.protobufB\u0013CombinPositionProtob\u0006proto3"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            CombinPositionProto.descriptor = root;
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
      internal_static_CombinPositionInfo_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
      String[] fieldNames = new String[]{"TotalRow", "TotalColumn", "Row", "Column", "TextSure", "DeviceSn", "Ww0", "Hh0", "Ww1", "Hh1", "TextureX", "TextureY", "TextureWidth", "TextureHight"};
      internal_static_CombinPositionInfo_fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(internal_static_CombinPositionInfo_descriptor, fieldNames);
   }

   public interface CombinPositionInfoOrBuilder extends MessageOrBuilder {
      int getTotalRow();

      int getTotalColumn();

      int getRow();

      int getColumn();

      String getTextSure();

      ByteString getTextSureBytes();

      String getDeviceSn();

      ByteString getDeviceSnBytes();

      float getWw0();

      float getHh0();

      float getWw1();

      float getHh1();

      float getTextureX();

      float getTextureY();

      float getTextureWidth();

      float getTextureHight();
   }

   public static final class CombinPositionInfo extends GeneratedMessageV3 implements CombinPositionProto.CombinPositionInfoOrBuilder {
      private static final long serialVersionUID = 0L;
      public static final int TOTALROW_FIELD_NUMBER = 1;
      private int totalRow_;
      public static final int TOTALCOLUMN_FIELD_NUMBER = 2;
      private int totalColumn_;
      public static final int ROW_FIELD_NUMBER = 3;
      private int row_;
      public static final int COLUMN_FIELD_NUMBER = 4;
      private int column_;
      public static final int TEXTSURE_FIELD_NUMBER = 5;
      private volatile Object textSure_;
      public static final int DEVICESN_FIELD_NUMBER = 6;
      private volatile Object deviceSn_;
      public static final int WW0_FIELD_NUMBER = 7;
      private float ww0_;
      public static final int HH0_FIELD_NUMBER = 8;
      private float hh0_;
      public static final int WW1_FIELD_NUMBER = 9;
      private float ww1_;
      public static final int HH1_FIELD_NUMBER = 10;
      private float hh1_;
      public static final int TEXTUREX_FIELD_NUMBER = 11;
      private float textureX_;
      public static final int TEXTUREY_FIELD_NUMBER = 12;
      private float textureY_;
      public static final int TEXTUREWIDTH_FIELD_NUMBER = 13;
      private float textureWidth_;
      public static final int TEXTUREHIGHT_FIELD_NUMBER = 14;
      private float textureHight_;
      private byte memoizedIsInitialized;
      private static final CombinPositionProto.CombinPositionInfo DEFAULT_INSTANCE = new CombinPositionProto.CombinPositionInfo();
      private static final Parser<CombinPositionProto.CombinPositionInfo> PARSER = new AbstractParser<CombinPositionProto.CombinPositionInfo>() {
         public CombinPositionProto.CombinPositionInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return new CombinPositionProto.CombinPositionInfo(input, extensionRegistry);
         }
      };

      private CombinPositionInfo(GeneratedMessageV3.Builder<?> builder) {
         super(builder);
         this.memoizedIsInitialized = -1;
      }

      private CombinPositionInfo() {
         this.memoizedIsInitialized = -1;
         this.textSure_ = "";
         this.deviceSn_ = "";
      }

      public final UnknownFieldSet getUnknownFields() {
         return this.unknownFields;
      }

      private CombinPositionInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         this();
         Objects.requireNonNull(extensionRegistry);
         UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
         boolean done = false;

         try {
            while(!done) {
               int tag = input.readTag();
               switch(tag) {
               case 0:
                  done = true;
                  break;
               case 8:
                  this.totalRow_ = input.readInt32();
                  break;
               case 16:
                  this.totalColumn_ = input.readInt32();
                  break;
               case 24:
                  this.row_ = input.readInt32();
                  break;
               case 32:
                  this.column_ = input.readInt32();
                  break;
               case 42:
                  this.textSure_ = input.readStringRequireUtf8();
                  break;
               case 50:
                  this.deviceSn_ = input.readStringRequireUtf8();
                  break;
               case 61:
                  this.ww0_ = input.readFloat();
                  break;
               case 69:
                  this.hh0_ = input.readFloat();
                  break;
               case 77:
                  this.ww1_ = input.readFloat();
                  break;
               case 85:
                  this.hh1_ = input.readFloat();
                  break;
               case 93:
                  this.textureX_ = input.readFloat();
                  break;
               case 101:
                  this.textureY_ = input.readFloat();
                  break;
               case 109:
                  this.textureWidth_ = input.readFloat();
                  break;
               case 117:
                  this.textureHight_ = input.readFloat();
                  break;
               default:
                  if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                     done = true;
                  }
               }
            }
         } catch (InvalidProtocolBufferException e) {
            throw e.setUnfinishedMessage(this);
         } catch (IOException e) {
            throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
         } finally {
            this.unknownFields = unknownFields.build();
            this.makeExtensionsImmutable();
         }

      }

      public static final Descriptors.Descriptor getDescriptor() {
         return CombinPositionProto.internal_static_CombinPositionInfo_descriptor;
      }

      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
         return CombinPositionProto.internal_static_CombinPositionInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CombinPositionProto.CombinPositionInfo.class, CombinPositionProto.CombinPositionInfo.Builder.class);
      }

      public int getTotalRow() {
         return this.totalRow_;
      }

      public int getTotalColumn() {
         return this.totalColumn_;
      }

      public int getRow() {
         return this.row_;
      }

      public int getColumn() {
         return this.column_;
      }

      public String getTextSure() {
         Object ref = this.textSure_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.textSure_ = s;
            return s;
         }
      }

      public ByteString getTextSureBytes() {
         Object ref = this.textSure_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.textSure_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public String getDeviceSn() {
         Object ref = this.deviceSn_;
         if (ref instanceof String) {
            return (String)ref;
         } else {
            ByteString bs = (ByteString)ref;
            String s = bs.toStringUtf8();
            this.deviceSn_ = s;
            return s;
         }
      }

      public ByteString getDeviceSnBytes() {
         Object ref = this.deviceSn_;
         if (ref instanceof String) {
            ByteString b = ByteString.copyFromUtf8((String)ref);
            this.deviceSn_ = b;
            return b;
         } else {
            return (ByteString)ref;
         }
      }

      public float getWw0() {
         return this.ww0_;
      }

      public float getHh0() {
         return this.hh0_;
      }

      public float getWw1() {
         return this.ww1_;
      }

      public float getHh1() {
         return this.hh1_;
      }

      public float getTextureX() {
         return this.textureX_;
      }

      public float getTextureY() {
         return this.textureY_;
      }

      public float getTextureWidth() {
         return this.textureWidth_;
      }

      public float getTextureHight() {
         return this.textureHight_;
      }

      public final boolean isInitialized() {
         byte isInitialized = this.memoizedIsInitialized;
         if (isInitialized == 1) {
            return true;
         } else if (isInitialized == 0) {
            return false;
         } else {
            this.memoizedIsInitialized = 1;
            return true;
         }
      }

      public void writeTo(CodedOutputStream output) throws IOException {
         if (this.totalRow_ != 0) {
            output.writeInt32(1, this.totalRow_);
         }

         if (this.totalColumn_ != 0) {
            output.writeInt32(2, this.totalColumn_);
         }

         if (this.row_ != 0) {
            output.writeInt32(3, this.row_);
         }

         if (this.column_ != 0) {
            output.writeInt32(4, this.column_);
         }

         if (!this.getTextSureBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 5, this.textSure_);
         }

         if (!this.getDeviceSnBytes().isEmpty()) {
            GeneratedMessageV3.writeString(output, 6, this.deviceSn_);
         }

         if (this.ww0_ != 0.0F) {
            output.writeFloat(7, this.ww0_);
         }

         if (this.hh0_ != 0.0F) {
            output.writeFloat(8, this.hh0_);
         }

         if (this.ww1_ != 0.0F) {
            output.writeFloat(9, this.ww1_);
         }

         if (this.hh1_ != 0.0F) {
            output.writeFloat(10, this.hh1_);
         }

         if (this.textureX_ != 0.0F) {
            output.writeFloat(11, this.textureX_);
         }

         if (this.textureY_ != 0.0F) {
            output.writeFloat(12, this.textureY_);
         }

         if (this.textureWidth_ != 0.0F) {
            output.writeFloat(13, this.textureWidth_);
         }

         if (this.textureHight_ != 0.0F) {
            output.writeFloat(14, this.textureHight_);
         }

         this.unknownFields.writeTo(output);
      }

      public int getSerializedSize() {
         int size = this.memoizedSize;
         if (size != -1) {
            return size;
         } else {
            size = 0;
            if (this.totalRow_ != 0) {
               size += CodedOutputStream.computeInt32Size(1, this.totalRow_);
            }

            if (this.totalColumn_ != 0) {
               size += CodedOutputStream.computeInt32Size(2, this.totalColumn_);
            }

            if (this.row_ != 0) {
               size += CodedOutputStream.computeInt32Size(3, this.row_);
            }

            if (this.column_ != 0) {
               size += CodedOutputStream.computeInt32Size(4, this.column_);
            }

            if (!this.getTextSureBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(5, this.textSure_);
            }

            if (!this.getDeviceSnBytes().isEmpty()) {
               size += GeneratedMessageV3.computeStringSize(6, this.deviceSn_);
            }

            if (this.ww0_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(7, this.ww0_);
            }

            if (this.hh0_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(8, this.hh0_);
            }

            if (this.ww1_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(9, this.ww1_);
            }

            if (this.hh1_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(10, this.hh1_);
            }

            if (this.textureX_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(11, this.textureX_);
            }

            if (this.textureY_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(12, this.textureY_);
            }

            if (this.textureWidth_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(13, this.textureWidth_);
            }

            if (this.textureHight_ != 0.0F) {
               size += CodedOutputStream.computeFloatSize(14, this.textureHight_);
            }

            size += this.unknownFields.getSerializedSize();
            this.memoizedSize = size;
            return size;
         }
      }

      public boolean equals(Object obj) {
         if (obj == this) {
            return true;
         } else if (!(obj instanceof CombinPositionProto.CombinPositionInfo)) {
            return super.equals(obj);
         } else {
            CombinPositionProto.CombinPositionInfo other = (CombinPositionProto.CombinPositionInfo)obj;
            if (this.getTotalRow() != other.getTotalRow()) {
               return false;
            } else if (this.getTotalColumn() != other.getTotalColumn()) {
               return false;
            } else if (this.getRow() != other.getRow()) {
               return false;
            } else if (this.getColumn() != other.getColumn()) {
               return false;
            } else if (!this.getTextSure().equals(other.getTextSure())) {
               return false;
            } else if (!this.getDeviceSn().equals(other.getDeviceSn())) {
               return false;
            } else if (Float.floatToIntBits(this.getWw0()) != Float.floatToIntBits(other.getWw0())) {
               return false;
            } else if (Float.floatToIntBits(this.getHh0()) != Float.floatToIntBits(other.getHh0())) {
               return false;
            } else if (Float.floatToIntBits(this.getWw1()) != Float.floatToIntBits(other.getWw1())) {
               return false;
            } else if (Float.floatToIntBits(this.getHh1()) != Float.floatToIntBits(other.getHh1())) {
               return false;
            } else if (Float.floatToIntBits(this.getTextureX()) != Float.floatToIntBits(other.getTextureX())) {
               return false;
            } else if (Float.floatToIntBits(this.getTextureY()) != Float.floatToIntBits(other.getTextureY())) {
               return false;
            } else if (Float.floatToIntBits(this.getTextureWidth()) != Float.floatToIntBits(other.getTextureWidth())) {
               return false;
            } else if (Float.floatToIntBits(this.getTextureHight()) != Float.floatToIntBits(other.getTextureHight())) {
               return false;
            } else {
               return this.unknownFields.equals(other.unknownFields);
            }
         }
      }

      public int hashCode() {
         if (this.memoizedHashCode != 0) {
            return this.memoizedHashCode;
         } else {
            int hash = 41;
            hash = 19 * hash + getDescriptor().hashCode();
            hash = 37 * hash + 1;
            hash = 53 * hash + this.getTotalRow();
            hash = 37 * hash + 2;
            hash = 53 * hash + this.getTotalColumn();
            hash = 37 * hash + 3;
            hash = 53 * hash + this.getRow();
            hash = 37 * hash + 4;
            hash = 53 * hash + this.getColumn();
            hash = 37 * hash + 5;
            hash = 53 * hash + this.getTextSure().hashCode();
            hash = 37 * hash + 6;
            hash = 53 * hash + this.getDeviceSn().hashCode();
            hash = 37 * hash + 7;
            hash = 53 * hash + Float.floatToIntBits(this.getWw0());
            hash = 37 * hash + 8;
            hash = 53 * hash + Float.floatToIntBits(this.getHh0());
            hash = 37 * hash + 9;
            hash = 53 * hash + Float.floatToIntBits(this.getWw1());
            hash = 37 * hash + 10;
            hash = 53 * hash + Float.floatToIntBits(this.getHh1());
            hash = 37 * hash + 11;
            hash = 53 * hash + Float.floatToIntBits(this.getTextureX());
            hash = 37 * hash + 12;
            hash = 53 * hash + Float.floatToIntBits(this.getTextureY());
            hash = 37 * hash + 13;
            hash = 53 * hash + Float.floatToIntBits(this.getTextureWidth());
            hash = 37 * hash + 14;
            hash = 53 * hash + Float.floatToIntBits(this.getTextureHight());
            hash = 29 * hash + this.unknownFields.hashCode();
            this.memoizedHashCode = hash;
            return hash;
         }
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(ByteBuffer data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(ByteBuffer data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return PARSER.parseFrom(data, extensionRegistry);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public static CombinPositionProto.CombinPositionInfo parseDelimitedFrom(InputStream input) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input);
      }

      public static CombinPositionProto.CombinPositionInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseDelimitedWithIOException(PARSER, input, extensionRegistry);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(CodedInputStream input) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input);
      }

      public static CombinPositionProto.CombinPositionInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
         return GeneratedMessageV3.parseWithIOException(PARSER, input, extensionRegistry);
      }

      public CombinPositionProto.CombinPositionInfo.Builder newBuilderForType() {
         return newBuilder();
      }

      public static CombinPositionProto.CombinPositionInfo.Builder newBuilder() {
         return DEFAULT_INSTANCE.toBuilder();
      }

      public static CombinPositionProto.CombinPositionInfo.Builder newBuilder(CombinPositionProto.CombinPositionInfo prototype) {
         return DEFAULT_INSTANCE.toBuilder().mergeFrom(prototype);
      }

      public CombinPositionProto.CombinPositionInfo.Builder toBuilder() {
         return this == DEFAULT_INSTANCE ? new CombinPositionProto.CombinPositionInfo.Builder() : (new CombinPositionProto.CombinPositionInfo.Builder()).mergeFrom(this);
      }

      public CombinPositionProto.CombinPositionInfo.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
         CombinPositionProto.CombinPositionInfo.Builder builder = new CombinPositionProto.CombinPositionInfo.Builder(parent);
         return builder;
      }

      public static CombinPositionProto.CombinPositionInfo getDefaultInstance() {
         return DEFAULT_INSTANCE;
      }

      public static Parser<CombinPositionProto.CombinPositionInfo> parser() {
         return PARSER;
      }

      public Parser<CombinPositionProto.CombinPositionInfo> getParserForType() {
         return PARSER;
      }

      public CombinPositionProto.CombinPositionInfo getDefaultInstanceForType() {
         return DEFAULT_INSTANCE;
      }

      public static final class Builder extends GeneratedMessageV3.Builder<CombinPositionProto.CombinPositionInfo.Builder> implements CombinPositionProto.CombinPositionInfoOrBuilder {
         private int totalRow_;
         private int totalColumn_;
         private int row_;
         private int column_;
         private Object textSure_;
         private Object deviceSn_;
         private float ww0_;
         private float hh0_;
         private float ww1_;
         private float hh1_;
         private float textureX_;
         private float textureY_;
         private float textureWidth_;
         private float textureHight_;

         public static final Descriptors.Descriptor getDescriptor() {
            return CombinPositionProto.internal_static_CombinPositionInfo_descriptor;
         }

         public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
            return CombinPositionProto.internal_static_CombinPositionInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(CombinPositionProto.CombinPositionInfo.class, CombinPositionProto.CombinPositionInfo.Builder.class);
         }

         private Builder() {
            this.textSure_ = "";
            this.deviceSn_ = "";
            this.maybeForceBuilderInitialization();
         }

         private Builder(GeneratedMessageV3.BuilderParent parent) {
            super(parent);
            this.textSure_ = "";
            this.deviceSn_ = "";
            this.maybeForceBuilderInitialization();
         }

         private void maybeForceBuilderInitialization() {
            if (GeneratedMessageV3.alwaysUseFieldBuilders) {
            }

         }

         public CombinPositionProto.CombinPositionInfo.Builder clear() {
            super.clear();
            this.totalRow_ = 0;
            this.totalColumn_ = 0;
            this.row_ = 0;
            this.column_ = 0;
            this.textSure_ = "";
            this.deviceSn_ = "";
            this.ww0_ = 0.0F;
            this.hh0_ = 0.0F;
            this.ww1_ = 0.0F;
            this.hh1_ = 0.0F;
            this.textureX_ = 0.0F;
            this.textureY_ = 0.0F;
            this.textureWidth_ = 0.0F;
            this.textureHight_ = 0.0F;
            return this;
         }

         public Descriptors.Descriptor getDescriptorForType() {
            return CombinPositionProto.internal_static_CombinPositionInfo_descriptor;
         }

         public CombinPositionProto.CombinPositionInfo getDefaultInstanceForType() {
            return CombinPositionProto.CombinPositionInfo.getDefaultInstance();
         }

         public CombinPositionProto.CombinPositionInfo build() {
            CombinPositionProto.CombinPositionInfo result = this.buildPartial();
            if (!result.isInitialized()) {
               throw newUninitializedMessageException(result);
            } else {
               return result;
            }
         }

         public CombinPositionProto.CombinPositionInfo buildPartial() {
            CombinPositionProto.CombinPositionInfo result = new CombinPositionProto.CombinPositionInfo(this);
            result.totalRow_ = this.totalRow_;
            result.totalColumn_ = this.totalColumn_;
            result.row_ = this.row_;
            result.column_ = this.column_;
            result.textSure_ = this.textSure_;
            result.deviceSn_ = this.deviceSn_;
            result.ww0_ = this.ww0_;
            result.hh0_ = this.hh0_;
            result.ww1_ = this.ww1_;
            result.hh1_ = this.hh1_;
            result.textureX_ = this.textureX_;
            result.textureY_ = this.textureY_;
            result.textureWidth_ = this.textureWidth_;
            result.textureHight_ = this.textureHight_;
            this.onBuilt();
            return result;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clone() {
            return super.clone();
         }

         public CombinPositionProto.CombinPositionInfo.Builder setField(Descriptors.FieldDescriptor field, Object value) {
            return super.setField(field, value);
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearField(Descriptors.FieldDescriptor field) {
            return super.clearField(field);
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearOneof(Descriptors.OneofDescriptor oneof) {
            return super.clearOneof(oneof);
         }

         public CombinPositionProto.CombinPositionInfo.Builder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
            return super.setRepeatedField(field, index, value);
         }

         public CombinPositionProto.CombinPositionInfo.Builder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
            return super.addRepeatedField(field, value);
         }

         public CombinPositionProto.CombinPositionInfo.Builder mergeFrom(Message other) {
            if (other instanceof CombinPositionProto.CombinPositionInfo) {
               return this.mergeFrom((CombinPositionProto.CombinPositionInfo)other);
            } else {
               super.mergeFrom(other);
               return this;
            }
         }

         public CombinPositionProto.CombinPositionInfo.Builder mergeFrom(CombinPositionProto.CombinPositionInfo other) {
            if (other == CombinPositionProto.CombinPositionInfo.getDefaultInstance()) {
               return this;
            } else {
               if (other.getTotalRow() != 0) {
                  this.setTotalRow(other.getTotalRow());
               }

               if (other.getTotalColumn() != 0) {
                  this.setTotalColumn(other.getTotalColumn());
               }

               if (other.getRow() != 0) {
                  this.setRow(other.getRow());
               }

               if (other.getColumn() != 0) {
                  this.setColumn(other.getColumn());
               }

               if (!other.getTextSure().isEmpty()) {
                  this.textSure_ = other.textSure_;
                  this.onChanged();
               }

               if (!other.getDeviceSn().isEmpty()) {
                  this.deviceSn_ = other.deviceSn_;
                  this.onChanged();
               }

               if (other.getWw0() != 0.0F) {
                  this.setWw0(other.getWw0());
               }

               if (other.getHh0() != 0.0F) {
                  this.setHh0(other.getHh0());
               }

               if (other.getWw1() != 0.0F) {
                  this.setWw1(other.getWw1());
               }

               if (other.getHh1() != 0.0F) {
                  this.setHh1(other.getHh1());
               }

               if (other.getTextureX() != 0.0F) {
                  this.setTextureX(other.getTextureX());
               }

               if (other.getTextureY() != 0.0F) {
                  this.setTextureY(other.getTextureY());
               }

               if (other.getTextureWidth() != 0.0F) {
                  this.setTextureWidth(other.getTextureWidth());
               }

               if (other.getTextureHight() != 0.0F) {
                  this.setTextureHight(other.getTextureHight());
               }

               this.mergeUnknownFields(other.unknownFields);
               this.onChanged();
               return this;
            }
         }

         public final boolean isInitialized() {
            return true;
         }

         public CombinPositionProto.CombinPositionInfo.Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            CombinPositionProto.CombinPositionInfo parsedMessage = null;

            try {
               parsedMessage = CombinPositionProto.CombinPositionInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
               parsedMessage = (CombinPositionProto.CombinPositionInfo)e.getUnfinishedMessage();
               throw e.unwrapIOException();
            } finally {
               if (parsedMessage != null) {
                  this.mergeFrom(parsedMessage);
               }

            }

            return this;
         }

         public int getTotalRow() {
            return this.totalRow_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTotalRow(int value) {
            this.totalRow_ = value;
            this.onChanged();
            return this;
         }

         public int getTotalColumn() {
            return this.totalColumn_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTotalColumn(int value) {
            this.totalColumn_ = value;
            this.onChanged();
            return this;
         }

         public int getRow() {
            return this.row_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setRow(int value) {
            this.row_ = value;
            this.onChanged();
            return this;
         }

         public int getColumn() {
            return this.column_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setColumn(int value) {
            this.column_ = value;
            this.onChanged();
            return this;
         }

         public String getTextSure() {
            Object ref = this.textSure_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.textSure_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getTextSureBytes() {
            Object ref = this.textSure_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.textSure_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTextSure(String value) {
            Objects.requireNonNull(value);
            this.textSure_ = value;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTextSureBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.textSure_ = value;
            this.onChanged();
            return this;
         }

         public String getDeviceSn() {
            Object ref = this.deviceSn_;
            if (!(ref instanceof String)) {
               ByteString bs = (ByteString)ref;
               String s = bs.toStringUtf8();
               this.deviceSn_ = s;
               return s;
            } else {
               return (String)ref;
            }
         }

         public ByteString getDeviceSnBytes() {
            Object ref = this.deviceSn_;
            if (ref instanceof String) {
               ByteString b = ByteString.copyFromUtf8((String)ref);
               this.deviceSn_ = b;
               return b;
            } else {
               return (ByteString)ref;
            }
         }

         public CombinPositionProto.CombinPositionInfo.Builder setDeviceSn(String value) {
            Objects.requireNonNull(value);
            this.deviceSn_ = value;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setDeviceSnBytes(ByteString value) {
            Objects.requireNonNull(value);
            checkByteStringIsUtf8(value);
            this.deviceSn_ = value;
            this.onChanged();
            return this;
         }

         public float getWw0() {
            return this.ww0_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setWw0(float value) {
            this.ww0_ = value;
            this.onChanged();
            return this;
         }

         public float getHh0() {
            return this.hh0_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setHh0(float value) {
            this.hh0_ = value;
            this.onChanged();
            return this;
         }

         public float getWw1() {
            return this.ww1_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setWw1(float value) {
            this.ww1_ = value;
            this.onChanged();
            return this;
         }

         public float getHh1() {
            return this.hh1_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setHh1(float value) {
            this.hh1_ = value;
            this.onChanged();
            return this;
         }

         public float getTextureX() {
            return this.textureX_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTextureX(float value) {
            this.textureX_ = value;
            this.onChanged();
            return this;
         }

         public float getTextureY() {
            return this.textureY_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTextureY(float value) {
            this.textureY_ = value;
            this.onChanged();
            return this;
         }

         public float getTextureWidth() {
            return this.textureWidth_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTextureWidth(float value) {
            this.textureWidth_ = value;
            this.onChanged();
            return this;
         }

         public float getTextureHight() {
            return this.textureHight_;
         }

         public CombinPositionProto.CombinPositionInfo.Builder setTextureHight(float value) {
            this.textureHight_ = value;
            this.onChanged();
            return this;
         }

         public final CombinPositionProto.CombinPositionInfo.Builder setUnknownFields(UnknownFieldSet unknownFields) {
            return super.setUnknownFields(unknownFields);
         }

         public final CombinPositionProto.CombinPositionInfo.Builder mergeUnknownFields(UnknownFieldSet unknownFields) {
            return super.mergeUnknownFields(unknownFields);
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearTotalRow() {
            this.totalRow_ = 0;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearTotalColumn() {
            this.totalColumn_ = 0;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearRow() {
            this.row_ = 0;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearColumn() {
            this.column_ = 0;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearTextSure() {
            this.textSure_ = CombinPositionProto.CombinPositionInfo.getDefaultInstance().getTextSure();
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearDeviceSn() {
            this.deviceSn_ = CombinPositionProto.CombinPositionInfo.getDefaultInstance().getDeviceSn();
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearWw0() {
            this.ww0_ = 0.0F;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearHh0() {
            this.hh0_ = 0.0F;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearWw1() {
            this.ww1_ = 0.0F;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearHh1() {
            this.hh1_ = 0.0F;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearTextureX() {
            this.textureX_ = 0.0F;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearTextureY() {
            this.textureY_ = 0.0F;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearTextureWidth() {
            this.textureWidth_ = 0.0F;
            this.onChanged();
            return this;
         }

         public CombinPositionProto.CombinPositionInfo.Builder clearTextureHight() {
            this.textureHight_ = 0.0F;
            this.onChanged();
            return this;
         }
      }
   }
}

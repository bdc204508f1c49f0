package com.belroria.ifan.base;

import com.google.protobuf.AbstractMessage;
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
import java.util.Objects;

public final class PersonEntity {
  public static Descriptors.FileDescriptor fileDescriptor;

  public static final Descriptors.Descriptor descriptor; 
  public static final GeneratedMessageV3.FieldAccessorTable fieldAccessorTable;
  
  static {
    String[] descriptorData = {"\n\ntest.proto\"/\n\u0004Test\u0012\f\n\u0004code\u0018\u0001 \u0001(\u0005\u0012\u000b\n\u0003msg\u0018\u0002 \u0001(\t\u0012\f\n\u0004data\u0018\u0003 \u0001(\tB\u0014\n\u0004beanB\fPersonEntityb\u0006proto3"};
    Descriptors.FileDescriptor.InternalDescriptorAssigner fileData = 
      new Descriptors.FileDescriptor.InternalDescriptorAssigner() {//传二进制-> 文件描述 
          public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            PersonEntity.fileDescriptor = root;
            return null;
          }
        };
    Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], fileData);//二进制反序列化
    descriptor = fileDescriptor.getMessageTypes().get(0);
    /**反射**/
    String[] messageData = new String[] { "Code", "Msg", "Data"};
    fieldAccessorTable = new GeneratedMessageV3.FieldAccessorTable(descriptor,messageData);
  }
  
  public static final class Test extends GeneratedMessageV3 implements MessageOrBuilder {
    private static final long serialVersionUID = 0L;
    
    public static final int CODE_FIELD_NUMBER = 1;
    public int code;
    /**lazy loading**/
    public static final int MSG_FIELD_NUMBER = 2;
    public volatile Object msg;
    public static final int DATA_FIELD_NUMBER = 3;
    public volatile Object data;
    public byte memoizedIsInitialized = -1;
    
    public Test(GeneratedMessageV3.Builder<?> builder) {
      super(builder);
    }
    
    @SuppressWarnings({"unchecked","rawtypes"})
    public Parser<Test> getParserForType() {
      return PARSER;
    }
    public Message.Builder newBuilderForType() {
      return DEFAULT_INSTANCE.toBuilder();
    }
    public Message.Builder newBuilderForType(GeneratedMessageV3.BuilderParent parent) {
      return new TestBuilder(parent);
    }
    public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
      return PersonEntity.fieldAccessorTable.ensureFieldAccessorsInitialized(
              PersonEntity.Test.class, 
              PersonEntity.Test.TestBuilder.class);
    }
    
    public String getMsg() {
      Object ref = this.msg;
      if (ref instanceof String) 
        return (String)ref;
      
      ByteString s = (ByteString)ref;
      String ss = s.toStringUtf8();
      this.msg = ss;
      return ss;
    }

    public String getData() {
      Object ref = this.data;
      if (ref instanceof String) 
        return (String)ref;
     
      ByteString s = (ByteString)ref;   
      String ss = s.toStringUtf8();
      this.data = ss;
      return ss;
    }
    
    /** The accessors below are the ones the reflective accessor table looks up. */
    public int getCode() {
      return this.code;
    }

    public ByteString getMsgBytes() {
      Object ref = this.msg;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.msg = b;
        return b;
      }
      return (ByteString) ref;
    }

    public ByteString getDataBytes() {
      Object ref = this.data;
      if (ref instanceof String) {
        ByteString b = ByteString.copyFromUtf8((String) ref);
        this.data = b;
        return b;
      }
      return (ByteString) ref;
    }

    public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      if (isInitialized == 1)
        return true;
      if (isInitialized == 0) 
        return false;
      this.memoizedIsInitialized = 1;
      return true;
    }

    public Message getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
    }

    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    public void writeTo(CodedOutputStream output) throws IOException {
      if (this.code != 0)
        output.writeInt32(1, this.code);
      
      Object ref = this.msg;
      ByteString s;
      if (ref instanceof String) {//->二进制
        s = ByteString.copyFromUtf8((String)ref);
        this.msg = s;
      } else {
        s = (ByteString)ref;
      }
      if (!s.isEmpty())
        writeString(output, 2, this.msg);
      
      ref = this.data;
      if (ref instanceof String) {//->二进制
        s = ByteString.copyFromUtf8((String)ref);
        this.data = s;
      } else {
        s = (ByteString)ref;
      }
      if (!s.isEmpty())
        writeString(output, 3, this.data);
      
      this.unknownFields.writeTo(output);
    }
    /**类型-> 二进制的长度**/
    public int getSerializedSize() {
      int size = this.memoizedSize;
      if (size != -1)
        return size;
      
      size = 0;
      if (this.code != 0)
        size += CodedOutputStream.computeInt32Size(1, this.code);

      Object ref = this.msg;
      ByteString s;
      if (ref instanceof String) {
        s = ByteString.copyFromUtf8((String)ref);
        this.msg = s;
      } else {
        s = (ByteString)ref;
      }
      if (!s.isEmpty())
        size += GeneratedMessageV3.computeStringSize(2, this.msg);
      
      ref = this.data;
      if (ref instanceof String) {
        s = ByteString.copyFromUtf8((String)ref);
        this.data = s;
      } else {
        s = (ByteString)ref;
      }
      if (!s.isEmpty())
        size += GeneratedMessageV3.computeStringSize(3, this.data);
      
      size += this.unknownFields.getSerializedSize();
      this.memoizedSize = size;
      return size;
    }
    
    public boolean equals(Object obj) {
      boolean miss;
      if (obj == this)
        return true;
      
      if (!(obj instanceof PersonEntity.Test))
        return super.equals(obj);
      
      PersonEntity.Test right = (PersonEntity.Test)obj;
      miss = (this.code == right.code);
      miss = (miss && getMsg().equals(right.getMsg()));
      
      boolean message = (miss && getData().equals(right.getData()));
      message = (message && this.unknownFields.equals(right.unknownFields));
      
      return message;
    }
    public int hashCode() {
      int hash = this.memoizedHashCode;
      if (hash != 0) {
        return hash;
      }
      
      hash = 41;
      hash = 19 * hash + PersonEntity.descriptor.hashCode();
      
      hash = 37 * hash + 1;
      hash = 53 * hash + this.code;
      hash = 37 * hash + 2;
      hash = 53 * hash + getMsg().hashCode();
      hash = 37 * hash + 3;
      hash = 53 * hash + getData().hashCode();
      
      hash = 29 * hash + this.unknownFields.hashCode();
      this.memoizedHashCode = hash;
      return hash;
    }
    public TestBuilder toBuilder() {
      TestBuilder result;
        if (this == DEFAULT_INSTANCE) {
          result = new TestBuilder();   
        } else {
          result = new TestBuilder();
          result.mergeTest(this);
        }
      return result;
    }

    private static final PersonEntity.Test DEFAULT_INSTANCE;
    public static PersonEntity.Test getDefaultInstance() {
      return DEFAULT_INSTANCE;
    }
    private Test() {
      this.code = 0;
      this.msg = "";
      this.data = "";
    }
    /**
     * construct
     */
    public Test(CodedInputStream input,ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this();
      
      Objects.requireNonNull(extensionRegistry);
      UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
      try {
  		boolean done = false;
  		while (!done) {
  			int tag = input.readTag();
  			switch (tag) {
  			  case 0:
  				done = true;
  				break;
  			  case 8:
  				this.code = input.readInt32();
  				break;
  			  case 18:
  				this.msg = input.readStringRequireUtf8();
  				break;
  			  case 26:
  			    this.data = input.readStringRequireUtf8();
  				break;
  		      default:
  		        if (!parseUnknownFieldProto3(input, unknownFields, extensionRegistry, tag)) 
  		          done = true;
  		        break;
  			}  
  		} 
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      }catch (IOException e) {
    	  throw (new InvalidProtocolBufferException(e)).setUnfinishedMessage(this);
  	  }finally {
    	  this.unknownFields = unknownFields.build();
  		  makeExtensionsImmutable();
  	  }
    }
    
    /**static construct**/
    static {
      DEFAULT_INSTANCE = new Test();
    }
  
	/**二进制 -> 类型**/
	private static final Parser<PersonEntity.Test> PARSER;
	static {
	  PARSER = (new AbstractParser<PersonEntity.Test>() {
	      public PersonEntity.Test parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
	          throws InvalidProtocolBufferException {
	        return new PersonEntity.Test(input, extensionRegistry);
	      }
	   });
	}

    public static final class TestBuilder extends GeneratedMessageV3.Builder<TestBuilder> implements MessageOrBuilder {
      public int code;
      public Object msg = "";
      public Object data = "";
      
      public TestBuilder() {
        int i = Test.CODE_FIELD_NUMBER;
      }
      public TestBuilder(GeneratedMessageV3.BuilderParent parent) {
        super(parent);
        int i = Test.CODE_FIELD_NUMBER;
      }
      public GeneratedMessageV3.FieldAccessorTable internalGetFieldAccessorTable() {
        return PersonEntity.fieldAccessorTable.ensureFieldAccessorsInitialized(
                PersonEntity.Test.class, 
                PersonEntity.Test.TestBuilder.class
                );
      }
      
      /** The field accessors that the reflective accessor table looks up. */
      public int getCode() {
        return this.code;
      }

      public TestBuilder setCode(int value) {
        this.code = value;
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
        String value = ((ByteString) ref).toStringUtf8();
        this.msg = value;
        return value;
      }

      public ByteString getMsgBytes() {
        Object ref = this.msg;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          this.msg = b;
          return b;
        }
        return (ByteString) ref;
      }

      public TestBuilder setMsg(String value) {
        this.msg = value;
        onChanged();
        return this;
      }

      public TestBuilder setMsgBytes(ByteString value) {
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
        String value = ((ByteString) ref).toStringUtf8();
        this.data = value;
        return value;
      }

      public ByteString getDataBytes() {
        Object ref = this.data;
        if (ref instanceof String) {
          ByteString b = ByteString.copyFromUtf8((String) ref);
          this.data = b;
          return b;
        }
        return (ByteString) ref;
      }

      public TestBuilder setData(String value) {
        this.data = value;
        onChanged();
        return this;
      }

      public TestBuilder setDataBytes(ByteString value) {
        this.data = value;
        onChanged();
        return this;
      }

      public TestBuilder clearData() {
        this.data = "";
        onChanged();
        return this;
      }

      public TestBuilder addRepeatedField(Descriptors.FieldDescriptor field, Object value) {
        return (TestBuilder)super.addRepeatedField(field, value);
      }
      
      public Descriptors.Descriptor getDescriptorForType() {
        return PersonEntity.descriptor;
      }
      public PersonEntity.Test getDefaultInstanceForType() {
        return PersonEntity.Test.getDefaultInstance();
      }
      public TestBuilder mergeUnknownFields(UnknownFieldSet unknownFields) {
        return (TestBuilder)super.mergeUnknownFields(unknownFields);
      }
      public final TestBuilder mergeUnknownFieldSet(UnknownFieldSet unknownFields) {
        return (TestBuilder)super.mergeUnknownFields(unknownFields);
      }
      public TestBuilder setUnknownFields(UnknownFieldSet unknownFields) {
        return (TestBuilder)super.setUnknownFieldsProto3(unknownFields);
      }
      public TestBuilder setField(Descriptors.FieldDescriptor field, Object value) {
        return (TestBuilder)super.setField(field, value);
      }
      public TestBuilder setRepeatedField(Descriptors.FieldDescriptor field, int index, Object value) {
        return (TestBuilder)super.setRepeatedField(field, index, value);
      }
      public TestBuilder reset() {
        super.clear();
        this.code = 0;
        this.msg = "";
        this.data = "";
        return this;
      }
      public TestBuilder clear() {
        reset();
        return this;
      }
      public TestBuilder clearOneof(Descriptors.OneofDescriptor oneof) {
        return (TestBuilder)super.clearOneof(oneof);
      }
      public PersonEntity.Test buildPartial() {
        PersonEntity.Test result = new PersonEntity.Test(this);
        result.code = this.code;
        result.msg = this.msg;
        result.data = this.data;
        onBuilt();
        return result;
      }
      public PersonEntity.Test build() {
        PersonEntity.Test result = buildPartial();
        if (!result.isInitialized()) {
          throw AbstractMessage.Builder.newUninitializedMessageException(result);
        }
        return result;
      }
      public final boolean isInitialized() {
        return true;
      }

      public TestBuilder clearField(Descriptors.FieldDescriptor field) {
        return (TestBuilder)super.clearField(field);
      }


      public TestBuilder clone() {
        return (TestBuilder)super.clone();
      }

      public TestBuilder mergeFrom(Message other) {
        if (other instanceof PersonEntity.Test) {
          return mergeTest((PersonEntity.Test)other);
        }
        super.mergeFrom(other);
        return this;
      }
      public TestBuilder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry
        ) throws IOException {
        mergeFromStream(input, extensionRegistry);
        return this;
      }
      public TestBuilder mergeFromStream(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry
        ) throws IOException {
        PersonEntity.Test x = null;
        try {
          x = Test.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          x = (PersonEntity.Test)e.getUnfinishedMessage();
          throw e.unwrapIOException();
        } finally {
          if (x != null)
            mergeTest(x);
        }
        return this;
      }

      public TestBuilder mergeTest(PersonEntity.Test other) {
        if (other == PersonEntity.Test.getDefaultInstance())
          return this;
        
        if (other.code != 0) {
          this.code = other.code;
          onChanged();
        }        
        if (!other.getMsg().isEmpty()) {
          this.msg = other.msg;
          onChanged();
        }        
        if (!other.getData().isEmpty()) {
          this.data = other.data;
          onChanged();
        }
        mergeUnknownFieldSet(other.unknownFields);
        onChanged();
        return this;
      }
    }
  }
}

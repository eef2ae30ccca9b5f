package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.List;

/**
 * Holder for the generated message types of this file. The descriptor and accessor-table fields
 * are static and shared by every message and builder here.
 */
public final class ItemPreviewData {

  /**
   * Returned by getDescriptor and getDescriptorForType as stored, so those calls give null until
   * this field is assigned.
   */
  private static Descriptors.Descriptor internal_static_ContentSpecProperty_descriptor;
  /**
   * Read by internalGetFieldAccessorTable in the message and the builder. Reflective field access
   * depends on it being set before use.
   */
  private static GeneratedMessage.FieldAccessorTable internal_static_ContentSpecProperty_fieldAccessorTable;

  /**
   * Read-only view of a message with an optional content id and a repeated panel list. It is
   * shared by the message and its builder.
   */
  public interface ContentSpecialInfoOrBuilder extends MessageOrBuilder {

    boolean hasContentId();

    int getContentId();

    List<ContentPanelInfo> getPanelListList();

    ContentPanelInfo getPanelList(int index);

    int getPanelListCount();

    List<? extends ContentPanelInfoOrBuilder> getPanelListOrBuilderList();

    ContentPanelInfoOrBuilder getPanelListOrBuilder(int index);
  }
  /**
   * Protobuf type {@code ContentSpecProperty}
   */
  public static final class ContentSpecProperty extends
          com.google.protobuf.GeneratedMessage
          implements ContentSpecPropertyOrBuilder {
    // Use ContentSpecProperty.newBuilder() to construct.
    private ContentSpecProperty(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only by the static block to build the default instance. It takes no builder, so unknown
     * fields start as the shared empty set.
     */
    private ContentSpecProperty(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }

    private static final ContentSpecProperty defaultInstance;
    public static ContentSpecProperty getDefaultInstance() {
      return defaultInstance;
    }

    public ContentSpecProperty getDefaultInstanceForType() {
      return defaultInstance;
    }

    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    private ContentSpecProperty(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      // Gives every field its "" default before parsing, so fields absent from the input read back
      // as empty strings, not null.
      initFields();
      UnknownFieldSet.Builder unknownFields =
              UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag is the field number shifted left by three, ORed with the wire type. Tag 10 is
          // (1<<3)|2, 18 is (2<<3)|2 and 26 is (3<<3)|2, all length-delimited. A tag of 0 means
          // the input has ended.
          int tag = input.readTag();
          switch (tag) {
            case 0:
              done = true;
              break;
            default: {
              // Fields with other numbers or wire types are kept in unknownFields, so
              // re-serializing preserves them. A false result (an end-group tag) stops the loop.
              if (!parseUnknownField(input, unknownFields,
                      extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 10: {
              // Kept as raw bytes; UTF-8 decoding waits until the getter runs. If a field number
              // repeats in the input, the last value wins and its presence bit stays set.
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000001;
              specName_ = bs;
              break;
            }
            case 18: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000002;
              specValue_ = bs;
              break;
            }
            case 26: {
              ByteString bs = input.readBytes();
              bitField0_ |= 0x00000004;
              additionalInfo_ = bs;
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // Attaches what was read so far, so Builder.mergeFrom can still merge the fields parsed
        // before the error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
                e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // Runs on success and on failure, so unknown fields gathered before an error still reach
        // the message.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
    getDescriptor() {
      return ItemPreviewData.internal_static_ContentSpecProperty_descriptor;
    }

    protected FieldAccessorTable
    internalGetFieldAccessorTable() {
      return ItemPreviewData.internal_static_ContentSpecProperty_fieldAccessorTable
              .ensureFieldAccessorsInitialized(
                      ContentSpecProperty.class, ContentSpecProperty.Builder.class);
    }

    public static Parser<ContentSpecProperty> PARSER =
            new AbstractParser<ContentSpecProperty>() {
              public ContentSpecProperty parsePartialFrom(
                      CodedInputStream input,
                      ExtensionRegistryLite extensionRegistry)
                      throws InvalidProtocolBufferException {
                return new ContentSpecProperty(input, extensionRegistry);
              }
            };

    @Override
    public Parser<ContentSpecProperty> getParserForType() {
      return PARSER;
    }

    /**
     * One presence bit per field: 0x1 specName, 0x2 specValue, 0x4 additionalInfo. A field set to
     * "" still counts as present.
     */
    private int bitField0_;
    public static final int SPECNAME_FIELD_NUMBER = 1;
    private Object specName_;

    public boolean hasSpecName() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    /**
     * Decodes lazily. The String replaces the bytes only when they are valid UTF-8. Invalid bytes
     * are decoded again on every call and stay stored unchanged, so writeTo emits the original
     * bytes.
     */
    public String getSpecName() {
      Object ref = specName_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          specName_ = s;
        }
        return s;
      }
    }

    /**
     * Encodes and caches the bytes, so the field switches between String and ByteString form
     * depending on which getter ran last.
     */
    public ByteString getSpecNameBytes() {
      Object ref = specName_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8((String) ref);
        specName_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int SPECVALUE_FIELD_NUMBER = 2;
    private Object specValue_;

    public boolean hasSpecValue() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }

    public String getSpecValue() {
      Object ref = specValue_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          specValue_ = s;
        }
        return s;
      }
    }

    public ByteString getSpecValueBytes() {
      Object ref = specValue_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8((String) ref);
        specValue_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    public static final int ADDITIONALINFO_FIELD_NUMBER = 3;
    private Object additionalInfo_;

    public boolean hasAdditionalInfo() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }

    public String getAdditionalInfo() {
      Object ref = additionalInfo_;
      if (ref instanceof String) {
        return (String) ref;
      } else {
        ByteString bs =
                (ByteString) ref;
        String s = bs.toStringUtf8();
        if (bs.isValidUtf8()) {
          additionalInfo_ = s;
        }
        return s;
      }
    }

    public ByteString getAdditionalInfoBytes() {
      Object ref = additionalInfo_;
      if (ref instanceof String) {
        ByteString b =
                ByteString.copyFromUtf8((String) ref);
        additionalInfo_ = b;
        return b;
      } else {
        return (ByteString) ref;
      }
    }

    private void initFields() {
      specName_ = "";
      specValue_ = "";
      additionalInfo_ = "";
    }
    /**
     * -1 means not yet computed, 1 true, 0 false. No field here is required, so the result is
     * always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;

      memoizedIsInitialized = 1;
      return true;
    }

    public void writeTo(CodedOutputStream output)
            throws IOException {
      // Fills the size memo before writing. The returned value is not used here.
      getSerializedSize();
      // Only fields whose presence bit is set are written. A field never set is left out of the
      // output.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeBytes(1, getSpecNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeBytes(2, getSpecValueBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeBytes(3, getAdditionalInfoBytes());
      }
      getUnknownFields().writeTo(output);
    }

    /**
     * Computed once and never reset. Nothing in the shown message code changes fields after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // Includes the tag and the length prefix. For a spec name "abc" this is 1 tag byte + 1
        // length byte + 3 data bytes = 5.
        size += CodedOutputStream
                .computeBytesSize(1, getSpecNameBytes());
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
                .computeBytesSize(2, getSpecValueBytes());
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
                .computeBytesSize(3, getAdditionalInfoBytes());
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
            throws ObjectStreamException {
      // Java serialization goes through the superclass replacement object rather than these fields
      // directly.
      return super.writeReplace();
    }

    public static ContentSpecProperty parseFrom(
            ByteString data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContentSpecProperty parseFrom(
            ByteString data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContentSpecProperty parseFrom(byte[] data)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContentSpecProperty parseFrom(
            byte[] data,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContentSpecProperty parseFrom(InputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ContentSpecProperty parseFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Expects a varint length before the message bytes, so several messages can share one stream.
     */
    public static ContentSpecProperty parseDelimitedFrom(InputStream input)
            throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ContentSpecProperty parseDelimitedFrom(
            InputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ContentSpecProperty parseFrom(
            CodedInputStream input)
            throws IOException {
      return PARSER.parseFrom(input);
    }
    public static ContentSpecProperty parseFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ContentSpecProperty prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(
            GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    /**
     * Protobuf type {@code ContentSpecProperty}
     */
    public static final class Builder extends
            GeneratedMessage.Builder<Builder>
            implements ContentSpecPropertyOrBuilder {
      public static final Descriptors.Descriptor
      getDescriptor() {
        return ItemPreviewData.internal_static_ContentSpecProperty_descriptor;
      }

      protected FieldAccessorTable
      internalGetFieldAccessorTable() {
        return ItemPreviewData.internal_static_ContentSpecProperty_fieldAccessorTable
                .ensureFieldAccessorsInitialized(
                        ContentSpecProperty.class, ContentSpecProperty.Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(
              GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Empty because this message has no message-typed fields that would need nested builders.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets each value to "" and clears its presence bit, so hasX() turns false after clear.
       */
      public Builder clear() {
        super.clear();
        specName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        specValue_ = "";
        bitField0_ = (bitField0_ & ~0x00000002);
        additionalInfo_ = "";
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      /**
       * Copies through a partial build, so the clone never throws on missing fields.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
      getDescriptorForType() {
        return ItemPreviewData.internal_static_ContentSpecProperty_descriptor;
      }

      public ContentSpecProperty getDefaultInstanceForType() {
        return ContentSpecProperty.getDefaultInstance();
      }

      /**
       * The check cannot fail here because isInitialized is always true, but it keeps the
       * build/buildPartial contract.
       */
      public ContentSpecProperty build() {
        ContentSpecProperty result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether set or not. Only the presence bits decide what is serialized.
       * String and ByteString are immutable, so builder and message can share them.
       */
      public ContentSpecProperty buildPartial() {
        ContentSpecProperty result = new ContentSpecProperty(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.specName_ = specName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.specValue_ = specValue_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.additionalInfo_ = additionalInfo_;
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(Message other) {
        if (other instanceof ContentSpecProperty) {
          return mergeFrom((ContentSpecProperty)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ContentSpecProperty other) {
        // Merging the default instance would change nothing, so it returns at once.
        if (other == ContentSpecProperty.getDefaultInstance()) return this;
        // Only fields present in other overwrite this builder. Absent ones keep their current
        // values. The stored form, String or ByteString, is taken as is.
        if (other.hasSpecName()) {
          bitField0_ |= 0x00000001;
          specName_ = other.specName_;
          onChanged();
        }
        if (other.hasSpecValue()) {
          bitField0_ |= 0x00000002;
          specValue_ = other.specValue_;
          onChanged();
        }
        if (other.hasAdditionalInfo()) {
          bitField0_ |= 0x00000004;
          additionalInfo_ = other.additionalInfo_;
          onChanged();
        }
        // Unknown fields from other are added to this builder's own unknown fields.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      public final boolean isInitialized() {
        return true;
      }

      /**
       * The finally block merges any partial message before the exception propagates. After a
       * parse error the builder still holds the fields read up to that point.
       */
      public Builder mergeFrom(
              CodedInputStream input,
              ExtensionRegistryLite extensionRegistry)
              throws IOException {
        ContentSpecProperty parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ContentSpecProperty) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;

      private Object specName_ = "";

      public boolean hasSpecName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }

      public String getSpecName() {
        Object ref = specName_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            specName_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getSpecNameBytes() {
        Object ref = specName_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          specName_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null is rejected. An empty string is allowed and still marks the field present.
       */
      public Builder setSpecName(
              String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        specName_ = value;
        onChanged();
        return this;
      }

      /**
       * Restores the default "" and clears the presence bit, so the field is omitted from output.
       */
      public Builder clearSpecName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        specName_ = getDefaultInstance().getSpecName();
        onChanged();
        return this;
      }

      /**
       * Stores the bytes without a UTF-8 check. A later getSpecName decodes them and keeps the
       * bytes if they are invalid.
       */
      public Builder setSpecNameBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000001;
        specName_ = value;
        onChanged();
        return this;
      }

      private Object specValue_ = "";

      public boolean hasSpecValue() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }

      public String getSpecValue() {
        Object ref = specValue_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            specValue_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getSpecValueBytes() {
        Object ref = specValue_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          specValue_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null is rejected. An empty string is allowed and still marks the field present.
       */
      public Builder setSpecValue(
              String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        specValue_ = value;
        onChanged();
        return this;
      }

      public Builder clearSpecValue() {
        bitField0_ = (bitField0_ & ~0x00000002);
        specValue_ = getDefaultInstance().getSpecValue();
        onChanged();
        return this;
      }

      public Builder setSpecValueBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000002;
        specValue_ = value;
        onChanged();
        return this;
      }

      private Object additionalInfo_ = "";

      public boolean hasAdditionalInfo() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      public String getAdditionalInfo() {
        Object ref = additionalInfo_;
        if (!(ref instanceof String)) {
          ByteString bs = (ByteString) ref;
          String s = bs.toStringUtf8();
          if (bs.isValidUtf8()) {
            additionalInfo_ = s;
          }
          return s;
        } else {
          return (String) ref;
        }
      }

      public ByteString getAdditionalInfoBytes() {
        Object ref = additionalInfo_;
        if (ref instanceof String) {
          ByteString b =
                  ByteString.copyFromUtf8((String) ref);
          additionalInfo_ = b;
          return b;
        } else {
          return (ByteString) ref;
        }
      }

      /**
       * Null is rejected. An empty string is allowed and still marks the field present.
       */
      public Builder setAdditionalInfo(
              String value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        additionalInfo_ = value;
        onChanged();
        return this;
      }

      public Builder clearAdditionalInfo() {
        bitField0_ = (bitField0_ & ~0x00000004);
        additionalInfo_ = getDefaultInstance().getAdditionalInfo();
        onChanged();
        return this;
      }

      public Builder setAdditionalInfoBytes(
              ByteString value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000004;
        additionalInfo_ = value;
        onChanged();
        return this;
      }
    }

    static {
      // The default instance has every field "", no presence bits and empty unknown fields.
      // getDefaultInstance and clearX rely on it.
      defaultInstance = new ContentSpecProperty(true);
      defaultInstance.initFields();
    }

  }

  /**
   * Read access shared by ContentSpecProperty and its builder: a presence check, a String getter
   * and a bytes getter for each of the three fields.
   */
  public interface ContentSpecPropertyOrBuilder extends
          MessageOrBuilder {

    boolean hasSpecName();

    String getSpecName();

    ByteString getSpecNameBytes();

    boolean hasSpecValue();

    String getSpecValue();

    ByteString getSpecValueBytes();

    boolean hasAdditionalInfo();

    String getAdditionalInfo();

    ByteString getAdditionalInfoBytes();
  }

}

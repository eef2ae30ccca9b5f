package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.Filter;

import java.util.List;

/**
 * Outer holder for the message types of the item preview panel and their read-only interfaces.
 */
public final class ItemPreviewData {
  /**
   * Read by getDescriptor and by the accessor-table lookup of ContentListInfo.
   */
  private static com.google.protobuf.Descriptors.Descriptor
    internal_static_ContentListInfo_descriptor;
  private static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ContentListInfo_fieldAccessorTable;
  
  /**
   * Read-only view shared by a message and its builder. Each list getter has a Count and an index
   * form over the same elements.
   */
  public interface ContentSpecInfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    Contents.ContentInfo getContentInfo();
    
    Contents.ContentInfoOrBuilder getContentInfoOrBuilder();
    
    ContentSpecProperty getContentSpecProp(int index);
    
    int getContentSpecPropCount();
    
    List<ContentSpecProperty> getContentSpecPropList();
    
    ContentSpecPropertyOrBuilder getContentSpecPropOrBuilder(int index);
    
    List<? extends ContentSpecPropertyOrBuilder> getContentSpecPropOrBuilderList();
    
    KeywordScoresProperty getKeywordScoreProp(int index);
    
    int getKeywordScorePropCount();
    
    List<KeywordScoresProperty> getKeywordScorePropList();
    
    KeywordScoresPropertyOrBuilder getKeywordScorePropOrBuilder(int index);
    
    List<? extends KeywordScoresPropertyOrBuilder> getKeywordScorePropOrBuilderList();
    
    boolean hasContentInfo();
  }
  
  /**
   * For each scalar field, check the has method to tell "absent" from a zero or false value.
   */
  public interface GroupZonePanelInfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    boolean getEnableDropShadow();
    
    Filter.FilterNode getGroupsAndZones(int index);
    
    int getGroupsAndZonesCount();
    
    List<Filter.FilterNode> getGroupsAndZonesList();
    
    Filter.FilterNodeOrBuilder getGroupsAndZonesOrBuilder(int index);
    
    List<? extends Filter.FilterNodeOrBuilder> getGroupsAndZonesOrBuilderList();
    
    int getMaxCellWidth();
    
    int getMinCellWidth();
    
    int getOriginalHeight();
    
    int getOriginalWidth();
    
    boolean hasEnableDropShadow();
    
    boolean hasMaxCellWidth();
    
    boolean hasMinCellWidth();
    
    boolean hasOriginalHeight();
    
    boolean hasOriginalWidth();
  }
  
  /**
   * Every int32 getter here returns 0 when its has method is false.
   */
  public interface ContentListInfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    // optional int32 maxCellWidth = 1;
    /**
     * <code>optional int32 maxCellWidth = 1;</code>
     */
    boolean hasMaxCellWidth();
    /**
     * <code>optional int32 maxCellWidth = 1;</code>
     */
    int getMaxCellWidth();
    
    // optional int32 minCellWidth = 2;
    /**
     * <code>optional int32 minCellWidth = 2;</code>
     */
    boolean hasMinCellWidth();
    /**
     * <code>optional int32 minCellWidth = 2;</code>
     */
    int getMinCellWidth();
    
    // optional int32 contentCount = 3;
    /**
     * <code>optional int32 contentCount = 3;</code>
     */
    boolean hasContentCount();
    /**
     * <code>optional int32 contentCount = 3;</code>
     */
    int getContentCount();
    
    // optional int32 maxCol = 4;
    /**
     * <code>optional int32 maxCol = 4;</code>
     */
    boolean hasMaxCol();
    /**
     * <code>optional int32 maxCol = 4;</code>
     */
    int getMaxCol();
    
    // optional int32 minCol = 5;
    /**
     * <code>optional int32 minCol = 5;</code>
     */
    boolean hasMinCol();
    /**
     * <code>optional int32 minCol = 5;</code>
     */
    int getMinCol();
    
    // optional int32 originalWidth = 6;
    /**
     * <code>optional int32 originalWidth = 6;</code>
     */
    boolean hasOriginalWidth();
    /**
     * <code>optional int32 originalWidth = 6;</code>
     */
    int getOriginalWidth();
    
    // optional int32 originalHeight = 7;
    /**
     * <code>optional int32 originalHeight = 7;</code>
     */
    boolean hasOriginalHeight();
    /**
     * <code>optional int32 originalHeight = 7;</code>
     */
    int getOriginalHeight();
    
    // optional .ContentInfo contentInfo = 8;
    /**
     * <code>optional .ContentInfo contentInfo = 8;</code>
     */
    boolean hasContentInfo();
    /**
     * <code>optional .ContentInfo contentInfo = 8;</code>
     */
    Contents.ContentInfo getContentInfo();
    /**
     * <code>optional .ContentInfo contentInfo = 8;</code>
     */
    Contents.ContentInfoOrBuilder getContentInfoOrBuilder();
  }
  
  /**
   * Nested message getters return a default instance when unset. Check the has method to see
   * whether the value was actually present.
   */
  public interface ContentPanelInfoOrBuilder
      extends com.google.protobuf.MessageOrBuilder {
    
    ContentListInfo getContentList();
    
    ContentListInfoOrBuilder getContentListOrBuilder();
    
    ContentSpecInfo getContentSpecInfo();
    
    ContentSpecInfoOrBuilder getContentSpecInfoOrBuilder();
    
    Filter.NodeDisplayType getDisplayType();
    
    GroupZonePanelInfo getGroupZoneInfo();
    
    GroupZonePanelInfoOrBuilder getGroupZoneInfoOrBuilder();
    
    boolean getIsDefault();
    
    int getLinkContentId();
    
    PanelDisplayType getPanelDisplayType();
    
    String getPanelName();
    
    com.google.protobuf.ByteString getPanelNameBytes();
    
    int getPanelUid();
    
    boolean hasContentList();
    
    boolean hasContentSpecInfo();
    
    boolean hasDisplayType();
    
    boolean hasGroupZoneInfo();
    
    boolean hasIsDefault();
    
    boolean hasLinkContentId();
    
    boolean hasPanelDisplayType();
    
    boolean hasPanelName();
    
    boolean hasPanelUid();
  }
  /**
   * Protobuf type {@code ContentListInfo}
   */
  public static final class ContentListInfo extends
      com.google.protobuf.GeneratedMessage
      implements ContentListInfoOrBuilder {
    // Use ContentListInfo.newBuilder() to construct.
    private ContentListInfo(com.google.protobuf.GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields gathered by the builder are carried over so they survive a later writeTo.
      this.unknownFields = builder.getUnknownFields();
    }
    /**
     * Used only for the shared default instance. It skips builder state and leaves field setup to
     * initFields in the static block.
     */
    private ContentListInfo(boolean noInit) { this.unknownFields = com.google.protobuf.UnknownFieldSet.getDefaultInstance(); }
    
    private static final ContentListInfo defaultInstance;
    public static ContentListInfo getDefaultInstance() {
      return defaultInstance;
    }
    
    public ContentListInfo getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final com.google.protobuf.UnknownFieldSet unknownFields;
    /**
     * Holds tags this class does not recognise, kept from parsing or from the builder.
     */
    @Override
    public final com.google.protobuf.UnknownFieldSet
        getUnknownFields() {
      return this.unknownFields;
    }
    /**
     * Reads fields until end of input or an end-group tag. Fields that are absent keep the values
     * set by initFields.
     */
    private ContentListInfo(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      initFields();
      com.google.protobuf.UnknownFieldSet.Builder unknownFields =
          com.google.protobuf.UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          // A tag packs the field number and wire type as (number << 3) | type. Field 1 as a
          // varint is (1 << 3) | 0 = 8, and fields 2 to 7 follow as 16, 24, ..., 56.
          int tag = input.readTag();
          switch (tag) {
            // Tag 0 means the input is exhausted, which ends a well-formed message.
            case 0:
              done = true;
              break;
            default: {
              // Unrecognised tags are kept in unknownFields so they are written back out
              // unchanged. A false return means an end-group tag was reached, which also stops the
              // loop.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
            case 8: {
              // Tag 66 is (8 << 3) | 2, field 8 sent length-delimited. If contentInfo already
              // appeared earlier in the stream, the new copy is merged into the old one instead of
              // replacing it, so fields split across repeated occurrences are combined.
              bitField0_ |= 0x00000001;
              maxCellWidth_ = input.readInt32();
              break;
            }
            case 16: {
              bitField0_ |= 0x00000002;
              minCellWidth_ = input.readInt32();
              break;
            }
            case 24: {
              bitField0_ |= 0x00000004;
              contentCount_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              maxCol_ = input.readInt32();
              break;
            }
            case 40: {
              bitField0_ |= 0x00000010;
              minCol_ = input.readInt32();
              break;
            }
            case 48: {
              bitField0_ |= 0x00000020;
              originalWidth_ = input.readInt32();
              break;
            }
            case 56: {
              bitField0_ |= 0x00000040;
              originalHeight_ = input.readInt32();
              break;
            }
            case 66: {
              Contents.ContentInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000080) == 0x00000080)) {
                subBuilder = contentInfo_.toBuilder();
              }
              contentInfo_ = input.readMessage(Contents.ContentInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(contentInfo_);
                contentInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000080;
              break;
            }
          }
        }
      } catch (com.google.protobuf.InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (java.io.IOException e) {
        // Plain I/O failures are rewrapped so callers only ever see
        // InvalidProtocolBufferException, with the partial message attached.
        throw new com.google.protobuf.InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs on failure too, so the partial message attached to the exception still carries
        // the unknown fields read so far.
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final com.google.protobuf.Descriptors.Descriptor
        getDescriptor() {
      // The descriptor is held in a static of the outer class and must be assigned before this is
      // called.
      return ItemPreviewData.internal_static_ContentListInfo_descriptor;
    }
    
    protected com.google.protobuf.GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Field accessors for reflection are bound on first use, against this class and its Builder.
      return ItemPreviewData.internal_static_ContentListInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              ContentListInfo.class, ContentListInfo.Builder.class);
    }
    
    /**
     * Each parse builds a new message through the stream constructor. Malformed input raises
     * InvalidProtocolBufferException.
     */
    public static com.google.protobuf.Parser<ContentListInfo> PARSER =
        new com.google.protobuf.AbstractParser<ContentListInfo>() {
      public ContentListInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ContentListInfo(input, extensionRegistry);
      }
    };
    
    @Override
    public com.google.protobuf.Parser<ContentListInfo> getParserForType() {
      return PARSER;
    }
    
    /**
     * Presence bits: bit n-1 marks field n as set, from 0x01 for maxCellWidth up to 0x80 for
     * contentInfo. A getter still returns 0 when its bit is clear, so check the matching has
     * method to tell "absent" from "zero".
     */
    private int bitField0_;
    // optional int32 maxCellWidth = 1;
    public static final int MAXCELLWIDTH_FIELD_NUMBER = 1;
    private int maxCellWidth_;
    /**
     * <code>optional int32 maxCellWidth = 1;</code>
     */
    public boolean hasMaxCellWidth() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    /**
     * <code>optional int32 maxCellWidth = 1;</code>
     */
    public int getMaxCellWidth() {
      return maxCellWidth_;
    }
    
    // optional int32 minCellWidth = 2;
    public static final int MINCELLWIDTH_FIELD_NUMBER = 2;
    private int minCellWidth_;
    /**
     * <code>optional int32 minCellWidth = 2;</code>
     */
    public boolean hasMinCellWidth() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    /**
     * <code>optional int32 minCellWidth = 2;</code>
     */
    public int getMinCellWidth() {
      return minCellWidth_;
    }
    
    // optional int32 contentCount = 3;
    public static final int CONTENTCOUNT_FIELD_NUMBER = 3;
    private int contentCount_;
    /**
     * <code>optional int32 contentCount = 3;</code>
     */
    public boolean hasContentCount() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    /**
     * <code>optional int32 contentCount = 3;</code>
     */
    public int getContentCount() {
      return contentCount_;
    }
    
    // optional int32 maxCol = 4;
    public static final int MAXCOL_FIELD_NUMBER = 4;
    private int maxCol_;
    /**
     * <code>optional int32 maxCol = 4;</code>
     */
    public boolean hasMaxCol() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    /**
     * <code>optional int32 maxCol = 4;</code>
     */
    public int getMaxCol() {
      return maxCol_;
    }
    
    // optional int32 minCol = 5;
    public static final int MINCOL_FIELD_NUMBER = 5;
    private int minCol_;
    /**
     * <code>optional int32 minCol = 5;</code>
     */
    public boolean hasMinCol() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    /**
     * <code>optional int32 minCol = 5;</code>
     */
    public int getMinCol() {
      return minCol_;
    }
    
    // optional int32 originalWidth = 6;
    public static final int ORIGINALWIDTH_FIELD_NUMBER = 6;
    private int originalWidth_;
    /**
     * <code>optional int32 originalWidth = 6;</code>
     */
    public boolean hasOriginalWidth() {
      return ((bitField0_ & 0x00000020) == 0x00000020);
    }
    /**
     * <code>optional int32 originalWidth = 6;</code>
     */
    public int getOriginalWidth() {
      return originalWidth_;
    }
    
    // optional int32 originalHeight = 7;
    public static final int ORIGINALHEIGHT_FIELD_NUMBER = 7;
    private int originalHeight_;
    /**
     * <code>optional int32 originalHeight = 7;</code>
     */
    public boolean hasOriginalHeight() {
      return ((bitField0_ & 0x00000040) == 0x00000040);
    }
    /**
     * <code>optional int32 originalHeight = 7;</code>
     */
    public int getOriginalHeight() {
      return originalHeight_;
    }
    
    // optional .ContentInfo contentInfo = 8;
    public static final int CONTENTINFO_FIELD_NUMBER = 8;
    private Contents.ContentInfo contentInfo_;
    /**
     * <code>optional .ContentInfo contentInfo = 8;</code>
     */
    public boolean hasContentInfo() {
      return ((bitField0_ & 0x00000080) == 0x00000080);
    }
    /**
     * <code>optional .ContentInfo contentInfo = 8;</code>
     */
    public Contents.ContentInfo getContentInfo() {
      return contentInfo_;
    }
    /**
     * <code>optional .ContentInfo contentInfo = 8;</code>
     */
    public Contents.ContentInfoOrBuilder getContentInfoOrBuilder() {
      return contentInfo_;
    }
    
    /**
     * contentInfo_ starts as the ContentInfo default instance rather than null, so getContentInfo
     * never returns null even when hasContentInfo is false.
     */
    private void initFields() {
      maxCellWidth_ = 0;
      minCellWidth_ = 0;
      contentCount_ = 0;
      maxCol_ = 0;
      minCol_ = 0;
      originalWidth_ = 0;
      originalHeight_ = 0;
      contentInfo_ = Contents.ContentInfo.getDefaultInstance();
    }
    /**
     * The cache is -1 before the first check and 1 afterwards. This message has no required
     * fields, so the answer is always true.
     */
    private byte memoizedIsInitialized = -1;
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized != -1) return isInitialized == 1;
      
      memoizedIsInitialized = 1;
      return true;
    }
    
    public void writeTo(com.google.protobuf.CodedOutputStream output)
        throws java.io.IOException {
      // This call fills the memoized sizes before writing, including contentInfo's size, which
      // writeMessage needs for the length prefix of field 8.
      getSerializedSize();
      // Fields are written in ascending field-number order and only when their presence bit is
      // set. Unknown fields always come last.
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, maxCellWidth_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, minCellWidth_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, contentCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, maxCol_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeInt32(5, minCol_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        output.writeInt32(6, originalWidth_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        output.writeInt32(7, originalHeight_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        output.writeMessage(8, contentInfo_);
      }
      getUnknownFields().writeTo(output);
    }
    
    private int memoizedSerializedSize = -1;
    /**
     * The size is computed once and cached, which holds because no field changes after
     * construction. -1 marks it as not yet computed.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;
      
      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        // A negative int32 is encoded as a 10-byte varint. For example, -1 in field 1 costs 1 tag
        // byte plus 10 value bytes, 11 in all.
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(1, maxCellWidth_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(2, minCellWidth_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(3, contentCount_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(4, maxCol_);
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(5, minCol_);
      }
      if (((bitField0_ & 0x00000020) == 0x00000020)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(6, originalWidth_);
      }
      if (((bitField0_ & 0x00000040) == 0x00000040)) {
        size += com.google.protobuf.CodedOutputStream
          .computeInt32Size(7, originalHeight_);
      }
      if (((bitField0_ & 0x00000080) == 0x00000080)) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(8, contentInfo_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }
    
    private static final long serialVersionUID = 0L;
    /**
     * Java serialization is handed to the superclass replacement instead of writing these fields
     * directly.
     */
    @java.lang.Override
    protected java.lang.Object writeReplace()
        throws java.io.ObjectStreamException {
      return super.writeReplace();
    }
    
    public static ContentListInfo parseFrom(
        com.google.protobuf.ByteString data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContentListInfo parseFrom(
        com.google.protobuf.ByteString data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContentListInfo parseFrom(byte[] data)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static ContentListInfo parseFrom(
        byte[] data,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws com.google.protobuf.InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static ContentListInfo parseFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ContentListInfo parseFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    /**
     * Reads a varint length prefix first, then exactly that many bytes as one message.
     */
    public static ContentListInfo parseDelimitedFrom(java.io.InputStream input)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static ContentListInfo parseDelimitedFrom(
        java.io.InputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static ContentListInfo parseFrom(
        com.google.protobuf.CodedInputStream input)
        throws java.io.IOException {
      return PARSER.parseFrom(input);
    }
    public static ContentListInfo parseFrom(
        com.google.protobuf.CodedInputStream input,
        com.google.protobuf.ExtensionRegistryLite extensionRegistry)
        throws java.io.IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    
    public static Builder newBuilder() { return Builder.create(); }
    public Builder newBuilderForType() { return newBuilder(); }
    /**
     * Starts from an empty builder and merges the prototype in, so only the prototype's set fields
     * are marked present.
     */
    public static Builder newBuilder(ContentListInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    public Builder toBuilder() { return newBuilder(this); }
    
    @java.lang.Override
    protected Builder newBuilderForType(
        com.google.protobuf.GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }
    
    static {
      // The default instance is built once at class load. Every ContentListInfo.getDefaultInstance
      // call returns this same object.
      defaultInstance = new ContentListInfo(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:ContentListInfo)
  }
}

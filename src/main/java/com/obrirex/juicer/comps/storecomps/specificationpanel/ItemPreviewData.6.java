package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Parser;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemPreviewData {
  private static Descriptors.Descriptor
    internal_static_GroupZonePanelInfo_descriptor;
  private static 
    GeneratedMessage.FieldAccessorTable
      internal_static_GroupZonePanelInfo_fieldAccessorTable;

  public interface KeywordScoresPropertyOrBuilder extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasKeyword();
    String getKeyword();
    ByteString
        getKeywordBytes();
    
    boolean hasScore();
    ScoreRange getScore();
  }
  
  public interface ContentSpecPropertyOrBuilder extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasSpecName();
    String getSpecName();
    ByteString
        getSpecNameBytes();
    
    boolean hasSpecValue();
    String getSpecValue();
    ByteString
        getSpecValueBytes();
    
    boolean hasAdditionalInfo();
    String getAdditionalInfo();
    ByteString
        getAdditionalInfoBytes();
  }
  
  public interface ContentSpecInfoOrBuilder extends com.google.protobuf.MessageOrBuilder {
    
    boolean hasContentInfo();
    Contents.ContentInfo getContentInfo();
    Contents.ContentInfoOrBuilder getContentInfoOrBuilder();
    
    List<KeywordScoresProperty> getKeywordScorePropList();
    KeywordScoresProperty getKeywordScoreProp(int index);
    int getKeywordScorePropCount();
    List<? extends KeywordScoresPropertyOrBuilder>
        getKeywordScorePropOrBuilderList();
    KeywordScoresPropertyOrBuilder getKeywordScorePropOrBuilder(
        int index);
    
    List<ContentSpecProperty> getContentSpecPropList();
    ContentSpecProperty getContentSpecProp(int index);
    int getContentSpecPropCount();
    List<? extends ContentSpecPropertyOrBuilder>
        getContentSpecPropOrBuilderList();
    ContentSpecPropertyOrBuilder getContentSpecPropOrBuilder(
        int index);
  }
  public static final class ContentSpecInfo extends
      GeneratedMessage implements ContentSpecInfoOrBuilder {
    
    private int bitField0_;
    private Contents.ContentInfo contentInfo_;
    
    public static final class Builder extends
        GeneratedMessage.Builder<ContentSpecInfo.Builder> implements ItemPreviewData.ContentSpecInfoOrBuilder {
      
      private int bitField0_;
      
      private Contents.ContentInfo contentInfo_ = Contents.ContentInfo.getDefaultInstance();
      private SingleFieldBuilder<
          Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder> contentInfoBuilder_;
      
      public ContentSpecInfo.Builder setContentInfo(
          Contents.ContentInfo.Builder builderForValue) {
        if (contentInfoBuilder_ == null) {
          // The builder is built now, so later changes to builderForValue are not seen here.
          contentInfo_ = builderForValue.build();
          onChanged();
        } else {
          contentInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      
      public ContentSpecInfo.Builder mergeContentInfo(Contents.ContentInfo value) {
        if (contentInfoBuilder_ == null) {
          // The merge is field by field only when a non-default value is already present.
          // Otherwise the incoming message simply replaces the field. The default instance is
          // compared by identity.
          if (((bitField0_ & 0x00000004) == 0x00000004) &&
              contentInfo_ != Contents.ContentInfo.getDefaultInstance()) {
            contentInfo_ =
              Contents.ContentInfo.newBuilder(contentInfo_).mergeFrom(value).buildPartial();
          } else {
            contentInfo_ = value;
          }
          onChanged();
        } else {
          contentInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000004;
        return this;
      }
      
      public ContentSpecInfo.Builder clearContentInfo() {
        if (contentInfoBuilder_ == null) {
          contentInfo_ = Contents.ContentInfo.getDefaultInstance();
          onChanged();
        } else {
          contentInfoBuilder_.clear();
        }
        // Clearing also drops the presence bit, so hasContentInfo reports false afterwards.
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }
      
      /**
       * Asking for the nested builder marks the field as present even if the caller never changes
       * it.
       */
      public Contents.ContentInfo.Builder getContentInfoBuilder() {
        bitField0_ |= 0x00000004;
        onChanged();
        return getContentInfoFieldBuilder().getBuilder();
      }
      
      @Override
      public Contents.ContentInfoOrBuilder getContentInfoOrBuilder() {
        // Once the field builder exists, this returns its live view, which reflects later edits.
        if (contentInfoBuilder_ != null) {
          return contentInfoBuilder_.getMessageOrBuilder();
        } else {
          return contentInfo_;
        }
      }
      
      // Switches from the plain field to a nested field builder on first use
      private SingleFieldBuilder<
          Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder> 
          getContentInfoFieldBuilder() {
        if (contentInfoBuilder_ == null) {
          contentInfoBuilder_ = new SingleFieldBuilder<
              Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder>(
                  getContentInfo(),
                  getParentForChildren(),
                  isClean());
          // From here on the value lives only in contentInfoBuilder_. That is why every accessor
          // branches on whether the field builder exists.
          contentInfo_ = null;
        }
        return contentInfoBuilder_;
      }
      
    }
  }
  
  public interface GroupZonePanelInfoOrBuilder extends com.google.protobuf.MessageOrBuilder {
    
    // optional int32 maxCellWidth = 1;
    boolean hasMaxCellWidth();
    int getMaxCellWidth();
    
    // optional int32 minCellWidth = 2;
    boolean hasMinCellWidth();
    int getMinCellWidth();
    
    // optional int32 originalWidth = 3;
    boolean hasOriginalWidth();
    int getOriginalWidth();
    
    // optional int32 originalHeight = 4;
    boolean hasOriginalHeight();
    int getOriginalHeight();
    
    // repeated .FilterNode groupsAndZones = 5;
    List<Filter.FilterNode> 
        getGroupsAndZonesList();
    Filter.FilterNode getGroupsAndZones(int index);
    int getGroupsAndZonesCount();
    List<? extends Filter.FilterNodeOrBuilder> 
        getGroupsAndZonesOrBuilderList();
    Filter.FilterNodeOrBuilder getGroupsAndZonesOrBuilder(
        int index);
    
    // optional bool enableDropShadow = 6 [default = true];
    boolean hasEnableDropShadow();
    boolean getEnableDropShadow();
  }
  public static final class GroupZonePanelInfo extends
      GeneratedMessage implements GroupZonePanelInfoOrBuilder {
    // Use GroupZonePanelInfo.newBuilder() to construct.
    private GroupZonePanelInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
      // Unknown fields carried by the builder are kept, so they survive a round trip through
      // toBuilder and build.
      this.unknownFields = builder.getUnknownFields();
    }
    private GroupZonePanelInfo(boolean noInit) { this.unknownFields = UnknownFieldSet.getDefaultInstance(); }
    
    private static final GroupZonePanelInfo defaultInstance;
    public static GroupZonePanelInfo getDefaultInstance() {
      return defaultInstance;
    }
    
    @Override
    public GroupZonePanelInfo getDefaultInstanceForType() {
      return defaultInstance;
    }
    
    private final UnknownFieldSet unknownFields;
    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }
    private GroupZonePanelInfo(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      // Defaults are set first so that fields absent from the input keep their declared defaults.
      initFields();
      // bit 0x10 marks that groupsAndZones_ holds a mutable list built while parsing
      int mutable_bitField0_ = 0;
      UnknownFieldSet.Builder unknownFields =
          UnknownFieldSet.newBuilder();
      try {
        boolean done = false;
        while (!done) {
          int tag = input.readTag();
          // Each tag is (field number << 3) | wire type. For example 8 = (1 << 3) | 0 is field 1
          // as a varint, 42 = (5 << 3) | 2 is field 5 as a length-delimited message, and 48 = (6
          // << 3) | 0 is field 6 as a varint. A field sent with another wire type falls through to
          // the default branch and is kept as unknown.
          switch (tag) {
            case 0:
              done = true;
              break;
            case 8: {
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
              originalWidth_ = input.readInt32();
              break;
            }
            case 32: {
              bitField0_ |= 0x00000008;
              originalHeight_ = input.readInt32();
              break;
            }
            case 42: {
              // This 0x10 is the local list flag, not the enableDropShadow presence bit that
              // shares the same value in bitField0_. The list is allocated only on the first
              // element, so a message without field 5 keeps the shared empty list from initFields.
              if (!((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
                groupsAndZones_ = new ArrayList<Filter.FilterNode>();
                mutable_bitField0_ |= 0x00000010;
              }
              groupsAndZones_.add(input.readMessage(Filter.FilterNode.PARSER, extensionRegistry));
              break;
            }
            case 48: {
              bitField0_ |= 0x00000010;
              enableDropShadow_ = input.readBool();
              break;
            }
            default: {
              // parseUnknownField returns false on an end-group tag, which ends this message just
              // as tag 0 ends the input.
              if (!parseUnknownField(input, unknownFields,
                                     extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        // The partly filled message is attached so callers can inspect what was read before the
        // error.
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(
            e.getMessage()).setUnfinishedMessage(this);
      } finally {
        // This runs even when parsing fails, so the partial message attached to the exception
        // never exposes a mutable list.
        if (((mutable_bitField0_ & 0x00000010) == 0x00000010)) {
          groupsAndZones_ = Collections.unmodifiableList(groupsAndZones_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }
    public static final Descriptors.Descriptor
        getDescriptor() {
      return ItemPreviewData.internal_static_GroupZonePanelInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable
        internalGetFieldAccessorTable() {
      // Reflection accessors are bound to the message and builder classes on first use.
      return ItemPreviewData.internal_static_GroupZonePanelInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(
              GroupZonePanelInfo.class, GroupZonePanelInfo.Builder.class);
    }

    /**
     * All parseFrom and parseDelimitedFrom overloads below route through this parser.
     */
    public static Parser<GroupZonePanelInfo> PARSER =
        new AbstractParser<GroupZonePanelInfo>() {
      @Override
      public GroupZonePanelInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new GroupZonePanelInfo(input, extensionRegistry);
      }
    };

    @Override
    public Parser<GroupZonePanelInfo> getParserForType() {
      return PARSER;
    }

    private int bitField0_;
    // optional int32 maxCellWidth = 1;
    public static final int MAXCELLWIDTH_FIELD_NUMBER = 1;
    private int maxCellWidth_;
    @Override
    public boolean hasMaxCellWidth() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }
    @Override
    public int getMaxCellWidth() {
      return maxCellWidth_;
    }

    // optional int32 minCellWidth = 2;
    public static final int MINCELLWIDTH_FIELD_NUMBER = 2;
    private int minCellWidth_;
    @Override
    public boolean hasMinCellWidth() {
      return ((bitField0_ & 0x00000002) == 0x00000002);
    }
    @Override
    public int getMinCellWidth() {
      return minCellWidth_;
    }

    // optional int32 originalWidth = 3;
    public static final int ORIGINALWIDTH_FIELD_NUMBER = 3;
    private int originalWidth_;
    @Override
    public boolean hasOriginalWidth() {
      return ((bitField0_ & 0x00000004) == 0x00000004);
    }
    @Override
    public int getOriginalWidth() {
      return originalWidth_;
    }

    // optional int32 originalHeight = 4;
    public static final int ORIGINALHEIGHT_FIELD_NUMBER = 4;
    private int originalHeight_;
    @Override
    public boolean hasOriginalHeight() {
      return ((bitField0_ & 0x00000008) == 0x00000008);
    }
    @Override
    public int getOriginalHeight() {
      return originalHeight_;
    }

    // repeated .FilterNode groupsAndZones = 5;
    public static final int GROUPSANDZONES_FIELD_NUMBER = 5;
    private List<Filter.FilterNode> groupsAndZones_;
    @Override
    public List<Filter.FilterNode> getGroupsAndZonesList() {
      // The list is unmodifiable or the shared empty list, and never null.
      return groupsAndZones_;
    }
    @Override
    public List<? extends Filter.FilterNodeOrBuilder> 
        getGroupsAndZonesOrBuilderList() {
      // The same list serves both views because each FilterNode is also a FilterNodeOrBuilder.
      return groupsAndZones_;
    }
    @Override
    public int getGroupsAndZonesCount() {
      return groupsAndZones_.size();
    }
    @Override
    public Filter.FilterNode getGroupsAndZones(int index) {
      // An index outside 0..count-1 throws IndexOutOfBoundsException.
      return groupsAndZones_.get(index);
    }
    @Override
    public Filter.FilterNodeOrBuilder getGroupsAndZonesOrBuilder(
        int index) {
      return groupsAndZones_.get(index);
    }

    // optional bool enableDropShadow = 6 [default = true];
    public static final int ENABLEDROPSHADOW_FIELD_NUMBER = 6;
    private boolean enableDropShadow_;
    @Override
    public boolean hasEnableDropShadow() {
      return ((bitField0_ & 0x00000010) == 0x00000010);
    }
    @Override
    public boolean getEnableDropShadow() {
      return enableDropShadow_;
    }

    private void initFields() {
      maxCellWidth_ = 0;
      minCellWidth_ = 0;
      originalWidth_ = 0;
      originalHeight_ = 0;
      groupsAndZones_ = Collections.emptyList();
      // enableDropShadow defaults to true, so getEnableDropShadow returns true even when
      // hasEnableDropShadow is false. Use the has method to tell an explicit true from an absent
      // field.
      enableDropShadow_ = true;
    }
    /**
     * -1 means unknown, 0 false and 1 true. This message has no required fields, so the answer is
     * always true once checked.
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

    @Override
    public void writeTo(CodedOutputStream output)
                        throws IOException {
      // Computes and memoizes the sizes, including those of nested messages, before any bytes are
      // written. writeMessage then reuses them for the length prefixes.
      getSerializedSize();
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeInt32(1, maxCellWidth_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        output.writeInt32(2, minCellWidth_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        output.writeInt32(3, originalWidth_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        output.writeInt32(4, originalHeight_);
      }
      // The repeated field has no presence bit. An empty list writes nothing, and each element is
      // written under tag 5 in list order.
      for (int i = 0; i < groupsAndZones_.size(); i++) {
        output.writeMessage(5, groupsAndZones_.get(i));
      }
      // Only an explicitly set value is written, so a default true never reaches the output.
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        output.writeBool(6, enableDropShadow_);
      }
      // Unknown fields go after the known ones, which are written in ascending field number.
      getUnknownFields().writeTo(output);
    }

    /**
     * -1 means not yet computed. Caching is valid only because the message cannot change after
     * construction.
     */
    private int memoizedSerializedSize = -1;
    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeInt32Size(1, maxCellWidth_);
      }
      if (((bitField0_ & 0x00000002) == 0x00000002)) {
        size += CodedOutputStream
          .computeInt32Size(2, minCellWidth_);
      }
      if (((bitField0_ & 0x00000004) == 0x00000004)) {
        size += CodedOutputStream
          .computeInt32Size(3, originalWidth_);
      }
      if (((bitField0_ & 0x00000008) == 0x00000008)) {
        size += CodedOutputStream
          .computeInt32Size(4, originalHeight_);
      }
      for (int i = 0; i < groupsAndZones_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(5, groupsAndZones_.get(i));
      }
      if (((bitField0_ & 0x00000010) == 0x00000010)) {
        size += CodedOutputStream
          .computeBoolSize(6, enableDropShadow_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    private static final long serialVersionUID = 0L;
    @Override
    protected Object writeReplace()
        throws ObjectStreamException {
      // Java serialization uses the superclass's replacement object, not these fields directly.
      return super.writeReplace();
    }

    public static GroupZonePanelInfo parseFrom(
        ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GroupZonePanelInfo parseFrom(
        ByteString data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GroupZonePanelInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }
    public static GroupZonePanelInfo parseFrom(
        byte[] data,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }
    public static GroupZonePanelInfo parseFrom(InputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static GroupZonePanelInfo parseFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }
    public static GroupZonePanelInfo parseDelimitedFrom(InputStream input)
        throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }
    public static GroupZonePanelInfo parseDelimitedFrom(
        InputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }
    public static GroupZonePanelInfo parseFrom(
        CodedInputStream input)
        throws IOException {
      return PARSER.parseFrom(input);
    }
    public static GroupZonePanelInfo parseFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static GroupZonePanelInfo.Builder newBuilder() { return GroupZonePanelInfo.Builder.create(); }
    @Override
    public GroupZonePanelInfo.Builder newBuilderForType() { return newBuilder(); }
    public static GroupZonePanelInfo.Builder newBuilder(GroupZonePanelInfo prototype) {
      // Starts from an empty builder and merges in every field the prototype has set.
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public GroupZonePanelInfo.Builder toBuilder() { return newBuilder(this); }

    @Override
    protected GroupZonePanelInfo.Builder newBuilderForType(
        GeneratedMessage.BuilderParent parent) {
      GroupZonePanelInfo.Builder builder = new GroupZonePanelInfo.Builder(parent);
      return builder;
    }

    static {
      // The no-init constructor leaves the fields unset. initFields must follow so the default
      // instance reports enableDropShadow as true and an empty groupsAndZones list.
      defaultInstance = new GroupZonePanelInfo(true);
      defaultInstance.initFields();
    }
  }
  
}

package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.google.protobuf.Descriptors;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.MessageOrBuilder;

import java.util.List;

public final class ItemPreviewData {
  private static Descriptors.Descriptor internal_static_ContentPanelInfo_descriptor;
  private static GeneratedMessage.FieldAccessorTable internal_static_ContentPanelInfo_fieldAccessorTable;

  /**
   * Read-only view shared by the message and its builder. Indexed getters of repeated fields
   * accept 0 up to count minus one.
   */
  public interface ContentSpecInfoOrBuilder extends MessageOrBuilder {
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
   * Read-only view of group and zone panel data. Each has* method separates an explicit value from
   * the field's default.
   */
  public interface GroupZonePanelInfoOrBuilder extends MessageOrBuilder {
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
   * Read-only view of content list layout data. Each has* method separates an explicit value from
   * the field's default.
   */
  public interface ContentListInfoOrBuilder extends MessageOrBuilder {
    int getContentCount();

    Contents.ContentInfo getContentInfo();

    Contents.ContentInfoOrBuilder getContentInfoOrBuilder();

    int getMaxCellWidth();

    int getMaxCol();

    int getMinCellWidth();

    int getMinCol();

    int getOriginalHeight();

    int getOriginalWidth();

    boolean hasContentCount();

    boolean hasContentInfo();

    boolean hasMaxCellWidth();

    boolean hasMaxCol();

    boolean hasMinCellWidth();

    boolean hasMinCol();

    boolean hasOriginalHeight();

    boolean hasOriginalWidth();
  }

  public static final class ContentPanelInfo extends
      com.google.protobuf.GeneratedMessage
      implements ContentPanelInfoOrBuilder {
    /**
     * Parses without checking completeness, and the stream constructor does the field decoding.
     */
    public static com.google.protobuf.Parser<ContentPanelInfo> PARSER =
        new com.google.protobuf.AbstractParser<ContentPanelInfo>() {
      @Override
      public ContentPanelInfo parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        return new ContentPanelInfo(input, extensionRegistry);
      }
    };

    // presence bits of the optional fields
    private int bitField0_;
    private java.lang.Object panelName_;
    private int panelUid_;
    private boolean isDefault_;
    private Filter.NodeDisplayType displayType_;
    private ContentListInfo contentList_;
    private ContentSpecInfo contentSpecInfo_;
    private PanelDisplayType panelDisplayType_;
    private int linkContentId_;
    private GroupZonePanelInfo groupZoneInfo_;

    /**
     * Builder for ContentPanelInfo. Presence bits in bitField0_: panelName 0x1, panelUid 0x2,
     * isDefault 0x4, displayType 0x8, contentList 0x10, contentSpecInfo 0x20, panelDisplayType
     * 0x40, linkContentId 0x80, groupZoneInfo 0x100. A has*() method reports only its bit, so an
     * explicit 0 or false can be told apart from an unset field.
     */
    public static final class Builder extends
        com.google.protobuf.GeneratedMessage.Builder<Builder>
       implements ContentPanelInfoOrBuilder {
      public static final com.google.protobuf.Descriptors.Descriptor
          getDescriptor() {
        return ItemPreviewData.internal_static_ContentPanelInfo_descriptor;
      }

      protected FieldAccessorTable
          internalGetFieldAccessorTable() {
        // Binds reflection accessors to the message and builder classes on first use.
        return ItemPreviewData.internal_static_ContentPanelInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ContentPanelInfo.class, ContentPanelInfo.Builder.class);
      }

      private Builder() {
        super();
        maybeForceBuilderInitialization();
      }

      private Builder(
          com.google.protobuf.GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * Creates the nested field builders eagerly only when the library flag
       * alwaysUseFieldBuilders is set. Otherwise they are created on first use.
       */
      private void maybeForceBuilderInitialization() {
        if (com.google.protobuf.GeneratedMessage.alwaysUseFieldBuilders) {
          getContentListFieldBuilder();
          getContentSpecInfoFieldBuilder();
          getGroupZoneInfoFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every field to the same default its initializer gives and clears its bit. Nested
       * fields that already have a field builder are cleared in place, so builders handed out
       * earlier stay attached.
       */
      public Builder clear() {
        super.clear();
        panelName_ = "";
        bitField0_ = (bitField0_ & ~0x00000001);
        panelUid_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        isDefault_ = false;
        bitField0_ = (bitField0_ & ~0x00000004);
        displayType_ = Filter.NodeDisplayType.eNoWidgt;
        bitField0_ = (bitField0_ & ~0x00000008);
        if (contentListBuilder_ == null) {
          contentList_ = ContentListInfo.getDefaultInstance();
        } else {
          contentListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        if (contentSpecInfoBuilder_ == null) {
          contentSpecInfo_ = ContentSpecInfo.getDefaultInstance();
        } else {
          contentSpecInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        panelDisplayType_ = PanelDisplayType.PanelType;
        bitField0_ = (bitField0_ & ~0x00000040);
        linkContentId_ = 0;
        bitField0_ = (bitField0_ & ~0x00000080);
        if (groupZoneInfoBuilder_ == null) {
          groupZoneInfo_ = GroupZonePanelInfo.getDefaultInstance();
        } else {
          groupZoneInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }

      /**
       * Copies through buildPartial, so presence bits and unset fields carry over exactly and no
       * completeness check is made.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.protobuf.Descriptors.Descriptor
          getDescriptorForType() {
        return ItemPreviewData.internal_static_ContentPanelInfo_descriptor;
      }

      public ContentPanelInfo getDefaultInstanceForType() {
        return ContentPanelInfo.getDefaultInstance();
      }

      /**
       * Unlike buildPartial, this throws if the built message reports itself incomplete.
       */
      public ContentPanelInfo build() {
        ContentPanelInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Values are copied whether or not their bit is set, but only the set bits carry over. With
       * only panelName and contentList set, to_bitField0_ ends as 0x11 and the other fields keep
       * their defaults.
       */
      public ContentPanelInfo buildPartial() {
        ContentPanelInfo result = new ContentPanelInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.panelName_ = panelName_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.panelUid_ = panelUid_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.isDefault_ = isDefault_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.displayType_ = displayType_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        // A nested field lives either in contentList_ or in its field builder, never both, because
        // contentList_ is nulled once the builder exists. The builder must be checked first.
        if (contentListBuilder_ == null) {
          result.contentList_ = contentList_;
        } else {
          result.contentList_ = contentListBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        if (contentSpecInfoBuilder_ == null) {
          result.contentSpecInfo_ = contentSpecInfo_;
        } else {
          result.contentSpecInfo_ = contentSpecInfoBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.panelDisplayType_ = panelDisplayType_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        result.linkContentId_ = linkContentId_;
        if (((from_bitField0_ & 0x00000100) == 0x00000100)) {
          to_bitField0_ |= 0x00000100;
        }
        if (groupZoneInfoBuilder_ == null) {
          result.groupZoneInfo_ = groupZoneInfo_;
        } else {
          result.groupZoneInfo_ = groupZoneInfoBuilder_.build();
        }
        // Presence bits are assigned only after every field is copied, so the result never reports
        // a field as present before its value is in place.
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      public Builder mergeFrom(com.google.protobuf.Message other) {
        if (other instanceof ContentPanelInfo) {
          return mergeFrom((ContentPanelInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      public Builder mergeFrom(ContentPanelInfo other) {
        // Merging the shared default instance is a no-op, so it returns at once without calling
        // onChanged().
        if (other == ContentPanelInfo.getDefaultInstance()) return this;
        if (other.hasPanelName()) {
          bitField0_ |= 0x00000001;
          // The raw panelName_ object is copied without decoding, whether it is a String or a
          // ByteString. The bit is set directly because setPanelName accepts only a String.
          panelName_ = other.panelName_;
          onChanged();
        }
        if (other.hasPanelUid()) {
          setPanelUid(other.getPanelUid());
        }
        if (other.hasIsDefault()) {
          setIsDefault(other.getIsDefault());
        }
        if (other.hasDisplayType()) {
          setDisplayType(other.getDisplayType());
        }
        // Message fields merge field by field into what is already here. Scalars and enums from
        // other overwrite the current values.
        if (other.hasContentList()) {
          mergeContentList(other.getContentList());
        }
        if (other.hasContentSpecInfo()) {
          mergeContentSpecInfo(other.getContentSpecInfo());
        }
        if (other.hasPanelDisplayType()) {
          setPanelDisplayType(other.getPanelDisplayType());
        }
        if (other.hasLinkContentId()) {
          setLinkContentId(other.getLinkContentId());
        }
        if (other.hasGroupZoneInfo()) {
          mergeGroupZoneInfo(other.getGroupZoneInfo());
        }
        // Unknown fields from other are kept, so data this schema does not name survives a merge.
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * The builder reports itself complete whichever fields are set.
       */
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws java.io.IOException {
        // If parsing fails partway, the finally block still merges the fields read before the
        // error, and then the exception propagates. The builder can therefore hold a partial
        // message after a thrown InvalidProtocolBufferException.
        ContentPanelInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          parsedMessage = (ContentPanelInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      // presence bits of the optional fields
      private int bitField0_;

      private java.lang.Object panelName_ = "";
      public boolean hasPanelName() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * panelName_ holds either a String or a ByteString and is decoded on first read. Invalid
       * UTF-8 stays as raw bytes, so getPanelNameBytes still returns the original bytes rather
       * than a lossy re-encoding.
       */
      public java.lang.String getPanelName() {
        java.lang.Object ref = panelName_;
        if (!(ref instanceof java.lang.String)) {
          com.google.protobuf.ByteString bs =
              (com.google.protobuf.ByteString) ref;
          java.lang.String s = bs.toStringUtf8();
          // cache the decoded text only when the bytes are valid UTF-8
          if (bs.isValidUtf8()) {
            panelName_ = s;
          }
          return s;
        } else {
          return (java.lang.String) ref;
        }
      }
      /**
       * Encodes the String form and caches the ByteString in its place. A later getPanelName then
       * decodes again.
       */
      public com.google.protobuf.ByteString
          getPanelNameBytes() {
        java.lang.Object ref = panelName_;
        if (ref instanceof java.lang.String) {
          com.google.protobuf.ByteString b = 
              com.google.protobuf.ByteString.copyFromUtf8(
                  (java.lang.String) ref);
          panelName_ = b;
          return b;
        } else {
          return (com.google.protobuf.ByteString) ref;
        }
      }
      /**
       * Null is rejected before the bit is set, so a failed call leaves the builder unchanged.
       */
      public Builder setPanelName(
          java.lang.String value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        panelName_ = value;
        onChanged();
        return this;
      }
      /**
       * Takes the default instance's name, so the cleared value always matches an unset field.
       */
      public Builder clearPanelName() {
        bitField0_ = (bitField0_ & ~0x00000001);
        panelName_ = getDefaultInstance().getPanelName();
        onChanged();
        return this;
      }
      public Builder setPanelNameBytes(
          com.google.protobuf.ByteString value) {
        if (value == null) {
    throw new NullPointerException();
  }
  bitField0_ |= 0x00000001;
        panelName_ = value;
        onChanged();
        return this;
      }

      private int panelUid_ ;
      public boolean hasPanelUid() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getPanelUid() {
        return panelUid_;
      }
      public Builder setPanelUid(int value) {
        bitField0_ |= 0x00000002;
        panelUid_ = value;
        onChanged();
        return this;
      }
      public Builder clearPanelUid() {
        bitField0_ = (bitField0_ & ~0x00000002);
        panelUid_ = 0;
        onChanged();
        return this;
      }

      private boolean isDefault_ ;
      public boolean hasIsDefault() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public boolean getIsDefault() {
        return isDefault_;
      }
      public Builder setIsDefault(boolean value) {
        bitField0_ |= 0x00000004;
        isDefault_ = value;
        onChanged();
        return this;
      }
      public Builder clearIsDefault() {
        bitField0_ = (bitField0_ & ~0x00000004);
        isDefault_ = false;
        onChanged();
        return this;
      }

      /**
       * Defaults to eNoWidgt, the same value clear() and clearDisplayType restore.
       */
      private Filter.NodeDisplayType displayType_ = Filter.NodeDisplayType.eNoWidgt;
      public boolean hasDisplayType() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public Filter.NodeDisplayType getDisplayType() {
        return displayType_;
      }
      public Builder setDisplayType(Filter.NodeDisplayType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000008;
        displayType_ = value;
        onChanged();
        return this;
      }
      public Builder clearDisplayType() {
        bitField0_ = (bitField0_ & ~0x00000008);
        displayType_ = Filter.NodeDisplayType.eNoWidgt;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared default instance, and becomes null once getContentListFieldBuilder
       * has run.
       */
      private ContentListInfo contentList_ = ContentListInfo.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          ContentListInfo, ContentListInfo.Builder, ContentListInfoOrBuilder> contentListBuilder_;
      public boolean hasContentList() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public ContentListInfo getContentList() {
        if (contentListBuilder_ == null) {
          return contentList_;
        } else {
          return contentListBuilder_.getMessage();
        }
      }
      public Builder setContentList(ContentListInfo value) {
        if (contentListBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          contentList_ = value;
          onChanged();
        } else {
          contentListBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * Builds builderForValue now, so later edits to that builder are not seen by this field.
       */
      public Builder setContentList(
          ContentListInfo.Builder builderForValue) {
        if (contentListBuilder_ == null) {
          contentList_ = builderForValue.build();
          onChanged();
        } else {
          contentListBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      /**
       * When the field is already set to a non-default value, value is merged into a copy of it.
       * Otherwise value replaces the field. The bit is set even when value is the default
       * instance.
       */
      public Builder mergeContentList(ContentListInfo value) {
        if (contentListBuilder_ == null) {
          if (((bitField0_ & 0x00000010) == 0x00000010) &&
              contentList_ != ContentListInfo.getDefaultInstance()) {
            contentList_ =
              ContentListInfo.newBuilder(contentList_).mergeFrom(value).buildPartial();
          } else {
            contentList_ = value;
          }
          onChanged();
        } else {
          contentListBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000010;
        return this;
      }
      public Builder clearContentList() {
        if (contentListBuilder_ == null) {
          contentList_ = ContentListInfo.getDefaultInstance();
          onChanged();
        } else {
          contentListBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000010);
        return this;
      }
      /**
       * Sets the presence bit before any edit is made, so just asking for the builder marks
       * contentList as present. From here on the field stays in builder mode.
       */
      public ContentListInfo.Builder getContentListBuilder() {
        bitField0_ |= 0x00000010;
        onChanged();
        return getContentListFieldBuilder().getBuilder();
      }
      public ContentListInfoOrBuilder getContentListOrBuilder() {
        if (contentListBuilder_ != null) {
          return contentListBuilder_.getMessageOrBuilder();
        } else {
          return contentList_;
        }
      }
      /**
       * Created lazily from the current value, and contentList_ is then nulled so the builder is
       * the only place the value lives. isClean() tells the new child whether this builder has
       * unsaved changes.
       */
      private com.google.protobuf.SingleFieldBuilder<
          ContentListInfo, ContentListInfo.Builder, ContentListInfoOrBuilder> 
          getContentListFieldBuilder() {
        if (contentListBuilder_ == null) {
          contentListBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              ContentListInfo, ContentListInfo.Builder, ContentListInfoOrBuilder>(
                  getContentList(),
                  getParentForChildren(),
                  isClean());
          contentList_ = null;
        }
        return contentListBuilder_;
      }

      /**
       * Same ownership rule as contentList_: either this value or contentSpecInfoBuilder_ holds
       * the field, never both.
       */
      private ContentSpecInfo contentSpecInfo_ = ContentSpecInfo.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          ContentSpecInfo, ContentSpecInfo.Builder, ContentSpecInfoOrBuilder> contentSpecInfoBuilder_;
      public boolean hasContentSpecInfo() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public ContentSpecInfo getContentSpecInfo() {
        if (contentSpecInfoBuilder_ == null) {
          return contentSpecInfo_;
        } else {
          return contentSpecInfoBuilder_.getMessage();
        }
      }
      public Builder setContentSpecInfo(ContentSpecInfo value) {
        if (contentSpecInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          contentSpecInfo_ = value;
          onChanged();
        } else {
          contentSpecInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder setContentSpecInfo(
          ContentSpecInfo.Builder builderForValue) {
        if (contentSpecInfoBuilder_ == null) {
          contentSpecInfo_ = builderForValue.build();
          onChanged();
        } else {
          contentSpecInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      /**
       * Merges into a copy only when the field is already set to a non-default value. Otherwise
       * value replaces it outright.
       */
      public Builder mergeContentSpecInfo(ContentSpecInfo value) {
        if (contentSpecInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000020) == 0x00000020) &&
              contentSpecInfo_ != ContentSpecInfo.getDefaultInstance()) {
            contentSpecInfo_ =
              ContentSpecInfo.newBuilder(contentSpecInfo_).mergeFrom(value).buildPartial();
          } else {
            contentSpecInfo_ = value;
          }
          onChanged();
        } else {
          contentSpecInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000020;
        return this;
      }
      public Builder clearContentSpecInfo() {
        if (contentSpecInfoBuilder_ == null) {
          contentSpecInfo_ = ContentSpecInfo.getDefaultInstance();
          onChanged();
        } else {
          contentSpecInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000020);
        return this;
      }
      /**
       * Marks contentSpecInfo present even if the returned builder is never edited.
       */
      public ContentSpecInfo.Builder getContentSpecInfoBuilder() {
        bitField0_ |= 0x00000020;
        onChanged();
        return getContentSpecInfoFieldBuilder().getBuilder();
      }
      public ContentSpecInfoOrBuilder getContentSpecInfoOrBuilder() {
        if (contentSpecInfoBuilder_ != null) {
          return contentSpecInfoBuilder_.getMessageOrBuilder();
        } else {
          return contentSpecInfo_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          ContentSpecInfo, ContentSpecInfo.Builder, ContentSpecInfoOrBuilder> 
          getContentSpecInfoFieldBuilder() {
        if (contentSpecInfoBuilder_ == null) {
          contentSpecInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              ContentSpecInfo, ContentSpecInfo.Builder, ContentSpecInfoOrBuilder>(
                  getContentSpecInfo(),
                  getParentForChildren(),
                  isClean());
          contentSpecInfo_ = null;
        }
        return contentSpecInfoBuilder_;
      }

      /**
       * Defaults to PanelType, the same value clear() restores.
       */
      private PanelDisplayType panelDisplayType_ = PanelDisplayType.PanelType;
      public boolean hasPanelDisplayType() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public PanelDisplayType getPanelDisplayType() {
        return panelDisplayType_;
      }
      public Builder setPanelDisplayType(PanelDisplayType value) {
        if (value == null) {
          throw new NullPointerException();
        }
        bitField0_ |= 0x00000040;
        panelDisplayType_ = value;
        onChanged();
        return this;
      }
      public Builder clearPanelDisplayType() {
        bitField0_ = (bitField0_ & ~0x00000040);
        panelDisplayType_ = PanelDisplayType.PanelType;
        onChanged();
        return this;
      }

      /**
       * Defaults to 0, so only hasLinkContentId separates an explicit 0 from an unset id.
       */
      private int linkContentId_ ;
      public boolean hasLinkContentId() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public int getLinkContentId() {
        return linkContentId_;
      }
      public Builder setLinkContentId(int value) {
        bitField0_ |= 0x00000080;
        linkContentId_ = value;
        onChanged();
        return this;
      }
      public Builder clearLinkContentId() {
        bitField0_ = (bitField0_ & ~0x00000080);
        linkContentId_ = 0;
        onChanged();
        return this;
      }

      /**
       * Same ownership rule as contentList_: either this value or groupZoneInfoBuilder_ holds the
       * field.
       */
      private GroupZonePanelInfo groupZoneInfo_ = GroupZonePanelInfo.getDefaultInstance();
      private com.google.protobuf.SingleFieldBuilder<
          GroupZonePanelInfo, GroupZonePanelInfo.Builder, GroupZonePanelInfoOrBuilder> groupZoneInfoBuilder_;
      public boolean hasGroupZoneInfo() {
        return ((bitField0_ & 0x00000100) == 0x00000100);
      }
      public GroupZonePanelInfo getGroupZoneInfo() {
        if (groupZoneInfoBuilder_ == null) {
          return groupZoneInfo_;
        } else {
          return groupZoneInfoBuilder_.getMessage();
        }
      }
      public Builder setGroupZoneInfo(GroupZonePanelInfo value) {
        if (groupZoneInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          groupZoneInfo_ = value;
          onChanged();
        } else {
          groupZoneInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder setGroupZoneInfo(
          GroupZonePanelInfo.Builder builderForValue) {
        if (groupZoneInfoBuilder_ == null) {
          groupZoneInfo_ = builderForValue.build();
          onChanged();
        } else {
          groupZoneInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      /**
       * Merges into a copy only when the field is already set to a non-default value. Otherwise
       * value replaces it outright.
       */
      public Builder mergeGroupZoneInfo(GroupZonePanelInfo value) {
        if (groupZoneInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000100) == 0x00000100) &&
              groupZoneInfo_ != GroupZonePanelInfo.getDefaultInstance()) {
            groupZoneInfo_ =
              GroupZonePanelInfo.newBuilder(groupZoneInfo_).mergeFrom(value).buildPartial();
          } else {
            groupZoneInfo_ = value;
          }
          onChanged();
        } else {
          groupZoneInfoBuilder_.mergeFrom(value);
        }
        bitField0_ |= 0x00000100;
        return this;
      }
      public Builder clearGroupZoneInfo() {
        if (groupZoneInfoBuilder_ == null) {
          groupZoneInfo_ = GroupZonePanelInfo.getDefaultInstance();
          onChanged();
        } else {
          groupZoneInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000100);
        return this;
      }
      /**
       * Marks groupZoneInfo present even if the returned builder is never edited.
       */
      public GroupZonePanelInfo.Builder getGroupZoneInfoBuilder() {
        bitField0_ |= 0x00000100;
        onChanged();
        return getGroupZoneInfoFieldBuilder().getBuilder();
      }
      public GroupZonePanelInfoOrBuilder getGroupZoneInfoOrBuilder() {
        if (groupZoneInfoBuilder_ != null) {
          return groupZoneInfoBuilder_.getMessageOrBuilder();
        } else {
          return groupZoneInfo_;
        }
      }
      private com.google.protobuf.SingleFieldBuilder<
          GroupZonePanelInfo, GroupZonePanelInfo.Builder, GroupZonePanelInfoOrBuilder> 
          getGroupZoneInfoFieldBuilder() {
        if (groupZoneInfoBuilder_ == null) {
          groupZoneInfoBuilder_ = new com.google.protobuf.SingleFieldBuilder<
              GroupZonePanelInfo, GroupZonePanelInfo.Builder, GroupZonePanelInfoOrBuilder>(
                  getGroupZoneInfo(),
                  getParentForChildren(),
                  isClean());
          groupZoneInfo_ = null;
        }
        return groupZoneInfoBuilder_;
      }
    }
  }

}

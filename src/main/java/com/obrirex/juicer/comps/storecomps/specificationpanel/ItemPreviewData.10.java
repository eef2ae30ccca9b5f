package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.SingleFieldBuilder;

import java.io.IOException;

public final class ItemPreviewData {
  /**
   * Protobuf enum {@code ScoreRange}
   */
  public enum ScoreRange
      implements ProtocolMessageEnum {
    /**
     * <code>Delete = -100;</code>
     */
    Delete(0, -100),
    /**
     * <code>DontShow = -1;</code>
     */
    DontShow(1, -1),
    /**
     * <code>Low = 100;</code>
     */
    Low(2, 100),
    /**
     * <code>Default = 1000;</code>
     */
    Default(3, 1000),
    /**
     * <code>High = 2000;</code>
     */
    High(4, 2000),
    /**
     * <code>VeryHigh = 4000;</code>
     */
    VeryHigh(5, 4000),
    ;

    /**
     * <code>Delete = -100;</code>
     */
    public static final int Delete_VALUE = -100;
    /**
     * <code>DontShow = -1;</code>
     */
    public static final int DontShow_VALUE = -1;
    /**
     * <code>Low = 100;</code>
     */
    public static final int Low_VALUE = 100;
    /**
     * <code>Default = 1000;</code>
     */
    public static final int Default_VALUE = 1000;
    /**
     * <code>High = 2000;</code>
     */
    public static final int High_VALUE = 2000;
    /**
     * <code>VeryHigh = 4000;</code>
     */
    public static final int VeryHigh_VALUE = 4000;


    public final int getNumber() { return value; }

    /**
     * Maps a wire number to a constant and returns null for any number not listed, such as 0 or
     * 500. Callers must handle null.
     */
    public static ScoreRange valueOf(int value) {
      switch (value) {
        case -100: return Delete;
        case -1: return DontShow;
        case 100: return Low;
        case 1000: return Default;
        case 2000: return High;
        case 4000: return VeryHigh;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<ScoreRange>
        internalGetValueMap() {
      return internalValueMap;
    }
    /**
     * Used by the protobuf runtime to resolve wire numbers. It inherits valueOf's null result for
     * unknown numbers.
     */
    private static Internal.EnumLiteMap<ScoreRange>
        internalValueMap =
          new Internal.EnumLiteMap<ScoreRange>() {
            public ScoreRange findValueByNumber(int number) {
              return ScoreRange.valueOf(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      // ScoreRange is the second enum type in the file descriptor (index 1) and PanelDisplayType
      // is the first (index 0). Reordering the enums in the file descriptor without changing these
      // indices would return the wrong descriptor.
      return ItemPreviewData.getDescriptor().getEnumTypes().get(1);
    }

    private static final ScoreRange[] VALUES = values();

    public static ScoreRange valueOf(
        Descriptors.EnumValueDescriptor desc) {
      // A descriptor from another enum type is rejected, because its index would refer to a
      // different list.
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      // This relies on the constants being declared in the same order as the descriptor's values,
      // because getIndex() is a descriptor position, not the wire number. For example, High has
      // index 4 and wire number 2000.
      return VALUES[desc.getIndex()];
    }

    /**
     * index is the position in the descriptor, and value is the wire number returned by
     * getNumber().
     */
    private final int index;
    private final int value;

    private ScoreRange(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

  /**
   * Protobuf enum {@code PanelDisplayType}
   */
  public enum PanelDisplayType
      implements ProtocolMessageEnum {
    /**
     * <code>PanelType = 1;</code>
     */
    PanelType(0, 1),
    /**
     * <code>LinkType = 2;</code>
     */
    LinkType(1, 2),
    ;

    /**
     * <code>PanelType = 1;</code>
     */
    public static final int PanelType_VALUE = 1;
    /**
     * <code>LinkType = 2;</code>
     */
    public static final int LinkType_VALUE = 2;


    public final int getNumber() { return value; }

    /**
     * Returns null for any number other than 1 or 2.
     */
    public static PanelDisplayType valueOf(int value) {
      switch (value) {
        case 1: return PanelType;
        case 2: return LinkType;
        default: return null;
      }
    }

    public static Internal.EnumLiteMap<PanelDisplayType>
        internalGetValueMap() {
      return internalValueMap;
    }
    private static Internal.EnumLiteMap<PanelDisplayType>
        internalValueMap =
          new Internal.EnumLiteMap<PanelDisplayType>() {
            public PanelDisplayType findValueByNumber(int number) {
              return PanelDisplayType.valueOf(number);
            }
          };

    public final Descriptors.EnumValueDescriptor
        getValueDescriptor() {
      return getDescriptor().getValues().get(index);
    }
    public final Descriptors.EnumDescriptor
        getDescriptorForType() {
      return getDescriptor();
    }
    public static final Descriptors.EnumDescriptor
        getDescriptor() {
      return ItemPreviewData.getDescriptor().getEnumTypes().get(0);
    }

    private static final PanelDisplayType[] VALUES = values();

    /**
     * Same index rule as ScoreRange: constant order must match the descriptor order.
     */
    public static PanelDisplayType valueOf(
        Descriptors.EnumValueDescriptor desc) {
      if (desc.getType() != getDescriptor()) {
        throw new java.lang.IllegalArgumentException(
          "EnumValueDescriptor is not for this type.");
      }
      return VALUES[desc.getIndex()];
    }

    private final int index;
    private final int value;

    private PanelDisplayType(int index, int value) {
      this.index = index;
      this.value = value;
    }
  }

  /**
   * Read view shared by the message and its builder. The hasX methods tell an unset field apart
   * from one explicitly set to 0.
   */
  public interface ContentListInfoOrBuilder extends
      MessageOrBuilder {

    boolean hasMaxCellWidth();
    int getMaxCellWidth();

    boolean hasMinCellWidth();
    int getMinCellWidth();

    boolean hasContentCount();
    int getContentCount();

    boolean hasMaxCol();
    int getMaxCol();

    boolean hasMinCol();
    int getMinCol();

    boolean hasOriginalWidth();
    int getOriginalWidth();

    boolean hasOriginalHeight();
    int getOriginalHeight();

    boolean hasContentInfo();
    Contents.ContentInfo getContentInfo();
    Contents.ContentInfoOrBuilder getContentInfoOrBuilder();
  }
  /**
   * Protobuf type {@code ContentListInfo}
   */
  public  static final class ContentListInfo extends
      GeneratedMessage implements
      ContentListInfoOrBuilder {
    public static Parser<ContentListInfo> PARSER =
        new AbstractParser<ContentListInfo>() {
      public ContentListInfo parsePartialFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ContentListInfo(input, extensionRegistry);
      }
    };

    private int bitField0_;
    private int maxCellWidth_;
    private int minCellWidth_;
    private int contentCount_;
    private int maxCol_;
    private int minCol_;
    private int originalWidth_;
    private int originalHeight_;
    private Contents.ContentInfo contentInfo_;

    /**
     * Protobuf type {@code ContentListInfo}
     */
    public static final class Builder extends
        GeneratedMessage.Builder<Builder> implements
        ContentListInfoOrBuilder {
      public static final Descriptors.Descriptor
          getDescriptor() {
        return ItemPreviewData.internal_static_ContentListInfo_descriptor;
      }

      protected GeneratedMessage.FieldAccessorTable
          internalGetFieldAccessorTable() {
        return ItemPreviewData.internal_static_ContentListInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(
                ContentListInfo.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      /**
       * A builder with a parent reports its changes to that parent through onChanged().
       */
      private Builder(
          GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }
      /**
       * alwaysUseFieldBuilders is a protobuf runtime flag. When it is set, the nested builder is
       * created eagerly instead of on first access.
       */
      private void maybeForceBuilderInitialization() {
        if (GeneratedMessage.alwaysUseFieldBuilders) {
          getContentInfoFieldBuilder();
        }
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Resets every value to 0 or to the default instance and clears all eight has bits, so every
       * hasX() returns false afterwards.
       */
      public Builder clear() {
        super.clear();
        maxCellWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000001);
        minCellWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000002);
        contentCount_ = 0;
        bitField0_ = (bitField0_ & ~0x00000004);
        maxCol_ = 0;
        bitField0_ = (bitField0_ & ~0x00000008);
        minCol_ = 0;
        bitField0_ = (bitField0_ & ~0x00000010);
        originalWidth_ = 0;
        bitField0_ = (bitField0_ & ~0x00000020);
        originalHeight_ = 0;
        bitField0_ = (bitField0_ & ~0x00000040);
        if (contentInfoBuilder_ == null) {
          contentInfo_ = Contents.ContentInfo.getDefaultInstance();
        } else {
          contentInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }

      /**
       * Goes through buildPartial, so cloning never fails on an incomplete message.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public Descriptors.Descriptor
          getDescriptorForType() {
        return ItemPreviewData.internal_static_ContentListInfo_descriptor;
      }

      public ContentListInfo getDefaultInstanceForType() {
        return ContentListInfo.getDefaultInstance();
      }

      /**
       * Throws if the built message reports itself incomplete. buildPartial skips that check.
       */
      public ContentListInfo build() {
        ContentListInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      public ContentListInfo buildPartial() {
        ContentListInfo result = new ContentListInfo(this);
        // Has bits are copied one by one while values are copied unconditionally. Bit layout: 0x01
        // maxCellWidth, 0x02 minCellWidth, 0x04 contentCount, 0x08 maxCol, 0x10 minCol, 0x20
        // originalWidth, 0x40 originalHeight, 0x80 contentInfo. With only maxCol and originalWidth
        // set, the result has 0x08 | 0x20 = 0x28.
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
          to_bitField0_ |= 0x00000001;
        }
        result.maxCellWidth_ = maxCellWidth_;
        if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
          to_bitField0_ |= 0x00000002;
        }
        result.minCellWidth_ = minCellWidth_;
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000004;
        }
        result.contentCount_ = contentCount_;
        if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
          to_bitField0_ |= 0x00000008;
        }
        result.maxCol_ = maxCol_;
        if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
          to_bitField0_ |= 0x00000010;
        }
        result.minCol_ = minCol_;
        if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
          to_bitField0_ |= 0x00000020;
        }
        result.originalWidth_ = originalWidth_;
        if (((from_bitField0_ & 0x00000040) == 0x00000040)) {
          to_bitField0_ |= 0x00000040;
        }
        result.originalHeight_ = originalHeight_;
        if (((from_bitField0_ & 0x00000080) == 0x00000080)) {
          to_bitField0_ |= 0x00000080;
        }
        // contentInfo is copied even when bit 0x80 is clear, so the result then holds the default
        // instance or whatever the nested builder contains.
        if (contentInfoBuilder_ == null) {
          result.contentInfo_ = contentInfo_;
        } else {
          result.contentInfo_ = contentInfoBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      /**
       * Same-type messages take the typed field-by-field path. Any other Message goes through the
       * reflective merge in the superclass.
       */
      public Builder mergeFrom(Message other) {
        if (other instanceof ContentListInfo) {
          return mergeFrom((ContentListInfo)other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Only fields whose has bit is set in other overwrite this builder, and contentInfo is
       * merged rather than replaced. The identity check against the default instance skips the
       * work when there is nothing to copy.
       */
      public Builder mergeFrom(ContentListInfo other) {
        if (other == ContentListInfo.getDefaultInstance()) return this;
        if (other.hasMaxCellWidth()) {
          setMaxCellWidth(other.getMaxCellWidth());
        }
        if (other.hasMinCellWidth()) {
          setMinCellWidth(other.getMinCellWidth());
        }
        if (other.hasContentCount()) {
          setContentCount(other.getContentCount());
        }
        if (other.hasMaxCol()) {
          setMaxCol(other.getMaxCol());
        }
        if (other.hasMinCol()) {
          setMinCol(other.getMinCol());
        }
        if (other.hasOriginalWidth()) {
          setOriginalWidth(other.getOriginalWidth());
        }
        if (other.hasOriginalHeight()) {
          setOriginalHeight(other.getOriginalHeight());
        }
        if (other.hasContentInfo()) {
          mergeContentInfo(other.getContentInfo());
        }
        this.mergeUnknownFields(other.getUnknownFields());
        return this;
      }

      /**
       * No field is required, so a builder is always complete.
       */
      public final boolean isInitialized() {
        return true;
      }

      public Builder mergeFrom(
          CodedInputStream input,
          ExtensionRegistryLite extensionRegistry)
          throws IOException {
        ContentListInfo parsedMessage = null;
        try {
          parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          // On a parse error the fields read before the failure are still merged by the finally
          // block before the exception is rethrown, so the builder keeps a partial result rather
          // than staying unchanged.
          parsedMessage = (ContentListInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }
      private int bitField0_;
      private int maxCellWidth_;
      private int minCellWidth_;
      private int contentCount_;
      private int maxCol_;
      private int minCol_;
      private int originalWidth_;
      private int originalHeight_;

      public boolean hasMaxCellWidth() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      public int getMaxCellWidth() {
        return maxCellWidth_;
      }
      /**
       * Sets the has bit as well as the value. Setting 0 therefore still makes hasMaxCellWidth()
       * true, unlike clearMaxCellWidth().
       */
      public Builder setMaxCellWidth(int value) {
        bitField0_ |= 0x00000001;
        maxCellWidth_ = value;
        onChanged();
        return this;
      }
      /**
       * After clearing, getMaxCellWidth() returns 0 and hasMaxCellWidth() returns false.
       */
      public Builder clearMaxCellWidth() {
        bitField0_ = (bitField0_ & ~0x00000001);
        maxCellWidth_ = 0;
        onChanged();
        return this;
      }

      public boolean hasMinCellWidth() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getMinCellWidth() {
        return minCellWidth_;
      }
      public Builder setMinCellWidth(int value) {
        bitField0_ |= 0x00000002;
        minCellWidth_ = value;
        onChanged();
        return this;
      }
      public Builder clearMinCellWidth() {
        bitField0_ = (bitField0_ & ~0x00000002);
        minCellWidth_ = 0;
        onChanged();
        return this;
      }

      public boolean hasContentCount() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getContentCount() {
        return contentCount_;
      }
      public Builder setContentCount(int value) {
        bitField0_ |= 0x00000004;
        contentCount_ = value;
        onChanged();
        return this;
      }
      public Builder clearContentCount() {
        bitField0_ = (bitField0_ & ~0x00000004);
        contentCount_ = 0;
        onChanged();
        return this;
      }

      public boolean hasMaxCol() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getMaxCol() {
        return maxCol_;
      }
      public Builder setMaxCol(int value) {
        bitField0_ |= 0x00000008;
        maxCol_ = value;
        onChanged();
        return this;
      }
      public Builder clearMaxCol() {
        bitField0_ = (bitField0_ & ~0x00000008);
        maxCol_ = 0;
        onChanged();
        return this;
      }

      public boolean hasMinCol() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getMinCol() {
        return minCol_;
      }
      public Builder setMinCol(int value) {
        bitField0_ |= 0x00000010;
        minCol_ = value;
        onChanged();
        return this;
      }
      public Builder clearMinCol() {
        bitField0_ = (bitField0_ & ~0x00000010);
        minCol_ = 0;
        onChanged();
        return this;
      }

      public boolean hasOriginalWidth() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public int getOriginalWidth() {
        return originalWidth_;
      }
      public Builder setOriginalWidth(int value) {
        bitField0_ |= 0x00000020;
        originalWidth_ = value;
        onChanged();
        return this;
      }
      public Builder clearOriginalWidth() {
        bitField0_ = (bitField0_ & ~0x00000020);
        originalWidth_ = 0;
        onChanged();
        return this;
      }

      public boolean hasOriginalHeight() {
        return ((bitField0_ & 0x00000040) == 0x00000040);
      }
      public int getOriginalHeight() {
        return originalHeight_;
      }
      public Builder setOriginalHeight(int value) {
        bitField0_ |= 0x00000040;
        originalHeight_ = value;
        onChanged();
        return this;
      }
      public Builder clearOriginalHeight() {
        bitField0_ = (bitField0_ & ~0x00000040);
        originalHeight_ = 0;
        onChanged();
        return this;
      }

      /**
       * Starts as the shared default instance. The identity comparisons in mergeContentInfo depend
       * on that.
       */
      private Contents.ContentInfo contentInfo_ = Contents.ContentInfo.getDefaultInstance();
      private SingleFieldBuilder<
          Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder> contentInfoBuilder_;
      public boolean hasContentInfo() {
        return ((bitField0_ & 0x00000080) == 0x00000080);
      }
      public Contents.ContentInfo getContentInfo() {
        if (contentInfoBuilder_ == null) {
          return contentInfo_;
        } else {
          return contentInfoBuilder_.getMessage();
        }
      }
      /**
       * The null check applies only before a nested builder exists. After that, setMessage handles
       * the value.
       */
      public Builder setContentInfo(Contents.ContentInfo value) {
        if (contentInfoBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          contentInfo_ = value;
          onChanged();
        } else {
          contentInfoBuilder_.setMessage(value);
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * build() is called on the passed builder, so an incomplete nested value can throw here.
       */
      public Builder setContentInfo(
          Contents.ContentInfo.Builder builderForValue) {
        if (contentInfoBuilder_ == null) {
          contentInfo_ = builderForValue.build();
          onChanged();
        } else {
          contentInfoBuilder_.setMessage(builderForValue.build());
        }
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * If contentInfo is already set and is not the shared default instance, the incoming value
       * is merged field by field into a copy. Otherwise it simply replaces the current value. In
       * both cases the has bit ends up set.
       */
      public Builder mergeContentInfo(Contents.ContentInfo value) {
        if (contentInfoBuilder_ == null) {
          if (((bitField0_ & 0x00000080) == 0x00000080) &&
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
        bitField0_ |= 0x00000080;
        return this;
      }
      /**
       * Clears the nested builder in place when one exists, so the builder object handed out
       * earlier stays connected.
       */
      public Builder clearContentInfo() {
        if (contentInfoBuilder_ == null) {
          contentInfo_ = Contents.ContentInfo.getDefaultInstance();
          onChanged();
        } else {
          contentInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000080);
        return this;
      }
      /**
       * Marks contentInfo as present even if the returned builder is never modified, and switches
       * the field permanently to nested-builder mode.
       */
      public Contents.ContentInfo.Builder getContentInfoBuilder() {
        bitField0_ |= 0x00000080;
        onChanged();
        return getContentInfoFieldBuilder().getBuilder();
      }
      /**
       * Returns the live nested builder when one exists. Later changes through it show up in this
       * view.
       */
      public Contents.ContentInfoOrBuilder getContentInfoOrBuilder() {
        if (contentInfoBuilder_ != null) {
          return contentInfoBuilder_.getMessageOrBuilder();
        } else {
          return contentInfo_;
        }
      }
      /**
       * Creates the nested builder on first use and then sets contentInfo_ to null, so from here
       * on contentInfoBuilder_ alone holds the nested value. Every contentInfo accessor checks
       * contentInfoBuilder_ first for this reason, and any new accessor must do the same.
       */
      private SingleFieldBuilder<
          Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder>
          getContentInfoFieldBuilder() {
        if (contentInfoBuilder_ == null) {
          contentInfoBuilder_ = new SingleFieldBuilder<
              Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder>(
                  getContentInfo(),
                  getParentForChildren(),
                  isClean());
          contentInfo_ = null;
        }
        return contentInfoBuilder_;
      }
    }
  }

  private static Descriptors.Descriptor
    internal_static_ContentListInfo_descriptor;
  private static
    GeneratedMessage.FieldAccessorTable internal_static_ContentListInfo_fieldAccessorTable;
}

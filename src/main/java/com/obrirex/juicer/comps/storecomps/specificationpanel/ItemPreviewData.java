package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.Filter;
import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessage;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.Message;
import com.google.protobuf.MessageOrBuilder;
import com.google.protobuf.Parser;
import com.google.protobuf.ProtocolMessageEnum;
import com.google.protobuf.RepeatedFieldBuilder;
import com.google.protobuf.SingleFieldBuilder;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Protobuf file descriptor, message descriptors and field accessor tables
 * for the item preview messages.
 * Holder for the generated message types of this file. The descriptor and accessor-table fields
 * are static and shared by every message and builder here.
 * Generated protocol buffer holder for the panel preview messages. The static descriptor and
 * accessor table are shared by the nested message and builder types.
 * Outer holder for the message types of the item preview panel and their read-only interfaces.
 */
public final class ItemPreviewData {
    private ItemPreviewData() {}

    public static void registerAllExtensions(
            ExtensionRegistry registry) {}

    private static Descriptors.FileDescriptor descriptor;

    public static Descriptors.FileDescriptor
            getDescriptor() {
        return descriptor;
    }

    /**
     * Read by getDescriptor and by the accessor-table lookup of ContentListInfo.
     */
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_ContentListInfo_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ContentListInfo_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_ContentPanelInfo_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ContentPanelInfo_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_GroupZonePanelInfo_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_GroupZonePanelInfo_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_ContentSpecInfo_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ContentSpecInfo_fieldAccessorTable;
    /**
     * Returned by getDescriptor and getDescriptorForType as stored, so those calls give null until
     * this field is assigned.
     */
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_ContentSpecProperty_descriptor;
    /**
     * Read by internalGetFieldAccessorTable in the message and the builder. Reflective field access
     * depends on it being set before use.
     */
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ContentSpecProperty_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_ContentSpecialInfo_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_ContentSpecialInfo_fieldAccessorTable;
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_KeywordScoresProperty_descriptor;
    private static com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_KeywordScoresProperty_fieldAccessorTable;

    static {
        String[] descriptorData = {"\n\u0015ItemPreviewData.proto\u001a\u000eContents.proto\u001a\fFilter.proto\"\u00da\u0001\n\u000fContentListInfo\u0012\u0017\n\fMaxCellWidth\u0018\u0001 \u0001(\u0005:\u00010\u0012\u0017\n\fMinCellWidth\u0018\u0002 \u0001(\u0005:\u00010\u0012\u0017\n\fContentCount\u0018\u0003 \u0001(\u0005:\u00010\u0012\u0011\n\u0006MaxCol\u0018\u0004 \u0001(\u0005:\u00010\u0012\u0011\n\u0006MinCol\u0018\u0005 \u0001(\u0005:\u00010\u0012\u0018\n\rOriginalWidth\u0018\u0006 \u0001(\u0005:\u00010\u0012\u0019\n\u000eOriginalHeight\u0018\u0007 \u0001(\u0005:\u00010\u0012!\n\u000bContentInfo\u0018\b \u0001(\u000b2\f.ContentInfo\"\u00d5\u0002\n\u0010ContentPanelInfo\u0012\u0011\n\tPanelName\u0018\u0001 \u0001(\t\u0012\u0013\n\bPanelUid\u0018\u0002 \u0001(\u0005:\u00010\u0012\u0018\n\tIsDefault\u0018\u0003 \u0001(\b:\u0005false\u0012/\n\u000bDisplayType\u0018\u0004 \u0001(\u000e2\u0010.NodeDisplayType",
                ":\beNoWidgt\u0012%\n\u000bContentList\u0018\u0005 \u0001(\u000b2\u0010.ContentListInfo\u0012)\n\u000fContentSpecInfo\u0018\u0006 \u0001(\u000b2\u0010.ContentSpecInfo\u00126\n\u0010PanelDisplayType\u0018\u0007 \u0001(\u000e2\u0011.PanelDisplayType:\tPanelType\u0012\u0018\n\rLinkContentId\u0018\b \u0001(\u0005:\u00010\u0012*\n\rGroupZoneInfo\u0018\t \u0001(\u000b2\u0013.GroupZonePanelInfo\"\u00c0\u0001\n\u0012GroupZonePanelInfo\u0012\u0017\n\fMaxCellWidth\u0018\u0001 \u0001(\u0005:\u00010\u0012\u0017\n\fMinCellWidth\u0018\u0002 \u0001(\u0005:\u00010\u0012\u0018\n\rOriginalWidth\u0018\u0003 \u0001(\u0005:\u00010\u0012\u0019\n\u000eOriginalHeight\u0018\u0004 \u0001(\u0005:\u00010\u0012#\n\u000eGroupsAndZones\u0018\u0005 \u0003(\u000b2\u000b.FilterNode\u0012\u001e\n\u0010EnableDropShado",
                "w\u0018\u0006 \u0001(\b:\u0004true\"\u0095\u0001\n\u000fContentSpecInfo\u0012-\n\u000fContentSpecProp\u0018\u0001 \u0003(\u000b2\u0014.ContentSpecProperty\u00120\n\u0010keywordScoreProp\u0018\u0002 \u0003(\u000b2\u0016.KeywordScoresProperty\u0012!\n\u000bContentInfo\u0018\u0003 \u0001(\u000b2\f.ContentInfo\"R\n\u0013ContentSpecProperty\u0012\u0010\n\bSpecName\u0018\u0001 \u0001(\t\u0012\u0011\n\tSpecValue\u0018\u0002 \u0001(\t\u0012\u0016\n\u000eAdditionalInfo\u0018\u0003 \u0001(\t\"P\n\u0012ContentSpecialInfo\u0012\u0014\n\tContentId\u0018\u0001 \u0001(\u0005:\u00010\u0012$\n\tPanelList\u0018\u0002 \u0003(\u000b2\u0011.ContentPanelInfo\"M\n\u0015KeywordScoresProperty\u0012\u000f\n\u0007Keyword\u0018\u0001 \u0001(\t\u0012#\n\u0005Score\u0018\u0002 \u0001(\u000e2\u000b.ScoreRang",
                "e:\u0007Default*/\n\u0010PanelDisplayType\u0012\r\n\tPanelType\u0010\u0001\u0012\f\n\bLinkType\u0010\u0002*i\n\nScoreRange\u0012\u0013\n\u0006Delete\u0010\u009c\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012\u0015\n\bDontShow\u0010\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u00ff\u0001\u0012\u0007\n\u0003Low\u0010d\u0012\f\n\u0007Default\u0010\u00e8\u0007\u0012\t\n\u0004High\u0010\u00d0\u000f\u0012\r\n\bVeryHigh\u0010\u00a0\u001f"};
        com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new
          com.google.protobuf.Descriptors
          .FileDescriptor.InternalDescriptorAssigner() {
          public com.google.protobuf.ExtensionRegistry
              assignDescriptors(
                  com.google.protobuf.Descriptors.FileDescriptor root) {
            descriptor = root;
            return null;
          }
        };
        com.google.protobuf.Descriptors.FileDescriptor
          .internalBuildGeneratedFileFrom(descriptorData,
            new com.google.protobuf.Descriptors.FileDescriptor[] {
              com.obrirex.juicer.filtering.tempfiles.Contents.getDescriptor(),
              com.obrirex.juicer.filtering.tempfiles.Filter.getDescriptor(),
            }, assigner);
        // The message descriptors can only be looked up once the file descriptor is built.
        internal_static_ContentListInfo_descriptor =
          getDescriptor().getMessageTypes().get(0);
        internal_static_ContentListInfo_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_ContentListInfo_descriptor,
            new String[] { "MaxCellWidth", "MinCellWidth", "ContentCount", "MaxCol", "MinCol", "OriginalWidth", "OriginalHeight", "ContentInfo", });
        internal_static_ContentPanelInfo_descriptor =
          getDescriptor().getMessageTypes().get(1);
        internal_static_ContentPanelInfo_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_ContentPanelInfo_descriptor,
            new String[] { "PanelName", "PanelUid", "IsDefault", "DisplayType", "ContentList", "ContentSpecInfo", "PanelDisplayType", "LinkContentId", "GroupZoneInfo", });
        internal_static_GroupZonePanelInfo_descriptor =
          getDescriptor().getMessageTypes().get(2);
        internal_static_GroupZonePanelInfo_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_GroupZonePanelInfo_descriptor,
            new String[] { "MaxCellWidth", "MinCellWidth", "OriginalWidth", "OriginalHeight", "GroupsAndZones", "EnableDropShadow", });
        internal_static_ContentSpecInfo_descriptor =
          getDescriptor().getMessageTypes().get(3);
        internal_static_ContentSpecInfo_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_ContentSpecInfo_descriptor,
            new String[] { "ContentSpecProp", "KeywordScoreProp", "ContentInfo", });
        internal_static_ContentSpecProperty_descriptor =
          getDescriptor().getMessageTypes().get(4);
        internal_static_ContentSpecProperty_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_ContentSpecProperty_descriptor,
            new String[] { "SpecName", "SpecValue", "AdditionalInfo", });
        internal_static_ContentSpecialInfo_descriptor =
          getDescriptor().getMessageTypes().get(5);
        internal_static_ContentSpecialInfo_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_ContentSpecialInfo_descriptor,
            new String[] { "ContentId", "PanelList", });
        internal_static_KeywordScoresProperty_descriptor =
          getDescriptor().getMessageTypes().get(6);
        internal_static_KeywordScoresProperty_fieldAccessorTable = new
          com.google.protobuf.GeneratedMessage.FieldAccessorTable(
            internal_static_KeywordScoresProperty_descriptor,
            new String[] { "Keyword", "Score", });
        com.obrirex.juicer.filtering.tempfiles.Contents.getDescriptor();
        com.obrirex.juicer.filtering.tempfiles.Filter.getDescriptor();
    }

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
   * Every int32 getter here returns 0 when its has method is false.
   * Read-only view of content list layout data. Each has* method separates an explicit value from
   * the field's default.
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

    static {
      // The default instance is built once at class load. Every ContentListInfo.getDefaultInstance
      // call returns this same object.
      defaultInstance = new ContentListInfo(true);
      defaultInstance.initFields();
    }
    
    // @@protoc_insertion_point(class_scope:ContentListInfo)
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
     * Field numbers are wire tags, not declaration order, e.g. panelName is 1 and groupZoneInfo is
     * 9. Changing any of them breaks reading data already written.
     */
    public static final class ContentPanelInfo extends GeneratedMessage implements ContentPanelInfoOrBuilder {
        public static final int CONTENTLIST_FIELD_NUMBER = 5;
        public static final int CONTENTSPECINFO_FIELD_NUMBER = 6;
        public static final int DISPLAYTYPE_FIELD_NUMBER = 4;
        public static final int GROUPZONEINFO_FIELD_NUMBER = 9;
        public static final int ISDEFAULT_FIELD_NUMBER = 3;
        public static final int LINKCONTENTID_FIELD_NUMBER = 8;
        public static final int PANELDISPLAYTYPE_FIELD_NUMBER = 7;
        public static final int PANELNAME_FIELD_NUMBER = 1;
        public static final int PANELUID_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        /**
         * Each parse runs the stream constructor, which reads the fields straight from the input.
         * Parses without checking completeness, and the stream constructor does the field decoding.
         */
        public static Parser<ContentPanelInfo> PARSER = new AbstractParser<ContentPanelInfo>() {
            @Override
            public ContentPanelInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                    throws InvalidProtocolBufferException {
                return new ContentPanelInfo(input, extensionRegistry);
            }
        };
        /**
         * The default instance uses the no-input constructor, and initFields in the static block
         * below then fills in its field defaults.
         */
        private static final ContentPanelInfo defaultInstance = new ContentPanelInfo(true);
        /**
         * -1 marks a value not yet computed. The first call to isInitialized or getSerializedSize
         * stores the result here.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        // presence bits of the optional fields
        private int bitField0_;
        private Object panelName_;
        private final UnknownFieldSet unknownFields;
        private int panelUid_;
        private boolean isDefault_;
        private Filter.NodeDisplayType displayType_;
        private ContentListInfo contentList_;
        private ContentSpecInfo contentSpecInfo_;
        private PanelDisplayType panelDisplayType_;
        private int linkContentId_;
        private GroupZonePanelInfo groupZoneInfo_;

        private ContentPanelInfo(GeneratedMessage.Builder<?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        private ContentPanelInfo(boolean noInit) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ContentPanelInfo getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public ContentPanelInfo getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private ContentPanelInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        case 0:
                            done = true;
                            break;
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 0x00000001;
                            panelName_ = bs;
                            break;
                        }
                        case 16: {
                            bitField0_ |= 0x00000002;
                            panelUid_ = input.readInt32();
                            break;
                        }
                        case 24: {
                            bitField0_ |= 0x00000004;
                            isDefault_ = input.readBool();
                            break;
                        }
                        case 32: {
                            int rawValue = input.readEnum();
                            Filter.NodeDisplayType value = Filter.NodeDisplayType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(4, rawValue);
                            } else {
                                bitField0_ |= 0x00000008;
                                displayType_ = value;
                            }
                            break;
                        }
                        case 42: {
                            ContentListInfo.Builder subBuilder = null;
                            if ((bitField0_ & 0x00000010) == 0x00000010) {
                                subBuilder = contentList_.toBuilder();
                            }
                            contentList_ = input.readMessage(ContentListInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(contentList_);
                                contentList_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000010;
                            break;
                        }
                        case 50: {
                            ContentSpecInfo.Builder subBuilder = null;
                            if ((bitField0_ & 0x00000020) == 0x00000020) {
                                subBuilder = contentSpecInfo_.toBuilder();
                            }
                            contentSpecInfo_ = input.readMessage(ContentSpecInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(contentSpecInfo_);
                                contentSpecInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000020;
                            break;
                        }
                        case 56: {
                            int rawValue = input.readEnum();
                            PanelDisplayType value = PanelDisplayType.valueOf(rawValue);
                            if (value == null) {
                                unknownFields.mergeVarintField(7, rawValue);
                            } else {
                                bitField0_ |= 0x00000040;
                                panelDisplayType_ = value;
                            }
                            break;
                        }
                        case 64: {
                            bitField0_ |= 0x00000080;
                            linkContentId_ = input.readInt32();
                            break;
                        }
                        case 74: {
                            GroupZonePanelInfo.Builder subBuilder = null;
                            if ((bitField0_ & 0x00000100) == 0x00000100) {
                                subBuilder = groupZoneInfo_.toBuilder();
                            }
                            groupZoneInfo_ = input.readMessage(GroupZonePanelInfo.PARSER, extensionRegistry);
                            if (subBuilder != null) {
                                subBuilder.mergeFrom(groupZoneInfo_);
                                groupZoneInfo_ = subBuilder.buildPartial();
                            }
                            bitField0_ |= 0x00000100;
                            break;
                        }
                        default:
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ItemPreviewData.internal_static_ContentPanelInfo_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ItemPreviewData.internal_static_ContentPanelInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    ContentPanelInfo.class, ContentPanelInfo.Builder.class);
        }

        @Override
        public Parser<ContentPanelInfo> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasPanelName() {
            return (bitField0_ & 0x00000001) == 0x00000001;
        }

        @Override
        public String getPanelName() {
            Object ref = panelName_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            if (bs.isValidUtf8()) {
                panelName_ = s;
            }
            return s;
        }

        @Override
        public ByteString getPanelNameBytes() {
            Object ref = panelName_;
            if (ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String) ref);
                panelName_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasPanelUid() {
            return (bitField0_ & 0x00000002) == 0x00000002;
        }

        @Override
        public int getPanelUid() {
            return panelUid_;
        }

        @Override
        public boolean hasIsDefault() {
            return (bitField0_ & 0x00000004) == 0x00000004;
        }

        @Override
        public boolean getIsDefault() {
            return isDefault_;
        }

        @Override
        public boolean hasDisplayType() {
            return (bitField0_ & 0x00000008) == 0x00000008;
        }

        @Override
        public Filter.NodeDisplayType getDisplayType() {
            return displayType_;
        }

        @Override
        public boolean hasContentList() {
            return (bitField0_ & 0x00000010) == 0x00000010;
        }

        @Override
        public ContentListInfo getContentList() {
            return contentList_;
        }

        @Override
        public ContentListInfoOrBuilder getContentListOrBuilder() {
            return contentList_;
        }

        @Override
        public boolean hasContentSpecInfo() {
            return (bitField0_ & 0x00000020) == 0x00000020;
        }

        @Override
        public ContentSpecInfo getContentSpecInfo() {
            return contentSpecInfo_;
        }

        @Override
        public ContentSpecInfoOrBuilder getContentSpecInfoOrBuilder() {
            return contentSpecInfo_;
        }

        @Override
        public boolean hasPanelDisplayType() {
            return (bitField0_ & 0x00000040) == 0x00000040;
        }

        @Override
        public PanelDisplayType getPanelDisplayType() {
            return panelDisplayType_;
        }

        @Override
        public boolean hasLinkContentId() {
            return (bitField0_ & 0x00000080) == 0x00000080;
        }

        @Override
        public int getLinkContentId() {
            return linkContentId_;
        }

        @Override
        public boolean hasGroupZoneInfo() {
            return (bitField0_ & 0x00000100) == 0x00000100;
        }

        @Override
        public GroupZonePanelInfo getGroupZoneInfo() {
            return groupZoneInfo_;
        }

        @Override
        public GroupZonePanelInfoOrBuilder getGroupZoneInfoOrBuilder() {
            return groupZoneInfo_;
        }

        private void initFields() {
            panelName_ = "";
            panelUid_ = 0;
            isDefault_ = false;
            displayType_ = Filter.NodeDisplayType.eNoWidgt;
            contentList_ = ContentListInfo.getDefaultInstance();
            contentSpecInfo_ = ContentSpecInfo.getDefaultInstance();
            panelDisplayType_ = PanelDisplayType.PanelType;
            linkContentId_ = 0;
            groupZoneInfo_ = GroupZonePanelInfo.getDefaultInstance();
        }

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
        public void writeTo(CodedOutputStream output) throws IOException {
            getSerializedSize();
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                output.writeBytes(1, getPanelNameBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                output.writeInt32(2, panelUid_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                output.writeBool(3, isDefault_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                output.writeEnum(4, displayType_.getNumber());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                output.writeMessage(5, contentList_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                output.writeMessage(6, contentSpecInfo_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                output.writeEnum(7, panelDisplayType_.getNumber());
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                output.writeInt32(8, linkContentId_);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                output.writeMessage(9, groupZoneInfo_);
            }
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 0x00000001) == 0x00000001) {
                size += CodedOutputStream.computeBytesSize(1, getPanelNameBytes());
            }
            if ((bitField0_ & 0x00000002) == 0x00000002) {
                size += CodedOutputStream.computeInt32Size(2, panelUid_);
            }
            if ((bitField0_ & 0x00000004) == 0x00000004) {
                size += CodedOutputStream.computeBoolSize(3, isDefault_);
            }
            if ((bitField0_ & 0x00000008) == 0x00000008) {
                size += CodedOutputStream.computeEnumSize(4, displayType_.getNumber());
            }
            if ((bitField0_ & 0x00000010) == 0x00000010) {
                size += CodedOutputStream.computeMessageSize(5, contentList_);
            }
            if ((bitField0_ & 0x00000020) == 0x00000020) {
                size += CodedOutputStream.computeMessageSize(6, contentSpecInfo_);
            }
            if ((bitField0_ & 0x00000040) == 0x00000040) {
                size += CodedOutputStream.computeEnumSize(7, panelDisplayType_.getNumber());
            }
            if ((bitField0_ & 0x00000080) == 0x00000080) {
                size += CodedOutputStream.computeInt32Size(8, linkContentId_);
            }
            if ((bitField0_ & 0x00000100) == 0x00000100) {
                size += CodedOutputStream.computeMessageSize(9, groupZoneInfo_);
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ContentPanelInfo parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ContentPanelInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ContentPanelInfo parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ContentPanelInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ContentPanelInfo parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ContentPanelInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ContentPanelInfo parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ContentPanelInfo parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ContentPanelInfo parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ContentPanelInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static ContentPanelInfo.Builder newBuilder() {
            return ContentPanelInfo.Builder.create();
        }

        @Override
        public ContentPanelInfo.Builder newBuilderForType() {
            return newBuilder();
        }

        public static ContentPanelInfo.Builder newBuilder(ContentPanelInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public ContentPanelInfo.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected ContentPanelInfo.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            ContentPanelInfo.Builder builder = new ContentPanelInfo.Builder(parent);
            return builder;
        }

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

        static {
            // This must run after defaultInstance is assigned above, because static initializers
            // run in source order and the field would still be null earlier.
            defaultInstance.initFields();
        }
    }

  /**
   * Read-only view of group and zone panel data. Each has* method separates an explicit value from
   * the field's default.
   * For each scalar field, check the has method to tell "absent" from a zero or false value.
   */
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
  /**
   * Message bit layout: 0x1 maxCellWidth, 0x2 minCellWidth, 0x4 originalWidth, 0x8
   * originalHeight, 0x10 enableDropShadow. The repeated groupsAndZones field has no presence
   * bit.
   */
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

    /**
     * Builder bit layout: 0x1 to 0x8 as in the message, 0x10 means groupsAndZones_ is a
     * private mutable copy this builder may write to, and 0x20 means enableDropShadow is set.
     * The negative masks clear one bit each, so -2 is ~1, -17 is ~16 and -33 is ~32.
     */
    public static final class Builder extends GeneratedMessage.Builder<Builder> implements GroupZonePanelInfoOrBuilder {
        private int bitField0_;
        private int maxCellWidth_;
        private int minCellWidth_;
        private int originalWidth_;
        private int originalHeight_;
        private List<Filter.FilterNode> groupsAndZones_ = Collections.emptyList();
        private RepeatedFieldBuilder<Filter.FilterNode, Filter.FilterNode.Builder, Filter.FilterNodeOrBuilder> groupsAndZonesBuilder_;
        /**
         * enableDropShadow defaults to true, not false, so clear() and clearEnableDropShadow()
         * reset it to true.
         */
        private boolean enableDropShadow_ = true;

        public static final Descriptors.Descriptor getDescriptor() {
            return ItemPreviewData.internal_static_GroupZonePanelInfo_descriptor;
        }

        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            // Binds the reflection accessors on first use; later calls reuse them.
            return ItemPreviewData.internal_static_GroupZonePanelInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ItemPreviewData.GroupZonePanelInfo.class, ItemPreviewData.GroupZonePanelInfo.Builder.class);
        }

        private Builder() {
            maybeForceBuilderInitialization();
        }

        /**
         * A builder made with a parent passes its changes up to that parent's builder.
         */
        private Builder(GeneratedMessage.BuilderParent parent) {
            super(parent);
            maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
            // When field builders are forced, the list moves into the RepeatedFieldBuilder at
            // once and groupsAndZones_ is null from then on.
            if (ItemPreviewData.GroupZonePanelInfo.alwaysUseFieldBuilders) {
                getGroupsAndZonesFieldBuilder();
            }
        }

        private static Builder create() {
            return new Builder();
        }

        public Builder clear() {
            super.clear();
            this.maxCellWidth_ = 0;
            this.bitField0_ &= -2;
            this.minCellWidth_ = 0;
            this.bitField0_ &= -3;
            this.originalWidth_ = 0;
            this.bitField0_ &= -5;
            this.originalHeight_ = 0;
            this.bitField0_ &= -9;
            // Once a field builder exists, groupsAndZones_ is null, so the clear has to go
            // through the builder.
            if (this.groupsAndZonesBuilder_ == null) {
                this.groupsAndZones_ = Collections.emptyList();
                this.bitField0_ &= -17;
            } else {
                this.groupsAndZonesBuilder_.clear();
            }
            this.enableDropShadow_ = true;
            this.bitField0_ &= -33;
            return this;
        }

        public Builder clone() {
            // buildPartial freezes the list, so the clone and this builder share it until
            // either writes, and then the writer copies it first.
            return create().mergeFrom(buildPartial());
        }

        public Descriptors.Descriptor getDescriptorForType() {
            return ItemPreviewData.internal_static_GroupZonePanelInfo_descriptor;
        }

        public ItemPreviewData.GroupZonePanelInfo getDefaultInstanceForType() {
            return ItemPreviewData.GroupZonePanelInfo.getDefaultInstance();
        }

        public ItemPreviewData.GroupZonePanelInfo build() {
            ItemPreviewData.GroupZonePanelInfo result = buildPartial();
            // isInitialized() is always true, so this throw is never reached for this message.
            if (!result.isInitialized()) {
                throw newUninitializedMessageException(result);
            } else {
                return result;
            }
        }

        public ItemPreviewData.GroupZonePanelInfo buildPartial() {
            ItemPreviewData.GroupZonePanelInfo result = new ItemPreviewData.GroupZonePanelInfo(this);
            int from_bitField0_ = this.bitField0_;
            int to_bitField0_ = 0;
            if ((from_bitField0_ & 1) == 1) {
                to_bitField0_ |= 1;
            }

            result.maxCellWidth_ = this.maxCellWidth_;
            if ((from_bitField0_ & 2) == 2) {
                to_bitField0_ |= 2;
            }

            result.minCellWidth_ = this.minCellWidth_;
            if ((from_bitField0_ & 4) == 4) {
                to_bitField0_ |= 4;
            }

            result.originalWidth_ = this.originalWidth_;
            if ((from_bitField0_ & 8) == 8) {
                to_bitField0_ |= 8;
            }

            result.originalHeight_ = this.originalHeight_;
            // If the builder owns a mutable list, it is wrapped read-only and bit 0x10 is
            // dropped before the message takes it. Any later edit here then copies instead of
            // changing the built message.
            if (this.groupsAndZonesBuilder_ == null) {
                if ((this.bitField0_ & 16) == 16) {
                    this.groupsAndZones_ = Collections.unmodifiableList(this.groupsAndZones_);
                    this.bitField0_ &= -17;
                }

                result.groupsAndZones_ = this.groupsAndZones_;
            } else {
                result.groupsAndZones_ = this.groupsAndZonesBuilder_.build();
            }

            // The repeated field has no presence bit, so enableDropShadow moves down to bit 0x10 in the message.
            if ((from_bitField0_ & 32) == 32) {
                to_bitField0_ |= 16;
            }

            result.enableDropShadow_ = this.enableDropShadow_;
            result.bitField0_ = to_bitField0_;
            this.onBuilt();
            return result;
        }

        public Builder mergeFrom(Message other) {
            if (other instanceof ItemPreviewData.GroupZonePanelInfo) {
                return this.mergeFrom((ItemPreviewData.GroupZonePanelInfo)other);
            } else {
                super.mergeFrom(other);
                return this;
            }
        }

        public Builder mergeFrom(ItemPreviewData.GroupZonePanelInfo other) {
            // Merging the default instance changes nothing, so it returns early.
            if (other == ItemPreviewData.GroupZonePanelInfo.getDefaultInstance()) {
                return this;
            } else {
                if (other.hasMaxCellWidth()) {
                    this.setMaxCellWidth(other.getMaxCellWidth());
                }

                if (other.hasMinCellWidth()) {
                    this.setMinCellWidth(other.getMinCellWidth());
                }

                if (other.hasOriginalWidth()) {
                    this.setOriginalWidth(other.getOriginalWidth());
                }

                if (other.hasOriginalHeight()) {
                    this.setOriginalHeight(other.getOriginalHeight());
                }

                // Only a non-empty list is merged. An empty list on this side takes the other
                // message's immutable list by reference and clears bit 0x10, so the first
                // later write copies it.
                if (this.groupsAndZonesBuilder_ == null) {
                    if (!other.groupsAndZones_.isEmpty()) {
                        if (this.groupsAndZones_.isEmpty()) {
                            this.groupsAndZones_ = other.groupsAndZones_;
                            this.bitField0_ &= -17;
                        } else {
                            this.ensureGroupsAndZonesIsMutable();
                            this.groupsAndZones_.addAll(other.groupsAndZones_);
                        }

                        this.onChanged();
                    }
                } else if (!other.groupsAndZones_.isEmpty()) {
                    // An empty field builder is dropped in favour of the other list. It is
                    // rebuilt right away only when field builders are forced.
                    if (this.groupsAndZonesBuilder_.isEmpty()) {
                        this.groupsAndZonesBuilder_.dispose();
                        this.groupsAndZonesBuilder_ = null;
                        this.groupsAndZones_ = other.groupsAndZones_;
                        this.bitField0_ &= -17;
                        this.groupsAndZonesBuilder_ = ItemPreviewData.GroupZonePanelInfo.alwaysUseFieldBuilders ? this.getGroupsAndZonesFieldBuilder() : null;
                    } else {
                        this.groupsAndZonesBuilder_.addAllMessages(other.groupsAndZones_);
                    }
                }

                if (other.hasEnableDropShadow()) {
                    this.setEnableDropShadow(other.getEnableDropShadow());
                }

                // Unknown fields from the other message are kept, so fields this version does
                // not know survive a merge.
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }
        }

        /**
         * The message has no required fields, so every builder counts as initialized.
         */
        public final boolean isInitialized() {
            return true;
        }

        /**
         * On a parse error the partly read message is still merged in the finally block before
         * the exception goes on. Fields read before the error stay in this builder.
         */
        public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            Object parsedMessage = null;

            try {
                parsedMessage = (ItemPreviewData.GroupZonePanelInfo) ItemPreviewData.GroupZonePanelInfo.PARSER.parsePartialFrom(input, extensionRegistry);
            } catch (InvalidProtocolBufferException e) {
                parsedMessage = (ItemPreviewData.GroupZonePanelInfo) e.getUnfinishedMessage();
                throw e;
            } finally {
                if (parsedMessage != null) {
                    this.mergeFrom((ItemPreviewData.GroupZonePanelInfo) parsedMessage);
                }

            }

            return this;
        }

        public boolean hasMaxCellWidth() {
            return (this.bitField0_ & 1) == 1;
        }

        public int getMaxCellWidth() {
            return this.maxCellWidth_;
        }

        /**
         * Values are not range checked, so zero and negative widths are stored as given.
         */
        public Builder setMaxCellWidth(int value) {
            this.bitField0_ |= 1;
            this.maxCellWidth_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearMaxCellWidth() {
            this.bitField0_ &= -2;
            this.maxCellWidth_ = 0;
            this.onChanged();
            return this;
        }

        public boolean hasMinCellWidth() {
            return (this.bitField0_ & 2) == 2;
        }

        public int getMinCellWidth() {
            return this.minCellWidth_;
        }

        public Builder setMinCellWidth(int value) {
            this.bitField0_ |= 2;
            this.minCellWidth_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearMinCellWidth() {
            this.bitField0_ &= -3;
            this.minCellWidth_ = 0;
            this.onChanged();
            return this;
        }

        public boolean hasOriginalWidth() {
            return (this.bitField0_ & 4) == 4;
        }

        public int getOriginalWidth() {
            return this.originalWidth_;
        }

        public Builder setOriginalWidth(int value) {
            this.bitField0_ |= 4;
            this.originalWidth_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearOriginalWidth() {
            this.bitField0_ &= -5;
            this.originalWidth_ = 0;
            this.onChanged();
            return this;
        }

        public boolean hasOriginalHeight() {
            return (this.bitField0_ & 8) == 8;
        }

        public int getOriginalHeight() {
            return this.originalHeight_;
        }

        public Builder setOriginalHeight(int value) {
            this.bitField0_ |= 8;
            this.originalHeight_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearOriginalHeight() {
            this.bitField0_ &= -9;
            this.originalHeight_ = 0;
            this.onChanged();
            return this;
        }

        /**
         * Copy on write: the first change after sharing or building copies the list into a new
         * ArrayList and marks it owned with bit 0x10.
         */
        private void ensureGroupsAndZonesIsMutable() {
            if ((this.bitField0_ & 16) != 16) {
                this.groupsAndZones_ = new ArrayList<>(this.groupsAndZones_);
                this.bitField0_ |= 16;
            }

        }

        /**
         * Without a field builder this returns a read-only view, so callers must use the add,
         * set and remove methods to change the list.
         */
        public List<Filter.FilterNode> getGroupsAndZonesList() {
            return this.groupsAndZonesBuilder_ == null ? Collections.unmodifiableList(this.groupsAndZones_) : this.groupsAndZonesBuilder_.getMessageList();
        }

        public int getGroupsAndZonesCount() {
            return this.groupsAndZonesBuilder_ == null ? this.groupsAndZones_.size() : this.groupsAndZonesBuilder_.getCount();
        }

        public Filter.FilterNode getGroupsAndZones(int index) {
            return this.groupsAndZonesBuilder_ == null ? (Filter.FilterNode)this.groupsAndZones_.get(index) : (Filter.FilterNode)this.groupsAndZonesBuilder_.getMessage(index);
        }

        public Builder setGroupsAndZones(int index, Filter.FilterNode value) {
            if (this.groupsAndZonesBuilder_ == null) {
                // The null check guards only the plain-list path.
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureGroupsAndZonesIsMutable();
                this.groupsAndZones_.set(index, value);
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.setMessage(index, value);
            }

            return this;
        }

        /**
         * The nested builder is built at call time, so later changes to builderForValue are
         * not seen here.
         */
        public Builder setGroupsAndZones(int index, Filter.FilterNode.Builder builderForValue) {
            if (this.groupsAndZonesBuilder_ == null) {
                this.ensureGroupsAndZonesIsMutable();
                this.groupsAndZones_.set(index, builderForValue.build());
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.setMessage(index, builderForValue.build());
            }

            return this;
        }

        public Builder addGroupsAndZones(Filter.FilterNode value) {
            if (this.groupsAndZonesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureGroupsAndZonesIsMutable();
                this.groupsAndZones_.add(value);
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.addMessage(value);
            }

            return this;
        }

        public Builder addGroupsAndZones(int index, Filter.FilterNode value) {
            if (this.groupsAndZonesBuilder_ == null) {
                if (value == null) {
                    throw new NullPointerException();
                }

                this.ensureGroupsAndZonesIsMutable();
                this.groupsAndZones_.add(index, value);
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.addMessage(index, value);
            }

            return this;
        }

        public Builder addGroupsAndZones(Filter.FilterNode.Builder builderForValue) {
            if (this.groupsAndZonesBuilder_ == null) {
                this.ensureGroupsAndZonesIsMutable();
                this.groupsAndZones_.add(builderForValue.build());
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.addMessage(builderForValue.build());
            }

            return this;
        }

        public Builder addGroupsAndZones(int index, Filter.FilterNode.Builder builderForValue) {
            if (this.groupsAndZonesBuilder_ == null) {
                this.ensureGroupsAndZonesIsMutable();
                this.groupsAndZones_.add(index, builderForValue.build());
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.addMessage(index, builderForValue.build());
            }

            return this;
        }

        /**
         * Elements are appended in iteration order after the existing ones.
         */
        public Builder addAllGroupsAndZones(Iterable<? extends Filter.FilterNode> values) {
            if (this.groupsAndZonesBuilder_ == null) {
                this.ensureGroupsAndZonesIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.groupsAndZones_);
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.addAllMessages(values);
            }

            return this;
        }

        public Builder clearGroupsAndZones() {
            if (this.groupsAndZonesBuilder_ == null) {
                this.groupsAndZones_ = Collections.emptyList();
                this.bitField0_ &= -17;
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.clear();
            }

            return this;
        }

        /**
         * An index out of range throws from the list or from the field builder, and nothing is
         * removed.
         */
        public Builder removeGroupsAndZones(int index) {
            if (this.groupsAndZonesBuilder_ == null) {
                this.ensureGroupsAndZonesIsMutable();
                this.groupsAndZones_.remove(index);
                this.onChanged();
            } else {
                this.groupsAndZonesBuilder_.remove(index);
            }

            return this;
        }

        /**
         * Asking for an element builder moves the whole field into a RepeatedFieldBuilder for
         * good. After that, groupsAndZones_ stays null until clear() or a merge replaces it.
         */
        public Filter.FilterNode.Builder getGroupsAndZonesBuilder(int index) {
            return (Filter.FilterNode.Builder)this.getGroupsAndZonesFieldBuilder().getBuilder(index);
        }

        public Filter.FilterNodeOrBuilder getGroupsAndZonesOrBuilder(int index) {
            return this.groupsAndZonesBuilder_ == null ? (Filter.FilterNodeOrBuilder)this.groupsAndZones_.get(index) : (Filter.FilterNodeOrBuilder)this.groupsAndZonesBuilder_.getMessageOrBuilder(index);
        }

        public List<? extends Filter.FilterNodeOrBuilder> getGroupsAndZonesOrBuilderList() {
            return this.groupsAndZonesBuilder_ != null ? this.groupsAndZonesBuilder_.getMessageOrBuilderList() : Collections.unmodifiableList(this.groupsAndZones_);
        }

        /**
         * The new element starts as the FilterNode default instance and is appended at the
         * end.
         */
        public Filter.FilterNode.Builder addGroupsAndZonesBuilder() {
            return (Filter.FilterNode.Builder)this.getGroupsAndZonesFieldBuilder().addBuilder(Filter.FilterNode.getDefaultInstance());
        }

        public Filter.FilterNode.Builder addGroupsAndZonesBuilder(int index) {
            return (Filter.FilterNode.Builder)this.getGroupsAndZonesFieldBuilder().addBuilder(index, Filter.FilterNode.getDefaultInstance());
        }

        public List<Filter.FilterNode.Builder> getGroupsAndZonesBuilderList() {
            return this.getGroupsAndZonesFieldBuilder().getBuilderList();
        }

        /**
         * Hands the current list to the field builder, with bit 0x10 telling it whether it may
         * write to that list or must copy it first. Nulling groupsAndZones_ keeps one source
         * of truth, and every accessor checks which form is live.
         */
        private RepeatedFieldBuilder<Filter.FilterNode, Filter.FilterNode.Builder, Filter.FilterNodeOrBuilder> getGroupsAndZonesFieldBuilder() {
            if (this.groupsAndZonesBuilder_ == null) {
                this.groupsAndZonesBuilder_ = new RepeatedFieldBuilder<>(this.groupsAndZones_, (this.bitField0_ & 16) == 16, this.getParentForChildren(), this.isClean());
                this.groupsAndZones_ = null;
            }

            return this.groupsAndZonesBuilder_;
        }

        public boolean hasEnableDropShadow() {
            return (this.bitField0_ & 32) == 32;
        }

        public boolean getEnableDropShadow() {
            return this.enableDropShadow_;
        }

        public Builder setEnableDropShadow(boolean value) {
            this.bitField0_ |= 32;
            this.enableDropShadow_ = value;
            this.onChanged();
            return this;
        }

        public Builder clearEnableDropShadow() {
            // Clearing resets to the default of true rather than to false.
            this.bitField0_ &= -33;
            this.enableDropShadow_ = true;
            this.onChanged();
            return this;
        }
    }

    static {
      // The no-init constructor leaves the fields unset. initFields must follow so the default
      // instance reports enableDropShadow as true and an empty groupsAndZones list.
      defaultInstance = new GroupZonePanelInfo(true);
      defaultInstance.initFields();
    }
  }

  /**
   * The list getters and their OrBuilder counterparts expose the same elements. Indexed getters
   * throw when the index is outside 0 to count-1.
   * Read-only view shared by the message and its builder. Indexed getters of repeated fields
   * accept 0 up to count minus one.
   * Read-only view shared by a message and its builder. Each list getter has a Count and an index
   * form over the same elements.
   */
  public interface ContentSpecInfoOrBuilder
      extends MessageOrBuilder {

    List<ContentSpecProperty> 
        getContentSpecPropList();

    ContentSpecProperty getContentSpecProp(int index);

    int getContentSpecPropCount();

    List<? extends ContentSpecPropertyOrBuilder>
        getContentSpecPropOrBuilderList();

    ContentSpecPropertyOrBuilder getContentSpecPropOrBuilder(
        int index);

    List<KeywordScoresProperty> 
        getKeywordScorePropList();

    KeywordScoresProperty getKeywordScoreProp(int index);

    int getKeywordScorePropCount();

    List<? extends KeywordScoresPropertyOrBuilder>
        getKeywordScorePropOrBuilderList();

    KeywordScoresPropertyOrBuilder getKeywordScorePropOrBuilder(
        int index);

    boolean hasContentInfo();

    Contents.ContentInfo getContentInfo();

    Contents.ContentInfoOrBuilder getContentInfoOrBuilder();
  }

  /**
   * Message with two repeated lists and one optional ContentInfo. Instances come from PARSER or
   * from Builder.
   */
  public static final class ContentSpecInfo extends GeneratedMessage
      implements ContentSpecInfoOrBuilder {
    /**
     * parsePartialFrom does not check initialization. Decoding errors surface as
     * InvalidProtocolBufferException from the constructor.
     */
    public static Parser<ContentSpecInfo> PARSER = new AbstractParser<ContentSpecInfo>() {
      @Override
      public ContentSpecInfo parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws InvalidProtocolBufferException {
        return new ContentSpecInfo(input, extensionRegistry);
      }
    };

    private List<ContentSpecProperty> contentSpecProp_;
    private List<KeywordScoresProperty> keywordScoreProp_;
    private Contents.ContentInfo contentInfo_;
    /**
     * Presence and ownership flags for the fields above.
     */
    private int bitField0_;

    public static final int CONTENTSPECPROP_FIELD_NUMBER = 1;
    public static final int KEYWORDSCOREPROP_FIELD_NUMBER = 2;
    public static final int CONTENTINFO_FIELD_NUMBER = 3;
    private static final long serialVersionUID = 0L;
    private static final ContentSpecInfo defaultInstance;

    private final UnknownFieldSet unknownFields;
    private byte memoizedIsInitialized = -1;
    private int memoizedSerializedSize = -1;

    private ContentSpecInfo(GeneratedMessage.Builder<?> builder) {
      super(builder);
      this.unknownFields = builder.getUnknownFields();
    }

    private ContentSpecInfo(boolean noInit) {
      this.unknownFields = UnknownFieldSet.getDefaultInstance();
    }

    public static ContentSpecInfo getDefaultInstance() {
      return defaultInstance;
    }

    @Override
    public ContentSpecInfo getDefaultInstanceForType() {
      return defaultInstance;
    }

    @Override
    public final UnknownFieldSet getUnknownFields() {
      return this.unknownFields;
    }

    private ContentSpecInfo(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      initFields();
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
            case 10: {
              if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
                contentSpecProp_ = new ArrayList<ContentSpecProperty>();
                mutable_bitField0_ |= 0x00000001;
              }
              contentSpecProp_.add(input.readMessage(ContentSpecProperty.PARSER, extensionRegistry));
              break;
            }
            case 18: {
              if (!((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
                keywordScoreProp_ = new ArrayList<KeywordScoresProperty>();
                mutable_bitField0_ |= 0x00000002;
              }
              keywordScoreProp_.add(input.readMessage(KeywordScoresProperty.PARSER, extensionRegistry));
              break;
            }
            case 26: {
              Contents.ContentInfo.Builder subBuilder = null;
              if (((bitField0_ & 0x00000001) == 0x00000001)) {
                subBuilder = contentInfo_.toBuilder();
              }
              contentInfo_ = input.readMessage(Contents.ContentInfo.PARSER, extensionRegistry);
              if (subBuilder != null) {
                subBuilder.mergeFrom(contentInfo_);
                contentInfo_ = subBuilder.buildPartial();
              }
              bitField0_ |= 0x00000001;
              break;
            }
            default: {
              if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                done = true;
              }
              break;
            }
          }
        }
      } catch (InvalidProtocolBufferException e) {
        throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
        throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
      } finally {
        if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
          contentSpecProp_ = Collections.unmodifiableList(contentSpecProp_);
        }
        if (((mutable_bitField0_ & 0x00000002) == 0x00000002)) {
          keywordScoreProp_ = Collections.unmodifiableList(keywordScoreProp_);
        }
        this.unknownFields = unknownFields.build();
        makeExtensionsImmutable();
      }
    }

    public static final Descriptors.Descriptor getDescriptor() {
      return ItemPreviewData.internal_static_ContentSpecInfo_descriptor;
    }

    @Override
    protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
      return ItemPreviewData.internal_static_ContentSpecInfo_fieldAccessorTable
          .ensureFieldAccessorsInitialized(ContentSpecInfo.class, Builder.class);
    }

    @Override
    public Parser<ContentSpecInfo> getParserForType() {
      return PARSER;
    }

    @Override
    public List<ContentSpecProperty> getContentSpecPropList() {
      return contentSpecProp_;
    }

    @Override
    public List<? extends ContentSpecPropertyOrBuilder> getContentSpecPropOrBuilderList() {
      return contentSpecProp_;
    }

    @Override
    public int getContentSpecPropCount() {
      return contentSpecProp_.size();
    }

    @Override
    public ContentSpecProperty getContentSpecProp(int index) {
      return contentSpecProp_.get(index);
    }

    @Override
    public ContentSpecPropertyOrBuilder getContentSpecPropOrBuilder(
        int index) {
      return contentSpecProp_.get(index);
    }

    @Override
    public List<KeywordScoresProperty> getKeywordScorePropList() {
      return keywordScoreProp_;
    }

    @Override
    public List<? extends KeywordScoresPropertyOrBuilder> getKeywordScorePropOrBuilderList() {
      return keywordScoreProp_;
    }

    @Override
    public int getKeywordScorePropCount() {
      return keywordScoreProp_.size();
    }

    @Override
    public KeywordScoresProperty getKeywordScoreProp(int index) {
      return keywordScoreProp_.get(index);
    }

    @Override
    public KeywordScoresPropertyOrBuilder getKeywordScorePropOrBuilder(
        int index) {
      return keywordScoreProp_.get(index);
    }

    /**
     * In the message, contentInfo's presence is bit 0x1 (the repeated fields take no bit). The
     * builder keeps it in bit 0x4 and buildPartial moves it.
     */
    @Override
    public boolean hasContentInfo() {
      return ((bitField0_ & 0x00000001) == 0x00000001);
    }

    @Override
    public Contents.ContentInfo getContentInfo() {
      return contentInfo_;
    }

    @Override
    public Contents.ContentInfoOrBuilder getContentInfoOrBuilder() {
      return contentInfo_;
    }

    private void initFields() {
      contentSpecProp_ = Collections.emptyList();
      keywordScoreProp_ = Collections.emptyList();
      contentInfo_ = Contents.ContentInfo.getDefaultInstance();
    }

    @Override
    public final boolean isInitialized() {
      byte isInitialized = memoizedIsInitialized;
      if (isInitialized == 1) return true;
      if (isInitialized == 0) return false;

      memoizedIsInitialized = 1;
      return true;
    }

    @Override
    public void writeTo(CodedOutputStream output) throws IOException {
      getSerializedSize();
      for (int i = 0; i < contentSpecProp_.size(); i++) {
        output.writeMessage(1, contentSpecProp_.get(i));
      }
      for (int i = 0; i < keywordScoreProp_.size(); i++) {
        output.writeMessage(2, keywordScoreProp_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        output.writeMessage(3, contentInfo_);
      }
      getUnknownFields().writeTo(output);
    }

    @Override
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < contentSpecProp_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(1, contentSpecProp_.get(i));
      }
      for (int i = 0; i < keywordScoreProp_.size(); i++) {
        size += CodedOutputStream
          .computeMessageSize(2, keywordScoreProp_.get(i));
      }
      if (((bitField0_ & 0x00000001) == 0x00000001)) {
        size += CodedOutputStream
          .computeMessageSize(3, contentInfo_);
      }
      size += getUnknownFields().getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    @Override
    protected Object writeReplace() throws ObjectStreamException {
      return super.writeReplace();
    }

    public static ContentSpecInfo parseFrom(ByteString data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ContentSpecInfo parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ContentSpecInfo parseFrom(byte[] data)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data);
    }

    public static ContentSpecInfo parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return PARSER.parseFrom(data, extensionRegistry);
    }

    public static ContentSpecInfo parseFrom(InputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }

    public static ContentSpecInfo parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static ContentSpecInfo parseDelimitedFrom(InputStream input) throws IOException {
      return PARSER.parseDelimitedFrom(input);
    }

    public static ContentSpecInfo parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseDelimitedFrom(input, extensionRegistry);
    }

    public static ContentSpecInfo parseFrom(CodedInputStream input) throws IOException {
      return PARSER.parseFrom(input);
    }

    public static ContentSpecInfo parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
        throws IOException {
      return PARSER.parseFrom(input, extensionRegistry);
    }

    public static Builder newBuilder() { return Builder.create(); }
    @Override
    public Builder newBuilderForType() { return newBuilder(); }
    public static Builder newBuilder(ContentSpecInfo prototype) {
      return newBuilder().mergeFrom(prototype);
    }
    @Override
    public Builder toBuilder() { return newBuilder(this); }

    @Override
    protected Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
      Builder builder = new Builder(parent);
      return builder;
    }

    public static final class Builder extends
        GeneratedMessage.Builder<Builder>
       implements ContentSpecInfoOrBuilder {
      /**
       * Bit 0x1 and bit 0x2 mean the builder owns a mutable copy of contentSpecProp_ and
       * keywordScoreProp_ respectively. Bit 0x4 means contentInfo has been set.
       */
      private int bitField0_;
      /**
       * Each field builder is null until first requested. While null, the plain field holds the
       * value. Once created, it replaces the plain field.
       */
      private SingleFieldBuilder<Contents.ContentInfo, Contents.ContentInfo.Builder, Contents.ContentInfoOrBuilder> contentInfoBuilder_;
      private RepeatedFieldBuilder<ContentSpecProperty, ContentSpecProperty.Builder, ContentSpecPropertyOrBuilder> contentSpecPropBuilder_;
      private RepeatedFieldBuilder<KeywordScoresProperty, KeywordScoresProperty.Builder, KeywordScoresPropertyOrBuilder> keywordScorePropBuilder_;

      public static final Descriptors.Descriptor getDescriptor() {
        return ItemPreviewData.internal_static_ContentSpecInfo_descriptor;
      }

      @Override
      protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
        return ItemPreviewData.internal_static_ContentSpecInfo_fieldAccessorTable
            .ensureFieldAccessorsInitialized(ContentSpecInfo.class, Builder.class);
      }

      private Builder() {
        maybeForceBuilderInitialization();
      }

      private Builder(GeneratedMessage.BuilderParent parent) {
        super(parent);
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
        if (ContentSpecInfo.alwaysUseFieldBuilders) {
          getContentSpecPropFieldBuilder();
          getKeywordScorePropFieldBuilder();
          getContentInfoFieldBuilder();
        }
      }

      private static Builder create() {
        return new Builder();
      }

      @Override
      public Builder clear() {
        super.clear();
        if (contentSpecPropBuilder_ == null) {
          contentSpecProp_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
        } else {
          contentSpecPropBuilder_.clear();
        }
        if (keywordScorePropBuilder_ == null) {
          keywordScoreProp_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
        } else {
          keywordScorePropBuilder_.clear();
        }
        if (contentInfoBuilder_ == null) {
          contentInfo_ = Contents.ContentInfo.getDefaultInstance();
        } else {
          contentInfoBuilder_.clear();
        }
        bitField0_ = (bitField0_ & ~0x00000004);
        return this;
      }

      @Override
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      @Override
      public Descriptors.Descriptor getDescriptorForType() {
        return ItemPreviewData.internal_static_ContentSpecInfo_descriptor;
      }

      @Override
      public ContentSpecInfo getDefaultInstanceForType() {
        return ContentSpecInfo.getDefaultInstance();
      }

      @Override
      public ContentSpecInfo build() {
        ContentSpecInfo result = buildPartial();
        if (!result.isInitialized()) {
          throw newUninitializedMessageException(result);
        }
        return result;
      }

      /**
       * Owned lists are frozen and handed to the message, and their ownership bits are dropped,
       * so the next write here copies. Builder bit 0x4 (contentInfo) becomes message bit 0x1.
       */
      @Override
      public ContentSpecInfo buildPartial() {
        ContentSpecInfo result = new ContentSpecInfo(this);
        int from_bitField0_ = bitField0_;
        int to_bitField0_ = 0;
        if (contentSpecPropBuilder_ == null) {
          if (((bitField0_ & 0x00000001) == 0x00000001)) {
            contentSpecProp_ = java.util.Collections.unmodifiableList(contentSpecProp_);
            bitField0_ = (bitField0_ & ~0x00000001);
          }
          result.contentSpecProp_ = contentSpecProp_;
        } else {
          result.contentSpecProp_ = contentSpecPropBuilder_.build();
        }
        if (keywordScorePropBuilder_ == null) {
          if (((bitField0_ & 0x00000002) == 0x00000002)) {
            keywordScoreProp_ = java.util.Collections.unmodifiableList(keywordScoreProp_);
            bitField0_ = (bitField0_ & ~0x00000002);
          }
          result.keywordScoreProp_ = keywordScoreProp_;
        } else {
          result.keywordScoreProp_ = keywordScorePropBuilder_.build();
        }
        if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
          to_bitField0_ |= 0x00000001;
        }
        if (contentInfoBuilder_ == null) {
          result.contentInfo_ = contentInfo_;
        } else {
          result.contentInfo_ = contentInfoBuilder_.build();
        }
        result.bitField0_ = to_bitField0_;
        onBuilt();
        return result;
      }

      @Override
      public Builder mergeFrom(Message other) {
        if (other instanceof ContentSpecInfo) {
          return mergeFrom((ContentSpecInfo) other);
        } else {
          super.mergeFrom(other);
          return this;
        }
      }

      /**
       * Merging the default instance changes nothing, so it returns early. Otherwise repeated
       * fields are appended after the existing entries, and contentInfo is merged field by field
       * rather than replaced.
       */
      public Builder mergeFrom(ContentSpecInfo other) {
        if (other != ContentSpecInfo.getDefaultInstance()) {
          if (contentSpecPropBuilder_ == null) {
            if (!other.contentSpecProp_.isEmpty()) {
              // While this list is still empty, share the other message's list until a write needs a copy.
              if (contentSpecProp_.isEmpty()) {
                contentSpecProp_ = other.contentSpecProp_;
                // Clearing bit 0x1 marks the shared list as not owned, so the next write through
                // ensureContentSpecPropIsMutable copies it first. Without this, writes would alter
                // the other message's list.
                bitField0_ = (bitField0_ & ~0x00000001);
              } else {
                ensureContentSpecPropIsMutable();
                contentSpecProp_.addAll(other.contentSpecProp_);
              }
              onChanged();
            }
          } else if (!other.contentSpecProp_.isEmpty()) {
            // An empty field builder is dropped so the other message's list can be adopted
            // directly. It is rebuilt at once only when alwaysUseFieldBuilders is set, and
            // otherwise lazily on the next builder access.
            if (contentSpecPropBuilder_.isEmpty()) {
              contentSpecPropBuilder_.dispose();
              contentSpecPropBuilder_ = null;
              contentSpecProp_ = other.contentSpecProp_;
              bitField0_ = (bitField0_ & ~0x00000001);
              contentSpecPropBuilder_ = ContentSpecInfo.alwaysUseFieldBuilders
                  ? getContentSpecPropFieldBuilder() : null;
            } else {
              contentSpecPropBuilder_.addAllMessages(other.contentSpecProp_);
            }
          }
          // Same rules as contentSpecProp above, using ownership bit 0x2.
          if (keywordScorePropBuilder_ == null) {
            if (!other.keywordScoreProp_.isEmpty()) {
              if (keywordScoreProp_.isEmpty()) {
                keywordScoreProp_ = other.keywordScoreProp_;
                bitField0_ = (bitField0_ & ~0x00000002);
              } else {
                ensureKeywordScorePropIsMutable();
                keywordScoreProp_.addAll(other.keywordScoreProp_);
              }
              onChanged();
            }
          } else if (!other.keywordScoreProp_.isEmpty()) {
            if (keywordScorePropBuilder_.isEmpty()) {
              keywordScorePropBuilder_.dispose();
              keywordScorePropBuilder_ = null;
              keywordScoreProp_ = other.keywordScoreProp_;
              bitField0_ = (bitField0_ & ~0x00000002);
              keywordScorePropBuilder_ = ContentSpecInfo.alwaysUseFieldBuilders
                  ? getKeywordScorePropFieldBuilder() : null;
            } else {
              keywordScorePropBuilder_.addAllMessages(other.keywordScoreProp_);
            }
          }
          // Only a contentInfo the other message actually has is merged. An unset one leaves this
          // builder's value and bit 0x4 untouched.
          if (other.hasContentInfo()) {
            mergeContentInfo(other.getContentInfo());
          }
          mergeUnknownFields(other.getUnknownFields());
        }
        return this;
      }

      /**
       * No field is checked, so any builder state counts as initialized and build does not reject
       * missing values.
       */
      @Override
      public final boolean isInitialized() {
        return true;
      }

      @Override
      public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
          throws IOException {
        // If parsing fails partway, the finally block still merges whatever was read before the
        // error, and then the exception propagates. The builder therefore keeps the partial
        // fields.
        ContentSpecInfo parsedMessage = null;
        try {
          parsedMessage = ContentSpecInfo.PARSER.parsePartialFrom(input, extensionRegistry);
        } catch (InvalidProtocolBufferException e) {
          parsedMessage = (ContentSpecInfo) e.getUnfinishedMessage();
          throw e;
        } finally {
          if (parsedMessage != null) {
            mergeFrom(parsedMessage);
          }
        }
        return this;
      }

      private List<ContentSpecProperty> contentSpecProp_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write. Bit 0x1 set means contentSpecProp_ is a private ArrayList this builder may
       * modify. For example, after adopting another message's 3-element list (bit clear), the
       * first add copies those 3 entries, sets the bit, and then appends, giving 4.
       */
      private void ensureContentSpecPropIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          contentSpecProp_ = new ArrayList<ContentSpecProperty>(contentSpecProp_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Without a field builder this is a read-only view of the current list. A later
       * copy-on-write swaps in a new list, so a view taken earlier does not show later writes.
       */
      @Override
      public List<ContentSpecProperty> getContentSpecPropList() {
        return contentSpecPropBuilder_ == null ? java.util.Collections.unmodifiableList(contentSpecProp_)
            : contentSpecPropBuilder_.getMessageList();
      }

      @Override
      public int getContentSpecPropCount() {
        return contentSpecPropBuilder_ == null ? contentSpecProp_.size() : contentSpecPropBuilder_.getCount();
      }

      @Override
      public ContentSpecProperty getContentSpecProp(int index) {
        return contentSpecPropBuilder_ == null ? contentSpecProp_.get(index)
            : contentSpecPropBuilder_.getMessage(index);
      }

      /**
       * An out-of-range index throws IndexOutOfBoundsException from the list or the field builder.
       * Null is rejected before the list is touched.
       */
      public Builder setContentSpecProp(
          int index, ContentSpecProperty value) {
        if (contentSpecPropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContentSpecPropIsMutable();
          contentSpecProp_.set(index, value);
          onChanged();
        } else {
          contentSpecPropBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setContentSpecProp(
          int index, ContentSpecProperty.Builder builderForValue) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.set(index, builderForValue.build());
          onChanged();
        } else {
          contentSpecPropBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      /**
       * Null is rejected explicitly only in list mode. In field-builder mode the field builder
       * handles it.
       */
      public Builder addContentSpecProp(ContentSpecProperty value) {
        if (contentSpecPropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(value);
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addContentSpecProp(
          int index, ContentSpecProperty value) {
        if (contentSpecPropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(index, value);
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addContentSpecProp(
          ContentSpecProperty.Builder builderForValue) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(builderForValue.build());
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addContentSpecProp(
          int index, ContentSpecProperty.Builder builderForValue) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.add(index, builderForValue.build());
          onChanged();
        } else {
          contentSpecPropBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllContentSpecProp(
          Iterable<? extends ContentSpecProperty> values) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          AbstractMessageLite.Builder.addAll(
            values, contentSpecProp_);
          onChanged();
        } else {
          contentSpecPropBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Resets to the shared empty list and drops ownership, so the next write allocates a fresh
       * list. In field-builder mode the field builder stays in use.
       */
      public Builder clearContentSpecProp() {
        if (contentSpecPropBuilder_ == null) {
          contentSpecProp_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000001);
          onChanged();
        } else {
          contentSpecPropBuilder_.clear();
        }
        return this;
      }

      public Builder removeContentSpecProp(int index) {
        if (contentSpecPropBuilder_ == null) {
          ensureContentSpecPropIsMutable();
          contentSpecProp_.remove(index);
          onChanged();
        } else {
          contentSpecPropBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Any call that hands out nested builders switches this field permanently into field-builder
       * mode.
       */
      public ContentSpecProperty.Builder getContentSpecPropBuilder(int index) {
        return getContentSpecPropFieldBuilder().getBuilder(index);
      }

      @Override
      public ContentSpecPropertyOrBuilder getContentSpecPropOrBuilder(
          int index) {
        return contentSpecPropBuilder_ == null ? contentSpecProp_.get(index)
            : contentSpecPropBuilder_.getMessageOrBuilder(index);
      }

      @Override
      public List<? extends ContentSpecPropertyOrBuilder>
          getContentSpecPropOrBuilderList() {
        if (contentSpecPropBuilder_ != null) {
          return contentSpecPropBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(contentSpecProp_);
      }

      public ContentSpecProperty.Builder addContentSpecPropBuilder() {
        return getContentSpecPropFieldBuilder()
            .addBuilder(ContentSpecProperty.getDefaultInstance());
      }

      public ContentSpecProperty.Builder addContentSpecPropBuilder(int index) {
        return getContentSpecPropFieldBuilder()
            .addBuilder(index, ContentSpecProperty.getDefaultInstance());
      }

      public List<ContentSpecProperty.Builder> getContentSpecPropBuilderList() {
        return getContentSpecPropFieldBuilder().getBuilderList();
      }

      /**
       * Hands the current list to a new RepeatedFieldBuilder and nulls contentSpecProp_. From then
       * on every accessor must go through contentSpecPropBuilder_. The ownership bit tells the
       * field builder whether the list may be modified in place or must be copied first.
       */
      private RepeatedFieldBuilder<ContentSpecProperty, ContentSpecProperty.Builder, ContentSpecPropertyOrBuilder> getContentSpecPropFieldBuilder() {
        if (contentSpecPropBuilder_ == null) {
          contentSpecPropBuilder_ = new RepeatedFieldBuilder<>(contentSpecProp_,
              (bitField0_ & 0x00000001) == 0x00000001, getParentForChildren(), isClean());
          contentSpecProp_ = null;
        }
        return contentSpecPropBuilder_;
      }

      /**
       * Starts as the shared immutable empty list and is copied only on the first write.
       */
      private List<KeywordScoresProperty> keywordScoreProp_ =
        java.util.Collections.emptyList();
      /**
       * Copy-on-write for keywordScoreProp_, keyed on bit 0x2, with the same rules as
       * ensureContentSpecPropIsMutable.
       */
      private void ensureKeywordScorePropIsMutable() {
        if (!((bitField0_ & 0x00000002) == 0x00000002)) {
          keywordScoreProp_ = new ArrayList<KeywordScoresProperty>(keywordScoreProp_);
          bitField0_ |= 0x00000002;
        }
      }

      @Override
      public List<KeywordScoresProperty> getKeywordScorePropList() {
        return keywordScorePropBuilder_ == null ? java.util.Collections.unmodifiableList(keywordScoreProp_)
            : keywordScorePropBuilder_.getMessageList();
      }

      @Override
      public int getKeywordScorePropCount() {
        return keywordScorePropBuilder_ == null ? keywordScoreProp_.size() : keywordScorePropBuilder_.getCount();
      }

      @Override
      public KeywordScoresProperty getKeywordScoreProp(int index) {
        return keywordScorePropBuilder_ == null ? keywordScoreProp_.get(index)
            : keywordScorePropBuilder_.getMessage(index);
      }

      public Builder setKeywordScoreProp(
          int index, KeywordScoresProperty value) {
        if (keywordScorePropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.set(index, value);
          onChanged();
        } else {
          keywordScorePropBuilder_.setMessage(index, value);
        }
        return this;
      }

      public Builder setKeywordScoreProp(
          int index, KeywordScoresProperty.Builder builderForValue) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.set(index, builderForValue.build());
          onChanged();
        } else {
          keywordScorePropBuilder_.setMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addKeywordScoreProp(KeywordScoresProperty value) {
        if (keywordScorePropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(value);
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(value);
        }
        return this;
      }

      public Builder addKeywordScoreProp(
          int index, KeywordScoresProperty value) {
        if (keywordScorePropBuilder_ == null) {
          if (value == null) {
            throw new NullPointerException();
          }
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(index, value);
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(index, value);
        }
        return this;
      }

      public Builder addKeywordScoreProp(
          KeywordScoresProperty.Builder builderForValue) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(builderForValue.build());
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(builderForValue.build());
        }
        return this;
      }

      public Builder addKeywordScoreProp(
          int index, KeywordScoresProperty.Builder builderForValue) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.add(index, builderForValue.build());
          onChanged();
        } else {
          keywordScorePropBuilder_.addMessage(index, builderForValue.build());
        }
        return this;
      }

      public Builder addAllKeywordScoreProp(
          Iterable<? extends KeywordScoresProperty> values) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          AbstractMessageLite.Builder.addAll(
            values, keywordScoreProp_);
          onChanged();
        } else {
          keywordScorePropBuilder_.addAllMessages(values);
        }
        return this;
      }

      /**
       * Resets to the shared empty list and clears bit 0x2, so the next write copies.
       */
      public Builder clearKeywordScoreProp() {
        if (keywordScorePropBuilder_ == null) {
          keywordScoreProp_ = java.util.Collections.emptyList();
          bitField0_ = (bitField0_ & ~0x00000002);
          onChanged();
        } else {
          keywordScorePropBuilder_.clear();
        }
        return this;
      }

      public Builder removeKeywordScoreProp(int index) {
        if (keywordScorePropBuilder_ == null) {
          ensureKeywordScorePropIsMutable();
          keywordScoreProp_.remove(index);
          onChanged();
        } else {
          keywordScorePropBuilder_.remove(index);
        }
        return this;
      }

      /**
       * Switches keywordScoreProp permanently into field-builder mode.
       */
      public KeywordScoresProperty.Builder getKeywordScorePropBuilder(int index) {
        return getKeywordScorePropFieldBuilder().getBuilder(index);
      }

      @Override
      public KeywordScoresPropertyOrBuilder getKeywordScorePropOrBuilder(
          int index) {
        return keywordScorePropBuilder_ == null ? keywordScoreProp_.get(index)
            : keywordScorePropBuilder_.getMessageOrBuilder(index);
      }

      @Override
      public List<? extends KeywordScoresPropertyOrBuilder>
          getKeywordScorePropOrBuilderList() {
        if (keywordScorePropBuilder_ != null) {
          return keywordScorePropBuilder_.getMessageOrBuilderList();
        }
        return Collections.unmodifiableList(keywordScoreProp_);
      }

      public KeywordScoresProperty.Builder addKeywordScorePropBuilder() {
        return getKeywordScorePropFieldBuilder()
            .addBuilder(KeywordScoresProperty.getDefaultInstance());
      }

      public KeywordScoresProperty.Builder addKeywordScorePropBuilder(int index) {
        return getKeywordScorePropFieldBuilder()
            .addBuilder(index, KeywordScoresProperty.getDefaultInstance());
      }

      public List<KeywordScoresProperty.Builder> getKeywordScorePropBuilderList() {
        return getKeywordScorePropFieldBuilder().getBuilderList();
      }

      /**
       * Moves keywordScoreProp_ into the field builder and nulls it. The bit 0x2 value tells the
       * field builder whether the list is already owned.
       */
      private RepeatedFieldBuilder<KeywordScoresProperty, KeywordScoresProperty.Builder, KeywordScoresPropertyOrBuilder> getKeywordScorePropFieldBuilder() {
        if (keywordScorePropBuilder_ == null) {
          keywordScorePropBuilder_ = new RepeatedFieldBuilder<>(keywordScoreProp_,
              (bitField0_ & 0x00000002) == 0x00000002, getParentForChildren(), isClean());
          keywordScoreProp_ = null;
        }
        return keywordScorePropBuilder_;
      }

      /**
       * Holds the default instance until set. hasContentInfo depends only on bit 0x4, not on this
       * value.
       */
      private Contents.ContentInfo contentInfo_ = Contents.ContentInfo.getDefaultInstance();

      @Override
      public boolean hasContentInfo() {
        // Bit 0x4 records presence, so an explicitly set default-valued ContentInfo still reports
        // true.
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }

      @Override
      public Contents.ContentInfo getContentInfo() {
        return contentInfoBuilder_ == null ? contentInfo_ : contentInfoBuilder_.getMessage();
      }

      /**
       * Bit 0x4 is set in both branches so hasContentInfo reports presence whether or not a field
       * builder exists. Null is rejected only when no field builder exists.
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
        bitField0_ |= 0x00000004;
        return this;
      }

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

    static {
      defaultInstance = new ContentSpecInfo(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Read access shared by ContentSpecProperty and its builder: a presence check, a String getter
   * and a bytes getter for each of the three fields.
   * Each string field can be read as a String or as its raw ByteString encoding.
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
     * Immutable message with an optional int32 contentId (field 1, presence tracked in bitField0_)
     * and a repeated panelList (field 2).
     */
    public static final class ContentSpecialInfo extends GeneratedMessage implements ContentSpecialInfoOrBuilder {

        private int bitField0_;
        public static final int CONTENTID_FIELD_NUMBER = 1;
        private int contentId_;
        public static final int PANELLIST_FIELD_NUMBER = 2;
        private List<ContentPanelInfo> panelList_;
        private final UnknownFieldSet unknownFields;
        private byte memoizedIsInitialized;
        private int memoizedSerializedSize;
        private static final long serialVersionUID = 0L;
        public static Parser<ContentSpecialInfo> PARSER;
        private static final ContentSpecialInfo defaultInstance;

        /**
         * Fields are left at their defaults here. buildPartial assigns them right after
         * construction.
         */
        private ContentSpecialInfo(final GeneratedMessage.Builder<?> builder) {
            super(builder);
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Used only for the default instance. Fields stay unset until initFields runs.
         */
        private ContentSpecialInfo(final boolean noInit) {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static ContentSpecialInfo getDefaultInstance() {
            return ContentSpecialInfo.defaultInstance;
        }

        public ContentSpecialInfo getDefaultInstanceForType() {
            return ContentSpecialInfo.defaultInstance;
        }


        private ContentSpecialInfo(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.memoizedIsInitialized = -1;
            this.memoizedSerializedSize = -1;
            this.initFields();
            int mutable_bitField0_ = 0;
            final UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // A tag of 0 means the end of the input was reached.
                        case 0: {
                            done = true;
                            continue;
                        }
                        default: {
                            // Unrecognized fields are kept in unknownFields and written back out
                            // by writeTo. A false return, for example on an end-group tag, stops
                            // parsing.
                            if (!this.parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                                continue;
                            }
                            continue;
                        }
                        // Tag 8 is field 1 with varint wire type: (1 << 3) | 0 = 8.
                        case 8: {
                            this.bitField0_ |= 0x1;
                            this.contentId_ = input.readInt32();
                            continue;
                        }
                        // Tag 18 is field 2 with length-delimited wire type: (2 << 3) | 2 = 18.
                        // Each occurrence appends one panel, so repeated entries are kept in wire
                        // order and duplicates are not merged.
                        case 18: {
                            // the first panel replaces the shared empty list with a mutable one
                            if ((mutable_bitField0_ & 0x2) != 0x2) {
                                this.panelList_ = new ArrayList<ContentPanelInfo>();
                                mutable_bitField0_ |= 0x2;
                            }
                            this.panelList_.add(input.readMessage(ContentPanelInfo.PARSER, extensionRegistry));
                            continue;
                        }
                    }
                }
            }
            catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception.
                // Builder.mergeFrom(CodedInputStream, ...) recovers it with getUnfinishedMessage
                // and merges whatever fields were read before the error.
                throw e.setUnfinishedMessage(this);
            }
            catch (IOException e2) {
                throw new InvalidProtocolBufferException(e2.getMessage()).setUnfinishedMessage(this);
            }
            finally {
                // This runs in finally, so even a partly parsed message attached to a thrown
                // exception ends up with an unmodifiable list and built unknown fields. Without
                // it, the unfinished message would share a mutable ArrayList.
                if ((mutable_bitField0_ & 0x2) == 0x2) {
                    this.panelList_ = Collections.unmodifiableList(this.panelList_);
                }
                this.unknownFields = unknownFields.build();
                this.makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ItemPreviewData.internal_static_ContentSpecialInfo_descriptor;
        }

        protected FieldAccessorTable internalGetFieldAccessorTable() {
            return ItemPreviewData.internal_static_ContentSpecialInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ContentSpecialInfo.class, Builder.class);
        }

        public Parser<ContentSpecialInfo> getParserForType() {
            return ContentSpecialInfo.PARSER;
        }

        public final UnknownFieldSet getUnknownFields() {
            return this.unknownFields;
        }

        public boolean hasContentId() {
            return (this.bitField0_ & 0x1) == 0x1;
        }

        public int getContentId() {
            return this.contentId_;
        }

        public List<ContentPanelInfo> getPanelListList() {
            // Returned without a copy. The parsing constructor and buildPartial hand over either
            // the shared empty list or an unmodifiable one.
            return this.panelList_;
        }

        public List<? extends ContentPanelInfoOrBuilder> getPanelListOrBuilderList() {
            return this.panelList_;
        }

        public int getPanelListCount() {
            return this.panelList_.size();
        }

        public ContentPanelInfo getPanelList(final int index) {
            return this.panelList_.get(index);
        }

        public ContentPanelInfoOrBuilder getPanelListOrBuilder(final int index) {
            return this.panelList_.get(index);
        }

        private void initFields() {
            this.contentId_ = 0;
            this.panelList_ = Collections.emptyList();
        }

        /**
         * The memo byte means -1 unknown, 0 false, 1 true. No field here is required, so the check
         * always ends true.
         */
        public final boolean isInitialized() {
            final byte isInitialized = this.memoizedIsInitialized;
            if (isInitialized == 1) {
                return true;
            }
            if (isInitialized == 0) {
                return false;
            }
            this.memoizedIsInitialized = 1;
            return true;
        }

        public void writeTo(final CodedOutputStream output) throws IOException {
            // Computing the size first fills the memoized sizes before any bytes are written, so
            // the length prefixes written for nested messages come from cached values.
            this.getSerializedSize();
            if ((this.bitField0_ & 0x1) == 0x1) {
                output.writeInt32(1, this.contentId_);
            }
            for (int i = 0; i < this.panelList_.size(); ++i) {
                output.writeMessage(2, this.panelList_.get(i));
            }
            this.getUnknownFields().writeTo(output);
        }

        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((this.bitField0_ & 0x1) == 0x1) {
                // This counts one tag byte plus the varint. For example, contentId 300 takes 1 + 2
                // = 3 bytes, and any negative value takes 1 + 10 = 11.
                size += CodedOutputStream.computeInt32Size(1, this.contentId_);
            }
            for (int i = 0; i < this.panelList_.size(); ++i) {
                // This counts the tag, the length varint and the body. A 5-byte panel adds 1 + 1 +
                // 5 = 7.
                size += CodedOutputStream.computeMessageSize(2, this.panelList_.get(i));
            }
            size += this.getUnknownFields().getSerializedSize();
            // Caching the size is valid only because the message never changes after construction.
            // The value -1 means not yet computed.
            return this.memoizedSerializedSize = size;
        }

        /**
         * Java serialization uses GeneratedMessage's replacement form rather than these fields.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        public static ContentSpecialInfo parseFrom(final ByteString data) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data);
        }

        public static ContentSpecialInfo parseFrom(final ByteString data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ContentSpecialInfo parseFrom(final byte[] data) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data);
        }

        public static ContentSpecialInfo parseFrom(final byte[] data, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return ContentSpecialInfo.PARSER.parseFrom(data, extensionRegistry);
        }

        public static ContentSpecialInfo parseFrom(final InputStream input) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input);
        }

        public static ContentSpecialInfo parseFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Unlike parseFrom, this reads a varint length prefix first and returns null if the stream
         * ends before any byte.
         */
        public static ContentSpecialInfo parseDelimitedFrom(final InputStream input) throws IOException {
            return ContentSpecialInfo.PARSER.parseDelimitedFrom(input);
        }

        public static ContentSpecialInfo parseDelimitedFrom(final InputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return ContentSpecialInfo.PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ContentSpecialInfo parseFrom(final CodedInputStream input) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input);
        }

        public static ContentSpecialInfo parseFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
            return ContentSpecialInfo.PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        public static Builder newBuilder(final ContentSpecialInfo prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        protected Builder newBuilderForType(final BuilderParent parent) {
            final Builder builder = new Builder(parent);
            return builder;
        }

        static {
            ContentSpecialInfo.PARSER = new AbstractParser<ContentSpecialInfo>() {
                public ContentSpecialInfo parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                    return new ContentSpecialInfo(input, extensionRegistry);
                }
            };
            // The noInit constructor leaves panelList_ null. initFields must run before the
            // default instance is used, or getPanelListCount on it would throw.
            defaultInstance = new ContentSpecialInfo(true);
            ContentSpecialInfo.defaultInstance.initFields();
        }

        /**
         * Mutable builder. Bit 0x1 of bitField0_ marks contentId as set, and bit 0x2 marks
         * panelList_ as a private ArrayList. The panels live either in panelList_ or in
         * panelListBuilder_, never in both at once.
         */
        public static final class Builder extends GeneratedMessage.Builder<Builder> implements ContentSpecialInfoOrBuilder
        {
            private int bitField0_;
            private int contentId_;
            private List<ContentPanelInfo> panelList_;
            private RepeatedFieldBuilder<ContentPanelInfo, ContentPanelInfo.Builder, ContentPanelInfoOrBuilder> panelListBuilder_;

            public static final Descriptors.Descriptor getDescriptor() {
                return ItemPreviewData.internal_static_ContentSpecialInfo_descriptor;
            }

            protected FieldAccessorTable internalGetFieldAccessorTable() {
                return ItemPreviewData.internal_static_ContentSpecialInfo_fieldAccessorTable.ensureFieldAccessorsInitialized(ContentSpecialInfo.class, Builder.class);
            }

            private Builder() {
                this.panelList_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private Builder(final GeneratedMessage.BuilderParent parent) {
                super(parent);
                this.panelList_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                // With the global flag set, the field builder is created at once, so only the
                // field-builder paths are used.
                if (GeneratedMessage.alwaysUseFieldBuilders) {
                    this.getPanelListFieldBuilder();
                }
            }

            private static Builder create() {
                return new Builder();
            }

            public Builder clear() {
                super.clear();
                this.contentId_ = 0;
                // 0xFFFFFFFE clears bit 0x1 (contentId presence), and 0xFFFFFFFD clears bit 0x2
                // (list ownership).
                this.bitField0_ &= 0xFFFFFFFE;
                if (this.panelListBuilder_ == null) {
                    this.panelList_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                }
                else {
                    this.panelListBuilder_.clear();
                }
                return this;
            }

            public Builder clone() {
                // Cloning goes through buildPartial, which freezes the list, so both builders
                // start out sharing it until one of them copies.
                return create().mergeFrom(this.buildPartial());
            }

            public Descriptors.Descriptor getDescriptorForType() {
                return ItemPreviewData.internal_static_ContentSpecialInfo_descriptor;
            }

            public ContentSpecialInfo getDefaultInstanceForType() {
                return ContentSpecialInfo.getDefaultInstance();
            }

            public ContentSpecialInfo build() {
                final ContentSpecialInfo result = this.buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            public ContentSpecialInfo buildPartial() {
                final ContentSpecialInfo result = new ContentSpecialInfo(this);
                final int from_bitField0_ = this.bitField0_;
                // Only the presence bit 0x1 carries over to the message. Bit 0x2 describes list
                // ownership inside the builder and has no meaning in a built message.
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 0x1) == 0x1) {
                    to_bitField0_ |= 0x1;
                }
                // The value is copied even when it is unset. It is then 0, and hasContentId on the
                // result is false.
                result.contentId_ = this.contentId_;
                if (this.panelListBuilder_ == null) {
                    if ((this.bitField0_ & 0x2) == 0x2) {
                        // The built message and the builder now share one frozen list. Clearing
                        // bit 0x2 makes the next edit in the builder copy it first through
                        // ensurePanelListIsMutable, so edits never reach a built message.
                        this.panelList_ = Collections.unmodifiableList(this.panelList_);
                        this.bitField0_ &= 0xFFFFFFFD;
                    }
                    result.panelList_ = this.panelList_;
                }
                else {
                    result.panelList_ = this.panelListBuilder_.build();
                }
                result.bitField0_ = to_bitField0_;
                this.onBuilt();
                return result;
            }

            public Builder mergeFrom(final Message other) {
                if (other instanceof ContentSpecialInfo) {
                    return this.mergeFrom((ContentSpecialInfo)other);
                }
                super.mergeFrom(other);
                return this;
            }

            public Builder mergeFrom(final ContentSpecialInfo other) {
                // The identity check makes merging the shared default instance a no-op.
                if (other == ContentSpecialInfo.getDefaultInstance()) {
                    return this;
                }
                // Only a present contentId overrides this one, but an explicitly set 0 in other
                // does override it.
                if (other.hasContentId()) {
                    this.setContentId(other.getContentId());
                }
                if (this.panelListBuilder_ == null) {
                    if (!other.panelList_.isEmpty()) {
                        if (this.panelList_.isEmpty()) {
                            // The other message's list is adopted without copying. It is
                            // immutable, so bit 0x2 is cleared and the first local edit copies it.
                            this.panelList_ = other.panelList_;
                            this.bitField0_ &= 0xFFFFFFFD;
                        }
                        else {
                            this.ensurePanelListIsMutable();
                            this.panelList_.addAll(other.panelList_);
                        }
                        this.onChanged();
                    }
                }
                else if (!other.panelList_.isEmpty()) {
                    if (this.panelListBuilder_.isEmpty()) {
                        // When the field builder holds nothing, it is dropped and the other list
                        // is adopted directly, as in the plain-list branch. A field builder is
                        // only recreated when alwaysUseFieldBuilders is set.
                        this.panelListBuilder_.dispose();
                        this.panelListBuilder_ = null;
                        this.panelList_ = other.panelList_;
                        this.bitField0_ &= 0xFFFFFFFD;
                        this.panelListBuilder_ = (GeneratedMessage.alwaysUseFieldBuilders ? this.getPanelListFieldBuilder() : null);
                    }
                    else {
                        this.panelListBuilder_.addAllMessages(other.panelList_);
                    }
                }
                this.mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            public Builder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws IOException {
                ContentSpecialInfo parsedMessage = null;
                try {
                    parsedMessage = ContentSpecialInfo.PARSER.parsePartialFrom(input, extensionRegistry);
                }
                catch (InvalidProtocolBufferException e) {
                    parsedMessage = (ContentSpecialInfo)e.getUnfinishedMessage();
                    throw e;
                }
                finally {
                    // Merging happens in finally, so fields read before a parse error still land
                    // in this builder even though the exception is rethrown.
                    if (parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            public boolean hasContentId() {
                return (this.bitField0_ & 0x1) == 0x1;
            }

            public int getContentId() {
                return this.contentId_;
            }

            public Builder setContentId(final int value) {
                this.bitField0_ |= 0x1;
                this.contentId_ = value;
                this.onChanged();
                return this;
            }

            public Builder clearContentId() {
                this.bitField0_ &= 0xFFFFFFFE;
                this.contentId_ = 0;
                this.onChanged();
                return this;
            }

            /**
             * Copy-on-write: the list is copied only when it is still shared, meaning the empty
             * list, a built message's list or another message's list.
             */
            private void ensurePanelListIsMutable() {
                if ((this.bitField0_ & 0x2) != 0x2) {
                    this.panelList_ = new ArrayList<ContentPanelInfo>(this.panelList_);
                    this.bitField0_ |= 0x2;
                }
            }

            public List<ContentPanelInfo> getPanelListList() {
                if (this.panelListBuilder_ == null) {
                    // This is a read-only view, not a snapshot: later edits through this builder
                    // show up in it.
                    return Collections.unmodifiableList(this.panelList_);
                }
                return this.panelListBuilder_.getMessageList();
            }

            public int getPanelListCount() {
                if (this.panelListBuilder_ == null) {
                    return this.panelList_.size();
                }
                return this.panelListBuilder_.getCount();
            }

            public ContentPanelInfo getPanelList(final int index) {
                if (this.panelListBuilder_ == null) {
                    return this.panelList_.get(index);
                }
                return this.panelListBuilder_.getMessage(index);
            }

            public Builder setPanelList(final int index, final ContentPanelInfo value) {
                if (this.panelListBuilder_ == null) {
                    // Null is rejected here only on the plain-list path. The field-builder path
                    // leaves that to RepeatedFieldBuilder.
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensurePanelListIsMutable();
                    this.panelList_.set(index, value);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.setMessage(index, value);
                }
                return this;
            }

            public Builder setPanelList(final int index, final ContentPanelInfo.Builder builderForValue) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    // builderForValue.build() throws if the nested builder is not initialized,
                    // before anything in this list changes.
                    this.panelList_.set(index, builderForValue.build());
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.setMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addPanelList(final ContentPanelInfo value) {
                if (this.panelListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(value);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(value);
                }
                return this;
            }

            public Builder addPanelList(final int index, final ContentPanelInfo value) {
                if (this.panelListBuilder_ == null) {
                    if (value == null) {
                        throw new NullPointerException();
                    }
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(index, value);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(index, value);
                }
                return this;
            }

            public Builder addPanelList(final ContentPanelInfo.Builder builderForValue) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(builderForValue.build());
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(builderForValue.build());
                }
                return this;
            }

            public Builder addPanelList(final int index, final ContentPanelInfo.Builder builderForValue) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    this.panelList_.add(index, builderForValue.build());
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addMessage(index, builderForValue.build());
                }
                return this;
            }

            public Builder addAllPanelList(final Iterable<? extends ContentPanelInfo> values) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    AbstractMessageLite.Builder.addAll(values, this.panelList_);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.addAllMessages(values);
                }
                return this;
            }

            /**
             * Assigning the shared empty list, rather than clearing in place, leaves any
             * previously built message's list untouched.
             */
            public Builder clearPanelList() {
                if (this.panelListBuilder_ == null) {
                    this.panelList_ = Collections.emptyList();
                    this.bitField0_ &= 0xFFFFFFFD;
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.clear();
                }
                return this;
            }

            /**
             * This takes the int overload, so it removes by position and throws if the index is
             * out of range.
             */
            public Builder removePanelList(final int index) {
                if (this.panelListBuilder_ == null) {
                    this.ensurePanelListIsMutable();
                    this.panelList_.remove(index);
                    this.onChanged();
                }
                else {
                    this.panelListBuilder_.remove(index);
                }
                return this;
            }

            /**
             * Calling this, or any of the *Builder accessors below, switches the list permanently
             * to the field-builder mode.
             */
            public ContentPanelInfo.Builder getPanelListBuilder(final int index) {
                return this.getPanelListFieldBuilder().getBuilder(index);
            }

            public ContentPanelInfoOrBuilder getPanelListOrBuilder(final int index) {
                if (this.panelListBuilder_ == null) {
                    return this.panelList_.get(index);
                }
                return this.panelListBuilder_.getMessageOrBuilder(index);
            }

            public List<? extends ContentPanelInfoOrBuilder> getPanelListOrBuilderList() {
                if (this.panelListBuilder_ != null) {
                    return this.panelListBuilder_.getMessageOrBuilderList();
                }
                return Collections.unmodifiableList(this.panelList_);
            }

            public ContentPanelInfo.Builder addPanelListBuilder() {
                return this.getPanelListFieldBuilder().addBuilder(ContentPanelInfo.getDefaultInstance());
            }

            public ContentPanelInfo.Builder addPanelListBuilder(final int index) {
                return this.getPanelListFieldBuilder().addBuilder(index, ContentPanelInfo.getDefaultInstance());
            }

            public List<ContentPanelInfo.Builder> getPanelListBuilderList() {
                return this.getPanelListFieldBuilder().getBuilderList();
            }

            private RepeatedFieldBuilder<ContentPanelInfo, ContentPanelInfo.Builder, ContentPanelInfoOrBuilder> getPanelListFieldBuilder() {
                if (this.panelListBuilder_ == null) {
                    // Ownership of the list passes to the field builder here, and panelList_
                    // becomes null. From now on every accessor takes the panelListBuilder_ branch,
                    // so code must never read panelList_ directly once the builder exists. The
                    // boolean tells the field builder whether the list is already a private
                    // mutable copy (bit 0x2) or a shared one it must copy before editing.
                    this.panelListBuilder_ = new RepeatedFieldBuilder<ContentPanelInfo, ContentPanelInfo.Builder, ContentPanelInfoOrBuilder>(this.panelList_, (this.bitField0_ & 0x2) == 0x2, this.getParentForChildren(), this.isClean());
                    this.panelList_ = null;
                }
                return this.panelListBuilder_;
            }


        }
    }

  /**
   * has* reports whether the field was set. get* returns the value, or the default when the field
   * is unset.
   */
  public interface KeywordScoresPropertyOrBuilder
      extends MessageOrBuilder {

    boolean hasKeyword();

    String getKeyword();

    ByteString
        getKeywordBytes();

    boolean hasScore();

    ScoreRange getScore();
  }

    // A keyword together with its score range
    public static final class KeywordScoresProperty extends GeneratedMessage implements KeywordScoresPropertyOrBuilder {

        /**
         * These numbers must match the tags in the parsing constructor and the numbers passed to
         * writeTo and getSerializedSize.
         */
        public static final int KEYWORD_FIELD_NUMBER = 1;
        public static final int SCORE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;

        public static Parser<KeywordScoresProperty> PARSER = new AbstractParser<KeywordScoresProperty>() {
            @Override
            public KeywordScoresProperty parsePartialFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return new KeywordScoresProperty(input, extensionRegistry);
            }
        };

        /**
         * This instance is created before the static block below runs, so its fields are only set
         * by the initFields call there. The static block must stay after this declaration.
         */
        private static final KeywordScoresProperty defaultInstance = new KeywordScoresProperty(true);

        /**
         * -1 means not yet checked, 0 means false and 1 means true. This message has no required
         * fields, so the check always ends at true.
         */
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private int bitField0_;
        // Holds either a String or a ByteString
        private Object keyword_;
        private final UnknownFieldSet unknownFields;
        private ScoreRange score_;

        static {
            defaultInstance.initFields();
        }

        private KeywordScoresProperty(GeneratedMessage.Builder<?> builder) {
            super(builder);
            unknownFields = builder.getUnknownFields();
        }

        /**
         * The flag is never read; it only selects this overload, which skips initFields and has no
         * unknown fields.
         */
        private KeywordScoresProperty(boolean noInit) {
            unknownFields = UnknownFieldSet.getDefaultInstance();
        }

        public static KeywordScoresProperty getDefaultInstance() {
            return defaultInstance;
        }

        @Override
        public KeywordScoresProperty getDefaultInstanceForType() {
            return defaultInstance;
        }

        @Override
        public final UnknownFieldSet getUnknownFields() {
            return unknownFields;
        }

        private KeywordScoresProperty(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            initFields();
            UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
            try {
                boolean done = false;
                while (!done) {
                    int tag = input.readTag();
                    switch (tag) {
                        // Tag 0 means the input has no more bytes for this message.
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 with wire type 2, since (1 << 3) | 2 = 10. The bytes
                        // are stored undecoded, and UTF-8 decoding waits until getKeyword asks for
                        // it.
                        case 10: {
                            ByteString bs = input.readBytes();
                            bitField0_ |= 1;
                            keyword_ = bs;
                            break;
                        }
                        // Tag 16 is field 2 with wire type 0 (varint), since (2 << 3) | 0 = 16. If
                        // field numbers or types change, these case labels must change with them.
                        case 16: {
                            int rawValue = input.readEnum();
                            ScoreRange value = ScoreRange.valueOf(rawValue);
                            // An enum number this build does not know goes back under field 2 as a
                            // varint. That way it survives re-serialising, while hasScore stays
                            // false and getScore returns the default.
                            if (value == null) {
                                // Unrecognised enum values are kept as unknown fields
                                unknownFields.mergeVarintField(2, rawValue);
                            } else {
                                bitField0_ |= 2;
                                score_ = value;
                            }
                            break;
                        }
                        default:
                            // parseUnknownField returns false on an end-group tag, which ends this
                            // message the same way tag 0 does.
                            if (!parseUnknownField(input, unknownFields, extensionRegistry, tag)) {
                                done = true;
                            }
                            break;
                    }
                }
            } catch (InvalidProtocolBufferException e) {
                // The partly filled message is attached to the exception, so Builder.mergeFrom can
                // still merge the fields read before the failure.
                throw e.setUnfinishedMessage(this);
            } catch (IOException e) {
                throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
            } finally {
                // Unknown fields are built even when parsing fails, so the unfinished message
                // attached to the exception is never left with a half-made field set.
                this.unknownFields = unknownFields.build();
                makeExtensionsImmutable();
            }
        }

        public static final Descriptors.Descriptor getDescriptor() {
            return ItemPreviewData.internal_static_KeywordScoresProperty_descriptor;
        }

        @Override
        protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
            return ItemPreviewData.internal_static_KeywordScoresProperty_fieldAccessorTable.ensureFieldAccessorsInitialized(
                    KeywordScoresProperty.class, KeywordScoresProperty.Builder.class);
        }

        @Override
        public Parser<KeywordScoresProperty> getParserForType() {
            return PARSER;
        }

        @Override
        public boolean hasKeyword() {
            // Bit 1 marks keyword as present and bit 2 marks score. Builder and message use the
            // same layout, which buildPartial relies on.
            return (bitField0_ & 1) == 1;
        }

        @Override
        public String getKeyword() {
            Object ref = keyword_;
            if (ref instanceof String) {
                return (String) ref;
            }
            ByteString bs = (ByteString) ref;
            String s = bs.toStringUtf8();
            // The decoded String is cached only when the bytes are valid UTF-8. Otherwise the
            // original bytes are kept, so getKeywordBytes and writeTo still emit exactly what was
            // read.
            if (bs.isValidUtf8()) {
                keyword_ = s;
            }
            return s;
        }

        @Override
        public ByteString getKeywordBytes() {
            Object ref = keyword_;
            if (ref instanceof String) {
                // The encoded form replaces the String, so later size and write calls reuse it
                // instead of encoding again.
                ByteString b = ByteString.copyFromUtf8((String) ref);
                keyword_ = b;
                return b;
            }
            return (ByteString) ref;
        }

        @Override
        public boolean hasScore() {
            return (bitField0_ & 2) == 2;
        }

        @Override
        public ScoreRange getScore() {
            return score_;
        }

        /**
         * These are the values getters return when a field is absent. They must match the
         * Builder's field initialisers and clear().
         */
        private void initFields() {
            keyword_ = "";
            score_ = ScoreRange.Default;
        }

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
        public void writeTo(CodedOutputStream output) throws IOException {
            // The size is memoized before writing, so a length computed beforehand matches the
            // bytes written here.
            getSerializedSize();
            if ((bitField0_ & 1) == 1) {
                output.writeBytes(1, getKeywordBytes());
            }
            if ((bitField0_ & 2) == 2) {
                output.writeEnum(2, score_.getNumber());
            }
            // Unknown fields, including unrecognised score values, are written after the known
            // fields, so their position can differ from the input order.
            getUnknownFields().writeTo(output);
        }

        @Override
        public int getSerializedSize() {
            // -1 means the size has not been computed yet. Caching is sound because a built
            // message never changes. For example, keyword "ab" alone gives 1 tag byte + 1 length
            // byte + 2 data bytes = 4.
            int size = memoizedSerializedSize;
            if (size != -1) {
                return size;
            }
            size = 0;
            if ((bitField0_ & 1) == 1) {
                size += CodedOutputStream.computeBytesSize(1, getKeywordBytes());
            }
            if ((bitField0_ & 2) == 2) {
                size += CodedOutputStream.computeEnumSize(2, score_.getNumber());
            }
            size += getUnknownFields().getSerializedSize();
            memoizedSerializedSize = size;
            return size;
        }

        @Override
        protected Object writeReplace() throws ObjectStreamException {
            // Java serialization goes through the superclass, which replaces this object with its
            // protobuf-encoded form.
            return super.writeReplace();
        }

        public static KeywordScoresProperty parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KeywordScoresProperty parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KeywordScoresProperty parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static KeywordScoresProperty parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry)
                throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static KeywordScoresProperty parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static KeywordScoresProperty parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * A varint length prefix is read first, so several messages can share one stream.
         */
        public static KeywordScoresProperty parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static KeywordScoresProperty parseDelimitedFrom(InputStream input,
                ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static KeywordScoresProperty parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static KeywordScoresProperty parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry)
                throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static KeywordScoresProperty.Builder newBuilder() {
            return KeywordScoresProperty.Builder.create();
        }

        @Override
        public KeywordScoresProperty.Builder newBuilderForType() {
            return newBuilder();
        }

        public static KeywordScoresProperty.Builder newBuilder(KeywordScoresProperty prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        @Override
        public KeywordScoresProperty.Builder toBuilder() {
            return newBuilder(this);
        }

        @Override
        protected KeywordScoresProperty.Builder newBuilderForType(GeneratedMessage.BuilderParent parent) {
            KeywordScoresProperty.Builder builder = new KeywordScoresProperty.Builder(parent);
            return builder;
        }

        public static final class Builder extends GeneratedMessage.Builder<KeywordScoresProperty.Builder>
                implements KeywordScoresPropertyOrBuilder {

            private int bitField0_;
            private Object keyword_ = "";
            private ScoreRange score_ = ScoreRange.Default;

            public static final Descriptors.Descriptor getDescriptor() {
                return ItemPreviewData.internal_static_KeywordScoresProperty_descriptor;
            }

            @Override
            protected GeneratedMessage.FieldAccessorTable internalGetFieldAccessorTable() {
                return ItemPreviewData.internal_static_KeywordScoresProperty_fieldAccessorTable.ensureFieldAccessorsInitialized(
                        KeywordScoresProperty.class, KeywordScoresProperty.Builder.class);
            }

            private Builder() {
                maybeForceBuilderInitialization();
            }

            private Builder(GeneratedMessage.BuilderParent parent) {
                super(parent);
                maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                if (KeywordScoresProperty.alwaysUseFieldBuilders) {
                }
            }

            private static KeywordScoresProperty.Builder create() {
                return new KeywordScoresProperty.Builder();
            }

            @Override
            public KeywordScoresProperty.Builder clear() {
                super.clear();
                keyword_ = "";
                // Each value is reset together with its has bit, so hasKeyword and hasScore report
                // false afterwards.
                bitField0_ &= ~1;
                score_ = ScoreRange.Default;
                bitField0_ &= ~2;
                return this;
            }

            @Override
            public KeywordScoresProperty.Builder clone() {
                // buildPartial is used so a clone never throws for an uninitialised state.
                return create().mergeFrom(buildPartial());
            }

            @Override
            public Descriptors.Descriptor getDescriptorForType() {
                return ItemPreviewData.internal_static_KeywordScoresProperty_descriptor;
            }

            @Override
            public KeywordScoresProperty getDefaultInstanceForType() {
                return KeywordScoresProperty.getDefaultInstance();
            }

            @Override
            public KeywordScoresProperty build() {
                KeywordScoresProperty result = buildPartial();
                if (!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                }
                return result;
            }

            @Override
            public KeywordScoresProperty buildPartial() {
                KeywordScoresProperty result = new KeywordScoresProperty(this);
                // Values are copied whatever the has bits say, and only the has bits decide what
                // counts as present. keyword_ is shared as a reference, whether it holds a String
                // or a ByteString.
                int from_bitField0_ = bitField0_;
                int to_bitField0_ = 0;
                if ((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }
                result.keyword_ = keyword_;
                if ((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }
                result.score_ = score_;
                result.bitField0_ = to_bitField0_;
                onBuilt();
                return result;
            }

            @Override
            public KeywordScoresProperty.Builder mergeFrom(Message other) {
                if (other instanceof KeywordScoresProperty) {
                    return mergeFrom((KeywordScoresProperty) other);
                }
                super.mergeFrom(other);
                return this;
            }

            public KeywordScoresProperty.Builder mergeFrom(KeywordScoresProperty other) {
                // Merging the default instance changes nothing, so the identity check returns
                // early.
                if (other == KeywordScoresProperty.getDefaultInstance()) {
                    return this;
                }
                if (other.hasKeyword()) {
                    bitField0_ |= 1;
                    // The raw String or ByteString is copied across without decoding, which keeps
                    // invalid UTF-8 bytes unchanged.
                    keyword_ = other.keyword_;
                    onChanged();
                }
                if (other.hasScore()) {
                    setScore(other.getScore());
                }
                mergeUnknownFields(other.getUnknownFields());
                return this;
            }

            @Override
            public final boolean isInitialized() {
                return true;
            }

            @Override
            public KeywordScoresProperty.Builder mergeFrom(CodedInputStream input,
                    ExtensionRegistryLite extensionRegistry) throws IOException {
                // A failed parse still merges whatever was read before the exception is rethrown.
                // If the exception carries no message, nothing is merged.
                KeywordScoresProperty parsedMessage = null;
                try {
                    parsedMessage = KeywordScoresProperty.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException e) {
                    parsedMessage = (KeywordScoresProperty) e.getUnfinishedMessage();
                    throw e;
                } finally {
                    if (parsedMessage != null) {
                        mergeFrom(parsedMessage);
                    }
                }
                return this;
            }

            @Override
            public boolean hasKeyword() {
                return (bitField0_ & 1) == 1;
            }

            @Override
            public String getKeyword() {
                Object ref = keyword_;
                if (ref instanceof String) {
                    return (String) ref;
                }
                ByteString bs = (ByteString) ref;
                String s = bs.toStringUtf8();
                if (bs.isValidUtf8()) {
                    keyword_ = s;
                }
                return s;
            }

            @Override
            public ByteString getKeywordBytes() {
                Object ref = keyword_;
                if (ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String) ref);
                    keyword_ = b;
                    return b;
                }
                return (ByteString) ref;
            }

            public KeywordScoresProperty.Builder setKeyword(String value) {
                // Null is rejected, so keyword_ is never null and the instanceof casts in the
                // getters stay valid.
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                keyword_ = value;
                onChanged();
                return this;
            }

            public KeywordScoresProperty.Builder clearKeyword() {
                bitField0_ &= ~1;
                // The keyword resets to the default instance's value, the same as initFields.
                keyword_ = KeywordScoresProperty.getDefaultInstance().getKeyword();
                onChanged();
                return this;
            }

            public KeywordScoresProperty.Builder setKeywordBytes(ByteString value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 1;
                keyword_ = value;
                onChanged();
                return this;
            }

            @Override
            public boolean hasScore() {
                return (bitField0_ & 2) == 2;
            }

            @Override
            public ScoreRange getScore() {
                return score_;
            }

            /**
             * Null is rejected, so score_ always has a number for writeTo and getSerializedSize.
             */
            public KeywordScoresProperty.Builder setScore(ScoreRange value) {
                if (value == null) {
                    throw new NullPointerException();
                }
                bitField0_ |= 2;
                score_ = value;
                onChanged();
                return this;
            }

            public KeywordScoresProperty.Builder clearScore() {
                bitField0_ &= ~2;
                score_ = ScoreRange.Default;
                onChanged();
                return this;
            }
        }
    }
}

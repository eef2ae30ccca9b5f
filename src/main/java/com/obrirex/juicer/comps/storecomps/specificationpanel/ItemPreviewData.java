package com.obrirex.juicer.comps.storecomps.specificationpanel;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;

/**
 * Protobuf file descriptor, message descriptors and field accessor tables
 * for the item preview messages.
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
    private static com.google.protobuf.Descriptors.Descriptor
      internal_static_ContentSpecProperty_descriptor;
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
}

/*
 * Turns one ItemPreviewData.ContentPanelInfo proto into plain fields a panel view can read. The
 * constructor picks one list kind: a content list gives a ContentPanelListInfo of items, otherwise
 * a group zone gives a FilterPanelListInfo of filter roots, and with neither panelListInfo stays
 * null. Specification info is handled separately, so a panel can carry a list and specifications
 * together. The class is Parcelable, and writeToParcel and the Parcel constructor must keep
 * exactly the same field order and tags, since each reads back what the other wrote by position.
 */
package com.obrirex.juicer.comps.storecomps.specificationpanel;

import android.graphics.Point;
import android.os.Parcel;
import android.os.Parcelable;

import com.obrirex.juicer.filtering.model.ContentMetaData;
import com.obrirex.juicer.filtering.model.ContentTreeCreator;
import com.obrirex.juicer.filtering.model.FilterMetaData;
import com.obrirex.juicer.filtering.model.FilterTreeCreator;
import com.obrirex.juicer.filtering.tempfiles.Contents;
import com.obrirex.juicer.filtering.tempfiles.Filter;

import java.util.ArrayList;
import java.util.List;

/**
 * One panel of an item's preview (ItemPreviewData.ContentPanelInfo): the item's specifications, a
 * list of items, or a group of filters. The preview sets containerSize and childWidthRatio when it
 * lays the panel out.
 */
public class ContentPanelMetaData implements Parcelable {

    public String                                   panelName = "";
    public Filter.NodeDisplayType                   displayType = Filter.NodeDisplayType.eNoWidgt;
    public ItemPreviewData.PanelDisplayType         panelDisplayType = ItemPreviewData.PanelDisplayType.PanelType;
    public PanelListInfo                            panelListInfo = null;
    /**
     * Stays at the origin and full ratio until the preview lays the panel out; both are parcelled.
     */
    public Point                                    containerSize = new Point();
    public float                                    childWidthRatio = 1f;
    /** Null when the panel has no specifications. */
    public List<ContentPanelSpecProperty>           contentPanelSpecProperty = null;
    /** The item a specification panel describes. */
    public ContentMetaData                          contentMetaData = null;

    /** Keeps the panel's items' ContentProtoUserInfo alive, which they refer to weakly. */
    private final ContentMetaData.ContentProtoUserInfo mContentProtoUserInfo = new ContentMetaData.ContentProtoUserInfo();

    /**
     * Name and display types are copied first; the list and the specifications follow from
     * whichever parts the proto has.
     */
    public ContentPanelMetaData(ItemPreviewData.ContentPanelInfo panelInfo) {
        panelName = panelInfo.getPanelName();
        displayType = panelInfo.getDisplayType();
        panelDisplayType = panelInfo.getPanelDisplayType();

        // The content list is tested first, so a proto holding both a content list and a group
        // zone yields only the content list.
        if (panelInfo.hasContentList()) {
            ItemPreviewData.ContentListInfo contentList = panelInfo.getContentList();
            ContentPanelListInfo listInfo = new ContentPanelListInfo();
            // The items are built through _createContentInfo, so they share this panel's
            // mContentProtoUserInfo.
            listInfo.contentMetaData = _createContentInfo(contentList.getContentInfo());
            listInfo.minCols = contentList.getMinCol();
            listInfo.originalWidth = contentList.getOriginalWidth();
            listInfo.originalHeight = contentList.getOriginalHeight();
            panelListInfo = listInfo;
        } else if (panelInfo.hasGroupZoneInfo()) {
            ItemPreviewData.GroupZonePanelInfo groupZoneInfo = panelInfo.getGroupZoneInfo();
            FilterPanelListInfo listInfo = new FilterPanelListInfo();
            // Each group or zone node gets its own fresh FilterTreeCreator, with no node to graft
            // onto and no search term, so nothing is renamed or moved.
            for (Filter.FilterNode node : groupZoneInfo.getGroupsAndZonesList()) {
                // The returned map holds every node of that tree; only the node itself is taken
                // out, by its filterUniqueID, and its descendants stay reachable through its
                // children.
                listInfo.filterMetaDataArray.add(new FilterTreeCreator().createFilterInfoFromRootNode(node, null, null).get(node.getFilterUniqueID()));
            }
            listInfo.originalWidth = groupZoneInfo.getOriginalWidth();
            listInfo.originalHeight = groupZoneInfo.getOriginalHeight();
            panelListInfo = listInfo;
        }

        // Checked apart from the list, so the specifications and the described item can sit beside
        // either list kind.
        if (panelInfo.hasContentSpecInfo()) {
            ItemPreviewData.ContentSpecInfo specInfo = panelInfo.getContentSpecInfo();
            contentPanelSpecProperty = new ArrayList<>();
            for (ItemPreviewData.ContentSpecProperty property : specInfo.getContentSpecPropList()) {
                ContentPanelSpecProperty specProperty = new ContentPanelSpecProperty();
                specProperty.specName = property.getSpecName();
                specProperty.specValue = property.getSpecValue();
                contentPanelSpecProperty.add(specProperty);
            }
            List<ContentMetaData> described = _createContentInfo(specInfo.getContentInfo());
            // Only the first built item is kept as the described one; an empty result leaves
            // contentMetaData null.
            contentMetaData = described.isEmpty() ? null : described.get(0);
        }
    }

    private List<ContentMetaData> _createContentInfo(Contents.ContentInfo contentInfo) {
        List<ContentMetaData> contents = new ContentTreeCreator().createContentInfo(contentInfo, mContentProtoUserInfo);
        // A null from ContentTreeCreator becomes an empty list, so callers can test isEmpty or
        // take the first item without a null check.
        return (contents == null) ? new ArrayList<ContentMetaData>() : contents;
    }

    /** The width and height a panel's cells are designed for. */
    public static abstract class PanelListInfo {
        public int originalWidth = 0;
        public int originalHeight = 0;
    }

    public static class ContentPanelListInfo extends PanelListInfo {
        public List<ContentMetaData> contentMetaData = new ArrayList<>();
        /**
         * Both list kinds start at one column until the proto or the parcel sets minCols.
         */
        public int minCols = 1;
    }

    public static class FilterPanelListInfo extends PanelListInfo {
        public List<FilterMetaData> filterMetaDataArray = new ArrayList<>();
        public int minCols = 1;
    }

    public static class ContentPanelSpecProperty {
        public String specName = "";
        public String specValue = "";
    }

    // Parcelling: the fields in this order; the list info as its kind (0 none, 1 contents,
    // 2 filters) and then its fields.

    protected ContentPanelMetaData(Parcel in) {
        // Reads fields in the order writeToParcel writes them; any change on one side must be made
        // on the other.
        panelName = in.readString();
        // The enums travel as their proto numbers, written with getNumber and read back with
        // valueOf.
        displayType = Filter.NodeDisplayType.valueOf(in.readInt());
        panelDisplayType = ItemPreviewData.PanelDisplayType.valueOf(in.readInt());
        containerSize = in.readParcelable(Point.class.getClassLoader());
        childWidthRatio = in.readFloat();

        // The kind tag picks the list type; 0 leaves panelListInfo null and no sizes follow it in
        // the parcel.
        int listKind = in.readInt();
        if (listKind == 1) {
            ContentPanelListInfo listInfo = new ContentPanelListInfo();
            in.readTypedList(listInfo.contentMetaData, ContentMetaData.CREATOR);
            listInfo.minCols = in.readInt();
            panelListInfo = listInfo;
        } else if (listKind == 2) {
            FilterPanelListInfo listInfo = new FilterPanelListInfo();
            in.readTypedList(listInfo.filterMetaDataArray, FilterMetaData.CREATOR);
            listInfo.minCols = in.readInt();
            panelListInfo = listInfo;
        }
        // The design sizes are read only when a list was read, matching the writer, which writes
        // them only for a non-null list.
        if (panelListInfo != null) {
            panelListInfo.originalWidth = in.readInt();
            panelListInfo.originalHeight = in.readInt();
        }

        // A flag of 1 is followed by a count and then name/value pairs, while 0 leaves the
        // specifications null; this keeps a missing list apart from an empty one. Two
        // specifications are written as 1, 2, name, value, name, value.
        if (in.readInt() == 1) {
            contentPanelSpecProperty = new ArrayList<>();
            for (int count = in.readInt(); count > 0; count--) {
                ContentPanelSpecProperty specProperty = new ContentPanelSpecProperty();
                specProperty.specName = in.readString();
                specProperty.specValue = in.readString();
                contentPanelSpecProperty.add(specProperty);
            }
        }
        // The described item comes last and may be null, as writeParcelable allows.
        contentMetaData = in.readParcelable(ContentMetaData.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(panelName);
        dest.writeInt(displayType.getNumber());
        dest.writeInt(panelDisplayType.getNumber());
        // Point is itself Parcelable, so the container size is written whole.
        dest.writeParcelable(containerSize, flags);
        dest.writeFloat(childWidthRatio);

        // The tag written here, 1 for contents and 2 for filters, is the one the Parcel
        // constructor switches on.
        if (panelListInfo instanceof ContentPanelListInfo) {
            dest.writeInt(1);
            dest.writeTypedList(((ContentPanelListInfo) panelListInfo).contentMetaData);
            dest.writeInt(((ContentPanelListInfo) panelListInfo).minCols);
        } else if (panelListInfo instanceof FilterPanelListInfo) {
            dest.writeInt(2);
            dest.writeTypedList(((FilterPanelListInfo) panelListInfo).filterMetaDataArray);
            dest.writeInt(((FilterPanelListInfo) panelListInfo).minCols);
        } else {
            dest.writeInt(0);
        }
        // Sizes follow the list fields only when a list exists.
        if (panelListInfo != null) {
            dest.writeInt(panelListInfo.originalWidth);
            dest.writeInt(panelListInfo.originalHeight);
        }

        // A null list writes only the 0 flag, with no count.
        if (contentPanelSpecProperty != null) {
            dest.writeInt(1);
            dest.writeInt(contentPanelSpecProperty.size());
            for (ContentPanelSpecProperty specProperty : contentPanelSpecProperty) {
                dest.writeString(specProperty.specName);
                dest.writeString(specProperty.specValue);
            }
        } else {
            dest.writeInt(0);
        }
        dest.writeParcelable(contentMetaData, flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcel rebuilds panels through the Parcel constructor, so whatever it reads sets the fields.
     */
    public static final Creator<ContentPanelMetaData> CREATOR = new Creator<ContentPanelMetaData>() {
        @Override
        public ContentPanelMetaData createFromParcel(Parcel in) {
            return new ContentPanelMetaData(in);
        }

        @Override
        public ContentPanelMetaData[] newArray(int size) {
            return new ContentPanelMetaData[size];
        }
    };
}

/*
 * Models one node in a filter tree, holding its display text, ids, request, display and filter
 * types, layout flags, children, search suggestions, optional UI-creation settings and selection
 * state. Parent links are weak references, and set_selected keeps the parent's selected-children
 * list in step with this node's flag. getDisplayTypeOfThisInfo maps the node's stored display
 * type, often together with its first child's type and pageBreak, to the widget type to build.
 * isShoppingWindow decides whether a page-break container becomes a shopping window and records
 * that in filterUICreationInfo. The whole tree, children and selected children included, is
 * written to and read from a Parcel recursively in one fixed order.
 */
package com.obrirex.juicer.filtering.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrirex.juicer.filtering.tempfiles.Filter;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Name:    FILTERMETADATA
 * Purpose: FILTERMETADATA is the data of a single filter, including its children and display settings.
 */
public class FilterMetaData implements Parcelable {
     public String                                          name = "";
    public  String                                          superTitle = "";
    public  String                                          subtitle1 = "";
    public  String                                          subtitle2 = "";
    public  String                                          alternateTitle = "";
    public  String                                          filterUniqueID = "";
    public  String                                          linkPath = "";
    /**
     * Nullable. In a Parcel it is preceded by a 1/0 marker so that null survives the round trip,
     * the same scheme used for contentProtoNames, searchSuggestions and filterUICreationInfo.
     */
    public  ArrayList<SpecialInfo>                          specialInfoArray = null;
    public  Filter.RequestType                              requestType = Filter.RequestType.InvalidRequest;
    public  Filter.NodeDisplayType                          displayType = Filter.NodeDisplayType.eNoWidgt;
    public  Filter.JuicerFilterType                         filterType = Filter.JuicerFilterType.eDefaultFilter;
    public  boolean                                         haschildrenInOtherProto = false;
    public  boolean                                         isDefault = false;
    public  boolean                                         isLinkNode = false;
    public  boolean                                         pageBreak = false;
    public  boolean                                         shouldScrollHorizontal = true;
    public  boolean                                         shouldCenter = false;
    public  boolean                                         shouldDrawOutline = false;
    public  boolean                                         shouldUseLargeThumbs = false;
    public  boolean                                         hasSingleContent = false;
    public  boolean                                         isVisible = true;
    public  int                                             level = 0;
    public  int                                             filterID = 0;
    public  int                                             contentCount = 0;
    public  int                                             flags = 0;
    public  ArrayList<ContentMetaData.ContentProtoNamesInfo>  contentProtoNames = null;
    /**
     * Never null after construction. The helper methods call size() on it without a check, and the
     * Parcel constructor reads into this existing list.
     */
    public  ArrayList<FilterMetaData>                       children = new ArrayList<FilterMetaData>();//please keep this as instance variable.
    public  List<String>                                    searchSuggestions = null;
    public  FilterInfoForUICreation                         filterUICreationInfo = null;
    /**
     * Held weakly so a child does not keep its parent reachable. It is not parceled, so a node
     * rebuilt from a Parcel has no parent link until one is assigned.
     */
    public  WeakReference<FilterMetaData>                              parentFilterMetaData = null;

    private boolean                                         _selected = false;
    /**
     * Filled and emptied by the children's set_selected calls, not by this node.
     */
    private ArrayList<FilterMetaData>                       _selectedChildrens = new ArrayList<>();


    public FilterMetaData(){

    }

    /**
     * Reads fields in exactly the order writeToParcel writes them; any mismatch shifts every later
     * read.
     */
    public FilterMetaData(Parcel in) {
        name = in.readString();
        superTitle = in.readString();
        subtitle1 = in.readString();
        subtitle2 = in.readString();
        alternateTitle = in.readString();
        filterUniqueID = in.readString();
        linkPath = in.readString();

        // A marker of 1 means the list was present when written; otherwise the field keeps its
        // null default.
        if(in.readInt() == 1) {
            specialInfoArray = new ArrayList<>();
            in.readTypedList(specialInfoArray, SpecialInfo.CREATOR);
        }

        requestType = Filter.RequestType.valueOf(in.readInt());
        displayType = Filter.NodeDisplayType.valueOf(in.readInt());
        filterType = Filter.JuicerFilterType.valueOf(in.readInt());

        haschildrenInOtherProto = in.readByte() != 0;
        isDefault = in.readByte() != 0;
        isLinkNode = in.readByte() != 0;
        pageBreak = in.readByte() != 0;
        shouldScrollHorizontal = in.readByte() != 0;
        shouldCenter = in.readByte() != 0;
        shouldDrawOutline = in.readByte() != 0;
        shouldUseLargeThumbs = in.readByte() != 0;
        hasSingleContent = in.readByte() != 0;
        isVisible = in.readByte() != 0;
        flags = in.readInt();
        level = in.readInt();
        filterID = in.readInt();
        contentCount = in.readInt();

        if(in.readInt() == 1) {
            contentProtoNames = new ArrayList<>();
            in.readTypedList(contentProtoNames, ContentMetaData.ContentProtoNamesInfo.CREATOR);
        }

        // Children are read with this class's own CREATOR, so the whole subtree is rebuilt
        // recursively, but none of their parentFilterMetaData links are restored.
        in.readTypedList(children, CREATOR);

        if(in.readInt() == 1) {
            searchSuggestions = new ArrayList<>();
            // The suggestions are plain strings, so the untyped readList pairs with the writeList
            // used when writing.
            in.readList(searchSuggestions, ArrayList.class.getClassLoader());
        }

        if(in.readInt() == 1) {
            filterUICreationInfo = in.readParcelable(FilterInfoForUICreation.class.getClassLoader());
        }

        _selected = in.readByte() != 0;

        _selectedChildrens = new ArrayList<>();
        in.readTypedList(_selectedChildrens, CREATOR);
    }

    public static final Creator<FilterMetaData> CREATOR = new Creator<FilterMetaData>() {
        @Override
        public FilterMetaData createFromParcel(Parcel in) {
            return new FilterMetaData(in);
        }

        @Override
        public FilterMetaData[] newArray(int size) {
            return new FilterMetaData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The parameter flags shadows the field. The field is therefore written as this.flags, while
     * the parameter is passed on to writeParcelable.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(superTitle);
        dest.writeString(subtitle1);
        dest.writeString(subtitle2);
        dest.writeString(alternateTitle);
        dest.writeString(filterUniqueID);
        dest.writeString(linkPath);

        if(specialInfoArray != null) {
            dest.writeInt(1);
            dest.writeTypedList(specialInfoArray);
        } else {
            dest.writeInt(0);
        }

        // All three enum fields must be non-null here, since getNumber is called on each.
        dest.writeInt(requestType.getNumber());
        dest.writeInt(displayType.getNumber());
        dest.writeInt(filterType.getNumber());

        dest.writeByte((byte) (haschildrenInOtherProto ? 1 : 0));
        dest.writeByte((byte) (isDefault ? 1 : 0));
        dest.writeByte((byte) (isLinkNode ? 1 : 0));
        dest.writeByte((byte) (pageBreak ? 1 : 0));
        dest.writeByte((byte) (shouldScrollHorizontal ? 1 : 0));
        dest.writeByte((byte) (shouldCenter ? 1 : 0));
        dest.writeByte((byte) (shouldDrawOutline ? 1 : 0));
        dest.writeByte((byte) (shouldUseLargeThumbs ? 1 : 0));
        dest.writeByte((byte) (hasSingleContent ? 1 : 0));
        dest.writeByte((byte) (isVisible ? 1 : 0));
        dest.writeInt(this.flags);
        dest.writeInt(level);
        dest.writeInt(filterID);
        dest.writeInt(contentCount);

        if(contentProtoNames != null) {
            dest.writeInt(1);
            dest.writeTypedList(contentProtoNames);
        } else {
            dest.writeInt(0);
        }

        dest.writeTypedList(children);

        if(searchSuggestions != null) {
            dest.writeInt(1);
            dest.writeList(searchSuggestions);
        } else {
            dest.writeInt(0);
        }

        if(filterUICreationInfo != null)  {
            dest.writeInt(1);
            dest.writeParcelable(filterUICreationInfo, flags);
        } else {
            dest.writeInt(0);
        }

        dest.writeByte((byte) (_selected ? 1 : 0));

        dest.writeTypedList(_selectedChildrens);
    }

    public boolean is_selected() {
        return _selected;
    }


    /**
     * Setting true adds this node to the live parent's selected list once, and setting false
     * removes it. contains and remove use equals, which this class does not override, so matching
     * is by object identity. When the parent link is null or already cleared, only the local flag
     * changes.
     */
    public void set_selected(boolean _selected) {

        this._selected = _selected;
        if(_selected) {
            if(parentFilterMetaData != null && parentFilterMetaData.get() != null) {
                if(!parentFilterMetaData.get().get_selectedChildren().contains(this)) {
                    parentFilterMetaData.get().get_selectedChildren().add(this);
                }
            }
        } else {
            if(parentFilterMetaData != null && parentFilterMetaData.get() != null) {

                parentFilterMetaData.get().get_selectedChildren().remove(this);
            }
        }
    }

    public ArrayList<FilterMetaData> get_selectedChildren() {
        return _selectedChildrens;
    }

    /**
     * Maps the stored displayType to the widget type to build, starting from eNoWidgt, which any
     * type not listed below returns.
     */
    public Filter.NodeDisplayType getDisplayTypeOfThisInfo() {
        Filter.NodeDisplayType  displayType = Filter.NodeDisplayType.eNoWidgt;

        switch(this.displayType)
        {
            // For components and combos the first child decides. eFilterComp stays eFilterComp,
            // eFilterCombo becomes eNoWidgt, and any other type becomes eStandardContainer. That
            // includes having no children, because the helper then gives eNoWidgt.
            case eFilterComp:
            case eFilterCombo:
            {
                Filter.NodeDisplayType  enDispType = _getDisplayTypeOfFirstChildNode();
                switch(enDispType)
                {
                    case eFilterComp:
                        displayType = Filter.NodeDisplayType.eFilterComp;
                        break;
                    case eFilterCombo:
                        displayType = Filter.NodeDisplayType.eNoWidgt;
                        break;
                    default: displayType = Filter.NodeDisplayType.eStandardContainer; break;
                }
            }
            break;

            // Root and ribbon levels step down one level: a root becomes eRibbonType and a ribbon
            // type becomes eRibbonTabs.
            case eRootFilter : displayType = Filter.NodeDisplayType.eRibbonType;  break;
            case eRibbonType : displayType = Filter.NodeDisplayType.eRibbonTabs;  break;
            // Ribbon tabs follow the same first-child rule as components and combos.
            case eRibbonTabs :
            {
                Filter.NodeDisplayType  enDispType = _getDisplayTypeOfFirstChildNode();
                switch(enDispType)
                {
                    case eFilterComp:
                        displayType = Filter.NodeDisplayType.eFilterComp;
                        break;
                    case eFilterCombo:
                        displayType = Filter.NodeDisplayType.eNoWidgt;
                        break;
                    default: displayType = Filter.NodeDisplayType.eStandardContainer; break;
                }
                }
            break;

            // A header is built as a filter component; rotator compositions and special containers
            // keep their own type.
            case eFilterHeader :                {    displayType = Filter.NodeDisplayType.eFilterComp;} break;
            case eRotatorComposition :          {    displayType = Filter.NodeDisplayType.eRotatorComposition;}  break;
            case eSpecialContainer :            {    displayType = Filter.NodeDisplayType.eSpecialContainer; } break;
            case eStandardContainer:
            {
                _hasFilterChildren();
                displayType = Filter.NodeDisplayType.eStandardContainer;
            }
            break;

            // _hasFilterChildren is true when there are no children or the first child is
            // eFilterComp. With pageBreak that gives eFilterComp, e.g. for a childless cell with
            // pageBreak; otherwise the result is eSpecialContainer.
            case eSpecialContainerCell:
            {
                boolean bRetVal = _hasFilterChildren();

                if(bRetVal && pageBreak)
                    displayType = Filter.NodeDisplayType.eFilterComp;
                else
                    displayType = Filter.NodeDisplayType.eSpecialContainer;
            }
            break;

            // A rotator layer with single content is shown as a standard container, otherwise as a
            // filter component.
            case eRotatorLayer :
            {
                if(hasSingleContent)
                    displayType = Filter.NodeDisplayType.eStandardContainer;
                else
                    displayType = Filter.NodeDisplayType.eFilterComp;
            }
            break;

             case eBuyNowBanner :                {   displayType = Filter.NodeDisplayType.eBuyNowBanner; }   break;
             case eWidgetCollectionContainer:
                                                {   displayType = Filter.NodeDisplayType.eWidgetCollectionContainer; }  break;
             // Without pageBreak the result is eSeeAllNode. With pageBreak it is the first child's
             // stored display type, or eNoWidgt when there are no children.
             case eSeeAllNode:
             {
                displayType = Filter.NodeDisplayType.eSeeAllNode;
                if(pageBreak)
                    displayType = _getDisplayTypeOfFirstChildNode();
                switch(displayType)
                {
                    case eFilterComp:
                    if(filterType != Filter.JuicerFilterType.eReport)
                        displayType = Filter.NodeDisplayType.eFilterComp;
                        break;
                }
             }
             break;

             case eSpecialSearch:               {   displayType = Filter.NodeDisplayType.eNoWidgt; }    break;
             default:                        break;
        }

        return displayType;
    }


    /**
     * Only a standard container with pageBreak can be a shopping window; every other node gets
     * false. The result is written into filterUICreationInfo.isShoppingWindow, so here the stored
     * flag can only change from true to false. Expects filterUICreationInfo to be set, and in the
     * page-break case a live parent.
     */
    public boolean isShoppingWindow() {
        if(this.displayType == Filter.NodeDisplayType.eStandardContainer && pageBreak) {
            // Being the parent's only child rules out a shopping window.
            if(parentFilterMetaData.get().children.size() == 1) {
                filterUICreationInfo.isShoppingWindow = false;
            }

            // A maxNumOfRows of -1 also rules it out, even when the parent has several children.
            if(filterUICreationInfo.isShoppingWindow && filterUICreationInfo.maxNumOfRows == -1)
                filterUICreationInfo.isShoppingWindow = false;

        } else
            filterUICreationInfo.isShoppingWindow = false;

        return filterUICreationInfo.isShoppingWindow;
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
    }

    // converting filter to string
    @Override
    public String toString() {
        int childrenCount = 0;

        if(children != null) {
            childrenCount = children.size();
        }

        return  name + "->" + filterID + " | DisplayType->" + this.displayType + " | childrenCount->" + childrenCount + " | ContentCount->" + contentCount;
    }

    /**
     * Returns true for an empty list as well as when the first child is eFilterComp; only the
     * first child is examined.
     */
    private boolean _hasFilterChildren() {
        Boolean bRetVal = true;

        if (children.size() != 0) {
            FilterMetaData  pFirstChild = children.get(0);
            if (pFirstChild.displayType == Filter.NodeDisplayType.eFilterComp)
                bRetVal = true;
            else
                bRetVal = false;
        }

        return bRetVal;
    }

    /**
     * Returns the first child's stored displayType, not its mapped one, or eNoWidgt when there are
     * no children.
     */
    private Filter.NodeDisplayType _getDisplayTypeOfFirstChildNode()
    {
        Filter.NodeDisplayType    enDispType = Filter.NodeDisplayType.eNoWidgt;

        if(children.size() != 0 )
        {
            FilterMetaData pFirstChild = children.get(0);
            enDispType = pFirstChild.displayType;
        }
        return enDispType;
    }

    /**
     * Each constant carries an int code that fromInt maps back to the constant.
     */
    public enum JuicerFilterFlags {
        None(0),
        FamilyFilter(1),
        WebLink(2);

        private final int value;

        JuicerFilterFlags(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        /**
         * Any code other than 0, 1 or 2, e.g. fromInt(3), returns null, so callers must handle
         * null.
         */
        public static JuicerFilterFlags fromInt(int x) {
            switch(x) {
                case 0:
                    return None;
                case 1:
                    return FamilyFilter;
                case 2:
                    return WebLink;
            }

            return null;
        }

    }

    /**
     * A name/value pair tagged with a media type. It is parceled as name, value, then the media
     * type's number, and the Parcel constructor reads in that same order.
     */
    public static class SpecialInfo implements Parcelable {
        public Filter.JuicerStoreMediaType      mediaType;
        public String                           name;
        public String                           value;

        public SpecialInfo(){}

        public SpecialInfo(Parcel in) {
            name = in.readString();
            value = in.readString();
            mediaType = Filter.JuicerStoreMediaType.valueOf(in.readInt());
        }

        public static final Creator<SpecialInfo> CREATOR = new Creator<SpecialInfo>() {
            @Override
            public FilterMetaData.SpecialInfo createFromParcel(Parcel in) {
                return new FilterMetaData.SpecialInfo(in);
            }

            @Override
            public FilterMetaData.SpecialInfo[] newArray(int size) {
                return new FilterMetaData.SpecialInfo[size];
            }
        };

        @Override
        public int describeContents() {
              return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(value);
            // mediaType must be set before writing, since getNumber is called on it; the no-arg
            // constructor leaves it null.
            dest.writeInt(mediaType.getNumber());
        }
    }
}

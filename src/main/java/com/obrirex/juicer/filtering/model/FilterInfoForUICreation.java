/*
 * Holds the layout settings used to build a filter's UI and carries them across Android Parcels.
 * These settings cover row and cell-width limits, phone and tablet column ranges, heights, a
 * template name, a cell state and the original image size. The Parcel constructor and
 * writeToParcel move every field in one fixed order: ints, then boolean bytes, then strings, with
 * the state as its number. Any field added to one of them must be added to the other at the same
 * position, or every later read shifts.
 */
package com.obrirex.juicer.filtering.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrirex.juicer.filtering.tempfiles.ThumbNailCellCompData;

public class FilterInfoForUICreation implements Parcelable {
    public  int             maxNumOfRows        = 0;
    public  int             minNumOfRows        = 0;
    public  boolean         enableDropShadow    = false;
    public  boolean         allowEmptyRows      = false;
    public  boolean         shouldShowText      = false;
    public  boolean         shouldShowHeaderText= false;
    /**
     * Starts true; FilterMetaData.isShoppingWindow only ever overwrites it with false when it
     * decides the node is not a shopping window.
     */
    public  boolean         isShoppingWindow    = true;
    public  boolean         hasOriginalSizes    = false;
    public  int             minCellWidth        = 0;
    public  int             maxCellWidth        = 0;
    public  int             minSpecialColsPhone = 0;
    public  int             maxSpecialColsPhone = 0;
    public  int             minSpecialColsTablet= 0;
    public  int             maxSpecialColsTablet= 0;
    public  int             standardHeight      = 0;
    public  int             totalCompHeight     = 0;
    public  String          templateType        = "Layout_HD";
    public  ThumbNailCellCompData.ThumbnailCellCompState      state = ThumbNailCellCompData.ThumbnailCellCompState.enDefault;

    /**
     * Default original width is 200 while height is 0. Both are reached only through the accessors
     * below and travel in the Parcel right after the state.
     */
    private int             _originalWidth      = 200;
    private int             _originalHeight     = 0;
    public  String          customLayout        = "";


   /**
    * Leaves every field at its declared default, e.g. templateType "Layout_HD" and state
    * enDefault.
    */
   public FilterInfoForUICreation(){

    }

    public FilterInfoForUICreation(Parcel in) {
        maxNumOfRows = in.readInt();
        minNumOfRows = in.readInt();
        // Booleans travel as one byte each, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        enableDropShadow = in.readByte() != 0;
        allowEmptyRows = in.readByte() != 0;
        shouldShowText = in.readByte() != 0;
        shouldShowHeaderText = in.readByte() != 0;
        isShoppingWindow = in.readByte() != 0;
        hasOriginalSizes = in.readByte() != 0;
        minCellWidth = in.readInt();
        maxCellWidth = in.readInt();
        minSpecialColsPhone = in.readInt();
        maxSpecialColsPhone = in.readInt();
        minSpecialColsTablet = in.readInt();
        maxSpecialColsTablet = in.readInt();
        standardHeight = in.readInt();
        totalCompHeight = in.readInt();
        templateType = in.readString();
        // The state crosses the Parcel as its number, so valueOf must map each number produced by
        // getNumber back to the same constant.
        state = ThumbNailCellCompData.ThumbnailCellCompState.valueOf(in.readInt());
        _originalWidth = in.readInt();
        _originalHeight = in.readInt();
        customLayout = in.readString();
    }

    /**
     * Used by Parcel.readParcelable, including when FilterMetaData nests this object inside its
     * own Parcel.
     */
    public static final Creator<FilterInfoForUICreation> CREATOR = new Creator<FilterInfoForUICreation>() {
        @Override
        public FilterInfoForUICreation createFromParcel(Parcel in) {
            return new FilterInfoForUICreation(in);
        }

        @Override
        public FilterInfoForUICreation[] newArray(int size) {
            return new FilterInfoForUICreation[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(maxNumOfRows);
        dest.writeInt(minNumOfRows);
        dest.writeByte((byte) (enableDropShadow ? 1 : 0));
        dest.writeByte((byte) (allowEmptyRows ? 1 : 0));
        dest.writeByte((byte) (shouldShowText ? 1 : 0));
        dest.writeByte((byte) (shouldShowHeaderText ? 1 : 0));
        dest.writeByte((byte) (isShoppingWindow ? 1 : 0));
        dest.writeByte((byte) (hasOriginalSizes ? 1 : 0));
        dest.writeInt(minCellWidth);
        dest.writeInt(maxCellWidth);
        dest.writeInt(minSpecialColsPhone);
        dest.writeInt(maxSpecialColsPhone);
        dest.writeInt(minSpecialColsTablet);
        dest.writeInt(maxSpecialColsTablet);
        dest.writeInt(standardHeight);
        dest.writeInt(totalCompHeight);
        dest.writeString(templateType);
        // The state must not be null here, since getNumber is called on it.
        dest.writeInt(state.getNumber());
        dest.writeInt(_originalWidth);
        dest.writeInt(_originalHeight);
        dest.writeString(customLayout);
    }
    public int get_originalWidth() {
        return _originalWidth;
    }

    public void set_originalWidth(int _originalWidth) {
        this._originalWidth = _originalWidth;
    }

    public int get_originalHeight() {
        return _originalHeight;
    }

    public void set_originalHeight(int _originalHeight) {
        this._originalHeight = _originalHeight;
    }

    /**
     * Debug summary of a few fields only. A default object gives "OrigW= 200 OrigH= 0
     * MaxSpeColsPhone= 0 MinSpeColsPhone= 0", a newline, then "TemplateType= Layout_HD".
     */
    @Override
    public String toString() {
        return "OrigW= " + get_originalWidth() + " OrigH= " + get_originalHeight() + " MaxSpeColsPhone= " + maxSpecialColsPhone + " MinSpeColsPhone= " + minSpecialColsPhone + "\nTemplateType= " + templateType;

    }
}

/*
 * Holds the display and access data for one content item and carries it across Android parcels,
 * along with an attached ContentProtoUserInfo that links the item to its filter metadata and to
 * the proto it came from. The Parcel constructor reads fields back in exactly the order
 * writeToParcel writes them, so a field added to one must be added to the other at the same
 * position. ContentProtoNamesInfo records a proto's name, item count, download status and the
 * start and end positions of its items. ContentProtoDownloadStatus converts that status to and
 * from the int written to the parcel.
 */
package com.obrirex.juicer.filtering.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.obrirex.juicer.filtering.tempfiles.Contents;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;

public class ContentMetaData implements Parcelable {

    public String title;
    public String category;
    public String subCategory;
    public String superTitle;
    public String subTitle;
    public String subTitle2;
    public String activationKey;
    public HashMap<Contents.ImageType, List<String>> urlsDict;
    public int contentID;
    public Contents.JuicerPreviewType previewType;
    public boolean isTrainingTypeData;
    public boolean isPurchased;
    public boolean isLegacy;
    public Contents.DJPT.ProductType productType;
    public Contents.SellingType sellingType;
    public String protoPrice;
    public boolean hasAccessToCGContents;

    /**
     * Does not keep the user info alive: get() returns null once nothing holds it strongly.
     * Instances rebuilt from a parcel also hold it in the strong field below, and the no-argument
     * constructor leaves this field null.
     */
    public WeakReference<ContentProtoUserInfo> contentProtoUserInfo;

    // Keeps the unparceled user info reachable for as long as this instance lives.
    private ContentProtoUserInfo parceledContentProtoUserInfo;

    /**
     * Starts every text field as an empty string rather than null, while urlsDict starts null and
     * protoPrice and contentProtoUserInfo stay unset.
     */
    public ContentMetaData() {
        title = "";
        category = "";
        subCategory = "";
        superTitle = "";
        subTitle = "";
        subTitle2 = "";
        activationKey = "";
        urlsDict = null;
        contentID = 0;
        previewType = Contents.JuicerPreviewType.NoJuicerPreviewType;
        isTrainingTypeData = false;
        isPurchased = false;
        isLegacy = false;
        productType = Contents.DJPT.ProductType.None;
        sellingType = Contents.SellingType.None;
    }

    /**
     * Must read the same types in the same order as writeToParcel. protoPrice and
     * hasAccessToCGContents are not in the parcel either, so they come back as null and false.
     */
    public ContentMetaData(Parcel in) {
        // Fields not carried in the parcel keep their defaults
        isLegacy = false;
        productType = Contents.DJPT.ProductType.None;
        sellingType = Contents.SellingType.None;
        title = in.readString();
        category = in.readString();
        subCategory = in.readString();
        superTitle = in.readString();
        subTitle = in.readString();
        subTitle2 = in.readString();
        activationKey = in.readString();
        // readMap fills this map in place, so after unparceling urlsDict is always a map object,
        // never null.
        urlsDict = new HashMap<>();
        in.readMap(urlsDict, null);
        contentID = in.readInt();
        // Reads back the number that writeToParcel wrote with previewType.getNumber().
        previewType = Contents.JuicerPreviewType.valueOf(in.readInt());
        // Each boolean travels as one byte, 1 for true and 0 for false, and any non-zero byte
        // reads as true.
        isTrainingTypeData = in.readByte() != 0;
        isPurchased = in.readByte() != 0;
        // The unparceled object is also held strongly by this instance, so it is not collected
        // while this instance is reachable.
        parceledContentProtoUserInfo = (ContentProtoUserInfo) in.readParcelable(ContentProtoUserInfo.class.getClassLoader());
        contentProtoUserInfo = new WeakReference<>(parceledContentProtoUserInfo);
    }

    public static final Creator<ContentMetaData> CREATOR = new Creator<ContentMetaData>() {
        @Override
        public ContentMetaData createFromParcel(Parcel in) {
            return new ContentMetaData(in);
        }

        @Override
        public ContentMetaData[] newArray(int size) {
            return new ContentMetaData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(category);
        dest.writeString(subCategory);
        dest.writeString(superTitle);
        dest.writeString(subTitle);
        dest.writeString(subTitle2);
        dest.writeString(activationKey);
        dest.writeMap(urlsDict);
        dest.writeInt(contentID);
        dest.writeInt(previewType.getNumber());
        dest.writeByte((byte) (isTrainingTypeData ? 1 : 0));
        dest.writeByte((byte) (isPurchased ? 1 : 0));
        // Writes whatever the weak reference holds at this moment, using the same flags. If it has
        // been cleared, null is written and the reader's user info comes back null.
        dest.writeParcelable(contentProtoUserInfo.get(), flags);
    }

    @Override
    public String toString() {
        return "title=" + title + ", contentId=" + contentID;
    }

    /**
     * Pairs the filter metadata with the proto naming info that every ContentMetaData built from
     * one proto points at. Both start null and are parceled filter metadata first.
     */
    public static class ContentProtoUserInfo implements Parcelable {
        public ContentProtoUserInfo(Parcel in) {
            filterMetaData = in.readParcelable(FilterMetaData.class.getClassLoader());
            contentProtoNamesInfo = in.readParcelable(ContentProtoNamesInfo.class.getClassLoader());
        }

        public static final Creator<ContentProtoUserInfo> CREATOR = new Creator<ContentProtoUserInfo>() {
            @Override
            public ContentProtoUserInfo createFromParcel(Parcel in) {
                return new ContentProtoUserInfo(in);
            }

            @Override
            public ContentProtoUserInfo[] newArray(int size) {
                return new ContentProtoUserInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeParcelable(filterMetaData, flags);
            out.writeParcelable(contentProtoNamesInfo, flags);
        }

        public ContentProtoUserInfo() {
        }

        public FilterMetaData filterMetaData = null;
        public ContentProtoNamesInfo contentProtoNamesInfo = null;
    }

    /**
     * Describes one proto within a filter. ContentTreeCreator keeps endIndex equal to startIndex
     * plus contentCount, so consecutive protos occupy consecutive position ranges.
     */
    public static class ContentProtoNamesInfo implements Parcelable {
        public ContentProtoNamesInfo(Parcel in) {
            protoName = in.readString();
            contentCount = in.readInt();
            // The status travels as its int value and is turned back into the status by fromInt.
            contentProtoDownloadStatus = ContentProtoDownloadStatus.fromInt(in.readInt());
            startIndex = in.readInt();
            endIndex = in.readInt();
        }

        public static final Creator<ContentProtoNamesInfo> CREATOR = new Creator<ContentProtoNamesInfo>() {
            @Override
            public ContentProtoNamesInfo createFromParcel(Parcel in) {
                return new ContentProtoNamesInfo(in);
            }

            @Override
            public ContentProtoNamesInfo[] newArray(int size) {
                return new ContentProtoNamesInfo[size];
            }
        };

        public int describeContents() {
            return 0;
        }

        public void writeToParcel(Parcel out, int flags) {
            out.writeString(protoName);
            out.writeInt(contentCount);
            out.writeInt(contentProtoDownloadStatus.getValue());
            out.writeInt(startIndex);
            out.writeInt(endIndex);
        }

        public ContentProtoNamesInfo() {
        }

        public String protoName = "";
        public int contentCount = 0;
        public ContentProtoDownloadStatus contentProtoDownloadStatus = ContentProtoDownloadStatus.eContentProtoNotDownloaded;
        public int startIndex = 0;
        public int endIndex = 0;

        public String toString() {
            return protoName + " ContentCount: " + contentCount +
                    " Status: " + contentProtoDownloadStatus + "\n"
                    + "StartIndex: " + startIndex + " EndIndex: " + endIndex;
        }
    }

    public enum ContentProtoDownloadStatus {
        eContentProtoNotDownloaded(0), eContentProtoDownloading(1), eContentProtoDownloaded(2);

        private final int value;

        ContentProtoDownloadStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return this.value;
        }

        /**
         * Inverse of getValue for 0, 1 and 2; any other number returns null rather than throwing.
         */
        public static ContentProtoDownloadStatus fromInt(int x) {
            switch (x) {
                case 0:
                    return eContentProtoNotDownloaded;
                case 1:
                    return eContentProtoDownloading;
                case 2:
                    return eContentProtoDownloaded;
                default:
                    return null;
            }
        }
    }
}

/*
 * Holds the fields of a status update (message, media path and preview type, post type, blog link,
 * include and exclude profile tags, post and comment ids, flags, image format, private user name
 * and debug flags) and flattens them to a Parcel so the object can be passed between Android
 * components. writeToParcel and CREATOR.createFromParcel must write and read the fields in exactly
 * the same order and types, or every later field is misread. Blog data is held twice: as a
 * CommunityModel.BlogData and as a private parcelable copy that setBlogData builds. Only the copy
 * is written, and the reader turns it back into a BlogData.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

import com.obrirex.juicer.comps.communitycomps.controller.UpdateStatusActivity;

import java.util.ArrayList;
import java.util.List;

public class UpdateStatusParcelable implements Parcelable {

    /**
     * Defaults to UpdateStatusTypeNone rather than null, because writeToParcel calls getValue() on
     * it. A null passed to setUpdateStatusType would make writeToParcel throw.
     */
    private UpdateStatusActivity.UpdateStatusType mUpdateStatusType = UpdateStatusActivity.UpdateStatusType.UpdateStatusTypeNone;
    private String mMessage;
    private int mMediaPreviewType;
    private String mMediaPath;
    private int mPostType;
    /**
     * Parcelled form of mBlogData. It is filled only by setBlogData and by createFromParcel, and
     * it is the one of the two that writeToParcel writes.
     */
    private BlogDataParcelable mBlogDataParcelable;
    private CommunityModel.BlogData mBlogData;
    private List<String> mIncludeProfileTags;
    private List<String> mExcludeProfileTags;

    private boolean isAdminNote;
    private String mPostId;
    private String mCommentId;

    private boolean isPrivatePost;

    private Bitmap.CompressFormat mImageType;

    private String mPrivateUserName;
    private boolean mIsDebugRelated;
    private boolean mShouldEnableDebugPopUp;

    public void setUpdateStatusType(UpdateStatusActivity.UpdateStatusType type) {
        mUpdateStatusType = type;
    }

    public UpdateStatusActivity.UpdateStatusType getUpdateStatusType() {
        return mUpdateStatusType;
    }

    public void setMessage(String message) {
        mMessage = message;
    }

    public String getMessage() {
        return mMessage;
    }



    public void setMediaPreviewType(int mediaPreviewType) {
        mMediaPreviewType = mediaPreviewType;
    }

    public int getMediaPreviewType() {
        return mMediaPreviewType;
    }

    /**
     * Only stores the path; nothing here checks that the file exists.
     */
    public void setMediaPath(String mediaPath) {

        mMediaPath = mediaPath;
    }

    public String getMediaPath() {
        return mMediaPath;
    }

    public void setPostType(int type) {

        mPostType = type;
    }

    public int getPostType() {
        return mPostType;
    }

    /**
     * A new BlogDataParcelable is built only for a non-null argument. It copies url, title and
     * summary at call time, so later changes to the fields of blogData are not parcelled.
     */
    public void setBlogData(CommunityModel.BlogData blogData) {

        mBlogData = blogData;

        if (mBlogData != null) {

            mBlogDataParcelable = new BlogDataParcelable();
            mBlogDataParcelable.setUrl(mBlogData.url);
            mBlogDataParcelable.setTitle(mBlogData.title);
            mBlogDataParcelable.setSummary(mBlogData.summary);
        }
    }

    public CommunityModel.BlogData getBlogData() {
        return mBlogData;
    }

    /**
     * The caller's list is kept by reference, not copied. writeStringList later writes each
     * element as a String, so the list should hold only Strings.
     */
    public void setIncludeProfileTags(ArrayList tags) {
        mIncludeProfileTags = tags;
    }

    public List<String> getIncludeProfileTags() {
        return mIncludeProfileTags;
    }

    public void setExcludeProfileTags(ArrayList tags) {
        mExcludeProfileTags = tags;
    }

    public List<String> getExcludeProfileTags() {
        return mExcludeProfileTags;
    }

    public void setAdminNote(boolean isAdminNote) {
        this.isAdminNote = isAdminNote;

    }

    public boolean isAdminNote() {
        return isAdminNote;
    }

    public void setPostId(String id) {
        mPostId = id;
    }

    public String getPostId() {
        return mPostId;
    }

    public void setCommentId(String id) {
        mCommentId = id;
    }

    public String getCommentId() {
        return mCommentId;
    }

    public void setPrivatePost(boolean isPrivatePost) {

        this.isPrivatePost = isPrivatePost;
    }

    public boolean isPrivatePost() {
        return isPrivatePost;
    }

    public void setmImageType(Bitmap.CompressFormat mImageType) {
        this.mImageType = mImageType;
    }

    public Bitmap.CompressFormat getmImageType() {
        return mImageType;
    }

    public String getPrivateUserName() {
        return mPrivateUserName;
    }

    public void setPrivateUserName(String name) {
        mPrivateUserName = name;
    }

    public void setIsDebugRelated(boolean isDebugRelated) {

        mIsDebugRelated = isDebugRelated;
    }


    public boolean isDebugRelated() {
        return mIsDebugRelated;
    }

    public void setShouldEnableDebugPopUp(boolean shouldEnableDebugPopUp) {

        mShouldEnableDebugPopUp = shouldEnableDebugPopUp;
    }

    public boolean getShouldEnableDebugPopUp() {
        return mShouldEnableDebugPopUp;
    }

    /**
     * Returns 0 because no field holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Every boolean goes out as one byte (1 or 0), and enums go out as ints. createFromParcel
     * reads the same sequence back, field for field.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written through getValue() and read back through UpdateStatusType.fromInt, not by enum
        // ordinal.
        dest.writeInt(mUpdateStatusType.getValue());
        dest.writeString(mMessage);
        dest.writeInt(mMediaPreviewType);
        dest.writeString(mMediaPath);
        dest.writeInt(mPostType);
        // writeParcelable records the class name ahead of the three strings, or a null marker when
        // no blog data was set.
        dest.writeParcelable(mBlogDataParcelable, flags);
        dest.writeStringList(mIncludeProfileTags);
        dest.writeStringList(mExcludeProfileTags);
        dest.writeByte((byte) (isAdminNote ? 1 : 0));
        dest.writeString(mPostId);
        dest.writeString(mCommentId);
        dest.writeByte((byte) (isPrivatePost ? 1 : 0));

        // A missing image type is written as ordinal 0
        if(mImageType != null) {
            dest.writeInt(mImageType.ordinal());
        }
        else {

            dest.writeInt(0);
        }
        dest.writeString(mPrivateUserName);
        dest.writeByte((byte) (mIsDebugRelated ? 1 : 0));
        dest.writeByte((byte) (mShouldEnableDebugPopUp ? 1 : 0));
    }

    /**
     * Android looks up this static field by the name CREATOR to rebuild the object from a Parcel.
     */
    public static final Parcelable.Creator<UpdateStatusParcelable> CREATOR = new Creator<UpdateStatusParcelable>() {

        @Override
        public UpdateStatusParcelable createFromParcel(Parcel source) {

            UpdateStatusParcelable updateStatusParcelable = new UpdateStatusParcelable();
            updateStatusParcelable.mUpdateStatusType = UpdateStatusActivity.UpdateStatusType.fromInt(source.readInt());
            updateStatusParcelable.mMessage = source.readString();
            updateStatusParcelable.mMediaPreviewType = source.readInt();
            updateStatusParcelable.mMediaPath = source.readString();
            updateStatusParcelable.mPostType = source.readInt();
            // The BlogDataParcelable class loader is passed because the parcel stores an app class
            // name that the default loader may not resolve.
            updateStatusParcelable.mBlogDataParcelable = source.readParcelable(BlogDataParcelable.class.getClassLoader());

            // Rebuilds the public BlogData from the parcelled copy. When no blog data was written,
            // mBlogData stays null.
            if (updateStatusParcelable.mBlogDataParcelable != null) {

                CommunityModel.BlogData blogData = new CommunityModel.BlogData();
                blogData.url = updateStatusParcelable.mBlogDataParcelable.getUrl();
                blogData.title = updateStatusParcelable.mBlogDataParcelable.getTitle();
                blogData.summary = updateStatusParcelable.mBlogDataParcelable.getSummary();
                updateStatusParcelable.mBlogData = blogData;


            }
            // readStringList fills a list it is given, so an empty ArrayList has to exist before
            // each read.
            updateStatusParcelable.mIncludeProfileTags = new ArrayList<String>();
            source.readStringList(updateStatusParcelable.mIncludeProfileTags);
            updateStatusParcelable.mExcludeProfileTags = new ArrayList<String>();
            source.readStringList(updateStatusParcelable.mExcludeProfileTags);

            // Any non-zero byte reads as true, matching the 1 or 0 that writeToParcel writes.
            updateStatusParcelable.isAdminNote = source.readByte() != 0;

            updateStatusParcelable.mPostId = source.readString();

            updateStatusParcelable.mCommentId = source.readString();

            updateStatusParcelable.isPrivatePost = source.readByte() != 0;
            // Any ordinal of a known format is mapped, and any other value leaves mImageType
            // null. JPEG is ordinal 0, so an image type that was null when written reads back as
            // JPEG.
            int index =  source.readInt();


            if(Bitmap.CompressFormat.JPEG.ordinal() == index){

                updateStatusParcelable.mImageType = Bitmap.CompressFormat.JPEG;

            }
            else if (Bitmap.CompressFormat.PNG.ordinal() == index) {

                updateStatusParcelable.mImageType = Bitmap.CompressFormat.PNG;

            }
            else if (Bitmap.CompressFormat.WEBP.ordinal() == index) {

                updateStatusParcelable.mImageType = Bitmap.CompressFormat.WEBP;
            }
            else if (index >= 0 && index < Bitmap.CompressFormat.values().length) {

                updateStatusParcelable.mImageType = Bitmap.CompressFormat.values()[index];
            }

            // The last three fields follow the image format in the same order writeToParcel uses.
            updateStatusParcelable.mPrivateUserName = source.readString();

            updateStatusParcelable.mIsDebugRelated = source.readByte() != 0;
            updateStatusParcelable.mShouldEnableDebugPopUp = source.readByte() != 0;

            return updateStatusParcelable;
        }

        @Override
        public UpdateStatusParcelable[] newArray(int size) {
            return new UpdateStatusParcelable[size];
        }
    };

    /**
     * Private Parcelable carrier for the url, title and summary of a BlogData. Only this class
     * creates it, in setBlogData and when reading a parcel.
     */
    private static class BlogDataParcelable implements Parcelable {

        private String mUrl;
        private String mTitle;
        private String mSummary;

        public void setUrl(String url) {
            mUrl = url;
        }

        public String getUrl() {
            return mUrl;
        }

        public void setTitle(String title) {
            mTitle = title;
        }

        public String getTitle() {
            return mTitle;
        }

        public void setSummary(String summary) {
            mSummary = summary;
        }

        public String getSummary() {
            return mSummary;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {

            dest.writeString(mUrl);
            dest.writeString(mTitle);
            dest.writeString(mSummary);
        }

        public static final Parcelable.Creator<BlogDataParcelable> CREATOR = new Creator<BlogDataParcelable>() {

            @Override
            public BlogDataParcelable createFromParcel(Parcel source) {

                BlogDataParcelable updateStatusParcelable = new BlogDataParcelable();
                updateStatusParcelable.mUrl = source.readString();
                updateStatusParcelable.mTitle = source.readString();
                updateStatusParcelable.mSummary = source.readString();

                return updateStatusParcelable;
            }

            @Override
            public BlogDataParcelable[] newArray(int size) {
                return new BlogDataParcelable[size];
            }
        };
    }
}

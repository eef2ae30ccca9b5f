package com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews;

import android.content.Context;
import android.support.v7.widget.PopupMenu;
import android.view.Menu;
import android.view.View;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;

import java.lang.ref.WeakReference;

/**
 * Popup menu for a feed or comment cell whose items depend on admin status, ownership and
 * visibility. setFeed must be called before showing it.
 */
public class CMCellOptionsPopUpMenu extends PopupMenu {


    /**
     * Each value is used as a menu item id, so values must stay unique and match fromInt.
     */
    public enum CellOptions {

        eEditPost(0),
        eHidePost(1),
        eUnhidePost(2),
        eDeletePost(3),
        eEditPrivacy(4),
        eEditProfileTags(5),
        eEditCommunityComment(6),
        eHideCommunityComment(7),
        eUnhideCommunityComment(8),
        eDeleteCommunityComment(9),
        ePostHiddenBy(10),
        eCommentHiddenBy(11);

        private int mValue;

        CellOptions(int x) { mValue = x; }

        public int getValue() { return mValue; }

        /**
         * Reverse of getValue; any int outside 0 to 11 returns null.
         */
        public static CellOptions fromInt(int x) {
            switch(x) {
                case 0:
                    return eEditPost;

                case 1:
                    return eHidePost;

                case 2:
                    return eUnhidePost;

                case 3:
                    return eDeletePost;

                case 4:
                    return eEditPrivacy;

                case 5:
                    return eEditProfileTags;

                case 6:
                    return eEditCommunityComment;

                case 7:
                    return eHideCommunityComment;

                case 8:
                    return eUnhideCommunityComment;

                case 9:
                    return eDeleteCommunityComment;

                case 10:
                    return ePostHiddenBy;

                case 11:
                    return eCommentHiddenBy;
            }

            return null;
        }
    }



    //Delegate

    public interface CMCellOptionsPopUpMenuDelegate
    {
        /**
         * May return null; the menu then treats the owner as not an employee.
         */
        CommunityUserInformation CMCellOptionsPopUpMenuGetCommunityUserInformation(CMCellOptionsPopUpMenu popupMenu, String userId);
    }



    //Ivars
    private WeakReference<CMCellOptionsPopUpMenuDelegate> mDelegate;
    private CommunityModel.Feed mFeed;



    //Getters
    private CMCellOptionsPopUpMenuDelegate getDelegate() {
            // The delegate is held weakly, so the caller must keep it alive; once collected this
            // returns null.
            return (mDelegate != null) ? mDelegate.get() : null;
    }

    //Setters
    public void setDelegate(CMCellOptionsPopUpMenuDelegate delegate)
    {
        //Set the Delegate in a weak way
        this.mDelegate = new WeakReference<CMCellOptionsPopUpMenuDelegate>(delegate);
    }

    /**
     * feed must be non-null with a non-null userId, since the menu is rebuilt at once. Every
     * option is added in group 0, which is removed first, so calling this again replaces the
     * options instead of appending.
     */
    public void setFeed(CommunityModel.Feed feed)
    {
        mFeed = feed;

        this._updateCellOptions();

    }




    /**
     * Constructor
     * @param context required context
     * @param anchor view that the popupmenu to be shown will be appended to
     */
    public CMCellOptionsPopUpMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public CMCellOptionsPopUpMenu(Context context, View anchor, int gravity) {
        super(context, anchor, gravity);
    }

    public CMCellOptionsPopUpMenu(Context context, View anchor, int gravity, int popupStyleAttr, int popupStyleRes) {
        super(context, anchor, gravity, popupStyleAttr, popupStyleRes);
    }


    /**
     * This updates cell options that the user will see
     */
    private void _updateCellOptions()
    {
        //First remove all items in the menu
        this.getMenu().removeGroup(0);


        //Now put in the options based on what type of feed this is
        switch (mFeed.feedType) {
            case eCommunityFeed:
                //if this is a ui optionbutton for a communityfeed cell
                this._updateCommunityFeedCellOptions();
                break;

            case eCommunityCommentFeed:
                //if this is a ui optionbutton for a communitycommentfeed cell
                this._updateCommunityCommentFeedCellOptions();
                break;

            // Other feed types leave the menu empty.
            default:
                break;
        }

    }

    /**
     * Update the cellOptions when this this is an ui optionbutton for a communityfeed cell
     */
    private void _updateCommunityFeedCellOptions()
    {
        // All items use order 0, so they appear in the order they are added.
        Menu popupMenu = this.getMenu();


        if(UserInfo.isAdmin) {
            // Ownership is compared ignoring case, with mFeed.userId as receiver, so it must not
            // be null.
            if (mFeed.userId.equalsIgnoreCase(UserInfo.accountID)) {
                if(mFeed.isVisible) {

                    //If this logged in user is an admin and owns the feed being viewed by the cell feed
                    popupMenu.add(0, CellOptions.eEditPost.getValue(), 0, "Edit");
                    popupMenu.add(0, CellOptions.eHidePost.getValue(), 0, "Hide");
                    popupMenu.add(0, CellOptions.eDeletePost.getValue(), 0, "Delete");

                    //Privacy and profile tags are not editable for posts with custom access
                    if (mFeed.typeOfAccess != CommunityHeader.MessageAccessState.eCustom) {
                        popupMenu.add(0, CellOptions.eEditPrivacy.getValue(), 0, "Edit Privacy");
                        popupMenu.add(0, CellOptions.eEditProfileTags.getValue(), 0, "Edit Profile Tags");
                    }
                }
                else
                {
                    //If this logged in user is an admin and owns the feed and the feed is hidden
                    popupMenu.add(0, CellOptions.eUnhidePost.getValue(), 0, "Unhide");
                    popupMenu.add(0, CellOptions.eDeletePost.getValue(), 0, "Delete");
                    popupMenu.add(0, CellOptions.ePostHiddenBy.getValue(), 0, "Hidden by");

                }

            } else {

                // Hidden posts get Unhide, Delete and Hidden by whatever the owner is; only
                // visible posts check for an employee.
                if(mFeed.isVisible) {
                    //If this logged in user is an admin but does not own the feed

                    //Ask the delegate for the user information of the feed's owner
                    //to see if the owner is an employee
                    CommunityUserInformation communityUserInformation = null;
                    // With no delegate, a collected one or a null answer, the owner counts as not
                    // an employee and Edit is offered.
                    if (this.getDelegate() != null) {
                        communityUserInformation = this.getDelegate().CMCellOptionsPopUpMenuGetCommunityUserInformation(CMCellOptionsPopUpMenu.this, mFeed.userId);
                    }

                    // Admins get no Edit on an employee's post. Edit Privacy is offered only to
                    // the owner of a post.
                    if (communityUserInformation != null && communityUserInformation.isDJEmployee) {
                        //If the feed belongs to an  employee
                        popupMenu.add(0, CellOptions.eHidePost.getValue(), 0, "Hide");
                        popupMenu.add(0, CellOptions.eDeletePost.getValue(), 0, "Delete");

                        //Profile tags are not editable for posts with custom access
                        if (mFeed.typeOfAccess != CommunityHeader.MessageAccessState.eCustom) {
                            popupMenu.add(0, CellOptions.eEditProfileTags.getValue(), 0, "Edit Profile Tags");
                        }

                    } else {
                        //Feeds of other users can be edited, hidden and deleted
                        popupMenu.add(0, CellOptions.eEditPost.getValue(), 0, "Edit");
                        popupMenu.add(0, CellOptions.eHidePost.getValue(), 0, "Hide");
                        popupMenu.add(0, CellOptions.eDeletePost.getValue(), 0, "Delete");

                        //Profile tags are not editable for posts with custom access
                        if (mFeed.typeOfAccess != CommunityHeader.MessageAccessState.eCustom) {
                            popupMenu.add(0, CellOptions.eEditProfileTags.getValue(), 0, "Edit Profile Tags");
                        }


                    }

                }
                else
                {
                    //If the feed is hidden, and it is not the admin's feed
                    popupMenu.add(0, CellOptions.eUnhidePost.getValue(), 0, "Unhide");
                    popupMenu.add(0, CellOptions.eDeletePost.getValue(), 0, "Delete");
                    popupMenu.add(0, CellOptions.ePostHiddenBy.getValue(), 0, "Hidden by");


                }


            }


        } else {
            //If the logged in user is not an admin
            if(mFeed.userId.equalsIgnoreCase(UserInfo.accountID)) {
                //If this logged in user is not an admin and owns the feed being viewed by the cell feed
                popupMenu.add(0, CellOptions.eEditPost.getValue(), 0, "Edit");
                // Non-admins get no options on others' posts, and visibility is not checked, so an
                // owner's hidden post still shows Edit and Delete.
                popupMenu.add(0, CellOptions.eDeletePost.getValue(), 0, "Delete");

                //Privacy is not editable for posts with custom access
                if(mFeed.typeOfAccess != CommunityHeader.MessageAccessState.eCustom) {
                    popupMenu.add(0, CellOptions.eEditPrivacy.getValue(), 0, "Edit Privacy");
                }

            }

        }

    }


    /**
     * Update the cellOptions when this this is an ui optionbutton for a communitycommentfeed cell
     */
    private void _updateCommunityCommentFeedCellOptions()
    {

        // Same rules as for posts, with comment ids and no privacy or profile tag options. The
        // non-admin branch uses UserInfo.accountID as receiver, so it must not be null.
        Menu popupMenu = this.getMenu();


        //If the logged in user is an admin
        if(UserInfo.isAdmin) {

            //If the logged in admin owns the comment
            if (mFeed.userId.equalsIgnoreCase(UserInfo.accountID)) {


                // Delete is added after either branch, so an owning admin always gets it.
                if(mFeed.isVisible) {
                    //Just add hide and edit menu options if the logged in admin owns the comment being viewed in UI
                    popupMenu.add(0, CellOptions.eEditCommunityComment.getValue(), 0, "Edit");
                    popupMenu.add(0, CellOptions.eHideCommunityComment.getValue(), 0, "Hide");
                }
                else
                {
                    //If the feed is hidden
                    popupMenu.add(0, CellOptions.eUnhideCommunityComment.getValue(), 0, "Unhide");
                    popupMenu.add(0, CellOptions.eCommentHiddenBy.getValue(), 0, "Hidden by");
                }


                //Add delete menu option for the logged in admin who owns the iitem being viewed in UI
                popupMenu.add(0, CellOptions.eDeleteCommunityComment.getValue(), 0, "Delete");



            } else {

                if(mFeed.isVisible) {
                    //Ask the delegate for the user information of the comment's owner
                    //to see if the owner is an employee, whose comments
                    //the logged in admin cannot edit
                    CommunityUserInformation communityUserInformation = null;
                    if (this.getDelegate() != null) {
                        communityUserInformation = this.getDelegate().CMCellOptionsPopUpMenuGetCommunityUserInformation(CMCellOptionsPopUpMenu.this, mFeed.userId);
                    }


                    // An employee's comment gets Hide and Delete but no Edit; a missing delegate
                    // or null answer counts as non-employee.
                    if (communityUserInformation != null && communityUserInformation.isDJEmployee) {
                        //If the comment belongs to an employee

                        //Then just add a hide menu option for a logged in admin who is viewing the comment from an admin in UI
                        popupMenu.add(0, CellOptions.eHideCommunityComment.getValue(), 0, "Hide");

                        //Add delete
                        popupMenu.add(0, CellOptions.eDeleteCommunityComment.getValue(), 0, "Delete");

                    } else {

                        popupMenu.add(0, CellOptions.eEditCommunityComment.getValue(), 0, "Edit");
                        popupMenu.add(0, CellOptions.eHideCommunityComment.getValue(), 0, "Hide");

                        //Add delete
                        popupMenu.add(0, CellOptions.eDeleteCommunityComment.getValue(), 0, "Delete");
                    }
                }
                else {
                    //If the feed is hidden


                    popupMenu.add(0, CellOptions.eUnhideCommunityComment.getValue(), 0, "Unhide");
                    popupMenu.add(0, CellOptions.eDeleteCommunityComment.getValue(), 0, "Delete");
                    popupMenu.add(0, CellOptions.eCommentHiddenBy.getValue(), 0, "Hidden by");



                }

            }


        } else {
            //If the logged in user is not an admin
            if(UserInfo.accountID.equalsIgnoreCase(mFeed.userId)) {
                //Just add the edit and delete feed cellOption
                popupMenu.add(0, CellOptions.eEditCommunityComment.getValue(), 0, "Edit");
                // Non-admins see no options on others' comments, and comments they own still show
                // Edit and Delete when hidden.
                popupMenu.add(0, CellOptions.eDeleteCommunityComment.getValue(), 0, "Delete");
            }

        }




    }

}

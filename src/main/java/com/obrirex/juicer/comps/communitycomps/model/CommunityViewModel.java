/*
 * Holds the per-screen state for community views: an abstract base with shared feed, user and
 * paging flags, plus one nested subclass per screen kind that adds its own fields. Each subclass
 * constructor sets cmViewType to its screen kind, so code holding a base reference can tell which
 * screen the model describes from that field. The base constructor runs first, so feedsInfo and
 * usersInfo already exist when a subclass constructor or caller uses them.
 */
package com.obrirex.juicer.comps.communitycomps.model;

import java.util.ArrayList;

public abstract class CommunityViewModel {

    /**
     * Created in the constructor, so subclasses can write into it straight away without a null
     * check.
     */
    public CommunityModel.FeedsInfo feedsInfo;
    public CommunityUserInformation.CommunityUsersInformation usersInfo;
    public boolean shouldHideFooterProgressBar;
    public boolean isFailedToLoad;
    public boolean hasNoMoreFeeds;

    /**
     * Starts as CommunityViewTypeInvalid; every subclass here replaces it in its own constructor,
     * which runs after this one.
     */
    public CommunityHeader.CommunityViewType cmViewType;

    public CommunityViewModel() {
        feedsInfo = new CommunityModel.FeedsInfo();
        usersInfo = new CommunityUserInformation.CommunityUsersInformation();
        cmViewType = CommunityHeader.CommunityViewType.CommunityViewTypeInvalid;
    }

    public static class CMPostViewModel extends CommunityViewModel {
        public String postID;
        public String scrollToPostID;
        public boolean shouldScrollToCell;
        public boolean shouldSendWebRequestForPost;
        public boolean needFirstResponder;

        public CMPostViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityPostView;
        }
    }

    public static class CMProfileViewModel extends CommunityViewModel {
        public CommunityUserInformation userInfo;
        public CommunityHeader.FeedType feedType;

        public CMProfileViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityProfileView;
        }

        // The profile info cell shows only with the user's name and photo; the action cell always does.
        public boolean isProfileInfoCellHidden() {
            // No constructor here creates userInfo, so it must be assigned before this is called
            // or the field access throws a NullPointerException.
            return (userInfo.userName == null) || (userInfo.userPhotoURL == null);
        }
    }

    public static class CMNewsFeedViewModel extends CommunityViewModel {
        public CommunityHeader.FeedType feedType;

        public CMNewsFeedViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityNewsFeedView;
        }
    }

    public static class CMFollowUsersViewModel extends CommunityViewModel {
        public CommunityHeader.CMUserType cmUserType;
        public CommunityUserInformation userInfo;
        public CommunityHeader.TypeOfUserData typeOfUserData;

        public CMFollowUsersViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityFollowUsersView;
        }
    }

    public static class CMPostLikedUsersListViewModel extends CommunityViewModel {
        public ArrayList likedUsersList;
        public String postId;
        public String commentId;

        public CMPostLikedUsersListViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityPostLikedUsersListView;
            likedUsersList = new ArrayList();
            // This works because the base constructor has already created feedsInfo; the
            // liked-users screen starts with its status set to true.
            feedsInfo.status = true;
        }
    }


    public static class CMQAViewModel extends CommunityViewModel {
        public CommunityHeader.QAQuestionFilterType qaFilterType;
        public String tagID;
        public CommunityHeader.CMQAQuestionsSortedType currentSortType;

        public CMQAViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityQAView;
        }
    }

    public static class CMQAPostViewModel extends CommunityViewModel {
        public String postID;

        public CMQAPostViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityQAPostView;
        }
    }

    public static class CMQASearchViewModel extends CommunityViewModel {
        public String searchTerm;

        public CMQASearchViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityQASearchView;
        }
    }

    /**
     * Inherits qaFilterType, tagID and currentSortType from the QA list model.
     */
    public static class CMQATagViewModel extends CMQAViewModel {

        public CMQATagViewModel() {
            // The CMQAViewModel constructor sets CommunityQAView first; this line runs after it
            // and replaces that value, so the tag screen ends up as CommunityQATagView.
            cmViewType = CommunityHeader.CommunityViewType.CommunityQATagView;
        }
    }

    public static class CMQAFAQsViewModel extends CommunityViewModel {

        public CMQAFAQsViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityQAFAQsView;
        }
    }

    public static class CMQAFAQsTagViewModel extends CMQAViewModel {
        public String tagLongName;

        public CMQAFAQsTagViewModel() {
            // Uses the same order as the tag model: the inherited constructor sets CommunityQAView
            // and this line replaces it with CommunityQAFAQsTagView.
            cmViewType = CommunityHeader.CommunityViewType.CommunityQAFAQsTagView;
        }
    }

    public static class CMQAMoreOptionsModel extends CommunityViewModel {
        public CommunityHeader.CMMoreOptionsType moreOptionsType;

        public CMQAMoreOptionsModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityMoreOptionView;
        }
    }

    public static class CMQAAllTagsViewModel extends CommunityViewModel {

        public CMQAAllTagsViewModel() {
            cmViewType = CommunityHeader.CommunityViewType.CommunityQAAllTagsView;
        }
    }
}

/*
 * Lists every web call as one enum constant, the value a WebComManager is built with.
 * JuicerWebComManager switches on it after a successful reply to decide whether the reply needs
 * extra handling.
 */
package com.obrirex.juicer.networkmanager;

/**
 * Names of the web calls the app makes. WebComManager and WebComURLs turn each action type into
 * its URL.
 */
public final class NetworkManagerHeaders {

    /**
     * Adding a constant needs no change in JuicerWebComManager: its switch hands any type it
     * doesn't name to the delegate with the reply unchanged.
     */
    public enum WebServiceActionType {
        eInvalidService,
        /**
         * For this type JuicerWebComManager copies the account into UserInfo and passes null
         * instead of the reply.
         */
        eLoginService,

        // Store
        eStoreService,
        eStoreRequestService,
        eSearchRequestService,
        eLibraryRequestService,
        eUserPurchasesService,
        eContentPanelInfoService,
        eAddToCartService,
        eGetCartCountService,
        eBuyNowService,
        eBuySubscriptionItemService,
        eGetThumbnailLayoutInfoDownloadService,
        eGetStartupParameters,
        eLikeContent,
        eUnlikeContent,
        eGetLikedContentIdsService,

        // Desktop juicers and downloads
        eGetDesktopJuicersService,
        eGetJuicersHavingDownloadContentsService,
        ePushContentToJuicerService,
        eGetDownloadsInfoService,

        // Community and notifications
        eGetAccountDataInfoService,
        eGetAllApprovedTags,
        eGetCommunityNotifications,
        eUpdateLastSeenChangeTime,
        eSetMobilePreference,
        eSetMobileState,
        eGetCommunityFeedsInfoService,
        eGetCommunityPostFeedDataRequest,
        eCommunityUpdateVoteService,
        eUpdateStatusService,
        eCommunityAddCommentService,
        eHidePost,
        eHideComment,
        eUnhidePost,
        eUnhideComment,
        eDeletePost,
        eDeleteComment,
        eEditMessage,
        eChangeMessageAccessState,
        eEditProfileTags,
        eUpdateFollowStatus,
        eMessageImageUpload,
        eChangeProfileImageService,
        eChangeProfileImageConfirmService,
        eGetUsersWhoLikedPost
    }
}

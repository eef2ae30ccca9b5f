/*
 * Collects the community and Q&A module's shared constants in one place: timing and count values,
 * result codes, user-facing progress, success and error texts, regex sources for parsing inline
 * markup tokens and links, and a set of enums that turn integer codes into typed values.
 * Everything is static and meant to be read by other classes. The only state that can change after
 * class loading is ModelFeedType's stored value, through its setter. Most enums pair their
 * constants with a static fromInt that switches on fixed integer literals and returns null for any
 * integer it doesn't list.
 */
package com.obrirex.juicer.comps.communitycomps.model;

/**
 * Works purely as a namespace: it has no instance fields and no explicit constructor, and every
 * member is static, so callers always reach members through the class name.
 */
public class CommunityHeader {
	/**
	 * SuccessAlertTime and FailAlertTime share one unit that the shown code doesn't fix. The
	 * failure value (2000) is nearly three times the success value (700), so a failure notice
	 * lasts longer whenever both are used the same way.
	 */
	public static final int SuccessAlertTime = 700;
	public static final int FailAlertTime = 2000;
	/**
	 * Four distinct result codes, 100 through 103. Anything that dispatches on them can only tell
	 * the cases apart while they stay unique, so a new code needs a fresh number such as 104.
	 */
	public static final int RESULT_LOAD_IMAGE_FOR_UPDATE_STATUS = 100;
	public static final int RESULT_LOAD_IMAGE_FOR_PRIVATE_POST = 101;
	public static final int RESULT_UPDATE_STATUS = 102;
	public static final int RESULT_LOAD_IMAGE_FOR_PROFILE_PIC = 103;
	public static final String UPDATE_AVAILABLE_TEXT = "Update Available";
	public static final String NO_NOTIFICATIONS_TEXT = "No Notifications";
	/**
	 * Plain item counts: 10 for a default following/follower list, and 2 items and 6 users for the
	 * profile view. Nothing here checks their range, so a zero or negative value would pass
	 * straight to whatever reads them.
	 */
	public static final int DefaultFollowingAndFollowerUsersCount = 10;
	public static final int DefaultItemsInProfileView = 2;
	public static final int FollowingAndFollowerUsersCountInProfileView = 6;
	/**
	 * Begins with a space before the ellipsis, so it can be appended to truncated text with no
	 * extra separator. The ellipsis is a single character, not three dots, which makes length() of
	 * the whole text 19.
	 */
	public static final String ContinueReadingText = " … Continue Reading";
	public static final String URLValidationTextPattern = "((https?:\\/\\/www.|https?:\\/\\/|www.){1}([-a-zA-Z0-9:%._\\+~#=]{2,256}\\.[a-z]{2,4}\\b([-a-zA-Z0-9:%_\\+.~#?&//=]*)))";

	// Http or https is optional 
	public static final String URLValidationTextPattern_MatchesMost = "(?:^|[\\W])((ht|f)tp(s?):\\/\\/|www\\.)(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)";

	/**
	 * Matches text between double asterisks whose first inner character isn't whitespace. Group 2
	 * holds the inner text minus its last character, and group 3 holds that last character, drawn
	 * from a class with no whitespace. For **ab**, group 1 is **ab**, group 2 is a and group 3 is
	 * b. An inner star may appear only when it isn't followed by whitespace. The letter ranges are
	 * a–z only, so capitals match only if the caller compiles the pattern case-insensitively.
	 */
	public static final String BoldTextPattern = "(\\*\\*(?!\\s)((?:[0-9a-z,_\\s.+\\?&^;\"'_\\-=!:${}()|\\[\\]\\/]|\\*(?!\\s))*)([0-9a-z,_\\$-/:\"'\\-\\?&{-~!;\"^_`\\[\\]]{1})\\*\\*)";
	/**
	 * The single-asterisk form: group 2 is the inner text minus its last character, group 3 is
	 * that last character, and the closing star must not be followed by another star. Neither
	 * inner class contains a star, so *ab* matches with groups a and b, while **ab** gives no
	 * italic match at any position. Whitespace may appear inside the text but not as its first or
	 * last character.
	 */
	public static final String IttalicTextPattern = "(\\*(?!\\s)([0-9a-z,_\\\\\\s.+\\?&^;\"'\\-=!:${}()|\\[\\]\\/]*)([0-9a-z,_\\\\.+\\?&^;\"'\\-=!:${}()|\\[\\]\\/]{1})\\*(?!\\*))";
	/**
	 * Matches inline tokens such as %Image:name.png% or %Image: name.jpg%, with at most one
	 * whitespace character after the colon. The name must be 36 to 80 characters drawn from
	 * lowercase letters, digits, dash and underscore, so a 35-character name or one containing a
	 * capital fails. Group 1 is the file name with its extension, and group 2 is png or jpg.
	 */
	public static final String ImageURLTextPattern = "%Image:\\s{0,1}([\\-_a-z0-9]{36,80}\\.(png|jpg))%";
	public static final String VideoURLPattern	=  	"%(Video:\\s{0,1}(?:(?:https?){1,1}:(?:\\/\\/)?)www.youtube.com\\/watch[\\?]{1}v[\\=]{1}([\\S]{11})\\s*)%";
	public static final String URLTextPattern 	=	"%(Url:((https?:\\/\\/www.|https?:\\/\\/|www.){1}([-a-zA-Z0-9:%._\\+~#=]{2,256}\\.[a-z]{2,4}\\b([-a-zA-Z0-9:%_\\+.~#?&//=]*))) \\[([\\w\\-\\+=&;%\\.$\\*#\\^\\(\\)\\s]*)\\])%";

	/**
	 * Literal strings, not regex sources, one for each scheme. A check meant to cover both http
	 * and https has to test each of them.
	 */
	public static final String DJVideoUrlValidationWithHTTP	 =  "http://media.example";
	public static final String DJVideoUrlValidationWithHTTPS = "https://media.example";
	public static final String YoutubeVimeoUrlValidation = "(http:|https:|)\\/\\/(player.|www.|m.)?(vimeo\\.com|youtu(be\\.com|\\.be|be\\.googleapis\\.com))\\/(video\\/|embed\\/|watch\\?v=|v\\/)?([A-Za-z0-9._%-]*)(\\&\\S+)?";
	/**
	 * Requires a host that starts with subscriptions., then an optional test. label, then the
	 * fixed domain. The path must be /store/ or /training/ followed by anything. Group 3 is test.
	 * or unset, and group 5 says whether store or training matched. Because the trailing (.)*
	 * repeats a single-character group, group 6 holds only the last character, not the rest of the
	 * path.
	 */
	public static final String StoreLinkRegex	= "(http:|https:|)\\/\\/(subscriptions\\.)(test\\.)?(vendor\\.example)\\/(store|training)\\/(.)*";
	/**
	 * Uses the same host rules as StoreLinkRegex, but the path only has to begin with community
	 * and needs no slash after it. So /community, /community/x and /communityx all match. Group 6
	 * again holds only the last trailing character, and it is unset when the path ends right at
	 * community.
	 */
	public static final String CommunityLinkRegex	= "(http:|https:|)\\/\\/(subscriptions\\.)(test\\.)?(vendor\\.example)\\/(community)(.)*";
	
	/**
	 * Fixed user-facing texts for post, comment, privacy and profile actions. CMDeleteCommentAlert
	 * has exactly the same text as QADeleteCommentAlert further down. Java interns equal string
	 * constants, so neither equals nor == can tell which of the two was used.
	 */
	public static final String CMUploadProfilePictureFailed = "Failed to upload Profile Picture";
	public static final String CMDeletePostAlert = "Are you sure you want to delete this Post?";
	public static final String CMDeleteCommentAlert = "Are you sure you want to delete this Comment?";
	public static final String CMChangeMessageAccessStateFailed = "Failed to edit Privacy";
	public static final String CMEditProfileTagsAlert = "Are you sure you want to discard the changes?";
	public static final String CMCommentAdding = "Adding Comment…";
	/**
	 * Its value equals its own name, the same key style used by WorkbenchOnClickNotification and
	 * the other key constants here. It only works as a key while no other key holds the same text.
	 */
	public static final String UpdateStatusParcelableKey = "UpdateStatusParcelableKey";
	public static final String CMUnhidePostFailed = "Failed to unhide Post";
	public static final String CMHideCommentFailed = "Failed to hide Comment";
	public static final String CMUnhideCommentFailed = "Failed to unhide Comment";
	public static final String CMDeletePostFailed = "Failed to delete Post";
	public static final String CMDeleteCommentFailed = "Failed to delete Comment";
	public static final String CMHidePostFailed = "Failed to hide Post";
	
	/**
	 * Progress texts shown while an operation runs. Each ends in a single ellipsis character
	 * rather than three dots.
	 */
	public static final String UpdateStatusUploading = "Updating Status…";
	public static final String UpdateStatusEditPost = "Editing Post…";
	public static final String UpdateStatusEditComment = "Editing Comment…";
	public static final String UpdateStatusEditProfileTags = "Updating Profile Tags…";
	
	public static final String CMUpdateStatusEditPostFailed = "Failed to edit Post";
	public static final String CMUpdateStatusEditCommentFailed = "Failed to edit Comment";
	public static final String CMUpdateStatusEditProfileTagsFailed = "Failed to edit Profile Tags";
	
	/**
	 * QA failure texts for hide, unhide and fetch actions. The last two put run-together
	 * identifiers (QuestionsData, QAInfo) straight into user-visible wording.
	 */
	public static final String QAUnhideAnswerFailed = "Failed to unhide Answer";
	public static final String QAHideQuestionFailed = "Failed to hide Question";
	public static final String QAHideAnswerFailed = "Failed to hide Answer";
	public static final String QAGetQuestionsDataFailed = "Failed to Get QuestionsData";
	
	public static final String QADeleteQuestionAlert = "Are you sure you want to delete this Question?";
	public static final String QADeleteAnswerAlert = "Are you sure you want to delete this Answer?";
	public static final String QADeleteCommentAlert = "Are you sure you want to delete this Comment?";
	
	public static final String QADeleteQuestionFailed = "Failed to delete Question";
	public static final String QADeleteAnswerFailed = "Failed to delete Answer";
	public static final String QAFailedToAddQuestion = "Failed to add Question";
	public static final String QAFailedToAnswer = "Failed to Answer";
	public static final String QAFailedToReply = "Failed to Reply";
	public static final String QAUnhideQuestionFailed = "Failed to unhide Question";
	public static final String QAGetQAInfoFailed = "Failed to Get QAInfo";
	public static final String QAAddingQuestion = "Adding Question…";
	public static final String QAAddedNewQuestion = "Added Question Successfully";
	public static final String QAAddingAnswer = "Adding Answer…";
	/**
	 * QAAddNewReplyToQuestion and QAAddNewReplyToAnswer share the text Adding Reply…, and the two
	 * QASuccessfullyCommentedTo… constants share Replied Successfully. The shown text alone never
	 * reveals whether a reply went to a question or to an answer.
	 */
	public static final String QAAddNewReplyToQuestion = "Adding Reply…";
	public static final String QASuccessfullyCommentedToQuestion = "Replied Successfully";
	/**
	 * Two separate texts exist for an added answer: the first is a plain confirmation, and
	 * QAAnswerAddedSuccessfully also tells the user the answer is waiting for approval.
	 */
	public static final String QAAddedAnswerSuccess = "Added Answer Successfully";
	public static final String QAAnswerAddedSuccessfully = "Thank you. Your answer is waiting for approval";
	public static final String QAAddNewReplyToAnswer = "Adding Reply…";
	public static final String QASuccessfullyCommentedToAnswer = "Replied Successfully";
	public static final String QAHideQuestionSuccess = "Question hidden Successfully";
	public static final String QAHideAnswerSuccess = "Answer hidden Successfully";
	public static final String QAUnhideQuestionSuccess = "Question made Visible Successfully";
	public static final String QAUnhideAnswerSuccess = "Answer made Visible Successfully";
	public static final String QARemoveQuestionSuccess = "Question removed Successfully";
	public static final String QARemoveAnswerSuccess = "Answer removed Successfully";
	public static final String QARemoveCommentSuccess = "Comment removed Successfully";
	public static final String QAShowQuestionInFeedsFailed = "Failed to show question in feed";
	public static final String QAShowQuestionInFeedsSuccess = "Shown in Feed Successfully";
	public static final String QAHideQuestionFromFeedsFailed = "Failed to hide Question from Feed";
	public static final String QAHideQuestionFromFeedsSuccess = "Hidden from Feed Successfully";
	public static final String QAFollowThisQuestion = "You started following this question successfully.";
	public static final String QAUnfollowThisQuestion = "You have unfollowed this question successfully.";
	/**
	 * These values equal their constant names, as do UpdateStatusParcelableKey and
	 * QATagsSelectionChangedNotification. Renaming a constant leaves its text unchanged, so name
	 * and value stay matched only if both are edited together.
	 */
	public static final String WorkbenchOnClickNotification = "WorkbenchOnClickNotification";
	public static final String UpdateLocalNotifications = "UpdateLocalNotifications";
	public static final String UpdateLastSeenChangeTime = "UpdateLastSeenChangeTime";
	/**
	 * Every EntityUpdateStatus constant except eSuccess has a QA-prefixed message constant of the
	 * same name from here down, such as eAlreadyVoted and QAAlreadyVoted. Several of these
	 * messages share one generic sentence, so a missing entity and a parent-ID error show the user
	 * identical text.
	 */
	public static final String QANoSuchEntityExists = "We have some problem to process your request. Please try later";
	public static final String QAAlreadyExits = "This question is alerady exists";
	public static final String QASameUserIssue = "Sorry you can't vote for your own question.";
	public static final String QAInvalidUpdateStatus = "You are not allowed to do this operation";
	public static final String QAQuestionIsApproved = "Your question has been auto approved as you are a founding member";
	public static final String QAReputationIssue = "You don't have sufficient reputation to vote this question.";
	/**
	 * The second literal opens with a long run of spaces, and the concatenation keeps them, so the
	 * final text contains that run between "vote" and "multiple". Both parts are compile-time
	 * constants, so the joined result is still a constant.
	 */
	public static final String QAAlreadyVoted = "You have already voted for this question. Earn more reputation and you will be able to vote " +
											"                                multiple times.";
	public static final String QAVoteSuccess = "Your vote has been added successfully. Thanks for voting this question.";
	public static final String QAInValidUser = "You're not authorized to perform this operation";
	public static final String QAParentEntityIDError = "We have some problem to process your request. Please try later";
	public static final String QAParentEntityUserIDError = "We have some problem to process your request. Please try later";
	public static final String QAEntityIDError = "We have some problem to process your request. Please try later";
	public static final String QAEntityUserIDError = "We have some problem to process your request. Please try later";
	public static final String QAEditedByUserIDError = "You can't edit this question";
	public static final String QAReasonForRejectionError = "We have some problem to process your request. Please try later";
	public static final String QAAlreadyApprovedOrDisApproved = "We have some problem to process your request. Please try later";
	public static final String QAAlreadyDeletedOrReCreated = "";
	public static final String QAAlreadyUpdated = "This change was already updated";
	public static final String QAEditQuestion = "Editing Question…";
	public static final String QAEditAnswer = "Editing Answer…";
	/**
	 * QAEditComment has the same text as UpdateStatusEditComment, and QAEntityNotApproved below
	 * matches QuestionNotApproved word for word. Comparing message text cannot tell these pairs
	 * apart.
	 */
	public static final String QAEditComment = "Editing Comment…";
	public static final String QAEditSuccess = "Edited Successfully";
	public static final String QAEditFailed = "Failed to Edit";
	public static final String QuestionNotApproved = "This question is not approved yet";
	public static final String QAFailedToVote = "Failed to vote for this question";
	public static final String CommunityServerDownDefaultMsg = "Community page is down at the moment. We expect to be back online soon.";
	/**
	 * Load-failure texts for individual screens, each ending with a pull-down-to-refresh hint.
	 * CommunityServerDownDefaultMsg above is the one screen-level text without that hint.
	 */
	public static final String FailedToLoadCommunityNewsFeedView = "Failed to load News feed. Please pull down to refresh.";
	public static final String FailedToLoadCommunityProfileView = "Failed to load Profile info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityPostView = "Failed to load Post. Please pull down to refresh.";
	public static final String FailedToLoadCommunityQAAllTagsView = "Failed to load Q&A All Tags info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityQAView = "Failed to load Q&A info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityQAPostView = "Failed to load Q&A Post info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityQASearchView = "Failed to load Q&A Search info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityQAFAQsTagView = "Failed to load Q&A FAQs Tag info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityQAFAQsView = "Failed to load Q&A FAQs info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityFollowersView = "Failed to load Followers info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityFollowingView = "Failed to load Following info. Please pull down to refresh.";
	public static final String FailedToLoadCommunityPostLikedUsersListView = "Failed to load users list. Please pull down to refresh.";

	public static final String QATagsSelectionChangedNotification = "QATagsSelectionChangedNotification";
	
	/**
	 * Display labels whose wording lines up with the three non-invalid CMQAQuestionsSortedType
	 * constants: posted time, number of votes and number of answers.
	 */
	public static final String NumberOfVotes = "Number of Votes";
	public static final String QAEntityNotApproved = "This question is not approved yet";
	public static final String PostedTime = "Posted Time";
	public static final String NumberOfAnswers = "Number of Answers";
	
	public static final int FeedPsotionToLoadOldFeedsFromLast = 5;

	/**
	 * Sort orders for question lists, each carrying an explicit integer: -1 marks an invalid
	 * choice and 0–2 the real orders. getValue and fromInt are inverses for these four values; for
	 * example, fromInt(1) gives CMQAQuestionsSortedTypeNumberOfVotes, whose getValue is 1. Any
	 * other integer, such as 3, yields null.
	 */
	public enum CMQAQuestionsSortedType {
		CMQAQuestionsSortedTypeInvalid(-1),
		CMQAQuestionsSortedTypePostedTime(0), 
		CMQAQuestionsSortedTypeNumberOfVotes(1),
		CMQAQuestionsSortedTypeNumberOfAnswers(2);
		
		private final int value;
		CMQAQuestionsSortedType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		 /**
		  * Switching on fromInt's result without a null check throws NullPointerException for any
		  * unlisted input, because a switch on a null enum reference fails before any case is
		  * tried. The same holds for every fromInt below.
		  */
		 public static CMQAQuestionsSortedType fromInt(int x) {
		        switch(x) {
			        case -1:
			        	return CMQAQuestionsSortedTypeInvalid;
		            case 0:
		                return CMQAQuestionsSortedTypePostedTime;
		            case 1:
		                return CMQAQuestionsSortedTypeNumberOfVotes; 
		            case 2:
		                return CMQAQuestionsSortedTypeNumberOfAnswers;
		        }
		        return null;
		    }
	}
	
	/**
	 * Values are powers of two from 1 to 512, with None as 0, so several actions can be ORed into
	 * one int mask. fromInt decodes only single flags: Like|Comment is 1|2 = 3, which matches no
	 * case and returns null. A mask has to be tested flag by flag with (mask & getValue()) != 0.
	 */
	public enum CMActionType {
		CMActionTypeNone(0),
		CMActionTypeLike(1),
		CMActionTypeComment(2),
		CMActionTypeLikeForComment(4),
		CMActionTypeReplyToQuestion(8),
		CMActionTypeReplyToAnswer(16),
		CMActionTypeFollowQuestion(32),
		CMActionTypeAdminNote(64),
		CMActionTypeUpdateStatus(128),
		CMActionTypeAddPhoto(256),
		CMActionTypeAddVideo(512);
		
		
		private final int value;
		CMActionType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		 /**
		  * Zero maps to CMActionTypeNone, so an empty mask decodes to None rather than to null.
		  */
		 public static CMActionType fromInt(int x) {
		        switch(x) {
	            case 0:
	                return CMActionTypeNone;
	            case 1:
	                return CMActionTypeLike; 
	            case 2:
	                return CMActionTypeComment;
	            case 4:
	                return CMActionTypeLikeForComment;
	            case 8:
	                return CMActionTypeReplyToQuestion;
	            case 16:
	                return CMActionTypeReplyToAnswer;
	            case 32:
	                return CMActionTypeFollowQuestion;
	            case 64:
	                return CMActionTypeAdminNote;
	            case 128:
	                return CMActionTypeUpdateStatus;
	            case 256:
	                return CMActionTypeAddPhoto;
	            case 512:
	                return CMActionTypeAddVideo;
		        }
		        return null;
		    }
	}
	
	/**
	 * Has no integer value and no fromInt, so the only stable handles are the constant names and
	 * ordinal(). ordinal() follows declaration order, so inserting a constant before
	 * CMFeedTypeMultiPreview changes its ordinal.
	 */
	public enum CMFeedType {
		CMFeedTypeNormal, 
		CMFeedTypeMultiPreview
	}
	
	/**
	 * 0 means none, 1 following and 2 follower. TypeOfUserData below uses the same 1 and 2, but
	 * gives 0 the meaning "all" and adds -1 for invalid, so a raw 0 means something different in
	 * each enum.
	 */
	public enum CMUserType {
		CMUserTypeNone(0), 
		CMUserTypeFollowing(1), 
		CMUserTypeFollower(2);
		
		private final int value;
		CMUserType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		 public static CMUserType fromInt(int x) {
		        switch(x) {
		            case 0:
		                return CMUserTypeNone;
		            case 1:
		                return CMUserTypeFollowing; 
		            case 2:
		                return CMUserTypeFollower;
		        }
		        return null;
		    }
	}
	
	/**
	 * Stores no value: fromInt's cases 0–2 follow declaration order, so fromInt(c.ordinal())
	 * returns c for each constant. Reordering or inserting constants would change ordinal() but
	 * not fromInt's literals, and the two would stop agreeing.
	 */
	public enum CMInfoManagerType {
		CMInfoManagerTypeNone, 
		CMInfoManagerTypeFeeds, 
		CMInfoManagerTypeQnA;
		
		 public static CMInfoManagerType fromInt(int x) {
		        switch(x) {
		            case 0:
		                return CMInfoManagerTypeNone;
		            case 1:
		                return CMInfoManagerTypeFeeds; 
		            case 2:
		                return CMInfoManagerTypeQnA;
		        }
		        return null;
		    }
	}
	
	/**
	 * Each constant's stored value equals its position, 0 to 26, and fromInt lists all 27, so
	 * getValue and fromInt round-trip for every constant. eInvalid sits at 14, in the middle of
	 * the range, so a test such as value < 14 does not separate valid feed types from invalid
	 * ones.
	 */
	public enum FeedType {
    	eUserSpecific(0),
    	eUserFollowing(1),
    	eChanges(2),
    	ePostOnly(3),
    	eWeakHBase(4),
    	eNormal(5),
    	eResolved(6),
    	eWIP(7),
    	eCritical(8),
    	eContentRequest(9),
    	eFeatureRequest(10),
    	eAllQuestions(11),
    	eQuestionSpecific(12),
    	eQuestionTags(13),
    	eInvalid(14),
    	eAllPollTopics(15),
    	eSpecificPollTopic(16),
    	ePollingTags(17),
    	eSearchPage(18),
    	eFAQTagsPage(19),
    	ePublicPostFeed(20),
    	eAdminPostFeed(21),
    	ePreviousComments(22),
    	eModeratorQnAFeed(23),
    	eGSCRequest(24),
    	eCGRequest(25),
    	eProblemFeed(26);
    	
		private final int mValue;
		
		FeedType(int value) {
			this.mValue = value;
		}
		
		public int getValue() {
			return mValue;
		}
		
        public static FeedType fromInt(int x) {
            switch(x) {
                case 0:
                    return eUserSpecific;
                case 1:
                    return eUserFollowing; 
                case 2:
                    return eChanges;
                case 3:
                    return ePostOnly;
                case 4:
                    return eWeakHBase;
                case 5:
                    return eNormal;
                case 6:
                    return eResolved;
                case 7:
                    return eWIP;
                case 8:
                    return eCritical;
                case 9:
                    return eContentRequest;
                case 10:
                    return eFeatureRequest;
                case 11:
                    return eAllQuestions;
                case 12:
                    return eQuestionSpecific;
                case 13:
                    return eQuestionTags;
                case 14:
                	return eInvalid;
                case 15:
                	return eAllPollTopics;
                case 16:
                	return eSpecificPollTopic;
                case 17:
                	return ePollingTags;
                case 18:
                	return eSearchPage;
                case 19:
                	return eFAQTagsPage;
                case 20:
                	return ePublicPostFeed;
                case 21:
                	return eAdminPostFeed;
                case 22:
                	return ePreviousComments;
                case 23:
                	return eModeratorQnAFeed;
                case 24: 
                	return eGSCRequest;
                case 25:
                	return eCGRequest;
                case 26:
                	return eProblemFeed;
            }
            return null;
        }		
	}
	
	/**
	 * Has no getValue; fromInt maps 0, 1 and 2 to invalid, up and down in declaration order, so
	 * ordinal() is the way back to the integer. Any other number, including -1, returns null.
	 */
	public enum VoteType {
    	eInvalidVote,
    	eVoteUp,
    	eVoteDown;
    	

        public static VoteType fromInt(int x) {
            switch(x) {
            case 0:
                return eInvalidVote;
            case 1:
                return eVoteUp; 
            case 2:
                return eVoteDown;
            }
            return null;
        }
	}
	
	/**
	 * Outcome codes 0–18, decoded purely by position. eSuccess is 2, not 0, so a zero code means
	 * eAlreadyVoted. The matching QA message strings are tied to these constants only by name;
	 * nothing in this class maps one to the other.
	 */
	public enum EntityUpdateStatus {
    	eAlreadyVoted,
    	eReputationIssue,
    	eSuccess,
    	eSameUserIssue,
    	eEntityNotApproved,
    	eAlreadyApprovedOrDisApproved,
    	eAlreadyExits,
    	eNoSuchEntityExists,
    	eAlreadyDeletedOrReCreated,
    	eInValidUser,
    	eAlreadyUpdated,
    	eEntityIDError,
    	eEditedByUserIDError,
    	eEntityUserIDError,
    	eParentEntityIDError,
    	eParentEntityUserIDError,
    	eReasonForRejectionError,
    	eInvalidUpdateStatus,
    	eFailedToVote;
    	
		
        public static EntityUpdateStatus fromInt(int x) {
            switch(x) {
            case 0:
                return eAlreadyVoted;
            case 1:
                return eReputationIssue; 
            case 2:
                return eSuccess;
            case 3:
                return eSameUserIssue;
            case 4:
                return eEntityNotApproved;
            case 5:
            	return eAlreadyApprovedOrDisApproved;
            case 6:
            	return eAlreadyExits;
            case 7:
            	return eNoSuchEntityExists;
            case 8:
            	return eAlreadyDeletedOrReCreated;
            case 9:
            	return eInValidUser;
            case 10:
            	return eAlreadyUpdated;
            case 11:
            	return eEntityIDError;
            case 12:
            	return eEditedByUserIDError;
            case 13:
            	return eEntityUserIDError;
            case 14:
            	return eParentEntityIDError;
            case 15:
            	return eParentEntityUserIDError;
            case 16:
            	return eReasonForRejectionError;
            case 17:
            	return eInvalidUpdateStatus;
            case 18: 
            	return eFailedToVote;
            }
            return null;
        }
	}
	
	/**
	 * Twenty-four menu options decoded by position 0–23. Positions 0–9 are the community post and
	 * comment options, 10–22 the Q&A ones ending with
	 * CommunityCellOptionTypeMarkAsAnEditToQuestion, and 23 is CommunityCellOptionTypeMoreOptions.
	 * Adding an option anywhere but the end shifts ordinal() for every later constant, while
	 * fromInt keeps its old literals.
	 */
	public enum CommunityCellOptionType {
		
		  /** Community Common cells **/ 
		CommunityCellOptionTypeHidePost,
		CommunityCellOptionTypeUnHidePost,
		CommunityCellOptionTypeDeletePost,
		CommunityCellOptionTypeHideComment,
		CommunityCellOptionTypeUnHideComment,
		CommunityCellOptionTypeDeleteComment,
		CommunityCellOptionTypeEditPost,
		CommunityCellOptionTypeEditComment,
		CommunityCellOptionTypeEditPrivacy,
		CommunityCellOptionTypeEditProfileTags,
		
		/** QA Common cells **/  
		CommunityCellOptionTypeHideQAMessage,
		CommunityCellOptionTypeUnhideQAMessage,
		CommunityCellOptionTypeDeleteQAMessage,
		CommunityCellOptionTypeHideQAAnswer,
		CommunityCellOptionTypeUnhideQAAnswer,
		CommunityCellOptionTypeDeleteQAAnswer,
		CommunityCellOptionTypeEditQAMessage,
		CommunityCellOptionTypeEditQAAnswer,
		CommunityCellOptionTypeHideQAComment,
		CommunityCellOptionTypeUnhideQAComment,
		CommunityCellOptionTypeDeleteQAComment,
		CommunityCellOptionTypeEditQAComment,
		CommunityCellOptionTypeMarkAsAnEditToQuestion,
		
		CommunityCellOptionTypeMoreOptions;
		
		public static CommunityCellOptionType fromInt(int x) {
	        switch(x) {
        	case 0:
	                return CommunityCellOptionTypeHidePost;
        	case 1:
	                return CommunityCellOptionTypeUnHidePost;
        	case 2:
	                return CommunityCellOptionTypeDeletePost;
        	case 3:
	                return CommunityCellOptionTypeHideComment;
        	case 4:
	                return CommunityCellOptionTypeUnHideComment;
        	case 5:
	                return CommunityCellOptionTypeDeleteComment;
        	case 6:
	                return CommunityCellOptionTypeEditPost;
        	case 7:
	                return CommunityCellOptionTypeEditComment;
        	case 8:
	                return CommunityCellOptionTypeEditPrivacy;
        	case 9:
	                return CommunityCellOptionTypeEditProfileTags;
        	case 10:
	                return CommunityCellOptionTypeHideQAMessage;
        	case 11:
	                return CommunityCellOptionTypeUnhideQAMessage;
        	case 12:
	                return CommunityCellOptionTypeDeleteQAMessage;
        	case 13:
	                return CommunityCellOptionTypeHideQAAnswer;
        	case 14:
	                return CommunityCellOptionTypeUnhideQAAnswer;
        	case 15:
	                return CommunityCellOptionTypeDeleteQAAnswer;
        	case 16:
	                return CommunityCellOptionTypeEditQAMessage;
        	case 17:
	                return CommunityCellOptionTypeEditQAAnswer;
        	case 18:
	                return CommunityCellOptionTypeHideQAComment;
        	case 19:
	                return CommunityCellOptionTypeUnhideQAComment;
        	case 20:
	                return CommunityCellOptionTypeDeleteQAComment;
        	case 21:
	                return CommunityCellOptionTypeEditQAComment;
        	case 22:
	                return CommunityCellOptionTypeMarkAsAnEditToQuestion;
        	case 23:
	                return CommunityCellOptionTypeMoreOptions;
	        }
	        return null;
	    }
	}
	
	/**
	 * Stored codes 0–5, with Invalid at 0 and Undefined at 5 as two separate fallback codes.
	 * mValue is private and set only by the constructor, so each constant's value stays fixed even
	 * though the field isn't declared final.
	 */
	public enum CMFeedHiddenDueToStatus {
		CMFeedHiddenDueToStatusInvalid(0),
		CMFeedHiddenDueToStatusGlobalSetting(1),
		CMFeedHiddenDueToStatusBannedUser(2),
		CMFeedHiddenDueToStatusAdminDidIt(3),
		CMFeedHiddenDueToStatusPLGHComment(4),
		CMFeedHiddenDueToStatusUndefined(5);
		
		private int mValue; 
		CMFeedHiddenDueToStatus(int value) {
			mValue = value; 
		}
		
		public int getValue() {
			return mValue; 
		}
		
		 public static CMFeedHiddenDueToStatus fromInt(int x) {
		        switch(x) {
	        	case 0:
		                return CMFeedHiddenDueToStatusInvalid;
	        	case 1:
		                return CMFeedHiddenDueToStatusGlobalSetting;
	        	case 2:
		                return CMFeedHiddenDueToStatusBannedUser;
	        	case 3:
		                return CMFeedHiddenDueToStatusAdminDidIt;
	        	case 4:
	        			return CMFeedHiddenDueToStatusPLGHComment;
		        	case 5:
		        			return CMFeedHiddenDueToStatusUndefined;
		        }
		        return null;
		    }
	}
	
	
	/**
	 * Decoded by position: 0 none, 1 no connection, 2 maintenance, 3 improper response. Because
	 * None is 0, a zero code means no failure rather than an unknown one; any number outside 0–3
	 * returns null.
	 */
	public enum CommunityFailReasonType {
		CommunityFailReasonNone,
		CommunityFailReasonNoInternetConnection,
		CommunityFailReasonServerUnderMaintainence,
		CommunityFailReasonImproperResponse;
		
		
		public static CommunityFailReasonType fromInt(int x) {
	        switch(x) {
	            case 0:
	                return CommunityFailReasonNone;
	            case 1:
	                return CommunityFailReasonNoInternetConnection; 
	            case 2:
	                return CommunityFailReasonServerUnderMaintainence;
	            case 3: 
	            	return CommunityFailReasonImproperResponse;
	        }
	        return null;
	    }
	}
	
	/**
	 * Cell kinds stored 0–15 in declaration order, with getValue and fromInt agreeing. Codes 9–14
	 * are the Q&A cells and 15, CommunityNoCell, is last. A kind appended as 16 also needs a case
	 * in fromInt, or fromInt(16) returns null.
	 */
	public enum CommunityCellType {
		CommunityFeedPostCell(0),
		CommunityPostInfoCell(1),
		CommunityFeedActionCell(2),
		CommunityFeedCommentCell(3),
		CommunityFooterCell(4),
		CommunityProfileInfoCell(5),
		CommunityExtraInfoCell(6),
		CommunityFollowersInfoCell(7),
		CommunityPrivateMessageCell(8),
		
		/* QA Cells */
		CommunityQAPostCell(9),
		CommunityQAAnswerCell(10),
		CommunityQACommentCell(11),
		CommunityUserOptionsCell(12),
		CommunityQAPostUserInfoCell(13),
		CommunityQAAllTagsInfoCell(14),
		CommunityNoCell(15);
		
		private int mValue;
		CommunityCellType(int value) {
			mValue = value;
		}
		public int getValue() {
			return mValue;
		}
		 public static CommunityCellType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return CommunityFeedPostCell;
		            case 1:
		                return CommunityPostInfoCell;
		            case 2:
		                return CommunityFeedActionCell;
		            case 3:
		                return CommunityFeedCommentCell;
		            case 4:
		                return CommunityFooterCell;
		            case 5:
		            	return CommunityProfileInfoCell;
		            case 6:
		            	return CommunityExtraInfoCell;
		            case 7:
		            	return CommunityFollowersInfoCell;
		            case 8:
		            	return CommunityPrivateMessageCell;
		            /* QA Cells */
		            case 9:
		            	return CommunityQAPostCell;
		            case 10:
		            	return CommunityQAAnswerCell;
		            case 11:
		            	return CommunityQACommentCell;
		            case 12:
		            	return CommunityUserOptionsCell;
		            case 13:
		            	return CommunityQAPostUserInfoCell;
		            case 14:
		            	return CommunityQAAllTagsInfoCell;
		            case 15:
		            	return CommunityNoCell;
		        }
		        return null;
		    }
		
	}
	
	/**
	 * Position-only codes 0–6, with Invalid at 0 and no getValue; ordinal() is the inverse of
	 * fromInt.
	 */
	public enum QAPostInternalType {
		       QAPostInternalTypeInvalid, 
			   QAPostInternalTypeHome,
			   QAPostInternalTypePost, 
			   QAPostInternalTypeSearch, 
			   QAPostInternalTypeAnswer,
			   QAPostInternalTypeFAQs,
			   QAPostInternalTypeFAQTags;
			   
		 public static QAPostInternalType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return QAPostInternalTypeInvalid;
		            case 1:
		                return QAPostInternalTypeHome;
		            case 2:
		                return QAPostInternalTypePost;
		            case 3:
		                return QAPostInternalTypeSearch;
		            case 4:
		                return QAPostInternalTypeAnswer;
		            case 5:
		            	return QAPostInternalTypeFAQs;
		            case 6:
		            	return QAPostInternalTypeFAQTags;
		        }
		        return null;
		    }
	}
	
	/**
	 * Include and exclude targets are separate codes, 3 and 4, not one type plus a flag; 0 is
	 * None.
	 */
	public enum QATagType {
		       QATagTypeNone, 
			   QATagTypeTag,
			   QATagTypeFAQTag, 
			   QATagTypeTargetTagInclude, 
			   QATagTypeTargetTagExclude;
			   
		 public static QATagType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return QATagTypeNone;
		            case 1:
		                return QATagTypeTag;
		            case 2:
		                return QATagTypeFAQTag;
		            case 3:
		                return QATagTypeTargetTagInclude;
		            case 4:
		                return QATagTypeTargetTagExclude;
		        }
		        return null;
		    }
	}
	
	/**
	 * Stored values equal positions 0–13. Invalid is 0, so an int field left at Java's default of
	 * 0 decodes to CommunityViewTypeInvalid rather than to null.
	 */
	public enum CommunityViewType {
		CommunityViewTypeInvalid(0),
		CommunityNewsFeedView(1),
		CommunityProfileView(2),
		CommunityPostView(3),
		CommunityQAView(4),
		CommunityQAPostView(5),
		CommunityQASearchView(6),
		CommunityQATagView(7),
		CommunityMoreOptionView(8),
		CommunityQAFAQsView(9),
		CommunityQAFAQsTagView(10),
		CommunityQAAllTagsView(11),
		CommunityFollowUsersView(12),
		CommunityPostLikedUsersListView(13); 
		
		private int mValue;
		CommunityViewType(int value) {
			mValue = value;
		}
		public int getValue() {
			return mValue;
		}
		 public static CommunityViewType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return CommunityViewTypeInvalid;
		            case 1:
		                return CommunityNewsFeedView;
		            case 2:
		                return CommunityProfileView;
		            case 3:
		                return CommunityPostView;
		            case 4:
		                return CommunityQAView;
		            case 5:
		            	return CommunityQAPostView;
		            case 6:
		                return CommunityQASearchView;
		            case 7:
		                return CommunityQATagView;
		            case 8:
		            	return CommunityMoreOptionView;
		            case 9:
		            	return CommunityQAFAQsView;
		            case 10:
		            	return CommunityQAFAQsTagView;
		            case 11:
		            	return CommunityQAAllTagsView;
		            case 12: 
		            	return CommunityFollowUsersView;
		            case 13:
		            	return CommunityPostLikedUsersListView;
		        }
		        return null;
		    }
		
	}
	
	/**
	 * Here the invalid value is last, at 3, unlike the many enums in this class that put it at 0
	 * or -1. An int left at 0 decodes to QAWidgetTypeDropDown, not to QAWidgetTypeInvalid.
	 */
	public enum QAWidgetType {
		QAWidgetTypeDropDown,
		QAWidgetTypeFilterSection,
		QAWidgetTypeQnABox,
		QAWidgetTypeInvalid; 
		
		public static QAWidgetType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return QAWidgetTypeDropDown;
		            case 1:
		                return QAWidgetTypeFilterSection;
		            case 2:
		                return QAWidgetTypeQnABox;
		            case 3:
		                return QAWidgetTypeInvalid;
		        }
		        return null;
		    }
	}
	 
	/**
	 * Filter codes -1 to 9 are stored explicitly, with -1 invalid and 0 meaning all questions.
	 * fromInt handles every stored value, so getValue and fromInt round-trip for all eleven
	 * constants.
	 */
	public enum QAQuestionFilterType 
	{
		QAQuestionFilterTypeInvalid(-1),
		QAQuestionFilterTypeAll(0),
		QAQuestionFilterTypeUnApproved(1),
		QAQuestionFilterTypeUnAnswered(2),
		QAQuestionFilterTypeApproved(3),
		QAQuestionFilterTypeRejected(4),
		QAQuestionFilterTypeDeleted(5),
		QAQuestionFilterTypeHidden(6),
		
		QAQuestionFilterTypeAllUnApprovedQuestions(7),
		QAQuestionFilterTypeAllQuestionsWithUnApprovedAnswers(8),
		QAQuestionFilterTypeFAQ(9);
		
		private final int value;

		QAQuestionFilterType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		 public static QAQuestionFilterType fromInt(int x) {
		        switch(x) {
		        case -1:
		        	return QAQuestionFilterTypeInvalid;
		        case 0:
		            return QAQuestionFilterTypeAll;
		        case 1:
		            return QAQuestionFilterTypeUnApproved; 
		        case 2:
		            return QAQuestionFilterTypeUnAnswered;
		        case 3:
		            return QAQuestionFilterTypeApproved;
		        case 4:
		            return QAQuestionFilterTypeRejected;
		        case 5:
		            return QAQuestionFilterTypeDeleted;
		        case 6:
		            return QAQuestionFilterTypeHidden;
		        case 7:
		        	return QAQuestionFilterTypeAllUnApprovedQuestions;
		        case 8: 
		        	return QAQuestionFilterTypeAllQuestionsWithUnApprovedAnswers;
		        case 9:
		        	return QAQuestionFilterTypeFAQ;
		        }
		        return null;
		    }
		}
	/**
	 * Position-only codes: 0 none, 1 asked, 2 answered; anything else gives null.
	 */
	public enum QAUserUIPostTimeType {
		QAUserUIPostTimeTypeNone,
		QAUserUIPostTimeTypeAsked,
		QAUserUIPostTimeTypeAnswered;
		   
		 public static QAUserUIPostTimeType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return QAUserUIPostTimeTypeNone;
		            case 1:
		                return QAUserUIPostTimeTypeAsked;
		            case 2:
		                return QAUserUIPostTimeTypeAnswered;
		        }
		        return null;
		    }
	}
	
	/**
	 * Bit flags from 1 (2^0) up to 524288 (2^19), with None as 0, so a set of buttons is an OR of
	 * values. For example, UpdateStatus|BoldText is 1|128 = 129, which fromInt cannot decode and
	 * returns null. CommunityBarButtonTypeLast shares 524288 with
	 * CommunityBarButtonTypePrivateAddVideo, so fromInt(524288) returns PrivateAddVideo, never
	 * Last, and getValue alone cannot tell the two apart.
	 */
	public enum CommunityBarButtonType {
		CommunityBarButtonTypeNone(0),
		CommunityBarButtonTypeUpdateStatus(1),
		CommunityBarButtonTypeUpdateStatusAddPhoto(2),
		CommunityBarButtonTypeUpdateStatusAddVideo(4),
		CommunityBarButtonTypeAddQuestion(8),
		CommunityBarButtonTypeQAQuestions(16),
		CommunityBarButtonTypeQAFAQs(32),
		CommunityBarButtonTypeQATags(64),
		
		CommunityBarButtonTypeBoldText(128),
		CommunityBarButtonTypeItalicText(256),
		CommunityBarButtonTypeAddImage(512),
		CommunityBarButtonTypeAddVideo(1024),
		CommunityBarButtonTypeAddLink(2048),
		CommunityBarButtonTypeIsAsDJTech(4096),
		CommunityBarButtonTypeAddCommentImage(8192),
		CommunityBarButtonTypeAdminNote(16384),
		CommunityBarButtonTypeIncludeTags(32768),
		CommunityBarButtonTypeExcludeTags(65536),
		CommunityBarButtonTypePrivateUpdateStatus(131072),
		CommunityBarButtonTypePrivateAddPhoto(262144),
		CommunityBarButtonTypePrivateAddVideo(524288),
		
		/**
		 * ORing all twenty flags together gives 2^20 − 1 = 1048575, and an int can keep adding
		 * single flags up to 2^30 before the sign bit.
		 */
		CommunityBarButtonTypeLast(524288); // If you want to make new types then add above this entry. and also move this to above position
		
		private final int value;
		
		CommunityBarButtonType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		 /**
		  * As with CMActionType, 0 gives None and only exact single-flag values decode.
		  */
		 public static CommunityBarButtonType fromInt(int x) {
		        switch(x) {
	            case 0:
	                return CommunityBarButtonTypeNone;
	            case 1:
	                return CommunityBarButtonTypeUpdateStatus; 
	            case 2:
	                return CommunityBarButtonTypeUpdateStatusAddPhoto;
	            case 4:
	                return CommunityBarButtonTypeUpdateStatusAddVideo;
	            case 8:
	                return CommunityBarButtonTypeAddQuestion;
	            case 16:
	                return CommunityBarButtonTypeQAQuestions;
	            case 32:
	                return CommunityBarButtonTypeQAFAQs;
	            case 64:
	                return CommunityBarButtonTypeQATags;
	            case 128:
	                return CommunityBarButtonTypeBoldText;
	            case 256:
	                return CommunityBarButtonTypeItalicText;
	            case 512:
	                return CommunityBarButtonTypeAddImage;
	            case 1024:
	                return CommunityBarButtonTypeAddVideo;
	            case 2048:
	                return CommunityBarButtonTypeAddLink;
	            case 4096:
	                return CommunityBarButtonTypeIsAsDJTech;
	            case 8192:
	                return CommunityBarButtonTypeAddCommentImage;
	            case 16384:
	                return CommunityBarButtonTypeAdminNote;
	            case 32768:
	                return CommunityBarButtonTypeIncludeTags;
	            case 65536:
	                return CommunityBarButtonTypeExcludeTags;
	            case 131072:
	                return CommunityBarButtonTypePrivateUpdateStatus;
	            case 262144:
	                return CommunityBarButtonTypePrivateAddPhoto;
	            case 524288:
	                return CommunityBarButtonTypePrivateAddVideo;
		        }
	        return null;
	    }
	}
	
	/**
	 * 0 post, 1 comment, 2 question, 3 answer; getValue and fromInt round-trip for all four.
	 */
	public enum UploadImageRequestType {
		UploadImageRequestTypePost(0),
		UploadImageRequestTypeComment(1),
		UploadImageRequestTypeQuestion(2),
		UploadImageRequestTypeAnswer(3); 
		
		
		private int mValue; 
		UploadImageRequestType(int value) {
			this.mValue = value;
		}
		public int getValue() {
			return mValue; 
		}
		
		 public static UploadImageRequestType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return UploadImageRequestTypePost;
		            case 1:
		                return UploadImageRequestTypeComment;
		            case 2:
		                return UploadImageRequestTypeQuestion;
		            case 3:
		                return UploadImageRequestTypeAnswer;
		        }
		        return null;
		    }
	}
	
	/**
	 * Position-only codes 0–3 with no getValue, so ordinal() is the inverse of fromInt and the
	 * declaration order must not change.
	 */
	public enum JuicerExtraDropDownFeedType {
		JuicerExtraDropDownFeedTypeMyFeed,
		JuicerExtraDropDownFeedTypePublicFeed,
		JuicerExtraDropDownFeedTypeAdminFeed,
		JuicerExtraDropDownFeedTypeProblemFeed;
		
		public static JuicerExtraDropDownFeedType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return JuicerExtraDropDownFeedTypeMyFeed;
		            case 1:
		                return JuicerExtraDropDownFeedTypePublicFeed;
		            case 2:
		                return JuicerExtraDropDownFeedTypeAdminFeed;
		            case 3:
		                return JuicerExtraDropDownFeedTypeProblemFeed;
		        }
		        return null;
		    }
	}
	
	/**
	 * Has only two constants, so fromInt returns null for anything but 0 and 1. MessageAccessState
	 * numbers its states differently (public 0, private 1, only-to-owner 3), and nothing here
	 * converts between the two enums.
	 */
	public enum JuicerExtraDropDownPrivacyType {
		JuicerExtraDropDownPrivacyTypePublic,
		JuicerExtraDropDownPrivacyTypeOnlyMe;
		   
		 public static JuicerExtraDropDownPrivacyType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return JuicerExtraDropDownPrivacyTypePublic;
		            case 1:
		                return JuicerExtraDropDownPrivacyTypeOnlyMe;
		        }
		        return null;
		    }
	}
	
	/**
	 * Position-only codes 0–3, with None at 0.
	 */
	public enum QAUserUIPrefixForUserNameType {
		QAUserUIPrefixForUserNameTypeNone,
		QAUserUIPrefixForUserNameTypeAddedBy,
		QAUserUIPrefixForUserNameTypeLastEditedBy,
		QAUserUIPrefixForUserNameTypeDJLogo; 
		   
		 public static QAUserUIPrefixForUserNameType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return QAUserUIPrefixForUserNameTypeNone;
		            case 1:
		                return QAUserUIPrefixForUserNameTypeAddedBy;
		            case 2:
		                return QAUserUIPrefixForUserNameTypeLastEditedBy;
		            case 3:
		                return QAUserUIPrefixForUserNameTypeDJLogo;
		        }
		        return null;
		    }
	}
	
	/**
	 * Two codes mark invalid states: -1 (eInValid) and 5 (eInvlidMessageAccState). Both round-trip
	 * through fromInt, so a check for an invalid state has to test both.
	 */
	public enum MessageAccessState {
		eInValid(-1),
	    ePublic(0),
	    ePrivate(1),
	    eCustom(2),
	    eOnlyToOwner(3),
	    eDJEmployees(4),
	    eInvlidMessageAccState(5);
	    
	    private final int value;
	    
	    MessageAccessState(int value) {
	        this.value = value;
	    }
	    
	    public int getValue() {
	        return this.value;
	    }
		
        public static MessageAccessState fromInt(int x) {
            switch(x) {
            case -1:
                return eInValid;
            case 0:
                return ePublic;
            case 1:
                return ePrivate; 
            case 2:
                return eCustom;
            case 3:
                return eOnlyToOwner;
            case 4:
                return eDJEmployees;
            case 5:
            	return eInvlidMessageAccState;
            }
            return null;
        }
	}
	
	/**
	 * None is last, at 3, so an int left at 0 decodes to CMMoreOptionsTypeRejected rather than to
	 * None.
	 */
	public enum CMMoreOptionsType {
		CMMoreOptionsTypeRejected,
		CMMoreOptionsTypeHidden,
		CMMoreOptionsTypeDeleted,
		CMMoreOptionsTypeNone; 
		
		public static CMMoreOptionsType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return CMMoreOptionsTypeRejected;
		            case 1:
		                return CMMoreOptionsTypeHidden;
		            case 2:
		                return CMMoreOptionsTypeDeleted;
		            case 3:
		                return CMMoreOptionsTypeNone;
		        }
		        return null;
		    }
	}
	
	/**
	 * Fourteen change kinds decoded by position 0–13, with eInvalidType at 0. Hiding and showing
	 * of posts and comments are four separate codes, 10–13, rather than one toggle.
	 */
	public enum ChangeType {
		
			eInvalidType,
			ePost,
		    eCommentAdded,
		    eCommentDeleted,
		    eEditComment,
		    elikeComment,
		    eUserDataChanged,
		    eEditPost,
		    ePostDeleted,
		    eLikePost,
		    ePostHidden,
		    eCommentHidden,
		    ePostShown,
		    eCommentShown;
		   
		 public static ChangeType fromInt(int x) 
		 {
		        switch(x) {
		            case 0:
		                return eInvalidType;
		            case 1:
		                return ePost;
		            case 2:
		                return eCommentAdded;
		            case 3:
		                return eCommentDeleted;
		            case 4:
		                return eEditComment;
		            case 5:
		                return elikeComment;
		            case 6:
		            	return eUserDataChanged;
		            case 7:
		            	return eEditPost;
		            case 8:
		                return ePostDeleted;
		            case 9:
		                return eLikePost;
		            case  10:
		            	return ePostHidden;
		            case 11:
		            	return eCommentHidden;
		            case 12:
		            	return ePostShown;
		            case 13:
		            	return eCommentShown;

		        }
		        return null;
		    }
	}
	
	/**
	 * Stored 0–13 with the invalid marker last, at 13, so 0 is eCommented rather than an invalid
	 * code. Codes 9–12 are the four remark-added kinds.
	 */
	public enum NotificationChangeType {
		eCommented(0),
		ePosted(1),
		ePostedPrivately(2),
		eAnswerApprovalStat(3),
		eQuestionApprovalStat(4),
		eAnswerAdded(5),
		eVoteTopicApprovalStat(6),
		eVotecandidateApprovalStat(7),
		eVoteCandidateAdded(8),

		eRemarkAddedOnAnswer(9),
		eRemarkAddedOnQuestion(10),
		eRemarkAddedOnTopic(11),
		eRemarkAddedOnCandidate(12),

		eInvalidNotificaionType(13);
		private int mValue;

		NotificationChangeType(int x) {
			mValue = x;
		}

		public int getValue() {
			return mValue;
		}

		public static NotificationChangeType fromInt(int x)  {
			switch(x) {
			case 0:
				return eCommented;
			case 1:
				return ePosted;
			case 2:
				return ePostedPrivately;
			case 3: 
				return eAnswerApprovalStat;
			case 4:
				return eQuestionApprovalStat;
			case 5:
				return eAnswerAdded;
			case 6:
				return eVoteTopicApprovalStat;
			case 7:
				return eVotecandidateApprovalStat;
			case 8:
				return eVoteCandidateAdded;
			case 9:
				return eRemarkAddedOnAnswer;
			case 10:
				return eRemarkAddedOnQuestion;
			case 11:
				return eRemarkAddedOnTopic;
			case 12:
				return eRemarkAddedOnCandidate;
			case 13:
				return eInvalidNotificaionType;

				
			}
			return null;
		}

	};
	
	/**
	 * Stored -1 to 9, with eMessageTypeNone at -1 and eMessageTypeInvalidMsgType at 6, in the
	 * middle. Values above 6 (poll topic 7, poll candidate 8, remark 9) are valid kinds, so value
	 * < 6 is not a validity test.
	 */
	public enum eMessageType {
		eMessageTypeNone(-1),
		eMessageTypePost(0),
		eMessageTypeComment(1),
		eMessageTypeQuestion(2),
		eMessageTypeAnswer(3),
		eMessageTypeLike(4),
		eMessageTypePurchase(5),
		eMessageTypeInvalidMsgType(6),
		eMessageTypePollTopic(7),
		eMessageTypePollCandidate(8),
		eMessageTypeRemark(9);
		
		private final int value;
		
		eMessageType(int value) {
			this.value = value;
		}
		
		public int getValue() {
			return value;
		}
		
		public static eMessageType fromInt(int x) {
			switch (x) {
			case -1:
				return eMessageTypeNone;
			case 0:
				return eMessageTypePost;
			case 1:
				return eMessageTypeComment;
			case 2:
				return eMessageTypeQuestion;
			case 3:
				return eMessageTypeAnswer;
			case 4:
				return eMessageTypeLike;
			case 5:
				return eMessageTypePurchase;
			case 6:
				return eMessageTypeInvalidMsgType;
			case 7:
				return eMessageTypePollTopic;
			case 8:
				return eMessageTypePollCandidate;
			case 9:
				return eMessageTypeRemark;
			}
			return null;
		}
	}
	
	/**
	 * Six comparison conditions plus eInvalidRemarkType at -1, each with a stored value that
	 * round-trips through fromInt.
	 */
	public enum RemarkType {
		eInvalidRemarkType(-1),
		eMsgUserIdSameAsUserId(0),
		eMsgUserIdDiffFromUserId(1),
		eParentUserIdSameAsUserId(2),
		eParentUserIdDiffFromUserId(3),
		eMsgIdFollowedByUser(4),
		eParentMsgIdFollowedByUser(5);

		    private final int value;
		    RemarkType(int eRemarkType) {
		        this.value = eRemarkType;
		    }
		    public int getValue() {
		        return value;
		    }

			/**
			 * Unlike the other fromInt methods, this one assigns to a local and breaks out of each
			 * case. An unlisted input leaves the local at its initial null, so the result matches
			 * the other decoders.
			 */
			public static RemarkType fromInt(int x) 
			 {
				RemarkType type = null;
			       switch(x) {
			       case -1:
			    	   type = eInvalidRemarkType;
			    	   break;
		            case 0:
		                type = eMsgUserIdSameAsUserId;
		                break;
		            case 1:
		                type = eMsgUserIdDiffFromUserId;
		                break;
		            case 2:
		                type = eParentUserIdSameAsUserId;
		                break;
		            case 3:
		                type = eParentUserIdDiffFromUserId;
		                break;
		            case 4:
		                type = eMsgIdFollowedByUser;
		                break;
		            case 5:
		                type = eParentMsgIdFollowedByUser;
		                break;
		        }
		        return type;
		    }
	}
	
	/**
	 * Stored codes 0–5, with eInvalidFeedType at 0; fromInt matches fixed literals, not the
	 * current mValue.
	 */
	public enum ModelFeedType {
		eInvalidFeedType(0),
		eCommunityFeed(1),
		eCommunityCommentFeed(2),
		eQAFeed(3),
		eQACommentFeed(4),
		eNotificationFeed(5);
		
		
		private int mValue;
		
		ModelFeedType(int x) {
			mValue = x;
		}
		
		public int getValue() {
			return mValue;
		}
		
		/**
		 * Changes mValue on the single shared enum constant, so every holder of that constant in
		 * the process sees the new value. fromInt still matches the literals 0–5: after
		 * eQAFeed.setValue(9), getValue returns 9, fromInt(9) returns null and fromInt(3) still
		 * returns eQAFeed.
		 */
		public void setValue(int x) {
			this.mValue = x;
		}
		
		public static ModelFeedType fromInt(int x) {
	        switch(x) {
		        case 0:
		        	return eInvalidFeedType;
	            case 1:
	                return eCommunityFeed;
	            case 2:
	                return eCommunityCommentFeed; 
	            case 3:
	                return eQAFeed;
	            case 4:
	                return eQACommentFeed;
	            case 5:
	            	return eNotificationFeed;
	        }
	        return null;
	    }
	}
	
	/**
	 * -1 invalid, 0 all, 1 following, 2 follower; getValue and fromInt round-trip for each.
	 */
	public enum TypeOfUserData {
		TypeOfUserDataInvalid(-1),
		TypeOfUserDataAll(0),
		TypeOfUserDataFollowing(1),
		TypeOfUserDataFollower(2);
		
		private final int value;
		
		TypeOfUserData(int mValue) {
			this.value = mValue;
		}
		
		public int getValue() {
			return value;
		}
		
		public static TypeOfUserData fromInt(int x) {
	        switch(x) {
	        	case -1:
	        		return TypeOfUserDataInvalid;
	            case 0:
	                return TypeOfUserDataAll;
	            case 1:
	                return TypeOfUserDataFollowing; 
	            case 2:
	                return TypeOfUserDataFollower;
	        }
	        return null;
	    }
	}
	
	/**
	 * eApproved is 0, so an int left at Java's default of 0 decodes as approved, not as invalid
	 * (-1) or waiting (1).
	 */
	public enum ApprovalState {
		eInvalidApprovalState(-1),
		eApproved(0),
		eWaitingForApproval(1),
		eRejected(2);
		
		private final int value;
		
		ApprovalState(int mValue) {
			this.value = mValue;
		}
		
		public int getValue() {
			return value;
		}
		
		public static ApprovalState fromInt(int x) {
			switch (x) {
			case -1:
				return eInvalidApprovalState;
			case 0:
				return eApproved;
			case 1:
				return eWaitingForApproval;
			case 2:
				return eRejected;
			}
			return null;
		}
	}
}

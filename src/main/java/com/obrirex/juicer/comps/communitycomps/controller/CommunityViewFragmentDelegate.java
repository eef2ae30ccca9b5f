/*
 * Defines the callbacks a CommunityViewFragment uses to report what happened on its screen. These
 * cover new posts, comments, replies, questions and answers, replaced or updated feeds, likes,
 * follows, profile image, user info and tag edits, cell option changes, and message access
 * changes. Every method takes the sending fragment first, so one implementer can tell which screen
 * reported. getCMBaseFragment is the only method that returns a value.
 */
package com.obrirex.juicer.comps.communitycomps.controller;

import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityModel;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.networkmanager.JsonWebRequestParamFactory;

import java.util.ArrayList;
import java.util.HashMap;

public interface CommunityViewFragmentDelegate {
	/**
	 * Given the sender, the implementer supplies a CommunityViewFragment that the sender treats as
	 * its base.
	 */
	CommunityViewFragment getCMBaseFragment(CommunityViewFragment sender);
	void communityViewFragmentNewPostAdded(CommunityViewFragment sender, CommunityModel.CommunityFeed newFeed);
	void communityViewFragmentReplaceFeed(CommunityViewFragment sender, CommunityModel.Feed newFeed);
	void communityViewFragmentReplaceQAFeed(CommunityViewFragment sender, CommunityModel.QAFeed newFeed);
	void communityViewFragmentAddedNewFeed(CommunityViewFragment sender, CommunityModel.Feed newFeed);
	void communityViewFragmentLikedPost(CommunityViewFragment sender, JsonWebRequestParamFactory.CommunityLikeParams params);
	/**
	 * The final modifier on the parameter matters only to an implementation that captures it, for
	 * example in an anonymous class.
	 */
	void communityViewFragmentNeedReloadInViewWillAppear(final CommunityViewFragment communityViewFragment);
	void communityViewFragmentUpdateProfileTags(CommunityViewFragment sender, JsonWebRequestParamFactory.EditProfileTagsParams params);
	void communityViewFragmentCellOptionsChanged(CommunityViewFragment sender, CommunityModel.CommunityCellOptionData cellOptionData);
	void communityViewFragmentChangedProfileImage(CommunityViewFragment sender, String imageId,  String profileImageUrl);
	void communityViewFragmentChangedUserInfo(CommunityViewFragment sender, CommunityUserInformation userInformation);
	void communityViewFragmentChangedFollowStatus(CommunityViewFragment sender, JsonWebRequestParamFactory.FollowMemberParams followMemberParams);
	/**
	 * The post id and likes count arrive as strings, and likedMembers is an untyped list, so
	 * implementers must know its element type themselves.
	 */
	void communityViewFragmentUpdateLikesCount(CommunityViewFragment sender, String postId, String numberOfLikes, ArrayList likedMembers);
	void communityViewFragmentAddedNewComment(CommunityViewFragment sender, CommunityModel.CommunityCommentFeed newFeed);
	void communityViewFragmentNewReplyAdded(CommunityViewFragment sender, CommunityModel.QACommentFeed comment);
	void communityViewFragmentAskedNewQuestion(CommunityViewFragment sender, CommunityModel.QAFeed newFeed);
	void communityViewFragmentFollowQuestion(CommunityViewFragment sender, String postId, boolean followed);
	void communityViewFragmentAddedAnswerToQuestion(CommunityViewFragment sender, String postId, CommunityModel.QAFeed newFeed);
	void communityViewFragmentUpdateMessageToOldFeeds(CommunityViewFragment sender, CommunityModel.Feed newFeed);
	void communityViewFragmentChangedMessageAccessState(CommunityViewFragment sender, String memberId, CommunityHeader.MessageAccessState newState);
	/**
	 * Each entry maps a String key to a changed feed, so many feeds can be reported in one call.
	 */
	void communityViewFragmentDeltaChanges(CommunityViewFragment sender, HashMap<String, CommunityModel.Feed> deltaFeeds);
}

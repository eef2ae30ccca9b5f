/*
 * Shows one community member's profile in a list cell: photo, name, membership designation and
 * level, a follow toggle, and two collages of followed and following members. onFinishInflate must
 * run first, because it looks up every child view and wires the listeners that the setters and
 * handlers rely on. The host pushes data in through the setters. setUserInformation redraws the
 * header and decides which owner-only or admin-only parts show, while the map and count setters
 * feed the collages. Taps go out through the events delegate inherited from CommunityViewCell, and
 * the follow button shows a progress bar until the host calls setIsFollowing with the new state.
 */
package com.obrirex.juicer.comps.communitycomps.views.Cells;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obrirex.juicer.commonData.UserInfo;
import com.obrirex.juicer.comps.communitycomps.model.CommunityHeader;
import com.obrirex.juicer.comps.communitycomps.model.CommunityUserInformation;
import com.obrirex.juicer.comps.communitycomps.views.CommunityRUIViews.CMProfileImageCollageViewWithProgressBar;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrarex.utilities.RUIHelperFunctions;
import com.ralrarex.views.RUIButton;
import com.ralrarex.views.RUIGradientButton;
import com.ralrarex.views.RUIImageView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public class CMProfileInfoCell extends CommunityViewCell {
	private RUIImageView 					mProfileImage;
	private RUIButton						mUserNameButton;
	private RUIButton						mMemberShipDesignation;
	private RUIButton						mMemberShipLevel;
	private RUIGradientButton				mFollowButton;
	private CMProfileImageCollageViewWithProgressBar mFollowingUsersCollageView;
	private CMProfileImageCollageViewWithProgressBar mFollowersCollageView;
	private CommunityUserInformation		mUserInformation;
	/**
	 * The follow state last given by setIsFollowing. The follow button reads it to choose between
	 * the unfollow confirmation and a direct follow request, and its negation is what gets sent to
	 * the delegate.
	 */
	private boolean							mIsFollowing;
	private long							mFollowingUsersCount;
	private long							mFollowrsCount;
	private boolean							mShouldHideCollageView;
	/**
	 * Raw maps whose values are cast to CommunityUserInformation by the setters, so a value of any
	 * other type throws ClassCastException.
	 */
	private HashMap							mFollowingUsersMap;
	private HashMap							mFollowrsMap;
	
	public CMProfileInfoCell(Context context) {
		super(context);
		// Each constructor tags the cell with its type after the base constructor has already set
		// the background and click listener.
		cellType = CommunityHeader.CommunityCellType.CommunityProfileInfoCell;
	}
	
	public CMProfileInfoCell(Context context, AttributeSet attrs) {
		super(context, attrs);
		cellType = CommunityHeader.CommunityCellType.CommunityProfileInfoCell;
	}
	
	public CMProfileInfoCell(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		cellType = CommunityHeader.CommunityCellType.CommunityProfileInfoCell;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		mProfileImage = (RUIImageView) findViewById(com.obrirex.android.digitaljuicejuicer.R.id.profileImage);
		// The listener checks ownership on every tap, so tapping someone else's photo does
		// nothing.
		mProfileImage.setOnClickListener(mChangeProfileImageListener);
		mUserNameButton = (RUIButton)findViewById(com.obrirex.android.digitaljuicejuicer.R.id.userNameButton);
		mMemberShipDesignation = (RUIButton)findViewById(com.obrirex.android.digitaljuicejuicer.R.id.memberShipDesignation);
		mMemberShipLevel = (RUIButton)findViewById(com.obrirex.android.digitaljuicejuicer.R.id.memberShipLevel);
		mFollowButton = (RUIGradientButton)findViewById(com.obrirex.android.digitaljuicejuicer.R.id.followButton);
		
		// Clearing all four minimums lets the inner button shrink to fit its text at the smaller
		// size set next, instead of keeping the platform's default minimum size.
		mFollowButton.getButton().setMinHeight(0);
		mFollowButton.getButton().setMinWidth(0);
		mFollowButton.getButton().setMinimumHeight(0);
		mFollowButton.getButton().setMinimumWidth(0);
		
		mFollowButton.getButton().setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(com.obrirex.android.digitaljuicejuicer.R.dimen.follow_member_text_size));
		// The selected state means following and shows the LED-on icon with the unfollow label,
		// while the unselected state shows LED-off with the follow label. setIsFollowing switches
		// between them.
		mFollowButton.setSelectedButtonCompoundDrawables(com.obrirex.android.digitaljuicejuicer.R.drawable.led_on, 0, 0, 0);
		mFollowButton.setSelectedButtonText("Unfollow this member");
		mFollowButton.setButtonCompoundDrawables(com.obrirex.android.digitaljuicejuicer.R.drawable.led_off, 0, 0, 0);
		mFollowButton.setButtonText("Follow this member");
		mFollowButton.setButtonType(RUIGradientButton.GradientButtonType.GradientButtonTypeGray);
		((RelativeLayout)mFollowButton.getParent()).setVisibility(View.GONE);
		// The follow row starts hidden, and setIsFollowing is what reveals it, so no follow state
		// shows until the host supplies one.
		mFollowButton.setOnClickListener(mFollowButtonClickListener);
		mFollowingUsersCollageView = (CMProfileImageCollageViewWithProgressBar)findViewById(com.obrirex.android.digitaljuicejuicer.R.id.followingUsersCollageView);
		// Both collages share one handler, which tells them apart by view id.
		mFollowingUsersCollageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_tappedOnCollageView(v);
			}
		});
		mFollowersCollageView = (CMProfileImageCollageViewWithProgressBar)findViewById(com.obrirex.android.digitaljuicejuicer.R.id.followersCollageView);
		mFollowersCollageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				_tappedOnCollageView(v);
			}
		});
	}
	
	/**
	 * The profile cell has no options menu or whole-cell tap action, so these base-class hooks are
	 * left empty.
	 */
	@Override
	protected void updateCellOptionsData() {
		
	}
	
	@Override
	protected void tappedOnCell() {
		
	}
	
	@Override
	protected void onMenuItemClick(MenuItem menuItem) {
		
	}
	
	// ------------------------------------------------------------------------------------
	//
	// Accessors
	//
	// ------------------------------------------------------------------------------------
	public void setUserInformation(CommunityUserInformation userInformation) {
		// The stored info is read again later by the tap handlers. The refresh dereferences it
		// straight away, so a null argument throws.
		mUserInformation = userInformation;
		_updateProfileInfoCell();
	}
	
	public void setIsFollowing(boolean isFollowing) {
		mIsFollowing = isFollowing;
		// Reveals the row hidden in onFinishInflate and clears the progress bar started by
		// _followOrUnFollowMemberOptionSelected, which closes the follow request round trip.
		RelativeLayout parentView = (RelativeLayout)mFollowButton.getParent();
		parentView.setVisibility(View.VISIBLE);
		mFollowButton.setButtonSelected(mIsFollowing);
		mFollowButton.setProgressBarVisiblity(false);
	}
	
	public void setFollowingUsersMap(HashMap followingUsers) {
		// Collects each member's photo URL in the map's iteration order. HashMap defines no order,
		// so the collage order is not tied to insertion. An empty map gives an empty list.
		mFollowingUsersMap = followingUsers;
		ArrayList<String> arrayImageUrls = new ArrayList<String>();
		Set keySet = mFollowingUsersMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext()) {
			Object key = iterator.next();
			CommunityUserInformation userInformation = (CommunityUserInformation)mFollowingUsersMap.get(key);
			arrayImageUrls.add(userInformation.userPhotoURL);
		}
		mFollowingUsersCollageView.setArrayOfImageUrls(arrayImageUrls);
	}
	
	public void setFollowersMap(HashMap followrUsers) {
		// Same URL collection as for the following map, fed to the followers collage.
		mFollowrsMap = followrUsers;
		ArrayList<String> arrayImageUrls = new ArrayList<String>();
		Set keySet = mFollowrsMap.keySet();
		Iterator iterator = keySet.iterator();
		while(iterator.hasNext()) {
			Object key = iterator.next();
			CommunityUserInformation userInformation = (CommunityUserInformation)mFollowrsMap.get(key);
			arrayImageUrls.add(userInformation.userPhotoURL);
		}
		mFollowersCollageView.setArrayOfImageUrls(arrayImageUrls);
	}
	
	public void setFollowingUsersCount(long followingUsersCount) {
		mFollowingUsersCount = followingUsersCount;
		// For a count of 12 the footer reads "Following 12". The number is shown as given and is
		// not derived from the map size.
		String text = "Following ";
		text = text.concat(String.valueOf(mFollowingUsersCount));
		mFollowingUsersCollageView.getCollageView().setFooterText(text);
	}
	
	public void setFollowersCount(long followerUsersCount) {
		mFollowrsCount = followerUsersCount;
		String text = "Followers ";
		text = text.concat(String.valueOf(mFollowrsCount));
		mFollowersCollageView.getCollageView().setFooterText(text);
	}
	
	public void setShouldHideCollageView(boolean shouldHideCollageView) {
		mShouldHideCollageView = shouldHideCollageView;
		// Only the following collage's parent is toggled here. The followers container's
		// visibility is decided in _updateProfileInfoCell instead.
		ViewGroup parentView = (ViewGroup)mFollowingUsersCollageView.getParent();
		if (mShouldHideCollageView == true) {
			parentView.setVisibility(View.GONE);
		}
		else {
			parentView.setVisibility(View.VISIBLE);
		}
	}
	
	// ------------------------------------------------------------------------------------
	//
	// Listeners
	//
	// ------------------------------------------------------------------------------------
	private View.OnClickListener mFollowButtonClickListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Unfollowing asks for confirmation first because it drops the member's posts from the
			// feed. Following goes straight to the delegate.
			if (mIsFollowing == true) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
				alertDialog.setMessage("Unfollowing this member will remove all posts made by this user from your feed. Do you wish to continue?");
				alertDialog.setPositiveButton("Continue", dialogClickListener);
				alertDialog.setNegativeButton("Cancel", dialogClickListener);
				alertDialog.show();
			}
			else {
				_followOrUnFollowMemberOptionSelected();
			}
		}
	};
	
	DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Only Continue proceeds. Cancel matches no case, and the dialog closes with nothing
			// sent.
			switch (which){
				case DialogInterface.BUTTON_POSITIVE:
					_followOrUnFollowMemberOptionSelected();
					break;
			}
		}
	};
	
	private View.OnClickListener mChangeProfileImageListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// Only the signed-in account's own profile can change its photo. The id comparison
			// ignores case, matching the check that shows the edit icon.
			if ((mUserInformation != null) && mUserInformation.userID.equalsIgnoreCase(UserInfo.accountID)) {
				getCMUIEventsDelegate().communityViewCellChangeProfilePic(CMProfileInfoCell.this);
			}
		}
	};
	
	// ------------------------------------------------------------------------------------
	//
	// Private Methods
	//
	// ------------------------------------------------------------------------------------
	//
	// UI
	//
	private void _updateProfileInfoCell() {
		// load the profile image
		ImageLoader.getInstance().displayImage(mUserInformation.userPhotoURL, mProfileImage);
		
		mUserNameButton.setText(mUserInformation.userName);
		// The edit icon shows only when the profile belongs to the signed-in account, and is
		// hidden for everyone else.
		RUIImageView editProfilePic = (RUIImageView)findViewById(com.obrirex.android.digitaljuicejuicer.R.id.editProfilePicImage);
		if (mUserInformation.userID.equalsIgnoreCase(UserInfo.accountID)) {
			editProfilePic.setVisibility(View.VISIBLE);
		}
		else {
			editProfilePic.setVisibility(View.GONE);
		}
		
		// Designation and level each hide when null or empty. Their text is also cleared so that
		// no earlier value lingers.
		if (RUIHelperFunctions.equalToNull(mUserInformation.membershipDesignation) || (mUserInformation.membershipDesignation.equalsIgnoreCase(""))) {
			mMemberShipDesignation.setVisibility(View.GONE);
			mMemberShipDesignation.setText("");
		}
		else {
			mMemberShipDesignation.setVisibility(View.VISIBLE);
			mMemberShipDesignation.setText(mUserInformation.membershipDesignation);
		}
		
		if (RUIHelperFunctions.equalToNull(mUserInformation.membershipLevel) || (mUserInformation.membershipLevel.equalsIgnoreCase(""))) {
			mMemberShipLevel.setVisibility(View.GONE);
			mMemberShipLevel.setText("");
		}
		else {
			mMemberShipLevel.setVisibility(View.VISIBLE);
			mMemberShipLevel.setText(mUserInformation.membershipLevel);
		}
		
		// Admins and the profile owner see the followers collage container. For anyone else, its
		// container is hidden.
		if (UserInfo.isAdmin || (UserInfo.accountID.equalsIgnoreCase(mUserInformation.userID))) {
			((LinearLayout)mFollowersCollageView.getParent()).setVisibility(View.VISIBLE);
		}
		else {
			LinearLayout parentView = (LinearLayout)mFollowersCollageView.getParent();
			parentView.setVisibility(View.GONE);
		}
	}
	
	private void _tappedOnCollageView(View view) {
		// Ids map to the user type passed to the delegate: the following collage gives
		// CMUserTypeFollowing and the followers collage gives CMUserTypeFollower. Any other id
		// does nothing.
		if (view.getId() == com.obrirex.android.digitaljuicejuicer.R.id.followingUsersCollageView) {
			getCMUIEventsDelegate().communityViewCellTappedOnUsersCollageViewType(this, CommunityHeader.CMUserType.CMUserTypeFollowing);
		}
		
		else if (view.getId() == com.obrirex.android.digitaljuicejuicer.R.id.followersCollageView) {
			getCMUIEventsDelegate().communityViewCellTappedOnUsersCollageViewType(this, CommunityHeader.CMUserType.CMUserTypeFollower);
		}
	}
	
	private void _followOrUnFollowMemberOptionSelected() {
		// Sends the wanted state, which is the inverse of the current one: while following, true
		// becomes false, meaning unfollow. mIsFollowing is not changed here. The button spins
		// until the host reports back through setIsFollowing.
		getCMUIEventsDelegate().communityViewCellTappedOnFollowButton(this, mUserInformation.userID, !mIsFollowing);
		mFollowButton.setProgressBarVisiblity(true);
	}
}
